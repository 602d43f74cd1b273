/*
 * A single process-wide event bus: post pushes any object into one BehaviorSubject wrapped in a
 * SerializedSubject, and toObservable narrows that shared stream to one event class with ofType. A
 * new subscriber first gets the latest event ever posted, and only if that event matches its
 * class; after that it gets live events. Once finish completes the subject, every current and
 * later subscriber gets completion instead of events.
 */
package tech.talberex.apps.android.djplatform.lib;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 使用 RxJava 实现的 RxBus.
 * <p>
 * 基于 BehaviorSubject，新的订阅者会先收到最近一次发送的事件。
 *
 */
public class StickyRxBus {

    /**
     * volatile, so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile StickyRxBus sStickyRxBus;
    private final Subject mSubject;

    private StickyRxBus() {
        // SerializedSubject lets post and finish be called from several threads without breaking
        // the Subject's rule that calls arrive one at a time.
        mSubject = new SerializedSubject<>(BehaviorSubject.create());
    }

    public static StickyRxBus getInstance() {
        if (sStickyRxBus == null) {
            synchronized (StickyRxBus.class) {
                if (sStickyRxBus == null) {
                    sStickyRxBus = new StickyRxBus();
                }
            }
        }
        return sStickyRxBus;
    }

    public void post(Object event) {
        mSubject.onNext(event);
    }

    public void finish() {
        mSubject.onCompleted();
    }

    /**
     * 订阅者调用 StickyRxBus.getInstance().toObservable() 创建订阅时需要指定订阅的事件类
     * eg: StickyRxBus.getInstance().toObservable(MyEvent.class)
     * @param eventType 事件类 Class 对象
     * @param <T> 不同的事件类
     * @return tObservable
     */

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // BehaviorSubject keeps only one latest value for all types. If the last post was another
        // class, a new subscriber here gets no replayed event.
        return mSubject.ofType(eventType);
    }
}
