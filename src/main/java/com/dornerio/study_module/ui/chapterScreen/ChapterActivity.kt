/*
 * Hosts a chapter screen: on first creation it reads a ChapterPageBundle from the launching intent
 * and adds a ChapterFragment for it to the layout container. While started, it listens on the
 * default EventBus for lesson-explore close, study-practice close and notes-reload events, and
 * only records each one as a flag. The flags survive recreation through the saved-state bundle and
 * are posted again in onDestroy once the activity is finishing. Callers launch it through start,
 * which stores the bundle under the key that initFragment reads.
 */
package com.dornerio.study_module.ui.chapterScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.galvevan.adapter.ChapterFragment
import app.toast.FragmentUtils
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import de.greenrobot.event.EventBus
import unnamed.ChapterBaseBinding

class ChapterActivity : BaseActivity() {
    private var lessonExploreClosed = false
    private var studyPracticeClosed = false
    private var notesReloadRequested = false
    private lateinit var binding: ChapterBaseBinding

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // A missing extra leaves the container empty rather than failing.
        val pageBundle: ChapterPageBundle? = intent?.getParcelableExtra("pageBundle")
        pageBundle?.let { FragmentUtils.addFragment(this,binding.chapterFl.id,
            ChapterFragment.newInstance(it)) }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = DataBindingUtil.setContentView(this,R.layout.chapter_activity)
        savedInstanceState?.let {
            lessonExploreClosed = it.getBoolean("lessonExploreClosed")
            studyPracticeClosed = it.getBoolean("studyPracticeClosed")
            notesReloadRequested = it.getBoolean("notesReloadRequested")
        }
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("lessonExploreClosed", lessonExploreClosed)
        outState.putBoolean("studyPracticeClosed", studyPracticeClosed)
        outState.putBoolean("notesReloadRequested", notesReloadRequested)
    }

    override fun onDestroy() {
        // Close and reload events are held until this screen is finishing, so earlier screens hear
        // them once this one closes.
        if(isFinishing && lessonExploreClosed) {
            EventBus.getDefault().post(EventLessonExplore.OnClose())
        }
        if (isFinishing && studyPracticeClosed) {
            EventBus.getDefault().post(EventStudyPractice.OnClose())
        }
        if (isFinishing && notesReloadRequested) {
            EventBus.getDefault().post(
                RefreshFragment(ClassToReload.NOTES_RELOAD)
            )
        }
        super.onDestroy()
    }
    /**
     * Events are only flagged here; they are posted again in onDestroy, after onStop has
     * unregistered this activity, so it never receives its own re-post.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        lessonExploreClosed = true
    }

    override fun onStart() {
        super.onStart()
        // Registration covers only the started period, so events posted while this screen is
        // stopped are not recorded.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        studyPracticeClosed = true
    }

    fun onEventMainThread(refreshFragment: RefreshFragment) {
        // Other reload targets are ignored.
        if (refreshFragment.enum == ClassToReload.NOTES_RELOAD) {
            notesReloadRequested = true
        }
    }

    companion object {
        fun start(context : Context, startParams: ChapterPageBundle) {
            val bundle = Bundle()
            bundle.putParcelable("pageBundle", startParams)
            val intent = Intent(context, ChapterActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
