/* Stand-in for ImagePreview (cc.shinichi.library, not served): shows one image full screen (Glide), with
 * a close button (content description "close") and, if asked for, a download button ("download") that
 * saves the image into the app's picture folder (App.getImgPath()) on a background thread. */
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import noval.reader.lfive.App;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImagePreviewActivity extends Activity {

    static final String EXTRA_IMAGE = "image";
    static final String EXTRA_SHOW_CLOSE = "showClose";
    static final String EXTRA_SHOW_DOWN = "showDown";

    private static OkHttpClient sClient;

    public ImageView imageView;
    public TextView closeButton;
    public TextView downloadButton;
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        image = getIntent().getStringExtra(EXTRA_IMAGE);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        closeButton = button("✕", "close", Gravity.TOP | Gravity.START);
        closeButton.setOnClickListener(v -> finish());
        closeButton.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, true) ? View.VISIBLE : View.GONE);
        root.addView(closeButton);

        downloadButton = button("下载", "download", Gravity.BOTTOM | Gravity.END);
        downloadButton.setOnClickListener(v -> download());
        downloadButton.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_DOWN, false) ? View.VISIBLE : View.GONE);
        root.addView(downloadButton);

        setContentView(root);
        // Shows this one image only; the real library's activity pages through a list of images
        // with a swipe.
        Glide.with(imageView).load(image).into(imageView);
    }

    public String getImage() {
        return image;
    }

    private TextView button(String text, String description, int gravity) {
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(18);
        button.setPadding(pad, pad, pad, pad);
        button.setContentDescription(description);
        button.setTag(description);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(pad, pad * 2, pad, pad * 2);
        button.setLayoutParams(lp);
        return button;
    }

    private void download() {
        final String source = image;
        final String folder = ((App) getApplication()).getImgPath();
        new Thread(() -> {
            File target = new File(folder, "IMG_" + System.currentTimeMillis() + extension(source));
            boolean ok = false;
            try {
                save(source, target);
                ok = true;
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{target.getAbsolutePath()}, null, null);
            } catch (IOException | RuntimeException e) {
                target.delete();
            }
            final String message = ok ? "图片已保存到 " + target.getAbsolutePath() : "图片下载失败";
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show());
        }, "ImagePreview-download").start();
    }

    private static void save(String source, File target) throws IOException {
        if (TextUtils.isEmpty(source)) {
            throw new IOException("no image");
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            Request request = new Request.Builder().url(source).build();
            try (Response response = client().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                copy(response.body().byteStream(), target);
            }
        } else {
            String path = source.startsWith("file:") ? Uri.parse(source).getPath() : source;
            copy(new FileInputStream(path), target);
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static String extension(String source) {
        String path = source == null ? "" : Uri.parse(source).getPath();
        String lower = path == null ? "" : path.toLowerCase(Locale.ROOT);
        for (String ext : new String[]{".png", ".gif", ".webp", ".jpeg", ".jpg"}) {
            if (lower.endsWith(ext)) {
                return ext;
            }
        }
        return ".jpg";
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
