package br.com.selvenor.thinkers;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ParseException;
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

public class DataBaseHelper extends SQLiteOpenHelper {

    //O Android, por padrão, salva seus bancos de dados dentro no diretório "/data/data/APP_PACK_NAME/databases".
    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";

    private static String DB_NAME = "pdv.db";  //Nome do arquivo do bd;
    private static String DB_NAMESYNC="sync.db";
    public String TIPOFILTRO;
    public String FILTROSEL;
    private Context myContextlistaview=null;

    private final Context myContext;

    //Construtor
    //Recebe e guarda o contexto passado pela activity
    //E guarda o contexto para ser utilizado posteriormente
    public DataBaseHelper(Context context) {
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
        DB_PATH=Environment.getDataDirectory()+"/data/br.com.selvenor.thinkers/databases/";
        Log.i("DBPATH",DB_PATH);
        boolean dbExist = checkDataBase(); //Verifica se o DB existe

        if (dbExist) {
            Log.i("SQL", "database already exist"); // Se o DB ja existe, não precisa ser recriado (substituido)
        } else {
            Log.i("SQL","database NAO already exist");
            //Chamando esse método de SQLiteOpenHelper, cria o DB no diretório default (data/data/APP_PACK_NAME/...)

            this.getReadableDatabase();
            this.close();

            try {
                //copia o banco do assets para o diretório recém criado
                Log.i("SQL","copyDataBase()");
                this.copyDataBase();
                this.copyDataBaseSync();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }


    boolean checkDataBase() {

        String filepath=DB_PATH + DB_NAME;

        File f =myContext.getDatabasePath(filepath);
        return f.exists();

    }

    boolean checkDataBaseSync() {

        String filepath = DB_PATH + DB_NAMESYNC;
        File f = myContext.getDatabasePath(filepath);
        return f.exists();

    }

    public ArrayList<String> RECORTAR(String caminhoPai) {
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
                // BUSCAR PELO INDEXOF(";")
                int fixo = filho.indexOf(";");
                if (fixo == -1) {
                    break;
                }
                //ISOLAR A PRIMEIRA PARTE
                resultado.add(filho.substring(0, fixo));
                //REMOVER A PRIMEIRA PARTE E CAMINHAR
                i=1;
                j = filho.length();
                fixo= filho.length()-fixo-1;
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
                fixo= filho.length()-fixo-1;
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
        while ((length = ArquivoEntrada.read(buffer)) > 0) {
            ArquivoSaida.write(buffer, 0, length);
        }

        //Fecha o ArquivoSaída
        ArquivoSaida.flush();
        ArquivoSaida.close();

        //Fecha o ArquivoEntrada
        ArquivoEntrada.close();
    }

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

    @Override
    public synchronized void close() {

        super.close();

    }

    public boolean JAEXISTE(String SQL)
    {

        int conta1;
        String teste;
        try {
                String path = DB_PATH + DB_NAME;
                SQLiteDatabase mydatabase = null;
                mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);


                Log.i("QUERY:", SQL);

                Cursor cursor = mydatabase.rawQuery(SQL, null);
                ArrayList<String> listaregistros = new ArrayList<String>();

                conta1 = cursor.getCount();
                mydatabase.close();

                teste = "" + conta1;
                cursor.close();
                Log.i("CONTA=", teste);
                mydatabase.close();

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
    public int CONSULTA1ITEMRETORNO(String SQL) {

        int resultado = -1;

        SQLiteDatabase mydatabase = null;

        try {
            String path = DB_PATH + DB_NAME;

            try {
                mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
                Log.i("SQL", SQL);
                Cursor cursor = mydatabase.rawQuery(SQL, null);
                if (cursor != null) {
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
            mydatabase.close();
        }

        return resultado;
    }

    public String CONSULTA1ITEMRETORNOSTRING(String SQL) {

        String resultado = "-1";

        SQLiteDatabase mydatabase = null;

        try {
            String path = DB_PATH + DB_NAME;

            try {
                mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
                Log.i("SQL", SQL);
                Cursor cursor = mydatabase.rawQuery(SQL, null);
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
            mydatabase.close();
        }

        return resultado;
    }


    //EXECUTAR O SQL
    public void EXECODBC(String SQL)
    {
        String path = DB_PATH + DB_NAME;
        Log.e("EXECODBC:",":"+SQL);
        try {
            SQLiteDatabase mydatabase = null;
            mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);

            mydatabase.execSQL(SQL);


            mydatabase.close();

        } catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL:" + e.getMessage());
        }
    }

    public String EXECODBCWEB(String SQL)
    {
                String RESPOSTA="";
                SharedPreferences settings;

                settings = myContext.getSharedPreferences("gotchainfo", 0);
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
            mydatabase.close();
        }
        return ISFAVORITO;

    }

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
            mydatabase.close();
        }
        return RESPOSTA;

    }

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
            mydatabase.close();
        }
        return RESPOSTA;

    }
    public Date formataData(String minhadata) throws Exception {
        if (minhadata != null && !minhadata.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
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

    public String formataData2(Date data)
    {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd hh:mm:ss");
        return simpleDateFormat.format(data);


    }

    public String formataData22(Date data)
    {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        return simpleDateFormat.format(data);


    }
    public String formataData21(Date data)
    {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "dd/MM/yyyy HH:mm:ss");
        return simpleDateFormat.format(data);


    }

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
            mydatabase.close();
        }
        Log.i("RETORNO",RESPOSTA);
        return RESPOSTA;

    }

    public String GETCONVERSARDECHAT(String cliente)
    {
        // aspas simples duplicadas para não quebrar o literal SQL
        String clienteSql=String.valueOf(cliente).replace("'", "''");
        EXECODBC("UPDATE CONTASRECEBER set situacao='0' where numtitulo='"+clienteSql+"'");
        SharedPreferences settings;
        String RESPOSTA="";

        settings = myContext.getSharedPreferences("gotchainfo", 0);
        String WEBSERVER = settings.getString("webserver", "");
        String TELEFONE = settings.getString("usertelefone", "");


        String query1="select numtitulo,cliente,fatura,dataemi,parcela,historico from CONTASPAGAR where numtitulo=? and cliente=? order by indice";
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
            mydatabase.close();
        }
        return RESPOSTA;

    }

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
                    RESPOSTA=cursor.getString(0);

                }
                cursor.close();
            }
            mydatabase.close();

        } catch (SQLiteException e) {

            Log.i("SQL", "ERRO FATAL");

        }
        finally {
            mydatabase.close();
        }
        return RESPOSTA;

    }
}
