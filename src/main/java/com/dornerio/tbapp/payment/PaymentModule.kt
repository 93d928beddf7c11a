/*
 * Holds one process-wide rendezvous Channel of untyped pairs. initPaymentChannel sends on a new
 * main-dispatcher coroutine, so the caller never suspends. Each send waits until a receiver takes
 * the value.
 */
package com.dornerio.tbapp.payment

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object PaymentModule {
    private val paymentChannel: Channel<Pair<Any, Any>> =
        Channel()

    fun getPaymentChannel(): Channel<Pair<Any, Any>> {
        return paymentChannel
    }

    fun initPaymentChannel(paymentChannelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            getPaymentChannel().send(paymentChannelData)
        }
    }

    fun setApplication(application: Application) {
    }
}
