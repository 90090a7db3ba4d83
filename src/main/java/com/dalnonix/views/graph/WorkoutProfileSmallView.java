/*
 * Draws a compact workout profile: each segment becomes a horizontal bar whose length is its share
 * of the total duration and whose height and color follow its zone, and a progress overlay is
 * drawn over the bars up to the current time. initVista, run through the parent, must build the
 * text paints before onDraw uses them. onDraw calls pintarZonas first, which also sets
 * totalAnchoVista, and then pintarIndicador, which reuses that width and recolors the parent's
 * shared paints for the segment that holds the current time. setCurrentTime clamps the time and
 * redraws; the other setters only change state that is read on the next draw.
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

import java.util.ArrayList;

public class WorkoutProfileSmallView extends WorkoutProfileAbstractView {

    /**
     * Both flags gate pintarIndicador: mostrarIndicador hides the whole progress overlay and
     * badge, while showLine hides only the vertical marker.
     */
    private boolean mostrarIndicador = true;
    private boolean showLine = true;
    /**
     * Set in initVista to 1.15 times the bar stroke width; it lifts every bar level off the bottom
     * edge and sizes puntoIndicador.
     */
    private float radioIndicador;


    // OBJETOS PARA LA VISTA
    private Paint paintIndicadorTexto;
    private Paint paintIndicadorZone;

    /**
     * Time label drawn in the badge; it changes only through setTextoIndicador.
     */
    private String textoIndicador = "00:00";
    /**
     * Zone label, rewritten in pintarIndicador from the last segment it visits.
     */
    private String textoZone = "Z1";


    public WorkoutProfileSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initVista(int ancho, int alto) {
        super.initVista(ancho, alto);
        // For example, a bar stroke of 10 px gives a radius of 11.5 px.
        this.radioIndicador = anchoLineaIndicador * 1.15f;

        // The progress overlay reuses paintIndicador with a 1 px stroke, so it shows as a thin
        // line over the thicker zone bars; the badge's zone box is drawn with this paint too.
        paintIndicador.setStrokeWidth(1);

        paintIndicadorTexto = new Paint();
        paintIndicadorTexto.setStyle(Paint.Style.FILL_AND_STROKE);
        paintIndicadorTexto.setColor(Color.WHITE);
        // The size scales with screen density, so a density of 2 gives 28 px text.
        paintIndicadorTexto.setTextSize(14*densidad);
        paintIndicadorTexto.setTextAlign(Paint.Align.CENTER);
        paintIndicadorTexto.setTypeface(ResourcesCompat.getFont(getContext(), R.font.hk_gothic_semibold));
        paintIndicadorTexto.setAntiAlias(true);

        paintIndicadorZone = new Paint();
        paintIndicadorZone.setStyle(Paint.Style.FILL_AND_STROKE);
        // This is only a starting color; pintarIndicador sets it for each segment before drawing.
        paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
        paintIndicadorZone.setTextSize(14*densidad);
        paintIndicadorZone.setTextAlign(Paint.Align.CENTER);
        paintIndicadorZone.setTypeface(ResourcesCompat.getFont(getContext(), R.font.hk_gothic_semibold));
        paintIndicadorZone.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // pintarZonas must run before pintarIndicador because it refreshes totalAnchoVista, which
        // sets every overlay position.
        canvas.drawColor(Color.TRANSPARENT);
        // pintar zonas
        pintarZonas(canvas);
        // pintar indicador
        if (mostrarIndicador) pintarIndicador(canvas);
    }

    protected void pintarIndicador(Canvas canvas) {
        // Nothing is drawn at time zero or below; setCurrentTime clamps only from above, so
        // negative values also stop here.
        if (currentTime > 0) {
            if (workoutSegments != null) {
                // pintar las lineas de las zonas
                float acumulado = 0;
                float acumuladoTiempo = 0;
                // Segments are walked in order, with acumulado as the start of the current segment
                // in pixels and acumuladoTiempo as its start in time.
                for (WorkoutSegment workoutSegment : workoutSegments) {
                    float posX = acumulado;
                    // Zone n, from 0 to 4, sits at alto - radioIndicador -
                    // anchoLineaIndicador*(n+1), so higher zones draw higher; a zone outside 0..4
                    // keeps this Z1 level and the label and colors already set.
                    float posY = alto - radioIndicador - anchoLineaIndicador * 1;
                    switch (workoutSegment.zone) {
                        case 0:
                            textoZone = "Z1";
                            paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
                            paintIndicador.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
                            paintIndicadorBall.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
                            break;
                        case 1:
                            posY = alto - radioIndicador - anchoLineaIndicador * 2;
                            textoZone = "Z2";
                            paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z2_color));
                            paintIndicador.setColor(ContextCompat.getColor(getContext(), R.color.z2_color));
                            paintIndicadorBall.setColor(ContextCompat.getColor(getContext(), R.color.z2_color));
                            break;
                        case 2:
                            posY = alto - radioIndicador - anchoLineaIndicador * 3;
                            textoZone = "Z3";
                            paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z3_color));
                            paintIndicador.setColor(ContextCompat.getColor(getContext(), R.color.z3_color));
                            paintIndicadorBall.setColor(ContextCompat.getColor(getContext(), R.color.z3_color));
                            break;
                        case 3:
                            posY = alto - radioIndicador - anchoLineaIndicador * 4;
                            textoZone = "Z4";
                            paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z4_color));
                            paintIndicador.setColor(ContextCompat.getColor(getContext(), R.color.z4_color));
                            paintIndicadorBall.setColor(ContextCompat.getColor(getContext(), R.color.z4_color));
                            break;
                        case 4:
                            posY = alto - radioIndicador - anchoLineaIndicador * 5;
                            textoZone = "Z5";
                            paintIndicadorZone.setColor(ContextCompat.getColor(getContext(), R.color.z5_color));
                            paintIndicador.setColor(ContextCompat.getColor(getContext(), R.color.z5_color));
                            paintIndicadorBall.setColor(ContextCompat.getColor(getContext(), R.color.z5_color));
                            break;
                    }
                    // The test is strictly greater, so a segment that ends exactly at currentTime
                    // goes to the partial branch, which draws its full length and stops, and that
                    // segment sets the badge zone.
                    if ( currentTime > (workoutSegment.duration+acumuladoTiempo)) {
                        float dis = ((totalAnchoVista * workoutSegment.duration) / (float) duration);
                        canvas.drawLine(Math.round(posX), posY, Math.round(posX + dis), posY, paintIndicador);
                        acumulado = acumulado + dis;
                        acumuladoTiempo = acumuladoTiempo + workoutSegment.duration;
                    } else {
                        // With width 300, duration 600, segments of 120 and 180 and currentTime
                        // 200, the first is drawn in full as 60 px and the second gets 200*300/600
                        // - 60 = 40 px.
                        float dis = (((float) currentTime * (totalAnchoVista)) / (float) (duration)) - acumulado;
                        canvas.drawLine(Math.round(posX), posY, Math.round(posX + dis), posY, paintIndicador);
                        // Breaking here keeps this segment's colors and label for the marker and
                        // badge drawn below.
                        break;
                    }
                }
            }

            // pintar la lineita vertical
            float posX = (((float) currentTime * totalAnchoVista) / (float) (duration));
            // The marker is anchored at the Z1 bar level whatever the current zone is.
            float posY = alto - radioIndicador - anchoLineaIndicador * 1;

            // crear la bola si no existe
            if ( puntoIndicador == null ) {
                // Created once; only its height, twice radioIndicador, is used here, to center the
                // marker on the bar level.
                puntoIndicador = new RectF(0, 0, this.radioIndicador*2, this.radioIndicador*2);
            }
            // pintamos

            canvas.save();
            // save and restore keep this translation from moving the badge drawing.
            canvas.translate(posX, posY-(puntoIndicador.height()/2));
            if (showLine) {
                // The line runs from 50 dp above to 60 dp below the anchor, with its top end 2 dp
                // to the right.
                canvas.drawLine(2*densidad, -50*densidad, 0, 60 * densidad, paintIndicador);
            }
            canvas.restore();

            // pintar los textos del indicador
            canvas.save();
            // si esta en la parte izquierda
            boolean izquierda = true;
            // In the right half the badge is moved 98 dp to the left and its boxes swap sides, so
            // it stays inside the view; its y origin stays at the top of the view.
            if (posX >= ancho / 2.0f) {
                izquierda = false;
                float nuevaX = posX - (98 * densidad);
                canvas.translate(nuevaX, 0);
            } else {
                canvas.translate(posX, 0);
            }

            if (izquierda) {
                // The boxes span 1 to 23 dp vertically, with text baselines at 17 dp and x
                // positions near each box's center, since both text paints center horizontally.
                RectF rectF = new RectF(2 * densidad, 1 * densidad, 37 * densidad, 23 * densidad);
                canvas.drawRoundRect(rectF, 2 * densidad, 2 * densidad, paintIndicador);
                rectF = new RectF(44 * densidad, 1 * densidad, 102 * densidad, 23 * densidad);
                canvas.drawRoundRect(rectF, 2 * densidad, 2 * densidad, paintIndicatorTime);
                canvas.drawText(textoZone, 19 * densidad, 17 * densidad, paintIndicadorZone);
                canvas.drawText(textoIndicador, 72 * densidad, 17 * densidad, paintIndicadorTexto);
            } else {
                // In the mirrored layout the time box spans 1 to 58 dp and the zone box 66 to 100
                // dp, so after the 98 dp shift the badge ends about 2 dp right of the marker.
                RectF rectF = new RectF(66 * densidad, 1 * densidad, 100 * densidad, 23 * densidad);
                canvas.drawRoundRect(rectF, 2 * densidad, 2 * densidad, paintIndicador);
                rectF = new RectF(1 * densidad, 1 * densidad, 58 * densidad, 23 * densidad);
                canvas.drawRoundRect(rectF, 2 * densidad, 2 * densidad, paintIndicatorTime);
                canvas.drawText(textoZone, 83 * densidad, 17 * densidad, paintIndicadorZone);
                canvas.drawText(textoIndicador, 30 * densidad, 17 * densidad, paintIndicadorTexto);
            }
            canvas.restore();
        }
    }


    /**
     * Pintar las zonas de color
     *
     * @param canvas
     */
    protected void pintarZonas(Canvas canvas) {
        // calculamos el ancho real de la vista
        if (duration > 0)
            totalAnchoVista = (ancho * duration) / duration;
        else totalAnchoVista = ancho;

        // pintar las lineas de las zonas
        float acumulado = 0;
        // Each bar is totalAnchoVista*segment.duration/duration long; with width 300 and total
        // 600, a segment of 120 is 60 px, and acumulado lays the bars end to end.
        if (workoutSegments != null) {
            for (WorkoutSegment workoutSegment : workoutSegments) {
                // A zone outside 0..4 keeps these defaults: the Z1 color at posY 0, the top edge.
                int colorSegmento = ContextCompat.getColor(getContext(), R.color.z1_color);
                float posX = 0;
                float posY = 0;
                posX = acumulado;
                switch (workoutSegment.zone) {
                    case 0:
                        colorSegmento = ContextCompat.getColor(getContext(), R.color.z1_color);
                        posY = alto - radioIndicador - anchoLineaIndicador * 1;
                        break;
                    case 1:
                        colorSegmento = ContextCompat.getColor(getContext(), R.color.z2_color);
                        posY = alto - radioIndicador - anchoLineaIndicador * 2;
                        break;
                    case 2:
                        colorSegmento = ContextCompat.getColor(getContext(), R.color.z3_color);
                        posY = alto - radioIndicador - anchoLineaIndicador * 3;
                        break;
                    case 3:
                        colorSegmento = ContextCompat.getColor(getContext(), R.color.z4_color);
                        posY = alto - radioIndicador - anchoLineaIndicador * 4;
                        break;
                    case 4:
                        colorSegmento = ContextCompat.getColor(getContext(), R.color.z5_color);
                        posY = alto - radioIndicador - anchoLineaIndicador * 5;
                        break;
                }

                float dis = ((totalAnchoVista * workoutSegment.duration) / (float) duration);
                // The stroke equals the gap between zone levels, so bars of consecutive zones meet
                // edge to edge.
                paintZona.setStrokeWidth(anchoLineaIndicador);
                paintZona.setColor(colorSegmento);
                canvas.drawLine(Math.round(posX), posY, Math.round(posX + dis), posY, paintZona);
                acumulado = acumulado + dis;
            }
        }
    }


    @Override
    public void setCurrentTime(long currentTime) {
        // The time is clamped only upward to duration, so the overlay stops at the right edge;
        // invalidate then schedules a redraw.
        currentTime = (currentTime > duration ? duration : currentTime);
        super.setCurrentTime(currentTime);
        invalidate();
    }

    /**
     * This setter does not call invalidate, so the change shows on the next redraw, such as the
     * one setCurrentTime triggers.
     */
    public void setMostrarIndicador(boolean mostrarIndicador, boolean showline) {
        this.mostrarIndicador = mostrarIndicador;
        showLine = showline;
    }

    /**
     * The new text appears only when the view is next drawn.
     */
    public void setTextoIndicador(String texto) {
        this.textoIndicador = texto;
    }
}
