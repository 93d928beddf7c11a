package com.dornerio.tbapp.models.livePanel.model

/** The live panel's tests split for its two tabs: the ongoing ones and the attempted ones. */
data class LivePanelDataHolder(
    val onGoing: List<LivePanelDataWrapper>,
    val attempted: List<LivePanelDataWrapper>
)
