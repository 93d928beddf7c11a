package valtara

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.base.utils.FragmentNameEnum

/**
 * Builds the fragments that shared code asks the app for by [FragmentNameEnum]. Each constant is
 * named after its fragment class; [packageOf] gives the package that class lives in. The bundle
 * becomes the fragment's arguments.
 */
object FragmentFactory {

    private val factory = androidx.fragment.app.FragmentFactory()

    fun create(fragmentNameEnum: FragmentNameEnum, bundle: Bundle?): Fragment {
        val fragment = factory.instantiate(
            FragmentFactory::class.java.classLoader!!,
            packageOf(fragmentNameEnum) + "." + fragmentNameEnum.name
        )
        fragment.arguments = bundle
        return fragment
    }

    private fun packageOf(fragmentNameEnum: FragmentNameEnum): String = when (fragmentNameEnum) {
        FragmentNameEnum.GalraVelDashboardFragment -> "superdashboard"
    }
}
