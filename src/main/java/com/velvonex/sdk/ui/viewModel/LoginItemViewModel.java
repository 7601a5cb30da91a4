/*
 * One login option in the login screen's list or grid. A click switches on the option's user type:
 * email and phone open their own screens, guest starts a guest registration, and each third-party
 * type signs in through ThirdLoginManager. The results of those sign-ins go to the parent
 * LoginViewModel's myApiCallBack. Guest and third-party clicks also send a tracking event; email
 * and phone do not.
 */
package com.velvonex.sdk.ui.viewModel;

import com.velvonex.mvvm.base.ItemViewModel;
import com.velvonex.mvvm.binding.command.BindingAction;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.LoginMethodEntity;
import com.velvonex.sdk.login.ThirdLoginManager;
import com.velvonex.sdk.login.ThirdLoginType;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.utils.Constants;

/**
 * 登录列表ItemViewModel
 */

public class LoginItemViewModel extends ItemViewModel<LoginViewModel> {
    /**
     * The option this item shows; its user type decides what a click does.
     */
    public LoginMethodEntity loginMethodEntity;

    public LoginItemViewModel(LoginViewModel viewModel, LoginMethodEntity loginMethodEntity) {
        super(viewModel);
        this.loginMethodEntity = loginMethodEntity;
    }

    /**
     * The action reads loginMethodEntity at click time, so it uses the entity set in the
     * constructor even though this field is initialised before the constructor body runs.
     */
    public BindingCommand onItemClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            final int userType = loginMethodEntity.getUserType();
            // User types not listed fall to default and do nothing.
            switch (userType) {
                case Constants.UserType.OFFICIAL:
                    viewModel.goEmailLoginActivity();
                    break;
                case Constants.UserType.PHONE:
                    viewModel.goPhoneLoginActivity();
                    break;
                case Constants.UserType.GUEST:
                    viewModel.guestLogin();
                    //埋点
                    ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginButtonClick(userType));
                    break;
                case Constants.UserType.FACEBOOK:
                    loginThird(ThirdLoginType.FACEBOOK, userType);
                    break;
                case Constants.UserType.TWITTER:
                    loginThird(ThirdLoginType.TWITTER, userType);
                    break;
                case Constants.UserType.NAVER:
                    loginThird(ThirdLoginType.NAVER, userType);
                    break;
                case Constants.UserType.GOOGLE:
                    loginThird(ThirdLoginType.GOOGLE, userType);
                    break;
                case Constants.UserType.HUAWEI:
                    loginThird(ThirdLoginType.HUAWEI, userType);
                    break;
                case Constants.UserType.VK:
                    loginThird(ThirdLoginType.VK, userType);
                    break;
                case Constants.UserType.KAKAO:
                    loginThird(ThirdLoginType.KAKAO, userType);
                    break;
                default:
                    break;
            }
        }
    });

    /**
     * Shows the parent's dialog, calls signOut and then login for the chosen provider, and sends
     * the tracking event with the user type.
     */
    private void loginThird(ThirdLoginType type, int loginType) {
        viewModel.showDialog(R.string.jh_login_process);
        ThirdLoginManager.get().signOut(type);
        // The parent creates myApiCallBack in onCreate; the result comes back there as a provider
        // success or fail code.
        ThirdLoginManager.get().login(type, viewModel.myApiCallBack);
        //埋点
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onLoginButtonClick(loginType));
    }

    /**
     * Looks only in the parent's listViewItems, so an item placed in gridViewItems gets -1.
     */
    public int getPosition(){
        return viewModel.getItemPosition(this);
    }
}
