/*
 * Immutable name and size pair that @Keep preserves through code shrinking.
 */
package com.dornerio.tbapp.models.selvoLia.download

import androidx.annotation.Keep

@Keep
data class DownloadSize (val name: String, val size: Long)
