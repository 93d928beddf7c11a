/*
 * Contract a host implements so callers can build fragments and resolve activity classes from enum
 * names, reach its LocaleManager and clear the session.
 */
package app.valtara

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ActivityNameEnum
import com.dornerio.tbapp.base.utils.FragmentNameEnum

interface NavigationHost {
    fun createFragment(fragmentNameEnum: FragmentNameEnum, bundle: Bundle): Fragment

    fun getBaseDelegate() : LocaleManager

    fun clearSession()

    fun getActivityClass(activityNameEnum: ActivityNameEnum): Class<BaseActivity>
}
