/*
 * Builds a broadcast PendingIntent for the countdown notification receiver, with the immutable
 * flag added by PendingIntentFlags.
 */
package app.peltedor.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.fentavio.peltedor.util.notification.PeltedorNotificationReceiver

class CountdownPendingIntentFactory(val context: Context) {
    fun createPendingIntent(requestCode: String, flags: Int) =
        Intent(context, PeltedorNotificationReceiver::class.java).apply {
            `package` = context.packageName
            action = "com.fentavio.peltedor.ACTION_COUNTDOWN_NOTIFICATION"
        }.let {
            // The request code must be numeric, or toInt throws NumberFormatException. Calls with
            // the same code reuse the same PendingIntent, as the flags allow.
            PendingIntent.getBroadcast(
                context,
                requestCode.toInt(),
                it,
                PendingIntentFlags.withImmutableFlag(flags)
            )
        }
}
