package mprice.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the app's server (the mprice/*.php endpoints), which can't be had here. It serves
 * every endpoint the app calls on 127.0.0.1 from an embedded H2 database filled from mprice.sql.
 * Requests are form posts and the last value of a repeated key counts; answers are JSON, but for
 * umsgins.php, which answers plain text. fullq and extraq are SQL conditions that the app builds
 * and are used as it sends them; every other value is passed as a parameter.
 */
public class MpriceServer {
    private static final Gson GSON = new Gson();
    private static final String SHOP_COLUMNS = "s.shop_id, s.shop_mlink, s.shop_type, s.shop_uname, s.shop_title, "
            + "s.shop_description, s.shop_logo, s.shop_country, s.shop_location, s.shop_address, s.shop_phone, "
            + "s.shop_link, s.shop_date";
    private static Connection db;
    private static HttpServer server;

    /** Starts serving on the port (0: any free one) and returns the base URL, ending in mprice/. */
    public static synchronized String start(int port) throws Exception {
        if (db == null) {
            db = new org.h2.Driver().connect("jdbc:h2:mem:mprice;MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1", new Properties());
            db.createStatement().execute("RUNSCRIPT FROM 'classpath:/mprice.sql'");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mprice/", MpriceServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mprice/";
    }

    /** Stops answering; the data stays for the next start. */
    public static synchronized void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/mprice/".length());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String answer;
        int status = 200;
        try {
            synchronized (MpriceServer.class) {
                answer = answer(endpoint, form);
            }
        } catch (SQLException e) {
            answer = GSON.toJson(Map.of("code", 0, "data", List.of(), "result", e.getMessage()));
        }
        if (answer == null) {
            status = 404;
            answer = "not found";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", endpoint.equals("umsgins.php") ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty())
                continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static String answer(String endpoint, Map<String, String> form) throws SQLException {
        switch (endpoint) {
            case "filter.php":
                return filterOptions(form);
            case "mobile_pinfo.php":
                return phones(form);
            case "shop_regi.php":
                return register(GSON.fromJson(form.get("shop_regi"), new TypeToken<Map<String, String>>() {
                }.getType()));
            case "shop_login.php":
                return shopAnswer(login(form.get("uname"), form.get("shop_pass")), "Wrong user name or password");
            case "shopbypid.php":
                return prices("sp.p_id = ?", form.get("p_id"));
            case "p_list_id.php":
                return prices("sp.p_id = ? AND sp.s_id = ?", form.get("p_id"), form.get("s_id"));
            case "p_entry.php":
                return priceEntry(form);
            case "umsgins.php":
                return message(GSON.fromJson(form.get("umsg"), new TypeToken<Map<String, String>>() {
                }.getType()));
            default:
                return null;
        }
    }

    private static String filterOptions(Map<String, String> form) throws SQLException {
        Map<String, Object> options = new LinkedHashMap<>();
        options.put("settings", rows("SELECT sign, version FROM setting"));
        options.put("promots", List.of());
        options.put("randomquery", rows("SELECT * FROM randomquery ORDER BY rq_id"));
        options.put("data", login(form.get("uname"), form.get("shop_pass")));
        options.put("prices", rows("SELECT * FROM price ORDER BY currency_id, min_value"));
        options.put("brands", rows("SELECT b.id, b.title, (SELECT COUNT(*) FROM phone p WHERE p.brand_id = b.id) AS total_item "
                + "FROM brand b ORDER BY b.id"));
        options.put("currency", rows("SELECT * FROM currency ORDER BY id"));
        options.put("agents", rows("SELECT " + SHOP_COLUMNS + " FROM shop s ORDER BY s.shop_id"));
        return GSON.toJson(options);
    }

    private static String phones(Map<String, String> form) throws SQLException {
        StringBuilder where = new StringBuilder(" WHERE 1=1");
        List<Object> args = new ArrayList<>();
        if (form.containsKey("brand_id")) {
            where.append(" AND mob.brand_id = ?");
            args.add(form.get("brand_id"));
        }
        for (String sql : new String[]{form.get("fullq"), form.get("extraq")}) {
            if (sql != null && !sql.trim().isEmpty())
                where.append(" AND (").append(sql).append(")");
        }
        for (String column : new String[]{"os", "ram", "storage", "sim"}) {
            if (form.containsKey(column)) {
                where.append(" AND mob.").append(column).append(" LIKE ?");
                // ram and storage come as the number alone: it starts the column, then a space
                boolean leading = column.equals("ram") || column.equals("storage");
                args.add(leading ? form.get(column).trim() + " %" : "%" + form.get(column) + "%");
            }
        }
        String[][] cameras = {{"main_camera", "mc_mp"}, {"selfie_camera", "sc_mp"}};
        for (String[] camera : cameras) {
            if (form.containsKey(camera[0])) {
                String[] range = form.get(camera[0]).split(",");
                where.append(" AND mob.").append(camera[1]).append(" > ? AND mob.").append(camera[1]).append(" <= ?");
                args.add(Double.parseDouble(range[0]));
                args.add(Double.parseDouble(range[1]));
            }
        }
        if (form.containsKey("shop_id")) {
            where.append(" AND mob.id IN (SELECT p_id FROM shop_price WHERE s_id = ?)");
            args.add(form.get("shop_id"));
        }
        if (form.containsKey("isfeatured")) {
            where.append(" AND mob.isfeatured = ?");
            args.add(form.get("isfeatured"));
        }
        int total = Integer.parseInt(form.getOrDefault("total", "30"));
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
        long count = (Long) rows("SELECT COUNT(*) AS n FROM phone mob" + where, args.toArray()).get(0).get("n");
        args.add(total);
        args.add((page - 1) * total);
        List<Map<String, Object>> data = rows("SELECT mob.* FROM phone mob" + where + " ORDER BY mob.id LIMIT ? OFFSET ?", args.toArray());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", data);
        answer.put("result", data.isEmpty() ? "no data" : "success");
        answer.put("count", count);
        return GSON.toJson(answer);
    }

    private static List<Map<String, Object>> login(String uname, String pass) throws SQLException {
        if (uname == null || uname.isEmpty())
            return List.of();
        return rows("SELECT " + SHOP_COLUMNS + " FROM shop s WHERE s.shop_uname = ? AND s.shop_pass = ?", uname, pass);
    }

    private static String shopAnswer(List<Map<String, Object>> shops, String whyNot) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", shops.isEmpty() ? 0 : 1);
        answer.put("data", shops);
        answer.put("result", shops.isEmpty() ? whyNot : "success");
        return GSON.toJson(answer);
    }

    private static String register(Map<String, String> shop) throws SQLException {
        String uname = shop.get("shop_uname");
        if (uname == null || uname.isEmpty())
            return shopAnswer(List.of(), "A user name is needed");
        if (!rows("SELECT shop_id FROM shop WHERE shop_uname = ?", uname).isEmpty())
            return shopAnswer(List.of(), "The user name " + uname + " is already taken");
        String[] columns = {"shop_mlink", "shop_type", "shop_uname", "shop_pass", "shop_title", "shop_description",
                "shop_logo", "shop_country", "shop_location", "shop_address", "shop_phone", "shop_link", "shop_date"};
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++)
            values[i] = shop.getOrDefault(columns[i], "");
        update("INSERT INTO shop(" + String.join(", ", columns) + ") VALUES (?" + ", ?".repeat(columns.length - 1) + ")", values);
        return shopAnswer(login(uname, shop.get("shop_pass")), "Error in signup");
    }

    private static String prices(String condition, Object... args) throws SQLException {
        List<Map<String, Object>> data = rows("SELECT sp.*, " + SHOP_COLUMNS
                + " FROM shop_price sp JOIN shop s ON s.shop_id = sp.s_id WHERE " + condition + " ORDER BY sp.spp_id", args);
        return GSON.toJson(Map.of("code", data.isEmpty() ? 0 : 1, "data", data));
    }

    private static String priceEntry(Map<String, String> form) throws SQLException {
        List<Map<String, Object>> shop = login(form.get("uname"), form.get("shop_pass"));
        Map<String, String> entry = GSON.fromJson(form.get("shop_entry"), new TypeToken<Map<String, String>>() {
        }.getType());
        if (shop.isEmpty() || entry == null || entry.get("p_id") == null)
            return GSON.toJson(Map.of("code", 0, "data", List.of()));
        Object shopId = shop.get(0).get("shop_id");
        String date = java.time.LocalDate.now().toString();
        int changed = update("UPDATE shop_price SET p_price = ?, spp_unit_name = ?, entry_date = ? WHERE s_id = ? AND p_id = ?",
                entry.get("p_price"), entry.get("spp_unit_name"), date, shopId, entry.get("p_id"));
        if (changed == 0)
            update("INSERT INTO shop_price(s_id, p_id, p_price, spp_unit_name, entry_date) VALUES (?, ?, ?, ?, ?)",
                    shopId, entry.get("p_id"), entry.get("p_price"), entry.get("spp_unit_name"), date);
        return GSON.toJson(Map.of("code", 1, "data", List.of()));
    }

    private static String message(Map<String, String> msg) throws SQLException {
        List<Map<String, Object>> shop = rows("SELECT shop_title FROM shop WHERE shop_id = ?", msg.get("c_sid"));
        if (shop.isEmpty())
            return "No such shop";
        update("INSERT INTO umsg(c_sid, c_pid, c_name, c_mail, c_phone, c_comment, extra) VALUES (?, ?, ?, ?, ?, ?, ?)",
                msg.get("c_sid"), msg.get("c_pid"), msg.get("c_name"), msg.get("c_mail"), msg.get("c_phone"),
                msg.get("c_comment"), msg.get("extra"));
        return "Your message was sent to " + shop.get(0).get("shop_title");
    }

    private static List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
        try (PreparedStatement statement = prepare(sql, args); ResultSet rs = statement.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            List<Map<String, Object>> rows = new ArrayList<>();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= meta.getColumnCount(); i++)
                    row.put(meta.getColumnLabel(i).toLowerCase(), rs.getObject(i));
                rows.add(row);
            }
            return rows;
        }
    }

    private static int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement statement = prepare(sql, args)) {
            return statement.executeUpdate();
        }
    }

    private static PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement statement = db.prepareStatement(sql);
        for (int i = 0; i < args.length; i++)
            statement.setObject(i + 1, args[i]);
        return statement;
    }
}
