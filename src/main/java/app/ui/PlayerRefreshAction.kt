/*
 * A deferred call that passes the stored load state to the host's f.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class PlayerRefreshAction(val host: PlayerController, val state: PlayerLoadState) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? {
		host.f(state)
		return Unit
	}
}
