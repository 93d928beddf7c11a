package logging;

/** An error text posted on the event bus for the screens that write it into the crash log. */
public final class CrashLogEvent {
    public final String error;

    public CrashLogEvent(String error) {
        this.error = error;
    }
}
