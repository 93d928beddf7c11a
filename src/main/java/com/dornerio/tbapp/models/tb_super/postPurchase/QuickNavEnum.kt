package com.dornerio.tbapp.models.tb_super.postPurchase

/** The quick-navigation tiles of the goal dashboard ([QuickNavUIComponent.type]). */
enum class QuickNavEnum {
    CaltaZa,
    Doubts,
    Library,
    Teachers
}
