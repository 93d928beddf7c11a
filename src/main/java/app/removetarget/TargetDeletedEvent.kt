/*
 * Carries a deleted target's id from RemoveTargetDialog to EventBus subscribers.
 */
package app.removetarget

class TargetDeletedEvent(val id: String)
