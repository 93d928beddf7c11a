/*
 * Adds or removes a target through the resource helper, publishes the outcome on the target-update
 * LiveData, then applies the enrollment change locally on success.
 */
package app.dashboard2

import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.network.RequestResult

suspend fun AddOrDeleteStudentTargetCoroutine(addOrDeleteData: EventBusTargetModel, dashboardViewModel: DashboardViewModel){
    try {
        // Any other value counts as a removal.
        if (addOrDeleteData.addOrRemoveExam == EventBusTargetModel.ADD_TO_EXAM) {
            dashboardViewModel.getResourceHelper().postTarget(addOrDeleteData.targetId)
        } else {
            dashboardViewModel.getResourceHelper().deleteTarget(addOrDeleteData.targetId)
        }
        // Setting value directly needs the main thread.
        dashboardViewModel.getTargetUpdateLiveData().value = RequestResult.Success(addOrDeleteData)
    } catch (e: Exception) {
        dashboardViewModel.getTargetUpdateLiveData().value = RequestResult.Error(e)
    }finally {
        // Reads back the published result, so local enrollment changes only when no call threw.
        if(dashboardViewModel.getTargetUpdateLiveData().value !is RequestResult.Error<*>){
            dashboardViewModel.applyTargetEnrollment(addOrDeleteData.targetId, addOrDeleteData.addOrRemoveExam)
            dashboardViewModel.applyStudentTargetEnrollment(
                addOrDeleteData.targetId,
                addOrDeleteData.addOrRemoveExam
            )
        }
    }

}
