package com.velvonex.mvvm.binding.command;

/**
 * A command a layout binds to a view; the view adapters run it on click.
 */
public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        execute.call();
    }
}
