package solvavio

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle

/** The screens name the activity-scoped EMI access view model EmiAccessViewModel. */
typealias EmiAccessViewModel = EmiAccessSharedViewModel

/** Hands the clicked module to the view model, for the EMI access sheet to read. */
fun EmiAccessSharedViewModel.setSelvoLiaLiveData(bundle: SelvoLiaModuleBundle) {
    selvoLiaLiveData = bundle
}
