/*
 * Drives one word lookup between a WordLookup source and a DictionaryView. The constructor
 * attaches itself to the view, and the view's attachPresenter calls start. start registers with
 * the default EventBus, then either reports a connection error or asks the source to look up the
 * word. Results come back as EventBus events handled on the main thread, and stop must be called
 * to unregister.
 */
package app.bookmarks;

import com.dornerio.tbapp.ca_module.model.DictionaryData;
import com.dornerio.tbapp.ca_module.model.EventApiFailed;

import de.greenrobot.event.EventBus;

public class DictionaryPresenterImpl implements DictionaryPresenter {
    WordLookup lookupSource;
    DictionaryView view;
    private String word;

    DictionaryPresenterImpl(DictionaryView mainPageView, WordLookup source, DictionaryOptions options, String word){
        this.view = mainPageView;
        this.lookupSource = source;
        this.word = word;
        view.attachPresenter(this);
    }

    @Override
    public void start() {
        EventBus.getDefault().register(this);
        if(!lookupSource.isConnected())
            view.showError("connectionError");
        else lookupSource.lookup(word);
    }

    /**
     * A successful response with at least one definition shows them. A null or empty dictionary,
     * or an unsuccessful response, shows the not-found panel.
     */
    public void onEventMainThread(DictionaryData data){

        if(data.isSuccess()) {
            if(data.getData().getDictionary() != null && data.getData().getDictionary().size() > 0) {
                view.showDefinitions(data.getData().getDictionary());
                String translation = data.getData().getTranslation().getText();
                // A translation made only of ASCII letters, digits and spaces, such as "water", is
                // hidden. Text with any other character is shown, and so is an empty string,
                // because + needs at least one character.
                if(translation.matches("[A-Za-z0-9 ]+")) {
                    view.hideTranslation();
                } else view.showTranslation(data.getData().getTranslation().getText());
            } else view.showNoResults();
        } else view.showNoResults();
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every failure type shows the error panel.
     */
    public void onEventMainThread(EventApiFailed event) {
        view.showError(event.errMsg);
        if(event.type == 6) {
            event.errMsg.equals("timeoutError");
        }
    }
}
