/*
 * Shows exam information for a slug taken from the launching intent. start stores the slug and an
 * optional child page as extras, and onCreate reads them back via readIntentExtras. It then adds
 * an ExamInfoAndUpdatesFragment for that slug and, when a child page is present, asks the fragment
 * to open it. readIntentExtras must run before the fragment is built.
 */
package com.dornerio.tbapp.exam_pages.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.exam_pages.R
import com.dornerio.tbapp.exam_pages.fragments.ExamInfoAndUpdatesFragment
import app.toast.FragmentUtils

class ExamInfoActivity : BaseActivity() {
    private var targetSlug: String? = null
    private var childPage: String? = null

    companion object {
        fun start(context: Context, slug: String, childPage: String?) {
            val intent = Intent(context, ExamInfoActivity::class.java)
            // These keys must match the ones read in readIntentExtras.
            intent.putExtra("target_slug", slug)
            intent.putExtra("childPage", childPage)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_info)
        readIntentExtras()
        // Stays null when the intent has no slug; then nothing is added and the child page is
        // ignored.
        var examInfoAndUpdatesFragment: ExamInfoAndUpdatesFragment? = null
        targetSlug?.let { examSlug ->
            examInfoAndUpdatesFragment = ExamInfoAndUpdatesFragment.newInstance(examSlug)
        }
        examInfoAndUpdatesFragment?.let { fragment ->
            FragmentUtils.addFragment(
                this,
                R.id.fragmentContainer,
                fragment,
                "ExamInfoAndUpdatesFragment"
            )
        }


        // For slug "a" and child page "b", the title passed is "a - b".
        childPage?.let {
            targetSlug?.let { slug ->
                examInfoAndUpdatesFragment?.openChildPage(slug, it, "$slug - $it")
            }
        }

    }

    fun readIntentExtras() {
        targetSlug = intent.getStringExtra("target_slug")
        childPage = intent.getStringExtra("childPage")
    }


}
