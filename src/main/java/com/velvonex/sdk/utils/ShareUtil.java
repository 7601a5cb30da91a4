/*
 * Runs social shares. shareFromId fetches share settings from the server by id and routes them to
 * a Twitter share, a Facebook image share or a Facebook link share. The Line methods open line.me
 * links for text or for a downloaded image. shareFromId shows a progress dialog first and hides it
 * on each path that finishes, then reports through callBack with 0 for success and 1 for failure.
 * The Facebook image path is asynchronous in two stages: the image is downloaded, then decoded and
 * re-encoded before its bytes go to SocialManager.
 */
package com.velvonex.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.ShareEntity;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.DownloadResult;
import com.velvonex.sdk.social.FacebookShareParams;
import com.velvonex.sdk.social.SocialManager;
import com.velvonex.sdk.social.TwitterShareParams;
import com.velvonex.sdk.ui.dialog.base.DialogHelper;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

public class ShareUtil {
    /**
     * Reply code 0 means the share info arrived. Type 2 selects Twitter and type 1 selects
     * Facebook, and any other code or type reports failure right away.
     */
    public static void shareFromId(final Activity activity, int share, final ApiCallBack<String> callBack) {
        DialogHelper.showProgressDialog(activity, R.string.jh_google_connect_process);
        SdkHttpData.getInstance().getShareInfo(share, (code, response) -> {
            switch (code) {
                case 0:
                    switch (response.getType()) {
                        case 2:
                            DialogHelper.hideProgressDialog();
                            ShareEntity.ShareInfo shareInfo = response.getShareInfo();
                            TwitterShareParams twitterShareParams = TwitterShareParams.create()
                                    .setTitle(shareInfo.getTitle())
                                    .setImageUrl(shareInfo.getImage())
                                    .setUrl(shareInfo.getLink())
                                    .setMsg(shareInfo.getDescription());
                            // Twitter result codes 0 and 1 map straight to success and failure.
                            // Any other code is only logged and leaves callBack uncalled.
                            SocialManager.get().share(activity, twitterShareParams, (retCode, data) -> {
                                Log.d("twitterShare onFinished  " + retCode);
                                switch (retCode) {
                                    case 0:
                                        callBack.onFinished(0, "");
                                        break;
                                    case 1:
                                        callBack.onFinished(1, "");
                                        break;
                                }
                            });
                            break;
                        case 1:
                            final ShareEntity.ShareInfo info = response.getShareInfo();
                            int contentType = info.getContentType();
                            // An image share needs contentType 1 and a non-empty image URL.
                            // contentType 1 without an image falls to the final else and reports
                            // failure.
                            if (contentType == 1 && !TextUtils.isEmpty(info.getImage())) {
                                //图片分享
                                ImageUtils.downloadImg(AppManager.getIns().getContext(), info.getImage(), (downloadCode, data1) -> {
                                    DialogHelper.hideProgressDialog();
                                    switch (downloadCode) {
                                        case 0:
                                            //开始分享
                                            DialogHelper.hideProgressDialog();
                                            // decodeFile returns null when the downloaded file
                                            // cannot be decoded as an image, and that case is
                                            // reported as failure.
                                            Bitmap bitmap = BitmapFactory.decodeFile(data1.getFile().getAbsolutePath());
                                            if (bitmap == null) {
                                                callBack.onFinished(1, "");
                                                break;
                                            }
                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            // Re-encodes the image as JPEG at quality 100 so the
                                            // Facebook params receive raw bytes rather than a file
                                            // path.
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                            FacebookShareParams facebookShareParams = FacebookShareParams.create()
                                                    .setBitmapByte(baos.toByteArray());
                                            SocialManager.get().share(activity, facebookShareParams, (retCode, content) -> {
                                                Log.d("facebookShare retCode = " + retCode + ", data = " + content);
                                                switch (retCode) {
                                                    // Success maps to 0, while cancel and fail both map
                                                    // to 1, so callers cannot tell a cancel from an
                                                    // error.
                                                    case Constants.StatusCode.FACEBOOK_SHARE_SUCCESS:
                                                        callBack.onFinished(0, "");
                                                        break;
                                                    case Constants.StatusCode.FACEBOOK_SHARE_CANCEL:
                                                    case Constants.StatusCode.FACEBOOK_SHARE_FAIL:
                                                        callBack.onFinished(1, "");
                                                        break;
                                                }
                                            });
                                            break;
                                        case 1:
                                            DialogHelper.hideProgressDialog();
                                            callBack.onFinished(1, "");
                                            break;
                                    }
                                });
                            } else if (contentType == 2) {
                                // The link share passes only the link and the title, not the
                                // description.
                                DialogHelper.hideProgressDialog();
                                //链接分享
                                FacebookShareParams facebookShareParams = FacebookShareParams.create()
                                        .setContentUrl(info.getLink())
                                        .setTitle(info.getTitle());
                                SocialManager.get().share(activity, facebookShareParams, (retCode, data) -> {
                                    Log.d("facebookShare retCode = " + retCode + ", data = " + data);
                                    switch (retCode) {
                                        case Constants.StatusCode.FACEBOOK_SHARE_SUCCESS:
                                            callBack.onFinished(0, "");
                                            break;
                                        case Constants.StatusCode.FACEBOOK_SHARE_CANCEL:
                                        case Constants.StatusCode.FACEBOOK_SHARE_FAIL:
                                            callBack.onFinished(1, "");
                                            break;
                                    }
                                });
                            } else {
                                DialogHelper.hideProgressDialog();
                                callBack.onFinished(1, "");
                            }
                            break;
                        default:
                            DialogHelper.hideProgressDialog();
                            callBack.onFinished(1, "");
                            break;
                    }
                    break;
                default:
                    DialogHelper.hideProgressDialog();
                    callBack.onFinished(1, "");
                    break;
            }
        });
    }


    /**
     * 分享图片至Line
     */
    public static void shareImageToLine(Context context, String url) {
        // Downloads first and appends the downloaded file's absolute local path to the line.me
        // image URL. A failed download opens nothing and reports nothing.
        ImageUtils.downloadImg(context, url, new ApiCallBack<DownloadResult>() {
            @Override
            public void onFinished(int code, DownloadResult data) {
                if (code == 0) {
                    try {
                        String linkUrl = "https://line.me/R/msg/image/" + data.getFile().getAbsolutePath();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 分享文字至Line
     *
     * @param title   标题
     * @param message 描述内容
     */
    public static void shareTextToLine(Context context, String title, String message) {
        try {
            // The text is the message, a newline, then the title, URL-encoded as UTF-8 so it can
            // sit in the link path. Any failure to encode or to start the view is printed and
            // swallowed.
            Uri uri = Uri.parse("https://line.me/R/msg/text/" + URLEncoder
                    .encode(message + "\n" + title, "UTF-8"));
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty url selects the text share. Otherwise only the image is shared, and title
     * and message are unused.
     */
    public static void shareToLine(Context context, String url, String title, String message) {
        if (TextUtils.isEmpty(url)) {
            //分享文字
            shareTextToLine(context, title, message);
        } else {
            //分享图片
            shareImageToLine(context, url);
        }
    }
}
