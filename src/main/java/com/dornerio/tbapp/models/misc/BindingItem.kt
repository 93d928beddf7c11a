package com.dornerio.tbapp.models.misc

/**
 * An item that a clickable binding row shows and hands back on selection.
 */
interface BindingItem
