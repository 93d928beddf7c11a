package app.course.viewmodel

import android.annotation.SuppressLint
import com.dornerio.tbapp.base_question.ObservableWebView
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import cytano.questions.CytaNoQuestionViewModel
import cytano.questions.QuestionPages

/**
 * Renders one practice question of a course into its web view: the page comes from McqHtmlBuilder
 * in the chosen language, and the question's view model answers the page's script calls through
 * the Android1 bridge. The solution shows once the question has an answer; until then the page
 * takes one.
 */
class QuestionHtmlBuilder {

    private val questionUtil = CytaNoQuestionUtil()

    /**
     * questionNo, isSingleQuestion, showImage, singleLang and votes are what the practice screen
     * knows of the page; the page built here is always the single question with its images.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun loadQuestion(
        vm: CytaNoQuestionViewModel,
        question: CytaNoQuestion,
        questionWebView: ObservableWebView,
        questionNo: Int,
        langCode: String,
        isSingleQuestion: Boolean,
        showImage: Boolean,
        singleLang: Boolean,
        votes: Int
    ) {
        val description = questionUtil.getHTMLValue(question, langCode).orEmpty()
        val solution = questionUtil.getSolution(question, langCode).orEmpty()
        val options = questionUtil.stringToArray(questionUtil.getOptionsColumn(question, langCode))
        val markedOptions = questionUtil.getMultiMarkedOptions(question)
        val answered = !questionUtil.getUserAnswer(question).isNullOrEmpty() || !markedOptions.isNullOrEmpty()
        val hasComprehension = questionUtil.getComprehension(question, langCode).isNotEmpty()
        val hasMath = description.contains("math-tex") || solution.contains("math-tex") ||
            options?.any { it.any { part -> part?.contains("math-tex") == true } } == true

        val mcqHtmlBuilder = McqHtmlBuilder()
        mcqHtmlBuilder.applyTheme(questionWebView)
        val html = mcqHtmlBuilder.buildHtml(
            question, markedOptions, options, solution, answered, description, hasMath, langCode,
            hasComprehension, PageBridge(vm)
        )
        questionWebView.settings.javaScriptEnabled = true
        questionWebView.addJavascriptInterface(vm, "Android1")
        // MathJax is loaded from the app's assets, so a page with math needs the asset base URL.
        val baseUrl = if (hasMath) "file:///android_asset/" else null
        questionWebView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
    }

    /** The page's calls as QuestionPages, handed on to the question's view model. */
    private class PageBridge(private val vm: CytaNoQuestionViewModel) : QuestionPages {
        override fun stopParentScroll() = vm.stopParentScroll()
        override fun onImageClicked(position: Int) = vm.onImageClicked(position)
        override fun onLikeSolution(solutionId: String?) = vm.onLikeSolution(solutionId)
        override fun onDislikeSolution(solutionId: String?) = vm.onDislikeSolution(solutionId)
        override fun onInactiveLikeDislikeSolution(solutionId: String?) = vm.onInactiveLikeDislikeSolution(solutionId)
        override fun reportQuestion(questionId: Int) = vm.reportQuestion(questionId)
        override fun askAFriend(questionId: Int) = vm.askAFriend(questionId)
        override fun setBookmark(questionID: Int, isAdded: Boolean) = vm.setBookmark(questionID, isAdded)
    }
}
