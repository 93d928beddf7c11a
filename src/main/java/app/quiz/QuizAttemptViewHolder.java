/*
 * Recycler row holder that shows a quiz's attempted and total counts. Taps on its progress area go
 * to a listener supplied at bind time, which receives the whole row view.
 */
package app.quiz;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

public class QuizAttemptViewHolder extends RecyclerView.ViewHolder {

    TextView attemptedCountText;
    /**
     * Null until bindAttemptInfo assigns it, so a tap before binding throws NullPointerException
     * in dispatchClick.
     */
    QuizClickListener listener;

    View progressContainer;
    View rootView;

    public interface QuizClickListener {
        void onQuizClick(View clickedView);
    }

    public QuizAttemptViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        attemptedCountText = (TextView) rootView.findViewById(R.id.quiz_attempted_count);
        progressContainer = rootView.findViewById(R.id.quiz_progress_container);
        setupClickListener();
    }

    private void setupClickListener() {
        progressContainer.setOnClickListener(v -> dispatchClick());
    }

    public void dispatchClick() {
        listener.onQuizClick(rootView);
    }

    public void bindAttemptInfo(int attempted, int total, QuizClickListener clickListener) {
        try {
            int attemptedCount = attempted;
            int totalQuestionCount = total;

            String customAttemptedFormat;

            // Every {attempt} and {total} token in the localized template is replaced. For
            // example, attempted 3 and total 10 put "3" and "10" in their places.
            String attemptedInfo = attemptedCountText.getContext().getString(com.dornerio.tbapp.resource_module.R.string.quiz_attempted_info);
            customAttemptedFormat = attemptedInfo
                    .replace("{attempt}", "" + attemptedCount)
                    .replace("{total}", "" + totalQuestionCount);


            // The listener is assigned after the text. If formatting throws, the exception is
            // printed and the previous listener stays.
            attemptedCountText.setText(customAttemptedFormat);

            //Click event callback
            listener = clickListener;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
