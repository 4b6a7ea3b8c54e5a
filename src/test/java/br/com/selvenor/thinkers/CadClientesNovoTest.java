/*
 * Opens the client form under Robolectric with pairs of string extras, the way each caller does.
 * It then checks the widgets, the rows written to CLIENTESNOVO in pdv.db and the statements queued
 * in SYNC in sync.db. Helpers insert clients with raw SQL, type into fields, click a view and read
 * back the latest alert, and query a single value straight from a database file. The CEP test
 * starts a ServidorPdv on port 80, which the After method stops. Its replies arrive
 * asynchronously, so esperar polls while advancing the main looper.
 */
package br.com.selvenor.thinkers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import servidorpdv.ServidorPdv;

// Cada trabalho da tela de cliente como o usuario o faz, com os extras que as telas chamadoras passam.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CadClientesNovoTest {

    ServidorPdv servidor;
    CadClientesNovo a;

    @After
    public void parar() {
        if (servidor != null) servidor.parar();
    }

    private CadClientesNovo tela(String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CadClientesNovo.class);
        // Extras are read as key/value pairs, so the count must be even. For example, ("cpf", x,
        // "cartaofidelidade", y) puts two extras.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        // Keeps the activity in a so the other helpers act on the latest screen. setup takes it
        // through create, start and resume.
        return a = Robolectric.buildActivity(CadClientesNovo.class, i).setup().get();
    }

    private String texto(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void escrever(int id, String t) {
        ((EditText) a.findViewById(id)).setText(t);
    }

    private String clicar(int id) {
        a.findViewById(id).performClick();
        // Null only when no alert has been shown yet in this test.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf(d).getMessage().toString();
    }

    private static String q(String banco, String sql) {
        // Opens the named file under InicioTest.DBPATH and returns the first column of the first
        // row as text. The connection is closed even when the query throws.
        SQLiteDatabase d = SQLiteDatabase.openDatabase(InicioTest.DBPATH() + banco, null, SQLiteDatabase.OPEN_READWRITE);
        try { return d.compileStatement(sql).simpleQueryForString(); } finally { d.close(); }
    }

    private static String cliente(String nome, String cpf, String telefone) {
        // Every client gets indiceweb abc123 and a fixed birth timestamp, which the load and
        // update tests check. The new row's indice is read back as max(indice).
        new DataBaseHelper(RuntimeEnvironment.getApplication()).EXECODBC("insert into CLIENTESNOVO (nome,endereco,bairro,estado,cpf,"
                + "telefone,indiceweb,datanasc) values ('" + nome + "','Rua A','','PR','" + cpf + "','" + telefone + "','abc123','1990-03-15 12:00:00')");
        return q("pdv.db", "select max(indice) from CLIENTESNOVO");
    }

    /**
     * Street, city, district and selected state joined by |, the shape the CEP assertions compare.
     */
    private String endereco() {
        return texto(R.id.editText2) + "|" + texto(R.id.editText3) + "|" + texto(R.id.editText31) + "|"
                + ((Spinner) a.findViewById(R.id.spinner1)).getSelectedItem();
    }

    /**
     * Polls up to 200 times, sleeping 25 ms and then running 600 ms of main-looper time each
     * round. It gives up silently after about 5 s, leaving the caller's assertion to report the
     * miss.
     */
    private static void esperar(BooleanSupplier feito) throws InterruptedException {
        for (int i = 0; i < 200 && !feito.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    @Test
    public void novoCliente() {
        // The pre-existing client lets the third save attempt trip the duplicate check. The save
        // checks name first, then CPF, then duplicates.
        cliente("Ana", "123.456.789-01", "");
        tela();
        assertEquals("Nome do cliente \u00e9 obrigat\u00f3rio.", clicar(R.id.textView0));
        escrever(R.id.editText1, "Maria");
        assertEquals("Informe o CPF/CNPJ do cliente", clicar(R.id.textView0));
        escrever(R.id.editText7, "12345678901");
        // The same eleven digits typed without punctuation are still caught as a duplicate, and
        // the field is rewritten in the formatted form.
        assertEquals("Este cliente j\u00e1 existe.", clicar(R.id.textView0));
        assertEquals("123.456.789-01", texto(R.id.editText7));
        // A 14-digit value is saved formatted as a CNPJ. A dd/MM/yyyy birth date is stored as
        // yyyy-MM-dd 00:00:00.
        escrever(R.id.editText7, "12345678000190");
        escrever(R.id.editText354, "20/05/1985");
        clicar(R.id.textView0);
        assertEquals("1985-05-20 00:00:00", q("pdv.db", "select datanasc from CLIENTESNOVO where nome='Maria'"));
        String iw = q("pdv.db", "select indiceweb from CLIENTESNOVO where nome='Maria' and cpf='12.345.678/0001-90'");
        String sync = q("sync.db", "select group_concat(sql) from SYNC");
        // Queued SQL writes each quote as ~, so the name and the generated indiceweb appear
        // between tildes.
        assertTrue(sync, sync.startsWith("insert into CLIENTESNOVO") && sync.contains("~Maria~") && sync.contains("~" + iw + "~"));
        assertEquals("Dados Salvos", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void indiceCarregaEAtualiza() {
        String indice = cliente("Ana", "123.456.789-01", "11999990000");
        tela("indice", indice);
        // Loading by indice fills name, CPF, phone and state, relabels the save view Atualizar and
        // shows the stored timestamp as dd/MM/yyyy.
        assertEquals("Ana|123.456.789-01|11999990000|PR|Atualizar|15/03/1990", texto(R.id.editText1) + "|" + texto(R.id.editText7) + "|"
                + texto(R.id.editText10) + "|" + ((Spinner) a.findViewById(R.id.spinner1)).getSelectedItem() + "|" + texto(R.id.textView0)
                + "|" + texto(R.id.editText354));
        escrever(R.id.editText1, "Ana Lima");
        clicar(R.id.textView0);
        // Saving updates the same row, so the count stays 1 and the birth date survives the round
        // trip through the dd/MM/yyyy field.
        assertEquals("1|Ana Lima|1990-03-15", q("pdv.db", "select count(*) || '|' || max(nome) || '|' || substr(max(datanasc), 1, 10) from CLIENTESNOVO"));
        String sync = q("sync.db", "select group_concat(sql) from SYNC");
        // The queued UPDATE selects the row by its indiceweb, not by the local indice.
        assertTrue(sync, sync.startsWith("UPDATE CLIENTESNOVO SET nome=~Ana Lima~") && sync.endsWith("where indiceweb=~abc123~"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cpfDaVendaFiadoDevolveSim() {
        // A cpf extra pre-fills the field unformatted. After saving, it is stored formatted and
        // the caller receives SIM under RESULT_STRING.
        tela("cpf", "98765432100");
        assertEquals("98765432100", texto(R.id.editText7));
        escrever(R.id.editText1, "Carlos");
        clicar(R.id.textView0);
        assertEquals("987.654.321-00", q("pdv.db", "select cpf from CLIENTESNOVO where nome='Carlos'"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("SIM", shadowOf(a).getResultIntent().getStringExtra("RESULT_STRING"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cartaoFidelidadeCarregaOClienteDoCpf() {
        cliente("Ana", "123.456.789-01", "11999990000");
        // With a cartaofidelidade extra, the form shows the card, loads the client matching the
        // cpf extra and disables the card field.
        tela("cpf", "123.456.789-01", "cartaofidelidade", "C77");
        assertEquals("C77|Ana|11999990000", texto(R.id.editText35f) + "|" + texto(R.id.editText1) + "|" + texto(R.id.editText10));
        assertFalse(a.findViewById(R.id.editText35f).isEnabled());
    }

    @Test
    public void delivery() {
        // The client is looked up by phone. Its empty name is saved as the phone, as the later
        // count|nome check shows.
        cliente("", "", "11988887777");
        tela("telefone", "11988887777");
        assertEquals("Rua A", texto(R.id.editText2));
        // Phone mode hides the CPF fields and the textView0 save view; button1 saves instead.
        for (int id : new int[]{R.id.editText7, R.id.editText8, R.id.textView7, R.id.textView0})
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        // button1 checks the district first, then an empty phone, then phone length: eight digits
        // are rejected and eleven are accepted.
        assertEquals("Informe o bairro!", clicar(R.id.button1));
        escrever(R.id.editText31, "Centro");
        escrever(R.id.editText10, "");
        assertEquals("Informe o telefone!", clicar(R.id.button1));
        escrever(R.id.editText10, "12345678");
        assertEquals("Telefone inv\u00e1lido!", clicar(R.id.button1));
        escrever(R.id.editText10, "11988887777");
        clicar(R.id.button1);
        assertEquals("1|11988887777|Centro", q("pdv.db", "select count(*) || '|' || max(nome) || '|' || max(bairro) from CLIENTESNOVO"));
        assertEquals("11988887777", shadowOf(a).getResultIntent().getStringExtra("RESULT_STRING"));
        assertTrue(a.isFinishing());
        // Reopening the same phone and pressing button2 closes the screen without saving.
        tela("telefone", "11988887777");
        clicar(R.id.button2);
        assertTrue(a.isFinishing());
    }

    @Test
    public void buscaCep() throws Exception {
        servidor = ServidorPdv.iniciar(80);
        tela();
        escrever(R.id.editText4, "80020310");
        clicar(R.id.button5);
        esperar(() -> !texto(R.id.editText2).isEmpty());
        // A valid eight-digit CEP fills street, city, district and state, and moves focus to
        // editText5.
        assertEquals("Rua XV de Novembro|Curitiba|Centro|PR", endereco());
        assertTrue(a.findViewById(R.id.editText5).isFocused());
        // Neither a seven-digit CEP nor an unknown eight-digit one changes the address. No reply
        // is awaited for the short one, while the unknown one first fills RETORNOCEP.
        for (String cep : new String[]{"8002031", "99999999"}) {
            escrever(R.id.editText4, cep);
            clicar(R.id.button5);
            esperar(() -> cep.length() < 8 || !a.RETORNOCEP.isEmpty());
            Thread.sleep(100); // o runnable e postado logo depois da resposta, para 500 ms adiante
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals("Rua XV de Novembro|Curitiba|Centro|PR", endereco());
        }
        // LOADCEP reads state, city, district, street type and street name separated by ';'. The
        // street field shows type and name joined by a space.
        a.LOADCEP("SP;Campinas;;;;"); // CEP da cidade inteira: ultimo campo vazio
        assertEquals("|Campinas||SP", endereco());
        a.LOADCEP("SP;Campinas;Centro;Rua;Barão de Jaguara"); // sem ';' no fim
        assertEquals("Rua Barão de Jaguara|Campinas|Centro|SP", endereco());
    }

    @Test
    public void fecharEResultados() {
        tela();
        // Results for request codes 2 and 3 write the returned text into button1 and button2.
        a.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("RESULT_STRING", "Mesa 1"));
        a.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("RESULT_STRING", "Mesa 2"));
        assertEquals("Mesa 1|Mesa 2", texto(R.id.button1) + "|" + texto(R.id.button2));
        clicar(R.id.imageButtonCloseNow);
        assertTrue(a.isFinishing());
    }

    @Test
    public void toqueForaDoCampoEscondeOTeclado() {
        tela();
        View nome = a.findViewById(R.id.editText1);
        nome.requestFocus();
        shadowOf(a).setCurrentFocus(nome); // o Robolectric nao segue o foco da janela em getCurrentFocus()
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nome, 0);
        shadowOf(getMainLooper()).idle();
        // Touches are built from the field's on-screen rectangle. An ACTION_UP at its center keeps
        // the keyboard open, and one 100 px below its bottom edge hides it.
        Rect r = a.getLocationOnScreen22(nome);
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, r.centerX(), r.bottom + 100, 0));
        shadowOf(getMainLooper()).idle();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
