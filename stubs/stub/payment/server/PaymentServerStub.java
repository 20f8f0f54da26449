// Stand-in for the payment server the order clients call: a com.sun.net.httpserver server on 127.0.0.1
// (port 0) that builds Alipay and WeChat orders from the request's parameters; it never confirms a payment.
package stub.payment.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request is logged and its form body parsed, and only a POST to /ali/{user}/orders,
 * /wechat/{user}/orders or /wechat/{user}/orders/qr_code builds an order, whose trade number joins
 * the path's user, module_id and a counter shared by all orders (user 42, module 7, first order
 * gives 42-7-1); Alipay replies with a query string plus a SHA-256 sign, WeChat with sorted,
 * signed JSON or a QR URL, other methods or paths with 404, and a missing module_id or product_id
 * with 400.
 */
public class PaymentServerStub {

    private static final Pattern ORDER_PATH = Pattern.compile("/(ali|wechat)/([^/]+)/orders(/qr_code)?");
    private static PaymentServerStub running;

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile Map<String, String> lastParams;
    private volatile String lastReply;
    private int orderCount;

    /**
     * Starts the server, or returns the one already running in this class loader. It runs until the
     * process ends, so order clients that read its URL once keep reaching it.
     */
    public static synchronized PaymentServerStub start() throws IOException {
        if (running == null) {
            running = new PaymentServerStub();
        }
        return running;
    }

    private PaymentServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** "METHOD path" of each request so far (a test may clear it). */
    public List<String> getRequests() {
        return requests;
    }

    public Map<String, String> getLastParams() {
        return lastParams;
    }

    public String getLastReply() {
        return lastReply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        requests.add(exchange.getRequestMethod() + " " + path);
        lastParams = params;
        Matcher matcher = ORDER_PATH.matcher(path);
        int status = 200;
        String reply;
        if (!"POST".equals(exchange.getRequestMethod()) || !matcher.matches()
                || ("ali".equals(matcher.group(1)) && matcher.group(3) != null)) {
            status = 404;
            reply = "{\"error\":\"not found\"}";
        } else if (isEmpty(params.get("module_id")) || isEmpty(params.get("product_id"))) {
            status = 400;
            reply = "{\"error\":\"module_id and product_id are required\"}";
        } else {
            String user = matcher.group(2);
            String tradeNo = user + "-" + params.get("module_id") + "-" + nextOrderNumber();
            if ("ali".equals(matcher.group(1))) {
                String order = "out_trade_no=" + tradeNo + "&product_id=" + params.get("product_id")
                        + "&channel=" + params.get("channel") + "&use_coin=" + params.get("use_coin");
                reply = order + "&sign=" + sha256(order);
            } else if (matcher.group(3) != null) {
                reply = "weixin://wxpay/bizpayurl?pr=" + sha256(tradeNo + params.get("product_id")).substring(0, 16);
            } else {
                reply = wechatOrder(user, tradeNo, params);
            }
        }
        lastReply = reply;
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String wechatOrder(String user, String tradeNo, Map<String, String> params) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", params.get("app_id"));
        fields.put("partnerid", user);
        fields.put("prepayid", "wx" + sha256(tradeNo + params.get("product_id")).substring(0, 30));
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
            json.addProperty("package".equals(field.getKey()) ? "packageValue" : field.getKey(), field.getValue());
        }
        json.addProperty("sign", sha256(signed.toString()).toUpperCase());
        return json.toString();
    }

    private synchronized int nextOrderNumber() {
        return ++orderCount;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new TreeMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
