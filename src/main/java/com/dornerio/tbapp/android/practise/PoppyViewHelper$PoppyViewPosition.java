/*
 * Two placement values, top or bottom, with no other state.
 */
package com.dornerio.tbapp.android.practise;

public enum PoppyViewHelper$PoppyViewPosition {
    TOP,
    BOTTOM
}
