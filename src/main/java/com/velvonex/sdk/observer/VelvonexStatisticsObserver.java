/*
 * Reports SDK events to the SDK's own statistics endpoint through SdkHttpData.sendStatistics. Each
 * handler builds a RequestEntity with game, device, channel and time fields, plus an
 * AnalysisDataEntity that names the event. It also attaches the ID that the AppsFlyer observer
 * stored under "appsflyer_uid". Login and role requests add the user, and role requests also add
 * the RoleEntity. Payment events have no case here.
 */
package com.velvonex.sdk.observer;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.entity.RoleEntity;
import com.velvonex.sdk.entity.request.AnalysisDataEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.http.SdkHttpData;
import com.velvonex.sdk.iapi.common.IObservable;
import com.velvonex.sdk.iapi.common.IObserver;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.SPUtil;

import java.util.Map;

public class VelvonexStatisticsObserver implements IObserver {

    private void onCreate() {
        // Sends only while the stored "active" flag is true, which is the default when the flag
        // was never written.
        if (SPUtil.getBoolean("active", true)) {
            Log.d("VelvonexStatisticsObserver invoke onCreate");
            RequestEntity requestEntity = RequestEntity.create().setGame();
            AnalysisDataEntity analysisDataEntity = new AnalysisDataEntity("active");
            analysisDataEntity.setAfId(SPUtil.getString("appsflyer_uid"));//添加af_id,
            requestEntity.setAnalysisData(analysisDataEntity);
            requestEntity.setDevice();
            requestEntity.setChannel();
            requestEntity.setTime();
            SdkHttpData.getInstance().sendStatistics(requestEntity);
        }
    }

    private void onLoginSuccess() {
        Log.d("VelvonexStatisticsObserver invoke onLoginSuccess");
        // Login requests carry the current user from UserManager but no role.
        RequestEntity requestEntity = RequestEntity.create().setGame().setUser(UserManager.newInstance().getUser());
        AnalysisDataEntity analysisDataEntity = new AnalysisDataEntity("login");
        analysisDataEntity.setAfId(SPUtil.getString("appsflyer_uid"));//添加af_id,
        requestEntity.setAnalysisData(analysisDataEntity);
        requestEntity.setDevice();
        requestEntity.setChannel();
        requestEntity.setTime();
        SdkHttpData.getInstance().sendStatistics(requestEntity);
    }

    @SuppressWarnings("unchecked")
    private void onTrackEvent(EventMessage message) {
        // The whole handler is guarded: a missing tag, a null name or a failed request is printed
        // and swallowed.
        try {
            Map<String, Object> data = (Map<String, Object>) message.obj;
            int type = (int) data.get("event_tag");
            // tag 5 targets this observer only, tag 1 targets every observer
            if (type != Constants.EventTag.VELVONEX && type != Constants.EventTag.COMMON) {
                return;
            }
            String eventName = (String) data.get("event_name");
            // Only these four event names are forwarded. Any other name returns before a request
            // is built.
            if (!eventName.equals("active_comment") &&
                    !eventName.equals("comment_praise") &&
                    !eventName.equals("comment_criticism") &&
                    !eventName.equals("criticism_submit")) {
                return;
            }
            RequestEntity requestEntity = RequestEntity.create().setUser(UserManager.newInstance().getUser()).setGame();
            AnalysisDataEntity analysisDataEntity = new AnalysisDataEntity(eventName);
            analysisDataEntity.setAfId(SPUtil.getString("appsflyer_uid"));//添加af_id,
            requestEntity.setAnalysisData(analysisDataEntity);
            requestEntity.setDevice();
            requestEntity.setChannel();
            requestEntity.setTime();
            SdkHttpData.getInstance().sendStatistics(requestEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private void sendStatistics(EventMessage message, String eventName) {
        Map<String, Object> data = (Map<String, Object>) message.obj;
        RoleEntity entity = (RoleEntity) data.get("role_info");
        RequestEntity requestEntity = RequestEntity.create().setUser(UserManager.newInstance().getUser()).setRoleEntity(entity).setGame();
        AnalysisDataEntity analysisDataEntity = new AnalysisDataEntity(eventName);
        analysisDataEntity.setAfId(SPUtil.getString("appsflyer_uid"));//添加af_id,
        requestEntity.setAnalysisData(analysisDataEntity);
        requestEntity.setDevice();
        requestEntity.setChannel();
        requestEntity.setTime();
        SdkHttpData.getInstance().sendStatistics(requestEntity);
    }

    @Override
    public void update(IObservable o, EventMessage message) {
        switch (message.what) {
            case Constants.EventCode.ON_CREATE:
                onCreate();
                break;
            case Constants.EventCode.ON_LOGIN_SUCCESS:
                onLoginSuccess();
                break;
            case Constants.EventCode.ON_ENTER_SERVER:
                Log.d("VelvonexStatisticsObserver enter_game");
                sendStatistics(message, "enter_game");
                break;
            case Constants.EventCode.ON_ROLE_CREATE:
                Log.d("VelvonexStatisticsObserver create_role");
                sendStatistics(message, "create_role");
                break;
            case Constants.EventCode.ON_ROLE_UPDATE:
                Log.d("VelvonexStatisticsObserver role_update");
                sendStatistics(message, "role_update");
                break;
            case Constants.EventCode.ON_TRACK_EVENT:
                onTrackEvent(message);
                break;
        }
    }
}
