/*
 * Supplies RecyclerView layout managers as factories, so a layout can bind a factory and the
 * adapter builds the manager once the RecyclerView and its context exist.
 */
package com.velvonex.mvvm.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager factories that layouts bind to a RecyclerView.
 */
public class LayoutManagers {

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }

    public static LayoutManagerFactory linear() {
        return recyclerView -> new LinearLayoutManager(recyclerView.getContext());
    }
}
