package app.solutions

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.Event2

/**
 * The solutions screen's filter state shared across the activity: resultLiveData tells the screen,
 * once per event, whether to slide the bottom banner away (true hides it).
 */
class FiltersViewModel(private val resources: Resources) : ViewModel() {

    val resultLiveData = MutableLiveData<Event2<Boolean>>()
}
