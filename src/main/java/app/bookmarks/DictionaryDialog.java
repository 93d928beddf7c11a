/*
 * Shows a full-screen dictionary card for one tapped word, read from the clickedWord argument.
 * onCreateView binds the views, starts text-to-speech and wires the show-more toggle, then builds
 * a Retrofit client, a DictionaryFetcher and a DictionaryPresenterImpl. The presenter's
 * constructor calls attachPresenter back, which starts the lookup at once. Results arrive through
 * the DictionaryView methods, which choose which of the content, not-found and no-internet panels
 * is visible. onStop releases speech, stops the presenter, dismisses the dialog and notifies the
 * dismiss listener.
 */
package app.bookmarks;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.ca_module.R;
import com.dornerio.tbapp.ca_module.model.Definition;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Locale;

public class DictionaryDialog extends DialogFragment implements DictionaryView {

    /**
     * The word that is looked up, spoken and shown in the header. It is set from the arguments in
     * onCreateView.
     */
    private String clickedWord;

    private TextToSpeech tts;

    private RelativeLayout dictionaryContainer;

    private ProgressBar progressBar;
    private LinearLayout dictionaryContent;
    private LinearLayout wordNotFoundView;
    private LinearLayout noInternetView;

    private TextView primaryWordView;
    private TextView primaryDefinitionView;
    private TextView primaryExampleView;

    private LinearLayout expandableView;
    private TextView showMoreButton;

    /**
     * True while the more-definitions panel is open or opening. expand sets it, collapse clears
     * it, and the show-more button reads it to choose which of the two to run.
     */
    private boolean expanded = false;

    private ImageView playVoiceButton;

    private RecyclerView moreDefinitionsList;

    private Retrofit retrofit;

    /**
     * Assigned twice to the same object: first through attachPresenter while the presenter's
     * constructor runs, then by the assignment in onCreateView.
     */
    public DictionaryPresenter presenter;

    /**
     * Called from onStop. WordHighlightDialog registers itself here so that it closes along with
     * this dialog.
     */
    public DismissListener dismissListener;

    /**
     * Shrinks the view from its measured height to zero and sets it GONE on the last frame,
     * instead of leaving a zero-height view in the layout.
     */
    private void collapse(final View v) {
        expanded = false;
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Example: an initialHeight of 300 at interpolatedTime 0.25 gives 300 - 75 =
                    // 225.
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The duration is the height converted to dp, giving one millisecond per dp: a 300px panel
        // at density 2.0 animates for 150ms.
        anim.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(anim);
    }

    /**
     * Measures the view's natural height, starts it at 1px and visible, then grows it to that
     * height. On the last frame the height becomes WRAP_CONTENT, so later content changes can
     * still resize the view.
     */
    private void expand(final View v) {
        expanded = true;
        v.measure(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int initialHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Example: an initialHeight of 400 at interpolatedTime 0.5 gives a height of 200.
                v.getLayoutParams().height = interpolatedTime == 1 ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : (int)(initialHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(anim);
    }

    /**
     * Builds the client that DictionaryFetcher uses. Gson converts response bodies, and
     * ResourceCallAdapterFactory adapts calls into the observable result that lookup subscribes
     * to.
     */
    private Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("https://services.dornerio.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ResourceCallAdapterFactory())
                .build();
    }


    /**
     * onCreateView reads clickedWord from the arguments without a null check, so callers need to
     * pass a bundle.
     */
    public static DictionaryDialog newInstance(Bundle args) {
        DictionaryDialog dialog = new DictionaryDialog();
        if(args != null) {
            dialog.setArguments(args);
        }
        return dialog;
    }


    @Override
    public void showTranslation(String translation) {
        // Appends to whatever the header already shows: with clickedWord "water" and translation
        // T, the header becomes "water | T".
        String hindi = primaryWordView.getText().toString();
        hindi += " | " + translation;

        primaryWordView.setText(hindi);
    }

    @Override
    public void showNoResults() {
        progressBar.setVisibility(View.GONE);
        dictionaryContent.setVisibility(View.GONE);
        wordNotFoundView.setVisibility(View.VISIBLE);
        noInternetView.setVisibility(View.GONE);
    }

    @Override
    public void hideTranslation() {
    }

    /**
     * errorString is not read. Every error, including lookup failures reported as timeouts, shows
     * the no-internet panel.
     */
    @Override
    public void showError(String errorString) {
        progressBar.setVisibility(View.GONE);
        dictionaryContent.setVisibility(View.GONE);
        wordNotFoundView.setVisibility(View.GONE);
        noInternetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDefinitions(ArrayList<Definition> definitions) {
        progressBar.setVisibility(View.GONE);
        // The word is spoken as soon as results arrive, provided the engine object exists.
        if(tts != null)
            tts.speak(clickedWord, TextToSpeech.QUEUE_FLUSH, null);

        // The first definition fills the primary views, and the remaining ones go to the adapter,
        // which shows up to three of them.
        if(definitions.size() > 0) {
            dictionaryContent.setVisibility(View.VISIBLE);

            primaryDefinitionView.setText(Html.fromHtml(definitions.get(0).definition));

            if(definitions.get(0).example == null || definitions.get(0).example.equals(""))
                primaryExampleView.setVisibility(View.GONE);
            else
                primaryExampleView.setText(Html.fromHtml("\"" + definitions.get(0).example + "\""));

            if(definitions.size() != 1) {
                // Removes the head from the caller's own list. Five definitions leave four in the
                // adapter, of which three are shown.
                definitions.remove(0);
                DefinitionAdapter adapter = new DefinitionAdapter(this.getContext(), definitions);
                moreDefinitionsList.setAdapter(adapter);
            } else showMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from inside the presenter's constructor, so start, and with it the lookup or the
     * connection error, happens before that constructor returns.
     */
    @Override
    public void attachPresenter(DictionaryPresenter presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    public interface DismissListener {
        void onDictionaryDismissed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses a full-screen theme with no title bar; the window background is made transparent in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dictionary, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        clickedWord = getArguments().getString("clickedWord");
        getArguments().getString("publishDate");
        getArguments().getString("noteId");

        showMoreButton = (TextView)view.findViewById(R.id.show_more);

        dictionaryContainer = (RelativeLayout)view.findViewById(R.id.dictionary_container);
        (dictionaryContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside the content dismisses the dialog, and onStop then tears it
                // down.
                dismissAllowingStateLoss();
            }
        });

        progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
        dictionaryContent = (LinearLayout)view.findViewById(R.id.dictionary_content);
        // All three result panels start hidden, so only the progress bar shows until a
        // DictionaryView callback picks one of them.
        dictionaryContent.setVisibility(View.GONE);
        wordNotFoundView = (LinearLayout)view.findViewById(R.id.word_not_found);
        wordNotFoundView.setVisibility(View.GONE);
        noInternetView = (LinearLayout) view.findViewById(R.id.no_internet_error);
        noInternetView.setVisibility(View.GONE);
        playVoiceButton = (ImageView) view.findViewById(R.id.word_play_voice);
        primaryWordView = (TextView) view.findViewById(R.id.primary_word);
        primaryDefinitionView = (TextView) view.findViewById(R.id.primary_definition);
        primaryExampleView = (TextView) view.findViewById(R.id.primary_example);
        primaryWordView.setText(clickedWord);

        playVoiceButton = (ImageView) view.findViewById(R.id.word_play_voice);
        // The engine starts asynchronously. English is set in onInit once the engine reports
        // ready, and any status other than ERROR counts as ready.
        tts = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.ENGLISH);
                }
            }
        });

        playVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tts != null)
                    tts.speak(clickedWord, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        expandableView = (LinearLayout) view.findViewById(R.id.expandable_view);
        expandableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from intercepting touches, so gestures inside the panel reach
                // it. Returning false lets the event continue normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the flag rather than on visibility, because collapse clears the flag
                // at once while the view stays visible until its animation ends.
                if(expanded) {
                    collapse(expandableView);
                    showMoreButton.setText("SHOW MORE");
                } else {
                    if(expandableView.getVisibility() == View.GONE)
                        expandableView.setVisibility(View.VISIBLE);
                    expand(expandableView);
                    showMoreButton.setText("SHOW LESS");
                }
            }
        });

        moreDefinitionsList = view.findViewById(R.id.more_definitions);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);

        moreDefinitionsList.setLayoutManager(llm);
        // With nested scrolling off, the list moves with its parent instead of scrolling on its
        // own.
        moreDefinitionsList.setNestedScrollingEnabled(false);


        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A fresh LayoutParams replaces the window attributes: full screen, anchored top-centre,
        // with no dimming behind it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0;

        getDialog().getWindow().setAttributes(params);

        // Constructing the presenter starts the lookup immediately, so every view a result
        // callback touches must already be bound above.
        retrofit = createRetrofit();
        presenter = new DictionaryPresenterImpl(this, new DictionaryFetcher(getContext(), retrofit, getViewLifecycleOwner()), null, clickedWord);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Any stop, including the app going to the background, ends the dialog. Speech is released,
     * the presenter unregisters from EventBus, the dialog is dismissed and the listener closes the
     * highlight dialog.
     */
    @Override
    public void onStop() {
        if(tts != null) {
            tts.stop();
            tts.shutdown();
        }
        presenter.stop();
        dismissAllowingStateLoss();
        if(dismissListener != null) dismissListener.onDictionaryDismissed();
        super.onStop();
    }
}
