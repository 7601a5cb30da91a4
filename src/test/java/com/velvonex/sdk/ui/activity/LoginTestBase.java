package com.velvonex.sdk.ui.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.platform.app.InstrumentationRegistry;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.databinding.JhGuestScreenshotActivityBinding;
import com.velvonex.sdk.core.databinding.JhLoginActivityBinding;
import com.velvonex.sdk.core.databinding.JhPolicyActivityBinding;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.entity.request.VerifyEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.callback.UserEntityResult;
import com.velvonex.sdk.ui.viewModel.LoginItemViewModel;
import com.velvonex.sdk.utils.StringUtil;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ways into the login screens as a player takes them, shared by the login tests.
 */
public abstract class LoginTestBase extends SdkTestBase {
    /** Lets the login the game accepted finish (onLoginRsp), so that none of it runs into the next test. */
    @After
    public void finishAcceptedLogin() {
        if (game.results.lastIndexOf("login 0") > game.results.lastIndexOf("login 1")) {
            await(() -> UserManager.newInstance().isLogin());
        }
    }

    /** Makes addresses and names that no other test has used on the backend stand-in. */
    protected static String unique(String prefix) {
        return prefix + System.nanoTime();
    }

    /** The data binding of the layout the screen shows. */
    protected static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** The game opens the login UI on a first run; the player accepts the terms. */
    protected LoginActivity openLoginMethods() {
        game.login();
        PolicyActivity policy = nextActivity(PolicyActivity.class);
        JhPolicyActivityBinding policyBinding = binding(policy);
        policyBinding.jhConfirm.performClick();
        await(policy::isFinishing);
        return nextActivity(LoginActivity.class);
    }

    /** Taps the row or grid cell of the login method with that user type. */
    protected static void chooseMethod(LoginActivity activity, int userType) {
        JhLoginActivityBinding screen = binding(activity);
        for (AdapterView<?> list : Arrays.asList(screen.jhListview, screen.jhGridview)) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((LoginItemViewModel) list.getAdapter().getItem(i)).loginMethodEntity.getUserType() == userType) {
                    ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0).performClick();
                    return;
                }
            }
        }
        fail("no login method of type " + userType);
    }

    /** Whether the SDK has started an Activity that the test has not created yet. */
    protected static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Creates a guest from the login-method screen and enters the game with it (onLoginRsp done); returns its name. */
    protected String loginAsGuest() {
        chooseMethod(openLoginMethods(), 1);
        await(LoginTestBase::started);
        JhGuestScreenshotActivityBinding credentials = binding(nextActivity(GuestScreenShotActivity.class));
        credentials.jhLoginEnter.performClick();
        await(() -> game.results.contains("login 0") && UserManager.newInstance().isLogin());
        return credentials.getViewModel().userNameTv.get();
    }

    /** Android brings the game back to the front once the SDK's screens have finished. */
    protected void backToGame() {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
    }

    /** Registers an account on the backend with the code it sends, as the register screens do. */
    protected void registerOnServer(String way, String address, String password) {
        int[] code = {-1};
        ApiCallBack<UserEntityResult> callBack = (result, message) -> code[0] = result;
        if (way.equals("tel")) {
            AccountHttpData.getInstance().requestSmsCode(request(way, address, null, null), callBack);
        } else {
            AccountHttpData.getInstance().requestVerificationCode(request(way, address, null, null), callBack);
        }
        await(() -> code[0] == 6);
        AccountHttpData.getInstance().register(request(way, address, backend.verificationCode(address),
                StringUtil.generatePassword(password)), callBack);
        await(() -> code[0] == 3);
    }

    private static RequestEntity request(String way, String address, String verificationCode, String password) {
        UserEntity user = new UserEntity();
        if (way.equals("tel")) {
            user.setPhone(address);
        } else {
            user.setEmail(address);
        }
        user.setPassword(password);
        VerifyEntity verify = new VerifyEntity();
        verify.setWay(way);
        verify.setApiAction("register");
        verify.setCode(verificationCode);
        RequestEntity request = RequestEntity.create();
        request.setUser(user);
        request.setVerify(verify);
        return request;
    }
}
