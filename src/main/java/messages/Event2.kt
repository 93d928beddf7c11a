package messages

/** The one-time LiveData value (see app.core.Event2), under the name these screens import. */
typealias Event2<T> = app.core.Event2<T>
