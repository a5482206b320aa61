// A stand-in for the app's backend server, kept in memory, for runs and tests.
// StubServer answers the app's form posts under /che_v3/ in the {"code","message","data"} envelope, takes
// multipart uploads and serves the uploaded files back; Store keeps the state and computes the answers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final String BASE_PATH = "/che_v3/";
    private static final String DEFAULT_DATA = "stubs/server/data.json";
    private static final int SUCCESS = 200;
    private static final int RELOGIN = 401;

    /** Routes that answer the relogin code when TOKEN is empty or unknown. */
    private static final Set<String> LOGIN_ROUTES = new HashSet<>(Arrays.asList(
            "apicommnet/add", "apicommnet/supportOppose", "apicommnet/myComments", "user/changeUserMes",
            "user/careVideo", "user/careUser", "user/selectCareUserList"));

    private interface Route {
        Store.Reply answer(Map<String, String> params, Store.User me);
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        routes.put("api/selectCarBrand", (p, me) -> store.carBrands());
        routes.put("api/selHotInfo", (p, me) -> store.hotBrands());
        routes.put("api/tousuIndex", (p, me) -> store.homeIndex(me));
        routes.put("api/carLifes", store::carLifes);
        routes.put("api/queryCarLifeById", store::carLife);
        routes.put("api/registerCode", (p, me) -> store.sendCode(p));
        routes.put("api/validateCode", (p, me) -> store.validateCode(p));
        routes.put("api/selectCarSeries", (p, me) -> store.carSeries(p));
        routes.put("api/selModelsBySerialId", (p, me) -> store.carModels(p));
        routes.put("api/selProvince", (p, me) -> store.provinces());
        routes.put("api/selCityById", (p, me) -> store.cities(p));
        routes.put("api/saveTousu", (p, me) -> store.saveComplaint(p));
        routes.put("api/queryTousuByBrandAndOther", (p, me) -> store.seriesComplaints(p));
        routes.put("api/queryTousu", store::queryComplaints);
        routes.put("api/statuteServer", store::complaintNews);
        routes.put("user/selectMyTousu", store::complaintsByPhone);
        routes.put("login/sendMsg", (p, me) -> store.sendCode(p));
        routes.put("login/doLogin", (p, me) -> store.doLogin(p));
        routes.put("user/getSelfUserInfo", store::getUserInfo);
        routes.put("user/changeUserMes", store::changeUserMes);
        routes.put("user/careUser", store::careUser);
        routes.put("user/selectCareUserList", store::careUserList);
        routes.put("user/careVideo", store::careVideo);
        routes.put("user/selectCareList", store::careList);
        routes.put("apicommnet/add", store::addComment);
        routes.put("apicommnet/floorPage", store::floorPage);
        routes.put("apicommnet/subFloorPage", store::subFloorPage);
        routes.put("apicommnet/supportOppose", store::supportOppose);
        routes.put("apicommnet/myComments", store::myComments);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on the port (0 = any free port) with the seed data of stubs/server/data.json. */
    public static StubServer start(int port, PrintStream out) throws IOException {
        return start(port, out, Paths.get(DEFAULT_DATA));
    }

    /** Starts a server on the port (0 = any free port); login codes are written to out. */
    public static StubServer start(int port, PrintStream out, Path dataFile) throws IOException {
        return new StubServer(port, new Store(dataFile, out));
    }

    /** "http://127.0.0.1:<port>/che_v3/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Arguments: [port, default 8089] [data file, default stubs/server/data.json]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        StubServer server = start(port, System.out, data);
        System.out.println("Stub server running at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()) : "";
            if (route.startsWith("files/")) {
                serveFile(ex, route);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String contentType = header(ex, "Content-Type");
            Map<String, Object> envelope;
            if (route.equals("api/upLoad")) {
                envelope = upload(ex, contentType, body);
            } else if (routes.containsKey(route)) {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                if (contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                envelope = call(route, params, header(ex, "TOKEN"));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "请求地址不存在".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "服务器发生错误".getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> call(String route, Map<String, String> params, String token) {
        synchronized (store) {
            Store.User me = store.userByToken(token);
            if (me == null && LOGIN_ROUTES.contains(route)) {
                return envelope(RELOGIN, "登录已失效，请重新登录", null);
            }
            try {
                Store.Reply reply = routes.get(route).answer(params, me);
                return envelope(SUCCESS, reply.message, reply.data);
            } catch (Store.Fail f) {
                return envelope(f.code, f.getMessage(), null);
            }
        }
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    // ---- upload and files ----

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    /** api/upLoad: stores every file part and answers its url, images under "image", a video under "videoPath". */
    private Map<String, Object> upload(HttpExchange ex, String contentType, byte[] body) throws IOException {
        Matcher boundary = BOUNDARY.matcher(contentType);
        List<String> images = new ArrayList<>();
        String video = "";
        if (contentType.toLowerCase(Locale.ROOT).startsWith("multipart/") && boundary.find()) {
            for (byte[][] part : multipart(body, boundary.group(1))) {
                String headers = new String(part[0], StandardCharsets.UTF_8);
                Matcher name = FILENAME.matcher(headers);
                if (!name.find()) continue;
                Matcher type = PART_TYPE.matcher(headers);
                String fileName = name.group(1).replaceAll(".*[/\\\\]", "");
                String fileType = type.find() ? type.group(1) : "";
                if (fileType.isEmpty() || fileType.equals("application/octet-stream")) fileType = guessType(fileName);
                int id = store.storeFile(fileName, fileType, part[1]);
                String url = "http://" + host(ex) + BASE_PATH + "files/" + id + "/" + encode(fileName.isEmpty() ? "file" : fileName);
                if (fileType.startsWith("video/") || fileName.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|3gp|mov|avi)")) {
                    if (video.isEmpty()) video = url;
                } else {
                    images.add(url);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("image", String.join(",", images));
        data.put("videoPath", video);
        if (images.isEmpty() && video.isEmpty()) return envelope(400, "未收到文件", data);
        return envelope(SUCCESS, "上传成功", data);
    }

    /** Splits a multipart body into {headers, content} pairs. */
    private static List<byte[][]> multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<byte[][]> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2; // past the delimiter and its CRLF (or the closing "--")
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int split = indexOf(body, headerEnd, start);
            if (split >= 0 && split + 4 <= next - 2) {
                parts.add(new byte[][]{Arrays.copyOfRange(body, start, split), Arrays.copyOfRange(body, split + 4, next - 2)});
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** GET files/<id>/<name>: the stored bytes with their type; one "Range: bytes=a-b" is honoured. */
    private void serveFile(HttpExchange ex, String route) throws IOException {
        String[] segments = route.split("/");
        Store.StoredFile file = segments.length > 1 ? store.files.get(Store.toInt(segments[1], -1)) : null;
        if (file == null) {
            send(ex, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        byte[] bytes = file.bytes;
        Matcher range = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(header(ex, "Range"));
        if (range.matches() && bytes.length > 0 && !(range.group(1).isEmpty() && range.group(2).isEmpty())) {
            long first, last;
            if (range.group(1).isEmpty()) {
                first = Math.max(0, bytes.length - Long.parseLong(range.group(2)));
                last = bytes.length - 1;
            } else {
                first = Long.parseLong(range.group(1));
                last = range.group(2).isEmpty() ? bytes.length - 1 : Math.min(Long.parseLong(range.group(2)), bytes.length - 1);
            }
            if (first < bytes.length && first <= last) {
                String contentRange = "bytes " + first + "-" + last + "/" + bytes.length;
                send(ex, 206, file.contentType, Arrays.copyOfRange(bytes, (int) first, (int) last + 1), contentRange);
                return;
            }
        }
        send(ex, 200, file.contentType, bytes, null);
    }

    private static String guessType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".3gp")) return "video/3gpp";
        if (lower.endsWith(".mov")) return "video/quicktime";
        if (lower.endsWith(".avi")) return "video/x-msvideo";
        if (lower.endsWith(".webp")) return "image/webp";
        String type = URLConnection.guessContentTypeFromName(lower);
        return type != null ? type : "application/octet-stream";
    }

    // ---- plumbing ----

    private static void send(HttpExchange ex, int status, String type, byte[] body, String contentRange) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (contentRange != null) ex.getResponseHeaders().set("Content-Range", contentRange);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static String header(HttpExchange ex, String name) {
        String value = ex.getRequestHeaders().getFirst(name);
        return value == null ? "" : value.trim();
    }

    private String host(HttpExchange ex) {
        String host = header(ex, "Host");
        return host.isEmpty() ? "127.0.0.1:" + http.getAddress().getPort() : host;
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }
}
