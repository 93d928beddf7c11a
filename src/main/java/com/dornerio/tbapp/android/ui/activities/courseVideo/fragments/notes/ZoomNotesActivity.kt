/*
 * Shows one image full screen, with the path taken from the "img_path" extra and handed to
 * ImagePreviewPageFragment in R.id.container. The back icon and the system back both leave through
 * onBackPressed with a slide animation.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.doubt.preview.ImagePreviewPageFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R as ResourceR

class ZoomNotesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_notes)
        val imagePath = intent.getStringExtra("img_path")
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would place a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        ImagePreviewPageFragment.newInstance(imagePath)
                    )
                    .commit()
        }
        findViewById<ImageView>(R.id.backIV).setOnClickListener { handleBackClick(it) }
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super.onBackPressed so that this slide pair is used for the activity's exit.
        overridePendingTransition(ResourceR.anim.slide_in_left, ResourceR.anim.slide_out_right)
        finish()
    }
}
