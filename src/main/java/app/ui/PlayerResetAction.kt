/*
 * A deferred call to the host's f with the stored view, null and false.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class PlayerResetAction(val host: PlayerController, val view: PeltedorVideoLayer) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? {
		host.f(view, null, false)
		return Unit
	}
}
