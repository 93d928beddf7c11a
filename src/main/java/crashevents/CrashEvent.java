package crashevents;

/**
 * Posted on the EventBus when an error should be reported to the crash reporter.
 */
public class CrashEvent {
    public final Throwable error;

    public CrashEvent(Throwable error) {
        this.error = error;
    }
}
