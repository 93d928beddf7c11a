package subscriptioncard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

/**
 * One plan of a goal as a selectable card: a radio button, the plan's title and its price. A free
 * plan reads "Free"; unless the goal shows its entire price (isShowEntirePrice), a higher old cost
 * is shown struck through beside the price, as the goal's other price cards do. A purchased plan
 * is marked so and can't be selected; tapping any other card calls onSelect.
 */
@Composable
fun SubscriptionCard(
    alnoLia: AlnoLia,
    isSelected: Boolean,
    isPurchased: Boolean,
    isFree: Boolean,
    isShowEntirePrice: Boolean,
    onSelect: () -> Unit
) {
    val borderColor =
        if (isSelected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface.copy(alpha = 0.2f)
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clickable(enabled = !isPurchased) { onSelect() },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = MaterialTheme.colors.surface,
        border = BorderStroke(if (isSelected) 1.5.dp else 0.5.dp, borderColor)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(selected = isSelected, onClick = if (isPurchased) null else onSelect)
            Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
                Text(text = alnoLia.title, color = MaterialTheme.colors.onSurface)
                if (isPurchased) {
                    Text(text = "Purchased", color = MaterialTheme.colors.primary)
                }
            }
            if (isFree) {
                Text(text = "Free", color = MaterialTheme.colors.onSurface)
            } else {
                if (!isShowEntirePrice && alnoLia.oldCost > alnoLia.cost) {
                    Text(
                        text = "₹${alnoLia.oldCost}",
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                        textDecoration = TextDecoration.LineThrough,
                        modifier = Modifier.padding(end = 6.dp)
                    )
                }
                Text(text = "₹${alnoLia.cost}", color = MaterialTheme.colors.onSurface)
            }
        }
    }
}
