// Minified name of androidx.work.WorkManager, called as n.h(context).<member>(...), joined to the real class.
package app.work.futures

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.google.common.util.concurrent.ListenableFuture

object n {
    /** getInstance */
    @JvmStatic fun h(context: Context): Manager = Manager(WorkManager.getInstance(context))

    /** Hands each minified member on to the real WorkManager. */
    class Manager(private val workManager: WorkManager) {
        /** enqueueUniqueWork */
        fun f(uniqueWorkName: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest): Operation =
            workManager.enqueueUniqueWork(uniqueWorkName, policy, request)

        /** enqueue */
        fun d(request: WorkRequest): Operation = workManager.enqueue(request)

        /** cancelUniqueWork */
        fun c(uniqueWorkName: String): Operation = workManager.cancelUniqueWork(uniqueWorkName)

        /** getWorkInfosByTag */
        fun i(tag: String): ListenableFuture<List<WorkInfo>> = workManager.getWorkInfosByTag(tag)
    }
}
