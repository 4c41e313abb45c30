/*
 * Each /user_api/ answer is built from in-memory state in Store, and every refusal carries code 0
 * unless the endpoint throws a Fail with another code.
 */
package repairserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvevia.flashshoprepair.net.Config;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's back end (the /user_api/... server). It listens on this machine at the
 * address of the app's one setting, net.Config.SERVER_URL (system property flashshop.server),
 * decrypts and checks each request the way util.MyAes / model.GenerateParam build it, and answers
 * BaseResult JSON from the in-memory state of {@link Store}. It also stores uploaded pictures
 * (the cloud storage of util.UpLoadYun) and serves files and pages.
 * Start: see README.md.
 */
public class RepairServer {

    /** Same key and mode as util.MyAes. */
    private static final String AES_KEY = "fsr2019userapi16";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    final Store store;
    final String baseUrl;
    /** The endpoint classes; a request goes to the first one with a method of the endpoint's name. */
    private final java.util.List<Object> apis = new java.util.ArrayList<>();
    /** Number of /user_api/ requests received, so a run can tell whether the app sent anything. */
    public final java.util.concurrent.atomic.AtomicInteger apiRequests = new java.util.concurrent.atomic.AtomicInteger();

    public RepairServer(String baseUrl) throws IOException {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        URI uri = URI.create(this.baseUrl);
        store = new Store(this.baseUrl);
        apis.add(new UserApi(store));
        apis.add(new WalletApi(store));
        apis.add(new HomeApi(store));
        apis.add(new OrderApi(store));
        apis.add(new PersonalApi(store));
        apis.add(new BookingApi(store));
        apis.add(new AcceptanceApi(store));
        apis.add(new CommunityApi(store));
        apis.add(new SettingsApi(store));
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext("/user_api/", this::handleApi);
        http.createContext("/admin/", this::handleAdmin);
        http.createContext("/upload", this::handleUpload);
        http.createContext("/files/", this::handleFile);
        // Requests are handled by a fixed pool of four threads.
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    public RepairServer start() {
        http.start();
        return this;
    }

    public Store getStore() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        RepairServer server = new RepairServer(Config.SERVER_URL).start();
        System.out.println("repair server listening at " + server.baseUrl);
        System.out.println("admin commands: type  <command> key=value ...  (see README.md)");
        java.io.BufferedReader console = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (!words[0].isEmpty()) {
                System.out.println(GSON.toJson(server.answerAdmin(words[0], java.util.Arrays.copyOfRange(words, 1, words.length))));
            }
        }
    }

    // ---- admin commands: what the platform staff and the masters do in their own tools ----

    /**
     * Runs an admin command (a method named "admin" + the command, e.g. quoteOrder → adminQuoteOrder)
     * with "key=value" arguments and returns its data; a refused command throws its {@link Fail}.
     */
    public Object admin(String command, String... keyValues) {
        JsonObject args = new JsonObject();
        for (String kv : keyValues) {
            int eq = kv.indexOf('=');
            args.addProperty(kv.substring(0, eq), kv.substring(eq + 1));
        }
        String name = "admin" + Character.toUpperCase(command.charAt(0)) + command.substring(1);
        return ((Map<?, ?>) invoke(name, args)).get("data");
    }

    private Object answerAdmin(String command, String... keyValues) {
        try {
            return ok(admin(command, keyValues));
        } catch (Fail f) {
            return fail(f.getMessage(), f.code);
        } catch (RuntimeException e) {
            return fail("命令格式错误");
        }
    }

    /** GET /admin/<command>?key=value&... */
    private void handleAdmin(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        java.util.List<String> args = new java.util.ArrayList<>();
        for (Map.Entry<String, String> e : parseQuery(exchange.getRequestURI().getRawQuery()).entrySet()) {
            args.add(e.getKey() + "=" + e.getValue());
        }
        Object answer = answerAdmin(path.substring(path.lastIndexOf('/') + 1), args.toArray(new String[0]));
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    // ---- /user_api/<group>/<method>: form field data = urlencode(AES(JSON)) ----

    private void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        apiRequests.incrementAndGet();
        Object answer;
        try {
            JsonObject request = decode(readForm(exchange).get("data"));
            if (!signOk(request)) {
                answer = fail("签名错误");
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1);
                answer = invoke(name.startsWith("admin") ? "" : name, request);
            }
        } catch (Fail f) {
            answer = fail(f.getMessage(), f.code);
        } catch (Exception e) {
            answer = fail("请求格式错误");
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Object invoke(String name, JsonObject request) {
        Object api = null;
        Method method = null;
        for (Object candidate : apis) {
            try {
                method = candidate.getClass().getMethod(name, JsonObject.class);
                api = candidate;
                break;
            } catch (NoSuchMethodException e) {
                // the next class may have it
            }
        }
        if (method == null) {
            throw new Fail("接口不存在");
        }
        try {
            return ok(method.invoke(api, request));
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Fail) {
                throw (Fail) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", BaseResult.SUCCESS);
        result.put("msg", "成功");
        result.put("data", data == null ? new JsonObject() : data);
        return result;
    }

    static Map<String, Object> fail(String msg) {
        return fail(msg, 0);
    }

    static Map<String, Object> fail(String msg, int code) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        return result;
    }

    /** data arrives URL-encoded once more than the form encoding (GenerateParam encodes it itself). */
    static JsonObject decode(String data) throws Exception {
        String base64 = URLDecoder.decode(data, "UTF-8");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String json = new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** sign = md5(sorted "key=value&..." of every field but app_key, timestamp, sign + "&timestamp=" + timestamp). */
    static boolean signOk(JsonObject request) throws Exception {
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : request.entrySet()) {
            String key = e.getKey();
            if (!key.equals("app_key") && !key.equals("timestamp") && !key.equals("sign") && !e.getValue().isJsonNull()) {
                fields.put(key, e.getValue().getAsString());
            }
        }
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (signed.length() > 0) {
                signed.append('&');
            }
            signed.append(e.getKey()).append('=').append(e.getValue());
        }
        signed.append("&timestamp=").append(request.get("timestamp").getAsString());
        return md5(signed.toString()).equals(request.get("sign").getAsString());
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    // ---- /upload (multipart, part "file") and /files/<name> ----

    private void handleUpload(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            byte[] body = readAll(exchange.getRequestBody());
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int part = text.indexOf("name=\"file\"");
            int start = text.indexOf("\r\n\r\n", part) + 4;
            int end = text.indexOf("\r\n" + boundary, start);
            // The extension comes from the part's filename, else ".jpg"; only the part named
            // "file" is kept.
            String name = store.saveFile(java.util.Arrays.copyOfRange(body, start, end), extension(text.substring(part, start)));
            answer = ok(baseUrl + "files/" + name);
        } catch (RuntimeException e) {
            answer = fail("上传失败");
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static String extension(String partHeader) {
        int dot = partHeader.indexOf("filename=\"");
        String fileName = dot < 0 ? "" : partHeader.substring(dot + 10, partHeader.indexOf('"', dot + 10));
        return fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        byte[] content = store.readFile(name);
        if (content == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        // Every name not ending in .html or .png is served as image/jpeg, whatever its content.
        String type = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".png") ? "image/png" : "image/jpeg";
        send(exchange, 200, type, content);
    }

    // ---- plumbing ----

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        return parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A refused request: its message goes back to the app as the result's msg. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(String message) {
            this(message, 0);
        }

        Fail(String message, int code) {
            super(message);
            this.code = code;
        }
    }
}
