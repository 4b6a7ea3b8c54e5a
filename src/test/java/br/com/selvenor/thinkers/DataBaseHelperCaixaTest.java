/*
 * Robolectric tests of the cash-drawer methods, checked by reading the NUMERACAO counters, the
 * CAIXA rows and the SYNC queue straight from the files. Before each test the gotchainfo
 * preferences get an email and a phone. The tests expect these in CAIXA as atualuser and matriz.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Gaveta: contadores DINHEIRO e SALDO em NUMERACAO, lancamentos em CAIXA e na fila do sync.db.
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperCaixaTest {

    private DataBaseHelper db;

    @Before
    public void inicio() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("gotchainfo", Context.MODE_PRIVATE).edit()
                .putString("email", "op@loja").putString("usertelefone", "5511").commit();
    }

    /**
     * Read-only single-value query: stringForQuery returns the first column of the first row.
     */
    private String q(String banco, String sql) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(InicioTest.DBPATH() + banco, null, SQLiteDatabase.OPEN_READONLY);
        try { return DatabaseUtils.stringForQuery(d, sql, null); } finally { d.close(); }
    }

    private String numero(String tipo) {
        // All NUMERO values of a TIPO joined by commas, or - when there is none, so a missing
        // counter is told apart from 0.
        return q("pdv.db", "select ifnull(group_concat(NUMERO),'-') from NUMERACAO where TIPO='" + tipo + "'");
    }

    private String caixa() {
        // One slash-separated record per CAIXA row, holding tipo, valor, atualuser, matriz,
        // observacao, numerotit, grupo and subgrupo, with null group fields empty.
        return q("pdv.db", "select ifnull(group_concat(tipo||'|'||valor||'|'||atualuser||'|'||matriz||'|'||observacao||'|'||numerotit||'|'||ifnull(grupo,'')||'|'||ifnull(subgrupo,''),'/'),'') from CAIXA");
    }

    // DINHEIRO nasce em 0 no primeiro uso; a retirada que o poria abaixo de zero nao muda nada.
    @Test
    public void dinheiro() {
        db.REMOVEDINHEIRO("1");
        assertEquals("0", numero("DINHEIRO"));
        // Amounts may use a comma or a dot as decimal mark. 12,50 plus 2.5 gives 15.0; removing 20
        // is refused; removing 5,5 leaves 9.5.
        db.ADDDINHEIRO("12,50");
        db.ADDDINHEIRO("2.5");
        assertEquals("15.0", numero("DINHEIRO"));
        db.REMOVEDINHEIRO("20");
        assertEquals("15.0", numero("DINHEIRO"));
        db.REMOVEDINHEIRO("5,5");
        assertEquals("9.5", numero("DINHEIRO"));
        db.ADDSALDO("3", "X", "T");
        // Resets both counters, so the 3 just added to SALDO is also cleared.
        db.LIMPARSALDOEDINHEIRO();
        assertEquals("0", numero("DINHEIRO"));
        assertEquals("0", numero("SALDO"));
    }

    @Test
    public void saldoComLancamentos() {
        db.ADDSALDO("10,5", "VENDA D'AGUA", "T1");
        db.ADDSUPRIMENTO("5", "TROCO", "T2");
        db.REMOVESALDO("0.5", "PAGTO", "T3");
        db.REMOVESANGRIA("5", "FIM", "T4");
        // SALDO is 10.5 + 5 − 0.5 − 5 = 10.0. Supply and bleed rows get fixed group and subgroup
        // text, while plain entries and exits get none.
        assertEquals("10.0", numero("SALDO"));
        assertEquals("ENTRADA|10.5|op@loja|5511|VENDA D'AGUA|T1||/SUPRIMENTO|5|op@loja|5511|TROCO|T2|1.3 COMISSOES GRATIFICACOES|1.3.5 SUPRIMENTO DOS TURNOS"
                + "/SAIDA|0.5|op@loja|5511|PAGTO|T3||/SANGRIA|5|op@loja|5511|FIM|T4|1.5 GASTOS ADM/CUSTOS FIXOS|1.5.91 SANGRIA DOS TURNOS", caixa());
        String data = q("pdv.db", "select data from CAIXA where tipo='ENTRADA'");
        assertEquals(19, data.length());
        // All four entries are queued. min(sql) picks the ENTRADA insert, where quotes appear as ~
        // and the apostrophe in the note, doubled for SQL, appears as ~~.
        assertEquals("4|insert into CAIXA (tipo,data,valor,atualuser,matriz,observacao,numerotit) VALUES (~ENTRADA~,~" + data
                + "~,~10.5~,~op@loja~,~5511~,~VENDA D~~AGUA~,~T1~)", q("sync.db", "select count(*)||'|'||min(sql) from SYNC"));
    }

    // Retirada acima do saldo: nem saldo, nem CAIXA, nem fila; ZAPAG so muda o saldo; VALEPLUS nao vai a fila.
    @Test
    public void regrasDoSaldo() {
        db.ADDSALDO("4", "ZAPAG 1", "Z");
        assertEquals("4.0", numero("SALDO"));
        // Both withdrawals exceed the 4.0 balance: one by 1, the other by 0.01.
        db.REMOVESALDO("5", "A", "1");
        db.REMOVESANGRIA("4,01", "B", "2");
        assertEquals("4.0", numero("SALDO"));
        assertEquals("", caixa());
        db.ADDSALDO("1", "VALEPLUS", "V");
        assertEquals("5.0", numero("SALDO"));
        assertEquals("ENTRADA|1|op@loja|5511|VALEPLUS|V||", caixa());
        assertEquals("0", q("sync.db", "select count(*) from SYNC"));
    }
}
