package app.binding3

import android.view.View

/** The retry button of an error state. */
val EmptyStateBaseBinding.retry: View
    get() = retryButton

/** The error state's content, faded in when the state shows. */
val EmptyStateBaseBinding.animationView: View
    get() = rootLayout

/** The retry button of a no-network state. */
val ButtonContainerBaseBinding.retry: View
    get() = actionButton

/** The no-network state's content, faded in when the state shows. */
val ButtonContainerBaseBinding.animationView: View
    get() = rootLayout

/** The error state's content, faded in when the state shows. */
val EmptyStateBaseBinding.icon: View
    get() = rootLayout

/** The no-network state's content, faded in when the state shows. */
val ButtonContainerBaseBinding.icon: View
    get() = rootLayout

/** The error state's content, faded in when the state shows. */
val EmptyStateBaseBinding.stateContainer: View
    get() = rootLayout

/** The no-network state's content, faded in when the state shows. */
val ButtonContainerBaseBinding.stateContainer: View
    get() = rootLayout
