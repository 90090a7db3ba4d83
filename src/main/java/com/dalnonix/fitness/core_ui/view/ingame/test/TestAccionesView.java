/*
 * Overlay of in-class actions (end session, play/pause, switching between auto and manual
 * resistance, and a no-devices notice) that hides itself after six seconds without interaction.
 * setClaseAccionesViewModel must be called before taps, key events or setIsPlaying, because they
 * read the view model without a null check; it also applies the current mode. The view model holds
 * the pause flag and the mode (0 auto, 1 manual, 2 no devices). setModeView draws a mode, and
 * setModoAccionesView wraps it with the pause pulse, a hide-timer restart and a listener call.
 * Every visibility change, including the timed hide, goes through the setVisibility override,
 * which starts or cancels the timer and notifies the listener.
 */
package com.dalnonix.fitness.core_ui.view.ingame.test;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.cast.framework.CastButtonFactory;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClaseAccionesViewModel;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.CircularStepsView;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.graph.WorkoutProfileSmallView;

import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("unused")
public class TestAccionesView extends RelativeLayout
{
    private ButtonDalnonix botonEndSession;
    private TextViewDalnonix tituloClase;
    private CircularStepsView circularStepsView;
    private TextViewDalnonix avisoSinDispositivos;
    private View capaModos;
    private View capaModoAuto;
    private View capaModoManual;
    private ImageButton moreGear;
    private ImageButton lessGear;
    private ImageButton botonPlayVideo;
    private TextViewDalnonix txtTiempoClase;
    private TextViewDalnonix txtTiempoTotalClase;
    private WorkoutProfileSmallView graficaProgresoClaseResumen;
    private TextViewDalnonix numeroResistencia;
    /**
     * Holds the pause flag and mode shared by taps, key handling and playback updates; null until
     * setClaseAccionesViewModel.
     */
    private ClaseAccionesViewModel claseAccionesViewModel;
    private OnListenerClaseAcciones onListenerClaseAcciones;
    /**
     * The pending auto-hide, or null when none is scheduled; each restart replaces it with a new
     * Timer.
     */
    private Timer timerOcultarVista;
    /**
     * The step count the ring had before switching to auto mode, restored on return to manual. It
     * stays 0 until auto mode first replaces a multi-step ring.
     */
    private int pasosModoManual;

    public TestAccionesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        final View view = inflate(context, R.layout.layout_test_acciones, this);
        Toolbar toolbar = view.findViewById(R.id.toolbarView);
        botonEndSession = view.findViewById(R.id.botonEndSession);
        tituloClase = view.findViewById(R.id.tituloClase);
        avisoSinDispositivos = view.findViewById(R.id.avisoStatusDispositivos);
        capaModos = view.findViewById(R.id.capaModos);
        circularStepsView = view.findViewById(R.id.circularStepsView);
        moreGear = view.findViewById(R.id.moreGear);
        lessGear = view.findViewById(R.id.lessGear);
        txtTiempoClase = view.findViewById(R.id.txtTiempoClase);
        graficaProgresoClaseResumen = view.findViewById(R.id.graficaProgresoClaseResumen);
        capaModoAuto = view.findViewById(R.id.capaModoAuto);
        capaModoManual = view.findViewById(R.id.capaModoManual);
        numeroResistencia = view.findViewById(R.id.numeroResistencia);
        botonPlayVideo = view.findViewById(R.id.botonPlayVideo);
        txtTiempoTotalClase = view.findViewById(R.id.txtTiempoTotalClase);
        // The menu is inflated first so the media route item exists when the cast button is set up
        // on it.
        toolbar.inflateMenu(R.menu.menu_clase_video);
        botonEndSession.setOnClickListener(v ->
        {
            // Any tap here counts as interaction, so the six-second hide restarts before the
            // listener runs.
            reiniciaTemporizadorOcultarVista();
            if (onListenerClaseAcciones != null)
                onListenerClaseAcciones.onExitPressed();
        });
        CastButtonFactory.setUpMediaRouteButton(getContext(), toolbar.getMenu(), R.id.media_route_menu_item);


        circularStepsView.setOnClickListener(v ->
        {
            // While paused the ring does nothing. When playing it swaps 0 and 1, leaves mode 2 as
            // is, and still redraws, restarts the timer and notifies the listener.
            if (!claseAccionesViewModel.isPause())
            {
                if (claseAccionesViewModel.getModeAccion() == 1)
                    claseAccionesViewModel.setModeAccion(0);
                else if (claseAccionesViewModel.getModeAccion() == 0)
                    claseAccionesViewModel.setModeAccion(1);
                setModoAccionesView();
            }
        });
        botonPlayVideo.setOnClickListener(v ->
        {
            reiniciaTemporizadorOcultarVista();
            if (onListenerClaseAcciones != null)
                onListenerClaseAcciones.onPlayPressed();
        });
        if (claseAccionesViewModel != null)
            setModoAccionesView();
    }

    private void reiniciaTemporizadorOcultarVista()
    {
        if (timerOcultarVista != null)
        {
            // The old timer is cancelled first so only one hide is pending; for example, taps at 0
            // s and 4 s hide the overlay at 10 s, not 6 s.
            timerOcultarVista.cancel();
            timerOcultarVista = null;
        }

        timerOcultarVista = new Timer();
        timerOcultarVista.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // The timer runs on its own thread, so the hide is posted to the main looper where
                // views may be changed. setVisibility(GONE) then clears the timer field and
                // notifies the listener.
                new Handler(Looper.getMainLooper()).post(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        setVisibility(GONE);
                    }
                });
            }
        }, 6000L);
    }

    private void setModoAccionesView()
    {
        // Clearing first stops a pause pulse from carrying over once playback resumes.
        capaModos.clearAnimation();
        if (claseAccionesViewModel.isPause())
        {
            Animation scaleAnimationPause = AnimationUtils.loadAnimation(capaModoManual.getContext(), R.anim.pulse_pause_acciones);
            capaModos.startAnimation(scaleAnimationPause);
            // The notice is hidden here, but setModeView below shows it again in mode 2, so the
            // mode has the last word.
            avisoSinDispositivos.setVisibility(View.INVISIBLE);
        }
        setModeView(claseAccionesViewModel.getModeAccion());
        // This also restarts the timer while paused; setIsPlaying(false) cancels it right after
        // this call so a paused overlay stays up.
        reiniciaTemporizadorOcultarVista();
        if (onListenerClaseAcciones != null)
            onListenerClaseAcciones.onModeAutoChanged(claseAccionesViewModel.getModeAccion());
    }

    @Override
    protected void onDetachedFromWindow()
    {
        try
        {
            capaModos.clearAnimation();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Cancelling stops a pending hide from running after the view has left the window.
        if (timerOcultarVista != null)
        {
            timerOcultarVista.cancel();
            timerOcultarVista = null;
        }
        super.onDetachedFromWindow();
    }

    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back pauses through the play button while playing, and ends the session when
                // already paused.
                if (!claseAccionesViewModel.isPause())
                    botonPlayVideo.callOnClick();
                else
                    botonEndSession.callOnClick();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                moreGear.callOnClick();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                lessGear.callOnClick();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (claseAccionesViewModel.isPause())
                {
                    botonPlayVideo.callOnClick();
                }
                else
                {
                    // In mode 2 the ring is INVISIBLE, so center does nothing while playing there.
                    if (circularStepsView.getVisibility() == View.VISIBLE)
                        circularStepsView.callOnClick();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                botonPlayVideo.callOnClick();
                return true;
            // The dedicated play and pause keys act only when they change the state. A PAUSE while
            // already paused is consumed and ignored, whereas PLAY_PAUSE always toggles.
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (!claseAccionesViewModel.isPause())
                    botonPlayVideo.callOnClick();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (claseAccionesViewModel.isPause())
                    botonPlayVideo.callOnClick();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setClaseAccionesViewModel(ClaseAccionesViewModel claseAccionesViewModel)
    {
        this.claseAccionesViewModel = claseAccionesViewModel;
        setModoAccionesView();
    }

    public void setIsPlaying(boolean isPlaying)
    {
        // The pause flag is stored first so setModoAccionesView below sees the new state.
        claseAccionesViewModel.setPause(!isPlaying);
        if (isPlaying)
        {
            // Mode 2 is kept. Otherwise the ring decides: one step means auto (0), and more steps,
            // for example 20, mean manual (1).
            if (claseAccionesViewModel.getModeAccion() != 2)
            {
                if (circularStepsView.getTotalSteps() == 1)
                    claseAccionesViewModel.setModeAccion(0);
                else
                    claseAccionesViewModel.setModeAccion(1);
            }
            botonPlayVideo.setImageResource(R.drawable.ic_pause);
            setModoAccionesView();
        }
        else
        {
            botonPlayVideo.setImageResource(R.drawable.ic_play);
            setModoAccionesView();
            // The timer is cancelled after setModoAccionesView, which had just restarted it, so
            // the overlay stays shown during a pause.
            if (timerOcultarVista != null)
            {
                timerOcultarVista.cancel();
                timerOcultarVista = null;
            }
        }
    }

    public void setLevelResistance(int step)
    {
        if (circularStepsView != null)
            circularStepsView.setActualStep(step);
        if (numeroResistencia != null)
            numeroResistencia.setText(String.valueOf(step));
    }

    public void setModeView(int modeAccion)
    {
        // The mode is stored first so the model and the drawn mode agree even when this is called
        // from outside.
        claseAccionesViewModel.setModeAccion(modeAccion);
        switch (modeAccion)
        {
            case 0:
                // A ring already at one step is not saved, so repeated switches to auto keep the
                // manual count. For example, 20 steps are saved, the ring becomes one white full
                // circle, and manual mode restores 20.
                if (circularStepsView.getTotalSteps() != 1)
                    pasosModoManual = circularStepsView.getTotalSteps();
                circularStepsView.setTotalSteps(1);
                circularStepsView.setActualStep(1);
                circularStepsView.setGapGrados(0);
                circularStepsView.setIdColor(R.color.white);
                circularStepsView.setIdColorActive(R.color.white);
                moreGear.setAlpha(0.5f);
                lessGear.setAlpha(0.5f);
                capaModoManual.setVisibility(View.INVISIBLE);
                capaModoAuto.setVisibility(View.VISIBLE);
                capaModoManual.setAlpha(1.0f);
                capaModoAuto.setAlpha(1.0f);
                avisoSinDispositivos.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // If auto mode was never entered, pasosModoManual is 0 and the ring keeps its
                // current count.
                if (pasosModoManual > 0)
                    circularStepsView.setTotalSteps(pasosModoManual);
                moreGear.setAlpha(1.0f);
                lessGear.setAlpha(1.0f);
                capaModoAuto.setVisibility(View.INVISIBLE);
                capaModoManual.setVisibility(View.VISIBLE);
                capaModoManual.setAlpha(1.0f);
                capaModoAuto.setAlpha(1.0f);
                avisoSinDispositivos.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // Mode 2 hides the ring and the gear buttons; cases 0 and 1 set no visibility on
                // them.
                circularStepsView.setVisibility(View.INVISIBLE);
                capaModoAuto.setVisibility(View.INVISIBLE);
                capaModoManual.setVisibility(View.INVISIBLE);
                moreGear.setVisibility(View.INVISIBLE);
                lessGear.setVisibility(View.INVISIBLE);
                avisoSinDispositivos.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE)
        {
            // With no view model yet, or while playing, showing the overlay starts the six-second
            // hide; while paused it stays until hidden some other way.
            if (claseAccionesViewModel == null || !claseAccionesViewModel.isPause())
                reiniciaTemporizadorOcultarVista();
        }
        else
        {
            if (timerOcultarVista != null)
            {
                timerOcultarVista.cancel();
                timerOcultarVista = null;
            }
        }
        // The listener fires on every call, including the timed hide and repeated calls with the
        // same value.
        if (onListenerClaseAcciones != null)
            onListenerClaseAcciones.onVisibilityChanged(visibility);
    }

    public void setOnListenerClaseAcciones(OnListenerClaseAcciones onListenerClaseAcciones)
    {
        this.onListenerClaseAcciones = onListenerClaseAcciones;
    }

    public interface OnListenerClaseAcciones
    {
        void onExitPressed();

        void onPlayPressed();

        /**
         * Receives the mode after each redraw: 0 auto, 1 manual, 2 no devices.
         */
        void onModeAutoChanged(int modeAccion);

        void onVisibilityChanged(int visibility);
    }
}
