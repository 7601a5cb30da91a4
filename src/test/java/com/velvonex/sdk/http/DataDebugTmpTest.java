package com.velvonex.sdk.http;

import android.app.Activity;
import com.velvonex.backend.BackendServer;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.entity.request.RequestEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataDebugTmpTest {
    @Test
    public void debug() throws Exception {
        BackendServer.start();
        AppManager.getIns().init(Robolectric.buildActivity(Activity.class).setup().get());
        SdkHttpData http = SdkHttpData.getInstance();
        System.out.println("BASEURL " + System.getProperty("velvonex.base_url"));
        try {
            System.out.println("ANSWER " + http.apiService.initSdk(http.createBody(RequestEntity.create().setGame())).blockingFirst());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("ANDROIDID " + com.velvonex.sdk.utils.DeviceUtil.getAndroidId());
    }
}
