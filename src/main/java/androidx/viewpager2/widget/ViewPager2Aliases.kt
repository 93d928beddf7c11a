// Minified members of AndroidX ViewPager2 (androidx.viewpager2.widget) joined to the real ones.
package androidx.viewpager2.widget

import androidx.recyclerview.widget.RecyclerView

/** addItemDecoration (the only one-argument member that takes an ItemDecoration) */
fun ViewPager2.a(decor: RecyclerView.ItemDecoration) = addItemDecoration(decor)
