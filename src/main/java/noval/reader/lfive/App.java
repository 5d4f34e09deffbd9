/*
 * Application subclass that sets up the app's libraries at startup, keeps itself in a static field
 * for global access, and offers helpers that build storage folder paths and copy text to the
 * clipboard. getContext and getAlbumDir read that static field, so they only work after onCreate
 * has run. The public-folder helpers each add the app name under a shared Pictures, Movies or
 * Downloads folder and call FileUtils.createFolder on it before returning the path.
 * getDatabasePath builds on getCachePath, which picks external or internal cache.
 */
package noval.reader.lfive;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import noval.reader.lfive.ad.AdConfig;
import noval.reader.lfive.util.RxHttpManager;

import org.litepal.LitePal;

public class App extends Application {
    public static String TAG = "tag";
    /**
     * Set in onCreate and null before that, so static callers must not run earlier.
     */
    private static App context;

    public App() {

    }

    public static App getContext() {
        return context;

    }
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        XXPermissions.setScopedStorage(true);
        LitePal.initialize(this);
        //手势滑动返回
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(App.this) ;
        // Only pre-initialises Umeng, passing the id from AdConfig and the channel string from
        // resources.
        UMConfigure.preInit(this, AdConfig.UmengId,getString(R.string.channel));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after super.attachBaseContext, so classes in secondary dex files can
        // load before onCreate starts the libraries.
        MultiDex.install(this);

    }

    public static String getAlbumDir(){
        // The path ends with a slash so callers can append a file name directly; mkdirs also
        // creates missing parents, and its result is ignored.
        String dir = context.getFilesDir() + "/album/";
        File f = new File(dir);
        if(!f.exists()){
            f.mkdirs();
        }
        return dir;
    }

    public String getImgPath() {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        boolean a = FileUtils.createFolder(dir);
        System.out.println(a);
        return dir;
    }

    public String getVideoPath() {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        boolean a = FileUtils.createFolder(dir);
        System.out.println(a);
        return dir;
    }

    public String getDownloadPath() {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        boolean a = FileUtils.createFolder(dir);
        System.out.println(a);
        return dir;
    }

    public String getSystemScreenshotPath(int type) {
        // A type of 1 gives DCIM/Screenshots; any other value gives Pictures/Screenshots.
        String path = Environment.getExternalStoragePublicDirectory(type == 1? Environment.DIRECTORY_DCIM: Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Screenshots";
        System.out.println("getSystemScreenshotPath: " + path);
        FileUtils.createFolder(path);
        return path;
    }

    public String getAudioPath() {
        // App-specific external folder named ringtones, with a trailing slash; no folder is
        // created here.
        String dir = getExternalFilesDir("ringtones").getPath() + "/";
        return dir;
    }

    public String getDatabasePath() {
        String dir = getCachePath() + "/databases";
        boolean a = FileUtils.createFolder(dir);
        System.out.println(a);
        return dir;
    }

    public String getCachePath() {
        // External cache is used only when it is non-null and exists; otherwise the internal cache
        // folder is returned.
        File file = getExternalCacheDir();
        if (null != file && file.exists()) {
            return file.getAbsolutePath();
        } else {
            file = getCacheDir();
            return file.getAbsolutePath();
        }
    }

    public void copyText(String txt){
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", txt));
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }
}
