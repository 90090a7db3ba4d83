/*
 * Static helpers for the fitness app: opening links in a Custom Tab, hiding the keyboard,
 * estimating power from heart rate, turning lessons into WorkoutSegment lists, deciding premium
 * status and testing connectivity. Most settings live in one private SharedPreferences file and
 * are read and written by getter and setter pairs that share its keys. Premium status combines the
 * Gold role with an expiry time stored in that file, and the stored expiry is reset once it has
 * passed. Writes use apply(), so a new value is seen at once by later reads in the same process
 * while reaching disk in the background.
 */
package com.dalnonix.fitness.core.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessBloque;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.core.R$color;
import com.dalnonix.fitness.core.model.beans.Constantes;
import com.dalnonix.fitness.domain.entity.DalnonixUserRole;
import com.dalnonix.fitness.domain.entity.FitnessLesson;
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock;
import com.dalnonix.fitness.domain.entity.UserSession;
import com.dalnonix.fitness.repository.DalnonixRepositoryUtils;
import com.dalnonix.views.bean.WorkoutSegment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import androidx.browser.customtabs.CustomTabsIntent;

public class DalnonixUtilFitness {

    public static void openURL(Context context, String url) {
        // Both toolbar colors are resolved against the given context, which is also the one used
        // to launch the tab.
        CustomTabsIntent intent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R$color.secondary))
                .setSecondaryToolbarColor(ContextCompat.getColor(context, R$color.white))
                .build();
        intent.launchUrl(context, Uri.parse(url));
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Does nothing when the input method service is missing; the view's window token picks the
        // window whose keyboard is hidden.
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Finds the heart-rate band, then interpolates linearly inside the matching power band;
     * ZONES_RANGES[1][zone] holds the heart band's bounds and ZONES_RANGES[0][zone] percents of
     * usrFTP, so the result is in usrFTP's units.
     */
    public static int getPowerFromHeartReate(int heartRate, int usrFTP){

        int objectiveZone = 0;

        int low = 0;

        // Band edges are fixed here (1 to 59, 60 to 69, 70 to 79, 80 to 89, 90 and up) while each
        // band's lower bound comes from the table; zone 0 uses 1 as its lower bound.
        if(heartRate >= 1 && heartRate <= 59) {
            objectiveZone = 0;
            low = 1;
        }
        else if(heartRate >= 60 && heartRate <= 69) {
            objectiveZone = 1;
            low = Constantes.ZONES_RANGES[1][1][0];
        }
        else if(heartRate >= 70 && heartRate <= 79) {
            objectiveZone = 2;
            low = Constantes.ZONES_RANGES[1][2][0];
        }
        else if(heartRate >= 80 && heartRate <= 89) {
            objectiveZone = 3;
            low = Constantes.ZONES_RANGES[1][3][0];
        }
        else if(heartRate >= 90) {
            objectiveZone = 4;
            low = Constantes.ZONES_RANGES[1][4][0];
        }
        else {
            // Zero or negative heart rates land here, and zone -1 leaves power at 0.
            objectiveZone = -1;
        }

        int power = 0;

        if(objectiveZone >= 0) {
            // At the band's lower bound the result is exactly the band's lower percent of usrFTP.
            if(heartRate == low) {
                power = Constantes.ZONES_RANGES[0][objectiveZone][0] * usrFTP / 100;
            }
            else {
                int puls_rango = Constantes.ZONES_RANGES[1][objectiveZone][1] - low;
                int vatio_inferior = Constantes.ZONES_RANGES[0][objectiveZone][0];
                int vatio_superior = Constantes.ZONES_RANGES[0][objectiveZone][1] - vatio_inferior;
                int pulsaciones = heartRate - low;
                // Multiplications come before divisions so integer truncation happens late; e.g.
                // if the table gave a heart band of 70 to 80 and a power band of 50 to 60, usrFTP
                // 200 and heartRate 75 give 50*200/100 = 100 plus 5*10*200/10/100 = 10, so 110.
                power = vatio_inferior * usrFTP / 100 + pulsaciones * vatio_superior * usrFTP / puls_rango / 100;
            }
        }

        return power;
    }


    /**
     * Builds one segment per block in order, using the zone enum's ordinal as the zone index and
     * truncating both powers to int.
     */
    public static ArrayList<WorkoutSegment> convertToWorkoutSegments(FitnessLesson fitnessLesson){

        ArrayList<WorkoutSegment> arrayList = new ArrayList<>();

        // Any exception stops the loop but keeps the segments already added, so a bad block yields
        // a shorter list rather than an error.
        try {
            if (fitnessLesson != null && fitnessLesson.getBlocks() != null) {

                for (FitnessLessonBlock block : fitnessLesson.getBlocks()) {

                    WorkoutSegment workoutSegment = new WorkoutSegment(block.getDurationMillis(), block.getZone().ordinal());
                    workoutSegment.type = block.getType().getViewsLibType();
                    workoutSegment.powerMax = (int) block.getMaxPower();
                    workoutSegment.powerMin = (int) block.getMinPower();
                    arrayList.add(workoutSegment);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * The Gold role returns true without touching preferences; otherwise the stored expiry is
     * compared with System.currentTimeMillis, so it must be stored in milliseconds.
     */
    public static boolean isUserPremium(Context context, UserSession userSession){
        boolean isUserPermium = false;
        try {
            // A null session or role list throws here, is printed, and the method returns false.
            isUserPermium = userSession.getRoles().contains(DalnonixUserRole.Gold);
            if (isUserPermium) return isUserPermium;

            // An unset expiry reads as -1 and is therefore always past; a past expiry is then
            // reset to -1, which leaves later results unchanged.
            isUserPermium = ( System.currentTimeMillis() < getExpirationDatePremium(context));
            if (isUserPermium) return isUserPermium;

            //la fecha ha caducado
            setExpirationDatePremium(context, -1);
        } catch (Exception e){
            e.printStackTrace();
        }

        return isUserPermium;
    }

    public static long getExpirationDatePremium(Context context){
        // Returns -1 for a null context or when no expiry has been stored.
        long value  = -1L;
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            value = sharedPreferences.getLong("preferencia_key_expiration_date_subs", -1L) ;
        }
        return value;
    }

    public static void setExpirationDatePremium(Context context, long unixTime){
        // A null context makes this a no-op; -1 is the value the premium check writes to mean no
        // expiry.
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    editor.putLong("preferencia_key_expiration_date_subs", unixTime);
                    editor.apply();
                }
            }
        }
    }

    public static boolean isVideoAudioOnlyEnable(Context context){
        // Returns true for a null context, but false when the flag has never been stored.
        boolean value = true;
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                value = sharedPreferences.getBoolean("preferencia_key_video_audioonly", false) ;
            }
        }
        return value;
    }

    public static void setVideoAudioOnlyEnable(Context context, boolean enable){
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    editor.putBoolean("preferencia_key_video_audioonly", enable);
                    editor.apply();
                }
            }
        }
    }

    public static boolean isBetaFeaturesEnable(Context context){
        // Same defaults as the audio-only flag: true for a null context, false when unset.
        boolean value = true;
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                value = sharedPreferences.getBoolean("preferencia_key_beta_features_enables", false) ;
            }
        }
        return value;
    }

    public static void setBetaFeaturesEnable(Context context, boolean enable){
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    editor.putBoolean("preferencia_key_beta_features_enables", enable);
                    editor.apply();
                }
            }
        }
    }

    public static boolean isStravaConnected(Context context){
        // Again true for a null context and false when unset.
        boolean value = true;
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                value = sharedPreferences.getBoolean("preferencia_key_strava_connected", false) ;
            }
        }
        return value;
    }

    public static void setStravaConnected(Context context, boolean enable){
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    editor.putBoolean("preferencia_key_strava_connected", enable);
                    editor.apply();
                }
            }
        }
    }

    public static void setLastExitCode(Context context, String code){
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    // Storing a null code removes the key, so getLastExitCode then reads back its
                    // default of OK.
                    editor.putString("preferencia_key_last_exit", code);
                    editor.apply();
                }
            }
        }
    }

    public static String getLastExitCode(Context context){
        // Returns an empty string for a null context and OK when no code has been stored.
        String code = "";
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                code = sharedPreferences.getString("preferencia_key_last_exit", "OK") ;
            }
        }
        return code;
    }

    /**
     * Stores the paired sensor devices, as the legacy sensor manager serializes them.
     */
    public static void setDalnonixDevicesPreferences(Context context, String devices){
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (editor != null) {
                    // The string is stored as given, and a null context is ignored.
                    editor.putString("preferencia_key_devices", devices);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Returns null for a null context or when nothing has been stored.
     */
    public static String getDalnonixDevicePreferences(Context context){
        String devices = null;
        if (context != null){
            SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
            if (sharedPreferences != null){
                devices = sharedPreferences.getString("preferencia_key_devices", null);
            }
        }
        return devices;
    }

    /**
     * True when the stored devices are neither missing nor an empty list.
     */
    public static boolean dalnonixDevicePreferencesHasDevices(Context context){
        String devices = getDalnonixDevicePreferences(context);
        // Only the exact text [] counts as an empty list; any other non-empty string counts as
        // having devices.
        return devices != null && !devices.isEmpty() && !devices.equals("[]");
    }

    /**
     * Puts classes in the device language ahead of others: with the device language es, (es, en)
     * gives -1 and (en, es) gives 1, while (en, fr), a null class or a null language gives 0. The
     * language is read once when this object is created, so later locale changes are not seen.
     */
    public static final Comparator<DalnonixClaseFitness> COMPARADOR_IDIOMA_CLASES = new Comparator<DalnonixClaseFitness>() {
        private final String language = Locale.getDefault().getLanguage();
        @Override
        public int compare(DalnonixClaseFitness fitness1, DalnonixClaseFitness fitness2) {
            int value = 0;
            if (fitness1 != null && fitness2 != null && fitness1.getLanguage() != null && fitness2.getLanguage() != null) {
                if (fitness1.getLanguage().equals(fitness2.getLanguage())){
                    value = 0;
                } else {
                    if (fitness1.getLanguage().equals(language)){
                        value = -1;
                    } else if (fitness2.getLanguage().equals(language)) {
                        value = 1;
                    }
                }
            }
            return value;
        }
    };

    /**
     * Energy of the given power over the given time, in kilocalories burned: the mechanical work
     * (watts x seconds, 4184 J per kcal) divided by the body's efficiency of 0.239, as in the
     * in-game calculator. 200 W for one minute gives about 12 kcal.
     */
    public static float getKCalorias(int potencia, long milisegundos) {
        // milisegundos / 1000.0 turns the duration into seconds in double arithmetic, so
        // sub-second durations still count.
        return (float) (potencia * (milisegundos / 1000.0) / 4184.0 / 0.239);
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // Each check uses the active network only; a missing ConnectivityManager or no active
        // network reads as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isConnectedWifi(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // Only the TYPE_WIFI and TYPE_MOBILE types match these two checks; any other network type
        // returns false from both.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isConnectedMobile(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        // The context must be non-null, since none of the three callers checks it first.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    /**
     * True when the class is not free and the user is not premium, so the premium badge or
     * dialog applies.
     */
    public static boolean showAlertPremiumContent(DalnonixClaseFitness dalnonixClaseFitness, boolean isUserPremium) {
        // The subscription type is compared with FREE ignoring case; a null type counts as not
        // free, and a null class throws.
        return !isUserPremium && !"FREE".equalsIgnoreCase(dalnonixClaseFitness.getSubscriptionType());
    }

    /**
     * Same rule as for a session: the Gold role or a stored expiry still in the future.
     */
    public static boolean isUserPremium(Context context, DalnonixUser dalnonixUser){
        boolean isUserPermium = false;
        // Any exception, for instance from a null user, is printed and treated as not premium.
        try {
            // The profile names its roles as the token's claims do (ROLE_GOLD); they are read as the session reads those.
            isUserPermium = new DalnonixRepositoryUtils().getRolesFromClaims(Collections.singletonMap("realm_access",
                    Collections.singletonMap("roles", dalnonixUser.getRoles()))).contains(DalnonixUserRole.Gold);
            if (isUserPermium) return isUserPermium;

            isUserPermium = ( System.currentTimeMillis() < getExpirationDatePremium(context));
            if (isUserPermium) return isUserPermium;

            // Reached only when both checks fail, so an expired or unset expiry is reset to -1 as
            // in the session overload.
            setExpirationDatePremium(context, -1);
        } catch (Exception e){
            e.printStackTrace();
        }

        return isUserPermium;
    }

    /**
     * Has no try/catch, so errors propagate; each block's zone is shifted down by one (zone 3
     * becomes index 2), while the FitnessLesson overload passes the enum ordinal unchanged.
     */
    public static ArrayList<WorkoutSegment> convertToWorkoutSegments(DalnonixClaseFitness dalnonixClaseFitness){

        ArrayList<WorkoutSegment> arrayList = new ArrayList<>();

        if (dalnonixClaseFitness != null && dalnonixClaseFitness.getBlocks() != null) {
            for (DalnonixClaseFitnessBloque bloque : dalnonixClaseFitness.getBlocks()) {
                WorkoutSegment workoutSegment = new WorkoutSegment(bloque.getDuration(), bloque.getZone() - 1);
                workoutSegment.type = bloque.getType();
                workoutSegment.powerMax = bloque.getPowerMax();
                workoutSegment.powerMin = bloque.getPowerMin();
                arrayList.add(workoutSegment);
            }
        }

        return arrayList;
    }

    public static boolean showBannerGoPremium(Context context){
        // Goes through getPreferenceBoolean, so unlike the beta and audio-only flags an unset
        // value here reads as true.
        return getPreferenceBoolean(context, "preferencia_key_show_banner_go_premium");
    }

    public static void setShowBannerGoPremium(Context context, boolean show){
        setPreferenceBoolean(context, "preferencia_key_show_banner_go_premium", show);
    }

    public static boolean showBannerTutorial(Context context){
        return getPreferenceBoolean(context, "preferencia_key_show_banner_tutorial");
    }

    public static void setShowBannerTutorial(Context context, boolean show){
        setPreferenceBoolean(context, "preferencia_key_show_banner_tutorial", show);
    }

    public static boolean shouldShowOnTour(Context context){
        return getPreferenceBoolean(context, "preferencia_key_show_on_tour");
    }

    public static void setShouldShowOnTour(Context context, boolean show){
        setPreferenceBoolean(context, "preferencia_key_show_on_tour", show);
    }

    public static boolean shouldShowWellcome(Context context){
        return getPreferenceBoolean(context, "preferencia_key_show_wellcome");
    }

    public static void setShouldShowWellcome(Context context, boolean show){
        setPreferenceBoolean(context, "preferencia_key_show_wellcome", show);
    }

    /**
     * Shown until turned off, so an unset preference reads as true.
     */
    private static boolean getPreferenceBoolean(Context context, String key){
        // Requires a non-null context; there is no null guard as in the public accessors above.
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, true);
    }

    private static void setPreferenceBoolean(Context context, String key, boolean value){
        // Chains edit, put and apply in one expression, so the write is applied in the background
        // like the other setters.
        context.getSharedPreferences("preferencias_dalnonix_fitness", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
