/*
 * Consumes every long click by returning true, stopping any further handling.
 */
package com.dornerio.tbapp.base_question

import android.view.View

class LongClickConsumer:View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean
    {
        return true
    }
}
