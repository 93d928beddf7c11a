/*
 * Resolves seven layout resources to their binding classes for the AndroidX data binding runtime.
 * getDataBinder turns a layout resource id into a local index through layoutIds, checks the root
 * view's tag against the expected "layout/<name>_0" string, then builds the matching binding.
 * getLayoutId runs the other way, from a tag to a resource id through TagLayoutMap, and
 * collectDependencies lists the other mappers consulted alongside this one. The two tables and the
 * switch are kept in step: each layout appears in both tables and has a case in the switch.
 */
package com.dornerio.tbapp.referral;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import referralbinding.ItemDetailsTermsConditionsReferralCardBinding;
import referralbinding.ItemReferralTextBinding;
import referralbinding.ReferAndEarnInvitedPopupBinding;
import referralbinding.ReferralCardLayoutBinding;
import referralbinding.ReferralCouponExpiresBinding;
import referralbinding.TermAndConditionBottomsheetBinding;
import referralbinding.TermAndConditionsRecyclerDataViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * mean that the layout is not handled here.
     */
    private static final int LAYOUT_ITEMDETAILSTERMSCONDITIONSREFERRALCARD = 1;

    private static final int LAYOUT_ITEMREFERRALTEXT = 2;

    private static final int LAYOUT_REFERANDEARNINVITEDPOPUP = 3;

    private static final int LAYOUT_REFERRALCARDLAYOUT = 4;

    private static final int LAYOUT_REFERRALCOUPONEXPIRES = 5;

    private static final int LAYOUT_TERMANDCONDITIONBOTTOMSHEET = 6;

    private static final int LAYOUT_TERMANDCONDITIONSRECYCLERDATAVIEW = 7;

    /**
     * Sized for the seven entries added below; maps R.layout ids to the indices above.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        // Adding a layout needs a new index, an entry here, a case in getDataBinder and a
        // TagLayoutMap entry.
        layoutIds.put(R.layout.item_details_terms_conditions_referral_card, LAYOUT_ITEMDETAILSTERMSCONDITIONSREFERRALCARD);
        layoutIds.put(R.layout.item_referral_text, LAYOUT_ITEMREFERRALTEXT);
        layoutIds.put(R.layout.refer_and_earn_invited_popup, LAYOUT_REFERANDEARNINVITEDPOPUP);
        layoutIds.put(R.layout.referral_card_layout, LAYOUT_REFERRALCARDLAYOUT);
        layoutIds.put(R.layout.referral_coupon_expires, LAYOUT_REFERRALCOUPONEXPIRES);
        layoutIds.put(R.layout.term_and_condition_bottomsheet, LAYOUT_TERMANDCONDITIONBOTTOMSHEET);
        layoutIds.put(R.layout.term_and_conditions_recycler_data_view, LAYOUT_TERMANDCONDITIONSRECYCLERDATAVIEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the mappers added: the library's base adapters plus the repo and ui
        // mappers.
        ArrayList<DataBinderMapper> baseMapping = new ArrayList<DataBinderMapper>(3);
        baseMapping.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        baseMapping.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
        baseMapping.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
        return baseMapping;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.item_referral_text gives 2 and reaches the item_referral_text
        // case; an id not in the table gives 0, and the method returns null.
        int localizedIndex = layoutIds.get(layoutId);
        if (localizedIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A root with no tag on one of these layouts is an error here, not a null result.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedIndex) {
            case  LAYOUT_ITEMDETAILSTERMSCONDITIONSREFERRALCARD: {
                // Only the exact tag string is accepted; any other tag on a known layout throws
                // instead of returning null, so a mismatch is not passed over.
                if ("layout/item_details_terms_conditions_referral_card_0".equals(tag)) {
                    return new ItemDetailsTermsConditionsReferralCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_details_terms_conditions_referral_card is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMREFERRALTEXT: {
                if ("layout/item_referral_text_0".equals(tag)) {
                    return new ItemReferralTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_referral_text is invalid. Received: " + tag);
            }
            case  LAYOUT_REFERANDEARNINVITEDPOPUP: {
                if ("layout/refer_and_earn_invited_popup_0".equals(tag)) {
                    return new ReferAndEarnInvitedPopupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for refer_and_earn_invited_popup is invalid. Received: " + tag);
            }
            case  LAYOUT_REFERRALCARDLAYOUT: {
                if ("layout/referral_card_layout_0".equals(tag)) {
                    return new ReferralCardLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for referral_card_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_REFERRALCOUPONEXPIRES: {
                if ("layout/referral_coupon_expires_0".equals(tag)) {
                    return new ReferralCouponExpiresBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for referral_coupon_expires is invalid. Received: " + tag);
            }
            case  LAYOUT_TERMANDCONDITIONBOTTOMSHEET: {
                if ("layout/term_and_condition_bottomsheet_0".equals(tag)) {
                    return new TermAndConditionBottomsheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for term_and_condition_bottomsheet is invalid. Received: " + tag);
            }
            case  LAYOUT_TERMANDCONDITIONSRECYCLERDATAVIEW: {
                if ("layout/term_and_conditions_recycler_data_view_0".equals(tag)) {
                    return new TermAndConditionsRecyclerDataViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for term_and_conditions_recycler_data_view is invalid. Received: " + tag);
            }
        }
        // All seven indices have a case, so this line is reached only if an index is added to
        // layoutIds without one.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedIndex = layoutIds.get(layoutId);
        if(localizedIndex <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned for an unknown tag.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/referral_card_layout_0" yields R.layout.referral_card_layout; any
        // other string yields 0.
        Integer tmpVal = TagLayoutMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The table lives in a nested class, so it is built on first use, when getLayoutId first reads
     * it, not when the mapper class loads.
     */
    private static class TagLayoutMap {

        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(7);

        static {
            tagToLayoutId.put("layout/item_details_terms_conditions_referral_card_0", R.layout.item_details_terms_conditions_referral_card);
            tagToLayoutId.put("layout/item_referral_text_0", R.layout.item_referral_text);
            tagToLayoutId.put("layout/refer_and_earn_invited_popup_0", R.layout.refer_and_earn_invited_popup);
            tagToLayoutId.put("layout/referral_card_layout_0", R.layout.referral_card_layout);
            tagToLayoutId.put("layout/referral_coupon_expires_0", R.layout.referral_coupon_expires);
            tagToLayoutId.put("layout/term_and_condition_bottomsheet_0", R.layout.term_and_condition_bottomsheet);
            tagToLayoutId.put("layout/term_and_conditions_recycler_data_view_0", R.layout.term_and_conditions_recycler_data_view);
        }
    }
}
