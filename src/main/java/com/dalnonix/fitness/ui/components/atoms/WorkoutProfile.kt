/*
 * Draws a workout's intensity profile as horizontal bars, one per run of same-zone segments, on
 * five fixed rows from Zone5 at the top to Zone1 at the bottom. Each bar's horizontal span is its
 * share of the total duration, so the bars tile the full width from left to right. Setting
 * segments, thickness or maximum height, or a new layout, reruns calculateChildren, which rebuilds
 * the cached list of rectangle and paint pairs. draw only paints that cache over the normal view
 * content, and XML attributes are read once during construction.
 */
package com.dalnonix.fitness.ui.components.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.dalnonix.fitness.basic.getDp
import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.R
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@Suppress("MagicNumber")
class WorkoutProfile : View {
    /**
     * Height in pixels of every bar; changing it rebuilds the bars at the current size and
     * requests a redraw.
     */
    var segmentThickness = getDp(4f)
        set(value) {
            field = value
            calculateChildren(width, height)
            invalidate()
        }

    /**
     * Caps the drawing height; with the default Float.MAX_VALUE the full view height is used,
     * while a smaller value keeps all five rows in the top part of the view.
     */
    var polylineMaxHeight = Float.MAX_VALUE
        set(value) {
            field = value
            calculateChildren(width, height)
            invalidate()
        }

    var segments: List<FitnessLessonPolyline.Segment> = emptyList()
        set(value) {
            // Consecutive segments in the same zone are merged into one
            val newSegments = mutableListOf<FitnessLessonPolyline.Segment>()
            // For example Zone1 30s, Zone1 60s, Zone3 20s becomes Zone1 90s, Zone3 20s, while
            // non-adjacent repeats stay separate. The run being built is only appended when a
            // different zone starts, so the final run is added after the loop.
            var lastSegment: FitnessLessonPolyline.Segment? = null
            for (segment in value) {
                if (lastSegment == null) {
                    lastSegment = segment
                } else {
                    if (segment.zone == lastSegment.zone) {
                        lastSegment = FitnessLessonPolyline.Segment(
                            zone = segment.zone,
                            duration = segment.duration + lastSegment.duration,
                        )
                    } else {
                        newSegments += lastSegment
                        lastSegment = segment
                    }
                }
            }
            lastSegment?.let { segment -> newSegments += segment }
            field = newSegments
            calculateChildren(width, height)
            invalidate()
        }

    /**
     * Filled by calculateChildren and read by draw, so drawing does no layout math.
     */
    private var segmentRectangles: List<Pair<RectF, Paint>> = emptyList()

    /**
     * One fill paint per zone, each colored from that zone's color resource under the current
     * theme.
     */
    private val zone1SegmentPaint =
        Paint().apply {
            color = ResourcesCompat.getColor(resources, R.color.z1_color, context.theme)
            style = Paint.Style.FILL
        }

    private val zone2SegmentPaint =
        Paint().apply {
            color = ResourcesCompat.getColor(resources, R.color.z2_color, context.theme)
            style = Paint.Style.FILL
        }
    private val zone3SegmentPaint =
        Paint().apply {
            color = ResourcesCompat.getColor(resources, R.color.z3_color, context.theme)
            style = Paint.Style.FILL
        }

    private val zone4SegmentPaint =
        Paint().apply {
            color = ResourcesCompat.getColor(resources, R.color.z4_color, context.theme)
            style = Paint.Style.FILL
        }

    private val zone5SegmentPaint =
        Paint().apply {
            color = ResourcesCompat.getColor(resources, R.color.z5_color, context.theme)
            style = Paint.Style.FILL
        }

    /**
     * Inflation constructor; delegates with no default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // Property initializers, including the paints, have already run here. Width and height are
        // still 0 and segments is empty, so the setters called from init only clear the cache.
        init(context, attrs, defStyleAttr, 0)
    }

    private fun calculateChildren(
        width: Int,
        height: Int,
    ) {
        // This early return also means reduce below always has at least one element.
        if (segments.isEmpty()) {
            segmentRectangles = listOf()
            return
        }
        // The drawing area starts at the view's top-left corner and is the full width wide and
        // min(height, polylineMaxHeight) tall.
        val availableHeight = RectF(0f, 0f, width.toFloat(), min(height.toFloat(), polylineMaxHeight))
        // Distance between row tops: five bars of segmentThickness and four equal gaps fill the
        // height. With height 100 and thickness 4: (100 - 20) / 4 + 4 = 24, giving tops 0, 24, 48,
        // 72 and 96 for Zone5 down to Zone1.
        val zoneHeight = (availableHeight.height() - segmentThickness * 5) / 4f + segmentThickness

        val totalDuration = segments.map { it.duration }.reduce { acc, duration -> acc + duration }
        val totalWidth = availableHeight
        // Time elapsed before the current segment, which places its left edge.
        var duration: Duration = 0.seconds
        val rectangles = mutableListOf<Pair<RectF, Paint>>()

        segments.forEach {
            // Example: width 200 with Zone1 90s and Zone3 20s (total 110s) gives a first bar from
            // 0 to about 163.6 and a second from about 163.6 to 200.
            val start = calculateChildrenWidth(totalDuration, totalWidth, duration) + availableHeight.left
            val end = calculateChildrenWidth(totalDuration, totalWidth, it.duration) + start
            val top =
                when (it.zone) {
                    // Zone1 is pinned to the bottom edge; this equals top + 4 * zoneHeight, so it
                    // matches the spacing of the other rows.
                    FitnessZone.Zone1 -> availableHeight.bottom - segmentThickness
                    FitnessZone.Zone2 -> availableHeight.top + zoneHeight * 3
                    FitnessZone.Zone3 -> availableHeight.top + zoneHeight * 2
                    FitnessZone.Zone4 -> availableHeight.top + zoneHeight
                    FitnessZone.Zone5 -> availableHeight.top
                }
            val bottom = top + segmentThickness
            val paint =
                when (it.zone) {
                    FitnessZone.Zone1 -> zone1SegmentPaint
                    FitnessZone.Zone2 -> zone2SegmentPaint
                    FitnessZone.Zone3 -> zone3SegmentPaint
                    FitnessZone.Zone4 -> zone4SegmentPaint
                    FitnessZone.Zone5 -> zone5SegmentPaint
                }
            rectangles +=
                Pair(
                    RectF(start, top, end, bottom),
                    paint,
                )
            duration += it.duration
        }

        segmentRectangles = rectangles
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        // Without attributes, the property defaults stay as they are.
        attrs?.let { attributes ->
            val typedArray =
                context.obtainStyledAttributes(
                    attributes,
                    R.styleable.WorkoutProfile,
                    defStyleAttr,
                    defStyleRes,
                )
            // The fallbacks match the property defaults, and assigning through the setters also
            // rebuilds the bars.
            segmentThickness = typedArray.getDimension(R.styleable.WorkoutProfile_segmentThickness, getDp(4f))
            polylineMaxHeight = typedArray.getDimension(R.styleable.WorkoutProfile_polylineMaxHeight, Float.MAX_VALUE)

            // The TypedArray must not be read after recycle, so both reads come first.
            typedArray.recycle()
        }
    }

    /**
     * Bars are painted after super.draw, so they sit on top of the background.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        segmentRectangles.forEach { (rect, paint) ->
            canvas.drawRect(rect, paint)
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // Recomputes from the new layout bounds; the setters instead use the view's current width
        // and height.
        calculateChildren(width = right - left, height = bottom - top)
    }

    companion object {
        private fun calculateChildrenWidth(
            totalDuration: Duration,
            totalWidth: RectF,
            duration: Duration,
        ): Float {
            // Dividing one Duration by another yields a Double fraction, which scales the area's
            // width into pixels.
            val ratio = duration/totalDuration
            return (ratio * totalWidth.width()).toFloat()
        }
    }
}
