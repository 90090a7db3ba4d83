/*
 * Draws a workout profile in which each segment is a horizontal bar whose width is proportional to
 * its duration and whose height is set by its zone (0–4). Over the bars it draws a progress trace
 * up to the current time, a vertical marker and a two-box label with the zone text and a time
 * string. initVista creates the text paints and the scale factor that drawing later reads with
 * `!!`, so it must run before the first draw. onDraw calls pintarZonas first because that call
 * sets totalAnchoVista, which pintarIndicador then uses.
 */
package com.dalnonix.fitness.ui.ingame

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalnonix.fitness.R
import com.dalnonix.views.graph.WorkoutProfileAbstractView

class InGameWorkoutProfileView(context: Context, attrs: AttributeSet) :
    WorkoutProfileAbstractView(context, attrs) {

    /**
     * Paint for the time string; stays null until initVista runs.
     */
    private var paintIndicadorTexto: Paint? = null
    /**
     * Paint for the zone label; pintarIndicador recolours it for each segment it visits.
     */
    private var paintIndicadorZone: Paint? = null
    /**
     * Set in initVista to 1.15 × anchoLineaIndicador; every zone height is measured up from the
     * bottom minus this radius.
     */
    private var radioIndicador: Float = 0.0f
    private var isMostrarIndicador: Boolean = true
    private var showLine: Boolean = true
    /**
     * Shown until setTextoIndicador replaces it.
     */
    private var textoIndicador: String = "00:00"
    /**
     * Overwritten during each pintarIndicador pass, ending as the zone of the segment that holds
     * the current time.
     */
    private var textoZone: String = "Z1"

    /**
     * Ratio of the configured text size to 14dp, which scales every label box width and text
     * offset; for example, 28px at density 2 gives 1.0.
     */
    private var textFactor: Float = 1.0f

    override fun initVista(width: Int, height: Int) {
        super.initVista(width, height)

        val textSize: Float = resources.getDimension(R.dimen.ingame_next_block_text_size)
        // Dividing by 14 × densidad turns the pixel size into a multiple of a 14dp baseline, so
        // label boxes grow with the font.
        textFactor = textSize / (14 * densidad)

        // With a line width of 10px the radius is 11.5px, and zone 0 then sits 21.5px above the
        // bottom.
        radioIndicador = anchoLineaIndicador * 1.15f
        // This paint draws the progress trace and the marker line and fills the zone box, so all
        // three use this 1px stroke.
        paintIndicador.strokeWidth = 1f

        //Pintamos el texto del indicador
        paintIndicadorTexto = Paint()
        paintIndicadorTexto!!.style = Paint.Style.FILL_AND_STROKE
        paintIndicadorTexto!!.color = Color.WHITE
        paintIndicadorTexto!!.textSize = textSize
        // Centre alignment makes each drawText x below the centre of its box, not the left edge.
        paintIndicadorTexto!!.textAlign = Paint.Align.CENTER

        paintIndicadorTexto!!.typeface =
            ResourcesCompat.getFont(context, R.font.hk_gothic_semibold)

        paintIndicadorTexto!!.isAntiAlias = true

        //Pintamos el texto de la zona
        paintIndicadorZone = Paint()
        paintIndicadorZone!!.style = Paint.Style.FILL_AND_STROKE
        paintIndicadorZone!!.color = ContextCompat.getColor(context, R.color.z1_color)
        paintIndicadorZone!!.textSize = textSize
        paintIndicadorZone!!.textAlign = Paint.Align.CENTER

        paintIndicadorZone!!.typeface =
            ResourcesCompat.getFont(context, R.font.hk_gothic_semibold)

        paintIndicadorZone!!.isAntiAlias = true

    }

    /**
     * Zones are drawn before the indicator so that the trace and label sit on top and
     * totalAnchoVista is set before the indicator uses it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawColor(Color.TRANSPARENT)

        //Pintamos las Zonas
        pintarZonas(canvas)

        //Pintamos el indicador
        if (isMostrarIndicador) {
            pintarIndicador(canvas)
        }

    }

    /**
     * Does nothing when currentTime is 0 or less. It walks the segments, adding up elapsed time in
     * xDuration and pixel offset in ajuste, draws each finished segment at full width and the
     * current one only up to currentTime, then draws the marker and the label. The zone text and
     * paint colours that remain are those of the last segment visited.
     */
    protected fun pintarIndicador(canvas: Canvas) {
        //Indicador
        if (currentTime > 0) {
            var esTotal = true

            //Pintar el indicador
            val workoutSegments = this.workoutSegments
            if (workoutSegments != null) {
                var xDuration = 0.0f
                var ajuste = 0.0f
                for (segment in workoutSegments) {
                    var ajusteFinal = ajuste

                    var pixeles: Float

                    // Starts at zone 0 height; for a zone value outside 0–4 the colours and text
                    // stay as the previous segment left them.
                    var alto = alto - radioIndicador - anchoLineaIndicador * 1

                    when (segment.zone) {
                        0 -> {
                            alto = this.alto - radioIndicador - anchoLineaIndicador * 1
                            textoZone = "Z1"
                            paintIndicadorZone!!.color =
                                ContextCompat.getColor(context, R.color.z1_color)
                            paintIndicador.color = ContextCompat.getColor(context, R.color.z1_color)
                            paintIndicadorBall.color = ContextCompat.getColor(context, R.color.z1_color)
                        }
                        1 -> {
                            alto = this.alto - radioIndicador - anchoLineaIndicador * 2
                            textoZone = "Z2"
                            paintIndicadorZone!!.color =
                                ContextCompat.getColor(context, R.color.z2_color)
                            paintIndicador.color = ContextCompat.getColor(context, R.color.z2_color)
                            paintIndicadorBall.color = ContextCompat.getColor(context, R.color.z2_color)
                        }
                        2 -> {
                            alto = this.alto - radioIndicador - anchoLineaIndicador * 3
                            textoZone = "Z3"
                            paintIndicadorZone!!.color =
                                ContextCompat.getColor(context, R.color.z3_color)
                            paintIndicador.color = ContextCompat.getColor(context, R.color.z3_color)
                            paintIndicadorBall.color = ContextCompat.getColor(context, R.color.z3_color)
                        }
                        3 -> {
                            alto = this.alto - radioIndicador - anchoLineaIndicador * 4
                            textoZone = "Z4"
                            paintIndicadorZone!!.color =
                                ContextCompat.getColor(context, R.color.z4_color)
                            paintIndicador.color = ContextCompat.getColor(context, R.color.z4_color)
                            paintIndicadorBall.color = ContextCompat.getColor(context, R.color.z4_color)
                        }
                        4 -> {
                            alto = this.alto - radioIndicador - anchoLineaIndicador * 5
                            textoZone = "Z5"
                            paintIndicadorZone!!.color =
                                ContextCompat.getColor(context, R.color.z5_color)
                            paintIndicador.color = ContextCompat.getColor(context, R.color.z5_color)
                            paintIndicadorBall.color = ContextCompat.getColor(context, R.color.z5_color)
                        }
                    }
                    // Example: segments of 60s and 120s, duration 180, width 900, currentTime 100.
                    // The first segment ends before 100, so it gets 300px. The second does not end
                    // before 100, so it gets 500−300 = 200px, drawn from 300 to 500, and the loop
                    // stops. At exactly currentTime 60 the first segment goes to the else branch
                    // and the label shows its zone.
                    if (currentTime > xDuration + segment.duration) {
                        pixeles = ((segment.duration * totalAnchoVista) / duration)
                    } else {
                        // Segmento en curso: se pinta hasta el tiempo actual y se termina
                        pixeles = ((currentTime * totalAnchoVista) / duration - ajuste)
                        // Start and end are rounded, so consecutive pieces meet on the same whole
                        // pixel.
                        canvas.drawLine(
                            Math.round(ajuste).toFloat(),
                            alto,
                            Math.round(ajuste + pixeles).toFloat(),
                            alto,
                            paintIndicador
                        )
                        break
                    }
                    ajusteFinal += pixeles

                    canvas.drawLine(
                        Math.round(ajuste).toFloat(),
                        alto,
                        Math.round(ajusteFinal).toFloat(),
                        alto,
                        paintIndicador
                    )

                    ajuste = ajusteFinal

                    xDuration += segment.duration.toFloat()

                } //fin for
            }

            // The marker and label stay at zone 0 height whatever the current zone is.
            val centroAlto = this.alto - radioIndicador - anchoLineaIndicador * 1
            val posX = (currentTime * totalAnchoVista) / duration

            // Created once and reused; only its height, twice the radius, is read below.
            if (puntoIndicador == null) {
                puntoIndicador = RectF(
                    0.0f,
                    0.0f,
                    radioIndicador * 2,
                    radioIndicador * 2
                )
            }

            canvas.save()
            // The marker line runs from about 50dp above to 60dp below this point, leaning 2dp.
            canvas.translate(posX, centroAlto - puntoIndicador.height() / 2)
            if (showLine) {
                canvas.drawLine(2f * densidad, -50f * densidad, 0f, 60f * densidad, paintIndicador)
            }
            // Restoring here means the label translation starts again from the canvas origin, with
            // the label at the top of the view.
            canvas.restore()
            canvas.save()
            // From the middle of the view onward, the label is shifted left by its full width less
            // 2dp. At textFactor 1 that is 98dp, so its right edge lands 2dp right of the marker
            // and it does not run off the right side.
            if (posX >= ancho / 2f) {
                //Pasada la mitad, seguimos pintando el texto a la izquierda
                canvas.translate(posX - ((57 * textFactor + 1 + 8 + 34 * textFactor - 2) * densidad), 0f)
                esTotal = false
            } else {
                canvas.translate(posX, 0f)
            }
            // Layout to the right of the marker: zone box first (35 units wide), a 7dp gap, then
            // the time box (58 units).
            if (esTotal) {
                canvas.drawRoundRect(
                    RectF(
                        2f * densidad,
                        1f * densidad,
                        (2f + ((35 * textFactor))) * densidad,
                        (1f + (22 * textFactor)) * densidad
                    ),
                    2f * densidad,
                    2f * densidad,
                    paintIndicador
                )
                canvas.drawRoundRect(
                    RectF(
                        (2f + ((35 * textFactor)) + 7f) * densidad,
                        1f * densidad,
                        (2f + ((35 * textFactor)) + 7f + (58 * textFactor)) * densidad,
                        (1 + (22 * textFactor)) * densidad
                    ),
                    2f * densidad,
                    2f * densidad,
                    paintIndicatorTime
                )
                // The x of 2 + 17 × textFactor is about the centre of the 35-unit zone box, and 16
                // units down is the baseline inside the 22-unit-high box.
                canvas.drawText(
                    textoZone,
                    (2f + (17 * textFactor)) * densidad,
                    (1f + 16f * textFactor) * densidad,
                    paintIndicadorZone!!
                )
                // The time text is centred 28 units into the 58-unit time box.
                canvas.drawText(
                    textoIndicador,
                    (2f + ((35 * textFactor)) + 7f + (28 * textFactor)) * densidad,
                    (1f + (16 * textFactor)) * densidad,
                    paintIndicadorTexto!!
                )
            } else {
                // Layout to the left: the boxes swap, with the time box at 1 to 58 units and the
                // zone box 8dp after it, 34 units wide.
                canvas.drawRoundRect(
                    RectF(
                        (1f + ((57 * textFactor)) + 8) * densidad,
                        1f * densidad,
                        (1f + ((57 * textFactor)) + 8 + (34 * textFactor)) * densidad,
                        (1f + (22 * textFactor)) * densidad
                    ),
                    2f * densidad,
                    2f * densidad,
                    paintIndicador
                )
                canvas.drawRoundRect(
                    RectF(
                        1f * densidad,
                        1f * densidad,
                        (1f + ((57 * textFactor))) * densidad,
                        (1f + (22 * textFactor)) * densidad
                    ),
                    2f * densidad,
                    2f * densidad,
                    paintIndicatorTime
                )
                // Centred 17 units into the zone box, which now starts at 1 + 57 × textFactor + 8.
                canvas.drawText(
                    textoZone,
                    (1f + ((57 * textFactor)) + 8 + (17 * textFactor)) * densidad,
                    (1f + 16f * textFactor) * densidad,
                    paintIndicadorZone!!
                )
                // The x of 1 + 29 units is about the middle of the 57-unit time box.
                canvas.drawText(
                    textoIndicador,
                    (1f + (29 * textFactor)) * densidad,
                    (1f + (16 * textFactor)) * densidad,
                    paintIndicadorTexto!!
                )
            }

            canvas.restore()

        }
    }

    /**
     * Lays the segments end to end across the full width, each at its zone height, like a stepped
     * progress bar.
     */
    protected fun pintarZonas(canvas: Canvas) {
        //Pintamos las zonas como un progressbar
        totalAnchoVista = if (duration > 0) (ancho * duration / duration) else ancho

        var ajuste = 0.0f
        workoutSegments?.forEach {
            // Defaults to the zone 1 colour at height 0, the top of the view, for a zone value
            // outside 0–4.
            var color: Int = ContextCompat.getColor(context, R.color.z1_color)
            var alto = 0.0f
            var pixeles: Float
            when (it.zone) {
                0 -> {
                    color = ContextCompat.getColor(context, R.color.z1_color)
                    alto = this.alto - radioIndicador - anchoLineaIndicador * 1
                }
                1 -> {
                    color = ContextCompat.getColor(context, R.color.z2_color)
                    alto = this.alto - radioIndicador - anchoLineaIndicador * 2
                }
                2 -> {
                    color = ContextCompat.getColor(context, R.color.z3_color)
                    alto = this.alto - radioIndicador - anchoLineaIndicador * 3
                }
                3 -> {
                    color = ContextCompat.getColor(context, R.color.z4_color)
                    alto = this.alto - radioIndicador - anchoLineaIndicador * 4
                }
                4 -> {
                    color = ContextCompat.getColor(context, R.color.z5_color)
                    alto = this.alto - radioIndicador - anchoLineaIndicador * 5
                }
            }
            // Example: width 900, total duration 180 and a 60s segment give 300px.
            pixeles = ((it.duration * totalAnchoVista) / duration)

            // Zone heights differ by exactly anchoLineaIndicador, the same as this stroke, so
            // neighbouring zone levels sit edge to edge.
            paintZona.strokeWidth = anchoLineaIndicador
            paintZona.color = color

            canvas.drawLine(
                Math.round(ajuste).toFloat(),
                alto,
                Math.round(ajuste + pixeles).toFloat(),
                alto,
                paintZona
            )

            // The unrounded offset is carried forward so rounding errors do not add up across
            // segments.
            ajuste += pixeles
        }
    }

    /**
     * Caps the time at the total duration; for example, 200 with duration 180 stores 180, so the
     * trace fills the whole width. Then redraws.
     */
    override fun setCurrentTime(currentTime: Long) {
        super.setCurrentTime(if (currentTime > duration) duration else currentTime)
        invalidate()
    }

    /**
     * No redraw is requested; the change shows on the next draw, for example after setCurrentTime.
     */
    fun setMostrarIndicador(isMostrarIndicador: Boolean, showLine: Boolean) {
        this.isMostrarIndicador = isMostrarIndicador
        this.showLine = showLine
    }

    /**
     * Like setMostrarIndicador, this takes effect only on the next redraw.
     */
    fun setTextoIndicador(textoIndicador: String) {
        this.textoIndicador = textoIndicador
    }

}
