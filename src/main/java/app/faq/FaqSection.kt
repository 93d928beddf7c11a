package app.faq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.resource_module.R
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.shadowColor
import app.ui.buttons.ThemeDefaults
import app.accordion.AccordionItem
import app.modifier.coloredShadow

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FaqSection(
    faqs:List<FaqItem>,
    onFAQExpanded:()->Unit,
    onIndexSelected:(Int)->Unit={}
       ) {

    val context = LocalContext.current
    // This spacer is emitted into the caller's layout ahead of the card, not inside it.
    Spacer(modifier = Modifier.height(48.dp))

    var isExpanded = remember { mutableStateOf(false) }
    // Both states are remembered per composition, so they are lost when FaqSection leaves the
    // composition.
    var selectedIndex=remember {
        mutableStateOf(0)
    }

    Surface(
        shape =RoundedCornerShape(10.dp),
        color = MaterialTheme.colors.surface,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .coloredShadow(
                color = MaterialTheme.colors.shadowColor,
                alpha = 0.1f,
                radius = 10.dp,
                blurRadius = 2.dp,
                offsetY = 2.dp,
                offsetX = 0.dp
            ),
        onClick = {
            isExpanded.value = !isExpanded.value
            selectedIndex.value=0
            if (isExpanded.value){
                // Fires only on the collapsed-to-expanded transition, so collapsing never reports
                // an expansion. selectedIndex is reset to 0 on every toggle, so each reopening
                // starts with the first entry selected.
                onFAQExpanded()
            }
        }

    ) {

        Column(
            Modifier,
        ) {
            Row(modifier = Modifier
                .padding(12.dp)
                .height(32.dp),
                verticalAlignment = Alignment.CenterVertically){

                // This is the Row's only weighted child, so it fills whatever width the 20dp icon
                // and 10dp spacer leave. The 0.80 value has no effect unless another child gets a
                // weight.
                Text(
                    stringResource(R.string.faq_full_form),
                    style = AppTypography.style4,
                    modifier = Modifier.weight(.80f),
                    color = MaterialTheme.colors.onSurface
                )

                Icon(
                    imageVector = if (isExpanded.value) Icons.Filled.Remove else Icons.Filled.Add,
                    contentDescription = "faq expanded indicator",
                    tint = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))

            }


            // The FAQ entries are composed only while the card is expanded.
            AnimatedVisibility(isExpanded.value) {
                Column {

                    Divider(
                        color = if (ThemeDefaults.isDark()) AppColors.color29
                        else AppColors.color34
                    )
                    // The list index is both the entry's identity and the value passed to
                    // onIndexSelected. An empty faqs shows only the divider when expanded.
                    faqs.forEachIndexed { index, faqItem ->
                        AccordionItem(
                            title = faqItem.header.orEmpty(),
                            subtitle = faqItem.content.orEmpty(),
                            index = index,
                            selectedIndex = selectedIndex.value,
                            backgroundColor = MaterialTheme.colors.surface,
                            onClick = {
                                selectedIndex.value = it
                                onIndexSelected(selectedIndex.value)
                            }
                        )
                    }
                }
            }
        }


    }

}
