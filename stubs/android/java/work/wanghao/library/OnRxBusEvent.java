/*
 * Stand-in for the RxBus library (work.wanghao.library.OnRxBusEvent): receives the events of the
 * class it was subscribed to.
 */
package work.wanghao.library;

public interface OnRxBusEvent {
  void onEvent(RxBusEvent event);
}
