package diffing

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.misc.BindingItem

class ItemSelectionViewModel : ViewModel() {

    private lateinit var liveData: MutableLiveData<Any>

    /**
     * Setting value directly requires the main thread. liveData must be assigned first, or the
     * lateinit access throws.
     */
    fun selectItem(view: View, x: BindingItem) {
        liveData.value = x
    }
}
