/*
 * Shows SDK dialogs on the current activity: single dialogs for login success, pre-registration
 * reward, rubbish user and user score, plus a server-driven list of message tips for a scene.
 * showMessageList fetches the list, turns each active entry into a dialog chosen by its type, and
 * shows them with falling priority values. Every show path first calls checkIsNull, which stops
 * the work when the current activity is finishing or destroyed.
 */
package com.velvonex.sdk.base;

import android.text.TextUtils;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.entity.GoogleRewardBean;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.login.ThirdLoginManager;
import com.velvonex.sdk.ui.dialog.LoginSuccessTipsDialog;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;
import com.velvonex.sdk.ui.dialog.msgTip.BindAccountTipsDialog;
import com.velvonex.sdk.ui.dialog.msgTip.GooglePreRegisterTipsDialog;
import com.velvonex.sdk.ui.dialog.msgTip.ImageMsgTipsDialog;
import com.velvonex.sdk.ui.dialog.msgTip.QueueMsgTipsDialog;
import com.velvonex.sdk.ui.dialog.msgTip.RubbishUserDialog;
import com.velvonex.sdk.ui.dialog.msgTip.TextMsgTipsDialog;
import com.velvonex.sdk.ui.dialog.msgTip.UserScoreDialog;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.Log;

import java.util.Collections;
import java.util.List;

public class MessageTipsManager {

    private static MessageTipsManager mInstance;

    private MessageTipsManager() {

    }

    /**
     * True when the current activity is finishing or destroyed, so callers return instead of
     * attaching a dialog to a window that is going away.
     */
    private boolean checkIsNull() {
        return AppManager.getIns().getCurrActivity().isFinishing()
                || AppManager.getIns().getCurrActivity().isDestroyed();
    }

    public static MessageTipsManager getInstance() {
        if (mInstance == null) {
            mInstance = new MessageTipsManager();
        }
        return mInstance;
    }

    public void showLoginSuccessTipsDialog() {
        if (checkIsNull()) return;
        new LoginSuccessTipsDialog(AppManager.getIns().getCurrActivity()).show();
    }

    /**
     * A user is required before the request, and again inside the callback, since the user may be
     * cleared while the request is in flight.
     */
    public void showMessageList(int scene) {
        if (UserManager.newInstance().getUser() == null) {
            return;
        }
        SdkHttpData.getInstance().getMessageTipsList(scene, (state, dataList) -> {
            if (state != 0 || dataList == null) return;
            // The list is reversed before priorities are handed out: server order [A, B, C] yields
            // C at 10, B at 9 and A at 8. Only entries that actually produce a dialog use up a
            // priority value.
            Collections.reverse(dataList);
            int priority = 10;
            if (UserManager.newInstance().getUser() == null) {
                return;
            }
            for (PopEntity data : dataList) {
                // Entries with status 0 or 3 are skipped and create no dialog.
                if (data.getStatus() == 0 || data.getStatus() == 3) {
                    continue;
                }
                PriorityBaseDialog dialog = null;
                // Types 1 to 3 need content, type 4 (user score) needs only the message id and
                // scene, and type 5 needs content with a bind list.
                if (data.getType() == 1 && data.getContent() != null) {
                    dialog = new ImageMsgTipsDialog(AppManager.getIns().getCurrActivity(), data);
                } else if (data.getType() == 2 && data.getContent() != null) {
                    dialog = new TextMsgTipsDialog(AppManager.getIns().getCurrActivity(), data);
                } else if (data.getType() == 3 && data.getContent() != null) {
                    dialog = new QueueMsgTipsDialog(AppManager.getIns().getCurrActivity(), data);
                } else if (data.getType() == 4) {
                    dialog = new UserScoreDialog(AppManager.getIns().getCurrActivity(), data.getId(), scene, ApkInfo.getPkgName());
                } else if (data.getType() == 5
                        && data.getContent() != null
                        && data.getContent().getBindList() != null) {
                    // The allowed bind options are the third-party logins, plus "platform" when no
                    // password is set (null or 0), "email" when extra is empty, and "telephone"
                    // when phone is empty. retainAll keeps only the server items found there.
                    // Example: a bind list of [email, telephone] for a user with a phone leaves
                    // [email].
                    List<String> supportList = ThirdLoginManager.get().getAllThirdLogin();
                    if (UserManager.newInstance().getUser() == null) {
                        // This return ends the whole callback, so later entries are not shown
                        // either.
                        return;
                    }
                    if (UserManager.newInstance().getUser().getSetPassword() == null
                            || UserManager.newInstance().getUser().getSetPassword() == 0) {
                        supportList.add("platform");
                    }
                    if (TextUtils.isEmpty(UserManager.newInstance().getUser().getExtra())) {
                        supportList.add("email");
                    }
                    if (TextUtils.isEmpty(UserManager.newInstance().getUser().getPhone())) {
                        supportList.add("telephone");
                    }
                    data.getContent().getBindList().retainAll(supportList);
                    // The bind dialog appears only if an option survived the filter and the user
                    // is logged in; otherwise the entry is dropped.
                    if (data.getContent().getBindList().size() > 0
                            && UserManager.newInstance().isLogin()) {
                        dialog = new BindAccountTipsDialog(AppManager.getIns().getCurrActivity(), data);
                    }
                }
                // Returning here also abandons every remaining entry once the activity is going
                // away.
                if (checkIsNull()) return;
                if (dialog != null) {
                    dialog.setPriority(priority);
                    dialog.show();
                    priority--;
                }
            }
        });
    }

    public void showPreRegDialog(GoogleRewardBean googleRewardBean) {
        // A null reward bean shows nothing.
        if (googleRewardBean == null) return;
        if (checkIsNull()) return;
        Log.d("showPreRegWindow");
        new GooglePreRegisterTipsDialog(AppManager.getIns().getCurrActivity(),
                googleRewardBean).show();
    }

    public void showRubbishUserDialog() {
        if (checkIsNull()) return;
        new RubbishUserDialog(AppManager.getIns().getCurrActivity()).show();
    }

    public void showUserScoreDialog(int msgId, int type, String pkg) {
        if (checkIsNull()) return;
        new UserScoreDialog(AppManager.getIns().getCurrActivity(), msgId, type, pkg).show();
    }
}
