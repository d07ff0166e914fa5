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
import java.util.Collections;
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
            Backend backend = new Backend(JsonParser.parseString(text).getAsJsonObject());
            HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            created.createContext("/", backend::handle);
            created.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            // The server's dispatcher thread takes the daemon flag of the thread that starts it.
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
            JsonObject group = g.getAsJsonObject();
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
                    dishes.put(d.getAsJsonObject().get("id").getAsInt(), d.getAsJsonObject());
                    dishBranch.put(d.getAsJsonObject().get("id").getAsInt(), branch.get("id").getAsInt());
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
        String name = path.startsWith("/api/") ? path.substring(5).replaceAll("/+$", "") : "";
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
        if (email.isEmpty() || form.get("password") == null || form.get("password").isEmpty()) {
            return failure("error_message", "Email and password are required.");
        } else if (userByEmail(email) != null) {
            return failure("error_message", "The email " + email + " is already registered.");
        } else if (!branches.containsKey(number(form.get("branch_id")))) {
            return failure("error_message", "Unknown branch " + form.get("branch_id") + ".");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", users.size() + 1);
        for (String key : new String[] {"first_name", "last_name", "cell_num", "password"}) {
            user.addProperty(key, form.get(key));
        }
        user.addProperty("email", email);
        user.addProperty("branch_id", number(form.get("branch_id")));
        users.add(user);
        return with(success(), "user_id", user.get("id"));
    }

    private JsonObject login(JsonObject request) {
        JsonObject user = userByEmail(text(request, "email"));
        if (user == null || !user.get("password").getAsString().equals(text(request, "password"))) {
            return failure("error_message", "Wrong email or password.");
        }
        JsonObject data = copy(user, "id", "first_name", "last_name", "email");
        data.addProperty("login_type_id", "5");
        data.addProperty("social_app_id", "");
        return with(success(), "data", data);
    }

    private JsonObject mainData(JsonObject request) {
        JsonObject branch = branches.get(number(text(request, "branch_id")));
        if (branch == null) {
            return failure("error_message", "Unknown branch " + text(request, "branch_id") + ".");
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> field : branch.entrySet()) {
            if (field.getValue().isJsonPrimitive() && !field.getKey().equals("top_dish_count")) {
                data.add(field.getKey(), field.getValue());
            }
        }
        data.addProperty("restaurant_open", isOpen(branch, LocalTime.now()));
        List<Integer> branchDishes = dishesOf(branch.get("id").getAsInt());
        List<Integer> allStars = stars(branchDishes);
        JsonObject rating = new JsonObject();
        rating.addProperty("rating", shown(average(allStars)));
        rating.addProperty("ratedby", allStars.size());
        data.add("rating", rating);
        // Top dishes: the best average rating first, ties by id.
        branchDishes.sort((a, b) -> {
            int byAverage = Double.compare(averageOf(b), averageOf(a));
            return byAverage != 0 ? byAverage : Integer.compare(a, b);
        });
        int limit = branch.has("top_dish_count") ? branch.get("top_dish_count").getAsInt() : 4;
        JsonArray top = new JsonArray();
        for (int dishId : branchDishes.subList(0, Math.min(limit, branchDishes.size()))) {
            top.add(dishJson(dishId, number(text(request, "user_id"))));
        }
        data.add("topDishList", top);
        return with(success(), "data", data);
    }

    private JsonObject categories(JsonObject request) {
        JsonObject branch = branches.get(number(text(request, "branch_id")));
        JsonArray data = new JsonArray();
        if (branch == null) {
            return with(failure("error_message", "Unknown branch " + text(request, "branch_id") + "."), "data", data);
        }
        for (JsonElement c : branch.getAsJsonArray("categories")) {
            JsonObject category = copy(c.getAsJsonObject(), "id", "name", "image");
            JsonArray menu = new JsonArray();
            for (JsonElement d : c.getAsJsonObject().getAsJsonArray("dishes")) {
                menu.add(dishJson(d.getAsJsonObject().get("id").getAsInt(), number(text(request, "user_id"))));
            }
            category.add("Menu", menu);
            data.add(category);
        }
        return with(success(), "data", data);
    }

    private JsonObject choices(Integer menuId) {
        JsonObject dish = dishes.get(menuId);
        JsonArray variations = new JsonArray();
        JsonArray menuGroups = new JsonArray();
        JsonObject data = new JsonObject();
        data.add("variations", variations);
        data.add("menu_choice_groups", menuGroups);
        if (dish == null) {
            return with(failure("message", "Unknown menu item " + menuId + "."), "data", data);
        }
        for (JsonElement v : array(dish, "variations")) {
            JsonObject variation = copy(v.getAsJsonObject(), "id", "name", "price");
            JsonArray choiceGroups = new JsonArray();
            for (JsonElement groupId : array(v.getAsJsonObject(), "choice_groups")) {
                JsonObject pivot = new JsonObject();
                pivot.add("menu_variation_id", variation.get("id"));
                pivot.add("choice_group_id", groupId);
                choiceGroups.add(with(group(groupId.getAsInt()), "pivot", pivot));
            }
            variations.add(with(variation, "choice_groups", choiceGroups));
        }
        for (JsonElement groupId : array(dish, "choice_groups")) {
            JsonObject link = new JsonObject();
            link.addProperty("menu_id", menuId);
            link.add("choice_group_id", groupId);
            menuGroups.add(with(link, "choice_group", group(groupId.getAsInt())));
        }
        return with(success(), "data", data);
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
            out.addProperty("menuName", or(text(line, "menu_name"), dishes.get(dishId).get("name").getAsString()));
            out.addProperty("price", decimal(line, "price", null));
            out.addProperty("quantity", quantity);
            out.addProperty("menuVariationId", or(text(line, "menu_variation_id"), ""));
            out.addProperty("variationName", or(text(line, "variation_name"), ""));
            lines.add(with(out, "choices", array(line, "choices")));
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        int daily = 1;
        for (JsonObject order : orders) {
            if (order.get("branchId").equals(branch.get("id"))
                    && order.get("orderDate").getAsString().startsWith(now.toLocalDate().toString())) {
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
        order.addProperty("taxInclude", Boolean.valueOf(or(text(request, "tax_include"), branch.get("tax_include").getAsString())));
        order.addProperty("taxPercent", decimal(request, "tax_percent", branch.get("tax_percent")));
        order.addProperty("taxAmount", decimal(request, "tax_amount", null));
        order.addProperty("deliveryFee", decimal(request, "delivery_fee", branch.get("delivery_fee")));
        order.addProperty("serviceFee", decimal(request, "service_fee", branch.get("service_fee")));
        order.add("delivery_details", request.get("delivery_details"));
        order.add("orderDetail", lines);
        orders.add(order);
        JsonObject reply = success();
        reply.addProperty("message", "Order " + order.get("id") + " placed: daily order no " + daily + ".");
        return with(reply, "order_id", order.get("id"));
    }

    private JsonObject orderHistory(JsonObject request) {
        Integer userId = number(text(request, "userId"));
        Integer branchId = number(text(request, "branchId"));
        JsonArray data = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            if (Objects.equals(order.get("userId").getAsInt(), userId)
                    && Objects.equals(order.get("branchId").getAsInt(), branchId)) {
                order = order.deepCopy();
                for (JsonElement line : order.getAsJsonArray("orderDetail")) {
                    int dishId = line.getAsJsonObject().get("menuId").getAsInt();
                    JsonObject rating = ratingJson(dishId, userId);
                    // The history model's rating is an Integer, so the average is rounded here.
                    rating.addProperty("rating", Math.round(averageOf(dishId)));
                    line.getAsJsonObject().add("rating", rating);
                }
                data.add(order);
            }
        }
        return with(success(), "data", data);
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
        if (!ratings.containsKey(dishId)) {
            ratings.put(dishId, new HashMap<Integer, Integer>());
        }
        ratings.get(dishId).put(userId, stars);
        JsonObject reply = success();
        reply.addProperty("message", dishes.get(dishId).get("name").getAsString() + " rated " + stars
                + " of 5; now " + shown(averageOf(dishId)) + " from " + ratings.get(dishId).size() + " ratings.");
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
        if (!groups.containsKey(id)) {
            throw new IllegalStateException("data.json names an unknown choice group " + id);
        }
        return groups.get(id).deepCopy();
    }

    /** Every star given to these dishes. */
    private List<Integer> stars(List<Integer> dishIds) {
        List<Integer> all = new ArrayList<>();
        for (int dishId : dishIds) {
            if (ratings.containsKey(dishId)) {
                all.addAll(ratings.get(dishId).values());
            }
        }
        return all;
    }

    private double averageOf(int dishId) {
        return average(stars(Collections.singletonList(dishId)));
    }

    /** {rating: the dish's average as a string, ratedby: how many rated it, user_rating: 0 if none}. */
    private JsonObject ratingJson(int dishId, Integer userId) {
        Integer own = ratings.containsKey(dishId) ? ratings.get(dishId).get(userId) : null;
        JsonObject rating = new JsonObject();
        rating.addProperty("rating", shown(averageOf(dishId)));
        rating.addProperty("ratedby", stars(Collections.singletonList(dishId)).size());
        rating.addProperty("user_rating", own == null ? 0 : own);
        return rating;
    }

    /** A dish in the TopDishList shape: id, name, price (string), image and its rating. */
    private JsonObject dishJson(int dishId, Integer userId) {
        return with(copy(dishes.get(dishId), "id", "name", "price", "image"), "rating", ratingJson(dishId, userId));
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

    private static double average(List<Integer> stars) {
        int sum = 0;
        for (int s : stars) {
            sum += s;
        }
        return stars.isEmpty() ? 0 : (double) sum / stars.size();
    }

    /** An average as the app shows it, one decimal at most: "4.5", "4", "0". */
    private static String shown(double average) {
        return BigDecimal.valueOf(average).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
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

    private static JsonObject with(JsonObject object, String key, JsonElement value) {
        object.add(key, value);
        return object;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    /** success true, data: the items whose key equals value (none when value is missing). */
    private static JsonObject list(JsonArray items, String key, Integer value) {
        JsonArray data = new JsonArray();
        for (JsonElement item : items) {
            if (value != null && item.getAsJsonObject().get(key).getAsInt() == value) {
                data.add(item);
            }
        }
        return with(success(), "data", data);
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

    private static String or(String value, String fallback) {
        return value != null ? value : fallback;
    }

    private static Integer number(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A number field, sent as number or string; the fallback when missing; 0 when unreadable. */
    private static double decimal(JsonObject object, String key, JsonElement fallback) {
        String value = or(text(object, key), fallback == null ? null : fallback.getAsString());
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
        try {
            for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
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
