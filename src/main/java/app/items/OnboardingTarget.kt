package app.items

/** The onboarding screens' selected exam target (see targets.OnboardingTarget). */
typealias OnboardingTarget = targets.OnboardingTarget
