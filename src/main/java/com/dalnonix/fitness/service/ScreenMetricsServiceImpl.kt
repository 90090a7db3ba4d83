/*
 * Sends Mixpanel events for screens and finished activities, each carrying base properties from
 * metricsServiceImpl plus screen geometry read from the current activity. Every public method goes
 * through trackEvent, which builds the property object with getCommonProperties, sets a CONTEXT
 * code, applies the caller's block, and then tracks. Screen geometry comes from
 * getMyDisplayMetrics, which orients width and height by device class and orientation;
 * addCommonProperties then derives two diagonals and the nearest standard aspect ratio.
 * requireActivity is called on every event, so an activity must be available whenever one is
 * tracked.
 */
package com.dalnonix.fitness.service

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics

import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonDuration
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingDirection
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingOption
import com.dalnonix.fitness.service.android.RequireActivityService
import com.mixpanel.android.mpmetrics.MixpanelAPI

import java.text.DecimalFormat

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

import org.json.JSONArray
import org.json.JSONObject

class ScreenMetricsServiceImpl(
    private val requireActivityService: RequireActivityService,
    private val metricsServiceImpl: MetricsServiceImpl,
    private val mixpanel: MixpanelAPI
) : ScreenMetricsService {

    /**
     * Mutates json in place, adding pixel and dp sizes, the density, two diagonal estimates and
     * the nearest standard aspect ratio.
     */
    private fun addCommonProperties(json: JSONObject) {
        val acc = requireActivityService.requireActivity()
        val conf = acc.resources.configuration
        val display = getMyDisplayMetrics(acc)

        val pxWidth = display.widthInPixels
        val pxHeight = display.heightInPixels
        val dpiX = display.xdpi
        val dpiY = display.ydpi
        val dpWidth = display.widthInDp
        val dpHeight = display.heightInDp
        val dpi = conf.densityDpi

        json.put("Android: screen width (px)", pxWidth)
        json.put("Android: screen width (dp)", dpWidth)
        json.put("Android: screen height (px)", pxHeight)
        json.put("Android: screen height (dp)", dpHeight)
        json.put("Android: screen density (dpi)", dpi)

        // Uses the single densityDpi for both axes: a 1080x2400 screen at 420 dpi gives
        // sqrt(1080²+2400²) ≈ 2631.8 px, and 2631.8 / 420 ≈ 6.27 inches.
        val physicalDiagonal = (sqrt((pxWidth.toDouble().pow(2.0)) + (pxHeight.toDouble().pow(2.0)))).toFloat() / conf.densityDpi
        // Scales by 10, rounds and scales back to keep one decimal, so 6.27 becomes 6.3.
        val physicalDiagonalRounded = round(physicalDiagonal * 10F) / 10F
        // Divides each axis by its own reported xdpi or ydpi, so this value can differ from the
        // density-based diagonal above.
        val displayDiagonal = sqrt(((pxWidth.toFloat() / dpiX).toDouble().pow(2)) + ((pxHeight.toFloat() / dpiY).toDouble().pow(2))).toFloat()
        val displayDiagonalRounded = round(displayDiagonal * 10F) / 10F

        json.put("Android: screen diagonal (inch)", physicalDiagonalRounded)
        json.put("Android: display diagonal (inch)", displayDiagonalRounded)


        // Takes long side over short side so the ratio is at least 1 in either orientation;
        // 1080x2400 gives 2.222. If a side is 0 the ratio is infinite or NaN, no diff is below
        // infinity, closest stays null and no aspect ratio is written.
        val aspecRatio = max(pxWidth.toFloat() / pxHeight.toFloat(), pxHeight.toFloat() / pxWidth.toFloat())

        // Listed in ascending order; because the search uses a strict comparison, a tie keeps the
        // earlier entry.
        val knownAspectRatios = arrayOf(
            floatArrayOf(4f, 3f), // 1.33
            floatArrayOf(3f, 2f), // 1.5
            floatArrayOf(16f, 10f), // 1.6
            floatArrayOf(5f, 3f), // 1.67
            floatArrayOf(16f, 9f), // 1.78
            floatArrayOf(19f, 10f), // 1.9
            floatArrayOf(18f, 9f), // 2
            floatArrayOf(18.5f, 9f), // 2.06
            floatArrayOf(18.7f, 9f), // 2.08
            floatArrayOf(19f, 9f), // 2.11
            floatArrayOf(19.5f, 9f) // 2.17
        )

        // Linear nearest-match search: for 2.222, 19.5:9 (2.167, diff 0.056) beats 19:9 (2.111,
        // diff 0.111).
        var closest: FloatArray? = null
        var minDiff = Float.POSITIVE_INFINITY

        for (knownAspectRatio in knownAspectRatios) {
            val diff = abs((knownAspectRatio[0] / knownAspectRatio[1]) - aspecRatio)

            if (diff < minDiff) {
                minDiff = diff
                closest = knownAspectRatio
            }
        }

        if (closest != null) {
            // "#.#" drops a zero fraction and keeps one decimal, so 16 prints as "16" and 19.5 as
            // "19.5"; the separator follows the default locale.
            val format = DecimalFormat("#.#")

            val aspecRatioFormattedWidth = format.format(closest[0])
            val aspecRatioFormattedHeight = format.format(closest[1])

            json.put("Android: aspect ratio", String.format(null, "%s:%s", aspecRatioFormattedWidth, aspecRatioFormattedHeight))
            // Reports the matched standard's ratio, not the measured one, rounded to four
            // decimals: 19.5/9 gives 2.1667.
            json.put("Android: aspect ratio (l/s)", round((closest[0] / closest[1]) * 10000F) / 10000F)
        }
    }

    /**
     * Writes each filter selection as a JSON array, so an empty selection becomes an empty array
     * rather than a missing key.
     */
    private fun addFitnessLessonFilter(json: JSONObject, filter: FitnessLessonFilter) {
        json.run {
            put("DURATION_FILTER", JSONArray(filter.lessonDurations.map {
                when (it) {
                    FitnessLessonDuration.D20 -> "20"
                    FitnessLessonDuration.D30 -> "30"
                    FitnessLessonDuration.D45 -> "45"
                }
            }))
            put("INSTRUCTOR_FILTER", JSONArray(filter.fitnessInstructors.map { it.name }))
            put("LANGUAGE_FILTER", JSONArray(filter.locales.map { it.toString() }))
            put("DIFFICULTY_FILTER", JSONArray(filter.lessonLevels.map { metricsServiceImpl.toMetricsLevel(it) }))

            // When no sorting option is set, both ORDER keys are JSON null and sortingDirection is
            // ignored.
            put("ORDER_ASC", when (filter.sortingOption) {
                null -> JSONObject.NULL
                else -> when (filter.sortingDirection) {
                    FitnessLessonSortingDirection.Ascending -> true
                    FitnessLessonSortingDirection.Descending -> false
                }
            })

            put("ORDER_NAME", when (filter.sortingOption) {
                null -> JSONObject.NULL
                FitnessLessonSortingOption.ReleaseDate -> "DATE"
                FitnessLessonSortingOption.LessonName -> "TITLE"
                FitnessLessonSortingOption.InstructorName -> "INSTRUCTOR"
                FitnessLessonSortingOption.LessonDuration -> "DURATION"
                FitnessLessonSortingOption.LessonLevel -> "LEVEL"
                FitnessLessonSortingOption.LessonIndex -> "INDEXORDER"
            })
        }
    }

    /**
     * Screen properties are appended to the same object returned by metricsServiceImpl, so keys
     * with matching names would be overwritten.
     */
    private fun getCommonProperties() : JSONObject {
        return metricsServiceImpl.getCommonProperties(requireActivityService.requireActivity()).apply {addCommonProperties(this)}
    }

    /**
     * Holds sizes already swapped into the axis order chosen by getMyDisplayMetrics, with each dpi
     * and dp value matched to its pixel axis.
     */
    private class MyDisplayMetrics(val widthInPixels: Int, val heightInPixels: Int, val xdpi: Float, val ydpi: Float, val widthInDp: Int, val heightInDp: Int)

    /**
     * Reports sizes in a fixed axis order: values are kept as reported for tablets in landscape,
     * phones in portrait, and other UI mode types, and swapped otherwise. A phone in landscape
     * reporting 2400x1080 is returned as 1080x2400, as in portrait.
     */
    private fun getMyDisplayMetrics(activity: Activity): MyDisplayMetrics {
        val conf = activity.resources.configuration

        /**
         * Tablet and mobile split at a smallest width of 600 dp, and both require a normal or
         * undefined UI mode type, so neither flag is set for other types.
         */
        val isTablet =
            (conf.smallestScreenWidthDp >= 600)
                    && listOf(
                Configuration.UI_MODE_TYPE_NORMAL,
                Configuration.UI_MODE_TYPE_UNDEFINED
            ).contains(conf.uiMode and Configuration.UI_MODE_TYPE_MASK)

        val isMobile =
            (conf.smallestScreenWidthDp < 600)
                    && listOf(
                Configuration.UI_MODE_TYPE_NORMAL,
                Configuration.UI_MODE_TYPE_UNDEFINED
            ).contains(conf.uiMode and Configuration.UI_MODE_TYPE_MASK)

        /**
         * True means keep the reported axes; an undefined orientation counts as the natural one
         * for both tablets and phones.
         */
        val isLandscape =
            (isTablet && listOf(
                Configuration.ORIENTATION_LANDSCAPE,
                Configuration.ORIENTATION_UNDEFINED
            ).contains(conf.orientation))
                    || (isMobile && listOf(
                Configuration.ORIENTATION_PORTRAIT,
                Configuration.ORIENTATION_UNDEFINED
            ).contains(conf.orientation))
                    || (!isTablet && !isMobile)

        val widthInPixels: Int
        val heightInPixels: Int

        // Use the WindowMetrics API on Android 11+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // Takes the current window's bounds, whereas the older branch reads the real size of
            // the default display.
            val metrics = activity.windowManager.currentWindowMetrics

            if(isLandscape){
                widthInPixels = metrics.bounds.width()
                heightInPixels = metrics.bounds.height()
            } else {
                widthInPixels = metrics.bounds.height()
                heightInPixels = metrics.bounds.width()
            }
        } else {
            val display = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(display)
            if(isLandscape){
                widthInPixels = display.widthPixels
                heightInPixels = display.heightPixels
            } else {
                widthInPixels = display.heightPixels
                heightInPixels = display.widthPixels
            }
        }

        /**
         * Density is read from the real display metrics on every API level, even when sizes came
         * from window metrics.
         */
        val sizeMetrics = DisplayMetrics().apply {
            activity.windowManager.defaultDisplay.getRealMetrics(this)
        }

        val dpiX: Float
        val dpiY: Float
        val dpWidth: Int
        val dpHeight: Int

        /**
         * Uses the same condition as the pixel swap so dpi and dp values follow their pixel axes.
         */
        if (isLandscape) {
            dpiX = sizeMetrics.xdpi
            dpiY = sizeMetrics.ydpi
            dpWidth = conf.screenWidthDp
            dpHeight = conf.screenHeightDp
        } else {
            dpiX = sizeMetrics.ydpi
            dpiY = sizeMetrics.xdpi
            dpWidth = conf.screenHeightDp
            dpHeight = conf.screenWidthDp
        }

        return MyDisplayMetrics(widthInPixels, heightInPixels, dpiX, dpiY, dpWidth, dpHeight)
    }

    /**
     * org.json removes a key when put is given null, so contexts without a branch, including the
     * default null, leave CONTEXT out. The block runs after CONTEXT is set and can overwrite any
     * key.
     */
    private fun trackEvent(eventName: String, eventContext: ScreenMetricsService.EventContext? = null, block: JSONObject.() -> Unit = {}) {
        mixpanel.track(eventName, getCommonProperties().apply {
            put("CONTEXT", when (eventContext) {
                ScreenMetricsService.EventContext.FitnessLessonList -> "CLASS_LIST"
                ScreenMetricsService.EventContext.FitnessLessonDetailCarousel -> "CAROUSEL_INSTRUCTOR"
                ScreenMetricsService.EventContext.FitnessActionHistory -> "HISTORY"
                ScreenMetricsService.EventContext.FitnessActionHistoryDetail -> "ACTIVITY_DETAILS"
                ScreenMetricsService.EventContext.DashboardFeaturedLesson -> "DASHBOARD_FEATURED"
                ScreenMetricsService.EventContext.DashboardDailySuggestionLesson -> "DASHBOARD_SUGG_DAY"
                else -> null
            })
        }.apply(block))
    }

    /**
     * InGameSummary has no branch in trackEvent, so this event carries no CONTEXT key.
     */
    override fun onFinishFitnessAction(fitnessAction: FitnessAction, fitnessLesson: FitnessLesson) {
        trackEvent("ACTIVITY", ScreenMetricsService.EventContext.InGameSummary) {
            metricsServiceImpl.addFitnessAction(this, fitnessAction)
            metricsServiceImpl.addFitnessLesson(this, fitnessLesson)
        }
    }

    override fun viewDashboard() {
        trackEvent("SHOW_DASHBOARD")
    }

    override fun viewFitnessActionSharingChooser(fitnessAction: FitnessAction) {
        trackEvent("OPEN_SHARE_ACTIVITY") {
            metricsServiceImpl.addFitnessAction(this, fitnessAction)
        }
    }

    override fun viewInGame(fitnessLesson: FitnessLesson, eventContext: ScreenMetricsService.EventContext) {
        trackEvent("SHOW_IN_GAME_FITNESS", eventContext) {
            metricsServiceImpl.addFitnessLesson(this, fitnessLesson)
        }
    }

    override fun viewLessonDetail(fitnessLesson: FitnessLesson, filter: FitnessLessonFilter?, eventContext: ScreenMetricsService.EventContext) {
        trackEvent("SHOW_CLASS_DETAILS", eventContext) {
            metricsServiceImpl.addFitnessLesson(this, fitnessLesson)
            // With a null filter no filter or ORDER keys are added.
            filter?.also { addFitnessLessonFilter(this, it) }
        }
    }

    override fun viewLessonList() {
        trackEvent("SHOW_CLASS_LIST")
    }

    override fun viewPairingDialog() {
        trackEvent("SHOW_PAIRING")
    }
}
