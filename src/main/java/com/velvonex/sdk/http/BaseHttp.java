/*
 * Base for the SDK's HTTP wrappers: each instance gets a Retrofit-built SdkApiService plus helpers
 * that turn a RequestEntity or a map into a JSON request body. Entity bodies are signed first
 * through getSign.
 */
package com.velvonex.sdk.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.velvonex.sdk.configuration.CoreConfig;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.service.SdkApiService;
import com.velvonex.sdk.utils.GsonUtil;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.MD5Utils;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class BaseHttp {
    public SdkApiService apiService;

    BaseHttp() {
        // One service proxy per instance; AccountHttpData, a singleton, therefore builds it once.
        apiService = RetrofitClient.getInstance().create(SdkApiService.class);
    }

    public RequestBody createBody(RequestEntity requestEntity) {
        // The sign is computed from the entity's text and then stored in it, so the body sent
        // includes the sign.
        String sign = getSign(requestEntity);
        requestEntity.setSign(sign);
        // 请求体含密码等敏感数据，不写入日志
        Log.d("BaseHttp createBody-->" + getClass().getName());
        return RequestBody.create(
                MediaType.parse("application/json"),
                requestEntity.toString()
        );
    }

    public RequestBody createBody(Map<String, Object> params) {
        JSONObject json = new JSONObject();
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
            try {
                // An entry that JSONObject rejects is printed and skipped; the rest are still
                // sent.
                json.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 请求体可能含账号历史等敏感数据，不写入日志
        Log.d("BaseHttp createBody-->" + getClass().getName());
        return RequestBody.create(
                MediaType.parse("application/json"),
                json.toString()
        );
    }

    /**
     * 将 RequestEntity 的所有参数转换成按 Key 排序的 Map，以 "&key=value" 拼接（value 为其 JSON 形式），
     * 末尾附加签名密钥后取 MD5
     */
    public String getSign(RequestEntity request) {
        Gson gson = GsonUtil.gsonBuilder();
        Type type = new TypeToken<TreeMap<String, Object>>() {
        }.getType();
        TreeMap map = gson.fromJson(request.toString(), type);
        StringBuilder sb = new StringBuilder();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Values are written as JSON, so strings keep quotes: {b:"y",a:"x"} with key K gives
            // a="x"&b="y"&K before MD5; HTML escaping is off, so = and & stay literal.
            sb.append("&").append((String) entry.getKey()).append("=")
                    .append(new GsonBuilder().disableHtmlEscaping().create().toJson(entry.getValue()));
        }
        sb.append("&").append(CoreConfig.getInstance().getPaySign());
        // 去掉第一个 “&“
        String data = sb.toString().substring(1);
        return MD5Utils.md5(data);
    }
}
