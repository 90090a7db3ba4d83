/*
 * Draws an interactive workout profile chart in which each segment is a band whose width is its
 * share of the total duration and whose height and position come from its zone, with a coloured
 * target line across it and a Z1–Z5 axis at the right. Zone heights come from one of two
 * proportion rows chosen by typeActivity. initVista sets the margins and the drawable size (alto,
 * ancho) that all drawing reads. onDraw paints the zones and the axis below a top margin, then a
 * tooltip bubble. A tap release stores positionX/positionY, which highlight the tapped segment and
 * place the bubble; with autoHide, a Timer clears them after 3 seconds.
 */
package com.dalnonix.views.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dalnonix.fitness.R;
import com.dalnonix.views.bean.ConstantsViews;
import com.dalnonix.views.bean.WorkoutSegment;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class WorkoutProfileBigInteractiveView extends WorkoutProfileAbstractView {

	/**
	 * Full horizontal margin: half lies left of the chart, where it starts at margenHorizonal / 2,
	 * and half lies right of it, where pintarEje draws the axis.
	 */
	private float margenHorizonal;
	private float margenTop;
	private Paint paintZonaBackground;

	/**
	 * typeActivity picks the row, and the column is the 1-based zone minus one; row 0 gives zones
	 * 1 and 5 more height than the middle three.
	 */
	private static final float[][] ZONAS_PROP = {{0.37f, 0.14f, 0.10f, 0.10f, 0.30f}, {0.2f, 0.2f, 0.2f, 0.2f, 0.2f}};
	/**
	 * Each entry is the sum of the proportions before it in the same row, so row 0 entry 3 is 0.37
	 * + 0.14 = 0.51.
	 */
	private static final float[][] ZONAS_ACUM = {{0f, 0.37f, 0.51f, 0.61f, 0.71f}, {0f, 0.20f, 0.40f, 0.60f, 0.80f}};
	/**
	 * Used as the row index into both zone tables, so only 0 and 1 index them; any other value
	 * throws ArrayIndexOutOfBoundsException while drawing.
	 */
	private int typeActivity = 0;

	private boolean autoHide = true;
	/**
	 * -1 means no selection; pintarIndicador draws only when both coordinates are positive.
	 */
	private float positionX = -1f;
	private float positionY = -1f;
	private Timer timerTiempoSegmento;

	public WorkoutProfileBigInteractiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * For each zone it draws a vertical coloured stroke from the zone's lower edge to its upper
	 * edge, with the label centred in the band; the baseline is pushed down by half the text size
	 * to centre it roughly. With row 0 and alto 1000, Z1 runs from y 1000 to 630 and its label
	 * sits at 815 plus half the text size.
	 */
	private void pintarEje(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(anchoLineaIndicador);
		int TEXTO_ESCALA_SIZE = (int) (densidad * 14);
		Paint textPaintEje = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaintEje.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaintEje.setTextSize(TEXTO_ESCALA_SIZE);
		textPaintEje.setTextAlign(Paint.Align.CENTER);
		textPaintEje.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_light));

		// Zona 1
		paint.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
		textPaintEje.setColor(ContextCompat.getColor(getContext(), R.color.z1_color));
		canvas.drawLine(ancho + anchoLineaIndicador / 2f + margenHorizonal / 2f, alto - zonaAcumulada(1) * alto, ancho + anchoLineaIndicador / 2f + margenHorizonal / 2f, alto - zonaAcumulada(2) * alto, paint);
		canvas.drawText("Z1", ancho + anchoLineaIndicador + 12 * densidad + margenHorizonal / 2f, alto - zonaAcumulada(2) * alto + alto * porcentajePorZona(1) / 2f + TEXTO_ESCALA_SIZE / 2f, textPaintEje);

		// Zona 2
		paint.setColor(ContextCompat.getColor(getContext(), R.color.z2_color));
		textPaintEje.setColor(ContextCompat.getColor(getContext(), R.color.z2_color));
		canvas.drawLine(ancho + anchoLineaIndicador / 2f + margenHorizonal / 2f, alto - zonaAcumulada(2) * alto, ancho + anchoLineaIndicador / 2f + margenHorizonal / 2f, alto - zonaAcumulada(3) * alto, paint);
		canvas.drawText("Z2", ancho + anchoLineaIndicador + 12 * densidad + margenHorizonal / 2f, alto - zonaAcumulada(3) * alto + alto * porcentajePorZona(2) / 2f + TEXTO_ESCALA_SIZE / 2f, textPaintEje);

		// Zona 3
		paint.setColor(ContextCompat.getColor(getContext(), R.color.z3_color));
		textPaintEje.setColor(ContextCompat.getColor(getContext(), R.color.z3_color));
		canvas.drawLine(ancho + anchoLineaIndicador / 2f + margenHorizonal / 2f, alto - zonaAcumulada(3) * alto, ancho + anchoLineaIndicador / 2f + margenHorizonal / 2f, alto - zonaAcumulada(4) * alto, paint);
		canvas.drawText("Z3", ancho + anchoLineaIndicador + 12 * densidad + margenHorizonal / 2f, alto - zonaAcumulada(4) * alto + alto * porcentajePorZona(3) / 2f + TEXTO_ESCALA_SIZE / 2f, textPaintEje);

		// Zona 4
		paint.setColor(ContextCompat.getColor(getContext(), R.color.z4_color));
		textPaintEje.setColor(ContextCompat.getColor(getContext(), R.color.z4_color));
		canvas.drawLine(ancho + anchoLineaIndicador / 2f + margenHorizonal / 2f, alto - zonaAcumulada(4) * alto, ancho + anchoLineaIndicador / 2f + margenHorizonal / 2f, alto - zonaAcumulada(5) * alto, paint);
		canvas.drawText("Z4", ancho + anchoLineaIndicador + 12 * densidad + margenHorizonal / 2f, alto - zonaAcumulada(5) * alto + alto * porcentajePorZona(4) / 2f + TEXTO_ESCALA_SIZE / 2f, textPaintEje);

		// Zona 5
		paint.setColor(ContextCompat.getColor(getContext(), R.color.z5_color));
		textPaintEje.setColor(ContextCompat.getColor(getContext(), R.color.z5_color));
		// No sixth cumulative entry exists, so Z5's upper end is its lower edge minus its own
		// proportion.
		canvas.drawLine(ancho + anchoLineaIndicador / 2f + margenHorizonal / 2f, alto - zonaAcumulada(5) * alto, ancho + anchoLineaIndicador / 2f + margenHorizonal / 2f, alto - zonaAcumulada(5) * alto - porcentajePorZona(5) * alto, paint);
		canvas.drawText("Z5", ancho + anchoLineaIndicador + 12 * densidad + margenHorizonal / 2f, alto - zonaAcumulada(5) * alto - alto * porcentajePorZona(5) / 2f + TEXTO_ESCALA_SIZE / 2f, textPaintEje);
	}

	// Height proportion of a zone (1-based index)
	private float porcentajePorZona(int zona) {
		return ZONAS_PROP[typeActivity][zona - 1];
	}

	// Accumulated height proportion below a zone (1-based index)
	private float zonaAcumulada(int zona) {
		// Canvas y grows downward, so callers turn this into a pixel edge as alto - zonaAcumulada(n) * alto.
		return ZONAS_ACUM[typeActivity][zona - 1];
	}

	/**
	 * Must run before drawing, because onDraw reads alto, ancho and paintZonaBackground. With
	 * density 2 and w 800, margenHorizonal is 96 and ancho is 704.
	 */
	@Override
	protected void initVista(int w, int h) {
		super.initVista(w, h);
		margenTop = 32 * densidad;
		margenHorizonal = 48 * densidad;
		// The width read from the dimension resource is also applied to the shared target-line
		// paint, and the zone clamping in pintarZonas uses it.
		anchoLineaObjetivo = getResources().getDimensionPixelSize(R.dimen.workout_line_objetivo);
		paintZonaLineaObjetivo.setStrokeWidth(anchoLineaObjetivo);

		alto = h - margenTop;
		ancho = w - margenHorizonal;

		paintZonaBackground = new Paint();
		paintZonaBackground.setStyle(Paint.Style.STROKE);
		paintZonaBackground.setColor(0xFF333333);
		paintZonaBackground.setAntiAlias(true);
	}

	/**
	 * The translate moves only the zones and the axis margenTop down; the bubble is drawn after
	 * restore, so its y values are untranslated and it lands in the strip just above a band's
	 * upper edge.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.TRANSPARENT);
		canvas.save();
		canvas.translate(0f, margenTop);
		pintarZonas(canvas);
		pintarEje(canvas);
		canvas.restore();
		pintarIndicador(canvas);
	}

	/**
	 * It returns true for DOWN and UP so the view keeps receiving the gesture; other actions go to
	 * the superclass.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				positionX = -1f;
				positionY = -1f;
				invalidate();
				break;

			case MotionEvent.ACTION_UP:
				// The x range is the chart area between the margins, and y must be below the top
				// margin.
				if (event.getX() > margenHorizonal / 2f && event.getX() < ancho + margenHorizonal / 2 && event.getY() > margenTop) {
					positionX = event.getX();
					positionY = event.getY();
					invalidate();

					// Cancelling the previous countdown stops an earlier tap's timer from clearing
					// this newer selection early.
					if (timerTiempoSegmento != null) {
						timerTiempoSegmento.cancel();
						timerTiempoSegmento = null;
					}

					if (autoHide) {
						final Timer timer = new Timer();
						timerTiempoSegmento = timer;
						timerTiempoSegmento.schedule(new TimerTask() {
							@Override
							public void run() {
								// The task runs once, so its timer thread can end here.
								timer.cancel();
								// The Timer thread must not touch the view, so the reset and
								// invalidate are posted to the main looper; the TimerTask here
								// serves only as a Runnable.
								Handler handler = new Handler(Looper.getMainLooper());
								handler.post(new TimerTask() {
									@Override
									public void run() {
										positionX = -1f;
										positionY = -1f;
										invalidate();
									}
								});
							}
						}, 3000);
					}
				}
				// Lets click listeners and accessibility services see the tap.
				performClick();
				break;

			default:
				return super.onTouchEvent(event);
		}
		return true;
	}

	/**
	 * It turns positionX back into a time as (x − left margin) · duration / ancho, then adds up
	 * the segment durations until the sum passes that time. With duration 600, ancho 600 and
	 * segments of 100 and 200, a tap 150 px into the chart gives 150; the sum 100 is not above it
	 * but 300 is, so the second segment is chosen.
	 */
	protected void pintarIndicador(Canvas canvas) {
		if (positionX > 0 && positionY > 0) {
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(0xFFE8E8E8);
			Paint paint2 = new Paint();
			paint2.setStyle(Paint.Style.FILL_AND_STROKE);
			paint2.setColor(Color.BLACK);
			paint2.setTextSize(densidad * 14);
			paint2.setTextAlign(Paint.Align.CENTER);
			paint2.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_light));
			paint2.setAntiAlias(true);
			RectF rectF = new RectF(0 * densidad, 8 * densidad, 50 * densidad, 32 * densidad);

			// Get segment
			String formatedString = "00:00";
			float currentSeconds = (((positionX - margenHorizonal / 2) * (float) duration) / ancho);
			float sumTiempoSegmento = 0;
			int zone = 0;
			for (WorkoutSegment s : workoutSegments) {
				sumTiempoSegmento = sumTiempoSegmento + (float) s.duration;
				if (sumTiempoSegmento > currentSeconds) {
					// The bubble shows the chosen segment's own duration, formatted as a Date, not
					// the tapped time.
					formatedString = ConstantsViews.formatoMinutosSegundos.format(new Date((long) (s.duration)));
					zone = s.zone;
					// Stepping back half a duration leaves the segment's midpoint, 200 in the
					// example, so the bubble centres over the segment.
					sumTiempoSegmento = sumTiempoSegmento - ((float) (s.duration) / 2);
					break;
				}
			}
			// Subtracting 25 dp, half the 50 dp bubble width, centres the bubble on the midpoint;
			// if no segment matched, the sum is the total duration and the text stays "00:00".
			float x = (sumTiempoSegmento * ancho / (float) duration) - 25 * densidad + margenHorizonal / 2;
			float y;
			// Each 0-based zone maps to its own upper edge, which is the cumulative value of the
			// next zone; zone 4 uses the chart top.
			switch (zone) {
				case 0:
					y = (alto - alto * zonaAcumulada(2)) - 8 * densidad;
					break;
				case 1:
					y = (alto - alto * zonaAcumulada(3)) - 8 * densidad;
					break;
				case 2:
					y = (alto - alto * zonaAcumulada(4)) - 8 * densidad;
					break;
				case 3:
					y = (alto - alto * zonaAcumulada(5)) - 8 * densidad;
					break;
				case 4:
					y = -8 * densidad;
					break;
				default:
					y = 0;
					break;
			}
			// Keeps a bubble near the left edge from starting off-screen.
			if (x < 0) {
				x = 0;
			}
			canvas.save();
			canvas.translate(x, y);
			canvas.drawRoundRect(rectF, 4, 4, paint);
			// Horizontal centre of the bubble, matching the centre-aligned text.
			float MARGEN = 25 * densidad;
			canvas.drawText(formatedString, MARGEN, densidad * 26, paint2);
			canvas.restore();
		}
	}
	/**
	 * Segments are laid out left to right from xTmp, starting at the left margin. Each bar is a
	 * stroke as thick as its zone band, drawn along the band's centre line. With row 0 and alto
	 * 1000, zone index 1 has altoBarra 140 and lower edge 630, so it is stroked at y 560 and fills
	 * 490 to 630.
	 */
	protected void pintarZonas(Canvas canvas) {
		totalAnchoVista = ancho;
		float xTmp = margenHorizonal / 2f;
		if (workoutSegments != null) {
			for (WorkoutSegment segmentoActual : workoutSegments) {
				int colorBarra = ContextCompat.getColor(getContext(), R.color.z1_trans_color);
				int colorLineaObjetivo = ContextCompat.getColor(getContext(), R.color.z1_color);
				// segment zones are 0-based while porcentajePorZona and zonaAcumulada take 1-based indices,
				// hence the + 1.
				int altoBarra = (int) (alto * this.porcentajePorZona(segmentoActual.zone + 1));
				// Lower edge of the segment's zone band in canvas y.
				float sumAltoBarras = alto - alto * this.zonaAcumulada(segmentoActual.zone + 1);
				float y1 = sumAltoBarras - (altoBarra / 2f);
				int y2int = (int) (y1);
				// Fraction up to this zone's upper edge, scaled to pixels; for zone index 1 in row
				// 0 that is 510.
				float altoLineaLimite = alto * this.porcentajePorZona(segmentoActual.zone + 1) + alto * this.zonaAcumulada(segmentoActual.zone + 1);
				switch (segmentoActual.zone) {
					case 0:
						break;
					case 1:
						colorBarra = ContextCompat.getColor(getContext(), R.color.z2_trans_color);
						colorLineaObjetivo = ContextCompat.getColor(getContext(), R.color.z2_color);
						break;
					case 2:
						colorBarra = ContextCompat.getColor(getContext(), R.color.z3_trans_color);
						colorLineaObjetivo = ContextCompat.getColor(getContext(), R.color.z3_color);
						break;
					case 3:
						colorBarra = ContextCompat.getColor(getContext(), R.color.z4_trans_color);
						colorLineaObjetivo = ContextCompat.getColor(getContext(), R.color.z4_color);
						break;
					case 4:
						colorBarra = ContextCompat.getColor(getContext(), R.color.z5_trans_color);
						colorLineaObjetivo = ContextCompat.getColor(getContext(), R.color.z5_color);
						break;
					default:
						break;
				}
				// Example: 120 s of a 600 s workout with ancho 700 gives a 140 px bar.
				float barWidth = (segmentoActual.duration * totalAnchoVista / (float) duration);
				paintZona.setStrokeWidth(altoBarra);
				paintZona.setColor(colorBarra);

				// A stroke of width altoLineaLimite centred at alto − altoLineaLimite / 2 fills
				// the column from the chart bottom up to the zone's upper edge, and it is shown
				// only for the tapped bar.
				if (positionX > xTmp && positionX < xTmp + barWidth) {
					paintZonaBackground.setColor(0xFFE8E8E8);
				} else {
					paintZonaBackground.setColor(Color.TRANSPARENT);
				}
				paintZonaBackground.setStrokeWidth(alto * this.porcentajePorZona(segmentoActual.zone + 1) + alto * this.zonaAcumulada(segmentoActual.zone + 1));
				canvas.drawLine(Math.round(xTmp), alto - altoLineaLimite + altoLineaLimite / 2, Math.round(xTmp + barWidth), alto - altoLineaLimite + altoLineaLimite / 2, paintZonaBackground);

				canvas.drawLine(Math.round(xTmp), y2int, Math.round(xTmp + barWidth), y2int, paintZona);

				float yi, yf;

				// For typeActivity 0, power is scaled so that 150 reaches the chart top. Type 1 is
				// flat at powerMax, type 2 rises from powerMin to powerMax, and type 3 falls from
				// max to min. A powerMax of 75 lands at alto / 2. Any other case runs through the
				// band's centre.
				if (typeActivity != 1) {
					switch (segmentoActual.type) {
						case 1:
							// Flat line at the maximum power
							yi = alto - segmentoActual.powerMax / 150f * alto;
							yf = alto - segmentoActual.powerMax / 150f * alto;
							break;
						case 2:
							// Muestro la línea del porcentaje que muestra
							yi = (alto - ((segmentoActual.powerMin * alto) / 150));
							yf = (alto - ((segmentoActual.powerMax * alto) / 150));
							break;
						case 3:
							// Muestro la línea del porcentaje que muestra
							yi = (alto - ((segmentoActual.powerMax * alto) / 150));
							yf = (alto - ((segmentoActual.powerMin * alto) / 150));
							break;
						default:
							yi = (alto - alto * this.zonaAcumulada(segmentoActual.zone + 1)) - (altoBarra / 2f);
							yf = (alto - alto * this.zonaAcumulada(segmentoActual.zone + 1)) - (altoBarra / 2f);
							break;
					}
				} else {
					yi = (alto - alto * this.zonaAcumulada(segmentoActual.zone + 1)) - (altoBarra / 2f);
					yf = (alto - alto * this.zonaAcumulada(segmentoActual.zone + 1)) - (altoBarra / 2f);
				}

				// Both ends are kept inside the band: a point within one line width of the lower
				// edge, or below it, moves half a width above it, and the upper edge works the
				// same way. For the top zone the upper edge is −width / 2, so an end there is
				// clamped to 0.
				float zoneLimit = (alto - alto * this.zonaAcumulada(segmentoActual.zone + 1));
				float zoneLimitInferior = -anchoLineaObjetivo / 2;
				if (segmentoActual.zone + 1 < ZONAS_ACUM[typeActivity].length) {
					zoneLimitInferior = (alto - alto * this.zonaAcumulada(segmentoActual.zone + 2));
				}
				if (yi > zoneLimit - anchoLineaObjetivo) {
					yi = zoneLimit - anchoLineaObjetivo / 2;
				} else if (yi < zoneLimitInferior + anchoLineaObjetivo) {
					yi = zoneLimitInferior + anchoLineaObjetivo / 2;
				}

				if (yf > zoneLimit - anchoLineaObjetivo) {
					yf = zoneLimit - anchoLineaObjetivo / 2;
				} else if (yf < zoneLimitInferior + anchoLineaObjetivo) {
					yf = zoneLimitInferior + anchoLineaObjetivo / 2;
				}
				Path path = new Path();
				path.moveTo(xTmp, yi);
				path.lineTo(xTmp + barWidth, yf);
				paintZonaLineaObjetivo.setColor(colorLineaObjetivo);
				canvas.drawPath(path, paintZonaLineaObjetivo);
				
				// The next segment starts where this one ended, so the bars tile the chart width.
				xTmp += barWidth;
			}
		}
	}

	/**
	 * Only 0 or 1 index the zone tables; the view redraws with the chosen proportions.
	 */
	public void setTypeActivity(int type) {
		typeActivity = type;
		invalidate();
	}

	public int getTypeActivity() {
		return typeActivity;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	/**
	 * Cancelling the pending hide keeps the timer from posting after detach, and the selection is
	 * cleared so a reattached view shows none.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timerTiempoSegmento != null) {
			timerTiempoSegmento.cancel();
			timerTiempoSegmento = null;
		}
		positionX = -1f;
		positionY = -1f;
	}

	/**
	 * Only taps made after this call are affected; a countdown that is already running is not
	 * cancelled.
	 */
	public void setAutoHide(boolean b) {
		this.autoHide = b;
	}
}
