/*
 * Unchecked exception that carries a message and, optionally, the cause it wraps.
 */
package app.eventbus;

public class EventBusException extends RuntimeException {
    public EventBusException(String msg) {
        super(msg);
    }

    public EventBusException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
