package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's server, on 127.0.0.1 only: the endpoints the app calls, each answering
 * {"code", "msg", "data"} worked out from the request and the users it has signed in, plus the
 * images (the app's icon) and app packages that it names.
 */
public class GameServer {

    private static final int[] AMOUNTS = {3000, 10000, 50000, 100000};

    private final HttpServer server;
    /** http://127.0.0.1:port, without a trailing slash. */
    public final String url;
    /** The anti-fraud device ids that the server judges cheating. */
    public final Set<String> cheatDevices = ConcurrentHashMap.newKeySet();
    /** Users by device or WeChat unionid; each keeps its withdrawal records under "records". */
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    public GameServer() throws IOException {
        // Port 0 lets the system choose a free port, which url then reads back once the server has
        // started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, "application/json", envelope(500, String.valueOf(e), null));
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * synchronized makes requests take turns, because users and each user's records are plain maps
     * and lists shared by every exchange.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            // Whatever file name is asked for, the same launcher icon is sent, read relative to
            // the working directory.
            send(exchange, "image/png", Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png")));
            return;
        }
        if (path.startsWith("/download/")) {
            // Every download is 100 KiB of zero bytes, whatever package the path names.
            send(exchange, "application/vnd.android.package-archive", new byte[100 * 1024]);
            return;
        }
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        Map<String, Object> user = null;
        for (Map<String, Object> u : users.values()) {
            // A request without a token header matches no user, because stored tokens are never
            // null.
            if (u.get("token").equals(exchange.getRequestHeaders().getFirst("token"))) {
                user = u;
            }
        }
        Object data;
        switch (path) {
            case "/global/phone/auth": // ask a device that has not signed in yet for the phone state
                data = user == null ? 1 : 0;
                break;
            case "/global/app/config":
                data = Map.of("withdrawOpen", true);
                break;
            case "/ad/place/config":
                Map<String, String> places = new HashMap<>();
                for (String key : new String[]{"gy_splash_ad", "gy_video_ad", "value_video_ad", "video_gaoehongbao1",
                        "video_gaoehongbao2", "mrhb_video_ad", "super_video_ad", "full_video_ad", "insert_ad", "banner_ad"}) {
                    // Place ids are numbered in key order from 1001, so gy_splash_ad gets 1001 and
                    // banner_ad gets 1010.
                    places.put(key, String.valueOf(1000 + places.size() + 1));
                }
                data = places;
                break;
            case "/global/cheat/check":
                data = cheatDevices.contains(body.get("appCheatId").getAsString());
                break;
            case "/login/v1/tourists":
                JsonObject device = JsonParser.parseString(body.get("deviceInfo").getAsString()).getAsJsonObject();
                data = user("device:" + device.get("phoneImei").getAsString(), null, "游客");
                break;
            case "/login/v1/wechat":
                String unionid = body.get("unionid").getAsString();
                data = user("wx:" + unionid, unionid, body.get("name").getAsString());
                break;
            case "/cpl/phoneBillEntrance":
                data = Map.of("url", url + "/cpl/index.html");
                break;
            case "/invite/friends/barrage":
                List<Map<String, Object>> barrage = new ArrayList<>();
                for (Map<String, Object> u : users.values()) {
                    List<?> records = (List<?>) u.get("records");
                    barrage.add(Map.of("headUrl", u.get("headImg"), "desc", u.get("nickName")
                            + (records.isEmpty() ? " 加入了游戏" : " 刚刚提现了" + ((Map<?, ?>) records.get(0)).get("rmb") + "元")));
                }
                data = barrage;
                break;
            default:
                if (user == null) {
                    send(exchange, "application/json", envelope(401, "请先登录", null));
                    return;
                }
                data = invite(path, body, user);
        }
        // A String that starts with "!" is a refusal, so "!邀请码不存在" goes out as code 400 with msg
        // 邀请码不存在 and null data.
        send(exchange, "application/json", data instanceof String && ((String) data).startsWith("!")
                ? envelope(400, ((String) data).substring(1), null) : envelope(200, "success", data));
    }

    /** The signed-in user's invite endpoints; a refusal is its message after "!". */
    private Object invite(String path, JsonObject body, Map<String, Object> user) {
        @SuppressWarnings("unchecked")
        List<Object> records = (List<Object>) user.get("records");
        switch (path) {
            case "/invite/friends/share/info":
                return Map.of("arCode", url + "/invite?code=" + user.get("inviteCode"),
                        "nickName", user.get("nickName"), "headImg", user.get("headImg"));
            case "/invite/friends/input/invitationCode":
                String code = body.get("invitationCode").getAsString();
                if (code.isEmpty()) {
                    return "!请填写邀请码";
                }
                if (code.equals(user.get("inviteCode"))) {
                    return "!不能填写自己的邀请码";
                }
                for (Map<String, Object> u : users.values()) {
                    if (code.equals(u.get("inviteCode"))) {
                        return "邀请码填写成功，邀请人: " + u.get("nickName");
                    }
                }
                return "!邀请码不存在";
            case "/invite/friends/withdraw/list":
                List<Map<String, Object>> items = new ArrayList<>();
                for (int amount : AMOUNTS) {
                    items.add(Map.of("awardNum", amount, "surplusNum", 1, "select", 0));
                }
                return items;
            case "/invite/friends/withdraw/record":
                return records;
            case "/invite/friends/withdraw":
                int amount = body.get("awardNum").getAsInt();
                for (int a : AMOUNTS) {
                    if (a == amount) {
                        // rmb is the amount divided by 10000, so 3000 gives "0.3" and 100000 gives
                        // "10.0".
                        Map<String, Object> record = Map.of("payDesc", "邀请提现", "rmb", String.valueOf(amount / 10000.0),
                                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                        records.add(0, record);
                        return record;
                    }
                }
                return "!提现金额不正确";
            default:
                return "!no such endpoint: " + path;
        }
    }

    /** The user signed in under key, registered now if new. */
    private Map<String, Object> user(String key, String unionid, String name) {
        return users.computeIfAbsent(key, k -> {
            String id = UUID.nameUUIDFromBytes(k.getBytes()).toString().replace("-", "");
            Map<String, Object> u = new HashMap<>();
            // userId counts up from 1, because the new user is not yet in the map while this runs.
            u.put("userId", String.valueOf(users.size() + 1));
            u.put("token", "tk" + id);
            u.put("unionid", unionid == null ? "" : unionid);
            u.put("nickName", name + id.substring(0, 4));
            u.put("headImg", url + "/img/" + id.substring(0, 8) + ".png");
            u.put("inviteCode", id.substring(0, 6).toUpperCase());
            u.put("qqCode", "8" + Long.parseLong(id.substring(0, 7), 16));
            u.put("qqJumpKey", id.substring(8, 24));
            u.put("createTime", System.currentTimeMillis());
            u.put("records", new ArrayList<>());
            return u;
        });
    }

    private byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
