/*
 * Hosts a DownloadPdfFragment built from whatever extras the launching intent carries. Each
 * companion method starts this activity with its own set of extras, and the fragment receives the
 * whole bundle unchanged through newInstance. The sets are course id, course name and a selection
 * proof flag; course id and a placement guide flag; or goal id, brochure id and an is_super_course
 * flag.
 */
package com.dornerio.tbapp.android.downloadPdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ui.R
import app.download2.DownloadPdfFragment

class DownloadPDFActivity : BaseActivity() {

    private var pdfFragment: DownloadPdfFragment? = null
    private fun init() {
        initFragment()
    }

    /**
     * If the intent has no extras, no fragment is created and the container stays empty. The
     * replace runs on every onCreate, so a recreated activity swaps any restored fragment for a
     * new one.
     */
    private fun initFragment() {
        val bundle = intent.extras
        bundle?.let {
            pdfFragment = DownloadPdfFragment.newInstance(it)
            pdfFragment?.let {
                supportFragmentManager.beginTransaction().replace(R.id.download_pdf_activity_fl, it)
                    .commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_pdf)
        init()
    }

    companion object {

        fun openSelectionProof(
            courseId: String,
            courseName: String,
            context: Context,
            isSelectionProof: Boolean,
        ) {
            val intent = Intent(context, DownloadPDFActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("course_name", courseName)
            intent.putExtra("is_selection_proof", isSelectionProof)
            context.startActivity(intent)
        }

        fun openPlacementGuide (
            courseId: String,
            context: Context,
            isPlacementProof: Boolean,
        ) {
            val intent = Intent(context, DownloadPDFActivity::class.java)
            intent.putExtra("course_id", courseId)
            intent.putExtra("is_placement_guide", isPlacementProof)
            context.startActivity(intent)
        }

        /**
         * The isDalteVia flag is stored under the is_super_course key, which is the only flag this
         * method puts in the intent.
         */
        fun openDalteVia (
            goalId: String,
            brochureId: String,
            context: Context,
            isSelectionProof: Boolean,
            isDalteVia: Boolean,
        ) {
            val intent = Intent(context, DownloadPDFActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("brochure_id", brochureId)
            intent.putExtra("is_super_course", isDalteVia)
            context.startActivity(intent)
        }
    }
}
