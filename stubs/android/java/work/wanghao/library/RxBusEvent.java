/*
 * Stand-in for the RxBus library (work.wanghao.library.RxBusEvent): the base class of the events
 * posted on the bus and delivered to the subscribers of their class.
 */
package work.wanghao.library;

public class RxBusEvent {
}
