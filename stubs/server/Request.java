/*
 * Part of the stand-in for the app's backend server (the real one is not reachable here): one
 * decoded HTTP request as the app's Retrofit client sends it (URL-encoded query names, repeated
 * keys for lists, a form body for login, JSON bodies elsewhere).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Method, path parameters, query/form parameters, JSON body and headers of a request. */
final class Request {

    final String method;
    /** Path segments after /api/driver-app/, each URL-decoded. */
    final List<String> segments;
    final Map<String, List<String>> query;
    final Map<String, List<String>> form;
    final JsonObject body;
    private final HttpExchange exchange;
    /** Values of {name} segments of the matched route pattern. */
    final Map<String, String> pathParams = new LinkedHashMap<>();
    /** The driver of a valid x-auth-token, set by the router. */
    Model.Driver driver;

    Request(HttpExchange exchange, List<String> segments) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.segments = segments;
        this.query = parseParams(exchange.getRequestURI().getRawQuery());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.contains("application/x-www-form-urlencoded")) {
            this.form = parseParams(text);
            this.body = new JsonObject();
        } else {
            this.form = new LinkedHashMap<>();
            this.body = parseJson(text);
        }
    }

    private static JsonObject parseJson(String text) {
        if (text.isBlank()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) {
                throw ApiError.badRequest("The request body must be a JSON object");
            }
            return e.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            throw ApiError.badRequest("Malformed JSON body: " + e.getMessage());
        }
    }

    /** Parses a=b&c=d with URL-decoded names and values; a repeated name collects a list. */
    static Map<String, List<String>> parseParams(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String header(String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null ? null : v.trim();
    }

    String path(String name) {
        return pathParams.get(name);
    }

    int pathInt(String name) {
        try {
            return Integer.parseInt(path(name));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("'" + path(name) + "' is not a valid " + name);
        }
    }

    // ---- query parameters ----

    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    Integer qInt(String name) {
        String v = q(name);
        if (v == null || v.isEmpty()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Query parameter " + name + " must be a number");
        }
    }

    Double qDouble(String name) {
        String v = q(name);
        if (v == null || v.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Query parameter " + name + " must be a number");
        }
    }

    double qDoubleRequired(String name) {
        Double v = qDouble(name);
        if (v == null) {
            throw ApiError.badRequest("Query parameter " + name + " is required");
        }
        return v;
    }

    /** true only for the text "true" (or 1); absent or false means the flag is off. */
    boolean qFlag(String name) {
        String v = q(name);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
    }

    /** The ids of a repeated list key; null when the key is absent (no filter). */
    List<Integer> qIds(String name) {
        List<String> v = query.get(name);
        if (v == null || v.isEmpty()) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        for (String s : v) {
            try {
                ids.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("Query parameter " + name + " holds a non-numeric id '" + s + "'");
            }
        }
        return ids;
    }

    // ---- form and JSON body ----

    String formField(String name) {
        List<String> v = form.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    String bodyString(String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    Integer bodyInt(String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw ApiError.badRequest("Body field " + name + " must be a number");
        }
    }

    int bodyIntRequired(String name) {
        Integer v = bodyInt(name);
        if (v == null) {
            throw ApiError.badRequest("Body field " + name + " is required");
        }
        return v;
    }
}
