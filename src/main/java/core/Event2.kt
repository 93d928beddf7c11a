package core

/** The one-time LiveData value (see app.core.Event2), under the name this screen imports. */
typealias Event2<T> = app.core.Event2<T>
