package syrilin.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShimmerRecyclerBinding

/**
 * The purchased practice screen's views under the names the fragment uses; the shared shimmer
 * binding keeps the empty view (id empty_view) as firstView, the loader (id include_loader) as
 * secondView and the list (id parentRecyclerView) as recyclerView.
 */
val ShimmerRecyclerBinding.emptyView: View get() = firstView
val ShimmerRecyclerBinding.loadingView: View get() = secondView
val ShimmerRecyclerBinding.parentRecyclerView: RecyclerView get() = recyclerView
