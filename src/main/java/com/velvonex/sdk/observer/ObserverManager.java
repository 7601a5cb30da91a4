/*
 * Holds the single observable that fans SDK events out to the analytics observers. The first
 * getInstance call builds it and registers four observers in a fixed order. notifyObservers then
 * calls each observer's update in that order, on the caller's thread. afTrackEvent and
 * uploadRoleInfo fill one shared data map and send it as the message payload.
 */
package com.velvonex.sdk.observer;

import android.util.ArrayMap;

import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.entity.RoleEntity;
import com.velvonex.sdk.iapi.common.IObservable;
import com.velvonex.sdk.iapi.common.IObserver;
import com.velvonex.sdk.utils.Constants;
import com.velvonex.sdk.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ObserverManager implements IObservable {
    private static ObserverManager instance;

    /**
     * The field is static but is created in the constructor. deleteObservers nulls it together
     * with instance, so the next getInstance call rebuilds both.
     */
    private static List<IObserver> mObservers;
    /**
     * This map is reused for every message, and each sender clears it first. Observers should
     * therefore read it only during their update call.
     */
    private Map<String, Object> data;

    private ObserverManager() {
        mObservers = new ArrayList<>();
        data = new ArrayMap<>();
        // Order matters: AppsFlyer must store "appsflyer_uid" before VelvonexStatisticsObserver
        // reads it on code 1.
        addObserver(new AppsFlyerObserver());
        addObserver(new VelvonexStatisticsObserver());
        addObserver(new GoogleAnalyticsObserver());
        addObserver(new TikTokObserver());
    }

    public static ObserverManager getInstance() {
        if (instance == null) {
            instance = new ObserverManager();
        }
        return instance;
    }

    @Override
    public void addObserver(IObserver observer) {
        // Null is rejected, and an observer already in the list (by equals) is not added twice.
        Objects.requireNonNull(observer, "observer == null");
        synchronized (this) {
            if (!mObservers.contains(observer)) mObservers.add(observer);
        }
    }

    public void afTrackEvent(String eventName) {
        Log.d("afTrackEvent----------" + eventName);
        // The COMMON tag makes every tag-checking observer accept the event. No "event_value" is
        // set, so AppsFlyer logs the event without parameters.
        data.clear();
        EventMessage message = new EventMessage();
        message.what = Constants.EventCode.ON_TRACK_EVENT;
        data.put("event_name", eventName);
        data.put("event_tag", Constants.EventTag.COMMON);
        message.obj = data;
        notifyObservers(message);
    }

    @Override
    public void deleteObserver(IObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public void deleteObservers() {
        mObservers.clear();
        // After this, the old reference holds a null list, so callers must obtain a new manager
        // through getInstance.
        mObservers = null;
        instance = null;
    }

    @Override
    public void notifyObservers() {
        notifyObservers(null);
    }

    @Override
    public void notifyObservers(EventMessage message) {
        int size;
        IObserver[] arrays;
        synchronized (this) {
            // The list is copied under the lock, so observers added or removed during dispatch
            // don't change this pass. The update calls then run outside the lock.
            size = mObservers.size();
            arrays = new IObserver[size];
            mObservers.toArray(arrays);
        }
        for (int i = 0; i < size; i++) {
            arrays[i].update(this, message);
        }
    }

    public void uploadRoleInfo(int eventId, RoleEntity entity) {
        // The role is stored on UserManager first. An eventId other than the three role codes
        // stores the role but notifies no one.
        data.clear();
        UserManager.newInstance().setRoleInfo(entity);
        EventMessage message = new EventMessage();
        data.put("role_info", entity);
        message.obj = data;
        switch (eventId) {
            case Constants.EventCode.ON_ENTER_SERVER:
                message.what = Constants.EventCode.ON_ENTER_SERVER;
                getInstance().notifyObservers(message);
                break;
            case Constants.EventCode.ON_ROLE_CREATE:
                message.what = Constants.EventCode.ON_ROLE_CREATE;
                getInstance().notifyObservers(message);
                break;
            case Constants.EventCode.ON_ROLE_UPDATE:
                message.what = Constants.EventCode.ON_ROLE_UPDATE;
                getInstance().notifyObservers(message);
                break;
        }
    }
}
