/*
 * Lists sensor devices in two categories, connected and found, and lets the user start a new scan.
 * onCreatePreferences binds the categories and the shared manager; onResume registers scan and
 * sensor listeners again each time, and onDestroy sets both to null. Most callbacks end in
 * refreshData, usually posted through runOnUiThread, which rebuilds both categories from fresh
 * copies of the manager's lists and toggles the search button and progress row from isSearching.
 * Each row is keyed by its device address.
 */
package com.dalnonix.fitness.tv.ui.fragment.settings;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.leanback.preference.LeanbackPreferenceFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import b.a.d.ManagerDalnonixSensors;
import b.a.d.p.DalnonixDevice;

import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.R;

import java.util.ArrayList;

public class PreferencesPairingFragment extends LeanbackPreferenceFragment {
    private PreferenceCategory categoryConnected;
    private PreferenceCategory categoryFounded;

    private ManagerDalnonixSensors managerDalnonixSensors;
    /**
     * Read only by refreshData; written by the start and stop callbacks, by the button click when
     * a scan is already running, and by onResume.
     */
    private boolean isSearching = false;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences_pairing);

        managerDalnonixSensors = ManagerDalnonixSensors.getInstance(getActivity());
        categoryConnected = (PreferenceCategory) findPreference("key_dev_connected");
        categoryFounded = (PreferenceCategory) findPreference("key_dev_found");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting both to null after super.onDestroy detaches the callbacks that onResume
        // registered.
        managerDalnonixSensors.setScanListener(null);
        managerDalnonixSensors.setSensorListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on each resume rather than once, since the device detail fragment also calls
        // setSensorListener on the instance returned by getInstance.
        managerDalnonixSensors.setScanListener(new ManagerDalnonixSensors.ScanListener() {
            @Override
            public void onDeviceFound(DalnonixDevice device) {
                // The found device is not read; the whole screen is rebuilt from the manager's
                // lists.
                refreshOnUiThread();
            }

            @Override
            public void onStartSearching() {
                // isSearching is changed on the UI thread right before the redraw, so refreshData
                // sees the new value.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isSearching = true;
                        refreshData();
                    }
                });
            }

            @Override
            public void onStopSearching() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isSearching = false;
                        refreshData();
                    }
                });
            }

            @Override
            public void onErrorSearching(int error) {
                // Codes other than 1, 2, 4 and 6 show nothing but still lead to a refresh. Code 1
                // launches the system Bluetooth enable request with request code 1001; code 6 asks
                // for fine location with request code 1000.
                switch (error) {
                    case 1:
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, 1001);
                        break;
                    case 2:
                        Toast.makeText(getActivity(), R.string.busqueda_ant_scan_error, Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(getActivity(), R.string.busqueda_ble_scan_error, Toast.LENGTH_SHORT).show();
                        break;
                    case 6:

                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1000);
                        break;
                }
                // Called directly on the callback's thread, unlike the start and stop callbacks,
                // which post to the UI thread.
                refreshData();
            }
        });

        managerDalnonixSensors.setSensorListener(new ManagerDalnonixSensors.SensorListener() {
            @Override
            public void onDeviceChangedConnection(DalnonixDevice device, int statusModified, int statusAntLe) {
                // Besides the redraw, the manager's device list from saveDevices is stored through
                // setDalnonixDevicesPreferences, as the detail fragment also does.
                refreshOnUiThread();
                String devices = managerDalnonixSensors.saveDevices();
                DalnonixUtilFitness.setDalnonixDevicesPreferences(getActivity(), devices);
            }

            @Override
            public void onDeviceUpdated(DalnonixDevice device) {
                refreshOnUiThread();
            }

            @Override
            public void onDataNumberReceived(int detailTypeSensor, int typeSensor, double data) {
                //Nada
            }
        });

        // isSearching is seeded from isScanning() so that a search already running on resume shows the
        // progress row.
        isSearching = managerDalnonixSensors.isScanning();
        refreshData();
    }

    /**
     * Shared by the found, connection and update callbacks so that each redraw runs on the UI
     * thread.
     */
    private void refreshOnUiThread() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    private synchronized void refreshData() {
        // Both lists are copied into new ArrayLists, so the loops below iterate snapshots rather
        // than the manager's own collections.
        ArrayList<DalnonixDevice> arrayConnect = new ArrayList<DalnonixDevice>(managerDalnonixSensors.getConnectedDevices());
        ArrayList<DalnonixDevice> arrayFounds = new ArrayList<DalnonixDevice>(managerDalnonixSensors.getFoundDevices());

        // Rows are cleared and rebuilt only when the list is non-empty; an empty list only hides
        // the category and leaves its old rows in place.
        if (arrayConnect.size() > 0) {
            categoryConnected.removeAll();
            categoryConnected.setVisible(true);
            for (DalnonixDevice dalnonixDevice : arrayConnect) {
                // Each row is a PreferenceScreen using item_preference_device, keyed by the device
                // address, with one blank child Preference added.
                PreferenceScreen preference = getPreferenceManager().createPreferenceScreen(getActivity());
                preference.setLayoutResource(R.layout.item_preference_device);
                preference.setKey(dalnonixDevice.getAddress());
                preference.addPreference(new Preference(getActivity()));

                String title = "";
                if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 0)) {
                    title = managerDalnonixSensors.getDeviceName(dalnonixDevice, 0);
                } else if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 1)) {
                    title = managerDalnonixSensors.getDeviceName(dalnonixDevice, 1);
                }
                preference.setTitle(title);
                // A type outside 1, 2, 4, 8, 12 and 16 leaves the row with its title only, without
                // icon or summary.
                switch (dalnonixDevice.getType()) {
                    case 1:
                    case 2:
                        // The smart-bike icon needs both "bike" and "dalnonix" in the title, in any
                        // case. Every other device of type 1 or 2 gets the power icon. toLowerCase
                        // uses the default locale.
                        if (title != null && title.toLowerCase().contains("bike") && title.toLowerCase().contains("dalnonix")) {
                            preference.setIcon(R.drawable.ic_smart_bike);
                            preference.setSummary(R.string.busqueda_dispositivos_tu_bici);
                        } else {
                            preference.setIcon(R.drawable.ic_potencia);
                            preference.setSummary(R.string.busqueda_dispositivos_tu_rodillo);
                        }
                        break;
                    case 4:
                    case 8:
                    case 12:
                        preference.setIcon(R.drawable.ic_cadencia);
                        preference.setSummary(R.string.busqueda_dispositivos_tu_cadenciometro);
                        break;
                    case 16:
                        preference.setIcon(R.drawable.ic_heart_rate);
                        preference.setSummary(R.string.busqueda_dispositivos_tu_pulsometro);
                        break;
                }
                categoryConnected.addPreference(preference);
            }
        } else {
            categoryConnected.setVisible(false);
        }

        // Same clear-and-rebuild rule as the connected category: an empty list only hides it.
        if (arrayFounds.size() > 0) {
            categoryFounded.removeAll();
            categoryFounded.setVisible(true);
            for (DalnonixDevice dalnonixDevice : arrayFounds) {
                // contains relies on DalnonixDevice's equals, so a device that is connected and also found is
                // listed only under connected. If every found device is connected, the category
                // shows with no rows.
                if (arrayConnect.contains(dalnonixDevice)) {
                    continue;
                }
                PreferenceScreen preference = getPreferenceManager().createPreferenceScreen(getActivity());
                preference.setLayoutResource(R.layout.item_preference_device);
                // Found rows are marked selectable explicitly; connected rows keep the default.
                preference.setSelectable(true);
                preference.setKey(dalnonixDevice.getAddress());
                preference.addPreference(new Preference(getActivity()));

                String title = "";
                if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 0)) {
                    title = managerDalnonixSensors.getDeviceName(dalnonixDevice, 0);
                } else if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 1)) {
                    title = managerDalnonixSensors.getDeviceName(dalnonixDevice, 1);
                }
                preference.setTitle(title);

                switch (dalnonixDevice.getType()) {
                    case 1:
                    case 2:
                        // Same icon rule as the connected list, but here the type sets no summary;
                        // the address below fills it instead.
                        if (title != null && title.toLowerCase().contains("bike") && title.toLowerCase().contains("dalnonix")) {
                            preference.setIcon(R.drawable.ic_smart_bike);
                        } else {
                            preference.setIcon(R.drawable.ic_potencia);
                        }
                        break;
                    case 4:
                    case 8:
                    case 12:
                        preference.setIcon(R.drawable.ic_cadencia);
                        break;
                    case 16:
                        preference.setIcon(R.drawable.ic_heart_rate);
                        break;
                }

                // The summary takes getDeviceAddress(device, i) from the same index that gave the title, with 0
                // preferred.
                if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 0)) {
                    preference.setSummary(managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 0));
                } else if (managerDalnonixSensors.hasDeviceData(dalnonixDevice, 1)) {
                    preference.setSummary(managerDalnonixSensors.getDeviceAddress(dalnonixDevice, 1));
                }
                categoryFounded.addPreference(preference);
            }
        } else {
            categoryFounded.setVisible(false);
        }

        // Both are looked up by key on every refresh, so preferences_pairing must define
        // key_buscar_de_nuevo and key_progress_bar.
        Preference button = findPreference("key_buscar_de_nuevo");
        Preference progress = findPreference("key_progress_bar");

        // Example: after onStartSearching, isSearching is true, so the progress row shows and the
        // button hides; onStopSearching sets it false, which brings the button back with a new
        // click listener.
        if (isSearching) {
            progress.setVisible(true);
            button.setVisible(false);
        } else {
            // The click listener is set again on every refresh that is not searching, replacing
            // the earlier one.
            button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // When isScanning() already reports true, only the view state is synced and no new
                    // search is started. Otherwise startScan() is called.
                    if (managerDalnonixSensors.isScanning()) {
                        isSearching = true;
                        refreshData();
                    } else {
                        managerDalnonixSensors.startScan();
                    }
                    return true;
                }
            });

            progress.setVisible(false);
            button.setVisible(true);
        }
    }
}
