/*
 * Binds one test card in a list. bind reads a Test and fills in the title, saved state, time,
 * marks and question stats, exam tags, syllabus tooltip and the start or renew buttons. A test
 * counts as attempted when it carries attempted details. Such a card shows score results, an
 * analysis button, a save toggle that posts a ResultCallback on the EventBus, and the days left
 * until expiry. For other tests, the start button's text and enabled state are decided in sequence
 * by live timing, availability, subscription, pass state and draft stage, and later checks can
 * override earlier ones. A live test whose start is under a minute-scale wait gets a
 * StartCountdown that updates the button every second.
 */
package app.courses.viewmore;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.ResultCallback;
import app.goalstate.AppPreferences;

import com.dornerio.tbapp.general.Common;
import com.dornerio.tbapp.models.events.EventOpenTestAnalysis;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestSpecificExam;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.prefs.SavedTestStore;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.ui.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import androidx.core.content.res.ResourcesCompat;
import de.greenrobot.event.EventBus;

public class TestCardHolder extends RecyclerView.ViewHolder{

    TextView testName, liveTestTime, timeText, marksText, questionsText, expiresOn;
    FlowLayout tagsContainer;
    View liveTimeContainer;
    View syllabusTooltip;

    View syllabusInfo, clockInCard;
    TextView syllabusTooltipText;
    /**
     * Set by setAttempted but overwritten on every bind. formatDateRange reads it to return empty
     * text for attempted tests.
     */
    boolean attempted;
    TextView saveButton;
    SavedTestStore prefs;
    View viewTestButton;
    LinearLayout expiresInContainer;
    /**
     * Searched for an attempted test's own availability date. If it is null or holds no match, the
     * expiry falls back to the test's date plus 15 days.
     */
    MyTests myTests;

    public TestCardHolder(View view) {
        super(view);
        testName = view.findViewById(com.dornerio.tbapp.R.id.test_name);
        liveTestTime = view.findViewById(com.dornerio.tbapp.R.id.card_live_test_time);
        expiresOn = view.findViewById(com.dornerio.tbapp.R.id.expires_on);
        liveTimeContainer = view.findViewById(com.dornerio.tbapp.R.id.card_live_test_time_container);
        timeText = view.findViewById(com.dornerio.tbapp.R.id.test_time_text_1);
        marksText = view.findViewById(com.dornerio.tbapp.R.id.test_marks_text_1);
        questionsText = view.findViewById(com.dornerio.tbapp.R.id.test_questions_text_1);
        TextView _timeText = view.findViewById(com.dornerio.tbapp.R.id.test_time_text_2);
        TextView _marksText = view.findViewById(com.dornerio.tbapp.R.id.test_marks_text_2);
        TextView _qsText = view.findViewById(com.dornerio.tbapp.R.id.test_questions_text_2);
        tagsContainer = view.findViewById(com.dornerio.tbapp.R.id.card_test_tags_container);
        syllabusTooltip = view.findViewById(com.dornerio.tbapp.R.id.card_my_test_syllabus_info_tooltip);
        syllabusInfo = view.findViewById(com.dornerio.tbapp.R.id.card_my_test_syllabus_info);
        syllabusTooltipText = view.findViewById(com.dornerio.tbapp.R.id.card_my_test_syllabus_info_tooltip_text);
        clockInCard = view.findViewById(com.dornerio.tbapp.R.id.clock_in_test_card);
        saveButton = view.findViewById(com.dornerio.tbapp.R.id.test_save_button);
        viewTestButton = view.findViewById(com.dornerio.tbapp.R.id.view_test_button);
        expiresInContainer = view.findViewById(com.dornerio.tbapp.R.id.expires_in_time_container);
        prefs = new SavedTestStore(view.getContext());
    }

    /**
     * Linear scan that returns the first attempted item whose id equals testId. It returns null
     * for a null container, an empty id or no match.
     */
    private Test findAttemptedTest(MyTests _mt, String testId) {
        if (_mt == null || TextUtils.isEmpty(testId)) {
            return null;
        }

        for (Test t : _mt.attemptedTestItems) {
            if (t.id.equals(testId)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Formats with Locale.US in 24-hour time. When the window duration equals the test duration,
     * it returns the start date-and-time text plus only the end time, for example "<start
     * text>-14:00". Otherwise it returns the full range, such as "05 Mar, 10:00" + separator + "06
     * Mar, 18:00".
     */
    private String formatDateRange(Test test){

        if(attempted){
            return "";
        }

        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat formatDate = new SimpleDateFormat("dd MMM", Locale.US);

        Date start = test.getStartDate();

        Date end = test.getEndDate();

        String startDate = formatDate.format(start);
        String startTime = formatTime.format(start);
        String endDate = formatDate.format(end);
        String endTime = formatTime.format(end);

        if(test.getTestWindowDuration() == test.getTestDuration()){
            return test.getStartDateAndTimeText()+"-"+endTime;
        }

        return startDate+", "+startTime + itemView.getContext().getString(R.string.space_to_space)+endDate+", "+endTime;
    }

    /**
     * Uses the largest unit whose whole count is at least one, and truncates the rest. For
     * example, 90,000,000 ms gives 1 day, 5,400,000 ms (90 min) gives "1 hour to go", and 150,000
     * ms gives "2 mins to go". Only the day wording comes from a resource. This method is
     * package-visible because TickUpdater calls it on each tick.
     */
    String formatTimeLeft(long ms){

        if(ms/TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS) > 0){
            return (ms/TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS))+itemView.getContext().getString(R.string.space_days_to_go);
        }

        if(ms/TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS) > 0){
            long timeLeft = ms/TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);
            return timeLeft+" hour"+(timeLeft == 1 ? "" : "s")+" to go";
        }

        if(ms/TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES) > 0){
            long timeLeft = ms/TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);
            return timeLeft+" min"+(timeLeft == 1 ? "" : "s")+" to go";
        }

        // Reached only below one minute, so the count here is in seconds.
        long timeLeft = ms/TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);

        // the suffix is chosen from the second count
        return timeLeft+" sec"+(timeLeft == 1 ? "" : "s")+" to go";
    }

    /**
     * Splits seconds into hours, minutes and seconds, and shows the hours only when nonzero, then
     * adds "/" and the pattern value. For example, 3725 with pattern 60 gives "01:02:05/60", and
     * 125 gives "02:05/60". Hours are not capped at 24.
     */
    private String formatAttemptedTime(long seconds, int pattern) {

        long sec = seconds % 60;
        long min = (seconds / 60) % 60;
        long hours = seconds / 3600;

        String percent = (hours > 0 ? padTwoDigits(hours) + ":" : "") + padTwoDigits(min) + ":" + padTwoDigits(sec) + "/" + pattern;

        return percent;
    }

    /**
     * Prefixes a zero only for values below 10. Larger values, including three-digit ones, are
     * returned unchanged.
     */
    private String padTwoDigits(long n) {

        if (n < 10) {
            return "0" + n;
        } else {
            return "" + n;
        }
    }

    /**
     * Adds one tag view per exam whose name is non-empty, with a 3 dp margin on every side. The
     * caller must clear the container first, or tags pile up across rebinds.
     */
    private void addExamTags(TestSpecificExam[] exams) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        int topMargin = Common.dpToPx(itemView.getContext(),3);
        for (TestSpecificExam exam : exams) {
            if(TextUtils.isEmpty(exam.name))
                continue;
            TextView textView = (TextView) inflater.inflate(com.dornerio.tbapp.R.layout.test_card_tag, null);
            textView.setText(exam.name);
            tagsContainer.addView(textView);
            FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) textView.getLayoutParams();
            lp.width = FlowLayout.LayoutParams.WRAP_CONTENT;
            lp.setMargins(topMargin,topMargin,topMargin,topMargin);
            textView.setLayoutParams(lp);
        }
    }

    /**
     * Starts a new timer that ticks every 1000 ms until millis have elapsed, driving the given
     * button's label.
     */
    private void startCountdown(TextView startNowButton, long millis, View.OnClickListener listener) {
        StartCountdown countDownTimer = new StartCountdown(this, millis,1000, startNowButton, listener);
        countDownTimer.start();
    }

    public void setAttempted(boolean attempted) {
        this.attempted = attempted;
    }

    public void hide() {
        itemView.setVisibility(View.GONE);
    }

    public void bindWithLabel(Test test,final View.OnClickListener listener, Date currDate, String courseName) {
        bind(test,listener,currDate);
    }

    public void bind(Test test, final View.OnClickListener listener, Date currDate){

        // Visibility is restored because hide may have set this recycled item to GONE.
        itemView.setVisibility(View.VISIBLE);
        itemView.findViewById(com.dornerio.tbapp.R.id.test_card_content).setVisibility(View.VISIBLE);

        testName.setText(test.title);
        // Derived from the test itself, so any earlier setAttempted value does not survive a bind.
        attempted = test.getAttemptedTestDetails() != null;

        // Refreshes the saved flag from SavedTestStore on every bind, so the label matches the
        // stored state rather than the previous binding.
        test.isSaved = SavedTestStore.isTestSaved(test.id);

        if (test.isSaved) {
            saveButton.setText(R.string.saved);
        } else {
            saveButton.setText(R.string.save);
        }

        final String finalPatternText;
        final String finalMarksText;
        final String finalQuestionsText;

        // Posted on the EventBus by the save button. A true result marks the test saved and shows
        // the saved label. A false result restores the save label but leaves isSaved unchanged.
        final ResultCallback<Boolean, Test> callback =
                new ResultCallback<Boolean, Test>(test.id, test) {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    test.isSaved = true;
                    saveButton.setText(R.string.saved);

                } else {
                    saveButton.setText(R.string.save);
                }
            }
        };

        TextView startButton = itemView.findViewById(com.dornerio.tbapp.R.id.test_card_start);
        TextView renew_button = itemView.findViewById(com.dornerio.tbapp.R.id.test_card_renew);

        // These defaults, empty text and disabled, are used only by the unattempted branch, which
        // always overwrites the text.
        String startNowButtonText = "";
        boolean startNowEnabled = false;

        final int red = R.color.test_red;
        final int green = com.dornerio.tbapp.libs.R.color.green;

        // Clears tags left by a previous binding before addExamTags runs near the end.
        tagsContainer.removeAllViews();

        if (attempted) {
            MyTests.TestDetails td = test.getAttemptedTestDetails();
            Test att = findAttemptedTest(myTests,test.id);
            if (td != null) {
                finalPatternText = test.pattern != null ? formatAttemptedTime(td.time, test.pattern.time) : "";
                finalMarksText = td.marks + "/" + test.getTotalMarks();
                finalQuestionsText = td.attempted + "/" + test.getTotalQuestions();
            } else {
                // The early return leaves the stats, tooltip and buttons as the previous binding
                // left them.
                Common.logError("No details for attempted tests");
                return;
            }

            itemView.findViewById(com.dornerio.tbapp.R.id.attempted_test_bottom).setVisibility(View.VISIBLE);

            viewTestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analysis event carries the test and the exam currently selected in
                    // preferences.
                    EventBus.getDefault().post(new EventOpenTestAnalysis(test, AppPreferences.getSelectedExam()));
                }
            });

            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The connection check applies only when saving; a test that is already saved
                    // posts the callback even offline.
                    if (!test.isSaved && !NetworkUtils.isNetworkAvailable(itemView.getContext())) {
                        Common.showError(itemView.getContext(), itemView.getContext().getString(R.string.no_connection_found));
                        return;
                    }

                    // The interim "saving..." label appears only on save. The callback's result
                    // replaces it.
                    if (!test.isSaved) {
                        String text = itemView.getContext().getString(R.string.saving) + "...";
                        saveButton.setText(text);

                    }

                    EventBus.getDefault().post(callback);

                }
            });

            startButton.setVisibility(View.GONE);
            String marks = itemView.getContext().getString(R.string.attempted_on) + test.getAttemptedOnDate();
            liveTestTime.setText(marks);
            liveTestTime.setTextColor(ResourcesCompat.getColor(liveTestTime.getResources(), R.color.text_color_light_page_light_color_, null));
            liveTimeContainer.setSelected(false);

            Calendar calendar = new GregorianCalendar();

            // A matching attempted item supplies the expiry directly. Otherwise the test's own
            // availTill is extended by 15 days.
            if (att != null) {
                calendar.setTime(Common.parseDate(att.availTill));
            } else {
                calendar.setTime(Common.parseDate(test.availTill));
                calendar.add(Calendar.DATE,15);
            }
            // A past date shows zero days; the division rounds down to whole days.
            long daysLeft = Math.max(0, calendar.getTime().getTime() - new Date().getTime()) / (1000 * 60 * 60 * 24);
            // The count is placed between the expires-in and days resource strings.
            String daysLeftString = itemView.getContext().getString(R.string.expires_in) + daysLeft + itemView.getContext().getString(R.string.space_days);
            expiresOn.setText(daysLeftString);
            expiresInContainer.setVisibility(View.VISIBLE);

            if (!test.isFree) {
                // A paid test with pass metadata but no active pass swaps to the renew button and
                // hides the attempted-results strip.
                if (AppPreferences.getTbPassMeta() != null && !AppPreferences.hasActiveTbPass()) {
                    startButton.setVisibility(View.GONE);
                    renew_button.setVisibility(View.VISIBLE);
                    renew_button.setText(itemView.getContext().getString(R.string.renew));
                    renew_button.setEnabled(true);

                    renew_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /****
                             * Add Renew Logic here
                             ***/
                            Common.showShortToast(v.getContext(), "Renew is Clicked");
                        }
                    });
                    itemView.findViewById(com.dornerio.tbapp.R.id.attempted_test_bottom).setVisibility(View.GONE);
               }

            }
        } else {

            // Before an attempt, the stats show the raw pattern time and the totals instead of the
            // achieved values.
            finalPatternText = test.pattern!=null ? test.pattern.time+"" : "";
            finalMarksText = test.getTotalMarks()+"";
            finalQuestionsText = test.getTotalQuestions()+"";
            expiresInContainer.setVisibility(View.GONE);

            itemView.findViewById(com.dornerio.tbapp.R.id.attempted_test_bottom).setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);

            startNowButtonText = itemView.getContext().getString(R.string.start_now);

            // Live tests have three cases: time over gives a disabled time-over label, startable
            // enables the button, and otherwise the label shows the wait.
            if (test.isLiveTest()) {
                if (test.isTimeOver(currDate)) {
                    startNowButtonText = itemView.getContext().getString(R.string.time_over);
                } else if (test.canStart(currDate)) {
                    startNowEnabled = true;
                } else {
                    // For example, a start at 10:30 with currDate at 10:00 gives 1,800,000 ms,
                    // which formats as "30 mins to go".
                    long timeLeft = test.getStartDate().getTime() - currDate.getTime();
                    startNowButtonText = formatTimeLeft(timeLeft);

                    // Waits shown in hours or days stay static. Only text containing the minute or
                    // second resource wording starts a per-second countdown.
                    if (startNowButtonText.contains(itemView.getContext().getString(R.string.min_lowercase)) || startNowButtonText.contains(itemView.getContext().getString(R.string.secs))) {
                        startCountdown(startButton,timeLeft,listener);
                    }
                }

                liveTimeContainer.setSelected(true);
                liveTestTime.setText(formatDateRange(test));
                liveTestTime.setTextColor(ResourcesCompat.getColor(liveTestTime.getResources(), R.color.text_color_light_page_light_color_, null));

            } else {

                // The listener is attached as soon as the test can start, separately from the
                // enabled flag decided below.
                if (test.canStart(currDate)) {
                    startButton.setOnClickListener(listener);
                }

                liveTimeContainer.setSelected(false);

                if (!test.isAvailable(currDate)) {

                    // The {date} placeholder is replaced with the availability start formatted as
                    // day and month.
                    startNowButtonText = itemView.getContext().getString(R.string.avail_from_coloon).replace("{date}", test.getAvailFromDateDDMMM());
                    startNowEnabled = false;
                } else {
                    startNowEnabled = true;
                }

                // Resumable tests change only the label; the enabled state decided above is kept.
                if (test.resumable || test.type.equals("resumable")) {
                    startNowButtonText = itemView.getContext().getString(R.string.resume);
                }

                // The default info line is the expiry date in the light color. The subscription
                // branch may replace both.
                String expiresOn = test.getAvailTillDate();
                String text = itemView.getContext().getString(R.string.expires_on_colon).replace("{date}", expiresOn);
                int infoTimeColor = R.color.text_color_light_page_light_color_;
                liveTestTime.setText(text);
                clockInCard.setVisibility(View.VISIBLE);

                // When a subscription expiry exists, the clock icon is hidden and one of three
                // outcomes applies: coming soon in green, expiring soon in red, or expired in red
                // with the button disabled.
                if (test.subscriptionExpiry != null) {
                    clockInCard.setVisibility(View.GONE);
                    if (!test.isAvailable(currDate)) {
                        text = itemView.getContext().getString(R.string.coming_soon);
                        infoTimeColor = green;

                    } else {
                        if (test.isSubscribed == true) {

                            if (test.subscriptionExpiry.getTime() < test.getAvailTillDateObject().getTime()) {
                                // This shows only when the subscription ends before the test's
                                // availability ends. For example, 84 hours until expiry gives
                                // 84/24 = 3 days.
                                int expiryDays = (int) ((test.subscriptionExpiry.getTime() - currDate.getTime()) / (1000 * 60 * 60)) / 24;
                                text = itemView.getContext().getString(R.string.subscription_expires_in) + expiryDays + itemView.getContext().getString(R.string.space_days);
                                infoTimeColor = red;
                            }

                        } else {

                            // Days since expiry, truncated. For example, an expiry 50 hours before
                            // currDate gives 2 days ago.
                            int expiryDays = (int) ((currDate.getTime() - test.subscriptionExpiry.getTime()) / (1000 * 60 * 60)) / 24;
                            text = itemView.getContext().getString(R.string.subscription_expired) + expiryDays + itemView.getContext().getString(R.string.space_days_ago);
                            infoTimeColor = red;
                            startNowButtonText = itemView.getContext().getString(R.string.renew_subscription);
                            startNowEnabled = false;

                        }

                    }

                }

                liveTestTime.setText(text);
                liveTestTime.setTextColor(ResourcesCompat.getColor(liveTestTime.getResources(), infoTimeColor, null));
            }

            if (!test.isFree) {
                // Without an active pass, a paid test shows renew, which reuses the start
                // listener. Otherwise the computed text and enabled state go on the start button.
                if (AppPreferences.getTbPassMeta() != null && !AppPreferences.hasActiveTbPass()) {
                    startButton.setVisibility(View.GONE);
                    renew_button.setVisibility(View.VISIBLE);
                    renew_button.setText(itemView.getContext().getString(R.string.renew));
                    renew_button.setEnabled(true);
                    renew_button.setOnClickListener(listener);

                } else {
                    startButton.setVisibility(View.VISIBLE);
                    renew_button.setVisibility(View.GONE);
                    startButton.setEnabled(startNowEnabled);
                    startButton.setText(startNowButtonText);
                    if (startNowEnabled) {
                        startButton.setOnClickListener(listener);
                    }
                }
            } else {
                startButton.setVisibility(View.VISIBLE);
                renew_button.setVisibility(View.GONE);
                startButton.setEnabled(startNowEnabled);
                startButton.setText(startNowButtonText);
                if (startNowEnabled) {
                    startButton.setOnClickListener(listener);
                }
            }

            // The draft-stage check runs last, so it overrides every earlier decision for
            // available tests. It shows renew when the pass is missing, or a disabled coming-soon
            // button otherwise.
            if (test.isAvailable(currDate)) {

                if (test.stage != null && test.stage.equalsIgnoreCase("draft")) {
                    if (!test.isFree && AppPreferences.getTbPassMeta() != null && !AppPreferences.hasActiveTbPass()) {
                        startButton.setVisibility(View.GONE);
                        renew_button.setVisibility(View.VISIBLE);
                        renew_button.setText(itemView.getContext().getString(R.string.renew));
                        renew_button.setEnabled(true);
                        renew_button.setOnClickListener(listener);

                    } else {

                        startButton.setText(itemView.getContext().getString(R.string.coming_soon));
                        startButton.setVisibility(View.VISIBLE);
                        renew_button.setVisibility(View.GONE);
                        startButton.setEnabled(false);

                    }
                }
            }

        }

        // The tooltip starts hidden on each bind. INVISIBLE keeps the info icon's space when there
        // is no description.
        syllabusTooltip.setVisibility(View.GONE);

        if (TextUtils.isEmpty(test.description)) {
            syllabusInfo.setVisibility(View.INVISIBLE);
        } else {
            syllabusTooltipText.setText(test.description);
            syllabusInfo.setVisibility(View.VISIBLE);
            syllabusInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    syllabusTooltip.setVisibility(View.VISIBLE);
                    // Each tap schedules its own hide after 5000 ms. A second tap within that time
                    // is cut short by the first tap's hide.
                    syllabusTooltip.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            syllabusTooltip.setVisibility(View.GONE);
                        }
                    }, 5000);

                }
            });
        }

        if (test.specificExams != null && test.specificExams.length > 0) {
            addExamTags(test.specificExams);
        }

        // All three final texts are assigned in both branches, so they are written once here after
        // every button decision.
        timeText.setText(finalPatternText);
        marksText.setText(finalMarksText);
        questionsText.setText(finalQuestionsText);

    }

}
