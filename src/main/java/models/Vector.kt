package models

/** A 2D vector, used for a particle's position, velocity and acceleration. */
data class Vector(var x: Float = 0f, var y: Float = 0f)
