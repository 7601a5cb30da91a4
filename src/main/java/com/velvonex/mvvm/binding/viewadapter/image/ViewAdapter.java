package com.velvonex.mvvm.binding.viewadapter.image;

import android.widget.ImageView;

/**
 * Binding adapters for image views.
 */
public final class ViewAdapter {
    private ViewAdapter() {
    }

    /**
     * A null id (no value bound yet) leaves the image as it is.
     */
    public static void setImageId(ImageView imageView, Integer resId) {
        if (resId != null) {
            imageView.setImageResource(resId);
        }
    }
}
