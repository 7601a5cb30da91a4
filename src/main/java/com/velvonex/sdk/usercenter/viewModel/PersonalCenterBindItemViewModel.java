/*
 * Represents one row of the account-binding list. The constructor picks the row's bound or unbound
 * icon from the current user's fields. A click routes by bind type to the email screen, the phone
 * screen, or the parent PersonalCenterBindViewModel's third-party bind flow. Each row keeps its
 * BindBean and reads the user from UserManager at construction and on each click.
 */
package com.velvonex.sdk.usercenter.viewModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.velvonex.mvvm.base.ItemViewModel;
import com.velvonex.mvvm.binding.command.BindingAction;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.BindBean;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterBindEmailFragment;
import com.velvonex.sdk.usercenter.fragment.PersonalCenterBindPhoneFragment;
import com.velvonex.sdk.utils.Constants;

public class PersonalCenterBindItemViewModel extends ItemViewModel<PersonalCenterBindViewModel> {

    /**
     * Set only in the constructor, from the result of checkBindAccount, and not refreshed
     * afterwards.
     */
    public ObservableField<Integer> iconObservable = new ObservableField<>();
    public BindingCommand onItemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // 用户为空时，返回
            if (UserManager.newInstance().getUser() == null) {
                return;
            }

            // 0：邮箱，8：手机，其余为第三方账号
            if (bindBean.getBindType() == 0) {
                viewModel.startContainerActivity(PersonalCenterBindEmailFragment.class.getCanonicalName());
                viewModel.finishNoAnim();
            } else if (bindBean.getBindType() == Constants.UserType.PHONE) {
                viewModel.startContainerActivity(PersonalCenterBindPhoneFragment.class.getCanonicalName());
                viewModel.finishNoAnim();
            } else {
                viewModel.bindThirdLogin(bindBean.getBindType(), bindBean.getTitleStr());
            }
        }
    });

    public BindBean bindBean;

    /**
     * Expects a loaded user, because checkBindAccount reads the user's fields directly.
     */
    public PersonalCenterBindItemViewModel(@NonNull PersonalCenterBindViewModel viewModel, BindBean bindBean) {
        super(viewModel);
        this.bindBean = bindBean;

        if (checkBindAccount(bindBean.getBindType())) {
            iconObservable.set(bindBean.getBindBitmap());
        } else {
            iconObservable.set(bindBean.getUnBindBitmap());
        }
    }


    /**
     * 检查当前用户是否已经绑定了该类型的账号
     */
    private boolean checkBindAccount(int type) {
        // Returns false only when the user field for a listed type is empty, and any type that
        // matches none of the branches counts as bound. For example, type PHONE with an empty
        // phone gives false and the unbound icon, while a type outside the list gives true.
        UserEntity user = UserManager.newInstance().getUser();

        if (type == 0 && TextUtils.isEmpty(user.getExtra())) {
            return false;
        } else if (type == Constants.UserType.PHONE && TextUtils.isEmpty(user.getPhone())) {
            return false;
        } else if (type == Constants.UserType.FACEBOOK && TextUtils.isEmpty(user.getBindFacebook())) {
            return false;
        } else if (type == Constants.UserType.GOOGLE && TextUtils.isEmpty(user.getBindGoogle())) {
            return false;
        } else if (type == Constants.UserType.TWITTER && TextUtils.isEmpty(user.getBindTwitter())) {
            return false;
        } else if (type == Constants.UserType.HUAWEI && TextUtils.isEmpty(user.getBindHuawei())) {
            return false;
        } else if (type == Constants.UserType.KAKAO && TextUtils.isEmpty(user.getBindKakao())) {
            return false;
        } else if (type == Constants.UserType.NAVER && TextUtils.isEmpty(user.getBindNaver())) {
            return false;
        } else if (type == Constants.UserType.VK && TextUtils.isEmpty(user.getBindVk())) {
            return false;
        }

        return true;
    }
}
