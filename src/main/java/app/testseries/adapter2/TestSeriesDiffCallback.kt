/*
 * Tells DiffUtil how to match list items: both the identity and the content checks use
 * TestSeriesProperties equality, so a pair is either the same unchanged item or two unrelated
 * items.
 */
package app.testseries.adapter2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.TestSeriesProperties

class TestSeriesDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as TestSeriesProperties) == (newItem as TestSeriesProperties)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as TestSeriesProperties) == (newItem as TestSeriesProperties)
    }
}
