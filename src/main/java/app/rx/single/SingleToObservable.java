/*
 * Adapts a single-value source to the subscriber and subscription contracts: each subscriber is
 * wrapped in a ToObservableSubscriber, which is then subscribed to the source. The wrapper turns
 * the source's disposable into a subscription for downstream and hands a success value to the
 * inherited complete. Errors and completion pass straight through.
 */
package app.rx.single;

import app.rx.contract.SubscriberContract;
import app.rx.core.BaseFlowable;
import app.rx.core.SingleObserverContract;
import app.rx.core.SingleSourceContract;
import app.rx.disposables.DisposableContract;
import app.rx.subscriptions.DeferredValueSubscription;

import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleToObservable<T> extends BaseFlowable<T> {

    final SingleSourceContract<T> source;

    public SingleToObservable(SingleSourceContract<T> source) {
        this.source = source;
    }

    final static class ToObservableSubscriber<T> extends DeferredValueSubscription<T> implements SingleObserverContract<T> {

        DisposableContract upstream;

        ToObservableSubscriber(SubscriberContract<? super T> actual) {
            super(actual);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(DisposableContract d) {
            // DisposableHelper.validate accepts d only while no upstream is held, so a repeated
            // onSubscribe neither replaces the stored disposable nor signals downstream twice.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void cancel() {
            // Runs the inherited cancel, then disposes the upstream held from onSubscribe.
            super.cancel();
            upstream.dispose();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }
    }

    @Override
    protected void subscribeActual(SubscriberContract<? super T> subscriber) {
        source.subscribe(new ToObservableSubscriber<T>(subscriber));
    }

}
