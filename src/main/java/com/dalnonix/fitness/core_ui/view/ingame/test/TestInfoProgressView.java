/*
 * Draws a vertical scale that compares the user's FTP before the test (left box, dimmer) with the
 * value reached so far (right box, brighter). Each box has an arrow that touches a centre line.
 * All sizes, paints and paths are built in onSizeChanged from the view size and screen density,
 * and onDraw only reads them, so drawing depends on a size change having happened first. When both
 * values are positive, the boxes move apart vertically in proportion to their ratio and a bright
 * segment joins their heights on the line; otherwise both sit at mid-height and show "--- W".
 */
package com.dalnonix.fitness.core_ui.view.ingame.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dalnonix.fitness.R;

public class TestInfoProgressView extends View {
    private float margenLinea;
    private float witdthLine;
    private int alto;
    private int ancho;
    private Paint paintCenterLine;
    private Paint paintCenterHighLine;
    private float alturaCaja;


    private float centerX;

    private Paint paintTexto;
    private float sizeText;

    private RectF cajaWattios;
    private Path pathTriangleFtpUser;
    private Paint paintFfpOld;
    private Paint paintFfpNew;

    private Path pathTriangleFtpNew;


    /**
     * onDraw reads both values, and it treats zero or less as unknown.
     */
    private int wattiosUpfUser = 0;
    private int wattiosUpfActual = 0;

    public TestInfoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Recomputes every geometry value and allocates new paints and paths on each size change.
     * Density turns dp into pixels, so at density 2 the line is 4 px wide and each box is 36 px
     * tall.
     */
    private void initVista(int w, int h) {
        ancho = w;
        alto = h;

        witdthLine = 2.0f * getResources().getDisplayMetrics().density;

        // centerX is the left edge of the centre line, not its middle. The line is stroked at
        // centerX + witdthLine / 2, so it spans centerX to centerX + witdthLine.
        centerX = ((float) ancho / 2.0f) - (witdthLine / 2.0f);
        paintCenterLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenterLine.setColor(0x88FFFFFF);
        paintCenterLine.setStrokeWidth(witdthLine);
        paintCenterLine.setStyle(Paint.Style.STROKE);


        paintCenterHighLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenterHighLine.setColor(0xFFFFFFFF);
        paintCenterHighLine.setStrokeWidth(witdthLine);
        paintCenterHighLine.setStyle(Paint.Style.STROKE);

        alturaCaja = 18.0f * getResources().getDisplayMetrics().density;
        margenLinea = 8.0f * getResources().getDisplayMetrics().density;

        // Each box is half the view wide, minus half a line and one margin, which leaves room for
        // its arrow next to the line. Both sides reuse this one rect and move it with canvas
        // translations.
        cajaWattios = new RectF(0, 0, centerX - margenLinea, alturaCaja);
        paintFfpOld = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFfpOld.setColor(0xAAFFFFFF);
        paintFfpOld.setStyle(Paint.Style.FILL);
        paintFfpNew = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFfpNew.setColor(0xFFFFFFFF);
        paintFfpNew.setStyle(Paint.Style.FILL);

        // Arrow pointing right, with its base on x = 0 across the middle half of the box height
        // and its tip at (margenLinea, alturaCaja / 2); the fill closes the outline.
        pathTriangleFtpUser = new Path();
        pathTriangleFtpUser.moveTo(0, alturaCaja / 4.0f);
        pathTriangleFtpUser.lineTo(margenLinea, alturaCaja / 2.0f);
        pathTriangleFtpUser.lineTo(0, (alturaCaja * 3.0f) / 4.0f);
        pathTriangleFtpUser.lineTo(0, 0);


        // Mirror arrow pointing left, with its tip at x = 0 and its base at x = margenLinea.
        pathTriangleFtpNew = new Path();
        pathTriangleFtpNew.moveTo(margenLinea, alturaCaja / 4.0f);
        pathTriangleFtpNew.lineTo(margenLinea, (alturaCaja * 3.0f) / 4.0f);
        pathTriangleFtpNew.lineTo(0, alturaCaja / 2.0f);
        pathTriangleFtpNew.lineTo(margenLinea, alturaCaja / 4.0f);

        sizeText = 14.0f * (float) getResources().getDisplayMetrics().density;
        paintTexto = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTexto.setColor(Color.BLACK);
        paintTexto.setTextSize(sizeText);
        paintTexto.setTextAlign(Paint.Align.CENTER);
        paintTexto.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));


    }

    protected void onDraw(Canvas canvas) {

        // The base line runs from half a box height below the top to half a box height above the
        // bottom, which is exactly the range the box centres can reach after the clamp below.
        canvas.drawLine(centerX + witdthLine / 2.0f, alturaCaja / 2.0f, centerX + witdthLine / 2.0f, (float) alto - alturaCaja / 2.0f, paintCenterLine);

        String wattiosUserText = "--- W";
        String wattiosActualText = "--- W";

        if (wattiosUpfUser > 0) wattiosUserText = wattiosUpfUser + " W";
        if (wattiosUpfActual > 0) wattiosActualText = wattiosUpfActual + " W";


        float desplazamientoVertical = 0;
        if (wattiosUpfUser > 0 && wattiosUpfActual > 0) {
            // The offset is half the free height times (1 - actual / user). With alto 200 and
            // alturaCaja 18 the half range is 91, and user 200 W with actual 250 W gives 91 × (1 -
            // 1.25) = -22.75. The right box then rises 22.75 px and the left box drops by the same
            // amount; an actual value below the user's does the opposite.
            desplazamientoVertical = ((alto - alturaCaja) / 2.0f) * (1.0f - ((float) wattiosUpfActual / (float) wattiosUpfUser));

            // The ratio cannot be negative, so the offset can exceed the half range only when
            // actual is more than twice the user value. For example, 500 W against 200 W gives
            // -136.5, which is cut to -91 and puts the right box at the top edge and the left box
            // at the bottom.
            if (Math.abs(desplazamientoVertical) > (alto - alturaCaja) / 2.0f) {
                desplazamientoVertical = desplazamientoVertical > 0 ? (alto - alturaCaja) / 2.0f : -(alto - alturaCaja) / 2.0f;
            }

            //Dibujo la línea que corresponde a las actuales
            canvas.drawLine(centerX + witdthLine / 2.0f, (alto / 2.0f) - desplazamientoVertical, centerX + witdthLine / 2.0f, (alto / 2.0f) + desplazamientoVertical, paintCenterHighLine);
        }


        // ---------------------------------------------------------------
        // DIBUJO EL LA PARTE DEL OBJETIVO
        // ---------------------------------------------------------------
        canvas.save();
        // The left box moves up by the offset. Its text is centred near the middle of the box at x
        // = ancho / 4 - margenLinea / 2, with the baseline one text size below the box top.
        canvas.translate(0, (alto / 2.0f) - (alturaCaja / 2.0f) - desplazamientoVertical);
        canvas.drawRoundRect(cajaWattios, 4, 4, paintFfpOld);
        canvas.drawText(wattiosUserText, (float) ancho / 4.0f - margenLinea / 2.0f, sizeText, paintTexto);
        canvas.restore();

        // ---------------------------------------------------------------
        // DIBUJO EL TRIANGULO DEL OBJETIVO
        // ---------------------------------------------------------------
        canvas.save();
        // ancho / 2 - margenLinea - witdthLine / 2 equals centerX - margenLinea, the box's right
        // edge, so the arrow spans from the box to the left edge of the line.
        canvas.translate((ancho / 2.0f) - margenLinea - (witdthLine / 2.0f), (alto / 2.0f) - (alturaCaja / 2.0f) - desplazamientoVertical);
        canvas.drawPath(pathTriangleFtpUser, paintFfpOld);
        canvas.restore();

        // ---------------------------------------------------------------
        // DIBUJO EL LA PARTE DE LAS ACTUALES
        // ---------------------------------------------------------------
        canvas.save();
        // The right box starts one margin past the line's right edge and moves down by the offset,
        // opposite to the left box.
        canvas.translate(centerX + margenLinea + witdthLine, (alto / 2.0f) - (alturaCaja / 2.0f) + desplazamientoVertical);
        canvas.drawRoundRect(cajaWattios, 4, 4, paintFfpNew);
        canvas.drawText(wattiosActualText, (float) ancho / 4.0f - margenLinea / 2.0f, sizeText, paintTexto);
        canvas.restore();

        // ---------------------------------------------------------------
        // DIBUJO EL TRIANGULO DE LAS ACTUALES
        // ---------------------------------------------------------------
        canvas.save();
        // ancho / 2 + witdthLine / 2 is the right edge of the line, where the tip of the
        // left-pointing arrow sits.
        canvas.translate((ancho / 2.0f) + (witdthLine / 2.0f), (alto / 2.0f) - (alturaCaja / 2.0f) + desplazamientoVertical);
        canvas.drawPath(pathTriangleFtpNew, paintFfpNew);
        canvas.restore();
    }

    /**
     * Runs whenever the view gets a new size, including its first layout, and rebuilds every field
     * with the new dimensions.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initVista(w, h);
    }


}
