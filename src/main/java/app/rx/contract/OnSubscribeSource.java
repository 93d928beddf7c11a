/*
 * Single-method contract for a source that is handed a subscriber of T or any supertype.
 */
package app.rx.contract;

public interface OnSubscribeSource<T> {
    void subscribe(SubscriberContract<? super T> o);
}
