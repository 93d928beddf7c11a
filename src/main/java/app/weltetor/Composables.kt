/*
 * Renders a course-language picker for one goal. The screen collects UI state from the view model
 * and asks it once to load the languages, preselecting the shared view model's current course
 * language. While loading it shows placeholder bars, and once a list is present it shows
 * radio-button rows. Each tap goes to the view model's selectLanguage with the goal id, and the
 * selection comes back through the collected state rather than being held locally. A close icon in
 * the top-right corner calls onSubmitClick.
 */
package app.weltetor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.resource_module.R
import course.language.ChangeCourseLanguageViewModel
import app.accordion.LoadingIndicator
import app.home2.SyriLinSharedViewModel
import theme.bodyTextStyle
import theme.titleTextStyle

/**
 * Draws one row whose radio mark comes from courseLanguage.isSelected, so a new selection only
 * appears once the caller passes back updated data.
 */
@Composable
fun LanguageOption(
    courseLanguage: DalteViaLanguage,
    onSelectOption: (DalteViaLanguage) -> Unit,
) {

    // The whole row and the radio button both call onSelectOption with the same language, so a tap
    // anywhere on the row selects it.
    Row(
        modifier = Modifier
            .clickable { onSelectOption(courseLanguage) }
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = courseLanguage.isSelected,
            onClick = { onSelectOption(courseLanguage) }
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = courseLanguage.getLanguage(),
            style = bodyTextStyle
        )
    }
}

@Composable
fun DalteViaLanguageScreen(
    viewModel: ChangeCourseLanguageViewModel,
    obreDexLandingSharedViewModel: SyriLinSharedViewModel,
    goalId: String,
    onSubmitClick: () -> Unit,
) {

    // Collecting the state makes the screen recompose each time the view model emits a new UI
    // state.
    val languageState = viewModel.getUiState()
        .collectAsState().value

    // Keyed on Unit, this fetch runs when the screen enters composition and is not repeated on
    // recomposition. A null id on the shared language is passed as an empty string.
    LaunchedEffect(key1 = Unit, block = {
        val language =
            obreDexLandingSharedViewModel.courseLanguage.id.orEmpty()
        viewModel.fetchLanguages(
            goalId = goalId,
            preSelectedLanguageId = language
        )
    })

    // The Box lets the close icon sit over the column and align to the top-right corner.
    Box {
        Column(
            modifier = Modifier.padding(bottom = 10.dp)
        ) {

            // Header
            Row {
                Text(
                    text = "Select Preferred Course Language",
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 13.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = titleTextStyle
                )
            }

            // placeholders while the languages load
            if (languageState.loading) {
                // The loading flag and the language list are checked separately, so a state with
                // loading set and a non-null list shows both at once.
                Column {
                    // Four fixed-height placeholder bars stand in for rows while loading.
                    repeat(4) {
                        LoadingIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp)
                                .padding(8.dp),
                            content = { },
                        )
                    }
                }
            }

            // list of languages
            if (languageState.languages != null) {
                LazyColumn(
                    modifier = Modifier.padding(bottom = 12.dp)
                ) {
                    // orEmpty turns a null list into zero rows.
                    val languages = languageState.languages.orEmpty()
                    // Rows are built by index, one option plus a divider each. For example, three
                    // languages give three rows, each followed by a divider, including the last
                    // one.
                    items(languages.size) { index ->
                        LanguageOption(
                            courseLanguage = languages[index]
                        ) { language ->
                            viewModel.selectLanguage(
                                language = language,
                                goalId = goalId
                            )
                        }
                        Divider(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                        )
                    }
                }

            }
        }
        val closeIcon = painterResource(R.drawable.ic_close_grey_cross)
        // The padding sits inside the 40 dp size, so the drawn icon is smaller than its tap area.
        Icon(
            painter = closeIcon,
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
            modifier = Modifier
                .size(40.dp)
                .padding(top = 10.dp, end = 20.dp)
                .align(Alignment.TopEnd)
                .clickable {
                    // Closing only invokes onSubmitClick, since each selection was already sent to
                    // the view model when it was tapped.
                    onSubmitClick.invoke()
                }
        )
    }
}
