package models

/**
 * Posted when the student asks for an exam that is not in the list to be added: the search
 * screen's event (see RequestExamTargetSearchedClickedEvent) with the request event type.
 */
typealias RequestExamEvent = app.onboarding.events.RequestExamTargetSearchedClickedEvent
