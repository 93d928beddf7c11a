/*
 * Mutable state for one particle: its Random, optional lifetime and speed overrides, and current
 * values.
 */
package app.particle

import java.util.Random

class ParticleState(val random: Random) {

    var lifetimeOverride: Double? = null
    var speedOverride: Float? = null

    var lifetime: Double = 0.0
    var speed = 0f
    var rotation = -1f
}
