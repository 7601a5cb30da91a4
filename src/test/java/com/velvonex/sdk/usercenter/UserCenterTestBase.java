package com.velvonex.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.base.ContainerActivity;
import com.velvonex.sdk.base.UserCenterManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.AccountHttpData;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.ui.dialog.base.PriorityBaseDialog;
import com.velvonex.sdk.usercenter.activity.PersonalCenterActivity;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterActivityBinding;
import com.velvonex.sdk.usercenter.floatView.FloatViewManager;
import com.velvonex.sdk.usercenter.floatView.HideTipViewManager;
import com.velvonex.sdk.usercenter.floatView.MenuViewManager;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterItemViewModel;
import com.velvonex.sdk.utils.StringUtil;
import com.velvonex.testsupport.SdkTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Logs a player in as a game does and reaches the user center's screens. */
public abstract class UserCenterTestBase extends SdkTestBase {

    @Before
    public void startUserCenter() throws Exception {
        // The float views are singletons on the window of the game that made them, as in one
        // process; each test has a new game window, so it gets new ones, as a new process would.
        for (Class<?> type : Arrays.asList(FloatViewManager.class, MenuViewManager.class, HideTipViewManager.class)) {
            Field instance = type.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        new UserCenter().init();
        // so are the queued prompts, which wait behind a higher one that an earlier test left open
        Field prompts = PriorityBaseDialog.class.getDeclaredField("dialogHashMap");
        prompts.setAccessible(true);
        ((Map<?, ?>) prompts.get(null)).clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A guest account, which has no password of its own choice. */
    protected UserEntity loginGuest() {
        UserEntity guest = registerGuest();
        UserEntity user = new UserEntity();
        user.setUserType(1);
        user.setUserFrom("tourist");
        user.setUserName(guest.getUserName());
        user.setPassword(StringUtil.generatePassword(guest.getPassword()));
        return login(user);
    }

    /** An email account registered with the code the backend sent, logged in: the ball shows. */
    protected UserEntity loginEmail(String password) {
        loginNewAccount(password);
        await(() -> ball() != null);
        shadowOf(app()).clearNextStartedActivities();
        return UserManager.newInstance().getUser();
    }

    /** What the server answers a login with that password: 0 logged in, 1 refused. */
    protected static int serverLogin(UserEntity user, String password) {
        UserEntity login = new UserEntity();
        login.setUserType(user.getUserType());
        login.setUserName(user.getUserName());
        login.setEmail(user.getEmail());
        login.setPassword(StringUtil.generatePassword(password));
        int[] code = {-1};
        AccountHttpData.getInstance().login(RequestEntity.create().setUser(login), (result, message) -> code[0] = result, false);
        await(() -> code[0] != -1);
        return code[0];
    }

    /** The game opens its login, the player logs in, and the game finishes the login: the ball shows. */
    private UserEntity login(UserEntity user) {
        game.login();
        AccountHttpData.getInstance().login(RequestEntity.create().setUser(user), (code, result) -> { }, true);
        await(() -> game.results.contains("login 0") && ball() != null);
        shadowOf(app()).clearNextStartedActivities();
        return UserManager.newInstance().getUser();
    }

    /** The window over the game that holds the view, or null. */
    protected static View window(int viewId) {
        Activity game = AppManager.getIns().getCpActivity();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews()) {
            if (view.findViewById(viewId) != null) {
                return view;
            }
        }
        return null;
    }

    protected static View ball() {
        return window(R.id.jh_logo);
    }

    protected static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    protected static <T extends ViewDataBinding> T binding(Fragment fragment) {
        return DataBindingUtil.getBinding(fragment.requireView());
    }

    /** The shown NormalTipDialog, once the screen put it up. */
    protected static Dialog tip() {
        await(() -> ShadowDialog.getLatestDialog() instanceof NormalTipDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the first text view in the row. */
    protected static String text(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            String text = text(((ViewGroup) row).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Taps the back arrow of a personal center head. */
    protected static void back(ViewDataBinding head) {
        ((ViewGroup) head.getRoot()).getChildAt(0).performClick();
    }

    /** The web view a screen added last to the layout. */
    protected static WebView webView(ViewGroup layout) {
        return (WebView) layout.getChildAt(layout.getChildCount() - 1);
    }

    /** Lays the view out on a phone-sized screen, as a frame would. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The text of each row of the list. */
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(text(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }

    protected static void click(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The game opens the personal center; it shows once the server's items arrived. */
    protected PersonalCenterActivity openPersonalCenter() {
        UserCenterManager.get().openPersonalCenter(true);
        PersonalCenterActivity center = nextActivity(PersonalCenterActivity.class);
        JhPersonalCenterActivityBinding screen = binding(center);
        await(() -> !screen.getViewModel().recyclerViewItems.isEmpty());
        return center;
    }

    /** Taps the personal center's row of that item mark. */
    protected static void openRow(PersonalCenterActivity center, String mark) {
        JhPersonalCenterActivityBinding screen = binding(center);
        for (PersonalCenterItemViewModel item : screen.getViewModel().recyclerViewItems) {
            if (item.userCenterItem.getItemMark().equals(mark)) {
                click(screen.jhRecyclerViewView, screen.getViewModel().recyclerViewItems.indexOf(item));
                return;
            }
        }
        throw new AssertionError("no row " + mark);
    }

    /** The page the SDK opened in a ContainerActivity, created as Android would. */
    protected static ActivityController<ContainerActivity> nextPage(Class<? extends Fragment> page) {
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        assertEquals(page, page(controller).getClass());
        return controller;
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F page(ActivityController<ContainerActivity> controller) {
        return (F) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
