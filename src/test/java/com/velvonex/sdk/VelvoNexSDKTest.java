package com.velvonex.sdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Test;

public class VelvoNexSDKTest extends SdkTestBase {

    @Test
    public void initStartsTheSdk() {
        assertTrue(game.results.contains("init 0"));
        UserManager.newInstance().clearUser();
        assertNull(UserManager.newInstance().getUser());
    }
}
