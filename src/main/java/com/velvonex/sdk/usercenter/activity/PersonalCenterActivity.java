/*
 * Shows the personal-center menu as a list driven by the server. getItem builds a table of locally
 * defined menu entries keyed by mark strings, then requests the user-center details. For each
 * server entry whose mark matches a key, in server order, it adds a row view model wrapping the
 * local entry. initViewObservable turns two view-model events into confirmation dialogs:
 * confirming deletion opens the delete-account screen, and confirming a switch notifies observers,
 * logs out and reports the logout to the SDK's account callback before closing. Activity results
 * go to the social and third-party login managers.
 */
package com.velvonex.sdk.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.lifecycle.Observer;

import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.VelvoNexSDK;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.entity.UserCenterItem;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.login.LoginUiManager;
import com.velvonex.sdk.login.ThirdLoginManager;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.social.SocialManager;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterActivityBinding;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterDeleteAccountFragment;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterItemViewModel;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterViewModel;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;

import java.util.Map;

public class PersonalCenterActivity extends BaseActivity<JhPersonalCenterActivityBinding, PersonalCenterViewModel> {

    /**
     * Maps each menu mark to its locally built item. getItem fills it, and its keys act as the
     * filter for which server entries become rows.
     */
    private final Map<String, UserCenterItem> itemNameDict = new ArrayMap<>();
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_personal_center_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // Every emission shows a fresh dialog whatever Boolean it carries; only a CONFIRM result
        // from the dialog continues.
        viewModel.uc.accountDeleteEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                NormalTipDialog.Builder builder = new NormalTipDialog.Builder(PersonalCenterActivity.this);
                builder.contentResId(R.string.jh_account_delete_tip);
                builder.apiCallBack((code, data) -> {
                    if (code == Constants.StatusCode.CONFIRM) {
                        // Opens the delete-account fragment with no arguments, then closes this
                        // screen without animation so the user does not return here.
                        startContainerActivity(PersonalCenterDeleteAccountFragment.class.getCanonicalName(), null);
                        finishNoAnim();
                    }
                });
                builder.build().show();
            }
        });

        viewModel.uc.accountSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean event) {
                NormalTipDialog.Builder builder = new NormalTipDialog.Builder(PersonalCenterActivity.this);
                builder.contentResId(R.string.jh_switch_account_confirm);
                builder.apiCallBack((code, data) -> {
                    if (code == Constants.StatusCode.CONFIRM) {
                        // Observers get the logout notice before the logout request starts, not
                        // after it finishes.
                        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLogoutCallback(3));
                        LoginUiManager.get().logout((code1, data1) -> {
                            // Runs inside the logout callback for any result code, so the host app
                            // is told of the logout and this screen closes even if the logout
                            // reports an error.
                            VelvoNexSDK.newInstance().getIAccountActionCallback().onAccountLogout();
                            finishNoAnim();
                        });
                    }
                });
                builder.build().show();
            }
        });
    }

    private void getItem() {
        UserCenterItem item;
        // A value of 0 picks the "set password" label and anything else picks "modify password".
        // Both use the key "editPassword", so only one of them ever enters the map.
        if (UserManager.newInstance().getUser().getSetPassword() == 0) {
            item = new UserCenterItem(R.drawable.jh_personal_center_password_icon,
                    R.string.jh_setting_password, "editPassword");
        } else {
            item = new UserCenterItem(R.drawable.jh_personal_center_password_icon,
                    R.string.jh_modify_password, "editPassword");
        }
        UserCenterItem deleteItem = new UserCenterItem(R.drawable.jh_personal_center_delete_icon,
                R.string.jh_account_destroy, "accountCancellation");
        UserCenterItem switchItem = new UserCenterItem(R.drawable.jh_personal_center_switch_icon,
                R.string.jh_account_switch, "accountChange");
        UserCenterItem paymentItem = new UserCenterItem(R.drawable.jh_personal_center_payment_icon,
                R.string.jh_payment_center, "rechargeCenter");
        UserCenterItem bindItem = new UserCenterItem(R.drawable.jh_personal_center_bind_icon,
                R.string.jh_bind_account, "bindAccount");
        UserCenterItem giftItem = new UserCenterItem(R.drawable.jh_personal_center_gift_icon,
                R.string.jh_exchange_center, "exchangeCenter");
        UserCenterItem policyItem = new UserCenterItem(R.drawable.jh_personal_center_policy_icon,
                R.string.jh_terms_configuration, "termsConfiguration");

        // Keys must match the server's item marks exactly. A put on an existing key replaces the
        // entry rather than adding a second one.
        itemNameDict.put("editPassword", item);
        itemNameDict.put("accountCancellation", deleteItem);
        itemNameDict.put("accountChange", switchItem);
        itemNameDict.put("rechargeCenter", paymentItem);
        itemNameDict.put("bindAccount", bindItem);
        itemNameDict.put("exchangeCenter", giftItem);
        itemNameDict.put("termsConfiguration", policyItem);

        // The loading view is shown before the request and hidden at the start of the callback for
        // every error code, so it never stays visible after a response.
        viewModel.loadViewVisibleObservable.set(View.VISIBLE);
        SdkHttpData.getInstance().getUserCenterDetails((errCode, data) -> {
            viewModel.loadViewVisibleObservable.set(View.GONE);
            // On a nonzero error code no rows are added and nothing is reported, which leaves the
            // list empty.
            if (errCode == 0) {
                for (UserCenterItem userCenterItem : data) {
                    String key = userCenterItem.getItemMark();
                    // Marks the server sends that have no local entry are skipped. A mark the
                    // server sends twice produces two rows.
                    if (itemNameDict.get(key) == null) {
                        continue;
                    }
                    // The row wraps the locally built item, so its icon and title come from this
                    // class, not from the server object; the server decides only which rows appear
                    // and in what order.
                    PersonalCenterItemViewModel itemViewModel = new PersonalCenterItemViewModel(viewModel,
                            itemNameDict.get(key));
                    viewModel.recyclerViewItems.add(itemViewModel);
                }
            }
        });
    }

    @Override
    public void initData() {
        getItem();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen size and orientation from SdkInfo are applied before super.onCreate, and the
        // bottom/start window placement after it.
        setScreenSize(SdkInfo.get().isLandscape(), SdkInfo.get().getScreenWidth(), SdkInfo.get().getScreenHeight());
        super.onCreate(savedInstanceState);
        setBottomAndStartWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("UserCenterWebActivity onActivityResult, requestCode = " + requestCode);
        // Every result goes to both managers; this method does not filter by requestCode.
        SocialManager.get().onActivityResult(requestCode, resultCode, data);
        ThirdLoginManager.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Closes with the exit animation in place of the default back handling.
        finishAnim();
    }

    @Override
    public void onAttachedToWindow() {
        // Sets the root view's width and height once the window is attached.
        setRootWidthAndHeight();
    }

}
