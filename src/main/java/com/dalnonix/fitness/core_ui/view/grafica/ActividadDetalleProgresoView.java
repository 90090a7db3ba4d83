/*
 * Draws a fitness activity chart: a grey class profile built from lesson blocks, up to three
 * sample series (power, cadence, heart rate), and a right-hand column of five coloured zone bars
 * labelled Z1 to Z5. A setup method turns the action into normalized points and then invalidates
 * the view. Each point has time in milliseconds on x and a fraction of the height from 0 to 1 on
 * y. onSizeChanged calls initVista to fix the dimensions and create the paints that onDraw then
 * uses to draw axes, profile and series, in that order. Time is spread across the span between the
 * left axis and the zone column, scaled by windowTime.
 */
package com.dalnonix.fitness.core_ui.view.grafica;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dalnonix.fitness.R;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.fitness.core.AuxKtKt;
import com.dalnonix.fitness.domain.entity.FitnessAction;
import com.dalnonix.fitness.domain.entity.FitnessActionSample;
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock;

import java.util.ArrayList;

public class ActividadDetalleProgresoView extends View {
    /**
     * Height share of each of the five zones; row 0 is the default layout and row 1, used for
     * heart rate, splits the height evenly.
     */
    private static final float[][] ZONAS_PROP = {
            {0.370f, 0.140f, 0.100f, 0.100f, 0.300f},
            {0.200f, 0.200f, 0.200f, 0.200f, 0.200f}};
    /**
     * Bottom edge of each zone as a fraction of the height, the running sum of ZONAS_PROP; in row
     * 0, Z3 starts at 0.37 + 0.14 = 0.51. Zone profile blocks also use these values as their y.
     */
    private static final float[][] ZONAS_ACUM = {
            {0.000f, 0.370f, 0.510f, 0.610f, 0.710f},
            {0.000f, 0.200f, 0.400f, 0.600f, 0.800f}};

    private float densidad;
    /**
     * Plot width: the view width less a 24 dp margin that holds the zone labels.
     */
    private int ancho;
    private int alto;
    private float anchoLineaEjes, anchoLineaZonas;
    private int sizeTextZonasEjeY;
    /**
     * Selects the row of ZONAS_PROP and ZONAS_ACUM used for bars, labels and zone blocks.
     */
    private int typeActivity = 0; // 0: default, 1: heart rate
    /**
     * Visibility of power, cadence and heart rate in that order; replaced with all true on every
     * setup.
     */
    private boolean[] showData = {true, true, true};
    /**
     * Lesson duration in milliseconds; a time equal to it lands at the inner edge of the zone
     * column.
     */
    private long windowTime;

    private Paint paintTextoEjeZona;
    private Paint paintEjeZonas;
    private Paint paintPerfil;
    private Paint paintWatts;
    private Paint paintRpm;
    private Paint paintHr;

    /**
     * Two points per lesson block, its left and right edge, with x in ms from the lesson start and
     * y as a height fraction.
     */
    private ArrayList<PointF> puntosPerfil;
    /**
     * One row per sample: time in ms, then power, cadence and heart rate as height fractions.
     */
    private float[][] puntosActividad;

    public ActividadDetalleProgresoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void pintarDatosActividad(Canvas canvas) {
        if (puntosActividad != null) {
            // Usable x span between the left axis and the zone column; with vertices 600 and
            // windowTime 60000, a sample at 30000 ms sits at 300 plus the axis width.
            float vertices = ancho - anchoLineaEjes -anchoLineaZonas;
            Path pathWatts = null, pathRpm = null, pathHr = null;
            // Only the series left visible get a path; the others stay null and are skipped both
            // in the loop and when drawing.
            if (showData[0])
                pathWatts = new Path();
            if (showData[1])
                pathRpm = new Path();
            if (showData[2])
                pathHr = new Path();

            for (float[] puntoActual : puntosActividad) {
                if (pathWatts != null) {
                    float xAct = anchoLineaEjes + puntoActual[0] * vertices / windowTime;
                    // A fraction of 1 maps to the top edge and 0 to the bottom, since canvas y
                    // grows downward.
                    float yAct = alto - alto * puntoActual[1];
                    // The first point starts the path with moveTo so the line does not run in from
                    // the origin.
                    if (pathWatts.isEmpty())
                        pathWatts.moveTo(xAct, yAct);
                    pathWatts.lineTo(xAct, yAct);
                }
                if (pathRpm != null) {
                    float xAct = anchoLineaEjes + puntoActual[0] * vertices / windowTime;
                    float yAct = alto - alto * puntoActual[2];
                    if (pathRpm.isEmpty())
                        pathRpm.moveTo(xAct, yAct);
                    pathRpm.lineTo(xAct, yAct);
                }
                if (pathHr != null) {
                    float xAct = anchoLineaEjes + puntoActual[0] * vertices / windowTime;
                    float yAct = alto - alto * puntoActual[3];
                    if (pathHr.isEmpty())
                        pathHr.moveTo(xAct, yAct);
                    pathHr.lineTo(xAct, yAct);
                }
            }

            // Drawing order sets the stacking: cadence, then heart rate, then power over both.
            if (pathRpm != null)
                canvas.drawPath(pathRpm, paintRpm);
            if (pathHr != null)
                canvas.drawPath(pathHr, paintHr);
            if (pathWatts != null) // Se pinta por encima
                canvas.drawPath(pathWatts, paintWatts);
        }
    }

    private void pintarEjes(Canvas canvas) {
        // Marco
        paintEjeZonas.setStrokeWidth(anchoLineaEjes);
        paintEjeZonas.setColor(Color.BLACK);
        // Each frame line is offset by half its stroke so its full width stays inside the view;
        // this is the left axis, the next line the bottom axis.
        canvas.drawLine(anchoLineaEjes / 2, anchoLineaEjes / 2, anchoLineaEjes / 2, alto - anchoLineaEjes / 2, paintEjeZonas);
        canvas.drawLine(anchoLineaEjes / 2, alto - anchoLineaEjes / 2, ancho - anchoLineaEjes / 2, alto - anchoLineaEjes / 2, paintEjeZonas);
        // Zonas
        paintEjeZonas.setStrokeWidth(anchoLineaZonas);
        paintEjeZonas.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
        paintTextoEjeZona.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
        // Each zone bar runs along the right edge of the plot, from the zone's bottom fraction to
        // the next zone's.
        canvas.drawLine(ancho - anchoLineaZonas/2, alto - alto * ZONAS_ACUM[typeActivity][0], ancho - anchoLineaZonas/2, alto - alto * ZONAS_ACUM[typeActivity][1], paintEjeZonas);
        // The text paint aligns CENTER, so the label is centred inside the 24 dp margin; y is the
        // zone middle pushed down by half the text size. With alto 1000 in row 0, Z1 spans y 1000
        // to 630, so its baseline is 1000 - 370 + 185 + size/2 = 815 + size/2.
        canvas.drawText("Z1", ancho + anchoLineaZonas + densidad*12, alto - alto * ZONAS_ACUM[typeActivity][1]
                + alto*ZONAS_PROP[typeActivity][0]/2 + sizeTextZonasEjeY/2, paintTextoEjeZona);
        paintEjeZonas.setColor(ContextCompat.getColor(getContext(), R.color.z2_color));
        paintTextoEjeZona.setColor(ContextCompat.getColor(getContext(), R.color.z2_color));
        canvas.drawLine(ancho - anchoLineaZonas/2, alto - alto * ZONAS_ACUM[typeActivity][1], ancho - anchoLineaZonas/2, alto - alto * ZONAS_ACUM[typeActivity][2], paintEjeZonas);
        canvas.drawText("Z2", ancho + anchoLineaZonas + densidad*12, alto - alto * ZONAS_ACUM[typeActivity][2]
                + alto*ZONAS_PROP[typeActivity][1]/2 + sizeTextZonasEjeY/2, paintTextoEjeZona);
        paintEjeZonas.setColor(ContextCompat.getColor(getContext(), R.color.z3_color));
        paintTextoEjeZona.setColor(ContextCompat.getColor(getContext(), R.color.z3_color));
        canvas.drawLine(ancho - anchoLineaZonas/2, alto - alto * ZONAS_ACUM[typeActivity][2], ancho - anchoLineaZonas/2, alto - alto * ZONAS_ACUM[typeActivity][3], paintEjeZonas);
        canvas.drawText("Z3", ancho + anchoLineaZonas + densidad*12, alto - alto * ZONAS_ACUM[typeActivity][3]
                + alto*ZONAS_PROP[typeActivity][2]/2 + sizeTextZonasEjeY/2, paintTextoEjeZona);
        paintEjeZonas.setColor(ContextCompat.getColor(getContext(), R.color.z4_color));
        paintTextoEjeZona.setColor(ContextCompat.getColor(getContext(), R.color.z4_color));
        canvas.drawLine(ancho - anchoLineaZonas/2, alto - alto * ZONAS_ACUM[typeActivity][3], ancho - anchoLineaZonas/2, alto - alto * ZONAS_ACUM[typeActivity][4], paintEjeZonas);
        canvas.drawText("Z4", ancho + anchoLineaZonas + densidad*12, alto - alto * ZONAS_ACUM[typeActivity][4]
                + alto*ZONAS_PROP[typeActivity][3]/2 + sizeTextZonasEjeY/2, paintTextoEjeZona);
        paintEjeZonas.setColor(ContextCompat.getColor(getContext(), R.color.z5_color));
        paintTextoEjeZona.setColor(ContextCompat.getColor(getContext(), R.color.z5_color));
        // Z5 has no next entry in ZONAS_ACUM, so its top is its start plus its own share; in row 0
        // that is 0.71 + 0.30, slightly past the top edge.
        canvas.drawLine(ancho - anchoLineaZonas/2, alto - alto * ZONAS_ACUM[typeActivity][4], ancho - anchoLineaZonas/2, alto - alto * (ZONAS_ACUM[typeActivity][4] + ZONAS_PROP[typeActivity][4]), paintEjeZonas);
        // Z5's centre is measured from its bottom edge, hence minus half its share rather than
        // plus.
        canvas.drawText("Z5", ancho + anchoLineaZonas + densidad*12, alto - alto * ZONAS_ACUM[typeActivity][4]
                - alto*ZONAS_PROP[typeActivity][4]/2 + sizeTextZonasEjeY/2, paintTextoEjeZona);
    }
    private void pintarPerfilClase(Canvas canvas) {
        // The profile is null until the first setup; after a setup without blocks it is empty and
        // an empty path is drawn.
        if (puntosPerfil == null)
            return;
        Path path = new Path();
        float vertices = ancho - anchoLineaEjes - anchoLineaZonas;
        // Consecutive blocks share an x, so the line rises or falls vertically at each block
        // boundary and ramps show as slopes.
        for (PointF punto: puntosPerfil) {
            float xAct = anchoLineaEjes + punto.x * vertices / windowTime;
            float yAct = alto - alto * punto.y;
            if (path.isEmpty())
                path.moveTo(xAct, yAct);
            path.lineTo(xAct, yAct);
        }
        canvas.drawPath(path, paintPerfil);
    }

    /**
     * Called from onSizeChanged with the new view size; it recreates every paint, so it has to run
     * before onDraw uses them.
     */
    protected void initVista(int anchoPlot, int altoPlot) {
        densidad = getResources().getDisplayMetrics().density;
        alto = altoPlot;
        // 24 dp is kept free on the right for the zone labels drawn past ancho.
        ancho = anchoPlot - (int)(24*densidad);
        anchoLineaEjes = 1*densidad;
        anchoLineaZonas = 2*densidad;
        sizeTextZonasEjeY = (int)(14*densidad);
        paintTextoEjeZona = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTextoEjeZona.setStyle(Paint.Style.FILL_AND_STROKE);
        paintTextoEjeZona.setTextSize(sizeTextZonasEjeY);
        paintTextoEjeZona.setTextAlign(Paint.Align.CENTER);
        paintTextoEjeZona.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_light));
        paintTextoEjeZona.setLetterSpacing(0.094f);
        paintEjeZonas = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPerfil = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPerfil.setStrokeWidth(1*densidad);
        paintPerfil.setColor(0xFFD5D5D5);
        paintPerfil.setStyle(Paint.Style.STROKE);
        paintWatts = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWatts.setStrokeWidth(1*densidad);
        paintWatts.setColor(0xFF34A8FF);
        paintWatts.setStyle(Paint.Style.STROKE);
        // Gradients run vertically from a quarter of the height down to the bottom, lighter above
        // and darker below; they depend on alto, so they are rebuilt on each resize.
        paintWatts.setShader(new LinearGradient(0, alto/4, 0, alto, 0xFF34A8FF, 0xFF356EB1, Shader.TileMode.CLAMP));
        paintRpm = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRpm.setStrokeWidth(1*densidad);
        paintRpm.setColor(0xFFC4F561);
        paintRpm.setStyle(Paint.Style.STROKE);
        paintRpm.setShader(new LinearGradient(0, alto/4, 0, alto, 0xFFC4F561, 0xFF64BE02, Shader.TileMode.CLAMP));
        paintHr = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintHr.setStrokeWidth(1*densidad);
        paintHr.setColor(0xFFE024F2);
        paintHr.setStyle(Paint.Style.STROKE);
        paintHr.setShader(new LinearGradient(0, alto/4, 0, alto, 0xFFE024F2, 0xFF710887, Shader.TileMode.CLAMP));
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Axes go first so the profile and the series are painted over them.
        pintarEjes(canvas);
        pintarPerfilClase(canvas);
        pintarDatosActividad(canvas);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initVista(w, h);
    }

    /**
     * For an activity of the legacy screens.
     */
    public void setupWithDalnonixActivityFitness(DalnonixActivityFitness action) {
        // Converts the legacy bean with AuxKtKt.toFitnessAction; a null bean passes through as
        // null and clears the data.
        setupWithDalnonixActivityFitness(action != null ? AuxKtKt.toFitnessAction(action) : null);
    }

    /**
     * Shows or hides one series: 0 power, 1 cadence, 2 heart rate.
     */
    public void showDataActivity(int tipoDato, boolean mostrar) {
        // tipoDato must be 0, 1 or 2 to index showData; the next setup call sets all three back to
        // true.
        showData[tipoDato] = mostrar;
        invalidate();
    }

    public void setupWithDalnonixActivityFitness(FitnessAction action) {
        // All chart data is reset first, so a null action leaves an empty profile and no series,
        // while windowTime and typeActivity keep their previous values.
        puntosPerfil = new ArrayList<>();
        showData = new boolean[]{true, true, true};
        puntosActividad = null;
        if (action != null) {
            windowTime = action.getLessonDurationMillis();
            // With a null type, typeActivity keeps the value from the previous call.
            if (action.getType() != null)
                switch (action.getType()) {
                    case HeartRate:
                        typeActivity = 1;
                        break;
                    default:
                        typeActivity = 0;
                        break;
                }
            if (action.getLesson() != null && action.getLesson().getBlocks() != null) {
                // Running start time of the current block; each block spans from firstTimeMillis
                // to firstTimeMillis plus its duration.
                long firstTimeMillis = 0;
                for (FitnessLessonBlock block : action.getLesson().getBlocks()) {
                    PointF left = new PointF(); // add accumulated time and Z
                    left.x = firstTimeMillis;
                    PointF right = new PointF();
                    right.x = block.getDurationMillis() + firstTimeMillis;
                    switch (block.getType()) {
                        // Power blocks divide watts by 150, so 150 W reaches the top and 75 W sits
                        // at mid height; ramps use minPower and maxPower in the direction of the
                        // ramp.
                        case Ftp:
                            left.y = block.getMaxPower() / 150f;
                            right.y = block.getMaxPower() / 150f;
                            break;
                        case Zone:
                            // Zone blocks sit at the bottom edge of their zone; the ordinal must
                            // be below 5 to index the row.
                            left.y = ZONAS_ACUM[typeActivity][block.getZone().ordinal()];
                            right.y = ZONAS_ACUM[typeActivity][block.getZone().ordinal()];
                            break;
                        case RampUp:
                            left.y = block.getMinPower() / 150f;
                            right.y = block.getMaxPower() / 150f;
                            break;
                        case RampDown:
                            left.y = block.getMaxPower() / 150f;
                            right.y = block.getMinPower() / 150f;
                            break;
                        default:
                            left.y = ZONAS_ACUM[typeActivity][block.getZone().ordinal()];
                            right.y = ZONAS_ACUM[typeActivity][block.getZone().ordinal()];
                            break;
                    }
                    puntosPerfil.add(left);
                    puntosPerfil.add(right);
                    firstTimeMillis += block.getDurationMillis();
                }

                // Samples are read only inside the lesson check, so an action without lesson
                // blocks shows no series.
                if (action.getSamples() != null) {
                    puntosActividad = new float[action.getSamples().size()][4];
                    for (int i = 0, n = puntosActividad.length; i < n; i++) {
                        FitnessActionSample originalDalnonixActivitySample = action.getSamples().get(i);
                        // Sample con valores limpios
                        FitnessActionSample sample = new FitnessActionSample();
                        sample.setTimeMillis(originalDalnonixActivitySample.getTimeMillis());
                        sample.setPower(Float.isNaN(originalDalnonixActivitySample.getPower()) ? 0 : originalDalnonixActivitySample.getPower());
                        sample.setCadence(Float.isNaN(originalDalnonixActivitySample.getCadence()) ? 0 : originalDalnonixActivitySample.getCadence());
                        sample.setHeartRate(Float.isNaN(originalDalnonixActivitySample.getHeartRate()) ? 0 : originalDalnonixActivitySample.getHeartRate());
                        sample.setSpeed(Float.isNaN(originalDalnonixActivitySample.getSpeed()) ? 0 : originalDalnonixActivitySample.getSpeed());

                        puntosActividad[i][0] = sample.getTimeMillis();
                        // Power is scaled against 1.5 times the user value; with 200 that is 300,
                        // so 150 W plots at 0.5. Without a positive value the power line stays at
                        // the bottom.
                        if (action.getUserUpf() > 0)
                            puntosActividad[i][1] = (float)(sample.getPower() / (action.getUserUpf() * 1.5));
                        else
                            puntosActividad[i][1] = 0;
                        // Cadence is divided by 150 and heart rate by 200, so a heart rate of 100
                        // plots at half height.
                        puntosActividad[i][2] = sample.getCadence() / 150;
                        puntosActividad[i][3] = sample.getHeartRate() / 200;
                    }
                }
            }
        }
        invalidate(); // Para refrescar si ha cambiado la vista despues de la asignación de datos
    }
}
