/*
 * Loads group choices and the tab sequence through two Retrofit services created from the
 * inherited retrofit instance. Groups become SimpleRadio items that are emitted once in a flow on
 * Dispatchers.IO. The tab sequence is fetched on ioDispatcher, and only visible components are
 * kept, ordered by WeightComparator.
 */
package app.repo.obredex

import android.content.res.Resources
import app.network.api.GalveVanApi
import app.network.api.ObreDexApi
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.GroupResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class GalraVelRepo(resources: Resources) : BaseRepo() {

    private val superCommonService: ObreDexApi = retrofit.create(ObreDexApi::class.java)
    private val groupService: GalveVanApi = retrofit.create(GalveVanApi::class.java)

    /**
     * Null data or a null groups list adds nothing, and a missing title or subtitle becomes an
     * empty string.
     */
    private fun addGroups(response: BaseResponse<GroupResponse>, list: MutableList<Any>) {
        response.data?.groups?.forEach { item ->
            list.add(SimpleRadio(item.id, item.properties?.title ?: "", item.properties?.subtitle ?: "", isSelected = item.isSelected))
        }
    }

    /**
     * This is a cold flow, so each collection repeats the request and emits a single list.
     */
    fun getGroupListData(request: SuperRequestBundle): Flow<List<Any>> = flow {
        val list = mutableListOf<Any>()
        val response = groupService.getGroups(false, request.goalId)
        addGroups(response, list)
        emit(list)
    }.flowOn(Dispatchers.IO)

    /**
     * Only the first parent component is read, and only when its type is "alnoLiaPage";
     * any other type, a null list or a missing first entry gives an empty list.
     */
    suspend fun getSuperTabSequence(): List<UIComponent> = withContext(ioDispatcher) {
        // The !! throws when the service returns null, rather than giving an empty list.
        return@withContext superCommonService.getPageComponentSequence(
            "alnoLiaPage",
        )!!.data.parentComponents?.firstOrNull()?.run {
            if (type == "alnoLiaPage") {
                // sortedWith is stable, so components with equal weights keep the order the
                // service gave them.
                return@run componentSequences.filter { !it.isHidden }.sortedWith(WeightComparator()).toList()
            }
            emptyList()
        } ?: emptyList<UIComponent>()
    }

}
