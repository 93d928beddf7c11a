/*
 * Performs dictionary lookups through a Retrofit service and reports the results on the default
 * EventBus instead of returning them. lookup requests a translation of the lowercased word with
 * the codes en and hi, and observes the response while the given lifecycle owner is active. A
 * success posts the response body; any other response posts an EventApiFailed of type 6, and
 * DictionaryPresenterImpl handles both. isConnected checks the network through the weakly held
 * context.
 */
package app.bookmarks;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dornerio.tbapp.ca_module.model.DictionaryData;
import com.dornerio.tbapp.ca_module.model.EventApiFailed;
import com.dornerio.tbapp.network.ApiResponse;
import com.dornerio.tbapp.network.ApiSuccessResponse;
import com.dornerio.tbapp.network.NetworkUtils;

import de.greenrobot.event.EventBus;

import retrofit2.Retrofit;

import java.lang.ref.WeakReference;

public class DictionaryFetcher implements WordLookup {
    private DictionaryApi service;
    /**
     * Held weakly so that the fetcher does not keep the dialog's context alive.
     */
    private WeakReference<Context> contextRef;
    private LifecycleOwner lifecycleOwner;

    public DictionaryFetcher(Context context, Retrofit retrofit, LifecycleOwner lifecycleOwner) {
        contextRef = new WeakReference<>(context);
        this.lifecycleOwner = lifecycleOwner;
        service = retrofit.create(DictionaryApi.class);
    }

    @Override
    public void lookup(String word) {
        service.translate(word.toLowerCase(),"en","hi").observe(lifecycleOwner, new Observer<ApiResponse<DictionaryData>>() {
            @Override
            public void onChanged(ApiResponse<DictionaryData> dictionaryDataApiResponse) {
                if(dictionaryDataApiResponse instanceof ApiSuccessResponse) {
                    EventBus.getDefault().post(((ApiSuccessResponse<DictionaryData>) dictionaryDataApiResponse).getBody());
                } else {
                    // Every non-success response, whatever its cause, is reported as the same
                    // timeout error.
                    EventApiFailed apiFailed = new EventApiFailed(6, "timeoutError");
                    EventBus.getDefault().post(apiFailed);
                }
            }
        });
    }


    @Override
    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(contextRef.get());
    }

}
