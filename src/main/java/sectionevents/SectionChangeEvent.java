package sectionevents;

/**
 * Posted on the EventBus when the dashboard's sections change; the dashboard hands it to its
 * adapter.
 */
public class SectionChangeEvent {
}
