/*
 * Supplies a fixed, ordered set of onboarding items: one highlight card, three standard pages and
 * a closing enroll card. Each item is built from one drawable id and two string resource ids.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingEnrollView
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingHighLight
import com.dornerio.tbapp.resource_module.R

class OnBoardingItemsProvider {

    /**
     * The element type is Any because the list mixes three model classes, so a consumer must check
     * each item's type. A new list is built on every call.
     */
    fun getOnBoardingItems(): List<Any> {
        val onBoardingList = ArrayList<Any>()

        // Added first, so the highlight card is always at position 0.
        onBoardingList.add(
            OnBoardingHighLight(
                R.drawable.ic_s_logo,
                R.string.testbook_select,
                R.string.testbook_select_heading
            )
        )

        onBoardingList.add(
            OnBoarding(
                R.drawable.interactive,
                R.string.interactive_class,
                R.string.interactive_class_heading
            )
        )

        onBoardingList.add(
            OnBoarding(
                R.drawable.group_2,
                R.string.learning,
                R.string.learning_heading
            )
        )

        onBoardingList.add(
            OnBoarding(
                R.drawable.group_8,
                R.string.your_doubts,
                R.string.your_doubts_heading
            )
        )

        // Added last, so the enroll view is always the final item.
        onBoardingList.add(
            OnBoardingEnrollView(
                R.drawable.ic_onboarding_6,
                R.string.dream_come_true,
                R.string.dream_come_true_heading
            )
        )
        return onBoardingList
    }

}
