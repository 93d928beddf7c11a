package com.dornerio.tbapp.android.video_section.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.video.category.VideoCategoryFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The videos of one category of an exam: hosts VideoCategoryFragment with this screen's extras
 * (categoryId, examCategoryName, examId, examName) as its arguments. The fragment sets the toolbar's
 * title, or title and subtitle, once its videos load.
 */
class VideoListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(CONTAINER_ID, VideoCategoryFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
        supportActionBar?.subtitle = null
    }

    fun setToolbarTitleAndSubtitle(title: String?, subtitle: String?) {
        supportActionBar?.title = title
        supportActionBar?.subtitle = subtitle
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private val CONTAINER_ID = android.R.id.widget_frame

        fun startVideosList(
            context: Context,
            categoryId: String,
            examId: String,
            categoryName: String?,
            examName: String?
        ) {
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("examId", examId)
            intent.putExtra("examCategoryName", categoryName)
            intent.putExtra("examName", examName)
            context.startActivity(intent)
        }
    }
}
