package app.testseries

import androidx.viewpager2.widget.ViewPager2
import app.databinding.AbstractTabsBinding
import com.google.android.material.tabs.TabLayout

// The rounded tabs row's tab strip and pager under the ids TabsViewHolder reads them by.

val AbstractTabsBinding.studyPlanTl: TabLayout get() = tabLayout
val AbstractTabsBinding.viewpager: ViewPager2 get() = viewPager

/** The test series tab's list under the id TestSeriesTabFragment reads it by. */
val app.databinding.ShimmerRecyclerBaseBinding.recycler: androidx.recyclerview.widget.RecyclerView
    get() = view2
