/*
 * Stands in for the app's own backend (the services behind /ai-book-user, /ai-book-admin, /np-ai and
 * /gs-user), for local runs and tests only.
 * This file: the HTTP side (JDK HttpServer on 127.0.0.1), tokens, accounts, the sync and search
 * endpoints, uploads and the catalog. Replies are always HTTP 200 with {status, msg, info};
 * status 0 is success. Uploaded files are served back by GET from the root, so the app's image
 * host can point here too. Payments, ads and IP lookup are not served.
 */
package com.raldador.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final long DAY = 86_400_000L;
    private static final long ACCESS_LIFE = 90 * DAY;
    private static final long REFRESH_LIFE = 3650 * DAY;
    /** Records per search page; -Dstubserver.pageSize=N changes it (e.g. to test paging). */
    private static final int PAGE = Integer.getInteger("stubserver.pageSize", 100);
    private static final String USER = "/ai-book-user/";
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DT_MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private boolean log;

    private StubServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        routes();
    }

    /** Starts a server on 127.0.0.1:{@code port} (0 = any free port) keeping its data in {@code dataDir}. */
    public static StubServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer s = new StubServer(http, pool, new Store(dataDir));
        http.createContext("/", s::handle);
        http.setExecutor(pool);
        http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** {@code --port N --data DIR}; defaults 9991 and ./stub-data. */
    public static void main(String[] args) throws IOException {
        int port = 9991;
        File data = new File("stub-data");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) data = new File(args[i + 1]);
        }
        StubServer s = start(port, data);
        s.log = true;
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/ , data in " + data.getAbsolutePath());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Part {
        String name, filename;
        byte[] data;
    }

    private static final class Req {
        final HttpExchange ex;
        final String path;
        final byte[] body;

        Req(HttpExchange ex, String path, byte[] body) {
            this.ex = ex;
            this.path = path;
            this.body = body;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        JsonElement json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(s);
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** Multipart parts by name, in order. */
        Map<String, Part> parts() {
            Map<String, Part> parts = new LinkedHashMap<>();
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(header("Content-Type"));
            if (!bm.find()) return parts;
            byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
            while (pos >= 0) {
                int start = pos + delim.length - 2;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0) break;
                int next = indexOf(body, delim, headEnd + 4);
                if (next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                Matcher n = Pattern.compile("[^e]name=\"([^\"]*)\"").matcher(head);
                p.name = n.find() ? n.group(1) : "file";
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                p.filename = f.find() ? f.group(1) : "";
                p.data = Arrays.copyOfRange(body, headEnd + 4, next);
                parts.put(p.name, p);
                pos = next + 2;
            }
            return parts;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(ex, path, ex.getRequestBody().readAllBytes());
            JsonObject reply;
            synchronized (store) {
                reply = route(r);
            }
            if (log) System.out.println(ex.getRequestMethod() + " " + path + " -> " + (reply == null ? "file" : reply.get("status")));
            if (reply == null) serveFile(ex, path);
            else send(ex, reply);
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, err(-1, "服务器内部错误：" + t));
            } catch (IOException | RuntimeException ignored) {
                // headers were already sent
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, JsonObject reply) throws IOException {
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        File root = store.filesDir().getCanonicalFile();
        File f = new File(root, path).getCanonicalFile();
        if (!f.toPath().startsWith(root.toPath()) || !f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String name = f.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".gif") ? "image/gif" : name.endsWith(".webp") ? "image/webp" : "application/octet-stream";
        byte[] data = Files.readAllBytes(f.toPath());
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        ex.getResponseBody().write(data);
    }

    /** A JSON object from name, value pairs; values go through Gson, null included. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonObject ok(JsonElement info) {
        return obj("status", 0, "msg", "success", "info", info);
    }

    private static JsonObject err(int status, String msg) {
        return obj("status", status, "msg", msg, "info", null);
    }

    // ---------------------------------------------------------------- routing

    private interface Handler {
        JsonObject handle(Req r, Store.User u);
    }

    /** Public endpoints by full path, and token-protected ones by path below /ai-book-user/ (or full path). */
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> own = new HashMap<>();

    private void routes() {
        open.put("/ai-book-admin/product/v2/category", (r, u) -> ok(Catalog.defaultCategories()));
        open.put("/ai-book-admin/product/v2/category/custom", (r, u) -> ok(Catalog.customCategories()));
        open.put("/ai-book-admin/product/v2/cover", (r, u) -> ok(Catalog.covers()));
        open.put("/ai-book-admin/product/v2/rule", (r, u) -> ok(Catalog.rule()));
        open.put(USER + "exchange/rate", (r, u) -> ok(Catalog.exchangeRates()));
        open.put("/np-ai/doubao/voice/chat/dingding/chatCompletions", (r, u) -> ok(ChatParser.reply(r.obj())));
        open.put("/gs-user/did/user/feedback", (r, u) -> feedback(r));
        open.put(USER + "user/login/v2", this::login);
        open.put(USER + "user/refresh/token", (r, u) -> refresh(r));
        own.put("user/bind", this::login);
        own.put("user/info/edit", this::editInfo);
        own.put("user/head/upload", this::headUpload);
        own.put("user/newClearIds", (r, u) -> {
            store.deleteUser(u.userId);
            return ok(null);
        });
        own.put("user/upload", this::upload);
        for (String t : new String[]{"bill", "assert", "category", "ledger", "budget", "chat/history"}) {
            String table = t.equals("chat/history") ? "chat" : t;
            String key = table.equals("bill") || table.equals("chat") ? "uuid" : "id";
            boolean paged = table.equals("bill") || table.equals("budget") || table.equals("chat");
            own.put(t + "/sync", (r, u) -> sync(r, u, table, key));
            own.put(t + "/search", (r, u) -> search(r, u, table, paged));
        }
        own.put("bill/time/change/assert", this::moveBills);
        own.put("import/bill/upload/v2", this::importUpload);
        own.put("import/bill/config/update", (r, u) -> importChange(r, u, false));
        own.put("import/bill/config/delete", (r, u) -> importChange(r, u, true));
        own.put("import/bill/config/list", (r, u) -> importList(u));
        own.put("bot/info", (r, u) -> ok(bot(u)));
        own.put("bot/save", this::botSave);
        own.put("bot/role/search", (r, u) -> ok(Catalog.botRoles()));
        own.put("bot/head/upload", this::botHead);
        own.put("/love-cat/user/saveDeviceToken", (r, u) -> ok(null));
        own.put("/love-cat/user/settings", (r, u) -> ok(null));
    }

    /** The reply, or null for a GET that should be answered from the uploaded files. */
    private JsonObject route(Req r) {
        String p = r.path;
        if (open.containsKey(p)) return open.get(p).handle(r, null);
        Handler h = own.get(p.startsWith(USER) ? p.substring(USER.length()) : p);
        if (h == null) {
            boolean file = r.ex.getRequestMethod().equals("GET") && p.substring(p.lastIndexOf('/') + 1).contains(".");
            return file ? null : err(-1, "接口未提供：" + p);
        }
        Store.User u = auth(r);
        return u == null ? err(2002003, "登录信息已失效，请重新登录") : h.handle(r, u);
    }

    // ---------------------------------------------------------------- accounts and tokens

    private Store.User auth(Req r) {
        Store.Session s = store.state.sessions.get(r.header("accessToken"));
        if (s == null || s.accessExp < System.currentTimeMillis()) return null;
        return store.user(s.userId);
    }

    /** login/v2 ({@code current} null) or bind ({@code current} = the token's user). */
    private JsonObject login(Req r, Store.User current) {
        JsonObject b = r.obj();
        int type = intOf(b, "loginType", 0);
        String id = str(b, type == 0 ? "visitorCode" : type == 1 ? "code" : type == 2 ? "openId" : "");
        if (id.isEmpty() || type < 0 || type > 2 || (current != null && type == 0)) {
            return err(17008, type == 1 ? "微信授权失败，请重试" : type == 2 ? "QQ授权失败，请重试" : "登录参数错误");
        }
        String key = (type == 0 ? "v:" : type == 1 ? "wx:" : "qq:") + id;
        Integer linked = store.state.identities.get(key);
        Store.User u = linked == null ? null : store.user(linked);
        boolean isNew = false;
        if (current != null) {
            if (u != null && u.userId != current.userId) {
                return err(17011, (type == 1 ? "该微信" : "该QQ") + "已绑定其他账号");
            }
            u = current;
        } else if (u == null) {
            u = new Store.User();
            u.userId = store.state.nextUserId++;
            u.nickId = 10_000_000 + u.userId;
            u.nickName = type == 0 ? "游客" : type == 1 ? "微信用户" : "QQ用户";
            u.createDt = LocalDateTime.now().format(DT);
            if (type == 0) u.visitorCode = id;
            store.state.users.put(String.valueOf(u.userId), u);
            isNew = true;
        }
        if (type == 1) {
            if (u.wxId != null) store.state.identities.remove("wx:" + u.wxId);
            u.wxId = id;
            u.wxBind = "微信用户";
        } else if (type == 2) {
            if (u.qqId != null) store.state.identities.remove("qq:" + u.qqId);
            u.qqId = id;
            u.qqBind = "QQ用户";
        }
        store.state.identities.put(key, u.userId);
        return ok(loginInfo(u, newSession(u.userId), isNew));
    }

    private JsonObject refresh(Req r) {
        String token = r.header("refreshToken");
        long now = System.currentTimeMillis();
        Store.Session old = null;
        for (Store.Session s : store.state.sessions.values()) {
            if (!token.isEmpty() && token.equals(s.refresh) && s.refreshExp > now) old = s;
        }
        Store.User u = old == null ? null : store.user(old.userId);
        if (u == null) return err(2002003, "登录信息已失效，请重新登录");
        store.state.sessions.remove(old.access);
        return ok(loginInfo(u, newSession(u.userId), false));
    }

    private Store.Session newSession(int userId) {
        long now = System.currentTimeMillis();
        store.state.sessions.values().removeIf(s -> s.refreshExp < now);
        Store.Session s = new Store.Session();
        s.access = token();
        s.refresh = token();
        s.userId = userId;
        s.accessExp = now + ACCESS_LIFE;
        s.refreshExp = now + REFRESH_LIFE;
        store.state.sessions.put(s.access, s);
        store.save();
        return s;
    }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private JsonObject loginInfo(Store.User u, Store.Session s, boolean isNew) {
        return obj("appleBind", null, "newPersonTaskFlag", false, "wxBind", u.wxBind, "qqBind", u.qqBind, "isNew", isNew,
                "userId", u.userId, "accessToken", s.access, "refreshToken", s.refresh, "visitorFlag", false, "user", userInfo(u));
    }

    private JsonObject userInfo(Store.User u) {
        Set<LocalDate> days = new HashSet<>();
        for (Store.Rec rec : store.data(u.userId).table("bill").values()) {
            if (deleted(rec.o)) continue;
            try {
                days.add(Instant.ofEpochMilli(rec.o.get("fDate").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate());
            } catch (RuntimeException ignored) {
                // a bill without fDate does not count
            }
        }
        return obj("nickId", u.nickId, "bookDays", days.size(), "nickName", u.nickName, "headImage", u.headImage,
                "userId", u.userId, "adVipBoolean", false, "adVipDt", null, "normalVipBoolean", false, "normalVipDt", null,
                "visitVipBoolean", false, "visitVipDt", null, "visitVipDtSub", null, "normalVipForever", false,
                "adVipForever", false, "visitVipForever", false, "createDt", u.createDt);
    }

    private JsonObject editInfo(Req r, Store.User u) {
        JsonObject b = r.obj();
        if (!str(b, "name").isBlank()) u.nickName = str(b, "name").trim();
        if (!str(b, "image").isBlank()) u.headImage = str(b, "image").trim();
        store.save();
        return ok(userInfo(u));
    }

    private JsonObject headUpload(Req r, Store.User u) {
        Part p = firstPart(r, "file");
        if (p == null) return err(-1, "没有收到图片");
        u.headImage = saveFile("head", u.userId, p);
        store.save();
        return ok(userInfo(u));
    }

    // ---------------------------------------------------------------- files

    private static Part firstPart(Req r, String name) {
        Map<String, Part> parts = r.parts();
        return parts.containsKey(name) ? parts.get(name) : parts.values().stream().findFirst().orElse(null);
    }

    /** Stores an upload under files/upload/<kind>/ and returns its path relative to the server root. */
    private String saveFile(String kind, int userId, Part p) {
        Matcher m = Pattern.compile("\\.([A-Za-z0-9]{1,5})$").matcher(p.filename);
        String ext = m.find() ? m.group(1).toLowerCase() : "jpg";
        String rel = "upload/" + kind + "/" + userId + "_" + store.tick() + "." + ext;
        File f = new File(store.filesDir(), rel);
        f.getParentFile().mkdirs();
        try {
            Files.write(f.toPath(), p.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rel;
    }

    private JsonObject upload(Req r, Store.User u) {
        JsonObject paths = new JsonObject();
        for (Part p : r.parts().values()) paths.addProperty(p.name, saveFile("bill", u.userId, p));
        store.save();
        return ok(paths);
    }

    // ---------------------------------------------------------------- sync and search

    private static boolean deleted(JsonObject o) {
        return bool(o, "isDelete") || bool(o, "delete");
    }

    private static String key(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || !e.isJsonPrimitive()) return null;
        if (field.equals("uuid")) return e.getAsString().isEmpty() ? null : e.getAsString();
        try {
            int id = e.getAsBigDecimal().intValueExact();
            return id == 0 ? null : String.valueOf(id);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private JsonObject sync(Req r, Store.User u, String table, String keyField) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) return err(table.equals("bill") ? 2001002 : -1, "同步数据格式错误");
        Map<String, Store.Rec> t = store.data(u.userId).table(table);
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            String k = key(e.getAsJsonObject(), keyField);
            if (k != null) t.put(k, new Store.Rec(store.tick(), e.getAsJsonObject()));
        }
        store.save(u.userId);
        if (!table.equals("bill") && !table.equals("chat")) return ok(null);
        JsonObject info = new JsonObject();
        info.addProperty("lastTime", t.values().stream().mapToLong(x -> x.t).max().orElse(0));
        if (table.equals("bill")) info.addProperty("billCount", billCount(t));
        return ok(info);
    }

    private static int billCount(Map<String, Store.Rec> bills) {
        return (int) bills.values().stream().filter(x -> !deleted(x.o)).count();
    }

    /**
     * Records changed after startTime, oldest first, PAGE per page. {@code next} = {page+1} only
     * where the client follows it (bill, budget, chat) and more remain; lastTime only when next is null.
     */
    private JsonObject search(Req r, Store.User u, String table, boolean paged) {
        JsonObject b = r.obj();
        long start = longOf(b, "startTime", 0);
        int page = Math.max(1, intOf(b, "page", 1));
        Map<String, Store.Rec> t = store.data(u.userId).table(table);
        List<Store.Rec> recs = new ArrayList<>();
        for (Store.Rec x : t.values()) if (x.t > start) recs.add(x);
        recs.sort(Comparator.comparingLong(x -> x.t));
        long last = recs.isEmpty() ? start : recs.get(recs.size() - 1).t;
        int from = (int) Math.min((long) (page - 1) * PAGE, recs.size());
        int to = Math.min(from + PAGE, recs.size());
        JsonArray list = new JsonArray();
        for (Store.Rec x : recs.subList(from, to)) {
            JsonObject o = x.o.deepCopy();
            o.addProperty("isSync", true);
            if (o.has("sync")) o.addProperty("sync", true);
            list.add(o);
        }
        boolean more = paged && to < recs.size();
        JsonObject info = obj("lastTime", more ? null : last, "list", list, "next", more ? obj("page", page + 1) : null);
        if (table.equals("bill")) info.addProperty("billCount", billCount(t));
        return ok(info);
    }

    /** Moves the user's bills from asset fromId to toId (0 = "不计入账户"). */
    private JsonObject moveBills(Req r, Store.User u) {
        JsonObject b = r.obj();
        int from = intOf(b, "fromId", Integer.MIN_VALUE);
        int to = intOf(b, "toId", 0);
        Store.UserData d = store.data(u.userId);
        Store.Rec asset = d.table("assert").get(String.valueOf(to));
        String name = to == 0 ? "不计入账户" : asset == null ? null : str(asset.o, "name");
        for (Store.Rec x : d.table("bill").values()) {
            if (intOf(x.o, "assetsId", Integer.MIN_VALUE) != from) continue;
            x.o.addProperty("assetsId", to);
            if (name != null) x.o.addProperty("assetsName", name);
            x.t = store.tick();
        }
        store.save(u.userId);
        return ok(null);
    }

    // ---------------------------------------------------------------- bill-file import

    private JsonObject importUpload(Req r, Store.User u) {
        Part p = firstPart(r, "file");
        List<JsonObject> bills = p == null ? List.of() : BillImport.parse(p.data);
        if (bills.isEmpty()) return err(2001001, "没有从文件里读到账单，请上传微信或支付宝导出的账单文件");
        int id = store.state.nextFileId++;
        String now = LocalDateTime.now().format(DT_MIN);
        JsonObject info = obj("id", id, "file_id", id, "file_name", p.filename.isEmpty() ? "账单" + id : p.filename,
                "count", bills.size(), "create_dt", now, "update_dt", now, "user_id", u.userId, "status", 0, "isDelete", false);
        JsonObject stored = info.deepCopy();
        stored.addProperty("confirmed", false);
        store.data(u.userId).imports.put(String.valueOf(id), stored);
        store.save(u.userId);
        JsonArray list = new JsonArray();
        bills.forEach(list::add);
        return ok(obj("fileInfo", info, "list", list));
    }

    private JsonObject importChange(Req r, Store.User u, boolean delete) {
        JsonObject b = r.obj();
        JsonObject rec = store.data(u.userId).imports.get(String.valueOf(intOf(b, "fileId", 0)));
        if (rec == null) return delete ? ok(null) : err(-1, "导入记录不存在");
        if (delete) {
            rec.addProperty("isDelete", true);
        } else {
            if (b.has("uuids") && b.get("uuids").isJsonArray()) {
                rec.add("uuids", b.get("uuids"));
                rec.addProperty("count", b.getAsJsonArray("uuids").size());
            }
            rec.addProperty("status", 1);
            rec.addProperty("confirmed", true);
        }
        rec.addProperty("update_dt", LocalDateTime.now().format(DT_MIN));
        store.save(u.userId);
        return ok(null);
    }

    private JsonObject importList(Store.User u) {
        JsonArray list = new JsonArray();
        for (JsonObject rec : store.data(u.userId).imports.values()) {
            if (!bool(rec, "confirmed")) continue;
            JsonObject o = rec.deepCopy();
            o.remove("confirmed");
            list.add(o);
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- bot persona and feedback

    private JsonObject bot(Store.User u) {
        Store.UserData d = store.data(u.userId);
        if (d.bot == null) {
            d.bot = obj("id", u.userId, "icon", null, "aiName", "主人", "roleName", "元元");
            store.save(u.userId);
        }
        return d.bot;
    }

    private JsonObject botSave(Req r, Store.User u) {
        JsonObject b = r.obj();
        JsonObject bot = bot(u);
        if (!str(b, "aiName").isBlank()) bot.addProperty("aiName", str(b, "aiName").trim());
        if (!str(b, "roleName").isBlank()) bot.addProperty("roleName", str(b, "roleName").trim());
        store.save(u.userId);
        return ok(bot);
    }

    private JsonObject botHead(Req r, Store.User u) {
        Part p = firstPart(r, "file");
        if (p == null) return err(-1, "没有收到图片");
        JsonObject bot = bot(u);
        bot.addProperty("icon", saveFile("bot", u.userId, p));
        store.save(u.userId);
        return ok(bot);
    }

    private JsonObject feedback(Req r) {
        JsonObject o = r.obj();
        if (str(o, "suggest").isBlank()) return err(-1, "请填写反馈内容");
        o.addProperty("id", store.state.nextFeedbackId++);
        o.addProperty("didHeader", r.header("did"));
        o.addProperty("createDt", LocalDateTime.now().format(DT));
        store.appendFeedback(o);
        store.save();
        return ok(o);
    }

    // ---------------------------------------------------------------- JSON helpers

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsString().equals("true");
    }

    private static long longOf(JsonObject o, String k, long def) {
        try {
            return o.get(k).getAsBigDecimal().longValue();
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static int intOf(JsonObject o, String k, int def) {
        return (int) longOf(o, k, def);
    }
}
