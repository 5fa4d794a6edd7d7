// Stand-in for the app's server: the msg_type endpoint (/server), the /Interfaces/... URLs, uploads, web pages
// and the time source, as one HTTP server (also usable as the JVM's HTTP proxy) with its state in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class StandInServer implements HttpHandler {
    static final String HOST = "http://www.service.example";
    static final int PAGE = 10;
    static final long SMS_TTL = 10 * 60 * 1000L;

    static class User {
        int uid, userType, gender, type = 3, charge, babyGender;
        long paidUntil, babyBirthday = -1;
        boolean hasBaby;
        String account, password, openId, alias, userIcon = "", province = "", city = "", district = "", babyAlias;
    }

    static class Post {
        int id, uid, type, picWidth, picHeight, share;
        long time;
        String text, label, picUrl, sourceUrl;
        List<String> pics = new ArrayList<String>();
        Set<Integer> praise = new LinkedHashSet<Integer>(), fav = new LinkedHashSet<Integer>();
    }

    static class Comment {
        int id, postId, uid;
        long time;
        String content;
    }

    static final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    static final List<Post> posts = new ArrayList<Post>();
    static final List<Comment> comments = new ArrayList<Comment>();
    static final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();
    static final Map<String, long[]> sms = new HashMap<String, long[]>();
    static final Map<String, byte[]> files = new HashMap<String, byte[]>();
    static final Map<String, String> remarks = new HashMap<String, String>();
    static final Map<String, String> settings = new HashMap<String, String>();
    static final List<JsonObject> answers = new ArrayList<JsonObject>();
    static final JsonArray feedback = new JsonArray();
    static JsonObject seed;
    static int nextUid, nextPost, nextComment, nextFile, nextAnswer;
    static final Random random = new Random();

    static final String SEED = "{'banners':["
            + "{'id':1,'targetId':1,'type':1,'title':'亲子运动会','picUrl':'" + HOST + "/img/banner1.png','url':'http://203.0.113.10/home/banner/view/id/1/type/1'},"
            + "{'id':2,'targetId':2,'type':1,'title':'春季招生','picUrl':'" + HOST + "/img/banner2.png','url':'http://203.0.113.10/home/banner/view/id/2/type/1'},"
            + "{'id':3,'targetId':3,'type':2,'title':'营养食谱','picUrl':'" + HOST + "/img/banner3.png','url':'http://203.0.113.10/home/banner/view/id/3/type/2'}],"
            + "'menu':[{'title':'育儿知识','n':1},{'title':'亲子活动','n':2},{'title':'新闻资讯','n':3},{'title':'园所简介','n':4},"
            + "{'title':'代接申请','n':5},{'title':'每周食谱','n':6},{'title':'课程安排','n':7},{'title':'亲子游戏','n':8}],"
            + "'kindergarten':{'kindergarten':'阳光幼儿园','grade':'大一班'},"
            + "'peers':[{'media_peer_id':'101','media_peer_name':'阳光幼儿园','owner_id':'1','peer_address':'北京市海淀区学院路1号',"
            + "'addr_latitude':'39.99','addr_longitude':'116.35','pc_code':'100083','category_id':'1','commend_id':'1','crate_time':'2015-03-01','state':1,"
            + "'devices':[{'media_device_id':'1','media_device_name':'大一班教室','device_property':'1','device_desc':'教室全景','state':1},"
            + "{'media_device_id':'2','media_device_name':'操场','device_property':'1','device_desc':'户外活动','state':1},"
            + "{'media_device_id':'3','media_device_name':'食堂','device_property':'1','device_desc':'午餐','state':0}]},"
            + "{'media_peer_id':'102','media_peer_name':'彩虹幼儿园','owner_id':'2','peer_address':'北京市朝阳区望京路8号',"
            + "'addr_latitude':'39.99','addr_longitude':'116.47','pc_code':'100102','category_id':'1','commend_id':'0','crate_time':'2015-05-01','state':0,"
            + "'devices':[{'media_device_id':'1','media_device_name':'小二班教室','device_property':'1','device_desc':'教室全景','state':0}]}],"
            // the free preview (体验) cameras, apart from the kindergartens' paid ones
            + "'preview':[{'media_peer_id':'901','media_peer_name':'体验园','state':1,"
            + "'devices':[{'media_device_id':'1','media_device_name':'体验教室','device_property':'1','device_desc':'体验','state':1},"
            + "{'media_device_id':'2','media_device_name':'体验操场','device_property':'1','device_desc':'体验','state':1}]}]}";
    static final String OPEN_DAY = "{'time_list':[{'begin':'08:00','end':'11:30','name':'上午'},{'begin':'14:00','end':'17:30','name':'下午'}]}";
    static final String OPEN_TIMES = "{'day0':{'time_list':[]},'day1':" + OPEN_DAY + ",'day2':" + OPEN_DAY + ",'day3':" + OPEN_DAY
            + ",'day4':" + OPEN_DAY + ",'day5':" + OPEN_DAY + ",'day6':{'time_list':[]}}";

    private static HttpServer http;
    private static ServerSocket front;
    private static ExecutorService pool;
    private static StandInServer current;

    public static synchronized StandInServer start(int port) throws IOException {
        stop();
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        current = new StandInServer();
        http.createContext("/", current);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        final ServerSocket f = front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        final int back = http.getAddress().getPort();
        final ExecutorService p = pool;
        pool.execute(() -> {
            while (!f.isClosed()) {
                try {
                    final Socket c = f.accept();
                    p.execute(() -> relay(c, back, p));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return current;
    }

    public int getPort() {
        return front.getLocalPort();
    }

    public static synchronized void stop() {
        if (http != null) {
            quiet(front);
            http.stop(0);
            pool.shutdownNow();
            http = null;
            current = null;
        }
    }

    // The JDK server finds no context for a proxy request line without a path ("GET http://www.bjtime.cn HTTP/1.1"),
    // so each connection passes through here and such a first line gets its "/" (and closes after one exchange).
    static void relay(Socket c, int back, ExecutorService p) {
        try (Socket b = new Socket("127.0.0.1", back)) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int ch; (ch = in.read()) >= 0; ) {
                line.write(ch);
                if (ch == '\n') break;
            }
            String first = new String(line.toByteArray(), StandardCharsets.ISO_8859_1)
                    .replaceFirst("^(\\S+ [A-Za-z]+://[^/\\s]+) (HTTP/\\S+)\r?\n$", "$1/ $2\r\nConnection: close\r\n");
            final OutputStream bo = b.getOutputStream();
            bo.write(first.getBytes(StandardCharsets.ISO_8859_1));
            p.execute(() -> {
                pipe(in, bo);
                quiet(b);
            });
            pipe(b.getInputStream(), c.getOutputStream());
        } catch (Exception ignored) {
        } finally {
            quiet(c);
        }
    }

    static void quiet(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    static void pipe(InputStream in, OutputStream out) {
        byte[] buf = new byte[16384];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening on 127.0.0.1:" + s.getPort());
    }

    static synchronized void reset() {
        users.clear(); posts.clear(); comments.clear(); follows.clear(); sms.clear(); files.clear();
        remarks.clear(); settings.clear(); answers.clear();
        while (feedback.size() > 0) feedback.remove(0);
        nextUid = 1001; nextPost = 1; nextComment = 1; nextFile = 1; nextAnswer = 1;
        seed = JsonParser.parseString(SEED).getAsJsonObject();
        settings.put("version", "1.0");
        settings.put("apkUrl", HOST + "/download/palmcon.apk");
        settings.put("lables", "亲子|成长|美食|游戏|手工|旅行");
        settings.put("address", "北京市海淀区学院路1号");
        settings.put("email", "service@service.example");
        settings.put("web", "www.service.example");
        settings.put("telephone", "010-12345678");
        settings.put("openTimes", OPEN_TIMES);
        settings.put("streams", HOST + "/live/");
        newUser("13800000005", "123456").type = 5; // a parent the kindergarten has registered (pick-up applications, baby)
    }

    // Test hooks

    public static synchronized int uidOf(String account) {
        for (User u : users.values()) if (account != null && account.equals(u.account)) return u.uid;
        return -1;
    }

    public static synchronized void setUserType(int uid, int type) {
        users.get(uid).type = type;
    }

    public static synchronized void setPaid(int uid, boolean paid) {
        users.get(uid).paidUntil = paid ? Long.MAX_VALUE : 0;
    }

    public static synchronized void setPaidUntil(int uid, long epochMillis) {
        users.get(uid).paidUntil = epochMillis;
    }

    public static synchronized String smsCode(String phone) {
        long[] r = sms.get(phone);
        return r == null ? null : String.valueOf(r[0]);
    }

    public static synchronized void setSetting(String key, String value) {
        settings.put(key, value);
    }

    public static synchronized String feedback() {
        return feedback.toString();
    }

    // HTTP

    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            Map<String, String> p = new HashMap<String, String>();
            Map<String, byte[]> up = new HashMap<String, byte[]>();
            form(uri.getRawQuery(), p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
                multipart(body, ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), p, up);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.ISO_8859_1), p);
            }
            String lp = path.toLowerCase();
            if (lp.equals("/server")) {
                JsonObject r;
                synchronized (StandInServer.class) {
                    r = message(num(p.get("msg_type")), p.get("msg_data"));
                }
                send(ex, 200, "application/json;charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
            } else if (lp.startsWith("/interfaces/")) {
                JsonObject r;
                synchronized (StandInServer.class) {
                    r = interfaces(lp, uri.getRawPath(), p, up);
                }
                send(ex, 200, "application/json;charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
            } else if (lp.startsWith("/upload/")) {
                byte[] b;
                synchronized (StandInServer.class) {
                    b = files.get(path);
                }
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, mime(path), b);
            } else if (lp.startsWith("/img/")) {
                // Every /img/ path gets a freshly drawn 320x160 PNG filled with one solid colour
                // taken from the path's hash (with 0x404040 OR-ed in so no channel is near black),
                // so banners, menu icons and other pictures arrive as valid images with no picture
                // content.
                send(ex, 200, "image/png", png(path));
            } else if (lp.startsWith("/live/") || lp.endsWith(".mp4")) {
                // Any /live/ path or name ending in .mp4 gets a short line of text sent as
                // video/mp4, so unlike a real MP4 stream there is no video data; only the URL and
                // the response type match what a player expects.
                send(ex, 200, "video/mp4", ("stand-in stream " + path).getBytes(StandardCharsets.UTF_8));
            } else if (lp.startsWith("/download/")) {
                // The download is a zip built on each request that holds only one text entry with
                // the current version setting. It carries the APK MIME type, but unlike an
                // installable Android package it has no manifest or code.
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else {
                send(ex, 200, "text/html;charset=utf-8", webPage(path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : b.length);
        if (!head) {
            OutputStream o = ex.getResponseBody();
            o.write(b);
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) continue;
            p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static void multipart(byte[] b, String boundary, Map<String, String> p, Map<String, byte[]> up) {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(b, d, 0);
        while (at >= 0) {
            int s = at + d.length;
            if (s + 1 < b.length && b[s] == '-' && b[s + 1] == '-') break;
            int he = indexOf(b, crlf2, s);
            int next = he < 0 ? -1 : indexOf(b, d, he + 4);
            if (next < 0) break;
            String head = new String(b, s, he - s, StandardCharsets.UTF_8);
            byte[] part = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null) {
                if (file != null) {
                    up.put(name, part);
                    p.put(name + ".filename", file);
                } else {
                    p.put(name, new String(part, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] t, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (b[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String mime(String path) {
        String l = path.toLowerCase();
        if (l.endsWith(".png")) return "image/png";
        if (l.endsWith(".jpg") || l.endsWith(".jpeg")) return "image/jpeg";
        if (l.endsWith(".gif")) return "image/gif";
        if (l.endsWith(".mp4")) return "video/mp4";
        if (l.endsWith(".3gp")) return "video/3gpp";
        if (l.endsWith(".amr")) return "audio/amr";
        return "application/octet-stream";
    }

    static byte[] png(String name) throws IOException {
        BufferedImage im = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(new Color(name.hashCode() | 0x404040));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }

    static byte[] apk() throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ZipOutputStream z = new ZipOutputStream(o);
        z.putNextEntry(new ZipEntry("stand-in.txt"));
        z.write(("palmcon " + settings.get("version")).getBytes(StandardCharsets.UTF_8));
        z.close();
        return o.toByteArray();
    }

    static String webPage(String path) {
        String lp = path.toLowerCase(), title = "掌护";
        if (lp.contains("user_deal")) title = "用户协议";
        else if (lp.contains("/banner/view/")) title = "活动详情 " + seg(lp, "id");
        else if (lp.contains("/pay/")) title = "直播观看充值 用户 " + seg(lp, "user_id");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + path + "</p></body></html>";
    }

    static String seg(String path, String key) {
        String[] s = path.split("/");
        for (int i = 0; i + 1 < s.length; i++) if (s[i].equalsIgnoreCase(key)) return s[i + 1];
        return "";
    }

    // JSON helpers

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    static int intOf(JsonObject o, String k, int d) {
        try {
            return o.get(k).getAsInt();
        } catch (Exception e) {
            return d;
        }
    }

    static String stringOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonObject res(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return res(2000, "成功", data);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    static JsonArray page(List<JsonObject> all, int page) {
        JsonArray a = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE;
        for (int i = from; i < Math.min(all.size(), from + PAGE); i++) a.add(all.get(i));
        return a;
    }

    static JsonObject iface(int bls, int code, String msg, JsonElement data) {
        JsonObject o = obj("bls", bls, "code", code, "msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    // The msg_type endpoint

    static JsonObject message(int type, String text) {
        JsonObject d;
        try {
            d = JsonParser.parseString(text == null ? "{}" : text).getAsJsonObject();
        } catch (Exception e) {
            return res(-1, "参数错误", null);
        }
        int uid = intOf(d, "uid", -1);
        User me = users.get(uid);
        switch (type) {
            case 1000: return sendSms(stringOf(d, "phone"), intOf(d, "type", 0));
            case 1005: return register(d);
            case 1006: {
                User u = byAccount(stringOf(d, "account"));
                if (u == null) return res(-110, "账户不存在", null);
                if (!u.password.equals(stringOf(d, "password"))) return res(-111, "密码错误", null);
                return loginReply(u);
            }
            case 1007: {
                if (d.has("otherUid")) {
                    int other = intOf(d, "otherUid", -1);
                    User o = users.get(other);
                    if (o == null) return res(-110, "账户不存在", null);
                    JsonArray a = new JsonArray();
                    a.add(obj("uid", other, "aliasUid", followsOf(uid).contains(other) ? uid : 0, "alias", o.alias, "userIcon", o.userIcon));
                    return ok(a);
                }
                return me == null ? res(-110, "账户不存在", null) : ok(userInfo(me));
            }
            case 1008: {
                if (me == null) return res(-110, "账户不存在", null);
                String alias = stringOf(d, "alias");
                for (User u : users.values()) if (u != me && alias != null && alias.equals(u.alias)) return res(-22, "昵称已存在", null);
                if (alias != null) me.alias = alias;
                if (stringOf(d, "userIcon") != null) me.userIcon = stringOf(d, "userIcon");
                me.userType = intOf(d, "userType", me.userType);
                if (stringOf(d, "province") != null) me.province = stringOf(d, "province");
                if (stringOf(d, "city") != null) me.city = stringOf(d, "city");
                if (stringOf(d, "district") != null) me.district = stringOf(d, "district");
                return ok(userInfo(me));
            }
            case 1009: {
                int other = intOf(d, "otherUid", -1), t = intOf(d, "type", 0);
                if (me == null || !users.containsKey(other)) return res(-110, "账户不存在", null);
                if (other == uid) return res(-1, "不能关注自己", null);
                if (t == 1) followsOf(uid).add(other);
                else if (t == 11) followsOf(uid).remove(other);
                else return res(-1, "参数错误", null);
                return ok(null);
            }
            case 1010: {
                if (me == null) return res(-110, "账户不存在", null);
                List<JsonObject> all = new ArrayList<JsonObject>();
                int t = intOf(d, "type", 1);
                List<Integer> ids = new ArrayList<Integer>();
                if (t == 2) ids.addAll(followsOf(uid));
                else for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) if (e.getValue().contains(uid)) ids.add(e.getKey());
                for (int id : ids) {
                    User u = users.get(id);
                    all.add(obj("uid", id, "aliasUid", id, "alias", u.alias, "userIcon", u.userIcon));
                }
                return ok(page(all, intOf(d, "page", 1)));
            }
            case 1011: {
                String account = stringOf(d, "account");
                User u = byAccount(account);
                if (u == null) return res(-110, "账户不存在", null);
                JsonObject bad = checkSms(account, intOf(d, "smsCode", -1));
                if (bad != null) return bad;
                if (empty(stringOf(d, "password"))) return res(-1, "密码不可以为空", null);
                u.password = stringOf(d, "password");
                sms.remove(account);
                return ok(null);
            }
            case 1012: {
                if (me == null) return res(-110, "账户不存在", null);
                me.hasBaby = true;
                me.babyAlias = stringOf(d, "alias");
                me.babyGender = intOf(d, "gender", 0);
                me.babyBirthday = d.has("birthday") ? d.get("birthday").getAsLong() : 0;
                return ok(baby(me));
            }
            case 1015: {
                d.addProperty("time", System.currentTimeMillis() / 1000);
                feedback.add(d);
                return ok(null);
            }
            case 1019: {
                User u = byAccount(stringOf(d, "account"));
                if (u == null) return res(-110, "账户不存在", null);
                if (empty(stringOf(d, "password"))) return res(-1, "密码不可以为空", null);
                u.password = stringOf(d, "password");
                return ok(null);
            }
            case 1050: {
                String openId = stringOf(d, "openId");
                if (empty(openId)) return res(-1, "参数错误", null);
                String key = intOf(d, "registerType", 0) + ":" + openId;
                User u = null;
                for (User x : users.values()) if (key.equals(x.openId)) u = x;
                if (u == null) {
                    u = newUser("", "");
                    u.openId = key;
                    u.alias = empty(stringOf(d, "alias")) ? u.alias : stringOf(d, "alias");
                    if (stringOf(d, "userIcon") != null) u.userIcon = stringOf(d, "userIcon");
                    if (stringOf(d, "province") != null) u.province = stringOf(d, "province");
                    if (stringOf(d, "city") != null) u.city = stringOf(d, "city");
                }
                return loginReply(u);
            }
            case 1097: {
                int owner = chatUid(stringOf(d, "user"));
                if (!users.containsKey(owner) || !users.containsKey(chatUid(stringOf(d, "friend")))) return res(-110, "账户不存在", null);
                remarks.put(stringOf(d, "user") + "|" + stringOf(d, "friend"), stringOf(d, "remark"));
                return ok(null);
            }
            case 1098: {
                String w = stringOf(d, "word");
                JsonArray a = new JsonArray();
                if (!empty(w)) for (User u : users.values()) {
                    if ((u.alias != null && u.alias.contains(w)) || w.equals(u.account)) {
                        a.add(obj("IMaccount", "parent" + u.uid, "alias", u.alias, "userIcon", u.userIcon));
                    }
                }
                return ok(a);
            }
            case 1099: {
                JsonObject m = new JsonObject();
                String who = stringOf(d, "who");
                for (String name : String.valueOf(stringOf(d, "users")).split("[|,]")) {
                    User u = users.get(chatUid(name));
                    if (u == null) continue;
                    String r = remarks.get(who + "|" + name);
                    m.add(name, obj("alias", r != null ? r : u.alias, "userIcon", u.userIcon));
                }
                return ok(m);
            }
            case 2002: return ok(seed.get("banners"));
            case 2005: return ok(obj("lables", settings.get("lables")));
            case 3000: return createPost(d, me);
            case 3001: {
                String url = store(stringOf(d, "data"), stringOf(d, "format"));
                return url == null ? res(-1, "上传失败", null) : ok(obj("sourceUrl", url));
            }
            case 3011: {
                List<String> urls = new ArrayList<String>();
                if (d.has("source") && d.get("source").isJsonArray()) {
                    for (JsonElement e : d.getAsJsonArray("source")) {
                        String url = e.isJsonObject() ? store(stringOf(e.getAsJsonObject(), "data"), stringOf(e.getAsJsonObject(), "format")) : null;
                        if (url == null) return res(-1, "上传失败", null);
                        urls.add(url);
                    }
                }
                if (urls.isEmpty()) return res(-1, "上传失败", null);
                return ok(obj("sourceUrl", String.join(",", urls)));
            }
            case 3002: case 3003: case 3010: case 3031: case 3032: {
                List<Post> list = new ArrayList<Post>(posts);
                Collections.reverse(list);
                List<JsonObject> all = new ArrayList<JsonObject>();
                int t = intOf(d, "type", 0), other = intOf(d, "otherId", -1);
                if (type == 3010) {
                    Collections.sort(list, (a, b) -> b.praise.size() != a.praise.size() ? b.praise.size() - a.praise.size() : b.id - a.id);
                }
                for (Post p : list) {
                    if (type == 3003 && p.type != t) continue;
                    if (type == 3031 && p.uid != other) continue;
                    if (type == 3032 && !p.fav.contains(uid)) continue;
                    all.add(postJson(p, uid));
                }
                return ok(page(all, intOf(d, "page", 1)));
            }
            case 3005: {
                List<JsonObject> all = new ArrayList<JsonObject>();
                int postId = intOf(d, "postId", -1);
                for (int i = comments.size() - 1; i >= 0; i--) {
                    Comment c = comments.get(i);
                    if (c.postId != postId) continue;
                    User u = users.get(c.uid);
                    all.add(obj("commentId", c.id, "postId", c.postId, "uid", c.uid, "alias", u == null ? "" : u.alias,
                            "userIcon", u == null ? "" : u.userIcon, "content", c.content, "createTime", c.time));
                }
                return ok(page(all, intOf(d, "page", 1)));
            }
            case 3020: {
                if (me == null) return res(-110, "账户不存在", null);
                Post p = post(intOf(d, "postId", -1));
                if (p == null) return res(-1, "帖子不存在", null);
                switch (intOf(d, "action", 0)) {
                    case 1: p.praise.add(uid); break;
                    case 11: p.praise.remove(uid); break;
                    case 2: p.share++; break;
                    case 3: p.fav.add(uid); break;
                    case 33: p.fav.remove(uid); break;
                    default: return res(-1, "参数错误", null);
                }
                JsonArray a = new JsonArray();
                a.add(postJson(p, uid));
                return ok(a);
            }
            case 3021: {
                if (me == null) return res(-110, "账户不存在", null);
                if (post(intOf(d, "postId", -1)) == null) return res(-1, "帖子不存在", null);
                if (empty(stringOf(d, "content"))) return res(-1, "评论内容不能为空", null);
                Comment c = new Comment();
                c.id = nextComment++;
                c.postId = intOf(d, "postId", -1);
                c.uid = uid;
                c.content = stringOf(d, "content");
                c.time = System.currentTimeMillis() / 1000;
                comments.add(c);
                return ok(obj("commentId", c.id));
            }
            case 3040: {
                if (me == null) return res(-110, "账户不存在", null);
                Post p = post(intOf(d, "id", -1));
                if (p == null) return res(-1, "帖子不存在", null);
                if (p.uid != uid) return res(-1, "不可以删除别人的帖子", null);
                posts.remove(p);
                for (int i = comments.size() - 1; i >= 0; i--) if (comments.get(i).postId == p.id) comments.remove(i);
                return ok(null);
            }
            case 5555: return ok(obj("version", settings.get("version"), "sourceUrl", settings.get("apkUrl")));
            case 6666: {
                JsonArray a = new JsonArray();
                if (me == null || me.paidUntil < System.currentTimeMillis()) return ok(a);
                List<JsonObject> all = new ArrayList<JsonObject>();
                for (JsonElement peer : seed.getAsJsonArray("peers")) for (JsonElement dv : devices(peer.getAsJsonObject())) {
                    JsonObject o = dv.getAsJsonObject();
                    o.addProperty("watchAddress", settings.get("streams") + stringOf(o, "media_peer_id") + "/" + stringOf(o, "media_device_id") + ".mp4");
                    all.add(o);
                }
                return ok(page(all, intOf(d, "page", 1)));
            }
            case 8888: return ok(obj("address", settings.get("address"), "email", settings.get("email"),
                    "web", settings.get("web"), "telephone", settings.get("telephone")));
            default: return res(-1, "未知的请求类型", null);
        }
    }

    static JsonObject sendSms(String phone, int type) {
        if (empty(phone)) return res(-1, "手机号码不可以为空", null);
        if (type == 0 && byAccount(phone) != null) return res(-100, "注册帐号已存在", null);
        if (type == 1 && byAccount(phone) == null) return res(-110, "账户不存在", null);
        int code = 100000 + random.nextInt(900000);
        sms.put(phone, new long[]{code, System.currentTimeMillis()});
        // No text message is sent: the code is only printed to standard output and also returned
        // in the reply's data, where a test can read it, or read it through smsCode.
        System.out.println("SMS to " + phone + ": " + code);
        return ok(obj("code", code));
    }

    static JsonObject checkSms(String phone, int code) {
        long[] r = sms.get(phone);
        if (r == null) return res(-104, "没有找到验证码记录", null);
        if (System.currentTimeMillis() - r[1] > SMS_TTL) return res(-103, "短信验证码超时", null);
        if (r[0] != code) return res(-102, "短信验证码错误", null);
        return null;
    }

    static JsonObject register(JsonObject d) {
        String account = stringOf(d, "account");
        if (empty(account) || empty(stringOf(d, "password"))) return res(-1, "参数错误", null);
        if (byAccount(account) != null) return res(-100, "注册帐号已存在", null);
        if (!d.has("smsCode")) return res(101, "手机注册要有验证码", null);
        JsonObject bad = checkSms(account, intOf(d, "smsCode", -1));
        if (bad != null) return bad;
        sms.remove(account);
        User u = newUser(account, stringOf(d, "password"));
        return ok(obj("uid", u.uid));
    }

    static User newUser(String account, String password) {
        User u = new User();
        u.uid = nextUid++;
        u.account = account;
        u.password = password;
        u.alias = "用户" + u.uid;
        users.put(u.uid, u);
        return u;
    }

    static User byAccount(String account) {
        if (empty(account)) return null;
        for (User u : users.values()) if (account.equals(u.account)) return u;
        return null;
    }

    static int chatUid(String name) {
        return name != null && name.startsWith("parent") ? num(name.substring(6)) : -1;
    }

    static Set<Integer> followsOf(int uid) {
        Set<Integer> s = follows.get(uid);
        if (s == null) follows.put(uid, s = new LinkedHashSet<Integer>());
        return s;
    }

    static JsonObject baby(User u) {
        return obj("uid", u.uid, "alias", u.babyAlias, "gender", u.babyGender, "birthday", u.babyBirthday);
    }

    static JsonObject userInfo(User u) {
        int fans = 0, postCount = 0;
        for (Set<Integer> f : follows.values()) if (f.contains(u.uid)) fans++;
        for (Post p : posts) if (p.uid == u.uid) postCount++;
        JsonObject o = obj("uid", u.uid, "account", u.account, "alias", u.alias, "userIcon", u.userIcon, "userType", u.userType,
                "gender", u.gender, "province", u.province, "city", u.city, "district", u.district,
                "followCount", followsOf(u.uid).size(), "fansCount", fans, "postCount", postCount);
        if (u.hasBaby) {
            o.addProperty("babyAlias", u.babyAlias);
            o.addProperty("babyGender", u.babyGender);
            o.addProperty("babyBirthday", u.babyBirthday);
        }
        return o;
    }

    static JsonObject loginReply(User u) {
        JsonArray menu = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("menu")) {
            JsonObject m = e.getAsJsonObject();
            int k = m.get("n").getAsInt();
            menu.add(obj("ico", HOST + "/img/menu" + k + ".png", "title", stringOf(m, "title"), "url", "http://203.0.113.10/home/menu/index/id/" + k));
        }
        JsonObject d = obj("type", u.type, "charge", u.charge, "kindergarten", seed.get("kindergarten"),
                "user", obj("uid", u.uid, "account", u.account, "alias", u.alias, "userIcon", u.userIcon, "userType", u.userType,
                        "gender", u.gender, "province", u.province, "city", u.city, "district", u.district),
                "menu", menu);
        if (u.hasBaby || u.type == 5) d.add("baby", baby(u));
        return ok(d);
    }

    static Post post(int id) {
        for (Post p : posts) if (p.id == id) return p;
        return null;
    }

    static JsonObject createPost(JsonObject d, User me) {
        if (me == null) return res(-110, "账户不存在", null);
        int t = intOf(d, "type", 0);
        String pic = stringOf(d, "picUrl"), src = stringOf(d, "sourceUrl");
        if (t < 1 || t > 4 || (t == 1 && empty(stringOf(d, "postText"))) || (t >= 2 && empty(pic)) || (t >= 3 && empty(src))) {
            return res(-1, "参数错误", null);
        }
        Post p = new Post();
        p.id = nextPost++;
        p.uid = me.uid;
        p.type = t;
        p.time = System.currentTimeMillis() / 1000;
        p.text = stringOf(d, "postText") == null ? "" : stringOf(d, "postText");
        p.label = stringOf(d, "label") == null ? "" : stringOf(d, "label");
        if (!empty(pic)) p.pics.addAll(Arrays.asList(pic.split(",")));
        p.picUrl = p.pics.isEmpty() ? "" : p.pics.get(0);
        p.picWidth = intOf(d, "picWidth", 0);
        p.picHeight = intOf(d, "picHeight", 0);
        p.sourceUrl = src == null ? "" : src;
        posts.add(p);
        return ok(obj("postId", p.id));
    }

    static JsonObject postJson(Post p, int viewer) {
        User u = users.get(p.uid);
        int count = 0;
        for (Comment c : comments) if (c.postId == p.id) count++;
        JsonArray pics = new JsonArray();
        for (String s : p.pics) pics.add(s);
        return obj("postId", p.id, "uid", p.uid, "alias", u == null ? "" : u.alias, "userIcon", u == null ? "" : u.userIcon,
                "createTime", p.time, "postText", p.text, "label", p.label, "type", p.type, "picUrl", p.picUrl, "picUrls", pics,
                "picWidth", p.picWidth, "picHeight", p.picHeight, "sourceUrl", p.sourceUrl,
                "praise", p.praise.size(), "isPraise", p.praise.contains(viewer) ? 1 : 0,
                "favorite", p.fav.size(), "isFavorite", p.fav.contains(viewer) ? 1 : 0, "comment", count, "share", p.share);
    }

    static String store(String hex, String format) {
        if (empty(hex) || hex.length() % 2 != 0) return null;
        byte[] b = new byte[hex.length() / 2];
        try {
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        } catch (NumberFormatException e) {
            return null;
        }
        return keep(b, format);
    }

    static String keep(byte[] b, String format) {
        String ext = format == null ? "" : format.replaceAll("[^A-Za-z0-9]", "");
        String path = "/upload/" + (nextFile++) + (ext.isEmpty() ? "" : "." + ext.toLowerCase());
        files.put(path, b);
        return HOST + path;
    }

    // The /Interfaces/... URLs

    static JsonObject interfaces(String lp, String rawPath, Map<String, String> p, Map<String, byte[]> up) throws IOException {
        if (lp.startsWith("/interfaces/video/getvideolist")) {
            JsonArray a = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("peers")) {
                JsonObject peer = e.getAsJsonObject().deepCopy();
                peer.remove("devices");
                a.add(peer);
            }
            return iface(1, 10000, "获取成功", a);
        }
        if (lp.startsWith("/interfaces/video/getindexvideonode/") || lp.startsWith("/interfaces/video/getvideonode/")) {
            JsonObject peer = peer(seg(lp, "nid"), lp.startsWith("/interfaces/video/getindexvideonode/") ? "preview" : "peers");
            return peer == null ? iface(0, 10001, "没有数据", new JsonArray()) : iface(1, 10000, "获取成功", devices(peer));
        }
        if (lp.startsWith("/interfaces/video/getindexvideo")) {
            JsonArray a = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("preview")) a.addAll(devices(e.getAsJsonObject()));
            return iface(1, 10000, "获取成功", a);
        }
        if (lp.startsWith("/interfaces/video/getvideopermissions")) {
            String id = p.containsKey("uid") ? p.get("uid") : seg(lp, "uid");
            User u = users.get(num(id));
            if (u == null) return iface(0, 10001, "参数错误", null);
            JsonObject open = openTime();
            if (u.paidUntil == 0) return iface(0, 10006, "未充值", open);
            if (u.paidUntil < System.currentTimeMillis()) return iface(0, 10007, "已过期", open);
            return iface(1, 10005, "可以观看", open);
        }
        if (lp.startsWith("/interfaces/video/videoforward/param/")) {
            int at = rawPath.toLowerCase().indexOf("/param/") + 7;
            JsonObject q;
            try {
                q = JsonParser.parseString(URLDecoder.decode(rawPath.substring(at), "UTF-8")).getAsJsonObject();
            } catch (Exception e) {
                return iface(0, 10001, "", null);
            }
            String peerId = "", deviceId = "";
            if (q.has("data") && q.get("data").isJsonArray()) {
                for (JsonElement e : q.getAsJsonArray("data")) {
                    if (!e.isJsonObject()) continue;
                    if (e.getAsJsonObject().has("peer_id")) peerId = stringOf(e.getAsJsonObject(), "peer_id");
                    if (e.getAsJsonObject().has("device_id")) deviceId = stringOf(e.getAsJsonObject(), "device_id");
                }
            }
            JsonObject peer = peer(peerId, "peers");
            if (peer == null) peer = peer(peerId, "preview");
            JsonObject device = null;
            if (peer != null) for (JsonElement e : peer.getAsJsonArray("devices")) {
                if (deviceId.equals(stringOf(e.getAsJsonObject(), "media_device_id"))) device = e.getAsJsonObject();
            }
            if (device == null) return iface(0, 10001, "", null);
            if (intOf(q, "msg_type", 0) == 1) return iface(1, 10005, "", null);
            if (intOf(device, "state", 0) == 0) return iface(0, 10003, "", null);
            return iface(1, 10005, settings.get("streams") + peerId + "/" + deviceId + ".mp4", null);
        }
        if (lp.startsWith("/interfaces/answer/addanswer")) {
            String id = p.containsKey("user_id") ? p.get("user_id") : p.containsKey("uid") ? p.get("uid") : p.get("pid");
            User u = users.get(num(id));
            if (u == null || u.type != 5) return iface(0, 10014, "没有权限", null);
            String time = p.get("time"), name = p.containsKey("appellation") ? p.get("appellation") : p.get("name");
            long when = parseTime(time);
            if (name == null) name = when < 0 ? time : u.alias;
            JsonObject a = obj("id", nextAnswer++, "uid", u.uid, "appellation", name, "img", p.get("img"), "reason", p.get("reason"),
                    "kid", p.get("kid"), "grade", p.get("grade"), "time", when < 0 ? System.currentTimeMillis() / 1000 : when);
            answers.add(a);
            return iface(1, 10013, "提交成功", obj("id", a.get("id")));
        }
        if (lp.startsWith("/interfaces/answer/getanswer")) {
            User u = users.get(num(p.get("user_id")));
            if (u == null || u.type != 5) return iface(0, 10004, "没有权限", null);
            JsonArray a = new JsonArray();
            for (int i = answers.size() - 1; i >= 0; i--) if (intOf(answers.get(i), "uid", -1) == u.uid) a.add(answers.get(i));
            return a.size() == 0 ? iface(1, 10003, "暂时没有数据", a) : iface(1, 10002, "获取成功", a);
        }
        if (lp.startsWith("/interfaces/answer/info")) {
            for (JsonObject a : answers) if (intOf(a, "id", -1) == num(p.get("id"))) return iface(1, 10002, "获取成功", a);
            return iface(0, 10003, "暂时没有数据", null);
        }
        if (lp.startsWith("/interfaces/post/uploadvideo")) {
            byte[] b = up.get("source_url");
            if (b == null || b.length == 0) return iface(0, 10001, "上传失败", null);
            String name = p.get("source_url.filename");
            int dot = name == null ? -1 : name.lastIndexOf('.');
            JsonObject r = iface(1, 2000, "上传成功", null);
            r.addProperty("sourceUrl", keep(b, dot < 0 ? "mp4" : name.substring(dot + 1)));
            return r;
        }
        return iface(0, 10001, "参数错误", null);
    }

    static JsonObject peer(String id, String list) {
        for (JsonElement e : seed.getAsJsonArray(list)) if (stringOf(e.getAsJsonObject(), "media_peer_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static JsonArray devices(JsonObject peer) {
        JsonArray a = new JsonArray();
        for (JsonElement e : peer.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("media_peer_id", stringOf(peer, "media_peer_id"));
            a.add(d);
        }
        return a;
    }

    static long parseTime(String t) {
        if (empty(t)) return -1;
        if (t.trim().matches("\\d+")) return Long.parseLong(t.trim());
        try {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").parse(t.replaceAll("\\s+", " ")).getTime() / 1000;
        } catch (Exception e) {
            return -1;
        }
    }

    static JsonObject openTime() {
        JsonObject list = JsonParser.parseString(settings.get("openTimes")).getAsJsonObject();
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        JsonObject r = obj("last_time", 0, "list", list);
        JsonObject today = list.getAsJsonObject("day" + (c.get(Calendar.DAY_OF_WEEK) - 1));
        if (today != null && today.has("time_list")) {
            for (JsonElement e : today.getAsJsonArray("time_list")) {
                String b = stringOf(e.getAsJsonObject(), "begin"), en = stringOf(e.getAsJsonObject(), "end");
                int from = minutes(b), to = minutes(en);
                if (from <= now && now < to) {
                    r.addProperty("last_time", to - now);
                    r.add("now_list", obj("begin", b, "end", en));
                }
            }
        }
        return r;
    }

    static int minutes(String hhmm) {
        String[] s = hhmm.split(":");
        return Integer.parseInt(s[0].trim()) * 60 + Integer.parseInt(s[1].trim());
    }
}
