// Stand-in for the merchant back end: an HTTPS server on port 443 of the address stubs/hosts gives
// the app's hosts (127.0.0.1), answering them from the state in MerchantState.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every request as {code, message, data}: code 0 with the handler's data, or the
 * handler's error code and message; the old "/Api/..." paths as {returnCode, returnMessage, data};
 * each answer also carries the other set of names.
 * Requests must carry the app's valid sign.
 */
public final class StubServer {

    /** One endpoint: returns the "data" of a successful answer or throws ApiError. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** An error answer: code 5 makes the app ask to log in again. */
    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A list answer that also carries a top-level "total". */
    public static final class Total {
        final Object data;
        final int total;

        public Total(Object data, int total) {
            this.data = data;
            this.total = total;
        }
    }

    private static StubServer running;

    public final MerchantState state;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, java.util.function.Supplier<byte[]>> files =
            new java.util.concurrent.ConcurrentHashMap<String, java.util.function.Supplier<byte[]>>();
    private final Gson gson = new Gson();

    private StubServer(MerchantState state) {
        this.state = state;
        AccountApi.register(this);
        MainApi.register(this);
        OrdersApi.register(this);
        MeApi.register(this);
        SettingsApi.register(this);
        CashApi.register(this);
        GoodsStaffApi.register(this);
        GoldApi.register(this);
        ParentApi.register(this);
        IncomeApi.register(this);
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                StubServer stub = new StubServer(MerchantState.seeded());
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.merchant.example"), 443), 50);
                server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                server.setExecutor(Executors.newCachedThreadPool());
                server.createContext("/", stub::serve);
                server.start();
                running = stub;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Old "/Api/..." paths that the app reads through NetUtil, answered as {code, message, data}. */
    private final java.util.Set<String> newEnvelope = new java.util.HashSet<String>();

    void routeWithCode(String path, Handler handler) {
        routes.put(path, handler);
        newEnvelope.add(path);
    }

    /** A plain file download (no sign), such as the update package. */
    void file(String path, java.util.function.Supplier<byte[]> content) {
        files.put(path, content);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Handler handler = routes.get(exchange.getRequestURI().getPath());
        java.util.function.Supplier<byte[]> file = files.get(exchange.getRequestURI().getPath());
        if (file != null) {
            byte[] content;
            synchronized (state) {
                content = file.get();
            }
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
            return;
        }
        if (handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        boolean old = exchange.getRequestURI().getPath().startsWith("/Api/")
                && !newEnvelope.contains(exchange.getRequestURI().getPath());
        String codeName = old ? "returnCode" : "code";
        String messageName = old ? "returnMessage" : "message";
        JsonObject answer = new JsonObject();
        synchronized (state) {
            try {
                Request request = new Request(this, exchange);
                Object data = handler.handle(request);
                answer.addProperty(codeName, 0);
                answer.addProperty(messageName, "success");
                if (data instanceof Total) {
                    answer.addProperty("total", ((Total) data).total);
                    data = ((Total) data).data;
                }
                answer.add("data", gson.toJsonTree(data == null ? "" : data));
            } catch (ApiError e) {
                answer.addProperty(codeName, e.code);
                answer.addProperty(messageName, e.getMessage());
                answer.addProperty("data", "");
            }
        }
        // The app reads both sets of names, at times mixed in one answer (returnCode with message).
        answer.add(old ? "code" : "returnCode", answer.get(codeName));
        answer.add(old ? "message" : "returnMessage", answer.get(messageName));
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request's parameters, checked against its sign, and the account its token names. */
    public static final class Request {
        private final StubServer server;
        private final Map<String, String> params = new TreeMap<String, String>();

        Request(StubServer server, HttpExchange exchange) throws IOException, ApiError {
            this.server = server;
            String form = "GET".equals(exchange.getRequestMethod())
                    ? exchange.getRequestURI().getRawQuery()
                    : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The app encodes each value once before signing, and the form encodes it again.
            Map<String, String> signed = new TreeMap<String, String>();
            if (form != null && !form.isEmpty()) {
                for (String pair : form.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                    signed.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            String sign = signed.remove("sign");
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            StringBuilder text = new StringBuilder("https://").append(host)
                    .append(exchange.getRequestURI().getPath()).append('?');
            for (Map.Entry<String, String> entry : signed.entrySet()) {
                if (text.charAt(text.length() - 1) != '?') {
                    text.append('&');
                }
                text.append(entry.getKey()).append('=').append(entry.getValue());
                params.put(entry.getKey(), decode(entry.getValue()));
            }
            String key = server.state.appKey(params.get("app_id"));
            if (sign == null || key == null || !sign.equals(md5(text.append(key).toString()))) {
                throw new ApiError(2, "签名错误");
            }
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int defaultValue) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The logged-in account, or code 5 (log in again) for a missing or unknown token. */
        public MerchantState.Account account() throws ApiError {
            MerchantState.Account account = server.state.sessions.get(param("token"));
            if (account == null) {
                throw new ApiError(5, "验证信息失效，请重新登录");
            }
            return account;
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
