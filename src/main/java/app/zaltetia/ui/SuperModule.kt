package app.zaltetia.ui

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object SuperModule {

    /**
     * Must be set through initialize before any read, or access throws.
     */
    lateinit var application: Application


    /**
     * Unbuffered channel: a send completes only when some collector receives it.
     */
    private val channel: Channel<Pair<Any, Any>> = Channel()






    fun initialize(application: Application) {
        this.application=application
    }

    fun getChannel() = channel

    /**
     * Each post starts its own coroutine on the main thread and waits until a receiver takes the
     * value from the rendezvous channel, so posts with no receiver stay suspended.
     */
    fun postChannelData(channelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            channel.send(channelData)
        }
    }

    /** The module itself, for callers that reach it through an instance. */
    val instance: SuperModule
        get() = this

    /** A callback request (the activity and its GoalRequestCallback) goes to the channel's collector. */
    fun requestCallback(request: Pair<Any, Any>) = postChannelData(request)

    /** A screen to open (the context and its params) goes to the channel's collector. */
    fun navigate(request: Pair<Any, Any>) = postChannelData(request)
}
