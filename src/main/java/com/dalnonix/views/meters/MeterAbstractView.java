/*
 * Reads colours, sizes, font, icon and texts from XML attributes once, at construction. On every
 * size change it recomputes the ring geometry. On each draw it works out the gap the icon cuts
 * into the ring, passes the arc angles to dibujaEsfera, draws the icon, and then calls
 * dibujaDatos. Subclasses draw with the shared Paint objects and geometry fields. setTextMain is
 * the one public setter; it stores the text and asks for a redraw.
 */
package com.dalnonix.views.meters;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalnonix.fitness.R;

/**
 * Base of the circular meters: a ring (the sphere) with an optional icon at its top, and three
 * lines of text (top, main, bottom) in its centre. Subclasses draw the ring and the texts.
 */
public abstract class MeterAbstractView extends View {

    protected int width;
    protected int height;

    protected float diametroSphera;
    protected float centerSpheraX;
    protected float centerSpheraY;
    protected RectF rectFEsfera;

    protected float grosorLinea;
    protected float strokeW;

    protected int colorSphere;
    protected int colorIndicator;
    protected Paint mPaintEsfera;

    /**
     * -1 means no icon. In that case init also forces sizeIconIndicator to 0, so no space is
     * reserved for one.
     */
    protected int idResIconIndicator = -1;
    protected int sizeIconIndicator;

    protected String textMain;
    protected String textTop;
    protected String textBottom;
    protected int colorTextMain;
    protected int colorTextTop;
    protected int colorTextBottom;
    protected float mSizeTextBig;
    protected float mSizeTextSmall;
    protected int fontIndicador;
    protected Paint mPaintText;

    public MeterAbstractView(Context context) {
        super(context);
        init(context, null);
    }

    public MeterAbstractView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MeterAbstractView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MeterAbstractView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;
        // With null attrs, as in the one-argument constructor, every read below falls back to its
        // default.
        TypedArray attr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MeterAbstractView, 0, 0);
        try {
            colorSphere = attr.getColor(R.styleable.MeterAbstractView_colorSphere, Color.GRAY);
            colorIndicator = attr.getColor(R.styleable.MeterAbstractView_colorIndicator, Color.WHITE);
            colorTextMain = attr.getColor(R.styleable.MeterAbstractView_colorTextMain, Color.WHITE);
            colorTextTop = attr.getColor(R.styleable.MeterAbstractView_colorTextTop, Color.WHITE);
            colorTextBottom = attr.getColor(R.styleable.MeterAbstractView_colorTextBottom, Color.WHITE);
            // Stored as a resource id; the font itself is not loaded here.
            fontIndicador = attr.getResourceId(R.styleable.MeterAbstractView_fontIndicador, R.font.roboto_medium);
            grosorLinea = attr.getDimension(R.styleable.MeterAbstractView_grosorLinea, 4 * density);
            idResIconIndicator = attr.getResourceId(R.styleable.MeterAbstractView_iconIndicator, -1);
            sizeIconIndicator = attr.getDimensionPixelSize(R.styleable.MeterAbstractView_sizeIconIndicator, 0);
            mSizeTextBig = attr.getDimension(R.styleable.MeterAbstractView_sizeTextBig, 20 * density);
            mSizeTextSmall = attr.getDimension(R.styleable.MeterAbstractView_sizeTextSmall, 10 * density);
            textMain = attr.getString(R.styleable.MeterAbstractView_textMain);
            textTop = attr.getString(R.styleable.MeterAbstractView_textTop);
            textBottom = attr.getString(R.styleable.MeterAbstractView_textBottom);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            attr.recycle();
        }
        // Without this, an icon size set in XML with no icon would still shrink the ring.
        if (idResIconIndicator == -1) {
            sizeIconIndicator = 0;
        }
        // The stroke width is copied here before mPaintEsfera is configured, and onSizeChanged
        // insets rectFEsfera by half of it so the stroke stays within the diameter.
        strokeW = grosorLinea;

        mPaintEsfera = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintEsfera.setStyle(Paint.Style.STROKE);
        mPaintEsfera.setStrokeCap(Paint.Cap.ROUND);
        mPaintEsfera.setStrokeWidth(strokeW);

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The sphere is the largest square that fits the height below half the icon and above half
     * the icon, centred horizontally.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Example: w=200, h=240, a 40 px icon and a 4 px stroke give a diameter of 160 and a
        // centre at (100, 100). rectFEsfera is then (22, 22, 178, 178). An icon as large as the
        // shorter side makes the diameter zero or negative.
        diametroSphera = Math.min(w, h) - sizeIconIndicator;
        centerSpheraX = w / 2.0F;
        // Moving the centre down by half the icon puts the ring's top at sizeIconIndicator/2. The
        // icon, centred on that point, then starts at y=0.
        centerSpheraY = sizeIconIndicator / 2.0F + diametroSphera / 2.0F;
        rectFEsfera = new RectF(
                centerSpheraX - diametroSphera / 2.0F + strokeW / 2.0F,
                centerSpheraY - diametroSphera / 2.0F + strokeW / 2.0F,
                centerSpheraX + diametroSphera / 2.0F - strokeW / 2.0F,
                centerSpheraY + diametroSphera / 2.0F - strokeW / 2.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // rectFEsfera is set only in onSizeChanged, so nothing is drawn before the first layout.
        if (rectFEsfera == null) {
            return;
        }

        // The icon sits on top of the ring and leaves a gap of "view" degrees in it.
        float view = 0;
        if (idResIconIndicator != -1 && diametroSphera > 0) {
            // This is the angle whose chord equals the icon width: 2*asin(40/160) ≈ 29°. min(1, …)
            // keeps asin in its domain and caps the gap at 180° when the icon is at least as wide
            // as the ring.
            view = (float) Math.toDegrees(2 * Math.asin(Math.min(1, sizeIconIndicator / diametroSphera)));
        }
        // In Canvas arc angles, -90° is 12 o'clock. With a 29° gap, the arc starts at -75.5° and
        // sweeps 331°, leaving the gap centred at the top.
        float startpoint = -90 + view / 2;
        float endpoint = 360 - view;
        dibujaEsfera(canvas, startpoint, endpoint, view);

        if (idResIconIndicator != -1) {
            // The drawable is fetched on each draw; a null result just skips the icon.
            Drawable icon = ContextCompat.getDrawable(getContext(), idResIconIndicator);
            if (icon != null) {
                int left = (int) (centerSpheraX - sizeIconIndicator / 2.0F);
                // With the geometry from onSizeChanged, this works out to 0, the top edge of the
                // view.
                int top = (int) (centerSpheraY - diametroSphera / 2.0F - sizeIconIndicator / 2.0F);
                icon.setBounds(left, top, left + sizeIconIndicator, top + sizeIconIndicator);
                icon.draw(canvas);
            }
        }

        // The texts are drawn last, so they sit above the ring and the icon.
        dibujaDatos(canvas);
    }

    protected abstract void dibujaDatos(Canvas canvas);

    /**
     * The endpoint passed in is the sweep in degrees (360 minus the gap), not an end angle. view
     * is the gap itself.
     */
    protected abstract void dibujaEsfera(Canvas canvas, float startpoint, float endpoint, float view);

    public void setTextMain(String textMain) {
        this.textMain = textMain;
        // invalidate() is a View call for the UI thread, and the redraw happens later through
        // onDraw.
        invalidate();
    }
}
