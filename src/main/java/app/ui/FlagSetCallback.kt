/*
 * Passes a nullable Int action code, with the stored flags and true, to the host's e.
 */
package app.ui

import kotlin.jvm.internal.Lambda

class FlagSetCallback(val host: PlayerController, val flags: PlaybackFlags) : Lambda<Any?>(1), Function1<Any?, Any?> {
	override fun invoke(actionCode: Any?): Any {
		host.e(flags, actionCode as Int?, true)
		return Unit
	}
}
