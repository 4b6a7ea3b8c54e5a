/*
 * Local data layer for a point-of-sale and chat app on Android. It installs two SQLite files,
 * pdv.db and sync.db, from the app assets on first run, then serves each read and write through a
 * method that opens the file by path, runs its statement and closes it again. Most readers flatten
 * rows into one string with every field followed by ';', which the static RECORTAR* helpers and
 * callers cut apart again; depending on the method, a null column is written as empty, as "0" or
 * as the text null. Writes go through EXECODBC, and the cash methods also queue their statement
 * text in sync.db's SYNC table through EXECODBCSYNC; SENDSYNCFIRSTSYNC reads that queue oldest
 * first and REMOVERINDICESYNC deletes an entry by its UUID. Profile and chat methods reach a web
 * server through ConectorWeb, using the server address and phone number kept in shared
 * preferences, and copy accepted changes into the local tables. createDataBase also rewrites the
 * static DB_PATH, and every later path is built from that field.
 */
package br.com.selvenor.thinkers;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import java.text.ParseException;
import android.os.Environment;
import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import java.text.NumberFormat;
import java.util.Locale;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.ByteArrayOutputStream;
import android.net.Uri;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import android.database.DatabaseUtils;
import java.util.UUID;
import java.util.HashSet;
import android.database.SQLException;

/**
 * Extends SQLiteOpenHelper so that getReadableDatabase can create the empty pdv.db file. The query
 * methods don't use the helper's connection: each calls SQLiteDatabase.openDatabase on DB_PATH
 * plus a file name, so no handle stays open between calls. Most of them catch SQLiteException, log
 * it and return their starting value (an empty string, 0, -1 or false), so a failed query and an
 * empty result often look the same to callers.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    //O Android, por padrão, salva seus bancos de dados dentro no diretório "/data/data/APP_PACK_NAME/databases".
    private static String DB_PATH = "/data/data/br.com.selvenor.thinkers/databases/";

    /**
     * Besides the file name, this is the asset name copyDataBase reads and the name given to
     * SQLiteOpenHelper, so all three must stay the same.
     */
    private static String DB_NAME = "pdv.db";  //Nome do arquivo do bd;
    /**
     * Second database, holding the SYNC queue. It is copied from an asset of the same name and
     * used by the *SYNC methods, DUMPSYNCDB, DUMPCOUNT and ZIPAR2.
     */
    private static String DB_NAMESYNC="sync.db";
    /**
     * TIPOFILTRO and FILTROSEL are set together by LOADFILTROS from the first qualifying tbl1 row.
     * Both stay null until that first succeeds, and both keep their previous values when no row
     * qualifies.
     */
    public String TIPOFILTRO;
    public String FILTROSEL;
    /**
     * Filled only by SETUPCONTEXTLISTAVIEW and null until that call.
     */
    private Context myContextlistaview=null;

    /**
     * Context used to open assets, read shared preferences and resolve database paths; it is kept
     * for the helper's whole lifetime.
     */
    private final Context myContext;

    //Construtor
    //Recebe e guarda o contexto passado pela activity
    //E guarda o contexto para ser utilizado posteriormente
    public DataBaseHelper(Context context) {
        // The version is fixed at 1, and the name makes getReadableDatabase create pdv.db in the
        // app's database folder the first time createDataBase runs.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }


    public void SETUPCONTEXTLISTAVIEW(Context contextOrigem)
    {
        myContextlistaview = contextOrigem;
    }

    /**
     * Cria o banco de dados de conhecimento em branco
     * e sobrepondo as tabelas com o DB pre-existente.
     */
    public void createDataBase() {
        // Builds the path from the platform's data directory. Because DB_PATH is static, every
        // path built afterwards, in this instance or any other, follows this value.
        DB_PATH=Environment.getDataDirectory()+"/data/br.com.selvenor.thinkers/databases/";
        Log.i("DBPATH",DB_PATH);
        // Only pdv.db is checked: when it exists, sync.db is not checked and neither file is
        // copied.
        boolean dbExist = checkDataBase(); //Verifica se o DB existe

        if (dbExist) {
            Log.i("SQL", "database already exist"); // Se o DB ja existe, não precisa ser recriado (substituido)
        } else {
            Log.i("SQL","database NAO already exist");
            //Chamando esse método de SQLiteOpenHelper, cria o DB no diretório default (data/data/APP_PACK_NAME/...)

            this.getReadableDatabase();
            // getReadableDatabase on the line above creates the empty pdv.db and its folder. The
            // helper's handle is closed right after, before the copy below overwrites the file.
            this.close();

            try {
                //copia o banco do assets para o diretório recém criado
                Log.i("SQL","copyDataBase()");
                // Both files are written even though only pdv.db was found missing, so an existing
                // sync.db is replaced here as well.
                this.copyDataBase();
                this.copyDataBaseSync();
            } catch (IOException e) {
                // An IOException from either copy becomes an Error, which a caller's catch
                // (Exception) block does not catch.
                throw new Error("Error copying database");
            }
        }
    }


    /**
     * Package-private. It reports only whether a file exists at DB_PATH+DB_NAME, not whether that
     * file is a valid database.
     */
    boolean checkDataBase() {

        String filepath=DB_PATH + DB_NAME;

        File f =myContext.getDatabasePath(filepath);
        return f.exists();

    }

    /**
     * Same existence test for sync.db at DB_PATH+DB_NAMESYNC.
     */
    boolean checkDataBaseSync() {

        String filepath = DB_PATH + DB_NAMESYNC;
        File f = myContext.getDatabasePath(filepath);
        return f.exists();

    }

    /**
     * Splits caminhoPai at each ';' and returns the pieces in order. Empty pieces between two ';'
     * are kept, any text after the last ';' is dropped, and an empty input returns null rather
     * than an empty list. Example: "12;15;" gives [12, 15] and "12;15" gives [12]. A null input
     * fails at length().
     */
    public ArrayList<String> RECORTAR(String caminhoPai) {
        ArrayList<String> resultado=new ArrayList<>();

        // The empty case returns null below, so callers such as LOADCOMANDASAGRUPADAS test for
        // empty text before calling.
        if(caminhoPai.length()>0 ) {
            int i, j;
            int pos;
            String filho;

            pos=caminhoPai.length();
            filho=caminhoPai;
            i=0;
            while (i<pos) {
                // PEGAR O TAMANHO DA STRING TOTAL
                // BUSCAR PELO INDEXOF(";")
                int fixo = filho.indexOf(";");
                if (fixo == -1) {
                    break;
                }
                //ISOLAR A PRIMEIRA PARTE
                resultado.add(filho.substring(0, fixo));
                //REMOVER A PRIMEIRA PARTE E CAMINHAR
                i=0;
                // These lines keep everything after the ';'. fixo becomes the number of characters
                // after it, so substring(j - fixo, j) starts right after the delimiter. For
                // "a;bc", the ';' is at 1 and j is 4, so fixo becomes 2 and filho becomes "bc".
                j = filho.length();
                fixo= filho.length()-fixo-1;
                filho = filho.substring(j - fixo, fixo+(j-fixo));
                // The loop ends when the remainder is empty, or earlier when it has no ';' left.
                pos=filho.length();

            }

        }
        else
        {
            return null;
        }
        return resultado;


    }

    /**
     * Same rules as RECORTAR with the three-character "<g>" as the delimiter: text after the last
     * "<g>" is dropped, and an empty input gives null.
     */
    public ArrayList<String> RECORTARG(String caminhoPai) {
        ArrayList<String> resultado=new ArrayList<>();

        if(caminhoPai.length()>0 ) {
            int i, j;
            int pos;
            String filho;

            pos=caminhoPai.length();
            filho=caminhoPai;
            i=0;
            while (i<pos) {
                // PEGAR O TAMANHO DA STRING TOTAL
                // BUSCAR PELO INDEXOF("<g>")
                int fixo = filho.indexOf("<g>");
                if (fixo == -1) {
                    break;
                }
                //ISOLAR A PRIMEIRA PARTE
                resultado.add(filho.substring(0, fixo));
                //REMOVER A PRIMEIRA PARTE E CAMINHAR
                i=1;
                j = filho.length();
                // Subtracts 3, the delimiter's length, so the remainder starts after "<g>". For
                // "ab<g>cd", the match is at 2 and j is 7, so fixo becomes 2 and filho becomes
                // "cd".
                fixo= filho.length()-fixo-3;
                filho = filho.substring(j - fixo, fixo+(j-fixo));
                pos=filho.length();

            }

        }
        else
        {
            return null;
        }
        return resultado;


    }

    /**
     * Streams the pdv.db asset over the file at DB_PATH+DB_NAME in 1024-byte chunks.
     * FileOutputStream truncates any existing file first, so the result is an exact copy of the
     * asset.
     */
    private void copyDataBase() throws IOException {

        //Abre o banco de dados local como o arquivo de entrada
        InputStream ArquivoEntrada = myContext.getAssets().open(DB_NAME);

        //Caminho total do banco de dados vazio recém-criado para o qual iremos copiar nosso banco de dados do assets
        String outFileName =DB_PATH + DB_NAME;

        //Abre o arquivo vazio recém-criado como o ArquivoSaída
        OutputStream ArquivoSaida = new FileOutputStream(outFileName);

        //transfere os bytes do arquivo de entrada para o de saída
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. Each write uses only the
        // bytes actually read.
        while ((length = ArquivoEntrada.read(buffer)) > 0) {
            ArquivoSaida.write(buffer, 0, length);
        }

        //Fecha o ArquivoSaída
        ArquivoSaida.flush();
        ArquivoSaida.close();

        //Fecha o ArquivoEntrada
        ArquivoEntrada.close();
    }

    /**
     * Overwrites pdv.db with the pdv2.db asset, so every local table is replaced by the asset's
     * contents. A missing asset throws IOException to the caller before the target file is opened.
     */
    public void MOVERBANCO() throws IOException {
        String novonome="pdv2.db";

        //Abre o banco de dados local como o arquivo de entrada
        InputStream ArquivoEntrada = myContext.getAssets().open(novonome);
        String outFileName =DB_PATH +DB_NAME;

        OutputStream ArquivoSaida = new FileOutputStream(outFileName);

        //transfere os bytes do arquivo de entrada para o de saída
        byte[] buffer = new byte[1024];
        int length;
        while ((length = ArquivoEntrada.read(buffer)) > 0) {
            ArquivoSaida.write(buffer, 0, length);
        }

        //Fecha o ArquivoSaída
        ArquivoSaida.flush();
        ArquivoSaida.close();

        //Fecha o ArquivoEntrada
        ArquivoEntrada.close();

    }

    /**
     * Same replacement for sync.db from the sync2.db asset, so the SYNC queue becomes whatever
     * that asset holds.
     */
    public void MOVERBANCO2() throws IOException {
        String novonome="sync2.db";

        //Abre o banco de dados local como o arquivo de entrada
        InputStream ArquivoEntrada = myContext.getAssets().open(novonome);
        String outFileName =DB_PATH + DB_NAMESYNC;

        OutputStream ArquivoSaida = new FileOutputStream(outFileName);

        //transfere os bytes do arquivo de entrada para o de saída
        byte[] buffer = new byte[1024];
        int length;
        while ((length = ArquivoEntrada.read(buffer)) > 0) {
            ArquivoSaida.write(buffer, 0, length);
        }

        //Fecha o ArquivoSaída
        ArquivoSaida.flush();
        ArquivoSaida.close();

        //Fecha o ArquivoEntrada
        ArquivoEntrada.close();

    }

    /**
     * Copies the sync.db asset to DB_PATH+DB_NAMESYNC in the same way as copyDataBase;
     * createDataBase calls it right after the main copy.
     */
    private void copyDataBaseSync() throws IOException {

        //Abre o banco de dados local como o arquivo de entrada
        InputStream ArquivoEntrada = myContext.getAssets().open(DB_NAMESYNC);

        //Caminho total do banco de dados vazio recém-criado para o qual iremos copiar nosso banco de dados do assets
        String outFileName = DB_PATH + DB_NAMESYNC;

        //Abre o arquivo vazio recém-criado como o ArquivoSaída
        OutputStream ArquivoSaida = new FileOutputStream(outFileName);

        //transfere os bytes do arquivo de entrada para o de saída
        byte[] buffer = new byte[1024];
        int length;
        while ((length = ArquivoEntrada.read(buffer)) > 0) {
            ArquivoSaida.write(buffer, 0, length);
        }

        //Fecha o ArquivoSaída
        ArquivoSaida.flush();
        ArquivoSaida.close();

        //Fecha o ArquivoEntrada
        ArquivoEntrada.close();
    }

    /**
     * Only delegates to SQLiteOpenHelper.close. That closes the helper's own connection, not the
     * handles the query methods open by path.
     */
    @Override
    public synchronized void close() {

        super.close();

    }

    /**
     * Runs SQL with its bound args and reports whether at least one row came back. A
     * SQLiteException also yields false, so a query error looks like "not found" to callers;
     * CRIAUSUARIOPELAPRIMEIRAVEZ then goes on to insert.
     */
    public boolean JAEXISTE(String SQL, String... args)
    {

        int conta1;
        String teste;
        try {
                String path = DB_PATH + DB_NAME;
                SQLiteDatabase mydatabase = null;
                mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);


                Log.i("QUERY:", SQL);

                Cursor cursor = mydatabase.rawQuery(SQL, args);
                ArrayList<String> listaregistros = new ArrayList<String>();

                // Only the row count is kept, and it is read before the handle and cursor are
                // closed.
                conta1 = cursor.getCount();
                mydatabase.close();

                teste = "" + conta1;
                cursor.close();
                Log.i("CONTA=", teste);
                mydatabase.close();

                // Any count of 1 or more gives true; the final return false covers zero rows and
                // the error path.
                if (conta1 == 0) {
                    return false;
                } else if (conta1 >= 1) {
                    return true;
                }
            } catch (SQLiteException e) {
                Log.i("SQL FATAL","ERRO FATAL");
            }

                return false;


    }
    /**
     * Returns the first column of the first row as an int, or -1 when there is no row or the query
     * fails. ADD_CHAT_TOAPP_COMPLETE2 takes -1 to mean that no conversation header exists yet.
     */
    public int CONSULTA1ITEMRETORNO(String SQL, String... args) {

        int resultado = -1;

        SQLiteDatabase mydatabase = null;

        try {
            String path = DB_PATH + DB_NAME;

            try {
                mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
                Log.i("SQL", SQL);
                Cursor cursor = mydatabase.rawQuery(SQL, args);
                if (cursor != null) {
                    // Only the first row is read; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        resultado= cursor.getInt(0);
                        cursor.close();

                    }


                }
                mydatabase.close();
            } catch (SQLiteException e) {

                Log.i("SQL", "ERRO FATAL");

            }
        } finally {
            // Closes again in case rawQuery threw before the normal close above ran.
            if (mydatabase != null) mydatabase.close();
        }

        return resultado;
    }

    /**
     * Returns the first column of the first row as text: "-1" when there is no row or the query
     * fails, and null when the column itself is null.
     */
    public String CONSULTA1ITEMRETORNOSTRING(String SQL, String... args) {

        String resultado = "-1";

        SQLiteDatabase mydatabase = null;

        try {
            String path = DB_PATH + DB_NAME;

            try {
                mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
                Log.i("SQL", SQL);
                Cursor cursor = mydatabase.rawQuery(SQL, args);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        resultado= cursor.getString(0);
                        cursor.close();

                    }


                }
                mydatabase.close();
            } catch (SQLiteException e) {

                Log.i("SQL", "ERRO FATAL");

            }
        } finally {
            if (mydatabase != null) mydatabase.close();
        }

        return resultado;
    }


    //EXECUTAR O SQL
    public void EXECODBC(String SQL, Object... args)
    {
        // EXECODBC runs one write statement, binding args to its ? placeholders, and opens and
        // closes the file around it. With no args the text runs as it is. Errors are only logged,
        // so callers get no sign that a write failed.
        String path = DB_PATH + DB_NAME;
        Log.e("EXECODBC:",":"+SQL);
        try {
            SQLiteDatabase mydatabase = null;
            mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);

            mydatabase.execSQL(SQL, args);


            mydatabase.close();

        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL:" + e.getMessage());
        }
    }

    /**
     * Sends SQL to the web server through ConectorWeb with the action "executequery", the server
     * address and phone from shared preferences, the word token and four empty fields, then waits
     * on get() for the reply. It returns "" if the wait is interrupted or the task fails. The
     * PROFILE_UPDATE* methods treat any reply containing "OK" as success.
     */
    public String EXECODBCWEB(String SQL)
    {
                String RESPOSTA="";
                SharedPreferences settings;

                settings = myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);
                // Both preferences default to empty when not yet saved, and an empty server
                // address is passed on unchanged.
                String WEBSERVER = settings.getString("webserver", "");
                String TELEFONE = settings.getString("usertelefone", "");
                String cQuery=SQL;


             ConectorWeb conectaweb=new ConectorWeb();
             try {
                 RESPOSTA=conectaweb.execute("executequery",WEBSERVER,TELEFONE,"token","","","","",cQuery).get();
               } catch (InterruptedException e) {
                 e.printStackTrace();
               } catch (ExecutionException e) {
                 e.printStackTrace();
             }

             System.out.println("RESPOSTA:"+RESPOSTA);


        return RESPOSTA;
    }

    /**
     * True when at least one CLIENTESNOVO row has this telefone. String.valueOf turns a null
     * numero into the text "null", which is then matched literally.
     */
    public boolean ISFAVORITO(String numero)
    {
        // aspas simples duplicadas para não quebrar o literal SQL
        String query1="select nome from CLIENTESNOVO where telefone='"+String.valueOf(numero).replace("'", "''")+"'";
        String path = DB_PATH + DB_NAME;

        boolean ISFAVORITO=false;

        SQLiteDatabase mydatabase=null;
        try
        {

            mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",query1);
            Cursor cursor = mydatabase.rawQuery(query1,null);

            if (cursor.getCount()>0)
            {
               ISFAVORITO=true;
               cursor.close();
            }
            mydatabase.close();

        } catch (SQLiteException e) {

            Log.i("SQL", "ERRO FATAL");

        }
        finally {
            if (mydatabase != null) mydatabase.close();
        }
        return ISFAVORITO;

    }

    /**
     * Counts CONTASRECEBER headers whose situacao is above 0. ADD_CHAT_TOAPP_COMPLETE2 raises
     * situacao by one for each stored message and GETCONVERSARDECHAT sets it back to 0, so this
     * counts conversations with messages added since their last reset. Returns 0 on error.
     */
    public int GETCONTADECONVERSASPENDENTES()
    {
        String query1="select situacao from CONTASRECEBER where situacao>0";
        String path = DB_PATH + DB_NAME;

        int RESPOSTA=0;

        SQLiteDatabase mydatabase=null;
        try
        {

            mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",query1);
            Cursor cursor = mydatabase.rawQuery(query1,null);

            if (cursor.getCount()>0)
            {
                while (cursor.moveToNext()) {
                    RESPOSTA++;
                }
                cursor.close();
            }
            mydatabase.close();

        } catch (SQLiteException e) {

            Log.i("SQL", "ERRO FATAL");

        }
        finally {
            if (mydatabase != null) mydatabase.close();
        }
        return RESPOSTA;

    }

    /**
     * Number of CADASTROPRODUTO rows whose codigo equals the given text, with its single quotes
     * doubled. Returns 0 when none match or on error; a result above 1 means the codigo is stored
     * more than once.
     */
    public int CONTACODIGOS(String codigo)
    {
        // aspas simples duplicadas para não quebrar o literal SQL
        String query1="select codigo from CADASTROPRODUTO where codigo='"+String.valueOf(codigo).replace("'", "''")+"'";
        String path = DB_PATH + DB_NAME;

        int RESPOSTA=0;

        SQLiteDatabase mydatabase=null;
        try
        {

            mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",query1);
            Cursor cursor = mydatabase.rawQuery(query1,null);

            if (cursor.getCount()>0)
            {
                while (cursor.moveToNext()) {
                    RESPOSTA++;
                }
                cursor.close();
            }
            mydatabase.close();

        } catch (SQLiteException e) {

            Log.i("SQL", "ERRO FATAL");

        }
        finally {
            if (mydatabase != null) mydatabase.close();
        }
        return RESPOSTA;

    }
    /**
     * Parses day-first text with a 24-hour time, pattern dd/MM/yyyy HH:mm:ss. Null or empty input
     * returns null. Text that doesn't parse prints the error and returns the epoch, new Date(0L),
     * so a failure comes back as a real Date, not null.
     */
    public Date formataData(String minhadata) throws Exception {
        if (minhadata != null && !minhadata.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date date = new Date(0L);
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls
                // over into the next period instead of failing.
                date = sdf.parse(minhadata);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }
        return null;
    }

    /**
     * Same contract for a date without time, pattern dd/MM/yyyy.
     */
    public Date formataDatadash(String minhadata) throws Exception {
        if (minhadata != null && !minhadata.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date(0L);
            try {
                date = sdf.parse(minhadata);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }
        return null;
    }

    /**
     * Same contract for the pattern yyyy-MM-dd HH:mm:ss, the form formataData2 writes.
     */
    public Date formataData1(String minhadata) throws Exception {
        if (minhadata != null && !minhadata.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(0L);
            try {
                date = sdf.parse(minhadata);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }
        return null;
    }

    /**
     * Date-only yyyy-MM-dd; a parse failure here returns the epoch without printing anything.
     */
    public Date formataData1only(String minhadata) throws Exception {
        if (minhadata != null && !minhadata.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(0L);
            try {
                date = sdf.parse(minhadata);
            } catch (ParseException e) {
            }
            return date;
        }
        return null;
    }

    /**
     * Formats in the device's default time zone as yyyy-MM-dd HH:mm:ss. This is the form the range
     * queries below extend with " 00:00:00" and " 23:59:59". Its fixed width makes text order
     * match time order.
     */
    public String formataData2(Date data)
    {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(data);


    }

    /**
     * Date only, yyyy-MM-dd; the same shape LOADTROCA uses as its lower bound.
     */
    public String formataData22(Date data)
    {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        return simpleDateFormat.format(data);


    }
    /**
     * Writes the day-first form that formataData parses back.
     */
    public String formataData21(Date data)
    {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "dd/MM/yyyy HH:mm:ss");
        return simpleDateFormat.format(data);


    }

    /**
     * Lists every conversation header, highest indice first, as seven fields per row: cliente,
     * numtitulo, indice, dataemi, fatura, historico, situacao. String concatenation writes null
     * columns as the text "null".
     */
    public String GETLISTADECHATATIVOS()
    {
        String cliente,numtitulo,dataemi,fatura,historico,situacao;
        int indice;

        String query1="select cliente,numtitulo,indice,dataemi,fatura,historico,situacao from CONTASRECEBER order by indice desc";
        String path = DB_PATH + DB_NAME;
        String RESPOSTA="";

        SQLiteDatabase mydatabase=null;
        try
        {
            mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",query1);
            Cursor cursor = mydatabase.rawQuery(query1,null);
            if (cursor.getCount()>0)
            {
                while (cursor.moveToNext()) {
                    cliente=cursor.getString(0);
                    numtitulo=cursor.getString(1);
                    indice=cursor.getInt(2);
                    dataemi=cursor.getString(3);
                    fatura=cursor.getString(4);
                    historico=cursor.getString(5);
                    situacao=cursor.getString(6);

                    System.out.println("Resposta:"+cliente+" - "+numtitulo+" "+indice+" "+dataemi+" "+fatura+" "+historico+" "+situacao);
                    // Each row adds exactly seven ';'-terminated fields, so the result is read in
                    // groups of seven, for example after RECORTARPUBLIC.
                    RESPOSTA=RESPOSTA+cliente+";"+numtitulo+";"+indice+";"+dataemi+";"+fatura+";"+historico+";"+situacao+";";
                    Integer.parseInt(situacao);
                }
                cursor.close();
            }
            mydatabase.close();

        } catch (SQLiteException e) {

            Log.i("SQL", "ERRO FATAL");

        }
        finally {
            if (mydatabase != null) mydatabase.close();
        }
        Log.i("RETORNO",RESPOSTA);
        return RESPOSTA;

    }

    /**
     * Resets the contact's header counter to '0', then returns the stored messages between the
     * user's phone (from preferences) and this contact, lowest indice first. Each message has six
     * fields: numtitulo, cliente, fatura, dataemi, parcela, historico. This is the layout
     * ADD_CHAT_TOAPP_COMPLETE2 writes: numtitulo is the user's phone, cliente the contact, fatura
     * the display name, dataemi the date and parcela the text.
     */
    public String GETCONVERSARDECHAT(String cliente)
    {
        // aspas simples duplicadas para não quebrar o literal SQL
        String clienteSql=String.valueOf(cliente).replace("'", "''");
        // The reset runs as its own statement before the read, so it takes effect even if the
        // query below fails.
        EXECODBC("UPDATE CONTASRECEBER set situacao='0' where numtitulo='"+clienteSql+"'");
        SharedPreferences settings;
        String RESPOSTA="";

        settings = myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);
        String WEBSERVER = settings.getString("webserver", "");
        String TELEFONE = settings.getString("usertelefone", "");


        String query1="select numtitulo,cliente,fatura,dataemi,parcela,historico from CONTASPAGAR where numtitulo=? and cliente=? order by indice";
        // String.valueOf binds a null cliente as the text "null" instead of handing a null to the
        // binder.
        String[] argumentos=new String[]{String.valueOf(TELEFONE), String.valueOf(cliente)};

        String path = DB_PATH + DB_NAME;

        SQLiteDatabase mydatabase=null;
        try
        {

            mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",query1);
            Cursor cursor = mydatabase.rawQuery(query1,argumentos);
            String REGISTRO="";
            if (cursor.getCount()>0)
            {
                while (cursor.moveToNext()) {

                    REGISTRO=cursor.getString(0)+";"+cursor.getString(1)+";"+cursor.getString(2)+";"+cursor.getString(3)+";"+cursor.getString(4)+";"+cursor.getString(5)+";";
                    RESPOSTA=RESPOSTA+REGISTRO;
                }
                cursor.close();
            }
            mydatabase.close();

        } catch (SQLiteException e) {

            Log.i("SQL", "ERRO FATAL");

        }
        finally {
            if (mydatabase != null) mydatabase.close();
        }
        return RESPOSTA;

    }

    /**
     * Returns the nome of the last matching CLIENTESNOVO row for this phone, or the phone itself
     * when no row matches or the query fails. A null nome column is returned as null.
     */
    public String GETNOMEFROMFAVORITOS(String telefone)
    {
        // aspas simples duplicadas para não quebrar o literal SQL
        String query1="select nome,telefone,indice from CLIENTESNOVO where telefone='"+String.valueOf(telefone).replace("'", "''")+"'";
        String path = DB_PATH + DB_NAME;
        // sem registro, devolve o próprio telefone
        String RESPOSTA=telefone;

        SQLiteDatabase mydatabase=null;
        try
        {
            mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",query1);
            Cursor cursor = mydatabase.rawQuery(query1,null);
            if (cursor.getCount()>0)
            {
                while (cursor.moveToNext()) {
                    // With several matches each row overwrites the previous one, so the last row
                    // returned wins.
                    RESPOSTA=cursor.getString(0);

                }
                cursor.close();
            }
            mydatabase.close();

        } catch (SQLiteException e) {

            Log.i("SQL", "ERRO FATAL");

        }
        finally {
            if (mydatabase != null) mydatabase.close();
        }
        return RESPOSTA;

    }
 
 

    
/**
 * Reads the OUTRO column of the first NUMERACAO row with this TIPO. Returns "" when there is none
 * or on error, and null when OUTRO is null. GETNUMEROIP reads the same column but joins every
 * matching row.
 */
public String LOADNUMERO(String tipo)
{
String retorno="";

String comando = "Select OUTRO from NUMERACAO where TIPO=?";
String basefinal = DB_PATH+DB_NAME;
SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, new String[]{String.valueOf(tipo)});
if (fcursor.getCount()>0 && fcursor.getCount()>0)
{
 if (fcursor.moveToNext()) {retorno=fcursor.getString(0);}
fcursor.close();    
}
fdb.close();
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}
finally
{
if (fdb != null) fdb.close();
}
if (fdb != null) fdb.close();


return retorno;
}

/**
 * Same lookup for the NUMERO column, the column where ADDDINHEIRO and the SALDO methods keep their
 * balances.
 */
public String LOADNUMEROREAL(String tipo)
{
String retorno="";

String comando = "Select NUMERO from NUMERACAO where TIPO=?";
String basefinal = DB_PATH+DB_NAME;
SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, new String[]{String.valueOf(tipo)});
if (fcursor.getCount()>0 && fcursor.getCount()>0)
{
 if (fcursor.moveToNext()) {retorno=fcursor.getString(0);}
fcursor.close();    
}
fdb.close();
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}
finally
{
if (fdb != null) fdb.close();
}
if (fdb != null) fdb.close();


return retorno;
}

/**
 * Runs the given query and returns its first row's first three columns as "a;b;c;", with a null
 * column written as "0". No row or a SQLiteException gives ";;;", the same three-field shape with
 * empty values, so callers can split either result the same way.
 */
public String LOADSQL3ITEM(String comando)
{
String fcaction="";
String fstatus="";
String fcuid="";
int result=-1;
String basefinal = DB_PATH+DB_NAME;
SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, null);

    Log.e("SQL","step1");  
    
if (fcursor != null)
{

 Log.e("SQL","step11");  

int fie = fcursor.getCount();


if(fie>0)
{
Log.e("SQL","tem:"+fie);  

	if (fcursor.moveToFirst()) 
	{
         Log.e("SQL","step3");  
		 fcaction = fcursor.getString(0);
        
         fstatus = fcursor.getString(1);
         fcuid= fcursor.getString(2);
         
         // These tests read the cursor again; a null column keeps the "0" placeholder instead of
         // null.
         if (fcursor.getString(0)==null) {fcaction="0";}
         if (fcursor.getString(1)==null) {fstatus="0";}
         if (fcursor.getString(2)==null) {fcuid="0";}
 
         // 255 only marks that a row was read; the return below compares result with its starting
         // value of -1.
         result = 255;
        
	}	
}

Log.e("SQL","step12");  
fcursor.close();    
Log.e("SQL","step13");  
}
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}

 Log.e("SQL","step14");  
if (fdb != null) fdb.close();


 Log.e("SQL","step15");  

 Log.e("SQL","step16");  
// -1 is still set when no row was read or the query failed.
if (result==-1) {return ";;;";}

 Log.e("SQL","step17");  
String retornofinal = fcaction+";"+fstatus+";"+fcuid+";";


return retornofinal;
}

  /**
   * Runs any statement and returns the first column of the first row as text. It returns "" for a
   * null or empty command, no row, a null value or a SQLiteException. Used for single-value
   * lookups such as NUMERACAO balances and AGRUPAR_ lists; the cash methods also pass their seed
   * INSERT through it.
   */
  public String LOADSQL1ITEM(String comando)
{

SQLiteDatabase fdb = null;
String retorno = "";

// The null test comes first, so isEmpty below is never called on null.
if ((comando==null)){return "";}
if ((comando.isEmpty())) {return "";}
String fpath = DB_PATH+DB_NAME;

try
{
fdb = SQLiteDatabase.openDatabase(fpath,null, SQLiteDatabase.OPEN_READWRITE);
Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, null);
if(fcursor.getCount()>0 && fcursor.getCount()>0)
{
if (fcursor.moveToFirst()) 
	{
		 retorno = fcursor.getString(0);
         if (fcursor.getString(0)==null) {retorno="";}

	 }
fcursor.close();    
}
else
{
retorno="";
}
fdb.close();
}
catch (SQLiteException fora)
{
retorno="";
Log.i("SQL", "ERRO FATAL DATABASEHELPER LOADSQL1ITEM");
}
finally
{
if (fdb != null) fdb.close();
}
if (fdb != null) fdb.close();
// Last guard: null is never returned from here.
if (retorno==null) {retorno="";}
return retorno;
}

/**
 * Loads the first tbl1 row whose two is not 255 into the public fields, one into TIPOFILTRO and
 * two into FILTROSEL, and returns "OK". With no such row both fields keep their previous values
 * and "" is returned, so the return is the only sign that the fields were refreshed.
 */
public String LOADFILTROS()
{
String retorno="";

String comando = "select one,two from tbl1 where two!=255";
String basefinal = DB_PATH+DB_NAME;
SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, null);

if (fcursor != null && fcursor.moveToFirst())  
{
 TIPOFILTRO=fcursor.getString(0);
 
 // getInt turns the column into a number before it becomes text, so a stored "07" comes back as
 // "7".
 FILTROSEL=String.valueOf(fcursor.getInt(1));
fcursor.close(); 
 retorno="OK";   
}
fdb.close();
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}
finally
{
if (fdb != null) fdb.close();
}
if (fdb != null) fdb.close();

return retorno;
}

/**
 * Returns z2 of the first ORDEMCOMPRA row whose z1 is '0', or "" when there is none or on error.
 */
public String LOADFILTROS2()
{
String retorno="";

String comando = "select z2 from ORDEMCOMPRA where z1='0'";
String basefinal = DB_PATH+DB_NAME;
SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",comando);
Cursor fcursor = fdb.rawQuery(comando, null);

if (fcursor != null && fcursor.moveToFirst())  
{
 retorno=fcursor.getString(0);
fcursor.close();    
}
fdb.close();
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}
finally
{
if (fdb != null) fdb.close();
}
if (fdb != null) fdb.close();

return retorno;
}

/**
 * Creates the local profile row for fromtelefone unless a CLIENTESNOVO row with that telefone
 * exists. The new row gets placeholder name and address values and z5 "1", the flag
 * LOADPROFILE_DONODOTELEFONE filters on, so the profile can be read right after this insert.
 */
public void CRIAUSUARIOPELAPRIMEIRAVEZ(String fromtelefone,String fromcelular,String fromfax)
{
String comando = "SELECT nome from CLIENTESNOVO where telefone=?";
boolean existe=false;
// A failed lookup also returns false, so a query error leads to the insert below.
existe =  JAEXISTE(comando, fromtelefone);
if (existe==true)
{
return ;
}

String nome = "Não informado";
String endereco = "Básico";
String bairro = "";
String estadocivil = "";
String cidade = "";
String estado = "";
// "1" is the value the profile reader requires in z5; any other value hides the row from it.
String z5 = "1";
String telefone = fromtelefone;
String celular = fromcelular;
String fax = fromfax;


String ftmplinha = "insert into CLIENTESNOVO (nome,endereco,bairro,estadocivil,cidade,estado,z5,telefone,celular,fax) values (?,?,?,?,?,?,?,?,?,?)";


      // All ten values are bound to placeholders, so quotes in the phone numbers need no escaping.
      EXECODBC(ftmplinha,nome,endereco,bairro,estadocivil,cidade,estado,z5,telefone,celular,fax);

}

/**
 * Stores one incoming chat message. It makes sure the sender has a CONTASRECEBER header, appends
 * the message to CONTASPAGAR and raises the header's situacao by one. from is the sender's phone,
 * v3 the owner phone stored as numtitulo, v4 the text stored as parcela and v5 the date stored as
 * dataemi. Each step opens its own handle, so the steps are not one transaction; if a later one
 * fails, the earlier rows stay.
 */
public void ADD_CHAT_TOAPP_COMPLETE2(String from,String message,String v3,String v4,String v5)
{



int indicefromch=0;


        String comando="select indice from CONTASRECEBER where numtitulo=?";
        // -1 means there is no header yet, or the lookup failed; either way the insert below runs.
        indicefromch =  CONSULTA1ITEMRETORNO(comando, from);

       // When the sender isn't in CLIENTESNOVO this returns the phone itself, so the header's
       // cliente and the message's fatura then hold the number.
       String tnomefrom = GETNOMEFROMFAVORITOS(from);
        if (tnomefrom.equals(from)){
              tnomefrom=from;
        }


     // The header is keyed by numtitulo = from. DELETARCONVERSACHAT and GETCONVERSARDECHAT use the
     // same key.
     if (indicefromch==-1)
                    {
                        String ftmplinha = "insert into CONTASRECEBER (numtitulo,cliente,dataemi,situacao) values (?,?,?,?)";

                        // A new header starts at situacao "0"; the increment below takes it to 1
                        // for this first message.
                        EXECODBC(ftmplinha,from,tnomefrom,v5,"0");

                    }


//grava em contas pagar


                        String comando2 = "INSERT INTO CONTASPAGAR (numtitulo,cliente,fatura,dataemi,parcela,historico) values (?,?,?,?,?,1)";
        // historico is fixed at 1 for every message stored this way. Mapping: numtitulo=v3,
        // cliente=from, fatura=display name, dataemi=v5, parcela=v4. GETCONVERSARDECHAT reads
        // these back by numtitulo and cliente.
        EXECODBC(comando2,v3,from,tnomefrom,v5,v4);

        Log.e("GRAVEIRECEPCAO",comando2);




System.out.println("ADD_CHAT_TOAPP_COMPLETE 11");
//get da situacao do contas
String comandosql = "select situacao from CONTASRECEBER where numtitulo=?";

System.out.println("ADD_CHAT_TOAPP_COMPLETE 12");

// Reads the counter back as text. With no header row this is "-1", which the increment below turns
// into 0.
String estadodaconta=CONSULTA1ITEMRETORNOSTRING(comandosql, from);
System.out.println("ADD_CHAT_TOAPP_COMPLETE 13");
if (estadodaconta=="")
{
estadodaconta="0";
}
else
{
     if (estadodaconta.length()<=0)
      {
          estadodaconta="0";
      }
}
System.out.println("ADD_CHAT_TOAPP_COMPLETE 14");
// Example: a stored "2" becomes 3 and is written back as "3". situacao must hold an integer;
// parseInt throws NumberFormatException otherwise, and nothing in this method catches it.
int tnovoestado = Integer.parseInt(estadodaconta);
tnovoestado=tnovoestado+1;
System.out.println("ADD_CHAT_TOAPP_COMPLETE 15");
// The new value goes in as a bound string, matching how the header was created.
EXECODBC("UPDATE CONTASRECEBER set situacao=? where numtitulo=?", ""+tnovoestado, from);
System.out.println("ADD_CHAT_TOAPP_COMPLETE 16");




        System.out.println("ADD_CHAT_TOAPP_COMPLETE 2");
LOADCONVERSASPENDENTESBADGE();


        System.out.println("ADD_CHAT_TOAPP_COMPLETE 3");
String currenttelefone="";
 System.out.println("Janela de chat aberta para: FROM:"+from+"currenttelefone:"+currenttelefone);
                        if ((currenttelefone==null)){}
						else
{

						if ((currenttelefone!=""))
						{
                           if ((currenttelefone.equals(from)))
                                {
                                        System.out.println("SIM MANDA O CHAT PRA JANELA: SIM MESMO USUARIO ABERTO MANDA");
                                }
                                else
                                {
                                        System.out.println("ESTA ABERTA PARA OUTRO USUARIO");
                                }
                        }

}



}

/**
 * Runs ADD_CHAT_TOAPP_COMPLETE2 on a new thread and returns at once. Nothing here waits for or
 * joins that thread, so the message may not be stored yet when the caller continues.
 */
public void ADD_CHAT_TOAPP_COMPLETE(final String from,final String message, final String v3, final String v4, final String v5)
{
 System.out.println("ADD_CHAT_TOAPP_COMPLETE");

        // Holds its own copies of the five arguments for the worker thread; run passes them on
        // unchanged.
        class OneShotTask implements Runnable {
        String from;
        String message;
        String v3;
        String v4;
        String v5;

        OneShotTask(String fromparm,String message2parm,String v3parm,String v4parm,String v5parm) { from = fromparm;message=message2parm;v3=v3parm;v4=v4parm;v5=v5parm; }
        public void run() {
    	System.out.println("INiciando conversasView thread:"+from+" "+message+" v3:"+v3+" v4:"+v4+" v5:"+v5);

                ADD_CHAT_TOAPP_COMPLETE2(from,message,v3,v4,v5);


        }
    }

	// The thread is not kept anywhere, so callers cannot wait for it.
	Thread t = new Thread(new OneShotTask(from, message,v3,v4,v5));
    t.start();
              System.out.println("ADD_CHAT_TOAPP_COMPLETE 4 FIMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM");
}

/**
 * Wraps GETCONTADECONVERSASPENDENTES, prints the total and returns it unchanged.
 */
public int LOADCONVERSASPENDENTESBADGE()
{

int contador = GETCONTADECONVERSASPENDENTES();


System.out.println("Total de badges em aberto:"+contador);
return contador;

}

/**
 * Returns the user's own profile row (z5 '1') for this phone as 17 ';'-terminated fields: the 16
 * selected columns in query order, with an empty field inserted after celular. Null columns become
 * the text "null". The PROFILE_UPDATE* methods keep profile values in differently named columns,
 * so callers read positions, not names. Returns "" when no row matches.
 */
public String LOADPROFILE_DONODOTELEFONE(String telefone)
{

String retorno="";
String basefinal = DB_PATH+DB_NAME;
// Example of the mapping: the display name sits in fax, the status text in nome, the about text in
// cidade and the anonymous flag in cep.
String fcomando="select nome,endereco,bairro,estadocivil,cidade,estado,cep,fax,celular,rg,emissor,naturalidade,nacionalidade,cnh,cartaodecredito,codigocliente from CLIENTESNOVO where telefone=? and z5='1'";

SQLiteDatabase fdb = null;

try
{
fdb = SQLiteDatabase.openDatabase(basefinal,null, SQLiteDatabase.OPEN_READWRITE);

Log.i("SQL",fcomando);
Cursor fcursor = fdb.rawQuery(fcomando, new String[]{String.valueOf(telefone)});

if (fcursor != null && fcursor.moveToFirst())  
{
 String FNOME=fcursor.getString(0);
 String FENDERECO=fcursor.getString(1);
 String FBAIRRO=fcursor.getString(2);
 String FESTADOCIVIL=fcursor.getString(3);
 String FCIDADE=fcursor.getString(4);
 String FESTADO=fcursor.getString(5);
 String FCEP=fcursor.getString(6);
 String FFAX=fcursor.getString(7);
 String FCELULAR=fcursor.getString(8);
 String FRG=fcursor.getString(9);
 String FEMISSOR=fcursor.getString(10);
 String FNATURALIDADE=fcursor.getString(11);
 String FNACIONALIDADE=fcursor.getString(12);
 String FCNH=fcursor.getString(13);
 String FCARTAODECREDITO=fcursor.getString(14);
 String FCODIGOCLIENTE=fcursor.getString(15);


// The "" after FCELULAR is a fixed empty tenth field, so FRG is the eleventh.
retorno=FNOME+";"+FENDERECO+";"+FBAIRRO+";"+FESTADOCIVIL+";"+FCIDADE+";"+FESTADO+";"+FCEP+";"+FFAX+";"+FCELULAR+";"+""+";"+FRG+";"+FEMISSOR+";"+FNATURALIDADE+";"+FNACIONALIDADE+";"+FCNH+";"+FCARTAODECREDITO+";"+FCODIGOCLIENTE+";";


fcursor.close(); 	
}
fdb.close();
}
catch (SQLiteException fora)
{
Log.i("SQL", "ERRO FATAL");
}
finally
{
if (fdb != null) fdb.close();
}
if (fdb != null) fdb.close();

return retorno;
}

/**
 * Removes a conversation. The header is keyed by numtitulo and the messages by cliente, and both
 * hold the contact's phone as ADD_CHAT_TOAPP_COMPLETE2 stores them.
 */
void DELETARCONVERSACHAT(String contato)
{
	EXECODBC("DELETE FROM CONTASRECEBER where numtitulo=?", contato);
	EXECODBC("DELETE FROM CONTASPAGAR where cliente=?", contato);
}

/**
 * Sends the new anonymous-mode value to the server first. The local cep column is changed only
 * when the reply contains "OK", so a failed request leaves the local copy as it was. The reply is
 * returned unchanged; "" means the request itself failed.
 */
String PROFILE_UPDATEANONIMO(int estado)
{

	//Modo anonimo Recepcao
	final SharedPreferences prefs = myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);			
	final String   telefoneamong = prefs.getString("usertelefone","");
	
	String COMANDOWEB="UPDATE RECEPCAO set ModoAnonimo='"+estado+"' where telefone='"+telefoneamong+"'";		
	String COMANDOLOCAL="UPDATE CLIENTESNOVO set cep='"+estado+"' where telefone='"+telefoneamong+"'";		
	// EXECODBCWEB waits for the server, so this method holds its thread until the reply arrives.
	String retorno =EXECODBCWEB(COMANDOWEB);	
	if (retorno.indexOf("OK")!=-1)
	{
		EXECODBC(COMANDOLOCAL);	
	}
	return retorno;
}


/**
 * Same server-then-local pattern: the server's nome column and the local fax column receive the
 * new value.
 */
String PROFILE_UPDATENOME(String estado)
{

	final SharedPreferences prefs = myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);
	final String   telefoneamong = prefs.getString("usertelefone","");
	
	String COMANDOWEB="UPDATE RECEPCAO set nome='"+estado+"' where telefone='"+telefoneamong+"'";		
	String COMANDOLOCAL="UPDATE CLIENTESNOVO set fax='"+estado+"' where telefone='"+telefoneamong+"'";	
	String retorno =EXECODBCWEB(COMANDOWEB);	
	if (retorno.indexOf("OK")!=-1)
	{
		EXECODBC(COMANDOLOCAL);	
	}
	return retorno;
}

/**
 * Server Status column, mirrored into the local nome column on an "OK" reply.
 */
String PROFILE_UPDATEESTADO(String estado)
{

	final SharedPreferences prefs = myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);
	final String   telefoneamong = prefs.getString("usertelefone","");
	
	String COMANDOWEB="UPDATE RECEPCAO set Status='"+estado+"' where telefone='"+telefoneamong+"'";		
	
	String COMANDOLOCAL="UPDATE CLIENTESNOVO set nome='"+estado+"' where telefone='"+telefoneamong+"'";	
	String retorno =EXECODBCWEB(COMANDOWEB);	
	if (retorno.indexOf("OK")!=-1)
	{
		EXECODBC(COMANDOLOCAL);	
	}
	return retorno;
	
	
}

/**
 * Server Sexo column, mirrored into the local bairro column on an "OK" reply.
 */
String PROFILE_UPDATESEXO(String estado)
{

	final SharedPreferences prefs = myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);
	final String   telefoneamong = prefs.getString("usertelefone","");
	
	String COMANDOWEB="UPDATE RECEPCAO set Sexo='"+estado+"' where telefone='"+telefoneamong+"'";	
	String COMANDOLOCAL="UPDATE CLIENTESNOVO set bairro='"+estado+"' where telefone='"+telefoneamong+"'";	
	String retorno =EXECODBCWEB(COMANDOWEB);	
	if (retorno.indexOf("OK")!=-1)
	{
		EXECODBC(COMANDOLOCAL);	
	}
	return retorno;
	
	
	
}

/**
 * Server Aniversario column, mirrored into the local estadocivil column on an "OK" reply.
 */
String PROFILE_UPDATEANIVER(String estado)
{

	final SharedPreferences prefs = myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);

	final String   telefoneamong = prefs.getString("usertelefone","");
	
	String COMANDOWEB="UPDATE RECEPCAO set Aniversario='"+estado+"' where telefone='"+telefoneamong+"'";	
	String COMANDOLOCAL="UPDATE CLIENTESNOVO set estadocivil='"+estado+"' where telefone='"+telefoneamong+"'";	
	String retorno =EXECODBCWEB(COMANDOWEB);	
	if (retorno.indexOf("OK")!=-1)
	{
		EXECODBC(COMANDOLOCAL);	
	}
	return retorno;

}


 
 
 
 
    /**
     * Server Aboutme column, mirrored into the local cidade column on an "OK" reply. Unlike the
     * other profile setters, this one doubles single quotes in both the text and the phone. A null
     * aboutme is written as the text null inside the quotes.
     */
    String PROFILE_UPDATESOBRE(String aboutme)
  	{
          Context context = myContext; 
          //pega dados default
          SharedPreferences gotchainfo = context.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);
          String usertel=gotchainfo.getString("usertelefone", "");	
          // escape single quotes so the text cannot break out of the SQL literal
          String aboutmeSql = aboutme == null ? null : aboutme.replace("'", "''");
          String usertelSql = usertel.replace("'", "''");
  		String comando="UPDATE RECEPCAO set Aboutme='"+aboutmeSql+
  				"' where telefone='"+usertelSql+"'";
  		String comando2="UPDATE CLIENTESNOVO set cidade='"+aboutmeSql+
  				"' where telefone='"+usertelSql+"'";
  		
  		String resposta=EXECODBCWEB(comando);
  		// Any reply containing "OK" counts as accepted; everything else leaves the local row
  		// unchanged.
  		if (resposta.indexOf("OK")!=-1)
  			EXECODBC(comando2);
  		return resposta;
  	}
  
  	/**
  	 * Runs LOAD_CHAT_INICIAL on a new thread and joins it, so the caller is held until the
  	 * download and every store finish. The five empty strings given to the task are kept in its
  	 * fields; run calls LOAD_CHAT_INICIAL with no arguments.
  	 */
  	void PRE_LOAD_CHAT_INICIAL()
  	{
  		class OneShotTask implements Runnable{
  			String apelido,tel,msg, date,quem; 
  			OneShotTask(String apelido,String tel,String msg,String date,String quem)
  			{
  				this.apelido=apelido;
  				this.tel=tel;
  				this.msg=msg;
  				this.date=date;
  				this.quem=quem;
  			}
  			@Override
  			public void run() {
  				LOAD_CHAT_INICIAL(); 
  			}
  		}
  		String apelido,tel,msg, date,quem;
  		apelido=tel=msg= date=quem="";
  		OneShotTask ob = new OneShotTask(apelido,tel, msg,date,quem);
  		Thread objeto = new Thread(ob);
  		objeto.start();		
  	       try{
  	    	   // An interrupt during join prints the trace and returns while the worker may still
  	    	   // be running.
  	    	   objeto.join();
  	       }
  	       catch(InterruptedException e){
  	          e.printStackTrace();
  	       }
  	    System.out.println("TERMINOU THREAD PRE_LOAD_CHAT_INICIAL");
  	}

  	/**
  	 * Downloads pending chat messages with the "getchatmessages" action and stores each through
  	 * ADD_CHAT_TOAPP_COMPLETE2. The reply is cut in two steps: everything from "{^}" onward is
  	 * removed first, then everything from the first remaining '^'. What is left is a flat ';' list
  	 * read in records of four fields.
  	 */
  	void LOAD_CHAT_INICIAL()
  	{
  		String apelido,tel,msg, date;
  		SharedPreferences gotchainfo=myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);
  		String servidorweb=gotchainfo.getString("webserver", ""); 
  		String usertel=gotchainfo.getString("usertelefone", "");
  		String result=""; 

  		ConectorWeb ob = new ConectorWeb(); 
  		try {
  			// get() waits for ConectorWeb's result; on interruption or failure result stays "",
  			// which the ';' test below rejects.
  			result = ob.execute("getchatmessages",servidorweb,usertel).get();
  		} catch (InterruptedException e) {
  			e.printStackTrace();
  		} catch (ExecutionException e) {
  			e.printStackTrace();
  		}
  		System.out.println("RESPOSTA:"+result);
  		//popchat
           String popchat=""; 
           // This cut must come first: "{^}" contains '^', so searching for '^' before removing it
           // would stop inside that marker.
           int pos_popchat=result.indexOf("{^}"); 
           if (pos_popchat==-1)System.out.println("NAO TEM POPCHAT");
  		   else {
  			   System.out.println("TEM POPCHAT NA POSICAO:"+pos_popchat);
  			   // popchat keeps the tail with every "{^}" removed, while result keeps only the text
  			   // before the first one.
  			   popchat=result.substring(pos_popchat);
  			   popchat=popchat.replace("{^}", "");
  			   System.out.println("POPDATA:"+popchat);
  			   result=result.substring(0,pos_popchat);
  		   }
           
           String nhe=""; 
           // After the cut above, this '^' can only belong to the second section; that tail is
           // removed from result the same way.
           int pos_nhe=result.indexOf("^"); 
           if (pos_nhe==-1)System.out.println("NAO TEM NHE");
  		   else {
  			   System.out.println("TEM NHE NA POSICAO:"+pos_nhe);
  			   nhe=result.substring(pos_nhe);
  			   nhe=nhe.replace("{^}", "");
  			   System.out.println("NHEDATA:"+nhe);
  			   result=result.substring(0,pos_nhe);
  		   }  		
  		 System.out.println("CURRENT DATA SEM POPCHAT e SEM NHE:"+result);
  		  
       	 //setando
       	 apelido=tel=msg=date="";
       	 int pos=result.indexOf(";"); 
       	 // No ';' at all means there is no record, so nothing is stored.
       	 if (pos==-1)
       	 {
       		 System.out.println("DATA DE CHAT INVALIDA!");
       		 return;
       	 }
  		 // split drops trailing empty strings, so a final ';' does not add an empty field. A last
  		 // record with fewer than four fields is never stored, because only the fourth field
  		 // triggers the store.
  		 String data[]=result.split(";");
  		 // records of four fields: phone, message, date, nickname
  		 int contx=0;
  		 for(String x:data)
  		 {
  			if (contx==0) tel=x;
  			if (contx==1) msg=x;
  			if (contx==2) date=x;
  			if (contx==3)
  			{
  				apelido=x;
  				try {
  					// The date arrives as dd/MM/yyyy HH:mm:ss and is stored as yyyy-MM-dd
  					// HH:mm:ss. Any exception from this conversion or from the store is printed,
  					// and only this record is skipped.
  					Date datef=formataData(date);
  		  		     String datefs=formataData2(datef); 
  		  		     System.out.println("TEL:"+tel+" NOME:"+apelido+" DATA:"+datefs+" msg:"+msg);
  					// Maps the record to the stored layout: tel is the sender, apelido is passed
  					// as message, usertel becomes numtitulo, msg becomes parcela and datefs
  					// becomes dataemi.
  					ADD_CHAT_TOAPP_COMPLETE2(tel,apelido,usertel,msg,datefs);
  				} catch (Exception e) {
  					e.printStackTrace();
  				} 
  				// apelido is not cleared here; the next record's fourth field overwrites it before
  				// it is used again.
  				tel=msg=date="";
  			}
  			contx++; 
  			// Wraps back to field 0 after the fourth field. Example: "T1;M1;D1;N1;T2;M2;D2;N2;"
  			// stores two messages.
  			if (contx>3) contx=0;
  		 }
  	}
 
  	//===================================================EMPRESA=============================
  	public String LOADEMPRESA()
  	{
  		// LOADEMPRESA returns the first EMPRESA row as 16 ';'-terminated fields in query order,
  		// each null written as empty. It returns "" when the table is empty or the query fails.
  		String dados="";
  		SQLiteDatabase checkDB = null;  
  	     String myPath = DB_PATH + DB_NAME;
  		 try{
  			 checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);  
  			 String sqlex;
  			 Cursor c; 
  				String nome,endereco,cidade,estado,cgc,ext,numero,bairro,cep,
  				inscricao,g1,telefone,g2,header,ins1,matriz;
  				sqlex ="select nome,endereco,cidade,estado,cgc,ext,numero,bairro,cep,inscricao,"+
  				"g1,telefone,g2,header,ins1,matriz from EMPRESA";   				
  			 Log.i("SQL", sqlex);
  	     	 c=checkDB.rawQuery(sqlex,null);
  	     	 if (c != null ) 
  			 {
  		         if  (c.moveToFirst()) 
  		         {
  		        	Log.i("SQL", "DENTRO DO SELECT"); 	 
  			 		   nome=c.getString(0);endereco=c.getString(1);cidade=c.getString(2);  
  			 	       estado=c.getString(3);cgc=c.getString(4);ext=c.getString(5);
  			 	       numero=c.getString(6);bairro=c.getString(7);cep=c.getString(8);  
  			 	       inscricao=c.getString(9);g1=c.getString(10);telefone=c.getString(11);
  			 	       g2=c.getString(12);header=c.getString(13);ins1=c.getString(14);
  			 	       matriz=c.getString(15);		   			 	       
  			 	       if (c.getString(0)==null) nome="";
  			 	       if (c.getString(1)==null) endereco="";
  			 	       if (c.getString(2)==null) cidade="";
  			 	       if (c.getString(3)==null) estado="";
  			 	       if (c.getString(4)==null) cgc="";
  			 	       if (c.getString(5)==null) ext="";
  			 	       if (c.getString(6)==null) numero="";
  			 	       if (c.getString(7)==null) bairro="";
  			 	       if (c.getString(8)==null) cep="";
  			 	       if (c.getString(9)==null) inscricao="";
  			 	       if (c.getString(10)==null) g1="";
  			 	       if (c.getString(11)==null) telefone="";
  			 	       if (c.getString(12)==null) g2="";
  			 	       if (c.getString(13)==null) header="";  			 	       
  			 	       if (c.getString(14)==null) ins1="";
  			 	       if (c.getString(15)==null) matriz="";  			 	       
  			 	       // Only the first row is used, so extra EMPRESA rows don't change the
  			 	       // result.
  			 	       dados+=nome+";"+endereco+";"+cidade+";"+estado+";"+
  			 	    		  cgc+";"+ext+";"+numero+";"+bairro+";"+cep+";"+
  			 	    		  inscricao+";"+g1+";"+telefone+";"+g2+";"+header+";"+ins1+";"+matriz+";"; 
  		      	}
  			c.close();
  			}
  			checkDB.close();
  			 }catch(SQLiteException  e){
  				 Log.i("SQL", "ERRO FATAL");
  			 }
  			finally{
  				if (checkDB != null) {
  					checkDB.close();
  				    checkDB.close();
  				}
  			}
  			return ""+dados;
  	}
  	/**
  	 * Same as LOADEMPRESA with ins2 added between ins1 and matriz, 17 fields in all. Callers that
  	 * index matriz must use the position that fits the method they call.
  	 */
  	public String LOADEMPRESA3()
  	{
  		String dados="";
  		SQLiteDatabase checkDB = null;  
  	     String myPath = DB_PATH + DB_NAME;
  		 try{
  			 checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);  
  			 String sqlex;
  			 Cursor c;
  				String nome,endereco,cidade,estado,cgc,ext,numero,bairro,cep,
  				inscricao,g1,telefone,g2,header,ins1,ins2,matriz;
  				sqlex ="select nome,endereco,cidade,estado,cgc,ext,numero,bairro,cep,inscricao,"+
  				"g1,telefone,g2,header,ins1,ins2,matriz from EMPRESA";   				
  			 Log.i("SQL", sqlex);
  	     	 c=checkDB.rawQuery(sqlex,null);
  	     	 if (c != null ) 
  			 {
  		         if  (c.moveToFirst()) 
  		         {
  		        	Log.i("SQL", "DENTRO DO SELECT");  					 
  			 		   nome=c.getString(0);endereco=c.getString(1);cidade=c.getString(2);  
  			 	       estado=c.getString(3);cgc=c.getString(4);ext=c.getString(5);
  			 	       numero=c.getString(6);bairro=c.getString(7);cep=c.getString(8);  
  			 	       inscricao=c.getString(9);g1=c.getString(10);telefone=c.getString(11);
  			 	       g2=c.getString(12);header=c.getString(13);ins1=c.getString(14);
  			 	       ins2=c.getString(15);matriz=c.getString(16);
  			 	       if (c.getString(0)==null) nome="";
  			 	       if (c.getString(1)==null) endereco="";
  			 	       if (c.getString(2)==null) cidade="";
  			 	       if (c.getString(3)==null) estado="";
  			 	       if (c.getString(4)==null) cgc="";
  			 	       if (c.getString(5)==null) ext="";
  			 	       if (c.getString(6)==null) numero="";
  			 	       if (c.getString(7)==null) bairro="";
  			 	       if (c.getString(8)==null) cep="";
  			 	       if (c.getString(9)==null) inscricao="";
  			 	       if (c.getString(10)==null) g1="";
  			 	       if (c.getString(11)==null) telefone="";
  			 	       if (c.getString(12)==null) g2="";
  			 	       if (c.getString(13)==null) header="";
  			 	       if (c.getString(14)==null) ins1="";
  			 	       if (c.getString(15)==null) ins2="";
  			 	       if (c.getString(16)==null) matriz="";
  			 	       dados+=nome+";"+endereco+";"+cidade+";"+estado+";"+
  			 	    		  cgc+";"+ext+";"+numero+";"+bairro+";"+cep+";"+
  			 	    		  inscricao+";"+g1+";"+telefone+";"+g2+";"+header+";"+
  			 	    		           ins1+";"+ins2+";"+matriz+";"; 
  		      	}
  			c.close();
  			}
  			checkDB.close();
  			 }catch(SQLiteException  e){
  				 Log.i("SQL", "ERRO FATAL");
  			 }
  			finally{
  				if (checkDB != null) {
  					checkDB.close();
  				    checkDB.close();
  				}
  			}
  			return ""+dados;
  	}
  	//===================================================NF=============================
  	public String LOADNFCE()
  	{
  		// This LOADNFCE overload, with no arguments, returns the first NF2 row as six fields z1 to
  		// z6, nulls as empty, or "" when there is no row.
  		String dados="";
  		SQLiteDatabase checkDB = null;  
  	     String myPath = DB_PATH + DB_NAME;
  		 try{
  			 checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);  
  			 String sqlex;
  			 Cursor c; 
  				String z1,z2,z3,z4,z5,z6;  				
  				sqlex ="select z1,z2,z3,z4,z5,z6 from NF2";   				
  			 Log.i("SQL", sqlex);
  	     	 c=checkDB.rawQuery(sqlex,null);
  	     	 if (c != null ) 
  			 {
  		         if  (c.moveToFirst()) 
  		         {
  		        	Log.i("SQL", "DENTRO DO SELECT");  					 
  			 		   z1=c.getString(0);z2=c.getString(1);z3=c.getString(2);  
  			 	       z4=c.getString(3);z5=c.getString(4);z6=c.getString(5);
  			 	      
  			 	       if (c.getString(0)==null) z1="";
  			 	       if (c.getString(1)==null) z2="";
  			 	       if (c.getString(2)==null) z3="";
  			 	       if (c.getString(3)==null) z4="";
  			 	       if (c.getString(4)==null) z5="";
  			 	       if (c.getString(5)==null) z6="";
  			 	        
  			 	       dados+=z1+";"+z2+";"+z3+";"+z4+";"+
  			 	    		  z5+";"+z6+";"; 
  		      	}
  			c.close();
  			}
  			checkDB.close();
  			 }catch(SQLiteException  e){
  				 Log.i("SQL", "ERRO FATAL");
  			 }
  			finally{
  				if (checkDB != null) {
  					checkDB.close();
  				    checkDB.close();
  				}
  			}
  			return ""+dados;
  	}
  	// ######################### <--  PDV USUARIOS <--#########################
  	public String LOADUSERS(String indice)
  	{
  		// With indice "", every USERS row is listed as username;privilegios;comissao;indice;. Any
  		// other indice returns that user with password, indiceweb, referencia and tipo appended, 8
  		// fields. In that form, null referencia and tipo become empty while other nulls come out
  		// as the text null.
  		String sql="";
  		String r="";
  		sql="select username,privilegios,comissao,indice from USERS";
  		if (indice!="")
  			sql="select username,privilegios,comissao,indice,password,indiceweb,referencia" +
  					",tipo from USERS where indice=?";
  		Log.e("VEJA:",""+sql); 
  		
  		SQLiteDatabase checkDB = null;
  		String myPath = DB_PATH + DB_NAME;
  		try{
  			checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
  				
  				 String username,privilegios,comissao,indice3="";
  				 Cursor c; 
  				 
  				Log.i("SQL", sql);
  				// The argument array is passed only when the query has its ? placeholder; the
  				// list-all query takes none.
  				c=checkDB.rawQuery(sql,indice!="" ? new String[]{indice} : null);
  				if (c.getCount()>0)
  				{
  					r="";
  					if (c.getCount()>0) 
  						while (c.moveToNext())
  						{	 
  						  username = c.getString(0);
  						  privilegios = c.getString(1);
  						  comissao = c.getString(2);
  						  indice3 = c.getString(3);
  						  String senha,indicewebserver,referencia,tipo;
  						  senha=indicewebserver=referencia=tipo="";
  						  if (indice!="")
  						  {
  							  senha = c.getString(4);
  							  indicewebserver = c.getString(5);
  							  referencia = c.getString(6);
  							  tipo = c.getString(7);
  							  if (c.getString(6)==null) referencia="";
  							  if (c.getString(7)==null) tipo="";
  						  }
  						  
  						  String saida=username+";"+privilegios+";"+comissao+";"+indice3+";";
  						  if (indice!="")
  							  saida=username+";"+privilegios+";"+comissao+";"+indice3+";"+
  									senha+";"+indicewebserver+";"+referencia+";"+tipo+";";
  						  
  						  r+=saida;
  						}
  				c.close();
  				}
  			  
  			checkDB.close(); 
  			
  		}catch(SQLiteException  e){
  			Log.i("SQL", "ERRO FATAL"); 
  		}
  		 finally{
  			if (checkDB != null) {
  				checkDB.close();
  			    checkDB.close();
  			}
  		}
  		
  		return r;
  	}





	/**
	 * Retorna os campos do produto com o AUTOCODIGO informado, separados por ";"
	 * @param pesquisa - autocodigo do produto
	 * @return alocarItem2 - campos do produto
	 */
	public String LOADITENS2(String pesquisa)
	{
		// LOADITENS2 returns the product with this AUTOCODIGO as 14 fields in query order: codigo,
		// nome, estoque, univend, g3, ncm, cor, class, precocompra, precovenda, grupo, subgrupo,
		// indiceweb, AUTOCODIGO, with nulls as empty. Each further matching row appends another 14
		// fields, and no match gives "".
		String LOG_TAG = "DataBaseHelper";

		String alocarItem2 = "";
		String sql ="select  codigo,nome,estoque,univend,g3,ncm,cor,class,precocompra,precovenda,grupo,subgrupo,indiceweb,AUTOCODIGO from CADASTROPRODUTO where AUTOCODIGO=?";
		Log.e(LOG_TAG, sql);
		String dbPath = DB_PATH+DB_NAME ;
		SQLiteDatabase database = null;
		try {
			database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
			Cursor cursor;
			try{
				Log.i("SQL",sql);
				// String.valueOf binds a null pesquisa as the text "null" instead of a null value.
				cursor = database.rawQuery(sql, new String[]{String.valueOf(pesquisa)});
				

				if (cursor.getCount()>0){


					if(cursor.getCount()>0){
						alocarItem2 = "";
						String var;
						while(cursor.moveToNext()){
							var = cursor.getString(0);

							String aux1="";
							String aux2="";
							String aux3="";
							String aux4="";
							String aux5="";
							String aux6="";
							String aux7="";
							String aux8="";
							String aux9="";
							String aux10="";
							String aux11="";
							String aux12="";
							String aux13="";
							String aux14="";
							if (var!=null){
								aux1= cursor.getString(0);
							}
							
							 var = cursor.getString(1);
							
							if (var!=null ){
								aux2 = cursor.getString(1);
							}
							
							var = cursor.getString(2);
							
							if (var!=null  ){
								aux3 = cursor.getString(2);
							}
							
							var = cursor.getString(3);
							
							if (var!=null  ){
								aux4 = cursor.getString(3);
							}
							
							var = cursor.getString(4);
							
							if ( var!=null ){
								aux5 = cursor.getString(4);
							}
							
							var = cursor.getString(5);
							
							if (var!=null ){
								aux6 = cursor.getString(5);
							}
							
							var = cursor.getString(6);
							
							if (var!=null ){
								aux7 = cursor.getString(6);
							}
							
							var = cursor.getString(7);
							
							if (var!=null ){
								aux8 = cursor.getString(7);
							}
							var = cursor.getString(8);
							
							if(var!=null ){
								aux9 = cursor.getString(8);
							}
							
							var = cursor.getString(9);
							
							if ( var!=null){
								aux10 = cursor.getString(9);
							}
							var = cursor.getString(10);
							
							if (var!=null){
								aux11 = cursor.getString(10);
							}
							
							var = cursor.getString(11);
							
							if (var!=null ){
								aux12 = cursor.getString(11);
							}
							
							var = cursor.getString(12);
							
							if ( var!=null ){
								aux13 = cursor.getString(12);
							}
							
							
							var = cursor.getString(13);
							
							if (var!=null){
								aux14 = cursor.getString(13);
							}

							
							
							// Field order is the contract callers index into, so a new column
							// belongs at the end to keep existing positions unchanged.
							alocarItem2 = alocarItem2+ aux1 + ";" + aux2+ ";" + aux3 + ";" + aux4 + ";" + aux5 + ";"+ aux6 + ";" + aux7 + ";" + aux8 + ";" 
									+ aux9 + ";" + aux10 + ";" + aux11 + ";" + aux12 + ";" + aux13 + ";" + aux14+ ";" ;
						}
						 
					}
					else{
						alocarItem2 = "";
					}

					cursor.close();
				}
				else{
					alocarItem2 = "";
					cursor.close();
				}
			}catch (SQLiteException sqle){
				Log.i("SQL", "ERRO FATAL");
			}

			database.close();
		}catch(SQLiteException e){	
			Log.i("SQL", "ERRO FATAL");
		}
		finally{

			if (database != null) {
				database.close();
			}
		}	
		if (database != null) {
			database.close();
		}
		return alocarItem2;
	}
	/**
	 * Retorna os campos do produto com o AUTOCODIGO informado, separados por ";",
	 * incluindo creditop, revenda, qtmin e genero
	 * @param pesquisa - autocodigo do produto
	 * @return alocarItem2 - campos do produto
	 */
	public String LOADITENS2v2(String pesquisa)
	{
		// Same as LOADITENS2 with creditop, revenda, qtmin and genero inserted before AUTOCODIGO:
		// 18 fields per row, with AUTOCODIGO moving from position 14 to 18, counted from 1.
		String LOG_TAG = "DataBaseHelper";

		String alocarItem2 = "";
		String sql ="select  codigo,nome,estoque,univend,g3,ncm,cor,class,precocompra,precovenda,grupo,subgrupo,indiceweb,creditop,revenda,qtmin,genero,AUTOCODIGO from CADASTROPRODUTO where AUTOCODIGO=?";
		Log.e(LOG_TAG, sql);
		String dbPath = DB_PATH+DB_NAME ;
		SQLiteDatabase database = null;
		try {
			database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
			Cursor cursor;
			try{
				Log.i("SQL",sql);
				cursor = database.rawQuery(sql, new String[]{String.valueOf(pesquisa)});
				

				if (cursor.getCount()>0){


					if(cursor.getCount()>0){
						alocarItem2 = "";
						String var;
						while(cursor.moveToNext()){
							var = cursor.getString(0);

							String aux1="";
							String aux2="";
							String aux3="";
							String aux4="";
							String aux5="";
							String aux6="";
							String aux7="";
							String aux8="";
							String aux9="";
							String aux10="";
							String aux11="";
							String aux12="";
							String aux13="";
							String aux14="";
							String aux15="";
							String aux16="";
							String aux17="";
							String aux18="";
							if (var!=null){
								aux1= cursor.getString(0);
							}
							
							 var = cursor.getString(1);
							
							if (var!=null ){
								aux2 = cursor.getString(1);
							}
							
							var = cursor.getString(2);
							
							if (var!=null  ){
								aux3 = cursor.getString(2);
							}
							
							var = cursor.getString(3);
							
							if (var!=null  ){
								aux4 = cursor.getString(3);
							}
							
							var = cursor.getString(4);
							
							if ( var!=null ){
								aux5 = cursor.getString(4);
							}
							
							var = cursor.getString(5);
							
							if (var!=null ){
								aux6 = cursor.getString(5);
							}
							
							var = cursor.getString(6);
							
							if (var!=null ){
								aux7 = cursor.getString(6);
							}
							
							var = cursor.getString(7);
							
							if (var!=null ){
								aux8 = cursor.getString(7);
							}
							var = cursor.getString(8);
							
							if(var!=null ){
								aux9 = cursor.getString(8);
							}
							
							var = cursor.getString(9);
							
							if ( var!=null){
								aux10 = cursor.getString(9);
							}
							var = cursor.getString(10);
							
							if (var!=null){
								aux11 = cursor.getString(10);
							}
							
							var = cursor.getString(11);
							
							if (var!=null ){
								aux12 = cursor.getString(11);
							}
							
							var = cursor.getString(12);
							
							if ( var!=null ){
								aux13 = cursor.getString(12);
							}
							
							
							var = cursor.getString(13);
							
							if (var!=null){
								aux14 = cursor.getString(13);
							}
							var = cursor.getString(14);
							
							if (var!=null){
								aux15 = cursor.getString(14);
							}

							var = cursor.getString(15);
							
							if (var!=null){
								aux16 = cursor.getString(15);
							}
							var = cursor.getString(16);
							
							if (var!=null){
								aux17 = cursor.getString(16);
							}
							var = cursor.getString(17);
							
							if (var!=null){
								aux18 = cursor.getString(17);
							}

							
							
							// Each row adds exactly 18 ';'-terminated fields.
							alocarItem2 = alocarItem2+ aux1 + ";" + aux2+ ";" + aux3 + ";" + aux4 + ";" + aux5 + ";"+ aux6 + ";" + aux7 + ";" + aux8 + ";" 
									+ aux9 + ";" + aux10 + ";" + aux11 + ";" + aux12 + ";" + aux13 + ";" + aux14+ ";" + aux15+ ";"+ aux16+ ";" + aux17+ ";" + aux18+ ";" ;
						}
						 
					}
					else{
						alocarItem2 = "";
					}

					cursor.close();
				}
				else{
					alocarItem2 = "";
					cursor.close();
				}
			}catch (SQLiteException sqle){
				Log.i("SQL", "ERRO FATAL");
			}

			database.close();
		}catch(SQLiteException e){	
			Log.i("SQL", "ERRO FATAL");
		}
		finally{

			if (database != null) {
				database.close();
			}
		}	
		if (database != null) {
			database.close();
		}
		return alocarItem2;
	}




    /**
     * Retorna os dados do produto com o AUTOCODIGO informado, campos separados por ';'
     *
     * @param nomeProd
     * @return
     */
    public String LOADITENS2v3(String nomeProd)
    {
        // 21 fields per row: the 17 of LOADITENS2v2 before AUTOCODIGO, then fator, receita and
        // pontos, then AUTOCODIGO. nomeProd is compared with AUTOCODIGO and bound as it is,
        // without String.valueOf, so a null argument reaches the binder as null.
        String resultado = "";
        String myPath = DB_PATH + DB_NAME;
        SQLiteDatabase myDataBase_A = null;
        String sql = "select  codigo,nome,estoque,univend,g3,ncm,cor,class,precocompra,precovenda,grupo,subgrupo,indiceweb,creditop,revenda,qtmin,genero,fator,receita,pontos,AUTOCODIGO from CADASTROPRODUTO where AUTOCODIGO=?";
        Log.e("DataBaseHelper", sql);

        try {
            myDataBase_A = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

            Log.i("SQL", sql);
            Cursor c = myDataBase_A.rawQuery(sql, new String[]{nomeProd});

            if (c.getCount() > 0) {
                // Loop through all Results
                if (c.getCount() > 0) {
                    resultado = "";
                    String myvalor = "";
                    while (c.moveToNext()) {

                        // The variable names are positional labels: PRODUTONOME holds codigo and
                        // myvalor holds nome, following the select order.
                        String PRODUTONOME = c.getString(0);
                        if (PRODUTONOME != null) {
                            PRODUTONOME = c.getString(0); // pega0
                        } else {
                            PRODUTONOME = "";
                        }

                        myvalor = c.getString(1);
                        if (myvalor != null) {
                            myvalor = c.getString(1); // pega1 importante
                        } else {
                            myvalor = "";
                        }

                        String ESTOQUE = c.getString(2);
                        if (ESTOQUE != null) {
                            ESTOQUE = c.getString(2); // pega2
                        } else {
                            ESTOQUE = "";
                        }

                        String UNIVEND = c.getString(3);
                        if (UNIVEND != null) {
                            UNIVEND = c.getString(3); // pega3
                        } else {
                            UNIVEND = "";
                        }

                        String G3 = c.getString(4);
                        if (G3 != null) {
                            G3 = c.getString(4); // pega4
                        } else {
                            G3 = "";
                        }

                        String NCM = c.getString(5);
                        if (NCM != null) {
                            NCM = c.getString(5); // pega5
                        } else {
                            NCM = "";
                        }

                        String COR = c.getString(6);
                        if (COR != null) {
                            COR = c.getString(6); // pega6
                        } else {
                            COR = "";
                        }

                        String CLASS = c.getString(7);
                        if (CLASS != null) {
                            CLASS = c.getString(7); // pega7
                        } else {
                            CLASS = "";
                        }

                        String PRECOCOMPRA = c.getString(8);
                        if (PRECOCOMPRA != null) {
                            PRECOCOMPRA = c.getString(8); // pega8
                        } else {
                            PRECOCOMPRA = "";
                        }

                        String PRECOVENDA = c.getString(9);
                        if (PRECOVENDA != null) {
                            PRECOVENDA = c.getString(9); // pega9
                        } else {
                            PRECOVENDA = "";
                        }

                        String GRUPO = c.getString(10);
                        if (GRUPO != null) {
                            GRUPO = c.getString(10); // pega10
                        } else {
                            GRUPO = "";
                        }

                        String SUBGRUPO = c.getString(11);
                        if (SUBGRUPO != null) {
                            SUBGRUPO = c.getString(11); // pega11
                        } else {
                            SUBGRUPO = "";
                        }

                        String INDICEWEB = c.getString(12);
                        if (INDICEWEB != null) {
                            INDICEWEB = c.getString(12); // pega12
                        } else {
                            INDICEWEB = "";
                        }

                        String CREDITOP = c.getString(13);
                        if (CREDITOP != null) {
                            CREDITOP = c.getString(13); // pega13
                        } else {
                            CREDITOP = "";
                        }

                        String REVENDA = c.getString(14);
                        if (REVENDA != null) {
                            REVENDA = c.getString(14); // pega14
                        } else {
                            REVENDA = "";
                        }

                        String QTMIN = c.getString(15);
                        if (QTMIN != null) {
                            QTMIN = c.getString(15); // pega15
                        } else {
                            QTMIN = "";
                        }

                        String GENERO = c.getString(16);
                        if (GENERO != null) {
                            GENERO = c.getString(16); // pega16
                        } else {
                            GENERO = "";
                        }

                        String FATOR = c.getString(17);
                        if (FATOR != null) {
                            FATOR = c.getString(17); // pega17
                        } else {
                            FATOR = "";
                        }

                        String RECEITA = c.getString(18);
                        if (RECEITA != null) {
                            RECEITA = c.getString(18); // pega18
                        } else {
                            RECEITA = "";
                        }

                        String PONTOS = c.getString(19);
                        if (PONTOS != null) {
                            PONTOS = c.getString(19); // pega19
                        } else {
                            PONTOS = "";
                        }

                        String vautocodigo = c.getString(20);
                        if (vautocodigo != null) {
                            vautocodigo = c.getString(20); // pega 20 AUTOCODIGO

                        } else {
                            vautocodigo = "";
                        }

                        // Nulls were turned into "" above, so every row has exactly 21 fields.
                        resultado =
                                resultado + PRODUTONOME + ";" + myvalor + ";" + ESTOQUE + ";" + UNIVEND + ";" + G3 + ";" + NCM + ";" + COR + ";" + CLASS + ";" + PRECOCOMPRA + ";" + PRECOVENDA + ";" +
                                        GRUPO + ";" + SUBGRUPO + ";" + INDICEWEB + ";" + CREDITOP + ";" + REVENDA + ";" + QTMIN + ";" + GENERO + ";" + FATOR + ";" + RECEITA + ";" + PONTOS + ";" + vautocodigo + ";";

                          }
                   // CLOSE
                    c.close();
                }
            }

            myDataBase_A.close();
        } catch (SQLiteException se) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (myDataBase_A != null) myDataBase_A.close();
        }

        if (myDataBase_A != null) myDataBase_A.close();

        return resultado;
    }

    /**
     * Pesquisa simples de Servicos de itens
     *
     * @param nomeFilial
     * @return
     */
    public String LOADITENSSERVICOS(String nomeFilial) {
        // Rows come out as codigo;nome;receita;precovenda;AUTOCODIGO;. nomeFilial "-999" selects
        // rows whose genero is the fixed text in the query; any other value selects rows with
        // fator '1', and the value itself never reaches SQL. Nulls become empty.
        String resultado = "";
        String myPath = DB_PATH + DB_NAME;
        SQLiteDatabase myDataBase_A = null;
        String sql;

        if(nomeFilial.equals("-999"))
        {
            sql = "select  codigo,nome,receita,precovenda,AUTOCODIGO from CADASTROPRODUTO where genero='Cobrança Portaria'";
        }
        else
        {
            sql = "select  codigo,nome,receita,precovenda,AUTOCODIGO from CADASTROPRODUTO where fator='1'";
        }

        Log.e("DataBaseHelper", sql);

        try {
            myDataBase_A = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

            Log.i("SQL", sql);
            Cursor c = myDataBase_A.rawQuery(sql, null);

            if (c.getCount() > 0) {
                // Loop through all Results
                if (c.getCount() > 0) {
                    resultado = "";
                    while (c.moveToNext()) {

                        // Variable names don't follow the columns: ESTOQUE holds receita, PRECO
                        // holds precovenda and GRUPO holds AUTOCODIGO.
                        String PRODUTO = c.getString(0);
                        if (PRODUTO != null) {
                            PRODUTO = c.getString(0); // pega0 importante
                        } else {
                            PRODUTO = "";
                        }

                        PRODUTO = PRODUTO + ";";

                        String PRODUTONOME = c.getString(1);
                        if (PRODUTONOME != null) {
                            PRODUTONOME = c.getString(1); // pega1 importante
                        } else {
                            PRODUTONOME = "";
                        }

                        PRODUTONOME = PRODUTONOME + ";";

                        String ESTOQUE = c.getString(2);
                        if (ESTOQUE != null) {
                            ESTOQUE = c.getString(2); // pega2
                        } else {
                            ESTOQUE = "";
                        }

                        ESTOQUE = ESTOQUE + ";";

                        String PRECO = c.getString(3);
                        if (PRECO != null) {
                            PRECO = c.getString(3); // pega3 importante
                        } else {
                            PRECO = "";
                        }

                        PRECO = PRECO + ";";

                        String GRUPO = c.getString(4);
                        if (GRUPO != null) {
                            GRUPO = c.getString(4); // pega4 importante
                        } else {
                            GRUPO = "";
                        }

                        GRUPO = GRUPO + ";";

                        resultado = resultado + PRODUTO + PRODUTONOME + ESTOQUE + PRECO + GRUPO;
                    }
                    // CLOSE
                    c.close();
                }
            }

            myDataBase_A.close();
        } catch (SQLiteException se) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (myDataBase_A != null) myDataBase_A.close();
        }

        if (myDataBase_A != null) myDataBase_A.close();

        return resultado;
    }


    /**
     * Pesquisa simples de itens
     *
     * @param nomeFilial
     * @return
     */
    public String LOADITENS(String nomeFilial)
    {
        // nomeFilial picks one of three modes: empty or null lists every product by nome, text
        // containing "select " runs as the whole query, and other text is an AUTOCODIGO. Each row
        // gives six fields from its first six columns; in the built-in queries these are codigo,
        // estoque, nome, precovenda, grupo and AUTOCODIGO. A null column becomes the text "null".
        String resultado = "";
        if (nomeFilial == null) nomeFilial = ""; // aceita NULL: retorna a lista completa


        boolean _repetirmenu = false;
        // The test is case-sensitive and needs the trailing space, so "SELECT x" is treated as an
        // AUTOCODIGO.
        if (nomeFilial.indexOf("select ") >= 0) _repetirmenu = true;
        String myPath = DB_PATH + DB_NAME;
        SQLiteDatabase myDataBase_A = null;
        String sql;

        String[] args = null;

        if (!nomeFilial.equals("")) {
            sql = "select codigo,estoque,nome,precovenda,grupo,AUTOCODIGO from CADASTROPRODUTO where AUTOCODIGO=?";
            args = new String[]{nomeFilial};

        } else {
            sql = "select codigo,estoque,nome,precovenda,grupo,AUTOCODIGO from CADASTROPRODUTO ORDER by nome";
        }
        // A passed query must return at least six columns, since all six positions are read.
        if (_repetirmenu == true) { sql = nomeFilial; args = null; } // veio um SELECT: executa a consulta recebida

        try {
            myDataBase_A = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

            Log.i("SQL", sql);
            Cursor c = myDataBase_A.rawQuery(sql, args);

            if (c.getCount() > 0) {
                // Loop through all Results
                if (c.getCount() > 0) {

                    while (c.moveToNext()) {

                        // PRODUTONOME holds estoque and ESTOQUE holds nome here, following the
                        // select order.
                        String PRODUTO = c.getString(0); // pega0 importante

                        PRODUTO = PRODUTO+ ";";

                        String PRODUTONOME = c.getString(1); // pega1 importante

                        PRODUTONOME = PRODUTONOME+ ";";

                        String ESTOQUE = c.getString(2); // pega2

                        ESTOQUE = ESTOQUE+ ";";

                        String PRECO = c.getString(3); // pega3 importante

                        PRECO = PRECO+ ";";

                        String GRUPO = c.getString(4); // pega4 importante

                        GRUPO = GRUPO+ ";";

                        String vautocodigo = c.getString(5); // pega5 AUTOCODIGO

                        vautocodigo = vautocodigo+ ";";

                        resultado = resultado+PRODUTO+PRODUTONOME+ESTOQUE+PRECO+GRUPO+vautocodigo;


                    }
                    // CLOSE
                    c.close();
                }
            }

            myDataBase_A.close();
        } catch (SQLiteException se) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (myDataBase_A != null) myDataBase_A.close();
        }

        if (myDataBase_A != null) myDataBase_A.close();

        return resultado;
    }


    public String LOADITENSPORGRUPO(String nomeProd)
    {
        // o nome do grupo vai como parametro da consulta
        String sql = "select codigo,estoque,nome,precovenda,grupo,ncm,fator,AUTOCODIGO from CADASTROPRODUTO where GRUPO=?";
        String[] args = new String[]{nomeProd};
        if (nomeProd.equals("TODOS")) {
            sql = "select codigo,estoque,nome,precovenda,grupo,ncm,fator,AUTOCODIGO from CADASTROPRODUTO order by nome";
            args = null;
        }

        String myPath = DB_PATH + DB_NAME;
        String resultado = "";
        SQLiteDatabase myDataBase_A = null;

        try {
            myDataBase_A = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

            Log.i("SQL", sql);
            Cursor c = myDataBase_A.rawQuery(sql, args);

            if (c.getCount() > 0) {

                String PRODUTO;
                String PRODUTONOME;
                String ESTOQUE;
                String PRECO;
                String FATOR;
                String NCM;
                String GRUPO;
                String AUTOCODIGO;

                // Loop through all Results
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {

                        PRODUTO = c.getString(0); // pega0

                        PRODUTONOME = c.getString(1); // pega1 importante

                        ESTOQUE = c.getString(2); // pega2

                        PRECO = c.getString(3); // pega3 importante

                        GRUPO = c.getString(4); // pega4 importante

                        NCM = c.getString(5); // pega5 importante

                        FATOR = c.getString(6); // pega6

                        AUTOCODIGO = c.getString(7); // pega7

                        resultado = resultado + PRODUTO + ";" + PRODUTONOME + ";" + ESTOQUE + ";" + PRECO + ";" + GRUPO + ";" + NCM + ";" + FATOR + ";" + AUTOCODIGO + ";";

                    }
                    // CLOSE
                    c.close();
                }
            }

            myDataBase_A.close();
        } catch (SQLiteException se) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (myDataBase_A != null) myDataBase_A.close();
        }

        if (myDataBase_A != null) myDataBase_A.close();

        return resultado;
    }


    /**
     * Pesquisa simples de itens
     *
     * @param obrigatorios
     * @return
     */
    public String LOADITENSPOROBS(String obrigatorios) {
        // Runs the caller's whole query and returns columns 0 to 7 of each row in column order,
        // eight fields per row, so the query must select at least eight columns. The null checks
        // leave null as null, so null columns come out as the text "null".
        String myPath = DB_PATH + DB_NAME;
        String resultado = "";
        SQLiteDatabase myDataBase_A = null;

        try {
            myDataBase_A = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

            Log.i("SQL", obrigatorios);
            Cursor c = myDataBase_A.rawQuery(obrigatorios, null);

            if (c.getCount() > 0) {
                // Loop through all Results
                if (c.getCount() > 0) {
                    while (c.moveToNext()) {

                        String PRODUTO = c.getString(0);
                        if (PRODUTO != null) {
                            PRODUTO = c.getString(0); // pega0 importante
                        }

                        String PRODUTONOME = c.getString(1);
                        if (PRODUTONOME != null) {
                            PRODUTONOME = c.getString(1); // pega1 importante
                        }

                        String ESTOQUE = c.getString(2);
                        if (ESTOQUE != null) {
                            ESTOQUE = c.getString(2); // pega2
                        }

                        String PRECO = c.getString(3);
                        if (PRECO != null) {
                            PRECO = c.getString(3); // pega3 importante
                        }

                          String GRUPO = c.getString(4);
                        if (GRUPO != null) {
                            GRUPO = c.getString(4); // pega 4
                        }

                        String vautocodigo = c.getString(5);
                        if (vautocodigo != null) {
                            vautocodigo = c.getString(5); // pega 5 autocodigo
                        }

                        // Column 7 is read before column 6, but the output still writes 6 before
                        // 7.
                        String NCM = c.getString(7);
                        if (NCM != null) {
                            NCM = c.getString(7); // pega7 importante
                        }

                        String GRUPO2 = c.getString(6);
                        if (GRUPO2 != null) {
                            GRUPO2 = c.getString(6); // pega6 importante
                        }

                        resultado = resultado + PRODUTO + ";" + PRODUTONOME + ";" + ESTOQUE + ";" + PRECO + ";" + GRUPO + ";" + vautocodigo + ";" + GRUPO2 + ";" + NCM + ";";
                    }
                    // CLOSE
                    c.close();
                }
            }

            myDataBase_A.close();
        } catch (SQLiteException se) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (myDataBase_A != null) myDataBase_A.close();
        }

        if (myDataBase_A != null) myDataBase_A.close();

        return resultado;
    }






    /**
     * Same three modes as LOADITENS: empty lists all, text with "select " runs as given, anything
     * else is an AUTOCODIGO. Each row has eight fields: codigo, estoque, nome, precovenda, grupo,
     * creditop, revenda, AUTOCODIGO. Nulls become empty, and the stored text "null" in the three
     * price fields becomes "0.00".
     */
    public String  LOADITENSv2(String pesquisa){
String str="";
String aux="";
String cmd="select codigo,estoque,nome,precovenda,grupo,creditop,revenda,AUTOCODIGO from CADASTROPRODUTO ORDER by nome";
String[] args=null;
if(pesquisa==null){
    pesquisa="";
}
// a full select statement passed in is run as it is
if(pesquisa.indexOf("select ")>=0){
    aux="ok";
}else{
    aux="";
}
// The AUTOCODIGO filter is set first and then replaced when a query was passed, so a select
// statement wins even though it is also non-empty.
if(!pesquisa.isEmpty()){
    cmd="select codigo,estoque,nome,precovenda,grupo,creditop,revenda,AUTOCODIGO from CADASTROPRODUTO where AUTOCODIGO=?";
    args=new String[]{pesquisa};
}

if(aux.equals("ok")){
    cmd=pesquisa;
    args=null;
}

        String myPath = DB_PATH + DB_NAME;






        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



                Log.i("SQL",cmd);

                Cursor cursor = databaseSRC.rawQuery(cmd, args);


                if (cursor.getCount()>0) {


                    if (cursor.getCount() > 0) {

                        str = "";

                        while (cursor.moveToNext()) {
                            String cod = cursor.getString(0);
                            String est = cursor.getString(1);
                            String nomeq = cursor.getString(2);
                            String vend = cursor.getString(3);
                            String gru = cursor.getString(4);
                            String dsc = cursor.getString(5);
                            String acr = cursor.getString(6);
                            String idlocal = cursor.getString(7);

                            if (cursor.getString(0)== null) {
                                cod = "";
                            }
                            if (cursor.getString(1) == null) {
                                est = "";
                            }
                            if (cursor.getString(2) == null) {
                                nomeq = "";
                            }

                            if (cursor.getString(3) == null) {
                                vend = "";
                            }

                            if (cursor.getString(4) == null) {
                                gru = "";
                            }

                            if (cursor.getString(5) == null) {
                                dsc = "";
                            }

                            if (cursor.getString(6) == null) {
                                acr = "";
                            }  if (cursor.getString(7) == null) {
                                idlocal = "";
                            }
                            // This catches the word null stored as text. A SQL NULL was already
                            // turned into "" above, so it stays empty rather than becoming "0.00".
                            if(vend.equals("null")){
                                vend="0.00";
                            }
                            if(dsc.equals("null")){
                                dsc="0.00";
                            }
                            if(acr.equals("null")){
                                acr="0.00";
                            }
                            str = str + cod + ";" + est + ";" + nomeq + ";" + vend + ";" + gru + ";" + dsc
                                    + ";" + acr + ";" + idlocal + ";";


                        }

                        cursor.close();

                    }
                }

                databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

finally{
  if (databaseSRC != null) databaseSRC.close();

        }
        if (databaseSRC != null) databaseSRC.close();
        return str;




    }


    /**
     * Returns the products of one subgrupo ordered by nome, four fields each: codigo, nome, an
     * image flag and AUTOCODIGO. An empty subgrup returns "" without opening the database.
     */
    public String  LOADITENSGRUPO(String subgrup){
        String str="";
        String cmd="";
        if(subgrup!="" && subgrup.length()>0){
            cmd="select codigo,nome,imagem,AUTOCODIGO from CADASTROPRODUTO where subgrupo=? order by nome";
        }else{
            return "";
        }

        String myPath = DB_PATH + DB_NAME;




        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, new String[]{subgrup});


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {



                    while (cursor.moveToNext()) {
                        String cod = cursor.getString(0);
                        String nomeq = cursor.getString(1);
                        // "1" when the product has an image, "0" otherwise
                        String gru = "0";
                        // The blob is read only to test it for null; its bytes never reach the
                        // result.
                        if(cursor.getBlob(2)!=null){
                            gru="1";
                        }
                        str = str + cod + ";" + nomeq + ";" + gru + ";" + cursor.getString(3) + ";";


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            if (databaseSRC != null) databaseSRC.close();

        }
        if (databaseSRC != null) databaseSRC.close();
        return str;




    }


    /**
     * Lists cartoes rows as nome;indice; pairs: all rows when id is "", otherwise the row with
     * that indice. "".equals is used, so any empty string lists everything.
     */
    public String  LOADFORMAS(String id){


        String str="";
        String cmd="";

        String[] args=null;

        if(!"".equals(id)){
            cmd="select nome,indice from cartoes where indice=?";
            args=new String[]{id};
        }else{
            cmd="select nome,indice from cartoes";
        }


        String myPath = DB_PATH + DB_NAME;


        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, args);


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        String sgru = cursor.getString(0);
                        String indi = cursor.getString(1);



                        str = str + sgru + ";" + indi + ";";


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            if (databaseSRC != null) databaseSRC.close();

        }
        if (databaseSRC != null) databaseSRC.close();
        return str;




    }


    /**
     * Lists gruposprodutos rows as subgrupo;indice; pairs: with "" only rows whose grupo is the
     * literal 'GRUPO', otherwise the row with that indice.
     */
    public String  LOADGRUPOS(String indi){


        String str="";
        String cmd="";

        String[] args=null;

        if(!"".equals(indi)){
            cmd="select subgrupo,indice from gruposprodutos where indice=?";
            args=new String[]{indi};
        }else{
            cmd="select subgrupo,indice from gruposprodutos where grupo='GRUPO'";
        }


        String myPath = DB_PATH + DB_NAME;


        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, args);


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        String sgru = cursor.getString(0);
                        String indic = cursor.getString(1);



                        str = str + sgru + ";" + indic + ";";


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            if (databaseSRC != null) databaseSRC.close();

        }
        if (databaseSRC != null) databaseSRC.close();
        return str;




    }

    /**
     * Returns each distinct CADASTROPRODUTO grupo once, in ascending order, as "a;b;".
     */
    public String  LOADGRUPOSTOUCH(String grupo){

        String myPath = DB_PATH + DB_NAME;
        SQLiteDatabase databaseSRC = null;
        String str="";
        String cmd="select grupo from cadastroproduto order by grupo asc";


        try {
            databaseSRC = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, null);


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        String sgru = cursor.getString(0);
                       // Wrapping both sides in ';' matches whole fields. With str "BEBIDAS;",
                       // ";BEBIDAS;" is found but ";BEBIDA;" is not, so a name that is a prefix of
                       // another is still added. A null grupo is added once, as the text null.
                       if(!(";"+str).contains(";"+sgru+";")) {
                           str = str + sgru + ";";
                       }


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            if (databaseSRC != null) databaseSRC.close();

        }
        if (databaseSRC != null) databaseSRC.close();
        return str;




    }


    /**
     * Returns client rows as 13 fields: nome, endereco, numero, cidade, estado, bairro, cep, cpf,
     * rg, matriz, telefone, indice, indiceweb. The last filter set wins: a non-empty pesquisa is
     * an indice, a non-empty telefone replaces it, and a pesquisa containing "select " replaces
     * both. Both arguments must be non-null, and null columns come out as the text null.
     */
    public String  LOADCLIENTES(String pesquisa,String telefone){
        String str="";
        String aux="";
        String cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,indiceweb from CLIENTESNOVO order by nome";
        String[] args=null;

        // a full select statement passed in is run as it is
        if(pesquisa.indexOf("select ")>=0){
            aux="ok";
        }else{
            aux="";
        }
        // Example: pesquisa "7" with telefone "" selects indice 7; pesquisa "7" with telefone "x"
        // selects by telefone instead.
        if(!pesquisa.isEmpty()){
            cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,indiceweb from CLIENTESNOVO where indice=?";
            args=new String[]{pesquisa};
        }

        if(!telefone.isEmpty()){
            cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,indiceweb from CLIENTESNOVO where telefone=?";
            args=new String[]{telefone};
        }

        if(aux.equals("ok")){
            cmd=pesquisa;
            args=null;
        }



        String myPath = DB_PATH + DB_NAME;




        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, args);


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    while (cursor.moveToNext()) {
                        String n1 = cursor.getString(0);
                        String n2 = cursor.getString(1);
                        String n3 = cursor.getString(2);
                        String n4 = cursor.getString(3);
                        String n5 = cursor.getString(4);
                        String n6 = cursor.getString(5);
                        String n7 = cursor.getString(6);
                        String n8 = cursor.getString(7);
                        String n9 = cursor.getString(8);
                        String n10 = cursor.getString(9);
                        String n11 = cursor.getString(10);
                        String n12 = cursor.getString(11);
                        String n13 = cursor.getString(12);

                        str = str + n1 + ";" + n2 + ";" + n3 + ";" + n4 + ";" + n5 + ";" + n6
                                + ";" + n7 + ";" + n8 + ";" + n9 + ";" + n10 + ";" + n11 + ";" + n12 + ";" + n13 + ";";


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            if (databaseSRC != null) databaseSRC.close();

        }
        if (databaseSRC != null) databaseSRC.close();
        return str;




    }




    /**
     * Same selection rules as LOADCLIENTES with 18 fields: z2, z3, datanasc, obs and email come
     * before indiceweb, and nulls are empty. A telefone containing "CPF:" searches cpf after the
     * marker is removed: "CPF:12345" matches cpf '12345'.
     */
    public String  LOADCLIENTESv2(String pesquisa,String telefone){
        String str="";
        String aux="";
        String cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,z2,z3,datanasc,obs,email,indiceweb from CLIENTESNOVO order by nome";
        String[] args=null;

        // a full select statement passed in is run as it is
        if(pesquisa.indexOf("select ")>=0){
            aux="ok";
        }else{
            aux="";
        }
        if(!pesquisa.isEmpty()){
            cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,z2,z3,datanasc,obs,email,indiceweb from CLIENTESNOVO where indice=?";
            args=new String[]{pesquisa};
        }

        if(!telefone.isEmpty()){
            cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,z2,z3,datanasc,obs,email,indiceweb from CLIENTESNOVO where telefone=?";
            args=new String[]{telefone};
        }

       // This runs after the telefone branch and overrides it; only a passed select statement
       // comes later.
       if(telefone.indexOf("CPF:")!= -1){
         cmd="select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,z2,z3,datanasc,obs,email,indiceweb from CLIENTESNOVO where cpf=?";
         args=new String[]{telefone.replace("CPF:","")};
        }

        if(aux.equals("ok")){
            cmd=pesquisa;
            args=null;
        }

        String myPath = DB_PATH + DB_NAME;




        SQLiteDatabase databaseSRC = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            Cursor cursor = databaseSRC.rawQuery(cmd, args);


            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    str = "";

                    while (cursor.moveToNext()) {
                        String n1 = cursor.getString(0);
                        String n2 = cursor.getString(1);
                        String n3 = cursor.getString(2);
                        String n4 = cursor.getString(3);
                        String n5 = cursor.getString(4);
                        String n6 = cursor.getString(5);
                        String n7 = cursor.getString(6);
                        String n8 = cursor.getString(7);
                        String n9 = cursor.getString(8);
                        String n10 = cursor.getString(9);
                        String n11 = cursor.getString(10);
                        String n12 = cursor.getString(11);
                        String n13 = cursor.getString(12);
                        String n14 = cursor.getString(13);
                        String n15 = cursor.getString(14);
                        String n16 = cursor.getString(15);
                        String n17 = cursor.getString(16);
                        String n18 = cursor.getString(17);
                        if(n1 == null){ n1=""; }
                        if(n2 == null){ n2=""; }
                        if(n3 == null){ n3=""; }
                        if(n4 == null){ n4=""; }
                        if(n5 == null){ n5=""; }
                        if(n6 == null){ n6=""; }
                        if(n7 == null){ n7=""; }
                        if(n8 == null){ n8=""; }
                        if(n9 == null){ n9=""; }
                        if(n10 == null){ n10=""; }
                        if(n11 == null){ n11=""; }
                        if(n12 == null){ n12=""; }
                        if(n13 == null){ n13=""; }
                        if(n18 == null){ n18=""; }
                        if(n14 == null){
                            n14="";
                        }
                        if(n15 == null){
                            n15="";
                        }
                        if(n16 == null){
                            n16="";
                        }
                        if(n17 == null){
                            n17="";
                        }
                        // Every null was turned into "" above, so each row has exactly 18 fields.
                        str = str + n1 + ";" + n2 + ";" + n3 + ";" + n4 + ";" + n5 + ";" + n6
                                + ";" + n7 + ";" + n8 + ";" + n9 + ";" + n10 + ";" + n11 + ";" + n12 + ";" + n13 + ";" + n14 + ";"+ n15 + ";"+ n16 + ";"+ n17 + ";"+ n18 + ";";


                    }

                    cursor.close();

                }
            }

            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{
            if (databaseSRC != null) databaseSRC.close();

        }
        if (databaseSRC != null) databaseSRC.close();
        return str;




    }


    /**
     * Returns the OUTRO values of every NUMERACAO row with this tipo, joined with no separator.
     * Null or empty tipo, no rows or an error give "". With one row this is just that value;
     * EXECODBCSYNC reads its SINCRONIZACAO switch this way.
     */
    public String  GETNUMEROIP(String tipo){

        String myPath = DB_PATH + DB_NAME;
        SQLiteDatabase databaseSRC = null;
        String str="";
        String cmd;
        if(tipo==null){
            return "";
        }
        if(tipo.isEmpty()){
            return "";
        }

        cmd="select OUTRO from NUMERACAO where tipo=?";


        Cursor cursor = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            cursor = databaseSRC.rawQuery(cmd, new String[]{tipo});

            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    str = "";

                    while (cursor.moveToNext()) {
                        String sgru = cursor.getString(0);
                        str = str + sgru;

                    }

                    cursor.close();

                }else{
                    str="";
                }

            }else{
                str="";
            }



            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL GETNUMERIP:"+e.getMessage());}

        finally{

            if (databaseSRC != null) databaseSRC.close();
            if(cursor!=null){
                cursor.close();
            }

        }
        if (databaseSRC != null) databaseSRC.close();
        if(cursor!=null){
            cursor.close();
        }

        if(str.isEmpty() || str==null){
            return "";
        }else{
            return str;
        }

    }


    /**
     * Lists each distinct mesa in mesasativas once, in the order first seen, as "a;b;"; a null
     * mesa appears as an empty field.
     */
    public String  LOADMESADMX(){

        String myPath = DB_PATH + DB_NAME;
        SQLiteDatabase databaseSRC = null;
        String str="";
        String cmd;
        cmd="select mesa from mesasativas";


        Cursor cursor = null;
        try {
            databaseSRC = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);



            Log.i("SQL",cmd);

            cursor = databaseSRC.rawQuery(cmd, null);

            if (cursor.getCount()>0) {


                if (cursor.getCount() > 0) {

                    str = "";

                    while (cursor.moveToNext()) {

                        String sgru = cursor.getString(0);
                        if(cursor.getString(0)==null){
                            sgru="";
                        }
                        // sgru carries its trailing ';' from here on, so the search below compares
                        // whole fields. With str "12;", ";1;" is not found in ";12;", so table 1
                        // is still added.
                        sgru = sgru+";";
                        Log.e("DATABASE CARREGUEI:",sgru);
                        // each table is listed only once, compared as a whole field
                        if((";"+str).indexOf(";"+sgru)==-1){
                            Log.e("DATABASE CARREGUEI2:",sgru);
                            str = str + sgru;
                        }



                    }

                    cursor.close();

                }

            }

            Log.e("finalres","->"+str);


            databaseSRC.close();


        } catch (SQLiteException e) { Log.i("SQL","ERRO FATAL");}

        finally{

            if (databaseSRC != null) databaseSRC.close();

        }
        if (databaseSRC != null) databaseSRC.close();
        return str;




    }


    
    /**
     * Static ';' splitter usable without an instance. It returns the pieces before each ';' in
     * order, keeps empty pieces between delimiters, drops text after the last ';', and returns
     * null for an empty string. Example: "a;;b;c" gives [a, "", b]. texto must not be null.
     */
    public static ArrayList<String> RECORTARPUBLIC(String texto)
    {
    	ArrayList<String> retorno;
    	retorno = null;
    	int a,b;
    	
    	String resto="";
    	
    	if(texto.length()>0)
    	{
    		retorno = new ArrayList<String>();
    		
    		a=texto.length();
	    	b=0;
	    	
	    	resto = texto;
	    	
	    	while(b<a)
	    	{
	    		int pega = resto.indexOf(";");
	    		if(pega==-1){break;}
	    		
	    		retorno.add(resto.substring(0,pega));
	    		
	    		// Only the remainder is rescanned; b stays 0 and a tracks the remaining length, so
	    		// the loop ends when nothing is left or no ';' remains.
	    		resto = resto.substring(pega+1);
	    		a=resto.length();
	    		b=0;
	    	}
    	}
		return retorno;
    }
    
    /**
     * Same rules with '|' as the delimiter, such as the '|' that LOADDASH2NV writes inside its
     * last field.
     */
    public static ArrayList<String> RECORTARPIPE(String texto)
    {
    	ArrayList<String> retorno;
    	retorno = null;
    	int a,b;
    	
    	String resto="";
    	
    	if(texto.length()>0)
    	{
    		retorno = new ArrayList<String>();
    		
    		a=texto.length();
	    	b=0;
	    	
	    	resto = texto;
	    	
	    	while(b<a)
	    	{
	    		int pega = resto.indexOf("|");
	    		if(pega==-1){break;}
	    		
	    		retorno.add(resto.substring(0,pega));
	    		
	    		resto = resto.substring(pega+1);
	    		a=resto.length();
	    		b=0;
	    	}
    	}
		return retorno;
    }
    
    /**
     * Same rules, splitting on a single backslash character, written "\\" in Java source.
     */
    public static ArrayList<String> RECORTARBARRA(String texto)
    {
    	ArrayList<String> retorno;
    	retorno = null;
    	int a,b;
    	
    	String resto="";
    	
    	if(texto.length()>0)
    	{
    		retorno = new ArrayList<String>();
    		
    		a=texto.length();
	    	b=0;
	    	
	    	resto = texto;
	    	
	    	while(b<a)
	    	{
	    		int pega = resto.indexOf("\\");
	    		if(pega==-1){break;}
	    		
	    		retorno.add(resto.substring(0,pega));
	    		
	    		resto = resto.substring(pega+1);
	    		a=resto.length();
	    		b=0;
	    	}
    	}
		return retorno;
    }
    
    /**
     * Same rules with '^', printing each piece and its position as it goes.
     */
    public static ArrayList<String> RECORTARCHAPEU(String texto)
    {
    	ArrayList<String> retorno;
    	retorno = null;
    	int a,b,c;
    	
    	String resto="";
    	
    	if(texto.length()>0)
    	{
    		retorno = new ArrayList<String>();
    		
    		a=texto.length();
	    	b=0;
	    	c=0;
	    	
	    	resto = texto;
	    	
	    	while(b<a)
	    	{
	    		int pega = resto.indexOf("^");
	    		if(pega==-1){break;}
	    		
	    		String campo = resto.substring(0,pega);
	    		retorno.add(campo);
	    		System.out.println("AQUI-"+c+":"+campo);
	    		c++;
	    		
	    		resto = resto.substring(pega+1);
	    		a=resto.length();
	    		b=0;
	    	}
    	}
		return retorno;
    }
    
    /**
     * Returns j1 of the three NF rows with the highest indice, newest first, as "a;b;c;"; fewer
     * rows give fewer fields, and a null j1 is empty.
     */
    public String GETNFCES()
	{
		String dados = "";
		int a;
		Cursor c;
		
		SQLiteDatabase db_controle = null;
		int ver_status_numero = 3;
		String sql = "select j1 from NF order by indice desc";
		
		String dbpath = DB_PATH+DB_NAME;
		
		try
		{
			db_controle = SQLiteDatabase.openDatabase(dbpath,null,SQLiteDatabase.OPEN_READWRITE);
			
			Log.i("SQL", sql);
			
			c = db_controle.rawQuery(sql, null);
			
			if(c.getCount()>0)
			{
				a=0;
				dados = "";
				
				while((c.moveToNext()))
		 		{	
					String enn = c.getString(0);
					if(c.getString(0)==null)
					{
						enn = "";
					}
					
					dados = dados + enn + ";";
					
					a++;
					// Stops once ver_status_numero values have been added; changing that local
					// changes the list length.
					if(a<ver_status_numero){continue;}
		 			else{break;}
		 		}
	 		 		
				c.close();
			}
			db_controle.close();
		}
		catch(SQLiteException erro)
		{
			Log.i("SQL", "ERRO FATAL");
		}
		finally
		{
			if (db_controle != null) db_controle.close();
		}
		if (db_controle != null) db_controle.close();
		
		return dados;
	}
    
    /**
     * Scans NF from the highest indice down and returns j1;indice; pairs for rows whose j1 is one
     * of the four codes tested innermost, at most 100 pairs. None of the codes excluded by the
     * outer tests is among those four, so the innermost test alone decides what is kept.
     */
    public String GETNFCESPROBLEMA()
	{
		String dados = "";
		int a;
		Cursor c;
		
		SQLiteDatabase db_controle = null;
		int ver_status_numero = 100;
		String sql = "select j1,indice from NF order by indice desc";
		
		String dbpath = DB_PATH+DB_NAME;
		
		try
		{
			db_controle = SQLiteDatabase.openDatabase(dbpath,null,SQLiteDatabase.OPEN_READWRITE);
			
			Log.i("SQL", sql);
			
			c = db_controle.rawQuery(sql, null);
			
			if(c.getCount()>0)
			{
				a=0;
				dados = "";
				
				while((c.moveToNext()))
		 		{	
					String enn = c.getString(0);
					String fff = c.getString(1);
					if(c.getString(0)==null)
					{
						enn = "";
					}
					if(c.getString(1)==null)
					{
						fff = "";
					}
					
					if(!enn.equals("100"))
					{
						if(!enn.equals("101"))
						{
							if(!enn.equals("102"))
							{
								if(!enn.equals("110"))
								{
									if(!enn.equals("135"))
									{
										if(!enn.equals("150"))
										{
											if(!enn.equals("151"))
											{
												if(!enn.equals("1000"))
												{
													if(!enn.equals("128"))
													{
														// Only these status codes are collected
														if(enn.equals("104") || enn.equals("105") || enn.equals("204") || enn.equals("539"))
														{
															dados = dados + enn + ";" + fff + ";";
															a++;
															// a counts kept pairs only, so rows that fail the
															// tests don't use up the limit.
															if(a<ver_status_numero){continue;}
												 			else{break;}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
		 		}
	 		 		
				c.close();
			}
			db_controle.close();
		}
		catch(SQLiteException erro)
		{
			Log.i("SQL", "ERRO FATAL");
		}
		finally
		{
			if (db_controle != null) db_controle.close();
		}
		if (db_controle != null) db_controle.close();
		
		return dados;
	}
    
    /**
     * Lists NF rows as nine fields: a1, a3 as a cleaned date, i1, j1, g11, g17, b12, g19 and
     * indice. A non-empty sparam matches a1 by prefix through LIKE, where '%' or '_' inside sparam
     * also act as wildcards. An empty sparam lists every row, highest indice first. At most 300
     * rows are returned, and sparam must not be null.
     */
    public String LOADNFCE(String sparam)
	{
		String dados = "";
		String temp = "";
		int a;
		Cursor c;
		String sql = "select a1,a3,i1,j1,g11,g17,b12,g19,indice from NF where a1 like ?";
		String[] args = new String[]{sparam+"%"};
		
		if(sparam.isEmpty()==true){sql = "select a1,a3,i1,j1,g11,g17,b12,g19,indice from NF order by indice desc"; args = null;}
		
		SQLiteDatabase db_controle = null;
		
		String dbpath = DB_PATH+DB_NAME;
		
		try
		{
			db_controle = SQLiteDatabase.openDatabase(dbpath,null,SQLiteDatabase.OPEN_READWRITE);
			
			Log.i("SQL", sql);
			
			c = db_controle.rawQuery(sql, args);
			
			if(c.getCount()>0)
			{
				a=0;
				dados = "";
				
				while((c.moveToNext()))
		 		{	
					String a1 = c.getString(0);
					String a3 = c.getString(1);
					String i1 = c.getString(2);
					String j1 = c.getString(3);
					String g11 = c.getString(4);
					String g17 = c.getString(5);
					String b12 = c.getString(6);
					String g19 = c.getString(7);
					String cc = c.getString(8);
					
					if(c.getString(0)==null)
					{
						a1 = "";
					}
					
					if(c.getString(1)==null)
					{
						a3 = "";
					}
					
					if(c.getString(2)==null)
					{
						i1 = "";
					}
					
					if(c.getString(3)==null)
					{
						j1 = "";
					}
					
					if(c.getString(4)==null)
					{
						g11 = "";
					}
					
					if(c.getString(5)==null)
					{
						g17 = "";
					}
					
					if(c.getString(6)==null)
					{
						b12 = "";
					}
					
					if(c.getString(7)==null)
					{
						g19 = "";
					}
					
					if(c.getString(8)==null)
					{
						cc = "";
					}
					
					// Turns an ISO timestamp into the stored form: "yyyy-MM-ddTHH:mm:ss-03:00"
					// loses its T and offset and becomes "yyyy-MM-dd HH:mm:ss". Only the two
					// listed offsets are removed, and every 'T' in the text is replaced, not just
					// the separator.
					temp = a3.replace("T"," ");
					temp = temp.replace("-03:00","");
					temp = temp.replace("-02:00","");
					
					dados = dados + a1 + ";" + temp + ";" + i1 + ";" + j1 + ";" + g11 + ";"  + g17 + ";" + b12 + ";" + g19 + ";" + cc + ";";
					
					a++;
					// Stops after the 300th row. The prefix query has no ORDER BY, so those are
					// the first 300 rows in whatever order SQLite returns them.
					if(a<300){continue;}
		 			else{break;}
		 		}
	 		 		
				c.close();
			}
			db_controle.close();
		}
		catch(SQLiteException erro)
		{
			Log.i("SQL", "ERRO FATAL");
		}
		finally
		{
			if (db_controle != null) db_controle.close();
		}
		if (db_controle != null) db_controle.close();
		
		return dados;
	}
    
/**
 * Same nine fields and date cleaning as LOADNFCE, without the 300-row limit.
 */
public String LOADNFCEALL(String sparam)
{
	String dados = "";
	String temp;
	Cursor c;
	String sql = "select a1,a3,i1,j1,g11,g17,b12,g19,indice from NF where a1 like ?";
	String[] args = new String[]{sparam+"%"};
	
	if(sparam.isEmpty()==true){sql = "select a1,a3,i1,j1,g11,g17,b12,g19,indice from NF order by indice desc"; args = null;}
	
	SQLiteDatabase db_controle = null;
	
	String dbpath = DB_PATH+DB_NAME;
	
	try
	{
		db_controle = SQLiteDatabase.openDatabase(dbpath,null,SQLiteDatabase.OPEN_READWRITE);
		
		Log.i("SQL", sql);
		
		c = db_controle.rawQuery(sql, args);
		
		if(c.getCount()>0)
		{
			dados = "";
			
			while((c.moveToNext()))
			{	
				String a1 = c.getString(0);
				String a3 = c.getString(1);
				String i1 = c.getString(2);
				String j1 = c.getString(3);
				String g11 = c.getString(4);
				String g17 = c.getString(5);
				String b12 = c.getString(6);
				String g19 = c.getString(7);
				String cc = c.getString(8);
				
				
				if(c.getString(0)==null)
				{
					a1 = "";
				}
				
				if(c.getString(1)==null)
				{
					a3 = "";
				}
				
				if(c.getString(2)==null)
				{
					i1 = "";
				}
				
				if(c.getString(3)==null)
				{
					j1 = "";
				}
				
				if(c.getString(4)==null)
				{
					g11 = "";
				}
				
				if(c.getString(5)==null)
				{
					g17 = "";
				}
				
				if(c.getString(6)==null)
				{
					b12 = "";
				}
				
				if(c.getString(7)==null)
				{
					g19 = "";
				}
				
				if(c.getString(8)==null)
				{
					cc = "";
				}
				
				temp = a3.replace("T"," ");
				temp = temp.replace("-03:00","");
				temp = temp.replace("-02:00","");
				
				dados = dados + a1 + ";" + temp + ";" + i1 + ";" + j1 + ";" + g11 + ";"  + g17 + ";" + b12 + ";" + g19 + ";" + cc + ";";
			}
			
			c.close();
		}
		db_controle.close();
	}
	catch(SQLiteException erro)
	{
		Log.i("SQL", "ERRO FATAL");
	}
	finally
	{
		if (db_controle != null) db_controle.close();
	}
	if (db_controle != null) db_controle.close();
	
	return dados;
}

    
/**
 * Lists open PEDIDOVENDA rows (a6 'ABERTA') dated today or later, highest indice first, at most
 * 100, as nine fields: nomeorcamento, cleaned data, a4, a1, a2, a3, a5, matriz, indice. The local
 * variable names are reused from LOADNFCE and don't match these columns.
 */
public String LOADTROCA(String sparam)
{
	String dados = "";
	String temp;
	int a;
	Cursor c;
	// Today as yyyy-MM-dd in the device's time zone. Compared as text, today's stored "yyyy-MM-dd
	// HH:mm:ss" is longer than this prefix and sorts after it, so all of today passes data>=.
	String data_atual = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	String sql = "select nomeorcamento,data,a4,a1,a2,a3,a5,matriz,indice from PEDIDOVENDA where a6='ABERTA' and data>='"+data_atual+"' order by indice desc";
	
	SQLiteDatabase db_controle = null;
	
	String dbpath = DB_PATH+DB_NAME;
	
	try
	{
		db_controle = SQLiteDatabase.openDatabase(dbpath,null,SQLiteDatabase.OPEN_READWRITE);
		
		Log.i("SQL", sql);
		
		c = db_controle.rawQuery(sql, null);
		
		if(c.getCount()>0)
		{
			a=0;
			dados = "";
			
			while((c.moveToNext()))
			{	
				String a1 = c.getString(0);
				String a3 = c.getString(1);
				String i1 = c.getString(2);
				String j1 = c.getString(3);
				String g11 = c.getString(4);
				String g17 = c.getString(5);
				String b12 = c.getString(6);
				String g19 = c.getString(7);
				String cc = c.getString(8);
				
				
				if(c.getString(0)==null)
				{
					a1 = "";
				}
				
				if(c.getString(1)==null)
				{
					a3 = "";
				}
				
				if(c.getString(2)==null)
				{
					i1 = "";
				}
				
				if(c.getString(3)==null)
				{
					j1 = "";
				}
				
				if(c.getString(4)==null)
				{
					g11 = "";
				}
				
				if(c.getString(5)==null)
				{
					g17 = "";
				}
				
				if(c.getString(6)==null)
				{
					b12 = "";
				}
				
				if(c.getString(7)==null)
				{
					g19 = "";
				}
				
				if(c.getString(8)==null)
				{
					cc = "";
				}
				
				// Same cleanup as LOADNFCE, applied to the data column.
				temp = a3.replace("T"," ");
				temp = temp.replace("-03:00","");
				temp = temp.replace("-02:00","");
				
				dados = dados + a1 + ";" + temp + ";" + i1 + ";" + j1 + ";" + g11 + ";"  + g17 + ";" + b12 + ";" + g19 + ";" + cc + ";";
				
				a++;
				if(a<100){continue;}
				else{break;}
			}
			
			c.close();
		}
		db_controle.close();
	}
	catch(SQLiteException erro)
	{
		Log.i("SQL", "ERRO FATAL");
	}
	finally
	{
		if (db_controle != null) db_controle.close();
	}
	if (db_controle != null) db_controle.close();
	
	return dados;
}




    /**
     * Lists vendasmovimento rows whose impressao is exactly "Desativado", nine fields each:
     * codigovenda, cleaned data, cpf, cartao, enviouemail, parcela, valorrecebido, impressao,
     * indice. A non-empty queryinicio matches codigovenda by prefix; an empty one scans all rows,
     * highest indice first.
     */
    public String LOADVENDAS(String queryinicio){
        String querystart="";
        String[] parametros=null;
        if(queryinicio.isEmpty()==false){
            querystart="select codigovenda,data,cpf,cartao,enviouemail,parcela,valorrecebido,impressao,indice from vendasmovimento where codigovenda like ?";
            parametros=new String[]{queryinicio+"%"};
        }else{
            querystart="select codigovenda,data,cpf,cartao,enviouemail,parcela,valorrecebido,impressao,indice from vendasmovimento order by indice desc";
        }
        SQLiteDatabase db = null;
        String retornalist = "";
        try {
            String myPath = DB_PATH + DB_NAME;
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",querystart);
            Cursor cc = db.rawQuery(querystart, parametros);
            if (cc.getCount() > 0) {
                int controledescarga=0;
                while (cc.moveToNext()) {
                    String codigovenda=cc.getString(0);
                    String data=cc.getString(1);
                    String cpf=cc.getString(2);
                    String cartao=cc.getString(3);
                    String enviouemail=cc.getString(4);
                    String parcela=cc.getString(5);
                    String valorrecebido=cc.getString(6);
                    String impressao=cc.getString(7);
                    String indice=cc.getString(8);
                    if(cc.getString(0)==null){codigovenda="";}
                    if(cc.getString(1)==null){data="";}
                    if(cc.getString(2)==null){cpf="";}
                    if(cc.getString(3)==null){cartao="";}
                    if(cc.getString(4)==null){enviouemail="";}
                    if(cc.getString(5)==null){parcela="";}
                    if(cc.getString(6)==null){valorrecebido="";}
                    if(cc.getString(7)==null){impressao="";}
                    if(cc.getString(8)==null){indice="";}
                    // Same timestamp cleanup as LOADNFCE: the T becomes a space and the -03:00 or
                    // -02:00 offset is dropped.
                    data=data.replace("T", " ");
                    data=data.replace("-03:00", "");
                    data=data.replace("-02:00","");
                    if(impressao.equals("Desativado")) {
                        String celula = codigovenda + ";" + data + ";" + cpf + ";" + cartao + ";" + enviouemail + ";" + parcela + ";" + valorrecebido + ";" + impressao + ";" + indice + ";";
                        retornalist+=celula;
                        controledescarga++;
                    }
                    // The limit counts kept rows only, so the scan may read well past 100 rows to
                    // find them.
                    if(controledescarga>=100){break;}
                }
                cc.close();
            }
            db.close();
        }catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (db != null) db.close();
        }
        if (db != null) db.close();
        return retornalist;
    }


    /**
     * Pairs descontoaplicado;codigovenda; for sales dated between datai and dataf inclusive,
     * compared as text, so callers add the times to bare days themselves.
     */
    public String LOADVENDASDESCONTOS(String datai,String dataf){
        String querystart="select descontoaplicado,codigovenda from vendasmovimento where data>=? and data<=? order by indice desc";
        String[] parametros=new String[]{datai,dataf};
        SQLiteDatabase db = null;
        String retornalist = "";
        try {
            String myPath = DB_PATH + DB_NAME;
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",querystart);
            Cursor cc = db.rawQuery(querystart, parametros);
            if (cc.getCount() > 0) {
                while (cc.moveToNext()) {
                    String descontoaplicado=cc.getString(0);
                    String codigovenda=cc.getString(1);
                    if(cc.getString(0)==null){descontoaplicado="";}
                    if(cc.getString(1)==null){codigovenda="";}
                    // Only the exact text "0" is left out; "0.00" and an empty value, including a
                    // former null, are kept.
                    if(descontoaplicado.equals("0")==false) {
                        String celula = descontoaplicado + ";" + codigovenda + ";";
                        retornalist+=celula;
                    }
                }
                cc.close();
            }
            db.close();
        }catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (db != null) db.close();
        }
        if (db != null) db.close();
        return retornalist;
    }

    /**
     * Pairs a4;indice; for closed PEDIDOVENDA rows (a6 'FECHADO') carrying the fixed g7 marker
     * between di and df, highest indice first; the bounds are used as given.
     */
    public String LOADCONTRAVALES(String di,String df){
        String querystart="select a4,indice from PEDIDOVENDA where data>=? and data<=? and g7='CONTRAVALE' and a6='FECHADO' order by indice desc";
        String[] parametros=new String[]{di,df};
        SQLiteDatabase db = null;
        String retornalist = "";
        try {
            String myPath = DB_PATH + DB_NAME;
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",querystart);
            Cursor cc = db.rawQuery(querystart, parametros);
            if (cc.getCount() > 0) {
                while (cc.moveToNext()) {
                    String descontoaplicado=cc.getString(0);
                    String codigovenda=cc.getString(1);
                    if(cc.getString(0)==null){descontoaplicado="";}
                    if(cc.getString(1)==null){codigovenda="";}
                    String celula = descontoaplicado+";"+codigovenda+";";
                    retornalist+=celula;

                }
                cc.close();
            }
            db.close();
        }catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (db != null) db.close();
        }
        if (db != null) db.close();
        return retornalist;
    }


    /**
     * Per-sale payment breakdown for rows with status 100 in the range, eight fields per sale:
     * valortotalreal, descontoaplicado, emdinheiro, emcheque, emcartao, emredeshop, emticket,
     * totalgeral. Null or empty values become "0". Only datai is checked for a time part, so both
     * bounds must be in the same form.
     */
    public String LOADDASH(String datai, String dataf){

        String pesquisadatai="select valortotalreal,descontoaplicado,emdinheiro,emcheque,emcartao,emredeshop,emticket,totalgeral from vendasmovimento where status=100 and data>=? and data<=?";
        String[] parametros=new String[]{datai,dataf};
        if(datai.indexOf(":")==-1){
            // Bare days are widened to whole days: datai D1 and dataf D2 become "D1 00:00:00" and
            // "D2 23:59:59", matching the yyyy-MM-dd HH:mm:ss text stored in data.
            parametros=new String[]{datai+" 00:00:00",dataf+" 23:59:59"};
        }

        SQLiteDatabase db = null;
        String retornalist = "";
        try {
            String myPath = DB_PATH + DB_NAME;
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",pesquisadatai);
            Cursor cc = db.rawQuery(pesquisadatai, parametros);
            if (cc.getCount() > 0) {
                while (cc.moveToNext()) {
                    String valortotalreal=cc.getString(0);
                    String descontoaplicado=cc.getString(1);
                    String emdinheiro=cc.getString(2);
                    String emcheque=cc.getString(3);
                    String emcartao=cc.getString(4);
                    String emredeshop=cc.getString(5);
                    String emticket=cc.getString(6);
                    String totalgeral=cc.getString(7);

                    if(cc.getString(0)==null){valortotalreal="0";}
                    if(cc.getString(1)==null){descontoaplicado="0";}
                    if(cc.getString(2)==null){emdinheiro="0";}
                    if(cc.getString(3)==null){emcheque="0";}
                    if(cc.getString(4)==null){emcartao="0";}
                    if(cc.getString(5)==null){emredeshop="0";}
                    if(cc.getString(6)==null){emticket="0";}
                    if(cc.getString(7)==null){totalgeral="0";}

                    if(valortotalreal.isEmpty()){valortotalreal="0";}
                    if(descontoaplicado.isEmpty()){descontoaplicado="0";}
                    if(emdinheiro.isEmpty()){emdinheiro="0";}
                    if(emcheque.isEmpty()){emcheque="0";}
                    if(emcartao.isEmpty()){emcartao="0";}
                    if(emredeshop.isEmpty()){emredeshop="0";}
                    if(emticket.isEmpty()){emticket="0";}
                    if(totalgeral.isEmpty()){totalgeral="0";}

                    String celula = valortotalreal+";"+descontoaplicado+";"+emdinheiro+";"+emcheque+";"+emcartao+";"+emredeshop+";"+emticket+";"+totalgeral+";";
                    retornalist+=celula;
                }
                cc.close();
            }
            db.close();
        }catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (db != null) db.close();
        }
        if (db != null) db.close();
        return retornalist;
    }

    /**
     * Returns "count;total;" for status-100 sales in the range: the number of rows and the sum of
     * totalgeral formatted by FORMATAMOEDA. Example: totals "10,50" and "4.5" become 10.5 and 4.5;
     * the sum 15.0 is formatted as pt-BR currency without the symbol. The result is "2;" then
     * "15,00", preceded by whatever spacing the formatter put after the symbol.
     */
    public String LOADDASHTOTAIS(String datai,String dataf){
        String pesquisadatai="select totalgeral from vendasmovimento where status=100 and data>=? and data<=?";
        String[] parametros;
        if(datai.indexOf(":")==-1){
            parametros=new String[]{datai+" 00:00:00",dataf+" 23:59:59"};
        }
        else
        {
            parametros=new String[]{datai,dataf};
        }
        SQLiteDatabase db = null;
        String retornalist = "";
        int totalvendas=0;
        double totalfinanceiro=0;
        try {
            String myPath = DB_PATH + DB_NAME;
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",pesquisadatai);
            Cursor cc = db.rawQuery(pesquisadatai, parametros);
            if (cc.getCount() > 0) {
                totalvendas=cc.getCount();
                while (cc.moveToNext()) {
                    String totalgeral=cc.getString(0);
                    if(cc.getString(0)==null){totalgeral="0";}
                    // A decimal comma becomes a dot before parsing; text that still doesn't parse
                    // counts as 0 inside CONVERTERPARADOUBLE.
                    totalgeral=totalgeral.replace(",",".");
                    Log.e("ft",totalgeral);
                    totalfinanceiro=totalfinanceiro+CONVERTERPARADOUBLE(totalgeral);
                }
                cc.close();
            }
            db.close();
        }catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (db != null) db.close();
        }
        if (db != null) db.close();

        // String.valueOf of a double yields text like "15.0", the dot-decimal form FORMATAMOEDA
        // expects. With no rows the count is 0 and the amount is 0,00.
        retornalist=""+totalvendas+";"+FORMATAMOEDA(String.valueOf(totalfinanceiro))+";";
        return retornalist;
    }

    /**
     * Pairs cpf;totalgeral; with one pair per sale, not summed. A missing or empty cpf is reported
     * as "NAO IDENTIFICADO" and a missing total as "0".
     */
    public String LOADDASHTOTAISCLIENTES(String datai,String dataf){
        String pesquisadatai="select cpf,totalgeral from vendasmovimento where status=100 and data>=? and data<=?";
        String[] parametros;
        if(datai.indexOf(":")==-1){
            parametros=new String[]{datai+" 00:00:00",dataf+" 23:59:59"};
        }
        else
        {
            parametros=new String[]{datai,dataf};
        }
        SQLiteDatabase db = null;
        String retornalist = "";
        try {
            String myPath = DB_PATH + DB_NAME;
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",pesquisadatai);
            Cursor cc = db.rawQuery(pesquisadatai, parametros);
            if (cc.getCount() > 0) {
                while (cc.moveToNext()) {
                    String cpf=cc.getString(0);
                    String totalgeral=cc.getString(1);
                    if(cc.getString(0)==null){cpf="NAO IDENTIFICADO";}
                    if(cc.getString(1)==null){totalgeral="0";}
                    if(cpf.isEmpty()){cpf="NAO IDENTIFICADO";}
                    if(totalgeral.isEmpty()){totalgeral="0";}
                    String celula=cpf+";"+totalgeral+";";
                    retornalist+=celula;
                }
                cc.close();
            }
            db.close();
        }catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (db != null) db.close();
        }
        if (db != null) db.close();
        return retornalist;
    }

    /**
     * Formats a dot-decimal number as Brazilian currency without the "R$" symbol. Example:
     * "1234.5" gives "1.234,50", preceded by the spacing the formatter placed after the symbol. ""
     * returns "0,00". num must not be null, since isEmpty is called first.
     */
    public String FORMATAMOEDA(String num){
        if(num.isEmpty()){return "0,00";}
        if(num=="0"){return "0,00";}
        if(num.isEmpty() || num==null){
            num="0";
        }
        // A value in parentheses is made negative before parsing: "(12.5)" is parsed as -12.5.
        if(num.indexOf("(")!=-1){
            num=num.replace("(","");
            num=num.replace(")","");
            num="-"+num;
        }
        Log.i("FORMATE",num);
        try {
            // Transforma o texto em número
            double numero = CONVERTERPARADOUBLE(num);
            // Recupera a formatação da moeda brasileira
            NumberFormat formatador = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
            // Formatando um número de acordo com o local (BR)
            String valor = formatador.format(numero);
            Log.i("Moeda BR",valor);
            // Text that doesn't parse becomes 0 inside CONVERTERPARADOUBLE, so it is formatted as
            // zero instead of reaching the catch below.
            num=valor.replace("R$","");
        }
        catch (NumberFormatException erro){
            erro.printStackTrace();
        }
        return num;

    }
    /**
     * Same eight-field breakdown as LOADDASH with only a lower bound, data>=datai, used as given,
     * so every later sale is included.
     */
    public String LOADDASH2(String datai){
        String pesquisadatai="select valortotalreal,descontoaplicado,emdinheiro,emcheque,emcartao,emredeshop,emticket,totalgeral from vendasmovimento where status=100 and data>=?";
        String[] parametros=new String[]{datai};
        SQLiteDatabase db = null;
        String retornalist = "";
        try {
            String myPath = DB_PATH + DB_NAME;
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",pesquisadatai);
            Cursor cc = db.rawQuery(pesquisadatai, parametros);
            if (cc.getCount() > 0) {
                while (cc.moveToNext()) {
                    String valortotalreal=cc.getString(0);
                    String descontoaplicado=cc.getString(1);
                    String emdinheiro=cc.getString(2);
                    String emcheque=cc.getString(3);
                    String emcartao=cc.getString(4);
                    String emredeshop=cc.getString(5);
                    String emticket=cc.getString(6);
                    String totalgeral=cc.getString(7);

                    if(cc.getString(0)==null){valortotalreal="0";}
                    if(cc.getString(1)==null){descontoaplicado="0";}
                    if(cc.getString(2)==null){emdinheiro="0";}
                    if(cc.getString(3)==null){emcheque="0";}
                    if(cc.getString(4)==null){emcartao="0";}
                    if(cc.getString(5)==null){emredeshop="0";}
                    if(cc.getString(6)==null){emticket="0";}
                    if(cc.getString(7)==null){totalgeral="0";}

                    if(valortotalreal.isEmpty()){valortotalreal="0";}
                    if(descontoaplicado.isEmpty()){descontoaplicado="0";}
                    if(emdinheiro.isEmpty()){emdinheiro="0";}
                    if(emcheque.isEmpty()){emcheque="0";}
                    if(emcartao.isEmpty()){emcartao="0";}
                    if(emredeshop.isEmpty()){emredeshop="0";}
                    if(emticket.isEmpty()){emticket="0";}
                    if(totalgeral.isEmpty()){totalgeral="0";}

                    String celula = valortotalreal+";"+descontoaplicado+";"+emdinheiro+";"+emcheque+";"+emcartao+";"+emredeshop+";"+emticket+";"+totalgeral+";";
                    retornalist+=celula;
                }
                cc.close();
            }
            db.close();
        }catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (db != null) db.close();
        }
        if (db != null) db.close();
        return retornalist;
    }

    /**
     * Lists the grupo of every sale movement (tipo 'S') in the range, one entry per movement with
     * repeats, as "a;a;b;". Empty or null grupos are skipped, and the bounds are used as given.
     */
    public String LOADDASHGRUPOS(String datai,String dataf){

        String pesquisadatai="select grupo from estoquemovimento where data>=? and data<=? and tipo='S'";
        String[] parametros=new String[]{datai,dataf};

        SQLiteDatabase db = null;
        String retornalist = "";
        try {
            String myPath = DB_PATH + DB_NAME;
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",pesquisadatai);
            Cursor cc = db.rawQuery(pesquisadatai, parametros);
            if (cc.getCount() > 0) {
                while (cc.moveToNext()) {
                    String grupo=cc.getString(0);
                    if(cc.getString(0)==null){grupo="";}
                    String celula="";
                    if(grupo.isEmpty()==false) {
                        celula = grupo + ";";
                    }
                    retornalist+=celula;
                }
                cc.close();
            }
            db.close();
        }catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (db != null) db.close();
        }
        if (db != null) db.close();
        return retornalist;
    }

    /**
     * Static test: true when the screen layout is at least large and the display density equals
     * one of the listed standard constants. Any other density gives false, even on a large screen.
     * The context must be an Activity, because it is cast to reach the window's display metrics.
     */
    public static  boolean isTabletDevice(Context activityContext) {
        // Verifica se o dispositivo é no mínimo large
        boolean device_large = ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
// Cria um objeto DisplayMetrics
        DisplayMetrics metrics = new DisplayMetrics();
// Recuperamos as métricas do dispositivo
        Activity activity = (Activity) activityContext;
        // The metrics come from the Activity's window, so a Service or Application context would
        // fail at the cast above.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Verifica se a densidade do dispositivo é uma das densidades padrão a partir de mdpi (160dpi)
        if (device_large) {
            if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
                    || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || metrics.densityDpi == DisplayMetrics.DENSITY_TV
                    || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_280
                    || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_400
                    || metrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_560
                    || metrics.densityDpi == DisplayMetrics.DENSITY_XXXHIGH) {
                return true;
            }
        }
        return false;
    }

    /**
     * A looser test on layout size alone: true for exactly large or xlarge, with no density check
     * and no need for an Activity.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }





    /**
     * Pairs grupo;preco; for each sale movement (tipo 'S') between two days. The method itself
     * appends " 00:00:00" and " 23:59:59", so callers pass days without a time. Rows without grupo
     * are skipped, and a null preco becomes "0".
     */
    public String LOADGRUPOSVALORES(String DATAINICIO,String DATAFIM) {
        String finalx = "";

        String comandoSQL = "select grupo,preco from estoquemovimento "
                + "where data>=? and data<=? and tipo='S'";
        String myPath = DB_PATH + DB_NAME;
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

            Log.i("SQL",comandoSQL);
            Cursor c = checkDB.rawQuery(comandoSQL,
                    new String[]{DATAINICIO + " 00:00:00", DATAFIM + " 23:59:59"});
            if (c.getCount() > 0) {
                if (c.getCount() > 0) {
                    finalx = "";
                    while (c.moveToNext()) {
                        String x1 = c.getString(0);
                        String x2 = c.getString(1);
                        if (c.getString(0) == null) {
                            x1 = "";
                        }
                        if (c.getString(1) == null) {
                            x2 = "0";
                        }

                        String conteudo = "";
                        if (!x1.isEmpty()) {
                            conteudo = x1 + ";" + x2 + ";";
                        }
                        finalx += conteudo;
                    }
                    c.close();
                }
            }
            checkDB.close();
        } catch (SQLiteException e) {
            Log.i("SQL","ERRO FATAL");
        } finally {
            if (checkDB != null) checkDB.close();
        }
        if (checkDB != null) checkDB.close();

        return finalx;
    }

    /**
     * This LOADDASH2 overload returns three fields per status '100' sale between the bounds as
     * given: valortotalreal, descontoaplicado and totalgeral, with null or empty written as "0".
     */
    public String LOADDASH2(String DATAINICIO,String DATAFIM) {
        String finalx = "";

        String comandoSQL = "select valortotalreal,descontoaplicado,totalgeral from vendasmovimento "
                + "where data>=? and data<=? and status='100'";
        String myPath = DB_PATH + DB_NAME;
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

            Log.i("SQL",comandoSQL);
            Cursor c = checkDB.rawQuery(comandoSQL, new String[]{DATAINICIO, DATAFIM});
            if (c.getCount() > 0) {
                if (c.getCount() > 0) {
                    finalx = "";
                    while (c.moveToNext()) {
                        String x1 = c.getString(0);
                        String x2 = c.getString(1);
                        String x3 = c.getString(2);
                        if (c.getString(0) == null) {
                            x1 = "";
                        }
                        if (c.getString(1) == null) {
                            x2 = "";
                        }
                        if (c.getString(2) == null) {
                            x3 = "";
                        }
                        if(x1.isEmpty()){x1="0";}
                        if(x2.isEmpty()){x2="0";}
                        if(x3.isEmpty()){x3="0";}
                        String conteudo = x1+";"+x2+";"+x3+";";
                        finalx += conteudo;
                    }
                    c.close();
                }
            }
            checkDB.close();
        } catch (SQLiteException e) {
            Log.i("SQL","ERRO FATAL");
        } finally {
            if (checkDB != null) checkDB.close();
        }
        if (checkDB != null) checkDB.close();

        return finalx;
    }

    /**
     * Five fields per status '100' sale: valortotalreal, descontoaplicado, emcheque, totalgeral
     * and varejo. Nulls in the first four stay empty rather than "0".
     */
    public String LOADDASH2NV(String DATAINICIO,String DATAFIM) {
        String finalx = "";

        String comandoSQL = "select valortotalreal,descontoaplicado,emcheque,totalgeral,varejo from vendasmovimento "
                + "where data>=? and data<=? and status='100'";
        String myPath = DB_PATH + DB_NAME;
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

            Log.i("SQLx1",comandoSQL);
            Cursor c = checkDB.rawQuery(comandoSQL, new String[]{DATAINICIO, DATAFIM});
            if (c.getCount() > 0) {
                if (c.getCount() > 0) {
                    finalx = "";
                    while (c.moveToNext()) {
                        String x1 = c.getString(0);
                        String x2 = c.getString(1);
                        String x3 = c.getString(2);
                        String x4 = c.getString(3);
                        String x5 = c.getString(4);
                        if (c.getString(0) == null) {
                            x1 = "";
                        }
                        if (c.getString(1) == null) {
                            x2 = "";
                        }
                        if (c.getString(2) == null) {
                            x3 = "";
                        }
                        if (c.getString(3) == null) {
                            x4 = "";
                        }
                        if (c.getString(4) == null) {
                            x5 = "";
                        }
                        if(x5.isEmpty()){x5="0;0;";}

                        // varejo holds its own ';' list, so its ';' become '|' to keep it one
                        // field: "3;7;" is written as "3|7|", and an empty varejo as "0|0|".
                        // RECORTARPIPE can split it again.
                        String conteudo = x1+";"+x2+";"+x3+";"+x4+";"+x5.replace(";","|")+";";
                        finalx += conteudo;
                    }
                    c.close();
                }
            }
            checkDB.close();
        } catch (SQLiteException e) {
            Log.i("SQL","ERRO FATAL");
        } finally {
            if (checkDB != null) checkDB.close();
        }
        if (checkDB != null) checkDB.close();

        return finalx;
    }

    /**
     * Items of one sale: codigo;descricao;preco;quantidade; for each sale movement (tipo 'S') with
     * this codigovenda, nulls as empty.
     */
    public String LOADESTOQUE(String IDVENDA) {
        String finalx = "";

        String comandoSQL = "select codigo,descricao,preco,quantidade from estoquemovimento "
                + "where codigovenda=? and tipo='S'";
        String myPath = DB_PATH + DB_NAME;
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

            Log.i("SQL",comandoSQL);
            Cursor c = checkDB.rawQuery(comandoSQL, new String[]{IDVENDA});
            if (c.getCount() > 0) {
                if (c.getCount() > 0) {
                    finalx = "";
                    while (c.moveToNext()) {
                        String x1 = c.getString(0);
                        String x2 = c.getString(1);
                        String x3 = c.getString(2);
                        String x4 = c.getString(3);
                        if (c.getString(0) == null) {
                            x1 = "";
                        }
                        if (c.getString(1) == null) {
                            x2 = "";
                        }
                        if (c.getString(2) == null) {
                            x3 = "";
                        }
                        if (c.getString(3) == null) {
                            x4 = "";
                        }

                        String conteudo = x1+";"+x2+";"+x3+";"+x4+";";
                        finalx += conteudo;
                    }
                    c.close();
                }
            }
            checkDB.close();
        } catch (SQLiteException e) {
            Log.i("SQL","ERRO FATAL");
        } finally {
            if (checkDB != null) checkDB.close();
        }
        if (checkDB != null) checkDB.close();

        return finalx;
    }

    /**
     * Adds baseX1 to the DINHEIRO balance kept as text in NUMERACAO.NUMERO, accepting a decimal
     * comma ("2,25" is 2.25). With no DINHEIRO row, one is created at "0" first. Example: stored
     * "10.5" plus "2,25" writes "12.75". Only the local table changes; nothing is queued for sync.
     */
    public void ADDDINHEIRO(String baseX1) {
        baseX1 = baseX1.replace(",", ".");
        String DINHEIRO = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='DINHEIRO'");
        if(DINHEIRO==""||DINHEIRO.length()<=0){
            LOADSQL1ITEM("INSERT INTO NUMERACAO (NUMERO,TIPO) VALUES('0','DINHEIRO')");
            DINHEIRO = "0";
        }
        System.out.println("valor caixa:"+DINHEIRO);
        System.out.println("valor novo input:"+baseX1);



        // The sum is written as Java's double text, so the column holds dot-decimal notation that
        // CONVERTERPARADOUBLE reads back directly.
        EXECODBC("UPDATE NUMERACAO SET NUMERO='" +
                (CONVERTERPARADOUBLE(DINHEIRO)+CONVERTERPARADOUBLE(baseX1)) +
                "' where TIPO='DINHEIRO'");
    }

    /**
     * Subtracts baseX1 from DINHEIRO. If the result would be negative, nothing is written and the
     * method returns without telling the caller. Example: "10" minus "2,5" writes "7.5", while "2"
     * minus "5" leaves "2".
     */
    public void REMOVEDINHEIRO(String baseX1) {
        baseX1 = baseX1.replace(",", ".");
        String DINHEIRO = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='DINHEIRO'");
        if(DINHEIRO==""||DINHEIRO.length()<=0){
            LOADSQL1ITEM("INSERT INTO NUMERACAO (NUMERO,TIPO) VALUES('0','DINHEIRO')");
            DINHEIRO = "0";
        }
        System.out.println("valor caixa:"+DINHEIRO);
        System.out.println("valor novo input:"+baseX1);

        double result = CONVERTERPARADOUBLE(DINHEIRO) - CONVERTERPARADOUBLE(baseX1);
        // Only a negative result is refused; reaching exactly 0 is written.
        if(result < 0){
            return;
        }

        EXECODBC("UPDATE NUMERACAO SET NUMERO='" +
                (result) +
                "' where TIPO='DINHEIRO'");
    }

    /**
     * Parses Brazilian-formatted text: dots are thousands separators and are removed, and the
     * comma becomes the decimal point. Example: "1.234,56" gives 1234.56; empty text gives 0.
     */
    double converter(String vlrx){
        if(vlrx.isEmpty()){return 0;}
        vlrx = vlrx.replace(".","");
        vlrx = vlrx.replace("(","");
        vlrx = vlrx.replace(")","");
        vlrx = vlrx.replace(",",".");

        return CONVERTERPARADOUBLE(vlrx);
    }
    /**
     * Raises SALDO and records an ENTRADA row in CAIXA with the current time, the user's email,
     * the preferences phone as matriz, the observation and numerotit. The balance is updated
     * before the observation checks below, so an observation with the first marker still changes
     * SALDO but writes no CAIXA row.
     */
    public void ADDSALDO(String baseX1,String obser,String numerotit) {

        baseX1 = baseX1.replace(",", ".");
        String DINHEIRO = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='SALDO'");
        if(DINHEIRO==""||DINHEIRO.length()<=0){
            LOADSQL1ITEM("INSERT INTO NUMERACAO (NUMERO,TIPO) VALUES('0','SALDO')");
            DINHEIRO = "0";
        }

        EXECODBC("UPDATE NUMERACAO SET NUMERO='" +
                (CONVERTERPARADOUBLE(DINHEIRO)+CONVERTERPARADOUBLE(baseX1)) +
                "' where TIPO='SALDO'");


        String horaatual = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        horaatual = sdf.format(now);
        //DADOS DO USUARIO
        SharedPreferences SHP = myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);
        String sql ="insert into CAIXA (tipo,data,valor,atualuser,matriz,observacao,numerotit)" +
                " VALUES ('%s','%s','%s','%s','%s','%s','%s')";
        // String.format fills the seven %s in order. Text values pass through textoSQL first, and
        // a null from it prints as null inside the quotes.
        sql = String.format(sql,"ENTRADA",horaatual,textoSQL(baseX1)
                ,textoSQL(SHP.getString("email","")),textoSQL(SHP.getString("usertelefone",""))
                ,textoSQL(obser),textoSQL(numerotit));
        // This marker is checked before the local insert; the second marker below is checked after
        // it.
        if(obser.contains("ZAPAG")){
            return;
        }
        EXECODBC(sql);
        // VALEPLUS entries are stored locally only, not synchronized
        if(obser.contains("VALEPLUS")){
            return;
        }
        // The queued copy is the same INSERT text; EXECODBCSYNC swaps its quotes for '~' before
        // storing.
        EXECODBCSYNC(sql);
    }

    /**
     * Raises SALDO like ADDSALDO and records a SUPRIMENTO row with fixed grupo and subgrupo
     * category texts. There are no observation checks, so it always writes both the local row and
     * the sync queue entry.
     */
    public void ADDSUPRIMENTO(String baseX1,String obser,String numerotit) {

        baseX1 = baseX1.replace(",", ".");
        String DINHEIRO = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='SALDO'");
        if(DINHEIRO==""||DINHEIRO.length()<=0){
            LOADSQL1ITEM("INSERT INTO NUMERACAO (NUMERO,TIPO) VALUES('0','SALDO')");
            DINHEIRO = "0";
        }

        EXECODBC("UPDATE NUMERACAO SET NUMERO='" +
                (CONVERTERPARADOUBLE(DINHEIRO)+CONVERTERPARADOUBLE(baseX1)) +
                "' where TIPO='SALDO'");

        String horaatual = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        horaatual = sdf.format(now);
        //DADOS DO USUARIO
        SharedPreferences SHP = myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);
        String sql ="insert into CAIXA (tipo,data,valor,atualuser,matriz,observacao,numerotit,grupo,subgrupo)" +
                " VALUES ('%s','%s','%s','%s','%s','%s','%s','%s','%s')";
        sql = String.format(sql,"SUPRIMENTO",horaatual,textoSQL(baseX1)
                ,textoSQL(SHP.getString("email","")),textoSQL(SHP.getString("usertelefone",""))
                ,textoSQL(obser),textoSQL(numerotit),
                "1.3 COMISSOES GRATIFICACOES",
                "1.3.5 SUPRIMENTO DOS TURNOS");
        Log.e("TROCO",sql);
        EXECODBC(sql);
        EXECODBCSYNC(sql);
    }

    /**
     * Lowers SALDO and records a SAIDA row. If the new balance would be negative, the method
     * returns before any write, so neither SALDO nor CAIXA changes and the caller is not told.
     */
    public void REMOVESALDO(String baseX1,String obser,String numerotit) {
        baseX1 = baseX1.replace(",", ".");
        String DINHEIRO = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='SALDO'");
        if(DINHEIRO==""||DINHEIRO.length()<=0){
            LOADSQL1ITEM("INSERT INTO NUMERACAO (NUMERO,TIPO) VALUES('0','SALDO')");
            DINHEIRO = "0";
        }

        double result = CONVERTERPARADOUBLE(DINHEIRO) - CONVERTERPARADOUBLE(baseX1);
        // The test comes before the update, so a refused withdrawal leaves no partial trace.
        if(result < 0){
            return;
        }

        EXECODBC("UPDATE NUMERACAO SET NUMERO='" +
                (result) +
                "' where TIPO='SALDO'");

        String horaatual = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        horaatual = sdf.format(now);
        //DADOS DO USUARIO
        SharedPreferences SHP = myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);
        String sql ="insert into CAIXA (tipo,data,valor,atualuser,matriz,observacao,numerotit)" +
                " VALUES ('%s','%s','%s','%s','%s','%s','%s')";
        sql = String.format(sql,"SAIDA",horaatual,textoSQL(baseX1)
                ,textoSQL(SHP.getString("email","")),textoSQL(SHP.getString("usertelefone",""))
                ,textoSQL(obser),textoSQL(numerotit));
        EXECODBC(sql);
        EXECODBCSYNC(sql);
    }

    /**
     * Same as REMOVESALDO, but records a SANGRIA row with fixed category texts in grupo and
     * subgrupo.
     */
    public void REMOVESANGRIA(String baseX1,String obser,String numerotit) {
        baseX1 = baseX1.replace(",", ".");
        String DINHEIRO = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='SALDO'");
        if(DINHEIRO==""||DINHEIRO.length()<=0){
            LOADSQL1ITEM("INSERT INTO NUMERACAO (NUMERO,TIPO) VALUES('0','SALDO')");
            DINHEIRO = "0";
        }

        double result = CONVERTERPARADOUBLE(DINHEIRO) - CONVERTERPARADOUBLE(baseX1);
        if(result < 0){
            return;
        }

        EXECODBC("UPDATE NUMERACAO SET NUMERO='" +
                (result) +
                "' where TIPO='SALDO'");

        String horaatual = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        horaatual = sdf.format(now);
        //DADOS DO USUARIO
        SharedPreferences SHP = myContext.getSharedPreferences("gotchainfo", Context.MODE_PRIVATE);
        String sql ="insert into CAIXA (tipo,data,valor,atualuser,matriz,observacao,numerotit,grupo,subgrupo)" +
                " VALUES ('%s','%s','%s','%s','%s','%s','%s','%s','%s')";
        sql = String.format(sql,"SANGRIA",horaatual,textoSQL(baseX1)
                ,textoSQL(SHP.getString("email","")),textoSQL(SHP.getString("usertelefone",""))
                ,textoSQL(obser),textoSQL(numerotit),
                "1.5 GASTOS ADM/CUSTOS FIXOS",
                "1.5.91 SANGRIA DOS TURNOS");
        EXECODBC(sql);
        EXECODBCSYNC(sql);
    }

    /**
     * Zeros both balances in place. If either NUMERACAO row doesn't exist yet, its UPDATE changes
     * nothing, and the next add creates the row.
     */
    public void LIMPARSALDOEDINHEIRO() {
        EXECODBC("UPDATE NUMERACAO SET NUMERO='0' where TIPO='SALDO'");
        EXECODBC("UPDATE NUMERACAO SET NUMERO='0' where TIPO='DINHEIRO'");
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal: d'agua becomes
     * d''agua. Null stays null.
     */
    private static String textoSQL(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * Formats as pt-BR currency, then strips the symbol, the thousands dots and the non-breaking
     * space. Example: 1234.5 becomes "1234,50".
     */
    String FAZREAL(double vlr){
        Locale locale = new Locale("pt", "BR");
        String moneyString = NumberFormat.getCurrencyInstance(locale).format(vlr);
        moneyString = moneyString.replace("R$","");
        moneyString = moneyString.replace(".","");
        moneyString = moneyString.replace("\u00a0","");
        return moneyString;
    }

	
	/**
	 * Runs any query and returns the first 12 columns of each row, each followed by ';', with
	 * nulls as empty; columns past the twelfth are dropped. Fewer columns give shorter rows, so
	 * callers split by their own query's column count.
	 */
	public String LOADMISTO(String comando){
		String valor="";
		// estimativa pelo número de vírgulas; o cursor dá o número real de colunas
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
		contou=cursor2.getColumnCount();

		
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
					// Each guarded block adds a field only when the query has that many columns,
					// so a three-column query gives three fields per row.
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

					
					// Rows are joined with no extra separator; only the column count tells where
					// one row ends.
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
       if (checkDB != null) checkDB.close();
		}
		if (checkDB != null) checkDB.close();


		return valor;
	}	
	
	/**
	 * Returns the text after position num, not the last num characters: RIGHT("abcdef", 2) is
	 * "def". num must be at most the length minus one.
	 */
	public String RIGHT(String p, int num){
		String resultado;

		resultado = p.substring(num+1);
		
		return resultado;
	}	
	
	/**
	 * First num characters: LEFT("abcdef", 2) is "ab". LOADCANCELAMENTOSNFCE uses it to keep the
	 * day before the first space.
	 */
	public String LEFT(String p, int num){
		String resultado;

		resultado = p.substring(0,num);
		
		return resultado;
	}	
	
    /**
     * Encodes the bitmap as PNG in memory. PNG is lossless, so the quality argument 0 doesn't
     * change the output.
     */
    public static byte[] getBitmapAsByteArray(Bitmap bitmap) 
    {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
      return outputStream.toByteArray();    
    }

    /**
     * Writes the PNG bytes into cadastroproduto.imagem for every row with this codigo.
     * LOADITENSGRUPO and LOADITENSGRUPO2 report a product as having an image once this column is
     * non-null.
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
        	// The blob and the codigo are bound, so the image bytes never pass through SQL text.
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
      
    /**
     * Same for the company image. The UPDATE has no WHERE clause, so every EMPRESA row receives
     * it.
     */
    public void storeImageempresa(Bitmap bmp){
    	Log.e("database","Storing empresa image");
        byte[] imageByteArray = getBitmapAsByteArray(bmp);
        
        String myPath = DB_PATH + DB_NAME;
        
        SQLiteDatabase  checkDB = null;
        try
        {
        	checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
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
     * Reads the imagem blob of the first product with this codigo and decodes it. Returns null
     * when there is no row, the blob is null or empty, the bytes cannot be decoded, or the query
     * fails.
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
        		outImage=new byte[]{};
        		
        		if (mCursor.moveToFirst()) {
        		    if (mCursor.getBlob(0) != null) {
        		         outImage = mCursor.getBlob(0);
        		    }
        		} 
        		
        		// An empty array stands in for a null blob, so this one length test covers both.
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
     * Same as getimage for the first EMPRESA row.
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
	 * Lists the non-empty valor of each CAIXA row of this tipo in the range, as "v;v;". With a
	 * time in valor1, both bounds go in as given; otherwise the range ends with valor2's whole
	 * day.
	 */
	public String LOADCAIXA(String valor1,String tipo,String valor2){
	
		
		String valor="";
		String comando;
		String[] argumentos;
		if (valor1.indexOf(":")==-1){
			comando="select valor from caixa where data>=? and data<=? and tipo=?";
			argumentos=new String[]{valor1+" 00:00:00", valor2+" 23:59:59", tipo};
		}else{
			comando="select valor from caixa where data>=? and data<=? and tipo=?";	
			argumentos=new String[]{valor1, valor2, tipo};
		}
		// This check repeats the first one; with a bare day the range still ends with valor2's day.
		if (valor1.indexOf(":")==-1){
			comando="select valor from caixa where data>=? and data<=? and tipo=?";	
			// A bare day works as a lower bound because text comparison puts "yyyy-MM-dd" before
			// any "yyyy-MM-dd HH:mm:ss" of the same day.
			argumentos=new String[]{valor1, valor2+" 23:59:59", tipo};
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

					// Empty values are skipped, so the number of fields can be lower than the row
					// count.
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
       if (checkDB != null) checkDB.close();
       if(cursor2 != null){
    	   cursor2.close();
    	   
       }          
		}
		if (checkDB != null) checkDB.close();
		if(cursor2 != null){
			cursor2.close();
		}


		return valor;
		
	}	


/**
 * Lists a4 of open (a6 'ABERTA') PEDIDOVENDA rows carrying the fixed g7 marker in the range, as
 * "v;v;", skipping empty values. Date handling is the same as in LOADCAIXA.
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
	
	// With a bare day the range still ends with valor2's whole day.
	if (valor1.indexOf(":")==-1){
		comando="select a4 from PEDIDOVENDA where data>=? and data<=? and g7='CONTRAVALE' and a6='ABERTA'";
		argumentos=new String[]{valor1, valor2+" 23:59:59"};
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
   if (checkDB != null) checkDB.close();
   if(cursor2 != null){
	   cursor2.close();
	   
   }          
	}
	if (checkDB != null) checkDB.close();
	if(cursor2 != null){
		cursor2.close();
	}


	return valor;
	
}	

/**
 * Returns the caixa values with observacao VALEPLUS as "x;y;". With a bare day the range takes
 * valor2's whole day.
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
	// With a bare day valor2's whole day is still the upper bound.
	if (valor1.indexOf(":")==-1){
		comando="select valor from caixa where data>=? and data<=? and observacao='VALEPLUS'";
		argumentos=new String[]{valor1, valor2+" 23:59:59"};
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
   if (checkDB != null) checkDB.close();
   if(cursor2 != null){
	   cursor2.close();
	   
   }          
	}
	if (checkDB != null) checkDB.close();
	if(cursor2 != null){
		cursor2.close();
	}


	return valor;
	
}	




/**
 * Lists non-empty a3 values of PEDIDOVENDA rows with the fixed g7 marker in the range, with no
 * status filter, as "v;v;". Date handling is the same as in GETVALEPLUS.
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
	// With a bare day valor2's whole day is still the upper bound.
	if (valor1.indexOf(":")==-1){
		comando="select a3 from PEDIDOVENDA where data>=? and data<=? and g7='ZAPBANK'";
		argumentos=new String[]{valor1, valor2+" 23:59:59"};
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
   if (checkDB != null) checkDB.close();
   if(cursor2 != null){
	   cursor2.close();
	   
   }          
	}
	if (checkDB != null) checkDB.close();
	if(cursor2 != null){
		cursor2.close();
	}


	return valor;
	
}	



    /**
     * With a time part in datainicial both bounds go in exactly as given. Without one, the range
     * ends with datafinal's whole day.
     */
    public String GETCARGAZAPAG(String datainicial,String datafinal){
        String sql = "";
        String[] args;
        sql = "select a3 from PEDIDOVENDA where data>=? and data<=? and g7='CARGAZAPAG'";
        args = new String[]{datainicial+" 00:00:00", datafinal+" 23:59:59"};
        if(datainicial.indexOf(":")!=-1){
            sql = "select a3 from PEDIDOVENDA where data>=? and data<=? and g7='CARGAZAPAG'";
            args = new String[]{datainicial, datafinal};
        }
        if(datainicial.indexOf(":")==-1){
            sql = "select a3 from PEDIDOVENDA where data>=? and data<=? and g7='CARGAZAPAG'";
            args = new String[]{datainicial, datafinal+" 23:59:59"};
        }
        Log.e("CARGAZAPAG:",sql);

        SQLiteDatabase mDatabase = null;
        Cursor crs = null;
        String strFilename = DB_PATH + DB_NAME;
        String datareturn ="";
        try{
            mDatabase = SQLiteDatabase.openDatabase(strFilename, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",sql);
            crs = mDatabase.rawQuery(sql, args);
            if (crs.getCount() > 0) {
                if (crs.getCount() > 0) {
                    while (crs.moveToNext()) {
                        String vl = crs.getString(0);
                        if ((vl == null)) vl = "";
                        String vdl = "";
                        // An empty value adds nothing, so the field count can be below the row
                        // count.
                        if (!vl.isEmpty()) vdl = crs.getString(0)+";";
                        datareturn+=vdl;
                    }
                    crs.close();
                }
            }

        }catch (SQLiteException se ){
            Log.i("SQL","ERRO FATAL");

        }finally{
            if (mDatabase != null) mDatabase.close();
            if(crs!=null){   crs.close(); }
        }
        return datareturn;
    }

    /**
     * Counts cancellations from valuedatai to the end of that same day. For tipo "CANCELAMENTO
     * NFCE" it counts matching rows; for "CANCELAMENTO" it counts runs of equal data values.
     */
    public int LOADCANCELAMENTOSNFCE(String valuedatai,String tipo){
        String datainicial;
        datainicial = valuedatai;
        String datafinal=valuedatai;
        // with a time part the end date keeps only the day
        if(valuedatai.indexOf(":")!=-1) {
            // With a time part, datafinal keeps only the day: "D 08:00:00" gives "D".
            int posd2p = valuedatai.indexOf(" ");
            if((posd2p!=-1)){datafinal=LEFT(valuedatai, posd2p);}
        }
        String sql = "";
        int result = 0;
        // 255: count distinct consecutive dates instead of rows
        int modo = 0;
        String[] args = null;
        if(tipo.equals("CANCELAMENTO NFCE")) {
            sql = "select nomeorcamento from PEDIDOVENDA where data>=? and data<=? and a3=?";
            args = new String[]{datainicial + " 00:00:00", datafinal + " 23:59:59", tipo};
        }
        if(tipo.equals("CANCELAMENTO")) {
            sql = "select data from PEDIDOVENDA where data>=? and data<=? and g7=?";
            args = new String[]{datainicial + " 00:00:00", datafinal + " 23:59:59", tipo};
            modo = 255;
        }
        if(valuedatai.indexOf(":")!=-1 && args != null) {
            for (int i = 0; i < args.length; i++) {
                // The lower bound becomes the exact moment given: "D 08:00:00" was first extended
                // to "D 08:00:00 00:00:00" and loses that suffix here. The upper bound stays "D
                // 23:59:59". Without a time part the range is all of day D.
                args[i] = args[i].replace(" 00:00:00","");
            }
        }
        SQLiteDatabase mDatabase = null;
        Cursor crs = null;
        String strFilename = DB_PATH + DB_NAME;
        try{
            mDatabase = SQLiteDatabase.openDatabase(strFilename, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",sql);
            crs = mDatabase.rawQuery(sql, args);
            result = 0;
            // The plain count uses getCount alone; no row data is read.
            if ((modo == 0) && crs.getCount() > 0) {
                result = crs.getCount();
                Log.e("CANCELANETO",result+"");
                crs.close();
            }
            if ((modo == 255) && crs.getCount() > 0) {
                String vg="";
                int qt=0;
                if (crs.getCount() > 0) {
                    while (crs.moveToNext()) {
                        String vl = crs.getString(0);
                            // Rows come without ORDER BY, so equal dates are counted once only
                            // when they are adjacent: data values A, A, B, A count as 3.
                            if ((!vl.equals(vg))) {
                                vg=vl;
                                qt=qt+1;
                            }
                    }
                    crs.close();
                    result = qt;
                }
            }

        }catch (SQLiteException se ){
            Log.i("SQL","ERRO FATAL");

        }finally{
            if (mDatabase != null) mDatabase.close();
        }
        return result;
    }
    /**
     * Same two counting modes, with both bounds passed exactly as given.
     */
    public int LOADCANCELAMENTOSNFCE2(String datainicial,String tipo,String datafinal){
        String sql = "";
        int result = 0;
        // 255: count distinct consecutive dates instead of rows
        int modo = 0;
        String[] args = null;
        if(tipo.equals("CANCELAMENTO NFCE")) {
            sql = "select nomeorcamento from PEDIDOVENDA where data>=? and data<=? and a3=?";
            args = new String[]{datainicial, datafinal, tipo};
        }
        if(tipo.equals("CANCELAMENTO")) {
            sql = "select data from PEDIDOVENDA where data>=? and data<=? and g7=?";
            args = new String[]{datainicial, datafinal, tipo};
            modo = 255;
        }
        SQLiteDatabase mDatabase = null;
        Cursor crs = null;
        String strFilename = DB_PATH + DB_NAME;
        try{
            mDatabase = SQLiteDatabase.openDatabase(strFilename, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",sql);
            crs = mDatabase.rawQuery(sql, args);
            result = 0;
            if ((modo == 0) && crs.getCount() > 0) {
                result = crs.getCount();
                Log.e("CANCELANETO",result+"");
                crs.close();
            }
            if ((modo == 255) && crs.getCount() > 0) {
                String vg="";
                int qt=0;
                if (crs.getCount() > 0) {
                    while (crs.moveToNext()) {
                        String vl = crs.getString(0);
                        if ((!vl.equals(vg))) {
                            vg=vl;
                            qt=qt+1;
                        }
                    }
                    crs.close();
                    result = qt;
                }
            }
        }catch (SQLiteException se ){
            Log.i("SQL","ERRO FATAL");
        }finally{
            if (mDatabase != null) mDatabase.close();
        }
        return result;
    }

    /**
     * Parses Brazilian text: "1.234,56" gives 1234.56, and empty text gives 0.
     */
    public double ConverteDouble(String conta){
        conta = conta.replace(".","").replace(",",".");
        if(conta.indexOf("(")!=-1){conta = conta.replace("(","").replace(")","");}
        if(conta.isEmpty()){conta="0";}
        return CONVERTERPARADOUBLE(conta);
    }

    /**
     * Stores the print link in NF.IMPRESSAO and sen in h1 for every NF row whose a1 is nf. link
     * and nf are bound, while sen, an int, is written into the statement text.
     */
    public void storeImpressaoDanfe(String nf,String link,int sen){
        Log.i("DATABASEHELPER","Gravando DANFE NF:"+nf);
        SQLiteDatabase checkDB = null;
        String sf =  DB_PATH + DB_NAME;
        try{
            checkDB = SQLiteDatabase.openDatabase(sf, null, SQLiteDatabase.OPEN_READWRITE);
            SQLiteStatement sqLiteStatement = checkDB.compileStatement("UPDATE NF SET IMPRESSAO=?,h1='"+sen+"' where a1=?");
            sqLiteStatement.clearBindings();
            sqLiteStatement.bindString(1,link);
            sqLiteStatement.bindString(2,nf);
            sqLiteStatement.executeUpdateDelete();
            checkDB.close();
        }catch (SQLiteException e ){
            Log.i("SQL","ERRO FATAL");
        }

    }

    /**
     * Same update, narrowed to the row whose e2 equals uuid, so NF rows that share an a1 are told
     * apart.
     */
    public void storeImpressaoDanfe2018(String nf,String link,int sen,String uuid){
        Log.i("DATABASEHELPER","Gravando DANFE NF:"+nf+"  uuid:"+uuid);
        SQLiteDatabase checkDB = null;
        String sf =  DB_PATH + DB_NAME;
        try{
            checkDB = SQLiteDatabase.openDatabase(sf, null, SQLiteDatabase.OPEN_READWRITE);
            SQLiteStatement sqLiteStatement = checkDB.compileStatement("UPDATE NF SET IMPRESSAO=?,h1='"+sen+"' where a1=? and e2=?");
            sqLiteStatement.clearBindings();
            sqLiteStatement.bindString(1,link);
            sqLiteStatement.bindString(2,nf);
            sqLiteStatement.bindString(3,uuid);
            sqLiteStatement.executeUpdateDelete();
            checkDB.close();
        }catch (SQLiteException e ){
            Log.i("SQL","ERRO FATAL:"+nf+" uuid:"+uuid+" error:"+e.getMessage());
        }

    }

    /**
     * Inserts an IMPRESSAO row for nf with sen as senha, then sets IMPRESSAO to link on every row
     * with that codigovenda. Repeated calls add rows, and the last link overwrites all of them.
     */
    public void storeImpressaoDanfe2(String nf,String link,int sen){
        Log.e("storeImpressaoDanfe2","Gravando DANFE NF:"+nf+" senhauser:"+sen);
        // nf has its quotes doubled before going into the statement text; sen is an int.
        EXECODBC("INSERT INTO IMPRESSAO (codigovenda,senha) VALUES('"+nf.replace("'","''")+"','"+sen+"')");
        Log.e("sql:","INSERT INTO IMPRESSAO (codigovenda,senha) VALUES('"+nf);
        SQLiteDatabase checkDB = null;
        String sf =  DB_PATH + DB_NAME;
        try{
            checkDB = SQLiteDatabase.openDatabase(sf, null, SQLiteDatabase.OPEN_READWRITE);
            SQLiteStatement sqLiteStatement = checkDB.compileStatement("UPDATE IMPRESSAO SET IMPRESSAO=? where codigovenda=?");
            sqLiteStatement.clearBindings();
            sqLiteStatement.bindString(1,link);
            sqLiteStatement.bindString(2,nf);
            sqLiteStatement.executeUpdateDelete();
            checkDB.close();
        }catch (SQLiteException e ){
            Log.i("storeImpressaoDanfe2","ERRO FATAL");
        }
    }

    /**
     * Update only: sets the link on existing IMPRESSAO rows for nf and adds none.
     */
    public void storeImpressaoDanfe2merge(String nf,String link,int sen){
        Log.e("storeImpressaoDanfe2","Gravando DANFE NF:"+nf);
        SQLiteDatabase checkDB = null;
        String sf =  DB_PATH + DB_NAME;
        try{
            checkDB = SQLiteDatabase.openDatabase(sf, null, SQLiteDatabase.OPEN_READWRITE);
            SQLiteStatement sqLiteStatement = checkDB.compileStatement("UPDATE IMPRESSAO SET IMPRESSAO=? where codigovenda=?");
            sqLiteStatement.clearBindings();
            sqLiteStatement.bindString(1,link);
            sqLiteStatement.bindString(2,nf);
            sqLiteStatement.executeUpdateDelete();
            checkDB.close();
        }catch (SQLiteException e ){
            Log.i("storeImpressaoDanfe2","ERRO FATAL");
        }
    }

    /**
     * Pads text with spaces: es 0 pads on the right, any other value on the left. Example: ("AB",
     * 5, 0) gives "AB   " and ("AB", 5, 1) gives "   AB". Text is never cut.
     */
    public String PREENCHER(String text, int ntam,int es){
        String linhapreenchida="";
        int vt=text.length();
        int vp=0;
        // The pad count is the absolute difference between ntam and the text length.
        if(ntam>vt){vp=(ntam-vt);}else{vp=(vt-ntam);}
        int a=0;
        if(es == 0){
            linhapreenchida=text;
            while(a<vp){
                linhapreenchida=linhapreenchida+" ";
                a++;
            }
        }else{
            while(a<vp){
                linhapreenchida=linhapreenchida+" ";
                a++;
            }
            linhapreenchida=linhapreenchida+text;
        }
        return linhapreenchida;
    }

    /**
     * Returns varl plus CRLF. The word "linha" with width 48 or 32 becomes a dashed rule of that
     * width; with any other width the word itself is printed.
     */
    public String addlinesprinter(String varl,int qth){
        String linhabreak="";
        if("linha".equals(varl)){
            if(qth==48){
                varl="------------------------------------------------";
            }
            if(qth==32){
                varl="--------------------------------";
            }
        }
        linhabreak+=varl;linhabreak+="\r\n";
        return linhabreak;
    }
    /**
     * Centers varl in max columns using (max/2)-(length/2) leading spaces, in integer division,
     * then adds CRLF. Example: "TOTAL" in 32 gets 16-2 = 14 spaces. Text longer than max gets no
     * spaces.
     */
    public String addlinesprinterc(String varl,int max){
        int vt=varl.length();
        int temp3=(max/2)-(vt/2);
        int temp =0;
        String temp2="";
        while(temp<temp3){
            temp2+=" ";temp++;
        }
        temp2+=varl;
        temp2+="\r\n";
        return "" + temp2;
    }
    /**
     * Puts the left text, spaces and the right text in max columns, then CRLF: ("Item", "9,90",
     * 20) puts 12 spaces between them. When the two texts exceed max no space is added, and the
     * line is longer than max.
     */
    public String addlinesprinter(String ins,String ins2,int max) {
        String linhabreak = "";
        int count=max-ins.length()-ins2.length();
        int a=0;
        while(a<count){
            ins+=" ";a++;
        }
        ins+=ins2;
        linhabreak+=ins;linhabreak+="\r\n";
        return linhabreak;
    }

    /**
     * NFD splits accented letters into a base letter plus a combining mark, and removing non-ASCII
     * keeps the base: "ação" becomes "acao". Other non-ASCII characters are removed as well. It
     * also drops ';' and both kinds of quote, characters that the ';' lists and quoted SQL
     * literals treat as delimiters.
     */
    public String removerAcentos(String input)
    {
        String output = Normalizer.normalize(input, Normalizer.Form.NFD);
        output = output.replaceAll("[^\\p{ASCII}]", "");
        output = output.replace(";","").replace("'","").replace("\"","");
        return output;
    }

    /**
     * Size of pdv.db in readable units; a missing file has length 0 and shows "0".
     */
    public String getdbsize(){
        String strFilename = DB_PATH + DB_NAME;
        File file = new File(strFilename);
        return readableFileSize(file.length());
    }
    /**
     * Picks the unit from the base-1024 logarithm. For 1536 bytes the logarithm is about 1.06,
     * truncated to 1, and 1536/1024 = 1.5 gives "1.5 kB". Zero or a negative size gives "0".
     */
    public String readableFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[]{ "B", "kB", "MB", "GB", "TB" };
        // DecimalFormat uses the default locale's symbols, so the decimal separator follows the
        // device language.
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Zips pdv.db into db.zip in the same folder, with the entry named after the file, and returns
     * the zip path, or "" when the zip isn't there afterwards. An existing db.zip is overwritten.
     * IO failures are thrown to the caller.
     */
    public String ZIPAR() throws IOException {
        String vnomezip="db.zip";
        int zipret = -1;
        String strFilename = DB_PATH + DB_NAME;
        File f = new File(Uri.parse(strFilename).getPath());
        String targetFile=strFilename;
        String zipFile= DB_PATH+vnomezip;
        int BUFFER = 1024;
        Log.e("zipFile",zipFile);
        Log.e("dbPath",targetFile);
        ZipOutputStream zout = new ZipOutputStream(
                new BufferedOutputStream(
                        new FileOutputStream(zipFile)));
        try {
            byte data[] = new byte[BUFFER];
            FileInputStream fi = new FileInputStream(targetFile);
            BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
            try {
                ZipEntry entry
                        = new ZipEntry(targetFile.substring(targetFile.lastIndexOf("/") + 1));
                // The entry name is the part after the last '/', so unzipping gives a bare pdv.db.
                zout.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    zout.write(data, 0, count);
                }
            } finally {
                origin.close();
            }
        } finally {
            zout.close();
        }
        File fz = new File(zipFile);
        // Existence of the zip is the only success test; its length is only logged.
        if(fz.exists() && !fz.isDirectory()) {
            zipret=255;
            Log.e("ZIP","CREATED");
            File file = new File(Uri.parse(zipFile).getPath());
            long length = file.length();
            Log.e("ZIP LEN",""+length);
            Log.e("Original",""+f.length());
        }else{zipret=-1;}

        String linktoreturn = zipFile;
        if(zipret==-1){linktoreturn="";}
       return linktoreturn;
    }

    /**
     * Same as ZIPAR for sync.db, written to dbsync.zip.
     */
    public String ZIPAR2() throws IOException {
        String vnomezip="dbsync.zip";
        int zipret = -1;
        String strFilename = DB_PATH + DB_NAMESYNC;
        File f = new File(Uri.parse(strFilename).getPath());
        String targetFile=strFilename;
        String zipFile= DB_PATH+vnomezip;
        int BUFFER = 1024;
        Log.e("zipFile",zipFile);
        Log.e("dbPath",targetFile);
        ZipOutputStream zout = new ZipOutputStream(
                new BufferedOutputStream(
                        new FileOutputStream(zipFile)));
        try {
            byte data[] = new byte[BUFFER];
            FileInputStream fi = new FileInputStream(targetFile);
            BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
            try {
                ZipEntry entry
                        = new ZipEntry(targetFile.substring(targetFile.lastIndexOf("/") + 1));
                zout.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    zout.write(data, 0, count);
                }
            } finally {
                origin.close();
            }
        } finally {
            zout.close();
        }
        File fz = new File(zipFile);
        if(fz.exists() && !fz.isDirectory()) {
            zipret=255;
            Log.e("ZIP2","CREATED2");
            File file = new File(Uri.parse(zipFile).getPath());
            long length = file.length();
            Log.e("ZIP LEN",""+length);
            Log.e("Original",""+f.length());
        }else{zipret=-1;}

        String linktoreturn = zipFile;
        if(zipret==-1){linktoreturn="";}
       return linktoreturn;
    }

    /**
     * Returns "mesa;status;" pairs for delivery and pickup tables, with a null field written as
     * empty. A row is skipped when its mesa was already listed.
     */
    public String LOADDELIVERY(){
        SQLiteDatabase mDatabase = null;
        String valueretun = "";
        Cursor crs = null;
        String strFilename = DB_PATH + DB_NAME;
        try{
            mDatabase = SQLiteDatabase.openDatabase(strFilename, null, SQLiteDatabase.OPEN_READWRITE);
            // group by already gives one row per mesa, and SQLite takes status from some row of
            // each group, so with several rows per mesa the status shown is not chosen by this
            // code.
            String sql= "SELECT mesa,status from MESASATIVAS where tipo='DELIVERY' or tipo='BUSCAR'  group by mesa";
            Log.i("SQL",sql);
            crs = mDatabase.rawQuery(sql, null);
            if ((crs.getCount() > 0) && crs.getCount() > 0) {
                valueretun = "";
                HashSet<String> vistas = new HashSet<String>();
                while (crs.moveToNext()) {
                    String v=""; String v2="";
                    if (crs.getString(0) != null) {
                        v= crs.getString(0)+";";
                    }else{
                        v=v+";";
                    }
                    if (crs.getString(1) != null) {
                        v2 = crs.getString(1)+";";
                    }else{
                        v2=v2+";";
                    }
                    // The key includes the trailing ';', so the set compares whole mesa values.
                    if(vistas.add(v)){
                        valueretun+=v+v2;
                    }
                }
                crs.close();
            }

        }catch (SQLiteException se ){
            Log.i("SQL","ERRO FATAL");

        }finally{
            if (mDatabase != null) mDatabase.close();
        }
        return valueretun;
    }

    /**
     * Pairs nomedamesa;opcao2; from MESASATIVAS2 ordered by name, keeping the first row of each
     * name and skipping later duplicates.
     */
    public String LOADMESASMISTAS(){
        SQLiteDatabase mDatabase = null;
        String valueretun = "";
        Cursor crs = null;
        String strFilename = DB_PATH + DB_NAME;
        try{
            mDatabase = SQLiteDatabase.openDatabase(strFilename, null, SQLiteDatabase.OPEN_READWRITE);
            String sql= "SELECT nomedamesa,opcao2 from MESASATIVAS2 order by nomedamesa";
            Log.i("SQL",sql);
            crs = mDatabase.rawQuery(sql, null);
            if ((crs.getCount() > 0) && crs.getCount() > 0) {
                valueretun = "";
                HashSet<String> vistas = new HashSet<String>();
                while (crs.moveToNext()) {
                    String v=""; String v2="";
                    if (crs.getString(0) != null) {
                        v= crs.getString(0)+";";
                    }else{
                        v=v+";";
                    }
                    if (crs.getString(1) != null) {
                        v2 = crs.getString(1)+";";
                    }else{
                        v2=v2+";";
                    }
                    if(vistas.add(v)){
                        valueretun+=v+v2;
                    }
                }
                crs.close();
            }

        }catch (SQLiteException se ){
            Log.i("SQL","ERRO FATAL");

        }finally{
            if (mDatabase != null) mDatabase.close();
        }
        return valueretun;
    }

    /**
     * Total qt of product cod on a table plus every table grouped with it, as listed under
     * NUMERACAO TIPO 'AGRUPAR_<mesa>'. Decimal quantities are truncated row by row: "2" and "1.5"
     * add up to 3. Returns 0 when nothing matches or on error.
     */
    public int LOADQT(String cod,String mesassintetico){
        int result = 0;
        SQLiteDatabase mDatabase = null;
        Cursor crs = null;
        String strFilename = DB_PATH + DB_NAME;
        String sql= "SELECT qt from MESASATIVAS where codigo=? and (mesa=?";
        List<String> args = new ArrayList<String>();
        args.add(cod);
        args.add(mesassintetico);
        // The table name goes into the lookup text with its quotes doubled.
        String agrupamentos = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='AGRUPAR_"+mesassintetico.replace("'","''")+"'");
        // grouped tables are stored as "a;b;": include each one in the query
        if(!agrupamentos.isEmpty()){
            if(agrupamentos.indexOf(";")!=-1){
                // The stored list ends with ';', so the last character is cut before splitting:
                // "12;15;" becomes "12;15", which adds two placeholders and two arguments.
                agrupamentos=agrupamentos.substring(0,agrupamentos.length()-1);
            }
            Log.e("dlficoi:","dl:"+agrupamentos);
            for (String mesa : agrupamentos.split(";", -1)) {
                sql+=" or mesa=?";
                args.add(mesa);
            }
        }
        sql+=")";
        try{
            mDatabase = SQLiteDatabase.openDatabase(strFilename, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",sql);
            crs = mDatabase.rawQuery(sql, args.toArray(new String[0]));
            if ((crs.getCount() > 0) && crs.getCount() > 0) {
                result=0;
                while (crs.moveToNext()) {
                    if (crs.getString(0) != null) {
                        String tempnum = crs.getString(0);
                                if(tempnum.isEmpty()){tempnum="0";}
                                try{
                                    // A whole number parses here; a decimal such as "1.5" falls to
                                    // the catch and is truncated to 1.
                                    int vtp = Integer.parseInt(tempnum);
                                    result += vtp;
                                }catch (NumberFormatException nfe){
                                    int vtp = (int) Double.parseDouble(tempnum);
                                    result += vtp;
                                }

                    }
                }
                crs.close();
            }

        }catch (SQLiteException se ){
            Log.i("SQL","ERRO FATAL");

        }finally{
            if (mDatabase != null) mDatabase.close();
            if(crs!=null){
                crs.close();
            }
        }
        return result;
    }



    /**
     * Products of a subgrupo as codigo;nome;image flag;AUTOCODIGO;price; — AUTOCODIGO comes before
     * the price. TIPOPOP picks the price column: 1 creditop, 2 revenda, anything else precovenda.
     * Null columns come out as the text null.
     */
    public String LOADITENSGRUPO2(String busca,int TIPOPOP){

        String SQLITE="";
        if(busca!="" && busca.length()>0) {
            SQLITE = "select codigo,nome,imagem,precovenda,AUTOCODIGO from CADASTROPRODUTO where subgrupo=? order by nome";
            if (TIPOPOP == 1) {
                SQLITE = "select codigo,nome,imagem,creditop,AUTOCODIGO from CADASTROPRODUTO where subgrupo=? order by nome";
            }
            if (TIPOPOP == 2) {
                SQLITE = "select codigo,nome,imagem,revenda,AUTOCODIGO from CADASTROPRODUTO where subgrupo=? order by nome";
            }
            String[] ARGS = new String[]{busca};
            // "FAVORITOS" lists products whose validade2 is '1' and always uses precovenda,
            // whatever TIPOPOP says.
            if (busca.equals("FAVORITOS")) {
                SQLITE = "select codigo,nome,imagem,precovenda,AUTOCODIGO from CADASTROPRODUTO where validade2='1' order by nome";
                ARGS = null;
            }
            SQLiteDatabase myDatabase = null;

            String resultado = "";
            Cursor myCursor = null;
            String pathToDatabase = DB_PATH + DB_NAME;
            try {
                myDatabase = SQLiteDatabase.openDatabase(pathToDatabase, null, SQLiteDatabase.OPEN_READWRITE);
                myCursor = myDatabase.rawQuery(SQLITE, ARGS);

                if (myCursor.getCount() > 0) {
                    if (myCursor.getCount() > 0) {
                        String temimagem = "";
                        while (myCursor.moveToNext()) {
                            // 1 quando o produto tem imagem
                            temimagem = "0";
                            if (myCursor.getBlob(2) != null) {
                                temimagem = "1";
                            }
                            // Column 4 (AUTOCODIGO) is written before column 3 (the chosen price).
                            resultado = resultado + myCursor.getString(0) + ";" + myCursor.getString(1) + ";" + temimagem + ";" + myCursor.getString(4) + ";" + myCursor.getString(3) + ";";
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
            return resultado;
        } else return "";
    }


	/**
	 * Returns gar from the last matching row for this codigo on mesa or any grouped table, or ""
	 * when none matches.
	 */
	public String LOADOBS(String codigo,String mesa){
		
		String SQLITE="SELECT gar from MESASATIVAS where codigo=? and (mesa=?";
		
		String SQLITE2="SELECT NUMERO from NUMERACAO WHERE TIPO="+DatabaseUtils.sqlEscapeString("AGRUPAR_"+mesa);
		
        // sqlEscapeString wraps the AGRUPAR_ key in quotes and doubles any quotes inside it.
        String DL=LOADSQL1ITEM(SQLITE2);
        
        List<String> ARGS = new ArrayList<String>();
        ARGS.add(String.valueOf(codigo));
        ARGS.add(String.valueOf(mesa));
        
        if (!DL.isEmpty())
        {
            if ( DL.indexOf(";")!=-1)// identificar se ha mais de um indice de venda
            {
                DL=DL.substring(0,DL.length()-1);
            }
            // Each table joined to this one adds an " or mesa=?" inside the parentheses, so
            // "12;15" adds two clauses and two arguments. The number of placeholders and the
            // number of ARGS must stay equal.
            for (String outraMesa : DL.split(";", -1))
            {
                SQLITE+=" or mesa=?";
                ARGS.add(outraMesa);
            }
            Log.e("dlficoi:", "dl:"+DL);
            
            
        }
        // The closing parenthesis keeps "codigo=? and" applied to every mesa term.
        SQLITE+=")";
		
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
                	
                    while (myCursor.moveToNext()) {
                        
                        // Each later row overwrites SQLITE1, so the last row with a non-null gar
                        // wins.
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
            if (myCursor != null) myCursor.close();
        }
        return SQLITE1;
		
	}
	
	/**
	 * Number of products whose qtmin is set, non-zero and greater than estoque; 0 on error.
	 */
	public int CONTAQTMIN(){
		
		
		
        String SQLITE="";
        SQLiteDatabase myDatabase = null;
        Cursor myCursor = null;
        String pathToDatabase = DB_PATH + DB_NAME;
        int conta=0;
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
	
	
	/**
	 * Stock entries (tipo 'E') between two days, both days included whole, as
	 * codigo;descricao;preco;quantidade; with nulls as empty. The times are appended here, so
	 * callers pass bare days.
	 */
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
            myCursor = myDatabase.rawQuery(SQLITE, new String[]{INICIO+" 00:00:00", FIM+" 23:59:59"});
            if (myCursor.getCount() > 0) {
                if (myCursor.getCount() > 0) {
                    ENVIAR="";
                    while (myCursor.moveToNext()) {
                        
                        String rCODIGO=myCursor.getString(0);
                        String rDESCRICAO=myCursor.getString(1);
                        String rPRECO=myCursor.getString(2);
                        String rQT=myCursor.getString(3);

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

    /**
     * Peeks at the oldest pending SYNC entry (sincronizou 0, lowest indice) and returns
     * "uuid;statement". The entry is not removed or marked; REMOVERINDICESYNC deletes it by that
     * UUID. An empty queue or an error returns ";".
     */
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
        
        // The UUIDs written by EXECODBCSYNC hold only hex digits and dashes, so the first ';'
        // separates the UUID from the statement even when the statement contains ';'.
        return INDICE+";"+SQL;
    }
    
    
    /**
     * Deletes the queue entry whose outros1 equals IND, the UUID that SENDSYNCFIRSTSYNC returned;
     * an unknown value deletes nothing.
     */
    void REMOVERINDICESYNC(String IND){
        String SQLITE="";
        String pathToDatabase="";
        SQLiteDatabase myDatabase = null;
        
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
    
    /**
     * Empties the whole queue, pending entries included.
     */
    public void DELETESYNC(){

        String SQLITE="";
        String pathToDatabase="";
        SQLiteDatabase myDatabase = null;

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


    /**
     * Queues a statement for upload in sync.db's SYNC table with sincronizou 0 and a fresh random
     * UUID in outros1. Nothing is queued when NUMERACAO's SINCRONIZACAO value is 1 or the text
     * contains the contingency marker. An empty switch value counts as 0.
     */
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
        // parseInt runs outside any try, so a non-numeric switch value throws to the caller.
        if (Integer.parseInt(TPSYNC)==1)
        {
            return;
        }

        // comandos de contingencia nao entram na fila de sincronizacao
        if (SQLITE.indexOf("CONTINGENCIA:")!=-1)
        {
            return;
        }

        // Stored text shows '~' wherever the statement had a single quote.
        SQLITE=SQLITE.replace("'","~");//remover aspas
        Log.e("SYNC 2017:", "" + SQLITE);
        // A random UUID gives each entry a key for the later delete, even when the same statement
        // is queued twice.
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

    /**
     * Items on mesa and on each grouped table in one query, 11 fields per row: item, codigo,
     * produto, qt, valor, loja, subgrupo, cliente, grupo, com, indice. Nulls are empty, and the
     * stored text "null" in valor becomes "0.00".
     */
    public String LOADMESA31(String mesa){
        String ENVIAR="";
        String DL=LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO="+DatabaseUtils.sqlEscapeString("AGRUPAR_"+mesa));
        String SQLITE="select item,codigo,produto,qt,valor,loja,subgrupo,cliente,grupo,com,indice from mesasativas where mesa=?";
        List<String> ARGS = new ArrayList<String>();
        ARGS.add(mesa);

        if (!DL.isEmpty())
        {
            if ( DL.indexOf(";")!=-1)// identificar se ha mais de um indice de venda
            {
                DL=DL.substring(0,DL.length()-1);
            }
            for (String outraMesa : DL.split(";", -1))
            {
                // The WHERE clause holds only mesa terms, so this OR chain needs no parentheses.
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
            Cursor myCursor = myDatabase.rawQuery(SQLITE, ARGS.toArray(new String[0]));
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

                    // A SQL NULL was already made empty above; this catches only the word null
                    // stored as text.
                    if (rVALOR.equals("null"))
                        rVALOR="0.00";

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

    /**
     * Queues RECEBE like EXECODBCSYNC, but prefixed with "DWONE:" and without the SINCRONIZACAO
     * switch, so it is queued even when sync is off. The contingency check runs on the prefixed
     * text and gives the same answer as checking RECEBE.
     */
    public void EXECODBCSYNCONENOVO(String RECEBE){

        // comandos de contingencia nao entram na fila de sincronizacao
        String SQLITE_PURO="DWONE:"+RECEBE;
        Log.e("EXECODBCONE",SQLITE_PURO);
        if (SQLITE_PURO.indexOf("CONTINGENCIA:")!=-1)
        {

            return;
        }
        Log.e("EXECSYNCONE","PASSOU");
        // Quotes become '~' as in EXECODBCSYNC.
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

    /**
     * Logs every SYNC row as indice;sql;sincronizou;outros1; for inspection; nothing is returned
     * or changed.
     */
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

    /**
     * Number of SYNC rows, pending or not, as text; "" if the query fails.
     */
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




    // Carrega os adicionais (a1,a3) do orcamento//
    public String LOADADICIONAIS(String txtNomeorcamento, String g7) {
        // Pairs a1;a3; from PEDIDOVENDA for this nomeorcamento and g7, nulls as empty; "" when
        // none match.
        String out = "";
        String query = "select a1,a3 from PEDIDOVENDA where nomeorcamento=? and g7=?";

        String path = DB_PATH + DB_NAME;
        SQLiteDatabase dbase = null;
        try {
            dbase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL", query);
            Cursor c = dbase.rawQuery(query, new String[] { String.valueOf(txtNomeorcamento), String.valueOf(g7) });
            int cc = c.getCount();
            if (cc > 0) {
                cc = c.getCount();
                if (cc > 0) {
                    out = "";
                    while (c.moveToNext()) {
                        String a1 = c.getString(0);
                        String a3 = c.getString(1);
                        if (c.getString(0) == null) {
                            a1 = "";
                        }
                        if (c.getString(1) == null) {
                            a3 = "";
                        }

                        String row = a1 + ";" + a3 + ";";
                        out += row;

                    }
                    c.close();
                }
            }
        } catch (SQLiteException sqle) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (dbase != null) {
                dbase.close();
            }
        }
        return out;
    }

    // Processo convercao de string para double//
    double CONVERTERPARADOUBLE(String valor) {
        // Null or empty input gives 0. Text that doesn't parse as a dot-decimal number, such as
        // "12,5", prints the error and gives 0, so a bad value counts as zero instead of failing
        // the balance or total that uses it.
        if (valor == null || valor.isEmpty()) {
            valor = "0";
        }
        // Parentheses mean negative: "(12.5)" becomes "-12.5", which parses as -12.5.
        if (valor.indexOf("(") != -1) {
            valor = "-" + valor.replace("(", "").replace(")", "");
        }
        double converte = 0.0;
        try {
            converte = Double.parseDouble(valor);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return converte;
    }

    // Processo convercao de string em formato real (1.234,56) para double//
    double CONVERTERPARADOUBLEDOREAL(String valor) {
        // Handles thousands dots and a decimal comma: "1.234,56" gives 1234.56 and "(1.234,56)"
        // gives -1234.56. Null, empty or unparseable input gives 0.
        if (valor == null || valor.isEmpty()) {
            valor = "0";
        }
        valor = valor.replace(".", "");
        valor = valor.replace(",", ".");
        if (valor.indexOf("(") != -1) {
            valor = "-" + valor.replace("(", "").replace(")", "");
        }
        double converte = 0.0;
        try {
            converte = Double.parseDouble(valor);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return converte;
    }

    // Processo convercao de string para int//
    int CONVERTERPARAINT(String valor) {
        // "(3)" gives -3. Decimal text such as "3.0" does not parse as an int and gives 0.
        if (valor == null || valor.isEmpty()) {
            valor = "0";
        }
        if (valor.indexOf("(") != -1) {
            valor = "-" + valor.replace("(", "").replace(")", "");
        }
        int converte = 0;
        try {
            converte = Integer.parseInt(valor);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return converte;
    }

    // Carrega os usuarios (todos, ou um so pelo indice)//
    public String LOADUSERS2(String cod) {
        // Same output as LOADUSERS. An empty cod is detected with equals, so any empty string
        // lists all users. In the single-user form, null referencia and tipo become empty, while a
        // null password or indiceweb comes out as the text null.
        String out = "";
        String query = "";
        String[] args = null;
        if (!"".equals(cod)) {
            query = "select username,privilegios,comissao,indice,password,indiceweb,referencia,tipo from USERS where indice=?";
            args = new String[] { cod };
        } else {
            query = "select username,privilegios,comissao,indice from USERS";
        }

        Log.e("VEJA:", "" + query);

        String path = DB_PATH + DB_NAME;
        SQLiteDatabase dbase = null;
        try {
            dbase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL", query);
            Cursor c = dbase.rawQuery(query, args);
            int cc = c.getCount();
            if (cc > 0) {
                cc = c.getCount();
                if (cc > 0) {
                    out = "";
                    while (c.moveToNext()) {
                        // Pegar valores string
                        String a1 = c.getString(0);
                        String a3 = c.getString(1);
                        String a4 = c.getString(2);
                        String a5 = c.getString(3);
                        String a6 = "";
                        String a7 = "";
                        String a8 = "";
                        String a9 = "";
                        // Columns 4 to 7 exist only in the single-user query, so they are read
                        // only in that case.
                        if (!"".equals(cod)) {
                            a6 = c.getString(4);
                            a7 = c.getString(5);
                            if (c.getString(6) != null) {
                                a8 = c.getString(6);
                            }
                            if (c.getString(7) != null) {
                                a9 = c.getString(7);
                            }
                        }
                        String row = a1 + ";" + a3 + ";" + a4 + ";" + a5 + ";";
                        Log.e("VEJA:", "tp:" + row);
                        if (!"".equals(cod)) {
                            row = a1 + ";" + a3 + ";" + a4 + ";" + a5 + ";" + a6 + ";" + a7 + ";" + a8 + ";" + a9 + ";";
                        }
                        out += row;
                    }
                    c.close();
                }
            }
        } catch (SQLiteException sqle) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (dbase != null) {
                dbase.close();
            }
        }
        return out;
    }

    // Resgatar TEF//
    public String LOADTEF(String pedido) {
        // Card payment records (g7 'VENDATEF'), highest indice first, at most 300, as nine fields:
        // nomeorcamento, cleaned data, g1, g2, g3, a2, g4, a5, indice. A non-empty pedido filters
        // on g6. The variables indice and tid hold a5 and indice.
        String out = "";
        String query = "";
        String[] args = null;
        if (!pedido.isEmpty()) {
            query = "select nomeorcamento,data,g1,g2,g3,a2,g4,a5,indice from PEDIDOVENDA where g7='VENDATEF' and g6=? order by indice desc";
            args = new String[] { pedido };
        } else {
            query = "select nomeorcamento,data,g1,g2,g3,a2,g4,a5,indice,a4 from PEDIDOVENDA where g7='VENDATEF' order by indice desc";
        }

        String path = DB_PATH + DB_NAME;
        SQLiteDatabase dbase = null;
        try {
            dbase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL", query);
            Cursor c = dbase.rawQuery(query, args);
            int cc = c.getCount();
            if (cc > 0) {
                cc = c.getCount();
                if (cc > 0) {
                    out = "";
                    int linhas = 0;
                    while (c.moveToNext()) {
                        String a1 = c.getString(0);
                        String a3 = c.getString(1);
                        String a4 = c.getString(2);
                        String a5 = c.getString(3);
                        String a6 = c.getString(4);
                        String a7 = c.getString(5);
                        String a8 = c.getString(6);
                        String indice = c.getString(7);
                        String tid = c.getString(8);
                        if (c.getString(0) == null) {
                            a1 = "";
                        }
                        if (c.getString(1) == null) {
                            a3 = "";
                        }
                        if (c.getString(2) == null) {
                            a4 = "";
                        }
                        if (c.getString(3) == null) {
                            a5 = "";
                        }
                        if (c.getString(4) == null) {
                            a6 = "";
                        }
                        if (c.getString(5) == null) {
                            a7 = "";
                        }
                        if (c.getString(6) == null) {
                            a8 = "";
                        }
                        if (c.getString(7) == null) {
                            indice = "";
                        }
                        if (c.getString(8) == null) {
                            tid = "";
                        }

                        // Same timestamp cleanup as LOADNFCE.
                        a3 = a3.replace("T", " ");
                        a3 = a3.replace("-03:00", "");
                        a3 = a3.replace("-02:00", "");

                        String row = a1 + ";" + a3 + ";" + a4 + ";" + a5 + ";" + a6 + ";" + a7 + ";" + a8 + ";" + indice + ";" + tid + ";";
                        out += row;
                        linhas = linhas + 1;

                        // no maximo 300 registros
                        if (linhas >= 300) {
                            // Stops after the 300th row.
                            break;
                        }

                    }
                    c.close();
                }
            }
        } catch (SQLiteException sqle) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (dbase != null) {
                dbase.close();
            }
        }
        return out;
    }

    // Resgatar TEF//
    public String LOADTEF3(String pedido) {
        // Same as LOADTEF with a4 in the sixth position instead of a2.
        String out = "";
        String query = "";
        String[] args = null;
        if (!pedido.isEmpty()) {
            query = "select nomeorcamento,data,g1,g2,g3,a4,g4,a5,indice from PEDIDOVENDA where g7='VENDATEF' and g6=? order by indice desc";
            args = new String[] { pedido };
        } else {
            query = "select nomeorcamento,data,g1,g2,g3,a4,g4,a5,indice,a4 from PEDIDOVENDA where g7='VENDATEF' order by indice desc";
        }

        String path = DB_PATH + DB_NAME;
        SQLiteDatabase dbase = null;
        try {
            dbase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL", query);
            Cursor c = dbase.rawQuery(query, args);
            int cc = c.getCount();
            if (cc > 0) {
                cc = c.getCount();
                if (cc > 0) {
                    out = "";
                    int linhas = 0;
                    while (c.moveToNext()) {
                        String a1 = c.getString(0);
                        String a3 = c.getString(1);
                        String a4 = c.getString(2);
                        String a5 = c.getString(3);
                        String a6 = c.getString(4);
                        String a7 = c.getString(5);
                        String a8 = c.getString(6);
                        String indice = c.getString(7);
                        String tid = c.getString(8);
                        if (c.getString(0) == null) {
                            a1 = "";
                        }
                        if (c.getString(1) == null) {
                            a3 = "";
                        }
                        if (c.getString(2) == null) {
                            a4 = "";
                        }
                        if (c.getString(3) == null) {
                            a5 = "";
                        }
                        if (c.getString(4) == null) {
                            a6 = "";
                        }
                        if (c.getString(5) == null) {
                            a7 = "";
                        }
                        if (c.getString(6) == null) {
                            a8 = "";
                        }
                        if (c.getString(7) == null) {
                            indice = "";
                        }
                        if (c.getString(8) == null) {
                            tid = "";
                        }

                        a3 = a3.replace("T", " ");
                        a3 = a3.replace("-03:00", "");
                        a3 = a3.replace("-02:00", "");

                        String row = a1 + ";" + a3 + ";" + a4 + ";" + a5 + ";" + a6 + ";" + a7 + ";" + a8 + ";" + indice + ";" + tid + ";";
                        out += row;
                        linhas = linhas + 1;

                        // no maximo 300 registros
                        if (linhas >= 300) {
                            break;
                        }

                    }
                    c.close();
                }
            }
        } catch (SQLiteException sqle) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (dbase != null) {
                dbase.close();
            }
        }
        return out;
    }

    // Resgatar TID TEF//
    public String LOADTEFTID(String pedido) {
        // Pairs g1;a5; of the card payment records with this g6, highest indice first.
        String out = "";
        String query = "";
        query = "select g1,a5 from PEDIDOVENDA where g7='VENDATEF' and g6=? order by indice desc";

        String path = DB_PATH + DB_NAME;
        SQLiteDatabase dbase = null;
        try {
            dbase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL", query);
            Cursor c = dbase.rawQuery(query, new String[] { String.valueOf(pedido) });
            int cc = c.getCount();
            if (cc > 0) {
                cc = c.getCount();
                if (cc > 0) {
                    out = "";
                    while (c.moveToNext()) {
                        String a1 = c.getString(0);
                        String a3 = c.getString(1);
                        if (c.getString(0) == null) {
                            a1 = "";
                        }
                        if (c.getString(1) == null) {
                            a3 = "";
                        }

                        String row = a1 + ";" + a3 + ";";
                        out += row;

                    }
                    c.close();
                }
            }
        } catch (SQLiteException sqle) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (dbase != null) {
                dbase.close();
            }
        }
        return out;
    }

    // Resgatar TEF pelo pedido (g6)//
    public String LOADTEF2(String pedido) {
        // Every PEDIDOVENDA row with this g6, whatever its g7, as nine fields: a2, a3, a4, cleaned
        // data, a5, g1, g5, g4, indice; there is no row limit.
        String out = "";
        String query = "";
        query = "select a2,a3,a4,data,a5,g1,g5,g4,indice from PEDIDOVENDA where g6=?";

        String path = DB_PATH + DB_NAME;
        SQLiteDatabase dbase = null;
        try {
            dbase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL", query);
            Cursor c = dbase.rawQuery(query, new String[] { String.valueOf(pedido) });
            int cc = c.getCount();
            if (cc > 0) {
                cc = c.getCount();
                if (cc > 0) {
                    out = "";
                    while (c.moveToNext()) {
                        String a1 = c.getString(0);
                        String a3 = c.getString(1);
                        String a4 = c.getString(2);
                        String a5 = c.getString(3);
                        String a6 = c.getString(4);
                        String a7 = c.getString(5);
                        String a8 = c.getString(6);
                        String a9 = c.getString(7);
                        String a10 = c.getString(8);

                        if (c.getString(0) == null) {
                            a1 = "";
                        }
                        if (c.getString(1) == null) {
                            a3 = "";
                        }
                        if (c.getString(2) == null) {
                            a4 = "";
                        }
                        if (c.getString(3) == null) {
                            a5 = "";
                        }
                        if (c.getString(4) == null) {
                            a6 = "";
                        }
                        if (c.getString(5) == null) {
                            a7 = "";
                        }
                        if (c.getString(6) == null) {
                            a8 = "";
                        }
                        if (c.getString(7) == null) {
                            a9 = "";
                        }
                        if (c.getString(8) == null) {
                            a10 = "";
                        }

                        // The date is the fourth field selected, data.
                        a5 = a5.replace("T", " ");
                        a5 = a5.replace("-03:00", "");
                        a5 = a5.replace("-02:00", "");

                        String row = a1 + ";" + a3 + ";" + a4 + ";" + a5 + ";" + a6 + ";" + a7 + ";" + a8 + ";" + a9 + ";" + a10 + ";";
                        out += row;

                    }
                    c.close();
                }
            }
        } catch (SQLiteException sqle) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            if (dbase != null) {
                dbase.close();
            }
        }
        return out;
    }
     
        
    public String LOADMESACOZINHA(String mesa){
    	
        
    	// CARREGA A MESA COM RESUMO DOS ITEMS
     String retorno="";
	 
	    // Items on the table and its grouped comandas whose currentuser is '0', ten fields per
	    // row: item, codigo, produto, qt, valor, loja, subgrupo, cliente, grupo, indice. The
	    // stored text "null" in valor becomes "0.00".
	    ArrayList<String> args=new ArrayList<String>();
	    args.add(mesa);
	 
	    // The currentuser filter applies to the mesa and to every grouped comanda, whose
	    // "or mesa=?" terms are added inside the parentheses.
	    String sql="select item,codigo,produto,qt,valor,loja,subgrupo,cliente,grupo,indice from mesasativas where currentuser='0' and (mesa=? ";
	    
	    String comandas_agrupadas=LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO="+DatabaseUtils.sqlEscapeString("AGRUPAR_"+mesa));

	    
		if(!comandas_agrupadas.isEmpty()){
			
			if (comandas_agrupadas.indexOf(";")!=-1){
				// Cuts the trailing ';' so the split yields only real comandas: "3;4;" becomes
				// "3;4".
				comandas_agrupadas=comandas_agrupadas.substring(0,comandas_agrupadas.length()-1);
			}
			// uma condicao por comanda agrupada (separadas por ';')
			String add="";
			for (String comanda : comandas_agrupadas.split(";", -1)){
				add+=" or mesa=?";
				args.add(comanda);
			}
			
			Log.e("dlficoi:","dl:"+add);
			
			// Each added term has its own argument, so placeholders and args stay equal in number.
			sql+=add;
			
		}
		sql+=")";
		
		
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
		if (db != null) db.close();
    
    }
	if (db != null) db.close();
	
	return retorno;	 	    
    }
   
    public String LOADMESACOZINHABYGUID(String gar){
    	
        
    	// CARREGA OS ITENS DO GARCOM
     String retorno="";
	 
	 
	    // Same ten fields for every mesasativas row with this gar, across all tables and without
	    // the currentuser filter.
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
		if (db != null) db.close();
    
    }
	if (db != null) db.close();
	
	return retorno;	 	    
    }
    
    public String LOADMESA(String mesa){
    	
        
    	// CARREGA A MESA COM RESUMO DOS ITEMS
     String retorno="";
	 
	 
	    // Items on this table, ten fields per row as in LOADMESACOZINHA, followed by the items of
	    // each grouped comanda.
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
		if (db != null) db.close();
    
    }
	                        if (db != null) db.close();
	
	// Grouped comandas are fetched one at a time, so a comanda listed twice in the group appears
	// twice.
	retorno+=LOADCOMANDASAGRUPADAS(mesa);
	
	return retorno;	 	    
    }

    public String LOADCOMANDASAGRUPADAS(String com){
    	
		
        // Reads the grouped list for com and joins ADICIONARCOMANDA's output for each entry, in
        // list order.
        String comandas_agrupadas=LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO="+DatabaseUtils.sqlEscapeString("AGRUPAR_"+com));
    	
        Log.e("comandasagrupadas","->"+comandas_agrupadas);
        
        // This test must stay before RECORTAR, which returns null for empty text; toArray would
        // then fail on null.
        if (comandas_agrupadas.isEmpty()){return "";}
        
        // RECORTAR keeps only text before each ';', so the stored list must end with ';' for its
        // last comanda to load.
        ArrayList<String>LISTA=RECORTAR(comandas_agrupadas);
        
        String[]comandas=LISTA.toArray(new String[LISTA.size()]);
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
     * Items of one comanda with the same ten fields as LOADMESA; "" when it has none.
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
		if (db != null) db.close();
    
    }
	                        if (db != null) db.close();
	
	                        
	                         	    
	return retorno;
    }
    
    /**
     * Items of a credit order from PEDIDOVENDA2 (z7 'FIADO') named after mesa. After the running
     * number the fields are b2, b4, b3, b8, z5, z8, z6, z9 and indice, giving the same ten
     * positions as LOADMESA.
     */
    public String LOADPEDIDOFIADO(String mesa){
    	
        
    	// CARREGA OS ITENS DO PEDIDO FIADO
     String retorno="";
     
     // Any "FIADO:" marker is removed, so callers may pass the name with or without it.
     mesa=mesa.replace("FIADO:", "");	 
     
	    String sql="select item,codigo,produto,qt,valor,loja,subgrupo,cliente,grupo,indice from mesasativas where mesa='"+mesa+"'";
        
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
	    		     
	    				// Nulls were made empty and the text "null" in the fifth field became
	    				// "0.00" before this line.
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
		if (db != null) db.close();
    
    }
	                        if (db != null) db.close();
	

	                        
	                         	    
	return retorno;
    }
    public String LOADVENDASFIADAS (){
    	
        
    	// CARREGA AS VENDAS FIADAS SEM REPETIR O CLIENTE
     String retorno="";
     
	 
	   
        
	    // One nomeorcamento;INDICE; pair per distinct client with credit orders, using the INDICE
	    // of the first row seen for that client. There is no ORDER BY, so that is the first row in
	    // SQLite's output.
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
	    HashSet<String> vistos=new HashSet<String>();
	    if (size>0)
	    {
	    	
	    	while(cu.moveToNext()){
	    		
	    		// Both values keep their trailing ';', so the set key compares whole names.
	    		if (cu.getString(0)!=null){cliente=cu.getString(0)+";";}else{cliente=""+";";}
	    		if (cu.getString(1)!=null){indice=cu.getString(1)+";";}else{indice=""+";";}
	    		
	    		
			
	    		// each client once, compared as a whole name
	    		if (vistos.add(cliente)){
	    		
	    		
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
		if (db != null) db.close();
    
    }
	if (db != null) db.close();
	
	return retorno;	 	    
    }

  
 
 
 
 /**
  * Empty: the tables come from the asset file that createDataBase copies, not from statements
  * here.
  */
 public void onCreate(SQLiteDatabase db) {
 
 }
 
 /**
  * Empty; the constructor passes a fixed version, so there is nothing to migrate.
  */
 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 
 }
        
 // Nothing is kept open here; each query opens the database file itself.
 public void openDataBase() throws SQLException{
 }
 
 
 /**
  * Lists PEDIDOVENDA2 rows as 18 fields in query order, z3 first and b13 last, with nulls empty.
  * After any "HUB:" prefix is removed, a non-empty g selects rows whose b12 equals it, whatever
  * b11 or z7 hold; an empty g selects rows with b11 '0' and z7 'HUB'.
  */
 public String LOADHUB(String g)
 {
 	String tdados="";
 	
 	String gu=g.replace("HUB:","");
 		
 	String sql="";
 	String[] args=null;
 	// Only the b12 branch binds an argument; the other query has no placeholder.
 	if (!gu.isEmpty())
 	{
 	sql="select z3,b2,b3,b4,b5,b6,b7,b8,b9,b10,b12,z1,z2,z4,z5,b1,z6,b13 from PEDIDOVENDA2 where b12=?";
 	args=new String[]{gu};
 	}
 	else
 	sql="select z3,b2,b3,b4,b5,b6,b7,b8,b9,b10,b12,z1,z2,z4,z5,b1,z6,b13 from PEDIDOVENDA2 where b11='0' and z7='HUB'";
 	Log.e("sql","->"+sql);	
 			
 	String myPath = DB_PATH + DB_NAME;
 	SQLiteDatabase db=null;
 	
 	try
 	{
 		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
 		Log.i("SQL",sql);
 		Cursor cursor = db.rawQuery(sql, args);
 		if (cursor.getCount()>0)
 		{
 			if (cursor.getCount()>0)
 			{
 				tdados="";
 				while(cursor.moveToNext()) 
 				{
 			    	
 					String z3=cursor.getString(0);
		    		String b2=cursor.getString(1);
		    		String b3=cursor.getString(2);
		    		String b4=cursor.getString(3);
		    		String b5=cursor.getString(4);
		    		String b6=cursor.getString(5);
		    		String b7=cursor.getString(6);
		    		String b8=cursor.getString(7);
		    		String b9=cursor.getString(8);
		    		String b10=cursor.getString(9);
		    		String b12=cursor.getString(10);
		    		String z1=cursor.getString(11);
		    		String z2=cursor.getString(12);
		    		String z4=cursor.getString(13);
		    		String z5=cursor.getString(14);
		    		String b1=cursor.getString(15);
		    		String z6=cursor.getString(16);
		    		String b13=cursor.getString(17);
		    		
		    	   
		    	    if (cursor.getString(0)==null)z3="";
		    	    if (cursor.getString(1)==null)b2="";
		    	    if (cursor.getString(2)==null)b3="";
		    	    if (cursor.getString(3)==null)b4="";
		    	    if (cursor.getString(4)==null)b5="";
		    	    if (cursor.getString(5)==null)b6="";
		    	    if (cursor.getString(6)==null)b7="";
		    	    if (cursor.getString(7)==null)b8="";
		    	    if (cursor.getString(8)==null)b9="";
		    	    if (cursor.getString(9)==null)b10="";
		    	    if (cursor.getString(10)==null)b12="";
		    	    if (cursor.getString(11)==null)z1="";
		    	    if (cursor.getString(12)==null)z2="";
		    	    if (cursor.getString(13)==null)z4="";
		    	    if (cursor.getString(14)==null)z5="";
		    	    if (cursor.getString(15)==null)b1="";
		    	    if (cursor.getString(16)==null)z6="";
		    	    if (cursor.getString(17)==null)b13="";
		    	    String dados=
		    	    		z3+";"+b2+";"+b3+";"+b4+";"+
		    		    	b5+";"+b6+";"+b7+";"+b8+";"+b9+";"+b10+";"+b12+";"+z1+";"+z2+";"+z4+";"+z5+";"+b1+";"+z6+";"+b13+";";
		    	    Log.e("DATABASE CARREGUEI:",dados);
		    		tdados+=dados;
 					
 					
 				}
 				cursor.close();
 			}
 		}
 		db.close();
 		
 	} 
 	catch(SQLiteException sqle)
 	{
 		Log.i("SQL","ERRO FATAL");
 	}
 	finally
 	{
 		if (db != null) db.close();
 		if (db != null) db.close();
 	}	
 	
 	return tdados;
 }


/**
 * Same 18 fields, requiring b11 '0', z7 'HUB' and b12 equal to g; g is used without removing a
 * prefix.
 */
public String LOADHUBBYGUID(String g)
{
	String tdados="";
	
	String sql="";
	
	sql="select z3,b2,b3,b4,b5,b6,b7,b8,b9,b10,b12,z1,z2,z4,z5,b1,z6,b13 from PEDIDOVENDA2 where b11='0' and z7='HUB' and b12=?";
	
	Log.e("sql","->"+sql);	
			
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase db=null;
	
	try
	{
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		Log.i("SQL",sql);
		Cursor cursor = db.rawQuery(sql, new String[]{g});
		if (cursor.getCount()>0)
		{
			if (cursor.getCount()>0)
			{
				tdados="";
				while(cursor.moveToNext()) 
				{
			    	
					String z3=cursor.getString(0);
		    		String b2=cursor.getString(1);
		    		String b3=cursor.getString(2);
		    		String b4=cursor.getString(3);
		    		String b5=cursor.getString(4);
		    		String b6=cursor.getString(5);
		    		String b7=cursor.getString(6);
		    		String b8=cursor.getString(7);
		    		String b9=cursor.getString(8);
		    		String b10=cursor.getString(9);
		    		String b12=cursor.getString(10);
		    		String z1=cursor.getString(11);
		    		String z2=cursor.getString(12);
		    		String z4=cursor.getString(13);
		    		String z5=cursor.getString(14);
		    		String b1=cursor.getString(15);
		    		String z6=cursor.getString(16);
		    		String b13=cursor.getString(17);
		    		
		    	   
		    	    if (cursor.getString(0)==null)z3="";
		    	    if (cursor.getString(1)==null)b2="";
		    	    if (cursor.getString(2)==null)b3="";
		    	    if (cursor.getString(3)==null)b4="";
		    	    if (cursor.getString(4)==null)b5="";
		    	    if (cursor.getString(5)==null)b6="";
		    	    if (cursor.getString(6)==null)b7="";
		    	    if (cursor.getString(7)==null)b8="";
		    	    if (cursor.getString(8)==null)b9="";
		    	    if (cursor.getString(9)==null)b10="";
		    	    if (cursor.getString(10)==null)b12="";
		    	    if (cursor.getString(11)==null)z1="";
		    	    if (cursor.getString(12)==null)z2="";
		    	    if (cursor.getString(13)==null)z4="";
		    	    if (cursor.getString(14)==null)z5="";
		    	    if (cursor.getString(15)==null)b1="";
		    	    if (cursor.getString(16)==null)z6="";
		    	    if (cursor.getString(17)==null)b13="";
		    	    String dados=
		    	    		z3+";"+b2+";"+b3+";"+b4+";"+
		    		    	b5+";"+b6+";"+b7+";"+b8+";"+b9+";"+b10+";"+b12+";"+z1+";"+z2+";"+z4+";"+z5+";"+b1+";"+z6+";"+b13+";";
		    	    Log.e("DATABASE CARREGUEI:",dados);
		    		tdados+=dados;
					
					
				}
				cursor.close();
			}
		}
		db.close();
		
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL","ERRO FATAL");
	}
	finally
	{
		if (db != null) db.close();
		if (db != null) db.close();
	}	
	
	return tdados;
}



/**
 * Pairs b12;b13; with the same selection as LOADHUB, one pair per row with repeats included.
 */
public String LOADHUBGUIDS(String g)
{
	String tdados="";
	
	String gu=g.replace("HUB:","");
		
	String sql="";
	String[] args=null;
	if (!gu.isEmpty())
	{
	sql="select b12,b13 from PEDIDOVENDA2 where b12=?";
	args=new String[]{gu};
	}
	else
	sql="select b12,b13 from PEDIDOVENDA2 where b11='0' and z7='HUB'";
	Log.e("sql","->"+sql);	
			
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase db=null;
	
	try
	{
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		Log.i("SQL",sql);
		Cursor cursor = db.rawQuery(sql, args);
		if (cursor.getCount()>0)
		{
			if (cursor.getCount()>0)
			{
				tdados="";
				while(cursor.moveToNext()) 
				{
					String b12=cursor.getString(0);
					String b13=cursor.getString(1);
		    		if (cursor.getString(0)==null)b12="";
		    		if (cursor.getString(1)==null)b13="";
		    	    String dados=b12+";"+b13+";";
		    	    Log.e("DATABASE CARREGUEI:",dados);
		    		tdados+=dados;
					
					
				}
				cursor.close();
			}
		}
		db.close();
		
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL","ERRO FATAL");
	}
	finally
	{
		if (db != null) db.close();
		if (db != null) db.close();
	}	
	
	return tdados;
}



/**
 * Number of distinct b12 values among rows with b11 '0' whose b3 starts with t. LIKE treats '%'
 * and '_' in t as wildcards. Returns 0 on error.
 */
public int LOADHUBGUIDSBYTELEFONE(String t)
{
	String tdados="";
	int contar=0;
		
	String sql="";

	
	// group by b12 makes each row one distinct value, so the counter below counts values, not
	// orders.
	sql="select b12 from PEDIDOVENDA2 where b11='0' and b3 LIKE ? group by b12";

	Log.e("sql","->"+sql);	
			
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase db=null;
	
	try
	{
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		Log.i("SQL",sql);
		Cursor cursor = db.rawQuery(sql, new String[]{t+"%"});
		if (cursor.getCount()>0)
		{
			if (cursor.getCount()>0)
			{
				tdados="";
				contar=0;
				while(cursor.moveToNext()) 
				{
					String b12=cursor.getString(0);
		    		if (cursor.getString(0)==null)b12="";

		    	    String dados=b12+";";
		    	    contar++;
		    	    Log.e("DATABASE CARREGUEI:",dados);
		    		tdados+=dados;
					
					
				}
				cursor.close();
			}
		}
		db.close();
		
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL","ERRO FATAL");
	}
	finally
	{
		if (db != null) db.close();
		if (db != null) db.close();
	}	
	
	return contar;
}




/**
 * Number of distinct b12 values among rows with b11 '0' and z7 'HUB'; 0 on error.
 */
public int LOADHUBGUIDSCOUNT()
{
	String tdados="";
	int contar=0;
		
	String sql="";
	
	sql="select b12 from PEDIDOVENDA2 where b11='0' and z7='HUB' group by b12";
	Log.e("sql","->"+sql);	
			
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase db=null;
	
	try
	{
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		Log.i("SQL",sql);
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.getCount()>0)
		{
			if (cursor.getCount()>0)
			{
				tdados="";
				contar=0;
				while(cursor.moveToNext()) 
				{
					String b12=cursor.getString(0);
		    		if (cursor.getString(0)==null)b12="";

		    	    String dados=b12+";";
		    	    contar++;
		    	    Log.e("DATABASE CARREGUEI:",dados);
		    		tdados+=dados;
					
					
				}
				cursor.close();
			}
		}
		db.close();
		
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL","ERRO FATAL");
	}
	finally
	{
		if (db != null) db.close();
		if (db != null) db.close();
	}	
	
	return contar;
}




/**
 * Row count of any query, 0 on error; where JAEXISTE answers only yes or no, this returns the
 * number.
 */
public int CONTA(String sql)
{
			
	String myPath = DB_PATH + DB_NAME;
	int contar=0;
	try
	{
		SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		Log.i("QUERY:",sql);
		Cursor cursor = db.rawQuery(sql, null);
		// getCount runs the query to the end, so the count covers every row, not only a first
		// window.
		contar=cursor.getCount();
		Log.i("CONTA=","->"+contar);
	 	db.close();
	 	cursor.close();
	 	db.close();
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL FATAL","ERRO FATAL");
	} 
	
	
	return contar;

}

/**
 * Counts every PEDIDOVENDA2 row with z7 'HUB' whatever b11 holds, one per row. It can therefore
 * exceed LOADHUBGUIDSCOUNT, which counts distinct b12 values with b11 '0'.
 */
public int GETCONTA2()
{
			
	String myPath = DB_PATH + DB_NAME;
	SQLiteDatabase db=null;
	int contar=0;
	try
	{
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		String sql="select z3 from PEDIDOVENDA2 where z7='HUB'";
		Log.i("SQL",sql);
		Cursor cursor = db.rawQuery(sql, null);
		
		if (cursor.getCount()>0)
		{
			if (cursor.getCount()>0)
			{
				while(cursor.moveToNext()) 
				{
					contar++;
				}
				cursor.close();
			}
		}
		
	 	db.close();
	} 
	catch(SQLiteException sqle)
	{
		Log.i("SQL","ERRO FATAL");
	} 

	finally
	{
		if (db != null) db.close();
		if (db != null) db.close();
	}
	
	
	return contar;

}
}
