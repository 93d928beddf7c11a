/*
 * Stores app errors and HTTP transactions in GoalRepository and, when collectionEnabled is true,
 * shows a notification for each. Construction initialises GoalRepository, so it must happen before
 * any reporting call. Errors are saved on a detached IO coroutine without waiting. Sent requests
 * are inserted while the caller blocks. Responses update the stored row on the caller's thread.
 * The flag controls only notifications; saving always happens.
 */
package app.netlog

import android.content.Context
import repository.GoalRepository
import chucker.data.GoalData
import com.chuckerteam.chucker.api.RetentionManager
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import notification.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ErrorReporter @JvmOverloads constructor(
    context: Context,
    private var collectionEnabled: Boolean = true,
    retentionPeriod: RetentionManager.Period = RetentionManager.Period.ONE_WEEK
) {
    private val retentionManager = RetentionManager(context, retentionPeriod)
    private val notificationHelper = NotificationHelper(context)

    init {
        GoalRepository.initialize(context)
    }

    fun onError(tag: String, throwable: Throwable) {
        val goalData = GoalData(tag, throwable)
        // A new scope is created per call and not awaited, so the notification can appear before
        // the save finishes.
        CoroutineScope(Dispatchers.IO).launch {
            GoalRepository.throwableRepository().saveThrowable(goalData)
        }
        if (collectionEnabled) {
            notificationHelper.showThrowableNotification(goalData)
        }
        retentionManager.b()
    }

    fun onRequestSent(transaction: HttpTransaction) {
        // runBlocking makes the caller wait until the insert is done, so the row is already stored
        // when this returns.
        runBlocking(Dispatchers.IO) {
            GoalRepository.transactionRepository().insertTransaction(transaction)
        }
        if (collectionEnabled) {
            notificationHelper.showTransactionNotification(transaction)
        }
        retentionManager.b()
    }

    fun onResponseReceived(transaction: HttpTransaction) {
        // Notify only when the stored transaction was actually updated
        val x = GoalRepository.transactionRepository().updateTransaction(transaction)
        if (collectionEnabled) {
            // x is the count returned by updateTransaction; a result of 0 shows no notification.
            if (x > 0)
                notificationHelper.showTransactionNotification(transaction)
        }
    }
}
