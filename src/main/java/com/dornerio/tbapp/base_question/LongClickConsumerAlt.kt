/*
 * Returns true for every long click, so nothing else handles it.
 */
package com.dornerio.tbapp.base_question

import android.view.View

class LongClickConsumerAlt:View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean
    {
        return true
    }
}
