/*
 * Calls e on every layer among the values of the received map.
 */
package app.ui

import kotlin.jvm.internal.Lambda

object MapValueReleaser : Lambda<Any?>(1), Function1<Any?, Any?> {
	override fun invoke(map: Any?): Any {
		for (layer in (map as Map<*, BaseLayer>).values) {
			layer.e()
		}
		return Unit
	}
}
