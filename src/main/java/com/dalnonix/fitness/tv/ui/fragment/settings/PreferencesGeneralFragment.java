/*
 * Builds the general TV settings list, or one of its sub-screens when a "root" key is passed in
 * the arguments. On the main list it wires the contact, terms and privacy rows to a web view,
 * counts taps on the version row to toggle beta features, and shows or hides the Strava and
 * billing rows to match that flag. The device sub-screen is filled from Bluetooth LE and ANT
 * checks. The billing sub-screen requests subscription info for the logged-in user and fills its
 * rows from the response.
 */
package com.dalnonix.fitness.tv.ui.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.leanback.preference.LeanbackPreferenceFragment;
import androidx.preference.Preference;

import b.a.b.f.ConnectionResponseListener;
import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.billing.ManagerBillingDalnonix;
import com.dalnonix.billing.model.DalnonixInfoSubscription;
import com.dalnonix.billing.model.DalnonixSubscription;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.tv.ui.activity.WebViewTvActivity;
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro;

public class PreferencesGeneralFragment extends LeanbackPreferenceFragment {

    /**
     * Counts taps on the version row; it is reset to 0 after each toggle and otherwise lasts as
     * long as this fragment instance.
     */
    private int touchsBetaFeatures = 0;
    /**
     * Kept so refreshFeaturesBeta can change their visibility; they are set only on the main list,
     * the only place that method is called.
     */
    private Preference preferenceStrava;
    private Preference preferenceBillingUser;

    /**
     * Last subscription info received from the server; it stays null until a request succeeds.
     */
    private DalnonixInfoSubscription dalnonixInfoSubscription;


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        String root = null;
        // With no arguments, as when FragmentTvSettings opens the first screen, root stays null
        // and the full list is built.
        if (getArguments() != null) {
            root = getArguments().getString("root", null);
        }

        if (root == null) {
            addPreferencesFromResource(R.xml.preferences_general);
            Preference preferenceGoogleFit = findPreference("settings_google_fit");

            preferenceGoogleFit.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Returning true marks the click as handled by this listener.
                    return true;
                }
            });

            preferenceStrava = findPreference("settings_strava");

            Preference preferenceContact = findPreference("settings_contact_info");
            preferenceContact.setOnPreferenceClickListener(preference -> {
                Intent intent = new Intent(getActivity(), WebViewTvActivity.class);
                // Each of the three info rows opens WebViewTvActivity and passes the page address
                // in the "url" extra, taken from a string resource.
                intent.putExtra("url", getString(R.string.settings_contact_url));
                startActivity(intent);
                return true;
            });

            Preference preferenceTerminos = findPreference("settings_info_general");
            preferenceTerminos.setOnPreferenceClickListener(preference -> {
                Intent intent = new Intent(getActivity(), WebViewTvActivity.class);
                intent.putExtra("url", getString(R.string.settings_conditions_url));
                startActivity(intent);
                return true;
            });

            Preference preferenceTerminosPrivacidad = findPreference("settings_info_privacy");
            preferenceTerminosPrivacidad.setOnPreferenceClickListener(preference -> {
                Intent intent = new Intent(getActivity(), WebViewTvActivity.class);
                intent.putExtra("url", getString(R.string.settings_privacy_url));
                startActivity(intent);
                return true;
            });

            preferenceBillingUser = findPreference("settings_info_billing_user");

            Preference preferenceVersion = findPreference("settings_info_version");
            // The title is formatted from a resource with the two values passed here.
            preferenceVersion.setTitle(getResources().getString(R.string.settings_version_app, "2.0.0", 140));
            // Tapping the version entry ten times toggles the beta features
            preferenceVersion.setOnPreferenceClickListener(preference -> {

                touchsBetaFeatures = touchsBetaFeatures + 1;

                // The 10th tap flips the stored flag, whichever way it was, then resets the
                // counter, so another ten taps are needed to flip it back.
                if (touchsBetaFeatures >= 10) {
                    if (DalnonixUtilFitness.isBetaFeaturesEnable(getActivity())) {
                        Toast.makeText(getActivity(), "Beta Features disable", Toast.LENGTH_LONG).show();
                        DalnonixUtilFitness.setBetaFeaturesEnable(getActivity(), false);
                    } else {
                        Toast.makeText(getActivity(), "Beta Features enable", Toast.LENGTH_LONG).show();
                        DalnonixUtilFitness.setBetaFeaturesEnable(getActivity(), true);
                    }

                    touchsBetaFeatures = 0;
                    // Applies the new flag at once to the Strava and billing rows.
                    refreshFeaturesBeta();
                } else {
                    // Taps 8 and 9 show a countdown only while beta features are off: the 8th tap
                    // shows 10 - 8 = 2 more.
                    if (touchsBetaFeatures > 7) {
                        if (!DalnonixUtilFitness.isBetaFeaturesEnable(getActivity())) {
                            Toast.makeText(getActivity(), (10 - touchsBetaFeatures) + " more for enable beta features", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                return true;
            });

            // Applies the current flag when the list is first built, before any tap.
            refreshFeaturesBeta();

        } else {
            // Loads only the sub-screen whose key is root from the same XML; root keys other than
            // the two cases below show that screen with no extra setup.
            setPreferencesFromResource(R.xml.preferences_general, root);

            switch (root) {
                case "settings_info_device": {
                    Preference preferenceBleDisponible = findPreference("ble_disponible");
                    Preference preferenceBleHabilitado = findPreference("ble_habilitado");
                    Preference preferenceAntInternoDisponible = findPreference("ant_disponible_int");
                    Preference preferenceAntUsbDisponible = findPreference("ant_disponible_usb");
                    Preference preferenceAntHabilitado = findPreference("ant_habilitado");

                    // One sensor manager instance serves both the BLE-enabled check and the
                    // internal ANT checks below.
                    ManagerDalnonixSensors bleDeviceChecker = ManagerDalnonixSensors.getInstance(getActivity());

                    // The BLE-enabled row is checked against sensor 0 only when LE is supported;
                    // otherwise both BLE rows get the alert icon.
                    if(b.a.d.q.LocationUtil.isBluetoothLeSupported(getActivity())){
                        preferenceBleDisponible.setIcon(R.drawable.ic_check);
                        preferenceBleDisponible.setSummary(R.string.settings_device_information_ble_version_mayor_4);
                        if (bleDeviceChecker.isSensorEnabled(0)) {
                            preferenceBleHabilitado.setIcon(R.drawable.ic_check);
                        } else {
                            preferenceBleHabilitado.setIcon(R.drawable.ic_alert);
                        }
                    }else{
                        preferenceBleDisponible.setIcon(R.drawable.ic_alert);
                        preferenceBleHabilitado.setIcon(R.drawable.ic_alert);

                        preferenceBleDisponible.setSummary(R.string.settings_device_information_ble_version_menor_4);
                    }

                    // Internal ANT availability is checked only when sensor 1 is enabled; the
                    // ANT-enabled row follows isSensorEnabled(1) alone.
                    if (bleDeviceChecker.isSensorEnabled(1)) {
                        if (bleDeviceChecker.isSensorAvailable(1)) {
                            preferenceAntInternoDisponible.setIcon(R.drawable.ic_check);
                        } else {
                            preferenceAntInternoDisponible.setIcon(R.drawable.ic_alert);
                        }
                        preferenceAntHabilitado.setIcon(R.drawable.ic_check);
                    } else {
                        preferenceAntInternoDisponible.setIcon(R.drawable.ic_alert);
                        preferenceAntHabilitado.setIcon(R.drawable.ic_alert);
                    }

                    // The USB row depends only on whether the ANT USB service is installed, not on
                    // the sensor manager.
                    if(b.a.d.q.LocationUtil.isAntUsbServiceInstalled(getActivity())){
                        preferenceAntUsbDisponible.setIcon(R.drawable.ic_check);
                        preferenceAntUsbDisponible.setSummary(R.string.settings_device_information_ant_usb_status_yes);
                    }else{
                        preferenceAntUsbDisponible.setIcon(R.drawable.ic_alert);
                        preferenceAntUsbDisponible.setSummary(R.string.settings_device_information_ant_usb_status_no);
                    }



                    break;
                }
                case "settings_info_billing_user": {

                    // The logged-in user's access token goes with the billing request, and the
                    // same user decides premium or free in refreshPreferencesBillingUser.
                    final DalnonixUser dalnonixUser = ManagerDalnonixDataRegistro.getInstance(getActivity()).obtenerUsuarioLogado();

                    // Both callbacks refresh the rows so they are filled even on error. After an
                    // error, dalnonixInfoSubscription keeps its previous value (null on a fresh
                    // instance) and the "could not fetch" text is shown.
                    ManagerBillingDalnonix.getInstance(getActivity()).requestInfoBillingDalnonix(dalnonixUser.getTokenAccess(), new ConnectionResponseListener<DalnonixInfoSubscription>() {

                        @Override
                        public void onResponseError(String s, int responseError) {
                            Log.e("DALNONIX_FITNESS", s + ": " + responseError);
                            refreshPreferencesBillingUser(dalnonixUser);
                        }

                        @Override
                        public void onResponseOk(DalnonixInfoSubscription dalnonixInfoSubscriptionResponse) {
                            // Stored before the refresh so refreshPreferencesBillingUser reads the
                            // new data.
                            dalnonixInfoSubscription = dalnonixInfoSubscriptionResponse;
                            refreshPreferencesBillingUser(dalnonixUser);
                        }
                    });


                    break;
                }
            }



        }

    }

    /**
     * Shows the Strava and billing rows only while DalnonixUtilFitness reports beta features as
     * enabled, and hides them otherwise.
     */
    private void refreshFeaturesBeta() {
        if (DalnonixUtilFitness.isBetaFeaturesEnable(getActivity())) {
            preferenceStrava.setVisible(true);
            preferenceBillingUser.setVisible(true);
            Log.v("DALNONIX_FITNESS", "Las beta features están habilitadas!");
        } else {
            preferenceStrava.setVisible(false);
            preferenceBillingUser.setVisible(false);
            Log.v("DALNONIX_FITNESS", "Las beta features están deshabilitadas...");
        }
    }

    /**
     * Fills the billing sub-screen rows. isUserPremium picks the branch: free users get a fixed
     * text and hidden date rows. Premium users see the date rows and a message that depends on
     * dalnonixInfoSubscription, which is null, has a null or empty list, or holds at least one
     * subscription.
     */
    private void refreshPreferencesBillingUser(DalnonixUser dalnonixUser) {
        Preference preferenceTipoUsuario = findPreference("billing_tipo_usuario");
        Preference preferenceFechaInicio = findPreference("billing_fecha_inicio");
        Preference preferenceFechaRenovacion = findPreference("billing_fecha_renovacion");

        if(DalnonixUtilFitness.isUserPremium(getActivity(), dalnonixUser)){
            preferenceTipoUsuario.setTitle("Usuario Premium");
            preferenceTipoUsuario.setSummary("Tienes acceso a todos los contenidos de Dalnonix.");
            preferenceFechaInicio.setVisible(true);
            preferenceFechaRenovacion.setVisible(true);

            if(dalnonixInfoSubscription != null){
                if(dalnonixInfoSubscription.getSubscriptions() != null && dalnonixInfoSubscription.getSubscriptions().size() > 0){


                    // Only the first subscription in the list is shown, even when the account has
                    // more.
                    DalnonixSubscription dalnonixSubscription = dalnonixInfoSubscription.getSubscriptions().get(0);
                    // The message depends on the store the subscription was bought in
                    if(dalnonixSubscription.getOrigin().equals("GOOGLE")){
                        preferenceTipoUsuario.setSummary("Tu suscripción está ligada a la tienda de Google Play. Puedes gestionar tu suscripción, accede a la sección de Suscripciones con la cuenta con la que la compraste.");
                    }else if(dalnonixSubscription.getOrigin().equals("APPLE")){
                        preferenceTipoUsuario.setSummary("Tu suscripción está ligada a Apple Store. Puedes realizar cualquier gestión de tu suscripción accediendo a la sección de Suscripciones.");
                    }else{
                        preferenceTipoUsuario.setSummary("Para realizar cualquier gestión de tu suscripción, accede a la web de Dalnonix.");
                    }

                    // The dates are shown in their own toString form, with no extra formatting.
                    preferenceFechaInicio.setSummary(dalnonixSubscription.getBegins_at().toString());
                    preferenceFechaRenovacion.setSummary(dalnonixSubscription.getNext_renewal_at().toString());
                }else{
                    // A response with a null or empty list gets this text and leaves the date
                    // summaries untouched.
                    preferenceTipoUsuario.setSummary("No hay información de suscripciones en tu cuenta.");
                }
            }else{
                preferenceTipoUsuario.setSummary("No se ha podido obtener los datos de tus suscripción, por favor, vuelve a refrescar tus datos.");
            }
        }else{
            preferenceTipoUsuario.setTitle("Usuario Free");
            preferenceTipoUsuario.setSummary("No tienes ninguna suscripción en este momento.");
            preferenceFechaInicio.setVisible(false);
            preferenceFechaRenovacion.setVisible(false);
        }
    }
}
