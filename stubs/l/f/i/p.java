// Stand-in for RxHttp's form request: a form POST to the backend base url + path.
package l.f.i;

import okhttp3.OkHttpClient;

public class p extends r {

    private p(String url) {
        super(url);
    }

    // Base url: system property backend.url, default this machine.
    public static p o(String path) {
        return new p(System.getProperty("backend.url", "http://127.0.0.1:8080/") + path);
    }

    // Adds a form field.
    public p e(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    // Sets the OkHttpClient used by every request.
    public static void n(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    // Debug switches: log requests and responses; print long logs in pieces.
    public static void q(boolean debugOn, boolean segmentPrintOn) {
        debug = debugOn;
        segmentPrint = segmentPrintOn;
    }
}
