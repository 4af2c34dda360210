// Stand-in for RxHttp's global settings (RxHttpPlugins): the response cache.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {

    private static File cacheDir;
    private static long cacheMaxBytes;
    private static CacheMode cacheMode;
    private static final Set<String> excludedKeys = new HashSet<>();

    // Sets the cache folder, its size limit and the cache mode.
    public static void setCache(File dir, long maxBytes, CacheMode mode) {
        cacheDir = dir;
        cacheMaxBytes = maxBytes;
        cacheMode = mode;
    }

    // Names form fields left out of the cache key.
    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    // The mode set by setCache, or null when no cache is set.
    public static CacheMode cacheMode() {
        return cacheMode;
    }

    // Key of a request: md5 of its url and its form fields (sorted), less the excluded fields.
    public static String cacheKey(String url, Map<String, ?> fields) {
        Map<String, Object> kept = new TreeMap<>();
        for (Map.Entry<String, ?> e : fields.entrySet()) {
            if (!excludedKeys.contains(e.getKey())) {
                kept.put(e.getKey(), e.getValue());
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((url + "?" + kept).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : digest) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // The cached body for the key, or null.
    public static synchronized String readCache(String key) {
        File file = new File(cacheDir, key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    // Stores the body, then drops the oldest entries until the folder is within the limit.
    public static synchronized void writeCache(String key, String body) {
        try {
            cacheDir.mkdirs();
            Files.write(new File(cacheDir, key).toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (x, y) -> Long.compare(x.lastModified(), y.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length && total > cacheMaxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
