/*
 * Loads one social module per SocialType by reflection when the singleton is first built, and
 * keeps only those whose class loads. Share calls are routed by the type stored in the params.
 * Achievement calls go to the GOOGLE module, cast to IGoogleSocial, and are skipped silently when
 * it is absent. onActivityResult fans out to every loaded module. The in-app review flow calls the
 * Play Core API directly and needs no module.
 */
package com.velvonex.sdk.social;

import android.app.Activity;
import android.content.Intent;
import android.util.ArrayMap;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.iapi.social.IGoogleSocial;
import com.velvonex.sdk.iapi.social.IShareParams;
import com.velvonex.sdk.iapi.social.ISocial;
import com.velvonex.sdk.utils.Log;

import java.lang.reflect.Method;
import java.util.Map;

public class SocialManager {
    private static SocialManager ins;
    
    /**
     * Holds only modules that loaded; a missing type means its class could not be found or
     * created.
     */
    private Map<SocialType, ISocial> socialMap;
    
    public static SocialManager get() {
        if (ins == null) {
            ins = new SocialManager();
        }
        return ins;
    }
    
    /**
     * Modules are loaded here, once, on the first get() call.
     */
    private SocialManager() {
        Log.d("SocialManager init");
        this.init();
    }
    
    private ISocial getSocialModule(SocialType type) {
        return socialMap.get(type);
    }
    
    private boolean hasSocialModule(SocialType type) {
        return this.socialMap.containsKey(type);
    }
    
    /**
     * Walks every SocialType; a null from createSocialModule is logged and the type is left out of
     * the map.
     */
    private void init() {
        socialMap = new ArrayMap<>();
        for (SocialType type : SocialType.values()) {
            if (!this.hasSocialModule(type)) {
                ISocial social = this.createSocialModule(type);
                if (social != null) {
                    socialMap.put(type, social);
                } else {
                    Log.d("缺乏第三方分享库：" + type.name());
                }
            }
        }
    }
    
    /**
     * Expects the class named by the type to have a static no-argument getInstance that returns an
     * ISocial; any exception, such as a missing class or method or a failed cast, gives null.
     */
    public ISocial createSocialModule(SocialType type) {
        try {
            Method getInstance = Class.forName(type.getClassName()).getDeclaredMethod("getInstance");
            // Invoking with a null target works only because getInstance is static.
            ISocial socialModule = (ISocial) getInstance.invoke(null);
            Log.d("createSocial:type--" + type.getName());
            return socialModule;
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * No-op when the GOOGLE module is absent; the same holds for showAchievements and
     * unlockAchievement.
     */
    public void increment(String achievementId, int numSteps) {
        if (this.hasSocialModule(SocialType.GOOGLE)) {
            ((IGoogleSocial) this.getSocialModule(SocialType.GOOGLE)).increment(achievementId, numSteps);
        }
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ShareManage onActivityResult, requestCode = " + requestCode);
        // Every loaded module receives every result, whatever the request code.
        for (SocialType type : socialMap.keySet()) {
            this.getSocialModule(type).onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * When no module is loaded for the way, the callback gets code 1 at once, so the callback must
     * not be null on that path.
     */
    public void share(Activity activity, IShareParams shareParams, ApiCallBack<String> shareCallBack) {
        SocialType type = shareParams.getWay();
        if (this.hasSocialModule(type)) {
            this.getSocialModule(type).share(activity, shareParams, shareCallBack);
        } else {
            Log.d("share sdk null");
            shareCallBack.onFinished(1, "share sdk null");
        }
    }
    
    /**
     * Same routing as above, for modules that share without an activity.
     */
    public void share(IShareParams shareParams, ApiCallBack<String> shareCallBack) {
        SocialType type = shareParams.getWay();
        if (this.hasSocialModule(type)) {
            this.getSocialModule(type).share(shareParams, shareCallBack);
        } else {
            Log.d("share sdk null");
            shareCallBack.onFinished(1, "share sdk null");
        }
    }
    
    public void showAchievements() {
        if (this.hasSocialModule(SocialType.GOOGLE)) {
            ((IGoogleSocial) this.getSocialModule(SocialType.GOOGLE)).showAchievements();
        }
    }

    /**
     * Requests review info, then launches the flow on the current activity. Code 0 is sent once
     * the launch task completes, whatever its outcome; a failed request gives code 1 with the
     * task's string.
     */
    public void showGoogleComment(ApiCallBack<String> callBack) {
        ReviewManager manager = ReviewManagerFactory.create(AppManager.getIns().getCurrActivity());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(AppManager.getIns().getCurrActivity(), reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    callBack.onFinished(0, "");
                });
            } else {
                Log.d("showGooglePlay:" + task.toString());
                callBack.onFinished(1, task.toString());
            }
        });
    }
    
    public void unlockAchievement(String achievementId) {
        if (this.hasSocialModule(SocialType.GOOGLE)) {
            ((IGoogleSocial) this.getSocialModule(SocialType.GOOGLE)).unlockAchievement(achievementId);
        }
    }
    
}
