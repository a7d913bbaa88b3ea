/*
 * Replacement of the app's backend server (the freight backend, which is not here), for the tests
 * and the start. It answers every path the app posts to on 127.0.0.1:80 (http) and 127.0.0.1:443
 * (https, certificate in stubs/server/server.p12); stubs/hosts points the app's hosts there. All
 * state is kept in memory; reference data comes from the JSON files of stubs/server/data (on the
 * test class path as stubserver/*.json). Replies: HTTP 200 with {"code":100,"message":..,<key>:..}
 * on success, code 20003 for a missing or unknown access_token, another code with a Chinese
 * message (and status/results, which NetworkService reads) for other failures. Pictures are served
 * as generated solid-colour PNGs (/pics/<name>.png), uploads under /uploads/<name>, ad pages under
 * /ads/<id>.html.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Every route reply leaves with HTTP 200 and its outcome in code, failures included. The
 * exceptions are an unexpected RuntimeException, which gives 500, and an unknown upload, which
 * gives 404. Route handling and the picture, ad-page and upload maps share the instance lock, so
 * calls are handled one at a time.
 */
public class FreightServer {
    /** The app's own domain (Constant.HTTP_DOMAIN): pictures, uploads and ad pages are served under it. */
    public static final String DOMAIN = "http://dev.freight-api.example";
    static final String KEYSTORE = "stubs/server/server.p12";
    static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    /**
     * System property holding the running instance, which may come from another class loader (a
     * Robolectric sandbox); the literal, interned JVM-wide, also serves as the lock.
     */
    private static final String RUNNING = "stubserver.FreightServer";

    interface Route {
        Map<String, Object> handle(Request request) throws Failure;
    }

    /** A refused call: code 20003 for the access token, otherwise any code other than 100. */
    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** The form fields (query string, url-encoded or multipart body) and uploaded files of one call. */
    static class Request {
        final Map<String, String> params = new HashMap<String, String>();
        final Map<String, List<Upload>> files = new HashMap<String, List<Upload>>();

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        String required(String name, String label) throws Failure {
            if (get(name).isEmpty()) {
                throw new Failure(1001, label + "不能为空");
            }
            return get(name);
        }

        /** The number in field name, or null when it is absent or empty. */
        Double number(String name) throws Failure {
            if (get(name).isEmpty()) {
                return null;
            }
            try {
                return Double.valueOf(get(name));
            } catch (NumberFormatException e) {
                throw new Failure(1001, "参数" + name + "格式不正确");
            }
        }

        List<Upload> files(String name) {
            List<Upload> list = files.get(name);
            return list == null ? new ArrayList<Upload>() : list;
        }
    }

    static class City {
        String city_id;
        String city_name;
        double latitude;
        double longitude;
    }

    static class Province {
        String province_id;
        String province_name;
        List<City> citys;
    }

    static class Category {
        String id;
        String category_name;
    }

    static class Length {
        String id;
        String length;
    }

    static class Ad {
        String id;
        String title;
        String pic;
        String content;
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    private int lastUpload;
    List<Province> areas;
    List<Category> cats;
    List<Length> lengths;
    List<Ad> ads;
    Accounts accounts;
    Trucks trucks;
    Orders orders;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    FreightServer() {
        resetState();
    }

    /**
     * Starts the server once per JVM (later calls find it running) and returns it; null when the
     * copy of this class in another class loader (another Robolectric sandbox) runs it, which the
     * static methods below reach as well.
     */
    public static FreightServer start() {
        synchronized (RUNNING) {
            Object running = System.getProperties().get(RUNNING);
            if (running == null) {
                FreightServer server = new FreightServer();
                try {
                    server.listen();
                } catch (Exception e) {
                    throw new IllegalStateException("stub server: cannot listen on ports 80 and 443", e);
                }
                System.getProperties().put(RUNNING, running = server);
            }
            return running instanceof FreightServer ? (FreightServer) running : null;
        }
    }

    /** Clears everything that calls created (shippers, codes, orders, messages...) and reloads the reference data. */
    public static void reset() {
        callRunning("resetState");
    }

    /** Lets every verification code issued so far expire, as ten minutes would. */
    public static void expireCodes() {
        callRunning("expireAllCodes");
    }

    public static void stop() {
        synchronized (RUNNING) {
            callRunning("close");
            System.getProperties().remove(RUNNING);
        }
    }

    private static void callRunning(String method) {
        Object running = System.getProperties().get(RUNNING);
        if (running == null) {
            throw new IllegalStateException("stub server is not started");
        }
        try {
            running.getClass().getMethod(method).invoke(running);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void resetState() {
        areas = load("areas.json", new TypeToken<List<Province>>() {}.getType());
        cats = load("cats.json", new TypeToken<List<Category>>() {}.getType());
        lengths = load("lengths.json", new TypeToken<List<Length>>() {}.getType());
        ads = load("home_ads.json", new TypeToken<List<Ad>>() {}.getType());
        uploads.clear();
        routes.clear();
        route("/index.php/api/common/getAreas", r -> ok("获取成功", "areas", areas));
        route("/index.php/api/common/getCats", r -> ok("获取成功", "cats", cats));
        route("/index.php/api/common/getLengths", r -> ok("获取成功", "lengths", lengths));
        route("/index.php/driverApi/advertising/getHomeAds", r -> {
            if (!r.get("access_token").isEmpty()) {
                accounts.shipper(r); // a token sent must be known (20003 otherwise); none is fine
            }
            List<Object> list = new ArrayList<Object>();
            for (Ad ad : ads) {
                list.add(object("id", ad.id, "pic_path", picture(ad.pic), "title", ad.title, "url", DOMAIN + "/ads/" + ad.id + ".html"));
            }
            return ok("获取成功", "home_ads", list);
        });
        accounts = new Accounts(this);
        trucks = new Trucks(this);
        orders = new Orders(this);
    }

    public synchronized void expireAllCodes() {
        accounts.expireCodes();
    }

    public void close() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    <T> T load(String name, Type type) {
        InputStream in = FreightServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("stub server: data file stubserver/" + name + " is not on the class path");
        }
        try {
            return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void listen() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keys.getKeyManagers(), null, null);
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 50);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        pool = Executors.newFixedThreadPool(8, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::serve);
            server.setExecutor(pool);
        }
        // The servers' dispatcher threads take the daemon flag of the thread that starts them,
        // so a JVM that is done with its tests or start is not held up by them.
        Thread starter = new Thread(() -> {
            http.start();
            https.start();
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            // The raw request target, as a leading "//" would read as an authority in URI.getPath().
            String path = exchange.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/");
            Request request = parse(exchange);
            if (path.startsWith("/pics/") && path.endsWith(".png")) {
                // Nothing is looked up and no name is refused: any path ending in .png under
                // /pics/ gets a picture whose colour is worked out from its name.
                send(exchange, 200, "image/png", png(path.substring(6), path.substring(6, path.length() - 4)));
            } else if (path.startsWith("/uploads/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = uploads.get(path.substring(9));
                }
                send(exchange, bytes == null ? 404 : 200, URLConnection.guessContentTypeFromName(path), bytes == null ? new byte[0] : bytes);
            } else if (path.startsWith("/ads/")) {
                send(exchange, 200, "text/html; charset=utf-8", adPage(path.substring(5)).getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, Object> reply;
                synchronized (this) {
                    try {
                        Route route = routes.get(path);
                        if (route == null) {
                            // An unknown path is answered like any refused call, with HTTP 200 and
                            // code 1404 in the body.
                            throw new Failure(1404, "接口不存在");
                        }
                        reply = route.handle(request);
                    } catch (Failure failure) {
                        reply = object("code", failure.code, "status", failure.code, "message", failure.getMessage(), "results", failure.getMessage());
                    }
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        if (exchange.getRequestURI().getRawQuery() != null) {
            parseForm(exchange.getRequestURI().getRawQuery(), request);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        byte[] body = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/form-data") && boundary.find()) {
            parseMultipart(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1), request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
        return request;
    }

    private static void parseForm(String form, Request request) throws IOException {
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                request.params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, byte[] delimiter, Request request) {
        int start = indexOf(body, delimiter, 0);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        while (start >= 0 && start + delimiter.length + 2 <= body.length && body[start + delimiter.length] != '-') {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            int dataStart = indexOf(body, headerEnd, partStart);
            if (next < 0 || dataStart < 0 || dataStart > next) {
                break;
            }
            String headers = new String(body, partStart, dataStart - partStart, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, dataStart + 4, next - 2);
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    List<Upload> list = request.files.get(name.group(1));
                    if (list == null) {
                        request.files.put(name.group(1), list = new ArrayList<Upload>());
                    }
                    list.add(new Upload(fileName.group(1), data));
                } else {
                    request.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A solid PNG whose colour follows the picture's name; "<name>-thumb" is a smaller one of the same colour. */
    private synchronized byte[] png(String file, String name) throws IOException {
        byte[] png = pictures.get(file);
        if (png == null) {
            boolean thumb = name.endsWith("-thumb");
            String base = thumb ? name.substring(0, name.length() - 6) : name;
            BufferedImage image = new BufferedImage(thumb ? 80 : 320, thumb ? 60 : 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(Color.getHSBColor((base.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            graphics.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            pictures.put(file, png = out.toByteArray());
        }
        return png;
    }

    private synchronized String adPage(String file) {
        for (Ad ad : ads) {
            if (file.equals(ad.id + ".html")) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + ad.title + "</title></head><body><h1>"
                        + ad.title + "</h1><img src=\"" + picture(ad.pic) + "\"><p>" + ad.content + "</p></body></html>";
            }
        }
        // An ad id that is not in home_ads.json still gets a page with status 200, one that only
        // says the activity has ended.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>活动已结束</title></head><body><p>活动已结束</p></body></html>";
    }

    /** Stores an upload and returns the URL it is served back under. */
    synchronized String saveUpload(Upload upload, String prefix) {
        int dot = upload.fileName.lastIndexOf('.');
        // Names are numbered in one sequence across all prefixes and keep the upload's extension,
        // with .jpg when there is none. For example, me.png as the third upload with prefix avatar
        // becomes avatar-3.png.
        String name = prefix + "-" + (++lastUpload) + (dot >= 0 ? upload.fileName.substring(dot) : ".jpg");
        uploads.put(name, upload.bytes);
        return DOMAIN + "/uploads/" + name;
    }

    static String picture(String name) {
        return DOMAIN + "/pics/" + name + ".png";
    }

    static String thumbnail(String name) {
        return DOMAIN + "/pics/" + name + "-thumb.png";
    }

    static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(String message, Object... keysAndValues) {
        Map<String, Object> map = object("code", 100, "message", message);
        map.putAll(object(keysAndValues));
        return map;
    }

    /** The page the call asks for (page from 1, page_size 10 by default); the whole list when it asks for neither. */
    static <T> List<T> page(List<T> all, Request request) throws Failure {
        if (request.get("page").isEmpty() && request.get("page_size").isEmpty()) {
            return all;
        }
        Double page = request.number("page"), size = request.number("page_size");
        // With page 2 and page_size 10, from is 10 and items 10 to 19 are returned. A page below 1
        // counts as 1, and a start past the end gives an empty list.
        int from = ((page == null ? 1 : Math.max(1, page.intValue())) - 1) * (size == null ? 10 : Math.max(1, size.intValue()));
        return all.subList(Math.min(from, all.size()), Math.min(from + (size == null ? 10 : Math.max(1, size.intValue())), all.size()));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double distanceKm(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLatitude = Math.toRadians(latitude2 - latitude1), dLongitude = Math.toRadians(longitude2 - longitude1);
        double a = Math.pow(Math.sin(dLatitude / 2), 2)
                + Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2)) * Math.pow(Math.sin(dLongitude / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Distance text in km with one decimal, "" when the first position is unknown (absent or 0,0). */
    static String km(Double latitude, Double longitude, double toLatitude, double toLongitude) {
        return known(latitude, longitude) ? String.format("%.1f", distanceKm(latitude, longitude, toLatitude, toLongitude)) : "";
    }

    static boolean known(Double latitude, Double longitude) {
        // 0,0 counts as unknown, so a client that sends zeros for a missing fix gets an empty
        // distance rather than one measured from that point.
        return latitude != null && longitude != null && (latitude != 0 || longitude != 0);
    }

    City city(String id) {
        for (Province province : areas) {
            for (City city : province.citys) {
                if (city.city_id.equals(id)) {
                    return city;
                }
            }
        }
        return null;
    }

    Province province(City city) {
        for (Province province : areas) {
            if (province.citys.contains(city)) {
                return province;
            }
        }
        return null;
    }

    City nearestCity(double latitude, double longitude) {
        City nearest = null;
        for (Province province : areas) {
            for (City city : province.citys) {
                if (nearest == null || distanceKm(latitude, longitude, city.latitude, city.longitude)
                        < distanceKm(latitude, longitude, nearest.latitude, nearest.longitude)) {
                    nearest = city;
                }
            }
        }
        return nearest;
    }

    /** "浙江省 宁波市", or the city alone where province and city share the name (上海市). */
    String location(City city) {
        if (city == null) {
            return "";
        }
        String province = province(city).province_name;
        return province.equals(city.city_name) ? city.city_name : province + " " + city.city_name;
    }

    Category category(String idOrName) {
        for (Category category : cats) {
            if (category.id.equals(idOrName) || category.category_name.equals(idOrName)) {
                return category;
            }
        }
        return null;
    }

    Length length(String idOrLength) {
        for (Length length : lengths) {
            if (length.id.equals(idOrLength) || length.length.equals(idOrLength)) {
                return length;
            }
        }
        return null;
    }
}
