/*
 * Posts one form-encoded request for each task run to the page named by the command, and returns
 * the reply body decoded as UTF-8 text. If any step of the connection fails, it returns ""
 * instead. The command decides both the base address and which params become form fields.
 * CODIFICAR URL-encodes each value, so a null value is sent as an empty field.
 */
package br.com.selvenor.thinkers;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// Cliente web do app: params[0] e o comando, uma pagina <comando>.aspx no servidor;
// os demais parametros vao como formulario e a resposta volta como texto ("" sem servidor).
public class ConectorWeb extends AsyncTask<String, Void, String> {

    /**
     * Base address for the postal-code and city lookups. The test suites also store it as the
     * "webserver" preference.
     */
    static final String SERVIDORAPI = "http://www.servidorpdv.example/thinkers/api/";

    @Override
    protected String doInBackground(String... params) {
        // params[0] is the command and params[1] is normally the server base. The other indices
        // depend on the command, so callers must pass as many params as the chosen branch reads;
        // executequery, for example, reads index 8.
        String comando = params[0];
        String servidor = params[1];
        String campos;
        // The two lookup commands replace the server with SERVIDORAPI and reuse params[1] as the
        // value to look up.
        if (comando.equals("BUSCARCEP")) {
            servidor = SERVIDORAPI;
            campos = "cep=" + CODIFICAR(params[1]);
        } else if (comando.equals("BUSCARIBGE")) {
            servidor = SERVIDORAPI;
            campos = "cidade=" + CODIFICAR(params[1]);
        } else if (comando.equals("BUSCARBARES")) {
            campos = "matriz=" + CODIFICAR(params[2]);
        } else if (comando.equals("executequery")) {
            campos = "telefone=" + CODIFICAR(params[2]) + "&token=" + CODIFICAR(params[3]) + "&sql=" + CODIFICAR(params[8]);
        } else {
            campos = "telefone=" + CODIFICAR(params[2]);
        }
        try {
            // The URL is the server, then the command, then ".aspx" with nothing added between
            // them, so the server value must end with its own separator.
            HttpURLConnection conexao = (HttpURLConnection) new URL(servidor + comando + ".aspx").openConnection();
            conexao.setConnectTimeout(15000);
            conexao.setReadTimeout(30000);
            conexao.setDoOutput(true);
            conexao.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream saida = conexao.getOutputStream();
            saida.write(campos.getBytes("UTF-8"));
            saida.close();
            InputStream entrada = conexao.getInputStream();
            ByteArrayOutputStream resposta = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // Reads in 1 KB chunks into memory and decodes the whole body only once the stream has
            // no more bytes.
            while ((length = entrada.read(buffer)) > 0) {
                resposta.write(buffer, 0, length);
            }
            entrada.close();
            return resposta.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Encodes a form value in UTF-8 form encoding. A null value becomes an empty value, and an
     * encoding error also yields "".
     */
    static String CODIFICAR(String valor) {
        try {
            return URLEncoder.encode(valor == null ? "" : valor, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
