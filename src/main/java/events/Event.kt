package events

/** A value for LiveData that observers take once (see app.core.Event2). */
typealias Event<T> = app.core.Event2<T>
