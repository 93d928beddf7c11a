package app.velrivex;

import com.dornerio.tbapp.models.events.EventDalriRa;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestCategory;
import com.dornerio.tbapp.models.release_plan.Category;

import app.network.ResultCallback;

import java.util.ArrayList;

/**
 * Data contract the presenter uses. setTests and setTestCategories must both be called before
 * buildDalriRa returns true.
 */
public interface DalriRaDataSource {
    boolean buildDalriRa();
    void setTestCategories(ArrayList<TestCategory> tests);
    void setTests(ArrayList<Test> tests);
    ArrayList<Category> getCategories();
    String getTitle();
    void fetchDalriRa(final ResultCallback<EventDalriRa> resultCallback);
    boolean isConnected();
}
