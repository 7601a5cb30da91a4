package com.velvonex.mvvm.binding.command;

/**
 * An action run by a {@link BindingCommand}.
 */
public interface BindingAction {
    void call();
}
