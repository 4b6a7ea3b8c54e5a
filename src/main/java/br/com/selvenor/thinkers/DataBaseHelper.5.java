package br.com.selvenor.thinkers;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Classe que realiza acesso via RAWQUERY e retorno texto do BD
 */

public class DataBaseHelper extends SQLiteOpenHelper {

//The Android's default system path of our application database.
    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";

    private static String DB_NAME = "pdv.db";

    /**
     * Retorna os dados do produto com o AUTOCODIGO informado, campos separados por ';'
     *
     * @param nomeProd
     * @return
     */
    public String LOADITENS2v3(String nomeProd)
    {
        try {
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
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Pesquisa simples de Servicos de itens
     *
     * @param nomeFilial
     * @return
     */
    public String LOADITENSSERVICOS(String nomeFilial) {
        try {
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
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Pesquisa simples de itens
     *
     * @param nomeFilial
     * @return
     */
    public String LOADITENS(String nomeFilial)
    {
        try {
            String resultado = "";
            if (nomeFilial == null) nomeFilial = ""; // aceita NULL: retorna a lista completa


            boolean _repetirmenu = false;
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
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    public String LOADITENSPORGRUPO(String nomeProd)
    {
        try {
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
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Pesquisa simples de itens
     *
     * @param obrigatorios
     * @return
     */
    public String LOADITENSPOROBS(String obrigatorios) {
        try {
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
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

}
