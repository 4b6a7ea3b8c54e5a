/*
 * Robolectric tests of table orders in DataBaseHelper. Setup puts five items on tables 5, 7 and 19
 * into MESASATIVAS and fills loja, subgrupo, grupo and com on row 1. The tests read these rows
 * back through the LOADMESA family, table grouping in NUMERACAO, delivery, fiado and HUB queries.
 * An expected item row has ten semicolon-terminated fields ending in the row index, and a "null"
 * value is shown as 0.00.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Mesas, comandas agrupadas (NUMERACAO AGRUPAR_<mesa>), delivery, fiado e HUB.
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperMesasTest {

    private DataBaseHelper db;

    /**
     * Expected rows for the setup items, named by product and table. The indices 1 to 5 follow
     * insert order, only CAFE5 carries row 1's extra fields, and SUCO7 keeps its value "6"
     * unformatted.
     */
    private static final String CAFE5 = "1;10;CAFE;2;3.50;L;S;;G;1;", PAO5 = "2;11;PAO;1;0.00;;;;;2;",
            CAFE7 = "1;10;CAFE;3;3.50;;;;;3;", SUCO7 = "2;12;SUCO;4;6;;;;;4;", CAFE19 = "1;10;CAFE;5;1;;;;;5;";

    @Before
    public void inicio() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        item("5", "1", "10", "CAFE", "2", "3.50", "0", "g1");
        item("5", "2", "11", "PAO", "1", "null", "1", "g2");
        item("7", "1", "10", "CAFE", "3", "3.50", "0", "g3");
        item("7", "2", "12", "SUCO", "4", "6", "1", "g4");
        item("19", "1", "10", "CAFE", "5", "1", "0", "g5");
        db.EXECODBC("update MESASATIVAS set loja='L',subgrupo='S',grupo='G',com='c' where indice=1");
    }

    /**
     * Builds the insert by string concatenation, so arguments must not contain quotes. currentuser
     * is 0 or 1, and gar is what LOADOBS returns.
     */
    private void item(String mesa, String it, String cod, String prod, String qt, String valor, String user, String gar) {
        db.EXECODBC("insert into MESASATIVAS (mesa,item,codigo,produto,qt,valor,currentuser,gar) values ('" + mesa + "','" + it + "','"
                + cod + "','" + prod + "','" + qt + "','" + valor + "','" + user + "','" + gar + "')");
    }

    // a linha de LOADMESA com o campo com antes do indice, como LOADMESA31 a da
    private static String com(String linha, String c) {
        // Searching from length-2 skips the trailing semicolon and finds the one before the index.
        // For "1;10;CAFE;5;1;;;;;5;" with c="x", the result ends in ";x;5;".
        int i = linha.lastIndexOf(';', linha.length() - 2) + 1;
        return linha.substring(0, i) + c + ";" + linha.substring(i);
    }

    // Mesa sem agrupamento: so as linhas dela.
    @Test
    public void mesaSozinha() {
        assertEquals(CAFE19, db.LOADMESA("19"));
        assertEquals(com(CAFE19, ""), db.LOADMESA31("19"));
        assertEquals(CAFE5 + PAO5, db.ADICIONARCOMANDA("5"));
        assertEquals("", db.LOADCOMANDASAGRUPADAS("5"));
        // Only rows inserted with currentuser 0 appear: PAO5, with user 1, is left out.
        assertEquals(CAFE5, db.LOADMESACOZINHA("5"));
        assertEquals(CAFE7, db.LOADMESACOZINHABYGUID("g3"));
        // The value is an int. In the grouped test, quantities 2, 3 and 2.5 on code 10 give 7, so
        // the fraction is lost.
        assertEquals(2, db.LOADQT("10", "5"));
        assertEquals("g1", db.LOADOBS("10", "5"));
        // An unknown code on the table gives an empty string.
        assertEquals("", db.LOADOBS("99", "5"));
    }

    // Com AGRUPAR_5 = "7;", a mesa 5 le tambem a 7, com os mesmos filtros de codigo e usuario.
    @Test
    public void mesaAgrupada() {
        // The grouped tables are stored as a semicolon-terminated list in NUMERACAO.NUMERO.
        db.EXECODBC("insert into NUMERACAO (TIPO,NUMERO) values ('AGRUPAR_5','7;')");
        item("7", "3", "10", "CAFE", "2.5", "3.50", "1", "g6");
        String cafe7b = "3;10;CAFE;2.5;3.50;;;;;6;";
        // Table 5's rows come first, then table 7's rows in index order.
        assertEquals(CAFE5 + PAO5 + CAFE7 + SUCO7 + cafe7b, db.LOADMESA("5"));
        assertEquals(CAFE7 + SUCO7 + cafe7b, db.LOADCOMANDASAGRUPADAS("5"));
        // Only row 1 has com set, so every other row gets an empty com field.
        assertEquals(com(CAFE5, "c") + com(PAO5, "") + com(CAFE7, "") + com(SUCO7, "") + com(cafe7b, ""), db.LOADMESA31("5"));
        assertEquals(CAFE5 + CAFE7, db.LOADMESACOZINHA("5"));
        assertEquals(7, db.LOADQT("10", "5"));
        // With several code-10 rows, the gar of the last inserted one (index 6) is expected. Code
        // 11 still finds g2 on table 5.
        assertEquals("g6", db.LOADOBS("10", "5"));
        assertEquals("g2", db.LOADOBS("11", "5"));
    }

    // Cada mesa ou cliente uma vez, comparado pelo campo inteiro ("9" depois de "19", "1" depois de "01").
    @Test
    public void listasSemRepetir() {
        item("9", "1", "10", "CAFE", "1", "1", "0", "");
        item("5", "3", "10", "CAFE", "1", "1", "0", "");
        // Tables appear in order of first appearance, and table 5's extra row does not repeat it.
        assertEquals("5;7;19;9;", db.LOADMESADMX());
        db.EXECODBC("insert into MESASATIVAS (mesa,status,tipo) values ('01','A','DELIVERY')");
        db.EXECODBC("insert into MESASATIVAS (mesa,status,tipo) values ('1','B','BUSCAR')");
        db.EXECODBC("insert into MESASATIVAS (mesa,status,tipo) values ('1','B','DELIVERY')");
        // '01' and '1' are distinct values. Both BUSCAR and DELIVERY rows qualify, and the second
        // '1' row is dropped as a repeat.
        assertEquals("01;A;1;B;", db.LOADDELIVERY());
        db.EXECODBC("insert into MESASATIVAS2 values ('1','b'),('01','a'),('1','c')");
        // For each mesa only one pair is kept: '1' keeps 'b' and drops 'c'.
        assertEquals("01;a;1;b;", db.LOADMESASMISTAS());
        db.EXECODBC("insert into PEDIDOVENDA2 (nomeorcamento,z7) values ('JOANA','FIADO'),('ANA','FIADO'),('JOANA','FIADO'),('BIA','')");
        // Each FIADO name appears once with its first index (JOANA 1, ANA 2). BIA, whose z7 is
        // empty, is left out.
        assertEquals("JOANA;1;ANA;2;", db.LOADVENDASFIADAS());
    }

    @Test
    public void pedidoFiadoEHub() {
        db.EXECODBC("insert into PEDIDOVENDA2 (nomeorcamento,z7,matriz,b2,b4,b3,b8,z5,z8,z6,z9) values ('ANA','FIADO','m','10','CAFE','2','3.50','L','S','C','G'),('ANA','FIADO','m','11','PAO','1','null',null,null,null,null),('ANA','','m','12','X','1','1','','','','')");
        // The name comes after the "FIADO:" prefix. ANA's row with empty z7 is skipped, a "null"
        // value becomes 0.00, and SQL nulls become empty fields.
        assertEquals("1;10;CAFE;2;3.50;L;S;C;G;1;2;11;PAO;1;0.00;;;;;2;", db.LOADPEDIDOFIADO("FIADO:ANA"));
        db.EXECODBC("insert into PEDIDOVENDA2 (z7,b11,b12,b3,z3,b13) values ('HUB','0','g1','5511','A','x'),('HUB','0','g1','5511','B',null),('HUB','1','g2','5522','C',null),('FIADO','0','g3','5511','D',null)");
        String a = "A;;5511;;;;;;;;g1;;;;;;;x;", b = "B;;5511;;;;;;;;g1;;;;;;;;", c = "C;;5522;;;;;;;;g2;;;;;;;;";
        // An empty suffix returns the b11='0' rows A and B. The suffix g2 returns C, and the FIADO
        // row never appears.
        assertEquals(a + b, db.LOADHUB("HUB:"));
        assertEquals(c, db.LOADHUB("HUB:g2"));
        assertEquals(a + b, db.LOADHUBBYGUID("g1"));
        // g2's only row has b11='1', so nothing is returned.
        assertEquals("", db.LOADHUBBYGUID("g2"));
        // Returns guid;b13 pairs, with a null b13 shown as empty.
        assertEquals("g1;x;g1;;", db.LOADHUBGUIDS(""));
        assertEquals("g2;;", db.LOADHUBGUIDS("HUB:g2"));
        // The FIADO row with the same phone is not counted, so the result is 2, not 3.
        assertEquals(2, db.LOADHUBGUIDSBYTELEFONE("5511"));
        // g1 is counted once even though it has two rows, and g2's row (b11='1') is not counted.
        assertEquals(1, db.LOADHUBGUIDSCOUNT());
        assertEquals(3, db.GETCONTA2());
    }
}
