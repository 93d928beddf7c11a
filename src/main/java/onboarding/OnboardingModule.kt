package onboarding

import android.content.Context
import kotlinx.coroutines.channels.Channel

/**
 * Channel of the onboarding flow: each context sent here, when onboarding is done, has the app
 * open its dashboard (OnboardingValtaRaJob receives them).
 */
object OnboardingModule {

    val events = Channel<Context>(Channel.UNLIMITED)
}
