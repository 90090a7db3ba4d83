/*
 * Abstract base for views that draw a workout profile from a list of WorkoutSegment, a current
 * time and a total duration. initVista builds the shared metrics and paints, and onSizeChanged
 * calls it with the new size. They therefore exist only after the view has been sized, and they
 * are rebuilt on every resize. Drawing is left to subclasses, which read these protected paints
 * and fields. Only setWorkoutSegments asks for a redraw.
 */
package com.dalnonix.views.graph;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalnonix.fitness.R;
import com.dalnonix.views.bean.WorkoutSegment;

import java.util.ArrayList;

/**
 * Gestiona el pintado de la grafica de workout.
 */
public abstract class WorkoutProfileAbstractView extends View {

    protected long currentTime = 0;
    /**
     * Holds -1 until setDuration supplies a value.
     */
    protected long duration = -1;

    protected Paint paintIndicador;
    protected Paint paintZona;
    protected Paint paintZonaLineaObjetivo;
    protected Paint paintIndicadorBall;
    protected Paint paintIndicatorTime;

    protected float anchoLineaIndicador;
    protected float anchoLineaObjetivo;
    protected float alto;
    protected float ancho;
    protected float densidad;
    /**
     * Null until setWorkoutSegments is called; the list is kept by reference, not copied.
     */
    protected ArrayList<WorkoutSegment> workoutSegments;
    protected RectF puntoIndicador;
    protected float totalAnchoVista;

    public WorkoutProfileAbstractView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every size change creates new Paint objects, so paints held from an earlier call are
     * replaced.
     */
    protected void initVista(int ancho, int alto) {

        densidad = getResources().getDisplayMetrics().density;

        anchoLineaIndicador = 3 * densidad;
        anchoLineaObjetivo = 1 * densidad;

        this.alto = alto;
        this.ancho = ancho;

        //indicador actual
        paintIndicador = new Paint();
        paintIndicador.setStyle(Paint.Style.STROKE);
        paintIndicador.setColor(Color.WHITE);
        paintIndicador.setStrokeWidth(anchoLineaObjetivo);
        paintIndicador.setAntiAlias(true);

        //semaforo
        paintIndicadorBall = new Paint();
        paintIndicadorBall.setStyle(Paint.Style.FILL_AND_STROKE);
        paintIndicadorBall.setColor(Color.WHITE);
        paintIndicadorBall.setStrokeWidth(anchoLineaObjetivo);
        paintIndicadorBall.setAntiAlias(true);

        //tiempo indicador
        paintIndicatorTime = new Paint();
        paintIndicatorTime.setStyle(Paint.Style.FILL_AND_STROKE);
        paintIndicatorTime.setColor(ContextCompat.getColor(getContext(), R.color.black_25));
        paintIndicatorTime.setStrokeWidth(anchoLineaObjetivo);
        paintIndicatorTime.setAntiAlias(true);

        //zonas
        paintZona = new Paint();
        paintZona.setStyle(Paint.Style.STROKE);
        paintZona.setColor(ContextCompat.getColor(getContext(), R.color.z2_trans_color));
        paintZona.setAntiAlias(true);

        //zonas objetivo
        paintZonaLineaObjetivo = new Paint();
        paintZonaLineaObjetivo.setStyle(Paint.Style.STROKE);
        // ARGB literal: white with alpha 0x80, roughly half opacity.
        paintZonaLineaObjetivo.setColor(0x80ffffff);
        paintZonaLineaObjetivo.setStrokeWidth(anchoLineaObjetivo);
        // Dashes of 5dp followed by gaps of 5dp, both scaled by density, starting at phase 0.
        paintZonaLineaObjetivo.setPathEffect(new DashPathEffect(new float[] {5f * densidad, 5f * densidad}, 0));
        paintZonaLineaObjetivo.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        initVista(w, h);
    }

    public void setWorkoutSegments(ArrayList<WorkoutSegment> workoutSegments) {
        // invalidate schedules a redraw so the new segments show on the next frame.
        this.workoutSegments = workoutSegments;
        invalidate();
    }

    /**
     * Unlike setWorkoutSegments, this setter and setDuration do not invalidate, so the view only
     * shows the new value after something else triggers a redraw.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
