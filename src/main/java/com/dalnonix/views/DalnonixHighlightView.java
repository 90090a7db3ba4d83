package com.dalnonix.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalnonix.fitness.R;

/**
 * Full-size overlay painted in colorBackground with a transparent circle cut out around the
 * highlighted spot and two primary-colour rings drawn around that circle.
 */
public class DalnonixHighlightView extends View {

    /**
     * ARGB int: alpha 0xF2 (242 of 255) over white, so the content underneath stays faintly
     * visible.
     */
    private int colorBackground = 0xF2FFFFFF;
    private Paint mPaint, mPaintCrop, mPaintOval;
    /**
     * Coordinates are in this view's own pixel space; radio is the current animated radius, not
     * the target one.
     */
    private float xCenter = 0, yCenter = 0, radio = 0, lineWidth = 0;
    private long durationAnimation = 500;
    private OnHighlightListener onHighlightListener;
    private ValueAnimator animatorHighlight;

    /**
     * Constructor junto al contexto de la aplicación y el conjunto de atributos definidos
     * en la etiqueta xml del nuevo View {@link AttributeSet}
     * Si este es llamado desde un código en Java, el conjunto de atributos es null.
     *
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista XML.
     */
    public DalnonixHighlightView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Dibujamos el ovalo que rodea al overlay con borde de color primario donde
     * ser resaltará la vista de la cual necesitamos que llame la atención.
     * @param canvas Objeto en el que se dibuja
     */
    private void drawBrandingDecoration(final Canvas canvas) {

        // The inner ring sits on the edge of the hole. The outer ring is 2 * lineWidth further
        // out, so at density 2 (lineWidth 16px) it is 32px beyond the hole.
        RectF rectInner = new RectF(xCenter - radio, yCenter - radio,
                xCenter + radio, yCenter + radio);
        RectF rectOuter = new RectF((xCenter - radio) - lineWidth * 2, (yCenter - radio) - lineWidth * 2,
                (xCenter  + radio) + lineWidth * 2, (yCenter  + radio) + lineWidth * 2);

        canvas.drawArc(rectInner, 0, 360, false, mPaintOval);
        canvas.drawArc(rectOuter, 0, 360, false, mPaintOval);

    }

    /**
     * Dibujamos el overlay, con el color asignado y la inclusión de un circulo transparente
     * para descartar el area donde se situará la vista que se necesita resaltar.
     * @param canvas Objeto en el que se dibuja
     */
    private void drawCroppedCircle(final Canvas canvas) {

        // The overlay is composed off-screen so the crop circle can clear pixels of the background
        // colour only, without erasing what is already on the real canvas.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasHighlight = new Canvas(bitmap);
        canvasHighlight.drawColor(colorBackground);
        // SRC_IN with a fully transparent source gives alpha 0 wherever the circle is drawn, which
        // punches the hole.
        canvasHighlight.drawCircle(xCenter, yCenter, radio, mPaintCrop);
        canvas.drawBitmap(bitmap, 0, 0, mPaint);

    }

    /**
     * Método de inicialización con los valores por defecto que mantendrá la vista,
     * ya sea el grosor del borde, así como el color del efecto paintOval y el fondo paintCrop
     *
     * @param context contexto actual de la aplicación
     * @param attrs   conjunto de atributos de la etiqueta xml si se declaró en una vista XML.
     */
    private void init(final Context context, @Nullable final AttributeSet attrs) {

        // Stroke width is 8dp converted to pixels, for example 8 * 2.0 = 16px.
        final float scale = getResources().getDisplayMetrics().density;
        lineWidth = 8 * scale;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintCrop = new Paint();
        mPaintCrop.setAntiAlias(true);
        mPaintCrop.setColor(Color.TRANSPARENT);
        mPaintCrop.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mPaintOval = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintOval.setStrokeWidth(lineWidth);
        mPaintOval.setStyle(Paint.Style.STROKE);
        mPaintOval.setColor(ContextCompat.getColor(getContext(), R.color.primary));

    }

    @Override
    protected void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);
        // The overlay is drawn before the rings so the rings stay visible on top of it.
        drawCroppedCircle(canvas);
        drawBrandingDecoration(canvas);
    }

    /**
     * Método para cambiar la propiedad de la vista para asignarle un nuevo color de fondo.
     *
     * @param colorBackground Nuevo color que se asignara a la vista overlay
     */
    public void setColorBackground(final int colorBackground) {
        this.colorBackground = colorBackground;
        invalidate();
    }

    /**
     * Método para definir las coordenadas centrales del circulo transparente que abarcará la zona exacta donde
     * se inicia(Ancho/Alto de la vista) y además el radio el rango hasta el cual se dibuja el circulo
     *
     * @param x      Coordenada X de la posición donde se iniciará el circulo transparente
     * @param y      Coordenada Y de la posición donde se iniciará el circulo transparente
     * @param radius Radio por el cual se extenderá el circulo tras inicialice el efecto.
     */
    public void setCoordenatesToHighlight(final float x, final float y, final float radius) {
        // The centre changes at once, while the radius grows from 0 to radius and repaints on each
        // frame. Each call starts its own animator, and an earlier one is cancelled without
        // notifying the listener.
        if (animatorHighlight != null) {
            animatorHighlight.removeAllListeners();
            animatorHighlight.removeAllUpdateListeners();
            animatorHighlight.cancel();
        }
        this.xCenter = x;
        this.yCenter = y;
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, radius);
        // The duration is read when the animation starts, so setDurationAnimation only affects
        // later calls.
        valueAnimator.setDuration(durationAnimation);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            final float radio = (float) valueAnimator1.getAnimatedValue();
            this.radio = radio;
            invalidate();
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // The listener is read when the animation ends, so it can be set after the
                // animation has started.
                if (onHighlightListener != null) {
                    onHighlightListener.onHighlighted();
                }
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
        animatorHighlight = valueAnimator;
        valueAnimator.start();

    }

    /**
     * Stops the running animation, without notifying the listener, and clears the hole.
     */
    public void removeHighlight() {
        if (animatorHighlight != null) {
            animatorHighlight.removeAllListeners();
            animatorHighlight.removeAllUpdateListeners();
            animatorHighlight.cancel();
            animatorHighlight = null;
        }
        radio = 0;
        invalidate();
    }

    /**
     * Método destinado a modificar la duración de la animación del efecto
     * de la vista {@link DalnonixHighlightView}.
     *
     * @param durationAnimation el valor para la duración de la animación
     */
    public void setDurationAnimation(final long durationAnimation) {
        this.durationAnimation = durationAnimation;
    }

    /**
     * Método para asignar el Listener a la clase {@link DalnonixHighlightView}
     * El cual es implementado en las actividades o fragmentos donde sea usada la clase {@link DalnonixHighlightView}
     * tal cual esta definido en la interface {@code OnHighlightListener}
     *
     * @param onHighlightListener Clase que hereda de la interface {@code onHighlightListener}
     */
    public void setOnHighlightListener(final OnHighlightListener onHighlightListener) {
        this.onHighlightListener = onHighlightListener;
    }

    /**
     * Método para definir la vista que será resaltada por el overlay
     *
     * @param vista La misma vista que ajustará las coordenadas del efecto overlay y
     *              los dibujara debajo de la misma.
     */
    public void setViewToHighlight(View vista) {
        if (vista != null) {
            // Posting to the target delays the measurement until after its pending layout, when
            // getWidth and getHeight are no longer 0.
            vista.post(new RunnableHighlight(vista));
        }
    }

    /**
     * Interface pública que implementarán la clase {@link DalnonixHighlightView} para asignarla
     * como Listener de modo que se le notifique en la actividad/fragmento cuándo el efecto a resaltado correctamente
     * a la vista asignada.
     */
    public interface OnHighlightListener {
        /**
         * Método que implementará la acción posterior después de que la animación haya terminado.
         */
        void onHighlighted();
    }

    private class RunnableHighlight implements Runnable {

        private final View vistaToHighlight;

        RunnableHighlight(final View vistaToHighlight) {
            this.vistaToHighlight = vistaToHighlight;
        }

        @Override
        public void run() {
            if (vistaToHighlight != null) {
                // The radius is half the larger side, using integer division: 200x81 gives 100,
                // and 81x81 gives 40.
                final int radio = vistaToHighlight.getHeight() > vistaToHighlight.getWidth() ?
                        vistaToHighlight.getHeight() / 2 :
                        vistaToHighlight.getWidth() / 2;
                // getX and getY are relative to the target's parent, so the hole only lines up
                // when this overlay uses the same origin as that parent.
                setCoordenatesToHighlight(vistaToHighlight.getX() + vistaToHighlight.getWidth() / 2.0F,
                        vistaToHighlight.getY() + vistaToHighlight.getHeight() / 2.0F,
                        radio);
            }
        }
    }
}
