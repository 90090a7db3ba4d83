/*
 * Shows the detail screen for one sensor device chosen by the "root" argument and lets the user
 * connect or disconnect it. onCreatePreferences inflates the layout, binds each row by key,
 * registers a sensor listener on the shared ManagerDalnonixSensors instance, then looks up the
 * device and calls refreshData. refreshData sets the screen title and info summary from the held
 * device, then hands its status to settingStatusDalnonixDevice. That method toggles the live-data
 * rows, the loading row and the action button, and wires the button to connect or disconnect.
 * Connection changes for the shown address replace the held device and refresh on the UI thread,
 * while incoming readings write straight into the live-data rows.
 */
package com.dalnonix.fitness.tv.ui.fragment.settings;

import android.os.Bundle;
import android.util.Log;

import androidx.leanback.preference.LeanbackPreferenceFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import b.a.d.ManagerDalnonixSensors;
import b.a.d.p.DalnonixDevice;

import com.dalnonix.fitness.core.manager.AnaltyticsManagerFitness;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.R;

public class PreferencesPairingDeviceFragment extends LeanbackPreferenceFragment {
    /**
     * Rows bound by key in onCreatePreferences; refreshData, settingStatusDalnonixDevice and the
     * listener callbacks use them without checks, so they must be bound before any of those run.
     */
    PreferenceScreen deviceScreen;
    Preference deviceDataInfo;
    Preference deviceDataAction;
    Preference deviceDataIncomingPower;
    Preference deviceDataIncomingCadence;
    Preference deviceDataIncomingSpeed;
    Preference deviceDataIncomingPulse;
    Preference deviceDataMac;
    Preference deviceDataLoading;

    /**
     * Obtained from getInstance with the activity; PreferencesPairingFragment uses the same
     * accessor and clears the sensor listener on its instance in onDestroy.
     */
    private ManagerDalnonixSensors managerDalnonixSensors;
    /**
     * The device on screen: first the result of findDevice(rootPair), later the device passed to
     * onDeviceChangedConnection whenever its address matches. Every row is rebuilt from it.
     */
    private DalnonixDevice dalnonixDevice;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The resource must define every key looked up below, since findPreference returns null
        // for a key it does not find.
        addPreferencesFromResource(R.xml.preferences_pairing_device);

        deviceScreen = (PreferenceScreen) findPreference("key_screen_pairing_device");
        deviceDataInfo = findPreference("key_dev_data_info");
        deviceDataMac = findPreference("key_dev_data_mac");
        deviceDataIncomingPower = findPreference("key_dev_data_incoming_power");
        deviceDataIncomingCadence = findPreference("key_dev_data_incoming_cadence");
        deviceDataIncomingSpeed = findPreference("key_dev_data_incoming_speed");
        deviceDataIncomingPulse = findPreference("key_dev_data_incoming_pulse");
        deviceDataAction = findPreference("key_dev_data_action");
        deviceDataLoading = findPreference("key_dev_data_progress_bar");
        String rootPair = null;

        if (getArguments() != null) {
            // rootPair stays null when no arguments are passed, and it is handed to
            // managerDalnonixSensors.a unchanged.
            rootPair = getArguments().getString("root", null);
        }
        // Must come before setSensorListener and findDevice, which are both called on this
        // instance.
        managerDalnonixSensors = ManagerDalnonixSensors.getInstance(getActivity());
        managerDalnonixSensors.setSensorListener(new ManagerDalnonixSensors.SensorListener() {
            // The address check below limits the refresh to the shown device, but the device list
            // is saved on every call whatever the address; statusAntBle is not read.
            @Override
            public void onDeviceChangedConnection(DalnonixDevice device, int statusModified, int statusAntBle) {

                // Only refresh when the change belongs to the device shown here
                if (dalnonixDevice.getAddress().equals(device.getAddress())) {
                    // The held device is replaced and statusModified applied before refreshData,
                    // because refreshData rebuilds every row from dalnonixDevice.
                    dalnonixDevice = device;
                    dalnonixDevice.setStatus(statusModified);
                    // refreshData changes preferences, so it is posted to the UI thread, while the
                    // device swap above happens on the calling thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshData();
                        }
                    });
                }

                // The manager's device list, as returned by saveDevices, is stored through
                // setDalnonixDevicesPreferences for matched and unmatched devices alike.
                String devices = managerDalnonixSensors.saveDevices();
                DalnonixUtilFitness.setDalnonixDevicesPreferences(getActivity(), devices);
            }

            // Updates are ignored here; only connection changes and readings reach this screen.
            @Override
            public void onDeviceUpdated(DalnonixDevice device) {

            }

            @Override
            public void onDataNumberReceived(int detailTypeSensor, int typeSensor, double data) {
                // Logs every reading before any filtering, including those from other device
                // types.
                Log.v("DALNONIX_FITNESS", "" + typeSensor + " - " + data);
                // Only values whose detail type matches the shown device's getType() are displayed.
                // Negative values are dropped, and so are typeSensor values other than 1 to 4.
                if (detailTypeSensor == dalnonixDevice.getType()) {
                    if (data >= 0) {
                        // Example: typeSensor 1 with data 245.7 shows title "Power" and summary
                        // "245 watts", because the int cast drops the fraction.
                        switch (typeSensor) {
                            case 1:
                                // A row hidden by settingStatusDalnonixDevice reappears on its
                                // first reading and stays visible until the next status change
                                // hides all four again.
                                if (!deviceDataIncomingPower.isVisible()) {
                                    deviceDataIncomingPower.setVisible(true);
                                }
                                deviceDataIncomingPower.setTitle("Power");
                                deviceDataIncomingPower.setSummary(((int) data) + " watts");
                                break;
                            case 2:
                                if (!deviceDataIncomingSpeed.isVisible()) {
                                    deviceDataIncomingSpeed.setVisible(true);
                                }
                                deviceDataIncomingSpeed.setTitle("Speed");
                                deviceDataIncomingSpeed.setSummary(((int) data) + " km/h");
                                break;
                            case 3:
                                if (!deviceDataIncomingCadence.isVisible()) {
                                    deviceDataIncomingCadence.setVisible(true);
                                }
                                deviceDataIncomingCadence.setTitle("Cadence");
                                deviceDataIncomingCadence.setSummary(((int) data) + " rpm");
                                break;
                            case 4:
                                if (!deviceDataIncomingPulse.isVisible()) {
                                    deviceDataIncomingPulse.setVisible(true);
                                }
                                deviceDataIncomingPulse.setTitle("Heart Rate");
                                deviceDataIncomingPulse.setSummary(((int) data) + " ppm");
                                break;
                        }
                    }
                }
            }
        });

        // The lookup runs after the listener is set, and refreshData renders its result
        // immediately.
        dalnonixDevice = managerDalnonixSensors.findDevice(rootPair);
        refreshData();
    }

    /**
     * Called from onCreatePreferences and, through runOnUiThread, from connection changes; it only
     * reads dalnonixDevice and the manager, so replacing the device first is enough to redraw it.
     */
    private synchronized void refreshData() {

        String name = "";
        // Index 0 is tried before 1, and it pairs with the _ble strings in
        // settingStatusDalnonixDevice while 1 pairs with _ant. If neither check passes, the screen
        // title is empty.
        if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 0)) {
            name = managerDalnonixSensors.getDeviceName(dalnonixDevice, 0);
        } else if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 1)) {
            name = managerDalnonixSensors.getDeviceName(dalnonixDevice, 1);
        }
        deviceScreen.setTitle(name);

        // getType() values outside 1, 2, 4, 8, 12 and 16 leave the info summary as it was.
        switch (dalnonixDevice.getType()) {
            // Example: type 8 takes dispositivo_detalle_cadencia, the same as 4 and 12, while 1
            // and 2 share the roller string.
            case 1:
            case 2:
                deviceDataInfo.setSummary(R.string.dispositivo_detalle_roller);
                break;
            case 4:
            case 8:
            case 12:
                deviceDataInfo.setSummary(R.string.dispositivo_detalle_cadencia);
                break;
            case 16:
                deviceDataInfo.setSummary(R.string.dispositivo_detalle_pulso);

                break;
        }

        // The status from getStatus() decides row visibility and the action button. Values outside -1 to 2
        // leave the previous state on screen.
        settingStatusDalnonixDevice(dalnonixDevice.getStatus());
    }

    /**
     * Each handled status hides all four live-data rows, so readings shown earlier vanish on any
     * status change. The loading row shows only for 1, the action button for -1, 0 and 2. Screen,
     * address and info titles come from index 0 first, else index 1, as in refreshData.
     */
    private void settingStatusDalnonixDevice(int status) {
        switch (status) {
            // -1 and 0 are treated alike and both offer the connect action.
            case -1:
            case 0:
                deviceDataLoading.setVisible(false);
                deviceDataIncomingPower.setVisible(false);
                deviceDataIncomingCadence.setVisible(false);
                deviceDataIncomingSpeed.setVisible(false);
                deviceDataIncomingPulse.setVisible(false);

                deviceDataAction.setVisible(true);
                deviceDataAction.setTitle(R.string.dispositivo_boton_conectar);

                if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 0)) {
                    deviceScreen.setTitle(managerDalnonixSensors.getDeviceName(dalnonixDevice, 0));
                    // The address for the chosen index is formatted into dispositivo_detalle_mac
                    // as its single argument.
                    this.deviceDataMac.setTitle(getResources().getString(R.string.dispositivo_detalle_mac, managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 0)));
                    this.deviceDataInfo.setTitle(R.string.dispositivo_detalle_soporta_ble);
                    this.deviceDataAction.setTitle(R.string.dispositivo_boton_conectar);
                } else if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 1)) {
                    deviceScreen.setTitle(managerDalnonixSensors.getDeviceName(dalnonixDevice, 1));
                    this.deviceDataMac.setTitle(getResources().getString(R.string.dispositivo_detalle_mac, managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 1)));
                    this.deviceDataInfo.setTitle(R.string.dispositivo_detalle_soporta_ant);
                }

                this.deviceDataAction.setTitle(R.string.dispositivo_boton_conectar);
                // The click listener is replaced on each status change, so a click acts on the
                // status last applied; it reads dalnonixDevice only when clicked, so it uses
                // whichever device is held at that moment.
                this.deviceDataAction.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {

                        // The analytics event is recorded before connect is requested.
                        AnaltyticsManagerFitness.detailDeviceConnectButton(getActivity(), dalnonixDevice);
                        //Conectar
                        managerDalnonixSensors.connect(dalnonixDevice);
                        return true;
                    }
                });
                break;
            // Status 1 shows only the loading row; the action button is hidden, so no connect or
            // disconnect click can happen in this state.
            case 1:
                deviceDataLoading.setVisible(true);
                deviceDataIncomingPower.setVisible(false);
                deviceDataIncomingCadence.setVisible(false);
                deviceDataIncomingSpeed.setVisible(false);
                deviceDataIncomingPulse.setVisible(false);

                deviceDataAction.setVisible(false);

                if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 0)) {
                    deviceScreen.setTitle(managerDalnonixSensors.getDeviceName(dalnonixDevice, 0));
                    this.deviceDataMac.setTitle(getResources().getString(R.string.dispositivo_detalle_mac, managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 0)));
                    this.deviceDataInfo.setTitle(R.string.dispositivo_detalle_soporta_ble);
                } else if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 1)) {
                    deviceScreen.setTitle(managerDalnonixSensors.getDeviceName(dalnonixDevice, 1));
                    this.deviceDataMac.setTitle(getResources().getString(R.string.dispositivo_detalle_mac, managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 1)));
                    this.deviceDataInfo.setTitle(R.string.dispositivo_detalle_soporta_ant);
                }
                // Overwrites the info title set just above, so in status 1 it always reads the
                // literal "Conectando..." whatever index matched.
                this.deviceDataInfo.setTitle("Conectando...");
                break;
            // Status 2 offers the disconnect action and switches the info title to the connected
            // strings for the matching index.
            case 2:
                deviceDataLoading.setVisible(false);
                deviceDataIncomingPower.setVisible(false);
                deviceDataIncomingCadence.setVisible(false);
                deviceDataIncomingSpeed.setVisible(false);
                deviceDataIncomingPulse.setVisible(false);

                deviceDataAction.setVisible(true);
                deviceDataAction.setTitle(R.string.dispositivo_boton_desconectar);
                deviceDataAction.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        //Desconectar
                        managerDalnonixSensors.disconnect(dalnonixDevice);
                        // Here disconnect is requested before the analytics event, the reverse of
                        // the connect order.
                        AnaltyticsManagerFitness.detailDeviceDisconnectButton(getActivity(), dalnonixDevice);
                        return true;
                    }
                });

                if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 0)) {
                    deviceScreen.setTitle(managerDalnonixSensors.getDeviceName(dalnonixDevice, 0));
                    this.deviceDataMac.setTitle(getResources().getString(R.string.dispositivo_detalle_mac, managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 0)));
                    this.deviceDataInfo.setTitle(R.string.dispositivo_detalle_conectado_ble);
                } else if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 1)) {
                    deviceScreen.setTitle(managerDalnonixSensors.getDeviceName(dalnonixDevice, 1));
                    this.deviceDataMac.setTitle(getResources().getString(R.string.dispositivo_detalle_mac, managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 1)));
                    this.deviceDataInfo.setTitle(R.string.dispositivo_detalle_conectado_ant);
                }
                break;
        }
    }
}
