/*
 * Checks SdkHttpData against the test backend. initSdk must fill SdkInfo from the server's answer,
 * and the backend must refuse a signed body that was edited after signing. The first test clears
 * the SdkInfo fields beforehand, so the values it asserts can only come from this call.
 */
package com.velvonex.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;
import okio.Buffer;

public class SdkHttpDataTest extends SdkTestBase {
    @Test
    public void initFillsSdkInfoFromTheAnswer() {
        SdkInfo info = SdkInfo.get();
        info.setShowFloatView(false);
        info.setDragHideBall(false);
        info.setMainColor(null);
        info.setLoginConfig(null);
        info.setTermAgreementConfig(null);
        List<Integer> codes = new ArrayList<>();
        SdkHttpData.getInstance().initSdk((code, message) -> codes.add(code));
        // initSdk answers through a callback, so the code is polled for.
        await(() -> !codes.isEmpty());

        assertEquals(Integer.valueOf(0), codes.get(0));
        assertTrue(info.isShowFloatView());
        assertEquals("#FF7A1A", info.getMainColor());
        assertEquals(Arrays.asList("account", "google", "facebook", "tourist", "telephone"),
                info.getLoginConfig().getLoginMethods());
        assertEquals(Integer.valueOf(1), info.getTermAgreementConfig().getSkipPolicy());
    }

    @Test
    public void backendRefusesASignedBodyChangedAfterSigning() throws IOException {
        SdkHttpData http = SdkHttpData.getInstance();
        UserEntity user = new UserEntity();
        user.setEmail("one@example.com");
        Buffer buffer = new Buffer();
        RequestBody signed = http.createBody(RequestEntity.create().setGame().setUser(user));
        assertEquals("application/json; charset=utf-8", String.valueOf(signed.contentType()));
        signed.writeTo(buffer);
        // The built body is read into a string so it can be sent again both as it is and after an
        // edit.
        String body = buffer.readUtf8();

        // Sent as built, the body gets 200; with one email address changed the backend answers
        // 1002.
        assertEquals(200, http.apiService.initSdk(RequestBody.create(null, body)).blockingFirst().getCode());
        String changed = body.replace("one@example.com", "two@example.com");
        assertEquals(1002, http.apiService.initSdk(RequestBody.create(null, changed)).blockingFirst().getCode());
    }
}
