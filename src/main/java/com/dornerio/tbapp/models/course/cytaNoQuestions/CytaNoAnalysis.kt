/*
 * Holds an untyped, mutable item list, empty on creation, kept from code shrinking.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class CytaNoAnalysis {
    var itemsList: ArrayList<Any> = ArrayList()
}
