// Stand-in for the stories SDK (package com.fentavio.peltedor), which no registry here serves.
// Receives the SDK's countdown notifications; none is ever scheduled here.
package com.fentavio.peltedor.util.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PeltedorNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
