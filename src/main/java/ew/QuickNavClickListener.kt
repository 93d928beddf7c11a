package ew

import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent

/** Taps on the quick-navigation tiles of a purchased goal's dashboard. */
interface QuickNavClickListener {
    fun onQuickNavClicked(quickNavUIComponent: QuickNavUIComponent)
}
