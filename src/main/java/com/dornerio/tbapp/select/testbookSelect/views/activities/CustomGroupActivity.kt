/*
 * Opens a custom group screen from a supergroup id and a custom group id. launch packs both as
 * CustomGroupParams under startBundle, and onCreate hands those extras to CustomGroupFragment as
 * its arguments.
 */
package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.customGroups.singleGroup.CustomGroupParams
import com.dornerio.tbapp.select.R
import app.groups.ui.CustomGroupFragment

class CustomGroupActivity : BaseActivity() {

    companion object Launcher {
        fun launch(context: Context, _supergroupId: String, _customGroupId: String) {
            val params = CustomGroupParams(_supergroupId, _customGroupId)
            val bundle = Bundle()
            bundle.putParcelable("startBundle", params)
            val intent = Intent(context, CustomGroupActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_group)
        initFragment()
    }

    /**
     * replace swaps out any fragment already in custom_group_fl instead of stacking another, and
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved.
     */
    private fun initFragment() {
        val args = intent.extras
        if (args != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.custom_group_fl, CustomGroupFragment.newInstance(args))
                .commitAllowingStateLoss()
        }
    }
}
