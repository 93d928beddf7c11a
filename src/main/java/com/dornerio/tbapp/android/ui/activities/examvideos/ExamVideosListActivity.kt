/*
 * Shows the video list for one exam by placing an ExamVideosFragment in the activity's container.
 * createParams wraps an exam id in DalvoLorParams, and start stores that Parcelable under
 * "exam_video_params". onCreate sets the layout and passes the whole extras bundle to the
 * fragment.
 */
package com.dornerio.tbapp.android.ui.activities.examvideos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.testbook.videos.ExamVideosFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.exam.examVideos.models.DalvoLorParams

class ExamVideosListActivity : BaseActivity() {

    companion object {
        fun createParams(examId: String): DalvoLorParams {
            return DalvoLorParams(examId)
        }

        fun start(context: Context, dalvoLorParams: DalvoLorParams){
            val intent = Intent(context, ExamVideosListActivity::class.java)
            val bundle    = Bundle()
            bundle.putParcelable("exam_video_params", dalvoLorParams)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // The !! throws if the activity is launched without extras, so it has to be opened with an
        // intent that carries them, as start does.
        val extras = intent.extras!!
        // replace removes any fragment already in the container, so a restored one is swapped out
        // and does not stack.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container, ExamVideosFragment.newInstance(extras)
            ).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.course_videos_list_activity)
        init()
    }
}
