package com.dornerio.tbapp.ca_module.model

/** Told when the news screen's fragment changes. */
interface OnFragmentChangeListener {
    fun onFragmentChanged()
}
