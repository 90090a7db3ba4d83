/*
 * Shows one recorded activity as a full-screen chart. Toolbar menu items switch the power, cadence
 * and heart-rate series on and off, each together with its legend and icon. The activity is handed
 * in through the setter before showing and saved in the instance state under "extra_actividad", so
 * onCreateView can rebuild it. The power legend is worked out from the user's upf, and the time
 * axis labels from thirds of the class duration. The dialog closes itself on pause and gives
 * orientation back to the sensor on stop.
 */
package com.dalnonix.fitness.ui.fragment.dialog;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.model.beans.Constantes;
import com.dalnonix.fitness.core_ui.view.grafica.ActividadDetalleProgresoView;
import com.dalnonix.views.TextViewDalnonix;

import java.util.Date;

public class FragmentGraficaDetalleActividad extends DialogFragment {
    private Toolbar toolbarView;
    private ActividadDetalleProgresoView detalleProgresoActividad;
    private View leyendaWatt;
    private TextViewDalnonix watt150;
    private TextViewDalnonix watt100;
    private TextViewDalnonix watt50;
    private View leyendaRpm;
    private View leyendaBpm;
    private TextViewDalnonix timeClaseQ2;
    private TextViewDalnonix timeClaseQ3;
    private TextViewDalnonix timeClaseQ4;

    /**
     * The activity being charted. It is set by the setter or read back from the saved state, and
     * it is written out again in onSaveInstanceState.
     */
    private DalnonixActivityFitness dalnonixActivityFitness;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflaterLayout, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewGroup = inflaterLayout.inflate(R.layout.dialog_actividad_detalle_grafica, container, false);
        toolbarView = viewGroup.findViewById(R.id.toolbarViewDialogActividadDetalle);
        detalleProgresoActividad = viewGroup.findViewById(R.id.detalleProgresoActividad);
        leyendaWatt = viewGroup.findViewById(R.id.leyendaWatt);
        watt150 = viewGroup.findViewById(R.id.watt150);
        watt100 = viewGroup.findViewById(R.id.watt100);
        watt50 = viewGroup.findViewById(R.id.watt50);
        leyendaRpm = viewGroup.findViewById(R.id.leyendaRpm);
        leyendaBpm = viewGroup.findViewById(R.id.leyendaBpm);
        timeClaseQ2 = viewGroup.findViewById(R.id.timeClaseQ2);
        timeClaseQ3 = viewGroup.findViewById(R.id.timeClaseQ3);
        timeClaseQ4 = viewGroup.findViewById(R.id.timeClaseQ4);

        // The activity comes from setDalnonixActivityFitness, or from the saved state after
        // recreation. Every line below needs it to be non-null.
        if(dalnonixActivityFitness == null && savedInstanceState != null) dalnonixActivityFitness = (DalnonixActivityFitness) savedInstanceState.getSerializable("extra_actividad");

        // Hands the whole activity to the chart view, which draws its series.
        detalleProgresoActividad.setupWithDalnonixActivityFitness(dalnonixActivityFitness);

        // A null or empty class name becomes an empty string, so the title is never built with the
        // text "null".
        String className = !TextUtils.isEmpty(dalnonixActivityFitness.getClassName()) ? dalnonixActivityFitness.getClassName() : "";
        // The title is the duration in the shared minutes format, then an apostrophe, then the
        // name.
        String titulo = Constantes.formatoMinutos.format(new Date(dalnonixActivityFitness.getClassDuration())) + "' " + className;

        toolbarView.setTitle(titulo);

        // The menu is inflated each time the view is created, so each new view starts from the
        // menu's default icons.
        toolbarView.inflateMenu(R.menu.menu_mi_actividad_detalle_grafica);
        toolbarView.setOverflowIcon(ContextCompat.getDrawable(toolbarView.getContext(), R.drawable.ic_chefron_down));
        // Tipos de dato: 0 potencia, 1 cadencia, 2 pulso
        toolbarView.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_pulso:{
                    // Each toggle is decided by its legend's visibility, so the legend is the
                    // single record of whether a series is shown. Hiding dims the icon to alpha 32
                    // of 255, and showing puts it back to 255.
                    if(leyendaBpm.getVisibility() == View.VISIBLE){
                        leyendaBpm.setVisibility(View.GONE);

                        item.setIcon(R.drawable.ic_menu_pulso_dark);
                        item.getIcon().setAlpha(32);

                        detalleProgresoActividad.showDataActivity(2, false);
                    }else{
                        leyendaBpm.setVisibility(View.VISIBLE);
                        item.setIcon(R.drawable.ic_menu_pulso_color);
                        item.getIcon().setAlpha(255);

                        detalleProgresoActividad.showDataActivity(2, true);
                    }
                    break;
                }
                case R.id.menu_power:{
                    if(leyendaWatt.getVisibility() == View.VISIBLE){
                        leyendaWatt.setVisibility(View.GONE);

                        item.setIcon(R.drawable.ic_menu_potencia_dark);
                        item.getIcon().setAlpha(32);

                        detalleProgresoActividad.showDataActivity(0, false);
                    }else{
                        leyendaWatt.setVisibility(View.VISIBLE);

                        item.setIcon(R.drawable.ic_menu_potencia_color);
                        item.getIcon().setAlpha(255);

                        detalleProgresoActividad.showDataActivity(0, true);
                    }
                    break;
                }
                case R.id.menu_cadencia:{
                    if(leyendaRpm.getVisibility() == View.VISIBLE){
                        leyendaRpm.setVisibility(View.GONE);

                        item.setIcon(R.drawable.ic_menu_cadencia_dark);
                        item.getIcon().setAlpha(32);

                        detalleProgresoActividad.showDataActivity(1, false);
                    }else{
                        leyendaRpm.setVisibility(View.VISIBLE);

                        item.setIcon(R.drawable.ic_menu_cadencia_color);
                        item.getIcon().setAlpha(255);

                        detalleProgresoActividad.showDataActivity(1, true);
                    }
                    break;
                }
            }
            // Every menu click is reported as handled, including ids this switch does not match.
            return true;
        });
        // The toolbar's navigation icon closes the dialog.
        toolbarView.setNavigationOnClickListener(v -> dismiss());

        // Legend labels are 150%, 100% and 50% of the user's upf. With 200 they read 300 W, 200 W
        // and 100 W. The casts truncate, so 155 gives 232, 155 and 77.
        watt150.setText((int)(dalnonixActivityFitness.getUserUpf() * 1.5) + " W");
        watt100.setText((int)dalnonixActivityFitness.getUserUpf() + " W");
        watt50.setText((int)(dalnonixActivityFitness.getUserUpf() * 0.5) + " W");

        // The axis labels mark one third, two thirds and the whole of the duration. For 3,600,000
        // ms they get 1,200,000, 2,400,000 and 3,600,000 ms. Integer division drops any remainder,
        // so 100 ms gives 33 and 66.
        timeClaseQ2.setText(Constantes.formatoHorasMinutos.format(new Date(dalnonixActivityFitness.getClassDuration () / 3)));
        timeClaseQ3.setText(Constantes.formatoHorasMinutos.format(new Date((dalnonixActivityFitness.getClassDuration () * 2) / 3)));
        timeClaseQ4.setText(Constantes.formatoHorasMinutos.format(new Date(dalnonixActivityFitness.getClassDuration ())));

        return viewGroup;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the dialog, so it is never shown again after the user leaves the
        // screen.
        dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity is saved under the same key that onCreateView reads back.
        outState.putSerializable("extra_actividad", dalnonixActivityFitness);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the screen with no window background, then logs a chart view event for this
        // activity on every start.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        AnaltyticsManagerFitness.activityGraphView(getActivity(), dalnonixActivityFitness);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Let the sensor decide the orientation again
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Call this before showing the dialog, because onCreateView reads the field only when it is
     * null and a saved state exists.
     */
    public void setDalnonixActivityFitness(DalnonixActivityFitness dalnonixActivityFitness) {
        this.dalnonixActivityFitness = dalnonixActivityFitness;
    }
}
