// Minified members of androidx.core.app.NotificationCompat.Builder joined to the real ones. Their
// names follow the sorted names of the builder methods the app keeps, and the uses agree: m, p, r
// and u/v come in the order setAutoCancel, setColor, setContentIntent, setCustomBigContentView /
// setCustomContentView (u gets the expanded views, v the collapsed ones); D, F, G, H, J in the
// order setOngoing, setPriority, setShowWhen, setSmallIcon, setStyle (D is true only while
// downloading, F gets -1, PRIORITY_LOW, J gets the style for the custom views).
package androidx.core.app

import android.app.PendingIntent
import android.widget.RemoteViews

/** setAutoCancel */
fun NotificationCompat.Builder.m(autoCancel: Boolean): NotificationCompat.Builder = setAutoCancel(autoCancel)

/** setColor */
fun NotificationCompat.Builder.p(argb: Int): NotificationCompat.Builder = setColor(argb)

/** setContentIntent */
fun NotificationCompat.Builder.r(intent: PendingIntent?): NotificationCompat.Builder = setContentIntent(intent)

/** setCustomBigContentView */
fun NotificationCompat.Builder.u(views: RemoteViews?): NotificationCompat.Builder = setCustomBigContentView(views)

/** setCustomContentView */
fun NotificationCompat.Builder.v(views: RemoteViews?): NotificationCompat.Builder = setCustomContentView(views)

/** setOngoing */
fun NotificationCompat.Builder.D(ongoing: Boolean): NotificationCompat.Builder = setOngoing(ongoing)

/** setPriority */
fun NotificationCompat.Builder.F(priority: Int): NotificationCompat.Builder = setPriority(priority)

/** setShowWhen */
fun NotificationCompat.Builder.G(show: Boolean): NotificationCompat.Builder = setShowWhen(show)

/** setSmallIcon */
fun NotificationCompat.Builder.H(icon: Int): NotificationCompat.Builder = setSmallIcon(icon)

/** setStyle */
fun NotificationCompat.Builder.J(style: NotificationCompat.Style?): NotificationCompat.Builder = setStyle(style)
