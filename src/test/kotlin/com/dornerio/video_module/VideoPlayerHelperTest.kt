/*
 * Builds a DefaultTrackSelector and gives it one video renderer with a single track group holding
 * a 240-pixel and a 720-pixel format. It then calls VideoPlayerHelper.selectQualityTrack with 1.
 * The helper's choice is read back as the selection override stored in the selector's parameters
 * for renderer 0 and that group.
 */
package com.dornerio.video_module

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's preferred quality, pinned to the matching track of the video. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerHelperTest {

    @Test
    fun theLowestQualityIsPinnedWhenItsTrackComesFirst() {
        val groups = TrackGroupArray(TrackGroup(Format.Builder().setHeight(240).build(), Format.Builder().setHeight(720).build()))
        val selector = DefaultTrackSelector(ApplicationProvider.getApplicationContext<Context>())
        // MappedTrackInfo's only constructor is made accessible and called with renderer names,
        // track types, groups, adaptive support, per-format support (both formats handled) and no
        // unmapped groups. onSelectionActivated stores the result as the selector's current mapped
        // info.
        selector.onSelectionActivated(MappedTrackInfo::class.java.declaredConstructors.single().apply { isAccessible = true }.newInstance(
            arrayOf("video"), intArrayOf(C.TRACK_TYPE_VIDEO), arrayOf(groups), intArrayOf(0),
            arrayOf(arrayOf(intArrayOf(C.FORMAT_HANDLED, C.FORMAT_HANDLED))), TrackGroupArray.EMPTY))

        VideoPlayerHelper.selectQualityTrack(selector, 1)

        // SelectionOverride(0, 0) means group 0, track 0, which is the 240-pixel format listed
        // first.
        assertEquals(SelectionOverride(0, 0), selector.parameters.getSelectionOverride(0, groups))
    }
}
