/*
 * Drives the end-of-class screen: it inflates its layout once, shows a score line, a five-star
 * rating row with a clear control, a loading spinner and two action buttons. Score text is built
 * from the stored points string, so setPoints must come before setCumplimiento(boolean), or you
 * can use setCumplimiento(int, boolean), which does both. Star taps, and setRatingClass, which
 * replays those taps, repaint the row and report a rating from 0 to 5 to the single listener.
 * setMode switches between a loading state and a finished state. In the finished state the rating
 * prompt follows the showRating flag, so showRatingClass has to be called before setMode.
 */
package com.dalnonix.fitness.core_ui.view.ingame.clase;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalnonix.fitness.R;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;

public class ClaseFinView extends RelativeLayout {

    private AppCompatImageView imagenClaseFin;
    private TextViewDalnonix tituloFinal, scoreFinal;
    private View layoutPreguntaPuntuarClase;
    private ClaseFinViewListener claseFinViewListener;
    private AppCompatImageView puntuacionClase1;
    private AppCompatImageView puntuacionClase2;
    private AppCompatImageView puntuacionClase3;
    private AppCompatImageView puntuacionClase4;
    private AppCompatImageView puntuacionClase5;
    private TextViewDalnonix limpiarPuntuacionClase;
    private ProgressBar uploadingActivity;
    private ButtonDalnonix botonVerResumen;
    private ButtonDalnonix botonTerminar;

    /**
     * Kept as text and shown exactly as stored. It starts as "0", so the score drawn during
     * construction reads "0" followed by the localized points word.
     */
    private String points = "0";

    /**
     * Defaults to true, so the rating prompt appears in modes 1 and 2 unless
     * showRatingClass(false) has been called first.
     */
    private boolean showRating = true;

    public ClaseFinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this view as the parent attaches the layout's children here. The lookups
        // below need ids from layout_clase_fin, and a missing id gives null, which makes the
        // listener setup below throw.
        View root = RelativeLayout.inflate(context, R.layout.layout_clase_fin, this);

        imagenClaseFin = root.findViewById(R.id.imagenClaseFin);
        tituloFinal = root.findViewById(R.id.tituloFinal);
        scoreFinal = root.findViewById(R.id.scoreFinal);
        layoutPreguntaPuntuarClase = root.findViewById(R.id.layoutPreguntaPuntuarClase);
        puntuacionClase1 = root.findViewById(R.id.puntuacionClase1);
        puntuacionClase2 = root.findViewById(R.id.puntuacionClase2);
        puntuacionClase3 = root.findViewById(R.id.puntuacionClase3);
        puntuacionClase4 = root.findViewById(R.id.puntuacionClase4);
        puntuacionClase5 = root.findViewById(R.id.puntuacionClase5);
        limpiarPuntuacionClase = root.findViewById(R.id.limpiarPuntuacionClase);
        uploadingActivity = root.findViewById(R.id.uploadingActivity);
        botonVerResumen = root.findViewById(R.id.botonVerResumen);
        botonTerminar = root.findViewById(R.id.botonTerminar);

        // The spinner starts hidden and is shown only by setMode(0).
        uploadingActivity.clearAnimation();
        uploadingActivity.setVisibility(View.GONE);

        // Every star handler follows the same pattern: it fills the stars up to and including
        // itself and darkens the rest. For example, tapping star 3 selects stars 1 to 3, darkens 4
        // and 5, and reports 3. Making the clear control fully opaque marks that there is a rating
        // to clear.
        puntuacionClase1.setOnClickListener(v -> {
            puntuacionClase1.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase2.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionClase3.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionClase4.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionClase5.setImageResource(R.drawable.ic_star_rating_dark);
            limpiarPuntuacionClase.setAlpha(1f);

            if(claseFinViewListener != null){
                claseFinViewListener.onRateClass(1);
            }
        });

        puntuacionClase2.setOnClickListener(v -> {
            puntuacionClase1.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase2.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase3.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionClase4.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionClase5.setImageResource(R.drawable.ic_star_rating_dark);
            limpiarPuntuacionClase.setAlpha(1f);

            if(claseFinViewListener != null){
                claseFinViewListener.onRateClass(2);
            }
        });

        puntuacionClase3.setOnClickListener(v -> {
            puntuacionClase1.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase2.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase3.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase4.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionClase5.setImageResource(R.drawable.ic_star_rating_dark);
            limpiarPuntuacionClase.setAlpha(1f);

            if(claseFinViewListener != null){
                claseFinViewListener.onRateClass(3);
            }
        });

        puntuacionClase4.setOnClickListener(v -> {
            puntuacionClase1.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase2.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase3.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase4.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase5.setImageResource(R.drawable.ic_star_rating_dark);
            limpiarPuntuacionClase.setAlpha(1f);

            if(claseFinViewListener != null){
                claseFinViewListener.onRateClass(4);
            }
        });

        puntuacionClase5.setOnClickListener(v -> {
            puntuacionClase1.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase2.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase3.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase4.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionClase5.setImageResource(R.drawable.ic_star_rating_selected);
            limpiarPuntuacionClase.setAlpha(1f);

            if(claseFinViewListener != null){
                claseFinViewListener.onRateClass(5);
            }
        });

        // Darkens all five stars, fades the control itself to 0.2 alpha and reports 0, so 0 means
        // no rating.
        limpiarPuntuacionClase.setOnClickListener(v -> {
            puntuacionClase1.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionClase2.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionClase3.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionClase4.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionClase5.setImageResource(R.drawable.ic_star_rating_dark);
            limpiarPuntuacionClase.setAlpha(0.2f);

            if(claseFinViewListener != null){
                claseFinViewListener.onRateClass(0);
            }
        });

        // Both buttons only forward to the listener; with no listener set, a tap does nothing.
        botonVerResumen.setOnClickListener(v -> {
            if(claseFinViewListener != null){
                claseFinViewListener.onViewResumen();
            }
        });

        botonTerminar.setOnClickListener(v -> {
            if(claseFinViewListener != null){
                claseFinViewListener.onTerminar();
            }
        });

        // Draws the initial "0" score without the pulse, because no setPoints call can have
        // happened yet.
        setCumplimiento(false);
    }

    /**
     * Reads the current points field; for example, points "120" becomes "120 " plus the points
     * string resource. When animado is true, the pulse animation is reloaded and started on every
     * call.
     */
    public void setCumplimiento(boolean animado) {
        String score = points + " " + getResources().getString(R.string.points);
        scoreFinal.setText(score);
        if (animado) {
            Animation pulseB = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_score);
            scoreFinal.startAnimation(pulseB);
        }
    }

    /**
     * Any exception from setting the drawable is caught and only printed, so a failure leaves the
     * previous image in place.
     */
    public void setImagenClaseFin(Drawable image){
        if(imagenClaseFin != null){
            try{
                imagenClaseFin.setImageDrawable(image);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Flag 0 is the loading state; 1 and 2 behave the same; any other value changes nothing. In
     * loading the buttons become INVISIBLE rather than GONE, so they keep their place in the
     * RelativeLayout.
     */
    public void setMode(int flag) {
        switch (flag) {
            case 0: // Cargando
                layoutPreguntaPuntuarClase.setVisibility(GONE);
                uploadingActivity.setVisibility(VISIBLE);
                // A fresh rotate animation starts each time mode 0 is set; modes 1 and 2 clear it.
                uploadingActivity.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
                botonTerminar.setVisibility(INVISIBLE);
                botonVerResumen.setVisibility(INVISIBLE);
                break;
            case 1:
            case 2:
                // showRating is read only at this point, so changing it later has no effect until
                // setMode runs again.
                if(showRating){
                    layoutPreguntaPuntuarClase.setVisibility(VISIBLE);
                }
                else{
                    layoutPreguntaPuntuarClase.setVisibility(GONE);
                }
                uploadingActivity.clearAnimation();
                uploadingActivity.setVisibility(GONE);
                botonTerminar.setVisibility(VISIBLE);
                botonVerResumen.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Restores a rating by calling the matching click handler, so the star images and the
     * listener's onRateClass both update. For example, 4 repaints four stars and calls
     * onRateClass(4). Any value outside 1 to 5, including 0 and negatives, falls to the clear
     * handler and reports 0.
     */
    public void setRatingClass(int rating){
        if(layoutPreguntaPuntuarClase != null){
            switch (rating){
                case 1:
                    puntuacionClase1.callOnClick();
                    break;

                case 2:
                    puntuacionClase2.callOnClick();
                    break;

                case 3:
                    puntuacionClase3.callOnClick();
                    break;

                case 4:
                    puntuacionClase4.callOnClick();
                    break;

                case 5:
                    puntuacionClase5.callOnClick();
                    break;

                default:
                    limpiarPuntuacionClase.callOnClick();
                    break;
            }
        }
    }

    /**
     * Callbacks al interactuar con la vista
     */
    public interface ClaseFinViewListener {
        void onViewResumen();
        void onTerminar();
        void onRateClass(int rating);
    }

    /**
     * Holds one listener; a new call replaces the old one, and null silences every callback.
     */
    public void setClaseFinViewListener(ClaseFinViewListener claseFinViewListener) {
        this.claseFinViewListener = claseFinViewListener;
    }

    /**
     * Only stores the text; nothing is redrawn until setCumplimiento runs.
     */
    public void setPoints(String points) {
        this.points = points;
    }

    /**
     * Shows the given compliance as the score.
     */
    public void setCumplimiento(int cumplimiento, boolean animado) {
        // Stores first and then redraws, so (85, true) shows "85" plus the points word with the
        // pulse.
        setPoints(String.valueOf(cumplimiento));
        setCumplimiento(animado);
    }

    /**
     * Read by setMode 1 and 2 to show or hide the rating prompt.
     */
    public void showRatingClass(boolean showRating) {
        this.showRating = showRating;
    }
}
