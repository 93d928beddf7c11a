package callbacks

/** A result callback (onSuccess, and onError with a default that does nothing) under the name the poll screens use. */
typealias ResponseCallback<T> = app.util2.ResultCallback<T>
