/*
 * Shows the live figures of a running test (cadence, calories, intensity, heart rate and current
 * FTP) in text views inflated from layout_test_info_footer. Each setter formats one int with the
 * device locale and writes it to its view; most of them show the placeholder R.string.dummy for a
 * negative value. setStatusTest swaps the current FTP block for a warm-up or cool-down label.
 * Every setter checks its view for null, so a layout that lacks an id ignores that value.
 */
package com.dalnonix.fitness.core_ui.view.ingame.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalnonix.fitness.R;
import com.dalnonix.views.TextViewDalnonix;

import java.util.Locale;

public class TestInfoFooterView extends LinearLayout {

    private View capaUpfActual;
    private TextViewDalnonix txtCadencia;
    private TextViewDalnonix txtCalorias;
    private TextViewDalnonix txtIntensidadActual;
    private TextViewDalnonix txtPulso;
    private TextViewDalnonix txtUpfActual;
    private TextViewDalnonix txtUpfActualStatus;


    public TestInfoFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * findViewById returns null for a missing id instead of throwing. If a lookup does throw, the
     * fields after it stay null, and the null checks in the setters cover that case.
     */
    private void init(Context context, AttributeSet attrs) {
        View vista = inflate(context, R.layout.layout_test_info_footer, this);

        try {
            txtUpfActualStatus = vista.findViewById(R.id.txtUpfActualStatus);
            capaUpfActual = vista.findViewById(R.id.capaUpfActual);
            txtUpfActual = vista.findViewById(R.id.txtUpfActual);
            txtCalorias = vista.findViewById(R.id.txtCalorias);
            txtIntensidadActual = vista.findViewById(R.id.txtIntensidadActual);
            txtCadencia = vista.findViewById(R.id.txtCadencia);
            txtPulso = vista.findViewById(R.id.txtPulso);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCadencia(int cadenciaActual) {
        if (txtCadencia != null) {
            // A negative cadence means no reading and shows the placeholder; 0 still prints as
            // "0".
            if (cadenciaActual < 0) {
                txtCadencia.setText(R.string.dummy);
            } else {
                txtCadencia.setText(String.format(Locale.getDefault(), "%d", cadenciaActual));
            }
        }
    }

    /**
     * Calories have no placeholder branch, so a negative value prints as it is: -1 shows "-1".
     */
    public void setCalorias(int caloriasActuales) {
        if (txtCalorias != null) {
            txtCalorias.setText(String.format(Locale.getDefault(), "%d", caloriasActuales));
        }
    }

    public void setIntensidad(int intensidad) {
        if (txtIntensidadActual != null) {
            if (intensidad < 0) {
                txtIntensidadActual.setText(R.string.dummy);
            } else {
                txtIntensidadActual.setText(String.format(Locale.getDefault(), "%d", intensidad));
            }
        }
    }

    public void setPulso(int pulsoActual) {
        if (txtPulso != null) {
            if (pulsoActual < 0) {
                txtPulso.setText(R.string.dummy);
            } else {
                txtPulso.setText(String.format(Locale.getDefault(), "%d", pulsoActual));
            }
        }
    }

    /**
     * Status 0 and 2 show the warm-up or cool-down label and hide the FTP block, and status 1 does
     * the reverse. Any other value leaves both views as they were.
     */
    public void setStatusTest(int statusTest) {
        switch (statusTest) {
            case 0:
                if (txtUpfActualStatus != null) {
                    txtUpfActualStatus.setVisibility(VISIBLE);
                    txtUpfActualStatus.setText(R.string.test_ingame_warmup);
                }
                if (capaUpfActual != null) {
                    capaUpfActual.setVisibility(GONE);
                }
                break;
            case 2:
                if (txtUpfActualStatus != null) {
                    txtUpfActualStatus.setVisibility(VISIBLE);
                    txtUpfActualStatus.setText(R.string.test_ingame_cooldown);
                }
                if (capaUpfActual != null) {
                    capaUpfActual.setVisibility(GONE);
                }
                break;
            case 1:
                if (txtUpfActualStatus != null) {
                    txtUpfActualStatus.setVisibility(GONE);
                }
                if (capaUpfActual != null) {
                    capaUpfActual.setVisibility(VISIBLE);
                }
                break;
        }
    }

    public void setUpfActual(int upfActual) {
        if (txtUpfActual != null) {
            if (upfActual < 0) {
                txtUpfActual.setText(R.string.dummy);
            } else {
                // Formats with the word "watts" and locale digits, so 187 becomes "187 watts"; a
                // negative value shows the placeholder instead.
                txtUpfActual.setText(String.format(Locale.getDefault(), "%d watts", upfActual));
            }
        }
    }
}
