/*
 * Shows a loading spinner and then a countdown, one number per run of the count animation, ending
 * in a "go" label. setLoading shows the spinner layer. startCuentaAtras hides that layer and
 * starts a chain in which the end of each animation lowers step and starts the next run. When a
 * listener is set, it hears onStep with each step value as that run starts, then onStep(0) and
 * onCountDownFinish once the last run ends.
 */
package com.dalnonix.fitness.core_ui.view.ingame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dalnonix.fitness.R;
import com.dalnonix.views.TextViewDalnonix;

public class SesionCuentaAtrasView extends RelativeLayout {

    /**
     * Counter for the chain. The text shown is one less than this value, so a value of 4 shows 3,
     * 2, 1 and then the "go" label.
     */
    private int step = 4;

    // VIEWS
    private View backgroundCuentaAtras;
    private View capaCargandoCuentraAtras;
    private TextViewDalnonix txtCuentaAtras;
    private ProgressBar loadingVideoCuentaAtras;
    private ColorStateList txtCuentaAtrasColors;

    private OnDialogCuentaAtrasListener onDialogCuentaAtrasListener;


    // ******** METODOS VIEW  ************

    public SesionCuentaAtrasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.layout_cuenta_atras, this);
        backgroundCuentaAtras=view.findViewById(R.id.backgroundCuentaAtras);
        capaCargandoCuentraAtras=view.findViewById(R.id.capaCargandoCuentraAtras);
        loadingVideoCuentaAtras=view.findViewById(R.id.loadingVideoCuentaAtras);
        txtCuentaAtras=view.findViewById(R.id.txtCuentaAtras);
        // Keeps the layout's own text colors so the numbers can go back to them after a "go" step
        // has set its own color.
        txtCuentaAtrasColors = txtCuentaAtras.getTextColors();

        capaCargandoCuentraAtras.setVisibility(VISIBLE);
        txtCuentaAtras.setVisibility(INVISIBLE);
    }



    private void startStep() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.count_number_animation);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (onDialogCuentaAtrasListener != null)
                    onDialogCuentaAtrasListener.onStep(step);
                // Example starting with step 3: this run shows "2" on the secondary background,
                // the next shows "1", and the run with step 1 shows "go" on the primary
                // background.
                if (step > 1) {
                    backgroundCuentaAtras.setBackgroundResource(R.color.secondary);
                    txtCuentaAtras.setTextColor(txtCuentaAtrasColors);
                    txtCuentaAtras.setText(String.valueOf(step - 1));
                } else if (step == 1) {
                    backgroundCuentaAtras.setBackgroundResource(R.color.primary);
                    txtCuentaAtras.setText(R.string.clase_ingame_go);
                    txtCuentaAtras.setTextColor(ContextCompat.getColor(getContext(),R.color.secondary));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The chain ends only when step reaches 1, so callers of startCuentaAtras need a
                // value of 1 or more. The finish callbacks are skipped when no listener is set.
                if (step == 1) {
                    txtCuentaAtras.setVisibility(View.GONE);
                    if (onDialogCuentaAtrasListener != null) {
                        onDialogCuentaAtrasListener.onStep(0);
                        onDialogCuentaAtrasListener.onCountDownFinish();
                    }
                } else {
                    step--;
                    startStep();
                }
            }
        });
        txtCuentaAtras.startAnimation(animation);
    }


    // ********* METODOS PUBLICOS *********

    public void setLoading(){
        capaCargandoCuentraAtras.setVisibility(VISIBLE);
        loadingVideoCuentaAtras.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
    }

    /**
     * Replaces any earlier step value, stops the spinner and starts the first run. The loading
     * layer stays shown from init until this call.
     */
    public void startCuentaAtras(int step) {
        this.step = step;
        capaCargandoCuentraAtras.setVisibility(View.INVISIBLE);
        loadingVideoCuentaAtras.clearAnimation();
        txtCuentaAtras.setVisibility(VISIBLE);
        startStep();
    }

    public void setOnDialogCuentaAtrasListener(OnDialogCuentaAtrasListener onDialogCuentaAtrasListener) {
        this.onDialogCuentaAtrasListener = onDialogCuentaAtrasListener;
    }

    public interface OnDialogCuentaAtrasListener {
        void onStep(int step);
        void onCountDownFinish();
    }
}
