/*
 * Builds a_2 objects of user profile fields or of single UI events and hands them to b_2.d(), with
 * no state of its own. setDalnonixRegisterUser and setLoginDalnonixUser turn numeric codes for
 * gender, weekly training level and weight unit into lowercase strings and add the same profile
 * keys. The register form also adds "created"; the login form may add "last_login", "first_login"
 * and "total_logins". Each event method starts an a_2 with one string such as "login_view", adds
 * key and value pairs, and passes it with the calling Activity or Context.
 */
package com.dalnonix.registrousuarios.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import b.a.a.b_2;
import b.a.a.d.a_2;

import com.dalnonix.apiweb.user.bean.DalnonixUser;

import java.util.Date;
import java.util.Locale;

/**
 * Clase encargada de contener toda la informacion para la recoleccion de datos para analytics
 */
public class AnalyticsRegisterManager {

    /**
     * Funcion que setea el usuario que ha hecho login
     *
     * @param dalnonixUser
     *
     */
    public static void setLoginDalnonixUser(DalnonixUser dalnonixUser) {
        // previousLogin false means none of last_login, first_login or total_logins is set.
        setLoginDalnonixUser(dalnonixUser, false);
    }


    public static void setDalnonixRegisterUser(DalnonixUser dalnonixUser) {

        // A null user returns before any a_2 is built, so b_2 is not called.
        if (dalnonixUser == null) {
            return;
        }

        //gender: 1 masculino, 2 femenino
        String strGender = "UNKNOWN_GENDER".toLowerCase();
        // Only codes 1 and 2 change the value; any other code, e.g. 0 or 3, keeps
        // "unknown_gender".
        switch (dalnonixUser.getGender()) {
            case 1:
                strGender = "MALE".toLowerCase();
                break;

            case 2:
                strGender = "FEMALE".toLowerCase();
                break;
        }

        String strTrainingHours = "level0";
        // Codes 1 to 4 map to their own level; 0 and any code outside that range, e.g. 7, keep
        // "level0".
        switch (dalnonixUser.getWeeklyTrainingLevel()) {
            case 1:
                strTrainingHours = "level1";
                break;
            case 2:
                strTrainingHours = "level2";
                break;
            case 3:
                strTrainingHours = "level3";
                break;
            case 4:
                strTrainingHours = "level4";
                break;
        }

        //weight unit: 1 kg, 2 lb
        String strWeightUnit = "kg";
        // Only code 2 gives "lb"; every other code, including 0, stays "kg".
        switch (dalnonixUser.getWeightUnit()) {
            case 1:
                strWeightUnit = "kg";
                break;
            case 2:
                strWeightUnit = "lb";
                break;
        }

        // The first call receives only the uuid and every later call a key and value. These keys
        // must match the ones built in setLoginDalnonixUser.
        a_2 propertiesUser = new a_2();
        propertiesUser.a(dalnonixUser.getUuid());
        propertiesUser.a("email", dalnonixUser.getUsername());
        propertiesUser.a("first_name", dalnonixUser.getFirstName());
        propertiesUser.a("last_name", dalnonixUser.getSurname());
        propertiesUser.a("weight", dalnonixUser.getWeight());
        propertiesUser.a("weight_unit", strWeightUnit);
        propertiesUser.a("ftp", dalnonixUser.getFtp());
        propertiesUser.a("virtual_ftp", dalnonixUser.getVirtualFtp());
        propertiesUser.a("hrmax", dalnonixUser.getMaxHr());
        propertiesUser.a("training_hours", strTrainingHours);
        propertiesUser.a("gender", strGender);
        // getDateOfBirth is read as milliseconds since the epoch by Date(long), so 0 gives the
        // epoch start itself.
        propertiesUser.a("birth", new Date(dalnonixUser.getDateOfBirth()));
        propertiesUser.a("roles", dalnonixUser.getRoles());
        propertiesUser.a("phone", dalnonixUser.getMobile());
        // Holds the time of this call; only this method adds "created".
        propertiesUser.a("created", new Date());

        //language
        if (!TextUtils.isEmpty(dalnonixUser.getLanguage()))
            propertiesUser.a("language", dalnonixUser.getLanguage().toLowerCase());
        else
            propertiesUser.a("language", Locale.getDefault().getLanguage().toLowerCase());


        //send data
        b_2.d().b(propertiesUser);
    }

    /**
     * Funcion que setea el usuario que ha hecho login
     *
     * @param dalnonixUser
     * @param previousLogin
     *
     */
    public static void setLoginDalnonixUser(DalnonixUser dalnonixUser, boolean previousLogin) {

        // The mappings below repeat setDalnonixRegisterUser's, so change both together.
        if (dalnonixUser == null) {
            // Same null rule as setDalnonixRegisterUser: nothing reaches b_2.
            return;
        }

        //gender: 1 masculino, 2 femenino
        String strGender = "UNKNOWN_GENDER".toLowerCase();
        switch (dalnonixUser.getGender()) {
            case 1:
                strGender = "MALE".toLowerCase();
                break;

            case 2:
                strGender = "FEMALE".toLowerCase();
                break;
        }

        String strTrainingHours = "level0";
        switch (dalnonixUser.getWeeklyTrainingLevel()) {
            case 1:
                strTrainingHours = "level1";
                break;
            case 2:
                strTrainingHours = "level2";
                break;
            case 3:
                strTrainingHours = "level3";
                break;
            case 4:
                strTrainingHours = "level4";
                break;
        }

        //weight unit: 1 kg, 2 lb
        String strWeightUnit = "kg";
        switch (dalnonixUser.getWeightUnit()) {
            case 1:
                strWeightUnit = "kg";
                break;
            case 2:
                strWeightUnit = "lb";
                break;
        }

        a_2 propertiesUser = new a_2();
        propertiesUser.a(dalnonixUser.getUuid());
        propertiesUser.a("email", dalnonixUser.getUsername());
        propertiesUser.a("first_name", dalnonixUser.getFirstName());
        propertiesUser.a("last_name", dalnonixUser.getSurname());
        propertiesUser.a("weight", dalnonixUser.getWeight());
        propertiesUser.a("weight_unit", strWeightUnit);
        propertiesUser.a("ftp", dalnonixUser.getFtp());
        propertiesUser.a("virtual_ftp", dalnonixUser.getVirtualFtp());
        propertiesUser.a("hrmax", dalnonixUser.getMaxHr());
        propertiesUser.a("training_hours", strTrainingHours);
        propertiesUser.a("gender", strGender);
        propertiesUser.a("birth", new Date(dalnonixUser.getDateOfBirth()));
        propertiesUser.a("roles", dalnonixUser.getRoles());
        propertiesUser.a("phone", dalnonixUser.getMobile());

        //language
        if (!TextUtils.isEmpty(dalnonixUser.getLanguage()))
            propertiesUser.a("language", dalnonixUser.getLanguage().toLowerCase());
        else
            propertiesUser.a("language", Locale.getDefault().getLanguage().toLowerCase());

        //last_login
        if (previousLogin) propertiesUser.a("last_login", new Date());

        //send data
        b_2.d().a(propertiesUser);

        //total_logins
        if (previousLogin) {
            // The date passed is the current time, not a stored registration date.
            setFirstLoginUser(new Date());
            // Key "total_logins" with 1.0 is passed on every call with previousLogin true.
            b_2.d().a("total_logins", 1.0);
        }
    }


    /**
     * Funcion que setea la fecha del primer login
     *
     * @param registerDate
     */
    public static void setFirstLoginUser(Date registerDate) {
        // Passes the key and date straight to b_2.d(), without building an a_2.
        b_2.d().a("first_login", registerDate);
    }

    /**
     * Activity for reporting
     * @param activity
     */
    public static void parqWellcomeView(Activity activity) {
        a_2 event = new a_2();
        event.a("parq_welcome_view");
        // View events take the Activity; button events below take a Context.
        b_2.d().a(activity, event);
    }

    /**
     * Send start event when click on start button
     */
    public static void parqStartButton(Context context) {
        a_2 event = new a_2();
        event.a("parq_start_button");
        b_2.d().a(context, event);
    }

    /**
     * Activity for reporting
     *
     * @param activity
     */
    public static void parqGenderView(Activity activity) {
        a_2 event = new a_2();
        event.a("parq_gender_view");
        b_2.d().a(activity, event);
    }

    /**
     * Activity for reporting
     *
     * @param context
     */
    public static void parqGenderButton(Context context, String gender) {
        a_2 event = new a_2();
        event.a("parq_gender_button");
        // The gender string is passed as given, not mapped from a numeric code as in the profile
        // methods.
        event.a("gender", gender);
        b_2.d().a(context, event);
    }

    /**
     * Activity for reporting
     *
     * @param activity
     */
    public static void parqWeightView(Activity activity) {
        a_2 event = new a_2();
        event.a("parq_weight_view");
        b_2.d().a(activity, event);
    }

    /**
     * Activity for reporting.
     *
     * @param context
     */
    public static void parqWeightButton(Context context, int weight, String weightUnit) {
        a_2 event = new a_2();
        event.a("parq_weight_button");
        // Weight is an int here, while the profile methods pass getWeight().
        event.a("weight", weight);
        event.a("weight_unit", weightUnit);
        b_2.d().a(context, event);
    }

    /**
     * Activity for reporting
     *
     * @param activity
     */
    public static void parqHoursView(Activity activity) {
        a_2 event = new a_2();
        event.a("parq_hours_view");
        b_2.d().a(activity, event);
    }

    /**
     * Activity for reporting
     *
     * @param trainingHours
     * @param context
     */
    public static void parqHoursButton(Context context, String trainingHours) {
        a_2 event = new a_2();
        event.a("parq_hours_button");
        // The string is passed as given; it is not run through the level0 to level4 mapping.
        event.a("training_hours", trainingHours);
        b_2.d().a(context, event);
    }

    /**
     * Activity for reporting
     *
     * @param activity
     */
    public static void parqBirthView(Activity activity) {
        a_2 event = new a_2();
        event.a("parq_birth_view");
        b_2.d().a(activity, event);
    }

    /**
     * Activity for reporting
     *
     * @param datePicked
     * @param context
     */
    public static void parqBirthButton(Context context, Date datePicked) {
        a_2 event = new a_2();
        event.a("parq_birth_button");
        // The Date goes in as picked, with no conversion from milliseconds as in the profile
        // methods.
        event.a("birth", datePicked);
        b_2.d().a(context, event);
    }

    /**
     * Activity for reporting
     *
     * @param activity
     */
    public static void parqProfileView(Activity activity) {
        a_2 event = new a_2();
        event.a("parq_profile_view");
        b_2.d().a(activity, event);
    }


    /**
     * Activity for reporting.
     *
     * @param context
     */
    public static void parqProfileButton(Context context) {
        a_2 event = new a_2();
        event.a("parq_profile_button");
        b_2.d().a(context, event);
    }

    /**
     * Activity for reporting
     *
     * @param activity
     */
    public static void parqBenchmarkView(Activity activity) {
        a_2 event = new a_2();
        event.a("parq_benchmark_view");
        b_2.d().a(activity, event);
    }

    /**
     * Activity for reporting
     *
     * @param context
     */
    public static void parqBenchmarkButton(Context context, double hrmax, double ftp) {
        a_2 event = new a_2();
        event.a("parq_benchmark_button");
        // Both values are passed as doubles exactly as received.
        event.a("hrmax", hrmax);
        event.a("ftp", ftp);
        b_2.d().a(context, event);
    }

    /**
     * @param context
     * @param view    0 or other:parq_welcome_view
     *                1:parq_gender_view
     *                2:parq_weight_view
     *                3:parq_hours_view
     *                4:parq_birth_view
     *                5:parq_profile_view
     *                6:parq_benchmark_view
     */
    public static void parqSkipButton(Context context, int view) {
        // The default covers 0 and any value outside 1 to 6, e.g. -1 or 9.
        String comeView = "parq_welcome_view";
        switch (view) {
            case 1:
                comeView = "parq_gender_view";
                break;
            case 2:
                comeView = "parq_weight_view";
                break;
            case 3:
                comeView = "parq_hours_view";
                break;
            case 4:
                comeView = "parq_birth_view";
                break;
            case 5:
                comeView = "parq_profile_view";
                break;
            case 6:
                comeView = "parq_benchmark_view";
                break;
        }
        a_2 event = new a_2();
        event.a("parq_skip_button");
        // The key "view" holds the screen's string, not the int that chose it.
        event.a("view", comeView);
        b_2.d().a(context, event);
    }

    /**
     * Activity for reporting
     *
     * @param activity
     */
    public static void loginView(Activity activity) {
        a_2 event = new a_2();
        event.a("login_view");
        b_2.d().a(activity, event);
    }

    public static void loginSuccess(Context context, String login, String providerName){
        a_2 event = new a_2();
        event.a("login_success");
        // The login string is stored under the key "email".
        event.a("email", login);
        event.a("provider", providerName);
        b_2.d().a(context, event);
    }

    /**
     * Send signup event when click on signup
     *
     * @param context
     */
    public static void registerSignupButton(Context context, String firstName, String lastName, String email) {
        a_2 event = new a_2();
        event.a("register_signup_button");
        // The three strings are passed as given, with the same keys the profile methods use.
        event.a("first_name",firstName);
        event.a("last_name",lastName);
        event.a("email",email);
        b_2.d().a(context, event);
    }

    public static void registerSignupSucess(Context context, String firstName, String lastName, String email){
        a_2 event = new a_2();
        event.a("register_signup_success");
        event.a("first_name",firstName);
        event.a("last_name",lastName);
        event.a("email",email);
        b_2.d().a(context, event);
    }


    public static void registerBackButton(Context context)
    {
        a_2 event = new a_2();
        event.a("register_back_button");
        b_2.d().a(context, event);
    }

    public static void loginForget(Context context)
    {
        a_2 event = new a_2();
        event.a("login_forget_button");
        b_2.d().a(context, event);
    }

    public static void loginRegisterButton(Context context, String isRegister)
    {
        a_2 event = new a_2();
        event.a("login_and_register_button");
        // The "press" key holds the isRegister string as received.
        event.a("press", isRegister);
        b_2.d().a(context, event);
    }

    public static void loginButton(Context context, String providerName)
    {
        a_2 event = new a_2();
        event.a("login_button");
        event.a("provider", providerName);
        b_2.d().a(context, event);
    }

    public static void registerView(Activity activity)
    {
        a_2 event = new a_2();
        event.a("register_view");
        b_2.d().a(activity, event);

    }


    public static void reset() {
        // Calls b on b_2.d() with no arguments; no a_2 is built here.
        b_2.d().b();
    }
}
