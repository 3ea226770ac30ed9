// Stands in for the shop's web server: routes /<Page>.aspx?T=<op> to the ops and serves images, pages and the update apk.
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The backend replacement. Tests call {@link #ensureStarted()}; standalone:
 * {@code java -cp target/test-classes:target/classes:<deps> shop.ShopServer}. The port is the key
 * {@code port} of /shop.properties, the same file the app reads its {@code base} address from.
 */
public final class ShopServer {

    /** One operation: computes the reply from the request and Store. */
    interface Op { JSONObject run(Req r) throws Exception; }

    private static ShopServer running;
    private final Map<String, Op> ops = new HashMap<>();

    private ShopServer() {
        UserOps.register(this);
        ProOps.register(this);
        CartOps.register(this);
        WalletOps.register(this);
        MsgOps.register(this);
    }

    /** Registers op (the T value, any case) of page (e.g. "User.aspx"). */
    void on(String page, String op, Op h) {
        ops.put((page + "?" + op).toLowerCase(Locale.ROOT), h);
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM on daemon threads; later calls do nothing. */
    public static synchronized void ensureStarted() {
        if (running != null) return;
        System.setProperty("java.awt.headless", "true");
        running = new ShopServer();
        final int port = Integer.parseInt(prop("port", "18086"));
        // Threads inherit the daemon flag, so the server's dispatcher started from here is a daemon.
        Thread t = new Thread(() -> {
            try {
                HttpServer srv = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                srv.createContext("/", running::handle);
                srv.start();
                System.out.println("Shop server on port " + port);
            } catch (BindException e) {
                System.out.println("Shop server: port " + port + " already in use, assuming it is ours");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        t.setDaemon(true);
        t.start();
        try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /** /shop.properties (class path, else src/main/resources/shop.properties), read once. */
    private static final Properties PROPS = new Properties();
    static {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop.properties")) {
            if (in != null) PROPS.load(in);
            else try (InputStream f = new FileInputStream("src/main/resources/shop.properties")) { PROPS.load(f); }
        } catch (Exception ignored) { }
    }

    static String prop(String key, String def) {
        return PROPS.getProperty(key, def).trim();
    }

    /** The address the app reaches this server at, for the links the replies carry. */
    static String base() {
        return prop("base", "http://127.0.0.1:18086/");
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(), low = path.toLowerCase(Locale.ROOT);
            if (low.endsWith(".aspx")) {
                Req r = new Req(ex);
                Op op = ops.get((low.substring(low.lastIndexOf('/') + 1) + "?" + r.p("T")).toLowerCase(Locale.ROOT));
                JSONObject reply;
                synchronized (Store.class) {
                    try {
                        reply = op == null ? Replies.fail("未知操作：" + r.p("T")) : op.run(r);
                    } catch (Replies.Halt h) {
                        reply = h.reply;
                    } catch (Exception e) {
                        e.printStackTrace();
                        reply = Replies.fail("服务器错误：" + e);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (low.matches(".*\\.(jpg|jpeg|png|gif)") || low.matches("/(pro|proview|ad|share)/.*")) {
                send(ex, 200, "image/png", png(path));
            } else if (low.endsWith(".html")) {
                send(ex, 200, "text/html; charset=utf-8", page(low).getBytes(StandardCharsets.UTF_8));
            } else if (low.equals("/app/" + Store.setting("bb") + ".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk(Store.setting("bb")));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** A 120x120 PNG in a colour taken from the path, so each picture looks different. */
    private static byte[] png(String path) throws Exception {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.WHITE);
        g.fillRect(0, 96, 120, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String page(String path) {
        String title = "说明", body = "<p>本页面暂无内容。</p>";
        if (path.endsWith("/xieyi.html")) {
            title = "用户协议";
            body = "<p>欢迎使用本商城。注册或登录即表示您同意本协议。</p>"
                    + "<p>1. 您应使用本人手机号注册，并妥善保管登录密码和支付密码。</p>"
                    + "<p>2. 商品价格、优惠券和积分以下单时页面显示为准。</p>"
                    + "<p>3. 我们只在提供服务所需的范围内使用您的手机号、收货地址等信息，不会出售给他人。</p>"
                    + "<p>4. 订单付款后我们会尽快发货；如有问题请联系客服。</p>"
                    + "<p>5. 您可以在“设置”中随时注销账号。</p>";
        }
        return CartOps.html(title, body);
    }

    /** The update package: a small zip named like the version. */
    private static byte[] apk(String ver) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("shop app " + ver + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
