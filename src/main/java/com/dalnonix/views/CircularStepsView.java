package com.dalnonix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalnonix.fitness.R;

/**
 * Clase de creación de vista tipo GEAR con el efecto de múltiples segmentos con espacios entre sí
 * se implementa el mediante el dibujo de múltiples arcos para simular los segmentos,
 * además de herencia de propiedades desde {@link View}
 * se asignan propiedades propias de la vista como:
 * <ul>
 *     <li>TotalSteps {@link #setTotalSteps(int)}. Total de segmentos a dibujar.</li>
 *     <li>ActualStep {@link #setActualStep(int)}. Paso actual la cual dibujará los segmentos activos y los que no.</li>
 *     <li>IdColor {@link #setIdColor(int)}. Color asignado a los arcos de los segmentos no activos.</li>
 *     <li>IdColorActive {@link #setIdColorActive(int)}. Color asignado a los arcos de los segmentos activos.</li>
 *     <li>IdColorBackground color de fondo de la forma geométrica.</li>
 *     <li>GrosorLinea, propiedad que define lo grueso que debe ser el arco.</li>
 * </ul>
 * Por defecto si no se definen unos valores la vista mostrará la forma geométrica con color por defecto.
 */
public class CircularStepsView extends View {

    /**
     * idColor, idColorActive and idColorBackground hold colour resource ids, not colour values.
     * They are resolved with ContextCompat.getColor when drawing.
     */
    private int idColor;
    private int idColorActive;
    private int totalSteps;
    private int actualStep;
    /**
     * width, height and radio come from onSizeChanged. radio is half the smaller side.
     */
    private float height;
    private float width;
    private float radio;
    private int idColorBackground;
    /**
     * Medida del ángulo donde debe ser dibujado el espacio entre los arcos.
     */
    private int gapGrados;
    /**
     * Grosor del Arco el efecto visual de arco debe ser medido desde con cuanto se define el borde a dibujar,
     * mientras más grande sea el valor, más grande será el borde.
     */
    private float grosorLinea;
    /**
     * The square bounds for the arcs. It stays null until the first onSizeChanged.
     */
    private RectF ovalMedidor;
    private Paint mPaint;
    private Paint mPaintBackground;

    /**
     * Constructor junto al contexto de la aplicación y el conjunto de atributos definidos
     * en la etiqueta xml del nuevo View {@link AttributeSet}
     * Si este es llamado desde un código en Java, el conjunto de atributos es null.
     *
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista XML.
     */
    public CircularStepsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //Inicializamos con valores por defecto los campos de dibujo de la vista
        init(context, attrs);
    }

    /**
     * Método que se apoya del método {@link Canvas#drawArc(RectF, float, float, boolean, Paint)}
     * para dibujar tantos arcos como iteraciones se realicen culminando una vez se llegue
     * al total de secciones.
     *
     * @param canvas Objeto en el que se dibuja
     */
    private void drawGearMode(Canvas canvas) {
        mPaint.setStrokeWidth(grosorLinea);
        // With 20 steps and a 5 degree gap, 360 - 100 = 260 degrees are left, so each segment
        // spans 13 degrees.
        float grados = (360F - (gapGrados * totalSteps));
        float equ = grados / totalSteps;
        for (int i = 0; i < totalSteps; ++i) {
            int seekStep = i + 1;
            // Steps are 1-based: segments 1..actualStep use the active colour. An actualStep of 0
            // paints none, and any value of totalSteps or more paints all of them.
            if (seekStep > actualStep) {
                mPaint.setColor(ContextCompat.getColor(getContext(), idColor));
            } else {
                mPaint.setColor(ContextCompat.getColor(getContext(), idColorActive));
            }
            // Angles run clockwise from 3 o'clock, so +90 starts at 6 o'clock. Segment i starts at
            // 18 * i + 2.5 + 90, and segment 0 covers 92.5 to 105.5 degrees.
            canvas.drawArc(ovalMedidor, (equ + gapGrados) * i + (gapGrados / 2F) + 90,
                    equ,
                    false, mPaint);
        }
    }

    /**
     * Método de inicialización con los valores por defecto que mantendrá la vista,
     * y que incluirá los valores de color secundario, color de base predefinido
     * que se usará para dibujar el fondo de la vista además del color para la parte activa
     * y también se usa este método para asignar los valores de TotalSteps, ActualStep, GapGrados
     * y GrosorLinea
     *
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista XML.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        // The defaults below (20 steps, 0 current, 5 degree gap) apply whether or not the view is
        // inflated from XML.
        totalSteps = 20;
        actualStep = 0;
        idColor = R.color.secondary_40;
        idColorActive = R.color.white;
        idColorBackground = R.color.transparent;
        gapGrados = 5;
        grosorLinea = 2 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.CircularStepsView,
                    0,
                    0);
            try {
                totalSteps = typedArray.getInt(R.styleable.CircularStepsView_totalCircularSteps, 20);
                actualStep = typedArray.getInt(R.styleable.CircularStepsView_currentCircularSteps, 0);
                idColor = typedArray.getResourceId(R.styleable.CircularStepsView_colorCircularSteps, R.color.secondary_40);
                idColorActive = typedArray.getResourceId(R.styleable.CircularStepsView_colorActiveCircularSteps, R.color.white);
                idColorBackground = typedArray.getResourceId(R.styleable.CircularStepsView_colorBackgroundSteps, R.color.transparent);
                gapGrados = typedArray.getInt(R.styleable.CircularStepsView_gapCircularSteps, 5);
                // The default stroke is 2dp in pixels.
                grosorLinea = typedArray.getDimension(R.styleable.CircularStepsView_lineCircularSteps,
                        2 * getResources().getDisplayMetrics().density);
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints are created on the first draw. The background colour is resolved only once, here.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
        }
        if (mPaintBackground == null) {
            mPaintBackground = new Paint();
            mPaintBackground.setColor(ContextCompat.getColor(getContext(), idColorBackground));
            mPaintBackground.setAntiAlias(true);
        }
        drawBackground(canvas);
        drawGearMode(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final float scale = getResources().getDisplayMetrics().density;
        width = w;
        height = h;
        // 1dp of padding, in whole pixels.
        int padding = (int) (1 * scale);
        // The oval is a square centred on the longer axis. For example, w=100, h=140 at density 2
        // gives padding 2 and offset 20, so the oval is (2, 22, 98, 118), which is 96px square.
        if (w < h) {  //define el diametro por el ancho
            radio = width / 2;
            int heightWithPadding = (h - w) / 2;
            ovalMedidor = new RectF(padding, padding + heightWithPadding, w - padding,
                    h - padding - heightWithPadding);
        } else { //define el diametro por el alto
            radio = height / 2;
            int widthWithPadding = (w - h) / 2;
            ovalMedidor = new RectF(padding + widthWithPadding, padding, w - padding - widthWithPadding,
                    h - padding);
        }
    }

    /**
     * Método para establecer (Re-pintando la vista) el valor de la separación que define el arco.
     *
     * @param gapGrados Valor que definirá la medida y separación del arco que se dibujará.
     */
    public void setGapGrados(int gapGrados) {
        this.gapGrados = gapGrados;
        invalidate();
    }

    /**
     * Método para establecer (Re-pintando la vista) la medida de dibujo del arco, es decir
     * el grosor del trazo del arco, y que será definido desde los valores de recursos dimensiones.
     *
     * @param grosorLinea Valor que definirá la medida del arco que se dibujará.
     */
    public void setGrosorLinea(float grosorLinea) {
        this.grosorLinea = grosorLinea;
        invalidate();
    }

    /**
     * Método para establecer (Re-pintando la vista) el pasó actual que se usará a modo de
     * control de segmentos el cual debe tener un color y el otro para los escalones que residen
     * después del valor definido para el paso actual.
     *
     * @param actualStep ejemplo, si se define como paso actual 3 de 10 pasos totales
     *                   los arcos residirán con color definido para los 3 primeros
     *                   y para los 7 arcos restantes el color configurado.
     */
    public void setActualStep(int actualStep) {
        // There is no range check. Values above totalSteps mark every segment active, and negative
        // values mark none.
        this.actualStep = actualStep;
        invalidate();
    }

    /**
     * Método para establecer un id de recurso color de color para los segmentos inactivos
     * este no define como se dibujará la vista solo es una ayuda para cambiar el color de liena
     * de forma más rápida usando el {@link ContextCompat#getColor(Context, int)}
     *
     * de todos modos la forma en la que se dibuja la vista y se garantiza el cambio de colores
     * es en {@link #drawGearMode(Canvas)}
     *
     * @param idColor id de type color
     */
    public void setIdColor(int idColor) {
        this.idColor = idColor;
        invalidate();
    }

    /**
     * Método para establecer un id de recurso color de color para los segmentos activos
     * este no define como se dibujará la vista solo es una ayuda para cambiar el color de liena
     * de forma más rápida usando el {@link ContextCompat#getColor(Context, int)}
     *
     * de todos modos la forma en la que se dibuja la vista y se garantiza el cambio de colores
     * es en {@link #drawGearMode(Canvas)}
     *
     * @param idColorActive id de type color
     */
    public void setIdColorActive(int idColorActive) {
        this.idColorActive = idColorActive;
        invalidate();
    }

    /**
     * Método para definir el total de pasos la cuales serán las veces que se repetirán los arcos
     * entre las iteraciones.
     *
     * @param totalSteps tipo Int número que define el valor de iteraciones que se harán.
     */
    public void setTotalSteps(int totalSteps) {
        // Values of zero or less are ignored, and so is the current value, which avoids an
        // unneeded repaint.
        if (totalSteps > 0 && this.totalSteps != totalSteps) {
            this.totalSteps = totalSteps;
            invalidate();
        }
    }

    /**
     * Método para pintar el circulo que sirve como fondo del dibujo de la vista. el cual será del color
     * definido en la propiedad type color con nombre *colorBackgroundSteps*
     *
     * @param canvas Objeto en el que se dibuja
     */
    private void drawBackground(Canvas canvas) {
        // The radius is reduced by the stroke width so the fill stays inside the ring. With the
        // default 2dp line and 1dp padding, the fill edge meets the ring's inner edge exactly.
        canvas.drawCircle(width / 2, height / 2, radio - grosorLinea, mPaintBackground);
    }

    /**
     * Método para obtener el valor int de la propiedad {@link #actualStep} esta
     * instrucción declara, que la misma define el iterador para los segmentos activos de la vista
     * algo que define que se coloree o no el segmento.
     *
     * @return int valor de la propiedad {@link #actualStep}
     */
    public int getActualStep() {
        return actualStep;
    }

    /**
     * Método para obtener el valor actual del total de segmentos que se repetirán, esto en el
     * método {@link #drawGearMode(Canvas)}
     *
     * @return int valor de la propiedad {@link #totalSteps}
     */
    public int getTotalSteps() {
        return totalSteps;
    }
}
