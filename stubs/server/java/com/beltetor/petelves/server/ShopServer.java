package com.beltetor.petelves.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop's backend, which can't be had here: a small working replacement on the
 * JDK's HTTP server with an in-memory {@link Store}. It answers only the paths, methods and fields
 * that the app's http/api/UserApiService and entity classes use, in the envelope the entities
 * read ({@code status}, {@code msg}, {@code content}); each area's paths are in its own *Routes
 * class. Outside services behind the real backend (SMS gateway, payments, sharing) are not
 * rebuilt: texts go to {@link #log()}, and no call to a payment service is ever answered as paid
 * (tenders the cashier only records, such as 微信 or 银行卡, are stored as paid).
 *
 * <p>Start it from a test with {@code new ShopServer().start(0)} (a free port), or from the
 * command line with {@code java ... com.beltetor.petelves.server.ShopServer [port]}.
 */
public class ShopServer {

    public static final int OK = 200;
    public static final int EXPIRED = 401;
    public static final int REFUSED = 400;

    /** A refusal: the app shows {@code msg}. */
    public static class Refused extends RuntimeException {
        public final int status;

        public Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }

        public Refused(String msg) {
            this(REFUSED, msg);
        }
    }

    /** One call: its path values, query, body and the signed-in account. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public Map<String, Object> body = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public Map<String, Object> account;

        /** A value from the path, the query or the body, in that order; null when absent. */
        public String get(String name) {
            if (params.containsKey(name)) return params.get(name);
            Object v = body.get(name);
            if (v == null) return null;
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
                return String.valueOf(((Double) v).longValue());
            }
            return v instanceof String ? (String) v : GSON.toJson(v);
        }

        /** A value that must be given: else the call is refused with {@code msg}. */
        public String need(String name, String msg) {
            String v = get(name);
            if (v == null || v.trim().isEmpty()) throw new Refused(msg);
            return v;
        }

        public int getInt(String name, int def) {
            String v = get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Refused("参数错误: " + name);
            }
        }

        public double getDouble(String name, double def) {
            String v = get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Refused("参数错误: " + name);
            }
        }

        /** One page of a list as the list screens ask for it: page (from 1) and page_size ({@code size} when not given). */
        public <T> List<T> page(List<T> all, int size) {
            return Store.page(all, getInt("page", 1), getInt("page_size", size));
        }

        /** The id of the signed-in shop. */
        public long shop() {
            return ((Number) account.get("shop_id")).longValue();
        }
    }

    /** A success whose message is not the plain "成功" (the app shows some of them). */
    public static class Reply {
        public final String msg;
        public final Object content;

        public Reply(String msg, Object content) {
            this.msg = msg;
            this.content = content;
        }
    }

    /** An answer whose fields stand beside status and msg instead of under content (GetGoodsNo, StockOutOk). */
    public static class Flat extends LinkedHashMap<String, Object> {
        public Flat(Object... kv) {
            putAll(Store.row(kv));
        }
    }

    public interface Handler {
        /** Returns the envelope's content (null for none), or throws {@link Refused}. */
        Object handle(Req req);
    }

    private static class Route {
        String method;
        Pattern pattern;
        List<String> names = new ArrayList<>();
        boolean open;
        Handler handler;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;

    public ShopServer() {
        new AccountRoutes().register(this);
        new MainRoutes().register(this);
        new CashierRoutes().register(this);
        new OrderRoutes().register(this);
        new MemberRoutes().register(this);
        new CardRoutes().register(this);
        new GoodsRoutes().register(this);
        new StocktakingRoutes().register(this);
        new CouponRoutes().register(this);
        new GroupBuyRoutes().register(this);
        new EshopRoutes().register(this);
        new StaffRoutes().register(this);
        new ReportRoutes().register(this);
        new MessageRoutes().register(this);
        new SettingRoutes().register(this);
    }

    /** Adds a path that needs a signed-in account; {@code {name}} parts become path values. */
    public void on(String method, String path, Handler handler) {
        add(method, path, handler, false);
    }

    /** Adds a path open to anyone (sign-in, registration, codes). */
    public void open(String method, String path, Handler handler) {
        add(method, path, handler, true);
    }

    private void add(String method, String path, Handler handler, boolean open) {
        Route r = new Route();
        r.method = method;
        r.open = open;
        r.handler = handler;
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuilder re = new StringBuilder("/?");
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            r.names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        r.pattern = Pattern.compile(re.toString());
        routes.add(r);
    }

    /** For tests and the start command: a registered shop whose owner can sign in; returns the shop. */
    public Map<String, Object> seedShop(String phone, String pwd, String name) {
        synchronized (store) {
            return AccountRoutes.addShop(this, phone, pwd, name);
        }
    }

    /** What the stand-in would have sent to outside services (texts, pushes), oldest first. */
    public List<String> log() {
        return log;
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[shop-server] " + line);
    }

    public ShopServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                byte[] file = store.media.get(path.substring("/media/".length()));
                if (file == null) {
                    code = 404;
                    out = new byte[0];
                } else {
                    type = "image/jpeg";
                    out = file;
                }
            } else {
                out = GSON.toJson(dispatch(ex, path)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = ("{\"status\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> dispatch(HttpExchange ex, String path) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = path;
        Route found = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(req.method)) continue;
            found = r;
            for (int i = 0; i < r.names.size(); i++) {
                req.params.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            break;
        }
        if (found == null) {
            log("unknown call " + req.method + " " + path);
            return envelope(404, pathKnown ? "不支持的请求方法" : "接口不存在", null);
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                req.params.put(k, v);
            }
        }
        byte[] raw = readAll(ex.getRequestBody());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (raw.length > 0) {
            if (ctype != null && ctype.startsWith("multipart/")) {
                Multipart.parse(raw, ctype, req);
            } else {
                Map<String, Object> body = GSON.fromJson(new String(raw, StandardCharsets.UTF_8),
                        new TypeToken<LinkedHashMap<String, Object>>() {
                        }.getType());
                if (body != null) req.body = body;
            }
        }
        // An open path still knows a signed-in caller (null otherwise)
        String token = ex.getRequestHeaders().getFirst("identity");
        req.account = token == null ? null : store.accountByToken(token);
        if (!found.open) {
            if (req.account == null) {
                return envelope(EXPIRED, "登录已过期，请重新登录", null);
            }
        }
        synchronized (store) {
            try {
                Object content = found.handler.handle(req);
                if (content instanceof Reply) {
                    return envelope(OK, ((Reply) content).msg, ((Reply) content).content);
                }
                if (content instanceof Flat) {
                    Map<String, Object> flat = envelope(OK, "成功", null);
                    flat.putAll((Flat) content);
                    return flat;
                }
                return envelope(OK, "成功", content);
            } catch (Refused r) {
                return envelope(r.status, r.getMessage(), null);
            }
        }
    }

    static Map<String, Object> envelope(int status, String msg, Object content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("content", content);
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        ShopServer s = new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server stand-in on " + s.baseUrl());
    }
}
