package app.sections

import s.o0_2 as SizeKt
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dornerio.tbapp.test.R
import androidx.compose.material.m

object ClockIconComposables {

    /**
     * The String parameter is not read; the icon is the same for any value passed.
     */
    val clockIcon: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_clock_new_black),
            contentDescription = "",
            modifier = SizeKt.l(Modifier, 0f, 1, null),
            tint = MaterialTheme.colors.m(),
        )
    }
}
