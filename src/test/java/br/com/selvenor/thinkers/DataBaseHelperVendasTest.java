/*
 * Robolectric tests of DataBaseHelper's sales, NFC-e and report queries on pdv.db. Each test seeds
 * tables through EXECODBC, using helpers for plain SQL and PEDIDOVENDA rows, then compares the
 * semicolon-joined text the loaders return. One helper reads pdv.db directly to check what the
 * DANFE store methods wrote. Dates given without a time cover whole days, while dates with a time
 * are used as exact limits.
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

import java.text.SimpleDateFormat;
import java.util.Date;

// Vendas, NFC-e e relatorios do DataBaseHelper sobre o pdv.db copiado no inicio do app.
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperVendasTest {

    private DataBaseHelper db;

    @Before
    public void inicio() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    private void x(String... sqls) {
        for (String s : sqls) db.EXECODBC(s);
    }

    /**
     * Opens pdv.db read-only for a single-value query and always closes it.
     */
    private String q(String sql) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(InicioTest.DBPATH() + "pdv.db", null, SQLiteDatabase.OPEN_READONLY);
        try { return DatabaseUtils.stringForQuery(d, sql, null); } finally { d.close(); }
    }

    /**
     * Builds the SQL by concatenation, so arguments must not contain quotes.
     */
    private void pedido(String nome, String data, String a3, String a4, String a6, String g7) {
        x("insert into PEDIDOVENDA (nomeorcamento,data,a3,a4,a6,g7) values ('" + nome + "','" + data + "','" + a3 + "','" + a4 + "','" + a6 + "','" + g7 + "')");
    }

    @Test
    public void vendasEDescontos() {
        x("insert into vendasmovimento (codigovenda,data,cpf,cartao,enviouemail,parcela,valorrecebido,impressao,descontoaplicado) values ('V1','2024-03-05T10:00:00-03:00','111','VISA','N','1','10','Desativado','2')",
          "insert into vendasmovimento (codigovenda,data,impressao,descontoaplicado) values ('V2','2024-03-06 09:00:00','Ativo','0')",
          "insert into vendasmovimento (codigovenda,data,impressao) values ('X3','2024-03-08 09:00:00','Desativado')");
        // Only the Desativado rows appear (V2 is Ativo), highest index first, and ISO dates come
        // back without the T and offset.
        assertEquals("X3;2024-03-08 09:00:00;;;;;;Desativado;3;V1;2024-03-05 10:00:00;111;VISA;N;1;10;Desativado;1;", db.LOADVENDAS(""));
        // The filter "V" keeps V1 and drops X3.
        assertEquals("V1;2024-03-05 10:00:00;111;VISA;N;1;10;Desativado;1;", db.LOADVENDAS("V"));
        // V2, with discount '0', is left out. X3 has no discount and appears with an empty first
        // field once the range reaches 03-08.
        assertEquals("2;V1;", db.LOADVENDASDESCONTOS("2024-03-05", "2024-03-07"));
        assertEquals(";X3;2;V1;", db.LOADVENDASDESCONTOS("2024-03-05", "2024-03-09"));
    }

    // So status 100; uma data sem hora vale o dia inteiro nos LOADDASH*, os LOADDASH2 usam os limites como vem.
    @Test
    public void painel() {
        x("insert into vendasmovimento (status,data,cpf,valortotalreal,descontoaplicado,emdinheiro,emcartao,totalgeral,varejo) values (100,'2024-03-05 10:00:00','123','10','1','9','','9','a;b')",
          "insert into vendasmovimento (status,data,totalgeral) values (100,'2024-03-06 08:00:00','12,50')",
          "insert into vendasmovimento (status,data,totalgeral) values (0,'2024-03-05 11:00:00','99')");
        // Only the status-100 row on 03-05 counts, and its empty emcartao becomes 0. The 99 row
        // has status 0 and is ignored.
        assertEquals("10;1;9;0;0;0;0;9;", db.LOADDASH("2024-03-05", "2024-03-05"));
        // With times, the 10:00 row falls before the 12:00 start. totalgeral "12,50" passes
        // through as text.
        assertEquals("0;0;0;0;0;0;0;12,50;", db.LOADDASH("2024-03-05 12:00:00", "2024-03-06 23:00:00"));
        // Gives a count of 2 and a total of 9 + 12,50 = 21,50, formatted with a non-breaking
        // space.
        assertEquals("2;\u00a021,50;", db.LOADDASHTOTAIS("2024-03-05", "2024-03-06"));
        // The row with an empty cpf is grouped as NAO IDENTIFICADO.
        assertEquals("123;9;NAO IDENTIFICADO;12,50;", db.LOADDASHTOTAISCLIENTES("2024-03-05", "2024-03-06"));
        assertEquals("0;0;0;0;0;0;0;12,50;", db.LOADDASH2("2024-03-06"));
        assertEquals("10;1;9;", db.LOADDASH2("2024-03-05", "2024-03-06"));
        // The varejo value "a;b" comes back as "a|b", so its semicolon does not split the fields.
        assertEquals("10;1;;9;a|b;;;;12,50;0|0|;", db.LOADDASH2NV("2024-03-05", "2024-03-07"));
    }

    @Test
    public void estoqueEGrupos() {
        x("insert into estoquemovimento (codigo,descricao,preco,quantidade,grupo,tipo,data,codigovenda) values ('1','CAFE','4.5','2','BEBIDAS','S','2024-03-05 10:00:00','V1')",
          "insert into estoquemovimento (codigo,descricao,preco,quantidade,tipo,data,codigovenda) values ('2','PAO','1','3','S','2024-03-05 11:00:00','V1')",
          "insert into estoquemovimento (codigo,descricao,preco,quantidade,grupo,tipo,data) values ('3','LEITE','5','10','BEBIDAS','E','2024-03-05 12:00:00')",
          "insert into estoquemovimento (codigo,descricao,quantidade,grupo,tipo,data,codigovenda) values ('4','BOLO','1','DOCES','S','2024-03-06 09:00:00','V2')");
        // DOCES, whose row has no preco, is missing here but appears in LOADGRUPOSVALORES with 0.
        assertEquals("BEBIDAS;", db.LOADDASHGRUPOS("2024-03-05", "2024-03-06"));
        // BEBIDAS is CAFE's price alone: quantity 2 is not applied, and LEITE, a type E row, is
        // not added.
        assertEquals("BEBIDAS;4.5;DOCES;0;", db.LOADGRUPOSVALORES("2024-03-05", "2024-03-06"));
        // Fields are codigo, descricao, preco and quantidade for each movement of sale V1.
        assertEquals("1;CAFE;4.5;2;2;PAO;1;3;", db.LOADESTOQUE("V1"));
        // Only the type E movement is returned.
        assertEquals("3;LEITE;5;10;", db.LOADESTOQUEENTRADA("2024-03-05", "2024-03-05"));
    }

    @Test
    public void nfceEDanfe() {
        x("insert into NF (a1,a3,j1,e2) values ('101','2024-03-05T10:00:00-03:00','100','u1')",
          "insert into NF (a1,a3,j1,e2) values ('102','2024-03-05T11:00:00-02:00','539','u2')",
          "insert into NF (a1,j1,i1,g11,g17,b12,g19) values ('201','104','i','g11','g17','b12','g19')",
          "insert into NF (a1) values ('202')");
        // Status 100 is left out, a null j1 gives an empty field, and the order is highest index
        // first.
        assertEquals(";104;539;", db.GETNFCES());
        // Gives pairs of status and index, with 100 and null left out.
        assertEquals("104;3;539;2;", db.GETNFCESPROBLEMA());
        // Filter "10" returns 101 and 102 in ascending index order, while LOADNFCEALL lists
        // highest first.
        assertEquals("101;2024-03-05 10:00:00;;100;;;;;1;102;2024-03-05 11:00:00;;539;;;;;2;", db.LOADNFCE("10"));
        assertEquals("202;;;;;;;;4;201;;i;104;g11;g17;b12;g19;3;102;2024-03-05 11:00:00;;539;;;;;2;101;2024-03-05 10:00:00;;100;;;;;1;", db.LOADNFCEALL(""));
        assertEquals(db.LOADNFCEALL(""), db.LOADNFCE(""));
        db.storeImpressaoDanfe("101", "http://d/1", 7);
        db.storeImpressaoDanfe2018("102", "http://d/2", 8, "outro");
        // Rows update only when e2 matches: "outro" misses 102 and 201 has no e2, so only the call
        // below takes effect.
        db.storeImpressaoDanfe2018("201", "http://d/3", 9, "u2");
        db.storeImpressaoDanfe2018("102", "http://d/4", 6, "u2");
        assertEquals("101|http://d/1|7,102|http://d/4|6,201||,202||", q("select group_concat(a1||'|'||ifnull(IMPRESSAO,'')||'|'||ifnull(h1,'')) from NF"));
        db.storeImpressaoDanfe2("V'9", "http://i/1", 3);
        // The merge updates the link on the existing V'9 row but keeps senha 3. A merge for the
        // missing V8 inserts nothing.
        db.storeImpressaoDanfe2merge("V'9", "http://i/2", 0);
        db.storeImpressaoDanfe2merge("V8", "http://i/3", 0);
        assertEquals("V'9|3|http://i/2", q("select group_concat(codigovenda||'|'||senha||'|'||IMPRESSAO) from IMPRESSAO"));
    }

    @Test
    public void trocaContravalesAdicionaisECancelamentos() {
        // Today's date is needed because LOADTROCA lists only orders from today.
        String hoje = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        pedido("T1", hoje + "T10:00:00-03:00", "", "x", "ABERTA", "");
        pedido("T0", "2000-01-01", "", "y", "ABERTA", "");
        pedido("T2", hoje, "", "z", "FECHADO", "");
        pedido("CV1", "2024-03-05 10:00:00", "", "50", "FECHADO", "CONTRAVALE");
        pedido("CV2", "2024-03-09 10:00:00", "", "70", "FECHADO", "CONTRAVALE");
        pedido("MESA 5", "2024-03-05", "2", "", "", "ADICIONAL");
        pedido("N1", "2024-03-05 09:00:00", "CANCELAMENTO NFCE", "", "", "");
        pedido("N2", "2024-03-05 15:00:00", "CANCELAMENTO NFCE", "", "", "");
        pedido("K1", "2024-03-05 10:00:00", "", "", "", "CANCELAMENTO");
        pedido("K2", "2024-03-05 10:00:00", "", "", "", "CANCELAMENTO");
        pedido("K3", "2024-03-05 11:00:00", "", "", "", "CANCELAMENTO");
        x("update PEDIDOVENDA set a1='BACON' where nomeorcamento='MESA 5'", "update PEDIDOVENDA set a1='a1',matriz='m' where nomeorcamento='T1'");
        // Only T1 is listed: T0 is older and T2 is FECHADO.
        assertEquals("T1;" + hoje + " 10:00:00;x;a1;;;;m;1;", db.LOADTROCA(""));
        // Sums CV1 alone, since CV2 falls after the range. The 4 is CV1's index, as it is the
        // fourth insert.
        assertEquals("50;4;", db.LOADCONTRAVALES("2024-03-05", "2024-03-08"));
        assertEquals("BACON;2;", db.LOADADICIONAIS("MESA 5", "ADICIONAL"));
        // A date without a time counts the whole day (N1 and N2); a 12:00 start leaves only N2 at
        // 15:00.
        assertEquals(2, db.LOADCANCELAMENTOSNFCE("2024-03-05", "CANCELAMENTO NFCE"));
        assertEquals(1, db.LOADCANCELAMENTOSNFCE("2024-03-05 12:00:00", "CANCELAMENTO NFCE"));
        assertEquals(2, db.LOADCANCELAMENTOSNFCE("2024-03-05", "CANCELAMENTO"));
        // K1 and K2 at 10:00 fall before the 10:30 start, so only K3 counts.
        assertEquals(1, db.LOADCANCELAMENTOSNFCE2("2024-03-05 10:30:00", "CANCELAMENTO", "2024-03-05 12:00:00"));
        assertEquals(1, db.LOADCANCELAMENTOSNFCE2("2024-03-05 00:00:00", "CANCELAMENTO NFCE", "2024-03-05 10:00:00"));
    }

    // Data sem hora: do inicio do primeiro dia ao fim do ultimo; com hora, os limites dados.
    @Test
    public void relatoriosPorData() {
        x("insert into CAIXA (tipo,data,valor) values ('ENTRADA','2024-03-05 10:00:00','10.5')",
          "insert into CAIXA (tipo,data,valor) values ('ENTRADA','2024-03-06 10:00:00','3')",
          "insert into CAIXA (tipo,data,valor) values ('ENTRADA','2024-03-06 11:00:00','')",
          "insert into CAIXA (tipo,data,valor) values ('SAIDA','2024-03-05 10:00:00','2')",
          "insert into CAIXA (tipo,data,valor,observacao) values ('ENTRADA','2024-03-05 12:00:00','5','VALEPLUS')",
          "insert into CAIXA (tipo,data,valor,observacao) values ('SAIDA','2024-03-06 12:00:00','6','VALEPLUS')");
        pedido("CV1", "2024-03-05 10:00:00", "", "20", "ABERTA", "CONTRAVALE");
        pedido("CV2", "2024-03-06 10:00:00", "", "30", "ABERTA", "CONTRAVALE");
        pedido("CV3", "2024-03-06 10:00:00", "", "40", "FECHADO", "CONTRAVALE");
        pedido("Z1", "2024-03-05 10:00:00", "7", "", "X", "ZAPBANK");
        pedido("Z2", "2024-03-06 10:00:00", "8", "", "", "ZAPBANK");
        pedido("C1", "2024-03-05 10:00:00", "3", "", "", "CARGAZAPAG");
        pedido("C2", "2024-03-06 10:00:00", "4", "", "", "CARGAZAPAG");
        pedido("C3", "2024-03-05 11:00:00", "", "", "", "CARGAZAPAG");
        // Values are listed, not summed. The VALEPLUS entry still counts, and the SAIDA row does
        // not.
        assertEquals("10.5;5;", db.LOADCAIXA("2024-03-05", "ENTRADA", "2024-03-05"));
        assertEquals("10.5;5;", db.LOADCAIXA("2024-03-05 00:00:00", "ENTRADA", "2024-03-05 23:59:59"));
        assertEquals("5;", db.GETVALEPLUS("2024-03-05", "2024-03-05"));
        assertEquals("5;", db.GETVALEPLUS("2024-03-05 00:00:00", "2024-03-05 23:59:59"));
        // CV3, which is FECHADO, never appears.
        assertEquals("20;", db.LOADCVEMITIDOS("2024-03-05", "2024-03-05"));
        assertEquals("30;", db.LOADCVEMITIDOS("2024-03-06 00:00:00", "2024-03-06 23:59:59"));
        assertEquals("7;", db.GETZAPBANK("2024-03-05", "2024-03-05"));
        assertEquals("7;", db.GETZAPBANK("2024-03-05 00:00:00", "2024-03-05 23:59:59"));
        // C3's empty a3 is not listed.
        assertEquals("3;", db.GETCARGAZAPAG("2024-03-05", "2024-03-05"));
        assertEquals("3;", db.GETCARGAZAPAG("2024-03-05 00:00:00", "2024-03-05 23:59:59"));
    }
}
