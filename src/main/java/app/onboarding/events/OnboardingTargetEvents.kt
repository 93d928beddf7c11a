package app.onboarding.events

/** The onboarding selection events, under the names the target lists import. */
typealias AddTargetEvent = targets.AddTargetEvent
typealias AddTargetWithAnalyticsEvent = targets.AddTargetWithAnalyticsEvent
typealias OnboardingTarget = targets.OnboardingTarget
