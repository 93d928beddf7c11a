package sectionevents;

/**
 * Posted on the EventBus when a dashboard section's content is updated; the dashboard hands it to
 * its adapter.
 */
public class SectionUpdateEvent {
}
