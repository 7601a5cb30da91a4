/*
 * Main login screen that builds its sign-in options from the SDK login configuration, the
 * available third-party logins and the guest-creation rule. It turns each option into an item view
 * model and hands the list to LoginViewModel. The grid's width follows the column count the view
 * model reports, and the list's height follows its item count, both from fixed dp sizes. The
 * hardware back key is consumed, activity results go to the third-party login manager, and
 * creation notifies observers that the login view was shown.
 */
package com.velvonex.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.LoginRuleManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.BR;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.core.databinding.JhLoginActivityBinding;
import com.velvonex.sdk.entity.LoginMethodEntity;
import com.velvonex.sdk.login.ThirdLoginManager;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.viewModel.LoginItemViewModel;
import com.velvonex.sdk.ui.viewModel.LoginViewModel;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.DensityUtil;
import com.velvonex.sdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity<JhLoginActivityBinding, LoginViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_login_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Each column is 58dp, the same size the grid-width observer multiplies by, so the grid's
        // width fits its columns exactly.
        binding.jhGridview.setColumnWidth(DensityUtil.dip2px(58));
        // 初始化登录列表
        setLoginItems();
    }

    @Override
    public void initViewObservable() {
        // 监听 gridView 的列数，以此调整 gridView 的宽度。
        viewModel.uc.gridViewSingleLiveEvent.observe(this, count -> {
            ViewGroup.LayoutParams layoutParams = binding.jhGridview.getLayoutParams();
            // Width is count columns of 58dp each; for count 3 it is three times dip2px(58), room
            // for exactly three columns.
            layoutParams.width = count * DensityUtil.dip2px(58);
            binding.jhGridview.setLayoutParams(layoutParams);
        });

    }

    @Override
    public void onBackPressed() {
        // Only defers to the default; the back key itself is stopped earlier in onKeyDown.
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling, which would close this
        // screen, does not run; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so third-party sign-in flows started from this screen receive
        // their activity results.
        ThirdLoginManager.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and passes the show-login-view event built by AfActionUtils to
        // the observers held by ObserverManager.
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().showLoginView());
    }

    /**
     * 设置左侧登录视图的高度，以此来表现列表左上对齐、右下对齐的样式。
     */
    private void setListViewHeight() {
        ViewGroup.LayoutParams params = binding.jhListview.getLayoutParams();
        // The dp total is computed before conversion, so 4 items give dip2px(212). It reads
        // viewModel.listViewItems and therefore has to run after viewModel.initData has received
        // the items.
        params.height = DensityUtil.dip2px(viewModel.listViewItems.size() * 53);
        binding.jhListview.setLayoutParams(params);
    }

    /**
     * 初始化登录方式列表
     * <p>
     * 设置登录方式根据登录配置来动态生成
     */
    private void setLoginItems() {
        List<LoginItemViewModel> itemViewModels = new ArrayList<>();
        // Compared with each option's user type below, so only the matching option is flagged as
        // last used.
        int lastLoginMethod = UserManager.newInstance().getLastLoginMethod();
        // 先加入账号登录和所有的三方登录
        List<String> enabledThirdList = new ArrayList<>();
        enabledThirdList.add("account");//所有模式都添加邮箱选项
        // Third-party names follow account, in the order ThirdLoginManager returns them.
        enabledThirdList.addAll(ThirdLoginManager.get().getAllThirdLogin());

        // Guest login is offered only when the login rule has guest creation switched off;
        // otherwise it is left out of the enabled list.
        if (!LoginRuleManager.getInstance().isCreateGuest()) {
            // 仅包括关闭创建游客
            enabledThirdList.add("tourist");
        }

        // Phone login is always enabled and is added last.
        enabledThirdList.add("telephone");

        List<String> loginMethods = SdkInfo.get().getLoginConfig().getLoginMethods();
        // A non-empty configured list keeps its own order and any duplicates but drops every name
        // not enabled; an empty one falls back to the enabled list built above. Example:
        // configured google, tourist, telephone, with third logins facebook and google and guest
        // creation on, gives enabled account, facebook, google, telephone, so the result is google
        // then telephone.
        if (loginMethods.size() >= 1) {
            loginMethods.retainAll(enabledThirdList);
        } else {
            loginMethods = enabledThirdList;
        }
        for (String method : loginMethods) {
            Log.d("setLoginItems:" + method);
            LoginMethodEntity methodEntity = new LoginMethodEntity();
            // Each known name sets the label, icon, user type and whether it was the last used
            // method. A name with no case, such as a third-party name not listed here, still adds
            // an item built from an unfilled entity.
            switch (method) {
                case "facebook":
                    methodEntity.setLoginName(AppManager.getIns().getContext().getString(R.string.jh_facebook_signin));
                    methodEntity.setImgResId(R.drawable.jh_fb_login_logo);
                    methodEntity.setLastLogin(Constants.UserType.FACEBOOK == lastLoginMethod);
                    methodEntity.setUserType(Constants.UserType.FACEBOOK);
                    break;
                case "google":
                    methodEntity.setLoginName(AppManager.getIns().getContext().getString(R.string.jh_google_signin));
                    methodEntity.setImgResId(R.drawable.jh_google_login_logo);
                    methodEntity.setLastLogin(Constants.UserType.GOOGLE == lastLoginMethod);
                    methodEntity.setUserType(Constants.UserType.GOOGLE);
                    break;
                case "account":
                    methodEntity.setLoginName(AppManager.getIns().getContext().getString(R.string.jh_email_and_account_login));
                    methodEntity.setImgResId(R.drawable.jh_emali_login_logo);
                    methodEntity.setLastLogin(Constants.UserType.OFFICIAL == lastLoginMethod);
                    methodEntity.setUserType(Constants.UserType.OFFICIAL);
                    break;
                case "tourist":
                    methodEntity.setLoginName(AppManager.getIns().getContext().getString(R.string.jh_guest_account));
                    methodEntity.setImgResId(R.drawable.jh_tourist_login_logo);
                    methodEntity.setLastLogin(Constants.UserType.GUEST == lastLoginMethod);
                    methodEntity.setUserType(Constants.UserType.GUEST);
                    break;
                case "naver":
                    methodEntity.setLoginName(AppManager.getIns().getContext().getString(R.string.jh_naver_signin));
                    methodEntity.setImgResId(R.drawable.jh_naver_login_logo);
                    methodEntity.setLastLogin(Constants.UserType.NAVER == lastLoginMethod);
                    methodEntity.setUserType(Constants.UserType.NAVER);
                    break;
                case "twitter":
                    methodEntity.setLoginName(AppManager.getIns().getContext().getString(R.string.jh_twitter_signin));
                    methodEntity.setImgResId(R.drawable.jh_twitter_login_logo);
                    methodEntity.setLastLogin(Constants.UserType.TWITTER == lastLoginMethod);
                    methodEntity.setUserType(Constants.UserType.TWITTER);
                    break;
                case "vkontakte":
                    methodEntity.setLoginName(AppManager.getIns().getContext().getString(R.string.jh_vk_signin));
                    methodEntity.setImgResId(R.drawable.jh_vk_login_logo);
                    methodEntity.setLastLogin(Constants.UserType.VK == lastLoginMethod);
                    methodEntity.setUserType(Constants.UserType.VK);
                    break;
                case "kakao":
                    methodEntity.setLoginName(AppManager.getIns().getContext().getString(R.string.jh_kakao_signin));
                    methodEntity.setImgResId(R.drawable.jh_kakao_login_logo);
                    methodEntity.setLastLogin(Constants.UserType.KAKAO == lastLoginMethod);
                    methodEntity.setUserType(Constants.UserType.KAKAO);
                    break;
                case "huawei":
                    methodEntity.setLoginName(AppManager.getIns().getContext().getString(R.string.jh_huawei_signin));
                    methodEntity.setImgResId(R.drawable.jh_huawei_login_logo);
                    methodEntity.setLastLogin(Constants.UserType.HUAWEI == lastLoginMethod);
                    methodEntity.setUserType(Constants.UserType.HUAWEI);
                    break;
                case "telephone":
                    methodEntity.setLoginName(AppManager.getIns().getContext().getString(R.string.jh_phone_login));
                    methodEntity.setImgResId(R.drawable.jh_phone_login_logo);
                    methodEntity.setLastLogin(Constants.UserType.PHONE == lastLoginMethod);
                    methodEntity.setUserType(Constants.UserType.PHONE);
                    break;
                default:
                    break;
            }
            itemViewModels.add(new LoginItemViewModel(viewModel, methodEntity));
        }
        // Items keep the configured order; setListViewHeight has to come after because it sizes
        // the list from the items just given to the view model.
        viewModel.initData(itemViewModels);
        setListViewHeight();
    }

}
