package app.utils

/** A value handed to observers once: the project's one-shot event, app.core.Event2. */
typealias SingleEvent<T> = app.core.Event2<T>
