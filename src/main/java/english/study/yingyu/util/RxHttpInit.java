/*
 * Configures RxHttp once at app start. It builds an OkHttp client with a cookie store kept in a
 * file and 10-second connect, read and write timeouts, then turns on debug logging. It also sets
 * up a disk response cache in the external cache directory that is read only when the network
 * request fails.
 */
package english.study.yingyu.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class RxHttpInit {

    private final static OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

    public static void init(Application instance) {
        String cookiePath = "RxHttpCookie";
        File cookieFile = new File(instance.getExternalCacheDir(), cookiePath);
        // Cookies persist across launches in the RxHttpCookie file under the external cache
        // directory.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client);
        // Logs requests and responses, long ones in pieces.
        RxHttp.setDebug(true, true);
        String cachePath = "RxHttpCache";
        File cacheFile = new File(instance.getExternalCacheDir(), cachePath);
        RxHttpPlugins.setCache(cacheFile, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaving "time" out of the cache key lets requests that differ only by that parameter
        // share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");

    }

}
