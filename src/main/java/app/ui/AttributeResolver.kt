/*
 * Turns player callbacks into the video layer's callbacks: state changes, a thumbnail fade on the
 * first frame, errors and the first video size. Which callback fires depends on the state stored
 * by the previous call.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize

class AttributeResolver(val view: PeltedorVideoLayer) : Player.Listener {
	override fun onPlaybackStateChanged(playbackState: Int) {
		when (playbackState) {
			Player.STATE_BUFFERING -> {
				// Buffering is reported only when it interrupts a ready player, not during the
				// first load.
				if (view.playbackState == Player.STATE_READY) {
					view.onBufferStart.invoke()
				}
			}
			Player.STATE_READY -> {
				// Going from idle to ready is the first load, and the timer runnable starts 200 ms
				// later.
				if (view.playbackState == Player.STATE_IDLE) {
					val mediaPlayer = view.player
					view.onVideoReady.invoke(if (mediaPlayer == null) null else mediaPlayer.H().toInt())
					handlerOfTimer(view).postDelayed(runnableOfTimer(view), 200L)
				} else if (view.playbackState == Player.STATE_BUFFERING) {
					view.onBufferEnd.invoke()
				}
			}
			Player.STATE_ENDED -> {
				handlerOfTimer(view).removeCallbacks(runnableOfTimer(view))
				view.replayOverlay.setVisibility(View.VISIBLE)
				// Two seconds after the end, next is triggered with false.
				handlerOfPostScreenTimeout(view).postDelayed(
					{ view.onNextClicked.invoke(false) },
					2000L
				)
			}
		}
		// The state is stored after the branches because each branch compares against the previous
		// state.
		view.playbackState = playbackState
	}

	override fun onRenderedFirstFrame() {
		view.thumbnailView.animate().alpha(0f).setDuration(200L).setListener(object : AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator)  {
				// Alpha is restored so a later show is opaque.
				view.thumbnailView.setVisibility(View.GONE)
				view.thumbnailView.setAlpha(1f)
			}
		})
	}

	override fun onPlayerError(error: PlaybackException) {
		view.onLayerLoadFail.invoke()
	}

	override fun onVideoSizeChanged(videoSize: VideoSize) {
		// Only the first reported size is kept and laid out.
		if (view.videoSize != null) {
			return
		}
		view.videoSize = videoSize
		view.textureView.requestLayout()
	}
}
