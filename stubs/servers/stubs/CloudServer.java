// Stand-in for the vendor's cloud server http://api.airhost.example: NetManager's /app/... requests,
// MainActivity's /openapi/getAirDatasByMac?host_id=… and the QR images its device records point at.
// It answers from stubs/data/cloud.json (or -Dcloud.data) and its own state: a changed password
// holds until the server stops. It listens on 127.0.0.1:<cloud.port> (default 18080); the app keeps
// its host name and reaches it through the JVM's proxy settings
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<cloud.port>).
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valtelor.tv.aqi.vo.AirDataBean;
import com.valtelor.tv.aqi.vo.BaseDataBean;
import com.valtelor.tv.aqi.vo.UpdateVersionBean;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CloudServer {
    static class User {
        String username, password, footer, weather;
        List<String> macs;
    }

    static class Device extends AirDataBean {
        String host_id;
    }

    static class Data {
        List<User> users;
        BaseDataBean base_data;
        List<Device> devices;
        UpdateVersionBean version;
    }

    private static final Gson gson = new Gson();
    private static HttpServer server;
    private static Data data;

    /** Loads the data file and starts listening; does nothing when already started. */
    public static synchronized void start() throws IOException {
        if (server != null)
            return;
        try (Reader r = new InputStreamReader(
                new FileInputStream(System.getProperty("cloud.data", "stubs/data/cloud.json")), "UTF-8")) {
            data = gson.fromJson(r, Data.class);
        }
        for (Device d : data.devices)
            rate(d);
        qrImage("/qrcode/"); // loads ImageIO now: Glide gives up on an image after 2.5 s
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("cloud.port", 18080)), 0);
        server.createContext("/", CloudServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("cloud stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    // The status texts, with the thresholds the app uses for local data.
    private static void rate(AirDataBean d) {
        d.setPm25_info(level(d.getPm25(), 35, 75, "优", "良", "差"));
        d.setCh2o_info(level(d.getCh2o(), 0.06, 0.1, "优", "良", "差"));
        d.setCo2_info(level(d.getCo2(), 600, 1000, "优", "良", "差"));
        d.setTvoc_info(level(d.getVoc(), 0.3, 0.6, "优", "良", "差"));
        d.setTemp_info(level(d.getTemperature(), 16, 28, "冷", "舒适", "热"));
        d.setHumi_info(level(d.getHumidity(), 30, 75, "干", "舒适", "湿"));
    }

    private static String level(double v, double low, double high, String... texts) {
        return v <= low ? texts[0] : v <= high ? texts[1] : texts[2];
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/qrcode/")) {
            send(ex, "image/png", qrImage(path));
            return;
        }
        Map<String, String> p = params(ex);
        User u = null;
        for (User each : data.users) {
            if (each.username.equals(p.get("username")))
                u = each;
        }
        String refused = u == null ? "用户名不存在" : u.password.equals(p.get("password")) ? null : "密码错误";
        Object reply;
        switch (path) {
            case "/app/getBaseData":
                reply = reply("1", "获取成功", data.base_data);
                break;
            case "/app/upgradeVersion":
                reply = reply("1", "获取成功", wrap(data.version));
                break;
            case "/app/postErrorMessage":
            case "/app/postClientInfo":
            case "/app/postUserSettingData":
                System.out.println("cloud stand-in " + path + " " + p);
                reply = reply("1", "提交成功", null);
                break;
            case "/app/getAppFooterMessage":
                reply = refused != null ? reply("0", refused, null)
                        : reply("1", "登录成功", wrap(Collections.singletonMap("content", u.footer)));
                break;
            case "/app/getOutsideWeatherData":
                reply = refused != null ? reply("0", refused, null)
                        : reply("1", "获取成功", wrap(Collections.singletonMap("weather", u.weather)));
                break;
            case "/app/getAppAirDatasByMac":
                if (refused != null) {
                    reply = reply("0", refused, null);
                    break;
                }
                List<String> asked = Arrays.asList(p.get("macs").split(","));
                List<Device> found = new ArrayList<>();
                for (Device d : data.devices) {
                    if (asked.contains(d.getDevice_mac()) && u.macs.contains(d.getDevice_mac()))
                        found.add(d);
                }
                reply = reply("1", "获取成功", wrap(found));
                break;
            case "/app/modifyPassword":
                if (refused != null) {
                    reply = reply("0", refused, null);
                } else if (!p.get("new_password").equals(p.get("new_password_again"))) {
                    reply = reply("0", "两次输入的新密码不一致", null);
                } else {
                    u.password = p.get("new_password");
                    reply = reply("1", "密码修改成功", null);
                }
                break;
            case "/openapi/getAirDatasByMac":
                List<Device> ofHost = new ArrayList<>();
                for (Device d : data.devices) {
                    if (d.host_id.equals(p.get("host_id")))
                        ofHost.add(d);
                }
                reply = ofHost;
                break;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
        }
        send(ex, "application/json;charset=utf-8", gson.toJson(reply).getBytes("UTF-8"));
    }

    private static Map<String, Object> reply(String code, String msg, Object body) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnCode", code);
        m.put("returnMsg", msg);
        m.put("responseBody", body);
        return m;
    }

    private static Map<String, Object> wrap(Object o) {
        return Collections.singletonMap("data", o);
    }

    // Query string and form body together.
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            body.write(buf, 0, n);
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> p = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    // A small QR-like picture, its pattern drawn from the image's name.
    private static byte[] qrImage(String name) throws IOException {
        BufferedImage img = new BufferedImage(21, 21, BufferedImage.TYPE_BYTE_BINARY);
        Random r = new Random(name.hashCode());
        for (int y = 0; y < 21; y++) {
            for (int x = 0; x < 21; x++)
                img.setRGB(x, y, r.nextBoolean() ? 0xFF000000 : 0xFFFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
