/*
 * Callback told when an ad channel has finished initialising successfully.
 */
package com.velvonex.sdk.ad;

public interface JhAdInitListener {
    void onAdInitSuccess();
}
