// Stand-in for RxHttp's CookieStore: an okhttp3 CookieJar kept in a file.
package rxhttp.wrapper.cookie;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {

    private static final Gson GSON = new Gson();

    private final File file;
    // Loaded from the file on first use.
    private List<Cookie> cookies;

    /**
     * This stub treats the given File as a single JSON file holding every cookie, which save
     * overwrites on each response, unlike RxHttp's CookieStore, whose argument is a cache
     * directory.
     */
    public CookieStore(File file) {
        this.file = file;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        List<Cookie> all = cookies();
        for (Cookie cookie : list) {
            all.removeIf(c -> c.name().equals(cookie.name()) && c.domain().equals(cookie.domain())
                    && c.path().equals(cookie.path()));
            all.add(cookie);
        }
        dropExpired(all);
        save(all);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> all = cookies();
        dropExpired(all);
        List<Cookie> result = new ArrayList<>();
        for (Cookie c : all) {
            if (c.matches(url)) {
                result.add(c);
            }
        }
        return result;
    }

    private static void dropExpired(List<Cookie> all) {
        long now = System.currentTimeMillis();
        all.removeIf(c -> c.expiresAt() < now);
    }

    private List<Cookie> cookies() {
        if (cookies == null) {
            cookies = new ArrayList<>();
            if (file.isFile()) {
                try {
                    String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    List<Stored> stored = GSON.fromJson(json, new TypeToken<List<Stored>>() {
                    }.getType());
                    if (stored != null) {
                        for (Stored s : stored) {
                            cookies.add(s.toCookie());
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    cookies.clear();
                }
            }
        }
        return cookies;
    }

    private void save(List<Cookie> all) {
        List<Stored> stored = new ArrayList<>();
        for (Cookie c : all) {
            stored.add(new Stored(c));
        }
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.write(file.toPath(), GSON.toJson(stored).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // File form of one cookie.
    private static class Stored {
        String name;
        String value;
        long expiresAt;
        String domain;
        String path;
        boolean secure;
        boolean httpOnly;
        boolean hostOnly;
        boolean persistent;

        Stored() {
        }

        Stored(Cookie c) {
            name = c.name();
            value = c.value();
            expiresAt = c.expiresAt();
            domain = c.domain();
            path = c.path();
            secure = c.secure();
            httpOnly = c.httpOnly();
            hostOnly = c.hostOnly();
            persistent = c.persistent();
        }

        Cookie toCookie() {
            Cookie.Builder b = new Cookie.Builder().name(name).value(value).path(path);
            if (hostOnly) {
                b.hostOnlyDomain(domain);
            } else {
                b.domain(domain);
            }
            if (persistent) {
                b.expiresAt(expiresAt);
            }
            if (secure) {
                b.secure();
            }
            if (httpOnly) {
                b.httpOnly();
            }
            return b.build();
        }
    }
}
