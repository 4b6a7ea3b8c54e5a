package br.com.selvenor.thinkers;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";
    private static String DB_NAME = "pdv.db";


    private final Context myContext;

    /**
     * Returns "grupo;preco;" pairs for every stock exit ('S') in the date range. It returns an
     * empty string when there are no rows or when SQLite fails.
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
                        // Rows without a grupo are left out entirely, while a missing preco counts
                        // as "0".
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
            checkDB.close();
        }
        checkDB.close();

        return finalx;
    }

    /**
     * Three fields per sale with status '100', as "valortotalreal;descontoaplicado;totalgeral;".
     * Null or empty values become "0". Unlike LOADGRUPOSVALORES, the bounds are compared exactly
     * as passed, with no times added.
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
            checkDB.close();
        }
        checkDB.close();

        return finalx;
    }

    /**
     * Five fields per sale with status '100', in query column order.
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
                        // Only varejo gets a default. Null values in the first four columns stay
                        // empty strings, not "0".
                        if(x5.isEmpty()){x5="0;0;";}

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
            checkDB.close();
        }
        checkDB.close();

        return finalx;
    }

    /**
     * Four fields per stock exit of one sale, as "codigo;descricao;preco;quantidade;". Nulls
     * become empty strings, and an empty result means no items or an SQLite error.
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
            checkDB.close();
        }
        checkDB.close();

        return finalx;
    }

    public void ADDDINHEIRO(String baseX1) {
        // The comma is turned into a dot so that "12,50" parses as 12.5. The same dot form is what
        // gets stored and added.
        baseX1 = baseX1.replace(",", ".");
        String DINHEIRO = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='DINHEIRO'");
        // When the DINHEIRO row is missing, it is created with 0 first, so that the UPDATE below
        // has a row to change.
        if(DINHEIRO==""||DINHEIRO.length()<=0){
            LOADSQL1ITEM("INSERT INTO NUMERACAO (NUMERO,TIPO) VALUES('0','DINHEIRO')");
            DINHEIRO = "0";
        }
        System.out.println("valor caixa:"+DINHEIRO);
        System.out.println("valor novo input:"+baseX1);



        // The sum is written as Java's double text, for example "22.5", which is the dot form that
        // CONVERTERPARADOUBLE reads back next time.
        EXECODBC("UPDATE NUMERACAO SET NUMERO='" +
                (CONVERTERPARADOUBLE(DINHEIRO)+CONVERTERPARADOUBLE(baseX1)) +
                "' where TIPO='DINHEIRO'");
    }

    public void REMOVEDINHEIRO(String baseX1) {
        baseX1 = baseX1.replace(",", ".");
        String DINHEIRO = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='DINHEIRO'");
        if(DINHEIRO==""||DINHEIRO.length()<=0){
            LOADSQL1ITEM("INSERT INTO NUMERACAO (NUMERO,TIPO) VALUES('0','DINHEIRO')");
            DINHEIRO = "0";
        }
        System.out.println("valor caixa:"+DINHEIRO);
        System.out.println("valor novo input:"+baseX1);

        // If the withdrawal would take the cash counter below zero, nothing is written and the
        // caller gets no signal. Example: 10.0 - 12.5 leaves DINHEIRO at 10.
        double result = CONVERTERPARADOUBLE(DINHEIRO) - CONVERTERPARADOUBLE(baseX1);
        if(result < 0){
            return;
        }

        EXECODBC("UPDATE NUMERACAO SET NUMERO='" +
                (result) +
                "' where TIPO='DINHEIRO'");
    }

    /**
     * Parses a pt-BR formatted amount. Dots are thousands separators and the comma is the decimal
     * mark, so "1.234,56" becomes 1234.56. Parentheses are only stripped, so "(10,00)" gives a
     * positive 10.0. An empty string gives 0.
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
     * Adds to the SALDO counter and logs an ENTRADA in CAIXA. The user fields come from the
     * "gotchainfo" preferences, and missing keys are stored as empty strings.
     */
    public void ADDSALDO(String baseX1,String obser,String numerotit) {

        baseX1 = baseX1.replace(",", ".");
        String DINHEIRO = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='SALDO'");
        if(DINHEIRO==""||DINHEIRO.length()<=0){
            LOADSQL1ITEM("INSERT INTO NUMERACAO (NUMERO,TIPO) VALUES('0','SALDO')");
            DINHEIRO = "0";
        }

        // The balance is updated before the CAIXA row is built, so both early returns below still
        // keep the new balance.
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
        sql = String.format(sql,"ENTRADA",horaatual,textoSQL(baseX1)
                ,textoSQL(SHP.getString("email","")),textoSQL(SHP.getString("usertelefone",""))
                ,textoSQL(obser),textoSQL(numerotit));
        // The SALDO counter is already updated at this point, so a ZAPAG entry changes the balance
        // but never gets a CAIXA row, either locally or in the sync.
        if(obser.contains("ZAPAG")){
            return;
        }
        EXECODBC(sql);
        // VALEPLUS entries are stored locally only, not synchronized
        if(obser.contains("VALEPLUS")){
            return;
        }
        EXECODBCSYNC(sql);
    }

    /**
     * Adds to the same SALDO counter as ADDSALDO, but records the row as SUPRIMENTO with a fixed
     * grupo and subgrupo, and always syncs it.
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

    public void REMOVESALDO(String baseX1,String obser,String numerotit) {
        baseX1 = baseX1.replace(",", ".");
        String DINHEIRO = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='SALDO'");
        if(DINHEIRO==""||DINHEIRO.length()<=0){
            LOADSQL1ITEM("INSERT INTO NUMERACAO (NUMERO,TIPO) VALUES('0','SALDO')");
            DINHEIRO = "0";
        }

        // A withdrawal larger than the SALDO balance returns before the update, so no SAIDA row is
        // recorded either.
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
        String sql ="insert into CAIXA (tipo,data,valor,atualuser,matriz,observacao,numerotit)" +
                " VALUES ('%s','%s','%s','%s','%s','%s','%s')";
        sql = String.format(sql,"SAIDA",horaatual,textoSQL(baseX1)
                ,textoSQL(SHP.getString("email","")),textoSQL(SHP.getString("usertelefone",""))
                ,textoSQL(obser),textoSQL(numerotit));
        EXECODBC(sql);
        EXECODBCSYNC(sql);
    }

    /**
     * Subtracts from SALDO and records a SANGRIA with a fixed grupo and subgrupo.
     */
    public void REMOVESANGRIA(String baseX1,String obser,String numerotit) {
        baseX1 = baseX1.replace(",", ".");
        String DINHEIRO = LOADSQL1ITEM("SELECT NUMERO from NUMERACAO WHERE TIPO='SALDO'");
        if(DINHEIRO==""||DINHEIRO.length()<=0){
            LOADSQL1ITEM("INSERT INTO NUMERACAO (NUMERO,TIPO) VALUES('0','SALDO')");
            DINHEIRO = "0";
        }

        // Same guard as REMOVESALDO: when the SALDO balance is too small, the whole SANGRIA is
        // skipped, including the CAIXA row.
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
     * This only zeroes rows that already exist. Missing counters are created later by the add and
     * remove methods.
     */
    public void LIMPARSALDOEDINHEIRO() {
        EXECODBC("UPDATE NUMERACAO SET NUMERO='0' where TIPO='SALDO'");
        EXECODBC("UPDATE NUMERACAO SET NUMERO='0' where TIPO='DINHEIRO'");
    }

    /**
     * Doubles single quotes so a value can sit inside '...' in the formatted SQL, for example
     * O'Neil becomes O''Neil. A null passes through unchanged, and String.format then writes it as
     * the text null.
     */
    private static String textoSQL(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * Formats a value as pt-BR money without the symbol, the thousands dots or the non-breaking
     * space. For example, 1234.5 gives "1234,50", which converter() reads back as 1234.5.
     */
    String FAZREAL(double vlr){
        Locale locale = new Locale("pt", "BR");
        String moneyString = NumberFormat.getCurrencyInstance(locale).format(vlr);
        moneyString = moneyString.replace("R$","");
        moneyString = moneyString.replace(".","");
        moneyString = moneyString.replace("\u00a0","");
        return moneyString;
    }
}
