/*
 * Builds the end-of-test panel from layout_test_fin and drives it as a small state machine: the
 * host chooses what is shown through setMode and fills in data with setUpf and setImagenClaseFin.
 * User actions flow back only through the single TestFinViewListener given to
 * setTestFinViewListener. Every click handler checks that listener for null, so taps made before
 * one is set are dropped, although the star images still change. The five star images and the
 * clear link hold the rating only in their drawables and alpha, and the view keeps no rating
 * number, so the listener is the only place the chosen value ends up.
 */
package com.dalnonix.fitness.core_ui.view.ingame.test;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalnonix.fitness.R;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;

public class TestFinView extends RelativeLayout {

    private AppCompatImageView imagenClaseFin;
    private TextViewDalnonix tituloFinalTest;
    private TextViewDalnonix textoErrorFinalTest;

    private View layoutResultadoTest;
    private TextViewDalnonix upfInicial;
    private TextViewDalnonix upfFinal;

    private AppCompatImageView uploadActivityOk;
    private View layoutPreguntaPuntuar;
    private AppCompatImageView puntuacionTest1;
    private AppCompatImageView puntuacionTest2;
    private AppCompatImageView puntuacionTest3;
    private AppCompatImageView puntuacionTest4;
    private AppCompatImageView puntuacionTest5;
    private TextViewDalnonix limpiarPuntuacionTest;
    private ProgressBar uploadingActivity;

    private ButtonDalnonix botonGuardar;
    private ButtonDalnonix botonCancelarGuardado;
    private ButtonDalnonix botonVerResumen;
    private ButtonDalnonix botonTerminar;

    private TestFinViewListener testFinViewListener;

    /**
     * Only the two-argument constructor exists, so the view is created by XML inflation. init must
     * finish before any setter runs, because setMode and setUpf use the looked-up children without
     * null checks.
     */
    public TestFinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children directly under this
        // RelativeLayout, so each findViewById below searches that subtree; an id missing from the
        // layout leaves its field null.
        View vista = inflate(context, R.layout.layout_test_fin, this);

        imagenClaseFin = vista.findViewById(R.id.imagenClaseFin);
        tituloFinalTest = vista.findViewById(R.id.tituloFinalTest);
        textoErrorFinalTest = vista.findViewById(R.id.textoErrorFinalTest);

        layoutResultadoTest = vista.findViewById(R.id.layoutResultadoTest);
        upfInicial = vista.findViewById(R.id.upfInicial);
        upfFinal = vista.findViewById(R.id.upfFinal);

        layoutPreguntaPuntuar = vista.findViewById(R.id.layoutPreguntaPuntuarTest);
        puntuacionTest1 = vista.findViewById(R.id.puntuacionTest1);
        puntuacionTest2 = vista.findViewById(R.id.puntuacionTest2);
        puntuacionTest3 = vista.findViewById(R.id.puntuacionTest3);
        puntuacionTest4 = vista.findViewById(R.id.puntuacionTest4);
        puntuacionTest5 = vista.findViewById(R.id.puntuacionTest5);
        limpiarPuntuacionTest = vista.findViewById(R.id.limpiarPuntuacionTest);

        uploadActivityOk = vista.findViewById(R.id.uploadActivityOk);
        uploadingActivity = vista.findViewById(R.id.uploadingActivity);
        botonGuardar = vista.findViewById(R.id.botonGuardar);
        botonCancelarGuardado = vista.findViewById(R.id.botonCancelarGuardado);
        botonVerResumen = vista.findViewById(R.id.botonVerResumen);
        botonTerminar = vista.findViewById(R.id.botonTerminar);

        // The spinner starts hidden and still. Only setMode(1) shows it and starts the rotate
        // animation, and the other modes clear the animation again.
        uploadingActivity.clearAnimation();
        uploadingActivity.setVisibility(View.GONE);

        // Star k fills stars 1 to k, darkens the rest, raises the clear link to full alpha and
        // reports k. For example, tapping the third star leaves stars 1 to 3 selected and 4 to 5
        // dark, then calls onRateTest(3). The five handlers differ only in that cut-off.
        puntuacionTest1.setOnClickListener(view -> {
            puntuacionTest1.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest2.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionTest3.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionTest4.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionTest5.setImageResource(R.drawable.ic_star_rating_dark);
            limpiarPuntuacionTest.setAlpha(1);
            if (testFinViewListener != null) {
                testFinViewListener.onRateTest(1);
            }
        });
        puntuacionTest2.setOnClickListener(view -> {
            puntuacionTest1.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest2.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest3.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionTest4.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionTest5.setImageResource(R.drawable.ic_star_rating_dark);
            limpiarPuntuacionTest.setAlpha(1);
            if (testFinViewListener != null) {
                testFinViewListener.onRateTest(2);
            }
        });
        puntuacionTest3.setOnClickListener(view -> {
            puntuacionTest1.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest2.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest3.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest4.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionTest5.setImageResource(R.drawable.ic_star_rating_dark);
            limpiarPuntuacionTest.setAlpha(1);
            if (testFinViewListener != null) {
                testFinViewListener.onRateTest(3);
            }
        });
        puntuacionTest4.setOnClickListener(view -> {
            puntuacionTest1.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest2.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest3.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest4.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest5.setImageResource(R.drawable.ic_star_rating_dark);
            limpiarPuntuacionTest.setAlpha(1);
            if (testFinViewListener != null) {
                testFinViewListener.onRateTest(4);
            }
        });
        puntuacionTest5.setOnClickListener(view -> {
            puntuacionTest1.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest2.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest3.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest4.setImageResource(R.drawable.ic_star_rating_selected);
            puntuacionTest5.setImageResource(R.drawable.ic_star_rating_selected);
            limpiarPuntuacionTest.setAlpha(1);
            if (testFinViewListener != null) {
                testFinViewListener.onRateTest(5);
            }
        });


        // Clearing darkens all five stars, dims the link to 0.2 alpha and reports rating 0, so the
        // listener receives 0 when there is no rating.
        limpiarPuntuacionTest.setOnClickListener(view -> {
            puntuacionTest1.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionTest2.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionTest3.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionTest4.setImageResource(R.drawable.ic_star_rating_dark);
            puntuacionTest5.setImageResource(R.drawable.ic_star_rating_dark);
            limpiarPuntuacionTest.setAlpha(0.2f);
            if (testFinViewListener != null) {
                testFinViewListener.onRateTest(0);
            }
        });

        // BOTONES

        botonGuardar.setOnClickListener(view -> {
            // The four buttons only forward to the listener, which decides what each one does.
            // Which buttons can be tapped at all depends on the visibility that setMode sets.
            if (testFinViewListener != null) {
                testFinViewListener.onGuardar();
            }
        });

        botonCancelarGuardado.setOnClickListener(view -> {
            if (testFinViewListener != null) {
                testFinViewListener.onCancelarGuardar();
            }
        });


        botonVerResumen.setOnClickListener(view -> {
            if (testFinViewListener != null) {
                testFinViewListener.onViewResumen();
            }
        });


        botonTerminar.setOnClickListener(view -> {
            if (testFinViewListener != null) {
                testFinViewListener.onTerminar();
            }
        });


    }


    /**
     * Callbacks come from click handlers on the UI thread. onRateTest receives 1 to 5 from the
     * stars, or 0 from the clear link.
     */
    public interface TestFinViewListener {
        void onRateTest(int rating);

        void onGuardar();

        void onCancelarGuardar();

        void onViewResumen();

        void onTerminar();
    }

    /**
     * Ignores a missing image view and catches any exception from setting the drawable, printing
     * its stack trace, so a failure leaves the previous image in place instead of propagating.
     */
    public void setImagenClaseFin(Drawable drawable) {
        if (imagenClaseFin != null) {
            try {
                imagenClaseFin.setImageDrawable(drawable);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Each handled mode sets the error text, the rating block, the spinner, the check mark and all
     * four buttons, so their state does not depend on the previous mode; layoutResultadoTest is
     * the exception, since only mode 4 changes it. Mode 0 asks for a rating with Save and Cancel;
     * mode 1 shows progress; modes 2 and 3 are handled alike, with the check mark, See summary and
     * Finish; mode 4 shows the error text with Finish only. Any other value changes nothing.
     */
    public void setMode(int mode) {
        switch (mode) {
            case 0:
                textoErrorFinalTest.setVisibility(GONE);


                layoutPreguntaPuntuar.setVisibility(VISIBLE);

                // cargo soy el error y el layout ok
                uploadingActivity.clearAnimation();
                uploadingActivity.setVisibility(View.GONE);
                uploadActivityOk.setVisibility(INVISIBLE);

                // le digo cual es el boton de que esta activo
                botonGuardar.setVisibility(VISIBLE);
                // Save takes the focus from the screen beneath, so the remote's keys reach it.
                botonGuardar.requestFocus();
                botonCancelarGuardado.setVisibility(VISIBLE);
                botonVerResumen.setVisibility(GONE);
                botonTerminar.setVisibility(GONE);
                break;
            case 1:
                textoErrorFinalTest.setVisibility(GONE);

                layoutPreguntaPuntuar.setVisibility(INVISIBLE);

                // cargo soy el error y el layout ok
                uploadingActivity.setVisibility(View.VISIBLE);
                // A fresh rotate animation is loaded on every call in mode 1. The other modes call
                // clearAnimation first so the spinner stops before it is hidden.
                uploadingActivity.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));

                uploadActivityOk.setVisibility(INVISIBLE);

                // le digo cual es el boton de que esta activo
                botonGuardar.setVisibility(GONE);
                botonCancelarGuardado.setVisibility(GONE);
                // INVISIBLE rather than GONE keeps space for See summary and Finish in the layout
                // while the upload runs, before modes 2 and 3 show them.
                botonVerResumen.setVisibility(INVISIBLE);
                botonTerminar.setVisibility(INVISIBLE);
                break;
            case 2:
            case 3:
                textoErrorFinalTest.setVisibility(GONE);

                layoutPreguntaPuntuar.setVisibility(INVISIBLE);

                // cargo soy el error y el layout ok
                uploadingActivity.clearAnimation();
                uploadingActivity.setVisibility(View.INVISIBLE);
                uploadActivityOk.setVisibility(VISIBLE);

                // le digo cual es el boton de que esta activo
                botonGuardar.setVisibility(GONE);
                botonCancelarGuardado.setVisibility(GONE);
                botonVerResumen.setVisibility(VISIBLE);
                botonTerminar.setVisibility(VISIBLE);
                // See summary takes the focus from the screen beneath, as Save does in mode 0.
                botonVerResumen.requestFocus();
                break;
            case 4:

                textoErrorFinalTest.setVisibility(VISIBLE);

                // Only this mode hides the block with the initial and final values, and it removes
                // the rating block entirely with GONE.
                layoutResultadoTest.setVisibility(INVISIBLE);
                layoutPreguntaPuntuar.setVisibility(GONE);

                // cargo soy el error y el layout ok
                uploadingActivity.clearAnimation();
                uploadingActivity.setVisibility(View.GONE);
                uploadActivityOk.setVisibility(GONE);

                // le digo cual es el boton de que esta activo
                botonGuardar.setVisibility(GONE);
                botonCancelarGuardado.setVisibility(GONE);
                botonVerResumen.setVisibility(GONE);
                botonTerminar.setVisibility(VISIBLE);
                // Finish is the only button left here, so it takes the focus, as Save and See
                // summary do in their modes.
                botonTerminar.requestFocus();
                break;
        }
    }

    /**
     * The FTP the user had before the test and the one the test reached, in watts.
     */
    public void setUpf(int upfInicialTest, int upfFinalTest) {
        // Uses plain string concatenation rather than locale formatting, so 250 becomes "250 W"
        // with ASCII digits. There is no null check, so init must have found both views.
        upfInicial.setText(upfInicialTest + " W");
        upfFinal.setText(upfFinalTest + " W");
    }

    /**
     * Replaces any earlier listener. Passing null stops all callbacks, while the stars still
     * redraw when tapped.
     */
    public void setTestFinViewListener(TestFinViewListener testFinViewListener) {
        this.testFinViewListener = testFinViewListener;
    }
}
