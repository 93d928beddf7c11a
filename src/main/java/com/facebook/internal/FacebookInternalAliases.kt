// Minified name of com.facebook.internal.Utility joined to the real class.
package com.facebook.internal

object e_2 {
    /** isDataProcessingRestricted */
    @JvmStatic fun P(): Boolean = Utility.isDataProcessingRestricted
}
