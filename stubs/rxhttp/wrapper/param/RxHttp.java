// Stand-in for RxHttp's request class: sends the form with OkHttp and parses the answer with Gson.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxHttp {

    private static final Gson GSON = new Gson();

    static OkHttpClient client;
    static boolean debug;
    static boolean segmentPrint;

    final String url;
    final Map<String, Object> fields = new LinkedHashMap<>();

    RxHttp(String url) {
        this.url = url;
    }

    // A form POST to the base url + path. Base url: system property backend.url, default this machine.
    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(System.getProperty("backend.url", "http://127.0.0.1:8080/") + path);
    }

    // Sets the OkHttpClient used by every request.
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    // Debug switches: log requests and responses; print long logs in pieces.
    public static void setDebug(boolean debugOn, boolean segmentPrintOn) {
        debug = debugOn;
        segmentPrint = segmentPrintOn;
    }

    // Sends the request on an io thread and parses the body as the given type.
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> GSON.fromJson(fetch(), type))
                .subscribeOn(Schedulers.io());
    }

    private String fetch() throws IOException {
        String key = RxHttpPlugins.cacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ? RxHttpPlugins.cacheKey(url, fields) : null;
        try {
            String body = execute();
            if (key != null) {
                RxHttpPlugins.writeCache(key, body);
            }
            return body;
        } catch (IOException e) {
            String cached = key == null ? null : RxHttpPlugins.readCache(key);
            if (cached == null) {
                throw e;
            }
            log("cache " + url + " " + cached);
            return cached;
        }
    }

    private String execute() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        log("request " + url + " " + fields);
        synchronized (RxHttp.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            log("response " + response.code() + " " + url + " " + text);
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return text;
        }
    }

    private static void log(String message) {
        if (!debug) {
            return;
        }
        if (!segmentPrint) {
            Log.d("RxHttp", message);
            return;
        }
        // Log cuts long lines, so long messages go out in pieces.
        for (int i = 0; i < message.length(); i += 3000) {
            Log.d("RxHttp", message.substring(i, Math.min(message.length(), i + 3000)));
        }
    }
}
