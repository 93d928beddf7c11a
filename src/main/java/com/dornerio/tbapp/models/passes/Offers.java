/*
 * Describes the offers on a pass: product, offer window and stage, and three deal kinds in
 * separate fields, each null unless filled, with getters for two.
 */
package com.dornerio.tbapp.models.passes;

/** The offers running on a pass. */
public class Offers {
    public String id;
    public String _id;
    public String productId;
    public String productName;
    public String offerStartTime;
    public String offerEndTime;
    public String stage;
    /**
     * Boxed, so it can be null as well as true or false; check before unboxing.
     */
    public Boolean isBestOffer;
    public LightningDeal lightningDeal;
    public NormalDeal normalDeal;
    public LuckyDeal luckyDeal;
    public BestOfferImage bestOfferImage;

    public LightningDeal getLightningDeal() {
        return lightningDeal;
    }

    public NormalDeal getNormalDeal() {
        return normalDeal;
    }

    public static class BestOfferImage {
        public String bgImage;
    }
}
