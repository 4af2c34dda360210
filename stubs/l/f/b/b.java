// Stand-in for RxHttp's CacheMode enum: the one cache mode the app uses.
package l.f.b;

public enum b {
    // Answer from the cached body only when the network request fails.
    REQUEST_NETWORK_FAILED_READ_CACHE
}
