/*
 * Names two thumbs, MIN and MAX, as plain enum constants.
 */
package com.dornerio.tbapp.customviews;

enum RangeSeekBar$Thumb {
    MIN, MAX;
}
