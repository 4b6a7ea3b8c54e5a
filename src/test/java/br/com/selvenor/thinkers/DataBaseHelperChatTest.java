/*
 * Robolectric tests of the on-device chat in DataBaseHelper. Each test gets a fresh helper on the
 * test application, and setup stores "5599" under usertelefone in the gotchainfo preferences.
 * Profile creation is checked to write only once per phone. The chat test then runs inserts, the
 * pending counters, the active-chat list, reading and deletion in that order, because reading a
 * chat lowers the pending count.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Chat guardado no aparelho: conversas em CONTASRECEBER, mensagens em CONTASPAGAR, perfis em CLIENTESNOVO.
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperChatTest {

    private DataBaseHelper db;

    @Before
    public void inicio() {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the phone is in place before the test body runs; 5599 is
        // the receiver number used in every chat insert.
        RuntimeEnvironment.getApplication().getSharedPreferences("gotchainfo", Context.MODE_PRIVATE).edit().putString("usertelefone", "5599").commit();
    }

    @Test
    public void perfilCriadoUmaVez() {
        db.CRIAUSUARIOPELAPRIMEIRAVEZ("5511", "5512", "O'NEIL");
        // A second call for the same phone must not overwrite anything: the expected profile still
        // holds O'NEIL and 5512, with the quote kept.
        db.CRIAUSUARIOPELAPRIMEIRAVEZ("5511", "0", "OUTRO");
        assertEquals("Não informado;Básico;;;;;null;O'NEIL;5512;;null;null;null;null;null;null;null;", db.LOADPROFILE_DONODOTELEFONE("5511"));
        assertEquals("", db.LOADPROFILE_DONODOTELEFONE("5522"));
    }

    // Cada mensagem soma uma pendente; abrir a conversa zera; o nome vem dos favoritos, senao o proprio numero.
    @Test
    public void conversas() throws InterruptedException {
        db.EXECODBC("insert into CLIENTESNOVO (nome,telefone) values ('ANA','5511')");
        db.ADD_CHAT_TOAPP_COMPLETE2("5511", "", "5599", "oi", "2024-03-05 10:00:00");
        db.ADD_CHAT_TOAPP_COMPLETE2("5511", "", "5599", "copo d'agua", "2024-03-05 10:01:00");
        db.ADD_CHAT_TOAPP_COMPLETE("5533", "", "5599", "ola", "2024-03-05 11:00:00");
        // Polls up to 100 times at 50 ms each, about five seconds, and stops as soon as the count
        // reaches 2, so the test does not assume the count is ready at once.
        for (int i = 0; i < 100 && db.GETCONTADECONVERSASPENDENTES() < 2; i++) Thread.sleep(50);
        assertEquals(2, db.GETCONTADECONVERSASPENDENTES());
        assertEquals(2, db.LOADCONVERSASPENDENTESBADGE());
        // Each conversation has seven fields. 5533 comes first and keeps its own number as name,
        // while ANA shows the time of her first message. The last field is 1 for one message and 2
        // for ANA's two.
        assertEquals("5533;5533;2;2024-03-05 11:00:00;null;null;1;ANA;5511;1;2024-03-05 10:00:00;null;null;2;", db.GETLISTADECHATATIVOS());
        // Returns both messages in insert order, with the apostrophe kept, and clears ANA's
        // pending flag, so the count drops from 2 to 1.
        assertEquals("5599;5511;ANA;2024-03-05 10:00:00;oi;1;5599;5511;ANA;2024-03-05 10:01:00;copo d'agua;1;", db.GETCONVERSARDECHAT("5511"));
        assertEquals(1, db.GETCONTADECONVERSASPENDENTES());
        // Deleting removes both the messages and ANA's entry in the active list, leaving only
        // 5533.
        db.DELETARCONVERSACHAT("5511");
        assertEquals("", db.GETCONVERSARDECHAT("5511"));
        assertEquals("5533;5533;2;2024-03-05 11:00:00;null;null;1;", db.GETLISTADECHATATIVOS());
    }
}
