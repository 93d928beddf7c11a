package rxhooks;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * App-wide RxJava hooks.
 */
public final class RxHooks {

    private RxHooks() {
    }

    /**
     * Errors that reach no subscriber go to this handler instead of the default one, which would
     * crash the process.
     */
    public static void setErrorHandler(Consumer<Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
