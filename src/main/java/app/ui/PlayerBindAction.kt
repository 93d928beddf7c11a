/*
 * A deferred call that passes the stored layer to the host's f.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class PlayerBindAction(val host: PlayerController, val layer: PlayerLayer) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? {
		host.f(layer)
		return Unit
	}
}
