/*
 * Routes share requests to one of four Facebook actions: a photo share, a link share, a game
 * request to friends, or opening a page. choiceShareWay picks the action from the first filled
 * field of FacebookShareParams. Each action reports FACEBOOK_SHARE_SUCCESS, FACEBOOK_SHARE_CANCEL
 * or FACEBOOK_SHARE_FAIL through the caller's ApiCallBack. The dialog actions register their
 * callbacks on one lazily created CallbackManager under FACEBOOK_SOCIAL_REQUEST_CODE, so the host
 * must pass activity results to onActivityResult before any of those callbacks can run. Opening a
 * page needs no callback and reports at once.
 */
package com.velvonex.sdk.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.social.IShareParams;
import com.velvonex.sdk.iapi.social.ISocial;
import com.velvonex.sdk.social.FacebookShareParams;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;

import java.util.Arrays;
import java.util.List;

public class FacebookShare implements ISocial {


    /**
     * Given to every dialog's registerCallback and checked in onActivityResult; both sides must
     * use the same value or dialog results are dropped.
     */
    public static final int FACEBOOK_SOCIAL_REQUEST_CODE = 1;
    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static FacebookShare mInstance;
    /**
     * Shared by all dialogs of this instance and created the first time a dialog action runs.
     */
    private CallbackManager mCallbackManager;

    private FacebookShare() {
    }

    private void choiceShareWay(Activity activity, IShareParams shareSelector, final ApiCallBack<String> apiCallBack) {
        // Any other IShareParams type fails with a null payload.
        if (shareSelector instanceof FacebookShareParams) {
            FacebookShareParams shareParams = (FacebookShareParams) shareSelector;
            // The checks run in priority order, so params holding both a content URL and a message
            // trigger only the link share; with none of the four fields set, the call fails with
            // null.
            if (shareParams.getBitmapByte() != null) {
                sharePhoto(activity, shareParams.getBitmapByte(), apiCallBack);
            } else if (!TextUtils.isEmpty(shareParams.getContentUrl())) {
                shareLink(activity, shareParams.getContentUrl(), shareParams.getTitle(), apiCallBack);
            } else if (!TextUtils.isEmpty(shareParams.getPageId())) {
                sharePage(shareParams.getPageId(), apiCallBack);
            } else if (!TextUtils.isEmpty(shareParams.getMessage())) {
                shareFriend(activity, shareParams.getMessage(), apiCallBack);
            } else {
                apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_FAIL, null);
            }
        } else {
            Log.d("IShareParams is not FacebookShareParams");
            apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_FAIL, null);
        }
    }

    public static FacebookShare getInstance() {
        if (mInstance == null) {
            mInstance = new FacebookShare();
        }
        return mInstance;
    }

    // 在调用facebook功能时，首先初始化
    private void initFacebook() {
        if (mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for FACEBOOK_SOCIAL_REQUEST_CODE reach the manager, and nothing happens
        // before a dialog has created it.
        if (requestCode == FACEBOOK_SOCIAL_REQUEST_CODE && mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void share(Activity activity, IShareParams shareParams, final ApiCallBack<String> apiCallBack) {
        Log.d("share id");
        choiceShareWay(activity, shareParams, apiCallBack);
    }

    @Override
    public void share(IShareParams shareParams, final ApiCallBack<String> apiCallBack) {
        // Uses the activity AppManager reports as current instead of one supplied by the caller.
        choiceShareWay(AppManager.getIns().getCurrActivity(), shareParams, apiCallBack);
    }

    /**
     * 分享给朋友
     */
    public void shareFriend(Activity activity, String message, final ApiCallBack<String> apiCallBack) {
        // Must run before registerCallback so the manager passed in is not null.
        initFacebook();
        // 构建Facebook游戏邀请
        GameRequestContent content = new GameRequestContent.Builder().setMessage(message).build();
        GameRequestDialog dialog = new GameRequestDialog(activity);
        dialog.registerCallback(mCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                String requestId = result.getRequestId();
                List<String> requestRecipients = result.getRequestRecipients();
                // Success requires a non-empty request id and at least one recipient; for request
                // id "r1" with recipients ["a","b"], the payload is the Gson JSON of a
                // FacebookFriend built from those values.
                if (!TextUtils.isEmpty(requestId) && requestRecipients != null && !requestRecipients.isEmpty()) {
                    FacebookFriend fbFriend = new FacebookFriend(requestId, requestRecipients);
                    Gson gson = new Gson();
                    apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_SUCCESS, gson.toJson(fbFriend));
                } else {
                    Log.d("shareFriend error:requestId or RequestRecipients is null");
                    apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_FAIL, "");
                }
            }

            @Override
            public void onCancel() {
                apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_CANCEL, "");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("shareFriend error:" + error.toString());
                apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_FAIL, "");
            }
        }, FACEBOOK_SOCIAL_REQUEST_CODE);
        // The callback above runs later, when the dialog's result comes back through
        // onActivityResult.
        dialog.show(content);
    }

    /**
     * 分享链接
     */
    public void shareLink(final Activity activity, String contentUrl, String contentTitle, final ApiCallBack<String> apiCallBack) {
        // An empty or null URL fails at once, before any dialog or manager is created.
        if (TextUtils.isEmpty(contentUrl)) {
            apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_FAIL, "contentUrl 不能为空");
            return;
        }
        // When the SDK reports that the dialog cannot be shown, the call fails with a null payload
        // and no callback is registered.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            initFacebook();
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.d("Facebook share onSuccess");
                    apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_SUCCESS, null);
                }

                @Override
                public void onCancel() {
                    Log.d("Facebook share onCancel");
                    apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_CANCEL, null);
                }

                @Override
                public void onError(FacebookException error) {
                    error.printStackTrace();
                    Log.d("Facebook share onError");
                    apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_FAIL, error.toString());
                }
            }, FACEBOOK_SOCIAL_REQUEST_CODE);
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            builder.setContentUrl(Uri.parse(contentUrl));
            // The title is used as the share quote and is left out when empty.
            if (!TextUtils.isEmpty(contentTitle)) {
                builder.setQuote(contentTitle);
            }
            shareDialog.show(builder.build());
        } else {
            Log.d("Facebook ShareDialog can not show");
            apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_FAIL, null);
        }
    }

    /**
     * 分享到主页
     */
    public void sharePage(String pageId, ApiCallBack<String> apiCallBack) {
        String url = "https://www.facebook.com/" + pageId;
        Context context = AppManager.getIns().getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the intent is started from the application context, which
        // is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            PackageManager packageManager = context.getPackageManager();
            // getApplicationInfo throws when the package is not installed, which sends control to
            // the catch block; an installed but disabled package opens the web URL instead.
            if (packageManager.getApplicationInfo("com.facebook.katana", 0).enabled) {
                // At or above this version code the app gets the page URL wrapped in a
                // facewebmodal link; below it, the app gets a page link built from the id alone.
                if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                    intent.setData(Uri.parse("fb://facewebmodal/f?href=" + url));
                } else {
                    intent.setData(Uri.parse("fb://page/" + pageId));
                }
            } else {
                intent.setData(Uri.parse(url));
            }
            context.startActivity(intent);
            // Success is reported as soon as the intent is started, since there is no result to
            // wait for.
            apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_SUCCESS, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure above, including a missing package, falls back to opening the plain web
            // URL and still reports success.
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_SUCCESS, "");
        }
    }

    /**
     * 分享图片
     */
    public void sharePhoto(final Activity activity, final byte[] bitmapByte, final ApiCallBack<String> apiCallBack) {
        // A zero-length array fails with a message that ends in its printed form, "[]".
        if (bitmapByte.length != 0) {
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                initFacebook();
                // decodeByteArray returns null for bytes it cannot decode, which is why each
                // callback below checks for null before recycling.
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Log.d("Facebook share onSuccess");
                        if (bitmap != null) {
                            // The bitmap is recycled in each of the three outcomes once the dialog
                            // has finished with it, so it must not be used after any callback has
                            // run.
                            bitmap.recycle();
                        }
                        apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_SUCCESS, null);
                    }

                    @Override
                    public void onCancel() {
                        Log.d("Facebook share onCancel");
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_CANCEL, null);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        error.printStackTrace();
                        Log.d("Facebook share onError");
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_FAIL, error.toString());
                    }
                }, FACEBOOK_SOCIAL_REQUEST_CODE);
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(bitmap)
                        .build();
                // One photo is shared per call; its result comes back through onActivityResult
                // like the other dialogs.
                shareDialog.show(new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build());
            } else {
                Log.d("Facebook ShareDialog can not show");
                apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_FAIL, null);
            }
        } else {
            apiCallBack.onFinished(Constants.StatusCode.FACEBOOK_SHARE_FAIL, "研发传入图片数组异常:" + Arrays.toString(bitmapByte));
        }
    }
}
