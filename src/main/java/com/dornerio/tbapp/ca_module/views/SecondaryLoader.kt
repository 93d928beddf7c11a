/*
 * A BaseLoader named "loader" whose start and end hooks do nothing.
 */
package com.dornerio.tbapp.ca_module.views

import currentaffairs.BaseLoader

class SecondaryLoader: BaseLoader("loader") {
    override fun startLoading(){
    }

    override fun endLoading(success:Boolean){
    }
}
