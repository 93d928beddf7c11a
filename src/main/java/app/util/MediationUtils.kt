/*
 * Holds a volatile mediation name that only this object can set, and tests whether it starts with
 * "Unity.".
 */
package app.util

object MediationUtils {

    @Volatile
    var mediationName: String? = null
        private set

    val isUnityMediation: Boolean
        get() = mediationName?.startsWith("Unity.") == true
}
