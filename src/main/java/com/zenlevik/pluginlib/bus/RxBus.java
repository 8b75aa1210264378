/*
 * Holds a publish subject that serializes its calls and can carry events of any type.
 */
package com.zenlevik.pluginlib.bus;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private final Subject<Object, Object> _bus = new SerializedSubject<>(PublishSubject.create());
}
