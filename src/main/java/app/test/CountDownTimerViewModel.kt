/*
 * Runs two timers for a screen and publishes their values through LiveData. An RxJava countdown
 * sends hh:mm:ss text, a whole-number percentage of progress, the remaining count and a finished
 * flag. A coroutine count-up sends mm:ss question time. The Rx subscription handle and the
 * coroutine Job are kept in fields so restartTimer, disposeTimer, cancelJob and onCleared can stop
 * them. setTimerWindow only records the start and stop values, which callers can read back.
 */
package app.test

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountDownTimerViewModel : ViewModel() {
    val timerText = MutableLiveData<String>()
    val remainingTime = MutableLiveData<Long>()
    val progress = MutableLiveData<Int>()
    val finished = MutableLiveData<Boolean>()
    /**
     * Set by setTimerWindow and zeroed by restartTimer; other classes can read it but only this
     * class writes it.
     */
    var startMillis = 0L
        private set
    var stopMillis = 0L
        private set
    val questionTimerText = MutableLiveData<String>()
    /**
     * Last value shown by the question timer, written from the IO dispatcher on each tick.
     */
    var questionDuration: Long = 0L
    /**
     * Handle of the current countdown subscription, stored in onSubscribe so later calls can
     * dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Job running the question timer, kept to block a second concurrent start and to allow
     * cancelling.
     */
    private var timerJob: Job? = null

    fun setTimerWindow(startWindow: Long, stopWindow: Long, timeUnit: TimeUnit) {
        startMillis = startWindow
        stopMillis = stopWindow
    }

    /**
     * Disposes any running countdown first so two subscriptions never write the same LiveData,
     * starts a new one only when both stop and start are positive, then zeroes the stored window.
     */
    fun restartTimer(stop: Long, start: Long, timeUnit: TimeUnit) {
        disposable?.let {
            it.dispose()
        }
        if (stop > 0 && start > 0) {
            startCountDown(stop, start, timeUnit)
        }
        // resets the timer window
        startMillis = 0L
        stopMillis = 0L
    }

    /**
     * Counts up from interval once a second for maxTicks ticks; for example interval 75 posts
     * "01:15", then "01:16". Returns with no effect while an earlier job is still active.
     */
    fun startQuestionTimer(interval: Long, maxTicks: Int) {
        timerJob?.let {
            if (it.isActive) {
                return
            }
        }
        timerJob = viewModelScope.launch {
            // The loop runs off the main thread, so it uses postValue rather than setValue.
            withContext(Dispatchers.IO) {
                var startInterval = interval
                for (i in 0 until maxTicks) {
                    var minText: String = ""
                    if (startInterval / 60 < 10) {
                        minText += "0"
                    }
                    minText += ((startInterval / 60).toString() + ":")
                    if (startInterval % 60 < 10) {
                        minText += "0"
                    }
                    minText += (startInterval % 60).toString()
                    questionTimerText.postValue(minText)
                    questionDuration = startInterval
                    startInterval++
                    delay(1000)
                }
            }
        }

    }

    fun startCountDown(stop: Long, start: Long, timeUnit: TimeUnit) {
        Log.d("CountDownTimer", "Started")
        // Emits once per timeUnit; zipping it with range(0, stop) spaces the range values out and
        // ends the stream after stop items, so stop 3 gives 3, 2, 1 and then onComplete.
        val intervalEmitter = Observable.interval(1, timeUnit)

        // zip the two observable together by applying a combining function
        // and mapping the result to a single emitter
        val counterEmitter = Observable.zip(Observable
            .range(0, stop.toInt()),
            intervalEmitter, BiFunction<Int, Long, Long> { tick: Int, ticks: Long? ->
                // remaining count for this tick
                stop - tick
            })

        // Items are produced on the IO scheduler but delivered on the main thread, which setValue
        // requires.
        counterEmitter.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
                override fun onSubscribe(disposableRef: Disposable) {
                    disposable = disposableRef
                }

                override fun onNext(tick: Long) {
                    if (start == 0L) {
                        finished.setValue(true)
                        return
                    }
                    // Shows one less than the emitted count; tick 90 becomes 89, which formats as
                    // "00:01:29".
                    val modTick = tick - 1
                    var hour = modTick / 3600
                    var mins = modTick % 3600 / 60
                    var secs = modTick % 3600 % 60
                    var timeCounterText = ""
                    if (hour < 10) timeCounterText += "0"
                    timeCounterText += "$hour:"
                    if (mins < 10) timeCounterText += "0"
                    timeCounterText += "$mins:"
                    if (secs < 10) timeCounterText += "0" // 8 -> "08"
                    timeCounterText += "$secs"
                    timerText.setValue(timeCounterText)
                    val long = (start - modTick).toInt()
                    // Integer percentage elapsed; with start 90 and modTick 89, (90 - 89) * 100 /
                    // 90 gives 1.
                    val each = long * 100 / start.toInt()
                    progress.setValue(each)
                    remainingTime.setValue(tick)
                    Log.d("CountDownTimer", "Running: RemT -> $tick")
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                // Reached once the range is used up, unless the subscription was disposed first.
                override fun onComplete() {
                    finished.setValue(true)
                    Log.d("CountDownTimer", "Completed")
                }
            })
    }

    fun cancelJob() {
        timerJob?.cancel()
    }

    fun disposeTimer() {
        disposable?.let {
            it.dispose()
        }
        Log.d("CountDownTimer", "Cleared")
    }

    /**
     * Stops both timers when the ViewModel is discarded, before the superclass cleanup.
     */
    override fun onCleared() {
        cancelJob()
        disposable?.run {
            this.dispose()
        }
        super.onCleared()
    }
}
