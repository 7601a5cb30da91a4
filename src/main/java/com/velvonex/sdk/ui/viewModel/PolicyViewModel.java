/*
 * Drives the terms-agreement screen. onCreate builds the prompt text, with one clickable span per
 * configured policy, and posts it to the view; tapping a policy reports the click and opens its
 * detail page. Confirming stores the consent flag and reports the click. Then, depending on the
 * quick-login setting, it either registers a random user or opens the regular login screen, and it
 * closes this screen in both cases.
 */
package com.velvonex.sdk.ui.viewModel;

import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.velvonex.mvvm.base.BaseViewModel;
import com.velvonex.mvvm.binding.command.BindingCommand;
import com.velvonex.mvvm.bus.event.SingleLiveEvent;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.PolicyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.activity.LoginActivity;
import com.velvonex.sdk.ui.fragment.PolicyDetailFragment;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.SPUtil;

import java.util.List;

public class PolicyViewModel extends BaseViewModel {
    public UIChangeObservable uc = new UIChangeObservable();
    public BindingCommand enterGameClick = new BindingCommand(() -> {
        //记录协议已同意
        checkQuickLogin();
    });

    public PolicyViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 检查是否允许快速登录
     */
    private void checkQuickLogin() {
        // The flag is written before the branch, so consent is recorded on both the quick-login
        // path and the login-screen path.
        SPUtil.putBoolean("protocol_confirm", true);
        //协议界面按钮点击埋点
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onClickPolicyButton(2, "", ""));
        // A quick-login value of 1 skips the login screen. The randomUser callback ignores status
        // and result and closes this screen either way.
        if (SdkInfo.get().getLoginConfig().getQuickLogin() == 1) {
            showDialog(R.string.jh_regist_process);
            AccountHttpData.getInstance().randomUser((status, result) -> {
                dismissDialog();
                finish();
            });
        } else {
            startActivity(LoginActivity.class);
            finish();
        }

    }

    public void initTitle() {
        // The app name is put into the agreement template, and the policy titles follow it.
        String tempTitle = getApplication().getString(R.string.jh_agree_tip);
        String title = String.format(tempTitle, ApkInfo.getAppName());
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(title);
        //获取条款列表
        List<PolicyEntity> policyEntityList = SdkInfo.get().getTermAgreementConfig().getPolicyEntityList();
        //判断是否为null
        if (policyEntityList != null && policyEntityList.size() > 0) {
            // start marks where the next policy name begins in the builder; it begins just after
            // the formatted title.
            int start = title.length();
            //动态设置多个标题
            for (int i = 0; i < policyEntityList.size(); i++) {
                //拼接条款标题
                String agreementName = policyEntityList.get(i).getDisplayName();
                String agreementUrl = policyEntityList.get(i).getUrl();

                // The last name is followed by "," and all the others by "、".
                if (i == policyEntityList.size() - 1) {
                    style.append(agreementName).append(",");
                } else {
                    style.append(agreementName).append("、");
                }

                // The span covers only the name, not the separator. With a title of length 10 and
                // a first name "Terms", the span is 10–15, the separator sits at 15 and the next
                // name starts at 16.
                int end = agreementName.length() + start;
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        //协议条款点击埋点
                        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onClickPolicyButton(1, agreementName, agreementUrl));
                        // The detail fragment receives the policy's display name and URL under the
                        // keys "title" and "url".
                        Bundle bundle = new Bundle();
                        bundle.putString("title", agreementName);
                        bundle.putString("url", agreementUrl);
                        startContainerActivityAnim(PolicyDetailFragment.class.getCanonicalName(), bundle);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super is not called, so the link draws only in the configured secondary
                        // color and gets no underline.
                        ds.setColor(Color.parseColor(SdkInfo.get().getSecondaryColor()));
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Jumps past the separator just appended, ready for the next name.
                start = style.length();
            }
        }
        style.append(getApplication().getString(R.string.jh_agree_game));
        // postValue delivers the finished text to the view, which observes titleSingleLiveEvent.
        uc.titleSingleLiveEvent.postValue(style);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        initTitle();
    }

    public static class UIChangeObservable {
        public SingleLiveEvent<SpannableStringBuilder> titleSingleLiveEvent = new SingleLiveEvent<>();
    }
}
