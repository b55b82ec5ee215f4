/*
 * Stand-in for the app's own server (UrlUtil.MAIN_SERVER_ADDR, "WorksShopServer"), which can't be had.
 * It speaks the protocol of com.xys.assistant.http.HttpClient on 127.0.0.1 and answers every tranCode the
 * app sends from its input and from state kept in memory while it runs:
 *   POST /api/<tranCode>, body = RequestBaseParam JSON (appStore, requestNo, requestTimestamp, userId, token,
 *   deviceInfo, sign = md5(appStore + requestNo + requestTimestamp + userId + token), channel, requestData),
 *   or multipart/form-data with a "param" part holding that JSON plus the file parts;
 *   reply = ResponseBaseData JSON {code, data, errorDec}; code 200 is success.
 *   GET /files/<name> serves stored uploads and generated PNG icons; GET /h5/<path> a plain stand-in page.
 * Roles and home announcements come from data.json next to this class.
 * The chat answer (CODE0082) is a plain stand-in reply built from the prompt: there is no AI model here.
 * VIP is never granted here (only a test's own setVipEndTimestamp changes it), and an order counts as paid
 * (CODE0038) only when the billing stand-in (standin.pay.PaymentStandIn) answered its payment paid.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import standin.pay.PaymentStandIn;

public class AppServer {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_BAD_PARAM = 400;
    public static final int CODE_TOKEN_INVALID = 401;
    public static final int CODE_SIGN_ERROR = 403;
    public static final int CODE_UNKNOWN_TRANCODE = 404;

    /** A user as bean/User.java reads it. */
    static class UserRec {
        Integer id;
        String phone;
        Integer state = 0;
        String token;
        String nickName;
        String iconUrl;
        int sex;
        String city;
        String birthday;
        long register_timestamp;
        long vipEndTimestamp;
        Long lastLoginTimestamp;
        int accountstate;
        int frozenState;
        transient String password;
        transient String loginKey;
    }

    /** A chat message as bean/ChatItem reads it: msgFrom 1 = the user, 2 = the AI coach. */
    static class Msg {
        int id;
        int robotId;
        int msgFrom;
        int msgType = 1;
        String text;
        String fileUrl;
        long createTimestamp;
        transient int userId;
    }

    static class Order {
        String orderId;
        String state = "0";
        Integer type;
        String goodsId;
        Float money;
        Integer count;
        Integer payWay;
        String name;
        transient int userId;
        transient String payReference; // what CODE0037 gave the payment service (Alipay order string or WeChat prepayid)
    }

    static class Part {
        String name;
        String filename;
        byte[] data;
    }

    private final Gson gson = new Gson();
    private final JsonObject dataFile;
    private HttpServer server;

    private final Map<Integer, UserRec> users = new HashMap<>();
    private final Map<String, Integer> userByLoginKey = new HashMap<>();
    private final Map<String, Integer> userByToken = new HashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> lastRequests = new HashMap<>();
    private int nextUserId = 10001;
    private int nextMsgId = 1;

    public AppServer() {
        dataFile = loadDataFile();
    }

    public void start() throws IOException {
        start(0);
    }

    /** Listens on 127.0.0.1; port 0 lets the system choose one (see url()). */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Base address, e.g. "http://127.0.0.1:41234/": the value of the app's "assistant.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Test's own call: the only way a user becomes VIP. */
    public synchronized void setVipEndTimestamp(int userId, long vipEndTimestamp) {
        users.get(userId).vipEndTimestamp = vipEndTimestamp;
    }

    /** The last request wrapper (RequestBaseParam JSON) received for a tranCode, or null. */
    public synchronized JsonObject lastRequest(String tranCode) {
        return lastRequests.get(tranCode);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/") && "POST".equals(ex.getRequestMethod())) {
                send(ex, 200, "application/json; charset=utf-8",
                        gson.toJson(api(path.substring(5), ex)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                String name = path.substring(7);
                byte[] file = files.get(name);
                if (file == null && name.startsWith("icons/") && name.endsWith(".png")) {
                    file = png(name.hashCode());
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", file);
                }
            } else if (path.startsWith("/h5/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><p>Stand-in page for " + path.substring(4)
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> api(String tranCode, HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String json = null;
        List<Part> fileParts = new ArrayList<>();
        if (contentType != null && contentType.startsWith("multipart/")) {
            for (Part part : parseMultipart(body, contentType.replaceAll("^.*boundary=\"?([^\";]+)\"?.*$", "$1"))) {
                if (part.filename == null && "param".equals(part.name)) {
                    json = new String(part.data, StandardCharsets.UTF_8);
                } else if (part.filename != null) {
                    fileParts.add(part);
                }
            }
        } else {
            json = new String(body, StandardCharsets.UTF_8);
        }
        JsonObject req = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        if (req == null) {
            return reply(CODE_BAD_PARAM, null, "请求参数为空");
        }
        lastRequests.put(tranCode, req);
        String sign = md5(str(req, "appStore") + str(req, "requestNo") + num(req, "requestTimestamp")
                + num(req, "userId") + str(req, "token"));
        if (!sign.equals(str(req, "sign"))) {
            return reply(CODE_SIGN_ERROR, null, "签名错误");
        }
        JsonObject data = req.has("requestData") ? req.getAsJsonObject("requestData") : new JsonObject();
        UserRec user = userByToken.containsKey(str(req, "token")) ? users.get(userByToken.get(str(req, "token"))) : null;

        switch (tranCode) {
            case "CODE0001": { // phone login; the SMS code was checked by the SMS service (isAppVerifyCode)
                String phone = str(data, "phone");
                String password = str(data, "password");
                if (isEmpty(phone) || (isEmpty(str(data, "code")) && isEmpty(password))) {
                    return reply(CODE_BAD_PARAM, null, "手机号或验证码为空");
                }
                UserRec u = findOrCreate("phone:" + phone);
                if (u.phone == null) {
                    u.phone = phone;
                }
                if (!isEmpty(password)) {
                    if (u.password == null) {
                        u.password = password;
                    } else if (!u.password.equals(password)) {
                        return reply(CODE_BAD_PARAM, null, "密码错误");
                    }
                }
                return reply(CODE_SUCCESS, login(u), null);
            }
            case "CODE0008": { // third-party login: 1 WeChat, 2 QQ, 3 Weibo
                String id = str(data, "id");
                if (isEmpty(id)) {
                    return reply(CODE_BAD_PARAM, null, "第三方账号为空");
                }
                UserRec u = findOrCreate("third:" + num(data, "loginWayType") + ":" + id);
                if (u.nickName == null) {
                    u.nickName = str(data, "nickname");
                    u.iconUrl = str(data, "iconurl");
                    u.city = str(data, "city");
                    u.birthday = str(data, "birthday");
                    u.sex = "1".equals(str(data, "sex")) ? 1 : "2".equals(str(data, "sex")) ? 2 : 0;
                }
                return reply(CODE_SUCCESS, login(u), null);
            }
            case "CODE0160": { // one-key login: no operator to exchange the token with, so the token is the identity
                if (isEmpty(str(data, "token")) || isEmpty(str(data, "opToken"))) {
                    return reply(CODE_BAD_PARAM, null, "一键登录参数为空");
                }
                return reply(CODE_SUCCESS, login(findOrCreate("onekey:" + str(data, "operator") + ":" + str(data, "token"))), null);
            }
            case "CODE0088": { // AI role list
                List<Map<String, Object>> roles = new ArrayList<>();
                for (JsonElement e : dataFile.getAsJsonArray("roles")) {
                    JsonObject r = e.getAsJsonObject();
                    if (isEmpty(str(data, "type")) || str(data, "type").equals(str(r, "type"))) {
                        Map<String, Object> role = new LinkedHashMap<>();
                        role.put("id", r.get("id").getAsInt());
                        role.put("name", str(r, "name"));
                        role.put("introduce", str(r, "introduce"));
                        role.put("iconUrl", url() + "files/icons/" + str(r, "icon"));
                        role.put("iconSmallUrl", url() + "files/icons/" + str(r, "icon"));
                        role.put("timbreId", r.get("timbreId").getAsInt());
                        roles.add(role);
                    }
                }
                return reply(CODE_SUCCESS, roles, null);
            }
            case "CODE0059": { // home announcements
                List<Map<String, Object>> entries = new ArrayList<>();
                for (JsonElement e : dataFile.getAsJsonArray("home")) {
                    JsonObject h = e.getAsJsonObject();
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("id", str(h, "id"));
                    entry.put("type", h.get("type").getAsInt());
                    entry.put("name", str(h, "name"));
                    entry.put("iconurl", url() + "files/icons/" + str(h, "icon"));
                    entry.put("url", isEmpty(str(h, "url")) ? "" : url() + str(h, "url"));
                    entries.add(entry);
                }
                return reply(CODE_SUCCESS, entries, null);
            }
            case "CODE0002": { // file upload: {"file": [url, ...]} keyed by part name
                Map<String, List<String>> urls = new LinkedHashMap<>();
                for (Part part : fileParts) {
                    if (!urls.containsKey(part.name)) {
                        urls.put(part.name, new ArrayList<String>());
                    }
                    urls.get(part.name).add(store("upload/" + UUID.randomUUID() + "_", part));
                }
                if (urls.isEmpty()) {
                    return reply(CODE_BAD_PARAM, null, "没有上传的文件");
                }
                return reply(CODE_SUCCESS, urls, null);
            }
            default:
                break;
        }

        if (!isUserTranCode(tranCode)) {
            return reply(CODE_UNKNOWN_TRANCODE, null, "未知接口：" + tranCode);
        }
        if (user == null) {
            return reply(CODE_TOKEN_INVALID, null, "登录已失效，请重新登录");
        }
        switch (tranCode) {
            case "CODE0004": // user info
                return reply(CODE_SUCCESS, user, null);
            case "CODE0016": // account cancel
                user.state = 3;
                userByLoginKey.remove(user.loginKey);
                userByToken.remove(user.token);
                return reply(CODE_SUCCESS, null, null);
            case "CODE0083": { // chat history of this user (and robot, when robotId > 0), newest first, paged
                int robotId = (int) num(data, "robotId");
                int pageIndex = (int) num(data, "pageIndex");
                int pageSize = (int) num(data, "pageSize");
                List<Msg> mine = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Msg m = messages.get(i);
                    if (m.userId == user.id && (robotId <= 0 || m.robotId == robotId)) {
                        mine.add(m);
                    }
                }
                int from = Math.min(pageIndex * pageSize, mine.size());
                return reply(CODE_SUCCESS, mine.subList(from, Math.min(from + pageSize, mine.size())), null);
            }
            case "CODE0082": { // chat: stores the question (and its audio), answers with a stand-in reply
                String prompt = str(data, "prompt");
                if (isEmpty(prompt)) {
                    return reply(CODE_BAD_PARAM, null, "消息内容为空");
                }
                int robotId = (int) num(data, "robotId");
                Msg question = addMsg(user, robotId, 1, prompt);
                if (!fileParts.isEmpty()) {
                    question.fileUrl = store("chat/" + question.id + "_", fileParts.get(0));
                }
                Msg answer = addMsg(user, robotId, 2, standInReply(robotId, prompt));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("text", answer.text);
                result.put("msgType", answer.msgType);
                result.put("aiAnswerMessageId", answer.id);
                return reply(CODE_SUCCESS, result, null);
            }
            case "CODE0096": { // audio for an answer
                int id = (int) num(data, "id");
                Msg answer = null;
                for (Msg m : messages) {
                    if (m.id == id && m.userId == user.id && m.msgFrom == 2) {
                        answer = m;
                    }
                }
                if (answer == null || fileParts.isEmpty()) {
                    return reply(CODE_BAD_PARAM, null, "消息或语音文件不存在");
                }
                answer.fileUrl = store("chat/" + answer.id + "_", fileParts.get(0));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("fileUrl", answer.fileUrl);
                return reply(CODE_SUCCESS, result, null);
            }
            case "CODE0036": { // new order, unpaid
                Order order = gson.fromJson(data, Order.class);
                if (order.money == null || isEmpty(order.name)) {
                    return reply(CODE_BAD_PARAM, null, "订单信息不完整");
                }
                order.orderId = "O" + System.currentTimeMillis() + (orders.size() + 1);
                order.state = "0";
                order.userId = user.id;
                orders.put(order.orderId, order);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("orderId", order.orderId);
                return reply(CODE_SUCCESS, result, null);
            }
            case "CODE0037": { // pay info for the payment SDK
                Order order = orders.get(str(data, "orderId"));
                if (order == null || order.userId != user.id) {
                    return reply(CODE_BAD_PARAM, null, "订单不存在");
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("money", order.money);
                result.put("name", order.name);
                result.put("payWay", order.payWay == null ? 2 : order.payWay);
                if (order.payWay != null && order.payWay == 1) {
                    Map<String, String> weiXin = new LinkedHashMap<>();
                    weiXin.put("prepayid", "prepay_" + order.orderId);
                    weiXin.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                    weiXin.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    weiXin.put("package", "Sign=WXPay");
                    result.put("weiXinPayResult", weiXin);
                    order.payReference = weiXin.get("prepayid");
                } else {
                    order.payReference = "out_trade_no=" + order.orderId + "&total_amount=" + order.money
                            + "&subject=" + order.name;
                    result.put("aLiPayResult", order.payReference);
                }
                return reply(CODE_SUCCESS, result, null);
            }
            case "CODE0038": { // pay state: data only when paid
                Order order = orders.get(str(data, "orderId"));
                if (order == null || order.userId != user.id) {
                    return reply(CODE_BAD_PARAM, null, "订单不存在");
                }
                boolean paid = PaymentStandIn.wasPaid(order.payReference);
                order.state = paid ? "1" : "0";
                return reply(CODE_SUCCESS, paid ? order : null, null);
            }
            default:
                return reply(CODE_UNKNOWN_TRANCODE, null, "未知接口：" + tranCode);
        }
    }

    private static boolean isUserTranCode(String tranCode) {
        return Arrays.asList("CODE0004", "CODE0016", "CODE0083", "CODE0082", "CODE0096", "CODE0036", "CODE0037",
                "CODE0038").contains(tranCode);
    }

    /** The plain stand-in answer: built from the prompt, no AI model. */
    private String standInReply(int robotId, String prompt) {
        String coach = "your English coach";
        for (JsonElement e : dataFile.getAsJsonArray("roles")) {
            if (e.getAsJsonObject().get("id").getAsInt() == robotId) {
                coach = str(e.getAsJsonObject(), "name") + ", your English coach";
            }
        }
        String said = prompt.replace("（用英文回答）", "").trim();
        return "I am " + coach + ". You said: \"" + said + "\". Good! Can you tell me more about it in English?";
    }

    private UserRec findOrCreate(String loginKey) {
        Integer id = userByLoginKey.get(loginKey);
        if (id != null) {
            return users.get(id);
        }
        UserRec u = new UserRec();
        u.id = nextUserId++;
        u.loginKey = loginKey;
        u.register_timestamp = System.currentTimeMillis();
        users.put(u.id, u);
        userByLoginKey.put(loginKey, u.id);
        return u;
    }

    /** Each login gives the user a new token; the old one stops working. */
    private UserRec login(UserRec u) {
        if (u.token != null) {
            userByToken.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.lastLoginTimestamp = System.currentTimeMillis();
        userByToken.put(u.token, u.id);
        return u;
    }

    private Msg addMsg(UserRec user, int robotId, int msgFrom, String text) {
        Msg m = new Msg();
        m.id = nextMsgId++;
        m.userId = user.id;
        m.robotId = robotId;
        m.msgFrom = msgFrom;
        m.text = text;
        m.createTimestamp = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    private String store(String prefix, Part part) throws IOException {
        String name = prefix + URLDecoder.decode(part.filename, "UTF-8").replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, part.data);
        return url() + "files/" + name;
    }

    private static Map<String, Object> reply(int code, Object data, String errorDec) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("data", data);
        r.put("errorDec", errorDec);
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Part> parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = headerAttr(headers, "name");
            part.filename = headerAttr(headers, "filename");
            part.data = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String headerAttr(String headers, String attr) {
        Matcher m = Pattern.compile("[;\\s]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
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

    /** A 48x48 PNG in one colour taken from the seed: the icons this server serves. */
    static byte[] png(int seed) throws IOException {
        int size = 48;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int i = y * (1 + size * 3) + 1 + x * 3;
                raw[i] = (byte) (0x40 | (seed >> 16));
                raw[i + 1] = (byte) (0x40 | (seed >> 8));
                raw[i + 2] = (byte) (0x40 | seed);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** data.json from the class path (standin/server/data.json), else from stubs/standin/server/ under the working directory. */
    private static JsonObject loadDataFile() {
        try {
            InputStream in = AppServer.class.getResourceAsStream("data.json");
            if (in == null) {
                in = new FileInputStream(new File("stubs/standin/server/data.json"));
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data file missing", e);
        }
    }

    /** Runs the stand-in until killed (optional argument: port); prints the address to give the app as -Dassistant.server. */
    public static void main(String[] args) throws IOException {
        AppServer appServer = new AppServer();
        appServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("assistant.server=" + appServer.url());
    }
}
