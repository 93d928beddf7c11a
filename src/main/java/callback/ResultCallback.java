package callback;

/**
 * Implemented by the application: tells shared code whether the installed build is debuggable.
 */
public interface ResultCallback {

    boolean isDebuggable();
}
