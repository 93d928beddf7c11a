package app.work.futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Exposes a Job as a ListenableFuture backed by [underlying].
 *
 * The result is supplied through [complete]; the Job must not complete
 * normally before the future is done.
 *
 * When the Job is cancelled the future is cancelled. When the Job fails
 * the future fails with the failure's cause, or with the failure itself
 * if it has no cause.
 */
internal class FutureJobAdapter<R>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by underlying {

    init {

        job.invokeOnCompletion { thrown ->
            when (thrown) {
                // A normal Job completion is only valid after complete() has already set the
                // result; otherwise this throws inside the completion handler.
                null -> require(underlying.isDone)
                is CancellationException -> underlying.cancel(true)
                else -> underlying.setException(thrown.cause ?: thrown)
            }
        }
    }

    fun complete(result: R) {
        underlying.set(result)
    }
}
