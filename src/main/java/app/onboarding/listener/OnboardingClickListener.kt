package app.onboarding.listener

/** What the onboarding cards call when a category or state is clicked (the shared view model). */
typealias OnboardingClickListener = presenter.BasePresenter
