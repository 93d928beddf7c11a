package com.dornerio.tbapp.models.passes;

/** A contest deal: buyers in its window may win the prize. */
public class LuckyDeal extends Deal {
    public String prize;
    /** the contest rules, one line each (the pass sheet lists them with a tick) */
    public java.util.List<String> contestRules;
    public ImageInfo imageInfo;

    public static class ImageInfo {
        public com.dornerio.tbapp.models.tbpass.PrizeIcon prizeImage;
    }
}
