package br.com.selvenor.thinkers;

import android.os.Environment;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

// O papel do aparelho, que o Robolectric usa no lugar de Aplicacao: a pasta /data com
// data/<pacote> apontando para a pasta do app, e um ANDROID_ID, antes do inicio do app.
public class TestAplicacao extends Aplicacao {

    /**
     * Runs before super.onCreate, so when Aplicacao copies the databases,
     * Environment.getDataDirectory() + data/<package> already resolves to getDataDir.
     */
    @Override
    public void onCreate() {
        try {
            File raiz = RuntimeEnvironment.getTempDirectory().create("aparelho").toFile();
            File data = new File(raiz, "data");
            data.mkdirs();
            Files.createSymbolicLink(new File(data, getPackageName()).toPath(), getDataDir().toPath());
            ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", raiz);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Set before the app starts, like the folder link.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6a7b8");
        super.onCreate();
    }
}
