/*
 * A callback that receives live panel data together with a list position.
 */
package app.network.api

import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper

interface LivePanelListener {
    fun onLivePanelData(livePanelDataWrapper: LivePanelDataWrapper, position: Int)
}
