package br.com.selvenor.thinkers;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.DisplayMetrics;
import android.util.Log;
import java.text.NumberFormat;
import java.util.Locale;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";
    private static String DB_NAME ="pdv.db";


    /**
     * Returns a flat ";"-separated string with nine fields per sale, in the order of the select. A
     * non-empty queryinicio matches sales whose codigovenda starts with it. An empty one lists all
     * sales with the highest indice first.
     */
    public String LOADVENDAS(String queryinicio){
        String querystart="";
        String[] parametros=null;
        if(queryinicio.isEmpty()==false){
            querystart="select codigovenda,data,cpf,cartao,enviouemail,parcela,valorrecebido,impressao,indice from vendasmovimento where codigovenda like ?";
            // The prefix is bound as a parameter, and "%" is appended so LIKE matches any
            // codigovenda that starts with it.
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
                    // Removes the ISO "T" separator and the -03:00 / -02:00 offsets, e.g.
                    // "2020-01-05T10:00:00-03:00" becomes "2020-01-05 10:00:00".
                    data=data.replace("T", " ");
                    data=data.replace("-03:00", "");
                    data=data.replace("-02:00","");
                    // Only sales whose impressao is "Desativado" are returned. Other rows are read
                    // but skipped.
                    if(impressao.equals("Desativado")) {
                        String celula = codigovenda + ";" + data + ";" + cpf + ";" + cartao + ";" + enviouemail + ";" + parcela + ";" + valorrecebido + ";" + impressao + ";" + indice + ";";
                        retornalist+=celula;
                        controledescarga++;
                    }
                    // Stops after 100 matching sales. Rows skipped by the impressao filter do not
                    // count toward the limit.
                    if(controledescarga>=100){break;}
                }
                cc.close();
            }
            db.close();
        }catch (SQLiteException e) {
            Log.i("SQL", "ERRO FATAL");
        } finally {
            db.close();
        }
        db.close();
        return retornalist;
    }


    /**
     * Returns "descontoaplicado;codigovenda;" pairs for sales in the inclusive date range, newest
     * indice first. Sales whose discount is exactly the text "0" are left out, but "0.00" or an
     * empty value is still included.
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
            db.close();
        }
        db.close();
        return retornalist;
    }

    /**
     * Returns "a4;indice;" pairs for PEDIDOVENDA rows in the date range where g7 is 'CONTRAVALE'
     * and a6 is 'FECHADO'. Nulls become empty fields.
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
            db.close();
        }
        db.close();
        return retornalist;
    }


    /**
     * Returns eight ";"-separated fields per sale, in the order of the select. Null or empty
     * values become "0", so every field can be parsed as a number.
     */
    public String LOADDASH(String datai, String dataf){

        // Only rows with status=100 count. The date range is inclusive on both ends and compares
        // data as text, so both bounds must use the stored format.
        String pesquisadatai="select valortotalreal,descontoaplicado,emdinheiro,emcheque,emcartao,emredeshop,emticket,totalgeral from vendasmovimento where status=100 and data>=? and data<=?";
        String[] parametros=new String[]{datai,dataf};
        // A bound with no ":" is taken as a bare date and widened to the whole day, e.g.
        // "2020-01-05" becomes "2020-01-05 00:00:00" through "2020-01-05 23:59:59" for dataf. Only
        // datai is tested, so both bounds must be given in the same form.
        if(datai.indexOf(":")==-1){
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
            db.close();
        }
        db.close();
        return retornalist;
    }

    public String LOADDASHTOTAIS(String datai,String dataf){
        String pesquisadatai="select totalgeral from vendasmovimento where status=100 and data>=? and data<=?";
        String[] parametros;
        // Same widening as in LOADDASH: a bound without ":" is taken as a date and covers the full
        // day.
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
                // The sale count is the number of matched rows, including rows whose totalgeral is
                // null and so add zero.
                totalvendas=cc.getCount();
                while (cc.moveToNext()) {
                    String totalgeral=cc.getString(0);
                    if(cc.getString(0)==null){totalgeral="0";}
                    // Stored values may use a comma as the decimal separator, so "12,50" is turned
                    // into "12.50" before conversion.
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
            db.close();
        }
        db.close();

        // Returns "count;formatted total;", e.g. 3 sales summing 1234.5 give "3; 1.234,50;" with
        // the currency symbol removed by FORMATAMOEDA.
        retornalist=""+totalvendas+";"+FORMATAMOEDA(String.valueOf(totalfinanceiro))+";";
        return retornalist;
    }

    public String LOADDASHTOTAISCLIENTES(String datai,String dataf){
        String pesquisadatai="select cpf,totalgeral from vendasmovimento where status=100 and data>=? and data<=?";
        String[] parametros;
        // Same widening as in LOADDASH: a bound without ":" is taken as a date and covers the full
        // day.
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
                    // Null and empty CPFs are both reported as "NAO IDENTIFICADO", so callers that
                    // group by CPF put all anonymous sales together.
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
            db.close();
        }
        db.close();
        return retornalist;
    }

    /**
     * Formats a value as Brazilian currency with the "R$" symbol removed. A value written in
     * parentheses is treated as negative, so "(5)" becomes "-5".
     */
    public String FORMATAMOEDA(String num){
        // Empty input returns "0,00" before any parsing.
        if(num.isEmpty()){return "0,00";}
        if(num=="0"){return "0,00";}
        if(num.isEmpty() || num==null){
            num="0";
        }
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
            // Only "R$" is removed. Any spacing that the formatter puts after the symbol stays in
            // the result.
            num=valor.replace("R$","");
        }
        catch (NumberFormatException erro){
            erro.printStackTrace();
        }
        return num;

    }
    /**
     * Same output layout as LOADDASH, but only the lower date bound is used, and datai is bound as
     * given without being widened to a full day.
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
            db.close();
        }
        db.close();
        return retornalist;
    }

    public String LOADDASHGRUPOS(String datai,String dataf){

        // Lists the group of each stock movement of type 'S' in the range. A group appears once
        // for each movement, so callers can count its occurrences.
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
                    // Rows with no group add nothing to the string, so no empty fields are
                    // produced.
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
            db.close();
        }
        db.close();
        return retornalist;
    }

    /**
     * Requires an Activity context, since the cast fails for any other Context. The device counts
     * as a tablet only when the screen is at least large and the density is one of the listed
     * standard values.
     */
    public static  boolean isTabletDevice(Context activityContext) {
        // Verifica se o dispositivo é no mínimo large
        boolean device_large = ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
// Cria um objeto DisplayMetrics
        DisplayMetrics metrics = new DisplayMetrics();
// Recuperamos as métricas do dispositivo
        Activity activity = (Activity) activityContext;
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

    public boolean isTablet(Context context) {
        // 4 is compared directly to the masked size bits, alongside the SCREENLAYOUT_SIZE_LARGE
        // check on the next line.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

}
