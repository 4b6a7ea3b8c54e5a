/*
 * Checks start-up as on a device: Aplicacao has copied pdv.db and sync.db into the databases
 * folder with their schema, and three screens open with their layouts. DBPATH builds that folder
 * from Environment's data directory, which TestAplicacao points at a temporary root linked to the
 * app's data folder.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

// O inicio do app como o Android o faz: Aplicacao copia os bancos, depois cada tela abre.
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    static String DBPATH() {
        return Environment.getDataDirectory() + "/data/br.com.selvenor.thinkers/databases/";
    }

    @Test
    public void bancosCopiadosComOEsquema() {
        // instanceof also holds for a subclass such as TestAplicacao.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Aplicacao);
        assertTrue(new DataBaseHelper(RuntimeEnvironment.getApplication()).checkDataBase());
        SQLiteDatabase pdv = SQLiteDatabase.openDatabase(DBPATH() + "pdv.db", null, SQLiteDatabase.OPEN_READONLY);
        assertEquals("SUA EMPRESA", pdv.compileStatement("select nome from EMPRESA").simpleQueryForString());
        pdv.close();
        SQLiteDatabase sync = SQLiteDatabase.openDatabase(DBPATH() + "sync.db", null, SQLiteDatabase.OPEN_READONLY);
        // sync.db arrives with an empty SYNC table.
        assertEquals(0, sync.compileStatement("select count(*) from SYNC").simpleQueryForLong());
        sync.close();
        // The same file is also reachable through getDataDir, matching the linked DBPATH.
        assertTrue(new File(RuntimeEnvironment.getApplication().getDataDir(), "databases/sync.db").exists());
    }

    @Test
    public void cadaTelaAbreComSeuLayout() {
        // Finding one view from each layout shows the expected layout was inflated.
        Activity empresa = Robolectric.buildActivity(Empresa.class).setup().get();
        assertNotNull(empresa.findViewById(R.id.switch12));
        Activity cliente = Robolectric.buildActivity(CadClientesNovo.class).setup().get();
        assertNotNull(cliente.findViewById(R.id.imageButtonCloseNow));
        Activity bares = Robolectric.buildActivity(Bares.class).setup().get();
        assertNotNull(bares.findViewById(R.id.listView1));
    }
}
