/*
 * Maps a quality level from 1 to 4 to one video track in the first track group of renderer 0. It
 * picks the tallest track whose height falls in that level's band, then pins that track as a
 * selection override on an ExoPlayer DefaultTrackSelector. An empty band falls back through high,
 * then medium, then low, then lowest. Only the lowest band can return -1, and -1 clears the
 * overrides instead. The companion object keeps no state. It also offers a bounce animation for
 * views, which uses the nested BounceInterpolator.
 */
package com.dornerio.video_module

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.TrackGroup as TrackGroupInfo

class VideoPlayerHelper {

    companion object {

        /**
         * Picks the tallest track with height 360–480; if none matches, falls back to the low
         * tier.
         */
        private fun findMediumTrack(trackGroup: TrackGroupInfo): Int {
            // Heights exactly 480 or 360 also fit the neighbouring bands. With heights [240, 360,
            // 720] this method returns index 1.
            val length = trackGroup.length
            var index = 0
            // A bestMatch of 0 means nothing was found. Tracks with zero or negative height, such
            // as an unknown height, never beat it, so no band ever picks them.
            var bestMatch = 0

            for (i in 0 until length) {
                val format = trackGroup.getFormat(i)
                val height = format.height

                if (height in 360..480) {
                    if (height > bestMatch) {
                        bestMatch = height
                        index = i
                    }
                }
            }

            // No match falls through to the lower tier.
            return if (bestMatch == 0) {
                findLowTrack(trackGroup)
            } else {
                index
            }
        }

        /**
         * Uses the band 480–720, so no track taller than 720 is ever chosen. With heights [240,
         * 360, 720, 1080] this returns index 2, and the 1080 track is skipped.
         */
        private fun findHighTrack(trackGroup: TrackGroupInfo): Int {
            val length = trackGroup.length
            var index = 0
            var bestMatch = 0

            for (i in 0 until length) {
                val format = trackGroup.getFormat(i)
                val height = format.height

                if (height in 480..720) {
                    if (height > bestMatch) {
                        bestMatch = height
                        index = i
                    }
                }
            }

            return if (bestMatch == 0) {
                findMediumTrack(trackGroup)
            } else {
                index
            }
        }

        /**
         * Tallest track at or below 240; returns -1 when nothing matches, which ends the fallback
         * chain.
         */
        private fun findLowestTrack(trackGroup: TrackGroupInfo): Int {
            val length = trackGroup.length
            // Unlike the other bands, this starts at -1. With heights [360, 480] nothing is at or
            // below 240, so the method returns -1.
            var index = -1
            var bestMatch = 0

            for (i in 0 until length) {
                val format = trackGroup.getFormat(i)
                val height = format.height

                if (height <= 240) {
                    if (height > bestMatch) {
                        bestMatch = height
                        index = i
                    }
                }
            }

            return index
        }

        /**
         * Uses the band 240–360. If that band is empty, it falls back to the lowest band.
         */
        private fun findLowTrack(trackGroup: TrackGroupInfo): Int {
            val length = trackGroup.length
            var index = 0
            var bestMatch = 0

            for (i in 0 until length) {
                val format = trackGroup.getFormat(i)
                val height = format.height

                if (height in 240..360) {
                    if (height > bestMatch) {
                        bestMatch = height
                        index = i
                    }
                }
            }

            return if (bestMatch == 0) {
                findLowestTrack(trackGroup)
            } else {
                index
            }
        }

        /**
         * Quality 1–4 maps from lowest to high; any other value gives -1, which clears overrides
         * downstream.
         */
        private fun selectTrackForQuality(trackGroup: TrackGroupInfo, quality: Int): Int {
            return when (quality) {
                1 -> findLowestTrack(trackGroup)
                2 -> findLowTrack(trackGroup)
                3 -> findMediumTrack(trackGroup)
                4 -> findHighTrack(trackGroup)
                else -> -1
            }
        }

        private fun getFirstRendererTrackGroups(trackSelector: DefaultTrackSelector): TrackGroupArray? {
            // Returns null until the selector has mapped tracks. Both the lookup and the override
            // assume renderer 0.
            val mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo() ?: return null
            return mappedTrackInfo.getTrackGroups(/* rendererIndex= */0)
        }

        fun startBounceAnimation(context: Context?, v: View,
                                         animationListener: Animation.AnimationListener?) {
            // The duration and interpolator set below replace whatever the animation resource
            // declares. A null listener is passed through as is.
            val animation = AnimationUtils.loadAnimation(
                context,
                com.dornerio.tbapp.resource_module.R.anim.long_bounce
            )
            animation.duration = 300
            animation.interpolator = BounceInterpolator()
            animation.setAnimationListener(animationListener)
            v.startAnimation(animation)
        }

        private fun applyTrackOverride(trackSelector: DefaultTrackSelector, selectionOverride: Int) {
            // The builder starts from the selector's current parameters, so only the override for
            // renderer 0 changes.
            val parametersBuilder = trackSelector.buildUponParameters()
            if (trackSelector.getCurrentMappedTrackInfo() == null) {
                // No mapped tracks yet; the cleared builder is not applied.
                parametersBuilder.clearSelectionOverrides()
            } else {
                // SelectionOverride(0, index) pins group 0 at that track index. This is the same
                // group that selectQualityTrack searched.
                val trackGroups = getFirstRendererTrackGroups(trackSelector)
                // An index of -1 is treated as "no override": overrides are cleared instead of
                // pinning a track.
                if (selectionOverride == -1 || trackGroups == null) {
                    parametersBuilder.clearSelectionOverrides()
                } else {
                    // Force this mapping.
                    parametersBuilder.setSelectionOverride(
                        0,
                        trackGroups,
                        SelectionOverride(0, selectionOverride)
                    )
                }
                // Parameters are applied only on this branch, after tracks have been mapped.
                trackSelector.setParameters(parametersBuilder.build())
            }
        }

        fun selectQualityTrack(trackSelector: DefaultTrackSelector, quality: Int) {
            val trackGroups = getFirstRendererTrackGroups(trackSelector)
            // If the track groups are null, the value becomes -1, so overrides are cleared rather
            // than a track being pinned.
            applyTrackOverride(
                trackSelector,
                trackGroups?.get(0)?.let { selectTrackForQuality(it, quality) } ?: -1
            )
        }
    }

    /**
     * Produces a damped oscillation around 1: f(x) = 1 − e^(−x/0.67)·cos(7x), which gives the
     * bounce its overshoot.
     */
    class BounceInterpolator : Interpolator {
        private var damping = 0.67
        private var frequency = 7.0

        /**
         * Worked values: at x = 0 the result is 1 − 1·1 = 0. At x = 0.5, e^(−0.746) ≈ 0.474 and
         * cos(3.5) ≈ −0.937, so the result is ≈ 1.44, an overshoot above the end value.
         */
        override fun getInterpolation(x: Float): Float {
            return (1 - Math.pow(Math.E, -x / damping) *
                    Math.cos(frequency * x)).toFloat()
        }
    }
}
