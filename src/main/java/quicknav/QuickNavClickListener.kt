package quicknav

import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent

/** Taps on the quick-navigation tiles of a goal's dashboard. */
interface QuickNavClickListener {
    fun onQuickNavClick(quickNavUIComponent: QuickNavUIComponent)
}
