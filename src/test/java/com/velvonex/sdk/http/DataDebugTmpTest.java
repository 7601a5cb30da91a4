package com.velvonex.sdk.http;

import com.velvonex.backend.BackendServer;
import com.velvonex.example.GameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataDebugTmpTest {
    @Test
    public void debug() throws Exception {
        BackendServer.start();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        for (int i = 0; i < 100; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("RESULTS " + game.results);
    }
}
