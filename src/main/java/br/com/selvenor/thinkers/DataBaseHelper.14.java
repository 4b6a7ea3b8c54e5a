package br.com.selvenor.thinkers;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;

/**
 * Reads order items from the pdv.db file and returns them as flat ';'-separated text, ten fields
 * per row with every field followed by ';', rows concatenated with no other separator.
 */
public class DataBaseHelper extends SQLiteOpenHelper{
   /**
    * Every method opens the file at DB_PATH + DB_NAME directly with openDatabase instead of going
    * through SQLiteOpenHelper, so the path must point at the existing database file.
    */
   private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";
    private static String DB_NAME = "pdv.db";
     
        
    /**
     * Loads the rows of a table, plus the rows of any comandas grouped under it, that have
     * currentuser '0'. Returns "" when nothing matches or the query fails.
     */
    public String LOADMESACOZINHA(String mesa){
    	
        
    	// CARREGA A MESA COM RESUMO DOS ITEMS
     String retorno="";
	 
	    ArrayList<String> args=new ArrayList<String>();
	    args.add(mesa);
	 
	    // The currentuser filter applies only to the first mesa. AND binds tighter than OR, so the
	    // added "or mesa=?" terms match grouped comandas without that filter.
	    String sql="select item,codigo,produto,qt,valor,loja,subgrupo,cliente,grupo,indice from mesasativas where currentuser='0' and mesa=? ";
	    
	    // The NUMERACAO key is "AGRUPAR_" plus the table, quoted with sqlEscapeString so quotes in
	    // mesa cannot break the statement.
	    String comandas_agrupadas=LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO="+DatabaseUtils.sqlEscapeString("AGRUPAR_"+mesa));

	    
		if(!comandas_agrupadas.isEmpty()){
			
			// A list that contains ';' is taken to end with a trailing ';', so its last character
			// is dropped before splitting. For example, "12;15;" becomes "12;15", which gives
			// comandas 12 and 15. A list without ';' is a single comanda and is used as it is.
			if (comandas_agrupadas.indexOf(";")!=-1){
				comandas_agrupadas=comandas_agrupadas.substring(0,comandas_agrupadas.length()-1);
			}
			// uma condicao por comanda agrupada (separadas por ';')
			String add="";
			// The limit -1 keeps empty pieces, so an empty entry still adds a "mesa=?" bound to
			// "".
			for (String comanda : comandas_agrupadas.split(";", -1)){
				add+=" or mesa=?";
				// Arguments are added in the same order as the '?' placeholders: the table first,
				// then each grouped comanda.
				args.add(comanda);
			}
			
			Log.e("dlficoi:","dl:"+add);
			
			sql+=add;
			
		}
		
		
        Log.e("loadmeszo",sql);
	 
	 
	    String myPath = DB_PATH + DB_NAME;
	    SQLiteDatabase db=null;
	try{
	    db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



	    Log.i("SQL",sql);

	    Cursor cu=db.rawQuery(sql, args.toArray(new String[args.size()]));
	    if (cu.getCount()>0){
	    int size=cu.getCount();


	    retorno="";    
	    if (size>0)
	    {
	    	
	    	while(cu.moveToNext()){
	    		
	    		

	    		String item = cu.getString(0);
	    		String codigo = cu.getString(1);
	    		String produto=cu.getString(2);
	    		String qt=cu.getString(3);
	    		String valor=cu.getString(4);
	    		String loja=cu.getString(5);
	    		String subgrupo=cu.getString(6);
	    		String cliente=cu.getString(7);
	    		String grupo=cu.getString(8);
	    		String indice = cu.getString(9);

	    		// SQL NULL columns become "" so that concatenation never writes the text "null".
	    		// getString is called again here; the values read above are kept when they are not
	    		// null.
	    		if (cu.getString(0)==null){item="";}
	    		if (cu.getString(1)==null){codigo="";}
	    		if (cu.getString(2)==null){produto="";}
	    		if (cu.getString(3)==null){qt="";}
	    		if (cu.getString(4)==null){valor="";}
	    		if (cu.getString(5)==null){loja="";}
	    		if (cu.getString(6)==null){subgrupo="";}
	    		if (cu.getString(7)==null){cliente="";}
	    		if (cu.getString(8)==null){grupo="";}
	    		if (cu.getString(9)==null){indice="";}
	    		


	    		// Only a stored text value "null" becomes "0.00". A SQL NULL in valor was already
	    		// turned into "" above and stays "".
	    		if(valor.equals("null")) {

	    			valor = "0.00";
	    			
	    			    } 
	    		
	    		
	    				// Each row is ten fields, each followed by ';', for example
	    				// "1;55;CAFE;2;3.50;1;4;;2;9;". A field that contains ';' would shift
	    				// every later field for a reader that splits on ';'.
	    				String aux=item+";"+codigo+";"+produto+";"+qt+";"+valor+";"+loja+";"+subgrupo+";"+cliente+";"+grupo+";"+indice+";";
	    				
	    				
	    				Log.e("DATABASE CARREGUEI:",aux);
	    				retorno+=aux;
	    			
	    		
	    		
	    	}
	    	cu.close();

	    }}else{retorno="";}
	    db.close();
	    
	}catch (SQLiteException  SQLEx){
        Log.i("SQL","ERRO FATAL");

	}finally{
		db.close();
    
    }
	db.close();
	
	return retorno;	 	    
    }
   
    /**
     * Same output format as LOADMESACOZINHA, selecting the rows whose gar column equals the
     * argument, across all tables.
     */
    public String LOADMESACOZINHABYGUID(String gar){
    	
        
    	// CARREGA OS ITENS DO GARCOM
     String retorno="";
	 
	 
	    String sql="select item,codigo,produto,qt,valor,loja,subgrupo,cliente,grupo,indice from mesasativas where gar=? ";
        Log.e("loadmeszo",sql);
	 
	 
	    String myPath = DB_PATH + DB_NAME;
	    SQLiteDatabase db=null;
	try{
	    db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



	    Log.i("SQL",sql);

	    Cursor cu=db.rawQuery(sql, new String[]{gar});
	    if (cu.getCount()>0){
	    int size=cu.getCount();


	    retorno="";    
	    if (size>0)
	    {
	    	
	    	while(cu.moveToNext()){
	    		
	    		

	    		String item = cu.getString(0);
	    		String codigo = cu.getString(1);
	    		String produto=cu.getString(2);
	    		String qt=cu.getString(3);
	    		String valor=cu.getString(4);
	    		String loja=cu.getString(5);
	    		String subgrupo=cu.getString(6);
	    		String cliente=cu.getString(7);
	    		String grupo=cu.getString(8);
	    		String indice = cu.getString(9);

	    		if (cu.getString(0)==null){item="";}
	    		if (cu.getString(1)==null){codigo="";}
	    		if (cu.getString(2)==null){produto="";}
	    		if (cu.getString(3)==null){qt="";}
	    		if (cu.getString(4)==null){valor="";}
	    		if (cu.getString(5)==null){loja="";}
	    		if (cu.getString(6)==null){subgrupo="";}
	    		if (cu.getString(7)==null){cliente="";}
	    		if (cu.getString(8)==null){grupo="";}
	    		if (cu.getString(9)==null){indice="";}
	    		


	    		if(valor.equals("null")) {

	    			valor = "0.00";
	    			
	    			    } 
	    		
	    		
	    				String aux=item+";"+codigo+";"+produto+";"+qt+";"+valor+";"+loja+";"+subgrupo+";"+cliente+";"+grupo+";"+indice+";";
	    				
	    				
	    				Log.e("DATABASE CARREGUEI:",aux);
	    				retorno+=aux;
	    			
	    		
	    		
	    	}
	    	cu.close();

	    }}else{retorno="";}
	    db.close();
	    
	}catch (SQLiteException  SQLEx){
        Log.i("SQL","ERRO FATAL");

	}finally{
		db.close();
    
    }
	db.close();
	
	return retorno;	 	    
    }
    
    /**
     * Returns the table's own rows first, then the rows of its grouped comandas in list order, in
     * one string with no marker between the two parts.
     */
    public String LOADMESA(String mesa){
    	
        
    	// CARREGA A MESA COM RESUMO DOS ITEMS
     String retorno="";
	 
	 
	    String sql="select item,codigo,produto,qt,valor,loja,subgrupo,cliente,grupo,indice from mesasativas where mesa=?";
        
	 
	    String myPath = DB_PATH + DB_NAME;
	    SQLiteDatabase db=null;
	try{
	    db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



	    Log.i("SQL",sql);

	    Cursor cu=db.rawQuery(sql, new String[]{mesa});
	    if (cu.getCount()>0){
	    int size=cu.getCount();


	    retorno="";    
	    if (size>0)
	    {
	    	
	    	while(cu.moveToNext()){
	    		
	    		

	    		String item = cu.getString(0);
	    		String codigo = cu.getString(1);
	    		String produto=cu.getString(2);
	    		String qt=cu.getString(3);
	    		String valor=cu.getString(4);
	    		String loja=cu.getString(5);
	    		String subgrupo=cu.getString(6);
	    		String cliente=cu.getString(7);
	    		String grupo=cu.getString(8);
	    		String indice = cu.getString(9);

	    		if (cu.getString(0)==null){item="";}
	    		if (cu.getString(1)==null){codigo="";}
	    		if (cu.getString(2)==null){produto="";}
	    		if (cu.getString(3)==null){qt="";}
	    		if (cu.getString(4)==null){valor="";}
	    		if (cu.getString(5)==null){loja="";}
	    		if (cu.getString(6)==null){subgrupo="";}
	    		if (cu.getString(7)==null){cliente="";}
	    		if (cu.getString(8)==null){grupo="";}
	    		if (cu.getString(9)==null){indice="";}
	    		


	    		if(valor.equals("null")) {

	    			valor = "0.00";
	    			
	    			    } 
	    		
	    		
	    				String aux=item+";"+codigo+";"+produto+";"+qt+";"+valor+";"+loja+";"+subgrupo+";"+cliente+";"+grupo+";"+indice+";";
	    				
	    				
	    				Log.e("DATABASE CARREGUEI:",aux);
	    				retorno+=aux;
	    			
	    		
	    		
	    	}
	    	cu.close();

	    }}else{retorno="";}
	    db.close();
	    
	}catch (SQLiteException  SQLEx){
        Log.i("SQL","ERRO FATAL");

	}finally{
		db.close();
    
    }
	                        db.close();
	
	// This runs even when the table's own query fails, so grouped rows can be returned alone.
	retorno+=LOADCOMANDASAGRUPADAS(mesa);
	
	return retorno;	 	    
    }

    /**
     * Returns the concatenated rows of every comanda grouped under com, or "" when no grouping
     * number is stored.
     */
    public String LOADCOMANDASAGRUPADAS(String com){
    	
		
        String comandas_agrupadas=LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO="+DatabaseUtils.sqlEscapeString("AGRUPAR_"+com));
    	
        Log.e("comandasagrupadas","->"+comandas_agrupadas);
        
        if (comandas_agrupadas.isEmpty()){return "";}
        
        ArrayList<String>LISTA=RECORTAR(comandas_agrupadas);
        
        String[]comandas=(String[])LISTA.toArray(new String[LISTA.size()]);
        int sz = comandas.length;
        
        String aux="";
               if(sz>0){  
               
               Log.i("SIZE","sz:"+sz); 
                           for(int i=0;i<sz;i++){   
                                    
                            String resto=comandas[i];
        				    Log.e("Carregar","->"+comandas[i]);
        			  		aux+=ADICIONARCOMANDA(resto);
                   
                               }
        	  
                      }
        
        
        
           return aux;		
	
    }
    /**
     * Loads the rows of one comanda in the same ten-field format. The result is appended without
     * any grouping marker.
     */
    public String ADICIONARCOMANDA(String mesa){
    	
        
    	// CARREGA A MESA COM RESUMO DOS ITEMS
     String retorno="";
	 
	 
	    String sql="select item,codigo,produto,qt,valor,loja,subgrupo,cliente,grupo,indice from mesasativas where mesa=?";
        
	 
	    String myPath = DB_PATH + DB_NAME;
	    SQLiteDatabase db=null;
	try{
	    db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



	    Log.i("SQL",sql);

	    Cursor cu=db.rawQuery(sql, new String[]{mesa});
	    if (cu.getCount()>0){
	    int size=cu.getCount();


	    retorno="";    
	    if (size>0)
	    {
	    	
	    	while(cu.moveToNext()){
	    		
	    		

	    		String item = cu.getString(0);
	    		String codigo = cu.getString(1);
	    		String produto=cu.getString(2);
	    		String qt=cu.getString(3);
	    		String valor=cu.getString(4);
	    		String loja=cu.getString(5);
	    		String subgrupo=cu.getString(6);
	    		String cliente=cu.getString(7);
	    		String grupo=cu.getString(8);
	    		String indice = cu.getString(9);

	    		if (cu.getString(0)==null){item="";}
	    		if (cu.getString(1)==null){codigo="";}
	    		if (cu.getString(2)==null){produto="";}
	    		if (cu.getString(3)==null){qt="";}
	    		if (cu.getString(4)==null){valor="";}
	    		if (cu.getString(5)==null){loja="";}
	    		if (cu.getString(6)==null){subgrupo="";}
	    		if (cu.getString(7)==null){cliente="";}
	    		if (cu.getString(8)==null){grupo="";}
	    		if (cu.getString(9)==null){indice="";}
	    		


	    		if(valor.equals("null")) {

	    			valor = "0.00";
	    			
	    			    } 
	    		
	    		
	    				String aux=item+";"+codigo+";"+produto+";"+qt+";"+valor+";"+loja+";"+subgrupo+";"+cliente+";"+grupo+";"+indice+";";
	    				
	    				
	    				Log.e("DATABASE CARREGUEI:",aux);
	    				retorno+=aux;
	    			
	    		
	    		
	    	}
	    	cu.close();

	    }}else{retorno="";}
	    db.close();
	    
	}catch (SQLiteException  SQLEx){
        Log.i("SQL","ERRO FATAL");

	}finally{
		db.close();
    
    }
	                        db.close();
	
	                        
	                         	    
	return retorno;
    }
    
    /**
     * Reads a credit ("FIADO") order from PEDIDOVENDA2 and maps its columns into the same ten
     * positions as the mesasativas rows.
     */
    public String LOADPEDIDOFIADO(String mesa){
    	
        
    	// CARREGA OS ITENS DO PEDIDO FIADO
     String retorno="";
     
     // Callers may pass either "FIADO:name" or a bare name. Only the prefix is removed, and the
     // rest must equal nomeorcamento exactly.
     mesa=mesa.replace("FIADO:", "");	 
     
	    String sql="select item,codigo,produto,qt,valor,loja,subgrupo,cliente,grupo,indice from mesasativas where mesa='"+mesa+"'";
        
	    // This statement replaces the one above. It is the one that runs, with nomeorcamento bound
	    // as its only argument.
	    sql="select matriz,b2,b4,b3,b8,z5,z8,z6,z9,indice from PEDIDOVENDA2 where nomeorcamento=? and z7='FIADO'";
	 
	    String myPath = DB_PATH + DB_NAME;
	    SQLiteDatabase db=null;
	try{
	    db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



	    Log.i("SQL",sql);

	    Cursor cu=db.rawQuery(sql, new String[]{mesa});
	    if (cu.getCount()>0){
	    int size=cu.getCount();


	    retorno="";    
	    if (size>0)
	    {
	    	int k=0;
	    	
	    	while(cu.moveToNext()){
	    		
	    		
	    		String item = cu.getString(0);
	    		String codigo = cu.getString(1);
	    		String produto=cu.getString(2);
	    		String qt=cu.getString(3);
	    		String valor=cu.getString(4);
	    		String loja=cu.getString(5);
	    		String subgrupo=cu.getString(6);
	    		String cliente=cu.getString(7);
	    		String grupo=cu.getString(8);
	    		String indice = cu.getString(9);

	    		if (cu.getString(0)==null){item="";}
	    		if (cu.getString(1)==null){codigo="";}
	    		if (cu.getString(2)==null){produto="";}
	    		if (cu.getString(3)==null){qt="";}
	    		if (cu.getString(4)==null){valor="";}
	    		if (cu.getString(5)==null){loja="";}
	    		if (cu.getString(6)==null){subgrupo="";}
	    		if (cu.getString(7)==null){cliente="";}
	    		if (cu.getString(8)==null){grupo="";}
	    		if (cu.getString(9)==null){indice="";}
	    		


	    		if(valor.equals("null")) {

	    			valor = "0.00";
	    			
	    			    } 
	    		     // a primeira coluna e substituida pela numeracao sequencial
	    		     k++;
	    		     
	    				// The first field is k, numbered 1, 2, 3... in cursor order, rather than
	    				// the stored matriz value.
	    				String aux=k+";"+codigo+";"+produto+";"+qt+";"+valor+";"+loja+";"+subgrupo+";"+cliente+";"+grupo+";"+indice+";";
	    				
	    				
	    				Log.e("DATABASE CARREGUEI:",aux);
	    				retorno+=aux;
	    			
	    		
	    		
	    	}
	    	cu.close();

	    }}else{retorno="";}
	    db.close();
	    
	}catch (SQLiteException  SQLEx){
        Log.i("SQL","ERRO FATAL");

	}finally{
		db.close();
    
    }
	                        db.close();
	

	                        
	                         	    
	return retorno;
    }
    /**
     * Lists credit sales as "cliente;indice;" pairs, keeping only the first indice found for each
     * client.
     */
    public String LOADVENDASFIADAS (){
    	
        
    	// CARREGA AS VENDAS FIADAS SEM REPETIR O CLIENTE
     String retorno="";
     
	 
	   
        
	    String sql="SELECT nomeorcamento,INDICE from PEDIDOVENDA2 where z7='FIADO'";
	    
	    String cliente="";
	    String indice="";
	 
	    String myPath = DB_PATH + DB_NAME;
	    SQLiteDatabase db=null;
	try{
	    db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



	    Log.i("SQL",sql);

	    Cursor cu=db.rawQuery(sql, null);
	    if (cu.getCount()>0){
	    int size=cu.getCount();


	    retorno="";    
	    if (size>0)
	    {
	    	
	    	while(cu.moveToNext()){
	    		
	    		// The ';' is attached here so that the duplicate search below looks for "cliente;"
	    		// and not for a bare prefix.
	    		if (cu.getString(0)!=null){cliente=cu.getString(0)+";";}else{cliente=""+";";}
	    		if (cu.getString(1)!=null){indice=cu.getString(1)+";";}else{indice=""+";";}
	    		
	    		
			
	    		// This is a substring search over the whole result built so far. It also matches
	    		// when "cliente;" ends any earlier field, including an indice, and an empty client
	    		// name matches as soon as the result contains ';'.
	    		if (retorno.indexOf(cliente)==-1){
	    		
	    		
	    				String aux=cliente+indice;
	    				
	    				retorno+=aux;
	    			
	    		}	
	    		
	    	}
	    	cu.close();

	    }}else{retorno="";}
	    db.close();
	    
	}catch (SQLiteException  SQLEx){
        Log.i("SQL","ERRO FATAL");

	}finally{
		db.close();
    
    }
	db.close();
	
	return retorno;	 	    
    }

  
}
