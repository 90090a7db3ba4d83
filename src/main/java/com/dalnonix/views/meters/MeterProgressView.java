/*
 * Draws a circular progress meter on top of MeterAbstractView. dibujaEsfera paints a background
 * track arc, an optional filled segment at the bottom sized by porcentajeMini, and an indicator
 * arc whose sweep grows with porcentaje. dibujaDatos stacks three text lines around the sphere
 * centre. Attribute values are read once in init, and onSizeChanged builds the inner rectangle,
 * the mini paint and the optional gradient from inherited fields such as rectFEsfera. Each setter
 * stores its value and calls invalidate, and the setters that affect the gradient rebuild it
 * first.
 */
package com.dalnonix.views.meters;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.dalnonix.fitness.R;

public class MeterProgressView extends MeterAbstractView {

    /**
     * Indicator fill in percent: 0 to 100 scales the sweep, values above 100 give a full sweep,
     * and negative values leave only the base half-gap sweep.
     */
    private float porcentaje = 0;
    /**
     * Percent of a full circle filled at the bottom of the inner rectangle; 0 or less draws
     * nothing.
     */
    private float porcentajeMini = 0;
    /**
     * Start angle, in degrees from the top, of an indicator drawn without an icon; when an icon is
     * set, the value 45 makes the indicator run backwards from the end of the track.
     */
    private float startZero = 0;
    private Shader shaderGradient;
    /**
     * Color.WHITE is the int -1, so the default disables the gradient in updateColorGrandient.
     */
    private int colorGradient = Color.WHITE;
    private int colorSphereMini;
    /**
     * 1 makes the gradient run horizontally; any other value makes it vertical.
     */
    private int orientationGrandient = 0;


    private Paint mPaintEsferaMini;
    private RectF rectFMiniEsfera;


    public MeterProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MeterProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MeterProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public MeterProgressView(Context context) {
        super(context);
        init(context, null);
    }
    /**
     * Reads the styleable attributes and falls back to 0 or white when an attribute is absent or
     * attrs is null.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray attr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MeterProgressView, 0, 0);

        try {
            porcentaje = attr.getFloat(R.styleable.MeterProgressView_porcentaje, 0);
            porcentajeMini = attr.getFloat(R.styleable.MeterProgressView_porcentajeMini, 0);
            startZero = attr.getFloat(R.styleable.MeterProgressView_startZero, 0);
            colorGradient = attr.getColor(R.styleable.MeterProgressView_colorGradient, Color.WHITE);
            colorSphereMini = attr.getColor(R.styleable.MeterProgressView_colorSphereMini, Color.WHITE);
            orientationGrandient = attr.getInt(R.styleable.MeterProgressView_orientationGrandient, 0);

        } finally {
            // Done in finally so the TypedArray is recycled even if a read throws.
            attr.recycle();
        }
    }


    /**
     * Rebuilds shaderGradient from colorIndicator to colorGradient across the sphere bounds,
     * widened by half the stroke so the ends of a thick arc are still inside the gradient.
     */
    private void updateColorGrandient(){
        // Until rectFEsfera exists there are no bounds to span, so the shader is cleared and the
        // indicator falls back to a flat colour.
        if(colorGradient != -1 && rectFEsfera != null) {
            if (orientationGrandient != 1) {
                shaderGradient = new LinearGradient(0, rectFEsfera.top - strokeW / 2.0F, 0, rectFEsfera.bottom + strokeW / 2.0F,  colorIndicator,  colorGradient, Shader.TileMode.REPEAT);
            } else {
                shaderGradient = new LinearGradient(rectFEsfera.left - strokeW / 2.0F, 0, rectFEsfera.right + strokeW / 2.0F, 0, colorIndicator, colorGradient, Shader.TileMode.REPEAT);
            }
        }else{  shaderGradient = null; }
    }

    /**
     * Centres the main text on the sphere and places the top and bottom lines relative to its
     * measured height; all three lines share one Paint, so colour, size and typeface are set again
     * before each line.
     */
    @Override
    protected void dibujaDatos(Canvas canvas){
        //dimensiones de los textos
        Rect boundBottom = new Rect();
        Rect boundTop = new Rect();
        Rect boundMain = new Rect();

        //datos principales
        String text = textMain;
        mPaintText.setColor(colorTextMain);
        mPaintText.setTextSize(mSizeTextBig);
        mPaintText.setTypeface(ResourcesCompat.getFont(getContext(), fontIndicador));

        // An empty value is measured as "0 0 0" but drawn as "- - -", so the placeholder is
        // centred at the height of digits.
        if(TextUtils.isEmpty(text)){
            mPaintText.getTextBounds("0 0 0", 0, 5, boundMain);
            text = "- - -";
        }else
            mPaintText.getTextBounds(text, 0, text.length(), boundMain);

        // exactCenterY is negative for glyphs above the baseline, so subtracting it lowers the
        // baseline until the text's middle sits on centerSpheraY; bounds from -40 to 0 put the
        // baseline 20 px below the centre.
        canvas.drawText(text,  centerSpheraX, centerSpheraY - boundMain.exactCenterY(), mPaintText);

        //Datos de arriba
        text = textTop;
        mPaintText.setColor(colorTextTop);
        mPaintText.setTextSize(mSizeTextSmall);
        mPaintText.setTypeface(ResourcesCompat.getFont(getContext(), fontIndicador));
        if(TextUtils.isEmpty(text)){
            mPaintText.getTextBounds("", 0, 0, boundTop);
            text = "";
        }else
            mPaintText.getTextBounds(text, 0, text.length(), boundTop);

        // Moves the top line up by the full height of the main text, using its own bounds to
        // centre it on that new height.
        canvas.drawText(text,  centerSpheraX, centerSpheraY - boundMain.height() - boundTop.exactCenterY(), mPaintText);

        //Datos de abajo
        text = textBottom;
        mPaintText.setColor(colorTextBottom);
        mPaintText.setTextSize(mSizeTextSmall);
        mPaintText.setTypeface(ResourcesCompat.getFont(getContext(), fontIndicador));
        if(TextUtils.isEmpty(text)){
            mPaintText.getTextBounds("", 0, 0, boundBottom);
            text = "";
        } else
            mPaintText.getTextBounds(text, 0, text.length(), boundBottom);

        // Subtracting twice the main text's (negative) centre lowers this line by one main-text
        // height; with a main centre of -20 and a bottom centre of -8, the baseline is 48 px below
        // the sphere centre.
        canvas.drawText(text,  centerSpheraX, centerSpheraY - boundMain.exactCenterY() *2 - boundBottom.exactCenterY() , mPaintText);
    }

    /**
     * Draws the track, then the mini segment, then the indicator, so each later part paints over
     * the earlier ones.
     */
    @Override
    protected void dibujaEsfera(Canvas canvas, float startpoint, float endpoint, float view){

        //Dibujamos la esfera por la que se mueve el indicador
        mPaintEsfera.setShader(null);
        // The shader was cleared first because mPaintEsfera is shared with the indicator, and a
        // gradient left over from the last frame would otherwise tint the track.
        mPaintEsfera.setColor(colorSphere);
        canvas.drawArc(rectFEsfera, startpoint , endpoint ,false, mPaintEsfera);

        if(porcentajeMini > 0) {
            // Android angles run clockwise from 3 o'clock, so centring on 90 puts the segment at
            // the bottom; 25 gives a 90° span from 45° to 135°, filled as a chord because the
            // paint uses FILL.
            float spanAngleMin = 360 * porcentajeMini / 100;
            canvas.drawArc(rectFMiniEsfera, 90 - spanAngleMin / 2, spanAngleMin, false, mPaintEsferaMini);
        }

        //Dibujamos el indicador
        float spanAngle = view /2;
        // The sweep starts at half the gap angle and scales the rest of the circle; with view 90
        // and porcentaje 50, the sweep is 45 + 270 * 0.5 = 180°.
        if (porcentaje >= 0 && porcentaje <= 100) {
            spanAngle += (360 - view) * porcentaje / 100;
        }else if(porcentaje > 1){
            spanAngle += 360 - view;
        }

        // A set shader overrides the paint colour, so colorIndicator is set only when there is no
        // gradient.
        if(shaderGradient != null) {
            mPaintEsfera.setShader(shaderGradient);
        }else {
            mPaintEsfera.setColor(colorIndicator);
        }
        // Subtracting 90 turns startZero into an offset from the top of the circle.
        if(idResIconIndicator == -1) startpoint = startZero - 90; //Caso en el que dibujemos el indicador sin icono
        else{
            // Starts the arc at the end of the track and negates the sweep, so the indicator grows
            // counter-clockwise.
            if(startZero == 45){
                startpoint += endpoint;
                spanAngle = -spanAngle;
            }
        }
        canvas.drawArc(rectFEsfera, startpoint, spanAngle , false, mPaintEsfera);

    }

    /**
     * Rebuilds everything that depends on size once the parent has updated its own geometry.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A square of diametroSphera centred horizontally by (width - height) / 2, offset by half
        // the icon size and inset by grosorLinea on every side.
        rectFMiniEsfera = new RectF(
                (sizeIconIndicator / 2.0F + (width - height) / 2.0F + grosorLinea *1.0F),                  // left
                (sizeIconIndicator / 2.0F + grosorLinea *1.0F),                                            // top
                ((sizeIconIndicator / 2.0F + (width - height) / 2.0F + diametroSphera - grosorLinea *1.0F)),      // right
                (sizeIconIndicator / 2.0F + diametroSphera - grosorLinea *1.0F)) ;                             // bottom

        // Created only here, so any code touching mPaintEsferaMini must allow for null before the
        // first layout.
        mPaintEsferaMini = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintEsferaMini.setStyle(Paint.Style.FILL);
        mPaintEsferaMini.setColor(colorSphereMini);

        // Needed now that the sphere bounds are known; before the first layout the gradient
        // setters leave shaderGradient null.
        updateColorGrandient();
    }


    //Setters

    public void setColorGradient(int colorGradient) {
        // Passing Color.WHITE (-1) turns the gradient off.
        this.colorGradient = colorGradient;
        updateColorGrandient();

        invalidate();
    }

    public void setColorSphereMini(int colorSphereMini) {
        this.colorSphereMini = colorSphereMini;

        // Before the first onSizeChanged the paint does not exist; the stored colour is applied
        // when it is created.
        if ( mPaintEsferaMini != null){
            mPaintEsferaMini.setColor(colorSphereMini);
        }
        invalidate();
    }

    public void setOrientationGrandient(int orientationGrandient) {
        this.orientationGrandient = orientationGrandient;
        updateColorGrandient();
        invalidate();
    }

    /**
     * The int is stored as a float, so this setter cannot set fractional percentages.
     */
    public void setPorcentaje(int porcentaje) {
        this.porcentaje = porcentaje;
        invalidate();
    }

    public void setPorcentajeMini(float porcentajeMini) {
        this.porcentajeMini = porcentajeMini;
        invalidate();
    }

    public void setStartZero(float startZero) {
        this.startZero = startZero;
        invalidate();
    }

}
