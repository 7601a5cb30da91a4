/*
 * Shows a popup listing ways to link more sign-in methods to the current account. Each chosen item
 * opens a phone, email or other bind dialog, or starts a third-party bind flow. Every flow reports
 * back through one MyApiCallBack, which hides the progress bar and then, by result code, refreshes
 * the list, closes the popup, sends the third-party profile to the server for binding, or shows a
 * tip or success dialog. The popup sits at priority 1 in the shared priority queue and reports its
 * first display and its clicks to observers.
 */
package com.velvonex.sdk.ui.dialog.msgTip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.login.ThirdLoginManager;
import com.velvonex.sdk.login.ThirdLoginType;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.dialog.BindThirdSuccessDialog;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;
import com.velvonex.sdk.ui.widget.MaxHeightRecyclerView;
import com.velvonex.sdk.ui.widget.adapter.BindAccountTipsAdapter;
import com.velvonex.sdk.utils.Constants;

import java.lang.ref.WeakReference;

public class BindAccountTipsDialog extends PriorityBaseDialog implements View.OnClickListener, BindAccountTipsAdapter.OnItemClickListener {
    /**
     * Created in onCreate and shared by every bind flow started from this popup.
     */
    private MyApiCallBack mApiCallBack;
    private final PopEntity popEntity;
    private MaxHeightRecyclerView recyclerView;
    private ImageView mCloseImgView;
    private ProgressBar progressBar;
    private TextView mTextViewTip;
    private TextView mTitle;
    private BindAccountTipsAdapter mBindAccountTipsAdapter;
    private boolean mHasReportShow;
    /**
     * Type of the last clicked item, handed to the success dialog after a bind.
     */
    private int userType;

    public BindAccountTipsDialog(@NonNull Context context, PopEntity popEntity) {
        super(context, 1);
        this.popEntity = popEntity;
        setContentView(R.layout.jh_bind_account_tips_dialog);
    }

    /**
     * Refreshes the list and closes the popup once no items remain; runs after a cancel and after
     * a success when the bind mode is not 1.
     */
    private void changeCancelData() {
        if (mBindAccountTipsAdapter != null) {
            mBindAccountTipsAdapter.notifyAdapter();
        }
        if (mBindAccountTipsAdapter.isEmpty()) {
            dismiss();
        }
    }

    private void changeSuccessData() {
        // With bind mode 1, one successful bind closes the popup; otherwise the list is refreshed
        // and the popup closes only when it is empty.
        if (popEntity.getContent().getBindMode() == 1) {
            dismiss();
        } else {
            changeCancelData();
        }
    }

    private void showBindThirdSuccessDialog() {
        new BindThirdSuccessDialog(AppManager.getIns().getCurrActivity(), userType, mApiCallBack).show();
    }

    /**
     * Turns a third-party login result into a bind request: the provider's user entity gets the
     * current account's user id and access token so the bind targets that account, and the reply
     * returns through the same callback.
     */
    private void thirdBindLogin(@NonNull UserEntityResult result) {
        progressBar.setVisibility(View.VISIBLE);
        UserEntity user = result.getUserEntity();
        user.setUserId(UserManager.newInstance().getUser().getUserId());
        user.setAccessToken(UserManager.newInstance().getUser().getAccessToken());
        AccountHttpData.getInstance().bindThirdLogin(user, mApiCallBack);
    }

    @Override
    public void initListener() {
        mCloseImgView.setOnClickListener(this);
    }

    @Override
    public void initVariable() {
        progressBar = findViewById(R.id.jh_progress);
        mTextViewTip = findViewById(R.id.jh_tv_tip);
        recyclerView = findViewById(R.id.jh_father_view);
        mTitle = findViewById(R.id.jh_head_title);
        mCloseImgView = findViewById(R.id.jh_close);
    }

    public void initView() {
        // Reads the views looked up in initVariable, so those must be bound before this runs.
        mTextViewTip.setText(popEntity.getContent().getDescription());
        mTitle.setText(popEntity.getContent().getTitle());
        // The close button shows only for status 2; INVISIBLE keeps its layout space for every
        // other status.
        mCloseImgView.setVisibility(popEntity.getStatus() == 2 ? View.VISIBLE : View.INVISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBindAccountTipsAdapter = new BindAccountTipsAdapter(popEntity);
        mBindAccountTipsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mBindAccountTipsAdapter);
    }

    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.jh_close) {
            // The element value is set before onPopupClick builds the event from popEntity, so it
            // must come before that call.
            popEntity.setAfElement(1);
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Must exist before any item is clicked, since every bind flow is handed this instance.
        mApiCallBack = new MyApiCallBack(this);
        // Whatever code the user-info request returns, the progress bar is hidden and the list is
        // refreshed.
        SdkHttpData.getInstance().getUserInfo((code, msg) -> {
            progressBar.setVisibility(View.GONE);
            mBindAccountTipsAdapter.notifyAdapter();
        });
    }

    @Override
    public void onItemClick(int type, String alias, ThirdLoginType thirdLoginType) {
        // Stored so a later BIND_SUCCESS can pass it to the success dialog.
        userType = type;
        popEntity.setAfElement(5);
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupClick(popEntity));
        if (type == Constants.UserType.PHONE) {
            BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(AppManager.getIns().getCurrActivity(), mApiCallBack);
            bindPhoneDialog.show();
        } else if (type == 0) {
            BindEmailDialog bindEmailDialog = new BindEmailDialog(AppManager.getIns().getCurrActivity(), mApiCallBack);
            bindEmailDialog.show();
        } else if (type == Constants.UserType.VELVONEX) {
            new BindJunHailDialog(AppManager.getIns().getCurrActivity(), mApiCallBack).show();
        } else {
            // Other types go through the third-party provider: the current sign-in with it is
            // ended first, then binding starts, and the progress bar stays until the callback
            // hides it.
            progressBar.setVisibility(View.VISIBLE);
            ThirdLoginManager.get().signOut(thirdLoginType);
            ThirdLoginManager.get().bindThirdAccount(thirdLoginType, mApiCallBack);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus can come back many times, for example after a bind dialog on top closes, so the
        // flag limits the show report to once per popup instance.
        if (hasFocus && !mHasReportShow) {
            mHasReportShow = true;
            SdkHttpData.getInstance().reportMessageTipStatus(popEntity.getId());
            ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onPopupShow(popEntity));
        }
    }


    /**
     * Static and holding the popup weakly, so a pending request does not keep a closed popup in
     * memory; once the popup has been collected, only an error toast is shown.
     */
    private static class MyApiCallBack implements ApiCallBack<UserEntityResult> {
        WeakReference<BindAccountTipsDialog> weakReference;

        public MyApiCallBack(BindAccountTipsDialog dialog) {
            weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void onFinished(int resultCode, UserEntityResult result) {
            BindAccountTipsDialog dialog = weakReference.get();
            if (dialog == null) {
                ToastUtils.showShort(R.string.jh_unknown_error);
                return;
            }
            // The progress bar is hidden first for every result code, including codes that no
            // branch below handles.
            dialog.progressBar.setVisibility(View.GONE);
            // Code 0 is what BindEmailDialog reports on a successful bind; it reports CANCEL from
            // its back image.
            if (resultCode == 0) {
                dialog.changeSuccessData();
                return;
            }
            if (resultCode == Constants.StatusCode.CANCEL) {
                dialog.changeCancelData();
                return;
            }
            switch (resultCode) {
                case Constants.StatusCode.FACEBOOK_LOGIN_FAIL:
                case Constants.StatusCode.GOOGLE_LOGIN_FAIL:
                case Constants.StatusCode.NAVER_LOGIN_FAIL:
                case Constants.StatusCode.TWITTER_LOGIN_FAIL:
                case Constants.StatusCode.VK_LOGIN_FAIL:
                case Constants.StatusCode.HUAWEI_LOGIN_FAIL:
                case Constants.StatusCode.KAKAO_LOGIN_FAIL:
                    ToastUtils.showLong(R.string.jh_bind_fail);
                    return;
                // A provider login only yields the profile; the bind itself is then sent to the
                // server.
                case Constants.StatusCode.FACEBOOK_LOGIN_SUCCESS:
                case Constants.StatusCode.GOOGLE_LOGIN_SUCCESS:
                case Constants.StatusCode.NAVER_LOGIN_SUCCESS:
                case Constants.StatusCode.TWITTER_LOGIN_SUCCESS:
                case Constants.StatusCode.VK_LOGIN_SUCCESS:
                case Constants.StatusCode.HUAWEI_LOGIN_SUCCESS:
                case Constants.StatusCode.KAKAO_LOGIN_SUCCESS:
                    dialog.thirdBindLogin(result);
                    return;
                case Constants.StatusCode.BIND_EXIST:
                    new NormalTipDialog
                            .Builder(AppManager.getIns().getCurrActivity())
                            .contentResId(R.string.jh_bind_fail_tip)
                            .showOneBtn()
                            .build()
                            .show();
                    return;
                case Constants.StatusCode.BIND_SUCCESS:
                    // Passes the clicked type and this callback on to the success dialog.
                    dialog.showBindThirdSuccessDialog();
                    return;
                case Constants.StatusCode.BIND_FAIL:
                    new NormalTipDialog
                            .Builder(AppManager.getIns().getCurrActivity())
                            .content(result.getMessage())
                            .showOneBtn()
                            .build()
                            .show();
            }
        }
    }
}
