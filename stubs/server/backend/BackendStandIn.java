// Stands in for the app's HTTP backend (the server behind http/HttpService): a small working
// replacement on this machine (the loopback host named by the system property rxh.backend, default 127.0.0.1) ports 8080 (BASE_URL) and 8085 (BASE_FIND_URL), state kept in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

import backend.Model.Msg;
import backend.Model.Plan;
import backend.Model.User;

/**
 * Every HttpService call is answered from in-memory maps held by one instance. handle and the test
 * hooks both lock that instance, so a request sees a hook's change either whole or not at all.
 */
public final class BackendStandIn {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static BackendStandIn instance;
    private static boolean log;

    // ---------------------------------------------------------------- state (cleared by reset)
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Model.Card> cards = new LinkedHashMap<>();
    final List<Plan> plans = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    /** "mobile|type" → code for the account flows; channel codes by "cardId:channelId". */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> channelCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Map<String, String>> idCards = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Path → the message its next request fails with (once), set by failNext. */
    final Map<String, String> failures = new HashMap<>();
    Integer newestCode;
    String newestName, newestText;
    boolean newestForce;
    /** While set, every request fails with HTTP 503 and no body, as a server that is out of order. */
    boolean down;
    String cashNextStep;
    /** What the next addCreditCard or aisleBindCard answers (once), set by setCardNextStep. */
    Map<String, Object> cardNextStep;
    /**
     * now() adds this to the real time. advanceClock therefore moves every timestamp, the
     * "yesterday" of myProfit and the minute that plan rows are judged against.
     */
    long clockOffset;
    /**
     * One counter serves messageIds, settlement card ids, upload names and VIP order numbers, so
     * these never share a value until reset sets it back to 0.
     */
    int seq;
    final Random rnd = new Random();

    /** Every HttpService path (without its leading "/") and what answers it. */
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();

    private BackendStandIn() {
        routes.put("user/login", this::login);
        routes.put("user/register", this::register);
        routes.put("notice/sms/authcode", this::smsCode);
        routes.put("user/forgetPassword", this::forgetPassword);
        routes.put("version/getVersion", this::version);
        routes.put("weChatMiniProgram/login", this::thirdPartyLogin);
        // Only the token is cleared. Any later call with it answers 1003, because no user's token
        // equals it any more.
        routes.put("user/loginOut", r -> r.u.token = null);
        routes.put("user/updateLoginPassword", this::updateLoginPassword);
        routes.put("user/updatePayPassword", this::updatePayPassword);
        routes.put("user/vipList", r -> vipList(r.u));
        // Only powerCode 1 is ever granted, and only from grade 1 up. For example, powerCode 1 at
        // grade 0 gives power 0, and powerCode 2 always gives 0.
        routes.put("user/userPower", r -> Collections.singletonList(map("code", r.i("powerCode"),
                "power", r.i("powerCode") == 1 && r.u.vipLevel >= 1 ? 1 : 0)));
        routes.put("user/openVip", this::openVip);
        routes.put("user/realAuth", this::realAuth);
        routes.put("user/getIdDetail", r -> idDetail(r.u));
        routes.put("ocr/idcard", this::ocr);
        routes.put("upload/image", r -> store(r, r.s("base64Img")));
        routes.put("bankcard/queryDebitCardList", r -> r.u.debit == null ? new ArrayList<>()
                : Collections.singletonList(new LinkedHashMap<>(r.u.debit)));
        routes.put("bankcard/editDebitCard", this::editDebitCard);
        routes.put("bankcard/addDebitCard", this::addDebitCard);
        routes.put("sys/getAddress", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Catalog.CITIES.length; i++) {
                list.add(map("id", i + 1, "name", Catalog.CITIES[i]));
            }
            return list;
        });
        routes.put("bank/list", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Catalog.BANKS.length; i++) {
                list.add(map("bankId", 10000 + i, "bankName", Catalog.BANKS[i]));
            }
            return list;
        });
        routes.put("user/getShareTemplate", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 1; i <= Catalog.TEMPLATE_COLORS.length; i++) {
                list.add(map("id", i, "imgUrl", r.base + "img/template" + i + ".png"));
            }
            return map("url", shareUrl(r, r.u), "list", list);
        });
        routes.put("user/createTemplate", this::poster);
        routes.put("user/applicationAgent", this::applicationAgent);
        routes.put("user/myTeam", r -> myTeam(r.u));
        routes.put("user/myProfit", r -> myProfit(r.u));
        routes.put("user/myProfitDetails", r -> {
            List<Map<String, Object>> list = new ArrayList<>(r.u.profits);
            Collections.reverse(list);
            return list;
        });
        routes.put("user/withdraw", this::withdraw);
        routes.put("userMessage/list", r -> {
            List<Msg> mine = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).userId == r.u.userId) {
                    mine.add(messages.get(i));
                }
            }
            return map("data", Catalog.page(mine, r.s("currentPage")));
        });
        routes.put("userMessage/receipt", r -> {
            for (Msg m : messages) {
                if (m.userId == r.u.userId && String.valueOf(m.messageId).equals(r.s("messageId").trim())) {
                    m.isRead = 0;
                    return null;
                }
            }
            throw fail("消息不存在");
        });
        routes.put("user/feedBack", r -> {
            failIf(r.s("content").trim().isEmpty(), "请填写反馈内容");
            r.u.feedbacks.add(map("content", r.s("content"), "pic", r.s("pic"), "contact", r.s("contact"),
                    "createTime", fmt("yyyy-MM-dd HH:mm:ss")));
            return null;
        });
        routes.put("banner/list", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                list.add(map("imgUrl", r.base + "img/banner" + i + ".png", "bannerUrl", r.base + "activity/index?id=" + i));
            }
            return list;
        });
        routes.put("content/getContentList", r -> Catalog.page(Catalog.contents(r.base), r.s("currentPage")));
        routes.put("apply/getApplyList", r -> Catalog.page(Catalog.applyCards(r.base), r.s("currentPage")));
        routes.put("activityRed/getRedReceiveStatus", r -> map("redReceiveStatus", r.u.redPacket != null ? "0" : "1"));
        routes.put("activityRed/receive", r -> {
            failIf(r.u.redPacket == null, "暂无可领取的红包");
            double amount = r.u.redPacket;
            r.u.redPacket = null;
            income(r.u, amount);
            return Catalog.money(amount);
        });
        Repay.addRoutes(this, routes);
    }

    // ---------------------------------------------------------------- lifecycle

    /** The JVM-wide slot naming the handler that answers: a second class loader (e.g. another Robolectric
     * sandbox) takes the running servers over instead of binding the ports again. */
    private static final String SLOT = "backend.standin.handler";

    /** Starts the stand-in once per JVM (daemon threads) and returns it. */
    public static synchronized BackendStandIn start() {
        if (instance != null) {
            return instance;
        }
        BackendStandIn b = new BackendStandIn();
        synchronized (System.getProperties()) {
            // A second class loader finds the slot taken and only swaps its handler in. The
            // servers read the slot on every request, so the newest handler's state answers from
            // then on.
            boolean running = System.getProperties().get(SLOT) != null;
            System.getProperties().put(SLOT, (HttpHandler) b::handle);
            if (!running) {
                listen();
            }
        }
        return instance = b;
    }

    /** The loopback address the app is pointed at (HttpApi reads the same property). */
    static final String HOST = System.getProperty("rxh.backend", "127.0.0.1");

    private static void listen() {
        List<HttpServer> servers = new ArrayList<>();
        try {
            for (int port : new int[]{8080, 8085}) {
                HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 64);
                server.createContext("/", ex -> ((HttpHandler) System.getProperties().get(SLOT)).handle(ex));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                servers.add(server);
            }
            // The servers' dispatcher threads take the daemon flag of the thread that starts them.
            Thread starter = new Thread(() -> servers.forEach(HttpServer::start));
            starter.setDaemon(true);
            starter.start();
            // The join waits until both servers have started, so start() returns only once
            // requests can be taken.
            starter.join();
        } catch (IOException | InterruptedException e) {
            // A failure stops the servers already created and empties the slot, so a later start()
            // tries to bind again.
            servers.forEach(s -> s.stop(0));
            System.getProperties().remove(SLOT);
            throw new IllegalStateException("backend stand-in cannot listen on " + HOST
                    + ":8080/8085; if another run holds them, point this one at another loopback host: mvn test -Dbackend=127.0.0.N", e);
        }
    }

    /** Clears all state (users, cards, plans, codes, hooks, clock). */
    public static void reset() {
        with(b -> {
            for (Map<?, ?> m : Arrays.asList(b.users, b.cards, b.smsCodes, b.channelCodes, b.lastSms, b.idCards, b.files, b.failures)) {
                m.clear();
            }
            b.plans.clear();
            b.messages.clear();
            b.newestCode = null;
            b.newestName = b.newestText = b.cashNextStep = null;
            b.cardNextStep = null;
            b.newestForce = false;
            b.down = false;
            b.clockOffset = 0;
            return b.seq = 0;
        });
    }

    public static void main(String[] args) throws InterruptedException {
        log = true;
        start();
        System.out.println("backend stand-in listening on " + HOST + ":8080 and " + HOST + ":8085");
        // This waits forever, so the daemon server threads keep the JVM alive.
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- test hooks

    private static <T> T with(Function<BackendStandIn, T> f) {
        BackendStandIn b = start();
        synchronized (b) {
            return f.apply(b);
        }
    }

    /** The last SMS code sent to this mobile (account flows and channel checks alike), or null. */
    public static String lastSmsCode(String mobile) {
        return with(b -> b.lastSms.get(mobile));
    }

    /** What ocr/idcard reads from the next picture of this side ("1" front: name, sex, nationality, birth,
     * address, num; "2" back: issue, startDate, endDate). */
    public static void setIdCard(String side, Map<String, String> fields) {
        with(b -> b.idCards.put(side, new LinkedHashMap<>(fields)));
    }

    /** Sets a user's member grade (0..3): the only way a purchase is confirmed here. */
    public static void setVipLevel(String mobile, int level) {
        with(b -> b.need(mobile).vipLevel = level);
    }

    /** Credits earnings to a user (balance, income record, bill row of type 3). */
    public static void addProfit(String mobile, double amount) {
        with(b -> b.income(b.need(mobile), amount));
    }

    /** Adds an unread message for the user and returns its messageId. */
    public static int addMessage(String mobile, String title, String content, String url) {
        return with(b -> {
            Msg m = new Msg();
            m.messageId = ++b.seq;
            m.userId = b.need(mobile).userId;
            m.title = title;
            m.content = content;
            m.url = url;
            m.pushTime = b.fmt("yyyy-MM-dd HH:mm:ss");
            b.messages.add(m);
            return m.messageId;
        });
    }

    /** The newest app version version/getVersion knows of. */
    public static void setNewestVersion(int code, String name, String text, boolean force) {
        with(b -> {
            b.newestName = name;
            b.newestText = text;
            b.newestForce = force;
            return b.newestCode = code;
        });
    }

    /** Makes a red packet of this amount wait for the user (redReceiveStatus "0" until received). */
    public static void setRedPacket(String mobile, double amount) {
        with(b -> b.need(mobile).redPacket = amount);
    }

    /** The next cashPlan/createPlan answers error 10001 with this message (once); null clears it. */
    public static void setCashNextStep(String message) {
        with(b -> b.cashNextStep = message);
    }

    /** The next bankcard/addCreditCard (after storing the card) or bindCard/aisleBindCard answers a
     * CreditCardUrlBean of this type: "pageUrl" (value: the html to show) or "url" (value: the address). */
    public static void setCardNextStep(String type, String value) {
        with(b -> b.cardNextStep = map("type", type, "url".equals(type) ? "url" : "pageUrl", value));
    }

    Object takeCardNextStep() {
        Object next = cardNextStep;
        cardNextStep = null;
        return next;
    }

    /** Puts the server out of order (every request answers HTTP 503) or back in order. */
    public static void setDown(boolean down) {
        with(b -> b.down = down);
    }

    /** The next request to this path (e.g. "content/getContentList") fails with this message (error 1, once), as
     * when the backend cannot serve it. */
    public static void failNext(String path, String message) {
        with(b -> b.failures.put(path, message));
    }

    /** Moves the stand-in's clock on, so that plan rows whose time has come are executed. */
    public static void advanceClock(long millis) {
        with(b -> b.clockOffset += millis);
    }

    /** A snapshot of the stored user (null if unknown), with cards, plans, orders and records. */
    public static Map<String, Object> user(String mobile) {
        return with(b -> {
            User u = b.byMobile(mobile);
            if (u == null) {
                return null;
            }
            Map<String, Object> m = new LinkedHashMap<>(u.loginBean());
            m.put("password", u.password);
            m.put("payPassword", u.payPassword);
            m.put("inviteCode", u.inviteCode());
            m.put("regCode", u.regCode);
            m.put("thirdId", u.thirdId);
            m.put("vipLevel", u.vipLevel);
            m.put("realInfo", u.real);
            m.put("debitCard", u.debit);
            m.put("yue", Catalog.money(u.yue));
            m.put("profits", new ArrayList<>(u.profits));
            m.put("cashOrders", new ArrayList<>(u.cashOrders));
            m.put("feedbacks", new ArrayList<>(u.feedbacks));
            m.put("vipOrders", new ArrayList<>(u.vipOrders));
            m.put("agentApplication", u.agent);
            m.put("redPacket", u.redPacket);
            m.put("cards", Repay.cardList(b, u));
            List<Object> ps = new ArrayList<>();
            for (Plan p : b.plans) {
                if (p.userId == u.userId) {
                    Map<String, Object> pm = p.json(b.nowMinute());
                    pm.put("channelId", p.channelId);
                    pm.put("rows", p.rowsJson(b.nowMinute()));
                    ps.add(pm);
                }
            }
            m.put("plans", ps);
            m.put("draft", u.draft == null ? null : u.draft.json(b.nowMinute()));
            return m;
        });
    }

    // ---------------------------------------------------------------- HTTP

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            // Fail has no cause, no suppression and no stack trace. It only carries a code and a
            // message back to handle.
            super(message, null, false, false);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(1, message);
    }

    static void failIf(boolean refused, String message) {
        if (refused) {
            throw fail(message);
        }
    }

    /** One request: its normalised path, form fields, the base URL it came to and the token's user. */
    static final class Req {
        final String path, base;
        final Map<String, String> f;
        User u;
        String msg = "操作成功";

        Req(String path, String base, Map<String, String> f) {
            this.path = path;
            this.base = base;
            this.f = f;
        }

        String s(String k) {
            String v = f.get(k);
            return v == null ? "" : v;
        }

        /**
         * The cast truncates toward zero, so "2.9" gives 2. An empty or non-numeric field fails
         * through d().
         */
        int i(String k) {
            return (int) d(k);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                throw fail("参数" + k + "格式不正确");
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (down) {
                // A length of -1 sends no body and no JSON envelope, so the client sees a plain
                // HTTP failure.
                ex.sendResponseHeaders(503, -1);
                return;
            }
            String raw = ex.getRequestURI().toString().split("\\?", 2)[0];
            // For example, "//user//login/" becomes "user/login", the form that routes, OPEN and
            // failures are keyed by.
            String path = URLDecoder.decode(raw, "UTF-8").replaceAll("/+", "/").replaceAll("^/|/$", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : HOST + ":" + ex.getLocalAddress().getPort()) + "/";
            Map<String, String> f = form(ex.getRequestURI().getRawQuery());
            if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                serveGet(ex, path, f);
                return;
            }
            // Body fields are added after the query fields, so a name found in both takes the
            // body's value.
            f.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            String token = ex.getRequestHeaders().getFirst("token");
            // The token header wins. The form field is used only when the header is missing or
            // empty.
            if (token == null || token.isEmpty()) {
                token = f.get("token");
            }
            Req r = new Req(path, base, f);
            Map<String, Object> env;
            synchronized (this) {
                try {
                    Object result = call(r, token);
                    env = map("code", 0, "message", r.msg, "result", result);
                } catch (Fail e) {
                    env = map("code", e.code, "message", e.getMessage());
                } catch (RuntimeException e) {
                    // Any other runtime error still answers HTTP 200, with code 1 and the
                    // exception's text.
                    env = map("code", 1, "message", "请求参数有误：" + e);
                }
            }
            if (log) {
                System.out.println("POST /" + path + " -> " + env.get("code") + " " + env.get("message"));
            }
            send(ex, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked body.
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String s) throws UnsupportedEncodingException {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                // With eq > 0, pairs with no '=' or with an empty name are dropped. A repeated
                // name keeps its last value.
                if (eq > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return m;
    }

    /** Uploaded files, generated pictures (img/NAME.png) and a plain page for every other address. */
    private void serveGet(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        byte[] file;
        synchronized (this) {
            // Only names that store() created are found. For example, "files/upload3.png" looks up
            // "upload3.png".
            file = path.startsWith("files/") ? files.get(path.substring(6)) : null;
        }
        if (file != null) {
            send(ex, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            String name = path.substring(4, path.length() - 4);
            // Pictures that were never uploaded are drawn on request. The colour comes from the
            // name's hash, so the same name always gets the same picture.
            send(ex, "image/png", Catalog.png(600, 300, Catalog.TEMPLATE_COLORS[Math.abs(name.hashCode()) % 3], name));
        } else {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>/"
                    + path + "</h3><p>" + q.toString().replace("<", "&lt;") + "</p></body></html>";
            send(ex, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- dispatch

    /** The calls that need no token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("user/login", "user/register",
            "notice/sms/authcode", "user/forgetPassword", "version/getVersion", "weChatMiniProgram/login"));

    private Object call(Req r, String token) {
        // OPEN paths run with no user even when a token is sent. Any other path without a known
        // token fails with 1003 before its route is looked up.
        r.u = OPEN.contains(r.path) || token == null || token.isEmpty() ? null : find(v -> token.equals(v.token));
        if (r.u == null && !OPEN.contains(r.path)) {
            throw new Fail(1003, "登录已失效，请重新登录");
        }
        Function<Req, Object> route = routes.get(r.path);
        failIf(route == null, "接口不存在：/" + r.path);
        // Because remove() takes the entry, a failNext message answers only once, and only after
        // the token check passes. A 1003 therefore leaves it waiting.
        String failure = failures.remove(r.path);
        failIf(failure != null, failure);
        return route.apply(r);
    }

    // ---------------------------------------------------------------- accounts

    private Object login(Req r) {
        User u = byMobile(r.s("mobile"));
        failIf(u == null, "该手机号未注册");
        failIf(!u.password.equals(Catalog.decrypt(r.s("password"))), "密码错误");
        return signIn(u);
    }

    private Object register(Req r) {
        String mobile = r.s("mobile");
        failIf(!mobile.matches("1\\d{10}"), "手机号格式不正确");
        failIf(byMobile(mobile) != null, "该手机号已注册");
        String password = Catalog.decrypt(r.s("password"));
        failIf(password.isEmpty(), "请输入密码");
        String regCode = r.s("regCode").trim();
        failIf(!regCode.isEmpty() && inviter(regCode) == null, "邀请码不存在");
        String thirdId = thirdId(r.s("openid"));
        failIf(!thirdId.isEmpty() && find(v -> thirdId.equals(v.thirdId)) != null, "该第三方账号已绑定其他手机号");
        useCode(mobile, r.s("authcode"));
        User u = new User();
        // Ids follow registration order: the first user is 10001. Users are removed only by reset,
        // which starts the numbering over.
        u.userId = 10000 + users.size() + 1;
        u.mobile = mobile;
        u.password = password;
        u.regCode = regCode;
        u.thirdId = thirdId.isEmpty() ? null : thirdId;
        u.createTime = fmt("yyyy-MM-dd HH:mm:ss");
        users.put(u.userId, u);
        return signIn(u);
    }

    /** Issues a new token (ending the user's earlier one) and answers the LoginBean. */
    private static Object signIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.loginBean();
    }

    private Object thirdPartyLogin(Req r) {
        String id = thirdId(r.s("code"));
        failIf(id.isEmpty(), "授权信息无效");
        User u = find(v -> id.equals(v.thirdId));
        if (u == null) {
            throw new Fail(1700, "请先绑定手机号");
        }
        return signIn(u);
    }

    private Object smsCode(Req r) {
        String mobile = r.s("mobile");
        failIf(!mobile.matches("1\\d{10}"), "手机号格式不正确");
        smsCodes.put(mobile + "|" + r.s("type"), sendSms(mobile));
        return null;
    }

    String sendSms(String mobile) {
        // %06d keeps leading zeros, so 4821 becomes "004821".
        String code = String.format("%06d", rnd.nextInt(1000000));
        lastSms.put(mobile, code);
        if (log) {
            System.out.println("SMS to " + mobile + ": " + code);
        }
        return code;
    }

    /** Checks and uses up a code sent to this mobile by notice/sms/authcode, whatever its type. */
    private void useCode(String mobile, String code) {
        for (Iterator<Map.Entry<String, String>> it = smsCodes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (e.getKey().startsWith(mobile + "|") && e.getValue().equals(code.trim())) {
                it.remove();
                return;
            }
        }
        throw fail("验证码错误或已失效");
    }

    private Object forgetPassword(Req r) {
        User u = byMobile(r.s("mobile"));
        failIf(u == null, "该手机号未注册");
        String password = Catalog.decrypt(r.s("password"));
        failIf(password.isEmpty(), "请输入新密码");
        useCode(u.mobile, r.s("code"));
        u.password = password;
        return null;
    }

    private Object updateLoginPassword(Req r) {
        User u = r.u;
        failIf(!u.mobile.equals(r.s("mobile")), "手机号与当前账号不符");
        failIf(!u.password.equals(Catalog.decrypt(r.s("oldPassword"))), "原密码错误");
        String password = Catalog.decrypt(r.s("newPassword"));
        failIf(password.isEmpty(), "请输入新密码");
        useCode(u.mobile, r.s("code"));
        u.password = password;
        return null;
    }

    private Object updatePayPassword(Req r) {
        User u = r.u;
        failIf(!u.mobile.equals(r.s("mobile")), "手机号与当前账号不符");
        String password = Catalog.decrypt(r.s("payPassword"));
        failIf(!password.matches("\\d{6}"), "支付密码须为6位数字");
        useCode(u.mobile, r.s("code"));
        u.payPassword = password;
        return null;
    }

    /** Checks an RSA-encrypted pay password against the user's. */
    void checkPayPassword(User u, String encrypted) {
        failIf(u.payPassword == null, "请先设置支付密码");
        failIf(!u.payPassword.equals(Catalog.decrypt(encrypted)), "支付密码错误");
    }

    private Object version(Req r) {
        int sent = r.i("version");
        // Without setNewestVersion, the version the app sends counts as the newest, so no update
        // is offered.
        int newest = newestCode != null ? newestCode : sent;
        boolean newer = newest > sent;
        return map("version", String.valueOf(newest),
                "url", newer ? r.base + "download/app-" + newestName + ".apk" : "",
                "content", newer && newestText != null ? newestText : "",
                "isForce", newer && newestForce ? 1 : 0);
    }

    // ---------------------------------------------------------------- membership

    private Object vipList(User u) {
        List<Object> list = new ArrayList<>();
        for (String[] v : Catalog.VIPS) {
            int grade = Integer.parseInt(v[1]);
            list.add(map("vipId", Integer.parseInt(v[0]), "grade", grade, "name", v[2], "content", v[3],
                    "price", v[4], "isMine", grade == u.vipLevel ? 0 : 1));
        }
        return list;
    }

    private Object openVip(Req r) {
        User u = r.u;
        String[] vip = null;
        for (String[] v : Catalog.VIPS) {
            // The last matching entry wins, and vipId is compared as trimmed text.
            vip = v[0].equals(r.s("vipId").trim()) ? v : vip;
        }
        failIf(vip == null, "会员等级不存在");
        int grade = Integer.parseInt(vip[1]);
        failIf(grade == 3, "代理商需提交申请审核");
        failIf(grade <= u.vipLevel, "您已开通该等级或更高等级会员");
        failIf(!"1".equals(r.s("type")), "暂不支持该支付方式");
        String orderNo = "VIP" + fmt("yyyyMMddHHmmss") + (++seq);
        u.vipOrders.add(map("outTradeNo", orderNo, "vipId", vip[0], "grade", grade, "amount", vip[4],
                "state", "unpaid", "createTime", fmt("yyyy-MM-dd HH:mm:ss")));
        return "method=alipay.trade.app.pay&out_trade_no=" + orderNo + "&total_amount=" + vip[4] + "&subject=" + vip[2]
                + "&vip_id=" + vip[0] + "&user_id=" + u.userId + "&timestamp=" + fmt("yyyyMMddHHmmss");
    }

    // ---------------------------------------------------------------- identity and settlement card

    private Object realAuth(Req r) {
        User u = r.u;
        Map<String, Object> m = json(Catalog.decrypt(r.s("listParam")));
        failIf(u.real != null, "您已完成实名认证");
        failIf(str(m, "name").isEmpty() || str(m, "num").isEmpty() || str(m, "cardNumber").isEmpty(), "实名信息不完整");
        u.real = m;
        debit(u, m);
        return null;
    }

    private Object idDetail(User u) {
        if (u.real == null) {
            return null;
        }
        return map("name", str(u.real, "name"), "num", str(u.real, "num"), "issue", str(u.real, "issue"),
                "endDate", str(u.real, "endDate"), "bankName", u.debit.get("bankName"), "cardNumber", u.debit.get("cardNumber"));
    }

    private Object ocr(Req r) {
        String side = r.s("side").trim();
        String url = store(r, r.s("base64Img"));
        Map<String, String> fields = idCards.get(side);
        failIf(fields == null, "身份证识别失败，请重新拍摄");
        Map<String, Object> m = new LinkedHashMap<>(fields);
        m.putIfAbsent("1".equals(side) ? "faceUrl" : "backUrl", url);
        return m;
    }

    /** Stores a Base64 picture and returns the address the stand-in serves it at. */
    private String store(Req r, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw fail("图片格式不正确");
        }
        failIf(bytes.length == 0, "图片内容为空");
        // The code checks bytes 1 to 3 of the PNG header. Anything else is stored and served as
        // .jpg.
        boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        String name = "upload" + (++seq) + (png ? ".png" : ".jpg");
        files.put(name, bytes);
        return r.base + "files/" + name;
    }

    private Object editDebitCard(Req r) {
        Map<String, Object> m = json(Catalog.decrypt(r.s("request")));
        Map<String, Object> debit = r.u.debit;
        failIf(debit == null, "请先完成实名认证");
        failIf(!String.valueOf(debit.get("cardId")).equals(str(m, "cardId")), "结算卡不存在");
        // A cityId that is not all digits becomes 0 and fails the range check. cityId 1 names
        // CITIES[0].
        int cityId = str(m, "cityId").matches("\\d+") ? Integer.parseInt(str(m, "cityId")) : 0;
        failIf(cityId < 1 || cityId > Catalog.CITIES.length, "请选择开户城市");
        failIf(str(m, "branchBank").trim().isEmpty(), "请填写开户支行");
        debit.put("cityId", cityId);
        debit.put("cityName", Catalog.CITIES[cityId - 1]);
        debit.put("branchBank", str(m, "branchBank").trim());
        return null;
    }

    private Object addDebitCard(Req r) {
        Map<String, Object> m = json(Catalog.decrypt(r.s("request")));
        failIf(r.u.real == null, "请先完成实名认证");
        failIf(str(m, "cardNumber").isEmpty(), "请输入卡号");
        debit(r.u, m);
        return null;
    }

    /** The settlement card from a request's cardNumber, bankName and bankId; city and branch come later. */
    private void debit(User u, Map<String, Object> m) {
        int bankId = str(m, "bankId").isEmpty() ? 0 : (int) Double.parseDouble(str(m, "bankId"));
        u.debit = map("cardId", ++seq, "name", u.userName(), "cardNumber", str(m, "cardNumber"),
                "bankName", str(m, "bankName").isEmpty() ? Catalog.bankName(bankId) : str(m, "bankName"),
                "bankId", bankId, "cityId", 0, "cityName", "", "branchBank", "");
    }

    // ---------------------------------------------------------------- share, team, earnings

    private String shareUrl(Req r, User u) {
        return r.base + "register?regCode=" + u.inviteCode();
    }

    private Object poster(Req r) {
        int id = r.i("templateId");
        failIf(id < 1 || id > Catalog.TEMPLATE_COLORS.length, "模板不存在");
        User u = r.u;
        byte[] png = Catalog.png(540, 960, Catalog.TEMPLATE_COLORS[id - 1], "RXH  #" + id,
                "Invite code: " + u.inviteCode(), mask(u.mobile), shareUrl(r, u));
        return Base64.getEncoder().encodeToString(png);
    }

    private Object applicationAgent(Req r) {
        failIf(r.u.vipLevel >= 3, "您已是代理商");
        Map<String, Object> a = new LinkedHashMap<>();
        for (String k : new String[]{"name", "mobile", "wechat", "qqNumber", "address", "companyName", "comment"}) {
            a.put(k, r.s(k));
        }
        a.put("state", "审核中");
        a.put("createTime", fmt("yyyy-MM-dd HH:mm:ss"));
        r.u.agent = a;
        return null;
    }

    private Object myTeam(User u) {
        List<Object> list = new ArrayList<>();
        for (User v : users.values()) {
            if (v.regCode != null && !v.regCode.isEmpty() && inviter(v.regCode) == u) {
                double fees = 0;
                for (Plan p : plans) {
                    // Each invited member's amount adds what each of their plans reports through
                    // sum(0, true, …) to the fee of each of their cash orders.
                    fees += p.userId == v.userId ? p.sum(0, true, nowMinute()) : 0;
                }
                for (Map<String, Object> o : v.cashOrders) {
                    fees += Double.parseDouble(String.valueOf(o.get("fee")));
                }
                list.add(map("payUserName", v.userName(), "amount", Catalog.money(fees), "comment",
                        mask(v.mobile) + " " + Catalog.VIPS[v.vipLevel][2],
                        "createTime", v.createTime));
            }
        }
        return list;
    }

    private Object myProfit(User u) {
        // "Yesterday" comes from the shifted clock and is matched as a date prefix of createTime.
        // Only type 1 (income) rows count.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now().getTime() - 86400000L));
        double all = 0, yest = 0;
        for (Map<String, Object> p : u.profits) {
            if ((Integer) p.get("type") == 1) {
                double a = Double.parseDouble((String) p.get("amount"));
                all += a;
                yest += ((String) p.get("createTime")).startsWith(yesterday) ? a : 0;
            }
        }
        return map("yue", Catalog.money(u.yue), "yesterdayShare", Catalog.money(yest), "allShare", Catalog.money(all));
    }

    private Object withdraw(Req r) {
        User u = r.u;
        checkPayPassword(u, r.s("payPassword"));
        // The whole balance is paid out at once and recorded as a type 2 row. Exactly 5 passes
        // this check.
        failIf(u.yue < 5, "起提金额需大于5元");
        failIf(u.debit == null || (Integer) u.debit.get("cityId") == 0 || String.valueOf(u.debit.get("branchBank")).isEmpty(), "请先完善结算卡信息");
        u.profits.add(map("type", 2, "amount", Catalog.money(u.yue), "createTime", fmt("yyyy-MM-dd HH:mm:ss")));
        u.yue = 0;
        return null;
    }

    boolean income(User u, double amount) {
        u.yue = Catalog.round2(u.yue + amount);
        return u.profits.add(map("type", 1, "amount", Catalog.money(amount), "createTime", fmt("yyyy-MM-dd HH:mm:ss")));
    }

    // ---------------------------------------------------------------- helpers

    Date now() {
        return new Date(System.currentTimeMillis() + clockOffset);
    }

    String fmt(String pattern) {
        return new SimpleDateFormat(pattern).format(now());
    }

    String nowMinute() {
        return fmt("yyyy-MM-dd HH:mm");
    }

    private User find(Predicate<User> test) {
        for (User u : users.values()) {
            if (test.test(u)) {
                return u;
            }
        }
        return null;
    }

    User byMobile(String mobile) {
        return find(u -> u.mobile.equals(mobile));
    }

    private User need(String mobile) {
        return Objects.requireNonNull(byMobile(mobile), "no user " + mobile);
    }

    /** The user whose invite code (user id) or mobile this is. */
    private User inviter(String code) {
        return find(u -> u.inviteCode().equals(code) || u.mobile.equals(code));
    }

    private static String mask(String mobile) {
        // For example, 13812345678 gives 138****5678. Strings shorter than 11 characters pass
        // unchanged.
        return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** The third-party id in an auth map sent as JSON (uid, else openid, else unionid); a plain id as is. */
    private static String thirdId(String code) {
        if (code == null || code.trim().isEmpty()) {
            return "";
        }
        Map<String, Object> m;
        try {
            m = json(code);
        } catch (Fail e) {
            return code.trim();
        }
        // usid is tried last. For example, {"openid":"x"} gives "x", while JSON with none of these
        // keys gives "".
        for (String k : new String[]{"uid", "openid", "unionid", "usid"}) {
            if (!str(m, k).isEmpty()) {
                return str(m, k);
            }
        }
        return "";
    }

    static Map<String, Object> json(String s) {
        try {
            Map<String, Object> m = GSON.fromJson(s, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            failIf(m == null, "请求内容为空");
            return m;
        } catch (RuntimeException e) {
            if (e instanceof Fail) {
                throw e;
            }
            throw fail("请求内容无法解析");
        }
    }

    /** A JSON value as text; whole numbers without ".0". */
    static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        // Gson reads every untyped JSON number as a Double, so 12.0 gives "12" and 12.5 stays
        // "12.5".
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? "" : String.valueOf(v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
