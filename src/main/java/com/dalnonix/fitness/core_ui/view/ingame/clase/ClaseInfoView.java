/*
 * Shows live class stats over the workout video: time, calories, pulse, points, the next block and
 * a manual-resistance gear control. It also forwards intensity and cadence data to the footer
 * view. A host sets a ClaseInfoViewModel through setInfoViewModel before any gear click,
 * setLevelResistance or points update with a points view, since those read the model without a
 * null check. Gear clicks clamp the step to 1..20, store it in the model, show it, then report the
 * model's step through OnListenerGearActions. The model also decides when the points animation
 * plays.
 */
package com.dalnonix.fitness.core_ui.view.ingame.clase;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core.model.beans.Constantes;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClaseInfoViewModel;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.views.TextViewDalnonix;

import java.util.Date;
import java.util.Locale;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ClaseInfoView extends RelativeLayout
{
    // Receives each resistance step chosen with the gear buttons, already clamped to 1..20 and
    // stored in the model and the gear text.
    public interface OnListenerGearActions
    {
        void onResistanceChanged(int step);
    }

    public Integer typeActivity = 0;

    private ClaseInfoFooterView footerClaseInfo;
    private TextViewDalnonix txtCalorias, txtPulso;
    private TextViewDalnonix txtTiempoClase;
    private TextViewDalnonix txtClassPoints;
    private TextViewDalnonix txtNextZone, txtNextTime, txtNextPower, txtNextCadence;
    private LinearLayout layoutPulse;
    private LinearLayout layoutPoints;
    private RelativeLayout nextZoneLayout;
    private TextViewDalnonix sensorsStatusMessage;
    private ConstraintLayout layoutNextZone;
    private LinearLayout manualOrErg;
    private TextViewDalnonix actualGear;
    private LinearLayout moreGearLayout;
    private LinearLayout lessGearLayout;
    private RelativeLayout layoutFifthyPoints;
    private AppCompatImageView iconPowerNext;
    private AppCompatImageView iconZoneNext;
    private Boolean havePoints = false;
    private ClaseInfoViewModel claseInfoViewModel;
    private boolean isBetaFeafureActivated = false;

    // Null until setOnListenerGearActions; with no listener the gear buttons still change the
    // model and the shown level.
    private OnListenerGearActions onListenerGearActions;

    public ClaseInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    // Inflates the layout into this view and caches its children. Most setters null-check these,
    // so a missing id only loses that display. setLevelResistance and setDalnonixSession do not
    // check.
    private void init(Context context, AttributeSet attrs)
    {
        final View view = inflate(context, R.layout.layout_clase_info, this);
        txtTiempoClase = view.findViewById(R.id.txtTiempoClase);
        footerClaseInfo = view.findViewById(R.id.footerClaseInfo);
        txtPulso = view.findViewById(R.id.txtPulso);
        txtCalorias = view.findViewById(R.id.txtCalorias);
        txtClassPoints = view.findViewById(R.id.txtClassPoints);
        layoutPulse = view.findViewById(R.id.layout_pulse);
        layoutPoints = view.findViewById(R.id.layout_points);
        sensorsStatusMessage = view.findViewById(R.id.sensors_status_message);
        isBetaFeafureActivated = DalnonixUtilFitness.isBetaFeaturesEnable(getContext());
        txtNextZone = view.findViewById(R.id.txt_zone_next);
        txtNextTime = view.findViewById(R.id.txt_power_cadence);
        txtNextPower = view.findViewById(R.id.txt_power_next);
        txtNextCadence = view.findViewById(R.id.txt_cadence_next);
        nextZoneLayout = view.findViewById(R.id.layout_next_zone_data);
        layoutNextZone = view.findViewById(R.id.layout_next_zone);
        iconPowerNext = view.findViewById(R.id.icon_power_next_bloq);
        iconZoneNext = view.findViewById(R.id.icon_next_zone);
        manualOrErg = view.findViewById(R.id.layout_mode_manual);
        actualGear = view.findViewById(R.id.gear);
        moreGearLayout = view.findViewById(R.id.moreGear);
        lessGearLayout = view.findViewById(R.id.lessGear);
        layoutFifthyPoints = view.findViewById(R.id.layout_next_points);
        typeActivity = 0;

        OnClickListener gearListenerMoreGear = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The upper bound is 20. At step 20 a press yields 21, which is clamped back to
                // 20, so the level is shown again and the listener still fires with 20.
                int step = claseInfoViewModel.getActualStep() + 1;
                if(step > 20) step = 20;

                setLevelResistance(step);//Actualizar Visual

                // The step is read back from the model after setLevelResistance stored it, so the
                // listener gets what the model now holds rather than the local value.
                if (onListenerGearActions != null)
                    onListenerGearActions.onResistanceChanged(claseInfoViewModel.getActualStep());//Acciones subyascentes
            }
        };

        OnClickListener gearListenerLessGear = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The lower bound is 1. At step 1 a press yields 0, which is clamped to 1, and the
                // listener still fires.
                int step = claseInfoViewModel.getActualStep() - 1;
                if(step < 1) step = 1;

                setLevelResistance(step);//Actualizar Visual

                if (onListenerGearActions != null)
                    onListenerGearActions.onResistanceChanged(claseInfoViewModel.getActualStep());//Acciones subyascentes
            }
        };

        // Listeners attach only if the layout has the buttons; without them the level can still be
        // set through setModoAuto or setLevelResistance.
        if(moreGearLayout != null)
            moreGearLayout.setOnClickListener(gearListenerMoreGear);

        if(lessGearLayout != null)
            lessGearLayout.setOnClickListener(gearListenerLessGear);
    }

    public void setCalorias(int calorias)
    {
        if (txtCalorias != null)
            txtCalorias.setText(String.format(Locale.getDefault(), "%d", calorias));

    }

    public void setIsPlaying(boolean isPlaying)
    {
        if (footerClaseInfo != null)
            footerClaseInfo.setIsPlaying(isPlaying);
    }

    // The model is updated before the text, so the next gear click starts from this level. No
    // clamping happens here, so a level from setModoAuto is shown as given.
    public void setLevelResistance(int newResistenceLevel)
    {
        claseInfoViewModel.setActualStep(newResistenceLevel);
        actualGear.setText(String.valueOf(newResistenceLevel));
    }

    public void setPoints(int points)
    {
        if (txtClassPoints != null)
        {
            // The flag is set and the text updated only when the points view exists; each call
            // also asks the model whether to play the animation for this total.
            havePoints = true;
            txtClassPoints.setText(String.valueOf(points));
            showPointsAnimation(points);
        }
    }

    public void setPulso(int pulso)
    {
        if (txtPulso != null)
        {
            // A negative pulse means no reading, so the placeholder string is shown instead of,
            // for example, "-1".
            if (pulso < 0)
                txtPulso.setText(R.string.dummy);
            else
                txtPulso.setText(String.format(Locale.getDefault(), "%d", pulso));
        }

    }

    public void setTimeActivity(long timeActivity)
    {
        // The millisecond count is wrapped in a Date so the shared minutes-seconds formatter can
        // render it.
        if (txtTiempoClase != null)
            txtTiempoClase.setText(Constantes.formatoMinutosSegundos.format(new Date(timeActivity)));
        else
            Log.e("DALNONIX_FITNESS", "No existe vista de tiempo de clase");
    }

    public void showPointsAnimation(int points)
    {
        // The model decides from the points total whether this update earns the animation; the
        // layout stays untouched unless it does.
        boolean showPointsAnimation = claseInfoViewModel.showPoints(points);
        if (showPointsAnimation && layoutFifthyPoints != null)
        {
            Animation mostrarMensajeCincuenta = AnimationUtils.loadAnimation(getContext(), R.anim.fifthy_points);
            mostrarMensajeCincuenta.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    // The layout is visible only while the animation runs; afterwards it goes
                    // INVISIBLE, which keeps its space in the layout.
                    layoutFifthyPoints.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    layoutFifthyPoints.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
            layoutFifthyPoints.startAnimation(mostrarMensajeCincuenta);
        }
    }

    // This and the footer delegates below call the footer without a null check, unlike
    // setIsPlaying.
    public void setDalnonixSession(DalnonixClaseFitness dalnonixSession)
    {
        footerClaseInfo.setDalnonixSession(dalnonixSession);
    }

    public void setInfoViewModel(ClaseInfoViewModel claseInfoViewModel)
    {
        this.claseInfoViewModel = claseInfoViewModel;
    }

    public void setOnListenerGearActions(OnListenerGearActions onListenerGearActions)
    {
        this.onListenerGearActions = onListenerGearActions;
    }

    public void setTypeActivity(int typeActivity)
    {
        this.typeActivity = typeActivity;
    }

    public void setDataIntensidad(long duracion, long tiempoActual, int porcentajeIntensidad)
    {
        // The class time display is updated from the same current time that is passed to the
        // footer.
        setTimeActivity(tiempoActual);
        footerClaseInfo.setDataIntensidad(duracion, tiempoActual, porcentajeIntensidad);
    }

    public void setIntensidad(int intensidad, int statusIntensidad)
    {
        footerClaseInfo.setIntensidad(intensidad, statusIntensidad);
    }

    public void setObjetivoIntensidad(String objetivoIntensidad)
    {
        footerClaseInfo.setObjetivoIntensidad(objetivoIntensidad);
    }

    public void setCadencia(int cadencia, int statusCadencia)
    {
        footerClaseInfo.setCadencia(cadencia, statusCadencia);
    }

    public void setDataCadencia(String objetivoCadencia, int medMaxObCadencia)
    {
        footerClaseInfo.setDataCadencia(objetivoCadencia, medMaxObCadencia);
    }

    /**
     * 0 = ERG, 1 = manual (the gear controls show the level), 2 = no smart trainer.
     */
    public void setModoAuto(int modoAuto, int nivelResistencia)
    {
        if (manualOrErg != null)
            manualOrErg.setVisibility(modoAuto == 1 ? VISIBLE : GONE);
        // Only manual mode applies the level. In other modes nivelResistencia is ignored and the
        // gear row is GONE, so it takes no space.
        if (modoAuto == 1)
            setLevelResistance(nivelResistencia);
    }

    public void setTiempoRestanteBloque(long tiempoRestanteBloque, int zona)
    {
        if (txtNextTime != null)
            txtNextTime.setText(Constantes.formatoMinutosSegundos.format(new Date(tiempoRestanteBloque)));
        if (txtNextZone != null)
            txtNextZone.setText("Z" + zona);
    }

    public void setCumplimiento(float cumplimiento)
    {
        // The cast truncates toward zero: 49.9 becomes 49 and -0.5 becomes 0.
        setPoints((int) cumplimiento);
    }

    /**
     * The overlay takes the size of the fitted video.
     */
    public void setSizeCumplimiento(int ancho, int alto, int orientacion)
    {
        // This needs the view to have layout params, which it gets once added to a parent; the new
        // size applies on the next layout pass.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = ancho;
        lp.height = alto;
        setLayoutParams(lp);
    }
}
