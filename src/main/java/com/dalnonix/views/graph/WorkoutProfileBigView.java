/*
 * Draws a horizontally scrolling workout chart: a colored bar for each workout segment, optional
 * target lines over the bars, a trace of recorded points, and a dot with a time label at the
 * latest point. Time maps to x as width * time / windowTime. onDraw shifts the canvas so the
 * current time stays at the fixTime offset until the chart's end reaches the right edge. initVista
 * builds a collapsed (min) and an expanded (max) set of geometry arrays, changeStatus copies one
 * set into the live arrays, and setMode animates between the two sets through ratioZonas over 750
 * ms. pintarZonas must run before pintarIndicador in each frame, because it sets totalAnchoVista,
 * which the label clamping reads.
 */
package com.dalnonix.views.graph;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dalnonix.fitness.R;
import com.dalnonix.views.bean.ConstantsViews;
import com.dalnonix.views.bean.WorkoutSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class WorkoutProfileBigView extends WorkoutProfileAbstractView {

    /**
     * For each typeActivity row, the share of the usable height given to each of the five zone
     * bands in the expanded layout.
     */
    private static final float[][] ZONAS_PROP = new float[][] {
            {0.37f, 0.14f, 0.1f, 0.1f, 0.3f},
            {0.2f,  0.2f,  0.2f, 0.2f, 0.2f}
    };

    /**
     * Each entry is the sum of the preceding ZONAS_PROP entries in the same row, so it is the
     * offset of each band's lower edge above the bottom margin; e.g. row 0 index 2 is 0.37 + 0.14
     * = 0.51.
     */
    private static final float[][] ZONAS_ACUM = new float[][] {
            {0.0f, 0.37f, 0.51f, 0.61f, 0.71f},
            {0.0f, 0.2f,  0.40f, 0.60f, 0.80f}
    };

    /**
     * The live per-zone arrays (stroke width, center y and color) read by pintarZonas are copies
     * of the min or max arrays, or values interpolated between them during a transition.
     */
    private float[] grosorZonas;
    private float[] maxGrosorZonas;
    private float[] minGrosorZonas;
    private float[] alturaZonas;
    private float[] maxAlturaZonas;
    private float[] minAlturaZonas;
    private int[] colorZonas;
    private int[] colorZonasObjetivo;
    private int[] colorZonasSolido;
    /**
     * Arrow bitmap drawn inside the dot; it is built lazily for statusIndicador 1 or 2 and cleared
     * by setStatusIndicador.
     */
    private Bitmap indicatorArrow;
    private Bitmap iconSwipeUp;

    protected RectF puntoIndicadorShadow;

    private Paint paintIndicadorShadow;
    private Paint paintIndicadorTexto;
    private Paint paintIndicadorTextoBloque;
    private Paint paintTextoAviso;

    private float radioIndicador;
    private float maxRadioIndicador;
    /**
     * Space kept above and below the plot, equal to radioIndicador plus the label text size so
     * that the dot and its label fit.
     */
    private float marginSecurity;

    private String textoIndicador;
    private String textoAviso;

    private ArrayList<PointF> puntosGrafica;

    private int zonaBloqueActual;
    /**
     * Modes 0 and 2 give the collapsed layout and 1 and 3 the expanded one; setMode sets 4 while a
     * transition runs.
     */
    private int mode = 0;
    private int sizeTexto;
    private int sizeTextoAviso;
    private int typeActivity;
    private boolean showTextoAviso = true;

    /**
     * Milliseconds of workout spanning the full view width; fixTime is the time offset at which
     * the current position is held once scrolling starts.
     */
    private long windowTime = 5 * 60 * 1000L;
    private long fixTime = 20 * 1000L;

    /**
     * 0 in the collapsed layout and 1 in the expanded one; setMode animates it, and getCoordYUPF
     * scales heights by it.
     */
    private float ratioZonas = 1.0f;

    private int statusIndicador;
    private Paint indicadorArrowPaint;

    /**
     * The indicator text starts as "00:00" and the zone index as 0; init then reads mode and
     * textoAviso from the XML attributes.
     */
    public WorkoutProfileBigView(Context context, AttributeSet attrs) {
        super(context, attrs);

        typeActivity = 0;
        statusIndicador = 0;
        textoIndicador = "00:00";
        zonaBloqueActual = 0;

        init(context, attrs);
    }

    /**
     * Scales only the alpha channel; e.g. alpha 255 with factor 0.7 gives Math.round(178.5) = 179,
     * and RGB is unchanged.
     */
    private int ajustarAlpha(int color, float factor) {
        int AlphaColor = Math.round(Color.alpha(color) * factor);
        int R = Color.red(color);
        int G = Color.green(color);
        int B = Color.blue(color);
        return Color.argb(AlphaColor, R, G, B);
    }

    /**
     * The template arrays are copied, not assigned, because setMode's update listener writes into
     * grosorZonas and alturaZonas element by element and would otherwise alter the min or max
     * templates. This needs the arrays built by initVista; a mode outside 0 to 3 only updates the
     * field.
     */
    private void changeStatus(int mode) {
        this.mode = mode;

        switch(mode) {
            case 0:
            case 2:
                this.alturaZonas = Arrays.copyOf(minAlturaZonas, minAlturaZonas.length);
                this.grosorZonas = Arrays.copyOf(minGrosorZonas, minGrosorZonas.length);
                this.colorZonas = Arrays.copyOf(colorZonasSolido, colorZonasSolido.length);
                break;

            case 1:
            case 3:
                this.grosorZonas = Arrays.copyOf(maxGrosorZonas, maxGrosorZonas.length);
                this.alturaZonas = Arrays.copyOf(maxAlturaZonas, maxAlturaZonas.length);
                this.colorZonas = new int[] {
                    ajustarAlpha(colorZonasSolido[0], 0.7f),
                    ajustarAlpha(colorZonasSolido[1], 0.7f),
                    ajustarAlpha(colorZonasSolido[2], 0.7f),
                    ajustarAlpha(colorZonasSolido[3], 0.7f),
                    ajustarAlpha(colorZonasSolido[4], 0.7f)
                };
                break;
        }
    }

    /**
     * Maps valor on a 0..maxValor scale to a y measured up from the bottom margin across the
     * usable height, scaled by ratioZonas. With alto 1000, marginSecurity 100, ratioZonas 1, valor
     * 75 and maxValor 150, this gives 900 - 800 * 0.5 = 500. A result closer to the top than
     * radioIndicador is clamped to radioIndicador so the dot stays on screen.
     */
    private float getCoordYUPF(float valor, float maxValor) {
        float coordY = alto - marginSecurity - ((alto - 2*marginSecurity) * ratioZonas * (valor / maxValor));
        return coordY < radioIndicador ? radioIndicador : coordY;
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, mode stays 0 and textoAviso stays null, so the swipe hint is never
        // drawn.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.WorkoutProfileBigView,
                0, 0);

        try {
            mode = typedArray.getInt(R.styleable.WorkoutProfileBigView_mode, 0);
            textoAviso = typedArray.getString(R.styleable.WorkoutProfileBigView_textAviso);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap; returns null when no
     * drawable is found for the id.
     */
    public Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (drawable != null) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Recomputes all size-dependent geometry from alto and the dimension resources. The zone
     * arrays use typeActivity as it stands here, so a later setTypeActivity changes them only when
     * this runs again.
     */
    @Override
    protected void initVista(int width, int height) {
        super.initVista(width, height);

        sizeTexto = getResources().getDimensionPixelSize(R.dimen.workout_text_time);
        sizeTextoAviso = getResources().getDimensionPixelSize(R.dimen.workout_text_aviso);

        anchoLineaObjetivo =  getResources().getDimensionPixelSize(R.dimen.workout_line_objetivo);
        anchoLineaIndicador =  getResources().getDimensionPixelSize(R.dimen.workout_line_indicador);

        maxRadioIndicador = getResources().getDimensionPixelSize(R.dimen.workout_max_radio_indicador);
        radioIndicador = getResources().getDimensionPixelSize(R.dimen.workout_radio_indicador);

        marginSecurity = radioIndicador + sizeTexto;

        paintZonaLineaObjetivo.setStrokeWidth(anchoLineaObjetivo);

        minGrosorZonas = new float[] {
                anchoLineaIndicador,
                anchoLineaIndicador,
                anchoLineaIndicador,
                anchoLineaIndicador,
                anchoLineaIndicador
        };

        // Expanded band thickness is the usable height times the row's share; with alto 1000 and
        // marginSecurity 100 the usable height is 800, so row 0 zone 1 is 0.14 * 800 = 112.
        maxGrosorZonas = new float[] {
                (alto - 2*marginSecurity) * ZONAS_PROP[typeActivity][0],
                (alto - 2*marginSecurity) * ZONAS_PROP[typeActivity][1],
                (alto - 2*marginSecurity) * ZONAS_PROP[typeActivity][2],
                (alto - 2*marginSecurity) * ZONAS_PROP[typeActivity][3],
                (alto - 2*marginSecurity) * ZONAS_PROP[typeActivity][4]
        };

        // In the collapsed layout every zone sits on one baseline line, whose center is half a
        // stroke above the bottom margin.
        minAlturaZonas = new float[] {
                alto - marginSecurity - anchoLineaIndicador/2f,
                alto - marginSecurity - anchoLineaIndicador/2f,
                alto - marginSecurity - anchoLineaIndicador/2f,
                alto - marginSecurity - anchoLineaIndicador/2f,
                alto - marginSecurity - anchoLineaIndicador/2f
        };

        // Each expanded band center is the bottom margin, minus the band's lower-edge offset,
        // minus half its thickness; continuing the example, zone 1 is 900 - 0.37 * 800 - 56 = 548.
        maxAlturaZonas = new float[] {
                alto - marginSecurity - ((alto - 2*marginSecurity) * ZONAS_ACUM[typeActivity][0]) - maxGrosorZonas[0]/2,
                alto - marginSecurity - ((alto - 2*marginSecurity) * ZONAS_ACUM[typeActivity][1]) - maxGrosorZonas[1]/2,
                alto - marginSecurity - ((alto - 2*marginSecurity) * ZONAS_ACUM[typeActivity][2]) - maxGrosorZonas[2]/2,
                alto - marginSecurity - ((alto - 2*marginSecurity) * ZONAS_ACUM[typeActivity][3]) - maxGrosorZonas[3]/2,
                alto - marginSecurity - ((alto - 2*marginSecurity) * ZONAS_ACUM[typeActivity][4]) - maxGrosorZonas[4]/2
        };

        colorZonasSolido = new int[]{
                ContextCompat.getColor(getContext(), R.color.z1_color),
                ContextCompat.getColor(getContext(), R.color.z2_color),
                ContextCompat.getColor(getContext(), R.color.z3_color),
                ContextCompat.getColor(getContext(), R.color.z4_color),
                ContextCompat.getColor(getContext(), R.color.z5_color)
        };

        // Target-line colors start at 70% of each zone color's alpha; setMode later replaces them
        // with alpha scaled by ratioZonas.
        colorZonasObjetivo = new int[]{
                ajustarAlpha(ContextCompat.getColor(getContext(), R.color.z1_color), 0.7f),
                ajustarAlpha(ContextCompat.getColor(getContext(), R.color.z2_color), 0.7f),
                ajustarAlpha(ContextCompat.getColor(getContext(), R.color.z3_color), 0.7f),
                ajustarAlpha(ContextCompat.getColor(getContext(), R.color.z4_color), 0.7f),
                ajustarAlpha(ContextCompat.getColor(getContext(), R.color.z5_color), 0.7f)
        };

        // Loads the live arrays for the mode read from the attributes or set earlier through
        // setMode.
        changeStatus(mode);

        paintIndicador.setStrokeWidth(anchoLineaIndicador);

        paintIndicadorShadow = new Paint();
        paintIndicadorShadow.setStyle(Paint.Style.FILL);
        paintIndicadorShadow.setColor(0x66000000);
        paintIndicadorShadow.setAntiAlias(true);

        paintIndicadorTexto = new Paint();
        paintIndicadorTexto.setStyle(Paint.Style.FILL_AND_STROKE);
        paintIndicadorTexto.setColor(Color.WHITE);
        paintIndicadorTexto.setTextSize(sizeTexto);
        paintIndicadorTexto.setTextAlign(Paint.Align.CENTER);
        paintIndicadorTexto.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
        paintIndicadorTexto.setAntiAlias(true);

        paintIndicadorTextoBloque = new Paint();
        paintIndicadorTextoBloque.setStyle(Paint.Style.FILL_AND_STROKE);
        paintIndicadorTextoBloque.setColor(0x99FFFFFF);
        paintIndicadorTextoBloque.setTextSize(sizeTexto);
        paintIndicadorTextoBloque.setTextAlign(Paint.Align.CENTER);
        paintIndicadorTextoBloque.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_light));
        paintIndicadorTextoBloque.setAntiAlias(true);

        paintTextoAviso = new Paint();
        paintTextoAviso.setTextAlign(Paint.Align.CENTER);
        paintTextoAviso.setTextSize(sizeTextoAviso);
        paintTextoAviso.setColor(0x88FFFFFF);
        paintTextoAviso.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_light));
        paintTextoAviso.setAntiAlias(true);

        // Created only when absent, so a list passed earlier to setPuntosGrafica is kept.
        if (puntosGrafica == null) {
            puntosGrafica = new ArrayList<>();
        }
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        // Color 0 is fully transparent black, so this clears the view to transparent.
        canvas.drawColor(0);

        // The hint shows only in mode 0, so it disappears as soon as setMode starts a transition
        // and sets mode 4.
        if (mode == 0 && showTextoAviso && !TextUtils.isEmpty(textoAviso)) {
            // The icon bitmap is built once and reused across frames.
            if (iconSwipeUp == null) {
                iconSwipeUp = getBitmapFromVectorDrawable(getContext(), R.drawable.ic_swipe_up);
            }

            // The icon is centered horizontally, and its center is placed 1.5 text sizes above the
            // hint text's baseline, which sits four maximum dot radii above the baseline line.
            canvas.drawBitmap(iconSwipeUp,
                    ancho / 2f - iconSwipeUp.getWidth() / 2f,
                    alto - marginSecurity - anchoLineaIndicador - (4*maxRadioIndicador) - (1.5f * sizeTextoAviso) - iconSwipeUp.getHeight() / 2f,
                    paintTextoAviso);

            canvas.drawText(textoAviso, ancho / 2, alto - marginSecurity - anchoLineaIndicador - (4*maxRadioIndicador), paintTextoAviso);
        }

        // Example: width 1000, windowTime 300000 and fixTime 20000 give tmpFixTime 66.67. With
        // currentTime 60000, tmpCurrentTime is 200; with duration 600000 the middle case applies,
        // since 60000 <= 320000. The shift is then -133.33, so the current time is drawn at x
        // 66.67.
        float tmpCurrentTime = (float)(getWidth() * currentTime) / windowTime;
        float tmpFixTime = (float)(getWidth() * fixTime) / windowTime;

        canvas.save();

        // In the final case the shift is frozen at its value for time duration - windowTime +
        // fixTime; in the example that is 66.67 - 1066.67 = -1000, which puts the chart's end (x
        // 2000) at the right edge, x 1000.
        if (tmpCurrentTime > tmpFixTime && currentTime <= (duration - windowTime + fixTime)) {
            // parte central, el indicador se mueve, la grafica se desplaza
            canvas.translate(tmpFixTime - tmpCurrentTime, 0);
        } else if (currentTime > (duration - windowTime + fixTime)) {
            // parte final, el indicador se mueve, la grafica no se desplaza ya que ya ha alcanzado el margen derecho
            canvas.translate(tmpFixTime - (float)(getWidth() * (duration - windowTime + fixTime)) / windowTime, 0);
        } else {
            // parte inicial, el indicador se mueve asta el centro, la grafica no se desplaza todavia
            canvas.translate(0, 0);
        }

        // Order matters: pintarZonas sets totalAnchoVista, which pintarIndicador uses to clamp the
        // label.
        pintarZonas(canvas);
        pintarIndicador(canvas);

        canvas.restore();
    }

    /**
     * Draws the trace through puntosGrafica (x in ms, y as a fraction), then the dot and time
     * label at the last point; with no points, both sit at x 0 on the bottom margin line.
     */
    protected void pintarIndicador(Canvas canvas) {
        float coordY = getCoordYUPF(0f, 150f);
        float coordX = 0;
        int count = 0;
        Path path = new Path();
        path.moveTo(0, coordY);

        for (PointF punto : puntosGrafica) {
            coordX = (float) (canvas.getWidth() * punto.x) / windowTime;

            // In mode 0 every point is flattened onto the collapsed baseline. For typeActivity 1,
            // a y above 0.5 is stretched so that 0.5..1 covers the full height (0.75 lands halfway
            // up), and a y below 0.5 sits on the first zone's center. For typeActivity 0, y times
            // 100 is placed on the 150 scale, so 0.75 also lands halfway up. A y of exactly 0.5,
            // or any other typeActivity outside mode 0, matches no branch and repeats the previous
            // y.
            if (mode == 0) {
                coordY = alturaZonas[0];
            } else if (typeActivity == 1 && punto.y > 0.5f) {
                coordY = alto - marginSecurity - ((alto - 2 * marginSecurity) * ratioZonas * ((punto.y - 0.5f) * 2f));
            } else if (typeActivity == 1 && punto.y < 0.5f) {
                coordY = alturaZonas[0];
            } else if (typeActivity == 0) {
                coordY = getCoordYUPF(punto.y * 100f, 150f);
            }

            path.lineTo(coordX, coordY);

            if (++count == 250) {
                // se pinta el trazo cada 250 puntos y se empieza uno nuevo
                canvas.drawPath(path, paintIndicador);
                path = new Path();
                count = 0;
            }

            // Re-anchoring at the point just added lets a freshly created path continue from that
            // point, so the trace has no gap where it is split every 250 points.
            path.moveTo(coordX, coordY);
        }

        canvas.drawPath(path, paintIndicador);

        // The dot geometry is rebuilt only after setStatusIndicador clears puntoIndicador. Status
        // 1 and 2 use the larger radius and an up or down arrow tinted red through SRC_IN; any
        // other status uses radioIndicador and no arrow.
        if (puntoIndicador == null) {
            indicadorArrowPaint = new Paint();
            indicadorArrowPaint.setColorFilter( new PorterDuffColorFilter( Color.RED, PorterDuff.Mode.SRC_IN ) );
            indicadorArrowPaint.setAntiAlias(true);

            switch (statusIndicador) {
                case 1:
                    puntoIndicador = new RectF(0, 0, 2 * maxRadioIndicador, 2 * maxRadioIndicador);
                    // The shadow oval reaches anchoLineaIndicador beyond the dot on every side and
                    // is filled with a radial fade from opaque black at the dot center to
                    // transparent at twice the radius.
                    puntoIndicadorShadow = new RectF(-anchoLineaIndicador, -anchoLineaIndicador, 2 * maxRadioIndicador + anchoLineaIndicador, 2 * maxRadioIndicador + anchoLineaIndicador);
                    paintIndicadorShadow.setShader(new RadialGradient(maxRadioIndicador, maxRadioIndicador, maxRadioIndicador*2, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP) );
                    indicatorArrow  = getBitmapFromVectorDrawable(getContext(), R.drawable.ic_arrow_up);
                    break;

                case 2:
                    puntoIndicador = new RectF(0, 0, 2 * maxRadioIndicador, 2 * maxRadioIndicador);
                    puntoIndicadorShadow = new RectF(-anchoLineaIndicador, -anchoLineaIndicador, 2 * maxRadioIndicador + anchoLineaIndicador, 2 * maxRadioIndicador + anchoLineaIndicador);
                    paintIndicadorShadow.setShader(new RadialGradient(maxRadioIndicador, maxRadioIndicador, maxRadioIndicador*2, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP) );
                    indicatorArrow  = getBitmapFromVectorDrawable(getContext(), R.drawable.ic_arrow_down);
                    break;

                default:
                    puntoIndicador = new RectF(0, 0, 2 * radioIndicador, 2 * radioIndicador);
                    puntoIndicadorShadow = new RectF(-anchoLineaIndicador, -anchoLineaIndicador, 2 * radioIndicador + anchoLineaIndicador, 2 * radioIndicador + anchoLineaIndicador);
                    paintIndicadorShadow.setShader(new RadialGradient(radioIndicador, radioIndicador, radioIndicador*2, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP) );
            }
        }

        canvas.save();

        // Centers the dot on the last point, nudged right by half the line width.
        canvas.translate(coordX - puntoIndicador.width()/2 + anchoLineaIndicador/2f, coordY - puntoIndicador.height()/2);
        canvas.drawOval(puntoIndicadorShadow, paintIndicadorShadow);
        canvas.drawOval(puntoIndicador, paintIndicador);
        if (indicatorArrow != null) {
            // Using the same offset on both axes centers the arrow in the dot when the bitmap is
            // square.
            float f = (puntoIndicador.width()-indicatorArrow.getWidth())/2;
            canvas.drawBitmap(indicatorArrow, f,f, indicadorArrowPaint);
        }

        canvas.restore();

        canvas.save();

        // In mode 0 the label sits above the dot over the baseline; in other modes it sits just
        // above the top edge of the band for zonaBloqueActual.
        float txtCoordY = alto - marginSecurity - anchoLineaIndicador - maxRadioIndicador - 4f * densidad;

        if (mode != 0) {
            txtCoordY = alturaZonas[zonaBloqueActual] - grosorZonas[zonaBloqueActual]/2 - radioIndicador;
        }

        // The label's x is kept at least 24 * densidad from both ends of the chart content (0 and
        // totalAnchoVista), so the centered text is not cut off at either end.
        float fixCoord = 24f * densidad;

        if (coordX <= fixCoord) {
            canvas.translate(fixCoord, txtCoordY);

        } else if (coordX >= (totalAnchoVista - fixCoord)) {
            canvas.translate(totalAnchoVista - fixCoord, txtCoordY);

        } else {
            canvas.translate(coordX, txtCoordY);
        }

        canvas.drawText(textoIndicador, anchoLineaIndicador, 0, paintIndicadorTexto);
        canvas.restore();
    }

    /**
     * Draws one horizontal bar per segment and labels the duration of the first segment starting
     * after currentTime; outside mode 0 it also draws each segment's target line.
     */
    protected void pintarZonas(Canvas canvas) {
        // Full chart width in pixels at the current scale; e.g. duration 600000 with windowTime
        // 300000 is twice the view width.
        totalAnchoVista = (float) (getWidth() * duration) / windowTime;
        float anchoAcumulado = 0;
        long tiempoAcumulado = 0;

        boolean pintado = false;

        if (workoutSegments != null) {
            for (WorkoutSegment workoutSegment : workoutSegments) {
                float anchoBloque = (float) (totalAnchoVista * workoutSegment.duration) / duration;
                int colorBloque = colorZonas[workoutSegment.zone];
                float grosorBloque = grosorZonas[workoutSegment.zone];
                float alturaCentroLinea = alturaZonas[workoutSegment.zone];

                float inicioBloque = anchoAcumulado;
                // Rounding the running total, rather than each block's width, makes every block
                // end on exactly the pixel where the next one begins.
                float puntoInicial = Math.round(anchoAcumulado);
                anchoAcumulado += anchoBloque;
                float puntoFinal = Math.round(anchoAcumulado);

                // The shared paints are reconfigured for each segment, so each draw call must
                // follow its own set calls.
                paintZona.setStrokeWidth(grosorBloque);
                paintZona.setColor(colorBloque);
                canvas.drawLine(puntoInicial, alturaCentroLinea, puntoFinal, alturaCentroLinea, paintZona);

                // Here tiempoAcumulado is this segment's start time, so the label goes on the
                // first segment that starts after currentTime; pintado stops later segments from
                // being labeled.
                if (tiempoAcumulado > currentTime && !pintado) {
                    float coordY = alturaCentroLinea - grosorBloque/2 - anchoLineaIndicador * 1.5f;
                    float coordX;

                    // When the segment starts inside the visible window but ends past it, the
                    // label follows the right edge of the view. Visible times run up to
                    // currentTime - fixTime + windowTime, e.g. 340000 for currentTime 60000.
                    if (isIntoWindowTime(tiempoAcumulado) && !isIntoWindowTime(tiempoAcumulado + workoutSegment.duration) && !pintado) {
                        if (currentTime < fixTime) {
                            coordX = ancho - sizeTexto - 6f * densidad;
                        } else {
                            // The fraction of the block before the right-edge time, times the
                            // block width, plus the block start, gives that edge's x; the text
                            // size and 6 * densidad are then subtracted. Before fixTime the canvas
                            // is not shifted, so ancho is used directly.
                            coordX =  (1f - ((float)(tiempoAcumulado + workoutSegment.duration - (currentTime + windowTime - fixTime)) / workoutSegment.duration)) * anchoBloque +
                                    inicioBloque - paintIndicadorTextoBloque.getTextSize() - 6f * densidad;
                        }
                    } else {
                        // Otherwise the label is placed against the block's right end.
                        coordX = anchoAcumulado - paintIndicadorTextoBloque.getTextSize() - anchoLineaIndicador * 1.5f - 3f * densidad;
                    }

                    // The duration in ms is wrapped in a Date for the shared minutes-seconds
                    // formatter.
                    canvas.drawText(ConstantsViews.formatoMinutosSegundos.format(new Date(workoutSegment.duration)), coordX, coordY, paintIndicadorTextoBloque);

                    pintado = true;
                }

                tiempoAcumulado += workoutSegment.duration;
                float coordY1 = 0f;
                float coordY2 = 0f;

                // Target lines scale with ratioZonas through getCoordYUPF, so they rise from the
                // baseline during a transition. For typeActivity 1 the line sits on the zone
                // center. Otherwise, type 1 is flat at powerMax, and types 2 and 3 are ramps
                // between powerMin and powerMax on the 150 scale. Type 0 uses the zone center,
                // except zone 0, which is fixed at 42 on that scale.
                if (mode != 0) {
                    if (typeActivity == 1) {
                        coordY1 = alturaZonas[workoutSegment.zone];
                        coordY2 = alturaZonas[workoutSegment.zone];

                    } else {
                        switch (workoutSegment.type) {
                            case 0:
                                if (workoutSegment.zone == 0) {
                                    coordY1 = getCoordYUPF(42f, 150f);
                                    coordY2 = getCoordYUPF(42f, 150f);
                                } else {
                                    coordY1 = alturaZonas[workoutSegment.zone];
                                    coordY2 = alturaZonas[workoutSegment.zone];
                                }
                                break;

                            case 1:
                                coordY1 = getCoordYUPF(workoutSegment.powerMax, 150f);
                                coordY2 = getCoordYUPF(workoutSegment.powerMax, 150f);
                                break;

                            case 2:
                                // rampa ascendente
                                coordY1 = getCoordYUPF(workoutSegment.powerMin, 150f);
                                coordY2 = getCoordYUPF(workoutSegment.powerMax, 150f);
                                break;

                            case 3:
                                // rampa descendente
                                coordY1 = getCoordYUPF(workoutSegment.powerMax, 150f);
                                coordY2 = getCoordYUPF(workoutSegment.powerMin, 150f);
                                break;

                            default:
                                coordY1 = alturaZonas[workoutSegment.zone];
                                coordY2 = alturaZonas[workoutSegment.zone];
                        }
                    }

                    // A line end lying below the zone center on screen is raised by half the
                    // target stroke width.
                    if (coordY1 > alturaZonas[workoutSegment.zone]) {
                        coordY1 -= anchoLineaObjetivo / 2f;
                    }

                    if (coordY2 > alturaZonas[workoutSegment.zone]) {
                        coordY2 -= anchoLineaObjetivo / 2f;
                    }

                    Path path = new Path();
                    path.moveTo(inicioBloque, coordY1);
                    path.lineTo(anchoAcumulado, coordY2);

                    paintZonaLineaObjetivo.setColor(colorZonasObjetivo[workoutSegment.zone]);
                    canvas.drawPath(path, paintZonaLineaObjetivo);
                }
            }
        }
    }

    /**
     * fixTime sets where the current time is held once scrolling begins; it is also used in the
     * labels' window check.
     */
    public void setFixTime(long fixTime) {
        this.fixTime = fixTime;
        invalidate();
    }

    /**
     * Animates ratioZonas over 750 ms, from 0 to 1 when expanding or from 1 to 0 when collapsing,
     * with mode 4 marking the transition. An argument equal to the current mode, or equal to 4, is
     * ignored.
     */
    public void setMode(int mode) {
        if (mode != this.mode && mode != 4) {
            this.mode = 4;

            ValueAnimator vA = ValueAnimator.ofFloat(mode != 0 ? 0f: 1f, mode == 0 ? 0.0f : 1f);
            vA.setDuration(750);

            vA.addUpdateListener(animation -> {
                // Each frame interpolates thickness and center between the min and max arrays, and
                // zone alpha from 1.0 (collapsed) to 0.7 (expanded); at ratioZonas 0.5 the alpha
                // factor is 0.85. Target-line alpha follows ratioZonas directly.
                ratioZonas = (float)animation.getAnimatedValue();

                colorZonasObjetivo = new int[]{
                        ajustarAlpha(ContextCompat.getColor(getContext(), R.color.z1_color), ratioZonas),
                        ajustarAlpha(ContextCompat.getColor(getContext(), R.color.z2_color), ratioZonas),
                        ajustarAlpha(ContextCompat.getColor(getContext(), R.color.z3_color), ratioZonas),
                        ajustarAlpha(ContextCompat.getColor(getContext(), R.color.z4_color), ratioZonas),
                        ajustarAlpha(ContextCompat.getColor(getContext(), R.color.z5_color), ratioZonas)
                };

                // Before initVista the geometry arrays are null, so only ratioZonas and the target
                // colors change.
                if (grosorZonas != null) {
                    for (int i = 0, length = grosorZonas.length; i < length; i++) {
                        grosorZonas[i] = minGrosorZonas[i] + (maxGrosorZonas[i] - minGrosorZonas[i]) * ratioZonas;
                        alturaZonas[i] = minAlturaZonas[i] + (maxAlturaZonas[i] - minAlturaZonas[i]) * ratioZonas;
                        colorZonas[i] = ajustarAlpha(colorZonasSolido[i], 0.7f + 0.3f*(1f-ratioZonas));
                    }
                }

                invalidate();
            });

            vA.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Snaps the arrays to the exact end state of the requested mode, replacing the
                    // interpolated values. Before initVista only the mode is stored.
                    if (minGrosorZonas == null) {
                        WorkoutProfileBigView.this.mode = mode;
                    } else {
                        changeStatus(mode);
                    }
                }
            });

            vA.start();
        }
    }

    public void setShowTextoAviso(boolean showTextoAviso) {
        this.showTextoAviso = showTextoAviso;
        invalidate();
    }

    /**
     * Clearing puntoIndicador and indicatorArrow makes the next draw rebuild the dot for the new
     * status.
     */
    public void setStatusIndicador (int statusIndicador) {
        if (statusIndicador != this.statusIndicador) {
            this.statusIndicador = statusIndicador;
            this.puntoIndicador = null;
            this.indicatorArrow = null;

            invalidate();
        }
    }

    /**
     * windowTime is the number of ms per view width, so changing it rescales the whole chart.
     */
    public void setWindowTime(long windowTime) {
        this.windowTime = windowTime;
        invalidate();
    }

    /**
     * True only for times strictly after currentTime and before the view's right-edge time,
     * currentTime - fixTime + windowTime.
     */
    private boolean isIntoWindowTime(long tiempoTotal) {
        return tiempoTotal > currentTime && tiempoTotal < (currentTime - fixTime + windowTime);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<PointF> getPuntosGrafica() {
        return puntosGrafica;
    }

    /**
     * This setter and the next two do not call invalidate, so their changes show at the next
     * redraw.
     */
    public void setPuntosGrafica(ArrayList<PointF> puntosGrafica) {
        this.puntosGrafica = puntosGrafica;
    }

    public void setTextoIndicador(String textoIndicador) {
        this.textoIndicador = textoIndicador;
    }

    /**
     * The geometry arrays pick up the new value only on a later initVista; the drawing branches
     * read it on every frame.
     */
    public void setTypeActivity(int typeActivity) {
        this.typeActivity = typeActivity;
    }

    /**
     * Values above 4 are ignored, which keeps the index inside the five-entry zone arrays.
     */
    public void setZonaBloqueActual(int zonaBloqueActual) {
        if (zonaBloqueActual <= 4) {
            this.zonaBloqueActual = zonaBloqueActual;
        }
    }
}
