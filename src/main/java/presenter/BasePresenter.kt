package presenter

import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent

/** Takes the onboarding screen's clicks on a super group (exam category) or state. */
interface BasePresenter {
    fun onCategoryClicked(superGroup: OnboardingCategoryClickedEvent)
}
