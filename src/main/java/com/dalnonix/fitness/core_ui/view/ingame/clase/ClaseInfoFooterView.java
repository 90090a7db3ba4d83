/*
 * Shows live class data in a footer: current intensity and cadence numbers, intensity and cadence
 * targets, and a small workout-profile graph. During setup either the phone graph or the tablet
 * graph is looked up, depending on the isLarge boolean resource, so one graph field is always
 * null. Each graph method updates whichever one exists, checking the phone graph first. Setup
 * exceptions are caught, and most setters null-check their views, so a failed lookup leaves that
 * part of the footer inert instead of crashing. Cadence revolution animations are cleared when
 * playback stops and when the view leaves its window.
 */
package com.dalnonix.fitness.core_ui.view.ingame.clase;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.graph.WorkoutProfileSmallView;
import com.dalnonix.views.graph.WorkoutProfileSmallViewTablet;

public class ClaseInfoFooterView extends LinearLayout {

    private TextViewDalnonix txtIntensidadActual;
    private TextViewDalnonix maxCadence;
    private TextViewDalnonix minCadence;
    private TextViewDalnonix maxPower;
    private TextViewDalnonix minPower;
    private View colorBarCadence;
    private View colorBarPower;
    private ImageView revolutionCadencia;
    private ImageView revolutionCadencia2;
    private TextViewDalnonix txtCadencia;
    private TextViewDalnonix txtGoalCadence;
    private AppCompatImageView iconPower;
    private RelativeLayout cadenceBallBar;
    private RelativeLayout powerBallBar;
    private View ballCadence;
    private View ballPower;
    private TextViewDalnonix txtIdPower;

    private WorkoutProfileSmallView graficaProgresoClaseResumen;
    private WorkoutProfileSmallViewTablet graficaProgresoClaseResumenTablet;

    //Objetivo
    private String cadenceGoal = "";
    private String cadenceGoalMax = "";
    private String cadenceGoalMin = "";
    private Float cadenceObj = 0f;

    public ClaseInfoFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View root = LinearLayout.inflate(context, R.layout.layout_class_info_footer, this);

        // One try covers every lookup and the resource read. On an exception the stack trace is
        // printed and any fields not yet assigned stay null, and the setters' null checks tolerate
        // that.
        try {
            txtIntensidadActual = root.findViewById(R.id.txtIntensidadActual);
            maxCadence = root.findViewById(R.id.max_cadence);
            minCadence = root.findViewById(R.id.min_cadence);
            txtGoalCadence = root.findViewById(R.id.txtGoalCadence);
            maxPower = root.findViewById(R.id.max_power);
            minPower = root.findViewById(R.id.min_power);
            colorBarCadence = root.findViewById(R.id.color_bar_sensors_cadence);
            colorBarPower = root.findViewById(R.id.color_bar_sensors_power);
            revolutionCadencia = root.findViewById(R.id.revolutionCadencia);
            revolutionCadencia2 = root.findViewById(R.id.revolutionCadencia2);
            txtCadencia = root.findViewById(R.id.txtCadencia);
            iconPower = root.findViewById(R.id.icon_power);
            cadenceBallBar = root.findViewById(R.id.cadence_ball_bar);
            powerBallBar = root.findViewById(R.id.power_ball_bar);
            ballCadence = root.findViewById(R.id.ball_cadence);
            ballPower = root.findViewById(R.id.ball_power);
            txtIdPower = root.findViewById(R.id.text_id_power);

            Resources resources = getResources();
            // Only the graph that matches the device size flag is looked up; the other field stays
            // null. setDalnonixSession uses whichever one is set.
            boolean isLarge = resources.getBoolean(R.bool.isLarge);
            if (isLarge){
                // The cast throws if the id refers to another view type; the catch below absorbs
                // it and leaves the graph field null.
                graficaProgresoClaseResumenTablet = (WorkoutProfileSmallViewTablet) root.findViewById(R.id.graficaProgresoClaseResumenTablet);
            }
            else{
                graficaProgresoClaseResumen = (WorkoutProfileSmallView) root.findViewById(R.id.graficaProgresoClaseResumen);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The try absorbs the NullPointerException thrown when setup left these views null. super
        // is called outside it so the base detach logic always runs.
        try {
            revolutionCadencia.clearAnimation();
            revolutionCadencia2.clearAnimation();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    /**
     * dalnonixSession must be non-null whenever a graph was found. The phone graph is used when
     * present, otherwise the tablet one; with neither, only an error is logged.
     */
    public void setDalnonixSession(DalnonixClaseFitness dalnonixSession){

        // Both graph branches make the same three calls with the session's duration and the
        // segments that DalnonixUtilFitness.convertToWorkoutSegments derives from the session.
        if(graficaProgresoClaseResumen != null){
            graficaProgresoClaseResumen.setDuration(dalnonixSession.getDuration());
            graficaProgresoClaseResumen.setWorkoutSegments(DalnonixUtilFitness.convertToWorkoutSegments(dalnonixSession));
            graficaProgresoClaseResumen.setMostrarIndicador(true, true);
        }else if(graficaProgresoClaseResumenTablet != null){
            graficaProgresoClaseResumenTablet.setDuration(dalnonixSession.getDuration());
            graficaProgresoClaseResumenTablet.setWorkoutSegments(DalnonixUtilFitness.convertToWorkoutSegments(dalnonixSession));
            graficaProgresoClaseResumenTablet.setMostrarIndicador(true, true);
        }else{
            Log.e("DALNONIX_FITNESS", "No existe grafica de resumen de clase");
        }

    }

    /**
     * Only stops the two revolution animations; passing true leaves them as they are.
     */
    public void setIsPlaying(boolean isPlaying){
        if(revolutionCadencia != null){
            if(!isPlaying){
                revolutionCadencia.clearAnimation();
                revolutionCadencia2.clearAnimation();
            }
        }
    }

    /**
     * Moves the graph's indicator to the current time and labels it with the current intensity.
     */
    public void setDataIntensidad(long duracion, long tiempoActual, int porcentajeIntensidad){
        // Resets the duration before moving to the current time. The label is the percentage with
        // a sign, so 75 becomes "75%". With no graph nothing happens and, unlike
        // setDalnonixSession, nothing is logged.
        if(graficaProgresoClaseResumen != null){
            graficaProgresoClaseResumen.setDuration(duracion);
            graficaProgresoClaseResumen.setCurrentTime(tiempoActual);
            graficaProgresoClaseResumen.setTextoIndicador(porcentajeIntensidad + "%");
        }else if(graficaProgresoClaseResumenTablet != null){
            graficaProgresoClaseResumenTablet.setDuration(duracion);
            graficaProgresoClaseResumenTablet.setCurrentTime(tiempoActual);
            graficaProgresoClaseResumenTablet.setTextoIndicador(porcentajeIntensidad + "%");
        }
    }

    public void setIntensidad(int intensidad, int statusIntensidad){
        if(txtIntensidadActual != null){
            // Shown as a percentage, so 80 becomes "80%".
            txtIntensidadActual.setText(intensidad + "%");
        }
    }

    /**
     * Null when the block has no intensity target.
     */
    public void setObjetivoIntensidad(String objetivoIntensidad){
        if(txtIdPower != null){
            // Null gives an empty label instead of "null%"; "60" becomes "60%".
            txtIdPower.setText(objetivoIntensidad != null ? objetivoIntensidad + "%" : "");
        }
    }

    public void setCadencia(int cadencia, int statusCadencia){
        if(txtCadencia != null){
            // Shown as a bare number with no unit or percent sign.
            txtCadencia.setText(String.valueOf(cadencia));
        }
    }

    /**
     * The target may hold HTML markup; null when the block has no cadence target.
     */
    public void setDataCadencia(String objetivoCadencia, int medMaxObCadencia){
        if(txtGoalCadence != null){
            // Html.fromHtml turns the markup into styled text before display; null clears the
            // label.
            txtGoalCadence.setText(objetivoCadencia != null ? Html.fromHtml(objetivoCadencia) : "");
        }
    }
}
