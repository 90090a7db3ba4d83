/*
 * Drives a non-cancelable rating dialog whose texts and button actions depend on the mode field.
 * In mode 0 the user taps stars. The primary button then sends ratings above 3 to mode 1, which
 * opens the store page, and lower ratings to mode 2, which asks for a comment before mode 3 thanks
 * the user. Mode and rating are written to the saved state and read back in onCreateView, so the
 * dialog survives recreation. onStart sizes the window from the screen's shorter side.
 */
package com.dalnonix.fitness.ui.fragment.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * DIALOG PARA HACER LA VALORACION DE LA APP; SE MUESTRA EN 4 FORMATOS DIFERENTES SEGUN EL VALOR DE mode
 */

public class FragmentDialogRateApp extends DialogFragment {

    private TextInputEditText comentarioRateApp;
    private TextInputLayout layoutComentarioRateApp;
    private AppCompatImageView puntuacionApp1, puntuacionApp2, puntuacionApp3, puntuacionApp4, puntuacionApp5;
    private LinearLayout layoutPuntuaciones;
    private TextViewDalnonix tituloRateApp, textoRateApp;
    private ButtonDalnonix botonRateAppPrimario, botonRateAppSecundario;

    /**
     * Current screen, 0 to 3. Each value selects the texts in setMode and the primary button's
     * action; it starts at 0 unless restored.
     */
    private int mode = 0;
    /**
     * Stars chosen, 0 while none has been tapped. A 4 or 5 routes to the store screen, anything
     * else to the comment screen.
     */
    private int ratingApp = 0;

    /**
     * Paints the first rate stars orange and the rest gray, then stores rate; for example, 3
     * lights stars 1 to 3 and grays 4 and 5. A value outside 1 to 5, such as a restored 0, changes
     * no star but is still stored.
     */
    private void applyRating(int rate) {
        switch (rate) {
            case 1:
                puntuacionApp1.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp2.setImageResource(R.drawable.ic_star_rating_gray);
                puntuacionApp3.setImageResource(R.drawable.ic_star_rating_gray);
                puntuacionApp4.setImageResource(R.drawable.ic_star_rating_gray);
                puntuacionApp5.setImageResource(R.drawable.ic_star_rating_gray);
                break;
            case 2:
                puntuacionApp1.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp2.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp3.setImageResource(R.drawable.ic_star_rating_gray);
                puntuacionApp4.setImageResource(R.drawable.ic_star_rating_gray);
                puntuacionApp5.setImageResource(R.drawable.ic_star_rating_gray);
                break;
            case 3:
                puntuacionApp1.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp2.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp3.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp4.setImageResource(R.drawable.ic_star_rating_gray);
                puntuacionApp5.setImageResource(R.drawable.ic_star_rating_gray);
                break;
            case 4:
                puntuacionApp1.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp2.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp3.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp4.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp5.setImageResource(R.drawable.ic_star_rating_gray);
                break;
            case 5:
                puntuacionApp1.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp2.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp3.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp4.setImageResource(R.drawable.ic_star_rating_orange);
                puntuacionApp5.setImageResource(R.drawable.ic_star_rating_orange);
                break;
            default:
                break;
        }
        ratingApp = rate;
    }

    /**
     * Sets the title, body, comment field and primary label for the mode. Modes 0 and 1 leave the
     * star row and the secondary button as they are, keeping the visibility set by the layout or
     * an earlier call. A mode outside 0 to 3 only updates the field.
     */
    private void setMode(int mode) {
        this.mode = mode;
        switch (mode) {

            case 0:
                tituloRateApp.setText(R.string.dialog_rate_app_title_init);
                textoRateApp.setText(R.string.dialog_rate_app_texto_init);
                textoRateApp.setVisibility(View.VISIBLE);
                layoutComentarioRateApp.setVisibility(View.GONE);
                botonRateAppPrimario.setText(R.string.dialog_rate_app_accion_valorar);
                break;

            case 1:
                tituloRateApp.setText(R.string.dialog_rate_app_title_rated_store);
                textoRateApp.setText(R.string.dialog_rate_app_texto_rated_store);
                textoRateApp.setVisibility(View.VISIBLE);
                layoutComentarioRateApp.setVisibility(View.GONE);
                botonRateAppPrimario.setText(R.string.dialog_rate_app_accion_valorar_store);
                break;

            case 2:
                tituloRateApp.setText(R.string.dialog_rate_app_title_comment);
                textoRateApp.setVisibility(View.GONE);
                layoutPuntuaciones.setVisibility(View.GONE);
                layoutComentarioRateApp.setVisibility(View.VISIBLE);
                botonRateAppPrimario.setText(R.string.dialog_rate_app_accion_enviar);
                break;

            case 3:
                tituloRateApp.setText(R.string.dialog_rate_app_title_rated);
                textoRateApp.setText(R.string.dialog_rate_app_texto_rated);
                textoRateApp.setVisibility(View.VISIBLE);
                // Mode 2 hid the stars; on the final screen they come back only for a rating of 4
                // or 5.
                if (ratingApp < 4) {
                    layoutPuntuaciones.setVisibility(View.GONE);
                } else {
                    layoutPuntuaciones.setVisibility(View.VISIBLE);
                }
                layoutComentarioRateApp.setVisibility(View.GONE);
                botonRateAppPrimario.setText(R.string.dialog_rate_app_accion_cerrar);
                // The closing screen keeps only the primary button, which dismisses the dialog.
                botonRateAppSecundario.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Back presses and outside touches do not close the dialog, so only the two buttons can
        // dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_app, container, false);

        tituloRateApp = view.findViewById(R.id.tituloRateApp);
        textoRateApp = view.findViewById(R.id.textoRateApp);
        layoutPuntuaciones = view.findViewById(R.id.layoutPuntuaciones);
        puntuacionApp1 = view.findViewById(R.id.puntuacionApp1);
        puntuacionApp2 = view.findViewById(R.id.puntuacionApp2);
        puntuacionApp3 = view.findViewById(R.id.puntuacionApp3);
        puntuacionApp4 = view.findViewById(R.id.puntuacionApp4);
        puntuacionApp5 = view.findViewById(R.id.puntuacionApp5);
        layoutComentarioRateApp = view.findViewById(R.id.layoutComentarioRateApp);
        comentarioRateApp = view.findViewById(R.id.comentarioRateApp);
        botonRateAppPrimario = view.findViewById(R.id.botonRateAppPrimario);
        botonRateAppSecundario = view.findViewById(R.id.botonRateAppSecundario);

        // Hides the soft keyboard whenever the comment field loses focus; the lookup of the input
        // service can return null, so that case is skipped.
        comentarioRateApp.setOnFocusChangeListener((view1, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) view1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
            }
        });

        // Each star reacts only on the first screen, so once the user moves on, the rating stays
        // fixed.
        puntuacionApp1.setOnClickListener(view12 -> {
            if (mode == 0) {
                applyRating(1);
            }
        });

        puntuacionApp2.setOnClickListener(view13 -> {
            if (mode == 0) {
                applyRating(2);
            }
        });

        puntuacionApp3.setOnClickListener(view14 -> {
            if (mode == 0) {
                applyRating(3);
            }
        });

        puntuacionApp4.setOnClickListener(view15 -> {
            if (mode == 0) {
                applyRating(4);
            }
        });

        puntuacionApp5.setOnClickListener(view16 -> {
            if (mode == 0) {
                applyRating(5);
            }
        });

        // One primary action per mode: 0 branches on the rating, 1 opens the store and closes, 2
        // hides the keyboard and moves to 3, and 3 closes.
        botonRateAppPrimario.setOnClickListener(view17 -> {
            switch (mode) {
                case 0:
                    // For example, a rating of 4 goes to mode 1 (store), while a rating of 3, or 0
                    // when no star was tapped, goes to mode 2 (comment).
                    if (ratingApp > 3) {
                        setMode(1);
                    } else {
                        setMode(2);
                    }
                    break;
                case 1:
                    if (getContext() != null) {
                        final String appPackageName = getContext().getPackageName();
                        try {
                            // Tries the store app's market scheme first. When no activity handles
                            // it, startActivity throws ActivityNotFoundException and the web URL
                            // is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                    // Runs even when the context is null and no store page was opened.
                    dismiss();
                    break;
                case 2:
                    if (comentarioRateApp.getText() != null) {
                        comentarioRateApp.getText().toString();
                    }
                    DalnonixUtilFitness.hideKeyboardFrom(comentarioRateApp.getContext(), comentarioRateApp);
                    setMode(3);
                    break;
                case 3:
                    dismiss();
                    break;
            }
        });

        botonRateAppSecundario.setOnClickListener(view18 -> {
            //Acción válida para todos los modos
            dismiss();
        });


        // The rating is restored and painted before setMode, because mode 3 reads ratingApp to
        // decide whether the stars show.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("mode", 0);
            ratingApp = savedInstanceState.getInt("ratingApp", 0);
            applyRating(ratingApp);
        }
        // Also runs on first creation, applying the mode 0 texts to the freshly inflated views.
        setMode(mode);

        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreateView.
        outState.putInt("mode", mode);
        outState.putInt("ratingApp", ratingApp);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window can be null, and in that case sizing is skipped and the window
        // keeps its default layout.
        if (getContext() != null && getDialog() != null && getDialog().getWindow() != null) {
            final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            TypedValue typedValue = new TypedValue();
            // Reads a float dimension resource that is used as a fraction of the screen's shorter
            // side.
            getContext().getResources().getValue(R.dimen.dialog_width_factor, typedValue, true);
            final float factor = typedValue.getFloat();
            final int minPixels = displayMetrics.widthPixels;
            // The shorter side keeps the width the same in portrait and landscape. For example, on
            // a 1080×2340 screen with a factor of 0.9, pixels is 1080 and the width is
            // (int)(1080*0.9) = 972, while the height wraps its content.
            int pixels = minPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : minPixels;
            int width = (int) (pixels * factor);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
