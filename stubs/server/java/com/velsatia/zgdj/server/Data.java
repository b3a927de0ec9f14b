package com.velsatia.zgdj.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The stand-in server's in-memory data: tables of JSON objects, one table per top-level key of the
 * seed files (stubs/server/seed/*.json, "${url}" in them becomes the server's URL), and the login
 * sessions. Everything is reloaded by Server.start, so each start begins from the seed.
 */
public class Data {

    static final Map<String, List<JsonObject>> TABLES = new HashMap<>();
    static final Map<String, Session> SESSIONS = new HashMap<>();
    /** Lifetime of a new token in seconds (a test may shorten it). */
    public static int tokenSeconds = 7200;

    static class Session {
        int userId;
        String token = UUID.randomUUID().toString().replace("-", "");
        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        long created = System.currentTimeMillis();
        int expiresIn = tokenSeconds;
    }

    static synchronized void load(Path dir, String url) throws IOException {
        TABLES.clear();
        SESSIONS.clear();
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) {
            files = s.filter(p -> p.toString().endsWith(".json")).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).replace("${url}", url);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    table(e.getKey()).add(row.getAsJsonObject());
                }
            }
        }
    }

    /** The rows of a table (created empty when unknown); add to it to store. */
    public static List<JsonObject> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose key equals value (compared as text), or null. */
    public static JsonObject find(String table, String key, Object value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows whose key equals value (compared as text; value may be a JsonElement). */
    public static List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && text(row.get(key)).equals(value instanceof JsonElement ? text((JsonElement) value) : String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A new id for the table: one more than the largest value of key. */
    public static int nextId(String table, String key) {
        int max = 0;
        for (JsonObject row : table(table)) {
            if (row.has(key)) {
                max = Math.max(max, row.get(key).getAsInt());
            }
        }
        return max + 1;
    }

    /** A copy of the row without the given keys (e.g. a user without its password). */
    public static JsonObject without(JsonObject row, String... keys) {
        JsonObject copy = row.deepCopy();
        for (String k : keys) {
            copy.remove(k);
        }
        return copy;
    }

    /** The row's value of key as a number; 0 when it has none. */
    public static int num(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsInt() : 0;
    }

    /** The row's value of key as text; "" when it has none. */
    public static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    static String text(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Starts a session for the user (login). */
    static Session login(int userId) {
        Session s = new Session();
        s.userId = userId;
        SESSIONS.put(s.token, s);
        return s;
    }

    /**
     * A new session for the user when token and refresh token match; null otherwise. The old token
     * then answers -98, so a request still carrying it gets the app to refresh again (not log out),
     * and its refresh token is spent.
     */
    static Session refresh(String token, String refreshToken) {
        Session old = SESSIONS.get(String.valueOf(token));
        if (old == null || old.refreshToken == null || !old.refreshToken.equals(refreshToken)) {
            return null;
        }
        old.expiresIn = -1;
        old.refreshToken = null;
        return login(old.userId);
    }
}
