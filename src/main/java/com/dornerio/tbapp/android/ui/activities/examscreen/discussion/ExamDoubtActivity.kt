/*
 * Discussion screen for one exam. It shows a back toolbar titled with the discussion string and
 * the exam name, and adds a DoubtsFragment listing all of the exam's doubts under the scope
 * "global". onCreate must assign _binding before anything reads binding. It then makes the toolbar
 * visible, adds the fragment and sets up the toolbar. examId and examName are read again from the
 * intent on every access and fall back to empty strings.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.discussion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R
import app.databinding5.FrameBinding
import app.doubts.DoubtsFragment
import app.image.UiUtils
import app.toast.FragmentUtils

class ExamDoubtActivity : BaseActivity() {

    /**
     * Null until onCreate assigns the inflated layout's binding.
     */
    private var _binding: FrameBinding? = null

    /**
     * Reading this before onCreate sets _binding throws a NullPointerException from the !!
     * operator.
     */
    private val binding: FrameBinding
        get() = _binding!!

    /**
     * A missing "exam_id" extra yields an empty string rather than null.
     */
    private val examId: String
        get() = intent.getStringExtra("exam_id") ?: ""

    private val examName: String
        get() = intent.getStringExtra("exam_name") ?: ""

    /**
     * The returned ImageView is the toolbar's back control; setupToolbar attaches the click
     * handler to it.
     */
    private fun initToolbarTitle(): ImageView {
        return UiUtils.setupBackToolbar(binding.toolbarActionbar.toolbar, getString(R.string.discussion), examName)
    }

    private fun initFragment() {
        val extras = intent.extras
        // The extras gate only decides whether to add the fragment; examId itself comes from the
        // getter with its empty-string default.
        if (extras != null) {
            // The lookup uses the same app container the fragment is added to, so a restored
            // fragment is found by the null check.
            var fragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.exam_activity_fl) as DoubtsFragment?
            if (fragment == null) {
                // The bundle asks for all doubts of this exam in the "global" scope, and
                // examScreen = true is passed as a named argument.
                fragment = DoubtsFragment.createFragment(
                    DoubtsFragment.createAllDoubtsBundle(examId, "global"),
                    false,
                    null,
                    examScreen = true
                )
                // The fragment is added rather than replaced and is tagged "Doubts fragment", so
                // it can also be looked up by that tag.
                FragmentUtils.addFragment(this, com.dornerio.tbapp.R.id.exam_activity_fl, fragment, "Doubts fragment")
            }
        }
    }

    private fun setupToolbar() {
        val imageView = initToolbarTitle()
        // A click on the back image calls onNavigationClick, which triggers onBackPressed.
        imageView.setOnClickListener {
            this.onNavigationClick(this@ExamDoubtActivity, it)
        }
        setSupportActionBar(binding.toolbarActionbar.toolbar)
    }

    private fun onNavigationClick(activity: ExamDoubtActivity, view: View) {
        activity.onBackPressed()
    }

    private fun setupViews() {
        setupToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.exam_activity)
        // The toolbar root is shown explicitly, because the layout is shared with screens that may
        // keep it hidden.
        binding.toolbarActionbar.root.visibility = View.VISIBLE
        initFragment()
        setupViews()
    }

    companion object {

        fun start(context: Context, examId: String, examName: String) {
            val intent = Intent(context, ExamDoubtActivity::class.java)
            val bundle = Bundle()
            bundle.putString("exam_id", examId)
            bundle.putString("exam_name", examName)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
