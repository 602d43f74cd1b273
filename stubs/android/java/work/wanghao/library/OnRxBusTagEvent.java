/*
 * Stand-in for the RxBus library (work.wanghao.library.OnRxBusTagEvent): receives the objects
 * posted under the tag it was subscribed to.
 */
package work.wanghao.library;

public interface OnRxBusTagEvent {
  void onEvent(Object event);
}
