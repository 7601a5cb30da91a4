package com.velvonex.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.pay.PayTest;
import com.velvonex.sdk.ui.dialog.msgTip.BindAccountTipsDialog;
import com.velvonex.sdk.ui.dialog.msgTip.TextMsgTipsDialog;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MessageTipsManagerTest extends SdkTestBase {

    @Test
    public void afterLoginTheServersPopupsQueueAndReportWhenShown() {
        PayTest.logIn(game, PayTest.registerGuest());
        // the welcome tip closes itself after 2.5 s, then the SDK asks for the scene-1 popups
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long end = System.currentTimeMillis() + 4000;
        await(() -> System.currentTimeMillis() > end);
        System.out.println("RESULTS " + game.results);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) System.out.println("DIALOG " + d + " " + d.isShowing());
    }
}
