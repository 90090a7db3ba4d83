/*
 * Shows a full-screen detail view of one sensor device: a description chosen by device type, its
 * name, address and connectivity, a connect or disconnect button, and live readings. The device
 * and the sensor manager are injected through setters. onCreate binds the views and renders the
 * current status once. After that, the owner pushes updates through onDeviceChangedStatus, which
 * re-renders through settingStatusDalnonixDevice, and through onDataNumberReceived, which fills
 * the reading rows. Button clicks call the manager's connect or disconnect and disable the button
 * until a later status update enables it again.
 */
package com.dalnonix.fitness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import b.a.d.ManagerDalnonixSensors;
import b.a.d.p.DalnonixDevice;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.views.ButtonDalnonix;
import com.dalnonix.views.TextViewDalnonix;

public class DialogDetalleDispositivo extends Dialog {

    /**
     * The device on display. Its getType picks the description and filters readings, and its
     * getAddress is matched against status updates.
     */
    private DalnonixDevice dalnonixDevice;
    /**
     * Supplies the name and address for data index 0 or 1, and receives connect and disconnect
     * requests.
     */
    private ManagerDalnonixSensors managerDalnonixSensors;

    private TextViewDalnonix nombreDispositivo;
    private TextViewDalnonix macDispositivo;
    private TextViewDalnonix conectividadDispositivo;

    /**
     * Made visible only when the status is 2, and hidden for statuses -1 and 0.
     */
    private View capaDispositivoConectado;

    /**
     * Each reading layer keeps its layout visibility until the first non-negative reading of its
     * kind makes it visible; nothing in this class hides it again.
     */
    private View capaPotencia;
    private TextViewDalnonix potenciaDispositivo;

    private View capaCadencia;
    private TextViewDalnonix cadenciaDispositivo;

    private View capaPulso;
    private TextViewDalnonix pulsoDispositivo;

    private View capaVelocidad;
    private TextViewDalnonix velocidadDispositivo;

    /**
     * Visible and rotating only while the status is 1.
     */
    private ProgressBar progressConectando;
    private ButtonDalnonix botonConexionDispostivo;

    /**
     * setDalnonixDevice and setManagerDalnonixSensors must be called before the first show, since
     * onCreate and the status handling dereference both.
     */
    public DialogDetalleDispositivo(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_detalle_dispositivo);

        Toolbar mToolbar = findViewById(R.id.toolbarView);

        nombreDispositivo = findViewById(R.id.nombreDispositivo);
        TextViewDalnonix descripcionDispositivo = findViewById(R.id.descripcionDispositivo);
        conectividadDispositivo = findViewById(R.id.conectividadDispositivo);
        macDispositivo = findViewById(R.id.macDispositivo);

        capaDispositivoConectado = findViewById(R.id.capaDispositivoConectado);

        capaPotencia = findViewById(R.id.capaPotencia);
        potenciaDispositivo = findViewById(R.id.potencia_dispositivo);

        capaCadencia = findViewById(R.id.capaCadencia);
        cadenciaDispositivo = findViewById(R.id.cadencia_dispositivo);

        capaPulso = findViewById(R.id.capaPulso);
        pulsoDispositivo = findViewById(R.id.pulso_dispositivo);

        capaVelocidad = findViewById(R.id.capaVelocidad);
        velocidadDispositivo = findViewById(R.id.velocidad_dispositivo);

        progressConectando = findViewById(R.id.progressConectando);
        botonConexionDispostivo = findViewById(R.id.botonConexionDispostivo);

        // Descripcion segun el tipo de dispositivo
        switch (dalnonixDevice.getType()) {
            case 1:
            case 2:
                descripcionDispositivo.setText(R.string.dispositivo_detalle_roller);
                break;
            case 4:
            case 8:
            case 12:
                descripcionDispositivo.setText(R.string.dispositivo_detalle_cadencia);
                break;
            case 16:
                descripcionDispositivo.setText(R.string.dispositivo_detalle_pulso);
                break;

        }

        // Renders the status the device reports at creation; later changes arrive through
        // onDeviceChangedStatus.
        settingStatusDalnonixDevice(dalnonixDevice.getStatus());

        mToolbar.setNavigationOnClickListener(view -> {
            // The close action logs an analytics event with the device before dismissing.
            AnaltyticsManagerFitness.detailDeviceCloseButton(getContext(), dalnonixDevice);
            dismiss();
        });

        setCancelable(true);
    }

    private void settingStatusDalnonixDevice(int connectionStatus) {

        // Protocolo 0: BLE, 1: ANT
        switch (connectionStatus) {
            // Status 2 hides the spinner and shows the disconnect button and the connected layer.
            // clearAnimation stops the rotation that status 1 may have started.
            case 2:
                progressConectando.setVisibility(View.GONE);
                progressConectando.clearAnimation();
                botonConexionDispostivo.setVisibility(View.VISIBLE);
                capaDispositivoConectado.setVisibility(View.VISIBLE);

                botonConexionDispostivo.setText(R.string.dispositivo_boton_desconectar);
                botonConexionDispostivo.setEnabled(true);
                // This listener replaces any connect listener set by an earlier render. Disabling
                // the button before dismissing prevents a second disconnect request from a quick
                // second tap.
                botonConexionDispostivo.setOnClickListener(view -> {
                    managerDalnonixSensors.disconnect(dalnonixDevice);
                    botonConexionDispostivo.setEnabled(false);

                    AnaltyticsManagerFitness.detailDeviceDisconnectButton(getContext(), dalnonixDevice);

                    dismiss();

                });

                // Index 0 is checked first, so when both indexes have data the BLE text is used.
                // With neither, the name, address and connectivity keep their previous text.
                if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 0)) {
                    nombreDispositivo.setText(managerDalnonixSensors.getDeviceName(dalnonixDevice, 0));
                    macDispositivo.setText(getContext().getResources().getString(R.string.dispositivo_detalle_mac, managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 0)));
                    conectividadDispositivo.setText(R.string.dispositivo_detalle_conectado_ble);

                } else if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 1)) {
                    nombreDispositivo.setText(managerDalnonixSensors.getDeviceName(dalnonixDevice, 1));
                    macDispositivo.setText(getContext().getResources().getString(R.string.dispositivo_detalle_mac, managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 1)));
                    conectividadDispositivo.setText(R.string.dispositivo_detalle_conectado_ant);
                }


                break;
            case 1:
                // Status 1 loads a fresh rotate animation on each call and hides the button, so no
                // connect or disconnect can be requested. The connected layer keeps whatever
                // visibility it had.
                progressConectando.setVisibility(View.VISIBLE);
                progressConectando.startAnimation(AnimationUtils.loadAnimation(progressConectando.getContext(), R.anim.rotate));

                botonConexionDispostivo.setVisibility(View.GONE);

                break;
            // Statuses -1 and 0 share the same disconnected rendering.
            case -1:
            case 0:
                progressConectando.setVisibility(View.GONE);
                progressConectando.clearAnimation();
                botonConexionDispostivo.setVisibility(View.VISIBLE);
                capaDispositivoConectado.setVisibility(View.GONE);

                // Estado base

                botonConexionDispostivo.setText(R.string.dispositivo_boton_conectar);
                botonConexionDispostivo.setEnabled(true);

                if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 0)) {
                    nombreDispositivo.setText(managerDalnonixSensors.getDeviceName(dalnonixDevice, 0));
                    macDispositivo.setText(getContext().getResources().getString(R.string.dispositivo_detalle_mac, managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 0)));
                    conectividadDispositivo.setText(R.string.dispositivo_detalle_soporta_ble);
                    // Connecting disables the button. Only a later status update that re-renders
                    // here, with status 2, 0 or -1, enables it again.
                    botonConexionDispostivo.setOnClickListener(view -> {
                        AnaltyticsManagerFitness.detailDeviceConnectButton(getContext(), dalnonixDevice);
                        managerDalnonixSensors.connect(dalnonixDevice);
                        botonConexionDispostivo.setEnabled(false);
                    });


                } else if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 1)) {
                    nombreDispositivo.setText(managerDalnonixSensors.getDeviceName(dalnonixDevice, 1));
                    macDispositivo.setText(getContext().getResources().getString(R.string.dispositivo_detalle_mac, managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 1)));
                    conectividadDispositivo.setText(R.string.dispositivo_detalle_soporta_ant);
                    botonConexionDispostivo.setOnClickListener(view -> {
                        AnaltyticsManagerFitness.detailDeviceConnectButton(getContext(), dalnonixDevice);
                        managerDalnonixSensors.connect(dalnonixDevice);
                        botonConexionDispostivo.setEnabled(false);
                    });
                }

                break;
            // Any other status leaves the screen unchanged.
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getWindow() != null) {
            // Clearing the background drawable and matching the parent in both directions makes
            // the dialog fill the screen without the default window background.
            getWindow().setBackgroundDrawable(null);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }
    }

    /**
     * Setting a different device after creation does not re-render the views; only later readings
     * and status updates use the new device.
     */
    public void setDalnonixDevice(DalnonixDevice dalnonixDevice) {
        this.dalnonixDevice = dalnonixDevice;
    }

    public void setManagerDalnonixSensors(ManagerDalnonixSensors managerDalnonixSensors) {
        this.managerDalnonixSensors = managerDalnonixSensors;
    }

    /**
     * The views must exist and dalnonixDevice must be set. Readings for another device type, negative
     * values and NaN are ignored, since NaN fails data >= 0.
     */
    public void onDataNumberReceived(int deviceType, int type, double data) {

        // Readings are truncated by the int cast below, so 87.9 shows as "87".
        if (deviceType == dalnonixDevice.getType() && data >= 0) {
            // Type 2 fills the velocidad row, 3 the cadencia row, 1 the potencia row and 4 the
            // pulso row; any other type is dropped.
            switch (type) {

                case 2:
                    if (capaVelocidad.getVisibility() != View.VISIBLE) {
                        capaVelocidad.setVisibility(View.VISIBLE);
                    }

                    velocidadDispositivo.setText(String.valueOf((int) data));
                    break;
                case 3:
                    if (capaCadencia.getVisibility() != View.VISIBLE) {
                        capaCadencia.setVisibility(View.VISIBLE);
                    }

                    cadenciaDispositivo.setText(String.valueOf((int) data));

                    break;
                case 1:
                    if (capaPotencia.getVisibility() != View.VISIBLE) {
                        capaPotencia.setVisibility(View.VISIBLE);
                    }

                    potenciaDispositivo.setText(String.valueOf((int) data));
                    break;
                case 4:
                    if (capaPulso.getVisibility() != View.VISIBLE) {
                        capaPulso.setVisibility(View.VISIBLE);
                    }

                    pulsoDispositivo.setText(String.valueOf((int) data));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * dalnonixSensor itself has getAddress called on it, so it must not be null.
     */
    public void onDeviceChangedStatus(DalnonixDevice dalnonixSensor, int connectionStatus, int error) {
        // Devices are matched by equal getAddress() values. An incoming sensor whose getAddress() is null, or a
        // dialog with no device set, is ignored. The views must already exist.
        if (dalnonixDevice != null && dalnonixSensor.getAddress() != null && dalnonixSensor.getAddress().equals(dalnonixDevice.getAddress())) {

            // The full rendering runs again, resetting the button text, enabled state and click
            // listener for the new status.
            settingStatusDalnonixDevice(connectionStatus);
        }

    }
}
