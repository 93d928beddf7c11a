/*
 * Shows a DorlaViaFragment built from the extras that start packs into the launch intent. onCreate
 * inflates the layout, then places the fragment in R.id.container before it creates the
 * activity-scoped ValroZoSharedViewModel and passes it to setViewModel. A back press finishes with
 * a fade in and fade out instead of the default animation.
 */
package com.dornerio.tbapp.doubt.dorlaVia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.valrozo.ValroZoSharedViewModel
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import dorlavia.DorlaViaFragment

class DorlaViaActivity : BaseActivity() {

    companion object {
        /**
         * The extras are wrapped in a Bundle under "add_doubt_extras", and loadDorlaViaFragment
         * reads them back from intent.extras by that key.
         */
        fun start(context: Context, doubtBundle: AddDoubtCategoryActivity.AddDoubtCategoryStartExtras) {
            val intent = Intent(context, DorlaViaActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("add_doubt_extras", doubtBundle)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doubt_tag_activity)
        init()
    }

    private fun init() {
        loadDorlaViaFragment()
        initViewModel()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed so it applies to the transition that the back press
        // starts.
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
    }

    private fun loadDorlaViaFragment() {
        // Launch through start only, because the non-null assertion throws when the intent has no
        // extras or no value under "add_doubt_extras".
        FragmentUtils.openFragment(this,
                R.id.container,
                DorlaViaFragment.newInstance(intent.extras?.getParcelable<AddDoubtCategoryActivity.AddDoubtCategoryStartExtras>("add_doubt_extras")!!),
                "DorlaViaFragment")
    }

    private fun initViewModel() {
        // Scoped to this activity, so fragments that request ValroZoSharedViewModel from the
        // activity get this same instance.
        val sharedViewModel = ViewModelProvider(this).get(ValroZoSharedViewModel::class.java)
        setViewModel(sharedViewModel)
    }

    fun setViewModel(viewModelInstance: ValroZoSharedViewModel) {

    }
}
