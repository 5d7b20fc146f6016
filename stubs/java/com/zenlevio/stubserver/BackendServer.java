// Stand-in for the app's backend and the other fixed hosts its code names (m.portal.example mobile API and apk,
// m.update-server.example update check, ip.chinaz.com IP lookup, oauth-ids.example sign-in page, app.example ZNX page
// and page downloads, www.appvendor.example privacy page, and the pages and icons its data names). A JDK HttpServer on
// 127.0.0.1 that the app reaches through the JVM proxy setting (useAsProxy): requests arrive with absolute URIs and
// are answered by host and path from in-memory state seeded from stubs/backend/data.json.
package com.zenlevio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenlevio.stubserver.BackendData.App;
import com.zenlevio.stubserver.BackendData.User;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String API = "/app/app/api/mobile/";
    private static final String APK_BASE = "/app/app/mobile";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** One request as received; params are the query and the form (or JSON) body together, header names lower case. */
    public static final class Request {
        public final String method, host, path;
        public final Map<String, String> params, headers;

        Request(String method, String host, String path, Map<String, String> params, Map<String, String> headers) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
            this.headers = Collections.unmodifiableMap(headers);
        }

        @Override
        public String toString() {
            return method + " http://" + host + path + " " + params;
        }
    }

    /** An answer: status, type, body and extra headers. */
    static class Reply {
        final int status;
        final String type;
        private final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        byte[] body() {
            return bytes;
        }

        static Reply json(int status, String json) {
            return new Reply(status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Reply png() {
            return new Reply(200, "image/png", PNG);
        }

        static Reply html(String title, String body) {
            String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3>" + body + "</body></html>";
            return new Reply(200, "text/html;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final BackendData data;
    private final PortalApi api;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    private BackendServer(int port, BackendData data) throws IOException {
        this.data = data;
        this.api = new PortalApi(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the state of stubs/backend/data.json (working directory). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, BackendData.load(Paths.get("stubs", "backend", "data.json")));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Points this JVM's HTTP clients (HttpURLConnection, OkHttp) at this server for every host but localhost. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.clearProperty("http.nonProxyHosts");
    }

    /** Every request received so far, oldest first. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request whose path ends with the given text (e.g. "removeApp"), or null. */
    public Request lastRequest(String pathEnd) {
        for (int i = requests.size() - 1; i >= 0; i--) if (requests.get(i).path.endsWith(pathEnd)) return requests.get(i);
        return null;
    }

    /** The live state; hold its lock (synchronized (data())) while changing it during a run. */
    public BackendData data() {
        return data;
    }

    /** Makes the next request to this API name (e.g. "setting", "gg05/getUserInfo") or full path answer HTTP 500. */
    public void failNext(String path) {
        failing.add(path);
    }

    /** The sign-in answer for a user, in the shape com.beans.UserBean reads (result false for an unknown id). */
    public String userJson(String userId) {
        synchronized (data) {
            User u = data.user(userId == null ? "" : userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("msg", u == null ? "用户不存在" : "");
            m.put("result", u != null);
            m.put("code", u == null ? 404 : 200);
            List<Object> list = new ArrayList<>();
            if (u != null) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("userType", u.userType);
                info.put("userLoaclCheck", false);
                info.put("token", u.token);
                info.put("userId", u.userId);
                info.put("expireIn", u.expireIn);
                info.put("userName", u.userName);
                list.add(info);
            }
            m.put("data", list);
            return GSON.toJson(m);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String h = ex.getRequestHeaders().getFirst("Host");
                host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            }
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), params);
            parseBody(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    headers.getOrDefault("content-type", ""), params);
            Request r = new Request(ex.getRequestMethod(), host, path, params, headers);
            requests.add(r);
            String apiName = path.startsWith(API) ? path.substring(API.length()) : null;
            Reply reply;
            byte[] body;
            if (failing.remove(path) || (apiName != null && failing.remove(apiName))) {
                reply = Reply.json(500, PortalApi.fail(500, "服务器错误").text());
            } else {
                synchronized (data) {
                    reply = route(r, apiName, ex);
                }
            }
            synchronized (data) {
                body = reply.body();
            }
            send(ex, reply, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, Reply.json(500, PortalApi.fail(500, String.valueOf(e)).text()), null);
        } finally {
            ex.close();
        }
    }

    private Reply route(Request r, String apiName, HttpExchange ex) {
        String h = r.host, p = r.path;
        if (p.endsWith("/apkUpdate/getApkInfo") && (h.equals("m.update-server.example") || h.equals("m.portal.example"))) {
            Map<String, Object> apk = new LinkedHashMap<>();
            apk.put("url", data.apk.url);
            apk.put("versionCode", data.apk.versionCode);
            apk.put("versionName", data.apk.versionName);
            PortalApi.Json j = PortalApi.ok("");
            j.o.put("data", apk);
            return j;
        }
        if (h.equals("m.portal.example") && apiName != null) return api.call(apiName, r.params, r.headers);
        if (h.equals("m.portal.example") && p.equals(APK_BASE + data.apk.url)) {
            // Any APK path is answered with data.apk.size bytes. Only the first four bytes form a
            // zip signature and the rest are zero, so unlike a real package this download cannot
            // be opened or installed. The size must be at least 4, or the writes below throw and
            // the request gets a 500.
            byte[] b = new byte[data.apk.size];
            b[0] = 'P';
            b[1] = 'K';
            b[2] = 3;
            b[3] = 4;
            return new Reply(200, "application/vnd.android.package-archive", b);
        }
        if (h.equals("ip.chinaz.com") && p.equals("/getip.aspx")) {
            Map<String, String> m = new LinkedHashMap<>();
            // The ip field is the caller's address as this server sees it, which is a loopback
            // address when the server runs locally, whereas a public lookup reports the public
            // address. The address text is fixed by data.json.
            m.put("ip", ex.getRemoteAddress().getAddress().getHostAddress());
            m.put("address", data.ipAddress);
            return Reply.json(200, GSON.toJson(m));
        }
        if (h.equals("oauth-ids.example") && p.equals("/oauth2/oauth/authorize")) return authorize(r);
        if (h.equals("app.example") && p.startsWith("/files/")) {
            String name = p.substring("/files/".length());
            String text = data.files.get(name);
            if (text == null) return Reply.json(404, PortalApi.fail(404, "文件不存在").text());
            Reply f = new Reply(200, "application/octet-stream", text.getBytes(StandardCharsets.UTF_8));
            f.headers.put("Content-Disposition", "attachment; filename=\"" + name + "\"");
            return f;
        }
        if (h.equals("app.example") && p.startsWith("/static/znx/")) return znx();
        if (h.equals("www.appvendor.example") && p.equals("/privacy.html")) {
            return Reply.html("隐私政策", "<p>本应用仅在提供服务所需的范围内收集设备信息、网络状态与登录信息，"
                    + "不会向第三方出售您的个人信息。您可以随时在设置中退出登录并清除缓存。</p>");
        }
        // Every image path on every host gets the same fixed PNG, whatever image the real host
        // would serve.
        if (p.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp|ico)$")) return Reply.png();
        if (p.endsWith("/") || p.matches("(?i).*\\.html?$")) return page(r);
        return Reply.json(404, PortalApi.fail(404, "未找到: " + h + p).text());
    }

    /** The sign-in page (its script hands a user's JSON to oauth2), or that JSON on a GET with userId. */
    private Reply authorize(Request r) {
        String uid = PortalApi.str(r.params, "userId");
        if (!uid.isEmpty()) return Reply.json(200, userJson(uid));
        StringBuilder b = new StringBuilder("<script>var users = {");
        StringBuilder buttons = new StringBuilder();
        Gson quoting = new Gson();
        for (User u : data.users) {
            b.append(quoting.toJson(u.userId)).append(':').append(quoting.toJson(userJson(u.userId))).append(',');
            buttons.append("<p><button onclick=\"oauth2.responseOAuth2UserInfo(users['").append(u.userId)
                    .append("'])\">").append(u.userName).append(" (").append(u.userId).append(")</button></p>");
        }
        b.append("};</script>");
        return Reply.html("统一身份认证", b + buttons.toString()
                + "<p><button onclick=\"oauth2.responseOAuth2Cancel()\">取消</button></p>");
    }

    /** The ZNX (站内信) page: the app calls window.refreshUnread() on it when a push comes. */
    private Reply znx() {
        StringBuilder links = new StringBuilder();
        for (String name : data.files.keySet()) {
            links.append("<p><a href=\"http://app.example/files/").append(name).append("\">").append(name).append("</a></p>");
        }
        return Reply.html("站内信", "<p id=\"unread\">0</p>" + links
                + "<script>window.refreshUnread = function () { var e = document.getElementById('unread');"
                + " e.textContent = String(Number(e.textContent) + 1); };</script>");
    }

    /** Any other page: an app's page (titled by its name, greeting the user its URL names) or a plain one. */
    private Reply page(Request r) {
        String url = "http://" + r.host + r.path;
        String title = r.path;
        for (App a : data.apps) {
            if (a.APPURL != null && a.APPURL.split("[?#]")[0].equals(url)) title = a.APPNAME;
        }
        User u = data.user(PortalApi.str(r.params, "userId"));
        return Reply.html(title, u == null ? "<p>" + url + "</p>" : "<p>" + u.userName + "，您好</p>");
    }

    private static void send(HttpExchange ex, Reply r, byte[] body) throws IOException {
        if (body == null) body = r.body();
        ex.getResponseHeaders().set("Content-Type", r.type);
        r.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(r.status, -1);
            return;
        }
        ex.sendResponseHeaders(r.status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Form-urlencoded, JSON object or multipart/form-data (text parts) bodies. */
    private static void parseBody(String body, String type, Map<String, String> into) {
        if (body.isEmpty()) return;
        if (type.startsWith("multipart/") && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int n = part.indexOf("name=\""), sep = part.indexOf("\r\n\r\n");
                if (n < 0 || sep < 0) continue;
                String name = part.substring(n + 6, part.indexOf('"', n + 6));
                String v = part.substring(sep + 4);
                into.put(name, v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v);
            }
        } else if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
            }
        } else {
            parseForm(body.trim(), into);
        }
    }

    /** Runs the stand-in on its own: java ... com.zenlevio.stubserver.BackendServer [port] (default 8089). */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in on 127.0.0.1:" + s.port()
                + " (use it as HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
        Thread.currentThread().join();
    }
}
