package app.eventbus;

import de.greenrobot.event.EventBus;

public final class ErrorEvent {
    public final Throwable throwable;
    public final Object event;
    public final Object subscriber;

    /**
     * Records the throwable, the event being handled and its subscriber; the bus is not kept.
     */
    public ErrorEvent(EventBus pInstanceObject, Throwable pThrowable, Object pEvent, Object pSubscriber) {
        this.throwable = pThrowable;
        this.event = pEvent;
        this.subscriber = pSubscriber;
    }
}
