/*
 * Callbacks a subscriber receives: its subscription, each value, an error, or completion.
 */
package app.rx.contract;

public interface SubscriberContract<T> {

    void onSubscribe(SubscriptionContract subscription);

    void onError(Throwable throwable);

    void onNext(T value);

    void onComplete();

}
