// Stand-in for the company's web server (the /thinkers/api/*.aspx pages), for tests and local runs; NOT the real server.
package servidorpdv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers the app's POST requests (form fields, UTF-8) with text/plain replies computed from its own
 * in-memory H2 database, filled at each start from {@link #DADOS}. Start with {@link #iniciar(int)},
 * stop with {@link #parar()}.
 */
public class ServidorPdv {

    /** Data file, relative to the working directory (the project root). */
    public static final String DADOS = "stubs/server/servidorpdv/servidorpdv.sql";

    private static final AtomicInteger CONTADOR = new AtomicInteger();
    private static final DateTimeFormatter DATA_CHAT = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    private final int porta;
    private final Connection banco;
    private final HttpServer http;
    private final ExecutorService executor;

    public ServidorPdv(int porta) throws IOException, SQLException {
        Path dados = Paths.get(DADOS).toAbsolutePath();
        if (!Files.isRegularFile(dados)) {
            throw new IOException("data file not found: " + dados + " (run from the project root)");
        }
        // a new database per instance, so every start sees a fresh copy of the data
        String url = "jdbc:h2:mem:servidorpdv_" + CONTADOR.incrementAndGet() + "_" + System.nanoTime()
                + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
        org.h2.Driver.load(); // each Robolectric sandbox loads its own driver class, which DriverManager must know
        banco = DriverManager.getConnection(url, "sa", "");
        try (Statement st = banco.createStatement()) {
            st.execute("RUNSCRIPT FROM '" + dados.toString().replace("'", "''") + "' CHARSET 'UTF-8'");
        } catch (SQLException e) {
            banco.close();
            throw e;
        }
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        } catch (IOException e) {
            fecharBanco();
            throw e;
        }
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::atender);
        this.porta = http.getAddress().getPort();
    }

    /** Creates the server on 127.0.0.1:porta (0 = any free port) and starts it. */
    public static ServidorPdv iniciar(int porta) throws IOException, SQLException {
        ServidorPdv s = new ServidorPdv(porta);
        s.http.start();
        return s;
    }

    /** Port actually listened on. */
    public int getPorta() {
        return porta;
    }

    /** Stops at once, releasing the port, and drops the database. */
    public void parar() {
        http.stop(0);
        executor.shutdownNow();
        fecharBanco();
    }

    private synchronized void fecharBanco() {
        try {
            if (!banco.isClosed()) {
                try (Statement st = banco.createStatement()) {
                    st.execute("SHUTDOWN");
                }
                banco.close();
            }
        } catch (SQLException ignored) {
            // already gone
        }
    }

    public static void main(String[] args) throws Exception {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        ServidorPdv s = iniciar(porta);
        Runtime.getRuntime().addShutdownHook(new Thread(s::parar));
        System.out.println("ServidorPdv (stand-in) listening on http://127.0.0.1:" + s.getPorta() + "/thinkers/api/");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private static final List<String> PAGINAS = List.of("setsql.aspx", "buscarbares.aspx", "buscarcep.aspx",
            "buscaribge.aspx", "executequery.aspx", "getchatmessages.aspx");

    private void atender(HttpExchange ex) throws IOException {
        try {
            String caminho = ex.getRequestURI().getPath();
            String prefixo = "/thinkers/api/";
            String pagina = caminho.toLowerCase().startsWith(prefixo)
                    ? caminho.substring(prefixo.length()).toLowerCase() : "";
            if (!PAGINAS.contains(pagina)) {
                responder(ex, 404, "pagina nao encontrada: " + caminho);
                return;
            }
            Map<String, String> f = lerFormulario(ex);
            String resposta;
            synchronized (this) {
                switch (pagina) {
                    case "setsql.aspx": resposta = setSql(f.get("sql")); break;
                    case "buscarbares.aspx": resposta = buscarBares(f.get("matriz")); break;
                    case "buscarcep.aspx": resposta = buscarCep(f.get("cep")); break;
                    case "buscaribge.aspx": resposta = buscarIbge(f.get("cidade")); break;
                    case "executequery.aspx": resposta = executeQuery(f.get("sql")); break;
                    default: resposta = chat(f.get("telefone")); break;
                }
            }
            responder(ex, 200, resposta);
        } catch (Exception e) {
            responder(ex, 500, "ERRO:" + e);
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> lerFormulario(HttpExchange ex) throws IOException {
        Map<String, String> campos = new HashMap<>();
        String corpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String par : corpo.split("&")) {
            if (par.isEmpty()) continue;
            int i = par.indexOf('=');
            String nome = URLDecoder.decode(i < 0 ? par : par.substring(0, i), StandardCharsets.UTF_8);
            String valor = i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8);
            campos.put(nome, valor);
        }
        return campos;
    }

    private static void responder(HttpExchange ex, int status, String texto) throws IOException {
        byte[] b = texto.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static String erro(SQLException e) {
        return "ERRO:" + String.valueOf(e.getMessage()).replaceAll("\\s+", " ").trim();
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    // ------------------------------------------------------------------ pages

    /** "VERIFICAR:<filial>;UPDATE ...;INSERT ...;": UPDATE if EMPRESA has that filial, else INSERT. */
    private String setSql(String sql) {
        List<String> comandos = dividir(nn(sql));
        String filial = null;
        if (!comandos.isEmpty() && comandos.get(0).toUpperCase().startsWith("VERIFICAR:")) {
            filial = comandos.remove(0).substring("VERIFICAR:".length()).trim();
        }
        if (comandos.isEmpty()) return "ERRO:nenhum comando SQL";
        try {
            banco.setAutoCommit(false);
            try {
                Boolean existe = null;
                if (filial != null) {
                    try (PreparedStatement ps = banco.prepareStatement("SELECT 1 FROM EMPRESA WHERE filial = ?")) {
                        ps.setString(1, filial);
                        try (ResultSet rs = ps.executeQuery()) {
                            existe = rs.next();
                        }
                    }
                }
                try (Statement st = banco.createStatement()) {
                    for (String c : comandos) {
                        String v = c.toUpperCase();
                        if (existe != null && v.startsWith("INSERT") && existe) continue;
                        if (existe != null && v.startsWith("UPDATE") && !existe) continue;
                        st.execute(c);
                    }
                }
                banco.commit();
            } catch (SQLException e) {
                banco.rollback();
                return erro(e);
            } finally {
                banco.setAutoCommit(true);
            }
        } catch (SQLException e) {
            return erro(e);
        }
        return "RESPOSTA:SUCESSO";
    }

    /** Splits on ';' outside single-quoted literals ('' inside a literal is a quote); drops empty parts. */
    static List<String> dividir(String sql) {
        List<String> partes = new ArrayList<>();
        StringBuilder atual = new StringBuilder();
        boolean emAspas = false;
        for (int i = 0; i < sql.length(); i++) {
            char ch = sql.charAt(i);
            if (ch == '\'') {
                emAspas = !emAspas; // '' toggles twice and stays inside
            } else if (ch == ';' && !emAspas) {
                if (!atual.toString().trim().isEmpty()) partes.add(atual.toString().trim());
                atual.setLength(0);
                continue;
            }
            atual.append(ch);
        }
        if (!atual.toString().trim().isEmpty()) partes.add(atual.toString().trim());
        return partes;
    }

    private String buscarBares(String matriz) throws SQLException {
        StringBuilder sb = new StringBuilder("RESPOSTA:");
        try (PreparedStatement ps = banco.prepareStatement(
                "SELECT nome, endereco, telefone FROM BARES WHERE matriz = ? ORDER BY nome")) {
            ps.setString(1, nn(matriz).trim());
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    sb.append(nn(rs.getString(1))).append(';').append(nn(rs.getString(2))).append(';')
                            .append(nn(rs.getString(3))).append(';');
                }
            }
        }
        return sb.toString();
    }

    private String buscarCep(String cep) throws SQLException {
        try (PreparedStatement ps = banco.prepareStatement(
                "SELECT uf, cidade, bairro, tipologradouro, logradouro FROM CEP WHERE cep = ?")) {
            ps.setString(1, nn(cep).replaceAll("\\D", ""));
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) return ";;;;;";
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i <= 5; i++) sb.append(nn(rs.getString(i))).append(';');
                return sb.toString();
            }
        }
    }

    private String buscarIbge(String cidade) throws SQLException {
        try (PreparedStatement ps = banco.prepareStatement(
                "SELECT ibge FROM CIDADES WHERE UPPER(nome) = UPPER(?) ORDER BY ibge")) {
            ps.setString(1, nn(cidade).trim());
            try (ResultSet rs = ps.executeQuery()) {
                return "RESPOSTA:" + (rs.next() ? nn(rs.getString(1)) : "");
            }
        }
    }

    private String executeQuery(String sql) {
        if (nn(sql).trim().isEmpty()) return "ERRO:sql vazio";
        try (Statement st = banco.createStatement()) {
            st.execute(sql);
            return "OK";
        } catch (SQLException e) {
            return erro(e);
        }
    }

    private String chat(String telefone) throws SQLException {
        StringBuilder sb = new StringBuilder();
        try (PreparedStatement ps = banco.prepareStatement(
                "SELECT remetente, msg, data, apelido FROM CHAT WHERE telefone = ? ORDER BY data")) {
            ps.setString(1, nn(telefone).trim());
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    java.sql.Timestamp t = rs.getTimestamp(3);
                    sb.append(nn(rs.getString(1))).append(';').append(nn(rs.getString(2))).append(';')
                            .append(t == null ? "" : DATA_CHAT.format(t.toLocalDateTime())).append(';')
                            .append(nn(rs.getString(4))).append(';');
                }
            }
        }
        return sb.toString();
    }
}
