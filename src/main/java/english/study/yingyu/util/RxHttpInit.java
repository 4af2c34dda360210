package english.study.yingyu.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.e_2;
import l.f.b.b;
import l.f.i.p;

import okhttp3.OkHttpClient;

public class RxHttpInit {

    /**
     * This client is never used by init, which builds and registers its own.
     */
    private final static OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

    public static void init(Application instance) {
        String cookiePath = "RxHttpCookie";
        // Cookies are stored under the external cache directory, so they go away when the cache is
        // cleared.
        File cookieFile = new File(instance.getExternalCacheDir(), cookiePath);
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new l.f.e.a(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        p.n(client);
        // Applies the network settings to the client made above; this must happen before any
        // request is sent.
        p.q(true, true);
        String cachePath = "RxHttpCache";
        File cacheFile = new File(instance.getExternalCacheDir(), cachePath);
        // The cache is limited to 100000 bytes and is read only when the network request fails.
        e_2.h(cacheFile, 100000L, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");

    }

}
