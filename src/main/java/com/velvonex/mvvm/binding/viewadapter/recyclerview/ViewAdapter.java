/*
 * Applies a bound layout manager factory to a RecyclerView, building a fresh manager from that
 * view each time the binding runs.
 */
package com.velvonex.mvvm.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapters for RecyclerView.
 */
public final class ViewAdapter {
    private ViewAdapter() {
    }

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory factory) {
        recyclerView.setLayoutManager(factory.create(recyclerView));
    }
}
