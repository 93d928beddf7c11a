package com.dornerio.tbapp.android.video_section.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.youtube.VideoPlayerActivity
import com.google.android.youtube.player.YouTubePlayerSupportFragment

/**
 * Plays one YouTube video full screen. The current-affairs list hands over the video's YouTube id
 * (the id its card takes out of the video's link) under "url".
 */
class PlayerActivity : VideoPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoId = intent.getStringExtra(EXTRA_URL)
        if (videoId.isNullOrBlank()) {
            finish()
            return
        }
        val container = FrameLayout(this).apply { id = com.dornerio.tbapp.R.id.youtube_player }
        setContentView(container)
        val fragment = supportFragmentManager.findFragmentById(container.id) as? YouTubePlayerSupportFragment
            ?: YouTubePlayerSupportFragment.newInstance().also {
                supportFragmentManager.beginTransaction().replace(container.id, it).commitNow()
            }
        setup(fragment, null)
        loadVideo(videoId)
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun start(context: Context, url: String) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }
}
