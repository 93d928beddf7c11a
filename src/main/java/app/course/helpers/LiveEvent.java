/*
 * Each observer is registered through a PendingObserver wrapper kept in an insertion-ordered set.
 * setValue marks every wrapper pending before passing the value on, and a wrapper forwards a
 * change only while pending, then clears the flag. As a result, a value re-dispatched on a
 * lifecycle restart is swallowed, and a late observer sees nothing until the next setValue.
 * removeObserver accepts either the wrapper or the caller's own observer.
 */
package app.course.helpers;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * LiveData for one-off events: each value set reaches every observer once, and an observer that
 * subscribes later does not get the values that came before it.
 */
public class LiveEvent<T> extends MediatorLiveData<T> {

    /**
     * Holds the wrappers, not the caller's observers, so removeObserver has to search by the
     * wrapped observer.
     */
    private final Set<PendingObserver<? super T>> observers = new LinkedHashSet<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        PendingObserver<? super T> wrapper = new PendingObserver<>(observer);
        // Wrappers compare by identity, so the same observer added twice gets two wrappers, and
        // both deliver.
        observers.add(wrapper);
        super.observe(owner, wrapper);
    }

    @MainThread
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        PendingObserver<? super T> wrapper = new PendingObserver<>(observer);
        observers.add(wrapper);
        super.observeForever(wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // Covers a caller that passes a wrapper itself; otherwise the loop below matches on the
        // wrapped observer.
        if (observers.remove(observer)) {
            super.removeObserver(observer);
            return;
        }
        Iterator<PendingObserver<? super T>> iterator = observers.iterator();
        while (iterator.hasNext()) {
            PendingObserver<? super T> wrapper = iterator.next();
            // Identity match. Only the first wrapper found for that observer is removed.
            if (wrapper.observer == observer) {
                iterator.remove();
                super.removeObserver(wrapper);
                break;
            }
        }
    }

    @MainThread
    @Override
    public void setValue(T value) {
        // Flags are set before super.setValue, so the synchronous dispatch sees them. LiveData's
        // postValue also ends here on the main thread.
        for (PendingObserver<? super T> observer : observers) {
            observer.pending = true;
        }
        super.setValue(value);
    }

    /**
     * Sends an event that carries no data (for LiveEvent&lt;Unit&gt; signals): observers get null.
     */
    @MainThread
    public void call() {
        setValue(null);
    }

    private static class PendingObserver<T> implements Observer<T> {
        final Observer<T> observer;
        boolean pending = false;

        PendingObserver(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T value) {
            // The flag is cleared before the call, so a nested setValue from inside onChanged
            // re-arms the observer for the new value.
            if (pending) {
                pending = false;
                observer.onChanged(value);
            }
        }
    }
}
