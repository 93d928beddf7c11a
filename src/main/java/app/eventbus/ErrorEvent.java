package app.eventbus;

import de.greenrobot.event.EventBus;

public final class ErrorEvent {
    public final Throwable throwable;
    /** The same throwable, under the name the screens' error handlers read. */
    public final Throwable error;
    public final Object event;
    public final Object subscriber;

    /**
     * Records the throwable, the event being handled and its subscriber; the bus is not kept.
     */
    public ErrorEvent(EventBus pInstanceObject, Throwable pThrowable, Object pEvent, Object pSubscriber) {
        this.throwable = pThrowable;
        this.error = pThrowable;
        this.event = pEvent;
        this.subscriber = pSubscriber;
    }
}
