// Stand-in for the afsdk user service (PelvoBex sign-in server, not reachable here). Speaks the SDK's wire form:
// POST /act.aspx?act=N with the "User-Agent1" header ("0"+Base64 of the device query, its md5 signed with the
// app key), form fields each AES/ECB-encrypted in 8-byte chunks with the app key, answers "0"+Base64(JSON).
// It issues a code per mobile number (act 200) and accepts only that code (act 204/111/113), keeps users in memory,
// answers user info (act 122), stores profile changes (act 115) and the avatar (act 206, served at /avatar/<userid>.jpg).
// Start: UserServer.start(appId, appKey) (ephemeral port) or `main [port]`; pointApp() sets the SettingConfig keys.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class UserServer {
    public static final String DEFAULT_APP_ID = "standin-app";
    public static final String DEFAULT_APP_KEY = "standin-key-0016"; // 16 bytes: an AES-128 key

    /** A user as the service keeps it. */
    public static class User {
        public String userid, mobile, area, nickname, sex = "0", sign = "", token;
        public byte[] avatar;
    }

    private final HttpServer server;
    private final String appId, appKey, base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();     // mobile -> code
    private final Map<String, User> users = new ConcurrentHashMap<>();       // userid -> user
    private int nextId = 10001;

    private UserServer(int port, String appId, String appKey) throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/act.aspx", this::serveAct);
        server.createContext("/avatar/", this::serveAvatar);
        server.start();
    }

    public static UserServer start() throws IOException {
        return start(0, DEFAULT_APP_ID, DEFAULT_APP_KEY);
    }

    public static UserServer start(int port, String appId, String appKey) throws IOException {
        return new UserServer(port, appId, appKey);
    }

    public static void main(String[] args) throws IOException {
        UserServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, DEFAULT_APP_ID, DEFAULT_APP_KEY);
        System.out.println("UserServer at " + s.url() + " (app id " + DEFAULT_APP_ID + ", key " + DEFAULT_APP_KEY + ")");
    }

    /** The user-api host (no trailing "/"). */
    public String url() {
        return base;
    }

    /** Points the app at this service: SettingConfig.PelvoBexHost, PelvoBexAppId and PelvoBexAppKey. */
    public void pointApp() {
        com.blankj.utilcode.util.SPStaticUtils.put(com.norbetro.base.constant.SettingConfig.PelvoBexHost, url());
        com.blankj.utilcode.util.SPStaticUtils.put(com.norbetro.base.constant.SettingConfig.PelvoBexAppId, appId);
        com.blankj.utilcode.util.SPStaticUtils.put(com.norbetro.base.constant.SettingConfig.PelvoBexAppKey, appKey);
    }

    /** The code last issued to this mobile number (what the SMS would carry), or null. */
    public String codeFor(String mobile) {
        return codes.get(mobile);
    }

    public User user(String userid) {
        return users.get(userid);
    }

    public void stop() {
        server.stop(0);
    }

    private void serveAvatar(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/avatar/".length()).replace(".jpg", "");
        User u = users.get(id);
        if (u == null || u.avatar == null) {
            ResourceServer.send(ex, 404, new byte[0], "text/plain");
        } else {
            ResourceServer.send(ex, 200, u.avatar, "image/jpeg");
        }
    }

    private void serveAct(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            Map<String, String> device = deviceQuery(ex.getRequestHeaders().getFirst("User-Agent1"));
            String query = ex.getRequestURI().getQuery();
            String act = query == null ? "" : query.replace("act=", "");
            byte[] body = ResourceServer.readAll(ex.getRequestBody());
            if (device == null) {
                answer = status("0", "设备信息校验失败");
            } else if (act.equals("206")) {
                answer = avatar(device.get("login"), body);
            } else {
                Map<String, String> f = ResourceServer.form(new java.io.ByteArrayInputStream(body));
                for (Map.Entry<String, String> e : f.entrySet()) e.setValue(decrypt(e.getValue()));
                answer = act(act, f, device.get("login"));
            }
        } catch (RuntimeException e) {
            answer = status("0", "错误: " + e);
        }
        // Every answer, errors included, is HTTP 200 with "0" before the Base64 JSON.
        byte[] out = ("0" + Base64.getEncoder().encodeToString(answer.toString().getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
        ResourceServer.send(ex, 200, out, "text/plain; charset=utf-8");
    }

    private synchronized JsonObject act(String act, Map<String, String> f, String login) {
        String mobile = f.containsKey("mobile") ? f.get("mobile") : f.get("account");
        switch (act) {
            case "200": // 发送验证码
                if (!mobile.matches("\\d{5,15}")) return status("0", "手机号不正确");
                // A new code replaces the previous one for that number. It is six digits with
                // leading zeros, e.g. 42 gives 000042.
                codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                return status("1", "验证码已发送");
            case "204": // 是否已注册：1 登录，2 注册
                if (!mobile.matches("\\d{5,15}")) return status("0", "手机号不正确");
                return status(byMobile(mobile) != null ? "1" : "2", "ok");
            case "111": // 注册
            case "113": // 登录（验证码或 userid + md5 密码）
                User u;
                if (f.containsKey("password")) {
                    // Here the account is looked up as a userid, and the password must be md5 of
                    // that userid.
                    u = users.get(mobile);
                    if (u == null || !ResourceServer.md5(u.userid).equals(f.get("password"))) return status("0", "账号或密码错误");
                } else {
                    if (f.get("verifycode").isEmpty() || !f.get("verifycode").equals(codes.get(mobile))) return status("0", "验证码错误");
                    // A code works once: it is removed after a match.
                    codes.remove(mobile);
                    u = byMobile(mobile);
                    // Both 111 and 113 register an unknown number when the code is valid.
                    if (u == null) u = register(mobile, f.get("area"));
                }
                u.token = Long.toHexString(random.nextLong());
                return loginInfo(u);
            case "122": // 用户信息
                User me = users.get(login);
                if (me == null) return status("0", "未登录");
                return status("1", "ok", "nickname", me.nickname, "sex", me.sex,
                        "profileimageurl", me.avatar == null ? "" : base + "/avatar/" + me.userid + ".jpg",
                        "persionsign", me.sign, "mobile", me.mobile, "certification", 0, "area", areaOf(me));
            case "115": // 修改资料
                User who = users.get(login);
                if (who == null) return status("0", "未登录");
                if (!f.get("nickname").isEmpty()) who.nickname = f.get("nickname");
                who.sex = f.get("sex");
                who.sign = f.get("sign");
                return status("1", "修改成功");
            default:
                return status("0", "unknown act " + act);
        }
    }

    private synchronized JsonObject avatar(String login, byte[] body) {
        User u = users.get(login);
        if (u == null) return status("0", "未登录");
        // multipart：取 "fileupload" 部分头之后、结束分隔符之前的字节
        String text = new String(body, StandardCharsets.ISO_8859_1);
        // Offsets in the ISO-8859-1 text equal byte offsets, since that charset maps each byte to
        // one char.
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"fileupload\""));
        int end = text.lastIndexOf("\r\n--");
        if (start < 0 || end <= start) return status("0", "没有图片");
        u.avatar = Arrays.copyOfRange(body, start + 4, end);
        return status("1", "上传成功");
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private User register(String mobile, String area) {
        User u = new User();
        u.userid = String.valueOf(nextId++);
        u.mobile = mobile;
        u.area = area == null ? "" : area;
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        users.put(u.userid, u);
        return u;
    }

    private static int areaOf(User u) {
        return u.area.matches("\\d{1,4}") ? Integer.parseInt(u.area) : 0;
    }

    private JsonObject loginInfo(User u) {
        return status("1", "登录成功", "userid", u.userid, "nickname", u.nickname, "token", u.token,
                "mobile", u.mobile, "userdesc", u.sign, "usercode", ResourceServer.md5(u.userid + appKey),
                "verify", "1", "certification", 0, "area", areaOf(u));
    }

    private static JsonObject status(String result, String desc, Object... more) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("desc", desc);
        for (int i = 0; i < more.length; i += 2) {
            if (more[i + 1] instanceof Number) o.addProperty((String) more[i], (Number) more[i + 1]);
            else o.addProperty((String) more[i], (String) more[i + 1]);
        }
        return o;
    }

    // User-Agent1："0"+Base64("sid=..dt=50&mtype=..&pid=..&adtid=..&mode=..&login=..&md5=..")，md5 用 app key 校验
    private Map<String, String> deviceQuery(String header) {
        if (header == null || !header.startsWith("0")) return null;
        Map<String, String> q = new HashMap<>();
        for (String pair : new String(Base64.getDecoder().decode(header.substring(1)), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String sign = ResourceServer.md5(q.get("mac") + q.get("adtid") + q.get("pid") + q.get("login") + q.get("mode") + appKey);
        return appId.equals(q.get("pid")) && sign.equals(q.get("md5")) ? q : null;
    }

    // 字段：Base64(每 8 字节明文各自 AES/ECB/PKCS5 加密成 16 字节)
    private String decrypt(String value) {
        byte[] all = Base64.getDecoder().decode(value);
        if (all.length % 16 != 0) throw new IllegalArgumentException("field is not AES blocks");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "AES"));
            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            // Each 16-byte block is decrypted on its own, because each 8-byte chunk was padded to
            // one block separately.
            for (int i = 0; i < all.length; i += 16) bos.write(cipher.doFinal(all, i, 16));
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt field", e);
        }
    }
}
