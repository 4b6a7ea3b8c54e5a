package br.com.selvenor.thinkers;

import android.app.Application;

// Inicio do app: copia pdv.db e sync.db dos assets na primeira vez e fixa DB_PATH para o processo.
public class Aplicacao extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity, so every screen finds both databases in place.
        new DataBaseHelper(this).createDataBase();
    }
}
