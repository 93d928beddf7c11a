/*
 * Holds one app-wide unbuffered channel of Pair values; senders and receivers reach it through
 * getTestChannel and sendTestChannelData.
 */
package app.test

import android.app.Application
import android.util.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object TestModule {

    private val TAG = TestModule::class.java.simpleName
    private val testChannel: Channel<Pair<Any?, Any?>> = Channel()

    fun setApplication(application: Application) {
    }

    fun initialize(application: Application) {
        setApplication(application)
    }

    fun getTestChannel(): Channel<Pair<Any?, Any?>> {
        return testChannel
    }

    fun getTAG() = TAG

    fun sendTestChannelData(testChannelData: Pair<Any?, Any?>) {
        // Each call starts its own main-thread coroutine, so the caller never waits. That
        // coroutine stays suspended until a receiver takes the pair.
        CoroutineScope(Dispatchers.Main).launch {
            testChannel.send(testChannelData)
        }
    }
}
