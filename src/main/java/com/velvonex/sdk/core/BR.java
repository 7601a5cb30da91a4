package com.velvonex.sdk.core;

/**
 * Binding variable ids, written by hand (no databinding compiler runs). The three BR classes of the
 * project give the same value to the same name.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
