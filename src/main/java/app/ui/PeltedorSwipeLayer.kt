/*
 * Builds the bottom-anchored swipe strip of a story layer and turns touches on it into user
 * actions. The layer holds one SwipeActionView variant in swipeActionView. applySafeFrame asks
 * that variant to add and style its children from swipeActionLayer and the safe frame, then pins
 * the layer full width to the bottom. Each variant routes touches on its children through
 * SwipeTouchListener, which reports an upward fling as "SwipeUp" and a confirmed tap as "Click"
 * through onUserActionClick. Variants built on Animator keep their looping AnimatorSet in
 * runningJobs, so clear can cancel it before it removes the children.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.fentavio.peltedor.R
import stories.PeltedorLayerItem
import stories.SwipeActionLayer
import daldelia.config.DaldeLiaSettings
import peltedor.ui.applyTypefaceStyle
import kotlin.math.abs
import kotlin.math.max

/**
 * The layer only has a (Context, settings) constructor and no (Context, AttributeSet) one, so it
 * cannot be inflated from XML; the lint suppression covers that. peltedorTheme supplies the
 * typeface that every variant applies to its text.
 */
@SuppressLint("ViewConstructor")
internal class PeltedorSwipeLayer internal constructor(
    context: Context,
    private val peltedorTheme: DaldeLiaSettings,
) : BaseLayer(context) {

    /**
     * Source of the text, colours, bold/italic flags and border colours read by every variant's
     * layoutContent. It must be assigned before applySafeFrame runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var swipeActionLayer: SwipeActionLayer
    /**
     * Receives peltedorLayerItem together with the action string, which is "SwipeUp" or "Click" in
     * this code. It must be assigned before the first touch reaches a SwipeTouchListener.
     */
    internal lateinit var onUserActionClick: (PeltedorLayerItem, String) -> Unit

    /**
     * The variant this layer shows. Both applySafeFrame and clear dereference it, so it has to be
     * set before either is called.
     */
    internal lateinit var swipeActionView: SwipeActionView

    /**
     * The content is built first, and only then does the layer replace its own layout params.
     * MATCH_PARENT width with WRAP_CONTENT height and BOTTOM gravity makes the layer as tall as
     * the children that layoutContent just added, sitting at the bottom of a FrameLayout parent.
     */
    override fun applySafeFrame(safeFrame: SafeFrame) {
        swipeActionView.layoutContent(safeFrame)

        val myLayoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        myLayoutParams.gravity = Gravity.BOTTOM
        layoutParams = myLayoutParams
    }

    /**
     * Cancelling before removing views stops infinite repeats from animating detached children.
     * Nulling the field means a second clear does nothing to an old set. removeAllViews detaches
     * the lazily created children, so the next layoutContent can add them again. Without that,
     * addView throws because each child already has a parent.
     */
    override fun clear() {
        swipeActionView.runningJobs?.cancel()
        swipeActionView.runningJobs = null
        swipeActionView.removeAllViews()
    }

    /**
     * Declared inner so its subclasses can read swipeActionLayer, peltedorTheme and
     * onUserActionClick from the enclosing layer.
     */
    abstract inner class SwipeActionView internal constructor(context: Context) :
        LinearLayout(context) {

        /**
         * The container itself stays non-clickable because touches are handled by listeners on its
         * children. Vertical orientation stacks the image above the text or button in the order
         * the variants add them.
         */
        init {
            isClickable = false
            orientation = VERTICAL
        }

        /**
         * The animator set started by the latest layoutContent, kept so clear can cancel it.
         */
        internal var runningJobs: AnimatorSet? = null

        /**
         * Variants override this to add their children, size them from the safe frame and start
         * their animations. The base version adds nothing.
         */
        open fun layoutContent(safeFrame: SafeFrame) {}

        /**
         * This overloads the View method with a View argument: it attaches a new
         * SwipeTouchListener to the given child. It does not set a listener on this container.
         */
        fun setOnTouchListener(view: View) {
            view.setOnTouchListener(SwipeTouchListener())
        }

        /**
         * Each child gets its own listener and therefore its own GestureDetector, so gesture state
         * is never shared between the image and the button.
         */
        inner class SwipeTouchListener : View.OnTouchListener {
            private val gestureDetector =
                GestureDetector(context, SwipeGestureListener())

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // The detector sees every event of the gesture, from down through move to up. It
                // needs all of them to recognise both flings and confirmed single taps.
                gestureDetector.onTouchEvent(event)
                // Always returning true consumes the whole gesture on this child. That keeps later
                // events coming to this listener and also stops the child's own click handling
                // from running.
                return true
            }

            inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Screen y grows downward, so a negative difference means the finger moved up.
                    val yDiff = e2.y - e1.y
                    // A fling counts as a swipe up only when it is more vertical than horizontal,
                    // travels more than 30 px and goes upward. Example: e1 at (100, 500) and e2 at
                    // (110, 420) gives yDiff -80 against an x travel of 10, so it fires. A
                    // downward or mostly sideways fling is still consumed but reports nothing.
                    if (abs(e2.x - e1.x) < abs(yDiff) && abs(yDiff) > 30F && yDiff < 0) {
                        onUserActionClick(peltedorLayerItem, "SwipeUp")
                    }
                    return true
                }

                /**
                 * A confirmed tap fires only after the double-tap timeout has passed without a
                 * second tap, so "Click" is reported with that short delay.
                 */
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    onUserActionClick(peltedorLayerItem, "Click")
                    return super.onSingleTapConfirmed(e)
                }
            }
        }
    }

    /**
     * Arrow image above a single-line text label. Both loop with classic view Animations rather
     * than Animators, so runningJobs stays null for this variant and the animations end only when
     * the views are removed.
     */
    inner class SwipeUpArrowView internal constructor() : SwipeActionView(context) {
        /**
         * Fractions of the safe frame: the horizontal ratio scales the text's side margins and the
         * other two scale its top and bottom margins.
         */
        private val marginHorizontalRatio = 0.05f
        private val marginTopRatio = 0.01f
        private val marginBottomRatio = 0.025f

        /**
         * The view is created lazily on the first layoutContent and reused afterwards.
         * adjustViewBounds lets the fixed height set in layoutContent drive the width while
         * keeping the drawable's aspect ratio.
         */
        private val imageView by lazy {
            ImageView(context).apply {
                adjustViewBounds = true
                setImageResource(R.drawable.st_action_arrow_up)
            }
        }

        /**
         * Single line with an end ellipsis, so a long label is cut rather than wrapped. Font
         * padding is removed so the margins computed in layoutContent set the spacing. The text
         * size is read in raw pixels from the dimension resource.
         */
        private val actionText by lazy {
            TextView(context).apply {
                textAlignment = TEXT_ALIGNMENT_CENTER
                isAllCaps = false
                maxLines = 1
                minLines = 1
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                setBackgroundColor(Color.TRANSPARENT)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.st_swipe_action_button_text_size)
                )
            }
        }

        /**
         * Reads the label's current x and y and passes them as the translate deltas, with y ending
         * 20 px lower. One pass takes 850 ms, REVERSE with INFINITE makes it bob back and forth
         * forever, and fillAfter keeps the last frame if it ever stops.
         */
        private fun getActionButtonAnimation(): Animation {
            val translate = TranslateAnimation(
                actionText.x, actionText.x,
                actionText.y, actionText.y + 20f
            )
            translate.fillAfter = true
            translate.duration = 850
            translate.repeatMode = Animation.REVERSE
            translate.repeatCount = Animation.INFINITE

            return translate
        }

        private fun getArrowImageViewAnimation(): AnimationSet {
            // Passing false gives each child its own interpolator instead of one shared by the
            // set.
            val set = AnimationSet(false)
            set.fillAfter = true
            set.duration = 850
            // An AnimationSet pushes its duration, fillAfter and repeatMode down to its children,
            // but ignores its own repeatCount. That is why the children set their repeat counts
            // themselves.
            set.repeatMode = Animation.REVERSE

            val translate = TranslateAnimation(
                imageView.x, imageView.x,
                imageView.y, imageView.y + 40f
            )
            // The arrow moves 40 px down, twice the label's travel, while both halves of the set
            // loop every 850 ms.
            translate.repeatCount = Animation.INFINITE

            // The arrow widens to 110% and flattens to 80% height around its own centre, pivot 0.5
            // of its size on both axes, as it moves down.
            val scaleAnimation = ScaleAnimation(
                1f, 1.1f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            scaleAnimation.repeatCount = Animation.INFINITE

            set.addAnimation(translate)
            set.addAnimation(scaleAnimation)

            return set
        }

        /**
         * Child layout here depends on LinearLayout gravity only, so the RTL lint about hard-coded
         * left/right is suppressed. Children are added on every call, so clear has to run before
         * this is called again.
         */
        @SuppressLint("RtlHardcoded")
        override fun layoutContent(safeFrame: SafeFrame) {
            // The arrow is tinted with the layer's background colour, while the label uses
            // textColor.
            imageView.setColorFilter(swipeActionLayer.backgroundColor.color)
            setOnTouchListener(imageView)

            actionText.text = swipeActionLayer.text
            actionText.typeface = peltedorTheme.typeface
            actionText.applyTypefaceStyle(
                swipeActionLayer.isBold,
                swipeActionLayer.isItalic,
            )

            actionText.setTextColor(swipeActionLayer.textColor.color)
            setOnTouchListener(actionText)

            // The arrow's height comes from a fixed dimension and its width wraps. Combined with
            // adjustViewBounds, this scales the image by height.
            val imageViewLayoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                context.resources.getDimension(R.dimen.st_swipe_action_image_height).toInt()
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }

            addView(imageView, imageViewLayoutParams)

            val actionTextLayoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }

            addView(actionText, actionTextLayoutParams)

            // For a 1080 x 1920 safe frame: side margin = 1080 * 0.05 = 54, top = 1920 * 0.01 =
            // 19.2 → 19, bottom = 1920 * 0.025 = 48 px. toInt truncates toward zero.
            val margin: Int = (safeFrame.width * marginHorizontalRatio).toInt()
            val top: Int = (safeFrame.height * marginTopRatio).toInt()
            val bottom: Int = (safeFrame.height * marginBottomRatio).toInt()
            // The label was just added with LinearLayout.LayoutParams, so the safe cast succeeds.
            // The margins are applied to those params and reassigned so the change takes effect.
            val buttonParams = actionText.layoutParams as? LinearLayout.LayoutParams
            buttonParams?.setMargins(margin, top, margin, bottom)
            actionText.layoutParams = buttonParams

            // Measure specs of 0 mean UNSPECIFIED mode with size 0, so the children report their
            // natural size. This measures the layer's current swipeActionView, which is this view
            // when applySafeFrame drives the call.
            swipeActionView.measure(0, 0)

            // Both animations start right after the children are added, so the x and y values they
            // read are whatever the views hold at that moment.
            imageView.startAnimation(getArrowImageViewAnimation())
            actionText.startAnimation(getActionButtonAnimation())
        }
    }

    /**
     * Arrow image above a pill-shaped button whose background cross-fades from a faint fill to a
     * solid one. The text colour shifts from backgroundColor to textColor, and the arrow then
     * keeps bouncing and pulsing. When animate is false, the slide-in step is skipped and the
     * button is shown at once.
     */
    inner class SwipeButtonView internal constructor(private val animate: Boolean = true) :
        SwipeActionView(context) {

        /**
         * Fractions of the safe frame: the horizontal ratio scales the button's side margins, the
         * top ratio scales both the arrow and button top margins and the arrow's travel, and the
         * bottom ratio scales the button's bottom margin.
         */
        private val marginHorizontalRatio = 0.05f
        private val marginTopRatio = 0.01f
        private val marginBottomRatio = 0.015f

        private val imageView: ImageView by lazy {
            ImageView(context).apply {
                adjustViewBounds = true
                setImageResource(R.drawable.st_swipe_up_single_arrow_up)
            }
        }

        /**
         * Zero elevation, where the API supports it, removes the default button shadow so only the
         * GradientDrawable border shows. Single line with an end ellipsis keeps the pill one row
         * tall.
         */
        private val actionButton: AppCompatButton by lazy {
            AppCompatButton(context).apply {
                isAllCaps = false
                setSingleLine(true)
                gravity = Gravity.CENTER
                textAlignment = TEXT_ALIGNMENT_CENTER
                ellipsize = TextUtils.TruncateAt.END
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.st_swipe_action_button_text_size)
                )
                // View elevation exists only from Lollipop on, hence the version guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.elevation = 0f
                }
            }
        }

        /**
         * This is the final state of the cross-fade: a solid backgroundColor fill with a 4 px
         * endBorderColor stroke. The resource must inflate to a GradientDrawable (a shape),
         * otherwise the cast throws ClassCastException.
         */
        private fun getEndDrawable(): Drawable {
            val gradientDrawable =
                ContextCompat.getDrawable(context, R.drawable.st_swipe_button_action_bg) as GradientDrawable
            gradientDrawable.setColor(swipeActionLayer.backgroundColor.color)
            gradientDrawable.setStroke(4, swipeActionLayer.endBorderColor().color)
            return gradientDrawable
        }

        /**
         * This is the starting state: a textColor fill with a startBorderColor stroke. A new
         * instance is built on every call because the same state is used once as a plain
         * background and once inside the TransitionDrawable.
         */
        private fun getStartDrawable(): Drawable {
            val gradientDrawable =
                ContextCompat.getDrawable(context, R.drawable.st_swipe_button_action_bg) as GradientDrawable
            gradientDrawable.setColor(swipeActionLayer.textColor.color)
            // Alpha is on the 0–255 scale, so 50 is about 20% opacity, which makes the starting
            // pill a faint wash.
            gradientDrawable.alpha = 50
            gradientDrawable.setStroke(4, swipeActionLayer.startBorderColor().color)
            return gradientDrawable
        }

        /**
         * This variant adds the arrow first, then the button below it. Each branch then builds its
         * own AnimatorSet and stores it in runningJobs.
         */
        override fun layoutContent(safeFrame: SafeFrame) {
            imageView.setColorFilter(swipeActionLayer.backgroundColor.color)
            setOnTouchListener(imageView)

            actionButton.text = swipeActionLayer.text
            actionButton.typeface = peltedorTheme.typeface
            actionButton.applyTypefaceStyle(
                swipeActionLayer.isBold,
                swipeActionLayer.isItalic,
            )
            setOnTouchListener(actionButton)
            // The starting text colour is the fill colour of the end drawable. The text colour
            // animator later moves it to textColor, so the text keeps contrast once the fill turns
            // solid.
            actionButton.setTextColor(swipeActionLayer.backgroundColor.color)

            // The height is integer-divided by 2 before the float multiply, and it is this
            // container's own last measured height, not the button's. Example: 121 → 60 → 12000f.
            // Before any measure the height is 0, so the dimension padding wins in the max below.
            val maxRadius: Float = measuredHeight / 2 * 200f
            actionButton.background = getStartDrawable()
            // Left and right padding are each the larger of the dimension value and
            // maxRadius.toInt(). Top and bottom always come straight from their dimensions.
            actionButton.setPadding(
                max(
                    context.resources.getDimensionPixelSize(R.dimen.st_button_action_bg_left_padding),
                    maxRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.st_swipe_action_bg_top_padding),
                max(
                    context.resources.getDimensionPixelSize(R.dimen.st_button_action_bg_right_padding),
                    maxRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.st_swipe_action_bg_bottom_padding)
            )
            val imageViewLayoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                context.resources.getDimension(R.dimen.st_swipe_action_buttonV2_image_height)
                    .toInt()
            ).apply {
                // The arrow sits 1% of the safe frame's height below the top. With a height of
                // 1920 that is 19 px, the same value the arrow animators use as their start
                // offset.
                topMargin = (safeFrame.height * marginTopRatio).toInt()
                gravity = Gravity.CENTER_HORIZONTAL
            }

            addView(imageView, imageViewLayoutParams)

            val actionButtonLayoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                // For a 1080 x 1920 frame the button gets 54 px on each side, 19 px on top and 28
                // px on the bottom (1920 * 0.015 = 28.8 → 28).
                leftMargin = (safeFrame.width * marginHorizontalRatio).toInt()
                rightMargin = (safeFrame.width * marginHorizontalRatio).toInt()
                topMargin = (safeFrame.height * marginTopRatio).toInt()
                bottomMargin = (safeFrame.height * marginBottomRatio).toInt()
            }

            addView(actionButton, actionButtonLayoutParams)

            // The layer is captured explicitly so the listeners receive it. The arrow offsets
            // below read layer.safeFrame rather than the safeFrame parameter.
            val layer = this@PeltedorSwipeLayer
            if (animate) {
                // Both children start GONE. The listeners attached below receive this view and the
                // layer.
                actionButton.visibility = View.GONE
                imageView.visibility = View.GONE

                // The button rises from 200 px below its resting place to 0 over 800 ms after a
                // 300 ms wait, and the decelerate interpolator makes it slow as it lands.
                val button1Animator =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 200f, 0f)
                button1Animator.duration = 800
                button1Animator.startDelay = 300
                button1Animator.interpolator = DecelerateInterpolator()
                button1Animator.addListener(SwipeButtonStartListener(this, layer))
                // Once started, the button bobs 12.5 px up and back forever, each direction taking
                // 600 ms.
                val buttonAnimatorOut =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 0f, -12.5f)
                buttonAnimatorOut.startDelay = 600
                buttonAnimatorOut.duration = 600
                buttonAnimatorOut.repeatMode = ValueAnimator.REVERSE
                buttonAnimatorOut.repeatCount = ValueAnimator.INFINITE
                // Layer 0 is the faint start pill and layer 1 is the solid end pill. The drawable
                // stays on layer 0 until startTransition is called on it, and that call is left to
                // the listener it is handed to.
                val transitionDrawable =
                    TransitionDrawable(arrayOf(getStartDrawable(), getEndDrawable()))
                actionButton.background = transitionDrawable
                // ArgbEvaluator interpolates each colour channel separately. Plain int
                // interpolation would blend the packed ARGB value as one number and pass through
                // unrelated colours.
                val alphaAnimator = ObjectAnimator.ofInt(
                    actionButton,
                    "textColor",
                    swipeActionLayer.backgroundColor.color,
                    swipeActionLayer.textColor.color
                )
                alphaAnimator.setEvaluator(ArgbEvaluator())
                alphaAnimator.startDelay = 600
                alphaAnimator.duration = 600
                // The arrow rises from 1% of the frame height below its slot to 5 px above it. For
                // a height of 1920 that is 19.2 → -5.
                val imageViewAnimatorIn =
                    ObjectAnimator.ofFloat(
                        imageView,
                        "translationY",
                        layer.safeFrame.height * marginTopRatio,
                        -5f
                    )
                imageViewAnimatorIn.duration = 600
                imageViewAnimatorIn.startDelay = 600
                imageViewAnimatorIn.addListener(TransitionStartListener(transitionDrawable, this, layer))
                val imageViewFadeAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f)
                imageViewFadeAnimator.startDelay = 600
                imageViewFadeAnimator.duration = 600
                imageViewFadeAnimator.addListener(SwipeButtonAlphaListener(this, layer))
                // The looping phase moves the arrow from -5 down to 90% of the entry offset (19.2
                // * 0.9 = 17.28 for a height of 1920) and back.
                val imageViewAnimatorOut = ObjectAnimator.ofFloat(
                    imageView,
                    "translationY",
                    -5.0f,
                    (layer.safeFrame.height * marginTopRatio * 0.9).toFloat()
                )
                imageViewAnimatorOut.duration = 600
                imageViewAnimatorOut.repeatMode = ValueAnimator.REVERSE
                imageViewAnimatorOut.repeatCount = ValueAnimator.INFINITE
                val imageScaleYAnimation = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.7f)
                imageScaleYAnimation.duration = 600
                imageScaleYAnimation.repeatMode = ValueAnimator.REVERSE
                imageScaleYAnimation.repeatCount = ValueAnimator.INFINITE
                val imageScaleXAnimation = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.15f)
                imageScaleXAnimation.duration = 600
                imageScaleXAnimation.repeatMode = ValueAnimator.REVERSE
                imageScaleXAnimation.repeatCount = ValueAnimator.INFINITE

                // Start delays still apply inside the set. The slide runs 300–1100 ms. The arrow
                // entry, fade and text colour run 1700–2300. The arrow bounce and both scales loop
                // from 2300, and the button bob from 2900 because of its own 600 ms delay. The
                // loops repeat forever, so the set only stops through cancel.
                val jobs = AnimatorSet().apply {
                    play(button1Animator).before(imageViewAnimatorIn)
                    play(imageViewAnimatorIn).with(imageViewFadeAnimator).with(alphaAnimator)
                    play(imageViewAnimatorOut).after(imageViewAnimatorIn).with(imageScaleYAnimation)
                        .with(imageScaleXAnimation).with(buttonAnimatorOut)
                }
                // Stored so clear can cancel the infinite loops.
                runningJobs = jobs
                jobs.start()
            } else {
                // Without animation, only the arrow is hidden. The button is visible at rest
                // straight away, and there is no slide-in to wait for.
                imageView.visibility = View.GONE

                val buttonAnimatorOut =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 0f, -12.5f)
                buttonAnimatorOut.startDelay = 600
                buttonAnimatorOut.duration = 600
                buttonAnimatorOut.repeatMode = ValueAnimator.REVERSE
                buttonAnimatorOut.repeatCount = ValueAnimator.INFINITE
                val transitionDrawable =
                    TransitionDrawable(arrayOf(getStartDrawable(), getEndDrawable()))
                actionButton.background = transitionDrawable
                val alphaAnimator = ObjectAnimator.ofInt(
                    actionButton,
                    "textColor",
                    swipeActionLayer.backgroundColor.color,
                    swipeActionLayer.textColor.color
                )
                alphaAnimator.setEvaluator(ArgbEvaluator())
                alphaAnimator.startDelay = 600
                alphaAnimator.duration = 600
                val imageViewAnimatorIn =
                    ObjectAnimator.ofFloat(
                        imageView,
                        "translationY",
                        layer.safeFrame.height * marginTopRatio,
                        -5f
                    )
                imageViewAnimatorIn.duration = 600
                imageViewAnimatorIn.startDelay = 600
                imageViewAnimatorIn.addListener(SwipeImageTransitionListener(transitionDrawable, this, layer))
                val imageViewFadeAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f)
                imageViewFadeAnimator.startDelay = 600
                imageViewFadeAnimator.duration = 600
                imageViewFadeAnimator.addListener(SwipeImageAlphaListener(this, layer))
                val imageViewAnimatorOut = ObjectAnimator.ofFloat(
                    imageView,
                    "translationY",
                    -5.0f,
                    (layer.safeFrame.height * marginTopRatio * 0.9).toFloat()
                )
                imageViewAnimatorOut.duration = 600
                imageViewAnimatorOut.repeatMode = ValueAnimator.REVERSE
                imageViewAnimatorOut.repeatCount = ValueAnimator.INFINITE
                val imageScaleYAnimation = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.7f)
                imageScaleYAnimation.duration = 600
                imageScaleYAnimation.repeatMode = ValueAnimator.REVERSE
                imageScaleYAnimation.repeatCount = ValueAnimator.INFINITE
                val imageScaleXAnimation = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.15f)
                imageScaleXAnimation.duration = 600
                imageScaleXAnimation.repeatMode = ValueAnimator.REVERSE
                imageScaleXAnimation.repeatCount = ValueAnimator.INFINITE

                // The same graph without the slide: the entry group runs 600–1200 ms, the loops
                // start at 1200 and the button bob at 1800. Playing imageViewAnimatorIn twice
                // reuses one node, so it adds no extra step.
                val jobs = AnimatorSet().apply {
                    play(imageViewAnimatorIn)
                    play(imageViewAnimatorIn).with(imageViewFadeAnimator).with(alphaAnimator)
                    play(imageViewAnimatorOut).after(imageViewAnimatorIn).with(imageScaleYAnimation)
                        .with(imageScaleXAnimation).with(buttonAnimatorOut)
                }
                runningJobs = jobs
                jobs.start()
            }
        }
    }

    /**
     * Image above a pill button, like SwipeButtonView, but the image widens in two steps and
     * settles into a plain vertical bounce. The button bob waits until the image has finished its
     * second move.
     */
    inner class SwipeUpButtonView internal constructor(private val animate: Boolean = true) :
        SwipeActionView(context) {

        private val marginHorizontalRatio = 0.05f
        /**
         * With a 1920 px tall frame: button top margin 24, arrow travel offset 24, image top
         * margin 1920 * 0.0045 = 8.64 → 8, button bottom margin 28.
         */
        private val marginTopRatio = 0.0125f
        private val marginBottomRatio = 0.0045f
        private val marginBottomRatio2 = 0.015f

        private val imageView: ImageView by lazy {
            ImageView(context).apply {
                adjustViewBounds = true
                setImageResource(R.drawable.st_swipe_up_button)
            }
        }

        private val actionButton: AppCompatButton by lazy {
            AppCompatButton(context).apply {
                isAllCaps = false
                setSingleLine(true)
                gravity = Gravity.CENTER
                textAlignment = TEXT_ALIGNMENT_CENTER
                ellipsize = TextUtils.TruncateAt.END
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.st_swipe_action_button_text_size)
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.elevation = 0f
                }
            }
        }

        private fun getEndDrawable(): Drawable {
            val gradientDrawable =
                ContextCompat.getDrawable(context, R.drawable.st_swipe_button_action_bg) as GradientDrawable
            gradientDrawable.setColor(swipeActionLayer.backgroundColor.color)
            gradientDrawable.setStroke(4, swipeActionLayer.endBorderColor().color)
            return gradientDrawable
        }

        private fun getStartDrawable(): Drawable {
            val gradientDrawable =
                ContextCompat.getDrawable(context, R.drawable.st_swipe_button_action_bg) as GradientDrawable
            gradientDrawable.setColor(swipeActionLayer.textColor.color)
            gradientDrawable.alpha = 50
            gradientDrawable.setStroke(4, swipeActionLayer.startBorderColor().color)
            return gradientDrawable
        }

        override fun layoutContent(safeFrame: SafeFrame) {
            imageView.setColorFilter(swipeActionLayer.backgroundColor.color)
            setOnTouchListener(imageView)

            actionButton.text = swipeActionLayer.text
            actionButton.typeface = peltedorTheme.typeface
            actionButton.applyTypefaceStyle(
                swipeActionLayer.isBold,
                swipeActionLayer.isItalic,
            )
            setOnTouchListener(actionButton)
            actionButton.setTextColor(swipeActionLayer.backgroundColor.color)

            // Same rule as in SwipeButtonView: integer half of this container's measured height
            // times 200, which is 0 before any measure.
            val maxRadius: Float = measuredHeight / 2 * 200f
            actionButton.background = getStartDrawable()
            actionButton.setPadding(
                max(
                    context.resources.getDimensionPixelSize(R.dimen.st_button_action_bg_left_padding),
                    maxRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.st_swipe_action_bg_top_padding),
                max(
                    context.resources.getDimensionPixelSize(R.dimen.st_button_action_bg_right_padding),
                    maxRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.st_swipe_action_bg_bottom_padding)
            )
            val imageViewLayoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                context.resources.getDimension(R.dimen.st_swipe_action_button_image_height)
                    .toInt()
            ).apply {
                // The image's top margin uses marginBottomRatio, which is smaller than the ratio
                // that drives its travel.
                topMargin = (safeFrame.height * marginBottomRatio).toInt()
                gravity = Gravity.CENTER_HORIZONTAL
            }

            addView(imageView, imageViewLayoutParams)

            val actionButtonLayoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                leftMargin = (safeFrame.width * marginHorizontalRatio).toInt()
                rightMargin = (safeFrame.width * marginHorizontalRatio).toInt()
                topMargin = (safeFrame.height * marginTopRatio).toInt()
                bottomMargin = (safeFrame.height * marginBottomRatio2).toInt()
            }

            addView(actionButton, actionButtonLayoutParams)

            val layer = this@PeltedorSwipeLayer
            // In this branch the button slides in, then the image enters, makes a second move, and
            // finally both loop.
            if (animate) {
                actionButton.visibility = View.GONE
                imageView.visibility = View.GONE

                val button1Animator =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 200f, 0f)
                button1Animator.duration = 800
                button1Animator.startDelay = 300
                button1Animator.interpolator = DecelerateInterpolator()
                button1Animator.addListener(AnimationStartShowListener(this, layer))

                // There is no start delay here because the set already orders this animator after
                // imageViewAnimatorOut.
                val buttonAnimatorOut =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 0f, -12.5f)
                buttonAnimatorOut.duration = 600
                buttonAnimatorOut.repeatMode = ValueAnimator.REVERSE
                buttonAnimatorOut.repeatCount = ValueAnimator.INFINITE
                val transitionDrawable =
                    TransitionDrawable(arrayOf(getStartDrawable(), getEndDrawable()))
                actionButton.background = transitionDrawable
                val alphaAnimator = ObjectAnimator.ofInt(
                    actionButton,
                    "textColor",
                    swipeActionLayer.backgroundColor.color,
                    swipeActionLayer.textColor.color
                )
                alphaAnimator.setEvaluator(ArgbEvaluator())
                alphaAnimator.startDelay = 600
                alphaAnimator.duration = 600
                val imageViewAnimatorIn =
                    ObjectAnimator.ofFloat(
                        imageView,
                        "translationY",
                        layer.safeFrame.height * marginTopRatio,
                        -5f
                    )
                imageViewAnimatorIn.duration = 600
                imageViewAnimatorIn.startDelay = 600
                imageViewAnimatorIn.addListener(TransitionStartListener2(transitionDrawable, this, layer))
                // This move runs once: from -5 down to 70% of the entry offset (24 * 0.7 = 16.8
                // for a height of 1920). The loop then starts from that same point.
                val imageViewAnimatorOut = ObjectAnimator.ofFloat(
                    imageView,
                    "translationY",
                    -5.0f,
                    (layer.safeFrame.height * marginTopRatio * 0.7).toFloat()
                )
                imageViewAnimatorOut.duration = 600
                imageViewAnimatorOut.addListener(ShowOnStartListener(this, layer))
                // Only scaleX is animated, so the image grows in width from 40% to 80% while
                // entering and then to 110%; its height is never scaled.
                val imageScaleXAnimation1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.4f, 0.8f)
                imageScaleXAnimation1.startDelay = 600
                imageScaleXAnimation1.duration = 600
                val imageScaleXAnimation2 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.8f, 1.1f)
                imageScaleXAnimation2.duration = 600
                val imageFadeAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f)
                imageFadeAnimation.startDelay = 600
                imageFadeAnimation.duration = 600
                // The endless bounce runs between 16.8 and -5 for a height of 1920, starting where
                // imageViewAnimatorOut stopped, so there is no jump.
                val imageViewAnimatorOut2 = ObjectAnimator.ofFloat(
                    imageView,
                    "translationY",
                    (layer.safeFrame.height * marginTopRatio * 0.7).toFloat(),
                    -5f
                )
                imageViewAnimatorOut2.duration = 600
                imageViewAnimatorOut2.repeatMode = ValueAnimator.REVERSE
                imageViewAnimatorOut2.repeatCount = ValueAnimator.INFINITE

                // Timeline: slide 300–1100 ms. Entry with fade, text colour and the first widening
                // 1700–2300. Second move and widening 2300–2900. Button bob and image bounce loop
                // from 2900. Only the last two repeat, so cancel is what ends the set.
                val jobs = AnimatorSet().apply {
                    play(button1Animator).before(imageViewAnimatorIn)
                    play(imageViewAnimatorIn).with(imageFadeAnimation).with(alphaAnimator)
                        .with(imageScaleXAnimation1)
                    play(imageViewAnimatorIn).before(imageViewAnimatorOut)
                    play(imageViewAnimatorOut).with(imageScaleXAnimation2)

                    play(buttonAnimatorOut).after(imageViewAnimatorOut)
                    play(buttonAnimatorOut).with(imageViewAnimatorOut2)
                }
                runningJobs = jobs
                jobs.start()
            } else {
                // Only the image is hidden. The button shows at once and skips the slide.
                imageView.visibility = View.GONE

                val buttonAnimatorOut =
                    ObjectAnimator.ofFloat(actionButton, "translationY", 0f, -12.5f)
                buttonAnimatorOut.duration = 600
                buttonAnimatorOut.repeatMode = ValueAnimator.REVERSE
                buttonAnimatorOut.repeatCount = ValueAnimator.INFINITE
                val transitionDrawable =
                    TransitionDrawable(arrayOf(getStartDrawable(), getEndDrawable()))
                actionButton.background = transitionDrawable
                val alphaAnimator = ObjectAnimator.ofInt(
                    actionButton,
                    "textColor",
                    swipeActionLayer.backgroundColor.color,
                    swipeActionLayer.textColor.color
                )
                alphaAnimator.setEvaluator(ArgbEvaluator())
                alphaAnimator.startDelay = 600
                alphaAnimator.duration = 600
                val imageViewAnimatorIn =
                    ObjectAnimator.ofFloat(
                        imageView,
                        "translationY",
                        layer.safeFrame.height * marginTopRatio,
                        -5f
                    )
                imageViewAnimatorIn.duration = 600
                imageViewAnimatorIn.startDelay = 600
                imageViewAnimatorIn.addListener(SwipeUpTransitionListener(transitionDrawable, this, layer))
                val imageViewAnimatorOut = ObjectAnimator.ofFloat(
                    imageView,
                    "translationY",
                    -5.0f,
                    (layer.safeFrame.height * marginTopRatio * 0.7).toFloat()
                )
                imageViewAnimatorOut.duration = 600
                imageViewAnimatorOut.addListener(OverlayShowListener(this, layer))
                val imageScaleXAnimation1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.4f, 0.8f)
                imageScaleXAnimation1.startDelay = 600
                imageScaleXAnimation1.duration = 600
                val imageScaleXAnimation2 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.8f, 1.1f)
                imageScaleXAnimation2.duration = 600
                val imageFadeAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1.2f)
                imageFadeAnimation.startDelay = 600
                imageFadeAnimation.duration = 600
                val imageViewAnimatorOut2 = ObjectAnimator.ofFloat(
                    imageView,
                    "translationY",
                    (layer.safeFrame.height * marginTopRatio * 0.7).toFloat(),
                    -5f
                )
                imageViewAnimatorOut2.duration = 600
                imageViewAnimatorOut2.repeatMode = ValueAnimator.REVERSE
                imageViewAnimatorOut2.repeatCount = ValueAnimator.INFINITE

                // The same chain without the slide: entry 600–1200 ms, second move 1200–1800,
                // loops from 1800.
                val jobs = AnimatorSet().apply {
                    play(imageViewAnimatorIn).with(imageFadeAnimation).with(alphaAnimator)
                        .with(imageScaleXAnimation1)
                    play(imageViewAnimatorIn).before(imageViewAnimatorOut)
                    play(imageViewAnimatorOut).with(imageScaleXAnimation2)

                    play(buttonAnimatorOut).after(imageViewAnimatorOut)
                    play(buttonAnimatorOut).with(imageViewAnimatorOut2)
                }
                runningJobs = jobs
                jobs.start()
            }

        }
    }

    /**
     * A single image button on a rounded background. Its icon is tinted from backgroundColor to
     * textColor while the background cross-fades, and it then bobs 15 px forever. The animate flag
     * chooses between a slide-in entry and startFadeAnimation.
     */
    inner class SwipeUpImageButtonView internal constructor(private val animate: Boolean = true) :
        SwipeActionView(context) {

        private val marginTopRatio = 0.015f
        private val marginBottomRatio = 0.015f

        private val imageButton: ImageButton by lazy {
            ImageButton(context).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.elevation = 0f
                }
            }
        }

        /**
         * Both drawables load the rounded shape resource, which must be a GradientDrawable for the
         * cast to succeed. The end state is solid backgroundColor and the start state is a faint
         * textColor fill with its own border.
         */
        private fun getEndDrawable(): Drawable {
            val gradientDrawable =
                ContextCompat.getDrawable(context, R.drawable.st_swipe_up_rounded_button) as GradientDrawable
            gradientDrawable.setColor(swipeActionLayer.backgroundColor.color)
            gradientDrawable.setStroke(4, swipeActionLayer.endBorderColor().color)
            return gradientDrawable
        }

        private fun getStartDrawable(): Drawable {
            val gradientDrawable =
                ContextCompat.getDrawable(context, R.drawable.st_swipe_up_rounded_button) as GradientDrawable
            gradientDrawable.setColor(swipeActionLayer.textColor.color)
            gradientDrawable.alpha = 50
            gradientDrawable.setStroke(4, swipeActionLayer.startBorderColor().color)
            return gradientDrawable
        }

        override fun layoutContent(safeFrame: SafeFrame) {
            // SRC_IN keeps the icon's shape from its alpha and replaces its colour with
            // backgroundColor. If the resource returns null, nothing is tinted.
            var drawable = ContextCompat.getDrawable(imageButton.context, R.drawable.st_swipe_up_image_bg)
            if(drawable != null) {
                drawable.apply {
                    colorFilter = PorterDuffColorFilter(
                        swipeActionLayer.backgroundColor.color,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // A null drawable here leaves the button without an image.
            imageButton.setImageDrawable(drawable)

            setOnTouchListener(imageButton)

            val maxRadius: Float = measuredHeight / 2 * 200f
            imageButton.background = getStartDrawable()
            // All four sides start from the left-padding dimension. Left and right are raised to
            // maxRadius.toInt() when that is larger, which it is only when this container was
            // measured before.
            imageButton.setPadding(
                max(
                    context.resources.getDimensionPixelSize(R.dimen.st_button_action_bg_left_padding),
                    maxRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.st_button_action_bg_left_padding),
                max(
                    context.resources.getDimensionPixelSize(R.dimen.st_button_action_bg_left_padding),
                    maxRadius.toInt()
                ),
                context.resources.getDimensionPixelSize(R.dimen.st_button_action_bg_left_padding)
            )
            val buttonActionLayoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = (safeFrame.height * marginTopRatio).toInt()
                bottomMargin = (safeFrame.height * marginBottomRatio).toInt()
            }
            addView(imageButton, buttonActionLayoutParams)
            val layer = this@PeltedorSwipeLayer

            // The button starts GONE and slides up 200 px. Its listener receives the view, the
            // TransitionDrawable and the layer.
            if (animate) {
                imageButton.visibility = View.GONE
                val transitionDrawable =
                    TransitionDrawable(arrayOf(getStartDrawable(), getEndDrawable()))
                imageButton.background = transitionDrawable

                val buttonAnimatorIn =
                    ObjectAnimator.ofFloat(imageButton, "translationY", 200f, 0f)
                buttonAnimatorIn.duration = 800
                buttonAnimatorIn.startDelay = 300
                buttonAnimatorIn.interpolator = DecelerateInterpolator()
                buttonAnimatorIn.addListener(
                    SwipeImageButtonTransitionListener(
                        this,
                        transitionDrawable,
                        layer
                    )
                )

                val buttonAnimatorOut =
                    ObjectAnimator.ofFloat(imageButton, "translationY", 0f, -15f)
                buttonAnimatorOut.duration = 600
                buttonAnimatorOut.startDelay = 600
                buttonAnimatorOut.repeatMode = ValueAnimator.REVERSE
                buttonAnimatorOut.repeatCount = ValueAnimator.INFINITE

                // ObjectAnimator calls ImageView.setColorFilter(int) with each interpolated
                // colour. That tints the icon, while the background is changed only by the
                // TransitionDrawable.
                val alphaAnimator = ObjectAnimator.ofInt(
                    imageButton,
                    "colorFilter",
                    swipeActionLayer.backgroundColor.color,
                    swipeActionLayer.textColor.color
                )
                alphaAnimator.setEvaluator(ArgbEvaluator())
                alphaAnimator.duration = 600

                // Slide 300–1100 ms. The tint runs 1100–1700 with no delay of its own. The bob
                // starts at 1700 because of its 600 ms delay and repeats until cancelled.
                val jobs = AnimatorSet()
                jobs.play(buttonAnimatorIn).before(buttonAnimatorOut)
                jobs.play(buttonAnimatorOut).with(alphaAnimator)
                runningJobs = jobs
                jobs.start()
            } else {
                // The button stays visible and runs only the colour phases and the bob.
                startFadeAnimation()
            }
        }

        /**
         * Background and tint change together from 600 to 1200 ms, and the bob loops from 1200. It
         * replaces the current background and runningJobs each time it is called.
         */
        fun startFadeAnimation() {
            val transitionDrawable =
                TransitionDrawable(arrayOf(getStartDrawable(), getEndDrawable()))
            imageButton.background = transitionDrawable
            // The cross-fade is posted on the main looper instead of joining the AnimatorSet.
            // Cancelling runningJobs in clear therefore does not remove this posted call.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                transitionDrawable.startTransition(600)
            }, 600)

            val buttonAnimatorOut =
                ObjectAnimator.ofFloat(imageButton, "translationY", 0f, -15f)
            buttonAnimatorOut.duration = 600
            // The 1200 ms delay lines the bob up with the end of the 600 ms wait plus the 600 ms
            // cross-fade.
            buttonAnimatorOut.startDelay = 1200
            buttonAnimatorOut.repeatMode = ValueAnimator.REVERSE
            buttonAnimatorOut.repeatCount = ValueAnimator.INFINITE

            val alphaAnimator = ObjectAnimator.ofInt(
                imageButton,
                "colorFilter",
                swipeActionLayer.backgroundColor.color,
                swipeActionLayer.textColor.color
            )
            alphaAnimator.setEvaluator(ArgbEvaluator())
            alphaAnimator.startDelay = 600
            alphaAnimator.duration = 600

            // The bob and the tint start together, and their different delays spread them in time.
            val jobs = AnimatorSet()
            jobs.play(buttonAnimatorOut).with(alphaAnimator)
            runningJobs = jobs
            jobs.start()
        }
    }

    // region Listeners
    abstract inner class EmptyAnimatorListener : Animator.AnimatorListener{
        /**
         * The cancel, end and repeat callbacks are no-ops, so a subclass only has to implement
         * onAnimationStart. Being inner, a subclass can also reach the enclosing layer.
         */
        override fun onAnimationCancel(animation: Animator) {
            // Empty body
        }

        override fun onAnimationEnd(animation: Animator) {
            // Empty body
        }

        override fun onAnimationRepeat(animation: Animator) {
            // Empty body
        }
    }
    // endregion
}
