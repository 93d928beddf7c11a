package testjobs

import android.app.Application
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executors

/**
 * Puts WorkManager, configured as the app configures it, on an in-memory database and the main
 * looper's clock, its own bookkeeping on the calling thread, so queued work starts when the looper
 * is idled past its delay; the workers run on a thread of their own, as on a device.
 * Undo with WorkManagerImpl.setDelegate(null).
 */
fun useTestWorkManager(app: Application) {
    val tasks = SynchronousExecutor()
    val wallAtStart = System.currentTimeMillis() - SystemClock.uptimeMillis()
    val config = Configuration.Builder((app as Configuration.Provider).workManagerConfiguration)
        .setExecutor(Executors.newSingleThreadExecutor()).setClock { wallAtStart + SystemClock.uptimeMillis() }.build()
    WorkManagerImpl.setDelegate(TestWorkManagerImpl(app, config, WorkManagerTaskExecutor(tasks)))
}
