/*
 * Pairs a flavor's name with its API endpoint string.
 */
package app.core

data class FlavorData(val flavorName : String, val apiEndPoint : String)
