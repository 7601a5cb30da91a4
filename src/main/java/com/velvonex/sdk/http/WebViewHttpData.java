/*
 * Builds signed JSON request bodies for posts that come from a web view and sends them through the
 * shared `apiService`. `createH5Body` overlays the caller's params on the fields of a
 * `RequestEntity` and sorts every key. It joins them as `&key=json-value` pairs, appends the pay
 * sign from `CoreConfig`, and stores the MD5 of that string under `"sign"`. `webViewPostRequest`
 * fills an entity with game, device, user and channel data, posts the signed body, and reports the
 * outcome through `ApiCallBack`. One lazily created instance is shared through `getInstance`.
 */
package com.velvonex.sdk.http;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.velvonex.mvvm.http.BaseResponse;
import com.velvonex.mvvm.http.NetworkObserver;
import com.velvonex.mvvm.http.ResponseThrowable;
import com.velvonex.mvvm.utils.RxUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.utils.GsonUtil;
import com.velvonex.sdk.utils.MD5Utils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WebViewHttpData extends BaseHttp {

    /**
     * Declared volatile so the double-checked locking in `getInstance` hands other threads a fully
     * constructed instance.
     */
    private static volatile WebViewHttpData INSTANCE;

    public static WebViewHttpData getInstance() {
        if (INSTANCE == null) {
            synchronized (WebViewHttpData.class) {
                // Checked a second time inside the lock, because another thread may have created
                // the instance after the first check passed.
                if (INSTANCE == null) {
                    INSTANCE = new WebViewHttpData();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Does the same merge as `createH5Body` but adds no signature.
     */
    public RequestBody createBody2(RequestEntity requestEntity, JSONObject params) {
        JSONObject newParams = null;
        try {
            // The entity is turned into JSON text and parsed back, and `put` replaces existing
            // keys, so a caller param with the same name as an entity field wins.
            newParams = new JSONObject(requestEntity.toString());
            if (params != null) {
                Iterator<String> it = params.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object value = params.opt(key);
                    newParams.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                newParams.toString());
        return body;
    }

    public RequestBody createH5Body(RequestEntity requestEntity, JSONObject params) {
        JSONObject newParams = null;
        try {
            newParams = new JSONObject(requestEntity.toString());
            if (params != null) {
                Iterator<String> it = params.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object value = params.opt(key);
                    newParams.put(key, value);
                }
            }
            // 把请求参数按键排序
            Map<String, Object> maps = GsonUtil.gsonBuilder().fromJson(
                    newParams.toString(), new TypeToken<TreeMap<String, Object>>() {
                    }.getType()
            );
            // Each sorted entry becomes `&key=value`, with the value written as JSON, so strings
            // keep their quotes; for example `{"b":"2","a":"x"}` yields `&a="x"&b="2"`.
            StringBuilder requestDataBuilder = new StringBuilder();
            for (Map.Entry<String, Object> entry : maps.entrySet()) {
                requestDataBuilder.append("&").append(entry.getKey()).append("=")
                        .append(new GsonBuilder().disableHtmlEscaping().create()
                                .toJson(entry.getValue()));
            }
            // The pay sign is added as a bare final segment with no key, after all the sorted
            // pairs.
            requestDataBuilder.append("&").append(CoreConfig.getInstance().getPaySign());
            // `substring(1)` drops the leading `&`, so the hashed text reads
            // `a="x"&b="2"&<paySign>`.
            String md5Sign = MD5Utils.md5(requestDataBuilder.substring(1));
            // The sign is added only after hashing, so it is not part of the text it signs.
            newParams.put("sign", md5Sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                newParams.toString());
        return body;
    }

    public void webViewPostRequest(String url, JSONObject params, ApiCallBack<String> apiCallBack) {
        RequestBody body = createH5Body(
                RequestEntity.create().setGame().setDevice().setUser(UserManager.newInstance().getUser()).setChannel(),
                params);
        // The transformers set the threads the call runs and delivers on, and map errors to
        // `ResponseThrowable` before `onFail` sees them.
        apiService.webViewPostRequest(url, body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {

                    @Override
                    public void onFail(ResponseThrowable t) {
                        // Failure is reported as code 1 with no data.
                        apiCallBack.onFinished(1, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // Success is reported as code 0 with the whole response's `toString`, not
                        // just its data field.
                        apiCallBack.onFinished(0, response.toString());
                    }
                });
    }

}
