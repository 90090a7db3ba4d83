/*
 * Shows a class's planned workout as a full-screen dialog. It shows the duration, intensity
 * factor, TSS and training type, and draws the workout segments on an interactive chart. A toolbar
 * menu switches the chart between power and heart rate and swaps the menu titles to match. The
 * class is handed in through the setter or read back from the instance state under "extra_clase".
 * The dialog closes itself on pause and gives orientation back to the sensor on stop.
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

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core.model.beans.Constantes;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.graph.WorkoutProfileBigInteractiveView;

import java.util.Date;

public class FragmentGraficaDetalleClase extends DialogFragment{
    private Toolbar toolbarView;
    private WorkoutProfileBigInteractiveView graficaResumen;

    /**
     * The class being shown. It is saved under "extra_clase" in onSaveInstanceState.
     */
    private DalnonixClaseFitness dalnonixClaseFitness;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the activity chart, this dialog applies the AppTheme_Normal style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Normal);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflaterLayout, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewGroup = inflaterLayout.inflate(R.layout.dialog_clase_detalle_grafica, container, false);
        toolbarView = viewGroup.findViewById(R.id.toolbarViewDialogClaseDetalle);
        graficaResumen = viewGroup.findViewById(R.id.graficaResumen);
        TextViewDalnonix tiempoClase = viewGroup.findViewById(R.id.tiempoClase);
        TextViewDalnonix ifClase = viewGroup.findViewById(R.id.ifClase);
        TextViewDalnonix tipoClase = viewGroup.findViewById(R.id.tipoClase);
        TextViewDalnonix tssClase = viewGroup.findViewById(R.id.tssClase);

        // The class comes from setDalnonixClaseFitness, or from the saved state after recreation.
        if(dalnonixClaseFitness == null && savedInstanceState != null) dalnonixClaseFitness = (DalnonixClaseFitness) savedInstanceState.getSerializable("extra_clase");

        //Titulo Duracion
        long duracion = 0;
        // When no class is set, the duration falls back to 0 ms.
        if(dalnonixClaseFitness != null) duracion = dalnonixClaseFitness.getDuration();
        String strDuracion = Constantes.formatoMinutos.format(new Date(duracion));
        // An apostrophe follows the formatted minutes.
        tiempoClase.setText(String.format("%s'", strDuracion));
        ifClase.setText(String.valueOf(dalnonixClaseFitness.getIntensityFactor()));
        tssClase.setText(String.valueOf(dalnonixClaseFitness.getTss()));

        //Tipo Clase
        switch (dalnonixClaseFitness.getTrainingType()){
            // Training types 0 to 5 map to recovery, endurance, tempo, threshold, VO2 and
            // anaerobic. Any other value leaves the text as the layout set it.
            case 0:{
                tipoClase.setText(R.string.clase_tipo_recovery);
                break;
            }
            case 1:{
                tipoClase.setText(R.string.clase_tipo_endurance);
                break;
            }
            case 2:{
                tipoClase.setText(R.string.clase_tipo_tempo);
                break;
            }
            case 3:{
                tipoClase.setText(R.string.clase_tipo_threshold);
                break;
            }
            case 4:{
                tipoClase.setText(R.string.clase_tipo_vo2);
                break;
            }
            case 5:{
                tipoClase.setText(R.string.clase_tipo_anaerobic);
                break;
            }
        }

        //Configurar la grafica
        graficaResumen.setDuration(dalnonixClaseFitness.getDuration());
        // The chart gets the total duration and the segment list built from the class.
        graficaResumen.setWorkoutSegments(DalnonixUtilFitness.convertToWorkoutSegments(dalnonixClaseFitness));

        // A null or empty title becomes an empty string before it is joined to the duration.
        String className = !TextUtils.isEmpty(dalnonixClaseFitness.getTitle()) ? dalnonixClaseFitness.getTitle() : "";
        String titulo = Constantes.formatoMinutos.format(new Date(dalnonixClaseFitness.getDuration())) + "' " + className;
        toolbarView.setTitle(titulo);

        toolbarView.inflateMenu(R.menu.menu_detalle_clase_grafica);
        toolbarView.setOverflowIcon(ContextCompat.getDrawable(toolbarView.getContext(), R.drawable.ic_chefron_down));
        // Tipo de actividad: 0 potencia, 1 pulso
        toolbarView.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                // The chart's current type decides the flip. Type 0 (power) switches to 1 (heart
                // rate), and any other type goes back to 0. The "current" item is renamed to what
                // is now shown, and the "alternative" item to the other choice.
                case R.id.menu_intensidad_alternativa:{
                    if(graficaResumen.getTypeActivity() == 0){
                        toolbarView.getMenu().findItem(R.id.menu_intensidad_actual).setTitle(getResources().getString(R.string.menu_clase_ver_pulso));
                        toolbarView.getMenu().findItem(R.id.menu_intensidad_alternativa).setTitle(getResources().getString(R.string.menu_clase_ver_potencia));
                        graficaResumen.setTypeActivity(1);
                    }else{
                        toolbarView.getMenu().findItem(R.id.menu_intensidad_actual).setTitle(getResources().getString(R.string.menu_clase_ver_potencia));
                        toolbarView.getMenu().findItem(R.id.menu_intensidad_alternativa).setTitle(getResources().getString(R.string.menu_clase_ver_pulso));
                        graficaResumen.setTypeActivity(0);
                    }
                    break;
                }
                case R.id.menu_intensidad_actual:{
                    // Tapping the current item opens the overflow menu again. The call is posted
                    // so it runs after this click has been handled.
                    toolbarView.post(() -> toolbarView.showOverflowMenu());
                    break;
                }
            }
            // Every menu click is reported as handled.
            return true;
        });
        toolbarView.setNavigationOnClickListener(v -> dismiss());

        return viewGroup;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the dialog.
        dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The class is saved under the key that onCreateView reads back.
        outState.putSerializable("extra_clase", dalnonixClaseFitness);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the window background and stretches the window to fill the screen.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Let the sensor decide the orientation again
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Call this before showing the dialog; after recreation the field comes from the saved state
     * instead.
     */
    public void setDalnonixClaseFitness(DalnonixClaseFitness dalnonixClaseFitness) {
        this.dalnonixClaseFitness = dalnonixClaseFitness;
    }
}
