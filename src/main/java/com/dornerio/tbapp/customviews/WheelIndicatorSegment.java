package com.dornerio.tbapp.customviews;

/**
 * One coloured part of a SmallWheelIndicatorView's ring: its share of the filled arc and its
 * colour.
 */
public class WheelIndicatorSegment {

    private final float weight;
    private final int color;

    public WheelIndicatorSegment(float weight, int color) {
        this.weight = weight;
        this.color = color;
    }

    public float getWeight() {
        return weight;
    }

    public int getColor() {
        return color;
    }
}
