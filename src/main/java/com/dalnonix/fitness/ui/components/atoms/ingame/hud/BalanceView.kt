/*
 * Shows a value against a minimum and maximum as a vertical bar with a ball, and gives the bar a
 * success or fail background depending on whether the value is in range. The setters, the
 * constructor, size changes and bar relayouts all end in updateBarAndBall, which recomputes bar
 * and ball whenever value, range or bar height changes. Each re-placement cancels the running ball
 * animation and starts a one-second ValueAnimator on the ball's topMargin, timed by
 * SmoothInterpolator. That interpolator splits the move into acceleration, cruise and deceleration
 * phases and starts from the speed the cancelled animation had reached, so the motion continues
 * smoothly.
 */
package com.dalnonix.fitness.ui.components.atoms.ingame.hud

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.dalnonix.fitness.basic.Complex
import com.dalnonix.fitness.basic.dp
import com.dalnonix.fitness.basic.resolveQuadraticEquation
import com.dalnonix.fitness.ui.components.R
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * The attrs and defStyleAttr parameters are only passed on to ConstraintLayout; no attributes are
 * read here.
 */
class BalanceView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet?,
    private val defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val defStyleRes: Int = 0

    private val maxValueTextView: TextView
    private val minValueTextView: TextView
    private val barView: View
    private val ballView: View

    /**
     * Range and value start at 0, 100 and 50, so before any setter runs the bar shows success; a
     * null bound switches the bar to the danger colour and hides the ball.
     */
    private var maxValue: Int? = 100
    private var minValue: Int? = 0
    /**
     * A NaN value is kept but hides the ball and counts as out of range, since every comparison
     * with NaN is false.
     */
    private var value: Float? = 50f

    /**
     * The animator last started for the ball; its play time and interpolator seed the starting
     * speed of the next animation.
     */
    private var currentBallViewAnimator: ValueAnimator? = null

    init {
        inflate(context, R.layout.atoms_ingame_hud_balance, this)

        // Lets the container animate children changing visibility, such as the ball switching
        // between VISIBLE and GONE.
        layoutTransition = LayoutTransition()

        maxValueTextView = findViewById(R.id.max_value)
        minValueTextView = findViewById(R.id.min_value)
        barView = findViewById(R.id.bar)
        ballView = findViewById(R.id.ball)

        // The ball's target margin scales with barView.height, which is zero until the bar is laid
        // out, so each bar layout pass recomputes it.
        barView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateBarAndBall()
        }

        // Draws the default state at once; with no sizes yet the margin computed here is zero
        // until the layout listener runs.
        init()
    }

    private fun animateBallViewLayoutParams(fromLayoutParams: ConstraintLayout.LayoutParams, toLayoutParams: ConstraintLayout.LayoutParams) {
        // Captured before the old animator is cancelled and replaced, so its speed at this moment
        // can be carried over.
        val existingPlayTime = currentBallViewAnimator?.currentPlayTime ?: 0L
        currentBallViewAnimator?.cancel()
        val animator = ValueAnimator.ofInt(
            fromLayoutParams.topMargin,
            toLayoutParams.topMargin
        )
        // Each frame writes the animated margin back through the layoutParams setter, which
        // requests a new layout of the ball at that offset.
        animator.addUpdateListener { animation ->
            ballView.layoutParams = (ballView.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = animation.animatedValue as Int
            }
        }
        animator.duration = 1000

        val existingAnimator = currentBallViewAnimator
        // The cast below holds because every animator stored in currentBallViewAnimator was given
        // a SmoothInterpolator here; speeds are in margin pixels per second.
        val smoothInterpolator = if (existingAnimator != null) {
            // Continue from the speed the running animation has reached
            val existingInterpolator = existingAnimator.interpolator as SmoothInterpolator
            // Acceleration and deceleration magnitudes are both 10000.dp; the interpolator picks
            // their signs from the direction of travel.
            SmoothInterpolator(
                fromLayoutParams.topMargin.toFloat(),
                toLayoutParams.topMargin.toFloat(),
                animator.duration,
                existingInterpolator.getSpeed(existingPlayTime.milliseconds),
                10000.dp.toDouble(),
                10000.dp.toDouble()
            )
        } else {
            // A move with no animation running starts at rest.
            SmoothInterpolator(
                fromLayoutParams.topMargin.toFloat(),
                toLayoutParams.topMargin.toFloat(),
                animator.duration,
                0f,
                10000.dp.toDouble(),
                10000.dp.toDouble()
            )
        }

        animator.interpolator = smoothInterpolator

        animator.start()
        // Replaced last, because the reads above must still see the animator being superseded.
        currentBallViewAnimator = animator
    }

    /**
     * Only stores and redraws; bar and ball are recomputed by the public setter that calls this.
     */
    private fun setPrivateMaxValue(value: Int?) {
        this.maxValue = value

        invalidate()
    }

    private fun setPrivateMinValue(value: Int?) {
        this.minValue = value

        invalidate()
    }

    private fun setPrivateValue(value: Float?) {
        this.value = value

        invalidate()
    }

    /**
     * Both bounds are needed to place anything; with either one null the bar gets the danger
     * colour and the ball is hidden.
     */
    private fun updateBarAndBall() {
        maxValue?.let { maxValue ->
            minValue?.let { minValue ->
                val value = value

                // The range check is inclusive at both ends; a null or NaN value gets the fail
                // background.
                val barBackground = if (value != null && value <= maxValue && value >= minValue) {
                    ResourcesCompat.getDrawable(resources, R.drawable.bg_atoms_ingame_hud_balance_success, context.theme)
                } else {
                    ResourcesCompat.getDrawable(resources, R.drawable.bg_atoms_ingame_hud_balance_fail, context.theme)
                }

                barView.background = barBackground

                if (value != null && !value.isNaN()) {
                    val currentLayoutParams = ballView.layoutParams as LayoutParams
                    // The fraction runs from 0 at maxValue to 1 at minValue, clamped for
                    // out-of-range values: min 0, max 100 and value 75 give 0.25, and a 200 px bar
                    // with a 20 px ball gives a margin of 45.
                    val topMargin = (1 - (value - minValue) / (maxValue - minValue)).coerceIn(0f, 1f)

                    // NaN arises only when the bounds are equal and the value equals them (0/0),
                    // which coerceIn passes through; any other value with equal bounds gives an
                    // infinity clamped to 0 or 1.
                    if (!topMargin.isNaN()) {
                        val toLayoutParams = LayoutParams(currentLayoutParams)

                        // The largest margin is barView.height minus ballView.height.
                        toLayoutParams.topMargin = (topMargin * (barView.height - ballView.height)).roundToInt()

                        animateBallViewLayoutParams(currentLayoutParams, toLayoutParams)
                        ballView.visibility = View.VISIBLE
                    } else {
                        ballView.visibility = View.GONE
                    }
                } else {
                    ballView.visibility = View.GONE
                }
            }
        } ?: run {
            barView.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dalnonix_states_danger_100, context.theme))
            ballView.visibility = View.GONE
        }
    }

    /**
     * Resizing this view changes the space the ball moves in, so the margin is recomputed.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        updateBarAndBall()
    }

    /**
     * A null bound clears its label and puts the bar into the danger state in updateBarAndBall.
     */
    fun setMaxValue(value: Int?) {
        setPrivateMaxValue(value)
        maxValueTextView.text = value?.toString()

        updateBarAndBall()
    }

    fun setMinValue(value: Int?) {
        setPrivateMinValue(value)
        minValueTextView.text = value?.toString()

        updateBarAndBall()
    }

    fun setValue(value: Float?) {
        setPrivateValue(value)

        updateBarAndBall()
    }

    private fun init() {
        updateBarAndBall()
    }

    /**
     * Maps animation progress to the covered fraction of the distance from from to to, for a
     * motion that starts at initialSpeed, accelerates for t1, keeps its speed for t2 and
     * decelerates to a stop for t3, the phases filling time milliseconds.
     */
    private class SmoothInterpolator : Interpolator {

        private val from: Float
        private val to: Float
        private val time: Long
        private val initialSpeed: Float
        private val acceleration: Double
        private val deceleration: Double

        // Durations of the acceleration, constant speed and deceleration phases
        private val t1: Duration
        private val t2: Duration
        private val t3: Duration

        constructor(from: Float, to: Float, time: Long, initialSpeed: Float, acceleration: Double, deceleration: Double) {
            this.from = from
            this.to = to
            this.time = time
            this.initialSpeed = initialSpeed

            // A zero deceleration would be a divisor in resolve and checkPeriods, and a zero
            // acceleration would zero the quadratic's leading coefficient, so both are rejected.
            if (acceleration == 0.0) throw IllegalArgumentException()
            if (deceleration == 0.0) throw IllegalArgumentException()

            val timeInSeconds = time.milliseconds.toSeconds()

            // With no distance the direction opposes initialSpeed, and with neither it defaults to
            // 1; from 100 to 40 gives -1, so acceleration turns negative and deceleration
            // positive.
            val direction = (to - from).sign.let {
                if (it == 0f) {
                    (-initialSpeed).sign.takeIf { s -> s != 0f } ?: 1f
                } else {
                    it
                }
            }

            var realAcceleration = direction * abs(acceleration)
            var realDeceleration = -direction * abs(deceleration)

            // Initial equation only for period 1
            var p123 = resolve(
                timeInSeconds,
                realAcceleration,
                realDeceleration
            ).let { (t11, t12) ->
                // Check period 1
                val p1 = t11.takeIf { it.isReal }?.let {
                    // Each real root is a candidate t1, and the first whose derived periods all
                    // fit within the total time is taken.
                    checkPeriods(realAcceleration, realDeceleration, timeInSeconds,  it.re.seconds)
                } ?: t12.takeIf { it.isReal }?.let {
                    checkPeriods(realAcceleration, realDeceleration, timeInSeconds,  it.re.seconds)
                }

                p1 ?: run {
                    // Retry with acceleration and deceleration in the opposite directions
                    realAcceleration = -realAcceleration
                    realDeceleration = -realDeceleration

                    resolve(
                        timeInSeconds,
                        realAcceleration,
                        realDeceleration
                    ).let { (t21, t22) ->
                        t21.takeIf { it.isReal }?.let {
                            checkPeriods(realAcceleration, realDeceleration, timeInSeconds,  it.re.seconds)
                        } ?: t22.takeIf { it.isReal }?.let {
                            checkPeriods(realAcceleration, realDeceleration, timeInSeconds,  it.re.seconds)
                        }
                    } ?: run {
                        // With no valid root in either direction all three periods are zero.
                        Triple(Duration.ZERO, Duration.ZERO, Duration.ZERO)
                    }
                }
            }

            t1 = p123.first
            t2 = p123.second
            t3 = p123.third

            // Stored with the signs of the solution that was found; getInterpolation and getSpeed
            // use them as they are.
            this.acceleration = realAcceleration
            this.deceleration = realDeceleration
        }

        constructor(
            from: SmoothInterpolator,
            initialSpeed: Float
        ) : this(
            from.from,
            from.to,
            from.time,
            initialSpeed,
            from.acceleration,
            from.deceleration
        )

        /**
         * Derives t3 as the time deceleration needs to bring the speed initialSpeed +
         * acceleration·t1 to zero, and t2 as the rest of the total; t1 = 0.5 s with acceleration
         * 1000, deceleration -1000 and speed 0 over one second gives t3 = 0.5 s and t2 = 0.
         */
        private fun checkPeriods(
            acceleration: Double,
            deceleration: Double,
            timeInSeconds: Double,
            t1: Duration
        ): Triple<Duration, Duration, Duration>? {
            val t3 = t1.times(-acceleration / deceleration) - (initialSpeed / deceleration).seconds
            val t2 = timeInSeconds.seconds - t1 - t3
            return Triple(t1, t2, t3).takeIf {
                t1 >= 0.seconds &&
                        t1 <= timeInSeconds.seconds &&
                        t2 >= 0.seconds &&
                        t2 <= timeInSeconds.seconds &&
                        t3 >= 0.seconds &&
                        t3 <= timeInSeconds.seconds
            }
        }

        /**
         * Builds the quadratic in t1 for covering to - from in timeInSeconds and ending at speed
         * zero, with t3 from checkPeriods substituted; acceleration 1000, deceleration -1000,
         * speed 0, one second and distance 250 give -1000t² + 1000t - 250 = 0, with double root
         * 0.5 s.
         */
        private fun resolve(timeInSeconds: Double, z: Double, tZ: Double): Pair<Complex, Complex> {
            val zTZ = z * tZ
            val twoTZ = 2 * tZ
            return resolveQuadraticEquation(
                (z * z - zTZ) / twoTZ,
                (z * initialSpeed + zTZ * timeInSeconds) / tZ,
                initialSpeed * initialSpeed / twoTZ + initialSpeed * timeInSeconds + from - to
            )
        }

        /**
         * Input 1 returns exactly 1 so the animation ends on the target, and equal endpoints
         * return 1 because delta is divided by to - from; invalid periods fall back to linear
         * progress.
         */
        override fun getInterpolation(input: Float): Float {
            return if (input == 1f || to == from) {
                1f
            } else if (t1.isInfinite() || t2.isInfinite() || t3.isInfinite() || t1 < 0.seconds || t2 < 0.seconds || t3 < 0.seconds) {
                input
            } else {
                val t = time.milliseconds * input.toDouble()

                // Phase 1: v0·t + a·t²/2 from initialSpeed.
                val delta = if (t < t1) {
                    val tS = t.toSeconds()
                    val vM0 = initialSpeed
                    val aT1 = vM0 * tS
                    aT1 + (acceleration * 0.5f) * tS.pow(2)
                } else if (t < t1 + t2) {
                    val t1S = t1.toSeconds()
                    val vT1 = initialSpeed + acceleration * t1S
                    val ctT1 = vT1 * (t - t1).toSeconds()

                    val vM0 = initialSpeed
                    val aT1 = vM0 * t1S
                    val tT12 = (acceleration * 0.5f) * t1S.pow(2)

                    tT12 + aT1 + ctT1
                } else {
                    val t1S = t1.toSeconds()
                    val t2S = t2.toSeconds()
                    val vT1 = initialSpeed + acceleration * t1S

                    val vM0T1 = initialSpeed * t1S
                    val t1T1 = (acceleration * 0.5f) * t1S.pow(2)
                    val ctT2 = t2S * vT1 + (t1T1 + vM0T1)

                    val t3S = (t - t2 - t1).toSeconds()
                    val tT22 = (deceleration * 0.5f) * t3S.pow(2)
                    val dctT3 = vT1 * t3S

                    tT22 + dctT3 + ctT2
                }

                (delta / (to - from)).toFloat()
            }
        }

        /**
         * Rises through phase 1, holds during phase 2, then falls by deceleration past t1 + t2,
         * and NaN periods give 0; in the example 0.75 s gives 500 - 250 = 250.
         */
        fun getSpeed(t: Duration): Float {
            val vM0 = initialSpeed
            return (if (t1.toSeconds().isNaN()) {
                0.0
            } else if (t < t1) {
                vM0 + acceleration * t.toSeconds()
            } else {
                val inverted = (t - t1 - t2).coerceAtLeast(Duration.ZERO)
                vM0 + (deceleration * inverted.toSeconds() + acceleration * t1.toSeconds())
            }).toFloat()
        }
    }
}

/**
 * Seconds as a Double, keeping fractions, for all the motion arithmetic above.
 */
private fun Duration.toSeconds(): Double = toDouble(DurationUnit.SECONDS)
