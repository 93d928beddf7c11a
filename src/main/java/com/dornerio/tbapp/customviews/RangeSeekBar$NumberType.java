/*
 * Enumerates seven numeric kinds, from LONG to BIG_DECIMAL, as plain constants.
 */
package com.dornerio.tbapp.customviews;

enum RangeSeekBar$NumberType {
    LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;
}
