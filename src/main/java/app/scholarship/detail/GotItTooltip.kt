/*
 * Shows a short custom toast near the bottom of the screen with a message, an optional icon and a
 * got-it button that cancels it early. One Toast field is shared by show and dismissToast across
 * calls.
 */
package app.scholarship.detail

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.scholarship.binding.GotItTooltipBinding
import app.toast.HtmlUtil
import com.dornerio.tbapp.resource_module.R

class GotItTooltip {
    private var toast: Toast? = null
    fun show(context: Context, text: String,styleToBeUsed:Int?) {
        val binding: GotItTooltipBinding = GotItTooltipBinding.inflate(LayoutInflater.from(context))
        binding.tooltipText.text = text
        binding.gotIt.text = HtmlUtil.fromHtml(context.getString(R.string.tooltip_got_it))
        // A null style keeps the layout's own icon; any other value is used as a drawable resource
        // id.
        styleToBeUsed?.apply {
            binding.icon.setImageResource(this)
        }
        // Reuse the existing toast, hiding whatever it currently shows
        if (toast == null) {
            toast = Toast(context)
        } else {
            toast?.cancel()
        }
        try {
            toast?.apply {
                // The y offset of 170 lifts the toast up from the bottom edge.
                setGravity(Gravity.BOTTOM, 0, 170)
                duration = Toast.LENGTH_SHORT
                view = binding.root
                show()
            }
            binding.gotIt.setOnClickListener {
                dismissToast(it)
            }
        } catch (e: NullPointerException) {
        }
    }

    private fun dismissToast(view: View) {
        toast?.cancel()
    }
}
