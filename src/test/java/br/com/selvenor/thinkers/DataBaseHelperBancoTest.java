/*
 * Robolectric tests of DataBaseHelper's file-level work and its generic query helpers, run against
 * the pdv.db and sync.db files under InicioTest.DBPATH. Each test builds a fresh helper. SYNC rows
 * are counted and inserted through separate SQLiteDatabase connections, so those checks do not
 * depend on the helper. Queries that find no row, fail, or lack a database file are expected to
 * return fixed defaults rather than throw.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

// Banco: criacao, troca e zip dos arquivos; SQL generico e NUMERACAO.
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperBancoTest {

    private DataBaseHelper db;
    /**
     * A path prefix with its trailing separator, since file names are appended directly.
     */
    private final String path = InicioTest.DBPATH();

    @Before
    public void setUp() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Counts queued rows in SYNC on its own connection, closed before returning.
     */
    private long syncLinhas() {
        SQLiteDatabase s = SQLiteDatabase.openDatabase(path + "sync.db", null, SQLiteDatabase.OPEN_READWRITE);
        long n = s.compileStatement("select count(*) from SYNC").simpleQueryForLong();
        s.close();
        return n;
    }

    /**
     * Queues one dummy row so a later copy from assets can be seen emptying SYNC.
     */
    private void syncInsere() {
        SQLiteDatabase s = SQLiteDatabase.openDatabase(path + "sync.db", null, SQLiteDatabase.OPEN_READWRITE);
        s.execSQL("insert into SYNC (sql,sincronizou) values ('x',0)");
        s.close();
    }

    @Test
    public void createDataBaseSoCopiaQuandoFaltaOBanco() {
        db.EXECODBC("insert into EMPRESA (nome) values ('OUTRA')");
        syncInsere();
        // With pdv.db present, createDataBase leaves it alone, so the extra EMPRESA row survives
        // and the count is 2.
        db.createDataBase();
        assertEquals(2, db.CONTA("select * from EMPRESA"));
        // Once the file is deleted, checkDataBase reports it missing. The next createDataBase
        // copies the asset databases back: one EMPRESA row and no SYNC rows.
        assertTrue(new File(path + "pdv.db").delete());
        assertFalse(db.checkDataBase());
        db.createDataBase();
        assertTrue(db.checkDataBase());
        assertEquals(1, db.CONTA("select * from EMPRESA"));
        assertEquals(0, syncLinhas());
    }

    @Test
    public void moverBancoPoeOsBancosDosAssets() throws Exception {
        db.EXECODBC("insert into EMPRESA (nome) values ('OUTRA')");
        syncInsere();
        // MOVERBANCO restores only pdv.db from assets and keeps the queued SYNC row; MOVERBANCO2
        // restores sync.db.
        db.MOVERBANCO();
        assertEquals(1, db.CONTA("select * from EMPRESA"));
        assertEquals(1, syncLinhas());
        db.MOVERBANCO2();
        assertEquals(0, syncLinhas());
    }

    private void confereZip(String zip, String nome) throws Exception {
        // Each zip must hold exactly one entry, named after the database file, whose bytes equal
        // the file on disk.
        try (ZipInputStream z = new ZipInputStream(new FileInputStream(zip))) {
            assertEquals(nome, z.getNextEntry().getName());
            assertArrayEquals(Files.readAllBytes(new File(path + nome).toPath()), z.readAllBytes());
            assertNull(z.getNextEntry());
        }
    }

    @Test
    public void tamanhoEZipDosBancos() throws Exception {
        // The freshly copied database reports as 100 kB.
        assertEquals("100 kB", db.getdbsize());
        // ZIPAR writes db.zip holding pdv.db and ZIPAR2 writes dbsync.zip holding sync.db, each
        // returning the zip's full path.
        assertEquals(path + "db.zip", db.ZIPAR());
        confereZip(path + "db.zip", "pdv.db");
        assertEquals(path + "dbsync.zip", db.ZIPAR2());
        confereZip(path + "dbsync.zip", "sync.db");
    }

    @Test
    public void sqlGenericoDevolveOsValores() {
        // NUMERACAO is keyed by TIPO, with the value in NUMERO and extra text such as an IP in
        // OUTRO. The SALDO row leaves OUTRO null.
        db.EXECODBC("insert into NUMERACAO (TIPO,NUMERO,OUTRO) values ('CAIXA','7','192.168.0.9')");
        db.EXECODBC("insert into NUMERACAO (TIPO,NUMERO) values ('SALDO','12,50')");
        String caixa = "select NUMERO from NUMERACAO where TIPO='CAIXA'";
        assertTrue(db.JAEXISTE(caixa));
        assertEquals(7, db.CONSULTA1ITEMRETORNO(caixa));
        assertEquals("7", db.CONSULTA1ITEMRETORNOSTRING(caixa));
        assertEquals("7", db.LOADSQL1ITEM(caixa));
        assertEquals("", db.LOADSQL1ITEM("select OUTRO from NUMERACAO where TIPO='SALDO'"));
        // Each helper shows a null column differently: LOADSQL1ITEM gives "", LOADSQL3ITEM gives 0
        // and LOADMISTO gives an empty field.
        assertEquals("SALDO;12,50;0;", db.LOADSQL3ITEM("select TIPO,NUMERO,OUTRO from NUMERACAO where TIPO='SALDO'"));
        assertEquals(2, db.CONTA("select * from NUMERACAO"));
        assertEquals("CAIXA;7;192.168.0.9;SALDO;12,50;;",
                db.LOADMISTO("select TIPO,NUMERO,OUTRO from NUMERACAO order by TIPO"));
        assertEquals("CAIXA;SALDO;", db.LOADMISTO("select TIPO from NUMERACAO where TIPO in ('CAIXA','SALDO') order by TIPO"));
        // LOADNUMERO and GETNUMEROIP read OUTRO and LOADNUMEROREAL reads NUMERO, each looked up by
        // TIPO.
        assertEquals("192.168.0.9", db.LOADNUMERO("CAIXA"));
        assertEquals("7", db.LOADNUMEROREAL("CAIXA"));
        assertEquals("192.168.0.9", db.GETNUMEROIP("CAIXA"));
    }

    @Test
    public void semLinhaOuSqlInvalido() {
        String nada = "select NUMERO from NUMERACAO where TIPO='NADA'";
        assertFalse(db.JAEXISTE(nada));
        // When no row matches, the defaults are -1 from the numeric lookup, "-1" from its text
        // form, "" from the text loaders and ";;;" from LOADSQL3ITEM.
        assertEquals(-1, db.CONSULTA1ITEMRETORNO(nada));
        assertEquals("-1", db.CONSULTA1ITEMRETORNOSTRING(nada));
        assertEquals("", db.LOADSQL1ITEM(nada));
        assertEquals("", db.LOADSQL1ITEM(""));
        assertEquals(";;;", db.LOADSQL3ITEM(nada));
        assertEquals("", db.LOADMISTO(nada));
        assertEquals("", db.LOADNUMERO("NADA"));
        assertEquals("", db.LOADNUMEROREAL("NADA"));
        assertEquals("", db.GETNUMEROIP(""));
        assertEquals("", db.GETNUMEROIP(null));
        // An insert into a missing table must not throw. Queries on it return false, 0 and "".
        db.EXECODBC("insert into TABELA_NENHUMA values (1)");
        assertFalse(db.JAEXISTE("select * from TABELA_NENHUMA"));
        assertEquals(0, db.CONTA("select * from TABELA_NENHUMA"));
        assertEquals("", db.LOADSQL1ITEM("select * from TABELA_NENHUMA"));
    }

    // Sem o arquivo do banco cada consulta devolve o seu valor padrao.
    @Test
    public void semArquivoDoBanco() {
        assertTrue(new File(path + "pdv.db").delete());
        assertEquals(-1, db.CONSULTA1ITEMRETORNO("select 1"));
        assertEquals("", db.LOADSQL1ITEM("select 1"));
        assertEquals("", db.LOADCAIXA("2024-03-05", "ENTRADA", "2024-03-05"));
        assertEquals("", db.LOADHUBGUIDS("1"));
        assertEquals(0, db.LOADHUBGUIDSCOUNT());
    }

    @Test
    public void filtrosLidosDeTbl1EOrdemCompra() {
        // Both filter loaders return "" while tbl1 and ORDEMCOMPRA are empty.
        assertEquals("", db.LOADFILTROS());
        assertEquals("", db.LOADFILTROS2());
        db.EXECODBC("insert into tbl1 (one,two) values ('OCULTO',255)");
        db.EXECODBC("insert into tbl1 (one,two) values ('PRECO',3)");
        db.EXECODBC("insert into ORDEMCOMPRA (z1,z2) values ('1','B'),('0','A')");
        // After the inserts LOADFILTROS returns OK and takes TIPOFILTRO and FILTROSEL from the
        // PRECO row, not the OCULTO one. LOADFILTROS2 returns A, the z2 of the row whose z1 is 0.
        assertEquals("OK", db.LOADFILTROS());
        assertEquals("PRECO", db.TIPOFILTRO);
        assertEquals("3", db.FILTROSEL);
        assertEquals("A", db.LOADFILTROS2());
    }
}
