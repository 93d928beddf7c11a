/*
 * Overlays a text view sized and placed from the arguments, with every occurrence of the tapped
 * word drawn as a highlight, and opens DictionaryDialog for that word on top. onCreate reads the
 * text, geometry and ids. onCreateView positions the overlay and applies the highlights, and
 * onStart fills the screen and shows the dictionary once. The two dialogs close together: the
 * dictionary's onStop dismisses this one through DismissListener, and dismissing this one closes a
 * dictionary that is still visible.
 */
package app.bookmarks;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dornerio.tbapp.resource_module.R;

import java.util.Locale;

public class WordHighlightDialog extends DialogFragment implements DictionaryDialog.DismissListener {
    public static final String TAG = WordHighlightDialog.class.getSimpleName();
    /**
     * Overlay size and top-left margins, copied from the arguments and applied in onCreateView.
     */
    int textViewWidth, textViewHeight;
    int left, top;
    /**
     * The application context, set in onCreate and used for colours in highlightWord. It stays
     * null if no arguments were passed.
     */
    Context context;

    String clickedWord;
    String normalText;
    String publishDate;
    String noteId;

    Spanned spannedText;

    DictionaryDialog dictionaryDialog;

    TextView textView;

    // wraps every case-insensitive occurrence of the word in a HighlightSpan
    private void highlightWord(TextView textView, String clickedWord, String text, Spanned span) {
        // Starts from the styled text so its existing spans survive, while matches are found in
        // the plain text. The offsets line up only if normalText is the plain form of spannedText.
        Spannable spannable = new SpannableString(span);
        String lowerText = text.toLowerCase(Locale.US);
        int i = -1;
        String lowerWord = clickedWord.toLowerCase(Locale.US);
        // Each search restarts one character past the previous match, so overlapping matches
        // count: "aa" in "aaa" matches at 0 and at 1.
        while((i = lowerText.indexOf(lowerWord, i + 1)) != -1) {
            // The end offset is the start plus the word length, so "Tax" found at 10 spans 10 to
            // 13.
            int j = i + clickedWord.length();
            if(i != -1) {
                HighlightSpan highlight = new HighlightSpan(this.context, Color.WHITE, Color.GRAY);
                spannable.setSpan(highlight, i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
        // The transparent text colour hides the ordinary text. Each HighlightSpan sets its own
        // paint colours, so only the matched words show, as gray text on white rounded boxes.
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.transparent));
        textView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.transparent));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Null args skip setArguments, and onCreate then leaves every field unset.
     */
    public static WordHighlightDialog newInstance(Bundle args) {
        WordHighlightDialog dialog = new WordHighlightDialog();
        if(args != null) {
            dialog.setArguments(args);
        }
        return dialog;
    }

    /**
     * Registers this fragment as the dictionary's dismiss listener before showing it, so the
     * dictionary's onStop can close this overlay too.
     */
    private void showDictionary(String clickedWord) {
        Bundle args = new Bundle();
        args.putString("clickedWord", clickedWord);
        args.putString("publishDate", publishDate);
        args.putString("noteId", noteId);
        dictionaryDialog = DictionaryDialog.newInstance(args);
        dictionaryDialog.dismissListener = this;
        dictionaryDialog.show(getFragmentManager(), "");
    }

    @Override
    public void onDictionaryDismissed() {
        // Uses the state-loss variant because this is reached from DictionaryDialog.onStop, which
        // can run after state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        if (getArguments() != null) {
            clickedWord = getArguments().getString("clickedWord");
            normalText = getArguments().getString("normalText");
            // Cast to Spanned, so the caller must store a Spanned char sequence under this key.
            spannedText = (Spanned) getArguments().getCharSequence("spannedText");
            textViewWidth = getArguments().getInt("textViewWidth");
            textViewHeight = getArguments().getInt("textViewHeight");
            left = getArguments().getInt("left");
            top = getArguments().getInt("top");
            publishDate = getArguments().getString("publishDate");
            noteId = getArguments().getString("noteId");
            context = getActivity().getApplicationContext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dornerio.tbapp.ca_module.R.layout.dialog_fragment_card_overlay_text_highlighter, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        textView = (TextView) view.findViewById(com.dornerio.tbapp.ca_module.R.id.overlayed_text);
        textView.setText(spannedText);

        int width = textViewWidth;
        int height = textViewHeight;

        // The cast requires overlayed_text to sit in a RelativeLayout. The margins place its
        // top-left corner at (left, top).
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)textView.getLayoutParams();
        params.height = height;
        params.width = width;
        params.setMargins(left, top, 0, 0);

        textView.setLayoutParams(params);

        // Runs after the setText above, replacing that text with the highlighted copy and making
        // the view visible.
        highlightWord(textView, clickedWord, normalText, spannedText);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // isVisible skips a dictionary that has already gone, for example one that its own onStop
        // has dismissed.
        if(dictionaryDialog != null && dictionaryDialog.isVisible()) {
            dictionaryDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // onStart can run again after the app returns to the foreground, so the dictionary
        // dialog is only opened the first time.
        if (dictionaryDialog == null) {
            showDictionary(clickedWord);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
