/* Stand-in for RxHttp (rxhttp.RxHttpPlugins, not served): the answer cache. Answers are files named by
 * the md5 of the cache key (url + form parameters, minus the excluded keys) in the cache folder; the
 * oldest files are dropped when the folder grows past maxSize bytes. */
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {

    private static File sCacheDir;
    private static long sMaxSize;
    private static CacheMode sCacheMode = CacheMode.ONLY_NETWORK;
    private static List<String> sExcludeKeys = new ArrayList<>();

    private RxHttpPlugins() {
    }

    public static void setCache(File cacheDir, long maxSize, CacheMode cacheMode) {
        sCacheDir = cacheDir;
        sMaxSize = maxSize;
        sCacheMode = cacheMode == null ? CacheMode.ONLY_NETWORK : cacheMode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        sExcludeKeys = keys == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(keys));
    }

    // ---- used by rxhttp.wrapper.param.RxHttpFormParam ----

    public static CacheMode getCacheMode() {
        return sCacheDir == null ? CacheMode.ONLY_NETWORK : sCacheMode;
    }

    /** url + "?" + the form parameters (in order) that are not excluded. */
    public static String cacheKey(String url, List<String[]> params) {
        StringBuilder key = new StringBuilder(url);
        char sep = '?';
        for (String[] param : params) {
            if (!sExcludeKeys.contains(param[0])) {
                key.append(sep).append(param[0]).append('=').append(param[1]);
                sep = '&';
            }
        }
        return key.toString();
    }

    /** The cached answer for the key, or null. */
    public static synchronized String readCache(String key) {
        File file = cacheFile(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized void writeCache(String key, String body) {
        File file = cacheFile(key);
        if (file == null) {
            return;
        }
        try {
            sCacheDir.mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
            trim();
        } catch (IOException e) {
            file.delete();
        }
    }

    private static File cacheFile(String key) {
        if (sCacheDir == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(sCacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes the oldest answers until the folder fits in maxSize. */
    private static void trim() {
        File[] files = sCacheDir.listFiles();
        if (files == null || sMaxSize <= 0) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - 1 && total > sMaxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
