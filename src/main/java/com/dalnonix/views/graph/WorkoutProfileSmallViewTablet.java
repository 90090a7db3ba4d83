/*
 * Draws a compact workout profile and a progress cursor over it. Each segment becomes a horizontal
 * bar whose length is proportional to its duration, and whose height and colour come from its zone
 * (0–4 shown as Z1–Z5). initVista creates the paints and radius that drawing relies on, so it has
 * to run before the first draw. onDraw calls pintarZonas first, which also sets totalAnchoVista,
 * and then pintarIndicador, which reads that value to scale the progress lines, the cursor and the
 * zone/time label. setCurrentTime clamps the time and requests a redraw, while the other setters
 * only store state for the next draw.
 */
package com.dalnonix.views.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dalnonix.fitness.R;
import com.dalnonix.views.bean.WorkoutSegment;

import java.util.Iterator;

public class WorkoutProfileSmallViewTablet extends WorkoutProfileAbstractView {

    /**
     * Set in initVista to 1.15 times the line width. It is the gap kept below the lowest zone row,
     * and twice it gives the height used to centre the cursor line.
     */
    private float radioIndicador; // radio del punto del indicador
    private Paint paintIndicadorTexto;
    private Paint paintIndicadorZone;
    /**
     * Read on every onDraw; setMostrarIndicador changes it without invalidating, so the change
     * only shows on the next redraw.
     */
    private boolean mostrarIndicador = true; // si pinta el indicador
    private boolean showLine = true;
    private String textoIndicador = "00:00";
    /**
     * Overwritten on each pintarIndicador pass with the zone of the segment where the cursor
     * falls, or of the last segment walked.
     */
    private String textoZone = "Z1";

    public WorkoutProfileSmallViewTablet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initVista(int w, int h) {
        super.initVista(w, h);

        radioIndicador = anchoLineaIndicador * 1.15f;

        // paintIndicador draws both the thin progress lines over each bar and the cursor line, so
        // this stroke width applies to both.
        paintIndicador.setStrokeWidth(1f);

        paintIndicadorTexto = new Paint();
        paintIndicadorTexto.setStyle(Paint.Style.FILL_AND_STROKE);
        paintIndicadorTexto.setColor(Color.WHITE);
        // This 14dp size is replaced by 20dp on every pintarIndicador call before any text is
        // drawn.
        paintIndicadorTexto.setTextSize(14f * densidad);
        paintIndicadorTexto.setTextAlign(Paint.Align.CENTER);
        paintIndicadorTexto.setTypeface(ResourcesCompat.getFont(getContext(), R.font.hk_gothic_semibold));
        paintIndicadorTexto.setAntiAlias(true);

        paintIndicadorZone = new Paint();
        paintIndicadorZone.setStyle(Paint.Style.FILL_AND_STROKE);
        paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
        paintIndicadorZone.setTextSize(14f * densidad);
        paintIndicadorZone.setTextAlign(Paint.Align.CENTER);
        paintIndicadorZone.setTypeface(ResourcesCompat.getFont(getContext(), R.font.hk_gothic_semibold));
        paintIndicadorZone.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // limpiamos el canvas
        canvas.drawColor(Color.TRANSPARENT);

        // Must run before pintarIndicador: it sets totalAnchoVista, which scales the cursor
        // position, and draws the bars that the progress lines overlay.
        pintarZonas(canvas);

        if (mostrarIndicador) {
            pintarIndicador(canvas);
        }

    }

    protected void pintarIndicador(Canvas canvas) {

        // With currentTime at zero or below, nothing of the indicator is drawn, so no cursor shows
        // at the start.
        if (currentTime > 0) {

            if (workoutSegments != null) {

                // dibujo el indicador
                Iterator<WorkoutSegment> it = workoutSegments.iterator();
                float valorComp = 0f;
                float x = 0f;

                while (it.hasNext()) {

                    WorkoutSegment segmento = it.next();
                    // Zone rows climb by one line width each. With alto 100 and
                    // anchoLineaIndicador 10, radioIndicador is 11.5, so zone 0 sits at y 78.5 and
                    // zone 4 at 38.5. A zone outside 0–4 keeps this zone-0 row and the colours
                    // left by the previous segment.
                    float yPos = alto - radioIndicador - 1f * anchoLineaIndicador;

                    switch (segmento.zone) {
                        case 0:
                            yPos = alto - radioIndicador - 1f * anchoLineaIndicador;
                            textoZone = "Z1";
                            paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
                            paintIndicador.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
                            paintIndicadorBall.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
                            break;
                        case 1:
                            yPos = alto - radioIndicador - 2f * anchoLineaIndicador;
                            textoZone = "Z2";
                            paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z2_color));
                            paintIndicador.setColor(ContextCompat.getColor(getContext(), R.color.z2_color));
                            paintIndicadorBall.setColor(ContextCompat.getColor(getContext(), R.color.z2_color));
                            break;
                        case 2:
                            yPos = alto - radioIndicador - 3f * anchoLineaIndicador;
                            textoZone = "Z3";
                            paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z3_color));
                            paintIndicador.setColor(ContextCompat.getColor(getContext(), R.color.z3_color));
                            paintIndicadorBall.setColor(ContextCompat.getColor(getContext(), R.color.z3_color));
                            break;
                        case 3:
                            yPos = alto - radioIndicador - 4f * anchoLineaIndicador;
                            textoZone = "Z4";
                            paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z4_color));
                            paintIndicador.setColor(ContextCompat.getColor(getContext(), R.color.z4_color));
                            paintIndicadorBall.setColor(ContextCompat.getColor(getContext(), R.color.z4_color));
                            break;
                        case 4:
                            yPos = alto - radioIndicador - 5f * anchoLineaIndicador;
                            textoZone = "Z5";
                            paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z5_color));
                            paintIndicador.setColor(ContextCompat.getColor(getContext(), R.color.z5_color));
                            paintIndicadorBall.setColor(ContextCompat.getColor(getContext(), R.color.z5_color));
                            break;
                    }

                    // Strictly greater means a time exactly on a segment's end counts as inside
                    // that segment and keeps its zone label. Example with segments of 60 and 120
                    // and currentTime 100: the first is drawn whole (100 > 60), the second only up
                    // to time 100 (100 is not above 180), then the loop stops.
                    if (currentTime > (valorComp + segmento.duration)) {
                        float width = segmento.duration * totalAnchoVista / duration;
                        canvas.drawLine(Math.round(x), yPos, Math.round(x + width), yPos, paintIndicador);
                        x += width;
                        valorComp += segmento.duration;
                    } else {
                        // Runs from the end of the previous segment to the cursor's x, so the
                        // partial line stops exactly under the cursor.
                        float width = currentTime * totalAnchoVista / duration - x;
                        canvas.drawLine(Math.round(x), yPos, Math.round(x + width), yPos, paintIndicador);
                        break; // ya no recorrer más
                    }
                }
            }

            // dibujar la linea vertical y las etiquetas de zona y tiempo
            float yPos = alto - radioIndicador - 1f * anchoLineaIndicador;
            float x = currentTime * totalAnchoVista / duration;

            if (puntoIndicador == null) {
                // Created once and reused. Only its height (twice radioIndicador) is read, to lift
                // the cursor anchor by half of it.
                puntoIndicador = new RectF(0f, 0f, (radioIndicador * 2f), (radioIndicador * 2f));
            }

            canvas.save();
            canvas.translate(x, yPos - puntoIndicador.height() / 2f);
            if (showLine) {
                // Relative to the anchor, the line runs from 90dp above to 60dp below, offset 3dp
                // to the right at its top end.
                canvas.drawLine(3f * densidad, -90f * densidad, 0f, 60f * densidad, paintIndicador);
            }
            canvas.restore();

            paintIndicadorZone.setTextSize(20f * densidad);
            paintIndicadorTexto.setTextSize(20f * densidad);

            RectF rectPunto;

            // Past the middle of the view, the label goes to the left of the cursor so it stays
            // inside the view; otherwise it goes to the right. Translating by 126dp puts the
            // left-side zone box's right edge (129dp) 3dp past the cursor, mirroring the 3dp start
            // used on the right side.
            if (x >= ancho / 2f) {
                canvas.save();
                canvas.translate(x - (126f * densidad), 0f);
                rectPunto = new RectF(82f * densidad, 1f * densidad, 129f * densidad, 28f * densidad);
                // Filled with the current zone colour that the segment loop left in
                // paintIndicador.
                canvas.drawRoundRect(rectPunto, 2f * densidad, 2f * densidad, paintIndicador);
                rectPunto = new RectF(1f * densidad, 1f * densidad, anchoLineaIndicador + (71f * densidad), 28f * densidad);
                canvas.drawRoundRect(rectPunto, 2f * densidad, 2f * densidad, paintIndicatorTime);
                canvas.drawText(textoZone, 108f * densidad, 21f * densidad, paintIndicadorZone);
                canvas.drawText(textoIndicador, 36f * densidad, 21f * densidad, paintIndicadorTexto);
            } else {
                // Both branches call save, so the single restore below pairs with whichever branch
                // ran.
                canvas.save();
                canvas.translate(x, 0f);
                rectPunto = new RectF(3f * densidad, 1f * densidad, 47f * densidad, 28f * densidad);
                canvas.drawRoundRect(rectPunto, 2f * densidad, 2f * densidad, paintIndicador);
                rectPunto = new RectF(anchoLineaIndicador + (54f * densidad), 1f * densidad, 130f * densidad, 28f * densidad);
                canvas.drawRoundRect(rectPunto, 2f * densidad, 2f * densidad, paintIndicatorTime);
                canvas.drawText(textoZone, 25f * densidad, 21f * densidad, paintIndicadorZone);
                canvas.drawText(textoIndicador, 93f * densidad, 21f * densidad, paintIndicadorTexto);
            }

            canvas.restore();

        }
    }

    /**
     * Pinta las zonas en el canvas.
     */
    protected void pintarZonas(Canvas canvas) {

        // Sets totalAnchoVista, the span that segment durations are scaled into; pintarIndicador
        // reuses the value left here.
        if (duration > 0) {
            totalAnchoVista = ancho * duration / duration;
        } else {
            totalAnchoVista = ancho;
        }

        if (workoutSegments != null) {
            Iterator<WorkoutSegment> it = workoutSegments.iterator();

            float x = 0f;

            while (it.hasNext()) {

                WorkoutSegment segmento = it.next();
                int color = ContextCompat.getColor(getContext(), R.color.z1_color);
                float yPos;

                switch (segmento.zone) {
                    case 0:
                        color = ContextCompat.getColor(getContext(), R.color.z1_color);
                        yPos = alto - radioIndicador - 1f * anchoLineaIndicador;
                        break;
                    case 1:
                        color = ContextCompat.getColor(getContext(), R.color.z2_color);
                        yPos = alto - radioIndicador - 2f * anchoLineaIndicador;
                        break;
                    case 2:
                        color = ContextCompat.getColor(getContext(), R.color.z3_color);
                        yPos = alto - radioIndicador - 3f * anchoLineaIndicador;
                        break;
                    case 3:
                        color = ContextCompat.getColor(getContext(), R.color.z4_color);
                        yPos = alto - radioIndicador - 4f * anchoLineaIndicador;
                        break;
                    case 4:
                        color = ContextCompat.getColor(getContext(), R.color.z5_color);
                        yPos = alto - radioIndicador - 5f * anchoLineaIndicador;
                        break;
                    // An unknown zone is drawn at the top edge in the Z1 colour.
                    default:
                        yPos = 0f;
                        break;
                }

                // dibujar la linea
                float width = segmento.duration * totalAnchoVista / duration;
                // 10 raw pixels, not scaled by densidad the way the label sizes are.
                paintZona.setStrokeWidth(10f);
                paintZona.setColor(color);
                // Only the endpoints are rounded, while x keeps the unrounded sum, so rounding
                // errors do not build up across segments.
                canvas.drawLine(Math.round(x), yPos, Math.round(x + width), yPos, paintZona);
                x += width;
            }
        }
    }

    @Override
    public void setCurrentTime(long time) {
        long timeD = time;
        // Clamps only the upper end: with duration 600, a time of 650 becomes 600, so the cursor
        // stops at the right edge. Negative times pass through unchanged, and pintarIndicador
        // draws nothing for them.
        if (timeD > duration) {
            timeD = duration;
        }
        super.setCurrentTime(timeD);
        // A redraw is requested here, unlike in the two setters below.
        invalidate();
    }

    public void setMostrarIndicador(boolean mostrarIndicador, boolean showLine) {
        this.mostrarIndicador = mostrarIndicador;
        this.showLine = showLine;
    }

    public void setTextoIndicador(String textoIndicador) {
        // No redraw here; the new text appears on the next draw, such as the one setCurrentTime
        // requests.
        this.textoIndicador = textoIndicador;
    }

}
