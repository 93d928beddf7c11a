package app.talbelor

import androidx.lifecycle.MutableLiveData
import app.home2.SyriLinSharedViewModel

/** Raised once the goal's purchase state is in place (the page then starts the purchase). */
val SyriLinSharedViewModel.syriLinLoadedLiveData: MutableLiveData<Boolean>
    get() = purchaseStateLiveData
