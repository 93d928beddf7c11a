/*
 * Carries a string key and an optional payload that are posted through EventBus.
 */
package doubt.subjectfilter

class SubjectFilterEvent(val key: String, val value: Any?) {
    companion object
}
