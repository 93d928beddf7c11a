/*
 * Mutable x and y coordinates, both starting at 0.
 */
package app.particle

import java.util.Random

class RandomPosition (random: Random) {

    var positionX = 0f
    var positionY = 0f

}
