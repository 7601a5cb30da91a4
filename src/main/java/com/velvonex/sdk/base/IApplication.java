package com.velvonex.sdk.base;

import android.content.Context;

/**
 * Application-start hook of a module, created by class name by ApplicationManager.
 */
public interface IApplication {
    void onCreate(Context context);
}
