package com.velvonex.mvvm.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Knows the application context, the game's Activity and the Activity currently in front.
 */
public class AppManager {
    private static final AppManager INS = new AppManager();

    private Context context;
    private Activity cpActivity;
    private Activity currActivity;

    private AppManager() {
    }

    public static AppManager getIns() {
        return INS;
    }

    /**
     * Called once with the game's Activity. From then on each Activity that is created or resumed
     * becomes the current one, and a destroyed current Activity is cleared.
     */
    public void init(Activity cpActivity) {
        this.cpActivity = cpActivity;
        this.currActivity = cpActivity;
        this.context = cpActivity.getApplicationContext();
        cpActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currActivity == activity) {
                    currActivity = null;
                }
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public Activity getCurrActivity() {
        return currActivity;
    }

    public Activity getCpActivity() {
        return cpActivity;
    }
}
