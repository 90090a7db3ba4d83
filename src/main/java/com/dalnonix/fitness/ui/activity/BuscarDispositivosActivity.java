/*
 * Screen that drives scanning, connecting and disconnecting on ManagerDalnonixSensors. Listeners
 * are attached in onResume and removed in onPause. Each scan or connection callback rebuilds the
 * adapter's two lists from the manager and redraws them. While a detail dialog is open, it also
 * receives live sensor values and connection changes.
 */
package com.dalnonix.fitness.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.d.ManagerDalnonixSensors;
import b.a.d.p.DalnonixDevice;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.ui.adapter.dispositivos.DispositivosAdapter;
import com.dalnonix.fitness.ui.adapter.dispositivos.DispositivosAvanzadoAdapter;
import com.dalnonix.fitness.ui.dialog.DialogDetalleDispositivo;

import java.util.ArrayList;

/**
 * Device search over the legacy sensor manager: connected and found devices in one list
 * (DispositivosAvanzadoAdapter); a row opens DialogDetalleDispositivo. Connections are saved as
 * the TV pairing screen saves them.
 */
public class BuscarDispositivosActivity extends AppCompatActivity {

    private ManagerDalnonixSensors managerDalnonixSensors;
    private DispositivosAvanzadoAdapter dispositivosAdapter;
    /**
     * Non-null only while a detail dialog is open; the dismiss listener clears it, which lets the
     * sensor callbacks know whether to forward.
     */
    private DialogDetalleDispositivo dialogDetalleDispositivo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscar_dispositivos);
        Toolbar toolbarView = findViewById(R.id.toolbarView);
        setSupportActionBar(toolbarView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbarView.setNavigationOnClickListener(v -> finish());

        managerDalnonixSensors = ManagerDalnonixSensors.getInstance(this);

        dispositivosAdapter = new DispositivosAvanzadoAdapter();
        dispositivosAdapter.setOnDispositivoListener(new DispositivosAdapter.OnDispositivoListener() {
            @Override
            public void onDispositivoClick(DalnonixDevice dispositivo) {
                // A new dialog is built on each click and replaces the field.
                dialogDetalleDispositivo = new DialogDetalleDispositivo(BuscarDispositivosActivity.this);
                dialogDetalleDispositivo.setDalnonixDevice(dispositivo);
                dialogDetalleDispositivo.setManagerDalnonixSensors(managerDalnonixSensors);
                // Clearing the field on dismiss stops later sensor callbacks from reaching a
                // closed dialog.
                dialogDetalleDispositivo.setOnDismissListener(dialog -> dialogDetalleDispositivo = null);
                dialogDetalleDispositivo.show();
            }

            @Override
            public void onClickOpcion(int key, DalnonixDevice dispositivo) {
                // Any key outside 0 to 3 falls through and does nothing.
                switch (key) {
                    case 0: // buscar de nuevo
                        buscar();
                        break;
                    case 1: // listo
                        finish();
                        break;
                    case 2: // conectar
                        managerDalnonixSensors.connect(dispositivo);
                        break;
                    case 3: // desconectar
                        managerDalnonixSensors.disconnect(dispositivo);
                        break;
                }
            }
        });
        RecyclerView listaDispositivos = findViewById(R.id.listaDispositivos);
        listaDispositivos.setLayoutManager(new LinearLayoutManager(this));
        listaDispositivos.setAdapter(dispositivosAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume because onPause clears both listeners, so callbacks reach this
        // screen only while it is in the foreground.
        managerDalnonixSensors.setScanListener(new ManagerDalnonixSensors.ScanListener() {
            @Override
            public void onDeviceFound(DalnonixDevice device) {
                refrescar();
            }

            @Override
            public void onStartSearching() {
                dispositivosAdapter.setBuscando(true);
                refrescar();
            }

            @Override
            public void onStopSearching() {
                dispositivosAdapter.setBuscando(false);
                refrescar();
            }

            @Override
            public void onErrorSearching(int error) {
                // Any error ends the searching state. Only codes 1 and 6 trigger a follow-up: code
                // 1 shows the Bluetooth enable prompt, and code 6 makes a fine location request
                // with request code 2000. Other codes just stop the indicator.
                dispositivosAdapter.setBuscando(false);
                if (error == 1) {
                    startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                } else if (error == 6) {
                    ActivityCompat.requestPermissions(BuscarDispositivosActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2000);
                }
            }
        });
        managerDalnonixSensors.setSensorListener(new ManagerDalnonixSensors.SensorListener() {
            @Override
            public void onDataNumberReceived(int deviceCode, int dataType, double value) {
                // Sensor values are forwarded only to an open dialog; with no dialog they are
                // dropped.
                if (dialogDetalleDispositivo != null) {
                    dialogDetalleDispositivo.onDataNumberReceived(deviceCode, dataType, value);
                }
            }

            @Override
            public void onDeviceChangedConnection(DalnonixDevice device, int status, int channel) {
                // The saved device set is rewritten on every connection change, before the dialog
                // and the list update.
                DalnonixUtilFitness.setDalnonixDevicesPreferences(BuscarDispositivosActivity.this, managerDalnonixSensors.saveDevices());
                if (dialogDetalleDispositivo != null) {
                    dialogDetalleDispositivo.onDeviceChangedStatus(device, status, channel);
                }
                refrescar();
            }

            @Override
            public void onDeviceUpdated(DalnonixDevice device) {
                refrescar();
            }
        });
        // Refreshing first shows the manager's current devices at once. A scan starts only if none
        // is running, so returning to the screen does not restart an ongoing search.
        refrescar();
        if (!managerDalnonixSensors.isScanning()) {
            buscar();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both listeners are cleared so that callbacks stop reaching this activity and its adapter
        // once it leaves the foreground.
        managerDalnonixSensors.setScanListener(null);
        managerDalnonixSensors.setSensorListener(null);
    }

    private void buscar() {
        managerDalnonixSensors.startScan();
        // The flag reads isScanning after startScan instead of assuming true, so a scan that did
        // not start leaves the indicator off.
        dispositivosAdapter.setBuscando(managerDalnonixSensors.isScanning());
    }

    private void refrescar() {
        // Copies of both manager lists give the adapter its own snapshot. notifyDataSetChanged
        // then rebinds every row, since no per-item changes are tracked.
        dispositivosAdapter.setDispositivos(new ArrayList<>(managerDalnonixSensors.getConnectedDevices()), new ArrayList<>(managerDalnonixSensors.getFoundDevices()));
        dispositivosAdapter.notifyDataSetChanged();
    }
}
