/*
 * Robolectric tests of DataBaseHelper's helpers that need no database: splitters, print padding,
 * number and currency parsing, and date formatting. Each test uses a fresh helper, and some
 * helpers are static. The date tests chain a parser into a formatter so each pattern is checked by
 * a round trip.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

// Texto, numeros e datas: os ajudantes sem banco.
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTextoTest {

    private DataBaseHelper db;

    @Before
    public void setUp() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recortarPorSeparador() {
        // The text after the last separator is dropped, so "a;b;c" gives a and b. Empty input
        // returns null, not an empty list.
        assertEquals(Arrays.asList("a", "b"), db.RECORTAR("a;b;c"));
        assertNull(db.RECORTAR(""));
        assertEquals(Arrays.asList("ab", "c"), DataBaseHelper.RECORTARPUBLIC("ab;c;"));
        assertEquals(Arrays.asList("ab"), DataBaseHelper.RECORTARPUBLIC("ab;c"));
        // Empty fields between separators are kept as "".
        assertEquals(Arrays.asList("a", ""), DataBaseHelper.RECORTARPUBLIC("a;;"));
        assertEquals(Arrays.asList("a", ""), db.RECORTAR("a;;"));
        assertNull(DataBaseHelper.RECORTARPUBLIC(""));
        assertEquals(Arrays.asList("a", "b"), DataBaseHelper.RECORTARPIPE("a|b|"));
        assertEquals(Arrays.asList("a", "b"), DataBaseHelper.RECORTARBARRA("a\\b\\"));
        assertEquals(Arrays.asList("a", "", "b"), DataBaseHelper.RECORTARCHAPEU("a^^b^"));
    }

    @Test
    public void recortargPulaOSeparadorInteiro() {
        // The whole "<g>" token is the separator.
        assertEquals(Arrays.asList("a", "b"), db.RECORTARG("a<g>b<g>"));
        assertNull(db.RECORTARG(""));
    }

    @Test
    public void textoParaImpressao() {
        // The count includes the separator character.
        assertEquals("cd", db.RIGHT("ab;cd", 2));
        assertEquals("ab", db.LEFT("ab;cd", 2));
        // Flag 0 pads on the right and 1 pads on the left, up to width 5.
        assertEquals("ab   ", db.PREENCHER("ab", 5, 0));
        assertEquals("   ab", db.PREENCHER("ab", 5, 1));
        // At widths 48 and 32 the text becomes a dashed rule of that width; at 40 the text is
        // kept. All lines end with CRLF.
        assertEquals("-".repeat(48) + "\r\n", db.addlinesprinter("linha", 48));
        assertEquals("-".repeat(32) + "\r\n", db.addlinesprinter("linha", 32));
        assertEquals("linha\r\n", db.addlinesprinter("linha", 40));
        // Centred at width 32, "abc" gets 15 leading spaces.
        assertEquals(" ".repeat(15) + "abc\r\n", db.addlinesprinterc("abc", 32));
        assertEquals("A   B\r\n", db.addlinesprinter("A", "B", 5));
        // Accents are stripped, and ; ' and " are removed.
        assertEquals("Acao x", db.removerAcentos("Ação; 'x\""));
    }

    @Test
    public void numerosEMoeda() {
        // Parentheses make the value negative; unparsable input or null gives 0.
        assertEquals(-12.5, db.CONVERTERPARADOUBLE("(12.5)"), 0);
        assertEquals(0, db.CONVERTERPARADOUBLE("abc"), 0);
        assertEquals(0, db.CONVERTERPARADOUBLE(null), 0);
        // Reads the Brazilian format, with a dot for thousands and a comma for decimals.
        assertEquals(-1234.56, db.CONVERTERPARADOUBLEDOREAL("(1.234,56)"), 1e-9);
        assertEquals(-7, db.CONVERTERPARAINT("(7)"));
        // "12.5" is not truncated to 12; it gives 0.
        assertEquals(0, db.CONVERTERPARAINT("12.5"));
        assertEquals(1234.56, db.ConverteDouble("1.234,56"), 1e-9);
        // Unlike CONVERTERPARADOUBLE, the parentheses here give +5.
        assertEquals(5, db.ConverteDouble("(5,00)"), 0);
        assertEquals(10, db.converter("(10,00)"), 0);
        assertEquals(0, db.converter(""), 0);
        // A non-breaking space follows any sign, "(5)" gives a minus, and empty input gives "0,00"
        // with no space.
        assertEquals("\u00a01.234,50", db.FORMATAMOEDA("1234.5"));
        assertEquals("-\u00a05,00", db.FORMATAMOEDA("(5)"));
        assertEquals("0,00", db.FORMATAMOEDA(""));
        // Uses a comma for decimals and no thousands separator.
        assertEquals("1234,50", db.FAZREAL(1234.5));
        assertEquals("0", db.readableFileSize(0));
        // 1536 bytes is 1.5 kB; an exact 2 MiB prints without decimals.
        assertEquals("1.5 kB", db.readableFileSize(1536));
        assertEquals("2 MB", db.readableFileSize(2 * 1024 * 1024));
    }

    @Test
    public void datasEmVinteEQuatroHoras() throws Exception {
        assertEquals("01/02/2024 12:30:00", db.formataData21(db.formataData("01/02/2024 12:30:00")));
        assertEquals("2024-02-01 15:30:00", db.formataData2(db.formataData1("2024-02-01 15:30:00")));
        // Empty input gives null, but a date without time yields Date(0) rather than null.
        assertNull(db.formataData(""));
        assertEquals(new java.util.Date(0L), db.formataData("2024-02-01"));
    }

    @Test
    public void datasSoDoDia() throws Exception {
        assertEquals("2024-02-01", db.formataData22(db.formataDatadash("01/02/2024")));
        assertEquals("01/02/2024 00:00:00", db.formataData21(db.formataData1only("2024-02-01")));
        assertNull(db.formataData1(null));
    }
}
