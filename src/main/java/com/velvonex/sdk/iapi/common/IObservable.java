/*
 * Subject side of an observer pattern: registered IObservers receive each notification, with or
 * without an EventMessage.
 */
package com.velvonex.sdk.iapi.common;

import com.velvonex.sdk.observer.EventMessage;

public interface IObservable {
    void addObserver(IObserver observer);

    void deleteObserver(IObserver observer);

    void deleteObservers();

    void notifyObservers();

    void notifyObservers(EventMessage message);
}
