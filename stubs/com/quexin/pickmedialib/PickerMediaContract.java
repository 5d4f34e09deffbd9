/* Stand-in for pickmedialib (com.quexin.pickmedialib, not served): an ActivityResultContract that lets
 * the user pick a file (ACTION_GET_CONTENT, image/* for picture()) and hands back its path: a file://
 * uri's path, or a content:// uri copied into the app's cache folder ("picker/"). */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {

    private static Context sAppContext; // survives a re-created contract (activity re-created while picking)
    private int requestCode;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PickerMediaParameter parameter = input == null ? new PickerMediaParameter() : input;
        requestCode = parameter.getRequestCode();
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(parameter.getMimeType())
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        String path = resultCode == Activity.RESULT_OK && uri != null ? toPath(uri) : null;
        if (path == null) {
            return new PickerMediaResutl(requestCode, false, new ArrayList<>());
        }
        ArrayList<MediaModel> data = new ArrayList<>();
        data.add(new MediaModel(path));
        return new PickerMediaResutl(requestCode, true, data);
    }

    private static String toPath(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        if (!"content".equals(scheme) || sAppContext == null) {
            return null;
        }
        String extension = null;
        try {
            extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(sAppContext.getContentResolver().getType(uri));
        } catch (RuntimeException e) {
            // no provider answers the type: keep the file without extension
        }
        File folder = new File(sAppContext.getCacheDir(), "picker");
        File target = new File(folder, "pick_" + System.currentTimeMillis()
                + (extension == null ? "" : "." + extension));
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri)) {
            if (in == null || (!folder.isDirectory() && !folder.mkdirs())) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            target.delete();
            return null;
        }
    }
}
