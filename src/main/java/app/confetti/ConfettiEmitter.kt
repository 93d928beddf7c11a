/*
 * Base for emitters that spawn particles by calling the onEmit callback.
 */
package app.confetti

abstract class ConfettiEmitter {
  abstract fun emit(dt: Float)
  abstract fun isFired(): Boolean

  var onEmit: (() -> Unit)? = null
}
