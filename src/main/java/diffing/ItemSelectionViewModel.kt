package diffing

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.misc.BindingItem

class ItemSelectionViewModel : ViewModel() {

    private var liveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Setting value directly requires the main thread. liveData is created with the view model.
     */
    fun selectItem(view: View, x: BindingItem) {
        liveData.value = x
    }
}
