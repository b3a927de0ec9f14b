package com.velsatia.zgdj.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request of the stand-in server: its form fields (urlencoded or multipart, plus the query),
 * the URLs of its uploaded `fileImg` files, the caller's token and user, paging and replies.
 */
public class Req {

    /** Thrown by a handler (or by user()) to answer with this code and codeDesc. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String codeDesc) {
            super(codeDesc);
            this.code = code;
        }
    }

    private static final AtomicInteger UPLOADS = new AtomicInteger();
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    /** Paths ("resources/upload/...", as the app's images are given) of the `fileImg` parts, in order. */
    public final List<String> files = new ArrayList<>();
    private final String headerToken;

    Req(HttpExchange ex, String path) throws IOException {
        this.path = path;
        this.headerToken = ex.getRequestHeaders().getFirst("token");
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) {
            multipart(body, b.group(1));
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits the body on the boundary; ISO-8859-1 keeps every byte as one char. */
    private void multipart(byte[] body, String boundary) throws IOException {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String data = part.substring(end + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                String fname = UPLOADS.incrementAndGet() + "-" + file.group(1).replaceAll("[^\\w.-]", "_");
                Files.write(Server.uploads.resolve(fname), bytes);
                files.add("resources/upload/" + fname);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    public String str(String key) {
        return params.get(key);
    }

    public int integer(String key, int def) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The header token (the app's retry after a refresh sets only the header), else the form's. */
    public String token() {
        return headerToken != null && !headerToken.isEmpty() ? headerToken : params.get("token");
    }

    /** The caller's user: -99 (log out) for an unknown token, -98 (refresh) for an expired one. */
    public JsonObject user() {
        Data.Session s = Data.SESSIONS.get(String.valueOf(token()));
        if (s == null) {
            throw new Fail(-99, "登录已失效，请重新登录");
        }
        if (System.currentTimeMillis() > s.created + s.expiresIn * 1000L) {
            throw new Fail(-98, "token已过期");
        }
        return Data.find("users", "userId", s.userId);
    }

    public int userId() {
        return user().get("userId").getAsInt();
    }

    /** Page `page` (from 1, default 1) of `rp` rows (default 10) of the list. */
    public <T> List<T> page(List<T> all) {
        int rp = Math.max(1, integer("rp", 10));
        int from = (Math.max(1, integer("page", 1)) - 1) * rp;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + rp, all.size())));
    }

    /** A reply with code 0; add the model's keys to it. */
    public Map<String, Object> ok() {
        return reply(0, "操作成功");
    }

    public Map<String, Object> reply(int code, String codeDesc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("service", path.substring(path.lastIndexOf('/') + 1).replace(".action", ""));
        m.put("code", code);
        m.put("newDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.put("codeDesc", codeDesc);
        return m;
    }
}
