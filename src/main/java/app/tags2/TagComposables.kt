/*
 * Holds twelve composable lambdas. Each is built by composableLambdaInstance from a fixed integer
 * key, with tracking off, and one of the Slot objects or ItemComposable. All of them are created
 * together when TagComposables is first accessed and are then shared by every caller. slotI, slotJ
 * and slotK reach the screen through ItemComposable's PlaceholderBox calls.
 */
package app.tags2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable slot lambdas registered under fixed group keys.
object TagComposables {

    /**
     * The cast only retypes the returned ComposableLambda as a composable function type. Every key
     * in this object is distinct.
     */
    val slotA: @Composable () -> Unit =
        composableLambdaInstance(-985533412, false, SlotA) as (@Composable () -> Unit)

    val slotB: @Composable () -> Unit =
        composableLambdaInstance(-985536879, false, SlotB) as (@Composable () -> Unit)

    val slotC: @Composable () -> Unit =
        composableLambdaInstance(-985536349, false, SlotC) as (@Composable () -> Unit)

    val slotD: @Composable () -> Unit =
        composableLambdaInstance(-985535992, false, SlotD) as (@Composable () -> Unit)

    val slotE: @Composable () -> Unit =
        composableLambdaInstance(-985532125, false, SlotE) as (@Composable () -> Unit)

    val slotF: @Composable () -> Unit =
        composableLambdaInstance(-985531603, false, SlotF) as (@Composable () -> Unit)

    val slotG: @Composable () -> Unit =
        composableLambdaInstance(-985531750, false, SlotG) as (@Composable () -> Unit)

    val slotH: @Composable () -> Unit =
        composableLambdaInstance(-985531357, false, SlotH) as (@Composable () -> Unit)

    val slotI: @Composable () -> Unit =
        composableLambdaInstance(-985538261, false, SlotI) as (@Composable () -> Unit)

    val slotJ: @Composable () -> Unit =
        composableLambdaInstance(-985537544, false, SlotJ) as (@Composable () -> Unit)

    val slotK: @Composable () -> Unit =
        composableLambdaInstance(-985537274, false, SlotK) as (@Composable () -> Unit)

    /**
     * Gets the item index as its Int parameter and runs ItemComposable inside a LazyItemScope.
     */
    val itemContent: @Composable LazyItemScope.(Int) -> Unit =
        composableLambdaInstance(-985530523, false, ItemComposable) as (@Composable LazyItemScope.(Int) -> Unit)
}
