// Stand-in for RxHttp's CacheMode enum: the one cache mode the app uses.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    // Answer from the cached body only when the network request fails.
    REQUEST_NETWORK_FAILED_READ_CACHE
}
