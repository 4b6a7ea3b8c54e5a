/*
 * Exercises DataBaseHelper calls that reach ServidorPdv on port 80, the HTTP default for the
 * port-less webserver URL stored in preferences. Each test gets a fresh server database loaded
 * from its data file, plus one local client row. Results are checked on both sides: on the server
 * through its own H2 connection, and locally by reading pdv.db directly. Stopping the server first
 * shows the calls leave local data untouched when it cannot be reached.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.sql.Connection;
import java.sql.ResultSet;

import servidorpdv.ServidorPdv;

// As chamadas web do DataBaseHelper contra o substituto do servidor da empresa.
@RunWith(RobolectricTestRunner.class)
public class ServidorWebTest {

    static final String TEL = "5511987650001";
    ServidorPdv servidor;
    DataBaseHelper db;

    @Before
    public void iniciar() throws Exception {
        servidor = ServidorPdv.iniciar(80);
        // commit writes synchronously, so the address and phone are stored before any
        // DataBaseHelper call reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("gotchainfo", Context.MODE_PRIVATE).edit()
                .putString("webserver", "http://www.servidorpdv.example/thinkers/api/").putString("usertelefone", TEL).commit();
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // The local client row whose fax column the profile update rewrites.
        db.EXECODBC("insert into CLIENTESNOVO (nome,telefone,fax) values ('Ana','" + TEL + "','Ana Souza')");
    }

    @After
    public void parar() {
        servidor.parar();
    }

    private static String local(String sql) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(InicioTest.DBPATH() + "pdv.db", null, SQLiteDatabase.OPEN_READONLY);
        // One-value query on a read-only handle, closed even when the query throws;
        // simpleQueryForString throws when there is no row.
        try { return d.compileStatement(sql).simpleQueryForString(); } finally { d.close(); }
    }

    // a linha do servidor, lida pela conexao do proprio substituto (nenhuma pagina devolve dados de RECEPCAO)
    private String recepcao() throws Exception {
        // Reads ServidorPdv's private banco connection by reflection; with no matching row
        // r.next() is false and getString throws, failing the test.
        Connection c = ReflectionHelpers.getField(servidor, "banco");
        try (ResultSet r = c.createStatement().executeQuery("select nome from RECEPCAO where telefone='" + TEL + "'")) {
            r.next();
            return r.getString(1);
        }
    }

    @Test
    public void perfilVaiAoServidorEDepoisAoBanco() throws Exception {
        // "OK" is the text ServidorPdv replies on executequery.aspx after running a statement.
        assertEquals("OK", db.PROFILE_UPDATENOME("Ana Maria"));
        assertEquals("Ana Maria", recepcao());
        assertEquals("Ana Maria", local("select fax from CLIENTESNOVO"));
    }

    @Test
    public void chatInicialGravaAsConversas() {
        db.PRE_LOAD_CHAT_INICIAL();
        // One row per conversation partner: dataemi is its earliest message time and situacao its
        // message count, two and one here; dates are stored year-month-day although ServidorPdv
        // sends them day/month/year.
        assertEquals("5511987650002|5511987650002|2024-05-10 09:05:00|2,5521998760003|5521998760003|2024-05-10 15:30:00|1",
                local("select group_concat(numtitulo || '|' || cliente || '|' || dataemi || '|' || situacao) from CONTASRECEBER"));
        // One row per message, with the message text kept in parcela.
        assertEquals("5511987650001|5511987650002|2024-05-10 09:05:00|Oi, tudo bem?,"
                        + "5511987650001|5521998760003|2024-05-10 15:30:00|Mesa 4 liberada,"
                        + "5511987650001|5511987650002|2024-05-10 20:45:10|Chego \u00e0s 21h",
                local("select group_concat(numtitulo || '|' || cliente || '|' || dataemi || '|' || parcela) from CONTASPAGAR"));
    }

    @Test
    public void semServidorNadaMuda() {
        servidor.parar();
        // An unreachable server yields an empty reply instead of "OK".
        assertEquals("", db.PROFILE_UPDATENOME("Ana Maria"));
        db.PRE_LOAD_CHAT_INICIAL();
        // fax keeps the value inserted in iniciar, and CONTASRECEBER stays empty.
        assertEquals("Ana Souza|0", local("select fax || '|' || (select count(*) from CONTASRECEBER) from CLIENTESNOVO"));
    }
}
