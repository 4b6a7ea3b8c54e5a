/*
 * Drives the Empresa screen through Robolectric against the app's DataBaseHelper. Tests that need
 * the network start ServidorPdv on port 80 before the screen opens. Each test opens the screen
 * with abrir, then acts through helpers that fill the four required fields, click, move focus or
 * touch. It then checks the EMPRESA row, the values read through GETNUMEROIP, toasts, dialogs and
 * whether the activity finishes. Background work is awaited with esperar, which keeps advancing
 * the paused main looper so results posted back from other threads get run.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import servidorpdv.ServidorPdv;

@RunWith(RobolectricTestRunner.class)
public class EmpresaTest {

    /**
     * Given in the order preencher writes them: name, address, number, city.
     */
    static final String[] VALIDO = {"Bar Novo", "Rua das Flores", "12", "Campinas"};
    /**
     * EMPRESA row expected from LOADEMPRESA3 after saving VALIDO: the number "12" lands in the
     * seventh field, after the city, and the USUARIOATUAL value set in antes is also part of the
     * row.
     */
    static final String SALVO = "Bar Novo;Rua das Flores;Campinas;AC;;;12;;;;APP;;;NFCE;5511987650002;4;;";
    DataBaseHelper db;
    /**
     * Null unless a test starts the server; depois stops it only when set.
     */
    ServidorPdv servidor;
    Empresa tela;

    @Before
    public void antes() {
        // Built before abrir so tests can change EMPRESA and NUMERACAO before the screen reads
        // them.
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Set before any save, since its value is written into the saved row.
        Constants.USUARIOATUAL = "5511987650002";
    }

    @After
    public void depois() {
        // Frees port 80; without this the next test's iniciar(80) could not bind the port.
        if (servidor != null) servidor.parar();
    }

    void abrir() {
        // setup() takes the activity through create, start, resume and visible, so views exist and
        // listeners are installed before the test acts.
        tela = Robolectric.buildActivity(Empresa.class).setup().get();
    }

    EditText campo(int id) {
        return tela.findViewById(id);
    }

    void preencher(String... v) {
        // Name, address, number and city fields; v needs at least four values, applied in this
        // order.
        int[] ids = {R.id.editText1, R.id.editText4, R.id.editText5, R.id.editText7};
        for (int i = 0; i < ids.length; i++) campo(ids[i]).setText(v[i]);
    }

    void clicar(int id) {
        tela.findViewById(id).performClick();
    }

    /**
     * Polls up to 500 times; each round sleeps 20 ms of real time so background threads can
     * progress, then runs main-looper tasks due within the next 100 ms of simulated time, so it
     * gives up after roughly 500 × 20 ms = 10 s.
     */
    static void esperar(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 500 && !ok.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails the calling test if the condition never became true.
        assertTrue(ok.getAsBoolean());
    }

    @Test
    public void abreComAEmpresaOIbgeEAsOpcoes() {
        // Written before abrir because the screen loads these values when it is created; with ins2
        // = 2049 the switches below are expected as shown.
        db.EXECODBC("UPDATE EMPRESA SET nome='Bar do Ze', endereco='Rua XV', cidade='Curitiba', estado='PR', numero='45', g2='Ze', ins2=2049");
        db.EXECODBC("INSERT INTO NUMERACAO (TIPO,OUTRO) VALUES ('IBGE','4106902')");
        abrir();
        assertEquals("Bar do Ze|Rua XV|45|Curitiba|Ze|4106902", String.join("|", campo(R.id.editText1).getText(),
                campo(R.id.editText4).getText(), campo(R.id.editText5).getText(), campo(R.id.editText7).getText(),
                campo(R.id.editText6).getText(), campo(R.id.editText112).getText()));
        assertEquals("PR", ((Spinner) tela.findViewById(R.id.spinner1)).getSelectedItem());
        assertTrue(((Switch) tela.findViewById(R.id.switch1)).isChecked());
        assertFalse(((Switch) tela.findViewById(R.id.switch2)).isChecked());
        assertTrue(((Switch) tela.findViewById(R.id.switch12)).isChecked());
    }

    @Test
    public void salvarValidaGravaEEnvia() throws Exception {
        servidor = ServidorPdv.iniciar(80);
        abrir();
        // Each row breaks one field in preencher order; the second row shows a non-empty but short
        // address is still refused.
        String[][] errados = {{"", "Rua das Flores", "12", "Campinas"}, {"Bar Novo", "Rua A", "12", "Campinas"},
                {"Bar Novo", "Rua das Flores", "", "Campinas"}, {"Bar Novo", "Rua das Flores", "12", ""}};
        String[] avisos = {"Informa a razão social", "Endereço Inválida.", "Número de Endereço Inválida.", "Cidade Inválida."};
        for (int i = 0; i < errados.length; i++) {
            preencher(errados[i]);
            clicar(R.id.button4);
            assertEquals(avisos[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused saves opened the loading dialog.
        assertFalse(tela.loading.isShowing());
        preencher(VALIDO);
        campo(R.id.editText112).setText("3509502");
        ((Switch) tela.findViewById(R.id.switch3)).setChecked(true);
        clicar(R.id.button4);
        // The row is already written when the click returns, before the background send ends.
        assertEquals(SALVO, db.LOADEMPRESA3());
        assertEquals("3509502", db.GETNUMEROIP("IBGE"));
        assertTrue(tela.loading.isShowing());
        esperar(() -> !tela.loading.isShowing());
        assertEquals("Dados Salvos", ShadowToast.getTextOfLatestToast());
        // After a successful send, AGUARDANDO reads "1" and the screen finishes itself.
        assertEquals("1", db.GETNUMEROIP("AGUARDANDO"));
        assertTrue(tela.isFinishing());
    }

    @Test
    public void configurarNfceValidaESalvaSemServidor() throws Exception {
        abrir();
        clicar(R.id.button3);
        // An empty form makes button3 show two toasts; the count covers every toast shown in the
        // test.
        assertEquals(2, ShadowToast.shownToastCount());
        preencher(VALIDO);
        clicar(R.id.button3);
        assertEquals(2, ShadowToast.shownToastCount());
        // Same row as the save test except that ';4;' becomes ';0;'; unlike that test, switch3 is
        // left off here.
        assertEquals(SALVO.replace(";4;", ";0;"), db.LOADEMPRESA3());
        // No server is running, so the send fails; the wait is for the loading dialog to close on
        // that failure.
        esperar(() -> !tela.loading.isShowing());
        assertEquals("ERRO -> OK", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("", db.GETNUMEROIP("AGUARDANDO"));
        assertFalse(tela.isFinishing());
    }

    /**
     * Focus must enter the city field and then leave it, since the lookup is expected when
     * editText7 loses focus.
     */
    void sairDaCidade(String cidade) {
        campo(R.id.editText7).setText(cidade);
        campo(R.id.editText7).requestFocus();
        campo(R.id.editText1).requestFocus();
    }

    @Test
    public void ibgeDaCidadeAoSairDoCampo() throws Exception {
        servidor = ServidorPdv.iniciar(80);
        abrir();
        sairDaCidade("São Paulo");
        // A found city stores its code as the IBGE value and fills editText112.
        esperar(() -> "3550308".equals(db.GETNUMEROIP("IBGE")));
        sairDaCidade("Campinas");
        esperar(() -> "3509502".equals(db.GETNUMEROIP("IBGE")));
        assertEquals("3509502", campo(R.id.editText112).getText().toString());
        sairDaCidade("Atlantida");
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Atenção: Código IBGE para a cidade não foi encontrado. Digite a cidade com sua acentuação correta. ",
                ShadowToast.getTextOfLatestToast());
        // A city that is not found leaves the previous city's code stored.
        assertEquals("3509502", db.GETNUMEROIP("IBGE"));
        sairDaCidade("Natal"); // nome curto tambem e buscado
        // Exactly two toasts means the two found cities raised none, Atlantida the first and Natal
        // the second.
        esperar(() -> ShadowToast.shownToastCount() == 2);
    }

    /**
     * Answers every query, whatever the URI, with one row holding the path in caminho, so a test
     * points the gallery pick at a file by setting that static field first.
     */
    public static class Galeria extends ContentProvider {
        static String caminho;
        public boolean onCreate() { return true; }
        /**
         * MatrixCursor.addRow needs one value per projected column, so the caller's projection
         * must have exactly one column.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{caminho});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a solid red PNG of the given size to a new temporary file and returns its path for
     * Galeria.caminho.
     */
    static String foto(int largura, int altura) throws Exception {
        Bitmap foto = Bitmap.createBitmap(largura, altura, Bitmap.Config.ARGB_8888);
        foto.eraseColor(Color.RED);
        File arquivo = File.createTempFile("foto", ".png");
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            foto.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        return arquivo.getPath();
    }

    /**
     * Native graphics mode makes decoding, scaling and getPixel work on real pixels, which the
     * size and color checks need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void logoCinzaNaFaixaBrancaGravadoAoSalvar() throws Exception {
        Galeria.caminho = foto(160, 80);
        Robolectric.setupContentProvider(Galeria.class, "galeria");
        abrir();
        clicar(R.id.buttonlogo);
        // The same pick Intent is replayed below so every result carries that request's code.
        Intent pedido = shadowOf(tela).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pedido.getAction());
        shadowOf(tela).receiveResult(pedido, Activity.RESULT_CANCELED, null);
        assertNull(tela.currentbitmap);
        shadowOf(tela).receiveResult(pedido, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://galeria/1")));
        Bitmap logo = tela.currentbitmap;
        // From the 160×80 red file the screen builds an 80×100 gray logo whose lower pixels are
        // white.
        assertEquals(80, logo.getWidth());
        assertEquals(100, logo.getHeight());
        assertEquals(Color.rgb(76, 76, 76), logo.getPixel(10, 10));
        assertEquals(Color.WHITE, logo.getPixel(10, 90));
        assertSame(logo, ((BitmapDrawable) ((ImageButton) tela.findViewById(R.id.buttonlogo)).getDrawable()).getBitmap());
        preencher(VALIDO);
        clicar(R.id.button4);
        // sameAs compares size and pixels, not identity, so this checks the stored image content.
        assertTrue(logo.sameAs(db.getimageempresa()));
        Galeria.caminho = File.createTempFile("foto", ".png").getPath(); // vazio: nao se decodifica
        shadowOf(tela).receiveResult(pedido, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://galeria/1")));
        // A file that cannot be decoded leaves the previous logo in place.
        assertSame(logo, tela.currentbitmap);
        Galeria.caminho = foto(1200, 100); // mais larga que a faixa: cabe nos 510 pontos
        shadowOf(tela).receiveResult(pedido, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://galeria/1")));
        assertEquals(510, tela.currentbitmap.getWidth());
    }

    @Test
    public void resultados2e3NosBotoes() {
        abrir();
        shadowOf(tela).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("RESULT_STRING", "BEBIDAS"));
        shadowOf(tela).callOnActivityResult(3, Activity.RESULT_OK, new Intent());
        // A canceled result is ignored, so button1 keeps BEBIDAS.
        shadowOf(tela).callOnActivityResult(2, Activity.RESULT_CANCELED, new Intent().putExtra("RESULT_STRING", "X"));
        assertEquals("BEBIDAS", ((Button) tela.findViewById(R.id.button1)).getText().toString());
        assertEquals("", ((Button) tela.findViewById(R.id.button2)).getText().toString());
    }

    void tocar(int x, int y) {
        // One ACTION_UP at screen coordinates with no meta state, sent through the activity's
        // dispatchTouchEvent.
        tela.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void toqueForaDoCampoEscondeOTeclado() {
        abrir();
        EditText nome = campo(R.id.editText1);
        nome.requestFocus();
        // Makes the activity report the name field as its current focus, against which the touch
        // position is checked.
        shadowOf(tela).setCurrentFocus(nome);
        InputMethodManager imm = tela.getSystemService(InputMethodManager.class);
        imm.showSoftInput(nome, 0);
        int[] xy = new int[2];
        nome.getLocationOnScreen(xy);
        // Five pixels inside the field keeps the keyboard; five pixels above it, below, hides it.
        tocar(xy[0] + 5, xy[1] + 5);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        tocar(xy[0] + 5, xy[1] - 5);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
