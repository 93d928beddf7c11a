package valtara

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.base.utils.FragmentNameEnum

/**
 * Builds the fragments that shared code asks the app for by [FragmentNameEnum]; [classNameOf] gives
 * the class each constant names. The bundle becomes the fragment's arguments.
 */
object FragmentFactory {

    private val factory = androidx.fragment.app.FragmentFactory()

    fun create(fragmentNameEnum: FragmentNameEnum, bundle: Bundle?): Fragment {
        val fragment = factory.instantiate(
            FragmentFactory::class.java.classLoader!!,
            classNameOf(fragmentNameEnum)
        )
        fragment.arguments = bundle
        return fragment
    }

    /** The super goal's dashboard is galravel.GalraVelFragment (the exam screen imports it by this name). */
    private fun classNameOf(fragmentNameEnum: FragmentNameEnum): String = when (fragmentNameEnum) {
        FragmentNameEnum.GalraVelDashboardFragment -> "galravel.GalraVelFragment"
    }
}
