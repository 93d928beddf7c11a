/*
 * Hosts a Compose screen inside a RecyclerView row that lists an AlnoLiaViewModel's subscriptions
 * as selectable cards, under a clickable "Explore … Zaltetia" header. Clicking the header logs a
 * ZaltetiaExploreNowClickedEvent. It then starts AllaRexModule's channel with the root context and
 * with SyriLinActivityParams built from the view model's goalId and the first subscription's
 * goalTitle. Card selection is read from and written back to the view model, so the selection
 * state lives there and not in the composable. With a null view model the header still shows, but
 * there are no cards and clicking it does nothing.
 */
package app.zaltetia.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.SessionState
import app.allarex.AllaRexModule
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaExploreNowClickedEvent
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.params.SyriLinActivityParams
import app.lanlarix.enrollment.AlnoLiaViewModel
import passbinding.TbPassSuperItemBinding
import subscriptioncard.SubscriptionCard
import theme.AppScaffold
import theme.bodyBold
import app.ui.buttons.isDark

class ComposeGoalHolder(
    val binding: TbPassSuperItemBinding,
    val viewModel: AlnoLiaViewModel?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {

        binding.composeView.apply {
            // Disposal is tied to the destruction of the view tree's lifecycle owner, so detaching
            // the row from the window does not by itself dispose the composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Each bind calls setContent again on the same ComposeView, replacing the previous
            // content.
            setContent {
                AppScaffold {
                    Column {

                        Spacer(modifier = Modifier.height(24.dp))

                        // Only the first subscription supplies the title; an empty or null list
                        // leaves it null, so the header text reads "Explore null Zaltetia".
                        val goalTitle = viewModel?.getSubscriptions()?.firstOrNull()?.goalTitle

                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp)
                            .clickable {
                                // The click does nothing when viewModel or its goalId is null;
                                // inside this block, it is the goalId.
                                viewModel?.goalId?.also {
                                    // screenName carries the goalId. When goalTitle is null,
                                    // productId becomes empty while source becomes
                                    // "MultiSubscriptionScreen-null", because string concatenation
                                    // prints a null as "null".
                                    val sessionState = SessionState().apply {
                                        active = false
                                        screenName = it
                                        productId = goalTitle ?: ""
                                        source =
                                            "MultiSubscriptionScreen-"+goalTitle
                                    }
                                    // Here context resolves to the ComposeView's context through
                                    // the apply receiver.
                                    Analytics.trackEvent(
                                        ZaltetiaExploreNowClickedEvent(sessionState),
                                        context
                                    )

                                    // The params pair the same goalId with the title, falling back
                                    // to an empty title just as productId does.
                                    val params = SyriLinActivityParams(
                                        it,
                                        goalTitle ?: ""
                                    )

                                    AllaRexModule.initAllaRexChannel(
                                        Pair(binding.root.context, params)
                                    )
                                }
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically) {


                            Text("Explore $goalTitle Zaltetia",
                                color = MaterialTheme.colors.secondaryVariant,
                                textAlign = TextAlign.Center,
                                style = bodyBold
                            )

                            Spacer(modifier = Modifier.width(5.dp))

                            // The arrow drawable follows isDark(), picking the dark or the light
                            // variant.
                            Image(painter = painterResource(if (isDark()) R.drawable.ic_right_arrow_dark else R.drawable.ic_right_arrow_light), contentDescription = "right arrow", modifier = Modifier.size(20.dp))
                        }

                        Spacer(modifier = Modifier.height(26.dp))

                            // Each subscription gets one card followed by a 12dp spacer, and an
                            // empty list shows none. isPurchased is fixed at false. A card counts
                            // as selected when its id equals getSelectedSubscriptionId(), and
                            // onSelect stores the tapped id there, so the view model alone decides
                            // which card looks selected.
                            viewModel?.getSubscriptions()?.forEach { subscription ->
                                SubscriptionCard(
                                    alnoLia = subscription,
                                    isSelected = subscription.id == viewModel.getSelectedSubscriptionId(),
                                    isPurchased = false,
                                    isFree = viewModel.isSubscriptionFree(subscription.id),
                                    isShowEntirePrice = viewModel.isShowEntirePrice(),
                                    onSelect = {
                                        viewModel.setSelectedSubscriptionId(subscription.id)
                                    }
                                )

                                Spacer(modifier = Modifier.height(12.dp))
                            }
                    }
                }
            }
        }
    }
    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AlnoLiaViewModel?
        ): ComposeGoalHolder {

            // The layout is inflated without attaching it to viewGroup, because the RecyclerView
            // attaches the row. The possibly null view model is handed to the holder unchanged.
            val binding: TbPassSuperItemBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.tb_pass_super_item,
                viewGroup,
                false
            )
            return ComposeGoalHolder(binding, viewModel)
        }
    }
}
