/*
 * Fixed set of fragment names, held as enum constants.
 */
package com.dornerio.tbapp.base.utils

enum class FragmentNameEnum {
    GalraVelDashboardFragment,
}
