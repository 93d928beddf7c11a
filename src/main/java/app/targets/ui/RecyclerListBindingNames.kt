package app.targets.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding3.RecyclerListBaseBinding

// The student targets row's list under the name StudentTargetsViewHolder reads it by.

val RecyclerListBaseBinding.recyclerView: RecyclerView get() = recyclerList
