/*
 * Fires a one-time burst: the first emit invokes onEmit count times, and later calls do nothing.
 */
package app.confetti

class BurstEmitter: ConfettiEmitter() {
  var count: Int = 0
  private var fired = false

  override fun emit(dt: Float) {
    if(!fired) {
      fired = true
      for(i in 1..count) {
        onEmit?.invoke()
      }
    }
  }

  override fun isFired(): Boolean = fired
}
