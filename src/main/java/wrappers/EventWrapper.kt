package wrappers

/** A value for LiveData that observers take once (see app.core.Event2). */
typealias EventWrapper<T> = app.core.Event2<T>
