/* Stand-in for RxHttp (rxhttp.wrapper.param, not served): a form POST request. asClass(T) sends it with
 * OkHttp on Schedulers.io() and parses the JSON answer with Gson. With
 * CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE each good answer is stored, and a failed request
 * (IOException or a non-2xx answer) is answered from the cache when it has one. */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpFormParam {

    private static final Gson GSON = new Gson();

    private final String url;
    private final List<String[]> params = new ArrayList<>();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    /** Adds a form field; a null value is left out. */
    public RxHttpFormParam add(String key, Object value) {
        if (key != null && value != null) {
            params.add(new String[]{key, String.valueOf(value)});
        }
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> GSON.fromJson(fetch(), type))
                .subscribeOn(Schedulers.io());
    }

    private String fetch() throws IOException {
        boolean useCache = RxHttpPlugins.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        String cacheKey = RxHttpPlugins.cacheKey(url, params);
        try {
            String body = post();
            if (useCache) {
                RxHttpPlugins.writeCache(cacheKey, body);
            }
            return body;
        } catch (IOException e) {
            String cached = useCache ? RxHttpPlugins.readCache(cacheKey) : null;
            if (cached == null) {
                throw e;
            }
            RxHttp.log("<-- network failed (" + e + "), answering from cache: " + cached);
            return cached;
        }
    }

    private String post() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        StringBuilder logged = new StringBuilder();
        for (String[] param : params) {
            form.add(param[0], param[1]);
            logged.append(' ').append(param[0]).append('=').append(param[1]);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        RxHttp.log("--> POST " + url + logged);
        try (Response response = RxHttp.client().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            RxHttp.log("<-- " + response.code() + " " + url + " " + text);
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return text;
        }
    }
}
