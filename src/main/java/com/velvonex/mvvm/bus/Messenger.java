package com.velvonex.mvvm.bus;

import com.velvonex.mvvm.binding.command.BindingConsumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Message bus keyed by token. A message sent under a token is handed, on the sending thread, to
 * every action registered for that token whose class the message is an instance of.
 */
public class Messenger {
    private static final Messenger DEFAULT = new Messenger();

    private final List<Registration<?>> registrations = new CopyOnWriteArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public <T> void register(Object recipient, String token, Class<T> tClass, BindingConsumer<T> action) {
        registrations.add(new Registration<>(recipient, token, tClass, action));
    }

    /**
     * Drops every action the recipient registered.
     */
    public void unregister(Object recipient) {
        for (Registration<?> registration : registrations) {
            if (registration.recipient == recipient) {
                registrations.remove(registration);
            }
        }
    }

    public void send(Object message, String token) {
        for (Registration<?> registration : registrations) {
            if (registration.token.equals(token) && registration.tClass.isInstance(message)) {
                registration.deliver(message);
            }
        }
    }

    private static class Registration<T> {
        final Object recipient;
        final String token;
        final Class<T> tClass;
        final BindingConsumer<T> action;

        Registration(Object recipient, String token, Class<T> tClass, BindingConsumer<T> action) {
            this.recipient = recipient;
            this.token = token;
            this.tClass = tClass;
            this.action = action;
        }

        void deliver(Object message) {
            action.call(tClass.cast(message));
        }
    }
}
