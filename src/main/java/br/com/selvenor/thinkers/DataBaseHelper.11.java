package br.com.selvenor.thinkers;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DataBaseHelper extends SQLiteOpenHelper{

    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";
    private static String DB_NAME ="pdv.db";
    private static String DB_NAMESYNC = "sync.db";

    /**
     * With a time part in datainicial both bounds go in exactly as given. Without one, only the
     * lower bound applies and datafinal is ignored, because the second check always replaces the
     * first query.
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
            sql = "select a3 from PEDIDOVENDA where data>=? and g7='CARGAZAPAG'";
            args = new String[]{datainicial};
        }
        Log.e("CARGAZAPAG:",sql);

        SQLiteDatabase mDatabase = null;
        Cursor crs = null;
        String strFilename = DB_PATH + DB_NAME;
        String datareturn ="";
        // Each non-empty a3 value is followed by ";", for example "x;y;". Null or empty values are
        // skipped, and no rows gives "".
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
                        if (!vl.isEmpty()) vdl = crs.getString(0)+";";
                        datareturn+=vdl;
                    }
                    crs.close();
                }
            }

        }catch (SQLiteException se ){
            Log.i("SQL","ERRO FATAL");

        }finally{
            mDatabase.close();
            if(crs!=null){   crs.close(); }
        }
        return datareturn;
    }

    /**
     * Counts PEDIDOVENDA rows of the given tipo for one day. Any tipo other than the two handled
     * leaves the query empty and the result 0.
     */
    public int LOADCANCELAMENTOSNFCE(String valuedatai,String tipo){
        String datainicial;
        datainicial = valuedatai;
        String datafinal=valuedatai;
        // with a time part the end date keeps only the day
        if(valuedatai.indexOf(":")!=-1) {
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
            if ((modo == 0) && crs.getCount() > 0) {
                result = crs.getCount();
                Log.e("CANCELANETO",result+"");
                crs.close();
            }
            // Mode 255 counts changes between consecutive rows rather than distinct values. With
            // no ORDER BY, data values A,A,B,A give 3.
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
            mDatabase.close();
        }
        return result;
    }
    /**
     * Same as LOADCANCELAMENTOSNFCE, but both bounds are bound unchanged. The caller must supply
     * full date-time text that compares correctly as a string.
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
            // Counts runs of equal consecutive data values, as in LOADCANCELAMENTOSNFCE.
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
            mDatabase.close();
        }
        return result;
    }

    /**
     * Reads comma-decimal text such as "1.234,56". Thousand dots are dropped and the comma becomes
     * the point, giving 1234.56. Parentheses are only removed, so "(5,00)" yields 5.0, not -5.0.
     * Empty text counts as 0.
     */
    public double ConverteDouble(String conta){
        conta = conta.replace(".","").replace(",",".");
        if(conta.indexOf("(")!=-1){conta = conta.replace("(","").replace(")","");}
        if(conta.isEmpty()){conta="0";}
        return CONVERTERPARADOUBLE(conta);
    }

    public void storeImpressaoDanfe(String nf,String link,int sen){
        Log.i("DATABASEHELPER","Gravando DANFE NF:"+nf);
        SQLiteDatabase checkDB = null;
        String sf =  DB_PATH + DB_NAME;
        try{
            checkDB = SQLiteDatabase.openDatabase(sf, null, SQLiteDatabase.OPEN_READWRITE);
            // sen is an int, so concatenating it cannot break the quoting; link and nf are bound.
            // Every NF row whose a1 equals nf is updated.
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

    public void storeImpressaoDanfe2018(String nf,String link,int sen,String uuid){
        Log.i("DATABASEHELPER","Gravando DANFE NF:"+nf+"  uuid:"+uuid);
        SQLiteDatabase checkDB = null;
        String sf =  DB_PATH + DB_NAME;
        try{
            checkDB = SQLiteDatabase.openDatabase(sf, null, SQLiteDatabase.OPEN_READWRITE);
            // Adding e2 limits the update to the row with this uuid when several NF rows share a1.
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
     * Inserts a new IMPRESSAO row and then sets its link. The update matches on codigovenda, so
     * earlier rows with the same code get the same link too.
     */
    public void storeImpressaoDanfe2(String nf,String link,int sen){
        Log.e("storeImpressaoDanfe2","Gravando DANFE NF:"+nf+" senhauser:"+sen);
        // Doubling each quote keeps nf inside the SQL literal.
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
     * Only updates, so a codigovenda that has no IMPRESSAO row yet is left unchanged.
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
     * Pads with the difference between ntam and the length of text, in spaces. es 0 pads on the
     * right, any other value on the left. "ab" with ntam 5 becomes "ab   ". Text longer than ntam
     * is not cut: it still gets length minus ntam spaces.
     */
    public String PREENCHER(String text, int ntam,int es){
        String linhapreenchida="";
        int vt=text.length();
        int vp=0;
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

    public String addlinesprinter(String varl,int qth){
        String linhabreak="";
        // "linha" becomes a dashed rule only for 48 or 32 columns. At any other width the word
        // itself is printed. Every result ends with CRLF.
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
     * Centers by integer halves. With max 32 and "abc", 16-1 gives 15 leading spaces. Text as wide
     * as max or wider gets no padding.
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
     * Right-aligns ins2 against ins within max columns. If both together are longer than max,
     * count is negative and they are joined with no space.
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
     * NFD splits accented letters into a base letter plus combining marks, and the ASCII filter
     * then drops the marks, so "ção" becomes "cao". ";" and both quote characters are removed,
     * since ";" separates fields in the strings built here and quotes would end SQL literals.
     */
    public String removerAcentos(String input)
    {
        String output = Normalizer.normalize(input, Normalizer.Form.NFD);
        output = output.replaceAll("[^\\p{ASCII}]", "");
        output = output.replace(";","").replace("'","").replace("\"","");
        return output;
    }

    public String getdbsize(){
        String strFilename = DB_PATH + DB_NAME;
        File file = new File(strFilename);
        return readableFileSize(file.length());
    }
    /**
     * A missing file reports length 0 and returns "0". 1536 bytes gives digitGroups 1 and "1.5
     * kB", with the separator following the default locale. The units table covers only up to TB.
     */
    public String readableFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[]{ "B", "kB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Writes db.zip next to pdv.db, replacing any earlier copy, with a single entry named
     * "pdv.db". Returns the zip path, or "" if no file exists afterwards.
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
            BufferedInputStream entry = new BufferedInputStream(fi, BUFFER);
            try {
                ZipEntry ent
                        = new ZipEntry(targetFile.substring(targetFile.lastIndexOf("/") + 1));
                zout.putNextEntry(ent);
                int count;
                // read returns -1 only at end of file. Each chunk writes just the count bytes
                // actually read.
                while ((count = entry.read(data, 0, BUFFER)) != -1) {
                    zout.write(data, 0, count);
                }
            } finally {
                entry.close();
            }
        } finally {
            zout.close();
        }
        File fz = new File(zipFile);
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
     * Same as ZIPAR, but packs sync.db into dbsync.zip.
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
            BufferedInputStream entry = new BufferedInputStream(fi, BUFFER);
            try {
                ZipEntry entry2
                        = new ZipEntry(targetFile.substring(targetFile.lastIndexOf("/") + 1));
                zout.putNextEntry(entry2);
                int count;
                while ((count = entry.read(data, 0, BUFFER)) != -1) {
                    zout.write(data, 0, count);
                }
            } finally {
                entry.close();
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
     * empty. A row is skipped when its "mesa;" text already occurs anywhere in the output.
     */
    public String LOADDELIVERY(){
        SQLiteDatabase mDatabase = null;
        String valueretun = "";
        Cursor crs = null;
        String strFilename = DB_PATH + DB_NAME;
        try{
            mDatabase = SQLiteDatabase.openDatabase(strFilename, null, SQLiteDatabase.OPEN_READWRITE);
            String sql= "SELECT mesa,status from MESASATIVAS where tipo='DELIVERY' or tipo='BUSCAR'  group by mesa";
            Log.i("SQL",sql);
            crs = mDatabase.rawQuery(sql, null);
            if ((crs.getCount() > 0) && crs.getCount() > 0) {
                valueretun = "";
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
                    if(valueretun.indexOf(v)==-1){
                        valueretun+=v+v2;
                    }
                }
                crs.close();
            }

        }catch (SQLiteException se ){
            Log.i("SQL","ERRO FATAL");

        }finally{
            mDatabase.close();
        }
        return valueretun;
    }

    /**
     * Same output format as LOADDELIVERY, taken from MESASATIVAS2 in nomedamesa order.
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
                    if(valueretun.indexOf(v)==-1){
                        valueretun+=v+v2;
                    }
                }
                crs.close();
            }

        }catch (SQLiteException se ){
            Log.i("SQL","ERRO FATAL");

        }finally{
            mDatabase.close();
        }
        return valueretun;
    }

    /**
     * Sums qt for the item on a table, including any tables grouped with it under NUMERACAO TIPO
     * 'AGRUPAR_<mesa>'.
     */
    public int LOADQT(String cod,String mesassintetico){
        int result = 0;
        SQLiteDatabase mDatabase = null;
        Cursor crs = null;
        String strFilename = DB_PATH + DB_NAME;
        String sql= "SELECT qt from MESASATIVAS where codigo=? and mesa=?";
        List<String> args = new ArrayList<String>();
        args.add(cod);
        args.add(mesassintetico);
        String agrupamentos = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='AGRUPAR_"+mesassintetico.replace("'","''")+"'");
        // grouped tables are stored as "a;b;": include each one in the query
        if(!agrupamentos.isEmpty()){
            // A stored "5;7;" loses its trailing ";" so that split gives 5 and 7, with no empty
            // table.
            if(agrupamentos.indexOf(";")!=-1){
                agrupamentos=agrupamentos.substring(0,agrupamentos.length()-1);
            }
            Log.e("dlficoi:","dl:"+agrupamentos);
            for (String mesa : agrupamentos.split(";", -1)) {
                // AND binds tighter than OR, so rows of grouped tables are counted whatever their
                // codigo.
                sql+=" or mesa=?";
                args.add(mesa);
            }
        }
        try{
            mDatabase = SQLiteDatabase.openDatabase(strFilename, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL",sql);
            crs = mDatabase.rawQuery(sql, args.toArray(new String[0]));
            if ((crs.getCount() > 0) && crs.getCount() > 0) {
                result=0;
                while (crs.moveToNext()) {
                    if (crs.getString(0) != null) {
                        String tempnum = crs.getString(0);
                                // An empty qt counts as 0. A decimal such as "2.5" fails the
                                // integer parse and is cut to 2.
                                if(tempnum.isEmpty()){tempnum="0";}
                                try{
                                    int vtp = Integer.parseInt(tempnum);
                                    result += vtp;
                                }catch (NumberFormatException variavel){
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
            mDatabase.close();
            if(crs!=null){
                crs.close();
            }
        }
        return result;
    }

}
