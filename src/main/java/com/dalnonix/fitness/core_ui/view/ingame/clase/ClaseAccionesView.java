/*
 * Overlay of playback controls for a class video: a long-press end button, play/pause, a pair of
 * mode buttons, a devices button and a cast button in the toolbar. Pause state and mode live in a
 * ClaseAccionesViewModel, which must be set through setClaseAccionesViewModel before clicks, key
 * events, setIsPlaying or setModeView reach it. Button presses and remote-control keys go out to
 * the OnListenerClaseAcciones. The owner then reports the real playback state back through
 * setIsPlaying, which updates the icon and the pulse animation. While playing, each interaction
 * restarts a six-second timer that hides the overlay.
 */
package com.dalnonix.fitness.core_ui.view.ingame.clase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.cast.framework.CastButtonFactory;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core_ui.model.viewmodel.ClaseAccionesViewModel;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;

import java.util.Timer;
import java.util.TimerTask;

public class ClaseAccionesView extends RelativeLayout {

    private ButtonDalnonix modeERG;
    private ButtonDalnonix modeManual;
    private ButtonDalnonix btnShowDevices;
    private ButtonDalnonix botonEndSession;
    private ImageButton botonPlayVideo;
    private TextViewDalnonix avisoSinDispositivos;
    private View capaModos;

    private ClaseAccionesViewModel claseAccionesViewModel;

    private OnListenerClaseAcciones onListenerClaseAcciones;

    /**
     * Holds at most one pending hide, because every restart cancels the old Timer before
     * scheduling a new one.
     */
    private Timer timerOcultarVista;


    // Boolean who determines if video is playing
    Boolean isRunning = true;


    public ClaseAccionesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.layout_clase_acciones, this);
        Toolbar toolbarView = view.findViewById(R.id.toolbarView);
        botonEndSession = view.findViewById(R.id.botonEndSession);
        modeERG = view.findViewById(R.id.boton_erg);
        modeManual = view.findViewById(R.id.boton_manual);
        btnShowDevices = view.findViewById(R.id.boton_connect_sensors);
        avisoSinDispositivos = view.findViewById(R.id.avisoStatusDispositivos);
        capaModos = view.findViewById(R.id.capaModos);
        botonPlayVideo = view.findViewById(R.id.botonPlayVideo);

        // Sin botones de modo en el layout no se configura nada mas
        if (modeERG==null)
            return;

        toolbarView.inflateMenu(R.menu.menu_clase_video);
        // Leaving needs a long press, so a single tap does not end the session. The press also
        // keeps the overlay up by restarting the hide timer.
        botonEndSession.setOnLongClickListener(v -> {
            reiniciaTemporizadorOcultarVista();
            if (onListenerClaseAcciones != null)
                onListenerClaseAcciones.onExitPressed();
            return true;
        });
        if (btnShowDevices!=null){
            btnShowDevices.setOnClickListener(v -> {
                // Emulate clicking in play video button to stop video when devices menu is being shown
                if(isRunning) {
                    botonPlayVideo.callOnClick();
                }
                onListenerClaseAcciones.onParingDevicesPressed();
            });
        }
        CastButtonFactory.setUpMediaRouteButton(getContext(), toolbarView.getMenu(), R.id.media_route_menu_item);

        if (modeManual!=null){
            modeManual.setOnClickListener(v -> {
                // Mode changes are ignored while paused. Only mode 0 switches to 1 here; mode 2
                // stays 2, yet the view is still redrawn and the listener told.
                if (!claseAccionesViewModel.isPause()) {
                    if (claseAccionesViewModel.getModeAccion() == 0)
                        claseAccionesViewModel.setModeAccion(1);
                    setModoAccionesView();
                }
            });
        }
        if (modeERG!=null){
            modeERG.setOnClickListener(v -> {
                if (!claseAccionesViewModel.isPause()) {
                    // Mirror of the manual button: only mode 1 switches to 0.
                    if (claseAccionesViewModel.getModeAccion() == 1)
                        claseAccionesViewModel.setModeAccion(0);
                    setModoAccionesView();
                }
            });
        }


        // The click only reports the press. The icon and pause state change later, when the owner
        // calls setIsPlaying.
        botonPlayVideo.setOnClickListener(v -> {
            reiniciaTemporizadorOcultarVista();
            if (onListenerClaseAcciones != null)
                onListenerClaseAcciones.onPlayPressed();

        });

        if (claseAccionesViewModel != null)
            setModoAccionesView();
    }

    /**
     * Cancels any pending hide and schedules a new one 6000 ms ahead. The Timer fires on its own
     * thread, so the hide is posted to the main looper, where views may be changed. That
     * setVisibility(GONE) call also clears the timer field and notifies the listener.
     */
    private void reiniciaTemporizadorOcultarVista() {
        if (timerOcultarVista != null) {
            timerOcultarVista.cancel();
            timerOcultarVista = null;
        }
        timerOcultarVista = new Timer();
        timerOcultarVista.schedule(new TimerTask() {
            @Override
            public void run() {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new TimerTask() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                    }
                });
            }
        }, (6000));
    }

    /**
     * Redraws the overlay from the view model: the play button pulses only while paused, and the
     * mode buttons follow getModeAccion. It then restarts the hide timer and gives the listener
     * the current mode.
     */
    private void setModoAccionesView() {
        botonPlayVideo.clearAnimation();
        if (claseAccionesViewModel.isPause())
        {
            botonPlayVideo.startAnimation(AnimationUtils.loadAnimation(botonPlayVideo.getContext(), R.anim.pulse_pause_acciones));
        }

        setModeView(claseAccionesViewModel.getModeAccion());

        reiniciaTemporizadorOcultarVista();
        if (onListenerClaseAcciones != null)
            onListenerClaseAcciones.onModeAutoChanged(claseAccionesViewModel.getModeAccion());
    }


    @Override
    protected void onDetachedFromWindow() {
        // Any exception here is logged and ignored, so the timer below is still cancelled.
        // Cancelling it stops a hide from being posted after the view is detached and ends the
        // Timer thread.
        try {
            capaModos.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timerOcultarVista != null) {
            timerOcultarVista.cancel();
            timerOcultarVista = null;
        }
        super.onDetachedFromWindow();
    }

    // ******** TECLAS MANDO A DISTANCIA ***********

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Maps remote keys onto the play button so that every path reaches onPlayPressed. PLAY
        // acts only when paused, PAUSE only when playing, and PLAY_PAUSE always toggles.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                botonPlayVideo.callOnClick();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (claseAccionesViewModel.isPause())
                    botonPlayVideo.callOnClick();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (!claseAccionesViewModel.isPause())
                    botonPlayVideo.callOnClick();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                Log.v("DALNONIX_FITNESS", "Se debe de cambiar de modo si procece...");
                if (claseAccionesViewModel.isPause())
                    botonPlayVideo.callOnClick();
                return true;
            // Back first pauses a playing video. A second back while paused acts as the long press
            // on the end button and so calls onExitPressed.
            case KeyEvent.KEYCODE_BACK:
                if (!claseAccionesViewModel.isPause())
                    botonPlayVideo.callOnClick();
                else
                    botonEndSession.performLongClick();
                return true;
            // Consumed with no action, so these keys are not passed on to super.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }




    // ***** METODOS PUBLICOS*******

    public void setClaseAccionesViewModel(ClaseAccionesViewModel claseAccionesViewModel) {
        this.claseAccionesViewModel = claseAccionesViewModel;
        setModoAccionesView();
    }

    /**
     * Called by the owner with the real playback state. The pause icon shows while playing and the
     * play icon while paused.
     */
    public void setIsPlaying(boolean isPlaying){
        claseAccionesViewModel.setPause(!isPlaying);
        if(isPlaying) {
            isRunning = true;
            claseAccionesViewModel.getModeAccion();
            botonPlayVideo.setImageResource(R.drawable.ic_media_pause_light);
            setModoAccionesView();
        }else {
            isRunning = false;
            botonPlayVideo.setImageResource(R.drawable.ic_media_play_light);
            // setModoAccionesView restarts the hide timer, so this cancel must come after it to
            // keep the overlay up while paused.
            setModoAccionesView();
            if (timerOcultarVista != null) {
                timerOcultarVista.cancel();
                timerOcultarVista = null;
            }
        }
    }

    /**
     * Writes mode into the view model before drawing it. Mode 0 highlights ERG in yellow, 1
     * highlights manual, and 2 dims both buttons to half alpha with white lines and the
     * not-detected text. Any other value is stored but leaves the buttons as they were.
     */
    public void setModeView(int mode){
        claseAccionesViewModel.setModeAccion(mode);
        switch (mode) {
            case 0:
                // Modo ERG activo
                avisoSinDispositivos.setText(getResources().getString(R.string.change_mode));

                modeERG.setAlpha(1f);
                modeManual.setAlpha(1f);

                modeERG.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.selector_bg_line_yellow,getContext().getTheme()));
                modeManual.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.selector_bg_line_white,getContext().getTheme()));

                modeERG.setTextColor(getResources().getColor(R.color.sensor_yellow));
                modeManual.setTextColor(getResources().getColor(R.color.white));

                break;
            case 1:
                // Modo manual activo
                avisoSinDispositivos.setText(getResources().getString(R.string.change_mode));

                modeERG.setAlpha(1f);
                modeManual.setAlpha(1f);

                modeManual.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.selector_bg_line_yellow,getContext().getTheme()));
                modeERG.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.selector_bg_line_white,getContext().getTheme()));

                modeERG.setTextColor(getResources().getColor(R.color.white));
                modeManual.setTextColor(getResources().getColor(R.color.sensor_yellow));
                break;
            case 2:
                // ERG no detectado
                avisoSinDispositivos.setText(getResources().getString(R.string.erg_no_detected));
                modeERG.setAlpha(0.5f);
                modeManual.setAlpha(0.5f);
                modeERG.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.selector_bg_line_white,getContext().getTheme()));
                modeManual.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.selector_bg_line_white,getContext().getTheme()));

                modeERG.setAlpha(0.5f);
                modeManual.setAlpha(0.5f);
                modeManual.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.selector_bg_line_white,getContext().getTheme()));
                modeERG.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.selector_bg_line_white,getContext().getTheme()));

                modeERG.setTextColor(getResources().getColor(R.color.white));
                modeManual.setTextColor(getResources().getColor(R.color.white));

                break;

        }
    }

    /**
     * Showing the overlay takes focus so remote keys reach onKeyUp, and it starts the hide timer
     * unless paused; a view model not yet set counts as playing. Any other visibility drops the
     * pending hide. The listener is told on every call, including the timer's own hide.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == RelativeLayout.VISIBLE) {
            requestFocus();
            if (claseAccionesViewModel == null || !claseAccionesViewModel.isPause())
                reiniciaTemporizadorOcultarVista();
        } else {
            if (timerOcultarVista != null) {
                timerOcultarVista.cancel();
                timerOcultarVista = null;
            }
        }
        if (onListenerClaseAcciones != null)
            onListenerClaseAcciones.onVisibilityChanged(visibility);
    }

    public void setOnListenerClaseAcciones(OnListenerClaseAcciones onListenerClaseAcciones) {
        this.onListenerClaseAcciones = onListenerClaseAcciones;
    }

    /**
     * Callbacks to the owner. onModeAutoChanged receives the view model's mode after each redraw.
     */
    public interface OnListenerClaseAcciones {
        void onModeAutoChanged(int mode);

        void onPlayPressed();

        void onExitPressed();

        void onParingDevicesPressed();

        void onVisibilityChanged(int visibility);
    }

}
