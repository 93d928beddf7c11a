/*
 * Drives an ExpandableListView for a test's question navigator. Group 0 is a legend, and each
 * later group p shows sections.get(p - 1). At construction every question is sorted from the
 * responses map into per-section unseen, seen, attempted and bookmarked buckets, and each
 * section's response time is summed. The mark and toggle methods then change those buckets, and
 * incrementTimeSpent adds to the time; most of them call notifyDataSetChanged so headers redraw
 * their counts. Children are either one question grid per section or one row per question. Tapping
 * a row posts an EventGoToQuestion on the default EventBus.
 */
package com.dornerio.tbapp.test;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.events.EventGoToQuestion;
import com.dornerio.tbapp.models.misc.Section;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.res.ResourcesCompat;
import de.greenrobot.event.EventBus;
import html.HtmlSanitizer;

public class TestQuestionsAdapter extends BaseExpandableListAdapter {

    /**
     * Order matters: section index i is shown as group i + 1, and every per-section array and
     * sectionStates key uses the 0-based section index, not the group position.
     */
    List<Section> sections;
    /**
     * Keyed by question _id. It is only read after construction; later progress is tracked in
     * sectionStates, not written back here.
     */
    Map<String, TestResponse> responses;
    boolean gridMode;

    /**
     * Filled by buildSectionStates with each section's questions.length, in section-index order.
     */
    public int[] sectionQuestionCounts;
    /**
     * Starts as the sum of the response times of each section's questions, then grows by one for
     * each incrementTimeSpent call; formatted with AppUtils.formatDuration in the header.
     */
    int[] timeSpentPerSection;
    /**
     * Int field starting at 0, raised once per question while the buckets are built; initData runs
     * only from the constructor, so questions are counted once.
     */
    int totalQuestionCount;

    /**
     * Both default to 0 until setCurrentQuestion is called. They pick the highlighted grid cell
     * and keep the current section's header opaque when allowAllSections is false.
     */
    int currentSection, currentQuestion;
    /**
     * A slot stays null until that section's header is built in getGroupView, so markAnswered
     * checks for null before touching it.
     */
    ProgressBar[] sectionProgressBars;
    /**
     * Keyed by section index. Built for every section, also when responses were null at
     * construction.
     */
    HashMap<Integer, SectionQuestionState> sectionStates = new HashMap<>();
    /**
     * While true, section headers keep the alpha of the freshly inflated layout; when false,
     * collapsed headers other than the current section are drawn at 0.5.
     */
    private boolean allowAllSections = true;
    /**
     * Defaults to false. It picks the label binding for question rows, the grid adapter's
     * constructor, the legend entries and which count views the section header hides.
     */
    boolean analysisMode;
    /**
     * Starts empty; looked up by question _id for every question row and handed whole to the grid
     * adapter in analysis mode.
     */
    Map<String, TestAnswer> answers = new HashMap<>();
    String language;
    /**
     * When true, the legend is taller (100 dp instead of 65 dp), the analysis legend gains a
     * partially-correct entry, and SectionViewHolder gets it as isJEE so the partial count shows
     * in analysis mode.
     */
    boolean extendedLegend = false;
    /**
     * May be null, in which case onGroupExpanded leaves other groups open.
     */
    ExpandableListView listView;

    /**
     * A null responses map is replaced by an empty one, so every question starts unseen.
     */
    public TestQuestionsAdapter(List<Section> sections, Map<String, TestResponse> responses,
                                String language, ExpandableListView listView) {
        // sections must be non-null, since initData sizes its arrays from sections.size();
        // language and listView are not needed while states are built.
        this.initData(sections, responses);
        this.language = language;
        this.listView = listView;
    }

    /**
     * Builds the single child of a section in grid mode: a GridView of question cells whose height
     * is set so every cell fits without scrolling. Group 0 has no children, so the passed view is
     * returned as is.
     */
    private View buildGridChild(int groupPosition, View view, ViewGroup parent) {
        if (groupPosition == 0) return view;

        View child = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_test_questions_child_grid, parent, false);

        GridView grid = (GridView) child.findViewById(R.id.test_questions_grid);

        // In attempt mode the current question index is passed only for the section it belongs to;
        // every other section gets -1.
        if (this.analysisMode) {
            QuestionGridAdapter adapt = new QuestionGridAdapter(
                    sections.get(groupPosition - 1),
                    responses, answers
            );
            grid.setAdapter(adapt);


        } else {
            QuestionGridAdapter adapt = new QuestionGridAdapter(
                    sections.get(groupPosition - 1),
                    responses,
                    ((currentSection == groupPosition - 1) ? currentQuestion : -1)
            );
            grid.setAdapter(adapt);
        }


        // Sizes are in dp and are multiplied by the display density below to get pixels; the
        // drawer width is read already in pixels.
        final float cellwidth = 40;
        final float cellheight = 40;
        final float cellmargin = 3;
        final float margwidth = 4;
        final float margin = 5;
        final float sidemenuwidth = parent.getContext().getResources().getDimensionPixelSize(com.dornerio.tbapp.resource_module.R.dimen.navigation_drawer_width);

        // Grid height is sized to fit all question cells within the side menu width
        int max_columns = (int) Math.floor((sidemenuwidth - margin * 2 * parent.getContext().getResources().getDisplayMetrics().density) / (cellwidth * parent.getContext().getResources().getDisplayMetrics().density + cellmargin * 2 * parent.getContext().getResources().getDisplayMetrics().density));

        // The + 0.0 forces floating division so a partly filled last row still counts. Example at
        // density 2 with a 560 px drawer: columns = floor((560 - 20) / (80 + 12)) = 5; 23
        // questions give ceil(23 / 5) = 5 rows.
        int rows = (int) Math.ceil((sections.get(groupPosition - 1).questions.length + 0.0) / max_columns);


        // Continuing the example: 5 * 2 * 2 = 20 px padding plus 5 rows * (80 + 8) px = 460 px.
        float height = margin * 2 * parent.getContext().getResources().getDisplayMetrics().density + rows * (cellheight * parent.getContext().getResources().getDisplayMetrics().density + margwidth * parent.getContext().getResources().getDisplayMetrics().density);

        // Written straight into the inflated grid's existing layout params before the view is
        // returned.
        grid.getLayoutParams().height = Math.round(height);

        return child;

    }

    /**
     * Builds one row per question in list mode, inflating a new row on each call. The row shows
     * the question label state and its rendered text, and navigates to the question on tap.
     */
    private View buildQuestionChild(final int groupPosition, final int childPosition, View view, ViewGroup parent) {
        if (groupPosition == 0) return view;

        View child = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_test_questions_child, parent, false);


        // responses.get is null for a question with no response and answers.get is null where no
        // answer is stored; both are passed to the holder as they are.
        QuestionLabelHolder qlHolder = new QuestionLabelHolder(child.findViewById(R.id.question_label), analysisMode);
        final TestQuestion qn = sections.get(groupPosition - 1).questions[childPosition];

        if (!analysisMode)
            qlHolder.bindAttempt(responses.get(qn._id), childPosition, answers.get(qn._id), qn.isNum);
        else
            qlHolder.bindAnalysis(responses.get(qn._id), childPosition, answers.get(qn._id), qn.isNum, qn.isBookmarked);


        TextView questionText = (TextView) child.findViewById(R.id.question_text);
        // The question's HTML for the adapter's language goes through HtmlSanitizer before
        // Html.fromHtml renders it into the TextView.
        questionText.setText(Html.fromHtml(HtmlSanitizer.sanitize(sections.get(groupPosition - 1).questions[childPosition].getHTMLValue(language))));


        // groupPosition and childPosition are final so the listener can capture them. The event
        // carries the Section object and the question's index within it.
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged through Analytics before the navigation event is posted.
                ClickEvent ce = new ClickEvent("TestInterface", "", "Question Selected", "List");
                Analytics.trackEvent(ce, view.getContext());
                EventBus.getDefault().post(
                        new EventGoToQuestion(sections.get(groupPosition - 1), childPosition));


            }
        });


        return child;

    }

    /**
     * Sizes the per-section arrays to the section count and resets gridMode before
     * buildSectionStates fills them; the arrays must exist first because the build writes into
     * them.
     */
    private void initData(List<Section> sections, Map<String, TestResponse> responses) {
        this.sections = sections;
        this.responses = responses;
        this.gridMode = false;

        sectionProgressBars = new ProgressBar[sections.size()];
        this.sectionQuestionCounts = new int[sections.size()];
        this.timeSpentPerSection = new int[sections.size()];
        buildSectionStates();

    }

    /**
     * A question with no response is unseen, an answered response is attempted, and any other
     * response is seen. Bookmarks are kept apart, so a bookmarked question also sits in one of the
     * other three buckets. Example: q1 with no response, q2 answered in 30 and bookmarked, q3
     * unanswered in 12 give unseen {q1}, attempted {q2}, seen {q3}, bookmarked {q2} and a time of
     * 42.
     */
    private void buildSectionStates() {

        // Replacing null here lets every responses.get below and in the row builder run without a
        // null check; the adapter keeps this new empty map.
        if (this.responses == null) {
            this.responses = new HashMap<>();
        }

        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            // A fresh state per index, so a section with no questions still has empty buckets and
            // the count getters work for it.
            this.sectionStates.put(i, new SectionQuestionState());
            this.sectionQuestionCounts[i] = section.questions.length;
            for (TestQuestion qn : section.questions) {
                this.totalQuestionCount++;
                TestResponse r = this.responses.get(qn._id);
                if (r == null) {
                    this.sectionStates.get(i).unseen.add(qn._id);
                } else {
                    // Time is added for every response, answered or not.
                    this.timeSpentPerSection[i] += r.time;
                    if (r.isAnswered()) {
                        this.sectionStates.get(i).attempted.add(qn._id);
                    } else {
                        if (!this.responses.containsKey(qn._id))
                            this.sectionStates.get(i).unseen.add(qn._id);
                        else
                            this.sectionStates.get(i).seen.add(qn._id);
                    }
                    if (r.isBookmarked) {
                        this.sectionStates.get(i).bookmarked.add(qn._id);
                    }
                }
            }
        }

    }

    /**
     * Sums attempted across all sections, so it includes changes made by markAnswered since
     * construction.
     */
    public int getAttemptedCount() {
        int res = 0;
        for (Map.Entry<Integer, SectionQuestionState> sectionQuestionState: sectionStates.entrySet()) {
            res += sectionQuestionState.getValue().attempted.size();
        }
        return res;
    }

    /**
     * Sums bookmarked across all sections, including toggles made by toggleBookmark.
     */
    public int getBookmarkedCount() {
        int res = 0;
        for (Map.Entry<Integer, SectionQuestionState> sectionQuestionState: sectionStates.entrySet()) {
            res += sectionQuestionState.getValue().bookmarked.size();
        }
        return res;
    }

    /**
     * index is the 0-based section index, not the group position; an index with no entry makes
     * sectionStates.get return null and this throws NullPointerException.
     */
    public int getAttemptedCountForSection(int index) {
        return sectionStates.get(index).attempted.size();
    }

    public int getBookmarkedCountForSection(int index) {
        return sectionStates.get(index).bookmarked.size();
    }
    /**
     * Reports the seen bucket: questions with a response but no answer, or those moved there by
     * markAnswered with partial set or by markPartiallyAnswered.
     */
    public int getPartialCountForSection(int index) {
        return sectionStates.get(index).seen.size();
    }

    /**
     * Children carry no data object; views are built from sections directly in getChildView.
     */
    @Override
    public Object getChild(int i, int i1) {
        return 1;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Packs group and child into one id: group 2, child 5 gives 205.
        return 100 * i + i1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        // Grid mode returns the section's one grid child; list mode returns the row for this
        // question.
        if (gridMode) {
            return buildGridChild(groupPosition, view, parent);
        } else {
            return buildQuestionChild(groupPosition, childPosition, view, parent);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The legend group is never expandable into children.
        if (groupPosition == 0)
            return 0;

        // List-mode rows index questions[childPosition], so a section's qCount must not exceed its
        // questions.length.
        if (this.gridMode) {
            return 1;
        } else {
            if (groupPosition <= sections.size())
                return sections.get(groupPosition - 1).qCount;
            else return 0;
        }
    }

    @Override
    public Object getGroup(int i) {
        // Group 0 is the legend and has no section; others use the same -1 offset as elsewhere.
        return (i == 0) ? null : sections.get(i - 1);
    }

    @Override
    public int getGroupCount() {
        // One extra group for the legend at position 0.
        return sections.size() + 1;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * The passed view is never reused: each call inflates either the legend (group 0) or a section
     * header bound to the current bucket sizes.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        View header;

        if (groupPosition == 0) {
            header = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_help_legend, parent, false);

            final GridView grid = (GridView) header.findViewById(R.id.test_questions_legend_view);
            ViewGroup.LayoutParams layoutParams = grid.getLayoutParams();
            // Height in dp scaled by density: at density 2 that is 200 px for the extended legend
            // and 130 px otherwise.
            float scalingFactor = AppUtils.getDensity(header.getContext());

            if (extendedLegend) {
                layoutParams.height = (int) (100 * scalingFactor);
            } else {
                layoutParams.height = (int) (65 * scalingFactor);
            }
            grid.setLayoutParams(layoutParams);
            // The legend is always fully opaque; only section headers are dimmed when
            // allowAllSections is false.
            header.setAlpha(1.0f);

            // The label and icon arrays are filled in matching order, so labelIds[i] is drawn with
            // iconIds[i]; both must keep the same length.
            grid.setAdapter(new BaseAdapter() {
                final int[] labelIds;
                final int[] iconIds;

                {
                    // Attempt mode shows four entries; analysis mode shows five when
                    // extendedLegend adds partially correct, else four.
                    if (!analysisMode) {
                        labelIds = new int[]{
                                com.dornerio.tbapp.resource_module.R.string.mark_for_review,
                                com.dornerio.tbapp.resource_module.R.string.attempted,
                                com.dornerio.tbapp.resource_module.R.string.unattempted,
                                com.dornerio.tbapp.resource_module.R.string.unseen,
                        };

                        iconIds = new int[]{
                                com.dornerio.tbapp.resource_module.R.drawable.ic_test_question_marked_for_review,
                                com.dornerio.tbapp.resource_module.R.drawable.circle_blue_test,
                                com.dornerio.tbapp.resource_module.R.drawable.circle_skip_drawable_light,
                                com.dornerio.tbapp.resource_module.R.drawable.circle_grey_border_light
                        };
                    } else {
                        if (extendedLegend) {
                            labelIds = new int[]{
                                    com.dornerio.tbapp.resource_module.R.string.saved,
                                    com.dornerio.tbapp.resource_module.R.string.correct,
                                    com.dornerio.tbapp.resource_module.R.string.partially_correct,
                                    com.dornerio.tbapp.resource_module.R.string.incorrect,
                                    com.dornerio.tbapp.resource_module.R.string.unattempted,
                            };

                            iconIds = new int[]{
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue,
                                    com.dornerio.tbapp.resource_module.R.drawable.circle_correct_drawable,
                                    com.dornerio.tbapp.resource_module.R.drawable.circle_partial_drawable,
                                    com.dornerio.tbapp.resource_module.R.drawable.circle_wrong_drawable,
                                    com.dornerio.tbapp.resource_module.R.drawable.circle_skip_drawable_light
                            };
                        } else {
                            labelIds = new int[]{
                                    com.dornerio.tbapp.resource_module.R.string.saved,
                                    com.dornerio.tbapp.resource_module.R.string.correct,
                                    com.dornerio.tbapp.resource_module.R.string.incorrect,
                                    com.dornerio.tbapp.resource_module.R.string.unattempted,
                            };

                            iconIds = new int[]{
                                    com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue,
                                    com.dornerio.tbapp.resource_module.R.drawable.circle_correct_drawable,
                                    com.dornerio.tbapp.resource_module.R.drawable.circle_wrong_drawable,
                                    com.dornerio.tbapp.resource_module.R.drawable.circle_skip_drawable_light
                            };
                        }
                    }
                }

                @Override
                public int getCount() {
                    // The count comes from labelIds alone, which is why iconIds must be at least
                    // as long.
                    return labelIds.length;
                }

                @Override
                public Object getItem(int i) {
                    return null;
                }

                @Override
                public long getItemId(int i) {
                    return 0;
                }


                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    // Each legend cell is inflated fresh and made non-clickable, so taps on the
                    // legend do nothing.
                    View child = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_analysis_legend, viewGroup, false);
                    ImageView divider = (ImageView) child.findViewById(R.id.question_label_index);
                    TextView legendDisplay = (TextView) child.findViewById(R.id.question_label_legend);

                    divider.setImageDrawable(ContextCompat.getDrawable(viewGroup.getContext(), iconIds[i]));
                    legendDisplay.setText(viewGroup.getContext().getString(labelIds[i]));
                    child.setClickable(false);
                    return child;
                }
            });

        } else {
            Log.e("TestQueestions", "groupposition:" + groupPosition);
            header = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_test_section, parent, false);

            // The holder is stored as the header's tag and read straight back for binding.
            header.setTag(new SectionViewHolder(header, analysisMode, header.getContext(), sections.get(groupPosition - 1), extendedLegend));

            SectionViewHolder h = (SectionViewHolder) header.getTag();
            // Kept so markAnswered can move this bar without rebuilding the header; each rebuild
            // replaces the stored bar.
            sectionProgressBars[groupPosition - 1] = h.getProgressBar();
            sectionProgressBars[groupPosition - 1].setMax(sections.get(groupPosition - 1).qCount);

            // Progress shows the attempted count of the section
            sectionProgressBars[groupPosition - 1].setProgress(sectionStates.get(groupPosition - 1).attempted.size());
            // The attempted count fills bindData's correctCount parameter, which is the value
            // written to the answered count view.
            h.bindData(
                    isExpanded,
                    sections.get(groupPosition - 1).title,
                    timeSpentPerSection[groupPosition - 1],
                    sectionStates.get(groupPosition - 1).unseen.size(),
                    sectionStates.get(groupPosition - 1).seen.size(),
                    sectionStates.get(groupPosition - 1).bookmarked.size(),
                    sectionStates.get(groupPosition - 1).attempted.size(),
                    this.sections.get(groupPosition - 1)
            );
            // When allowAllSections is true nothing is set here, so the new header keeps its
            // layout alpha.
            if (!this.allowAllSections) {
                if (isExpanded || (this.currentSection == groupPosition - 1))
                    header.setAlpha(1.0f);
                else
                    header.setAlpha(0.5f);
            }

        }

        return header;
    }

    /**
     * Looks up a section header's views once, hides the counts that do not apply to the current
     * mode, and fills in titles, counts, time and icons.
     */
    static class SectionViewHolder {
        TextView title, sectionTimeView;
        TextView unseenCountView, partialCountView;
        ImageView expandTriangle, sectionInfoIcon, bookmarkOrReviewIcon;
        TextView seenCountView, correctCountView, answeredCountView, bookmarkCountView, incorrectCountView;
        ProgressBar progressBar;

        View unseenCountParent, correctCountParent, answeredCountParent, partialCountParent, incorrectCountParent;

        View optionalQuestionsLayout;
        TextView optionalQuestionsText;


        /**
         * isJEE receives the adapter's extendedLegend. Analysis mode hides the unseen and answered
         * counts and shows partial only for isJEE; attempt mode hides correct, incorrect and
         * partial.
         */
        SectionViewHolder(View convertView, boolean isAnalysisAttempt, Context context, final Section section, boolean isJEE) {
            this.title = (TextView) convertView.findViewById(R.id.test_section_title);
            this.sectionInfoIcon = (ImageView) convertView.findViewById(R.id.section_info_iv);
            this.sectionTimeView = (TextView) convertView.findViewById(R.id.test_section_time);
            this.unseenCountView = (TextView) convertView.findViewById(R.id.test_questions_unseen_count);
            this.unseenCountParent = convertView.findViewById(R.id.test_questions_unseen_count_parent);

            this.correctCountView = (TextView) convertView.findViewById(R.id.test_questions_correct_count);
            this.correctCountParent = convertView.findViewById(R.id.test_questions_correct_count_parent);

            this.answeredCountView = (TextView) convertView.findViewById(R.id.test_questions_answered_count);
            this.answeredCountParent = convertView.findViewById(R.id.test_questions_answered_count_parent);

            this.partialCountView = (TextView) convertView.findViewById(R.id.test_questions_partial_count);
            this.partialCountParent = convertView.findViewById(R.id.test_questions_partial_count_parent);

            this.incorrectCountView = (TextView) convertView.findViewById(R.id.test_questions_incorrect_count);
            this.incorrectCountParent = convertView.findViewById(R.id.test_questions_incorrect_count_parent);

            this.seenCountView = (TextView) convertView.findViewById(R.id.test_questions_seen_count);
            // The seen and bookmark parents are only looked up into locals and left as laid out.
            View seenCountParent = convertView.findViewById(R.id.test_questions_seen_count_parent);

            this.bookmarkCountView = (TextView) convertView.findViewById(R.id.test_questions_bookmark_count);
            View bookmarkCountParent = convertView.findViewById(R.id.test_questions_bookmark_count_parent);

            optionalQuestionsLayout = convertView.findViewById(R.id.section_taq_tq_cl);
            optionalQuestionsText = (TextView) convertView.findViewById(R.id.section_taq_tq_tv);

            bookmarkOrReviewIcon = (ImageView) convertView.findViewById(R.id.test_questions_bookmark_or_review);

            if (isAnalysisAttempt) {
                this.unseenCountView.setVisibility(View.GONE);
                this.unseenCountParent.setVisibility(View.GONE);

                this.answeredCountView.setVisibility(View.GONE);
                this.answeredCountParent.setVisibility(View.GONE);

                if (isJEE) {
                    this.partialCountView.setVisibility(View.VISIBLE);
                    this.partialCountParent.setVisibility(View.VISIBLE);
                } else {
                    this.partialCountView.setVisibility(View.GONE);
                    this.partialCountParent.setVisibility(View.GONE);
                }
            } else {
                this.incorrectCountView.setVisibility(View.GONE);
                this.incorrectCountParent.setVisibility(View.GONE);
                this.correctCountView.setVisibility(View.GONE);
                this.correctCountParent.setVisibility(View.GONE);
                this.partialCountView.setVisibility(View.GONE);
                this.partialCountParent.setVisibility(View.GONE);
            }

            if(section.hasOptionalQuestions){
                optionalQuestionsLayout.setVisibility(View.VISIBLE);
                // With maxAttemptableCount 3 and qCount 10 this reads "You can attempt any 3 out
                // of 10 Qs.".
                String displayString = "You can attempt any "+section.maxAttemptableCount+" out of "+section.qCount+" Qs.";
                optionalQuestionsText.setText(displayString);

            }else{
                optionalQuestionsLayout.setVisibility(View.GONE);
            }

            this.progressBar = (ProgressBar) convertView.findViewById(R.id.test_section_progress);
            expandTriangle = (ImageView) convertView.findViewById(R.id.test_questions_section_expand_triangle);

            // Captures the section so the tap opens that section's instructions.
            sectionInfoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInstructions(context,section);

                }
            });
        }

        /**
         * The dialog is shown only when the context is a TestQuestionsActivity, since it needs
         * that activity's fragment manager; for other contexts the tap does nothing.
         */
        private void showInstructions(Context context,Section section) {
            TestSectionInstructionExtras extras = new TestSectionInstructionExtras(section.title,section.instructions);
            if (context instanceof TestQuestionsActivity)
            TestSectionInstructionDialog.Companion.show(((TestQuestionsActivity) context).getSupportFragmentManager(),extras);

        }


        /**
         * Each count is padded to at least two digits: 7 becomes "07", 12 stays "12", and zero or
         * negative shows "00".
         */
        void bindData(boolean isExpanded, String title, int timeSpent, int unseenCount, int seenCount, int bookmarkCount, int correctCount, Section section) {
            this.title.setText(title);

            Resources resources = bookmarkOrReviewIcon.getResources();
            // The same marked-for-review drawable is set in every mode.
            bookmarkOrReviewIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, com.dornerio.tbapp.resource_module.R.drawable.ic_test_question_marked_for_review, null));

            if (unseenCount > 0) {
                if (unseenCount < 10) {
                    this.unseenCountView.setText("0" + unseenCount);
                } else {
                    this.unseenCountView.setText("" + unseenCount);
                }
            } else {
                this.unseenCountView.setText("00");
            }

            if (seenCount > 0) {
                if (seenCount < 10) {
                    this.seenCountView.setText("0" + seenCount);
                } else {
                    this.seenCountView.setText("" + seenCount);
                }
            } else {
                this.seenCountView.setText("00");
            }

            if (bookmarkCount > 0) {
                if (bookmarkCount < 10) {
                    this.bookmarkCountView.setText("0" + bookmarkCount);
                } else {
                    this.bookmarkCountView.setText("" + bookmarkCount);
                }
            } else {
                this.bookmarkCountView.setText("00");
            }

            if (correctCount > 0) {
                if (correctCount < 10) {
                    this.answeredCountView.setText("0" + correctCount);
                } else {
                    this.answeredCountView.setText("" + correctCount);
                }
            } else {
                this.answeredCountView.setText("00");
            }

            this.sectionTimeView.setText(
                    com.dornerio.tbapp.libs.AppUtils.formatDuration(timeSpent)
            );

            // The triangle's selected state follows the group's expanded state.
            this.expandTriangle.setSelected(isExpanded);

                // The info icon is hidden when there are no instructions: a null list, an empty
                // list, or a single empty string.
                if(section.instructions==null || section.instructions.size() ==0 || (section.instructions.size()==1 && section.instructions.get(0).isEmpty())) {
                    this.sectionInfoIcon.setVisibility(View.GONE);
                }else{
                    this.sectionInfoIcon.setVisibility(View.VISIBLE);

                }
        }

        ProgressBar getProgressBar() {
            return this.progressBar;
        }
    }

    /**
     * Counts the unseen bucket for the 0-based section index.
     */
    public int getUnattemptedCountForSection(int index) {
        return sectionStates.get(index).unseen.size();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Sum of questions.length across sections, fixed after construction.
     */
    public int getTotalQuestionCount() {
        return this.totalQuestionCount;
    }

    /**
     * section is a 0-based index and must be below the section count or the array access throws;
     * each call adds one unit and redraws headers.
     */
    public void incrementTimeSpent(int section) {
        this.timeSpentPerSection[section]++;
        super.notifyDataSetChanged();
    }

    /**
     * Does not notify; the new dimming applies the next time headers are built.
     */
    public void setAllowAllSections(boolean allowAllSections) {
        this.allowAllSections = allowAllSections;
    }

    /**
     * Notifies only on an actual change, so repeating the same mode does not rebuild the list.
     */
    public void setGridMode(boolean gridMode) {
        if (this.gridMode != gridMode) {
            this.gridMode = gridMode;
            super.notifyDataSetChanged();
        }
    }

    /**
     * Does not notify; the grid highlight moves on the next rebuild.
     */
    public void setCurrentQuestion(int section, int question) {
        this.currentSection = section;
        this.currentQuestion = question;
    }

    /**
     * Walks every group position, legend included, and collapses all but the one just expanded, so
     * at most one section is open at a time.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        if(listView == null) return;

        for(int i = 0;i <= sections.size(); i ++){
            if(groupPosition != i) listView.collapseGroup(i);
        }
    }

    /**
     * Flips the question's bookmark membership for the 0-based section index and redraws so header
     * counts update.
     */
    public void toggleBookmark(int section, String question_id) {
        if (this.sectionStates.get(section).bookmarked.contains(question_id)) {
            this.sectionStates.get(section).bookmarked.remove(question_id);
        } else {
            this.sectionStates.get(section).bookmarked.add(question_id);
        }

        super.notifyDataSetChanged();
    }

    /**
     * partial set moves the question to seen, even out of attempted; partial clear moves it to
     * attempted and out of unseen and seen. The contains checks stop duplicates. A null partial
     * throws when unboxed. Example: an unseen question marked with false makes attempted one
     * larger and unseen one smaller.
     */
    public void markAnswered(int section, String question_id, Boolean partial) {
        if (partial) {
            this.sectionStates.get(section).attempted.remove(question_id);
            this.sectionStates.get(section).unseen.remove(question_id);
            if (!this.sectionStates.get(section).seen.contains(question_id)) {
                this.sectionStates.get(section).seen.add(question_id);
            }
        } else {
            if (!this.sectionStates.get(section).attempted.contains(question_id)) {
                this.sectionStates.get(section).attempted.add(question_id);
            }
            this.sectionStates.get(section).unseen.remove(question_id);
            this.sectionStates.get(section).seen.remove(question_id);
        }


        // The bar is null until the section's header has been built once.
        if (sectionProgressBars[section] != null)
            sectionProgressBars[section].setProgress(sectionStates.get(section).attempted.size());
        super.notifyDataSetChanged();
    }

    /**
     * Unlike markAnswered with partial set, an attempted question stays attempted here and is only
     * removed from unseen and seen; any other question moves to seen. Attempted never changes, so
     * the progress bar is left alone.
     */
    public void markPartiallyAnswered(int section, String question_id) {
        if (this.sectionStates.get(section).attempted.contains(question_id)) {
            this.sectionStates.get(section).unseen.remove(question_id);
            this.sectionStates.get(section).seen.remove(question_id);
        } else {
            this.sectionStates.get(section).unseen.remove(question_id);
            this.sectionStates.get(section).attempted.remove(question_id);
            if (!this.sectionStates.get(section).seen.contains(question_id)) {
                this.sectionStates.get(section).seen.add(question_id);
            }
        }

        super.notifyDataSetChanged();
    }

    /**
     * The current question given by its id: its place in the section's question list, or -1 (no
     * highlight) when the section does not hold it.
     */
    public void setCurrentQuestion(int section, String questionId) {
        // Linear search by _id; the first match wins, and -1 stays when the section has no
        // questions array or the id is null.
        int index = -1;
        TestQuestion[] questions = sections.get(section).questions;
        if (questions != null && questionId != null) {
            for (int i = 0; i < questions.length; i++) {
                if (questionId.equals(questions[i]._id)) {
                    index = i;
                    break;
                }
            }
        }
        // Delegates to the index overload, which only stores the pair without redrawing.
        setCurrentQuestion(section, index);
    }
}
