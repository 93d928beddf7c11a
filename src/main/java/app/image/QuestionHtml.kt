/*
 * Builds the inline JavaScript and the text forms of answer options for an HTML question page. The
 * two script builders, mcqScript and numericalScript, read the answer data and the first tip of a
 * SavedQuestionListData. They pass every free-text value through jsString and return a script
 * block whose jQuery handlers drive the solution, reattempt and tips-video controls, reporting
 * user actions through a global Android object. toolbarScript adds bridge calls keyed by the
 * question id, and the other helpers convert options between Option lists, a separator-joined
 * string and two-column string arrays.
 */
package app.image

import android.text.TextUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.TestQuestion
import com.dornerio.tbapp.models.norraRio.api.Option
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData

/**
 * Has no instance state; every helper sits in the companion object and is called on the class
 * itself, so callers need no instance and no call order.
 */
class QuestionHtml {


    companion object {
        private fun jsString(value: String): String {
            // The input length is only a starting capacity; the builder grows as escapes add
            // characters, for example a'b becomes a\'b, four characters from three.
            val sb = StringBuilder(value.length)
            for (c in value) {
                when (c) {
                    '\\' -> sb.append("\\\\")
                    '\'' -> sb.append("\\'")
                    '"' -> sb.append("\\\"")
                    '\n' -> sb.append("\\n")
                    '\r' -> sb.append("\\r")
                    '<' -> sb.append("\\u003C")
                    '>' -> sb.append("\\u003E")
                    '&' -> sb.append("\\u0026")
                    '\u2028' -> sb.append("\\u2028")
                    '\u2029' -> sb.append("\\u2029")
                    else -> if (c < ' ') sb.append(String.format("\\u%04X", c.code)) else sb.append(c)
                }
            }
            return sb.toString()
        }

        /**
         * Returns null for a null or empty list, so callers can tell "no options" apart from an
         * empty string; otherwise each Option becomes a [prompt, value] row and
         * Questions.ArrayToString turns the rows into one string.
         */
        fun optionsArray(options: List<Option>?): String? {
            if (options.isNullOrEmpty())
                return null

            // One two-slot row per option, in list order, so row i always matches options[i].
            val optionArr: Array<Array<String?>> = Array(options.size) {
                arrayOfNulls(2)
            }

            for (i in optionArr.indices) {
                // The safe call allows null elements in the list; such an element passes null for
                // both prompt and value to AppUtils.stripTrailingBreaks.
                optionArr[i][0] = AppUtils.stripTrailingBreaks(options[i]?.prompt)
                optionArr[i][1] = AppUtils.stripTrailingBreaks(options[i]?.value)
            }
            return Questions.ArrayToString(optionArr)
        }

        /**
         * Sorts the caller's list in place before joining, so the caller sees the new order
         * afterwards. The sort is natural String order, so ["c", "a", "b"] gives "a, b, c", and
         * "10" comes before "2". A null or empty list gives an empty string.
         */
        fun joinAnswers(answers: ArrayList<String>?): String {
            val stringBuilder = StringBuilder()
            answers?.sort()
            // Counts appended items so the separator is written between items but not after the
            // last one: for three items, i reaches 1 and 2 (both below 3), giving two separators.
            var i = 0
            answers?.forEach {
                stringBuilder.append(it)
                // The pre-increment matters: the count already includes the current item when
                // compared to the size.
                if(++i < answers.size) {
                    stringBuilder.append(", ")
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Reverses a separator-joined options string into [prompt, value] pairs. For parts P1, V1,
         * P2, V2 joined by the separator the result is [[P1, V1], [P2, V2]]. Null or empty input
         * returns null.
         */
        fun splitOptionPairs(str: String?): Array<Array<String?>?>? {
            // The null check comes before TextUtils.isEmpty so that str is smart-cast to a
            // non-null String for the split below.
            if (str == null) return null
            if (TextUtils.isEmpty(str)) return null
            // Questions.OPTIONS_SEPARATOR is compiled as a regular expression, so any regex
            // metacharacters in it act as pattern syntax rather than literal text. A limit of 0
            // means no cap on the number of parts.
            val arr = Regex(Questions.OPTIONS_SEPARATOR).split(str, 0).toTypedArray()
            // Integer division pairs the parts up; with an odd count, for example five parts, only
            // two pairs are built and the last part is dropped.
            val optionArr: Array<Array<String?>?> = arrayOfNulls(arr.size / 2)
            run {
                var i = 0
                var j = 0
                // i walks the pairs while j walks the flat parts two at a time, so j + 1 stays
                // within arr because i is below arr.size / 2.
                while (i < optionArr.size) {
                    optionArr[i] = kotlin.arrayOfNulls(2)
                    optionArr[i]!![0] = arr[j]
                    optionArr[i]!![1] = arr[j + 1]
                    i++
                    j += 2
                }
            }
            return optionArr
        }

        /**
         * Builds the script for a multiple-choice question. reattempt decides whether the page
         * opens with the solution hidden and reattempt mode on. The returned string expects the
         * page to supply jQuery, a global Android object, list items under .option, and elements
         * with ids such as solution, answerInfo, view-solution, reattempt-info, re-attempt-switch,
         * img_N and img_div_N.
         */
        fun mcqScript(reattempt: Boolean, savedQuestionListData: SavedQuestionListData): String {
            // The correct option index comes from data.co after trimming, for example " 3 " gives
            // 3. An empty, missing or non-numeric value gives -1, which matches no 1-based option
            // position in the script's comparisons.
            val co = if (!TextUtils.isEmpty(savedQuestionListData.data?.co)) {
                savedQuestionListData.data?.co?.trim()?.toIntOrNull() ?: -1
            } else -1

            // Starts true only when tips has at least one element; the check below may still turn
            // it off.
            var isYoutubeAvailable = !savedQuestionListData.tips.isNullOrEmpty()

            // These stay empty unless the first tip qualifies, and they are escaped into the
            // play-button handler either way.
            var videoYtId = ""
            var videoUrl = ""
            var videoId = ""
            var videoHostingMedium = ""
            var videoM3u8 = ""
            var duration = ""

            // The tips video is only offered when the first tip carries all playback fields
            if(isYoutubeAvailable && savedQuestionListData.tips?.get(0)?.hostingMedium != null && savedQuestionListData.tips?.get(0)?.url != null
                && savedQuestionListData.tips?.get(0)?.m3u8 != null && savedQuestionListData.tips?.get(0)?.videoId != null) {
                // ytid is optional, so a null becomes an empty string rather than failing the
                // whole tip.
                videoYtId = savedQuestionListData.tips?.get(0)?.ytid ?: ""
                // The not-null assertions here rely on the same four fields having just been
                // checked as non-null in the condition above.
                videoUrl = savedQuestionListData.tips?.get(0)?.url!!
                videoId = savedQuestionListData.tips?.get(0)?.videoId!!
                videoHostingMedium = savedQuestionListData.tips?.get(0)?.hostingMedium!!
                videoM3u8 = savedQuestionListData.tips?.get(0)?.m3u8!!
                // duration goes through Kotlin's nullable toString, so a null duration becomes the
                // text "null" rather than an empty string.
                duration = savedQuestionListData.tips?.get(0)?.duration.toString()
            } else {
                // Turning the flag off here both hides the .tips-tricks-show elements and stops
                // the play button from calling Android.onTipsVideoClicked.
                isYoutubeAvailable = false
            }

            // ${'$'} writes a literal dollar sign for jQuery, since a Kotlin raw string has no
            // escape for it. reattempt and co are inserted bare as a JavaScript boolean and
            // number. Clicking an option gives its 1-based position (index() + 1), which is
            // compared to correctAnsIndex. The script marks the option with an image and an id,
            // notifies Android, reveals the solution, and unbinds the option click handlers, so
            // only the first click per reattempt counts. Option clicks are bound at load only if
            // the switch markup starts checked. Toggling the switch calls turnReattemptOn or
            // turnReattemptOff and reports the change to Android.
            val script = """   <script>
    var reattempt = $reattempt;    var correctAnsIndex = $co;
    var incorrectAnsIndex =-1;
    var userAnsIndex;
    var reattemptOn;
    var isTipsTrics = $isYoutubeAvailable;

    function onReattemptClick(){
        var ${'$'}elem = ${'$'}(this);
        var ansIndex = ${'$'}elem.index() + 1;
        userAnsIndex = ansIndex;
        if(ansIndex === correctAnsIndex){
            reattemptCorrect(${'$'}elem);
            Android.reattemptCorrect();
        }else if(ansIndex === incorrectAnsIndex){
            reattemptIncorrectAgain(${'$'}elem)
            Android.reattemptIncorrect();
        }
        else{
            reattemptIncorrect(${'$'}elem);
            Android.reattemptIncorrect();
        }
        ${'$'}("#solution").slideDown()
        ${'$'}("#answerInfo").slideDown()
        ${'$'}("#view-solution").text('Hide Solution');
        ${'$'}("#reattempt-info").hide();
    }

    function reattemptCorrect(obj){
        var ansIndex = obj.index() + 1;
        ${'$'}("#img_" + ansIndex).attr("src","file:///android_asset/ic_reattempt_correct_48.png");
        ${'$'}("#img_div_" + ansIndex).css('visibility', 'visible');
        ${'$'}(".option li").eq(ansIndex - 1).attr('id','correctOption');
        if (incorrectAnsIndex !== -1 && incorrectAnsIndex !== correctAnsIndex ) {
            ${'$'}(".option li").eq(incorrectAnsIndex - 1).attr('id','');
            ${'$'}("#img_" + incorrectAnsIndex).attr("src","file:///android_asset/ic_testtaking_incorrect_48.png");
            ${'$'}("#img_div_" + incorrectAnsIndex).css('visibility', 'visible');
        }
        ${'$'}(".option li").off('click', onReattemptClick);
    }

    function reattemptIncorrect(obj){
        var ansIndex = obj.index() + 1;
        if (incorrectAnsIndex !== -1) {
            ${'$'}(".option li").eq(incorrectAnsIndex - 1).attr('id','');
            ${'$'}("#img_" + incorrectAnsIndex).attr("src","file:///android_asset/ic_testtaking_incorrect_48.png");
            ${'$'}("#img_div_" + incorrectAnsIndex).css('visibility', 'visible');
        }
        ${'$'}("#img_"+ansIndex).attr("src","file:///android_asset/ic_reattempt_wrong_48.png");
        ${'$'}("#img_div_" + ansIndex).css('visibility', 'visible');
        ${'$'}(".option li").eq(ansIndex - 1).attr('id','wrongOption');
        ${'$'}("#img_" + correctAnsIndex).attr("src","file:///android_asset/ic_testtaking_correct_48.png");
        ${'$'}("#img_div_" + correctAnsIndex).css('visibility', 'visible');
        ${'$'}(".option li").eq(correctAnsIndex - 1).attr('id','correctOption');
        ${'$'}(".option li").off('click', onReattemptClick);
    }

    function reattemptIncorrectAgain(obj){
        var ansIndex = obj.index() + 1;
        ${'$'}("#img_"+ansIndex).attr("src","file:///android_asset/ic_testtaking_wrong_again_48.png");
        ${'$'}("#img_div_" + ansIndex).css('visibility', 'visible');
        ${'$'}(".option li").eq(ansIndex - 1).attr('id','wrongOption');
        ${'$'}("#img_" + correctAnsIndex).attr("src","file:///android_asset/ic_testtaking_correct_48.png");
        ${'$'}("#img_div_" + correctAnsIndex).css('visibility', 'visible');
        ${'$'}(".option li").eq(correctAnsIndex - 1).attr('id','correctOption');
        ${'$'}(".option li").off('click', onReattemptClick);
    }
        function turnReattemptOn() {
            ${'$'}("#view-solution").text('View Solution');            reattemptOn = true;
            ${'$'}("#re-attempt-switch").prop('checked', true)
            ${'$'}("#reattempt-info").show();            hideSolution()
        }

        function turnReattemptOff() {
            ${'$'}("#view-solution").text('Hide Solution');            reattemptOn=false;
            ${'$'}("#re-attempt-switch").prop('checked', false)
            ${'$'}("#reattempt-info").hide();            showSolution()
        }

        function showSolution(){
            ${'$'}("#solution").slideDown();
            ${'$'}("#answerInfo").slideDown();
            ${'$'}(".option li").attr('id', '');
            if (userAnsIndex !== 'undefined') {
                ${'$'}("#img_div_" + userAnsIndex).css('visibility', 'hidden');
            }
            ${'$'}("#img_" + correctAnsIndex).attr("src", "file:///android_asset/ic_testtaking_correct_48.png");
            ${'$'}("#img_div_" + correctAnsIndex).css('visibility', 'visible');
            ${'$'}(".option li").eq(correctAnsIndex - 1).attr('id', 'correctOption');
            if (incorrectAnsIndex !== -1) {
                ${'$'}("#img_" + incorrectAnsIndex).attr("src", "file:///android_asset/ic_testtaking_incorrect_48.png");
                ${'$'}("#img_div_" + incorrectAnsIndex).css('visibility', 'visible');
                ${'$'}(".option li").eq(incorrectAnsIndex - 1).attr('id', 'wrongOption');
            }
            ${'$'}(".option li").off('click', onReattemptClick);
        }

        function hideSolution(){
            ${'$'}("#solution").slideUp();
            ${'$'}("#answerInfo").slideUp();
            ${'$'}(".option li").attr('id', '');
            if (userAnsIndex !== 'undefined') {
                ${'$'}("#img_div_" + userAnsIndex).css('visibility', 'hidden');
            }
            ${'$'}("#img_div_" + correctAnsIndex).css('visibility', 'hidden');
            ${'$'}("#img_div_" + incorrectAnsIndex).css('visibility', 'hidden');
            ${'$'}(".option li").eq(correctAnsIndex - 1).attr('id', '');
            ${'$'}(".option li").eq(incorrectAnsIndex - 1).attr('id', '');
            ${'$'}(".option li").on('click', onReattemptClick);
        }
    function turnReattemptOnAndroid() {
        Android.turnReattemptOn();
    }

    function turnReattemptOffAndroid() {
        Android.turnReattemptOff();
    }

    ${'$'}(document).ready(function() {
            if(reattempt){
                reattemptOn = true;
                ${'$'}("#solution").hide();
                ${'$'}("#answerInfo").hide();
                ${'$'}("#reattempt-info").show();            }
            else{
                reattemptOn = false;
                ${'$'}("#view-solution").text('Hide Solution');
                ${'$'}("#solution").show();
                ${'$'}("#answerInfo").show();
                ${'$'}("#reattempt-info").hide();
            }
            ${'$'}("#view-solution").click(function() {
                if (${'$'}(this).text() == 'View Solution') {
                    ${'$'}("#view-solution").text('Hide Solution');
                    showSolution();
                } else {
                    ${'$'}("#view-solution").text('View Solution');
                    ${'$'}("#solution").slideUp()
                    ${'$'}("#answerInfo").slideUp()
                    if(reattemptOn){
                        hideSolution()
                    }                }
            });
        var reattemptSwitchState = ${'$'}("#re-attempt-switch").prop('checked');
        if (reattemptSwitchState) {
            ${'$'}(".option li").on('click', onReattemptClick)
        } else {
            ${'$'}(".option li").off('click', onReattemptClick)
        }
        ${'$'}("#re-attempt-switch").change(function() {
            if (this.checked) {
                ${'$'}("#view-solution").text('View Solution');
                turnReattemptOn();
                turnReattemptOnAndroid();
            } else {
                ${'$'}("#view-solution").text('Hide Solution');
                turnReattemptOff();
                turnReattemptOffAndroid();
            }
        });
       ${'$'}('.tab__btn').click(function(){
                var tab = ${'$'}(this).attr('data-tab');
                ${'$'}('.tab__btn').removeClass('active-tab');
                ${'$'}('.tab__content').removeClass('active-tab');
                ${'$'}(this).addClass('active-tab');
                ${'$'}("#"+tab).addClass('active-tab');

            })

            if(isTipsTrics) {
                ${'$'}('.tips-tricks-show').show();
            }
            else {
                ${'$'}('.tips-tricks-show').hide();
            }
            ${'$'}('.tab--play-btn').click(function(){
              console.log('video play');               if(${isYoutubeAvailable}){                   Android.onTipsVideoClicked(
'${jsString(videoId)}',
'${jsString(videoUrl)}',
'${jsString(duration)}',
'${jsString(videoHostingMedium)}',
'${jsString(videoM3u8)}',
'${jsString(videoYtId)}'
);}
             })    });</script>"""
            // The script is returned as built; nothing is cached, so each call rebuilds it from
            // the current data.
            return script;
        }

        /**
         * questionId is an Int, so it is emitted as a bare number literal and needs no escaping.
         * setBookmark always passes false as the bridge's second argument, and reportQuestion
         * passes only the id.
         */
        fun toolbarScript(questionId: Int): String {
            return "<script type=\"text/javascript\">" +
                    "function setBookmark(image_var, isAttempted){" +
                    "    Android.setBookmark(" + questionId + ",false);" +
                    "}" +
                    "function reportQuestion(){" +
                    "Android.reportQuestion(" + questionId + ");" +
                    "}" +
                    "function showDetailedTimeIndicatorDialog(){" +
                    "Android.showDetailedTimeIndicatorDialog();" +
                    "}" +
                    "</script>"
        }

        /**
         * Builds the script for a numerical-answer question, where an answer is correct when it
         * falls within a closed range. numericalMin and numericalMax are passed as text and parsed
         * in JavaScript. It relies on the same page elements and Android object as mcqScript, plus
         * user_answer, ans_div, submit-button, reattemptStateImg and user-answer-label.
         */
        fun numericalScript(
            reattempt: Boolean,
            numericalMin: String,
            numericalMax: String,
            question: SavedQuestionListData
        ): String {
            // Same tip selection as in mcqScript: the flag survives only if the first tip carries
            // all four playback fields.
            var isYoutubeAvailable = !question.tips.isNullOrEmpty()

            var videoYtId = ""
            var videoUrl = ""
            var videoId = ""
            var videoHostingMedium = ""
            var videoM3u8 = ""
            var duration = ""

            // The tips video is only offered when the first tip carries all playback fields
            if(isYoutubeAvailable && question.tips?.get(0)?.hostingMedium != null && question.tips?.get(0)?.url != null
                && question.tips?.get(0)?.m3u8 != null && question.tips?.get(0)?.videoId != null) {
                // A missing ytid becomes an empty string, so the bridge always receives six string
                // arguments.
                videoYtId = question.tips?.get(0)?.ytid ?: ""
                videoUrl = question.tips?.get(0)?.url!!
                videoId = question.tips?.get(0)?.videoId!!
                videoHostingMedium = question.tips?.get(0)?.hostingMedium!!
                videoM3u8 = question.tips?.get(0)?.m3u8!!
                // A null duration becomes the text "null" through the nullable toString.
                duration = question.tips?.get(0)?.duration.toString()
            } else {
                // Clearing the flag hides the tips section and makes the play button do nothing
                // beyond logging.
                isYoutubeAvailable = false
            }

            // The bounds are escaped into quoted literals and then parsed with parseFloat. For
            // example, min 2.5 and max 3.0 accept 2.75 and 3.0 but reject 3.1. An unparseable
            // bound gives NaN, and every comparison with NaN is false, so no answer is judged
            // correct. At load the script calls turnReattemptOn or turnReattemptOff to match
            // reattempt. Submitting a non-empty answer stores it, notifies Android as correct or
            // incorrect, and shows the solution. An empty submission shows the unattempted state.
            // The keyup handler enables the submit button only while the input is non-empty, and
            // it unbinds before rebinding so repeated keystrokes do not stack click handlers.
            val script = """    <script>
        var reattempt = $reattempt;        var numericalMin = parseFloat('${jsString(numericalMin)}');
        var numericalMax = parseFloat('${jsString(numericalMax)}');
        var userAns = "";
        var onReattemptAns;        var reattemptOn = reattempt;
        var isTipsTrics = $isYoutubeAvailable;
function reattemptAns() {
            var attemptedAns = ${'$'}("#user_answer").val();
            if (attemptedAns && attemptedAns.toString().length > 0) {
                onReattemptAns = attemptedAns;
                ${'$'}("#view-solution").text('Hide Solution');
                ${'$'}("#reattempt-info").hide();
                ${'$'}("#submit-button").css('display','none');
                if (isAnsCorrect(parseFloat(attemptedAns))) {
                    reattemptCorrect();
                } else {
                    reattemptIncorrect();
                }
            }            else{
                numericalUnattempted();
            }
            showSolution(false);        }
function reattemptCorrect() {
            Android.reattemptCorrect();            numericalCorrect(true);
        }
function reattemptIncorrect() {
            Android.reattemptIncorrect();            numericalIncorrect(true);
        }
function addCorrectNumericalClass () {
            ${'$'}("#ans_div input").addClass('correctNumerical')
            ${'$'}(".numerical").addClass('correctNumerical')
            ${'$'}("#submit-button button").addClass('correctNumerical')
        }
        function removeCorrectNumericalClass () {
            ${'$'}("#ans_div input").removeClass('correctNumerical')
            ${'$'}(".numerical").removeClass('correctNumerical')
            ${'$'}("#submit-button button").removeClass('correctNumerical')
        }
        function addWrongNumericalClass () {
            ${'$'}("#ans_div input").addClass('wrongNumerical')
            ${'$'}(".numerical").addClass('wrongNumerical')
            ${'$'}("#submit-button button").addClass('wrongNumerical')
        }
        function removeWrongNumericalClass () {
            ${'$'}("#ans_div input").removeClass('wrongNumerical')
            ${'$'}(".numerical").removeClass('wrongNumerical')
            ${'$'}("#submit-button button").removeClass('wrongNumerical')
        }function numericalUnattempted(){
            removeWrongNumericalClass();
            removeCorrectNumericalClass();
            ${'$'}("#reattemptStateImg").attr("src", "")
            ${'$'}("#reattemptStateImg").css('visibility', 'hidden');
            ${'$'}("#user-answer-label").css('display', 'none');
            ${'$'}(".numerical input").attr("placeholder", "You did not attempt this question")
            ${'$'}(".numerical input").css("border-bottom", "none")

        }function numericalCorrect(showReattemptSymbol){
            // ${'$'}("#user_answer").attr('id', 'correctOption')
            if (showReattemptSymbol) {
                ${'$'}("#reattemptStateImg").attr("src", "file:///android_asset/ic_reattempt_correct_48.png")
            }
            else {
                ${'$'}("#reattemptStateImg").attr("src", "file:///android_asset/ic_testtaking_correct_48.png")
                ${'$'}("#user-answer-label").css('display', 'table-caption');
            }
            ${'$'}("#reattemptStateImg").css('visibility', 'visible');
            removeWrongNumericalClass();
            addCorrectNumericalClass();
            // ${'$'}("#user_answer").css("background-color", "#e2f6e2");
        }
function numericalIncorrect(showReattemptSymbol){
            // ${'$'}("#user_answer").attr('id', 'wrongOption')
            if (showReattemptSymbol) {
                ${'$'}("#reattemptStateImg").attr("src", "file:///android_asset/ic_reattempt_wrong_48.png")
            }
            else {
                ${'$'}("#reattemptStateImg").attr("src", "file:///android_asset/ic_testtaking_incorrect_48.png")
                ${'$'}("#user-answer-label").css('display', 'table-caption');
            }
            ${'$'}("#reattemptStateImg").css('visibility', 'visible');
            // ${'$'}("#user_answer").css("background-color", "#f6e2e2");
            removeCorrectNumericalClass();
            addWrongNumericalClass();
        }
function numericalIncorrectAgain() {
            ${'$'}("#reattemptStateImg").attr("src", "file:///android_asset/ic_testtaking_wrong_again_48.png")
            ${'$'}("#reattemptStateImg").css('visibility', 'visible');
            removeCorrectNumericalClass();
            addWrongNumericalClass();
        }
        function turnReattemptOn() {
            ${'$'}("#view-solution").text('View Solution');            reattemptOn = true;
            ${'$'}("#re-attempt-switch").prop('checked', true)
            ${'$'}("#reattempt-info").show();
${'$'}(".numerical input").attr("placeholder", "Answer");${'$'}(".numerical input").css("border-bottom", "1px solid #A9A9A9");            hideSolution();
            ${'$'}("#submit-button").css('display','table-cell');
            ${'$'}("#submit-button").on('click',reattemptAns);
            ${'$'}("#user-answer-label").css('display', 'none');            removeWrongNumericalClass ();
            removeCorrectNumericalClass ();
            if(${'$'}('#user_answer').val() === '' || ${'$'}('#user_answer').val() === undefined){
                ${'$'}("#submit-button").off('click',reattemptAns);
                ${'$'}("#submit-button button").css('color','grey');
                ${'$'}("#submit-button button").prop('disabled',true);            }
            else{
                ${'$'}("#submit-button").on('click',reattemptAns);
                ${'$'}("#submit-button button").css('color','#059ac4');
                ${'$'}("#submit-button button").prop('disabled',false);            }        }

function turnReattemptOff() {
            ${'$'}("#view-solution").text('Hide Solution');            reattemptOn = false;
            ${'$'}("#re-attempt-switch").prop('checked', false)
            ${'$'}("#user-answer-label").css('display', 'table-caption');
            ${'$'}("#reattempt-info").hide();
            ${'$'}("#user_answer").val(userAns);
            onReattemptAns = userAns;
            ${'$'}(".numerical input").attr("placeholder", "Answer");
            ${'$'}(".numerical input").css("border-bottom", "1px solid #A9A9A9")
            showSolution(true)
            ${'$'}("#submit-button").css('display','none');
            ${'$'}("#submit-button").off('click',reattemptAns);
        }
function showSolution(showUserAns) {
            ${'$'}("#answerInfo").slideDown();
            ${'$'}("#solution").slideDown();
            ${'$'}("#user_answer").prop('disabled', true);
            if ((userAns || userAns === 0) && userAns.toString().length > 0 && showUserAns) {                if (isAnsCorrect(userAns)) {
                    numericalCorrect(false);
                } else {
                    numericalIncorrect(false);
                }
            }
            else if((onReattemptAns || onReattemptAns === 0)  && onReattemptAns.toString().length > 0){                if (isAnsCorrect(onReattemptAns)) {
                    numericalCorrect(true);
                } else {
                    numericalIncorrect(true);
                }
            }
            else
            {
                numericalUnattempted();
            }
        }
        function isAnsCorrect(userAnsFloat){
            if(userAnsFloat>=numericalMin && userAnsFloat<=numericalMax){
                return true;
            }
            else{
                return false;
            }
        }

        function hideSolution() {
            ${'$'}("#ans_div").attr('class','');
            ${'$'}("#answerInfo").slideUp();
            ${'$'}("#solution").slideUp();
            ${'$'}("#user_answer").val('');
            ${'$'}("#user_answer").prop('disabled', false);
            ${'$'}("#reattemptStateImg").css('visibility', 'hidden');
            if(${'$'}("#re-attempt-switch").prop('checked')) {
                removeWrongNumericalClass();
                removeCorrectNumericalClass();
            }
        }

        function turnReattemptOnAndroid() {
             Android.turnReattemptOn();
        }

        function turnReattemptOffAndroid() {
             Android.turnReattemptOff();
        }
${'$'}(document).ready(function() {
            if (reattempt) {
                turnReattemptOn();
            } else {
                turnReattemptOff();
            }
            ${'$'}("#view-solution").click(function() {
                if (${'$'}(this).text() == 'View Solution') {
                    ${'$'}("#view-solution").text('Hide Solution');
                    ${'$'}("#user_answer").val(userAns);
                    if (reattemptOn) {                       ${'$'}('#submit-button').css('display', 'none');                    }                    showSolution(true);
                } else {
                    ${'$'}("#view-solution").text('View Solution');
                    ${'$'}("#solution").slideUp()
                    ${'$'}("#answerInfo").slideUp()
                    if (reattemptOn) {
                        hideSolution();
                        ${'$'}('#submit-button').css('display', 'table-cell');                        ${'$'}("#user-answer-label").css('display', 'none');
                        ${'$'}(".numerical input").css("border-bottom", "1px solid #A9A9A9")
                        ${'$'}(".numerical input").attr("placeholder", "Answer");                    }
                }
            });
            var reattemptSwitchState = ${'$'}("#re-attempt-switch").prop('checked');
            if (reattemptSwitchState) {
                // ${'$'}("ul li").on('click', onReattemptClick)
            } else {
                // ${'$'}("ul li").off('click', onReattemptClick)
            }
            ${'$'}("#re-attempt-switch").change(function() {
                if (this.checked) {
                    turnReattemptOn();
                    turnReattemptOnAndroid();

                } else {
                    turnReattemptOff();
                    turnReattemptOffAndroid();
                }
            });
            ${'$'}('#user_answer').on('keyup', function(){
                if(${'$'}(this).val() === '' || ${'$'}(this).val() === undefined){
                    ${'$'}("#submit-button").off('click',reattemptAns);
                    ${'$'}("#submit-button button").css('color','grey');
                    ${'$'}("#submit-button button").prop('disabled',true);                }
                else{
                    ${'$'}("#submit-button").off('click',reattemptAns).on('click',reattemptAns);
                    ${'$'}("#submit-button button").css('color','#059ac4');
                    ${'$'}("#submit-button button").prop('disabled',false);                }
            });            ${'$'}('.tab__btn').click(function(){
                var tab = ${'$'}(this).attr('data-tab');
                ${'$'}('.tab__btn').removeClass('active-tab');
                ${'$'}('.tab__content').removeClass('active-tab');
                ${'$'}(this).addClass('active-tab');
                ${'$'}("#"+tab).addClass('active-tab');

            })

            if(isTipsTrics) {
                ${'$'}('.tips-tricks-show').show();
            }
            else {
                ${'$'}('.tips-tricks-show').hide();
            }
           ${'$'}('.tab--play-btn').click(function(){
               console.log('video play');

                   if($isYoutubeAvailable){               Android.onTipsVideoClicked(
'${jsString(videoId)}',
'${jsString(videoUrl)}',
'${jsString(duration)}',
'${jsString(videoHostingMedium)}',
'${jsString(videoM3u8)}',
'${jsString(videoYtId)}'
               );}

                   })
        });function submitButtonClicked () {
            document.getElementById('submit-button').style.display = 'none';
            document.getElementById('edit-button').style.display = 'table-cell';
            document.getElementById('user_answer').disabled = true;
            //Android.onAnswered(4, document.getElementById("user_answer").value, null);
        }    </script>"""
            // Like mcqScript, the script is rebuilt on every call; the video arguments are the
            // escaped values chosen above, or empty strings when no tip qualified.
            return script;
        }

        /** The options in their stored text form (see [optionsArray]). */
        fun optionsToString(options: List<Option>?): String? = optionsArray(options)

        /** The stored text form of the options back as [prompt, value] pairs. */
        fun optionsArray(options: String?): Array<Array<String>>? = Questions.stringToArray(options)
    }
}
