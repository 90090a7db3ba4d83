package com.dalnonix.views.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dalnonix.fitness.R;

/**
 * Grafica en el sumario de la actividad de las diferentes zonas.
 * Usado para maquinas.
 */
public class SummaryZonesActivityView extends View {

    private Paint paintSemiEjes;
    private Paint paintTextoZona;
    private Paint paintTextoCumplimientoZona;
    private Paint paintGrafica;

    private int ancho;
    private int alto;
    private int anchoZona;
    private float anchoLineaGrafica;
    private float radioCorner;
    private float marginEjeX;//margin a eje Y y derecha
    private float densidad;
    //funcion zonas: porcentaje de tiempo correspondiente a cada zona en la actividad
    private final float porcentajeZonasClase[] = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f };
    /**
     * User percentages per zone, in the same index order as the class array (index 0 is Z1).
     */
    private final float porcentajeZonasUsuario[] = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f };
    /**
     * Text drawn under each zone name. A null or empty entry draws nothing.
     */
    private final String labelsZonas[] = {null, null, null, null, null };
    /**
     * Largest percentage, used to scale every bar. At 0 or below, the fallback heights in
     * pintarGrafica are used.
     */
    private float porcentajeMaximo;

    public SummaryZonesActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cargamos metricas iniciales para pintar la vista.
     *
     * @param ancho Ancho de la vista.
     * @param alto  Alto de la vista.
     */
    private void initVista(int ancho, int alto) {
        // All paints are created here, so drawing depends on onSizeChanged having run at least
        // once.
        densidad = getResources().getDisplayMetrics().density;

        this.alto = alto;
        this.ancho = ancho;
        anchoLineaGrafica = 16 * densidad;
        // At density 2 the line is 32 px and the margin is (32+32)/2 = 32 px, which leaves 16 px
        // between a 16 px half-bar and the edge.
        marginEjeX = (anchoLineaGrafica + 16 * densidad) / 2;
        // Five zones span four gaps, so the first bar is centred at marginEjeX and the last at
        // ancho - marginEjeX. For example, ancho 600 with margin 32 gives (600-64)/4 = 134 px
        // after int truncation.
        anchoZona = (int) (((ancho) - marginEjeX * 2) / ((porcentajeZonasClase.length - 1)));
        radioCorner = 3 * densidad;

        //texto de las zonas
        paintTextoZona = new Paint();
        paintTextoZona.setStyle(Paint.Style.FILL_AND_STROKE);
        paintTextoZona.setTextSize((int) (16f * densidad));
        paintTextoZona.setTextAlign(Paint.Align.CENTER);
        paintTextoZona.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_light));
        paintTextoZona.setAntiAlias(true);

        //texto de nuestro performance (cumplimiento %)
        int textoCumplimientoTamano = (int) (10 * densidad);
        paintTextoCumplimientoZona = new Paint();
        paintTextoCumplimientoZona.setStyle(Paint.Style.FILL_AND_STROKE);
        paintTextoCumplimientoZona.setTextSize(textoCumplimientoTamano);
        paintTextoCumplimientoZona.setTextAlign(Paint.Align.CENTER);
        paintTextoCumplimientoZona.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_light));
        paintTextoCumplimientoZona.setAntiAlias(true);
        paintTextoCumplimientoZona.setColor(ContextCompat.getColor(getContext(), R.color.secondary_80));

        //grafica
        paintGrafica = new Paint();
        paintGrafica.setAntiAlias(true);
        paintGrafica.setStyle(Paint.Style.FILL_AND_STROKE);

        //semi-ejes
        paintSemiEjes = new Paint();
        paintSemiEjes.setAntiAlias(true);
        paintSemiEjes.setStyle(Paint.Style.STROKE);
        paintSemiEjes.setStrokeWidth(1 * densidad);
        paintSemiEjes.setColor(ContextCompat.getColor(getContext(), R.color.secondary_10));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        initVista(w, h);
    }

    /**
     * Pinta los ejes de la grafica
     *
     * @param canvas Pinta
     */
    private void pintarEjes(Canvas canvas) {

        float margen = 4 * densidad;
        //para hacer ajustes de dibujo (teniendo en cuenta tamaño celda)
        Paint.FontMetrics fontMetricsTextoCumplimiento = paintTextoCumplimientoZona.getFontMetrics();
        float altoTextoCumplimiento = (fontMetricsTextoCumplimiento.descent - fontMetricsTextoCumplimiento.ascent);

        //para hacer ajustes de dibujo (teniendo en cuenta tamaño celda)
        Paint.FontMetrics fontMetricsTextoZona = paintTextoZona.getFontMetrics();
        float altoTextoZona = (fontMetricsTextoZona.descent - fontMetricsTextoZona.ascent);

        float medioMargenX = marginEjeX / 2;
        float anchoDibujoX = ancho - marginEjeX / 2;
        // The plot height excludes two zone-text heights, one percentage-text height and two
        // margins, so the plot ends exactly at the bottom axis.
        float altoDibujoY = alto - altoTextoZona * 2 - altoTextoCumplimiento - margen - margen;

        //eje horizontal 1
        float ejeY0 = margen;
        canvas.drawLine(medioMargenX, ejeY0, anchoDibujoX, ejeY0, paintSemiEjes);

        //eje horizontal 2
        float ejeY25 = ejeY0 + altoDibujoY * 0.33f;
        // The axes sit at 0, 1/3, 2/3 and 1 of the plot height, measured from the top margin.
        canvas.drawLine(medioMargenX, ejeY25, anchoDibujoX, ejeY25, paintSemiEjes);

        //eje horizontal 3
        float ejeY50 = ejeY0 + altoDibujoY * 0.66f;
        // The bottom axis drawn next equals ejeY0 + altoDibujoY and must match the baseline in
        // pintarGrafica.
        canvas.drawLine(medioMargenX, ejeY50, anchoDibujoX, ejeY50, paintSemiEjes);

        //eje horizontal 4
        canvas.drawLine(medioMargenX, alto - altoTextoZona * 2 - altoTextoCumplimiento - margen, anchoDibujoX, alto - altoTextoZona * 2 - altoTextoCumplimiento - margen, paintSemiEjes);
    }

    /**
     * Pinta la grafica cumplimiento
     *
     * @param canvas Pinta
     * @param zona   Zona a dibujar
     */
    private void pintarGrafica(Canvas canvas, int zona) {

        float margen = 4 * densidad;
        //para hacer ajustes de dibujo (teniendo en cuenta tamaño celda)
        Paint.FontMetrics fontMetricsTextoCumplimiento = paintTextoCumplimientoZona.getFontMetrics();
        float altoTextoCumplimiento = (fontMetricsTextoCumplimiento.descent - fontMetricsTextoCumplimiento.ascent);

        //para hacer ajustes de dibujo (teniendo en cuenta tamaño celda)
        Paint.FontMetrics fontMetricsTextoZona = paintTextoZona.getFontMetrics();
        float altoTextoZona = (fontMetricsTextoZona.descent - fontMetricsTextoZona.ascent);

        // Zone 1 colours are the fallback for an index outside 0..4.
        int colorZona = ContextCompat.getColor(getContext(), R.color.z1_color);
        int colorZonaTrasnparente = ContextCompat.getColor(getContext(), R.color.z1_color_dark);
        switch (zona) {
            case 0:
                colorZona = ContextCompat.getColor(getContext(), R.color.z1_color);
                colorZonaTrasnparente = ContextCompat.getColor(getContext(), R.color.z1_color_dark);
                break;
            case 1:
                colorZona = ContextCompat.getColor(getContext(), R.color.z2_color);
                colorZonaTrasnparente = ContextCompat.getColor(getContext(), R.color.z2_color_dark);
                break;
            case 2:
                colorZona = ContextCompat.getColor(getContext(), R.color.z3_color);
                colorZonaTrasnparente = ContextCompat.getColor(getContext(), R.color.z3_color_dark);
                break;
            case 3:
                colorZona = ContextCompat.getColor(getContext(), R.color.z4_color);
                colorZonaTrasnparente = ContextCompat.getColor(getContext(), R.color.z4_color_dark);
                break;
            case 4:
                colorZona = ContextCompat.getColor(getContext(), R.color.z5_color);
                colorZonaTrasnparente = ContextCompat.getColor(getContext(), R.color.z5_color_dark);
                break;
        }

        // Baseline of every bar, the same y as the bottom axis in pintarEjes.
        float altoDibujoBaseY = alto - altoTextoZona * 2 - altoTextoCumplimiento - margen;

        //para escalar el dibujo en funcion del valor de porcentajes
        float altoZona = 0;
        float altoZonaUsuario = 0;
        if (porcentajeMaximo > 0) {
            // Bar tops scale so that porcentajeMaximo reaches the top axis at y = margen. With
            // base 300, margen 8, max 0.5 and value 0.25, the top is 300 - 0.25*292/0.5 = 154.
            altoZona = altoDibujoBaseY - porcentajeZonasClase[zona] * (altoDibujoBaseY - margen) / porcentajeMaximo;
            altoZonaUsuario = altoDibujoBaseY - porcentajeZonasUsuario[zona] * (altoDibujoBaseY - margen) / porcentajeMaximo;

            // A bar equal to the maximum is placed exactly on the top axis at margen. This uses
            // an exact float comparison.
            if (porcentajeMaximo == porcentajeZonasClase[zona]) {
                altoZona = margen;
            }
            if (porcentajeMaximo == porcentajeZonasUsuario[zona]) {
                altoZonaUsuario = margen;
            }
        } else {
            // With no positive maximum, the class bar is drawn full height and the user bar has
            // zero height.
            altoZona = margen;
            altoZonaUsuario = altoDibujoBaseY;
        }

        // The taller bar is drawn first so the shorter one stays visible on top of it. The class
        // bar is faint (alpha 30) when the user is at or below it, and the user bar is dark when
        // it exceeds the class.
        if (porcentajeZonasUsuario[zona] <= porcentajeZonasClase[zona]) {

            //pintamos clase
            paintGrafica.setColor(Color.argb(30, Color.red(colorZona), Color.green(colorZona), Color.blue(colorZona)));
            // Each bar is anchoLineaGrafica wide, centred at marginEjeX + anchoZona * zona.
            RectF rectTrasp = new RectF(marginEjeX + anchoZona * zona - anchoLineaGrafica / 2,
                    altoZona,
                    marginEjeX + anchoZona * zona + anchoLineaGrafica / 2,
                    alto - altoTextoZona * 2 - altoTextoCumplimiento - margen);

            canvas.drawRoundRect(rectTrasp, radioCorner, radioCorner, paintGrafica);

            //pintamos usuario
            paintGrafica.setColor(colorZona);
            RectF rectUsuario = new RectF(marginEjeX + anchoZona * zona - anchoLineaGrafica / 2,
                    altoZonaUsuario,
                    marginEjeX + anchoZona * zona + anchoLineaGrafica / 2,
                    alto - altoTextoZona * 2 - altoTextoCumplimiento - margen);
            canvas.drawRoundRect(rectUsuario, radioCorner, radioCorner, paintGrafica);
        } else {
            //pintamos usuario
            paintGrafica.setColor(colorZonaTrasnparente);
            RectF rectTrasp = new RectF(marginEjeX + anchoZona * zona - anchoLineaGrafica / 2,
                    altoZonaUsuario,
                    marginEjeX + anchoZona * zona + anchoLineaGrafica / 2,
                    alto - altoTextoZona * 2 - altoTextoCumplimiento - margen);

            canvas.drawRoundRect(rectTrasp, radioCorner, radioCorner, paintGrafica);

            //pintamos clase
            paintGrafica.setColor(colorZona);
            RectF rectUsuario = new RectF(marginEjeX + anchoZona * zona - anchoLineaGrafica / 2,
                    altoZona,
                    marginEjeX + anchoZona * zona + anchoLineaGrafica / 2,
                    alto - altoTextoZona * 2 - altoTextoCumplimiento - margen);
            canvas.drawRoundRect(rectUsuario, radioCorner, radioCorner, paintGrafica);
        }
    }


    /**
     * Pinta las labels del ejeX (zonas)
     *
     * @param canvas Pinta
     * @param zona   Zona a pintar
     */
    private void pintarZonaEjeX(Canvas canvas, int zona) {

        //para hacer ajustes de dibujo (teniendo en cuenta tamaño celda)
        Paint.FontMetrics fontMetricsTextoCumplimiento = paintTextoCumplimientoZona.getFontMetrics();
        float altoTextoCumplimiento = (fontMetricsTextoCumplimiento.descent - fontMetricsTextoCumplimiento.ascent);

        //para hacer ajustes de dibujo (teniendo en cuenta tamaño celda)
        Paint.FontMetrics fontMetricsTextoZona = paintTextoZona.getFontMetrics();
        float altoTextoZona = (fontMetricsTextoZona.descent - fontMetricsTextoZona.ascent);

        String porcentajeTextoRepresentacion = labelsZonas[zona];
        String textoRepresentacion = "";

        // The colour is set on the shared paint, so an index outside 0..4 draws an empty name with
        // the previous colour.
        switch (zona) {
            case 0:
                paintTextoZona.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
                textoRepresentacion = "Z1";
                break;
            case 1:
                paintTextoZona.setColor(ContextCompat.getColor(getContext(), R.color.z2_color));
                textoRepresentacion = "Z2";
                break;
            case 2:
                paintTextoZona.setColor(ContextCompat.getColor(getContext(), R.color.z3_color));
                textoRepresentacion = "Z3";
                break;
            case 3:
                paintTextoZona.setColor(ContextCompat.getColor(getContext(), R.color.z4_color));
                textoRepresentacion = "Z4";
                break;
            case 4:
                paintTextoZona.setColor(ContextCompat.getColor(getContext(), R.color.z5_color));
                textoRepresentacion = "Z5";
                break;
        }
        // Y values are text baselines: the zone name sits one percentage-line above the bottom,
        // and both are centred on the bar's x because of Align.CENTER.
        canvas.drawText(textoRepresentacion, marginEjeX + anchoZona * zona, alto - altoTextoZona - altoTextoCumplimiento, paintTextoZona);

        if (!TextUtils.isEmpty(porcentajeTextoRepresentacion)) {
            canvas.drawText(porcentajeTextoRepresentacion, marginEjeX + anchoZona * zona, alto - altoTextoCumplimiento, paintTextoCumplimientoZona);
        }
    }

    /**
     * Sets one zone (0 is Z1): the class and user percentages and the text under its name. The
     * largest percentage of all zones scales the bars.
     */
    public void setZone(int zona, float porcentajeClase, float porcentajeUsuario, String label) {
        porcentajeZonasClase[zona] = porcentajeClase;
        porcentajeZonasUsuario[zona] = porcentajeUsuario;
        labelsZonas[zona] = label;

        porcentajeMaximo = 0;
        for (int i = 0; i < porcentajeZonasClase.length; i++) {
            porcentajeMaximo = Math.max(porcentajeMaximo, Math.max(porcentajeZonasClase[i], porcentajeZonasUsuario[i]));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawColor blends with source-over, so a fully transparent colour leaves the canvas
        // unchanged.
        canvas.drawColor(Color.TRANSPARENT);

        //dibujamos los ejes y semiejes
        pintarEjes(canvas);

        //miramos zonas y dibujamos cada una
        for (int i = 0; i < porcentajeZonasClase.length; i++) {
            // The loop is bound by the class array, so the user array, the labels and the zone
            // switches must cover the same five indices.
            pintarZonaEjeX(canvas, i);
            pintarGrafica(canvas, i);
        }
    }
}
