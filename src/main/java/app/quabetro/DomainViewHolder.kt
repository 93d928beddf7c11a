/*
 * Renders one API environment row with its name and endpoint, plus a check mark when that endpoint
 * matches the currently saved one. Rows are inflated through the companion factory.
 */
package app.quabetro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.FlavorData
import app.goalstate.AppPreferences
import app.login.binding.EnvironmentBindingBase
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.network.ApiClient
import de.greenrobot.event.EventBus
import app.image.ToastUtils

class DomainViewHolder(
    val binding: EnvironmentBindingBase
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: FlavorData?) {
        // A null item returns early and leaves the row untouched, including any text from an
        // earlier bind.
        val item = data ?: return
        val binding = binding
        binding.domainText.text = item.flavorName
        binding.flavorText.text = item.apiEndPoint

        val savedDomain = AppPreferences.getSelectedApiEndPoints()
        binding.checkIv.visibility = if (item.apiEndPoint == savedDomain) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Only the listener assignment depends on this check; when it returns false, the row gets
        // no new click listener.
        if(AppUtils.isFeatureOff())
        binding.root.setOnClickListener {
            // The item is posted on the default EventBus only when the client reset succeeds;
            // otherwise a toast names the endpoint that was saved at bind time.
            if (ApiClient.resetInstance()) {
                EventBus.getDefault().post(item)
            } else {
                ToastUtils.showToast(itemView.context,"Error switching domain, current is $savedDomain")
            }

        }
    }

    companion object DomainViewHolderFactory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): DomainViewHolder {
            val binding = DataBindingUtil.inflate<EnvironmentBindingBase>(
                inflater, layoutRes, parent, false
            )
            return DomainViewHolder(binding)
        }

        val layoutRes = R.layout.item_api_domain
    }
}
