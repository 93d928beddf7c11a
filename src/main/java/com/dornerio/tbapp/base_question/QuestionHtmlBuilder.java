/*
 * Builds whole HTML pages for question WebViews and loads them into the view. Each page has a head
 * with CSS and JavaScript and a body with the question, its options or numeric input, and the
 * solution. The page's scripts call back into a native bridge registered under the name "Android".
 * loadQuestionHtml handles practice and solution pages, and loadTestQuestionHtml handles test
 * pages. Both first call loadColors, because the style and markup builders splice the instance's
 * color fields straight into CSS. Both then add head scripts, build the body, wrap tables in
 * scrolling divs, enable JavaScript, register the bridge and call loadDataWithBaseURL. The color
 * fields and the reportedQuestion flag are instance state shared by every builder and are
 * overwritten on each load.
 */
package com.dornerio.tbapp.base_question;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import org.json.JSONObject;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.libs.AppUtils;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.misc.ReportedQuestion;
import com.dornerio.tbapp.models.misc.TestAnswer;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestQuizPracticeUtils;
import com.dornerio.tbapp.models.misc.TestResponse;

import java.io.IOException;
import java.io.InputStream;

import app.image.ImageUtils;
import app.image.ThemeUtils;

import static com.dornerio.tbapp.models.misc.Questions.correctImagesSrc;
import static com.dornerio.tbapp.models.misc.Questions.getNumericalBounds;
import static com.dornerio.tbapp.models.misc.Questions.stringToArray;

/**
 * Mutable builder: one instance keeps the theme colors and the reported-question flag from its
 * last load, and every string builder below reads them. With the no-argument constructor, the
 * color fields stay null until loadColors or a load method runs, so CSS built earlier would
 * contain the text "null".
 */
public class QuestionHtmlBuilder {

    /**
     * Pixel width and height of the check or cross icon in option rows and of the numeric submit
     * icon. buildOptionsSimple and buildOptionsWithImages write a fixed 20px and do not read this
     * field.
     */
    int iconSize = 20;
    /**
     * Hex color strings read from theme attributes by loadColors and spliced directly into inline
     * styles and style sheets; they are overwritten each time a page is loaded.
     */
    private String backgroundColor;
    private String secondaryBackgroundColor;
    private String textPrimaryColor;
    private String textSecondaryColor;
    private String textTertiaryColor;
    private String dividerColor;
    /**
     * Set only by loadColors and used only by testStyles for the .markedOption rule; both branches
     * of loadColors assign them, so they are never null after loadColors has run.
     */
    private String markedOptionBackground;
    private String markedOptionBorder;
    /**
     * Starts as a light tint. loadColors replaces it only in theme 1, and its else branch leaves
     * it unchanged, so a value set for theme 1 stays on the instance afterwards.
     */
    private String personalityCorrectColor = "rgba(240, 244, 255, 0.65)";
    /**
     * Set by loadQuestionHtml from whether the question is a ReportedQuestion. buildOptionsList
     * reads it to suppress the image-expand icon, so it carries over from the last
     * loadQuestionHtml call.
     */
    boolean reportedQuestion = false;




    /**
     * Returns the notice shown inside the solution overlay when a comprehension question is still
     * unanswered. Theme 1 gets white text, and every other theme value gets black.
     */
    private String comprehensionNotice() {
        StringBuilder stringBuilder = new StringBuilder();
        if (AppPreferences.getTheme() == 1) {
            stringBuilder.append("<p align=\"center\" style=\"color:white;\">This is a part of comprehension section, click to view answer.</p>");
        } else {
            stringBuilder.append("<p align=\"center\" style=\"color:black;\">This is a part of comprehension section, click to view answer.</p>");
        }
        return stringBuilder.toString();
    }

    /**
     * Formats seconds as minutes and seconds with no padding: 125 gives "2min 5sec" and 45 gives
     * "45sec". Whenever a minute is present, the seconds are always written, so 120 gives "2min
     * 0sec".
     */
    private String formatDuration(int time) {
        int minutes = time / 60;
        int seconds = time % 60;
        String result = "";
        if (minutes > 0) {
            result += "";
            result = result + "" + minutes;
            result += "min ";
            result = result + "" + seconds;
            result += "sec";
        } else {
            result += "";
            result = result + "" + seconds;
            result += "sec";
        }
        return result;
    }

    /**
     * Reads the report-card template from assets, fills its placeholders from the first report's
     * data, appends the result to html and opens a question div so that the question markup which
     * follows sits inside it. If the asset cannot be read, the IOException is printed and html
     * comes back unchanged, without the question div. The caller in buildReportsSection still has
     * placeholders to fill afterwards, such as the card color and the expand height.
     */
    private String buildReportedQuestionHtml(String stage, String reportedOn, String expertReply, int likeDislikeReaction, String[] comments1, String[] values1, String[] types2, String[] values2, Context context, String html) {
        String newHtml = html;
        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open("reported_question_report_template.html");
            // The buffer is sized from available() and filled by one read call, and the bytes are
            // decoded with the platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String text = new String(buffer);
            // Only the exact stage "reported" counts as pending, with a red status color and the
            // pending icon. Any other stage, including an empty one, is shown as resolved in
            // green.
            text = text.replace("{reported_status}", stage.equals("reported") ? context.getString(com.dornerio.tbapp.resource_module.R.string.pending) : context.getString(com.dornerio.tbapp.resource_module.R.string.questions_resolved));
            text = text.replace("{reported_status_color}", stage.equals("reported") ? "#EF3C53" : "#50a349");
            text = text.replace("{reported_question_status_image}", stage.equals("reported") ? "file:///android_asset/ic_reported_question_pending.png" : "file:///android_asset/ic_reported_question_resolved.png");
            // reportedOn must be in the server time format that parseServerTime accepts; it is
            // then shown as day, month and year.
            text = text.replace("{reported_date}", AppUtils.formatDayMonthYear(AppUtils.parseServerTime(reportedOn)));
            // comments1 and values1 hold the first two reports, so index runs 1 and 2 and fills
            // {comment1_*} and {comment2_*}. A null entry becomes the literal text "none", and
            // other text is HTML-encoded so that report text cannot add markup.
            for (int j = 0; j < comments1.length; j++) {
                int index = j + 1;
                text = text.replace("{comment" + index + "_header}", comments1[j] == null ? "none" : TextUtils.htmlEncode(comments1[j]));
                text = text.replace("{comment" + index + "_message}", values1[j] == null ? "none" : TextUtils.htmlEncode(values1[j]));
                // Only the second comment decides whether its block is shown. An empty or null
                // message writes "none" into {should_sec_comment_display}, and otherwise it writes
                // "block". String.replace changes every occurrence of the placeholder in one pass.
                if(index!=1){
                    if(TextUtils.isEmpty(values1[j])){
                        text = text.replace("{should_sec_comment_display}", "none");
                    }else{
                        text = text.replace("{should_sec_comment_display}", "block");
                    }
                }
            }
            // The expert-reply placeholder section is replaced only when a reply exists. Without a
            // reply, the template's empty section is left in the page.
            text = buildSecondaryComments(text, types2, values2);
            if (expertReply != null) {
                text = buildExpertReply(text, expertReply, likeDislikeReaction);
            }
            // The card comes after whatever html already held, which is the opening body tag from
            // loadQuestionHtml, and then the question container is opened for the header and
            // question that follow.
            newHtml = html + text;
            newHtml = newHtml + "<div class=\"question\">";
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newHtml;
    }

    /**
     * Renders each report after the first two as an issue_comment block and puts the blocks into
     * {secondary_comments}. Null entries show "none", and text is HTML-encoded. With zero
     * secondary reports, the placeholder is replaced by an empty string. values2 must be at least
     * as long as types2.
     */
    private String buildSecondaryComments(String html, String[] types2, String[] values2) {
        String newHtml = "";
        for (int i = 0; i < types2.length; i++) {
            String text = "<div class='issue_comment'>" +
                    "<p><b>Issue: </b> {comment_header}</p>" +
                    " <p><b>Your Comments: </b>{comment_message}</p></div>";

            text = text.replace("{comment_header}", types2[i] == null ? "none" : TextUtils.htmlEncode(types2[i]));
            text = text.replace("{comment_message}", values2[i] == null ? "none" : TextUtils.htmlEncode(values2[i]));
            newHtml = newHtml + text;
        }
        html = html.replace("{secondary_comments}", newHtml);
        return html;
    }

    /**
     * Builds the expert-reply block with like and dislike icons wired to the functions from
     * expertFeedbackScript. A reaction of 0 shows both icons inactive, 1 shows like as active, and
     * any other value, such as -1 or 2, shows dislike as active.
     */
    private String buildExpertReply(String html, String expertReply, int likeDislikeReaction) {

        String text = "<div class=\"clearfix\" id='reply'>\n" +
                "<p><b>Expert's Reply: </b>{reply_message}</p>\n" +
                "<img onclick=\"dislikeExpertReply()\" height=\"20px\" id=\"dislike_expert_reply\" src=\"{reported_question_dislike_image}\"\n" +
                "                 style=\"float:right; margin-top: 10px;\" width=\"20px\"/>\n" +
                "            <img onclick=\"likeExpertReply()\" id =\"like_expert_reply\" height=\"20px\" src=\"{reported_question_like_image}\"\n" +
                "                 style=\"float:right; margin-right: 10px; margin-top: 10px;\" width=\"20px\"/></div>";
        if (likeDislikeReaction == 0) {
            text = text.replace("{reported_question_like_image}", "file:///android_asset/ic_like_inactive.png");
            text = text.replace("{reported_question_dislike_image}", "file:///android_asset/ic_dislike_inactive.png");
        } else if (likeDislikeReaction == 1) {
            text = text.replace("{reported_question_like_image}", "file:///android_asset/ic_like_active.png");
            text = text.replace("{reported_question_dislike_image}", "file:///android_asset/ic_dislike_inactive.png");
        } else {
            text = text.replace("{reported_question_like_image}", "file:///android_asset/ic_like_inactive.png");
            text = text.replace("{reported_question_dislike_image}", "file:///android_asset/ic_dislike_active.png");
        }

        // The reply is parsed as HTML and reduced to plain text, then encoded again, so any tags
        // in the reply are shown stripped rather than rendered. The replacement target includes a
        // leading space and must match the template text exactly, or the reply is silently left
        // out.
        text = text.replace("{reply_message}", Html.fromHtml(expertReply) == null ? "none" : TextUtils.htmlEncode(Html.fromHtml(expertReply).toString()));
        html = html.replace(" <section id=\"experts_reply\"></section>", text);

        return html;
    }

    /**
     * Limits the header title to 40 characters. A 45-character title becomes its first 40
     * characters plus "...", 43 in total. Only titles of 40 characters or fewer have tabs turned
     * into two non-breaking spaces, so a long title keeps its raw tabs.
     */
    private String truncateTitle(String title) {
        String result = "";
        final int maxLength = 40;
        if (title.length() <= maxLength) {
            return title.replace("\t", "&nbsp;&nbsp;");
        } else {
            for (int i = 0; i < maxLength; i++) {
                char character = title.charAt(i);
                result += character;
            }
            result += "...";
            return result;
        }
    }

    /**
     * CSS for .blurred that hides text behind a soft glow: white for theme 1 and black for theme
     * 0. For any other theme value it returns an empty string, so blurred text stays readable.
     */
    private String blurStyle() {
        StringBuilder stringBuilder = new StringBuilder();
        if (AppPreferences.getTheme() == 1) {
            stringBuilder.append(" .blurred{text-shadow:0 0 5px rgba(255,255,255,0.5);color:transparent;}");

        } else if (AppPreferences.getTheme() == 0) {
            stringBuilder.append(" .blurred{text-shadow:0 0 5px rgba(0,0,0,0.5);color:transparent;}");

        }
        return stringBuilder.toString();
    }

    /**
     * Zero-padded minutes and seconds clock: 125 gives "02:05". Minutes are not wrapped into
     * hours, so 3725 gives "62:05". The format matches what timerScript writes into my_timer
     * later.
     */
    private String formatClock(int time) {
        int minutes = time / 60;
        int seconds = time % 60;
        String result = "";
        result += ((minutes < 10 ? "0" + minutes : "" + minutes) + ":");
        result += (seconds < 10 ? "0" + seconds : "" + seconds);
        return result;
    }

    /**
     * Builds the header row. The outer div is styled display:none, so the row is in the DOM but
     * not shown. The index circle's color depends on state: CORRECT is green, WRONG is red, UNSEEN
     * is outlined in the secondary text color, and every other state is filled with that color.
     * The ids index_circle, my_timer, three_dots and more_drop_down are looked up by
     * checkOptionScript, timerScript and dropDownScript.
     */
    private String buildQuestionHeader(int index, Questions.QuestionState questionState, int timeSpent, boolean hasTime, String questionTitle, boolean isBookmarked, boolean showActions) {
        String html = (questionState == Questions.QuestionState.CORRECT ?
                "<div style=\"margin-bottom: 10px; display:none\"><div style=\"display: table;position:absolute;\" ><div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\"><p id=\"index_circle\" style=\"text-align:center; vertical-align: middle; "
                        + "color: #FFF !important; background:#20B24E;" :
                questionState == Questions.QuestionState.WRONG ?
                        "<div style=\"margin-bottom: 10px; display:none\"><div style=\"display: table;position:absolute;\" ><div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\"><p id=\"index_circle\" style=\"text-align:center; vertical-align: middle; "
                                + "color: #FFF !important; background:#F5586C;" :
                        questionState == Questions.QuestionState.UNSEEN ?
                                "<div style=\"margin-bottom: 10px; display:none\"><div style=\"display: table;position:absolute;\" ><div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\"><p id=\"index_circle\" style=\"text-align:center; vertical-align: middle; "
                                        + "color: " + textSecondaryColor + " !important; border-radius: 100px;  border:1px solid " + textSecondaryColor + ";" :
                                "<div style=\"margin-bottom: 10px; display:none\"><div style=\"display: table;position:absolute;\" ><div style=\"padding-right:7px; display: table-cell; vertical-align:middle;\"><p id=\"index_circle\" style=\"text-align:center; vertical-align: middle; "
                                        + "color: #FFF !important; background:" + textSecondaryColor + ";");

        // Closes the circle's style attribute, writes the displayed number and adds the title, cut
        // to 40 characters by truncateTitle.
        html += " border-radius:25px;padding-top:1px; height: 22px;width: 23px;line-height: 23px; font-size:12px" + "\">" + index + "</p></div><p style=\"font-size:12px; color:" + textSecondaryColor + " !important; margin-top:4px;\">" + truncateTitle(questionTitle) + "</p><div style=\" padding-right:15px;display: table-cell; vertical-align:middle;\">";

        // The timer paragraph only exists when hasTime is set. timerScript's setTime looks up
        // my_timer by id, so running it without this element would fail on a null element.
        if (hasTime) {
            html += "<p id=\"my_timer\" style=\"font-size:14px; color:" + textTertiaryColor + " !important;\"><b>" + formatClock(timeSpent) + "</b></p>";
        }

        html += "</div></div>" +
                "<div style=\"height:25px; display: table; width:100%\" >" +
                "<div style=\"height:25px; display:table-cell;vertical-align:middle; float:right\">";

        // The bookmark icon's file name encodes its state. dropDownScript's setBookmark checks for
        // "ic_test_question_bookmark.png" to decide whether the tap adds or removes the bookmark.
        if (showActions) {
            html += "<img onclick=\"setBookmark(this)\"  style=\"padding-right:10px; height:60% !important;\"";
            if (isBookmarked)
                html += " src=\"file:///android_asset/ic_test_question_bookmarked.png\">";
            else
                html += " src=\"file:///android_asset/ic_test_question_bookmark.png\">";
        }
        // The overflow menu starts with display none and opacity 0. dropDownClicked compares the
        // inline display value to "none", so this initial inline style is what lets the first tap
        // open it. "Report Question" is always present, and "Ask a Friend" only with showActions.
        html += "<div style=\"display:inline-block\"><img id=\"three_dots\" onclick=\"dropDownClicked()\" style=\"padding-left:10px;height: 60% !important;padding-top: 5px;\" src=\"file:///android_asset/ic_over_flow_menu_grey.png\">";
        html += "<div id=\"more_drop_down\" style=\"position: absolute; width: auto; min-width: 150px; right: 10px;background: " + secondaryBackgroundColor + "; border-radius: 2px;  box-shadow:0px 5px 2px rgba(0,0,0,0.2); padding: 5px;transition:all 0.3s linear;display:none; visibility: visible; opacity: 0\">" +
                "<p onclick=\"reportQuestion()\" style=\" padding: 5px; \">Report Question</p>";


        if (showActions)
            html += "<p style=\" padding: 5px;\" onclick=\"askAFriend()\">Ask a Friend</p>";

        html += "</div> </div>";

        html += "</div></div></div>";

        return html;
    }

    /**
     * Picks the long "2min 5sec" form or the "02:05" clock form for the same number of seconds.
     */
    public String formatTime(int timeSpent, boolean shouldFormatDuration) {
        return shouldFormatDuration ? formatDuration(timeSpent) : formatClock(timeSpent);
    }

    /**
     * Builds a multi-answer option list. Before grading, meaning not answered or no testAnswer,
     * each row gets id id_<label>, and rows that isSubset matches against multiMarkedOptions also
     * get class markedOption, so earlier picks stay highlighted. After grading, rows matched
     * against the correct set get id correctOption, other marked rows get wrongOption, and the
     * rest get no id.
     */
    private String buildMamcqOptions(String[][] options, boolean isAnswered, TestAnswer testAnswer, String[] multiMarkedOptions) {

        String html = "<ul class = \"option\">";
        int counter = 0;
        int imgCounter = 1;
        if (options != null) {
            for (String[] option : options) {
                String state;
                String img_visible = "";
                if (!isAnswered || testAnswer == null) {
                    state = " id = \"id_" + option[0] + "\" ";
                    if (TestQuizPracticeUtils.Companion.isSubset(option[0], multiMarkedOptions)) {
                        state += " class=\"markedOption\"";
                    }
                } else {
                    if (TestQuizPracticeUtils.Companion.isSubset(option[0], testAnswer.multiCorrectOptions)) {
                        //correct
                        state = " id = \"correctOption\" ";
                    } else if (TestQuizPracticeUtils.Companion.isSubset(option[0], multiMarkedOptions)) {
                        //in-correct marked
                        state = " id = \"wrongOption\" ";
                    } else {
                        //not marked not correct
                        state = "";
                    }
                }
                // Every row calls checkclick(this). mamcqScript defines it for multi-select;
                // because the attribute is not quoted, the handler text must contain no spaces.
                html += "<li " + state + " style= \"display:inline-block; width:100%; word-break: break-word;\"  onclick = checkclick(this);>";
                html += "<div style = \"text-align: left; display:inline-block; vertical-align: middle; width:10%; color:#7F8696\"><i>" + option[0] + ".&nbsp </i></div>" +
                        "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">" + correctImagesSrc(option[1]) + "</div>";

                // The expand icon appears only before answering and only for options that contain
                // an image tag. counter counts every option, so the number passed to imageClicked
                // is the option's 0-based position, not a count of images.
                html += ImageUtils.Companion.containsImageTag(option[1]) && !isAnswered ?
                        "<div style = \"display:inline-block; vertical-align: bottom;  width:30px !important; height:30px; \"><img onclick=\"imageClicked(" + counter + ")\"" + "src=\"file:///android_asset/ic_expand.png\" alt = \"img\"/></div>" : "";

                counter++;

                // The result icon is a check for correctOption rows and a cross for wrongOption
                // rows. Every other row keeps the icon but with visibility hidden, which keeps its
                // 10% column so the text columns stay aligned.
                String src = "ic_testtaking_correct_48.png";
                if (state.contains("correctOption")) {
                    img_visible = "";
                } else if (state.contains("wrongOption")) {
                    img_visible = "";
                    src = "ic_testtaking_incorrect_48.png";
                } else
                    img_visible = " visibility: hidden; ";
                // img_div_ ids are numbered from 1 in row order, while the inner img id uses the
                // option label, such as img_B.
                html += "<div id =img_div_" + imgCounter + " style = \"text-align: right; display:inline-block; vertical-align: middle; " + img_visible + " width:10%; \">" +
                        "<img id=\"img_" + option[0] + "\" style=\"width:" + iconSize + "px !important; height: " + iconSize + "px !important;\" src=\"file:///android_asset/" + src + "\" alt = \"img\"/></div></li>";
                imgCounter++;

            }
        }
        html += "</ul>";
        return html;

    }

    /**
     * Style for the translucent layer over a blurred solution: a dark tint for theme 1 and a light
     * one for theme 0. Any other theme value gives no rule, so the overlay has no positioning.
     */
    private String solutionOverlayStyle() {
        StringBuilder stringBuilder = new StringBuilder();
        if (AppPreferences.getTheme() == 1) {
            stringBuilder.append(".solution_overlay{position: absolute;left: 0;right: 0;top: 0;bottom: 0;margin: auto;" +
                    "background: rgba(60, 65, 69, 0.7);text-align: center;font-weight: bold;color: #222;}");
        } else if (AppPreferences.getTheme() == 0) {
            stringBuilder.append(".solution_overlay{position: absolute;left: 0;right: 0;top: 0;bottom: 0;margin: auto;" +
                    "background: rgba(255, 255, 255, 0.7);text-align: center;font-weight: bold;color: #222;}");
        }
        return stringBuilder.toString();
    }

    /**
     * Defines three page functions that pass the question id and the reply id, as single-quoted
     * JavaScript strings, to the bridge's expert-feedback methods. buildExpertReply's icons call
     * the like and dislike functions by name.
     */
    private String expertFeedbackScript(String questionId, String replyId) {
        return "<script type =\"text/javascript\">function likeExpertReply()" + "{Android.onLikeExpertReply(\n'" + questionId + "','" + replyId + "'\n);}" +
                "function dislikeExpertReply()" + "{Android.onDislikeExpertReply(\n'" + questionId + "','" + replyId + "'\n);}" +
                "function inactiveLikeDislikeExpertFeedback()" + "{Android.onInactiveLikeDislikeExpertFeedback(\n'" + questionId + "','" + replyId + "'\n);}" + "</script>";
    }


    /**
     * Multi-select scripts. clearResponses removes markedOption from every row of the first option
     * list and sends an empty array through testingClick. checkclick toggles markedOption on the
     * tapped row, gathers the ids of all marked rows with the three-character "id_" prefix
     * dropped, and sends them through onAnswered with a null single answer. A row's id must start
     * with "id_", which buildMamcqOptions provides before grading.
     */
    public String mamcqScript(final int index) {
        return "<script type=\"text/javascript\">\n" +
                "        function clearResponses() {\n" +
                "            var allOptions = document.getElementsByClassName('option')[0].getElementsByTagName(\"li\");\n" +
                "            for (var option in allOptions) {\n" +
                "                if (allOptions[option].className == \"markedOption\") {\n" +
                "                    allOptions[option].className = \"\";\n" +
                "                }\n" +
                "            }\n" +
                "console.log('Here');" +
                "            Android.testingClick(" + index + ", []);\n" +
                "        }\n" +
                "        function checkclick(obj) {\n" +
                "            var aElements = obj.parentNode.getElementsByTagName(\"li\");\n" +
                "            var aElementsLength = aElements.length;\n" +
                "            var userAns = [];\n" +
                "            if (obj.className == \"markedOption\") {\n" +
                "                obj.className = \"\"\n" +
                "            }\n" +
                "            else {\n" +
                "                obj.className = \"markedOption\";\n" +
                "            }\n" +
                "            for (var i = 0; i < aElementsLength; i++) {\n" +
                "                if (aElements[i].className == \"markedOption\") {\n" +
                "                    var currentAns = aElements[i].id.substring(3, obj.id.length);\n" +
                "                    userAns.push(currentAns);\n" +
                "                }\n" +
                "            }\n" +
                "            console.log(userAns);\n" +
                "            Android.onAnswered(" + index + "," + null + ", userAns);\n" +
                "        }\n" +
                "    </script>";

    }

    /**
     * Single-choice tap handler. It first asks the bridge whether marking is allowed for this
     * index, and if not it asks the bridge to show a dialog. If allowed, tapping the marked row
     * clears it and sends "", while tapping another row unmarks every row, marks this one and
     * sends its label, for example "C" from id_C.
     */
    public String singleChoiceScript(final int index) {
        return "<script type=\"text/javascript\">" +
                "function checkclick(obj){ if (Android.shouldMarkOption( " + index + ")) {var aElements = obj.parentNode.getElementsByTagName(\"li\"); var aElementsLength = aElements.length; var userAns; " +
                "if(obj.className == \"markedOption\"){ userAns = \"\"; obj.className = \"\"}" +
                "else{ userAns = obj.id.substring(3,obj.id.length);" +
                "for(var i=0; i<aElementsLength; i++){aElements[i].className = \"\";}" +
                "obj.className = \"markedOption\";} Android.onAnswered(" + index + ",userAns, null);} else { Android.showDialogPopup(" + index + ")}   }" + "</script>";
    }

    /**
     * Sends the raw text of the user_answer input as the answer for this index; grading is left to
     * the bridge.
     */
    public String checkAnswerScript(int index) {
        return "<script type=\"text/javascript\"> function checkAnswer() {  Android.onAnswered(" + index + ",document.getElementById(\"user_answer\").value, null);" +
                "}" +
                "</script>";
    }


    /**
     * Count-up timer script seeded with the seconds already spent. startTimer(sec) resets the
     * count, clears any earlier interval so two never run together, and ticks at once and then
     * every second. startTimer(10) therefore shows 00:11 immediately. The script only defines
     * functions; counting begins when startTimer is called. checkOptionScript stops it through the
     * shared interval variable.
     */
    public String timerScript(int time) {
        return "<script type=\"text/javascript\">" +
                "var totalSeconds = " + time + ";var interval;function setTime(){var minutesLabel = document.getElementById(\"my_timer\");++totalSeconds;" +
                "minutesLabel.innerHTML =\"<b>\"+ pad(parseInt(totalSeconds/60))+\":\"+pad(totalSeconds%60)+\"</b>\";}function pad(val){var valString = val + \"\";" +
                "if(valString.length < 2){return \"0\" + valString;}else return valString;}" +
                "function startTimer(sec){totalSeconds = sec;clearInterval(interval);interval = setInterval(setTime, 1000);setTime();}</script>";
    }

    /**
     * Sends the current user_answer value on each input event of the numeric field, so an answer
     * typed but never submitted is still recorded.
     */
    public String saveEditTextScript(int index) {
        return "<script type=\"text/javascript\">" +
                "function saveEditText() {  var x = document.getElementById('user_answer').value; Android.onAnswered(" + index + ",x,null)}" + "</script>";
    }

    /**
     * Solution block. hiddenPlaceholder is placed raw into the div's attributes, for example style
     * display:none, which the check scripts later switch to block. When the question has a
     * comprehension and is unanswered, the text is blurred and covered by an overlay that
     * removeSolutionOverlay clears. Votes of -1 or 1 show that icon as active and route its tap to
     * inactiveLikeDislikeSolution, so tapping it again clears the vote.
     */
    public String solutionSection(boolean isAnswered, boolean hasComprehension, String solutionText, String hiddenPlaceholder, String answer, int votes) {
        String html = "<div id = \"solution\" "
                + hiddenPlaceholder + "><div";
        if (hasComprehension && !isAnswered)
            html += " class = \"blurred\"";
        html += ">" +
                "<p style = \"padding-left:8px; padding-top:8px; color:#7F8696; font-size:14px\"><i>Solution:  " + answer +
                "<div style = \"padding-left:12px; padding-right:12px; padding-bottom:6px; padding-top:6px; \">" + solutionText + "</div>" +
                "</div>";
        if (hasComprehension && !isAnswered)
            html += "<div class=\"solution_overlay\" " + "onclick = " + "removeSolutionOverlay();" + ">" +
                    comprehensionNotice() + "</div>";
        html += "</i>";

        html += "<div id=\"like-dislike-panel\" style=\"height: 38px;\"> Was this solution helpful? <div style=\"margin-right: 20px\">";

        // Any votes value other than -1 or 1, including 0, shows both icons inactive and wires
        // both to a fresh vote.
        if (votes == -1) {
            html += "<img onclick=\"likeSolution()\" id =\"like_solution\" src=\"file:///android_asset/ic_like_inactive.png\" alt=\"like-icon\" style=\"height: 26px !important; margin-right: 25px\"></img>" +
                    "<img onclick=\"inactiveLikeDislikeSolution()\" id =\"dislike_solution\" src=\"file:///android_asset/ic_dislike_active.png\" alt=\"dislike-icon\" style=\"height: 26px !important; transform:rotateY(180deg); margin-top: 2px\"></img>";
        } else if (votes == 1) {
            html += "<img onclick=\"inactiveLikeDislikeSolution()\" id =\"like_solution\" src=\"file:///android_asset/ic_like_active.png\" alt=\"like-icon\" style=\"height: 26px !important; margin-right: 25px\"></img>" +
                    "<img onclick=\"dislikeSolution()\" id =\"dislike_solution\" src=\"file:///android_asset/ic_dislike_inactive.png\" alt=\"dislike-icon\" style=\"height: 26px !important;transform:rotateY(180deg); margin-top: 2px\"></img>";
        } else {
            html += "<img onclick=\"likeSolution()\" id =\"like_solution\" src=\"file:///android_asset/ic_like_inactive.png\" alt=\"like-icon\" style=\"height: 26px !important; margin-right: 25px\"></img>" +
                    "<img onclick=\"dislikeSolution()\" id =\"dislike_solution\" src=\"file:///android_asset/ic_dislike_inactive.png\" alt=\"dislike-icon\" style=\"height: 26px !important; transform:rotateY(180deg);margin-top: 2px\"></img>";

        }
        html += "</div></div>";
        html += "</div>";
        return html;
    }

    /**
     * Tabbed version of the solution. The markup begins with the Tips & Tricks tab button and then
     * a closing div, so the caller must already have opened the tab bar container. The blur and
     * overlay rules match solutionSection. In a reported view the vote panel is left out. Unlike
     * solutionSection, an active icon still calls likeSolution or dislikeSolution rather than the
     * function that clears the vote.
     */
    public String solutionTabsSection(boolean isAnswered, boolean hasComprehension, String solutionText, String hiddenPlaceholder, String answer, int votes, boolean isReportedView) {
        String html="";
        if (hasComprehension && !isAnswered){
            html = "        <div class=\"tab__btn tips-tricks-show tab--play-btn\" data-tab=\"tab-2\" style = \"width : 160px; margin-left:12px;\"> <img src=\"file:///android_asset/ic_play_white_circular.png\" style=\"width: 20px\"> <span><img src=\"file:///android_asset/ic_flash_tips.png\" width=\"14px\"></span> Tips & Tricks</div>\n" +
                    "    </div>"+ "<div id=\"tab-1\" class=\"tab__content active-tab\">" + "<div" + " class = \"blurred\"";
        }else {
            html = "        <div class=\"tab__btn tips-tricks-show tab--play-btn\" data-tab=\"tab-2\" style = \"width : 160px; margin-left:12px;\"> <img src=\"file:///android_asset/ic_play_white_circular.png\" style=\"width: 20px\"> <span><img src=\"file:///android_asset/ic_flash_tips.png\" width=\"14px\"></span> Tips & Tricks</div>\n" +
                    "    </div>"+ "<div id=\"tab-1\" class=\"tab__content active-tab\">" + "<div";
        }
        html +=  "><p> " +
                "<div style = \"padding-left:12px; padding-right:12px; padding-bottom:6px; padding-top:6px; \">" + solutionText + "</div>" +
                "</div>";
        if (hasComprehension && !isAnswered)
            html += "<div class=\"solution_overlay\" " + "onclick = " + "removeSolutionOverlay();" + ">" +
                    comprehensionNotice() + "</div>";
        if(!isReportedView) {
            html += "<div id=\"like-dislike-panel\" style=\"height: 32px;\">  <div style=\"float: left;margin-top: 6px; color: 89959b;\">Was this solution helpful? </div> <div style=\"float: right;\">";

            if (votes == -1) {
                html += "<img onclick=\"likeSolution()\" id =\"like_solution\" src=\"file:///android_asset/ic_like_inactive.png\" alt=\"like-icon\" style=\"height: 26px !important; margin-right: 25px\"></img>" +
                        "<img id =\"dislike_solution\" onclick=\"dislikeSolution()\" src=\"file:///android_asset/ic_dislike_active.png\" alt=\"dislike-icon\" style=\"height: 26px !important; transform:rotateY(180deg); margin-top: 2px; margin-right: 13px;\"></img>";
            } else if (votes == 1) {
                html += "<img id =\"like_solution\" onclick=\"likeSolution()\" src=\"file:///android_asset/ic_like_active.png\" alt=\"like-icon\" style=\"height: 26px !important; margin-right: 25px\"></img>" +
                        "<img onclick=\"dislikeSolution()\" id =\"dislike_solution\" src=\"file:///android_asset/ic_dislike_inactive.png\" alt=\"dislike-icon\" style=\"height: 26px !important;transform:rotateY(180deg); margin-top: 2px;  margin-right: 13px;\"></img>";
            } else {
                html += "<img onclick=\"likeSolution()\" id =\"like_solution\" src=\"file:///android_asset/ic_like_inactive.png\" alt=\"like-icon\" style=\"height: 26px !important; margin-right: 25px\"></img>" +
                        "<img onclick=\"dislikeSolution()\" id =\"dislike_solution\" src=\"file:///android_asset/ic_dislike_inactive.png\" alt=\"dislike-icon\" style=\"height: 26px !important; transform:rotateY(180deg); margin-top: 2px;  margin-right: 13px;\"></img>";

            }
        }
        html += "</div></div>";
        html += "</div>";
        html += " ";
        html += "</div>";
        return html;
    }



    /**
     * Style sheet for practice and solution pages, built from the current color fields, with
     * theme-dependent blur and overlay rules. The ids and classes it styles, such as
     * correctOption, wrongOption, markedOption, numerical, solution_overlay and
     * like-dislike-panel, are the ones the option builders emit and the check scripts set at run
     * time. loadColors must run first, or the color slots read "null".
     */
    public String baseStyles() {
        return "<style type=\"text/css\"> body {color:" + textPrimaryColor + "; margin:0px; margin-bottom:70px;} " +
                ".question {padding: 16px; font-size: 16px; border-bottom: 1px solid " + dividerColor + "; margin-bottom:10px; background:" + secondaryBackgroundColor + "; } " +
                ".option{ padding:0; margin-left:8px; margin-right:8px;} .option li{box-sizing:border-box; font-size: 20px 16px; width:100%; " +
                "display:table; border: 1px solid transparent; border-bottom-color: " + dividerColor + "; list-style:none; padding:18px; margin-top:5px; margin-bottom:5px; " +
                "border-radius:2px; background:" + secondaryBackgroundColor + "; }  " +

                ".solution {position: relative;padding:16px;" +
                "border-bottom: 1px solid " + dividerColor + "; margin-bottom:20px; " +
                "border-radius:3px; background:" + secondaryBackgroundColor + "; " +

                "overflow: hidden;}" + solutionOverlayStyle() +
                " .solution_overlay p{position: absolute;padding: 16px;left: 0;right:0;margin: 0;" +
                "top: 50% !important;-webkit-transform: translate(0,-50%);transform: translate(0,-50%);} " +
                "#solution{border-bottom: 1px solid " + dividerColor + "; position: relative;padding:8px 0;margin-bottom:20px;background:" + secondaryBackgroundColor + ";" +
                "overflow: hidden;}" +
                blurStyle() +
                " .numerical {width: 96%; padding-top: 30px;padding-bottom: 30px;" +
                "margin-bottom:70px; margin-top: 50px; margin-right:2%; margin-left:2%; border-bottom:1px solid " + dividerColor + "; border-radius:1px; background:" + secondaryBackgroundColor + ";" +
                "display: table; }" +

                "#like-dislike-panel { border-top:1px solid " + dividerColor + "; background: " + secondaryBackgroundColor + "; " +
                "padding-top:8px; padding-left: 10px;        display:flex; font-size: 13px;\n" +
                "        justify-content: space-between;\n" +
                "        align-items: center;\n" +
                "color: #86 a1ae; color:" + textSecondaryColor + ";" +
                "font - style:normal;" +
                "}" +
                "#ans_div{padding-left: 20px!important;}" +
                ".numerical input{background: #fff!important;border-bottom: 1px solid #A9A9A9!important;font-style:normal!important;outline: none!important;}" +
                ".numerical button{background: #fff!important;border: 0px!important;}" +
                ".numerical input:active,.numerical input:focus {border-bottom: 2px solid #1FBAD6!important;}" +
                ".wrongNumerical {background: #ffcccc!important;}" +
                ".correctNumerical {background: #b2ffb2!important;}" +
                "#submit-button button{color: #059ac4!important;}" +
                "#edit-button button{color: grey;}" +
                " #correctOption{ border-radius:1px; background:rgba(139, 213, 139, 0.25); " +
                "border:1px solid rgba(110, 194, 110, 0.85); } " + "#personalityCorrectOption{ border-radius:1px; background:"+personalityCorrectColor+";border:1px solid rgba(10, 76, 238, 1);}" +
                "#personalityMarkedOption{ border-radius:1px; background:rgba(247, 248, 250, 0.25);border:1px solid rgba(91, 95, 105, 1);}" +
                "#personalityPreviousWrongOption{border-radius:1px; background:rgba(247, 248, 250, 0.25);border:1px solid rgba(198, 204, 218, 1);} " +
                ".markedOption{ border-radius:1px !important; background:rgba(170, 216, 225, 0.25) !important; " +
                "border:1px solid rgba(42, 160, 182, 0.85) !important; } " +
                "#wrongOption{ border-radius:1px; background:rgba(254, 159, 159, 0.25); " +
                "border:1px solid rgba(231, 67, 67, 0.85); }" +
                " .float-left {    float:left;}" +
                ".float-right {    float:right;}" +
                " input::-webkit-outer-spin-button, input::-webkit-inner-spin-button {  -webkit-appearance: none;  margin: 0;} " +
                "p {margin:0; padding:0; line-height:23px; font-family:'roboto'; font-size:16px; color:" + textPrimaryColor + " !important; } " +
                "span {margin:0; padding:0; line-height:23px; font-family:'roboto'; font-size:16px; color:" + textPrimaryColor + " !important; } " +
                "img {max-width: 100% !important; height: auto !important;} " +
                ".MathJax_SVG svg > g, .MathJax_SVG_Display svg > g {fill: " + textPrimaryColor + " !important; stroke: " + textPrimaryColor + " !important}" +
                "#scroll-to-bottom-button{position:fixed;bottom:40px;right:10px;height:15vw;width:15vw;border-radius:50%;cursor:pointer;z-index:10;display:none;background-color: transparent!important;-webkit-tap-highlight-color:rgba(0,0,0,0);}" +
                ".tab__btn {\n" +
                "        display: inline-block;\n" +
                "        position: relative;\n" +
                "        color: #3B4A54;\n" +
                "        white-space: nowrap;\n" +
                "        padding: 12px 16px;\n" +
                "        cursor: pointer;\n" +
                "    }\n" +
                "\n" +
                ".btn {\n" +
                "            display: inline-block;\n" +
                "            margin: 8px;\n" +
                "            font-weight: 400;\n" +
                "            text-align: center;\n" +
                "            vertical-align: middle;\n" +
                "            touch-action: manipulation;\n" +
                "            cursor: pointer;\n" +
                "            border: 1px solid #000000;\n" +
                "            white-space: nowrap;\n" +
                "            padding: 6px 12px;\n" +
                "            font-size: 14px;\n" +
                "            line-height: 1.42857143;\n" +
                "            border-radius: 0;\n" +
                "            -webkit-user-select: none;\n" +
                "            -moz-user-select: none;\n" +
                "            -ms-user-select: none;\n" +
                "            user-select: none;\n" +
                "        }\n" +
                "        .btn-primary {\n" +
                "            border: 1px solid transparent;\n" +
                "            color: #fff;\n" +
                "            background-color: #28B999;\n" +
                "            border-color: #28B999;\n" +
                "        }\n" +

                "        .multi-info {\n" +
                "            color: #CDCDCD!important;\n" +
                "            font-size: 14px!important;\n" +
                "        }\n" +
                "    .tab--play-btn {\n" +
                "        background: #4788f4;\n" +
                "        color: #fff;\n" +
                "        font-size: 16px;\n" +
                "        padding: 12px;" +
                "        font-weight: 700;\n" +
                "        border-radius: 8px;\n" +
                "        display: flex;\n" +
                "        align-items: center;\n" +
                "    }\n" +
                "\n" +
                "    .tab--play-btn span {\n" +
                "        border-left: 1px solid #fff;\n" +
                "        height: 20px;\n" +
                "        display: inline-block;\n" +
                "        padding-left: 6px;\n" +
                "        margin: 0 4px 0 8px;\n" +
                "    }\n" + "</style>";
    }

    /**
     * Test-page variant of baseStyles, with rounder and lighter option borders, no divider under
     * the question, and a .markedOption built from markedOptionBackground and markedOptionBorder
     * instead of fixed colors, so the selected option follows the theme.
     */
    public String testStyles() {
        return "<style type=\"text/css\"> body {color:" + textPrimaryColor + "; margin:0px; font-family: 'Roboto Regular';} " +
                ".question {padding: 16px; font-size: 16px; line-height: 18px;  margin-bottom:10px; background:" +
                secondaryBackgroundColor + "; } " +
                ".option{ padding:0; margin-left:14px; margin-right:14px;} .option li{box-sizing:border-box; font-size: 20px 16px; width:100%; " +
                "display:table; border: 1px solid #89959b; border: 1.5px solid rgba(137, 149, 155, .4); list-style:none; padding:18px; " +
                "margin-top:5px; margin-bottom:5px; " +
                "border-radius:6px; background:" + secondaryBackgroundColor + "; }  .option li span{      line-height: 18px;  } " +

                ".solution {position: relative;padding:16px;" +
                "border-bottom: 1px solid " + dividerColor + "; margin-bottom:20px; " +
                "border-radius:3px; background:" + secondaryBackgroundColor + "; " +

                "overflow: hidden;}" + solutionOverlayStyle() +
                " .solution_overlay p{position: absolute;padding: 16px;left: 0;right:0;margin: 0;" +
                "top: 50% !important;-webkit-transform: translate(0,-50%);transform: translate(0,-50%);} " +
                "#solution{border-bottom: 1px solid " + dividerColor + "; position: relative;padding:8px 0;margin-bottom:20px;background:" + secondaryBackgroundColor + ";" +
                "overflow: hidden;}" +
                blurStyle() +
                " .numerical {width: 96%; padding-top: 30px;padding-bottom: 30px;" +
                "margin-bottom:70px; margin-top: 50px; margin-right:2%; margin-left:2%; border-bottom:1px solid " + dividerColor + "; " +
                "border-radius:1px; background:" + secondaryBackgroundColor + ";" +
                "display: table; }" +

                "#like-dislike-panel { border-top:1px solid " + dividerColor + "; background: " + secondaryBackgroundColor + "; " +
                "padding-top:8px; padding-left: 10px;        display:flex; font-size: 13px;\n" +
                "        justify-content: space-between;\n" +
                "        align-items: center;\n" +
                "color: #86 a1ae; color:" + textSecondaryColor + ";" +
                "font - style:normal;" +
                "}" +
                "#ans_div{padding-left: 20px!important;}" +
                ".numerical input{background: #fff!important;border-bottom: 1px solid #A9A9A9!important;font-style:normal!important;outline: none!important;}" +
                ".numerical button{background: #fff!important;border: 0px!important;}" +
                ".numerical input:active,.numerical input:focus {border-bottom: 2px solid #1FBAD6!important;}" +
                ".wrongNumerical {background: #ffcccc!important;}" +
                ".correctNumerical {background: #b2ffb2!important;}" +
                "#submit-button button{color: #059ac4!important;}" +
                "#edit-button button{color: grey;}" +
                " #correctOption{ border-radius:1px; background:rgba(139, 213, 139, 0.25); " +
                "border:1px solid rgba(110, 194, 110, 0.85); } " + "#personalityCorrectOption{ border-radius:1px; background:" + personalityCorrectColor + ";border:1px solid rgba(10, 76, 238, 1);}" +
                "#personalityMarkedOption{ border-radius:1px; background:rgba(247, 248, 250, 0.25);border:1px solid rgba(91, 95, 105, 1);}" +
                "#personalityPreviousWrongOption{border-radius:1px; background:rgba(247, 248, 250, 0.25);border:1px solid rgba(198, 204, 218, 1);} " +
                ".markedOption{ border-radius: 6px !important; background: " + markedOptionBackground + "!important; border: 1.5px solid " + markedOptionBorder + "!important; } " + //#4788f4 Blue
                "#wrongOption{ border-radius:1px; background:rgba(254, 159, 159, 0.25); " +
                "border:1px solid rgba(231, 67, 67, 0.85); }" +
                " .float-left {    float:left;}" +
                ".float-right {    float:right;}" +
                " input::-webkit-outer-spin-button, input::-webkit-inner-spin-button {  -webkit-appearance: none;  margin: 0;} " +
                "p {margin:0; padding:0; line-height:23px; font-family:'roboto'; font-size:16px; color:" + textPrimaryColor + " !important; } " +
                "span {margin:0; padding:0; line-height:23px; font-family:'roboto'; font-size:16px; color:" + textPrimaryColor + " !important; } " +
                "img {max-width: 100% !important; height: auto !important;} " +
                ".MathJax_SVG svg > g, .MathJax_SVG_Display svg > g {fill: " + textPrimaryColor + " !important; stroke: " + textPrimaryColor + " !important}" +
                "#scroll-to-bottom-button{position:fixed;bottom:40px;right:10px;height:15vw;width:15vw;border-radius:50%;cursor:pointer;z-index:10;display:none;background-color: transparent!important;-webkit-tap-highlight-color:rgba(0,0,0,0);}" +
                ".tab__btn {\n" +
                "        display: inline-block;\n" +
                "        position: relative;\n" +
                "        color: #3B4A54;\n" +
                "        white-space: nowrap;\n" +
                "        padding: 12px 16px;\n" +
                "        cursor: pointer;\n" +
                "    }\n" +
                "\n" +
                ".btn {\n" +
                "            display: inline-block;\n" +
                "            margin: 8px;\n" +
                "            font-weight: 400;\n" +
                "            text-align: center;\n" +
                "            vertical-align: middle;\n" +
                "            touch-action: manipulation;\n" +
                "            cursor: pointer;\n" +
                "            border: 1px solid #000000;\n" +
                "            white-space: nowrap;\n" +
                "            padding: 6px 12px;\n" +
                "            font-size: 14px;\n" +
                "            line-height: 1.42857143;\n" +
                "            border-radius: 0;\n" +
                "            -webkit-user-select: none;\n" +
                "            -moz-user-select: none;\n" +
                "            -ms-user-select: none;\n" +
                "            user-select: none;\n" +
                "        }\n" +
                "        .btn-primary {\n" +
                "            border: 1px solid transparent;\n" +
                "            color: #fff;\n" +
                "            background-color: #28B999;\n" +
                "            border-color: #28B999;\n" +
                "        }\n" +
                "        .multi-info {\n" +
                "            color: #CDCDCD!important;\n" +
                "            font-size: 14px!important;\n" +
                "        }\n" +
                "    .tab--play-btn {\n" +
                "        background: #4788f4;\n" +
                "        color: #fff;\n" +
                "        font-size: 16px;\n" +
                "        padding: 12px;" +
                "        font-weight: 700;\n" +
                "        border-radius: 8px;\n" +
                "        display: flex;\n" +
                "        align-items: center;\n" +
                "    }\n" +
                "\n" +
                "    .tab--play-btn span {\n" +
                "        border-left: 1px solid #fff;\n" +
                "        height: 20px;\n" +
                "        display: inline-block;\n" +
                "        padding-left: 6px;\n" +
                "        margin: 0 4px 0 8px;\n" +
                "    }\n" +
                "</style>";
    }

    /**
     * Option list for loadQuestionHtml. Before answering, each row is id_<label> with no marking.
     * After answering, the row equal to answer becomes correctOption and the row equal to
     * markedOption becomes wrongOption. When isAnswered, answer must be non-null, and markedOption
     * is dereferenced for every row that is not the answer. Labels are cleaned with
     * stripTrailingBreaks in the label cell and the icon id, but the id_ id uses the raw label.
     */
    public String buildOptionsList(String[][] options, boolean isAnswered, String answer, String markedOption) {

        String html = "<ul class = \"option\">";
        int counter = 0;
        if (options != null) {
            for (String[] option : options) {
                String state, img_visible = "";
                if (isAnswered) {
                    if (answer.equals(option[0])) {
                        //correct
                        state = " id = \"correctOption\" ";
                    } else if (markedOption.equals(option[0])) {
                        //in-correct marked
                        state = " id = \"wrongOption\" ";
                    } else {
                        //not marked not correct
                        state = "";
                    }
                } else
                    state = " id = \"id_" + option[0] + "\" ";
                html += "<li " + state + " style= \"display:inline-block; width:100%\" onclick = checkclick(this);>";

                html += "<div style = \"text-align: left; display:inline-block; vertical-align: middle; width:10%; color:#7F8696\">" +
                        "<i>" + correctImagesSrc(AppUtils.stripTrailingBreaks(option[0])) + ".&nbsp </i></div>" +
                        "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">" + correctImagesSrc(AppUtils.stripTrailingBreaks(option[1]));
                // Unlike the other builders, this one detects an image by the text "src=" together
                // with ".png" or ".PNG" rather than containsImageTag. It skips the icon for
                // reported questions and shows it even after answering.
                html += (option[1].contains("src=") && (option[1].contains(".png") || option[1].contains(".PNG")) && !reportedQuestion) ?
                        "<img onclick=\"imageClicked(" + counter + ")\"" + "src=\"file:///android_asset/ic_expand.png\" alt = \"img\" width=30px; height=30px;/>" : "";

                html += "</div>";

                counter++;

                String src = "ic_testtaking_correct_48.png";
                if (state.contains("correctOption")) {
                    img_visible = "";
                } else if (state.contains("wrongOption")) {
                    img_visible = "";
                    src = "ic_testtaking_incorrect_48.png";
                } else
                    img_visible = " visibility: hidden; ";
                html += "<div style = \"text-align: right; display:inline-block; vertical-align: middle; " + img_visible + " width:10%; \">" +
                        "<img id=\"img_" + correctImagesSrc(AppUtils.stripTrailingBreaks(option[0])) + "\" style=\"width:" + iconSize + "px !important; height: " + iconSize + "px !important;\" src=\"file:///android_asset/" + src + "\" alt = \"img\"/></div></li>";

            }
        }
        html += "</ul>";
        return html;
    }

    /**
     * Numeric answer box for loadQuestionHtml and graded test pages. With a non-empty answer, the
     * answer, min and max are parsed as doubles and checked inclusively, so min "2.5", max "3" and
     * answer "3" is correct. A value that is not a number throws NumberFormatException out of this
     * method. When answered with an empty answer, the box is disabled with an empty value and has
     * no grade.
     */
    public String buildNumericalInput(String min, String max, boolean isAnswered, String answer) {
        String html = "<div class = \"numerical\" ";
        String html_ans = "<input type=\"number\" oninput=\"saveEditText()\" ";
        String styles = "background:" + backgroundColor + ";";
        String image_source = "file:///android_asset/ic_submit_gray.png";
        String state = "";
        if (isAnswered && !answer.equals("")) {
            if (Double.parseDouble(answer) >= Double.parseDouble(min) && Double.parseDouble(answer) <= Double.parseDouble(max)) {
                state = " id = \"correctOption\" ";
                image_source = "file:///android_asset/ic_testtaking_correct_48.png";
                styles = " background:" + backgroundColor + "; ";
            } else {
                state = " id = \"wrongOption\" ";
                image_source = "file:///android_asset/ic_testtaking_incorrect_48.png";
                styles = " background:" + backgroundColor + "; ";
            }
        }

        html += state + ">";
        html += "<img id= \"submitButton\"  src=\"" + image_source + "\" alt=\"Submit\" onclick = \"checkAnswer()\" style=\" padding-top:5px; width:" + iconSize + "px !important; height: " + iconSize + "px !important; float: right\">" +
                "<div style=\"padding-right:5px; overflow: hidden;\">" + html_ans + (!isAnswered ? "placeholder=\"Enter Answer\"" : "") + " onkeyup=\"onKeyUp()\"" +
                " style = \" " + styles + " color:#111111; padding:5px; height:30px; border:#FAFAFA; width:100%;\" id = \"user_answer\"";
        // An answered box is disabled and shows the answer as its value attribute, so it cannot be
        // edited again. An unanswered box keeps its placeholder and fires saveEditText on input.
        html += isAnswered ? "disabled value = " + "\"" + answer + "\" " : "";
        html += "></div></div>";
        return html;
    }


    /**
     * Re-attempt box. The icon starts as the cross and becomes the check only for a non-empty
     * answer inside the inclusive range. Any parse or null exception is swallowed, and the cross
     * is kept. Its submit-button label is the element that submitEditScript toggles.
     */
    public String buildReattemptInput(String min, String max, boolean isAnswered, String answer) {

        String img_source = "file:///android_asset/ic_testtaking_incorrect_48.png";

        try {
            if (isAnswered && answer != null && !answer.equals("")) {
                if (Double.parseDouble(answer) >= Double.parseDouble(min) && Double.parseDouble(answer) <= Double.parseDouble(max)) {
                    img_source = "file:///android_asset/ic_testtaking_correct_48.png";
                } else
                    img_source = "file:///android_asset/ic_testtaking_incorrect_48.png";
            }
        } catch (Exception ex) {
        }

        String html = "<div class = \"numerical\">\n" +
                "    <div id=\"ans_div\" style=\"position: relative;display: table-cell;padding-right:5px; overflow: hidden;\"><img id=\"reattemptStateImg\" src=\"" + img_source + "\" alt=\"Submit\" style=\"float:right;position:absolute;width: 20px !important;height: 20px !important;visibility: visible;right: 10px;top: 13px;bottom: 0px;margin: auto 0;\">\n" +
                "        <label id=\"user-answer-label\" style=\"color: #89959B!important; font-size:10px; margin-left: 5px; width:100px; display:none;\" for=\"user_answer\">Your Answer</label>\n" +
                "        <input type=\"number\" placeholder=\"Re - Attempt Answer\" style = \" color:" + textPrimaryColor + "; padding:5px; height:30px; border:#FAFAFA; width:100%;\" id = \"user_answer\" value = \"" + answer + "\">\n" +
                "    </div>\n" +
                "    <label id=\"submit-button\" style=\"cursor: pointer;display: table-cell;text-align:center;width: 120px;\"><button>SUBMIT</button></label>\n" +
                "</div>";


        return html;
    }

    /**
     * Editable numeric box prefilled with the saved answer, used on unanswered test pages. Every
     * input calls saveEditText, so the answer is saved on each keystroke without a submit step.
     */
    public String buildNumericalAnswer(String answer) {
        String html = "<div class = \"numerical\">";

        String styles = "background:" + backgroundColor + ";";

        html += "<div id=\"ans_div\" style=\"display: table-cell;padding-right:5px; overflow: hidden;\"><input type=\"number\" placeholder=\"Enter Answer\" oninput=\"saveEditText()\" " +
                "style = \"" + styles + "color:" + textPrimaryColor + "; padding:5px; height:30px; border:#FAFAFA; width:100%;\" id = \"user_answer\"" + " value = \"" + answer + "\"></div>";

        html += "</div>";
        return html;
    }

    /**
     * Plain substring test for the "math-tex" marker; it does no HTML parsing. null gives false,
     * so callers can pass possibly missing solution text.
     */
    public boolean containsMathTex(String html) {
        if (html != null) {
            return html.contains("math-tex");
        }
        return false;
    }


    /**
     * Reads six theme attributes as hex strings for the CSS builders, then sets the selection
     * colors from AppPreferences' theme: a lighter blue pair for theme 1 and a deeper blue pair
     * otherwise. It runs at the start of every load so that theme changes apply to the next page.
     */
    public void loadColors(Context context) {
        backgroundColor = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_appPrimaryBackground);
        secondaryBackgroundColor = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground);
        textPrimaryColor = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary);
        textSecondaryColor = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_textSecondary);
        textTertiaryColor = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_textTertiary);
        dividerColor = ThemeUtils.getColorRGBHexFromTheme(context, com.dornerio.tbapp.resource_module.R.attr.color_divider);
        if (AppPreferences.getTheme() == 1) {
            personalityCorrectColor = "rgba(204, 219, 255, 0.45)";
            markedOptionBackground = "rgba(99, 147, 255, 0.15)";
            markedOptionBorder = "rgba(99, 147, 255, 1)";
        } else {
            markedOptionBorder = "rgba(71, 136, 244, 1)";
            markedOptionBackground = "rgba(71, 136, 244, 0.15)";
        }
    }


    /**
     * After loading colors, it turns on whole-document drawing for WebViews on API 21 and up and
     * turns off remote debugging of WebView contents on API 19 and up. Both are static WebView
     * settings that apply across the app process, and whole-document drawing must be enabled
     * before any WebView is created.
     */
    public QuestionHtmlBuilder(Context context) {
        loadColors(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            WebView.enableSlowWholeDocumentDraw();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }

    /**
     * Same static WebView setup without loading colors. The load methods call loadColors
     * themselves, but standalone calls to the style builders on such an instance see null colors.
     */
    public QuestionHtmlBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            WebView.enableSlowWholeDocumentDraw();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
    }

    /**
     * Splits reports into the first two, which are primary, and the rest, which are secondary.
     * Stage, date, reply and reaction come from report 0. totalLength adds each secondary type's
     * length plus 3 and its value's length, then scales by 6.1 into a pixel height. One extra
     * report with type "Typo" and value "abc" gives 4+3+3=10, so "61.0px". With a single report,
     * the second primary slot stays null and shows "none". With no reports, html is returned
     * unchanged.
     */
    public String buildReportsSection(ReportedQuestion reportedQuestion, String html, android.webkit.WebView webView) {

        if (reportedQuestion.reports != null && reportedQuestion.reports.size() > 0) {
            // With fewer than three reports the count would be negative, so it is clamped to 0 to
            // give empty secondary arrays.
            int secondary_comment_size = reportedQuestion.reports.size() - 2 < 0 ? 0 : reportedQuestion.reports.size() - 2;
            String[] secondary_types = new String[secondary_comment_size];
            String[] secondary_values = new String[reportedQuestion.reports.size() - 2 < 0 ? 0 : reportedQuestion.reports.size() - 2];
            int totalLength = 0;
            String[] primary_types = new String[2];
            String[] primary_values = new String[2];
            for (int i = 0; i < reportedQuestion.reports.size(); i++) {
                if (i < 2) {
                    primary_types[i] = reportedQuestion.reports.get(i).type;
                    primary_values[i] = reportedQuestion.reports.get(i).value;
                } else {
                    secondary_types[i - 2] = reportedQuestion.reports.get(i).type;
                    totalLength += (reportedQuestion.reports.get(i).type.length() + 3);
                    secondary_values[i - 2] = reportedQuestion.reports.get(i).value;
                    totalLength += reportedQuestion.reports.get(i).value != null ? reportedQuestion.reports.get(i).value.length() : 0;
                }
            }
            html = buildReportedQuestionHtml(reportedQuestion.reports.get(0).stage, reportedQuestion.reports.get(0).addedOn,
                    reportedQuestion.reports.get(0).replyMessage, reportedQuestion.reports.get(0).replyReaction,
                    primary_types, primary_values, secondary_types, secondary_values, webView.getContext(), html)
                    .replace("{reported_status_card_color}", secondaryBackgroundColor)
                    .replace("{expanded_height_for_expand_div}", (totalLength * 6.1f) + "px")
                    .replace("{expand_should_display}", secondary_comment_size > 0 ? "block" : "none");
        }
        return html;
    }

    /**
     * Standard question page: header actions shown, solution not hidden.
     */
    public void loadQuestionPage(SolutionJsBridge bridge, Questions.Question question, android.webkit.WebView webView, int index, boolean isPersonalityTest, boolean hasTime, String lang) {
        loadQuestionHtml(bridge, question, webView, index, isPersonalityTest, hasTime, true, false, lang);
    }

    /**
     * Practice and solution loader. Questions marked as mamcq are handed to
     * MultiCorrectQuestionHtml. Other questions get a head with baseStyles and scripts, and a body
     * with the header, optional comprehension, the question, options or numeric input and the
     * solution. Interactive grading scripts are added only when the bridge is an
     * ExtendedSolutionJsBridge and the question is unanswered. Setting reportedQuestion here
     * changes how buildOptionsList renders.
     */
    public void loadQuestionHtml(SolutionJsBridge bridge, Questions.Question question, android.webkit.WebView webView, int index, boolean isPersonalityTest, boolean hasTime, boolean showActions, boolean hideSolution, String lang) {

        // Returning true consumes long presses, so the WebView's own long-press behaviour, such as
        // text selection, does not start.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //prevent view from long press
                return true;
            }
        });
        loadColors(webView.getContext());
        String questionHtml = correctImagesSrc(AppUtils.stripTrailingBreaks(question.getHTMLValue(lang)));
        String[][] options = stringToArray(question.getOptionsColumn(lang));
        // If parsing gives null, the same column is parsed once more. A second null leaves options
        // null, which the math scan and option builders treat as having no options.
        options = options == null ? stringToArray(question.getOptionsColumn(lang)) : options;
        String solutionHtml = correctImagesSrc(AppUtils.stripTrailingBreaks(question.getSolution(lang)));
        String ans = question.getAnswer();
        String[] rangeAnswer;
        // Numerical answers are stored as a range that getNumericalBounds splits into a min string
        // at [0] and a max string at [1]. Other question types get an empty array, which must not
        // be indexed.
        if (question.isNumerical()) {
            rangeAnswer = getNumericalBounds(ans);
        } else {
            rangeAnswer = new String[0];
        }
        String userAnswer = question.getUserAnswer();
        boolean hasComprehension = !TextUtils.isEmpty(question.getComprehension(lang));
        // Images in the question or comprehension make the block tappable as a whole through
        // imageClicked(-1), but never for reported questions.
        reportedQuestion = (question instanceof ReportedQuestion);
        boolean hasImages = ImageUtils.Companion.containsImageTag(questionHtml) && !reportedQuestion;
        if (hasComprehension && ImageUtils.Companion.containsImageTag(question.getComprehension(lang))  && !reportedQuestion) {
            hasImages = true;
        }
        // Any math-tex marker in the question, solution or an option's text, option[1], means
        // MathJax is needed.
        boolean hasMathTex = containsMathTex(questionHtml) || containsMathTex(solutionHtml);
        if (options != null) {
            for (String[] option : options) {
                hasMathTex = hasMathTex || containsMathTex(option[1]);
            }
        }
        // The asset base URL is set only when MathJax is used; otherwise the page loads with a
        // null base URL.
        String baseurl = hasMathTex ? "http://android_asset/" : null;

        boolean isAnswered = TestQuizPracticeUtils.Companion.isAnswered(question);
        String content;
        // Multi-correct questions get their entire page from MultiCorrectQuestionHtml, after it
        // picks up the WebView's theme. The JavaScript settings, bridge registration and base URL
        // at the end still apply to that content.
        if (question.isMamcq()) {
            MultiCorrectQuestionHtml mamcqHtml = new MultiCorrectQuestionHtml();
            TestQuizPracticeUtils.Companion.getMultiMarkedOptions(question);
            mamcqHtml.initTheme(webView);
            content = mamcqHtml.buildHtml(question, options, solutionHtml, isAnswered, questionHtml, hasMathTex, index, isPersonalityTest, hasComprehension, bridge, lang);
        } else {
            if (question.isNumerical())
                rangeAnswer = getNumericalBounds(ans);

            content = "<head>";

            String solutionStyle = "";
            content += baseStyles();
            // Grading runs in the page only for an unanswered question with an extended bridge.
            // Numerical questions get the range check and submit/edit scripts, and others get the
            // option checker with the correct label. In that case the solution starts hidden, and
            // the scripts show it after the first answer. In every other case the solution is
            // visible from the start.
            if (!isAnswered && bridge instanceof SolutionJsBridge.ExtendedSolutionJsBridge) {
                if (question.isNumerical()) {
                    content += numericalCheckScript(rangeAnswer[0], rangeAnswer[1], index);
                    content += submitEditScript(index);
                } else
                    content += checkOptionScript(ans, index);
                solutionStyle = "style=\"display:none;\"";
            }
            // The drop-down, solution-vote and image-tap scripts are always added. The
            // expert-reply vote script uses the id of the first report, and the count-up timer is
            // added only while the question is unanswered.
            content += dropDownScript(index);
            content += solutionFeedbackScript(question._id);
            if (reportedQuestion) {
                content += expertFeedbackScript(question._id, ((ReportedQuestion) question).reports.get(0)._id);
            }
            content += imageClickScript();
            content += isAnswered ? "" : timerScript(question.getTimeSpent());

            content += "</head>";

            String body;
            // A reported question gets top padding and the report card. The card opens the
            // question container itself, so the else branch's opening question div must not be
            // added as well.
            if (reportedQuestion) {
                body = "<body style=\"min-height: 100%; word-break: break-word; padding-top:10px; background:" + backgroundColor + "\">";
                body = buildReportsSection((ReportedQuestion) question, body, webView);
            } else {
                body = "<body style=\"min-height: 100%; word-break: break-word; background:" + backgroundColor + "\">";
                body += "<div class=\"question\">";
            }

            if (hasMathTex)
                body += mathJaxScript();


            Questions.QuestionState state = question.getQuestionState();

            // The displayed number is the stored page number when it is 1 or more, and otherwise
            // the 0-based index plus 1, so index 4 with page number 0 shows 5. With an extended
            // bridge an UNSEEN question is drawn as SKIPPED.
            body += buildQuestionHeader(question.getPageNumber() < 1 ? (index + 1) : question.getPageNumber(),
                    bridge instanceof SolutionJsBridge.ExtendedSolutionJsBridge && state == Questions.QuestionState.UNSEEN ? Questions.QuestionState.SKIPPED : state,
                    question.getTimeSpent(), hasTime, question.getQuestionTitle(), question.isBookmarked, showActions);

            // A tap anywhere in the question text reports image index -1, which tells a
            // whole-question tap apart from the 0-based option indices.
            if (hasImages)
                body += "<div onclick=\"imageClicked(-1)\">";
            if (hasComprehension)
                body += correctImagesSrc(question.getComprehension(lang)) + "<br>";
            // This closing tag and the optional one after it together close the image wrapper, if
            // present, and the question container.
            body += questionHtml + "</div>";
            if (hasImages)
                body += "</div>";
            // For a numerical question, ans becomes the range shown in the solution heading, for
            // example "2.5-3".
            if (question.isNumerical()) {
                body += buildNumericalInput(rangeAnswer[0], rangeAnswer[1], isAnswered, userAnswer);
                ans = rangeAnswer[0] + "-" + rangeAnswer[1];
            } else
                body += buildOptionsList(options, isAnswered, ans, userAnswer);

            // The solution is treated as answered, so it is not blurred, either when the question
            // really is answered or when the bridge is not an extended one. This means only an
            // interactive, unanswered comprehension question is blurred.
            body += solutionSection((isAnswered || !(bridge instanceof SolutionJsBridge.ExtendedSolutionJsBridge)), hasComprehension, solutionHtml, solutionStyle, ans, question.votes);
            if (hasComprehension)
                body += scrollToBottomButton();
            body += "</body>";

            // The scroll script is added only when the English comprehension field exists, while
            // the button depends on a comprehension in the requested language. The script shows
            // the button by id, so the button must be in the page before the script runs.
            if (question.en != null && question.en.comp != null) {
                body += scrollToBottomScript();
            }

            if (question.isNumerical())
                body += saveEditTextScript(index);
            // Each table is wrapped in a horizontally scrolling div whose scroll event calls
            // tableScrolled. Both replacements must run together, or the added div tags would not
            // be balanced.
            body = body.replaceAll("<table", "<div onscroll=\"tableScrolled()\" style=\"max-width:100%;overflow: auto;\"><table");
            body = body.replaceAll("</table>", "</table></div>");

            // tableScrolled is defined only when a table is present, either in the wrapped body or
            // in the solution text.
            if (body.contains("<table") || (solutionHtml != null && solutionHtml.contains("<table")))
                content += functionsScript();

            content += body;
        }

        // JavaScript must be on, and the bridge must be registered as "Android" before loading,
        // because every generated script calls Android.* methods.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bridge, "Android");
        webView.loadDataWithBaseURL(baseurl, content, "text/html", "UTF-8", null);
    }


    /**
     * Standard test page: statistics shown, no correct time range.
     */
    public void loadTestQuestion(QuestionPageJsBridge bridge, TestQuestion question, TestAnswer testAnswer, TestResponse response, android.webkit.WebView webView, int index, boolean isPersonalityTest, String lang) {
        loadTestQuestionHtml(bridge, question, testAnswer, response, webView, index, isPersonalityTest, true, null, lang);
    }

    /**
     * Test-page loader. The question counts as answered only when testAnswer exists and has a
     * non-empty answer, so a null testAnswer gives an interactive page with no solution.
     * Unanswered pages get answer and timer scripts. Answered pages get graded options or a graded
     * range box and the solution. Scripts are all placed in the head string, and the body is
     * appended in the final load call.
     */
    public void loadTestQuestionHtml(QuestionPageJsBridge bridge, TestQuestion question, TestAnswer testAnswer, TestResponse response, android.webkit.WebView webView, int index, boolean isPersonalityTest, boolean showStats, Questions.TimeState correctRange, String lang) {

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //prevent view from long press
                return true;
            }
        });
        loadColors(webView.getContext());
        String ans, solutionHtml;
        if (testAnswer == null) {
            ans = "";
            solutionHtml = "";
        } else {
            ans = testAnswer.getAnswer();
            solutionHtml = testAnswer.getSolution(lang);
        }

        boolean isAnswered = !TextUtils.isEmpty(ans);
        // Unlike loadQuestionHtml, the question text is not passed through stripTrailingBreaks.
        // The solution's image sources are corrected only when it will actually be shown.
        String questionHtml = correctImagesSrc(question.getHTMLValue(lang));
        String[][] options = stringToArray(question.getOptionsColumn(lang));
        options = options == null ? stringToArray(question.getOptionsColumn(lang)) : options;
        solutionHtml = isAnswered ? correctImagesSrc(solutionHtml) : solutionHtml;
        // Bounds are parsed even for non-numerical or unanswered questions; the result is indexed
        // only in the numerical and answered branch.
        String[] rangeAnswer = getNumericalBounds(ans);
        boolean hasComprehension = !TextUtils.isEmpty(question.getComprehension(lang));
        String content;
        content = "<head>";
        content += baseStyles();
        // Without statistics, hideStatsStyles hides the elements with ids header_stats and
        // mark_for_review.
        if (!showStats)
            content += hideStatsStyles();
        String solutionStyle = "";
        // Only unanswered pages accept input. Numerical questions get checkAnswer and submit/edit,
        // mamcq questions get multi-select toggling, and everything else gets single choice. The
        // timer is seeded from the saved response time, or 0 when there is no response.
        if (!isAnswered) {
            if (question.isNum) {
                content += checkAnswerScript(index);
                content += submitEditScript(index);
            } else if (question.type.equals("mamcq")) {
                content += mamcqScript(index);
            } else
                content += singleChoiceScript(index);
            content += timerScript(response == null ? 0 : response.time);
            solutionStyle = "style=\"display:none;\"";
        }

        content += bookmarkScript(index);
        content += solutionFeedbackScript(question._id);
        content += imageClickScript();
        content += "</head>";

        // Math in the solution counts only when the solution will be rendered, meaning after
        // answering.
        boolean hasMathTex = containsMathTex(questionHtml) || (isAnswered && containsMathTex(solutionHtml));
        if (options != null) {
            for (String[] option : options) {
                hasMathTex = hasMathTex || containsMathTex(option[1]);
            }
        }

        // Image taps are enabled only before answering, for the question or its comprehension.
        boolean hasImages = ImageUtils.Companion.containsImageTag(questionHtml) && !isAnswered;
        hasImages = hasImages || (hasComprehension && ImageUtils.Companion.containsImageTag(question.getComprehension(lang)) && !isAnswered);
        String body = "<body style=\"min-height: 100%; background:" +
                backgroundColor + "\"><div class=\"question\">";

        // The body opening is rebuilt rather than extended, so that the question container itself
        // carries the imageClicked(-1) handler.
        if (hasImages)
            body = "<body style=\"min-height: 100%; background:" +
                    backgroundColor + "\"><div onclick=\"imageClicked(-1)\"class=\"question\">";

        String baseUrl = null;
        if (hasMathTex) {
            body += mathJaxScript();
            baseUrl = "http://android_asset/";
        }
        if (hasComprehension)
            body += correctImagesSrc(question.getComprehension(lang)) + "<br>";
        body += questionHtml;


        if (question.type.equals("mamcq"))
            body += multiCorrectNote();
        body += "</div>";
        // An answered numeric question shows the saved response in a graded, disabled box, and ans
        // becomes the "min-max" range for the solution heading. An unanswered one shows an
        // editable box and clears ans.
        if (question.isNum) {
            if (isAnswered) {
                body += buildNumericalInput(rangeAnswer[0], rangeAnswer[1], isAnswered, response == null ? "" : response.markedOption);
                ans = rangeAnswer[0] + "-" + rangeAnswer[1];
            } else {
                body += buildNumericalAnswer(response == null ? "" : response.markedOption);
                ans = "";
            }
        } else if (question.type.equals("mamcq")) {
            // Selections for a multi-answer question come from the response. Without a response,
            // nothing is marked.
            String[] multiMarkedOptions = response != null ? response.multiMarkedOptions : null;
            body += buildMamcqOptions(options, isAnswered, testAnswer, multiMarkedOptions);
        } else {
            body += buildOptionsWithMarked(options, isAnswered, ans, response == null ? "" : response.markedOption);
        }
        // isAnswered implies that testAnswer was non-null, so reading its votes here cannot hit a
        // null testAnswer. The solution is always drawn unblurred.
        if (isAnswered) {
            body += solutionSection(true, false, solutionHtml, solutionStyle, ans, testAnswer.getVotes());
        }
        if (hasComprehension)
            body += scrollToBottomButton();
        body += "</body>";
        if (question.en != null && question.en.comp != null) {
            body += scrollToBottomScript();
        }

        if (question.isNum)
            body += saveEditTextScript(index);
        body = body.replaceAll("<table", "<div onscroll=\"tableScrolled()\" style=\"max-width:100%;overflow: auto;\"><table");
        body = body.replaceAll("</table>", "</table></div>");

        // DOM storage is enabled only on test pages, in addition to JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(bridge, "Android");

        // solutionHtml is "" when there is no testAnswer, so the table check then depends on the
        // body alone.
        if (body.contains("<table") || solutionHtml.contains("<table")) {
            content += functionsScript();
        }

        // Head and body are joined only at load time. A null base URL is used unless MathJax was
        // added.
        webView.loadDataWithBaseURL(baseUrl, content + body, "text/html", "UTF-8", null);
    }


    /**
     * Test page with statistics and mark-for-review hidden by hideStatsStyles.
     */
    public void loadTestQuestionWithoutStats(QuestionPageJsBridge bridge, TestQuestion question, TestAnswer testAnswer, TestResponse response, android.webkit.WebView webView, int index, Boolean isPersonalityTest, String lang) {
        loadTestQuestionHtml(bridge, question, testAnswer, response, webView, index, isPersonalityTest, false, null, lang);
    }

    /**
     * Single-choice option list for test pages. A null markedOption is treated as "". Before
     * answering, the saved choice gets markedOption so that the selection is restored. After
     * answering, the row equal to answer is correct and the saved choice, if different, is wrong.
     * With answer "B" and marked "C", row B gets the check, row C gets the cross, and the other
     * rows get no icon.
     */
    public String buildOptionsWithMarked(String[][] options, boolean isAnswered, String answer, String markedOption) {

        if (markedOption == null) {
            markedOption = "";
        }
        String html = "<ul class = \"option\">";
        int counter = 0;
        int imgCounter = 1;
        if (options != null) {
            for (String[] option : options) {
                String state, img_visible = "";
                if (isAnswered) {
                    if (answer.equals(option[0])) {
                        //correct
                        state = " id = \"correctOption\" ";
                    } else if (markedOption.equals(option[0])) {
                        //in-correct marked
                        state = " id = \"wrongOption\" ";
                    } else {
                        //not marked not correct
                        state = "";
                    }
                } else {
                    state = " id = \"id_" + option[0] + "\" ";
                    if (markedOption.equals(option[0])) {
                        state += " class=\"markedOption\"";
                    }
                }
                html += "<li " + state + " style= \"display:inline-block; width:100%; word-break: break-word;\"  onclick = checkclick(this);>" +
                        "<div style = \"text-align: left; display:inline-block; vertical-align: middle; width:10%; color:#7F8696\"><i>" + option[0] + ".&nbsp </i></div>" +
                        "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">" + correctImagesSrc(option[1]) + "</div>";
                // The expand icon sits in its own 30px cell after the text, and only before
                // answering. counter is the option's 0-based position.
                html += ImageUtils.Companion.containsImageTag(option[1]) && !isAnswered ?
                        "<div style = \"display:inline-block; vertical-align: bottom;  width:30px !important; height:30px; \"><img onclick=\"imageClicked(" + counter + ")\"" + "src=\"file:///android_asset/ic_expand.png\" alt = \"img\"/></div>" : "";

                counter++;

                String src = "ic_testtaking_correct_48.png";
                if (state.contains("correctOption")) {
                    img_visible = "";
                } else if (state.contains("wrongOption")) {
                    img_visible = "";
                    src = "ic_testtaking_incorrect_48.png";
                } else
                    img_visible = " visibility: hidden; ";
                // img_div_ ids run from 1 in row order, and the icon ids use the option label.
                html += "<div id =img_div_" + imgCounter + " style = \"text-align: right; display:inline-block; vertical-align: middle; " + img_visible + " width:10%; \">" +
                        "<img id=\"img_" + option[0] + "\" style=\"width:" + iconSize + "px !important; height: " + iconSize + "px !important;\" src=\"file:///android_asset/" + src + "\" alt = \"img\"/></div></li>";
                imgCounter++;

            }
        }
        html += "</ul>";
        return html;
    }

    /**
     * Display-only variant: rows have no onclick, so no answer script reacts to taps. The expand
     * icon is added whenever an option has an image, even after answering, and icons are fixed at
     * 20px.
     */
    public String buildOptionsSimple(String[][] options, boolean isAnswered, String answer, String markedOption) {


        if (markedOption == null) {
            markedOption = "";
        }
        String html = "<ul class = \"option\">";
        int counter = 0;
        int imgCounter = 1;
        if (options != null) {
            for (String[] option : options) {
                String state, img_visible = "";
                if (isAnswered) {
                    if (answer.equals(option[0])) {
                        //correct
                        state = " id = \"correctOption\" ";
                    } else if (markedOption.equals(option[0])) {
                        //in-correct marked
                        state = " id = \"wrongOption\" ";
                    } else {
                        //not marked not correct
                        state = "";
                    }
                } else {
                    state = " id = \"id_" + option[0] + "\" ";
                    if (markedOption.equals(option[0])) {
                        state += " class=\"markedOption\"";
                    }
                }
                html += "<li " + state + " style= \"display:inline-block; width:100%\" >" +
                        "<div style = \"text-align: left; display:inline-block;  word-break: break-word; vertical-align: middle; width:10%; color:#7F8696\"><i>" + option[0] + ".&nbsp </i></div>" +
                        "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">" + correctImagesSrc(option[1]);
                html += ImageUtils.Companion.containsImageTag(option[1]) ?
                        "<img onclick=\"imageClicked(" + counter + ")\"" + "src=\"file:///android_asset/ic_expand.png\" alt = \"img\" width=30px; height=30px;/>" : "";

                html += "</div>";

                counter++;

                String src = "ic_testtaking_correct_48.png";
                if (state.contains("correctOption")) {
                    img_visible = "";
                } else if (state.contains("wrongOption")) {
                    img_visible = "";
                    src = "ic_testtaking_incorrect_48.png";
                } else
                    img_visible = " visibility: hidden; ";
                html += "<div id =img_div_" + imgCounter + " style = \"text-align: right; display:inline-block; vertical-align: middle; " + img_visible + " width:10%; \">" +
                        "<img id=\"img_" + option[0] + "\" style=\"width:20px !important; height: 20px !important;\" src=\"file:///android_asset/" + src + "\" alt = \"img\"/></div></li>";
                imgCounter++;

            }
        }
        html += "</ul>";
        return html;
    }

    /**
     * Rows get 1-based option_<n> ids, and every result icon is written hidden, so only later
     * scripting can show it. img_src is declared outside the loop, so a row that is neither
     * correct nor marked keeps the icon chosen for an earlier row. Expand icons count from 0,
     * while row and icon-div numbering counts from 1.
     */
    public String buildOptionsWithImages(String[][] options, boolean isAnswered, String answer, String markedOption, boolean show_more) {


        if (markedOption == null) {
            markedOption = "";
        }
        String html = "<ul class = \"option\">";
        int counter = 1;
        int imgCounter = 0;
        if (options != null) {

            String img_src = "ic_testtaking_correct_48.png";
            for (String[] option : options) {
                String state = " id = \"\" ";
                if (isAnswered) {
                    if (answer.equals(option[0])) {
                        //correct
                        img_src = "ic_testtaking_correct_48.png";
                    } else if (markedOption.equals(option[0])) {
                        //in-correct marked
                        img_src = "ic_testtaking_incorrect_48.png";
                    } else {
                        //not marked not correct
                        state = "";
                    }
                } else {
                    state = " id = \"id_" + option[0] + "\" ";
                    if (markedOption.equals(option[0])) {
                        state += " class=\"markedOption\"";
                    }
                }
                html += "<li id=option_" + counter + state + " style= \"display:inline-block; width:100%\" >" +
                        "<div style = \"text-align: left; display:inline-block;  word-break: break-word; vertical-align: middle; width:10%; color:#7F8696\"><i>" + option[0] + ".&nbsp </i></div>" +
                        "<div style = \"display:inline-block; vertical-align: middle; width:80%; \">" + correctImagesSrc(option[1]);
                html += (option[1].contains("src=") && (option[1].contains(".png") || option[1].contains(".PNG"))) ?
                        "<img onclick=\"imageClicked(" + imgCounter + ")\"" + "src=\"file:///android_asset/ic_expand.png\" alt = \"img\" width=30px; height=30px;/>" : "";

                html += "</div>";

                imgCounter++;

                html += "<div id=img_div_" + counter + " style = \"text-align: right; display:inline-block; vertical-align: middle;  visibility: hidden;  width:10%; \">" +
                        "<img id=\"img_" + option[0] + "\" style=\"width:20px !important; height: 20px !important;\" src=\"file:///android_asset/" + img_src + "\" alt = \"img\"/></div></li>";
                counter++;

            }
        }
        html += "</ul>";
        return html;
    }

    ///|||||||SCRIPTS AT BOTTOM||||||

    public String solutionFeedbackScript(String quesId) {
        // Solution-vote scripts. The like, dislike and clear functions send the question id,
        // quoted in single quotes, to the bridge. The show functions only swap the icon images on
        // like_solution and dislike_solution; they leave the onclick handlers that solutionSection
        // set unchanged, so the icon's tap action may differ from the state shown.
        return "<script type =\"text/javascript\">function likeSolution(){Android.onLikeSolution(\n'" + quesId + "'\n);}" +
                "function dislikeSolution(){Android.onDislikeSolution(\n'" + quesId + "'\n);}" +
                "function inactiveLikeDislikeSolution(){Android.onInactiveLikeDislikeSolution(\n'" + quesId + "'\n);}" +
                "function showLikeOnSolution(){document.getElementById(\"like_solution\").src = \"file:///android_asset/ic_like_active.png\";" +
                "document.getElementById(\"dislike_solution\").src = \"file:///android_asset/ic_dislike_inactive.png\"}" +

                "function showDislikeOnSolution(){document.getElementById(\"like_solution\").src = \"file:///android_asset/ic_like_inactive.png\";" +
                "document.getElementById(\"dislike_solution\").src = \"file:///android_asset/ic_dislike_active.png\"}" +

                "function showInactiveLikeDislikeOnSolution(){document.getElementById(\"like_solution\").src = \"file:///android_asset/ic_like_inactive.png\";" +
                "document.getElementById(\"dislike_solution\").src = \"file:///android_asset/ic_dislike_inactive.png\"}" +
                "</script>";
    }


    /**
     * Single-answer checker used on practice pages. removeSolutionOverlay hides the first overlay
     * and unblurs the first blurred element. checkclick stops the timer and compares the tapped
     * row's id with id_<ans>. A match turns the row and the header circle green. A miss marks the
     * correct row, shows a cross on the tapped one and turns the circle red. Every row's handler
     * is then cleared, so only one answer counts, and the solution is shown. It depends on the ids
     * from buildOptionsList and buildQuestionHeader.
     */
    public String checkOptionScript(String ans, int queNum) {
        return "<script type=\"text/javascript\">function removeSolutionOverlay(){var overlay = document.getElementsByClassName(\"solution_overlay\")[0];overlay.style.visibility = \"hidden\";var sol = document.getElementsByClassName(\"blurred\")[0];sol.className = \"\";}" +
                "function checkclick(obj){ clearInterval(interval); var aElements = obj.parentNode.getElementsByTagName(\"li\"); var aElementsLength = aElements.length; " +
                "if(obj.id==\"id_" + ans + "\") {obj.id = \"correctOption\";document.getElementById(\"img_" + ans + "\").style.visibility=\"visible\"; document.getElementById(\"index_circle\").style.background=\"#20B24E\";" +
                "Android.onAnsweredCorrect(" + queNum + ",\"\"" + "+" + ans + ");" +
                "}else {document.getElementById(\"id_" + ans + "\").id = \"correctOption\"; var userAns = obj.id.substring(3,obj.id.length); " +
                "document.getElementById(\"img_\"+userAns).style.visibility=\"visible\"; document.getElementById(\"img_\"+userAns).src=\"file:///android_asset/ic_testtaking_incorrect_48.png\"; " +
                "document.getElementById(\"img_" + ans + "\").style.visibility=\"visible\"; document.getElementById(\"index_circle\").style.background=\"#F5586C\";" +
                "Android.onAnsweredWrong(" + queNum + ",userAns); obj.id = \"wrongOption\";" +
                "}for(var i=0; i<aElementsLength; i++){aElements[i].onclick = \"\"; }document.getElementById(\"solution\").style.display = \"block\";  }" +
                tableScrollScript() +
                emptyScript() +
                "</script>";
    }

    /**
     * Numeric checker. An empty input is ignored. Otherwise the box becomes read-only, the submit
     * icon's handler is cleared, and the solution is shown. The value is compared inclusively with
     * min and max, which JSONObject.quote embeds as JavaScript string literals. The result sets
     * the numerical div's id, the input background and the icon, and is reported through
     * onAnsweredCorrect or onAnsweredWrong.
     */
    public String numericalCheckScript(String min, String max, int queNum) {
        return "<script type=\"text/javascript\">function checkAnswer() {if(document.getElementById(\"user_answer\").value==\"\"){return;}document.getElementById('user_answer').readOnly = true; document.getElementById(\"submitButton\").onclick = \"\"; document.getElementById(\"solution\").style.display" +
                " = \"block\";if(parseFloat(document.getElementById(\"user_answer\").value)>=parseFloat(" + JSONObject.quote(min) + ") && parseFloat(document.getElementById(\"user_answer\").value)<=parseFloat(" + JSONObject.quote(max) + ")) {document.getElementsByClassName(\"numerical\")[0].id = \"correctOption\"; " +
                "document.getElementById(\"user_answer\").style.background = \"#e2f6e2\"; " +
                "Android.onAnsweredCorrect(" + queNum + ", document.getElementById(\"user_answer\").value);" +
                "document.getElementsByClassName(\"numerical\")[0].id = \"correctOption\"; " +
                "document.getElementById(\"submitButton\").setAttribute(\"src\",\"file:///android_asset/ic_testtaking_correct_48.png\");" +
                "}else {document.getElementsByClassName(\"numerical\")[0].id = \"wrongOption\"; " +
                "document.getElementById(\"user_answer\").style.background = \"#f6e2e2\"; " +
                "Android.onAnsweredWrong(" + queNum + ", document.getElementById(\"user_answer\").value );" +
                "document.getElementsByClassName(\"numerical\")[0].id = \"wrongOption\"; " +
                "document.getElementById(\"submitButton\").setAttribute(\"src\",\"file:///android_asset/ic_testtaking_incorrect_48.png\");" +
                "}}" +

                "</script>";
    }

    /**
     * Submit hides submit-button, shows edit-button, disables the input and sends its value. Edit
     * reverses this and focuses the input. Both functions look the elements up by these ids, so
     * both ids must be on the page.
     */
    public String submitEditScript(int queNum) {
        return "<script type=\"text/javascript\">" +
                "function submitButtonClicked () {document.getElementById('submit-button').style.display = 'none';document.getElementById('edit-button').style.display = 'table-cell';document.getElementById('user_answer').disabled = true;Android.onAnswered(" + queNum + ",document.getElementById(\"user_answer\").value, null);}" +
                "function editButtonClicked () {document.getElementById('submit-button').style.display = 'table-cell';document.getElementById('edit-button').style.display = 'none';document.getElementById('user_answer').disabled = false;document.getElementById('user_answer').focus();}" +
                "</script>";
    }

    /**
     * Drop-down and action scripts. A touch outside the menu and outside the three-dots icon
     * closes an open menu, and touches on the icon are left to dropDownClicked. setBookmark only
     * reports the new state, judged from the current icon file name, and does not swap the icon
     * itself. Report and Ask a Friend close the menu and call the bridge.
     */
    public String dropDownScript(int index) {
        return "<script type=\"text/javascript\">" +
                "    document.addEventListener('touchstart', function(event) {\n" +
                "        var specifiedElement = document.getElementById(\"more_drop_down\");\n" +
                "        var isClickInside = specifiedElement.contains(event.target);\n" +
                "        var dotsElement = document.getElementById(\"three_dots\");" +
                "        if (isClickInside) {\n" +
                "          \n" +
                "        }\n" +
                "        else {\n" +
                "           var disp = specifiedElement.style.display;\n" +
                "           if(dotsElement.contains(event.target)){" +
                "               return;" +
                "           }" +
                "           if(disp == \"block\"){" +

                "               specifiedElement.style.display= \"none\";" +
                "                specifiedElement.style.opacity=0;" +
                "           }" +
                "        }\n" +
                "    });" +
                "function setBookmark(image_var){" +
                "if(image_var.src.indexOf(\"ic_test_question_bookmark.png\")>-1){" +
                "Android.setBookmark(" + index + ",true);" +
                "}else{" +
                "Android.setBookmark(" + index + ",false); " +
                "}" +
                "}" +
                "function reportQuestion(){Android.reportQuestion(" + index + ");" +
                "document.getElementById(\"more_drop_down\").style.display= \"none\";} " +
                "function askAFriend(){" +
                "document.getElementById(\"more_drop_down\").style.display= \"none\";" +
                "Android.askAFriend(" + index + ");} " +
                "function dropDownClicked(){" +
                "var dropDown = document.getElementById(\"more_drop_down\"); " +
                "var disp = dropDown.style.display; " +
                "if(disp==\"none\"){" +
                "dropDown.style.display= \"block\"; " +
                "dropDown.style.opacity=1;" +
                "} " +
                "else {dropDown.style.display= \"none\"; dropDown.style.opacity=0;}" +
                "};" +
                "</script>";
    }

    /**
     * Wraps tableScrolled in its own script tag for pages that have tables but did not get it from
     * checkOptionScript.
     */
    public String functionsScript() {
        return "<script type=\"text/javascript\">" +
                tableScrollScript() +
                "</script>";
    }

    /**
     * Test-page toggle. When isAttempted is true it flips between the bookmark icons, and
     * otherwise between the mark-for-review icons. Each branch reports the new state through
     * Android.setBookmark and then swaps the icon locally, so the page does not wait for the
     * native side.
     */
    public String bookmarkScript(int index) {
        return "<script type=\"text/javascript\">" +
                "function setBookmark(image_var, isAttempted){ " +
                "if(isAttempted){" +
                "if(image_var.src.indexOf(\"ic_test_question_bookmark.png\")>-1)" +
                "    {" +
                "    Android.setBookmark(" + index + ",true);" +
                "image_var.src=image_var.src.replace(\"ic_test_question_bookmark.png\",\"ic_test_question_bookmarked.png\");" +
                "    }" +
                "    else" +
                "    {" +
                "    Android.setBookmark(" + index + ",false);" +
                "image_var.src=image_var.src.replace(\"ic_test_question_bookmarked.png\",\"ic_test_question_bookmark.png\");" +
                "    }" +
                "  }" +
                "  else" +
                "  {" +
                "    if(image_var.src.indexOf(\"ic_test_question_mark_for_review.png\")>-1)" +
                "    {" +
                "    Android.setBookmark(" + index + ",true);" +
                "image_var.src=image_var.src.replace(\"ic_test_question_mark_for_review.png\",\"ic_test_question_marked_for_review.png\");" +
                "    }" +
                "    else" +
                "    {" +
                "    Android.setBookmark(" + index + ",false); " +
                "image_var.src=image_var.src.replace(\"ic_test_question_marked_for_review.png\",\"ic_test_question_mark_for_review.png\");" +
                "    }" +
                "  }" +
                "}" +
                "function reportQuestion(){Android.reportQuestion(" + index + ");}" +
                "function showDetailedTimeIndicatorDialog(){Android.showDetailedTimeIndicatorDialog();}" +
                "</script>";
    }

    /**
     * The button is hidden by the #scroll-to-bottom-button CSS rule until scrollToBottomScript
     * sets its display to block.
     */
    private String scrollToBottomButton() {
        return "<div id=\"scroll-to-bottom-button\"><img onclick=\"scrollToBottom()\" " +
                "src=\"file:///android_asset/ic_scroll_to_bottom.png\"></div>";
    }

    /**
     * Hides the statistics header and the mark-for-review control with !important, so inline
     * styles cannot bring them back.
     */
    private String hideStatsStyles() {
        return "<style type=\"text/css\"> #header_stats{ display:none !important;} " +
                "#mark_for_review{ display:none !important;}</style>";
    }


    /**
     * Returns bare function text without script tags; every caller must place it inside a script
     * element.
     */
    private String tableScrollScript() {
        return "function tableScrolled(){Android.stopParentScroll()}";
    }

    private String emptyScript() {
        return "";
    }

    /**
     * Stops the tap from bubbling, so tapping an option's expand icon does not also trigger the
     * row's checkclick or the question's imageClicked(-1), and then reports the image index to the
     * bridge.
     */
    public String imageClickScript() {
        return "<script type =\"text/javascript\">function imageClicked(index)" +
                "{var e = window.event;e.cancelBubble = true;" +
                "Android.onImageClicked(index);}</script>";
    }

    /**
     * Note shown under multi-answer questions, styled by the .multi-info rule in both style
     * sheets.
     */
    public String multiCorrectNote() {
        return "<p class=\"multi-info\"><i>*This question may have multiple correct answers</i></p>";
    }

    /**
     * Configures MathJax for TeX input and SVG output with automatic line breaks and no math menu,
     * then loads the library from the app's assets. The config script must come before the library
     * script so that MathJax reads it on startup.
     */
    public String mathJaxScript() {
        return "<script type='text/x-mathjax-config'>" +
                "MathJax.Hub.Config({ showMathMenu:false, jax:['input/TeX','output/SVG'], extensions:['tex2jax.js'], " +
                "TeX:{ extensions:['AMSmath.js','AMSsymbols.js', 'noErrors.js','noUndefined.js'] }, " +
                "'HTML-CSS': { linebreaks: { automatic: true } },SVG: { linebreaks: { automatic: true } }}); </script>" +
                "<script type='text/javascript' src='file:///android_asset/mathjax/MathJax.js'></script>";
    }

    /**
     * Loads jQuery from a remote address rather than from assets, so it is available only when the
     * device is online.
     */
    public String jqueryScript() {
        return "<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/3.3.1/jquery.min.js\"></script>";
    }

    /**
     * scrollToBottom scrolls down 20px every 2ms until it passes the question container's height
     * plus 20. From the top with a 500px question, it stops at 540 after 27 steps. The script
     * shows the button at once, then hides it whenever the page has scrolled past the question and
     * shows it again otherwise.
     */
    public String scrollToBottomScript() {
        return "<script type=\"text/javascript\">function scrollToBottom() {\n" +
                "        var currentScrollHeight  = window.pageYOffset || document.documentElement.scrollTop;\n" +
                "        var height = currentScrollHeight;\n" +
                "\t\tfunction frame() {\n" +
                "            height = height + 20;\n" +
                "            window.scrollTo(0, height);\n" +
                "            if (height > document.body.getElementsByClassName('question')[0].scrollHeight + 20) {\n" +
                "                clearInterval(id);\n" +
                "            }\n" +
                "        }\n" +
                "\t\tvar id = setInterval(frame, 2); //\n" +
                "\t}" +
                "document.getElementById('scroll-to-bottom-button').style.display='block';" +
                "document.addEventListener('scroll', function(event){" +
                "if (document.body.getElementsByClassName('question')[0].scrollHeight < document.body.scrollTop) {" +
                "document.getElementById('scroll-to-bottom-button').style.display='none';" +
                "}else{" +
                "document.getElementById('scroll-to-bottom-button').style.display='block';" +
                "}});" +
                "</script>";
    }

    /**
     * One attempt page of a test question, in the language the question is shown in; with
     * isReviewMode the answer's statistics are shown too.
     */
    public void renderPage(QuestionPageJsBridge bridge, TestQuestion question, TestAnswer testAnswer, TestResponse response, android.webkit.WebView webView, int index, boolean isReviewMode, String testId) {
        // isReviewMode fills the showStats slot, so outside review the statistics and
        // mark-for-review elements are hidden. Personality mode is off, and no correct time range
        // is passed.
        loadTestQuestionHtml(bridge, question, testAnswer, response, webView, index, false, isReviewMode, null, question.languageShown);
    }

    /** The note under a question that may have more than one correct option. */
    public String multiSelectHint() {
        // Same markup as multiCorrectNote, styled by the .multi-info rule.
        return "<p class=\"multi-info\"><i>*This question may have multiple correct answers</i></p>";
    }
}
