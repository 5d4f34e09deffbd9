/*
 * Sets up the shared RxHttp client: an OkHttp client with a file-backed cookie store and 10-second
 * connect, read and write timeouts, debug logging, and a response cache in the external cache
 * directory. init must run once with the Application before RxHttp requests rely on this setup.
 * simpleClient is a separate default client with no cookies and no custom timeouts.
 */
package noval.reader.lfive.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {

    /**
     * Built when the class loads and independent of init, so it can be used before or without
     * RxHttp setup.
     */
    public static OkHttpClient simpleClient = new OkHttpClient.Builder().build();

    public static void init(Application app) {
        File cookieCacheFile = new File(app.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieCacheFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        RxHttp.init(okHttpClient);

        //开启调试日志
        RxHttp.setDebug(true, true);

        //配置缓存
        RxHttpPlugins.setCache(new File(app.getExternalCacheDir(), "RxHttpCache"), 100000,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // A request parameter named time is left out of the cache key, so requests that differ
        // only in that value share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
