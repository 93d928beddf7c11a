package com.dornerio.tbapp.models.course.talvaRen

import ng0.s_2

import java.util.ArrayList

class TalvaRenFeatures {
    /**
     * Starts empty, so readers get an empty list rather than null before anything is assigned.
     */
    var list:List<s_2<String, String>> = ArrayList()
}
