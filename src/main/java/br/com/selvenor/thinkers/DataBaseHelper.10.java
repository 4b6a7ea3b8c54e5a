package br.com.selvenor.thinkers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import java.io.ByteArrayOutputStream;

/**
 * Every method opens its own connection to the file at DB_PATH + DB_NAME and does not use the
 * SQLiteOpenHelper connection.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	//O Android, por padrão, tem como local para guardar os bancos de dados a pasta "databases" em seus projetos. 
	private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";
	private static String DB_NAME = "pdv.db";

	
	/**
	 * Runs comando and flattens every row into one string. Each column is followed by ";" and rows
	 * are joined with no separator of their own, so a caller must regroup fields by the column
	 * count.
	 */
	public String LOADMISTO(String comando){
		String valor="";
		// número de colunas: uma a mais que o número de vírgulas do comando
		int contou=1;
		for (int i=0;i<comando.length();i++){
			if (comando.charAt(i)==','){
				contou++;
			}
		}
		System.out.println("contou:"+contou);
		
		String myPath = DB_PATH + DB_NAME;
		SQLiteDatabase checkDB = null;
		Cursor cursor2 = null;
		try
		{
		checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
		Log.i("SQL",comando);
		
		
		cursor2=checkDB.rawQuery(comando,  null);

		
		if (cursor2.getCount()>0){
			if (cursor2.getCount()>0){
				String temp="";
				
				int linha=0;
				while (cursor2.moveToNext()) {
					
					String temp1="";
					String temp2="";
					String temp3="";
					String temp4="";
					String temp5="";
					String temp6="";					
					String temp7="";					
					String temp8="";
					String temp9="";
					String temp10="";
					String temp11="";
					String temp12="";
					// Only the first 12 columns are ever read. A null column still writes ";" so
					// field positions stay aligned.
					if (contou>0){
						if(cursor2.getString(0)!=null){
							temp1=cursor2.getString(0)+";";
						}else{
							temp1=temp1+";";
						}
					}
					if (contou>1){
						if(cursor2.getString(1)!=null){
							temp2=cursor2.getString(1)+";";
						}else{
							temp2=temp2+";";
						}

					}
					if (contou>2){
						if(cursor2.getString(2)!=null){
							temp3=cursor2.getString(2)+";";
						}else{
							temp3=temp3+";";
						}

					}

					if (contou>3){
						if(cursor2.getString(3)!=null){
							temp4=cursor2.getString(3)+";";
						}else{
							temp4=temp4+";";
						}

					}
					if (contou>4){
						if(cursor2.getString(4)!=null){
							temp5=cursor2.getString(4)+";";
						}else{
							temp5=temp5+";";
						}

					}	
					if (contou>5){
						if(cursor2.getString(5)!=null){
							temp6=cursor2.getString(5)+";";
						}else{
							temp6=temp6+";";
						}

					}					
					if (contou>6){
						if(cursor2.getString(6)!=null){
							temp7=cursor2.getString(6)+";";
						}else{
							temp7=temp7+";";
						}

					}	
					if (contou>7){
						if(cursor2.getString(7)!=null){
							temp8=cursor2.getString(7)+";";
						}else{
							temp8=temp8+";";
						}

					}	
					
					if (contou>8){
						if(cursor2.getString(8)!=null){
							temp9=cursor2.getString(8)+";";
						}else{
							temp9=temp9+";";
						}

					}
					if (contou>9){
						if(cursor2.getString(9)!=null){
							temp10=cursor2.getString(9)+";";
						}else{
							temp10=temp10+";";
						}

					}
				
					if (contou>10){
						if(cursor2.getString(10)!=null){
							temp11=cursor2.getString(10)+";";
						}else{
							temp11=temp11+";";
						}

					}	
					
					if (contou>11){
						if(cursor2.getString(11)!=null){
							temp12=cursor2.getString(11)+";";
						}else{
							temp12=temp12+";";
						}

					}

					
					// The fields of a column count above the real one would make getString fail
					// with an exception that is not a SQLiteException.
					temp=temp1+temp2+temp3+temp4+temp5+temp6+temp7+temp8+temp9+temp10+temp11+temp12;
					valor=valor+temp;
					
				
					linha++;
					if (linha==contou){
						linha=0;
					}
				}
				cursor2.close();
				
			}
		}
		checkDB.close();
        } 
		catch (SQLiteException se)
		{
        Log.i("SQL","ERRO FATAL");
		}
		finally
		{
       checkDB.close();
		}
		checkDB.close();


		return valor;
	}	
	
	/**
	 * Returns the text after position num, skipping the character at num. For "ab;cd" with num 2
	 * this gives "cd". It throws if num + 1 is past the end.
	 */
	public String RIGHT(String p, int num){
		String resultado;

		resultado = p.substring(num+1);
		
		return resultado;
	}	
	
	/**
	 * Returns the first num characters. For "ab;cd" with num 2 this gives "ab". It throws if num
	 * is greater than the length.
	 */
	public String LEFT(String p, int num){
		String resultado;

		resultado = p.substring(0,num);
		
		return resultado;
	}	
	
    public static byte[] getBitmapAsByteArray(Bitmap bitmap) 
    {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value 0 has no effect on the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
      return outputStream.toByteArray();    
    }

    /**
     * Stores the PNG bytes in every cadastroproduto row whose codigo matches. If no row matches,
     * nothing is written and no error is raised.
     */
    public void storeImage(Bitmap bmp, String codigo){
    	String t1=codigo;
    	Log.e("STORE CODIGO:",t1);
        byte[] imageByteArray = getBitmapAsByteArray(bmp);
        
        String myPath = DB_PATH + DB_NAME;
        
        SQLiteDatabase  checkDB = null;
        try
        {
        	checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
        	SQLiteStatement insertSQLite = checkDB.compileStatement("UPDATE cadastroproduto SET imagem=? where codigo=?");
        	insertSQLite.clearBindings();
        	insertSQLite.bindBlob(1, imageByteArray);
        	insertSQLite.bindString(2, t1);
        	insertSQLite.executeUpdateDelete();	



           checkDB.close();
        } 
        catch (SQLiteException se)
        {
           Log.i("SQL","ERRO FATAL");
        }	
    	
    }
      
    public void storeImageempresa(Bitmap bmp){
    	Log.e("database","Storing empresa image");
        byte[] imageByteArray = getBitmapAsByteArray(bmp);
        
        String myPath = DB_PATH + DB_NAME;
        
        SQLiteDatabase  checkDB = null;
        try
        {
        	checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
        	// There is no WHERE clause, so every EMPRESA row receives the same image.
        	SQLiteStatement insertSQLite = checkDB.compileStatement("UPDATE EMPRESA SET imagem=?");
        	insertSQLite.clearBindings();
        	insertSQLite.bindBlob(1, imageByteArray);
        	insertSQLite.executeUpdateDelete();	



           checkDB.close();
        } 
        catch (SQLiteException se)
        {
           Log.i("SQL","ERRO FATAL");
        }	
    	
    }
    
  
    /**
     * Returns null when there is no row, the blob is null or empty, or the bytes cannot be
     * decoded. Only the first matching row is used.
     */
    Bitmap getimage(String codigo) {
    	String t1=codigo;
           	String myPath = DB_PATH + DB_NAME;
        SQLiteDatabase  checkDB = null;
        Bitmap bmp=null;
        try
        {
        	checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
        	Cursor mCursor = checkDB.rawQuery("SELECT imagem FROM cadastroproduto where codigo=?", new String[] {String.valueOf(t1)});
        	if(mCursor.getCount()>0){
        		byte[] outImage=null;
        		// Starting from an empty array means a null blob takes the length check below
        		// instead of being dereferenced.
        		outImage=new byte[]{};
        		
        		if (mCursor.moveToFirst()) {
        		    if (mCursor.getBlob(0) != null) {
        		         outImage = mCursor.getBlob(0);
        		    }
        		} 
        		
        		if (outImage.length>0){
											bmp=BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
										}
        		
        		
                 if (mCursor != null && !mCursor.isClosed()) {
                	    mCursor.close();
                	        
                	}
    
        	
        	}
           checkDB.close();
        } 
        catch (SQLiteException se)
        {
           Log.i("SQL","ERRO FATAL");
        }
        
        
        return bmp;
}     
    	
    /**
     * Reads the image of the first EMPRESA row only. It returns null on the same empty cases as
     * getimage.
     */
    Bitmap getimageempresa(){
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase  checkDB = null;
    Bitmap bmp=null;
    try
    {
    	checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
    	Cursor mCursor = checkDB.rawQuery("SELECT imagem FROM EMPRESA", new String[] {});
    	if(mCursor.getCount()>0){
    		byte[] outImage=null;
    		outImage=new byte[]{};
    		
    		if (mCursor.moveToFirst()) {
    		    if (mCursor.getBlob(0) != null) {
    		         outImage = mCursor.getBlob(0);
    		    }
    		} 
    		
    		if (outImage.length>0){
									bmp=BitmapFactory.decodeByteArray(outImage, 0, outImage.length);
								}
    		
    		
             if (mCursor != null && !mCursor.isClosed()) {
            	    mCursor.close();
            	        
            	}

    	
    	}
       checkDB.close();
    } 
    catch (SQLiteException se)
    {
       Log.i("SQL","ERRO FATAL");
    }
    
    
    return bmp;
}         
	
	
	/**
	 * Returns the non-empty valor fields of matching caixa rows, each followed by ";", for example
	 * "10.5;3;". It returns "" when nothing matches.
	 */
	public String LOADCAIXA(String valor1,String tipo,String valor2){
	
		
		String valor="";
		String comando;
		String[] argumentos;
		// A valor1 without ":" is treated as a bare day. The suffixes widen it to the whole day,
		// so the upper day is inclusive.
		if (valor1.indexOf(":")==-1){
			// data is compared as text, so the stored format must sort in the same order as time.
			comando="select valor from caixa where data>=? and data<=? and tipo=?";
			argumentos=new String[]{valor1+" 00:00:00", valor2+" 23:59:59", tipo};
		}else{
			comando="select valor from caixa where data>=? and data<=? and tipo=?";	
			argumentos=new String[]{valor1, valor2, tipo};
		}
		// This check repeats the first one and replaces its query. With a bare day, only the lower
		// bound applies and valor2 is not used. Only a valor1 with a time keeps the two-sided
		// range.
		if (valor1.indexOf(":")==-1){
			comando="select valor from caixa where data>=? and tipo=?";	
			argumentos=new String[]{valor1, tipo};
		}
		
		Log.e("LOADCAIXA:",comando);
		
		String myPath = DB_PATH + DB_NAME;
		SQLiteDatabase checkDB = null;
		Cursor cursor2 = null;
		try
		{
		checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
		Log.i("SQL",comando);
		
		
		cursor2=checkDB.rawQuery(comando,  argumentos);

		
		if (cursor2.getCount()>0){
			if (cursor2.getCount()>0){
				String temp="";
					
				while (cursor2.moveToNext()) {
					String temp1="";
					if(cursor2.getString(0)!=null){
						temp1=cursor2.getString(0);
					}

					
					temp=temp1;

					// Null and empty values are both skipped, so the count of entries can be lower
					// than the row count.
					if (!temp.isEmpty()){
					valor=valor+temp1+";";
					}

				
				}
				cursor2.close();
				
				}
			}
		
		checkDB.close();
        } 
		catch (SQLiteException se)
		{
        Log.i("SQL","ERRO FATAL");
		}
		finally
		{
       checkDB.close();
       if(cursor2 != null){
    	   cursor2.close();
    	   
       }          
		}
		checkDB.close();
		if(cursor2 != null){
			cursor2.close();
		}


		return valor;
		
	}	


/**
 * Returns the non-empty a4 values of open CONTRAVALE orders as "x;y;". The date rules are the same
 * as in LOADCAIXA.
 */
public String LOADCVEMITIDOS(String valor1,String valor2){



	String valor="";
	String comando;
	String[] argumentos;
	if (valor1.indexOf(":")==-1){
		comando="select a4 from PEDIDOVENDA where data>=? and data<=? and g7='CONTRAVALE' and a6='ABERTA'";
		argumentos=new String[]{valor1+" 00:00:00", valor2+" 23:59:59"};
	}else{
		comando="select a4 from PEDIDOVENDA where data>=? and data<=? and g7='CONTRAVALE'  and a6='ABERTA'";	
		argumentos=new String[]{valor1, valor2};
	}
	
	// With a bare day this query replaces the range above, so valor2 is ignored.
	if (valor1.indexOf(":")==-1){
		comando="select a4 from PEDIDOVENDA where data>=? and g7='CONTRAVALE' and a6='ABERTA'";
		argumentos=new String[]{valor1};
	}
	
	
	Log.e("CONTRAVALE_emitidos:",comando);
	
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase checkDB = null;
	Cursor cursor2 = null;
	try
	{
	checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
	Log.i("SQL",comando);
	
	
	cursor2=checkDB.rawQuery(comando,  argumentos);

	
	if (cursor2.getCount()>0){
		if (cursor2.getCount()>0){
			String temp="";
				
		while (cursor2.moveToNext()) {
			String temp1="";
			if(cursor2.getString(0)!=null){
				temp1=cursor2.getString(0);
			}

			
			temp=temp1;

			if (!temp.isEmpty()){
			valor=valor+temp1+";";
			}

		
		}
		cursor2.close();
		
		}
		
		
	}
	checkDB.close();
    } 
	catch (SQLiteException se)
	{
    Log.i("SQL","ERRO FATAL");
	}
	finally
	{
   checkDB.close();
   if(cursor2 != null){
	   cursor2.close();
	   
   }          
	}
	checkDB.close();
	if(cursor2 != null){
		cursor2.close();
	}


	return valor;
	
}	

/**
 * Returns the caixa values with observacao VALEPLUS as "x;y;". With a bare day only the lower date
 * bound is applied.
 */
public String GETVALEPLUS(String valor1,String valor2){


	
	String valor="";

	String comando;
	String[] argumentos;
	if (valor1.indexOf(":")==-1){
		comando="select valor from caixa where data>=? and data<=? and observacao='VALEPLUS'";
		argumentos=new String[]{valor1+" 00:00:00", valor2+" 23:59:59"};
	}else{
		comando="select valor from caixa where data>=? and data<=? and observacao='VALEPLUS'";	
		argumentos=new String[]{valor1, valor2};
	}
	// This replaces the range query set just above whenever valor1 has no ":".
	if (valor1.indexOf(":")==-1){
		comando="select valor from caixa where data>=? and observacao='VALEPLUS'";
		argumentos=new String[]{valor1};
	}
	Log.e("LOADVALEPLUS:",comando);


	
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase checkDB = null;
	Cursor cursor2 = null;
	try
	{
	checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
	Log.i("SQL",comando);
	
	
	cursor2=checkDB.rawQuery(comando,  argumentos);

	
	if (cursor2.getCount()>0){
		if (cursor2.getCount()>0){
			String temp="";

				
		while (cursor2.moveToNext()) {
			String temp1="";
			if(cursor2.getString(0)!=null){
				temp1=cursor2.getString(0);
			}

			
			temp=temp1;

			if (!temp.isEmpty()){
			valor=valor+temp1+";";
			}

		
		}
	
		cursor2.close();
		
		}
		
		
	}
	checkDB.close();
    } 
	catch (SQLiteException se)
	{
    Log.i("SQL","ERRO FATAL");
	}
	finally
	{
   checkDB.close();
   if(cursor2 != null){
	   cursor2.close();
	   
   }          
	}
	checkDB.close();
	if(cursor2 != null){
		cursor2.close();
	}


	return valor;
	
}	




/**
 * Returns the non-empty a3 values of ZAPBANK orders as "x;y;". Unlike LOADCVEMITIDOS, a6 is not
 * filtered.
 */
public String GETZAPBANK(String valor1,String valor2){


	
	String valor="";

	String comando;
	String[] argumentos;
	if (valor1.indexOf(":")==-1){
		comando="select a3 from PEDIDOVENDA where data>=? and data<=? and g7='ZAPBANK'";
		argumentos=new String[]{valor1+" 00:00:00", valor2+" 23:59:59"};
	}else{
		comando="select a3 from PEDIDOVENDA where data>=? and data<=? and g7='ZAPBANK'";	
		argumentos=new String[]{valor1, valor2};
	}
	// With a bare day only data >= valor1 applies, and valor2 is not used.
	if (valor1.indexOf(":")==-1){
		comando="select a3 from PEDIDOVENDA where data>=? and g7='ZAPBANK'";
		argumentos=new String[]{valor1};
	}
	Log.e("ZAPBANK:",comando);


	
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase checkDB = null;
	Cursor cursor2 = null;
	try
	{
	checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
	Log.i("SQL",comando);
	
	
	cursor2=checkDB.rawQuery(comando,  argumentos);

	
	if (cursor2.getCount()>0){
		if (cursor2.getCount()>0){
			String temp="";

				
		while (cursor2.moveToNext()) {
			String temp1="";
			if(cursor2.getString(0)!=null){
				temp1=cursor2.getString(0);
			}

			
			temp=temp1;

			if (!temp.isEmpty()){
			valor=valor+temp1+";";
			}

		
		}
	
		cursor2.close();
		
		}
		
		
	}
	checkDB.close();
    } 
	catch (SQLiteException se)
	{
    Log.i("SQL","ERRO FATAL");
	}
	finally
	{
   checkDB.close();
   if(cursor2 != null){
	   cursor2.close();
	   
   }          
	}
	checkDB.close();
	if(cursor2 != null){
		cursor2.close();
	}


	return valor;
	
}	

}
