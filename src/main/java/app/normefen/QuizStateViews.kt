package app.normefen

import android.view.View
import app.databinding4.StateRetryBinding

/** The content of a retry state (no network, error), faded in when the state shows. */
val StateRetryBinding.content: View
    get() = container
