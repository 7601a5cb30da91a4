/*
 * Makes direct OkHttp calls that do not go through the SDK server's request wrapper. Requests use
 * a single client with a progress interceptor and a 20 second connect timeout, and are sent with
 * Firebase Performance's enqueue so they are traced. One method fetches the app's SKU catalogue
 * and parses it on the main thread, and another reads a Naver profile from an access token into a
 * UserEntity. The last two upload files by PUT to given URLs, either one at a time or as a batch
 * whose results are merged through RxJava. Failures are reported as callback codes, not
 * exceptions.
 */
package com.velvonex.sdk.http;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.velvonex.mvvm.http.interceptor.ProgressInterceptor;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.UpFileBean;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.ThreadPoolUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileManager {
    /**
     * Lazily created without synchronization, so getInstance is meant to be called from a single
     * thread.
     */
    private static UploadFileManager instance;
    private OkHttpClient okHttpClient;

    private UploadFileManager() {
        buildNetWork();
    }

    private void buildNetWork() {
        // The shared client has a 20 second connect timeout; read and write timeouts stay at
        // OkHttp's defaults.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ProgressInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static UploadFileManager getInstance() {
        if (instance == null) {
            instance = new UploadFileManager();
        }
        return instance;
    }

    public void getAppCoinsSku(ApiCallBack<JSONObject> callBack) {
        // The app's package name is put into the fixed URL path, so the catalogue fetched is this
        // app's own.
        String skuUrl = "https://api.catappult.io/productv2/8.20220928/applications/" + ApkInfo.getPkgName() + "/inapp/consumables/";
        Request request = new Request.Builder()
                .url(skuUrl)
                .get()
                .build();
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every outcome is posted to the main thread, so callBack always runs there.
                ThreadPoolUtils.runOnMainThread(() -> callBack.onFinished(1, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String result;
                try {
                    // The body is read on OkHttp's background thread, and only the finished string
                    // is handed to the main thread.
                    result = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                    ThreadPoolUtils.runOnMainThread(() -> callBack.onFinished(1, null));
                    return;
                }
                // Parsing runs on the main thread, and malformed JSON ends in code 1 with null
                // rather than an exception.
                ThreadPoolUtils.runOnMainThread(() -> {
                    try {
                        Log.d("getAppCoinsSku, onResponse: " + result);
                        callBack.onFinished(0, new JSONObject(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFinished(1, null);
                    }
                });
            }
        });
    }

    /**
     * Unlike getAppCoinsSku, the callbacks here run on OkHttp's callback thread and are not posted
     * to the main thread.
     */
    public void getNaverUserInfo(String accessToken, ApiCallBack<UserEntityResult> apiCallBack) {
        Headers.Builder builder = new Headers.Builder();
        // The access token is sent as a Bearer Authorization header.
        builder.add("Authorization", "Bearer " + accessToken);
        Request request = new Request.Builder()
                .url("https://openapi.naver.com/v1/nid/me")
                .get()
                .headers(builder.build())
                .build();

        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure both answers the caller and tells observers that a Naver login
                // ended with status 0.
                apiCallBack.onFinished(Constants.StatusCode.NAVER_LOGIN_FAIL, new UserEntityResult(e.toString()));
                ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance()
                        .onLoginFinish(Constants.UserType.NAVER, 0, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    Log.d("ngetNaverUserInfo, onResponse: " + result);
                    JSONObject jsonObject = new JSONObject(result);
                    UserEntity userEntity = new UserEntity();
                    // "id" inside the "response" object is required: if it is missing, the outer
                    // catch reports a login failure.
                    userEntity.setOpenId(jsonObject.getJSONObject("response").getString("id"));
                    try {
                        // A missing name or email falls back to the open id, so both fields are
                        // always filled on success.
                        userEntity.setNickName(jsonObject.getJSONObject("response").getString("name"));
                    } catch (JSONException e) {
                        userEntity.setNickName(userEntity.getOpenId());
                    }
                    try {
                        userEntity.setUserName(jsonObject.getJSONObject("response").getString("email"));
                    } catch (JSONException e) {
                        userEntity.setUserName(userEntity.getOpenId());
                    }
                    // The user type and source name tag the entity as a Naver account for later
                    // login handling.
                    userEntity.setUserType(Constants.UserType.NAVER);
                    userEntity.setUserFrom("naver");
                    // On success only the caller is told; observers hear about the login only when
                    // it fails.
                    apiCallBack.onFinished(Constants.StatusCode.NAVER_LOGIN_SUCCESS, new UserEntityResult(userEntity));
                } catch (Exception e) {
                    e.printStackTrace();
                    apiCallBack.onFinished(Constants.StatusCode.NAVER_LOGIN_FAIL, new UserEntityResult(e.toString()));
                    ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance()
                            .onLoginFinish(Constants.UserType.NAVER, 0, e.toString()));
                }
            }
        });
    }

    public void load(List<UpFileBean> paths, ApiCallBack<ArrayList<String>> back) {
        ArrayList<String> list = new ArrayList<>();
        // Each file becomes an Observable that emits once when its upload succeeds, and flatMap
        // merges them, so results arrive in completion order, not list order.
        Observable.fromIterable(paths).flatMap(upFileBean -> Observable.<String>create(emitter ->
                upLoadFile(upFileBean, new ApiCallBack<String>() {
                    @Override
                    public void onFinished(int code, String result) {
                        // A non-zero code turns into onError with the server's message, which ends
                        // the whole batch.
                        if (code == 0) {
                            emitter.onNext(result);
                        } else {
                            emitter.onError(new Throwable(result));
                        }
                    }
                })
        )).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    list.add(result);
                    // The callback fires only once the result count reaches the input size.
                    // Example: three paths need three successes before back gets code 0.
                    if (list.size() == paths.size()) {
                        back.onFinished(0, list);
                    }
                }, e -> {
                    // After the first failure, back gets code 1 with whatever results arrived
                    // before it.
                    e.printStackTrace();
                    back.onFinished(1, list);
                });
    }

    public void upLoadFile(UpFileBean bean, ApiCallBack<String> callBack) {
        String url = bean.getUploadUrl();
        String filePath = bean.getPath();
        String contentType = bean.getContentType();
        Log.d("filePath is " + filePath);
        // The file is read from a content Uri through InputStreamRequestBody, with the media type
        // taken from the bean.
        InputStreamRequestBody requestBody = new InputStreamRequestBody(MediaType.parse(contentType), Uri.parse(filePath));
        Request request = new Request.Builder().url(url).put(requestBody).build();
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("upLoadFile onFailure:" + e.getMessage());
                callBack.onFinished(1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only HTTP 200 counts as success; other statuses, including other 2xx codes,
                    // return the body text as an error.
                    if (response.code() == 200) {
                        response.close();
                        callBack.onFinished(0, "");
                    } else {
                        // The error body is read as a string and passed to the caller as the
                        // failure message.
                        callBack.onFinished(1, response.body().string());
                    }
                } catch (Exception e) {
                    Log.e("upLoadFile error:" + e);
                    callBack.onFinished(1, e.getMessage());
                }
            }
        });
    }
}
