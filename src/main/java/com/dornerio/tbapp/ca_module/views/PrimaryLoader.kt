/*
 * A BaseLoader named "loader1" whose start and end hooks do nothing.
 */
package com.dornerio.tbapp.ca_module.views

import currentaffairs.BaseLoader

class PrimaryLoader : BaseLoader("loader1") {
    override fun startLoading() {
    }

    override fun endLoading(success: Boolean) {

    }
}
