package com.dornerio.tbapp.models.params

/** A request that carries no parameters: the select module's route opens the notifications screen with it. */
class EmptyActivityParams
