// Stand-in for the app's three .NET ASMX web services (hugel.asmx = Base_url_service.Erp_path,
// welvodex.asmx = Erp_path_welvodex, successneeti.asmx = Success_Neet), which can't be had here.
// A small HTTP server on 127.0.0.1: it routes "/<service>.asmx/<method>" to the methods each area
// registers, keeps its tables in memory (seeded from stubs/data.tsv), stores what the app posts and
// answers from what it holds, as a JSON array of objects with "error", "message" and "result".
// Run alone: java -cp target/test-classes com.welvodex.stub.AsmxServer [port]   (default 8089)
package com.welvodex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AsmxServer {

    /** One web method: the posted form in, the response body out. */
    public interface Method {
        String call(Map<String, String> form);
    }

    public static final String HUGEL = "hugel", WELVODEX = "welvodex", SUCCESS_NEET = "successneeti";

    private final Map<String, Method> methods = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> tables = new ConcurrentHashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;

    public static AsmxServer start(int port) throws IOException {
        AsmxServer server = new AsmxServer();
        server.load(System.getProperty("stub.data", "stubs/data.tsv"));
        LoginMethods.register(server);
        DashboardMethods.register(server);
        ExecutiveMethods.register(server);
        AttendanceMisMethods.register(server);
        TaskMethods.register(server);
        LeadMethods.register(server);
        ImageMethods.register(server);
        OrderMethods.register(server);
        ReroyalOrderMethods.register(server);
        ProductionMethods.register(server);
        AccountMethods.register(server);
        ProfileMethods.register(server);
        JobMethods.register(server);
        QueryMethods.register(server);
        DocumentMethods.register(server);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        AsmxServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in web services at " + server.base(HUGEL) + ", " + server.base(WELVODEX) + ", " + server.base(SUCCESS_NEET));
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL of one service, e.g. base(HUGEL) for Base_url_service.Erp_path. */
    public String base(String service) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + service + ".asmx";
    }

    /** The methods called so far, as "service/method", oldest first. */
    public List<String> calls() {
        return calls;
    }

    public void register(String service, String method, Method handler) {
        methods.put((service + "/" + method).toLowerCase(), handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String key = path.length >= 3 ? (path[path.length - 2].replace(".asmx", "") + "/" + path[path.length - 1]).toLowerCase() : "";
        calls.add(key);
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form.putAll(parseForm(query));
        }
        Method method = methods.get(key);
        String body;
        int status = 200;
        if (method == null) {
            status = 404;
            body = fail("Unknown method " + key);
        } else {
            try {
                synchronized (this) {
                    body = method.call(form);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                body = fail(String.valueOf(e));
            }
        }
        byte[] bytes = body.getBytes(key.startsWith("files/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8); // files/<name>: raw bytes
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    // ---- tables ----

    /** Reads the seed file: "[table]" starts a table, its first line names the columns, tab-separated. */
    private void load(String file) throws IOException {
        List<Map<String, String>> table = null;
        String[] columns = null;
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                table = table(line.substring(1, line.indexOf(']')));
                columns = null;
            } else if (columns == null) {
                columns = line.split("\t", -1);
            } else {
                String[] values = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], i < values.length ? values[i] : "");
                }
                table.add(row);
            }
        }
    }

    /** The rows of a table (created empty when new). */
    public List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<Map<String, String>>()));
    }

    /** The rows whose column equals the value. */
    public List<Map<String, String>> where(String table, String column, String value) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            if (String.valueOf(value).equals(row.get(column))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose column equals the value, or null. */
    public Map<String, String> find(String table, String column, String value) {
        List<Map<String, String>> rows = where(table, column, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row, giving it the next number in idColumn; returns it. */
    public Map<String, String> insert(String table, String idColumn, Map<String, String> values) {
        int max = 0;
        for (Map<String, String> row : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(row.get(idColumn)));
            } catch (NumberFormatException e) {
                // not numbered
            }
        }
        Map<String, String> row = new LinkedHashMap<>(values);
        row.put(idColumn, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    // ---- helpers of the *Methods classes ----

    /** A row from key/value pairs; a null value is stored as "". */
    public static Map<String, String> row(String... keyValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return row;
    }

    /** The named columns of a row. */
    public static Map<String, String> pick(Map<String, String> from, String... columns) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String c : columns) {
            row.put(c, from.get(c));
        }
        return row;
    }

    /** The named columns of each row. */
    public static List<Map<String, String>> pick(List<Map<String, String>> from, String... columns) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : from) {
            rows.add(pick(r, columns));
        }
        return rows;
    }

    /** A posted field, its name matched case-insensitively as ASMX does (the app sends both Compid and compid); "" when absent. */
    public static String get(Map<String, String> form, String name) {
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return "";
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /** A number as the app shows it: no ".0" on a whole one. */
    public static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    // ---- answers ----

    /** Rows as a success answer, each with error "false", message and result; no rows is a failure. */
    public static String ok(List<Map<String, String>> rows) {
        if (rows.isEmpty()) {
            return fail("No record found");
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> o = new LinkedHashMap<>();
            o.put("error", "false");
            o.put("message", "Success");
            o.put("result", "Success");
            o.putAll(row);
            out.add(o);
        }
        return json(out);
    }

    /** One success object carrying the message, plus the given key/value pairs. */
    public static String done(String message, String... keyValues) {
        Map<String, String> o = new LinkedHashMap<>();
        o.put("error", "false");
        o.put("message", message);
        o.put("result", "Success");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.put(keyValues[i], keyValues[i + 1]);
        }
        return json(Collections.singletonList(o));
    }

    /** A failure: one object with error "true" (never an empty array: several screens crash on []). */
    public static String fail(String message) {
        return fail(message, message);
    }

    public static String fail(String message, String result) {
        Map<String, String> o = new LinkedHashMap<>();
        o.put("error", "true");
        o.put("message", message);
        o.put("result", result);
        return json(Collections.singletonList(o));
    }

    public static String json(List<Map<String, String>> rows) {
        StringBuilder s = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            if (s.length() > 1) {
                s.append(',');
            }
            s.append('{');
            boolean first = true;
            for (Map.Entry<String, String> e : row.entrySet()) {
                if (!first) {
                    s.append(',');
                }
                first = false;
                quote(s, e.getKey()).append(':');
                quote(s, e.getValue() == null ? "" : e.getValue());
            }
            s.append('}');
        }
        return s.append(']').toString();
    }

    private static StringBuilder quote(StringBuilder s, String text) {
        s.append('"');
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                s.append('\\').append(c);
            } else if (c < 0x20) {
                s.append(String.format("\\u%04x", (int) c));
            } else {
                s.append(c);
            }
        }
        return s.append('"');
    }
}
