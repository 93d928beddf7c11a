/*
 * Immutable holder for a single event object, kept in event.
 */
package app.eventbus;

import de.greenrobot.event.EventBus;

public final class EventPost {
    public final Object event;

    public EventPost(EventBus pInstanceObject, Object pEvent) {
        this.event = pEvent;
    }
}
