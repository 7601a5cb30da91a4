/*
 * Receives each notification along with the subject that sent it and the event.
 */
package com.velvonex.sdk.iapi.common;

import com.velvonex.sdk.observer.EventMessage;

public interface IObserver {
    void update(IObservable o, EventMessage message);
}
