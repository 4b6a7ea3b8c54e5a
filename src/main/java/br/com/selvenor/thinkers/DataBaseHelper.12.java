package br.com.selvenor.thinkers;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Each method opens its own SQLiteDatabase from a fixed file path, runs one statement and closes
 * it again; the SQLiteOpenHelper base is not used to get a connection. Read methods return rows
 * packed into one ';'-separated string, and every field, including the last, is followed by ';'.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";
    private static String DB_NAME = "pdv.db";
    private static String DB_NAMESYNC = "sync.db";

    public String LOADITENSGRUPO2(String busca,int TIPOPOP){

        String SQLITE="";
        if(busca!="" && busca.length()>0) {
            SQLITE = "select codigo,nome,imagem,precovenda,AUTOCODIGO from CADASTROPRODUTO where subgrupo=? order by nome";
            // TIPOPOP selects the price column: 1 uses creditop, 2 uses revenda, and any other
            // value uses precovenda.
            if (TIPOPOP == 1) {
                SQLITE = "select codigo,nome,imagem,creditop,AUTOCODIGO from CADASTROPRODUTO where subgrupo=? order by nome";
            }
            if (TIPOPOP == 2) {
                SQLITE = "select codigo,nome,imagem,revenda,AUTOCODIGO from CADASTROPRODUTO where subgrupo=? order by nome";
            }
            String[] ARGS = new String[]{busca};
            // FAVORITOS ignores both the subgroup and TIPOPOP and always reads precovenda from
            // rows where validade2='1'. ARGS is null because that query has no placeholder.
            if (busca.equals("FAVORITOS")) {
                SQLITE = "select codigo,nome,imagem,precovenda,AUTOCODIGO from CADASTROPRODUTO where validade2='1' order by nome";
                ARGS = null;
            }
            SQLiteDatabase myDatabase = null;

            String s1 = "";
            Cursor myCursor = null;
            String pathToDatabase = DB_PATH + DB_NAME;
            try {
                myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
                myCursor = myDatabase.rawQuery(SQLITE, ARGS);

                if (myCursor.getCount() > 0) {
                    if (myCursor.getCount() > 0) {
                        String s13 = "";
                        while (myCursor.moveToNext()) {
                            // 1 quando o produto tem imagem
                            s13 = "0";
                            // A non-null blob counts as an image even if it is empty.
                            if (myCursor.getBlob(2) != null) {
                                s13 = "1";
                            }
                            // Each row gives five fields in the order
                            // codigo;nome;hasImage;AUTOCODIGO;price, so columns 4 and 3 come out
                            // swapped. For example: "7;Cafe;1;33;4.50;".
                            s1 = s1 + myCursor.getString(0) + ";" + myCursor.getString(1) + ";" + s13 + ";" + myCursor.getString(4) + ";" + myCursor.getString(3) + ";";
                        }
                        myCursor.close();
                    }
                }
                myDatabase.close();
            } catch (SQLiteException e) {
                Log.i("SQL", "ERRO FATAL");
            } finally {
                if (myDatabase != null) {
                    myDatabase.close();
                }
                if (myCursor != null) {
                    myCursor.close();
                }
            }
            return s1;
        } else return "";
    }


	public String LOADOBS(String codigo,String mesa){
		
		String SQLITE="SELECT gar from MESASATIVAS where codigo=? and mesa=?";
		
		String SQLITE2="SELECT NUMERO from NUMERACAO WHERE TIPO="+DatabaseUtils.sqlEscapeString("AGRUPAR_"+mesa);
		
        String DL=LOADSQL1ITEM(SQLITE2);
        
        List<String> ARGS = new ArrayList<String>();
        ARGS.add(String.valueOf(codigo));
        ARGS.add(String.valueOf(mesa));
        
        if (!DL.isEmpty())
        {
            // A trailing ';' is dropped only when DL holds one, e.g. "12;15;" becomes "12;15".
            // Without this, split(";", -1) would also give an empty last element and bind an extra
            // mesa=''. A DL with no ';' is treated as a single table number.
            if ( DL.indexOf(";")!=-1)// identificar se ha mais de um indice de venda
            {
                DL=DL.substring(0,DL.length()-1);
            }
            // Each table joined to this one adds an " or mesa=?" clause, so "12;15" adds two
            // clauses and two arguments. The number of placeholders and the number of ARGS must
            // stay equal.
            for (String outraMesa : DL.split(";", -1))
            {
                SQLITE+=" or mesa=?";
                ARGS.add(outraMesa);
            }
            Log.e("dlficoi:", "dl:"+DL);
            
            
        }
		
		String SQLITE1="";

        SQLiteDatabase myDatabase = null;
        Cursor myCursor = null;
        String pathToDatabase = DB_PATH + DB_NAME;
        
        try {
            myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL", SQLITE);
            myCursor = myDatabase.rawQuery(SQLITE, ARGS.toArray(new String[0]));

            
            

            if (myCursor.getCount() > 0) {
                if (myCursor.getCount() > 0) {
                	
                    // Only the last non-null gar read is kept, so when several rows match, the
                    // last one in cursor order wins. With no rows the result is "".
                    while (myCursor.moveToNext()) {
                        
                        if (myCursor.getString(0)!=null)
                        SQLITE1=myCursor.getString(0);
                        
                    }
                    myCursor.close();
                }
            }
            myDatabase.close();
        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (myDatabase != null) {
                myDatabase.close();
            }
        }
        return SQLITE1;
		
	}
	
	public int CONTAQTMIN(){
		
		
		
        String SQLITE="";
        SQLiteDatabase myDatabase = null;
        Cursor myCursor = null;
        String pathToDatabase = DB_PATH + DB_NAME;
        int conta=0;
        // Counts products whose stock is below their minimum. Products with a minimum of 0 or ''
        // have no minimum and are left out.
        SQLITE="SELECT codigo from CADASTROPRODUTO where qtmin>estoque and qtmin<>0 and qtmin<>''";
        try {
            myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
                 Log.i("SQL",SQLITE);
            myCursor = myDatabase.rawQuery(SQLITE, null);
            conta=myCursor.getCount();
            myCursor.close();
            myDatabase.close();
        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (myDatabase != null) {
                myDatabase.close();
            }
        }
        return conta;
	}
	
	
	public String LOADESTOQUEENTRADA(String INICIO,String FIM){
        String SQLITE="";
        String ENVIAR="";
       
        SQLITE="select codigo,descricao,preco,quantidade from estoquemovimento where tipo='E' and data>=? and data<=?";
        SQLiteDatabase myDatabase = null;
        Cursor myCursor = null;
        String pathToDatabase = DB_PATH + DB_NAME;
        try {
            myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
                 Log.i("SQL",SQLITE);
            // The dates are compared as text. Adding 00:00:00 and 23:59:59 makes both the start
            // day and the end day count in full, as long as data is stored in the same date-time
            // text format.
            myCursor = myDatabase.rawQuery(SQLITE, new String[]{INICIO+" 00:00:00", FIM+" 23:59:59"});
            if (myCursor.getCount() > 0) {
                if (myCursor.getCount() > 0) {
                    ENVIAR="";
                    while (myCursor.moveToNext()) {
                        
                        String rCODIGO=myCursor.getString(0);
                        String rDESCRICAO=myCursor.getString(1);
                        String rPRECO=myCursor.getString(2);
                        String rQT=myCursor.getString(3);

                        // A null column is written as an empty field, so every row keeps exactly
                        // four fields.
                        if (myCursor.getString(0)==null)
                            rCODIGO="";
                        if (myCursor.getString(1)==null)
                        	rDESCRICAO="";
                        if (myCursor.getString(2)==null)
                        	rPRECO="";
                        if (myCursor.getString(3)==null)
                        	rQT="";
                        
                        
                        ENVIAR=ENVIAR+ rCODIGO+";"+rDESCRICAO+";"+rPRECO+";"+rQT+";";
                        }

                 

                    myCursor.close();
                }
            }
            myDatabase.close();
        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (myDatabase != null) {
                myDatabase.close();
            }
        }
        return ENVIAR;
	}

    public String SENDSYNCFIRSTSYNC(){
        String SQLITE="";
        String SQL="";
        String INDICE="";
        SQLiteDatabase myDatabase = null;
        Cursor myCursor = null;
        String pathToDatabase = DB_PATH + DB_NAMESYNC;
        try {
            myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
            SQLITE="SELECT sql,outros1 from SYNC where sincronizou=0 order by indice asc";
            
            myCursor = myDatabase.rawQuery(SQLITE, null);
            if (myCursor.getCount() > 0) {
                if (myCursor.getCount() > 0) {
                    // somente o primeiro registro ainda nao sincronizado
                    if (myCursor.moveToFirst()) {
                        SQL=myCursor.getString(0);
                        INDICE=myCursor.getString(1);

                        if (myCursor.getString(0)==null)
                        	SQL="";
                    } else {
                        SQL="";
                        INDICE="";
                    }
                    myCursor.close();
                }
            } else {
                SQL="";
                INDICE="";
            }
            myDatabase.close();
        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL DATABASEHELPER SENDSYNCFIRSTSYNC");
        } finally {
            if (myDatabase != null) {
                myDatabase.close();
            }
            if (myCursor != null) {
                myCursor.close();
            }
        }
        
        // The result is "outros1;sql" for the oldest unsynced row, taken by ascending indice. When
        // nothing is pending it is ";", and callers split on the first ';'. The outros1 value is
        // the UUID that REMOVERINDICESYNC later deletes by.
        return INDICE+";"+SQL;
    }
    
    
    void REMOVERINDICESYNC(String IND){
        String SQLITE="";
        String pathToDatabase="";
        SQLiteDatabase myDatabase = null;
        
        // Removes only the queue entry whose UUID matches IND. An unknown IND deletes nothing.
        SQLITE="DELETE FROM SYNC where outros1=?";
        pathToDatabase = DB_PATH + DB_NAMESYNC;
        try {
            myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
            
            
            myDatabase.execSQL(SQLITE, new Object[]{IND});
            myDatabase.close();
        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL  EXECODBSYNC:" + e.getMessage());
        } 
        
    }
    
    public void DELETESYNC(){

        String SQLITE="";
        String pathToDatabase="";
        SQLiteDatabase myDatabase = null;

        // Clears the whole sync queue, whether or not an entry has been synced.
        SQLITE="DELETE FROM SYNC";
        pathToDatabase = DB_PATH + DB_NAMESYNC;
        try {
        	myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
        	myDatabase.execSQL(SQLITE);
        	myDatabase.close();
        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL  EXECODBSYNC:" + e.getMessage());
        } catch (Exception e1) {
        	Log.i("SQL", "ERRO FATAL  EXECODBSYNC:" + e1.getMessage());
		}
    }


    public void EXECODBCSYNC(String SQLITE){
        String TPSYNC=GETNUMEROIP("SINCRONIZACAO");
        if (TPSYNC.length()<=0)
        {
            TPSYNC="0";
        }

        if (TPSYNC.isEmpty())
        {
            TPSYNC="0";
        }
        Log.e("TP SYNC:", "" + TPSYNC);
        // A SINCRONIZACAO value of 1 turns the queue off, so nothing is recorded. An empty value
        // is treated as 0, which means the command is queued.
        if (Integer.parseInt(TPSYNC)==1)
        {
            return;
        }

        // comandos de contingencia nao entram na fila de sincronizacao
        if (SQLITE.indexOf("CONTINGENCIA:")!=-1)
        {
            return;
        }

        // Every single quote in the command is stored as '~', so whoever replays the queue has to
        // turn '~' back into a quote. The command itself is bound as a parameter, so this
        // replacement is not needed for the INSERT.
        SQLITE=SQLITE.replace("'","~");//remover aspas
        Log.e("SYNC 2017:", "" + SQLITE);
        // A random UUID is stored in outros1 so that this one entry can be removed after it has
        // been sent, independent of the autoincrement indice.
        String indice=UUID.randomUUID().toString();
        Object[] VALORES=new Object[]{SQLITE, indice};
        SQLITE="INSERT INTO SYNC (sql,sincronizou,outros1) VALUES (?,0,?)";
        String pathToDatabase="";
        SQLiteDatabase myDatabase = null;
       
        
        pathToDatabase = DB_PATH + DB_NAMESYNC;
        try {
            myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
            myDatabase.execSQL(SQLITE, VALORES);
            
            myDatabase.close();
        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL  EXECODBSYNC:" + e.getMessage());
        }
        catch (Exception ee)
        {
             Log.i("SQL", "ERRO FATAL  EXECODBSYNC:" + ee.getMessage());
        }
    }

    public String LOADMESA31(String mesa){
        String ENVIAR="";
        // DL holds the table numbers grouped with this one, read from NUMERACAO under the type
        // "AGRUPAR_" plus the table. sqlEscapeString quotes that value for the literal.
        String DL=LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO="+DatabaseUtils.sqlEscapeString("AGRUPAR_"+mesa));
        String SQLITE="select item,codigo,produto,qt,valor,loja,subgrupo,cliente,grupo,com,indice from mesasativas";
        List<String> ARGS = new ArrayList<String>();

        if (!DL.isEmpty())
        {
            if ( DL.indexOf(";")!=-1)// identificar se ha mais de um indice de venda
            {
                DL=DL.substring(0,DL.length()-1);
            }
            for (String outraMesa : DL.split(";", -1))
            {
                SQLITE+=" or mesa=?";
                ARGS.add(outraMesa);
            }
            Log.e("dlficoi:", "dl:"+DL);
        }

        SQLiteDatabase myDatabase = null;
        String pathToDatabase = DB_PATH + DB_NAME;
        try {
            myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",SQLITE);
            // null is passed when there are no placeholders, because the query then has no '?'.
            Cursor myCursor = myDatabase.rawQuery(SQLITE, ARGS.isEmpty() ? null : ARGS.toArray(new String[0]));
            if (myCursor.getCount() > 0) {
                ENVIAR="";
                while (myCursor.moveToNext()) {

                    String rITEM=myCursor.getString(0);
                    String rCODIGO=myCursor.getString(1);
                    String rPRODUTO=myCursor.getString(2);
                    String rQT=myCursor.getString(3);
                    String rVALOR=myCursor.getString(4);
                    String rLOJA=myCursor.getString(5);
                    String rSUBGRUPO=myCursor.getString(6);
                    String rCLIENTE=myCursor.getString(7);
                    String rGRUPO=myCursor.getString(8);
                    String rCOM=myCursor.getString(9);
                    String rINDICE=myCursor.getString(10);

                    if (myCursor.getString(0)==null)
                        rITEM="";
                    if (myCursor.getString(1)==null)
                        rCODIGO="";
                    if (myCursor.getString(2)==null)
                        rPRODUTO="";
                    if (myCursor.getString(3)==null)
                        rQT="";
                    if (myCursor.getString(4)==null)
                        rVALOR="";
                    if (myCursor.getString(5)==null)
                        rLOJA="";
                    if (myCursor.getString(6)==null)
                        rSUBGRUPO="";
                    if (myCursor.getString(7)==null)
                        rCLIENTE="";
                    if (myCursor.getString(8)==null)
                        rGRUPO="";
                    if (myCursor.getString(9)==null)
                        rCOM="";
                    if (myCursor.getString(10)==null)
                        rINDICE="";

                    // The literal text "null" in valor is also shown as 0.00, in addition to a
                    // real NULL, which was turned into "" above.
                    if (rVALOR.equals("null"))
                        rVALOR="0.00";

                    // Eleven fields per row. The reader must split in the order
                    // item;codigo;produto;qt;valor;loja;subgrupo;cliente;grupo;com;indice.
                    String LINHA=rITEM+";"+rCODIGO+";"+rPRODUTO+";"+rQT+";"+rVALOR+";"+rLOJA+";"+rSUBGRUPO+";"+rCLIENTE+";"+rGRUPO+";"+rCOM+";"+rINDICE+";";
                    Log.e("DATABASE CARREGUEI:", LINHA);
                    ENVIAR=ENVIAR+LINHA;
                }
                myCursor.close();
            } else {
                ENVIAR="";
            }
            myDatabase.close();
        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (myDatabase != null) {
                myDatabase.close();
            }
        }
        return ENVIAR;
    }

    public void EXECODBCSYNCONENOVO(String RECEBE){

        // comandos de contingencia nao entram na fila de sincronizacao
        String SQLITE_PURO="DWONE:"+RECEBE;
        Log.e("EXECODBCONE",SQLITE_PURO);
        if (SQLITE_PURO.indexOf("CONTINGENCIA:")!=-1)
        {

            return;
        }
        Log.e("EXECSYNCONE","PASSOU");
        SQLITE_PURO=SQLITE_PURO.replace("'","~");//remover aspas

        Log.e("SYNC 2017:", "" + SQLITE_PURO);
        String indice=UUID.randomUUID().toString();// criar um indice pra remoção posterior da tabela
        Object[] VALORES=new Object[]{SQLITE_PURO, indice};
        SQLITE_PURO="INSERT INTO SYNC (sql,sincronizou,outros1) VALUES (?,0,?)";
        String pathToDatabase="";
        SQLiteDatabase myDatabase = null;


        pathToDatabase = DB_PATH + DB_NAMESYNC;
        try {
            myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
            myDatabase.execSQL(SQLITE_PURO, VALORES);
            myDatabase.close();
        } catch (SQLiteException se) {
            Log.i("SQL", "ERRO FATAL  EXECODBSYNC:" + se.getMessage());
        }
        catch (Exception ee)
        {
            Log.i("SQL", "ERRO FATAL  EXECODBSYNC:" + ee.getMessage());
        }
    }

    public void DUMPSYNCDB(){
        String SQLITE="";
        SQLITE="select indice,sql,sincronizou,outros1 from SYNC";

        SQLiteDatabase myDatabase = null;
        Cursor myCursor = null;
        String pathToDatabase = DB_PATH + DB_NAMESYNC;
        try {
            myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",SQLITE);
            myCursor = myDatabase.rawQuery(SQLITE, null);
            if (myCursor.getCount() > 0) {
                if (myCursor.getCount() > 0) {

                    while (myCursor.moveToNext()) {

                        // getInt returns 0 for NULL, and the check below does the same thing
                        // explicitly.
                        int indice=myCursor.getInt(0);
                        String SQL=myCursor.getString(1);
                        String SINCRONIZOU=myCursor.getString(2);
                        String OUTROS1=myCursor.getString(3);

                        if (myCursor.getString(0)==null)
                        {
                            indice=0;
                        }

                        if (myCursor.getString(1)==null)
                        {
                            SQL="";
                        }

                        if (myCursor.getString(2)==null)
                        {
                            SINCRONIZOU="";
                        }

                        if (myCursor.getString(3)==null)
                        {
                            OUTROS1="";
                        }

                        // This method only writes to the log and changes nothing.
                        Log.e("RespostaDump:",indice+";"+SQL+";"+SINCRONIZOU+";"+OUTROS1+";");

                    }
                    myCursor.close();
                }
            }
            myDatabase.close();
        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL dump");
        } finally {
            if (myDatabase != null) {
                myDatabase.close();
            }
        }

    }

    public String DUMPCOUNT(){
        String SQLITE="";
        String rCODIGO="";
        SQLITE="SELECT * from SYNC";

        SQLiteDatabase myDatabase = null;
        Cursor myCursor = null;
        String pathToDatabase = DB_PATH + DB_NAMESYNC;
        try {
            myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",SQLITE);
            myCursor = myDatabase.rawQuery(SQLITE, null);
            // Returns the number of queued rows as text, or "" if the query fails.
            rCODIGO=String.valueOf(myCursor.getCount());
            myCursor.close();
            myDatabase.close();
        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL dump");
        } finally {
            if (myDatabase != null) {
                myDatabase.close();
            }
        }
        return rCODIGO;
    }


}
