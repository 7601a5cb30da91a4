package com.velvonex.mvvm.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.velvonex.mvvm.widget.WaitDialog;
import com.velvonex.sdk.core.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Screen of the SDK. onCreate builds the binding from initContentView, creates the view model (the
 * second type argument, through its (Application) constructor), binds it as variable
 * initVariableId, lets it observe the lifecycle and carries out its requests, then calls
 * initParam, initData and initViewObservable.
 * <p>
 * Panel screens call setScreenSize before super.onCreate, setBottomAndStartWindow after it and
 * setRootWidthAndHeight from onAttachedToWindow: the window then sits at the bottom of the screen
 * at full width, or, in landscape for a screen whose isLeftPosition is true, at the left edge at
 * full height.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    /**
     * Set before super.onCreate to keep the system bars shown.
     */
    protected boolean noHideBottomUIMenu;
    private boolean landscape;
    private int screenWidth;
    private int screenHeight;
    private WaitDialog waitDialog;

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        if (!noHideBottomUIMenu) {
            hideBottomUIMenu();
        }
        viewModel = createViewModel();
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        registerUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * Whether the panel stands at the left edge in landscape instead of at the bottom.
     */
    public boolean isLeftPosition() {
        return false;
    }

    protected void setScreenSize(boolean landscape, int width, int height) {
        this.landscape = landscape;
        this.screenWidth = width;
        this.screenHeight = height;
    }

    protected void setBottomAndStartWindow() {
        getWindow().setGravity(Gravity.BOTTOM | Gravity.START);
    }

    protected void setRootWidthAndHeight() {
        setPanelSize(getWindow(), landscape, screenWidth, screenHeight, isLeftPosition());
    }

    /**
     * Hides the status and navigation bars (sticky immersive mode).
     */
    protected void hideBottomUIMenu() {
        hideBottomUIMenu(getWindow());
    }

    public void finishAnim() {
        super.finish();
        exitTransition(this);
    }

    public void finishNoAnim() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void showProgressDialog(String message) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, false);
        }
        waitDialog.setMessage(message);
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.intent(this, canonicalName, bundle));
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Type type = getClass().getGenericSuperclass();
        Class<VM> modelClass = type instanceof ParameterizedType
                ? (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1]
                : (Class<VM>) BaseViewModel.class;
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(modelClass);
    }

    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uiChange = viewModel.uiChange;
        uiChange.showDialogEvent.observe(this, this::showProgressDialog);
        uiChange.dismissDialogEvent.observe(this, v -> hideProgressDialog());
        uiChange.startActivityEvent.observe(this, intent -> startActivity(intent));
        uiChange.startActivityAnimEvent.observe(this, intent -> {
            startActivity(intent);
            enterTransition(this);
        });
        uiChange.finishEvent.observe(this, v -> finish());
        uiChange.finishNoAnimEvent.observe(this, v -> finishNoAnim());
        uiChange.onBackPressedEvent.observe(this, v -> onBackPressed());
    }

    static void hideBottomUIMenu(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * A left panel takes half the screen width, a bottom panel two thirds of its height. Without
     * a known size the window's display is measured.
     */
    static void setPanelSize(Window window, boolean landscape, int width, int height, boolean leftPosition) {
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = window.getContext().getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
            landscape = width > height;
        }
        if (landscape && leftPosition) {
            window.setLayout(width / 2, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height * 2 / 3);
        }
    }

    /**
     * The opening screen slides in from the bottom in portrait and from the left in landscape.
     */
    static void enterTransition(Activity activity) {
        if (isPortrait(activity)) {
            activity.overridePendingTransition(R.anim.jh_bottom_in, R.anim.jh_bottom_out);
        } else {
            activity.overridePendingTransition(R.anim.jh_left_in, R.anim.jh_left_out);
        }
    }

    /**
     * The closing screen slides out to the bottom in portrait and to the left in landscape.
     */
    static void exitTransition(Activity activity) {
        activity.overridePendingTransition(0, isPortrait(activity) ? R.anim.jh_bottom_out : R.anim.jh_left_out);
    }

    private static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
