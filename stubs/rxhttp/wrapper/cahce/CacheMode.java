/* Stand-in for RxHttp (rxhttp.wrapper.cahce, not served): how answers are cached (RxHttpPlugins.setCache). */
package rxhttp.wrapper.cahce;

/**
 * RxHttp also has ONLY_CACHE, NETWORK_SUCCESS_WRITE_CACHE and READ_CACHE_FAILED_REQUEST_NETWORK.
 * This stub has only two modes.
 */
public enum CacheMode {
    /** Always ask the network; nothing is cached (the default). */
    ONLY_NETWORK,
    /** Ask the network and store each good answer; when the network fails, answer from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
