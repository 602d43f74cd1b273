/*
 * Rx error callback that turns every Throwable into a Message with Message.handle and passes it to
 * the subclass.
 */
package tech.talberex.apps.android.djplatform.network;

import rx.functions.Action1;

import tech.talberex.apps.android.djplatform.model.Message;

/**
 * 将异常转换为 Message 后交给子类处理
 */
public abstract  class ErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        call(Message.handle(throwable));
    }
    protected abstract void call(Message message);
}
