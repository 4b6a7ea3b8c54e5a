/*
 * Checks both tablet tests against Robolectric screen qualifiers. Both accept xlarge at hdpi, only
 * isTablet accepts large at ldpi, and neither accepts normal at xhdpi.
 */
package br.com.selvenor.thinkers;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Tablet ou nao, pelo tamanho e densidade da tela.
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperAparelhoTest {

    /**
     * isTablet is an instance method and isTabletDevice is static, so each is called its own way
     * on the same fresh activity.
     */
    private void confere(boolean tablet, boolean tabletDevice) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(tablet, new DataBaseHelper(a).isTablet(a));
        assertEquals(tabletDevice, DataBaseHelper.isTabletDevice(a));
    }

    @Test
    @Config(qualifiers = "xlarge-hdpi")
    public void telaGrandeDensidadePadrao() {
        confere(true, true);
    }

    @Test
    @Config(qualifiers = "large-ldpi")
    public void telaGrandeDensidadeForaDaLista() {
        confere(true, false);
    }

    @Test
    @Config(qualifiers = "normal-xhdpi")
    public void telaNormal() {
        confere(false, false);
    }
}
