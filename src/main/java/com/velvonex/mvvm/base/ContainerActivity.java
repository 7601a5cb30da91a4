package com.velvonex.mvvm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the BaseFragment whose canonical class name is in the extra "fragment", with the Bundle in
 * the extra "bundle" as its arguments, in a panel window like the other SDK screens; back goes to
 * the fragment first.
 */
public class ContainerActivity extends AppCompatActivity {
    private static final String FRAGMENT = "fragment";
    private static final String BUNDLE = "bundle";

    private BaseFragment<?, ?> fragment;

    static Intent intent(Context context, String canonicalName, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(FRAGMENT, canonicalName);
        if (bundle != null) {
            intent.putExtra(BUNDLE, bundle);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (BaseFragment<?, ?>) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            fragment = (BaseFragment<?, ?>) getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            fragment.setArguments(getIntent().getBundleExtra(BUNDLE));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
        BaseActivity.hideBottomUIMenu(getWindow());
        getWindow().setGravity(Gravity.BOTTOM | Gravity.START);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BaseActivity.setPanelSize(getWindow(), false, 0, 0, fragment.isLeftPosition());
    }

    /**
     * Results of what the page or a sign-in started from this Activity go to the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!fragment.isBackPressed()) {
            super.onBackPressed();
        }
    }
}
