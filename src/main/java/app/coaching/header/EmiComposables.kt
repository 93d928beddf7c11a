/*
 * Holds five composable lambdas that take no parameters and emit nothing, so passing any of them
 * as content renders no UI.
 */
package app.coaching.header

import androidx.compose.runtime.Composable

internal object EmiComposables {

    // Empty composable content slots
    val emiLambda1: @Composable () -> Unit = {
    }

    val emiLambda2: @Composable () -> Unit = {
    }

    val emiLambda3: @Composable () -> Unit = {
    }

    val emiLambda4: @Composable () -> Unit = {
    }

    val emiLambda5: @Composable () -> Unit = {
    }
}
