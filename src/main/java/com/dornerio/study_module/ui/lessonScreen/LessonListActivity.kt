/*
 * Hosts a ChapterFragment in the lessonFl container of a data-bound layout, built from a
 * LessonBundle passed as the "pageBundle" extra. The companion launcher packs that bundle into the
 * Intent, and onCreate inflates the layout before reading the extra to replace the container's
 * fragment.
 */
package com.dornerio.study_module.ui.lessonScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.galvevan.adapter.ChapterFragment
import app.toast.FragmentUtils
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.galveVan.bundle.LessonBundle
import unnamed.LessonBaseBinding

class LessonListActivity : BaseActivity() {
    private lateinit var binding: LessonBaseBinding
    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // If the extra is missing or null, no fragment is placed and the container stays empty.
        // The key must match the one written by startWithSubMode.
        intent?.getParcelableExtra<LessonBundle?>("pageBundle")
            ?.also { bundle ->
                FragmentUtils.replaceFragment(
                        activity = this,
                        containerId = binding.lessonFl.id,
                        fragment = ChapterFragment.newInstance(bundle)
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before init(), because initFragment reads binding.lessonFl.
        binding = DataBindingUtil.setContentView(this, R.layout.lesson_list_activity)
        init()
    }

    /**
     * Page launching functions
     */
    companion object LessonListLauncher {
        /**
         * Launches the page with a default bundle
         */
        fun startWithDefaults(context: Context) = startWithSubMode(context, LessonBundle())

        /**
         * Launches the page with the given bundle params
         */
        fun startWithSubMode(context: Context, startParams: LessonBundle) {
            // The bundle is written into a Bundle and then copied into the Intent with putExtras,
            // so initFragment can read it back with getParcelableExtra under the same key.
            val bundle = Bundle().apply {
                putParcelable("pageBundle", startParams)
            }
            val intent = Intent(context, LessonListActivity::class.java).apply {
                putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }
}
