// Plain stand-in for the image-recognition service (token + image-classify) and the lemma-card
// service (BaikeLemmaCardApi), which can't be had here: one HTTP server on 127.0.0.1 answering in
// their formats, computed from the request (the uploaded image's main colour, the keyword).
package servicestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The token endpoint issues tokens that the recognition endpoints check. A recognition names the
 * image's average colour plus the category ("红色动物"), scored by the share of pixels of that
 * colour; an image without colour (grey, black, white) gives no result. A lemma card exists for
 * every name that starts with a colour word, with its image and page computed from the name.
 */
public class ServiceStub {

    private static final String[] COLOURS = {"红色", "黄色", "绿色", "青色", "蓝色", "紫色"};
    private static final Map<String, String> CATEGORIES = new HashMap<>();

    static {
        String[][] pairs = {{"v1/animal", "动物"}, {"v1/plant", "植物"}, {"v2/dish", "菜"}, {"v1/car", "汽车"},
                {"v1/landmark", "地标"}, {"v1/classify/ingredient", "食材"}, {"v1/currency", "货币"}, {"v2/logo", "商标"}};
        for (String[] pair : pairs) {
            CATEGORIES.put("/rest/2.0/image-classify/" + pair[0], pair[1]);
        }
    }

    private final Set<String> tokens = new HashSet<>();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JsonObject reply;
        if (path.equals("/oauth/2.0/token")) {
            reply = token(params);
        } else if (CATEGORIES.containsKey(path)) {
            reply = recognize(CATEGORIES.get(path), params);
        } else if (path.equals("/api/openapi/BaikeLemmaCardApi")) {
            reply = card(params.get("bk_key"));
        } else if (path.startsWith("/pic/") && path.endsWith(".jpg") && colourPrefix(name(path)) != null) {
            // The card's image: a small picture filled with the colour that the name starts with.
            String colour = colourPrefix(name(path));
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(Color.getHSBColor(Arrays.asList(COLOURS).indexOf(colour) / 6f, 0.8f, 0.9f));
            graphics.fillRect(0, 0, 64, 64);
            graphics.dispose();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            send(exchange, "image/jpeg", jpeg.toByteArray());
            return;
        } else if (path.startsWith("/item/") && colourPrefix(name(path)) != null) {
            // The card's page: its title and abstract.
            JsonObject card = card(name(path));
            String html = "<html><head><meta charset=\"utf-8\"><title>" + card.get("title").getAsString() + "</title></head><body><h1>"
                    + card.get("title").getAsString() + "</h1><p>" + card.get("abstract").getAsString() + "</p></body></html>";
            send(exchange, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "application/json;charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The name in a /pic/<name>.jpg or /item/<name> path. */
    private static String name(String path) {
        String name = path.substring(path.indexOf('/', 1) + 1);
        return name.endsWith(".jpg") ? name.substring(0, name.length() - 4) : name;
    }

    private JsonObject token(Map<String, String> params) {
        JsonObject reply = new JsonObject();
        // Only grant_type and client_id are checked; the client secret is never read, whereas the
        // real token endpoint also requires it.
        if (!"client_credentials".equals(params.get("grant_type")) || params.get("client_id") == null) {
            reply.addProperty("error", "invalid_client");
            reply.addProperty("error_description", "unknown client id");
            return reply;
        }
        String token = "24." + UUID.randomUUID().toString().replace("-", "");
        // Issued tokens are kept until the server stops and never expire, so the lifetime sent in
        // expires_in is not enforced here as it is by the real service.
        synchronized (tokens) {
            tokens.add(token);
        }
        reply.addProperty("access_token", token);
        reply.addProperty("expires_in", 2592000);
        return reply;
    }

    private JsonObject recognize(String category, Map<String, String> params) throws IOException {
        synchronized (tokens) {
            if (!tokens.contains(params.get("access_token"))) {
                return error(110, "Access token invalid or no longer valid");
            }
        }
        BufferedImage image = null;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(params.get("image"))));
        } catch (IllegalArgumentException | NullPointerException e) {
            // not base64, or no image: the format error below
        }
        if (image == null) {
            return error(216201, "image format error");
        }
        // The average colour's word, and the share of pixels carrying the same word.
        long r = 0, g = 0, b = 0;
        int n = image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                Color c = new Color(image.getRGB(x, y));
                r += c.getRed();
                g += c.getGreen();
                b += c.getBlue();
            }
        }
        String colour = colourOf(new Color((int) (r / n), (int) (g / n), (int) (b / n)).getRGB());
        int same = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                same += colour != null && colour.equals(colourOf(image.getRGB(x, y))) ? 1 : 0;
            }
        }
        String name = colour == null ? "" : colour + category;
        JsonObject reply = new JsonObject();
        JsonObject single = new JsonObject();
        if (category.equals("地标")) {
            single.addProperty("landmark", name);
            reply.add("result", single);
        } else if (category.equals("货币")) {
            single.addProperty("currencyName", name);
            single.addProperty("hasdetail", colour == null ? 0 : 1);
            reply.add("result", single);
        } else {
            // This list holds at most one entry, while the real classifier answers with a ranked
            // list of several candidates.
            JsonArray list = new JsonArray();
            if (colour != null) {
                single.addProperty("name", name);
                single.addProperty(category.equals("商标") ? "probability" : "score", Math.round(100.0 * same / n) / 100.0);
                if (!"0".equals(params.getOrDefault("baike_num", "0"))) {
                    JsonObject baike = card(name);
                    baike.addProperty("baike_url", baike.get("url").getAsString());
                    baike.addProperty("description", baike.get("abstract").getAsString());
                    baike.addProperty("image_url", baike.get("image").getAsString());
                    single.add("baike_info", baike);
                }
                list.add(single);
            }
            reply.add("result", list);
        }
        return reply;
    }

    private JsonObject card(String key) {
        if (key == null || colourPrefix(key) == null) {
            return error(2, "not found");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", Math.abs(key.hashCode()));
        card.addProperty("title", key);
        card.addProperty("abstract", key + "：主色为" + colourPrefix(key) + "的" + key.substring(2) + "。");
        card.addProperty("url", url() + "/item/" + key);
        card.addProperty("image", url() + "/pic/" + key + ".jpg");
        return card;
    }

    /** A colour word by hue; null for colourless pixels (low saturation or brightness). */
    private static String colourOf(int rgb) {
        float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, null);
        if (hsb[1] < 0.25f || hsb[2] < 0.2f) {
            return null;
        }
        return COLOURS[((int) (hsb[0] * 360) + 30) / 60 % 6];
    }

    private static String colourPrefix(String key) {
        for (String colour : COLOURS) {
            if (key.startsWith(colour) && key.length() > colour.length()) {
                return colour;
            }
        }
        return null;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error_code", code);
        reply.addProperty("error_msg", message);
        return reply;
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
