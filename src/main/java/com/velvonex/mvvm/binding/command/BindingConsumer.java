package com.velvonex.mvvm.binding.command;

/**
 * An action that takes one value, such as a message handed on by the Messenger.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
