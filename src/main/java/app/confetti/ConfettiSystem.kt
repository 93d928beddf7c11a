/*
 * Spawns confetti particles into a shared list whenever its emitter fires. Construction hooks
 * addConfetti into the emitter's onEmit, so each emitter call adds exactly one particle. Each
 * particle gets a random size, shape and colour; the config's lifetime, fade, force and drag
 * settings; and a velocity derived from the ParticleState.
 */
package app.confetti

import konfetti.Particle
import app.confetti.models.ConfettiConfig
import models.Shape as ConfettiShape
import models.Size as ConfettiSize
import models.Vector as Vector2
import app.particle.ParticleState
import app.particle.RandomPosition
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

class ConfettiSystem(
  val location: RandomPosition,
  val velocity: ParticleState,
  private val sizes: Array<ConfettiSize>,
  private val shapes: Array<ConfettiShape>,
  private val colors: IntArray,
  private val config: ConfettiConfig,
  private val emitter: ConfettiEmitter,
) {

  val particles = mutableListOf<Particle>()
  private val random = Random()
  private var gravity = Vector2(0f, 0.01f)
  var active = true

  /**
   * Overwrites any earlier onEmit, so an emitter shared by two systems only feeds the one built
   * last.
   */
  init {
    emitter.onEmit = {
      addConfetti()
    }
  }

        private fun addConfetti() {
        val particlePosition = Vector2(location.positionX, location.positionY)
        // Picks a random index in each array, so sizes, shapes and colors must be non-empty, since
        // nextInt(0) throws IllegalArgumentException.
        val particleSize = sizes[random.nextInt(sizes.size)]
        val particleShape = shapes[random.nextInt(shapes.size)]
        val particleColor = colors[random.nextInt(colors.size)]
        val lifetime = config.lifetime
        val fadeOutEnabled = config.fadeOut

        // Speed is uniform between speed and speedOverride. For example, 2 and 4 with nextFloat
        // 0.5 gives 3; without an override it stays at speed.
        val speed = velocity.speedOverride?.let {
            val range = it - velocity.speed
            val speedRange = range * velocity.random.nextFloat()
            velocity.speed + speedRange
        } ?: velocity.speed

        // Applies the same interpolation to lifetime and lifetimeOverride, and the result is used
        // below as the direction angle in radians.
        val lifetime2 = velocity.lifetimeOverride?.let {
            val range = it - velocity.lifetime
            val angleRange = range * velocity.random.nextDouble()
            velocity.lifetime + angleRange
        } ?: velocity.lifetime

        // Converts the angle and speed to x and y components. For example, angle 0 with speed 3
        // gives (3, 0).
        val particleVelocity = Vector2(
            cos(lifetime2).toFloat() * speed,
            sin(lifetime2).toFloat() * speed
        )

        particles.add(
            Particle(
                particlePosition,
                particleColor,
                particleSize,
                particleShape,
                lifetime,
                fadeOutEnabled,
                Vector2(0f, 0f),
                particleVelocity,
                config.affectedByForces,
                config.drag,
                velocity.rotation
            )
        )
    }

}
