/*
 * Closed set of three singleton pass states: Included, Excluded and SuperIncluded.
 */
package telsato.ui

sealed class PassStatus {

    object Included : PassStatus()

    object Excluded : PassStatus()

    object SuperIncluded : PassStatus()
}
