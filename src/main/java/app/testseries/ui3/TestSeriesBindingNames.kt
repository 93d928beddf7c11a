package app.testseries.ui3

import android.widget.ImageView
import android.widget.TextView
import app.databinding5.TestSeriesBinding

// The test series row's views under the names TestSeriesViewHolder reads them by.

val TestSeriesBinding.titleText: TextView get() = seriesTitle
val TestSeriesBinding.subtitleText: TextView get() = seriesTitleDate
val TestSeriesBinding.iconImage: ImageView get() = dateImageView
