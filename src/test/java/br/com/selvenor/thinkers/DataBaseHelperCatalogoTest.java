/*
 * Robolectric tests of DataBaseHelper's catalog loaders, which flatten rows into one string of
 * fields, each ended by ';'. Setup inserts three products that get AUTOCODIGO 1, 2 and 3 in insert
 * order. CAFE has every column set, CHA stores the text null in its price fields, and AGUA shares
 * CAFE's grupo under subgrupo FRIAS. Clients are inserted per test with raw SQL. The expected
 * strings pin which columns each loader returns and in what order.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Produtos, grupos, formas, clientes e empresa, lidos do pdv.db do app.
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperCatalogoTest {

    private DataBaseHelper db;

    @Before
    public void setUp() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.EXECODBC("insert into CADASTROPRODUTO (codigo,nome,estoque,univend,g3,ncm,cor,class,precocompra,precovenda,grupo,"
                + "subgrupo,indiceweb,creditop,revenda,qtmin,genero,fator,receita,pontos,validade2) values ('10','CAFE',5,'UN','g',"
                + "'0901','c','k','2.00','4.50','BEBIDAS QUENTES','CAFES','99','4.00','3.50',8,'G','1','R','2','1')");
        // CHA has estoque and qtmin 0 and the text null as precovenda, creditop and revenda, so
        // the loaders show how they treat such values.
        prod("'20','CHA',0,'null','QUENTES','CAFES','null','null',0,'Cobrança Portaria','0'");
        prod("'30','AGUA',1,'2.00','BEBIDAS QUENTES','FRIAS','1.90','1.80',3,'G','0'");
    }

    private void prod(String v) {
        db.EXECODBC("insert into CADASTROPRODUTO (codigo,nome,estoque,precovenda,grupo,subgrupo,creditop,revenda,qtmin,genero,fator)"
                + " values (" + v + ")");
    }

    /**
     * Quotes in the phone are doubled, so a phone such as 12'3 survives the raw insert.
     */
    private void cliente(String nome, String tel, String cpf) {
        db.EXECODBC("insert into CLIENTESNOVO (nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indiceweb,email,z2)"
                + " values ('" + nome + "','e','n','c','s','b','p','" + cpf + "','r','m','" + tel.replace("'", "''") + "','w','x@y','z')");
    }

    @Test
    public void itemPeloAutocodigo() {
        // A plain number is taken as AUTOCODIGO, and each variant returns a longer column list. An
        // unknown code gives "".
        assertEquals("10;5;CAFE;4.50;BEBIDAS QUENTES;1;", db.LOADITENS("1"));
        assertEquals("10;CAFE;5;UN;g;0901;c;k;2.00;4.50;BEBIDAS QUENTES;CAFES;99;1;", db.LOADITENS2("1"));
        assertEquals("10;CAFE;5;UN;g;0901;c;k;2.00;4.50;BEBIDAS QUENTES;CAFES;99;4.00;3.50;8;G;1;", db.LOADITENS2v2("1"));
        assertEquals("10;CAFE;5;UN;g;0901;c;k;2.00;4.50;BEBIDAS QUENTES;CAFES;99;4.00;3.50;8;G;1;R;2;1;", db.LOADITENS2v3("1"));
        assertEquals("10;5;CAFE;4.50;BEBIDAS QUENTES;4.00;3.50;1;", db.LOADITENSv2("1"));
        // Columns AGUA never set come back as empty fields.
        assertEquals("30;AGUA;1;;;;;;;2.00;BEBIDAS QUENTES;FRIAS;;3;", db.LOADITENS2("3"));
        assertEquals("", db.LOADITENS2("9"));
        assertEquals("", db.LOADITENS2v2("9"));
        assertEquals("", db.LOADITENS2v3("9"));
    }

    @Test
    public void listaCompletaEPassagemDeSelect() {
        String todos = "30;1;AGUA;2.00;BEBIDAS QUENTES;3;10;5;CAFE;4.50;BEBIDAS QUENTES;1;20;0;CHA;null;QUENTES;2;";
        // Empty or null lists every product in the order AGUA, CAFE, CHA, which is name order
        // here, each ending with its AUTOCODIGO.
        assertEquals(todos, db.LOADITENS(""));
        assertEquals(todos, db.LOADITENS(null));
        // A full select is run as given. LOADITENS keeps its first six columns and LOADITENSv2
        // keeps all eight.
        String sel = "select codigo,estoque,nome,precovenda,grupo,creditop,revenda,AUTOCODIGO from CADASTROPRODUTO where codigo='30'";
        assertEquals("30;1;AGUA;2.00;BEBIDAS QUENTES;1.90;", db.LOADITENS(sel));
        assertEquals("30;1;AGUA;2.00;BEBIDAS QUENTES;1.90;1.80;3;", db.LOADITENSv2(sel));
    }

    @Test
    public void loaditensv2TrocaOPrecoNullPorZero() {
        // CHA's text null in precovenda, creditop and revenda comes out as 0.00 each.
        assertEquals("20;0;CHA;0.00;QUENTES;0.00;0.00;2;", db.LOADITENSv2("2"));
    }

    @Test
    public void porGrupoPorConsultaEServicos() {
        // Fields are codigo, estoque, nome, precovenda, grupo, ncm, fator and AUTOCODIGO. CHA is
        // left out because its grupo is only QUENTES, and AGUA's unset ncm shows as null.
        assertEquals("10;5;CAFE;4.50;BEBIDAS QUENTES;0901;1;1;30;1;AGUA;2.00;BEBIDAS QUENTES;null;0;3;",
                db.LOADITENSPORGRUPO("BEBIDAS QUENTES"));
        String todos = db.LOADITENSPORGRUPO("TODOS");
        assertEquals(24, todos.split(";").length);
        assertTrue(todos.startsWith("30;1;AGUA;"));
        assertEquals("10;CAFE;5;4.50;BEBIDAS QUENTES;1;CAFES;0901;",
                db.LOADITENSPOROBS("select codigo,nome,estoque,precovenda,grupo,AUTOCODIGO,subgrupo,ncm from CADASTROPRODUTO where codigo='10'"));
        // The test expects "" to return only CAFE and -999 only CHA. The third field is receita, R
        // for CAFE and empty for CHA.
        assertEquals("10;CAFE;R;4.50;1;", db.LOADITENSSERVICOS(""));
        assertEquals("20;CHA;;null;2;", db.LOADITENSSERVICOS("-999"));
    }

    @Test
    public void subgrupoFavoritosPrecoEImagem() {
        assertNull(db.getimage("10"));
        // The blue second pixel proves that the pixel data round-trips, not just the size.
        db.storeImage(Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888), "10");
        Bitmap b = db.getimage("10");
        assertEquals(2, b.getWidth());
        assertEquals(Color.BLUE, b.getPixel(1, 0));
        // Rows by subgrupo give codigo, nome, fator and AUTOCODIGO, and an empty subgrupo gives
        // "".
        assertEquals("10;CAFE;1;1;20;CHA;0;2;", db.LOADITENSGRUPO("CAFES"));
        assertEquals("", db.LOADITENSGRUPO(""));
        // For these subgroups, 0 adds precovenda, 1 adds creditop and 2 adds revenda; CHA's text
        // null stays null. FAVORITOS with 2 still gives CAFE's 4.50.
        assertEquals("10;CAFE;1;1;4.50;20;CHA;0;2;null;", db.LOADITENSGRUPO2("CAFES", 0));
        assertEquals("10;CAFE;1;1;4.00;20;CHA;0;2;null;", db.LOADITENSGRUPO2("CAFES", 1));
        assertEquals("30;AGUA;0;3;1.80;", db.LOADITENSGRUPO2("FRIAS", 2));
        assertEquals("10;CAFE;1;1;4.50;", db.LOADITENSGRUPO2("FAVORITOS", 2));
        assertEquals("", db.LOADITENSGRUPO2("", 0));
    }

    @Test
    public void gruposFormasEContagens() {
        // LOADGRUPOS lists each subgrupo with its row id. An empty argument keeps the two GRUPO
        // rows, ids 1 and 3, and a number picks that id. LOADFORMAS works the same way on cartoes.
        db.EXECODBC("insert into gruposprodutos (grupo,subgrupo) values ('GRUPO','CAFES'),('OUTRO','X'),('GRUPO','FRIAS')");
        db.EXECODBC("insert into cartoes (nome) values ('VISA'),('ELO')");
        assertEquals("CAFES;1;FRIAS;3;", db.LOADGRUPOS(""));
        assertEquals("X;2;", db.LOADGRUPOS("2"));
        assertEquals("VISA;1;ELO;2;", db.LOADFORMAS(""));
        assertEquals("ELO;2;", db.LOADFORMAS("2"));
        // The 2 matches the products whose estoque is below qtmin: CAFE with 5 < 8 and AGUA with 1
        // < 3.
        assertEquals(1, db.CONTACODIGOS("10"));
        assertEquals(2, db.CONTAQTMIN());
    }

    @Test
    public void gruposTouchSemRepetirPorCampoInteiro() {
        // BEBIDAS QUENTES appears once even though two products use it, and QUENTES is listed
        // apart although that name contains it.
        assertEquals("BEBIDAS QUENTES;QUENTES;", db.LOADGRUPOSTOUCH(""));
    }

    @Test
    public void clientesPorIndiceTelefoneESelect() {
        cliente("BIA", "8199", "111");
        cliente("ANA", "12'3", "222");
        // Empty arguments list every client in name order. The fields end with telefone, indice
        // and indiceweb.
        assertEquals("ANA;e;n;c;s;b;p;222;r;m;12'3;2;w;BIA;e;n;c;s;b;p;111;r;m;8199;1;w;", db.LOADCLIENTES("", ""));
        // A phone in the second argument wins over the indice in the first: ("1", "12'3") returns
        // ANA.
        assertEquals("BIA;e;n;c;s;b;p;111;r;m;8199;1;w;", db.LOADCLIENTES("1", ""));
        assertEquals("ANA;e;n;c;s;b;p;222;r;m;12'3;2;w;", db.LOADCLIENTES("1", "12'3"));
        assertEquals("BIA;e;n;c;s;b;p;111;r;m;8199;1;w;",
                db.LOADCLIENTES("select nome,endereco,numero,cidade,estado,bairro,cep,cpf,rg,matriz,telefone,indice,indiceweb"
                        + " from CLIENTESNOVO where cpf='111'", ""));
        // v2 adds z2, three empty fields and email before indiceweb. The second argument may be
        // "CPF:" plus a cpf. An unknown phone gives "" until CRIAUSUARIOPELAPRIMEIRAVEZ creates a
        // placeholder client with the next indice.
        assertEquals("BIA;e;n;c;s;b;p;111;r;m;8199;1;z;;;;x@y;w;", db.LOADCLIENTESv2("1", ""));
        assertEquals("ANA;e;n;c;s;b;p;222;r;m;12'3;2;z;;;;x@y;w;", db.LOADCLIENTESv2("", "CPF:222"));
        assertEquals("", db.LOADCLIENTESv2("", "8100"));
        db.CRIAUSUARIOPELAPRIMEIRAVEZ("8100", "", "");
        assertEquals("Não informado;Básico;;;;;;;;;8100;3;;;;;;;", db.LOADCLIENTESv2("", "8100"));
    }

    @Test
    public void favoritoPeloTelefone() {
        cliente("ANA", "12'3", "222");
        // A phone counts as favorite when a client has it. Otherwise the name lookup falls back to
        // the phone itself.
        assertTrue(db.ISFAVORITO("12'3"));
        assertFalse(db.ISFAVORITO("8100"));
        assertEquals("ANA", db.GETNOMEFROMFAVORITOS("12'3"));
        assertEquals("8100", db.GETNOMEFROMFAVORITOS("8100"));
    }

    @Test
    public void empresaNfceEImagem() {
        db.EXECODBC("update EMPRESA set cidade='RECIFE', ins1='X', matriz='M1'");
        // LOADEMPRESA3 has an extra 0 field before matriz that LOADEMPRESA lacks.
        assertEquals("SUA EMPRESA;;RECIFE;;;;;;;;;;;;X;M1;", db.LOADEMPRESA());
        assertEquals("SUA EMPRESA;;RECIFE;;;;;;;;;;;;X;0;M1;", db.LOADEMPRESA3());
        // "" with no NF2 row. Afterwards it gives z1, z2, three empty fields for z3 to z5, and z6.
        assertEquals("", db.LOADNFCE());
        db.EXECODBC("insert into NF2 (z1,z2,z6) values ('1','SERIE','HOMOLOG')");
        assertEquals("1;SERIE;;;;HOMOLOG;", db.LOADNFCE());
        // The company image is null until one is stored; afterwards the stored 3×2 bitmap reads
        // back with height 2.
        assertNull(db.getimageempresa());
        db.storeImageempresa(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888));
        assertEquals(2, db.getimageempresa().getHeight());
    }
}
