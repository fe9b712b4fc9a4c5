// Stand-in for the app's backend (and WeChat's sign-in API): JDK HttpServer, in-memory state seeded from seed.json.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers every path the app calls, whatever the host: {"code":200,"msg":..,"data":..} on success; a refused
 * call answers the same shape with code = HTTP status (401 no/unknown token, 400 bad params, 404 not found),
 * so the app's XHttp reports it through onFailed. WeChat's /sns endpoints and update.json answer plain JSON.
 * Files: /files/ID.mp3 (silent MP3 as long as track ID's "time" minutes), the update file, /img/NAME.png.
 * Usage: java stubs/server/Server.java PORT [SEED_FILE]
 */
public class Server {
    static Map<String, Object> wx, pay, update;
    static List<Object> audio, meditation, goods;
    static final Map<Long, Map<String, Object>> tracks = new HashMap<>();   // track id -> track
    static final Map<String, String> tokens = new HashMap<>();              // token -> openid
    static final Map<String, Map<String, Object>> profiles = new HashMap<>(); // openid -> profile
    static Map<String, Object> userData;                                    // openid -> kind -> rows
    static final Map<String, String> smsCodes = new HashMap<>();            // phone -> code
    static final Map<String, String> wxTokens = new HashMap<>();            // access_token -> openid
    static final Set<String> usedCodes = new HashSet<>();
    static final SecureRandom rnd = new SecureRandom();
    static final byte[] updateFile = new byte[22];                          // an empty ZIP archive
    static long nextId = 1000;                                              // seed ids stay below this
    static String base;                                                     // http://HOST of the request

    interface H { Object run(Q q) throws Exception; }
    static final Map<String, H> api = new HashMap<>(), plain = new HashMap<>();

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** One request's parameters (query and form) and token. */
    static class Q {
        final Map<String, String> p = new HashMap<>();
        String token;
        String s(String k) {
            String v = p.get(k);
            if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数 " + k);
            return v;
        }
        long n(String k, long d) { return p.containsKey(k) ? n(k) : d; }
        long n(String k) { return (long) f(k); }
        double f(String k) {
            try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { throw new Fail(400, "参数有误 " + k); }
        }
        String user() {
            String u = token == null ? null : tokens.get(token);
            if (u == null) throw new Fail(401, "登录已失效，请重新登录");
            return u;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path seedPath = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
        if (!Files.exists(seedPath)) seedPath = Path.of("seed.json");
        Map<String, Object> seed = map(new P(Files.readString(seedPath)).v());
        wx = map(seed.get("wechat"));
        pay = map(seed.get("pay"));
        update = map(seed.get("update"));
        audio = list(seed.get("audio"));
        meditation = list(seed.get("meditation"));
        goods = list(seed.get("goods"));
        userData = map(seed.get("userData"));
        for (Object c : audio) for (Object t : list(map(c).get("list"))) tracks.put(num(map(t).get("id")), map(t));
        for (Object c : meditation)
            for (Object ch : list(map(c).get("child")))
                for (Object t : list(map(ch).get("list"))) tracks.put(num(map(t).get("id")), map(t));
        updateFile[0] = 'P'; updateFile[1] = 'K'; updateFile[2] = 5; updateFile[3] = 6;
        routes();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                send(ex, 500, "application/json", json(m("code", 500, "msg", String.valueOf(t), "data", null)));
            } finally {
                ex.close();
            }
        });
        server.start();   // default executor: one thread, so the state needs no locking
        System.out.println("Server on http://127.0.0.1:" + port + " seeded from " + seedPath);
    }

    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        Q q = new Q();
        form(q.p, ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod()))
            form(q.p, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        q.token = ex.getRequestHeaders().getFirst("token");
        String[] seg = path.split("/");
        String key = seg.length > 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
        int status = 200;
        try {
            if (path.startsWith("/files/") || path.startsWith("/img/")) {
                file(ex, path);
                return;
            } else if (plain.containsKey(key)) {
                send(ex, 200, "application/json", json(plain.get(key).run(q)));
            } else if (api.containsKey(key)) {
                send(ex, 200, "application/json", json(m("code", 200, "msg", "success", "data", api.get(key).run(q))));
            } else {
                throw new Fail(404, "接口不存在 " + path);
            }
        } catch (Fail f) {
            status = f.code;
            send(ex, f.code, "application/json", json(m("code", f.code, "msg", f.getMessage(), "data", null)));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        System.out.println(ex.getRequestMethod() + " " + path + " " + q.p + " -> " + status);
    }

    static void routes() {
        // Audio and meditation catalogues.
        api.put("sleep/audioList", q -> {
            List<Object> out = new ArrayList<>();
            for (Object o : audio) {
                Map<String, Object> c = new LinkedHashMap<>(map(o));
                if (q.p.containsKey("type") && q.n("type") != num(c.get("type"))) continue;
                c.put("list", withUrls(list(c.get("list"))));
                out.add(c);
            }
            return out;
        });
        api.put("meditation/audio_cate_list", q -> {
            List<Object> out = new ArrayList<>();
            for (Object o : meditation) {
                Map<String, Object> c = new LinkedHashMap<>(map(o));
                List<Object> children = new ArrayList<>();
                for (Object ch : list(c.get("child"))) {
                    Map<String, Object> copy = new LinkedHashMap<>(map(ch));
                    copy.remove("list");
                    children.add(copy);
                }
                c.put("child", children);
                out.add(c);
            }
            return out;
        });
        api.put("meditation/audio_list", q -> {
            long cid = q.n("cid");
            for (Object c : meditation)
                for (Object ch : list(map(c).get("child")))
                    if (num(map(ch).get("id")) == cid) return withUrls(list(map(ch).get("list")));
            throw new Fail(404, "课程不存在");
        });
        api.put("sso/goods_list", q -> page(goods, q));

        // Account: WeChat login, profile, phone binding.
        api.put("sso/unite_login", q -> {
            if (q.n("type", 0) != 0) throw new Fail(400, "不支持的登录方式");
            String openid = q.s("open_id");
            Map<String, Object> info;
            try { info = map(new P(q.s("info")).v()); } catch (RuntimeException e) { throw new Fail(400, "参数有误 info"); }
            if (!profiles.containsKey(openid)) {
                long sex = info.get("sex") == null ? 0 : num(info.get("sex"));
                profiles.put(openid, m("nick_name", info.get("nickname"), "avatar", info.get("headimgurl"),
                        "sex", sex == 2 ? 1 : 0, "birth", "", "height", 0.0, "body_weight", 0.0, "phone", ""));
            }
            String token = null;
            for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(openid)) token = e.getKey();
            if (token == null) tokens.put(token = hex(16), openid);
            return m("token", token);
        });
        api.put("sso/unite_user_info", q -> profile(q.user()));
        api.put("sso/unite_user_edit", q -> {
            Map<String, Object> p = profile(q.user());
            for (String k : new String[]{"nick_name", "avatar", "birth"}) if (q.p.containsKey(k)) p.put(k, q.s(k));
            if (q.p.containsKey("sex")) p.put("sex", q.n("sex"));
            for (String k : new String[]{"height", "body_weight"}) if (q.p.containsKey(k)) p.put(k, q.f(k));
            return p;
        });
        api.put("api/send_sms", q -> {
            String phone = q.s("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式有误");
            String code = String.format("%06d", rnd.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return m("phone", phone);
        });
        api.put("sso/unite_bind_phone", q -> {
            Map<String, Object> p = profile(q.user());
            String phone = q.s("phone");
            if (!q.s("code").equals(smsCodes.get(phone))) throw new Fail(400, "验证码错误");
            smsCodes.remove(phone);
            p.put("phone", phone);
            return p;
        });

        // Addresses: type 1 add, 2 edit, 3 delete.
        api.put("sso/address_list", q -> rows(q.user(), "addresses"));
        api.put("sso/address_update", q -> {
            List<Object> rows = rows(q.user(), "addresses");
            String[] fields = {"consignee", "mobile", "province", "city", "district", "address"};
            long type = q.n("type");
            if (type == 1) {
                Map<String, Object> a = m("id", nextId++);
                for (String f : fields) a.put(f, q.s(f));
                rows.add(a);
                return a;
            }
            Map<String, Object> a = find(rows, "id", q.n("address_id"), "地址不存在");
            if (type == 3) rows.remove(a);
            else if (type == 2) { for (String f : fields) if (q.p.containsKey(f)) a.put(f, q.s(f)); }
            else throw new Fail(400, "参数有误 type");
            return a;
        });

        // Orders and payment.
        api.put("sso/order_submit", q -> {
            String u = q.user();
            Map<String, Object> g = find(goods, "id", q.n("good_id"), "商品不存在");
            long addressId = q.n("address_id"), n = q.n("num", 1);
            find(rows(u, "addresses"), "id", addressId, "地址不存在");
            if (n < 1) throw new Fail(400, "参数有误 num");
            long id = nextId++, now = System.currentTimeMillis();
            String price = (String) g.get("shopPrice");
            Map<String, Object> o = m("orderId", id,
                    "transactionId", "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + id,
                    "orderStatus", 0, "payStatus", 0, "shippingStatus", 0, "shippingCoding", "",
                    "totalAmount", money(Double.parseDouble(price) * n), "totalNum", n, "createTime", now / 1000,
                    "address_id", addressId, "goods", List.of(m("goodsId", g.get("id"), "goodsName", g.get("goodsName"),
                            "goodsImg", g.get("originalImg"), "goodsNum", n, "goodsPrice", price)));
            rows(u, "orders").add(0, o);
            return m("orderId", id);
        });
        api.put("sso/order_list", q -> {
            long type = q.n("type", 0);
            List<Object> out = new ArrayList<>();
            for (Object o : rows(q.user(), "orders"))
                if (type == 0 || num(map(o).get("payStatus")) == (type == 2 ? 1 : 0)) out.add(o);
            return page(out, q);
        });
        api.put("sso/initiate_pay", q -> {
            List<Object> orders = rows(q.user(), "orders");
            double total = 0;
            StringBuilder sns = new StringBuilder(), subject = new StringBuilder();
            for (String id : q.s("order_ids").split(",")) {
                Map<String, Object> o;
                try { o = find(orders, "orderId", Long.parseLong(id.trim()), "订单不存在"); }
                catch (NumberFormatException e) { throw new Fail(400, "参数有误 order_ids"); }
                if (num(o.get("payStatus")) == 1) throw new Fail(400, "订单已支付");
                total += Double.parseDouble((String) o.get("totalAmount"));
                sns.append(sns.length() > 0 ? "_" : "").append(o.get("transactionId"));
                subject.append(subject.length() > 0 ? "," : "").append(map(list(o.get("goods")).get(0)).get("goodsName"));
            }
            long type = q.n("type");
            String key = (String) pay.get("key"), now = String.valueOf(System.currentTimeMillis() / 1000);
            if (type == 0) {
                // The prepayid is made up here from the time and random hex, while a real one
                // comes from WeChat Pay's order API, so WeChat Pay holds no order behind it.
                Map<String, Object> f = new TreeMap<>(m("appid", pay.get("wxAppId"), "partnerid", pay.get("partnerId"),
                        "prepayid", "wx" + now + hex(8), "noncestr", hex(16), "timestamp", now, "package", "Sign=WXPay"));
                Map<String, Object> out = new LinkedHashMap<>(f);
                out.put("packages", f.get("package"));
                out.put("sign", md5(join(f, false) + "&key=" + key).toUpperCase());
                return out;
            }
            if (type != 1) throw new Fail(400, "参数有误 type");
            // Alipay's app payment takes RSA or RSA2 signatures made with the app's private key,
            // but this builds sign_type MD5 and signs with a hash of the joined fields followed by
            // the key, so Alipay's gateway would not accept the string.
            Map<String, Object> f = new TreeMap<>(m("app_id", pay.get("alipayAppId"), "method", "alipay.trade.app.pay",
                    "charset", "utf-8", "sign_type", "MD5", "version", "1.0",
                    "timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "biz_content", json(m("out_trade_no", sns.toString(), "total_amount", money(total),
                            "subject", subject.toString(), "product_code", "QUICK_MSECURITY_PAY"))));
            return join(f, true) + "&sign=" + md5(join(f, false) + key);
        });

        // Runs, steps and sleep records of the signed-in user.
        api.put("sleep/run_update", q -> {
            List<Object> runs = rows(q.user(), "runs");
            Map<String, Object> r = m("id", nextId++, "distance", q.s("distance"), "duration", q.n("duration"),
                    "speed", q.p.getOrDefault("speed", ""), "calorie", q.p.getOrDefault("calorie", ""),
                    "path_line", q.p.getOrDefault("path_line", ""), "strat_point", q.p.getOrDefault("start_point", ""),
                    "end_point", q.p.getOrDefault("end_point", ""), "start_time", q.n("start_time"),
                    "end_time", q.n("end_time"), "distribution", q.p.getOrDefault("distribution", ""),
                    "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            runs.add(0, r);
            return r;
        });
        api.put("sleep/run_list", q -> rows(q.user(), "runs"));
        api.put("sleep/step_list", q -> rows(q.user(), "steps"));
        api.put("sso/health_list", q -> rows(q.user(), "health"));

        // WeChat sign-in (plain JSON, errors as errcode/errmsg) and the update description.
        plain.put("oauth2/access_token", q -> {
            // The grant_type parameter is never read, so any value or none passes, unlike WeChat's
            // endpoint, which expects authorization_code there.
            if (!String.valueOf(wx.get("appid")).equals(q.p.get("appid"))) return m("errcode", 40013, "errmsg", "invalid appid");
            if (!String.valueOf(wx.get("secret")).equals(q.p.get("secret"))) return m("errcode", 40125, "errmsg", "invalid appsecret");
            String code = q.p.get("code");
            if (code == null || code.isEmpty()) return m("errcode", 40029, "errmsg", "invalid code");
            // A code is refused here only after it has been used once and otherwise stays valid
            // while the server runs, whereas WeChat's codes also expire within minutes of being
            // issued.
            if (!usedCodes.add(code)) return m("errcode", 40163, "errmsg", "code been used");
            Map<String, Object> user = map(wx.get("user"));
            // This token is never dropped from wxTokens, so it keeps working until the server
            // stops, even though expires_in says 7200; WeChat's tokens stop working after that
            // many seconds.
            String token = hex(16);
            wxTokens.put(token, (String) user.get("openid"));
            // The refresh_token is random and not kept, and no oauth2/refresh_token route exists
            // here, so a refresh call gets the app-shaped 404 reply rather than WeChat's errcode
            // JSON.
            return m("access_token", token, "expires_in", 7200, "refresh_token", hex(16), "openid", user.get("openid"),
                    "scope", "snsapi_userinfo", "unionid", user.get("unionid"));
        });
        // Only access_token and openid are checked; a lang parameter, which WeChat's userinfo uses
        // to choose the language of the returned fields, is ignored and the seed user's fields
        // come back as stored.
        plain.put("sns/userinfo", q -> {
            String openid = wxTokens.get(q.p.getOrDefault("access_token", ""));
            if (openid == null) return m("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
            if (!openid.equals(q.p.get("openid"))) return m("errcode", 40003, "errmsg", "invalid openid");
            Map<String, Object> out = new LinkedHashMap<>(map(wx.get("user")));
            out.put("privilege", List.of());
            return out;
        });
        plain.put("android/update.json", q -> {
            Map<String, Object> out = new LinkedHashMap<>(update);
            out.put("update_url", base + out.remove("file"));
            out.put("md5", md5(updateFile));
            return out;
        });
    }

    static void file(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.equals(update.get("file"))) {
            send(ex, 200, "application/vnd.android.package-archive", updateFile);
        } else if (path.startsWith("/img/") && name.endsWith(".png")) {
            send(ex, 200, "image/png", png((name.hashCode() & 0x7F7F7F) + 0x404040));
        } else if (path.startsWith("/files/") && name.matches("\\d+\\.mp3") && tracks.containsKey(Long.parseLong(name.substring(0, name.length() - 4)))) {
            send(ex, 200, "audio/mpeg", mp3(60 * num(tracks.get(Long.parseLong(name.substring(0, name.length() - 4))).get("time"))));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes());
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + ex.getResponseCode());
    }

    // ---- state helpers ----

    @SuppressWarnings("unchecked")
    static List<Object> rows(String openid, String kind) {
        Map<String, Object> d = (Map<String, Object>) userData.computeIfAbsent(openid, k -> new LinkedHashMap<>());
        return (List<Object>) d.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    static Map<String, Object> profile(String openid) {
        Map<String, Object> p = profiles.get(openid);
        if (p == null) throw new Fail(401, "用户不存在");
        return p;
    }

    static Map<String, Object> find(List<Object> rows, String key, long id, String missing) {
        for (Object o : rows) if (num(map(o).get(key)) == id) return map(o);
        throw new Fail(404, missing);
    }

    static Map<String, Object> page(List<Object> all, Q q) {
        int page = (int) Math.max(1, q.n("page", 1)), size = (int) Math.max(1, q.n("pageSize", 20));
        int from = (int) Math.min(all.size(), (long) (page - 1) * size), to = (int) Math.min(all.size(), (long) from + size);
        return m("data", new ArrayList<>(all.subList(from, to)), "page", page, "pageSize", size, "total", all.size());
    }

    static List<Object> withUrls(List<Object> list) {
        List<Object> out = new ArrayList<>();
        for (Object t : list) {
            Map<String, Object> c = new LinkedHashMap<>(map(t));
            c.put("url", "/files/" + c.get("id") + ".mp3");
            out.add(c);
        }
        return out;
    }

    // ---- small utilities ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked") static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }
    @SuppressWarnings("unchecked") static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }
    static long num(Object o) { return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o)); }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String md5(Object s) throws Exception {
        byte[] in = s instanceof byte[] ? (byte[]) s : s.toString().getBytes(StandardCharsets.UTF_8);
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(in));
    }

    /** k=v&k=v over a sorted map, values URL-encoded when asked. */
    static String join(Map<String, Object> f, boolean encode) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Object> e : f.entrySet()) {
            String v = String.valueOf(e.getValue());
            b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(v, StandardCharsets.UTF_8) : v);
        }
        return b.toString();
    }

    static void form(Map<String, String> p, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + (body instanceof String ? ";charset=utf-8" : ""));
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    /** Silent MPEG-2.5 layer III, 8 kHz mono 8 kbit/s: 72-byte frames of 576 samples. */
    static byte[] mp3(long seconds) {
        int frames = (int) (seconds * 8000 / 576) + 1;
        byte[] b = new byte[frames * 72];
        for (int i = 0; i < b.length; i += 72) { b[i] = (byte) 0xFF; b[i + 1] = (byte) 0xE3; b[i + 2] = 0x18; b[i + 3] = (byte) 0xC4; }
        return b;
    }

    /** A 48x48 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        int n = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < n; y++) {
            raw.write(0);
            for (int x = 0; x < n; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream o, String type, byte[] d) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(d);
        o.writeBytes(ByteBuffer.allocate(4).putInt(d.length).array());
        o.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        o.writeBytes(d);
        o.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- JSON ----

    /** Writes maps, lists, strings, numbers, booleans and null; "/img/.." and "/files/.." become URLs on this server. */
    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    static void write(StringBuilder b, Object o) {
        if (o instanceof Map<?, ?> m) {
            b.append('{');
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (b.charAt(b.length() - 1) != '{') b.append(',');
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (o instanceof Collection<?> l) {
            b.append('[');
            for (Object e : l) {
                if (b.charAt(b.length() - 1) != '[') b.append(',');
                write(b, e);
            }
            b.append(']');
        } else if (o instanceof String s) {
            if (s.startsWith("/img/") || s.startsWith("/files/")) s = base + s;
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else {
            b.append(o);
        }
    }

    /** A small JSON reader: objects become LinkedHashMaps, arrays ArrayLists, integers Longs, other numbers Doubles. */
    static class P {
        final String s;
        int i;
        P(String s) { this.s = s; }

        Object v() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                do { ws(); String k = str(); ws(); expect(':'); m.put(k, v()); ws(); } while (next() == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(v()); ws(); } while (next() == ',');
                return l;
            }
            if (c == '"') return str();
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int st = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + st);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String str() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i++);
                switch (c) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(c);
                }
            }
            return b.toString();
        }

        char next() { return s.charAt(i++); }
        void expect(char c) { if (next() != c) throw new IllegalArgumentException("bad JSON at " + (i - 1)); }
        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
    }
}
