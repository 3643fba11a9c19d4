package backend;

import backend.Http.*;
import backend.Model.*;
import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Http.str;

/**
 * Replacement of the app's backend: every endpoint of the Retrofit interfaces in
 * cn.dralatia.filoink.baselib.http.service, answered as FLResult {code, message, data} (0 = ok) from
 * state kept in memory. Listens on 127.0.0.1 only.
 *
 * Plain stand-ins (no outside service is ever called):
 * - SMS / e-mail delivery: each code is printed on the console (and readable through lastCode).
 * - Face check: POST v2/auth/person answers a page of this server; a GET visit passes the check
 *   (?result=fail fails it) and redirects (302) to the request's callbackUrl.
 * - Company remittance: the random 0.xx amount is printed (lastCode(cardNo) gives the two digits).
 * - RTMP ingest: no media server. The rtmp:// URL's stream ends when the ingest callback
 *   POST rtmp/on_publish_done?name={streamKey} comes; its body is the recording (none: capture failed).
 * - Notary: POST v2/notarize records the request and charges its coins; signature and face are recorded.
 * - Payment: no provider. Orders stay unpaid (closed after their pay window); only markOrderPaid pays.
 *
 * Codes: 9011 bad/missing token; 1010 not verified, 1020 verification failed, 1021 in progress;
 * 3003 too few coins, 15002 negative balance; 13002 wrong amount, 13003 company verification failed,
 * 13004 no remittance left; 1001..1009, 1030, 1040 form checks; 4000 bad request, 4004 not found;
 * 16001 bad QR code, 16002 already notarized, 16003 already signed; 5003 skin off (HTTP 503).
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 8321;
    static final long NOTARIZE_COINS = 50;
    static final long ORDER_PAY_WINDOW_MS = 15 * 60 * 1000L;
    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final int REMITS = 3, AMOUNT_TRIES = 3, CODE_TRIES = 5;
    static final String CURRENT_VERSION = "1.0.1";
    static final String[] ORG_FIELDS = {"orgName", "orgNumber", "cardNo", "orgLegalName", "bankName", "subbranchName",
            "bankProvince", "bankCity", "cnapsCode"};

    interface Handler { Object handle(Req r, User u) throws Exception; }

    private static final class Route {
        final String method; final String[] segs; final boolean auth; final Handler h;
        Route(String method, String path, boolean auth, Handler h) {
            this.method = method; this.segs = path.split("/"); this.auth = auth; this.h = h;
        }
    }

    /** An answer whose code or message is not the plain success, but which still carries data. */
    private static final class Envelope {
        final int code; final String message; final Object data;
        Envelope(int code, String message, Object data) { this.code = code; this.message = message; this.data = data; }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;

    // state, guarded by lock
    private final Map<String, User> usersByPhone = new HashMap<>(), usersById = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();             // token -> user id
    private final Map<String, Code> codes = new HashMap<>();                  // phone or e-mail -> code
    private final Map<String, String> lastSent = new HashMap<>();             // phone, e-mail or card -> last code
    private final Map<String, Attachment> files = new HashMap<>();            // key -> attachment
    private final Map<Long, Attachment> filesById = new HashMap<>();
    private final Map<String, Evidence> evidences = new LinkedHashMap<>();
    private final Map<String, Evidence> streams = new HashMap<>();            // stream key -> evidence
    private final Map<String, Notarize> notarizations = new HashMap<>();
    private final Map<Long, Order> orders = new HashMap<>();
    private final Map<String, FaceTicket> faceTickets = new HashMap<>();
    private final List<Goods> goods = Arrays.asList(
            new Goods(1, 50, "50印币", "50.00", "50.00"),
            new Goods(2, 100, "100印币", "90.00", "100.00"),
            new Goods(3, 500, "500印币", "400.00", "500.00"));
    private long nextId = 1000;
    private String releaseVersion = CURRENT_VERSION, releaseMessage = "当前已是最新版本";
    private boolean releaseForce;
    private volatile boolean skinAvailable = true;

    private final String skinText;      // skin.json, "{base}" filled in per request
    private final long skinVersion;
    private final JsonObject feeRules, skinCommon;
    private final JsonArray banks;

    private BackendServer(int port) throws IOException {
        JsonObject skinFile = JsonParser.parseString(resource("skin.json")).getAsJsonObject();
        skinVersion = skinFile.get("version").getAsLong();
        skinText = skinFile.get("skin").toString();
        feeRules = skinFile.getAsJsonObject("skin").getAsJsonObject("feeRules");
        skinCommon = skinFile.getAsJsonObject("skin").getAsJsonObject("skinCommonModel");
        banks = JsonParser.parseString(resource("banks.json")).getAsJsonArray();
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    // ---------------------------------------------------------------- public API and test hooks

    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); executor.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend replacement listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** Test hook: payment is billing, so only this marks an (open) order paid and adds its coins. */
    public boolean markOrderPaid(String orderNo) {
        synchronized (lock) {
            Order o = orders.get(Long.parseLong(orderNo.trim()));
            if (o == null || orderStatus(o) != 1) return false;
            o.paid = true;
            usersById.get(o.userId).coins += o.coins;
            return true;
        }
    }

    /** Test hook: lets the pay window of an open order run out, so the order reads closed. */
    public boolean expireOrder(String orderNo) {
        synchronized (lock) {
            Order o = orders.get(Long.parseLong(orderNo.trim()));
            if (o == null || orderStatus(o) != 1) return false;
            o.created -= ORDER_PAY_WINDOW_MS;
            return true;
        }
    }

    /** Test hook: the number of the last order the user of this phone placed, or null. */
    public String lastOrderNo(String phone) {
        synchronized (lock) {
            User u = usersByPhone.get(phone.trim());
            long last = 0;
            for (Order o : orders.values()) if (u != null && o.userId.equals(u.id) && o.id > last) last = o.id;
            return last == 0 ? null : String.valueOf(last);
        }
    }

    /** Test hook: the last code sent to a phone or e-mail address (or the amount digits remitted to a card). */
    public String lastCode(String phoneOrEmail) {
        synchronized (lock) { return lastSent.get(phoneOrEmail.trim().toLowerCase()); }
    }

    /** Test hook: the release GET v1/release offers (the app itself is 1.0.1). */
    public void setRelease(String version, boolean force, String message) {
        synchronized (lock) { releaseVersion = version; releaseForce = force; releaseMessage = message; }
    }

    /** Test hook: with false both skin endpoints fail (HTTP 503), so the splash cannot move on. */
    public void setSkinAvailable(boolean available) { skinAvailable = available; }

    // ---------------------------------------------------------------- routes

    private void routes() {
        on("POST", "v2/session", false, this::login);
        on("GET", "v2/huac/code/{phone}/{cType}", false, this::smsCode);
        on("POST", "v2/huac/code/verify", false, this::verifySmsCode);
        on("POST", "v2/code/email", false, this::emailCode);
        on("POST", "v2/user/register", false, this::register);
        on("POST", "v2/user/verify", false, (r, u) -> usersByPhone.containsKey(r.q("phone"))
                ? new Envelope(0, "该手机号已注册", true) : Boolean.FALSE);
        on("PUT", "v2/user/reset", false, this::resetPassword);
        on("GET", "v2/user/check", true, (r, u) -> { gate(u); return true; });
        on("GET", "v2/user", true, (r, u) -> profile(u, r.base));
        on("PUT", "v2/user/password", true, this::changePassword);
        on("PUT", "v2/user/username", true, this::changeUsername);
        on("POST", "v2/user/email", true, this::bindEmail);
        on("PUT", "v2/user/head", true, this::changeAvatar);
        on("GET", "v2/auth", true, this::authInfo);
        on("POST", "v2/auth/person", true, this::verifyPerson);
        on("GET", "v2/auth/orgInfo", true, this::orgInfo);
        on("POST", "v2/auth/orgInfo", true, this::submitOrg);
        on("PUT", "v2/auth/orgVerifyRandomAmount", true, this::verifyAmount);
        on("PUT", "v2/auth/orgReStartRandomPay", true, this::restartRemit);
        on("PUT", "v2/auth/orgReturnPrevious", true, this::orgReturnPrevious);
        on("GET", "v2/auth/org/bankInfo", true, this::searchBanks);
        on("GET", "face/{ticket}", false, this::faceCheck);
        on("POST", "v2/attachment", true, this::upload);
        on("POST", "v2/attachment/photo", true, this::uploadPhoto);
        on("GET", "files/{key}/{name}", false, this::download);
        on("POST", "v2/evidence/add", true, this::addEvidence);
        on("GET", "v2/evidence/list", true, this::listEvidence);
        on("GET", "v2/evidence/details", true, (r, u) -> evidenceDetail(owned(u, r.q("evidenceId"), true), r.base));
        on("POST", "v2/forensics/rtmp", true, this::startStream);
        on("GET", "v2/forensics/details", true, (r, u) -> forensicsDetail(owned(u, r.q("forensicsId"), false), r.base));
        on("POST", "rtmp/on_publish_done", false, this::streamDone);
        on("GET", "cert/{file}", false, this::certificate);
        on("POST", "v2/notarize", true, this::notarize);
        on("GET", "v2/notarize/url", true, this::qrLookup);
        on("POST", "v2/notarize/signature", true, (r, u) -> signerFile(r, u, "signaturePicture"));
        on("POST", "v2/notarize/brushFace", true, (r, u) -> signerFile(r, u, "brushFacePicture"));
        on("GET", "v2/goods/payList", true, this::goodsList);
        on("POST", "v2/order", true, this::createOrder);
        on("GET", "v2/order/orderInfo", true, this::orderInfo);
        on("GET", "v1/release", false, this::release);
        on("GET", "v1/release/pkg/{file}", false, (r, u) -> Raw.file("application/vnd.android.package-archive", packageBytes(r.param("file"))));
        on("GET", "v1/skin/version", false, (r, u) -> { skinUp(); return obj("version", skinVersion); });
        on("GET", "v1/skin", false, (r, u) -> { skinUp(); return JsonParser.parseString(skinText.replace("{base}", r.base)); });
        on("GET", "skin/img/{file}", false, (r, u) -> Raw.file("image/png", Http.PLACEHOLDER_PNG));
        on("GET", "site/document", false, (r, u) -> Raw.page(200, resource("document.html")));
    }

    private void on(String method, String path, boolean auth, Handler h) { routes.add(new Route(method, path, auth, h)); }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8", location = null;
        byte[] body;
        try {
            Req r = new Req(ex, baseUrl());
            Route route = match(r);
            if (route == null) throw new ApiError(4004, "接口不存在: " + r.method + " /" + r.path, 404);
            Object out;
            synchronized (lock) {
                User u = route.auth ? authUser(r.token) : null;
                out = route.h.handle(r, u);
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                status = raw.status; type = raw.contentType; body = raw.body; location = raw.location;
            } else {
                body = json(out instanceof Envelope ? (Envelope) out : new Envelope(0, "success", out));
            }
        } catch (ApiError e) {
            status = e.httpStatus;
            body = json(new Envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = json(new Envelope(5000, "服务器内部错误", null));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            if (location != null) ex.getResponseHeaders().set("Location", location);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        } finally {
            ex.close();
        }
    }

    private byte[] json(Envelope e) {
        return gson.toJson(obj("code", e.code, "message", e.message, "data", e.data)).getBytes(StandardCharsets.UTF_8);
    }

    private Route match(Req r) {
        String[] segs = r.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.segs.length != segs.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String s = route.segs[i];
                if (s.startsWith("{")) params.put(s.substring(1, s.length() - 1), Http.decode(segs[i]));
                else ok = s.equals(segs[i]);
            }
            if (ok) { r.params.putAll(params); return route; }
        }
        return null;
    }

    private User authUser(String token) {
        String id = token == null ? null : sessions.get(token);
        if (id == null) throw new ApiError(9011, "登录已失效，请重新登录");
        return usersById.get(id);
    }

    // ---------------------------------------------------------------- account

    private Object login(Req r, User none) {
        User u = usersByPhone.get(r.str("phone"));
        if (u == null || !u.passwordHash.equals(hash(u.salt + r.str("password")))) throw new ApiError(1006, "手机号或密码错误");
        return newSession(u);
    }

    private Object smsCode(Req r, User none) {
        String phone = r.param("phone");
        checkPhone(phone);
        int type = parseInt(r.param("cType"));
        if (type != 1 && type != 2) throw new ApiError(4000, "验证码类型错误");
        if (type == 2 && !usersByPhone.containsKey(phone)) throw new ApiError(1005, "该手机号未注册");
        sendCode(phone, type == 1 ? "注册" : "重置密码");
        return null;
    }

    private Object verifySmsCode(Req r, User none) {
        Code c = matchCode(r.str("phone"), r.str("code"));
        if (c.checked) throw new ApiError(1002, "验证码已使用，请重新获取");
        c.checked = true;
        return null;
    }

    private Object emailCode(Req r, User none) {
        String email = r.str("email");
        if (email == null || !email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) throw new ApiError(1009, "邮箱格式不正确");
        sendCode(email.toLowerCase(), "绑定邮箱");
        return null;
    }

    private Object register(Req r, User none) {
        String phone = r.str("phone"), password = r.str("password");
        checkPhone(phone);
        if (usersByPhone.containsKey(phone)) throw new ApiError(1004, "该手机号已注册");
        checkPassword(password);
        useCode(phone, r.str("code"));
        User u = new User();
        u.id = newId("U"); u.phone = phone; u.username = "用户" + phone.substring(7); u.created = System.currentTimeMillis();
        setPassword(u, password);
        usersByPhone.put(phone, u); usersById.put(u.id, u);
        return newSession(u);
    }

    private Object resetPassword(Req r, User none) {
        User u = usersByPhone.get(r.str("phone"));
        if (u == null) throw new ApiError(1005, "该手机号未注册");
        checkPassword(r.str("password"));
        useCode(u.phone, r.str("code"));
        setPassword(u, r.str("password"));
        return newSession(u);
    }

    private Object changePassword(Req r, User u) {
        if (!u.passwordHash.equals(hash(u.salt + r.str("oldPassword")))) throw new ApiError(1007, "原密码错误");
        checkPassword(r.str("newPassword"));
        setPassword(u, r.str("newPassword"));
        return null;
    }

    private Object changeUsername(Req r, User u) {
        String name = r.str("username") == null ? "" : r.str("username").trim();
        if (name.length() < 2 || name.length() > 12) throw new ApiError(1008, "用户名长度为2到12个字符");
        u.username = name;
        return profile(u, r.base);
    }

    private Object bindEmail(Req r, User u) {
        String email = r.str("email") == null ? "" : r.str("email").trim().toLowerCase();
        for (User other : usersById.values()) {
            if (other != u && email.equals(other.email)) throw new ApiError(1009, "该邮箱已被其他账号绑定");
        }
        useCode(email, r.str("code"));
        u.email = email;
        return profile(u, r.base);
    }

    private Object changeAvatar(Req r, User u) {
        Attachment a = attachmentOf(u, r.str("url"));
        if (a == null) throw new ApiError(4004, "头像文件不存在，请重新上传");
        u.headKey = a.key;
        return profile(u, r.base);
    }

    private Map<String, Object> profile(User u, String base) {
        Attachment head = u.headKey == null ? null : files.get(u.headKey);
        int evi = 0, forensics = 0;
        for (Evidence e : evidences.values()) {
            if (e.userId.equals(u.id)) { if (isKept(e.type)) evi++; else forensics++; }
        }
        return obj("authStatus", authStatus(u), "authType", u.authType, "createTime", format(u.created),
                "email", u.email, "eviCount", evi, "eviUsed", evi, "forCount", forensics, "forUsed", forensics,
                "head", head == null ? obj("hash", "", "name", "", "type", 0, "url", "") : fileResponse(head, base),
                "id", u.id, "name", u.name, "phone", u.phone, "username", u.username, "coinLast", u.coins);
    }

    private String newSession(User u) {
        String token = hex(16);
        sessions.put(token, u.id);
        return token;
    }

    /** A new password ends every session of the user. */
    private void setPassword(User u, String password) {
        u.salt = hex(8);
        u.passwordHash = hash(u.salt + password);
        sessions.values().removeIf(u.id::equals);
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("^1\\d{10}$")) throw new ApiError(1001, "手机号格式不正确");
    }

    /** 6 to 20 characters with at least two of: digit, letter, one of !@#$%^&* (the app's own rule). */
    private static void checkPassword(String p) {
        int kinds = 0;
        if (p != null && p.length() >= 6 && p.length() <= 20) {
            if (p.matches(".*\\d.*")) kinds++;
            if (p.matches(".*[a-zA-Z].*")) kinds++;
            if (p.matches(".*[!@#$%^&*].*")) kinds++;
        }
        if (kinds < 2) throw new ApiError(1003, "密码需为6-20位，且包含数字、字母、特殊字符中的至少两种");
    }

    private void sendCode(String key, String purpose) {
        Code c = new Code();
        // the app's code box has 4 digits for an SMS code, 6 for an e-mail code
        c.value = key.contains("@") ? String.format("%06d", random.nextInt(1000000)) : String.format("%04d", random.nextInt(10000));
        c.expires = System.currentTimeMillis() + CODE_TTL_MS;
        codes.put(key, c);
        lastSent.put(key, c.value);
        System.out.println("[sms/e-mail stand-in] " + purpose + " code for " + key + ": " + c.value);
    }

    private Code matchCode(String key, String value) {
        Code c = key == null ? null : codes.get(key.trim().toLowerCase());
        if (c == null || c.expires < System.currentTimeMillis()) throw new ApiError(1002, "验证码已失效，请重新获取");
        if (value == null || !c.value.equals(value.trim())) {
            if (++c.wrongTries >= CODE_TRIES) codes.remove(key.trim().toLowerCase());
            throw new ApiError(1002, "验证码错误");
        }
        return c;
    }

    /** A code is good for one check (v2/huac/code/verify) and then one use, after which it is gone. */
    private void useCode(String key, String value) {
        matchCode(key, value);
        codes.remove(key.trim().toLowerCase());
    }

    // ---------------------------------------------------------------- identity verification

    private Object authInfo(Req r, User u) {
        Map<String, Object> data = authData(u);
        if (u.org != null && u.org.status == -1) return new Envelope(13003, "对公打款金额验证失败，请返回上一步重新填写企业信息", data);
        return data;
    }

    private Map<String, Object> authData(User u) {
        Org o = u.org;
        return obj("type", u.authType,
                "personInfoVO", u.authType == 1 ? obj("idNum", u.personIdNum, "name", u.personName, "status", u.personStatus) : null,
                "authOrgVO", u.authType == 2 && o != null ? obj("agentIdCardNum", o.agentIdNum, "agentName", o.agentName,
                        "bankCardNo", str(o.info, "cardNo"), "bankSubbranchName", str(o.info, "subbranchName"),
                        "orgName", str(o.info, "orgName"), "status", o.status,
                        "transferAmountExpectedTime", o.remitTime == 0 ? null : o.remitTime,
                        "verifyAmountLastTime", (long) o.remitsLeft) : null);
    }

    private static int authStatus(User u) {
        return u.authType == 2 && u.org != null ? u.org.status : u.authType == 1 ? u.personStatus : 0;
    }

    /** What evidence and notarizing need: a verified identity and a balance that is not negative. */
    private static void gate(User u) {
        if (u.coins < 0) throw new ApiError(15002, "当前印币数为负，账户已被冻结");
        int s = authStatus(u);
        if (u.authType == 1 && s == 1 || u.authType == 2 && s == 3) return;
        if (u.authType == 1 && s == 2 || u.authType == 2 && s < 0) throw new ApiError(1020, "当前认证失败，请重新认证");
        if (u.authType == 2 && (s == 1 || s == 2)) throw new ApiError(1021, "您正处于实名认证中，请在实名认证完成后使用该功能");
        throw new ApiError(1010, "请先进行身份认证");
    }

    private Object verifyPerson(Req r, User u) {
        int type = parseInt(r.str("type"));
        String name = r.str("name"), idNum = r.str("idNumber"), callback = r.str("callbackUrl");
        if (type != 1 && type != 2) throw new ApiError(4000, "认证类型错误");
        if (u.authType == 1 && u.personStatus == 1 || u.org != null && u.org.status != 0 && u.org.status != -2) {
            throw new ApiError(1030, "账号已认证或正在认证，一个账号只能认证一种用户类型");
        }
        if (empty(name)) throw new ApiError(1040, "请输入姓名");
        if (!idNumberValid(idNum)) throw new ApiError(1040, "身份证号码不正确");
        if (empty(callback)) throw new ApiError(4000, "缺少回调地址");
        u.authType = type;
        u.personStatus = 0;
        u.org = type == 2 ? new Org() : null;
        if (type == 1) { u.personName = name.trim(); u.personIdNum = idNum.toUpperCase(); }
        else { u.org.agentName = name.trim(); u.org.agentIdNum = idNum.toUpperCase(); }
        FaceTicket t = new FaceTicket();
        t.userId = u.id; t.type = type; t.name = name.trim(); t.callbackUrl = callback;
        String ticket = hex(12);
        faceTickets.put(ticket, t);
        return obj("authUrl", r.base + "face/" + ticket);
    }

    /** The face check's stand-in page: one visit passes (or with ?result=fail fails) the check. */
    private Object faceCheck(Req r, User none) {
        FaceTicket t = faceTickets.remove(r.param("ticket"));
        if (t == null) return Raw.page(410, "<html><body>该认证链接已失效</body></html>");
        User u = usersById.get(t.userId);
        boolean pass = !"fail".equals(r.q("result"));
        if (t.type == 1 && u.authType == 1) u.personStatus = pass ? 1 : 2;
        else if (t.type == 2 && u.org != null) u.org.status = pass ? 1 : -2;
        if (pass) u.name = t.name;
        System.out.println("[face stand-in] " + t.name + " " + (pass ? "passed" : "failed"));
        return Raw.redirect(t.callbackUrl + (t.callbackUrl.contains("?") ? "&" : "?") + "code=" + (pass ? 0 : 1));
    }

    /** The org form as last submitted: its keys are the OrgInfoResponse fields. */
    private Object orgInfo(Req r, User u) { return u.org == null ? null : u.org.info; }

    private Object submitOrg(Req r, User u) {
        Org o = u.org;
        if (u.authType != 2 || o == null || o.status != 1) throw new ApiError(1030, "请先完成经办人身份认证");
        JsonObject b = r.json();
        for (String k : ORG_FIELDS) if (empty(str(b, k))) throw new ApiError(4000, "请填写完整的企业信息: " + k);
        if (!str(b, "cardNo").matches("\\d{8,30}")) throw new ApiError(4000, "企业开户行账号格式不正确");
        if (!str(b, "cnapsCode").matches("\\d+(\\.0+)?")) throw new ApiError(4000, "联行号格式不正确");
        o.info = new JsonObject();
        for (String k : ORG_FIELDS) o.info.addProperty(k, str(b, k).trim());
        o.info.addProperty("cnapsCode", new BigDecimal(str(b, "cnapsCode")).toBigInteger());
        o.info.addProperty("orgLegalNationality", str(b, "orgLegalNationality") == null ? 1 : parseInt(str(b, "orgLegalNationality")));
        o.remitsLeft = REMITS;
        remit(o);
        return null;
    }

    /** The stand-in remittance: a random amount of 0.01..0.99 "paid" into the company's account. */
    private void remit(Org o) {
        o.cents = 1 + random.nextInt(99); o.wrongTries = 0; o.remitsLeft--; o.remitTime = System.currentTimeMillis(); o.status = 2;
        String card = str(o.info, "cardNo");
        lastSent.put(card, String.format("%02d", o.cents));
        System.out.println("[remittance stand-in] paid 0." + String.format("%02d", o.cents) + " to account " + card);
    }

    private Object verifyAmount(Req r, User u) {
        Org o = u.org;
        if (o == null || o.status != 2 || o.cents == 0) throw new ApiError(13004, "当前没有待验证的打款，请重新打款");
        String amount = r.str("amount");
        long cents = amount == null ? -1 : new BigDecimal(amount).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        if (cents == o.cents) { o.status = 3; o.cents = 0; return null; }
        if (++o.wrongTries < AMOUNT_TRIES) throw new ApiError(13002, "金额错误，还可尝试" + (AMOUNT_TRIES - o.wrongTries) + "次");
        o.cents = 0;
        if (o.remitsLeft > 0) throw new ApiError(13002, "金额错误次数过多，请重新打款");
        o.status = -1;
        return new Envelope(13003, "对公打款金额验证失败", null);
    }

    private Object restartRemit(Req r, User u) {
        Org o = u.org;
        if (o == null || o.status != 2) throw new ApiError(1030, "当前不在打款验证阶段");
        if (o.remitsLeft <= 0) throw new ApiError(13004, "打款次数已用完");
        remit(o);
        return null;
    }

    private Object orgReturnPrevious(Req r, User u) {
        Org o = u.org;
        if (o == null || (o.status != 2 && o.status != -1)) throw new ApiError(1030, "当前不能返回上一步");
        o.status = 1; o.cents = 0; o.remitTime = 0;
        return null;
    }

    private Object searchBanks(Req r, User u) {
        String kw = r.q("keyword") == null ? "" : r.q("keyword").trim();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : banks) {
            JsonObject b = e.getAsJsonObject();
            if (!kw.isEmpty() && (str(b, "bank").contains(kw) || str(b, "subbranch").contains(kw))) list.add(b);
        }
        return obj("errCode", 0, "list", list, "msg", list.isEmpty() ? "未找到相关银行" : "ok");
    }

    static boolean idNumberValid(String s) {
        if (s == null || !s.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    // ---------------------------------------------------------------- attachments

    private Object upload(Req r, User u) {
        Part p = r.parts().get("files");
        if (p == null) for (Part any : r.parts().values()) if (any.filename != null) p = any;
        Attachment a = store(u, p, r.q("type") == null ? 0 : parseInt(r.q("type")));
        return fileResponse(a, r.base);
    }

    private Object uploadPhoto(Req r, User u) {
        Attachment a = store(u, r.parts().get("file"), -3);
        a.lat = r.partText("lat"); a.lng = r.partText("lng");
        String time = r.partText("photoTime");
        a.photoTime = time.matches("\\d+") ? Long.parseLong(time) : System.currentTimeMillis();
        return obj("attachmentId", a.id, "name", a.name, "url", r.base + a.path());
    }

    private Attachment store(User u, Part p, int type) {
        if (p == null || p.data.length == 0) throw new ApiError(4000, "上传的文件为空");
        Attachment a = new Attachment();
        a.id = ++nextId; a.key = hex(12); a.userId = u.id; a.type = type; a.data = p.data; a.hash = sha256(p.data);
        String name = p.filename == null || p.filename.trim().isEmpty() ? "file" : p.filename.trim();
        a.name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        String guessed = URLConnection.guessContentTypeFromName(a.name);
        a.contentType = guessed != null ? guessed : p.contentType.startsWith("multipart/") ? "application/octet-stream" : p.contentType;
        files.put(a.key, a); filesById.put(a.id, a);
        return a;
    }

    private Object download(Req r, User none) {
        Attachment a = files.get(r.param("key"));
        if (a == null) throw new ApiError(4004, "文件不存在", 404);
        return Raw.file(a.contentType, a.data);
    }

    private static Map<String, Object> fileResponse(Attachment a, String base) {
        return obj("hash", a.hash, "name", a.name, "type", a.type, "url", base + a.path());
    }

    private static final Pattern FILE_URL = Pattern.compile("files/([0-9a-f]+)/");

    /** The user's attachment a URL of this server points at, or null. */
    private Attachment attachmentOf(User u, String url) {
        Matcher m = FILE_URL.matcher(url == null ? "" : url);
        Attachment a = m.find() ? files.get(m.group(1)) : null;
        return a != null && a.userId.equals(u.id) ? a : null;
    }

    // ---------------------------------------------------------------- evidence and forensics

    private static boolean isKept(int type) { return type == 0 || type == 1; }

    private Object addEvidence(Req r, User u) {
        JsonObject b = r.json();
        gate(u);
        Evidence e = newEvidence(u, str(b, "name"), parseInt(str(b, "type")));
        if (e.type == 0) {
            Attachment a = attachmentOf(u, b.has("file") && b.get("file").isJsonObject() ? str(b.getAsJsonObject("file"), "url") : null);
            if (a == null) throw new ApiError(4000, "请先上传文件");
            long max = feeRules.getAsJsonObject("file").get("maxSize").getAsLong() * 1024 * 1024;
            if (a.data.length >= max) throw new ApiError(4000, "文件上传大小不超过" + max / 1024 / 1024 + "MB");
            e.fileKey = a.key;
            e.hash = a.hash;
        } else if (e.type == 2) {
            // a web capture as the website adds it: the page's address as content, its screenshot as file
            Attachment a = attachmentOf(u, b.has("file") && b.get("file").isJsonObject() ? str(b.getAsJsonObject("file"), "url") : null);
            if (a == null) throw new ApiError(4000, "请先上传网页截图");
            if (empty(str(b, "content"))) throw new ApiError(4000, "请输入网页地址");
            e.fileKey = a.key;
            e.content = str(b, "content");
            e.hash = a.hash;
        } else if (e.type == 1) {
            String content = str(b, "content");
            long max = feeRules.getAsJsonObject("content").get("maxSize").getAsLong();
            if (content == null || content.trim().isEmpty()) throw new ApiError(4000, "请输入存证内容");
            if (content.length() > max) throw new ApiError(4000, "内容不能超过" + max + "字");
            e.content = content;
            e.hash = sha256(content.getBytes(StandardCharsets.UTF_8));
        } else if (e.type == -3) {
            JsonArray ids = b.has("photoIdList") && b.get("photoIdList").isJsonArray() ? b.getAsJsonArray("photoIdList") : new JsonArray();
            int max = feeRules.getAsJsonObject("photo").get("maxSize").getAsInt();
            if (ids.size() == 0) throw new ApiError(4000, "请至少拍摄一张照片");
            if (ids.size() > max) throw new ApiError(4000, "照片不能超过" + max + "张");
            StringBuilder hashes = new StringBuilder();
            for (JsonElement id : ids) {
                Attachment a = filesById.get(id.getAsLong());
                if (a == null || !a.userId.equals(u.id) || a.type != -3) throw new ApiError(4004, "照片不存在: " + id);
                e.photoIds.add(a.id);
                hashes.append(a.hash);
            }
            e.hash = sha256(hashes.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            throw new ApiError(4000, "该类型的证据不能直接添加");
        }
        e.uuid = str(b, "uuid"); e.lat = str(b, "lat"); e.lng = str(b, "lng"); e.status = 2;
        evidences.put(e.id, e);
        return obj("id", e.id);
    }

    private Evidence newEvidence(User u, String name, int type) {
        if (name == null || name.trim().isEmpty() || name.trim().length() > 50) throw new ApiError(4000, "证据名称为1到50个字符");
        Evidence e = new Evidence();
        e.id = newId("E"); e.userId = u.id; e.name = name.trim(); e.type = type; e.time = System.currentTimeMillis();
        return e;
    }

    private Object listEvidence(Req r, User u) {
        int page = Math.max(1, r.q("page") == null ? 1 : parseInt(r.q("page")));
        int size = Math.min(100, Math.max(1, r.q("pageSize") == null ? 10 : parseInt(r.q("pageSize"))));
        int type = parseInt(r.q("type"));
        List<Evidence> mine = new ArrayList<>();
        for (Evidence e : evidences.values()) if (e.userId.equals(u.id) && e.type == type) mine.add(e);
        Collections.reverse(mine); // newest first
        List<Object> elements = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            Evidence e = mine.get(i);
            elements.add(obj("certUrl", certUrl(e, r.base), "id", e.id, "name", e.name, "notarizeStatus", e.notarizeId != null,
                    "origin", 1, "originName", "APP", "shareStatus", false, "shareTime", 0, "shareType", 0,
                    "shareUserIds", "", "shares", new ArrayList<>(), "time", e.time, "type", e.type, "status", e.status));
        }
        return obj("elements", elements, "total", mine.size());
    }

    private Evidence owned(User u, String id, boolean kept) {
        Evidence e = id == null ? null : evidences.get(id);
        if (e == null || !e.userId.equals(u.id) || isKept(e.type) != kept) throw new ApiError(4004, "证据不存在");
        return e;
    }

    private Map<String, Object> evidenceDetail(Evidence e, String base) {
        Map<String, Object> m = notarizeFields(e, base);
        m.putAll(obj("belongsTo", null, "content", e.content, "eviTime", e.time, "evidenceHash", e.hash, "evidenceId", e.id,
                "evidenceName", e.name, "origin", 1, "originName", "APP", "shares", new ArrayList<>(), "time", e.time,
                "txHash", "", "type", e.type, "url", e.fileKey == null ? null : base + files.get(e.fileKey).path(),
                "certUrl", certUrl(e, base)));
        return m;
    }

    private Map<String, Object> forensicsDetail(Evidence e, String base) {
        List<Object> photos = null;
        String url = "", size = "";
        if (e.type == -3) {
            photos = new ArrayList<>();
            long bytes = 0;
            for (Long id : e.photoIds) {
                Attachment a = filesById.get(id);
                bytes += a.data.length;
                photos.add(obj("photoGps", empty(a.lat) || empty(a.lng) ? "" : a.lat + "," + a.lng,
                        "photoTime", a.photoTime, "photoUrl", base + a.path()));
                if (url.isEmpty()) url = base + a.path();
            }
            size = sizeText(bytes);
        } else if (e.recordingKey != null || e.fileKey != null) {
            Attachment a = files.get(e.recordingKey != null ? e.recordingKey : e.fileKey);
            url = base + a.path();
            size = sizeText(a.data.length);
        }
        Map<String, Object> m = notarizeFields(e, base);
        m.putAll(obj("address", e.type == 2 ? e.content : "", "belongsTo", null, "blockTime", null, "evidenceHash", e.hash, "forTime", e.time,
                "id", e.id, "name", e.name, "origin", 1, "originName", "APP", "status", e.status, "txHash", null,
                "type", e.type, "url", url, "smallUrl", e.type == -3 || e.type == 2 ? url : "", "size", size,
                "gps", empty(e.lat) || empty(e.lng) ? "" : e.lat + "," + e.lng, "uuid", e.uuid,
                "certUrl", e.status == 2 ? certUrl(e, base) : "", "photoInfoVOList", photos));
        return m;
    }

    private Map<String, Object> notarizeFields(Evidence e, String base) {
        Notarize n = e.notarizeId == null ? null : notarizations.get(e.notarizeId);
        return obj("notarizeStatus", n != null, "notarizeNum", n == null ? null : n.number,
                "notarizeTime", n == null ? null : n.time, "saveTime", format(e.time), "notarizeFee", null,
                "notarizeName", n == null ? null : str(skinCommon, "notarizeName"),
                "notarizeLogo", n == null ? null : str(skinCommon, "notarizeLogoPic").replace("{base}", base));
    }

    private static String certUrl(Evidence e, String base) {
        return e.status == 2 ? base + "cert/" + e.id + ".svg" : null;
    }

    /** The confirmation letter of a kept evidence, drawn as a small SVG. */
    private Object certificate(Req r, User none) {
        String id = r.param("file").replaceAll("\\.svg$", "");
        Evidence e = evidences.get(id);
        if (e == null || e.status != 2) throw new ApiError(4004, "确认函不存在", 404);
        String[] lines = {"证据名称：" + e.name, "证据编号：" + e.id, "保存时间：" + format(e.time), "数据摘要(SHA-256)：",
                e.hash == null ? "" : e.hash};
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"720\" height=\"300\">"
                + "<rect width=\"720\" height=\"300\" fill=\"#fff\" stroke=\"#333\"/>"
                + "<text x=\"360\" y=\"50\" font-size=\"28\" text-anchor=\"middle\">确认函</text>");
        for (int i = 0; i < lines.length; i++) {
            svg.append("<text x=\"30\" y=\"").append(100 + 36 * i).append("\" font-size=\"18\">")
                    .append(lines[i].replace("&", "&amp;").replace("<", "&lt;")).append("</text>");
        }
        return Raw.file("image/svg+xml", svg.append("</svg>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object startStream(Req r, User u) {
        JsonObject b = r.json();
        gate(u);
        Evidence e = newEvidence(u, str(b, "name"), parseInt(str(b, "type")));
        if (e.type != -1 && e.type != -2 && e.type != -4) throw new ApiError(4000, "该类型不能推流取证");
        e.lat = str(b, "lat"); e.lng = str(b, "lng"); e.uuid = str(b, "uuid");
        if (empty(e.lat) || empty(e.lng) || empty(e.uuid)) throw new ApiError(4000, "定位或设备标识缺失");
        e.status = 1; e.streamKey = hex(10);
        evidences.put(e.id, e); streams.put(e.streamKey, e);
        String host = r.base.replaceAll("^http://", "").replaceAll("(:\\d+)?/$", "");
        return "rtmp://" + host + ":1935/live/" + e.streamKey;
    }

    /** The ingest's publish-done callback: the body is the recording; none means nothing was received. */
    private Object streamDone(Req r, User none) {
        Evidence e = streams.remove(r.q("name") == null ? "" : r.q("name"));
        if (e == null) throw new ApiError(4004, "推流不存在");
        if (r.body.length == 0) { e.status = 3; return null; }
        User u = usersById.get(e.userId);
        String ext = e.type == -1 ? ".m4a" : ".mp4";
        Attachment a = store(u, new Part("recording", "recording" + ext, ext.equals(".m4a") ? "audio/mp4" : "video/mp4", r.body), e.type);
        e.recordingKey = a.key; e.hash = a.hash; e.status = 2;
        return null;
    }

    // ---------------------------------------------------------------- notarize

    private Object notarize(Req r, User u) {
        JsonObject b = r.json();
        String id = str(b, "id");
        int type = parseInt(str(b, "type"));
        if (type != 1 && type != 2) throw new ApiError(4000, "公证类型错误");
        Evidence e = owned(u, id, type == 1);
        gate(u);
        if (e.status != 2) throw new ApiError(4000, "取证未完成，不能申请公证");
        if (e.notarizeId != null) throw new ApiError(16002, "该证据已申请公证");
        if (u.coins < NOTARIZE_COINS) throw new ApiError(3003, "印币不足，请充值后再试");
        u.coins -= NOTARIZE_COINS;
        Notarize n = new Notarize();
        n.id = newId("N"); n.evidenceId = e.id; n.userId = u.id; n.time = System.currentTimeMillis();
        n.number = "GZ" + new SimpleDateFormat("yyyyMMdd").format(new Date(n.time)) + n.id.substring(1);
        notarizations.put(n.id, n);
        e.notarizeId = n.id;
        System.out.println("[notary stand-in] notarization " + n.id + " requested for evidence " + e.id);
        return obj("id", n.id, "evidenceId", e.id, "coinLast", u.coins,
                "qrText", r.base + "notary/sign?id=" + n.id + "&sourceFrom=notary");
    }

    private Object qrLookup(Req r, User u) {
        Notarize n = empty(r.q("sourceFrom")) || r.q("id") == null ? null : notarizations.get(r.q("id"));
        if (n == null) throw new ApiError(16001, "二维码无效或已过期");
        if (n.signatureKey != null && n.faceKey != null) throw new ApiError(16003, "该公证已完成签名");
        return obj("id", n.id);
    }

    private Object signerFile(Req r, User u, String field) {
        JsonObject b = r.json();
        Notarize n = notarizations.get(str(b, "id"));
        if (n == null) throw new ApiError(16001, "公证不存在");
        JsonObject pic = b.has(field) && b.get(field).isJsonObject() ? b.getAsJsonObject(field) : null;
        Attachment a = attachmentOf(u, pic == null ? null : str(pic, "url"));
        if (a == null) throw new ApiError(4000, "请先上传图片");
        if (field.equals("signaturePicture")) n.signatureKey = a.key; else n.faceKey = a.key;
        n.signerId = u.id;
        return null;
    }

    // ---------------------------------------------------------------- goods and orders

    private Object goodsList(Req r, User u) {
        List<Object> list = new ArrayList<>();
        for (Goods g : goods) {
            list.add(obj("activityPrice", g.price, "getNum", g.coins, "goodsId", g.id, "goodsTypeName", g.name, "originalPrice", g.originalPrice));
        }
        return list;
    }

    private Object createOrder(Req r, User u) {
        long goodsId = parseInt(r.str("goodsId"));
        int method = parseInt(r.str("payMethod"));
        Goods g = null;
        for (Goods each : goods) if (each.id == goodsId) g = each;
        if (g == null) throw new ApiError(4004, "商品不存在");
        if (method != 1 && method != 2) throw new ApiError(4000, "支付方式错误");
        Order o = new Order();
        o.id = ++nextId; o.userId = u.id; o.goodsId = g.id; o.coins = g.coins; o.amount = g.price; o.payMethod = method;
        o.created = System.currentTimeMillis();
        orders.put(o.id, o);
        // No payment provider: these are the fields the app hands to its pay SDKs, signed by nobody.
        return obj("id", o.id, "nonceStr", hex(8), "orderInfo", "out_trade_no=" + o.id + "&total_amount=" + o.amount,
                "packageValue", "Sign=WXPay", "partnerId", "", "prepayId", "", "sign", "", "timeStamp", String.valueOf(o.created / 1000));
    }

    private Object orderInfo(Req r, User u) {
        Order o = r.q("id") == null ? null : orders.get((long) parseInt(r.q("id")));
        if (o == null || !o.userId.equals(u.id)) throw new ApiError(4004, "订单不存在");
        int status = orderStatus(o);
        long left = Math.max(0, (o.created + ORDER_PAY_WINDOW_MS - System.currentTimeMillis()) / 1000);
        return obj("id", o.id, "payLastSeconds", status == 1 ? left : 0, "status", status, "totalAmount", o.amount,
                "statusNote", status == 2 ? "支付成功" : status == 1 ? "待支付" : "订单超时未支付，已关闭");
    }

    /** 2 paid, 1 unpaid, -1 closed once its pay window is over. */
    private static int orderStatus(Order o) {
        return o.paid ? 2 : System.currentTimeMillis() > o.created + ORDER_PAY_WINDOW_MS ? -1 : 1;
    }

    // ---------------------------------------------------------------- release and skin

    private Object release(Req r, User none) {
        String platform = r.q("platform") == null ? "android" : r.q("platform");
        if (!platform.equals("android")) throw new ApiError(4004, "没有该平台的版本");
        String pkg = "filoink-" + releaseVersion + ".apk";
        return obj("isForce", releaseForce, "pkgName", pkg, "pkgUrl", r.base + "v1/release/pkg/" + pkg,
                "platform", platform, "releaseMessage", releaseMessage, "version", releaseVersion);
    }

    /** The bytes served as a release package: a stand-in, not an installable APK. */
    static byte[] packageBytes(String name) {
        byte[] head = ("FILOINK STAND-IN PACKAGE " + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[64 * 1024];
        for (int i = 0; i < out.length; i++) out[i] = i < head.length ? head[i] : (byte) (i * 31);
        return out;
    }

    private void skinUp() {
        if (!skinAvailable) throw new ApiError(5003, "皮肤服务暂不可用", 503);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String resource(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return new String(Http.readAll(Objects.requireNonNull(in, "missing backend/" + name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parseInt(String s) {
        try { return new BigDecimal(s.trim()).intValueExact(); } catch (RuntimeException e) { throw new ApiError(4000, "参数错误: " + s); }
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private String newId(String prefix) { return prefix + (++nextId); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    static String sha256(byte[] data) {
        try { return toHex(MessageDigest.getInstance("SHA-256").digest(data)); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String hash(String s) { return sha256(s.getBytes(StandardCharsets.UTF_8)); }

    private static String format(long time) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)); }

    private static String sizeText(long bytes) {
        return bytes < 1024 ? bytes + "B" : bytes < 1024 * 1024 ? String.format("%.1fKB", bytes / 1024.0) : String.format("%.1fMB", bytes / 1048576.0);
    }

    static String urlPart(String s) {
        try { return URLEncoder.encode(s, "UTF-8").replace("+", "%20"); } catch (Exception e) { return s; }
    }
}
