/*
 * Saves a screenshot of a view to the gallery and fetches images over HTTP into local files.
 * downloadImg and downloadLogo both run on the ThreadPoolUtils pool and share the private download
 * helper, which streams a 200 response into a given file. downloadImg answers on the main thread,
 * while downloadLogo only records the saved path in SPUtil. screenShots does all its work on the
 * caller's thread and answers through its callback before returning. Downloaded file names are
 * built from the MD5 of the URL, so a repeated URL gets the same file name.
 */
package com.velvonex.sdk.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.DownloadResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

    /**
     * Draws the view into a PNG in the gallery. Code 0 carries the saved image's Uri, code 1 the
     * error text.
     */
    public static void screenShots(View view, ApiCallBack<String> callBack) {
        try {
            // The view must already be measured and laid out: a width or height of 0 makes
            // createBitmap throw, and the catch turns that into code 1 with the exception text.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing renders the view's current state into the bitmap, and the bitmap's pixels
            // are what get saved.
            view.draw(new Canvas(bitmap));
            ContentResolver resolver = view.getContext().getContentResolver();
            // The current time in milliseconds keeps names apart between calls.
            String name = "screenshot_" + System.currentTimeMillis() + ".png";
            Uri uri;
            // From Android 10 the image goes through a MediaStore row under Pictures, and the PNG
            // bytes are written into the stream that row opens. Older releases hand the bitmap to
            // insertImage, which returns the new row's Uri as a string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // try-with-resources closes the stream, so the PNG is completely written before
                // the Uri is reported.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    // PNG is lossless, so the quality value of 100 has no effect here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else {
                uri = Uri.parse(MediaStore.Images.Media.insertImage(resolver, bitmap, name, name));
            }
            Log.d("screenShots saved:" + uri);
            // Success is reported with the Uri as text, on whatever thread called screenShots.
            callBack.onFinished(0, uri.toString());
        } catch (Exception e) {
            Log.e("screenShots fail:" + e);
            // Any exception in the steps above, including one thrown while building the Uri text,
            // goes back as code 1.
            callBack.onFinished(1, e.toString());
        }
    }

    /**
     * Downloads the image into the cache on a pool thread. The callback runs on the main thread
     * with code 0 and the file, or code 1 and null.
     */
    public static void downloadImg(Context context, String url, ApiCallBack<DownloadResult> callBack) {
        // The network work runs off the caller's thread because download blocks on I/O.
        ThreadPoolUtils.getInstance().execute(() -> {
            try {
                // Because the cache file is named by the URL's MD5, downloading the same URL again
                // overwrites the earlier file instead of adding a new one.
                File file = download(url, new File(context.getCacheDir(), MD5Utils.md5(url)));
                // Posting to the main thread lets the callback touch views directly.
                ThreadPoolUtils.runOnMainThread(() -> callBack.onFinished(0, new DownloadResult(file)));
            } catch (Exception e) {
                Log.e("downloadImg fail:" + e);
                // A failure hands back a null result, never a partly written file.
                ThreadPoolUtils.runOnMainThread(() -> callBack.onFinished(1, null));
            }
        });
    }

    /**
     * Saves the logo and float-ball logo from init into the app's files and stores their paths,
     * which the logo views prefer to the URLs.
     */
    public static void downloadLogoFile() {
        // Each logo downloads in its own pool task, so the two may finish in either order, and one
        // can fail without stopping the other.
        downloadLogo(SdkInfo.get().getLogoUrl(), Constants.ParamsKey.LOGO_FILE_PATH);
        downloadLogo(SdkInfo.get().getFloatLogoUrl(), Constants.ParamsKey.FLOAT_LOGO_FILE_PATH);
    }

    private static void downloadLogo(String url, String pathKey) {
        // An empty URL leaves any path stored under the key untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadPoolUtils.getInstance().execute(() -> {
            try {
                // The file is named from the preference key plus the URL hash, so a changed logo
                // URL gives a new file, and the key then points at it.
                File target = new File(AppManager.getIns().getContext().getFilesDir(),
                        pathKey + "_" + MD5Utils.md5(url));
                // Writing to a .tmp sibling first and renaming afterwards means the stored path
                // never points at a half-written file.
                File file = download(url, new File(target.getPath() + ".tmp"));
                // renameTo reports failure by returning false rather than throwing, so it is
                // turned into an exception to skip the save.
                if (!file.renameTo(target)) {
                    throw new IOException("rename failed for " + target);
                }
                // The path is stored only after the rename succeeds.
                SPUtil.putString(pathKey, target.getAbsolutePath());
            } catch (Exception e) {
                // Failures are only logged, and any path stored earlier stays in place.
                Log.e("downloadLogoFile fail:" + e);
            }
        });
    }

    /**
     * Blocking helper shared by both downloads: it writes the response body into file and returns
     * that same File.
     */
    private static File download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Each limit is 15 seconds, one for connecting and one for any single read, so a
            // stalled server ends in an IOException instead of holding the pool thread.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 is an error. The check runs before the target file is
            // opened, so an error response leaves the file untouched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // Data is copied in 8 KiB chunks. read returns -1 at end of stream, and each write
                // copies exactly the bytes that read returned.
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            }
            return file;
        } finally {
            // disconnect runs on success and on every exception path.
            connection.disconnect();
        }
    }
}
