/*
 * Stand-in for The Grill restaurant's REST backend, which can't be had here. It serves the
 * endpoints the app calls (retrofit/RestHandler.RestInterface) at http://localhost:8089/api/,
 * with the JSON keys of the app's model classes. The restaurant, its menu (categories, dishes,
 * variations, choice groups), towns, blocks and seed dish ratings come from its own data file,
 * stubs/backend/data.json; the users, orders and ratings it is sent are kept in memory. Every
 * reply is computed from the request and what it holds. Tests and the start command call
 * Backend.startOnce().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

public final class Backend {

    public static final int PORT = 8089;
    public static final String DATA_FILE = "stubs/backend/data.json";

    private static final DateTimeFormatter ORDER_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter HOURS = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    private static HttpServer server;

    private final Map<Integer, JsonObject> branches = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> dishes = new LinkedHashMap<>();
    private final Map<Integer, Integer> dishBranch = new HashMap<>();
    private final Map<Integer, JsonObject> groups = new HashMap<>();
    private final JsonArray towns;
    private final JsonArray blocks;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /** dish id -> (user id -> stars); seed ratings use negative user ids, which no one logs in as. */
    private final Map<Integer, Map<Integer, Integer>> ratings = new HashMap<>();

    /** Starts the server once per JVM on the loopback address; later calls do nothing. */
    public static synchronized void startOnce() {
        if (server != null) {
            return;
        }
        try {
            String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
            final Backend backend = new Backend(JsonParser.parseString(text).getAsJsonObject());
            HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            created.createContext("/", backend::handle);
            created.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            // The server's dispatcher thread inherits the daemon flag of the thread that starts it.
            Thread starter = new Thread(created::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = created;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + PORT + ": " + e, e);
        }
    }

    private Backend(JsonObject data) {
        for (JsonElement g : data.getAsJsonArray("choice_groups")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            for (JsonElement c : group.getAsJsonArray("choices")) {
                c.getAsJsonObject().add("choice_group_id", group.get("id"));
            }
            groups.put(group.get("id").getAsInt(), group);
        }
        for (JsonElement b : data.getAsJsonArray("branches")) {
            JsonObject branch = b.getAsJsonObject();
            branches.put(branch.get("id").getAsInt(), branch);
            for (JsonElement c : branch.getAsJsonArray("categories")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("dishes")) {
                    int id = d.getAsJsonObject().get("id").getAsInt();
                    dishes.put(id, d.getAsJsonObject());
                    dishBranch.put(id, branch.get("id").getAsInt());
                }
            }
        }
        for (Map.Entry<String, JsonElement> seed : data.getAsJsonObject("seed_ratings").entrySet()) {
            Map<Integer, Integer> byUser = new HashMap<>();
            for (JsonElement stars : seed.getValue().getAsJsonArray()) {
                byUser.put(-1 - byUser.size(), stars.getAsInt());
            }
            ratings.put(Integer.valueOf(seed.getKey()), byUser);
        }
        towns = data.getAsJsonArray("towns");
        blocks = data.getAsJsonArray("blocks");
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            synchronized (this) {
                reply = route(method, path, query, body);
            }
            if (reply == null) {
                code = 404;
                reply = status("404", "No endpoint " + method + " " + path);
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = status("500", "Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reply for a request, or null when no endpoint matches. */
    private JsonObject route(String method, String path, Map<String, String> query, String body) {
        if (!path.startsWith("/api/")) {
            return null;
        }
        String name = path.substring("/api/".length()).replaceAll("/+$", "");
        if (method.equals("GET") && name.equals("GetTownsByCityId")) {
            return list(towns, "city_id", number(query.get("cityid")));
        } else if (method.equals("GET") && name.equals("GetTownBlocksByTownId")) {
            return list(blocks, "town_id", number(query.get("townId")));
        } else if (!method.equals("POST")) {
            return null;
        }
        switch (name) {
            case "MobileUserSignUp": return signUp(form(body));
            case "MobileUserLogin": return login(json(body));
            case "MobileAppMainData": return mainData(json(body));
            case "GetCategoriesByBranchId": return categories(json(body));
            case "getMenuVariationAndChoicesByMenuId": return choices(number(query.get("menu_id")));
            case "MobilePlaceOrder": return placeOrder(json(body));
            case "MobileOrderHistory": return orderHistory(json(body));
            case "MobileRateDish": return rateDish(json(body));
            default: return null;
        }
    }

    // ---- Endpoints ----------------------------------------------------------------------------

    private JsonObject signUp(Map<String, String> form) {
        String email = form.get("email") == null ? "" : form.get("email").trim();
        String password = form.get("password") == null ? "" : form.get("password");
        if (email.isEmpty() || password.isEmpty()) {
            return failure("error_message", "Email and password are required.");
        }
        if (userByEmail(email) != null) {
            return failure("error_message", "The email " + email + " is already registered.");
        }
        if (!branches.containsKey(number(form.get("branch_id")))) {
            return failure("error_message", "Unknown branch " + form.get("branch_id") + ".");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        user.addProperty("first_name", form.get("first_name"));
        user.addProperty("last_name", form.get("last_name"));
        user.addProperty("email", email);
        user.addProperty("cell_num", form.get("cell_num"));
        user.addProperty("branch_id", number(form.get("branch_id")));
        user.addProperty("password", password);
        users.add(user);
        JsonObject reply = success();
        reply.add("user_id", user.get("id"));
        return reply;
    }

    private JsonObject login(JsonObject request) {
        JsonObject user = userByEmail(text(request, "email"));
        if (user == null || !user.get("password").getAsString().equals(text(request, "password"))) {
            return failure("error_message", "Wrong email or password.");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[] {"id", "first_name", "last_name", "email"}) {
            data.add(key, user.get(key));
        }
        data.addProperty("login_type_id", "5");
        data.addProperty("social_app_id", "");
        JsonObject reply = success();
        reply.add("data", data);
        return reply;
    }

    private JsonObject mainData(JsonObject request) {
        JsonObject branch = branches.get(number(text(request, "branch_id")));
        if (branch == null) {
            return failure("error_message", "Unknown branch " + text(request, "branch_id") + ".");
        }
        Integer userId = number(text(request, "user_id"));
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> field : branch.entrySet()) {
            if (field.getValue().isJsonPrimitive() && !field.getKey().equals("top_dish_count")) {
                data.add(field.getKey(), field.getValue());
            }
        }
        data.addProperty("restaurant_open", isOpen(branch, LocalTime.now()));
        List<Integer> branchDishes = dishesOf(branch.get("id").getAsInt());
        int stars = 0;
        int count = 0;
        for (int dishId : branchDishes) {
            for (int s : ratingsOf(dishId).values()) {
                stars += s;
                count++;
            }
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("rating", average(stars, count));
        rating.addProperty("ratedby", count);
        data.add("rating", rating);
        branchDishes.sort((a, b) -> {
            int byAverage = Double.compare(averageOf(b), averageOf(a));
            return byAverage != 0 ? byAverage : Integer.compare(a, b);
        });
        JsonArray top = new JsonArray();
        int limit = branch.has("top_dish_count") ? branch.get("top_dish_count").getAsInt() : 4;
        for (int dishId : branchDishes.subList(0, Math.min(limit, branchDishes.size()))) {
            top.add(dishJson(dishId, userId));
        }
        data.add("topDishList", top);
        JsonObject reply = success();
        reply.add("data", data);
        return reply;
    }

    private JsonObject categories(JsonObject request) {
        JsonObject branch = branches.get(number(text(request, "branch_id")));
        JsonArray data = new JsonArray();
        JsonObject reply = branch == null ? failure("error_message", "Unknown branch.") : success();
        reply.add("data", data);
        if (branch == null) {
            return reply;
        }
        Integer userId = number(text(request, "user_id"));
        for (JsonElement c : branch.getAsJsonArray("categories")) {
            JsonObject category = new JsonObject();
            for (String key : new String[] {"id", "name", "image"}) {
                category.add(key, c.getAsJsonObject().get(key));
            }
            JsonArray menu = new JsonArray();
            for (JsonElement d : c.getAsJsonObject().getAsJsonArray("dishes")) {
                menu.add(dishJson(d.getAsJsonObject().get("id").getAsInt(), userId));
            }
            category.add("Menu", menu);
            data.add(category);
        }
        return reply;
    }

    private JsonObject choices(Integer menuId) {
        JsonObject dish = dishes.get(menuId);
        JsonArray variations = new JsonArray();
        JsonArray menuGroups = new JsonArray();
        JsonObject data = new JsonObject();
        data.add("variations", variations);
        data.add("menu_choice_groups", menuGroups);
        JsonObject reply = dish == null ? failure("message", "Unknown menu item " + menuId + ".") : success();
        reply.add("data", data);
        if (dish == null) {
            return reply;
        }
        for (JsonElement v : array(dish, "variations")) {
            JsonObject variation = v.getAsJsonObject();
            JsonObject out = new JsonObject();
            for (String key : new String[] {"id", "name", "price"}) {
                out.add(key, variation.get(key));
            }
            JsonArray choiceGroups = new JsonArray();
            for (JsonElement groupId : array(variation, "choice_groups")) {
                JsonObject group = group(groupId.getAsInt());
                JsonObject pivot = new JsonObject();
                pivot.add("menu_variation_id", variation.get("id"));
                pivot.add("choice_group_id", groupId);
                group.add("pivot", pivot);
                choiceGroups.add(group);
            }
            out.add("choice_groups", choiceGroups);
            variations.add(out);
        }
        for (JsonElement groupId : array(dish, "choice_groups")) {
            JsonObject link = new JsonObject();
            link.addProperty("menu_id", menuId);
            link.add("choice_group_id", groupId);
            link.add("choice_group", group(groupId.getAsInt()));
            menuGroups.add(link);
        }
        return reply;
    }

    private JsonObject placeOrder(JsonObject request) {
        Integer userId = number(text(request, "user_id"));
        JsonObject branch = branches.get(number(text(request, "branch_id")));
        if (user(userId) == null) {
            return failure("message", "Unknown user " + text(request, "user_id") + ".");
        } else if (branch == null) {
            return failure("message", "Unknown branch " + text(request, "branch_id") + ".");
        } else if (array(request, "order_detail").size() == 0) {
            return failure("message", "The order has no items.");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement l : array(request, "order_detail")) {
            JsonObject line = l.getAsJsonObject();
            Integer dishId = number(text(line, "menu_id"));
            Integer quantity = number(text(line, "quantity"));
            if (!dishes.containsKey(dishId)) {
                return failure("message", "Unknown menu item " + text(line, "menu_id") + ".");
            } else if (quantity == null || quantity < 1) {
                return failure("message", "Bad quantity " + text(line, "quantity") + ".");
            }
            JsonObject out = new JsonObject();
            out.addProperty("menuId", dishId);
            String name = text(line, "menu_name");
            out.addProperty("menuName", name != null ? name : dishes.get(dishId).get("name").getAsString());
            out.addProperty("price", decimal(line, "price", null));
            out.addProperty("quantity", quantity);
            out.addProperty("menuVariationId", text(line, "menu_variation_id") == null ? "" : text(line, "menu_variation_id"));
            out.addProperty("variationName", text(line, "variation_name") == null ? "" : text(line, "variation_name"));
            out.add("choices", array(line, "choices"));
            lines.add(out);
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        String today = now.toLocalDate().toString();
        int daily = 1;
        for (JsonObject order : orders) {
            if (order.get("branchId").equals(branch.get("id")) && order.get("orderDate").getAsString().startsWith(today)) {
                daily++;
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", orders.size() + 1);
        order.addProperty("subTotal", decimal(request, "sub_total", null));
        order.addProperty("total", decimal(request, "total", null));
        order.add("branchId", branch.get("id"));
        order.addProperty("userId", userId);
        order.addProperty("orderDate", now.format(ORDER_DATE));
        order.addProperty("orderTypeId", number(text(request, "order_type_id")));
        order.addProperty("dailyOrderId", daily);
        order.addProperty("statusId", 1);
        order.addProperty("status", "Pending");
        order.addProperty("discountAmount", 0.0);
        JsonElement taxInclude = request.get("tax_include");
        order.add("taxInclude", taxInclude != null && !taxInclude.isJsonNull() ? taxInclude : branch.get("tax_include"));
        order.addProperty("taxPercent", decimal(request, "tax_percent", branch.get("tax_percent")));
        order.addProperty("taxAmount", decimal(request, "tax_amount", null));
        order.addProperty("deliveryFee", decimal(request, "delivery_fee", branch.get("delivery_fee")));
        order.addProperty("serviceFee", decimal(request, "service_fee", branch.get("service_fee")));
        order.add("delivery_details", request.has("delivery_details") ? request.get("delivery_details") : null);
        order.add("orderDetail", lines);
        orders.add(order);
        JsonObject reply = success();
        reply.addProperty("message", "Order " + order.get("id") + " placed: daily order no " + daily + ".");
        reply.add("order_id", order.get("id"));
        return reply;
    }

    private JsonObject orderHistory(JsonObject request) {
        Integer userId = number(text(request, "userId"));
        Integer branchId = number(text(request, "branchId"));
        JsonArray data = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            if (order.get("userId").getAsInt() == (userId == null ? 0 : userId)
                    && Objects.equals(order.get("branchId").getAsInt(), branchId)) {
                JsonObject out = order.deepCopy();
                for (JsonElement line : out.getAsJsonArray("orderDetail")) {
                    int dishId = line.getAsJsonObject().get("menuId").getAsInt();
                    // The history model's rating is an Integer, so the average is rounded here.
                    JsonObject rating = ratingJson(dishId, userId);
                    rating.addProperty("rating", Math.round(averageOf(dishId)));
                    line.getAsJsonObject().add("rating", rating);
                }
                data.add(out);
            }
        }
        JsonObject reply = success();
        reply.add("data", data);
        return reply;
    }

    private JsonObject rateDish(JsonObject request) {
        Integer userId = number(text(request, "user_id"));
        Integer dishId = number(text(request, "dish_id"));
        Integer stars = number(text(request, "rating"));
        if (user(userId) == null) {
            return failure("message", "Unknown user " + text(request, "user_id") + ".");
        } else if (!dishes.containsKey(dishId)) {
            return failure("message", "Unknown dish " + text(request, "dish_id") + ".");
        } else if (stars == null || stars < 1 || stars > 5) {
            return failure("message", "A rating must be 1 to 5 stars, not " + text(request, "rating") + ".");
        }
        Map<Integer, Integer> byUser = ratings.get(dishId);
        if (byUser == null) {
            byUser = new HashMap<>();
            ratings.put(dishId, byUser);
        }
        byUser.put(userId, stars);
        JsonObject reply = success();
        reply.addProperty("message", dishes.get(dishId).get("name").getAsString() + " rated " + stars
                + " stars; average " + average(averageOf(dishId)) + " of " + byUser.size() + ".");
        return reply;
    }

    // ---- Held state ---------------------------------------------------------------------------

    private JsonObject user(Integer id) {
        return id == null || id < 1 || id > users.size() ? null : users.get(id - 1);
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : users) {
            if (email != null && user.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    private List<Integer> dishesOf(int branchId) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : dishBranch.entrySet()) {
            if (entry.getValue() == branchId) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    private JsonObject group(int id) {
        JsonObject group = groups.get(id);
        if (group == null) {
            throw new IllegalStateException("data.json names an unknown choice group " + id);
        }
        return group.deepCopy();
    }

    private Map<Integer, Integer> ratingsOf(int dishId) {
        Map<Integer, Integer> byUser = ratings.get(dishId);
        return byUser == null ? new HashMap<Integer, Integer>() : byUser;
    }

    private double averageOf(int dishId) {
        int sum = 0;
        for (int stars : ratingsOf(dishId).values()) {
            sum += stars;
        }
        return ratingsOf(dishId).isEmpty() ? 0 : (double) sum / ratingsOf(dishId).size();
    }

    /** {rating: the dish's average as a string, ratedby, user_rating: this user's stars or 0}. */
    private JsonObject ratingJson(int dishId, Integer userId) {
        Integer own = ratingsOf(dishId).get(userId);
        JsonObject rating = new JsonObject();
        rating.addProperty("rating", average(averageOf(dishId)));
        rating.addProperty("ratedby", ratingsOf(dishId).size());
        rating.addProperty("user_rating", own == null ? 0 : own);
        return rating;
    }

    /** A dish in the TopDishList shape: id, name, price (string), image and its rating. */
    private JsonObject dishJson(int dishId, Integer userId) {
        JsonObject dish = dishes.get(dishId);
        JsonObject out = new JsonObject();
        for (String key : new String[] {"id", "name", "price", "image"}) {
            out.add(key, dish.get(key));
        }
        out.add("rating", ratingJson(dishId, userId));
        return out;
    }

    private static boolean isOpen(JsonObject branch, LocalTime now) {
        try {
            LocalTime open = LocalTime.parse(branch.get("open_time").getAsString().trim().toUpperCase(Locale.US), HOURS);
            LocalTime close = LocalTime.parse(branch.get("close_time").getAsString().trim().toUpperCase(Locale.US), HOURS);
            boolean afterOpen = !now.isBefore(open);
            return open.isBefore(close) ? afterOpen && now.isBefore(close) : afterOpen || now.isBefore(close);
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- Small helpers ------------------------------------------------------------------------

    private static String average(int sum, int count) {
        return average(count == 0 ? 0 : (double) sum / count);
    }

    /** One decimal at most: "4.5", "4", "0". */
    private static String average(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static JsonObject success() {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        return reply;
    }

    private static JsonObject failure(String key, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty(key, message);
        return reply;
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    /** success true, data: the items whose key equals value (none when value is missing). */
    private static JsonObject list(JsonArray items, String key, Integer value) {
        JsonArray data = new JsonArray();
        for (JsonElement item : items) {
            if (value != null && item.getAsJsonObject().get(key).getAsInt() == value) {
                data.add(item);
            }
        }
        JsonObject reply = success();
        reply.add("data", data);
        return reply;
    }

    private static JsonObject json(String body) {
        JsonElement parsed = JsonParser.parseString(body);
        if (!parsed.isJsonObject()) {
            throw new IllegalArgumentException("the body is not a JSON object");
        }
        return parsed.getAsJsonObject();
    }

    /** A field as text (numbers and strings alike), or null when missing or null. */
    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static Integer number(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A number field (sent as number or string); the fallback when missing; 0 when unreadable. */
    private static double decimal(JsonObject object, String key, JsonElement fallback) {
        String value = text(object, key);
        if (value == null && fallback != null) {
            value = fallback.getAsString();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
