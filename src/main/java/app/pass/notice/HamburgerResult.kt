package app.pass.notice

/** The outcome of loading the hamburger menu's data: the data, or the error that ended the load. */
sealed class HamburgerResult {

    class Success<T>(private val data: T) : HamburgerResult() {
        fun getData(): T = data
    }

    class Error(private val throwable: Throwable) : HamburgerResult() {
        fun getThrowable(): Throwable = throwable
    }
}
