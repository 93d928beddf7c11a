package com.dornerio.tbapp.models.tb_super

/** Asks the goal screens to switch to the goal tab. */
class ChangeSuperTabModel
