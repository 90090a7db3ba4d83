/*
 * An Android view that lists training zones vertically. It inflates its own layout and keeps the
 * LinearLayout with id zones, and setZones rebuilds that list with one private ZoneView per Zone.
 * Each ZoneView inflates its row layout and exposes setters for name, color, time and cadence
 * range, which setZones calls right after constructing it.
 */
package com.dalnonix.fitness.ui.components.organisms.fitness

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import com.dalnonix.fitness.basic.format
import com.dalnonix.fitness.ui.components.R

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit

/**
 * Because attrs has no default, JvmOverloads generates the (context, attrs) and (context, attrs,
 * defStyleAttr) constructors, which is what inflation from XML uses.
 */
class ZoneStack @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val zonesLinearLayout: LinearLayout
    init {
        inflate(context, R.layout.organisms_fitness_zone_stack, this)
        // This must run after inflate, because the zones view exists only once the layout is
        // attached to this frame.
        zonesLinearLayout = findViewById(R.id.zones)
        init(context, attrs, defStyleAttr, 0)
    }

    private fun init(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {}

    /**
     * Existing rows are cleared first, so calling this again replaces the rows rather than
     * appending to them. An empty list leaves the stack empty.
     */
    fun setZones(zones: List<Zone>) {
        zonesLinearLayout.removeAllViews()
        zones.forEach {
            zonesLinearLayout.addView(
                ZoneView(context).apply {
                    setZoneName(it.zoneName)
                    setZoneColor(it.zoneColor)
                    setTime(it.time)
                    setMinCadence(it.minCadence)
                    setMaxCadence(it.maxCadence)

                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the width and
                    // takes its own height.
                    layoutParams = LinearLayout.LayoutParams(-1, -2)
                }
            )
        }
        invalidate()
    }

    class Zone(
        val zoneName: String,
        val zoneColor: Int,
        val time: Duration,
        val minCadence: Int,
        val maxCadence: Int,
    )

    private class ZoneView @JvmOverloads constructor(
        context: Context,
        set: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, set, defStyleAttr) {
        /**
         * Both bounds are kept because each cadence setter redraws the whole range text. After
         * setMinCadence(80) alone the text reads 80 - 0 until setMaxCadence runs.
         */
        private var minCadence: Int = 0
        private var maxCadence: Int = 0
        init {
            inflate(context, R.layout.organisms_fitness_zone_stack_zone, this)
            init(context, set, defStyleAttr, 0)
        }

        private fun init(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {}

        fun setZoneName(text: CharSequence) {
            findViewById<TextView>(R.id.zone).text = text
        }

        /**
         * The same color is applied to the zone name text and as the tint of the circle image.
         */
        fun setZoneColor(color: Int) {
            findViewById<TextView>(R.id.zone).setTextColor(color)
            ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.circle), ColorStateList.valueOf(color))
        }

        /**
         * Splits the duration into whole minutes and the leftover whole seconds, so 125 s gives
         * minutes 2 and seconds 5. Each part goes through format with "02d", and the two are
         * joined with a single quote and closed with a double quote.
         */
        fun setTime(time: Duration) {
            val minutes = time.toInt(DurationUnit.MINUTES)
            val seconds = (time - minutes.minutes).toInt(DurationUnit.SECONDS)

            findViewById<TextView>(R.id.time).text = "${minutes.format("02d")}'${seconds.format("02d")}\""
        }

        fun setMinCadence(cadence: Int) {
            minCadence = cadence
            findViewById<TextView>(R.id.cadence).text = "${minCadence} - ${maxCadence}"
        }

        fun setMaxCadence(cadence: Int) {
            maxCadence = cadence
            findViewById<TextView>(R.id.cadence).text = "${minCadence} - ${maxCadence}"
        }
    }
}
