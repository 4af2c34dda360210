/*
 * Stand-in for the app's backend server: answers api/queryConfigByKey from config.json and
 * api/translate from the word list in words.txt (both read from the data dir on each request).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/backend");
        HttpServer server = start(port, dataDir);
        System.out.println("Backend listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Binds 127.0.0.1 (port 0 = a free port) and starts serving; the caller stops it with stop(0). */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/queryConfigByKey", handler(form -> queryConfig(dataDir, form.get("key"))));
        server.createContext("/api/translate", handler(form -> translate(dataDir, form)));
        server.start();
        return server;
    }

    private interface Answer {
        Object answer(Map<String, String> form) throws IOException;
    }

    private static HttpHandler handler(Answer answer) {
        return exchange -> {
            try {
                byte[] body = GSON.toJson(answer.answer(readForm(exchange))).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } finally {
                exchange.close();
            }
        };
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static Object queryConfig(File dataDir, String key) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, "config.json").toPath()), StandardCharsets.UTF_8);
        JsonElement entry = key == null ? null : GSON.fromJson(text, JsonObject.class).get(key);
        if (entry != null) return entry;
        Map<String, Object> unknown = new LinkedHashMap<>();
        unknown.put("code", 404);
        unknown.put("closeAd", 1);
        unknown.put("vacation", 0);
        unknown.put("obj", null);
        return unknown;
    }

    private static Object translate(File dataDir, Map<String, String> form) throws IOException {
        String q = form.getOrDefault("q", "");
        String from = form.getOrDefault("from", "auto");
        String to = form.getOrDefault("to", "zh");
        if ("auto".equals(from)) from = q.codePoints().anyMatch(BackendServer::isCjk) ? "zh" : "en";
        Map<String, String> enZh = new HashMap<>();
        Map<String, String> zhEn = new HashMap<>();
        for (String line : Files.readAllLines(new File(dataDir, "words.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] pair = line.split("\t");
            if (line.startsWith("#") || pair.length < 2) continue;
            enZh.put(pair[0].trim().toLowerCase(), pair[1].trim());
            zhEn.put(pair[1].trim(), pair[0].trim());
        }
        String dst = q;
        if (from.equals("en") && to.equals("zh")) dst = join(enToZh(q, enZh), false);
        else if (from.equals("zh") && to.equals("en")) dst = join(zhToEn(q, zhEn), true);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 200);
        result.put("dst", dst);
        return result;
    }

    /** Word by word: runs of Latin letters/digits are looked up case-insensitively. */
    private static List<String> enToZh(String text, Map<String, String> words) {
        List<String> pieces = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            int j = i;
            while (j < text.length() && isLatin(text.charAt(j))) j++;
            if (j > i) {
                String word = text.substring(i, j);
                pieces.add(words.getOrDefault(word.toLowerCase(), word));
                i = j;
            } else {
                if (!Character.isWhitespace(text.charAt(i))) pieces.add(text.substring(i, i + 1));
                i++;
            }
        }
        return pieces;
    }

    /** Longest match over the word list; unmatched text stays as it is (Latin and Chinese runs kept whole). */
    private static List<String> zhToEn(String text, Map<String, String> words) {
        int longest = 1;
        for (String zh : words.keySet()) longest = Math.max(longest, zh.length());
        List<String> pieces = new ArrayList<>();
        StringBuilder rest = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String match = null;
            for (int len = Math.min(longest, text.length() - i); len > 0 && match == null; len--) {
                match = words.get(text.substring(i, i + len));
                if (match != null) i += len;
            }
            if (match == null) {
                char c = text.charAt(i++);
                boolean run = isLatin(c) || isCjk(c);
                if (!run || rest.length() > 0 && isCjk(c) != isCjk(rest.charAt(0))) flush(rest, pieces);
                if (run) rest.append(c);
                else if (!Character.isWhitespace(c)) pieces.add(String.valueOf(c));
                continue;
            }
            flush(rest, pieces);
            pieces.add(match);
        }
        flush(rest, pieces);
        return pieces;
    }

    private static void flush(StringBuilder rest, List<String> pieces) {
        if (rest.length() > 0) pieces.add(rest.toString());
        rest.setLength(0);
    }

    /** Joins pieces with one space between two words (English) or between two Latin words only (Chinese). */
    private static String join(List<String> pieces, boolean english) {
        StringBuilder out = new StringBuilder();
        for (String piece : pieces) {
            char last = out.length() > 0 ? out.charAt(out.length() - 1) : ' ';
            char first = piece.charAt(0);
            boolean space = english ? Character.isLetterOrDigit(last) && Character.isLetterOrDigit(first)
                    : isLatin(last) && isLatin(first);
            out.append(space ? " " : "").append(piece);
        }
        return out.toString();
    }

    private static boolean isLatin(int c) {
        return c < 128 && (Character.isLetterOrDigit(c) || c == '\'');
    }

    private static boolean isCjk(int c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }
}
