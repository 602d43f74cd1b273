/*
 * Stand-in for the RxBus library (work.wanghao.library.RxBus): an event bus on RxJava 1. Events are
 * posted as RxBusEvents (delivered to the subscribers of their class) or as objects under a tag
 * (delivered to the subscribers of that tag), on Android's main thread or on the io scheduler.
 * release(owner) ends the subscriptions whose callback is, or refers to, the owner (a lambda or
 * inner class written in the owner holds it).
 */
package work.wanghao.library;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

  private static final String TAG = "RxBus";
  private static volatile RxBus sDefault;

  private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());
  private final List<Entry> mEntries = new ArrayList<>();

  public static RxBus getDefault() {
    if (sDefault == null) {
      synchronized (RxBus.class) {
        if (sDefault == null) {
          sDefault = new RxBus();
        }
      }
    }
    return sDefault;
  }

  public void post(RxBusEvent event) {
    mBus.onNext(event);
  }

  public void post(String tag, Object event) {
    mBus.onNext(new TagEvent(tag, event));
  }

  public Subscription doOnMainThread(Class<? extends RxBusEvent> type, OnRxBusEvent callback) {
    return subscribe(events(type), AndroidSchedulers.mainThread(), callback::onEvent, callback);
  }

  public Subscription doOnIOThread(Class<? extends RxBusEvent> type, OnRxBusEvent callback) {
    return subscribe(events(type), Schedulers.io(), callback::onEvent, callback);
  }

  public Subscription doOnMainThread(String tag, OnRxBusTagEvent callback) {
    Observable<Object> tagged = mBus.ofType(TagEvent.class)
        .filter(event -> event.tag.equals(tag))
        .map(event -> event.value);
    return subscribe(tagged, AndroidSchedulers.mainThread(), callback::onEvent, callback);
  }

  /** Ends every subscription made with a callback that is or holds the owner. */
  public void release(Object owner) {
    synchronized (mEntries) {
      Iterator<Entry> iterator = mEntries.iterator();
      while (iterator.hasNext()) {
        Entry entry = iterator.next();
        if (entry.subscription.isUnsubscribed() || refersTo(entry.callback, owner)) {
          entry.subscription.unsubscribe();
          iterator.remove();
        }
      }
    }
  }

  private Observable<RxBusEvent> events(Class<? extends RxBusEvent> type) {
    return mBus.filter(type::isInstance).map(event -> (RxBusEvent) event);
  }

  private <T> Subscription subscribe(Observable<T> events, Scheduler scheduler, Action1<T> onEvent,
      Object callback) {
    Subscription subscription = events.onBackpressureBuffer()
        .observeOn(scheduler)
        .subscribe(onEvent, throwable -> Log.e(TAG, "subscriber failed", throwable));
    synchronized (mEntries) {
      mEntries.add(new Entry(subscription, callback));
    }
    return subscription;
  }

  private static boolean refersTo(Object callback, Object owner) {
    if (callback == owner) {
      return true;
    }
    for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (field.getType().isPrimitive() || java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
          continue;
        }
        try {
          field.setAccessible(true);
          if (field.get(callback) == owner) {
            return true;
          }
        } catch (RuntimeException | IllegalAccessException e) {
          // a field that cannot be read does not tie the callback to the owner
        }
      }
    }
    return false;
  }

  private static final class TagEvent {
    final String tag;
    final Object value;

    TagEvent(String tag, Object value) {
      this.tag = tag;
      this.value = value;
    }
  }

  private static final class Entry {
    final Subscription subscription;
    final Object callback;

    Entry(Subscription subscription, Object callback) {
      this.subscription = subscription;
      this.callback = callback;
    }
  }
}
