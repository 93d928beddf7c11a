// Compose's nested-scroll interop with the View system (androidx.compose.ui.platform), under the
// name the screens import.
package nestedscroll

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

/** A connection that hands this composable's nested scrolling on to the hosting View parents. */
@Composable
fun rememberViewNestedScrollConnection(): NestedScrollConnection = rememberNestedScrollInteropConnection()
