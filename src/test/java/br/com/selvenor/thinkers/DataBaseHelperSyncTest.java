/*
 * Robolectric tests of the sync queue in sync.db. EXECODBCSYNC and EXECODBCSYNCONENOVO append
 * statements, DUMPCOUNT counts them, and SENDSYNCFIRSTSYNC returns the oldest unsent one as
 * id;sql. REMOVERINDICESYNC removes one entry by id and DELETESYNC clears the queue. A helper
 * opens sync.db directly to read or seed rows outside the helper API.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Fila de sincronizacao no sync.db.
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperSyncTest {

    private DataBaseHelper db;

    @Before
    public void inicio() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens and closes its own connection on each call. SQL starting with "select" returns the
     * first column of the first row; any other SQL is executed and gives null.
     */
    private String sync(String sql) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(InicioTest.DBPATH() + "sync.db", null, 0);
        try {
            if (sql.startsWith("select")) return DatabaseUtils.stringForQuery(d, sql, null);
            d.execSQL(sql);
            return null;
        } finally { d.close(); }
    }

    @Test
    public void fila() {
        db.EXECODBCSYNC("insert into X values ('a')");
        db.EXECODBCSYNCONENOVO("update Y set a='b'");
        assertEquals("2", db.DUMPCOUNT());
        // The limit of 2 keeps any later semicolons inside the SQL part. The first part is a
        // 36-character id.
        String[] primeira = db.SENDSYNCFIRSTSYNC().split(";", 2);
        assertEquals(36, primeira[0].length());
        // Single quotes come back stored as ~.
        assertEquals("insert into X values (~a~)", primeira[1]);
        ShadowLog.clear();
        db.DUMPSYNCDB();
        List<String> dump = new ArrayList<>();
        // Each line logged under RespostaDump: is one queue row: index, SQL, sincronizou 0, id.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("RespostaDump:")) dump.add(l.msg);
        assertEquals(Arrays.asList("1;insert into X values (~a~);0;" + primeira[0] + ";",
                "2;DWONE:update Y set a=~b~;0;" + sync("select outros1 from SYNC where indice=2") + ";"), dump);
        // An unknown id removes nothing: the count below is 1, not 0.
        db.REMOVERINDICESYNC("nao-existe");
        db.REMOVERINDICESYNC(primeira[0]);
        assertEquals("1", db.DUMPCOUNT());
        assertEquals("DWONE:update Y set a=~b~", db.SENDSYNCFIRSTSYNC().split(";", 2)[1]);
        db.DELETESYNC();
        assertEquals("0", db.DUMPCOUNT());
        // An empty queue yields just ";".
        assertEquals(";", db.SENDSYNCFIRSTSYNC());
    }

    // SINCRONIZACAO=1 desliga a fila; CONTINGENCIA: nunca entra; o que ja sincronizou nao e enviado.
    @Test
    public void regrasDaFila() {
        db.EXECODBC("insert into NUMERACAO (TIPO,OUTRO) values ('SINCRONIZACAO','1')");
        db.EXECODBCSYNC("insert into X values (1)");
        // With SINCRONIZACAO's OUTRO set to 1, nothing is queued.
        assertEquals("0", db.DUMPCOUNT());
        db.EXECODBC("update NUMERACAO set OUTRO='0' where TIPO='SINCRONIZACAO'");
        db.EXECODBCSYNC("CONTINGENCIA:insert into X values (2)");
        db.EXECODBCSYNCONENOVO("CONTINGENCIA:insert into X values (3)");
        assertEquals("0", db.DUMPCOUNT());
        // A row already marked sincronizou=1 still counts in DUMPCOUNT, which reaches 2, but
        // SENDSYNCFIRSTSYNC skips it.
        sync("insert into SYNC (sql,sincronizou,outros1) values ('velho',1,'u0')");
        db.EXECODBCSYNC("insert into X values (4)");
        assertEquals("2", db.DUMPCOUNT());
        assertEquals("insert into X values (4)", db.SENDSYNCFIRSTSYNC().split(";", 2)[1]);
    }
}
