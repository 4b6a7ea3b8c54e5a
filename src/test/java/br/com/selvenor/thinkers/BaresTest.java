package br.com.selvenor.thinkers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import servidorpdv.ServidorPdv;

@RunWith(RobolectricTestRunner.class)
public class BaresTest {

    static final List<String> GRUPOS = List.of("TODOS", "BEBIDAS", "LANCHES");
    ServidorPdv servidor;
    Bares tela;
    ListView lista;

    @Before
    public void antes() {
        RuntimeEnvironment.getApplication().getSharedPreferences("gotchainfo", Context.MODE_PRIVATE).edit()
                .putString("webserver", ConectorWeb.SERVIDORAPI).commit();
        Constants.MATRIZ = "1";
        new DataBaseHelper(RuntimeEnvironment.getApplication()).EXECODBC(
                "INSERT INTO CADASTROPRODUTO (codigo,nome,grupo) VALUES ('1','Suco','BEBIDAS'),('2','Misto','LANCHES'),('3','Agua','BEBIDAS')");
    }

    @After
    public void depois() {
        if (servidor != null) servidor.parar();
    }

    void abrir() throws Exception {
        tela = Robolectric.buildActivity(Bares.class).setup().get();
        lista = tela.findViewById(R.id.listView1);
        // The local groups are already listed before the loading dialog closes. In the server test
        // they are replaced only after this wait.
        assertEquals(GRUPOS, linhas());
        EmpresaTest.esperar(() -> !tela.loading.isShowing());
    }

    @SuppressWarnings("unchecked")
    List<String> linhas() {
        List<String> r = new ArrayList<>();
        // Skips position 0 and reads the Second key of each row map.
        for (int i = 1; i < lista.getCount(); i++) r.add(((HashMap<String, String>) lista.getItemAtPosition(i)).get("Second"));
        return r;
    }

    void tocar(int posicao, String escolhido) {
        lista.performItemClick(null, posicao, posicao);
        // A click with escolhido null must leave the screen open. Any other click must finish it
        // with RESULT_OK and the chosen text under RESULT_STRING.
        assertEquals(escolhido != null, tela.isFinishing());
        if (escolhido != null) {
            assertEquals(Activity.RESULT_OK, shadowOf(tela).getResultCode());
            assertEquals(escolhido, shadowOf(tela).getResultIntent().getStringExtra("RESULT_STRING"));
        }
    }

    @Test
    public void gruposLocaisFicamSemServidor() throws Exception {
        abrir();
        assertEquals(GRUPOS, linhas());
        tocar(0, null);
        tocar(2, "BEBIDAS");
    }

    @Test
    public void baresDoServidorSubstituemOsGrupos() throws Exception {
        servidor = ServidorPdv.iniciar(80);
        abrir();
        assertEquals(List.of("Adega Paulista", "Bar do Zé", "Choperia Central"), linhas());
        // Feeds an error reply straight to the product handler. It must show the contact error
        // dialog and keep the three bars listed.
        tela.PROCESSARPRODUTOS("RESPOSTA:ERRO:falha");
        assertEquals("NAO FOI POSSIVEL CONTATAR O SERVIDOR", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(3, linhas().size());
        tocar(0, null);
        tocar(3, "Choperia Central");
    }
}
