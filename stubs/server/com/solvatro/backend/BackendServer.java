// Stand-in for the ejianlian app's backend, which can't be had: a small working server on 127.0.0.1 that
// answers every URL the app calls (api/app/service/shop.example: interface/...; files/platform.example:
// uploads, images and the update APK; the web pages), reached through the JVM properties
// http.proxyHost/http.proxyPort and, for https URLs, https.proxyHost/https.proxyPort: a CONNECT tunnel to
// its TLS side, which shows the certificate of those six hosts in backend.p12 (see useAsProxy; the
// HTTPS of this JVM trusts it). Answers are computed from its state (Backend) and the
// request; plain demo data comes from seed.json. Every call is a form POST; a success is 200 with the
// JSON the app's JsonParser reads (no envelope), a failure 4xx/5xx with {"message": "..."}.
//
// URLs that are not in the app code, defined here (the classes that are missing use exactly these):
//   http://api.example/interface/topic/list         offset, uid, max -> {"data":[topic...],"total":n}, all categories
//   http://api.example/interface/topic/topCategory  circle categories (no params) -> bare array [category...]
//   http://api.example/interface/topic/comment      uid, tid, content -> the stored comment (commentList item shape)
//   http://api.example/interface/topic/like         uid, tid, type=like|unlike -> {"likeNum":n}
//   http://api.example/interface/home/version       (no params) -> {appId,updateTime,updateNote,versionCode,
//                                                   versionName,downloadUrl}
//   http://api.example/interface/order/cancel       oid, uid -> {"message":"订单已取消"}
//   http://files.example/api/auth/accessToken       (also platform.example) POST uid (+ any key) -> {"accessToken":"..."}
//   http://files.example/api/util/file/upload       (also platform.example) multipart/form-data, file part "myFile",
//                                                   token as form field or header "accessToken"
//                                                   -> {"fileUrl":"http://files.example/u/<n>.<ext>"} (then served)
// Keys for the params of the missing request classes (aliases accepted):
//   sendVerifyCode: mobile|telephone (or uid of a user with a bound phone); course/info: id|cid|lessonId;
//   home/info: id|sportId; topic/detail, topic/commentList: tid|id|topicId (+ uid, offset, max);
//   topic/category: cid|id; messageInfo/list: uid (+ offset, max); messageInfo/info: id|messageId (+ uid);
//   health/info: id|archiveId (+ uid); user/info, user/saveUser: uid; product/info: pid (optional, 1);
//   order/info, order/refund, order/alipayInfo, order/weixinInfo: oid|orderId|id + uid;
//   order/orderByUser: uid, offset, max, status = absent|0|全部 all but cancelled, 1|待付款 unpaid,
//   2|未消费 paid and not used (9 too), 3|已消费 used.
// Order status: 1 unpaid, 2 paid/unused, 3 used (a paid booking whose end time has passed), 4 cancelled,
// 6 refunded, 9 no longer refundable (a paid booking that starts within 24 hours: still paid and unused, in
// the 未消费 tab; order/refund refuses it).
package com.solvatro.backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class BackendServer {

    private static final Set<String> API_HOSTS = Set.of("api.example", "app.example", "service.example", "shop.example");
    private static final Set<String> FILE_HOSTS = Set.of("files.example", "platform.example");
    private static final String JSON = "application/json; charset=utf-8";
    private static final byte[] PLACEHOLDER_PNG = placeholderPng();

    private final Backend backend = new Backend();
    private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private final Set<String> receivedInClear = ConcurrentHashMap.newKeySet();
    private final HttpServer server;
    private final ExecutorService executor;
    private final SSLContext tls = tlsContext();
    private final HttpsServer tlsServer;
    private final ServerSocket tunnel;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(6, r -> daemon(r, "backend"));
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        tlsServer.setExecutor(executor);
        tlsServer.createContext("/", this::handle);
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Loads the seed, binds free ports on 127.0.0.1 and starts answering. */
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        s.server.start();
        s.tlsServer.start();
        daemon(s::acceptTunnels, "backend-tunnel").start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points HttpURLConnection (Volley, the image loader, uploads) at this server, https URLs too. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.clearProperty("http.nonProxyHosts");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    public void stop() {
        server.stop(0);
        tlsServer.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // closed already
        }
        executor.shutdownNow();
    }

    /** The last SMS code sent to that phone (null if none). */
    public String smsCode(String mobile) {
        return backend.smsCode(mobile);
    }

    /** The form params of each request received on that path (e.g. "/interface/order/save"), in order. */
    public List<Map<String, String>> requests(String path) {
        List<Map<String, String>> list = received.get(pathOf(path));
        if (list == null) return new ArrayList<>();
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** Whether requests came on that path and every one of them came over https. */
    public boolean receivedOverHttpsOnly(String path) {
        return !requests(path).isEmpty() && !receivedInClear.contains(pathOf(path));
    }

    private static String pathOf(String path) {
        return path.contains("://") ? URI.create(path).getPath() : path.startsWith("/") ? path : "/" + path;
    }

    /** Makes the server offer this version (home/version, and its APK). */
    public void setLatestVersion(int versionCode, String versionName) {
        backend.setLatestVersion(versionCode, versionName);
    }

    /** Sets the time the server judges bookings by (free places, used, refundable); the machine's by default. */
    public void setClock(Clock clock) {
        backend.setClock(clock);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            host = host.replaceFirst(":\\d+$", "").toLowerCase();
            String path = uri.getPath();
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Backend.Part> parts = new HashMap<>();
            readParams(ex, params, parts);
            received.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>()))
                    .add(Collections.unmodifiableMap(params));
            if (!(ex instanceof HttpsExchange)) {
                receivedInClear.add(path);
            }

            if (API_HOSTS.contains(host) && path.startsWith("/interface/")
                    || FILE_HOSTS.contains(host) && path.startsWith("/api/")) {
                Object answer;
                int status = 200;
                try {
                    answer = backend.call(path, params, parts, ex.getRequestHeaders().getFirst("accessToken"));
                } catch (Backend.Failure f) {
                    status = f.status;
                    answer = Backend.obj("message", f.getMessage());
                }
                send(ex, status, JSON, answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (FILE_HOSTS.contains(host)) {
                serveFile(ex, path);
            } else if (API_HOSTS.contains(host) && backend.page(path) != null) {
                send(ex, 200, "text/html; charset=utf-8", backend.page(path).getBytes(StandardCharsets.UTF_8));
            } else {
                notFound(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON, Backend.obj("message", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Uploaded files, the update APK (with ranges) and any image URL (a placeholder PNG). */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] apk = backend.apk(path);
        if (path.startsWith("/u/")) {
            Backend.Part file = backend.file(path.substring(3));
            if (file != null) {
                send(ex, 200, contentType(file.fileName), file.bytes);
                return;
            }
        } else if (apk != null) {
            sendRange(ex, apk);
            return;
        }
        if (path.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp|bmp).*")) {
            send(ex, 200, "image/png", PLACEHOLDER_PNG);
        } else {
            notFound(ex);
        }
    }

    /** 206 with Content-Range for "Range: bytes=a-b" (b clamped to the end), else 200; 416 past the end. */
    private void sendRange(HttpExchange ex, byte[] data) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null
                : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches() || m.group(1).isEmpty() && m.group(2).isEmpty()) {
            send(ex, 200, "application/vnd.android.package-archive", data);
            return;
        }
        long len = data.length;
        long from = m.group(1).isEmpty() ? Math.max(0, len - Long.parseLong(m.group(2))) : Long.parseLong(m.group(1));
        long to = m.group(1).isEmpty() || m.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(m.group(2)));
        if (from >= len || from > to) {
            h.set("Content-Range", "bytes */" + len);
            send(ex, 416, JSON, Backend.obj("message", "范围无效").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        h.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        send(ex, 206, "application/vnd.android.package-archive", Arrays.copyOfRange(data, (int) from, (int) to + 1));
    }

    private void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, JSON, Backend.obj("message", "没有这个地址: " + ex.getRequestURI()).toString()
                .getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : "application/octet-stream";
    }

    // ---------------------------------------------------------------- https

    /** The certificate and key of the six hosts (backend.p12), served by the TLS side and trusted by clients. */
    private static SSLContext tlsContext() throws IOException {
        char[] password = "backend".toCharArray();
        try (InputStream in = BackendServer.class.getResourceAsStream("backend.p12")) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(store, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            trust.init(store);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        try {
            while (true) {
                Socket client = tunnel.accept();
                daemon(() -> openTunnel(client), "backend-tunnel").start();
            }
        } catch (IOException e) {
            // stopped
        }
    }

    /** Answers "CONNECT host:443" with 200, then pipes the connection both ways to the TLS side. */
    private void openTunnel(Socket client) {
        // Every tunnel is piped to this server's own TLS side, whatever host and port the CONNECT
        // line names. A real HTTP proxy opens its connection to the host and port given in the
        // request.
        try (Socket c = client; Socket target = new Socket(InetAddress.getLoopbackAddress(), tlsServer.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            // Only the method word at the start is checked. The target after CONNECT is never
            // read, so "CONNECT anyhost:1" is tunnelled the same way as one of the six hosts.
            String answer = head.toString().startsWith("CONNECT ") ? "200 Connection established" : "405 Method Not Allowed";
            c.getOutputStream().write(("HTTP/1.1 " + answer + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (!answer.startsWith("200")) return;
            Thread back = daemon(() -> pipe(target, c), "backend-tunnel");
            back.start();
            pipe(c, target);
            back.join();
        } catch (IOException | InterruptedException e) {
            // the connection ended
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    // ---------------------------------------------------------------- request bodies

    private static void readParams(HttpExchange ex, Map<String, String> params, Map<String, Backend.Part> parts)
            throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("(?i)multipart/form-data.*boundary=\"?([^\";]+)").matcher(type);
        if (boundary.find()) {
            parseMultipart(body, boundary.group(1), params, parts);
        } else if (type.contains("json") && body.length > 0) {
            try {
                JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                // not JSON after all: no params
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, Backend.Part> parts) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name != null && fileName != null) {
                parts.put(name, new Backend.Part(fileName, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- the placeholder image

    /** A 240x240 light blue PNG, built in code: the one picture behind every image URL. */
    private static byte[] placeholderPng() {
        int width = 240;
        int height = 240;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, (byte) (width >>> 8), (byte) width, 0, 0, (byte) (height >>> 8),
                (byte) height, 8, 2, 0, 0, 0});
        byte[] row = new byte[1 + 3 * width]; // filter type 0, then the RGB of each pixel
        for (int x = 0; x < width; x++) {
            row[1 + 3 * x] = (byte) 0x8f;
            row[2 + 3 * x] = (byte) 0xb3;
            row[3 + 3 * x] = (byte) 0xd9;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(row);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(new byte[] {(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8),
                (byte) data.length});
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        long c = crc.getValue();
        out.writeBytes(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
