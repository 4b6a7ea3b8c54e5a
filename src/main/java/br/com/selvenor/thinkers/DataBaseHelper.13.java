package br.com.selvenor.thinkers;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Every loader opens the database file directly by path, runs one query and closes it again in
 * finally; results are returned as one flat string of fields, each followed by ";", so callers
 * split on ";" and count fields per row.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static String DB_PATH = "/data/br.com.selvenor.thinkers/databases/";
    private static String DB_NAME = "pdv.db";

    // Carrega os adicionais (a1,a3) do orcamento//
    public String LOADADICIONAIS(String txtNomeorcamento, String g7) {
        String out = "";
        String query = "select a1,a3 from PEDIDOVENDA where nomeorcamento=? and g7=?";

        String path = DB_PATH + DB_NAME;
        SQLiteDatabase dbase = null;
        try {
            dbase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL", query);
            // String.valueOf turns a null argument into the text "null", so a null name or g7
            // matches only rows holding that literal.
            Cursor c = dbase.rawQuery(query, new String[] { String.valueOf(txtNomeorcamento), String.valueOf(g7) });
            int cc = c.getCount();
            if (cc > 0) {
                cc = c.getCount();
                if (cc > 0) {
                    out = "";
                    while (c.moveToNext()) {
                        String a1 = c.getString(0);
                        String a3 = c.getString(1);
                        // SQL NULL columns are written as empty fields so the count of ";" per row
                        // stays fixed.
                        if (c.getString(0) == null) {
                            a1 = "";
                        }
                        if (c.getString(1) == null) {
                            a3 = "";
                        }

                        String row = a1 + ";" + a3 + ";";
                        out += row;

                    }
                    // The cursor is closed only when rows were found; an empty result leaves it to
                    // be released when the database closes.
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
    double CONVERTERPARADOUBLE(String a3) {
        if (a3 == null || a3.isEmpty()) {
            a3 = "0";
        }
        // Accounting-style negatives: "(12.5)" becomes "-12.5". Parentheses anywhere trigger it,
        // so "1(2)" becomes "-12".
        if (a3.indexOf("(") != -1) {
            a3 = "-" + a3.replace("(", "").replace(")", "");
        }
        double converte = 0.0;
        try {
            // Unparseable text yields 0.0 after logging the stack trace, so callers cannot tell
            // bad input from a real zero.
            converte = Double.parseDouble(a3);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return converte;
    }

    // Processo convercao de string em formato real (1.234,56) para double//
    double CONVERTERPARADOUBLEDOREAL(String a3) {
        if (a3 == null || a3.isEmpty()) {
            a3 = "0";
        }
        // Brazilian format: dots are thousand separators and the comma is the decimal mark, e.g.
        // "1.234,56" becomes "1234.56". The dot must be removed before the comma is swapped, or
        // the new decimal point would be deleted too. A plain "12.50" becomes 1250.0.
        a3 = a3.replace(".", "");
        a3 = a3.replace(",", ".");
        // Runs after separator handling, so "(1.234,56)" gives -1234.56.
        if (a3.indexOf("(") != -1) {
            a3 = "-" + a3.replace("(", "").replace(")", "");
        }
        double converte = 0.0;
        try {
            converte = Double.parseDouble(a3);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return converte;
    }

    // Processo convercao de string para int//
    int CONVERTERPARAINT(String a3) {
        if (a3 == null || a3.isEmpty()) {
            a3 = "0";
        }
        if (a3.indexOf("(") != -1) {
            a3 = "-" + a3.replace("(", "").replace(")", "");
        }
        int converte = 0;
        try {
            // Only whole numbers parse; "12.5" or values beyond int range fall into the catch and
            // return 0.
            converte = Integer.parseInt(a3);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return converte;
    }

    // Carrega os usuarios (todos, ou um so pelo indice)//
    public String LOADUSERS2(String cod) {
        String out = "";
        String query = "";
        String[] args = null;
        // cod must not be null: "".equals(null) is false, so null takes the parameterised branch
        // and is bound as an argument.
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
                        // Only the single-user query selects eight columns; reading index 4 to 7
                        // after the four-column query would fail, so both reads and the longer row
                        // depend on cod being non-empty.
                        if (!"".equals(cod)) {
                            // a6 and a7 may stay null here and then appear as the text "null" in
                            // the row, unlike a8 and a9 which default to "".
                            a6 = c.getString(4);
                            a7 = c.getString(5);
                            if (c.getString(6) != null) {
                                a8 = c.getString(6);
                            }
                            if (c.getString(7) != null) {
                                a9 = c.getString(7);
                            }
                        }
                        // All-users rows have four fields and single-user rows eight, so callers
                        // must know which form they asked for.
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
        String out = "";
        String query = "";
        String[] args = null;
        // pedido must not be null here; isEmpty on null throws before the try, unlike the other
        // loaders that pass it through String.valueOf.
        if (!pedido.isEmpty()) {
            query = "select nomeorcamento,data,g1,g2,g3,a2,g4,a5,indice from PEDIDOVENDA where g7='VENDATEF' and g6=? order by indice desc";
            args = new String[] { pedido };
        } else {
            // Without a pedido a tenth column a4 is selected, but only the first nine are read, so
            // each row still has nine fields.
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
                        // Column 7 is a5 in the query, not indice; the variable named indice holds
                        // a5, and tid holds the indice column.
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

                        // Turns an ISO-like timestamp into a space-separated one and strips the
                        // -03:00 or -02:00 offset, e.g. "2020-01-02T10:20:30-03:00" becomes
                        // "2020-01-02 10:20:30"; any other offset is left in place, and every "T"
                        // in the value is replaced, not only the separator.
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

    // Resgatar TEF//
    public String LOADTEF3(String pedido) {
        String out = "";
        String query = "";
        String[] args = null;
        if (!pedido.isEmpty()) {
            // Same as LOADTEF except column 5 is a4 instead of a2, so a4 appears twice in the row
            // when no pedido is given.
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
        String out = "";
        String query = "";
        query = "select g1,a5 from PEDIDOVENDA where g7='VENDATEF' and g6=? order by indice desc";

        String path = DB_PATH + DB_NAME;
        SQLiteDatabase dbase = null;
        try {
            dbase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            Log.i("SQL", query);
            // Every VENDATEF row for the pedido is returned, newest first, as g1;a5 pairs with no
            // row limit.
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
        String out = "";
        String query = "";
        // Unlike the other TEF loaders this does not filter on g7, so any PEDIDOVENDA row for the
        // pedido is returned, in no stated order and without a row limit.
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

                        // Here the date column is the fourth field selected, while the
                        // replacements are applied to the second column, a3.
                        a3 = a3.replace("T", " ");
                        a3 = a3.replace("-03:00", "");
                        a3 = a3.replace("-02:00", "");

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
}
