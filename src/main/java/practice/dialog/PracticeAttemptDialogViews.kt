/*
 * Exposes the shared DashboardCardsBinding's generic slots under the names used by the practice
 * attempt dialog. Accuracy and speed each get three bars, an info icon, a tooltip, a value, a
 * target and a label. The dialog also has a title, a status message, cleared and not-cleared
 * views, a result layout and the go-back and confirm controls. Each property is a getter that
 * reads the binding field on every access.
 */
package practice.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.databinding5.DashboardCardsBinding

/**
 * The views of fragment_practice_attempt_dialog under the names the dialog uses; the shared card
 * binding keeps them under its own generic names (see ScoreCardBinding for the slot of each id).
 */
internal val DashboardCardsBinding.accuracyLowBar: CardView get() = cardOne
/**
 * The accuracy bars run low, mid, high on cards one to three.
 */
internal val DashboardCardsBinding.accuracyMidBar: CardView get() = cardTwo
internal val DashboardCardsBinding.accuracyHighBar: CardView get() = cardThree
internal val DashboardCardsBinding.accuracyInfoIcon: ImageView get() = imageOne
internal val DashboardCardsBinding.accuracyTooltip: View get() = linearLayout
internal val DashboardCardsBinding.accuracyTv: TextView get() = textOne
internal val DashboardCardsBinding.targetAccuracyTv: TextView get() = textTwo
internal val DashboardCardsBinding.accuracyLabelTv: TextView get() = textThree
/**
 * Both result views are typed only as View, so callers get just View members, such as visibility.
 */
internal val DashboardCardsBinding.clearedView: View get() = animationView
internal val DashboardCardsBinding.goBackTv: TextView get() = textFour
internal val DashboardCardsBinding.confirmTv: TextView get() = textFive
internal val DashboardCardsBinding.statusMessageTv: TextView get() = textSix
internal val DashboardCardsBinding.notClearedView: View get() = imageTwo
internal val DashboardCardsBinding.resultLayout: View get() = layoutOne
/**
 * Card four is the confirm button, which is why the speed bars start at card five.
 */
internal val DashboardCardsBinding.confirmButton: CardView get() = cardFour
/**
 * The speed bars run low, mid, high on cards five to seven, in the same order as the accuracy
 * bars.
 */
internal val DashboardCardsBinding.speedLowBar: CardView get() = cardFive
internal val DashboardCardsBinding.speedMidBar: CardView get() = cardSix
internal val DashboardCardsBinding.speedHighBar: CardView get() = cardSeven
internal val DashboardCardsBinding.speedInfoIcon: ImageView get() = imageThree
internal val DashboardCardsBinding.speedTooltip: View get() = layoutTwo
internal val DashboardCardsBinding.speedTv: TextView get() = textSeven
internal val DashboardCardsBinding.targetSpeedTv: TextView get() = textEight
internal val DashboardCardsBinding.speedLabelTv: TextView get() = textNine
internal val DashboardCardsBinding.titleTv: TextView get() = textTen
