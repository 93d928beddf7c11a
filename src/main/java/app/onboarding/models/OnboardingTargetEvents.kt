package app.onboarding.models

/** The onboarding selection events, under the names the popular-course list imports. */
typealias AddTargetEvent = targets.AddTargetEvent
typealias AddTargetWithAnalyticsEvent = targets.AddTargetWithAnalyticsEvent
typealias OnboardingTarget = targets.OnboardingTarget
