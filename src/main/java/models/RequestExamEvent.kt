package models

/** Posted when the student asks for an exam that is not in the list to be added. */
class RequestExamEvent
