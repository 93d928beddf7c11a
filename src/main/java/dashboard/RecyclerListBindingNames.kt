package dashboard

import androidx.recyclerview.widget.RecyclerView
import app.databinding5.RecyclerListBinding

// The targets row's list under the name DashboardTargetsViewHolder reads it by.

val RecyclerListBinding.list: RecyclerView get() = recyclerView
