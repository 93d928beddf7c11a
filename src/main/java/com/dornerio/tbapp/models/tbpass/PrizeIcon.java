package com.dornerio.tbapp.models.tbpass;

import com.google.gson.annotations.SerializedName;

/**
 * The lucky-deal prize's icon in two sizes: the pass row shows the small one, the know-more sheet
 * the large one.
 */
public class PrizeIcon {
    @SerializedName("min")
    private String min;
    @SerializedName("max")
    private String max;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
