/*
 * Checks that CoreConfig reads app id 10001 and channel "google" from the shipped config asset,
 * once AppManager has been given a Robolectric Activity.
 */
package com.velvonex.sdk.configuration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velvonex.mvvm.base.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreConfigTest {

    @Test
    public void readsTheShippedConfigAsset() {
        // AppManager gets an Activity before CoreConfig is first asked for its values.
        AppManager.getIns().init(Robolectric.buildActivity(Activity.class).setup().get());
        CoreConfig config = CoreConfig.getInstance();
        assertEquals("10001", config.getAppId());
        assertEquals("google", config.getVelvonexChannel());
        // no store name is configured, so the channel stands in for it
        assertEquals("google", config.getVelvonexStoreName());
    }
}
