package announcements

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShimmerBaseBinding

/**
 * The announcements screen's views under the names the fragment uses; the shared shimmer binding
 * keeps the empty view (id empty_view) as firstDivider and the list (id parentRecyclerView) as
 * recyclerView.
 */
internal val ShimmerBaseBinding.emptyView: View get() = firstDivider
internal val ShimmerBaseBinding.parentRecyclerView: RecyclerView get() = recyclerView
