/*
 * Handle a subscriber uses to ask for n more values or to stop receiving them.
 */
package app.rx.contract;

public interface SubscriptionContract {

    void request(long n);

    void cancel();
}
