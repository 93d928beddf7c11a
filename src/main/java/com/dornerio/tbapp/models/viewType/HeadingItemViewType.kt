/*
 * Heading row holding a string resource id; @JvmOverloads gives Java a no-argument constructor.
 */
package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.resource_module.R

data class HeadingItemViewType @JvmOverloads constructor(val title: Int = R.string.title)
