package com.dornerio.video_module.commonVideo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import video.player.viewmodel.VideoPlayerFragment

/**
 * Plays one video full screen: the VideoPlayerBundle handed over under "video_player_bundle" goes
 * to a VideoPlayerFragment, which finishes this screen when its back icon is pressed. The callers
 * also pass "video_id" and "video_start_time" (epoch ms of the tap).
 */
class CommonVideoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = com.dornerio.tbapp.R.id.fragment_container }
        setContentView(container)
        val bundle = intent.getParcelableExtra<VideoPlayerBundle>("video_player_bundle")
        // Restored state brings its own fragment back; without a bundle there is nothing to play.
        if (savedInstanceState == null && bundle != null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, VideoPlayerFragment.newInstance(bundle))
                .commit()
        }
    }

    companion object {
        /** Opens the player for the given video. */
        fun start(context: Context, bundle: VideoPlayerBundle) {
            context.startActivity(
                Intent(context, CommonVideoActivity::class.java)
                    .putExtra("video_player_bundle", bundle)
                    .putExtra("video_start_time", System.currentTimeMillis())
            )
        }
    }
}
