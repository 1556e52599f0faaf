// Stands in for the shop's server: answers the form posts (ctl, act, ...) that CommonInterface sends,
// from seed data in data/*.json kept in memory. Each area adds its handlers in its own file (see AREAS).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * new Server().start() listens on 127.0.0.1 at a free port, sets the app's setting o2o.server to its
 * address and returns it. Requests are handled one at a time.
 * Session: user/login sets the cookie O2OSESS (xUtils keeps and sends it back); Req.user is then
 * that user's record in data("user"), and every JSON reply gets user_login_status 1, else 0.
 */
public class Server {
    /** An area of the API: registers its handlers with on(ctl, act, handler). */
    public interface Area {
        void register(Server s);
    }

    /** Returns a JSONObject (sent as JSON) or a String (sent as HTML). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, JSONObject> data = new HashMap<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private HttpServer http;

    public String start() throws IOException {
        for (Area a : new Area[]{new InitApi(), new IndexApi(), new UserApi(), new WebApi(), new EventApi(), new StoreApi(), new CartApi(), new GoodsApi(), new D2DApi(), new SearchApi(), new PayApi(), new GroupApi()}) {  // AREAS: one entry per area file
            a.register(this);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("o2o.server", url);
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String ctl, String act, Handler h) {
        handlers.put(ctl + "/" + act, h);
    }

    /** Handler for a plain path of the site (no ctl/act), e.g. "/upload/video.mp4", or for all under a folder ("/img/"); it may return byte[] (sent as is). */
    public void onPath(String path, Handler h) {
        handlers.put(path, h);
    }

    /** Seed file data/NAME.json (class path, else stubs/server/data/ under the working directory), loaded once: the live state. */
    public JSONObject data(String name) {
        return data.computeIfAbsent(name, n -> {
            String path = "data/" + n + ".json";
            InputStream res = Server.class.getResourceAsStream(path);
            try (InputStream in = res != null ? res : new FileInputStream("stubs/server/" + path)) {
                return JSON.parseObject(new String(in.readAllBytes(), UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** The record of user id in data("user"), or an empty one. */
    public JSONObject user(String id) {
        for (Object o : data("user").getJSONArray("list")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return new JSONObject();
    }

    /** Starts a session for user; its cookie goes with this reply. */
    public void login(Req r, JSONObject user) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, user);
        r.user = user;
        r.ex.getResponseHeaders().add("Set-Cookie", "O2OSESS=" + id + "; Path=/");
    }

    /** Ends the sessions of the request's user. */
    public void logout(Req r) {
        sessions.values().removeIf(u -> u == r.user);
        r.user = null;
    }

    public static JSONObject ok(String info) {
        return reply(1, info);
    }

    public static JSONObject fail(String info) {
        return reply(0, info);
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** A path of the site made absolute. */
    static String abs(String url) {
        return url != null && url.startsWith("/") ? System.getProperty("o2o.server") + url : url;
    }

    /** A copy of list (null stays null): its paths, or copies of its records with the paths under keys (one or a list), made absolute. */
    static JSONArray abs(List<?> list, String... keys) {
        if (list == null) {
            return null;
        }
        JSONArray out = new JSONArray();
        for (Object o : list) {
            if (!(o instanceof JSONObject)) {
                out.add(abs((String) o));
                continue;
            }
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            for (String k : keys) {
                c.put(k, c.get(k) instanceof List ? abs((List<?>) c.get(k)) : abs(c.getString(k)));
            }
            out.add(c);
        }
        return out;
    }

    /** An object of the given key, value, key, value... in that order. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** The given fields of o. */
    static JSONObject pick(JSONObject o, String... keys) {
        JSONObject p = new JSONObject();
        for (String k : keys) {
            p.put(k, o.get(k));
        }
        return p;
    }

    private static JSONObject reply(int status, String info) {
        JSONObject o = new JSONObject();
        o.put("status", status);
        o.put("info", info);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        try {
            Req r = new Req(ex);
            Matcher m = Pattern.compile("O2OSESS=([^;\\]]+)").matcher(String.valueOf(ex.getRequestHeaders().get("Cookie")));
            r.user = m.find() ? sessions.get(m.group(1)) : null;
            String path = ex.getRequestURI().getPath();
            Handler h = handlers.getOrDefault(r.get("ctl") + "/" + r.get("act"),
                    handlers.getOrDefault(path, handlers.get(path.substring(0, path.lastIndexOf('/') + 1))));
            reply = h == null ? fail("unknown ctl/act: " + r.get("ctl") + "/" + r.get("act")) : h.handle(r);
            if (reply instanceof JSONObject) {
                ((JSONObject) reply).putIfAbsent("user_login_status", r.user == null ? 0 : 1);
            }
        } catch (Exception e) {
            code = 500;
            reply = String.valueOf(e);
        }
        boolean json = !(reply instanceof String);
        byte[] b = reply instanceof byte[] ? (byte[]) reply : (json ? JSON.toJSONString(reply) : (String) reply).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : (json ? "application/json" : "text/html") + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** One request: form fields from the query and the body (urlencoded or multipart), files from multipart. */
    public static class Req {
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        /** the signed-in user's record, null without a session */
        public JSONObject user;
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            parse(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!type.startsWith("multipart/")) {
                parse(body);
                return;
            }
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : body.split(Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
                if (sep < 0 || !m.find() || m.start() > sep) {
                    continue;
                }
                byte[] value = part.substring(sep + 4, part.length() - 2).getBytes(ISO_8859_1);
                if (part.substring(0, sep).contains("filename=")) {
                    files.put(m.group(1), value);
                } else {
                    form.put(m.group(1), new String(value, UTF_8));
                }
            }
        }

        private void parse(String s) throws IOException {
            for (String kv : s == null ? new String[0] : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }

        public String get(String key) {
            return form.get(key);
        }
    }
}
