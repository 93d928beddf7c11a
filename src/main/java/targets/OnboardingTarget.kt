package targets

import com.dornerio.tbapp.models.onboarding.SuperGroupInfo

/**
 * An exam target the user has selected during onboarding. Two targets are equal when their ids
 * are, so a list of selections can be searched with a target built from an id alone.
 */
data class OnboardingTarget(val id: String) {
    var name: String = ""
    var icon: String? = null
    var superGroups: List<SuperGroupInfo>? = null
    var description: String? = null
    var status: String? = null
    var isSelected: Boolean = false

    /** The names the onboarding repository uses for name, icon and superGroups. */
    var title: String
        get() = name
        set(value) { name = value }
    var logo: String?
        get() = icon
        set(value) { icon = value }
    var supergroups: List<SuperGroupInfo>?
        get() = superGroups
        set(value) { superGroups = value }

    /** The name the onboarding bottom sheet's rows use for icon. */
    var imageUrl: String?
        get() = icon
        set(value) { icon = value }
    /** Whether the target may be left out of the selection, and whether it can be attempted. */
    var optional: Boolean = false
    var attemptable: Boolean = false
}
