/*
 * Base page that binds a layout to a view model it creates by reflection, and carries out that
 * view model's requests on the host Activity. The setup is spread over the Fragment lifecycle:
 * initParam runs in onCreate before any view exists, the binding is inflated in onCreateView, and
 * the view model, its event observers and the subclass hooks follow in onViewCreated, so initData
 * and initViewObservable can use both binding and viewModel. Transitions come from BaseActivity's
 * static helpers.
 */
package com.velvonex.mvvm.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.velvonex.mvvm.widget.WaitDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Page shown by ContainerActivity. It is set up like BaseActivity: initParam in onCreate, the
 * binding in onCreateView, and in onViewCreated the view model (second type argument), its
 * requests, initData and initViewObservable.
 * <p>
 * binding is only ever handled as a ViewDataBinding here, so a subclass that declares another
 * binding type than its layout makes keeps working as long as it does not touch binding.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    /**
     * Null until onCreateView.
     */
    protected V binding;
    /**
     * Null until onViewCreated.
     */
    protected VM viewModel;
    /**
     * Created on the first show request and reused after that.
     */
    private WaitDialog waitDialog;

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With this Fragment as owner the model is kept per page, so a page rebuilt after a
        // configuration change gets the same instance back.
        viewModel = createViewModel();
        // initVariableId must be a variable the layout declares, e.g. BR.viewModel, which is 1;
        // otherwise setVariable returns false and the model stays unbound.
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        // Lets the model's DefaultLifecycleObserver methods follow this Fragment's lifecycle.
        getLifecycle().addObserver(viewModel);
        // Observers are in place before initData, so requests the model posts from there reach the
        // page.
        registerUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the page.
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
     * Called by ContainerActivity on back; true when the page handled it.
     */
    public boolean isBackPressed() {
        // false by default, so the back key is left to the Activity.
        return false;
    }

    /**
     * Whether ContainerActivity stands at the left edge in landscape instead of at the bottom.
     */
    public boolean isLeftPosition() {
        return false;
    }

    public void finishAnim() {
        requireActivity().finish();
        // The transition comes after finish, as overridePendingTransition applies to the finish
        // just requested.
        BaseActivity.exitTransition(requireActivity());
    }

    public void finishNoAnim() {
        requireActivity().finish();
        requireActivity().overridePendingTransition(0, 0);
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    public void startActivityAnim(Class<?> clz) {
        startActivity(clz);
        // The page is started first, then the enter transition is applied to the host Activity.
        BaseActivity.enterTransition(requireActivity());
    }

    public void startContainerActivity(String canonicalName) {
        startActivity(ContainerActivity.intent(getActivity(), canonicalName, null));
    }

    private void showProgressDialog(String message) {
        if (waitDialog == null) {
            // The dialog belongs to the host Activity, not to this page's view.
            waitDialog = new WaitDialog(requireActivity(), false);
        }
        waitDialog.setMessage(message);
        // Shown only when hidden, so repeated requests just change the message.
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Type type = getClass().getGenericSuperclass();
        // The model class is the second type argument of the direct superclass, e.g. a page
        // extending BaseFragment<ViewDataBinding, LoginViewModel> gets LoginViewModel; a page
        // extending a non-generic subclass finds no ParameterizedType and gets a plain
        // BaseViewModel.
        Class<VM> modelClass = type instanceof ParameterizedType
                ? (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1]
                : (Class<VM>) BaseViewModel.class;
        // AndroidViewModelFactory builds the model through its (Application) constructor, so each
        // view model needs one.
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(modelClass);
    }

    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uiChange = viewModel.uiChange;
        // Each event is observed with this Fragment as owner, so the observers are removed when
        // the Fragment is destroyed.
        uiChange.showDialogEvent.observe(this, this::showProgressDialog);
        uiChange.dismissDialogEvent.observe(this, v -> hideProgressDialog());
        uiChange.startActivityEvent.observe(this, intent -> startActivity(intent));
        uiChange.startActivityAnimEvent.observe(this, intent -> {
            startActivity(intent);
            BaseActivity.enterTransition(requireActivity());
        });
        // This finish plays no exit transition, unlike finishAnim.
        uiChange.finishEvent.observe(this, v -> requireActivity().finish());
        uiChange.finishNoAnimEvent.observe(this, v -> finishNoAnim());
        // The back request goes to the host Activity's onBackPressed, not to isBackPressed.
        uiChange.onBackPressedEvent.observe(this, v -> requireActivity().onBackPressed());
    }
}
