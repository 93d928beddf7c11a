/*
 * Holds a reassignable list of string pairs, empty by default.
 */
package com.dornerio.tbapp.models.course.talvaRen

import java.util.ArrayList

class TalvaRenFeatures {
    var list:List<Pair<String, String>> = ArrayList()
}
