package com.dornerio.tbapp.models.livePanel.model

/** The live tests shown as one horizontal row. */
data class LivePanelWrapper(
    val livePanelList: List<LivePanelDataWrapper>
)
