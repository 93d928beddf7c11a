/*
 * Holds the colors, shapes, config and position and state factories for a confetti emitter, and
 * asks its render system whether emission is done. renderSystem is lateinit, so it must be
 * assigned before isFinished runs.
 */
package konfetti

import android.graphics.Color

import models.EmitterConfig
import models.Shape
import models.Size
import app.particle.ParticleState
import app.particle.RandomPosition
import render.RenderSystem

import java.util.Random

class KonfettiEmitter(private val konfettiView: DragSource) {

    lateinit var renderSystem: RenderSystem

    var particleFactory: RandomPosition

    var vectorFactory: ParticleState

    init {
        // Both factories share one generator.
        val random = Random()
        particleFactory = RandomPosition(random)
        vectorFactory = ParticleState(random)
    }

    var colors: IntArray = intArrayOf(Color.RED)
    var emitterConfig: EmitterConfig
    var shapes: Array<Shape> = arrayOf(Shape.Square)

    init {
        // A default size is built but not kept.
        Size(16)
        emitterConfig = EmitterConfig()
    }

    /**
     * True only when no particles remain and either the emitter reports finished or the system is
     * disabled; && binds tighter than ||.
     */
    fun isFinished(): Boolean = with(renderSystem) {
        emitter.isFinished() && particles.size == 0 || !enabled && particles.size == 0
    }
}
