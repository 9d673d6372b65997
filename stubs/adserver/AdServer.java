/*
 * Stand-in for the ad server (ad services are not rebuilt): the offer service, the report (analysis) service,
 * and the tracking, media and image addresses that offers name. It serves HTTPS on 127.0.0.1 with the key pair
 * that the build makes (target/stub-server.jks, password changeit), which the tests' JVM trusts.
 *
 * It does the protocol's work and holds no replies of its own:
 * - POST /api/v2/offers: decodes the form (data, pkey, sign): data = Base64(gzip(xor(json))), checks pkey and
 *   sign = md5(secret + json + secret) (403 when wrong), records the request's JSON, and answers
 *   {"res_status":{"req_id":n},"body":B} with B = latin1(gzip(Base64(xor({"offers":[...]})))), the offers given
 *   for the request's placement (phead.pd) and ad type (vinfos.vtype: 0 rewarded, 1 interstitial, 2 banner);
 *   none given is no fill. xor applies each byte of the secret to every byte, as the SDK does.
 * - POST /report: Base64 AES/CBC/PKCS5 with the AES key and salt (IV); records the decrypted JSON.
 * - Any other GET: records the address (hits()) and serves the file given for its path, else an empty 200.
 *
 * API:
 *   AdServer.shared()                  one server for the whole JVM on a free port, settings pointed at it;
 *                                      call it before AdSdk init (the report address is read once). In another
 *                                      Robolectric sandbox it drives that server through POST /_stub/<call>
 *   AdServer.start(port[, keystore])   a server of its own (port 0: any free port); pointSettings() to use it
 *   pointSettings()                    System properties HOST_FOR_ADX = "baseUrl,PKEY,SECRET",
 *                                      HOST_FOR_ANALYSIS = "baseUrl/report,AES_KEY,SALT" (read by CryptoUtils)
 *   offer(placement, vtype, offerJson) adds one offer (a JSON object in OfferTask's shape) to the list served
 *   reply(placement, status, body)     answers that placement's requests with this status and raw body
 *   file(path, bytes, contentType)     serves bytes at baseUrl() + path
 *   baseUrl(), requests(), reports(), hits(), reset(), stop()
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each instance either runs the HTTPS server itself (server set, remote null) or only holds the
 * running server's address (remote set). Every setter, reader and reset checks server == null and,
 * in the second case, forwards through control() to /_stub/, where handleControl calls the same
 * method on the live instance. Offers are keyed by placement plus "/" plus vtype, and a reply set
 * for a placement wins over its offers for every vtype. The maps are guarded by this instance's
 * lock, while the recorded lists take appends from handler threads without it and readers get
 * copies. Any handler exception becomes a 500 carrying its text.
 */
public final class AdServer {
    public static final String PKEY = "stub-pkey";
    public static final String SECRET = "stub-secret";
    public static final String AES_KEY = "stub-aes-key-16b";
    public static final String SALT = "stub-salt-16byte";

    private static AdServer shared;

    private final HttpsServer server;
    private final String remote;
    private final Map<String, List<String>> offers = new HashMap<>();
    private final Map<String, Object[]> replies = new HashMap<>();
    private final Map<String, Object[]> files = new HashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private final AtomicLong reqId = new AtomicLong(1000);

    /**
     * One server for the whole test JVM, started on first use, so that the settings that the SDK reads once (the
     * report address) stay valid. A Robolectric sandbox of another configuration loads this class anew: there the
     * instance drives the running server through its /_stub/ addresses. Each call points the settings at it; call
     * it before AdSdk init.
     */
    public static synchronized AdServer shared() throws Exception {
        if (shared == null) {
            String running = System.getProperty("adserver.shared");
            shared = running != null ? new AdServer(running) : start(0);
            System.setProperty("adserver.shared", shared.baseUrl());
        }
        return shared.pointSettings();
    }

    public static AdServer start(int port) throws Exception {
        String keystore = System.getProperty("javax.net.ssl.trustStore", "target/stub-server.jks");
        return start(port, keystore);
    }

    public static AdServer start(int port, String keystorePath) throws Exception {
        return new AdServer(port, keystorePath);
    }

    private AdServer(String remote) {
        this.server = null;
        this.remote = remote;
    }

    private AdServer(int port, String keystorePath) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystorePath)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        remote = null;
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "ad-server-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public String baseUrl() {
        return server == null ? remote : "https://127.0.0.1:" + server.getAddress().getPort();
    }

    public AdServer pointSettings() {
        System.setProperty("HOST_FOR_ADX", baseUrl() + "," + PKEY + "," + SECRET);
        System.setProperty("HOST_FOR_ANALYSIS", baseUrl() + "/report," + AES_KEY + "," + SALT);
        return this;
    }

    public synchronized AdServer offer(String placement, int vtype, String offerJson) {
        if (server == null) {
            control("offer?placement=" + encode(placement) + "&vtype=" + vtype, utf8(offerJson));
            return this;
        }
        String key = placement + "/" + vtype;
        if (!offers.containsKey(key)) {
            offers.put(key, new ArrayList<String>());
        }
        offers.get(key).add(offerJson);
        return this;
    }

    public synchronized AdServer reply(String placement, int status, String body) {
        if (server == null) {
            control("reply?placement=" + encode(placement) + "&status=" + status, utf8(body));
        } else {
            replies.put(placement, new Object[]{status, body});
        }
        return this;
    }

    public synchronized AdServer file(String path, byte[] bytes, String contentType) {
        if (server == null) {
            control("file?path=" + encode(path) + "&type=" + encode(contentType), bytes);
        } else {
            files.put(path, new Object[]{bytes, contentType});
        }
        return this;
    }

    /** The decoded offer requests, in order. */
    public List<JSONObject> requests() {
        List<JSONObject> list = new ArrayList<>();
        try {
            for (String json : server == null ? list("requests") : requests) {
                list.add(new JSONObject(json));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** The decrypted report bodies, in order. */
    public List<String> reports() {
        return server == null ? list("reports") : new ArrayList<>(reports);
    }

    /** Every other address requested (tracking, media, images), as full URLs, in order. */
    public List<String> hits() {
        return server == null ? list("hits") : new ArrayList<>(hits);
    }

    public synchronized void reset() {
        if (server == null) {
            control("reset", new byte[0]);
            return;
        }
        offers.clear();
        replies.clear();
        files.clear();
        requests.clear();
        reports.clear();
        hits.clear();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private List<String> list(String name) {
        try {
            JSONArray array = new JSONArray(new String(control(name, new byte[0]), StandardCharsets.UTF_8));
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call to the running server's /_stub/ address (from another sandbox's instance). */
    private byte[] control(String call, byte[] body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(remote + "/_stub/" + call).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            if (conn.getResponseCode() != 200) {
                throw new IOException("stub control " + call + ": " + conn.getResponseCode());
            }
            return readAll(conn.getInputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void handleControl(HttpExchange exchange, String call, Map<String, String> params, byte[] body)
            throws IOException {
        String answer = "";
        if ("offer".equals(call)) {
            offer(params.get("placement"), Integer.parseInt(params.get("vtype")), new String(body, StandardCharsets.UTF_8));
        } else if ("reply".equals(call)) {
            reply(params.get("placement"), Integer.parseInt(params.get("status")), new String(body, StandardCharsets.UTF_8));
        } else if ("file".equals(call)) {
            file(params.get("path"), body, params.get("type"));
        } else if ("reset".equals(call)) {
            reset();
        } else {
            answer = new JSONArray("requests".equals(call) ? requests : "reports".equals(call) ? reports : hits).toString();
        }
        send(exchange, 200, utf8(answer), "application/json");
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/_stub/")) {
                handleControl(exchange, path.substring(7), parse(exchange.getRequestURI().getRawQuery()), body);
            } else if ("POST".equals(exchange.getRequestMethod()) && "/api/v2/offers".equals(path)) {
                handleOffer(exchange, new String(body, StandardCharsets.UTF_8));
            } else if ("POST".equals(exchange.getRequestMethod()) && "/report".equals(path)) {
                reports.add(decrypt(new String(body, StandardCharsets.UTF_8)));
                send(exchange, 200, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
            } else {
                hits.add(baseUrl() + exchange.getRequestURI());
                Object[] file;
                synchronized (this) {
                    file = files.get(path);
                }
                if (file != null) {
                    send(exchange, 200, (byte[]) file[0], (String) file[1]);
                } else {
                    send(exchange, 200, new byte[0], "text/plain");
                }
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            exchange.close();
        }
    }

    private void handleOffer(HttpExchange exchange, String form) throws Exception {
        Map<String, String> params = parse(form);
        String json = new String(xor(gunzip(Base64.getDecoder().decode(String.valueOf(params.get("data"))))),
                StandardCharsets.UTF_8);
        if (!PKEY.equals(params.get("pkey")) || !md5(SECRET + json + SECRET).equals(params.get("sign"))) {
            send(exchange, 403, "bad pkey or sign".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        JSONObject request = new JSONObject(json);
        requests.add(json);
        String placement = request.getJSONObject("phead").optString("pd");
        int vtype = request.getJSONObject("vinfos").optInt("vtype");
        Object[] reply;
        List<String> served;
        synchronized (this) {
            reply = replies.get(placement);
            served = offers.containsKey(placement + "/" + vtype)
                    ? new ArrayList<>(offers.get(placement + "/" + vtype)) : new ArrayList<String>();
        }
        if (reply != null) {
            send(exchange, (Integer) reply[0], ((String) reply[1]).getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        StringBuilder list = new StringBuilder("{\"offers\":[");
        for (int i = 0; i < served.size(); i++) {
            list.append(i > 0 ? "," : "").append(served.get(i));
        }
        list.append("]}");
        byte[] encoded = Base64.getEncoder().encode(xor(list.toString().getBytes(StandardCharsets.UTF_8)));
        String inner = new String(gzip(encoded), StandardCharsets.ISO_8859_1);
        JSONObject response = new JSONObject();
        response.put("res_status", new JSONObject().put("req_id", reqId.incrementAndGet()));
        response.put("body", inner);
        send(exchange, 200, response.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static byte[] xor(byte[] bytes) {
        byte k = 0;
        for (byte b : SECRET.getBytes(StandardCharsets.UTF_8)) {
            k ^= b;
        }
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) (bytes[i] ^ k);
        }
        return out;
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(SALT.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] gzip(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(bytes);
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] bytes) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(bytes)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
