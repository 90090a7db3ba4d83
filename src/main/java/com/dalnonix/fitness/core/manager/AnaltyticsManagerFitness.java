/*
 * Turns screen views and button presses into named events. Each public static method creates an
 * a_2 and passes it a fixed snake_case name through a(String). It adds key/value parameters
 * through further a calls, then hands the a_2 with a Context or Activity to a on the b_2 instance
 * returned by b_2.d(). Class, finished-activity, filter and device details are flattened into
 * parameters by the private build helpers at the end. Those helpers lower-case names, turn
 * millisecond durations into whole minutes and map numeric levels and device types to words.
 * Methods wrapped in try/catch print and swallow any exception, while the plain ones let it reach
 * the caller.
 */
package com.dalnonix.fitness.core.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import b.a.a.b_2;
import b.a.a.d.a_2;
import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivitySampleFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitnessOptions;
import com.dalnonix.apiweb.fitness.bean.DalnonixInstructorFitness;
import com.dalnonix.apiweb.user.bean.DalnonixUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Has no fields and only static methods, so nothing is stored between calls and the methods can be
 * called in any order.
 */
public class AnaltyticsManagerFitness {

    /**
     * Parameterless event: only the name is set before the a_2 is passed on. The same steps recur
     * in every no-detail method below (b_2.d(), new a_2, set the name, call a). Without a
     * try/catch here, an exception from any of these calls propagates to the caller.
     */
    public static void listClassesView(Activity activity) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("list_classes_view");
        analyticsManager.a(activity, analyticEvent);
    }

    public static void premiumSubscriptionView(Activity activity) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("premium_view");
        analyticsManager.a(activity, analyticEvent);
    }

    /**
     * Class events share buildClassAnalytic, so they all carry title, instructor, duration,
     * language, level and classtype. An exception while building or passing the event is printed
     * and the event is dropped.
     */
    public static void listClassesSelected(Context context, DalnonixClaseFitness dalnonixClase) {
        try {
            a_2 analyticEvent = buildClassAnalytic("list_classes_selected", dalnonixClase);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void listClassesFilterButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("list_classes_filter_button");
        analyticsManager.a(context, analyticEvent);
    }

    public static void listClassesChromecastButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("list_classes_chromecast_button");
        analyticsManager.a(context, analyticEvent);
    }

    public static void detailClassView(Activity activity, DalnonixClaseFitness dalnonixClase) {
        try {

            a_2 analyticEvent = buildClassAnalytic("detail_class_view", dalnonixClase);

            b_2.d().a(activity, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void detailClassBackButton(Context context, DalnonixClaseFitness dalnonixClase) {

        try {
            a_2 analyticEvent = buildClassAnalytic("detail_class_back_button", dalnonixClase);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void detailClassAlertDeviceView(Activity activity, DalnonixClaseFitness dalnonixClase) {

        try {
            a_2 analyticEvent = buildClassAnalytic("detail_class_alert_device_view", dalnonixClase);

            b_2.d().a(activity, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void detailClassAlertDeviceContinueButton(Context context, DalnonixClaseFitness dalnonixClase) {

        try {
            a_2 analyticEvent = buildClassAnalytic("detail_class_alert_device_continue_button", dalnonixClase);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void detailClassAlertDeviceSearchButton(Context context, DalnonixClaseFitness dalnonixClase) {

        try {
            a_2 analyticEvent = buildClassAnalytic("detail_class_alert_device_search_button", dalnonixClase);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void detailClassStartButton(Context context, DalnonixClaseFitness dalnonixClase) {

        try {
            a_2 analyticEvent = buildClassAnalytic("detail_class_start_button", dalnonixClase);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void detailClassChromeCastButton(Context context, DalnonixClaseFitness dalnonixClase) {

        try {
            a_2 analyticEvent = buildClassAnalytic("detail_class_chromecast_button", dalnonixClase);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Adds a devices list of prefixed, lower-cased names from buildDevices on top of the class
     * parameters; a null list gives an empty devices value.
     */
    public static void inGameCompleted(Context context, DalnonixClaseFitness dalnonixClase, ArrayList<b.a.d.p.DalnonixDevice> devices) {
        try {

            a_2 analyticEvent = buildClassAnalytic("in_game_completed", dalnonixClase);

            analyticEvent.a("devices", buildDevices(devices, context));

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Passes the fixed value 1.0 and the given Date to three calls on b_2.d(), keyed
     * total_started_classes, first_class and last_class. All three share one try, so if one
     * throws, the later ones are skipped and the exception is only printed.
     */
    public static void inGameDates(Date date) {
        try {

            b_2.d().a("total_started_classes", 1.0);

            b_2.d().a("first_class", date);
            b_2.d().b("last_class", date);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The power flag comes from the devices list, while ftp and hrmax come from the user. A null
     * user therefore makes the second try fail with a NullPointerException, and no event is passed
     * on.
     */
    public static void inGameVideoView(Activity activity, DalnonixUser user, DalnonixClaseFitness dalnonixClase, ArrayList<b.a.d.p.DalnonixDevice> devices) {

        boolean mIsPowerTraining = true;

        // Power training unless devices are connected and none of them is a roller or power meter
        try {

            // A null or empty list keeps the default true. Example: device types [16, 8] scan
            // through to false, while [16, 2] stops at the second device with true.
            if (devices != null && devices.size() > 0) {

                mIsPowerTraining = false;

                for (b.a.d.p.DalnonixDevice dalnonixDevice : devices) {

                    if (dalnonixDevice.getType() == 2 ||
                            dalnonixDevice.getType() == 1) {

                        mIsPowerTraining = true;
                        break;

                    }
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        // This is a separate try so that a failure while scanning devices does not stop the event.
        // The flag then keeps whatever value it had reached.
        try {

            a_2 analyticEvent = buildClassAnalytic("in_game_video_view", dalnonixClase);

            analyticEvent.a("ftp", user.getFtp());
            analyticEvent.a("hrmax", user.getMaxHr());

            analyticEvent.a("ispowertraining", mIsPowerTraining);

            analyticEvent.a("devices", buildDevices(devices, activity));

            b_2.d().a(activity, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void inGameActionView(Activity activity, DalnonixClaseFitness dalnonixClase, ArrayList<b.a.d.p.DalnonixDevice> devices) {
        try {

            a_2 analyticEvent = buildClassAnalytic("in_game_action_view", dalnonixClase);

            analyticEvent.a("devices", buildDevices(devices, activity));

            b_2.d().a(activity, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void inGameCastButton(Context context, DalnonixClaseFitness dalnonixClase, ArrayList<b.a.d.p.DalnonixDevice> devices) {
        try {

            a_2 analyticEvent = buildClassAnalytic("in_game_cast_button", dalnonixClase);

            analyticEvent.a("devices", buildDevices(devices, context));

            analyticEvent.a("selected", "chromecast");

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The boolean autoSelected is recorded under auto_resistance next to the class and device
     * parameters.
     */
    public static void inGameResistanceButton(Context context, boolean autoSelected, DalnonixClaseFitness dalnonixClase, ArrayList<b.a.d.p.DalnonixDevice> devices) {
        try {

            a_2 analyticEvent = buildClassAnalytic("in_game_resistance_button", dalnonixClase);

            analyticEvent.a("devices", buildDevices(devices, context));
            analyticEvent.a("auto_resistance", autoSelected);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * buildClassAnalytic has already set the key level to the class level word. This call then
     * adds the integer levelSelected under that same key, after it.
     */
    public static void inGameChangeLevelButton(Context context, int levelSelected, DalnonixClaseFitness dalnonixClase, ArrayList<b.a.d.p.DalnonixDevice> devices) {
        try {

            a_2 analyticEvent = buildClassAnalytic("in_game_resistance_change_level_button", dalnonixClase);

            analyticEvent.a("devices", buildDevices(devices, context));
            analyticEvent.a("level", levelSelected);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void inGameFinishButton(Context context, DalnonixClaseFitness dalnonixClase, ArrayList<b.a.d.p.DalnonixDevice> devices) {
        try {

            a_2 analyticEvent = buildClassAnalytic("in_game_finish_button", dalnonixClase);

            analyticEvent.a("devices", buildDevices(devices, context));

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The boolean parameter named finish is stored under the key continue.
     */
    public static void inGameAlertFinishButton(Activity activity, boolean finish, DalnonixClaseFitness dalnonixClase, ArrayList<b.a.d.p.DalnonixDevice> devices) {
        try {

            a_2 analyticEvent = buildClassAnalytic("in_game_alert_finish_button", dalnonixClase);

            analyticEvent.a("devices", buildDevices(devices, activity));
            analyticEvent.a("continue", finish);

            b_2.d().a(activity, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Summary and activity-screen events take a finished activity and go through
     * buildActivityAnalytic. That adds averages, progress, score, kcal and the recorded device
     * names to the class fields.
     */
    public static void inGameSummaryView(Activity activity, DalnonixActivityFitness dalnonixActivity) {
        try {

            a_2 analyticEvent = buildActivityAnalytic("in_game_summary_view", dalnonixActivity);

            b_2.d().a(activity, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void inGameSummarySkipButton(Context context, DalnonixActivityFitness dalnonixActivity) {
        try {

            a_2 analyticEvent = buildActivityAnalytic("in_game_summary_skip_button", dalnonixActivity);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void inGameSummaryActivityButton(Context context, DalnonixActivityFitness dalnonixActivity) {
        try {

            a_2 analyticEvent = buildActivityAnalytic("in_game_summary_activity_button", dalnonixActivity);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Unlike the similar parameterless methods above, this one catches and prints any exception
     * instead of letting it reach the caller.
     */
    public static void activityListLocalView(Activity activity) {
        try {

            b_2 analyticsManager = b_2.d();
            a_2 analyticEvent = new a_2();
            analyticEvent.a("activity_list_local_view");
            analyticsManager.a(activity, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void activityListView(Activity activity) {
        try {

            b_2 analyticsManager = b_2.d();
            a_2 analyticEvent = new a_2();
            analyticEvent.a("activity_list_view");
            analyticsManager.a(activity, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void activityView(Activity activity, DalnonixActivityFitness dalnonixActivity) {
        try {

            a_2 analyticEvent = buildActivityAnalytic("activity_view", dalnonixActivity);

            b_2.d().a(activity, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void activityGraphView(Activity activity, DalnonixActivityFitness dalnonixActivity) {
        try {

            a_2 analyticEvent = buildActivityAnalytic("activity_graph_view", dalnonixActivity);

            b_2.d().a(activity, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void activityGraphButton(Context context, DalnonixActivityFitness dalnonixActivity) {
        try {

            a_2 analyticEvent = buildActivityAnalytic("activity_graph_button", dalnonixActivity);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void filterView(Activity activity) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("filter_view");
        analyticsManager.a(activity, analyticEvent);
    }

    public static void filterResetButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("filter_reset_button");
        analyticsManager.a(context, analyticEvent);

    }

    /**
     * Filter events encode the chosen options through buildFilterAnalytic. A duration part that is
     * not a whole number makes Long.parseLong throw there; the exception is caught here and no
     * event is passed on.
     */
    public static void filterBackButton(Context context, DalnonixClaseFitnessOptions fitnessOptions) {
        try {

            a_2 analyticEvent = buildFilterAnalytic("filter_back_button", fitnessOptions);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void filterApplyButton(Context context, DalnonixClaseFitnessOptions fitnessOptions) {
        try {

            a_2 analyticEvent = buildFilterAnalytic("filter_apply_button", fitnessOptions);

            b_2.d().a(context, analyticEvent);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void configurationView(Activity activity) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("configuration_view");
        analyticsManager.a(activity, analyticEvent);
    }

    /**
     * The page number is passed as given, with no range check.
     */
    public static void welcomeView(Activity activity, int page) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("welcome_view");
        analyticEvent.a("page", page);
        analyticsManager.a(activity, analyticEvent);
    }

    public static void welcomeFinishButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("welcome_finish_button");
        analyticsManager.a(context, analyticEvent);
    }

    public static void listTutorialsView(Activity activity) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("list_tutorials_view");
        analyticsManager.a(activity, analyticEvent);
    }

    public static void connectionsStravaView(Activity activity) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("connections_strava_view");
        analyticsManager.a(activity, analyticEvent);
    }

    public static void connectionsGoogleFitView(Activity activity) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("connections_google_fit_view");
        analyticsManager.a(activity, analyticEvent);
    }

    public static void connectionsStravaConnectButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("connections_strava_connect_button");
        analyticsManager.a(context, analyticEvent);
    }

    public static void connectionsStravaDisconnectButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("connections_strava_disconnect_button");
        analyticsManager.a(context, analyticEvent);
    }

    public static void connectionsGoogleFitConnectButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("connections_google_fit_connect_button");
        analyticsManager.a(context, analyticEvent);
    }

    public static void connectionsGoogleFitDisconnectButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("connections_google_fit_disconnect_button");
        analyticsManager.a(context, analyticEvent);
    }

    public static void connectionsStravaDisconnectSuccess(Context context) {
        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("connections_strava_disconnection_success");
        analyticsManager.a(context, analyticEvent);
    }

    /**
     * The error string goes out as is under description, alongside the fixed event name.
     */
    public static void connectionsStravaDisconnectError(Context context, String error) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("connections_strava_disconnection_error");
        analyticEvent.a("description", error);
        analyticsManager.a(context, analyticEvent);
    }

    public static void connectionsStravaConnectSuccess(Context context) {
        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("connections_strava_connection_success");
        analyticsManager.a(context, analyticEvent);
    }

    public static void connectionsStravaConnectError(Context context, String error) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("connections_strava_connection_error");
        analyticEvent.a("description", error);
        analyticsManager.a(context, analyticEvent);
    }

    public static void connectionsStravaStatusError(Context context, String error) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("connections_strava_status_error");
        analyticEvent.a("description", error);
        analyticsManager.a(context, analyticEvent);
    }

    public static void listDeviceWelcomeView(Activity activity) {

        try {
            b_2 analyticsManager = b_2.d();
            a_2 analyticEvent = new a_2();
            analyticEvent.a("list_device_welcome_view");
            analyticsManager.a(activity, analyticEvent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void listDeviceStartScanButton(Context context) {

        try {
            b_2 analyticsManager = b_2.d();
            a_2 analyticEvent = new a_2();
            analyticEvent.a("list_device_start_scan_button");
            analyticsManager.a(context, analyticEvent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop-scan and back events list the devices given at that moment through buildDevices, so a
     * null list yields an empty devices parameter.
     */
    public static void listDeviceStopScanButton(Context context, List<b.a.d.p.DalnonixDevice> devices) {

        try {
            b_2 analyticsManager = b_2.d();
            a_2 analyticEvent = new a_2();
            analyticEvent.a("list_device_stop_scan_button");
            analyticEvent.a("devices", buildDevices(devices, context));
            analyticsManager.a(context, analyticEvent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void listDeviceBackButton(Context context, List<b.a.d.p.DalnonixDevice> devices) {

        try {
            b_2 analyticsManager = b_2.d();
            a_2 analyticEvent = new a_2();
            analyticEvent.a("list_device_back_button");
            analyticEvent.a("devices", buildDevices(devices, context));
            analyticsManager.a(context, analyticEvent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Device detail events describe a single device through buildDalnonixDevicerAnalytic. The same
     * Context is used both to build the event and to pass it to b_2.d().a.
     */
    public static void detailDeviceConnectButton(Context context, b.a.d.p.DalnonixDevice device) {

        try {
            b_2.d().a(context, buildDalnonixDevicerAnalytic("detail_device_connect_button", device, context));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void detailDeviceDisconnectButton(Context context, b.a.d.p.DalnonixDevice device) {

        try {
            b_2.d().a(context, buildDalnonixDevicerAnalytic("detail_device_disconnect_button", device, context));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void detailDeviceCloseButton(Context context, b.a.d.p.DalnonixDevice device) {

        try {
            b_2.d().a(context, buildDalnonixDevicerAnalytic("detail_device_close_button", device, context));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void bannerDismissButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("banner_dismiss_button");
        analyticsManager.a(context, analyticEvent);
    }

    public static void bannerActionButton(Context context, String actionName) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("banner_action_button");
        analyticEvent.a("action", actionName);
        analyticsManager.a(context, analyticEvent);
    }

    public static void rateAppView(Activity activity) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("rate_app_view");
        analyticsManager.a(activity, analyticEvent);
    }

    public static void rateAppRatingButton(Context context, int stars) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("rate_app_rating_button");
        analyticEvent.a("stars", stars);
        analyticsManager.a(context, analyticEvent);
    }

    public static void rateAppRatingDismissButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("rate_app_rating_dismiss_button");
        analyticsManager.a(context, analyticEvent);
    }

    public static void rateAppGoStoreButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("rate_app_rating_go_store_button");
        analyticsManager.a(context, analyticEvent);
    }

    public static void rateAppGoStoreDismissButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("rate_app_rating_go_store_dismiss_button");
        analyticsManager.a(context, analyticEvent);
    }

    /**
     * The free-text message is forwarded as is under message, with no trimming or length limit in
     * this code.
     */
    public static void rateAppCommentSendButton(Context context, String message) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("rate_app_comment_send_button");
        analyticEvent.a("message", message);
        analyticsManager.a(context, analyticEvent);
    }

    public static void rateAppCommentSendDismissButton(Context context) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("rate_app_comment_send_dismiss_button");
        analyticsManager.a(context, analyticEvent);
    }

    public static void onTourView(Activity activity, int page) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("on_tour_view");
        analyticEvent.a("page", page);
        analyticsManager.a(activity, analyticEvent);
    }

    public static void onTourCloseButton(Context context, int page) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("on_tour_close_button");
        analyticEvent.a("page", page);
        analyticsManager.a(context, analyticEvent);
    }

    public static void onTourActionButton(Context context, String actionName) {

        b_2 analyticsManager = b_2.d();
        a_2 analyticEvent = new a_2();
        analyticEvent.a("on_tour_action_button");
        analyticEvent.a("action", actionName);
        analyticsManager.a(context, analyticEvent);
    }

    /**
     * Starts from empty strings and zero, so a null class still yields all six parameters with
     * blank values. Title and instructor are lower-cased, while language is kept exactly as
     * returned.
     */
    private static a_2 buildClassAnalytic(String name, DalnonixClaseFitness dalnonixClase) {

        String classTitle = "";
        String classInstructor = "";
        String classLanguage = "";
        String classType = "";
        String classLevel = "";

        long classDuration = 0;

        if (dalnonixClase != null) {

            classTitle = dalnonixClase.getTitle().toLowerCase();
            classInstructor = dalnonixClase.getInstructorName().toLowerCase();
            classLanguage = dalnonixClase.getLanguage();

            // Converts milliseconds to whole minutes with integer division: 2,700,000 ms gives 45,
            // and anything under 60,000 ms gives 0.
            classDuration = dalnonixClase.getDuration() / 1000 / 60;

            if (dalnonixClase.getClassType() != null) {

                classType = dalnonixClase.getClassType().toLowerCase();
            }

            // If getClassType returned the text null in any letter case, it is reported as normal
            // instead. A real null type skips the block above and stays the empty string.
            if ("null".equals(classType)) {

                classType = "NORMAL".toLowerCase();
            }

            // Levels 0 to 4 map to easy, medium, hard, very_hard and extreme. Any other value
            // leaves level as the empty string; the same table recurs in the activity and filter
            // helpers.
            switch (dalnonixClase.getLevel()) {

                case 0:
                    classLevel = "easy";
                    break;

                case 1:
                    classLevel = "medium";
                    break;

                case 2:
                    classLevel = "hard";
                    break;

                case 3:
                    classLevel = "very_hard";
                    break;

                case 4:
                    classLevel = "extreme";
                    break;
            }
        }

        a_2 analyticEvent = new a_2();

        analyticEvent.a(name);

        analyticEvent.a("title", classTitle);
        analyticEvent.a("instructor", classInstructor);
        analyticEvent.a("duration", classDuration);
        analyticEvent.a("language", classLanguage);
        analyticEvent.a("level", classLevel);
        analyticEvent.a("classtype", classType);

        return analyticEvent;
    }

    /**
     * Defaults mirror buildClassAnalytic, with isPowerTraining starting at true. A null activity
     * therefore produces zero metrics, blank class fields, an empty devices list and
     * ispowertraining true. Class fields are read only when the activity has a fitness class,
     * while the metrics come from the activity itself.
     */
    private static a_2 buildActivityAnalytic(String name, DalnonixActivityFitness dalnonixActivity) {

        String classTitle = "";
        String classInstructor = "";
        String classLanguage = "";
        String classLevel = "";

        long classDuration = 0L;
        int score = 0;
        int currentProgress = 0;
        long rpm = 0;
        long watt = 0;
        long bpm = 0;
        int kcal = 0;
        double intensityFactor = 0;
        double ftp = 0;
        double hrMax = 0;
        boolean isPowerTraining = true;

        ArrayList<String> devices = new ArrayList<String>();

        if (dalnonixActivity != null) {

            if (dalnonixActivity.getFitnessClass() != null) {

                classTitle = dalnonixActivity.getFitnessClass().getTitle().toLowerCase();
                classInstructor = dalnonixActivity.getFitnessClass().getInstructorName().toLowerCase();
                classLanguage = dalnonixActivity.getFitnessClass().getLanguage();
                // Uses the same whole-minute conversion. The result is also the divisor for the
                // completed percentage below, which is why a zero duration skips that step.
                classDuration = dalnonixActivity.getFitnessClass().getDuration() / 1000 / 60;

                switch (dalnonixActivity.getFitnessClass().getLevel()) {

                    case 0:
                        classLevel = "easy";
                        break;

                    case 1:
                        classLevel = "medium";
                        break;

                    case 2:
                        classLevel = "hard";
                        break;

                    case 3:
                        classLevel = "very_hard";
                        break;

                    case 4:
                        classLevel = "extreme";
                        break;
                }
            }

            score = dalnonixActivity.getPercentAchieved();
            kcal = dalnonixActivity.getCalories();

            intensityFactor = dalnonixActivity.getIntensityFactor();
            ftp = dalnonixActivity.getUserUpf();

            hrMax = dalnonixActivity.getUserHRMax();

            // True only for the exact, case-sensitive mode POWER; any other mode, or null, gives
            // false.
            isPowerTraining = "POWER".equals(dalnonixActivity.getClassMode());

            // Averages and progress need at least one sample. With none, they stay 0, which also
            // avoids dividing by a size of zero.
            if (dalnonixActivity.getSamples() != null && dalnonixActivity.getSamples().size() > 0) {

                long totalCadence = 0L;
                long totalWatt = 0L;
                long totalPulse = 0L;
                long finalTimeInMill = 0L;

                int size = dalnonixActivity.getSamples().size();

                for (int i = 0; i < size; i++) {

                    // Each element is cast, so an element of another type throws
                    // ClassCastException. The calling event method catches it, and the event is
                    // dropped.
                    DalnonixActivitySampleFitness sample = (DalnonixActivitySampleFitness) dalnonixActivity.getSamples().get(i);

                    totalCadence += sample.getCadence();
                    totalWatt += sample.getPower();
                    totalPulse += sample.getPulse();

                    // Overwritten on every pass, so after the loop it holds the time of the last
                    // sample in list order, which the progress step treats as milliseconds.
                    finalTimeInMill = sample.getTime();
                }

                // Integer averages truncate: cadences 85, 90 and 92 sum to 267, and 267 / 3 gives
                // 89.
                rpm = (totalCadence / size);
                watt = (totalWatt / size);
                bpm = (totalPulse / size);

                long classMinutes = finalTimeInMill / 1000 / 60;

                if (classDuration != 0) {

                    // Percent of the class reached. A last sample at 1,800,000 ms is 30 minutes,
                    // and with a 45-minute class 30 * 100 / 45 gives 66 after truncation. A result
                    // above 100 is not capped.
                    currentProgress = (int) ((classMinutes * 100) / classDuration);
                }
            }

            // Device names are gathered in the order power, cadence, pulse. Each is lower-cased,
            // and null or empty ones are skipped.
            if (!TextUtils.isEmpty(dalnonixActivity.getPowerDevice())) {

                devices.add(dalnonixActivity.getPowerDevice().toLowerCase());
            }

            if (!TextUtils.isEmpty(dalnonixActivity.getCadenceDevice())) {

                String cadenceDevice = dalnonixActivity.getCadenceDevice().toLowerCase();

                // A cadence name equal to the lower-cased power name is not added a second time.
                if (!devices.contains(cadenceDevice)) {

                    devices.add(cadenceDevice);
                }
            }

            // The pulse name is appended whenever it is present, with no duplicate check against
            // the earlier two.
            if (!TextUtils.isEmpty(dalnonixActivity.getPulseDevice())) {

                devices.add(dalnonixActivity.getPulseDevice().toLowerCase());
            }
        }

        a_2 analyticEvent = new a_2();

        analyticEvent.a(name);

        analyticEvent.a("title", classTitle);
        analyticEvent.a("instructor", classInstructor);
        analyticEvent.a("duration", classDuration);
        analyticEvent.a("language", classLanguage);
        analyticEvent.a("level", classLevel);
        analyticEvent.a("completed", currentProgress);
        analyticEvent.a("score", score);
        analyticEvent.a("rpm", rpm);
        analyticEvent.a("watt", watt);
        analyticEvent.a("bpm", bpm);
        analyticEvent.a("intensity_factor", intensityFactor);
        analyticEvent.a("ftp", ftp);
        analyticEvent.a("hrmax", hrMax);
        analyticEvent.a("kcal", kcal);

        analyticEvent.a("devices", devices);

        analyticEvent.a("ispowertraining", isPowerTraining);

        return analyticEvent;
    }

    /**
     * Each option key selects one output list, and its value is a comma-separated string split
     * into parts. Keys other than languages, levels, durations and instructorUuids keep argKey at
     * -1, so their values are ignored. A null options object gives four empty lists.
     */
    private static a_2 buildFilterAnalytic(String name, DalnonixClaseFitnessOptions mFitnessOptions) {

        ArrayList<String> levels = new ArrayList<String>();
        ArrayList<String> instructors = new ArrayList<String>();
        ArrayList<String> languages = new ArrayList<String>();
        ArrayList<Long> durations = new ArrayList<Long>();

        if (mFitnessOptions != null) {

            for (String key : mFitnessOptions.getKeys()) {

                DalnonixClaseFitnessOptions.Options option = mFitnessOptions.getOption(key);

                // A value with no commas yields a one-element array, and an empty value yields a
                // single empty string.
                String[] values = option.getValue().split(",");

                int argKey = -1;

                switch (key) {

                    case "languages":

                        argKey = 0;
                        break;

                    case "levels":

                        argKey = 1;
                        break;

                    case "durations":

                        argKey = 2;

                        break;

                    case "instructorUuids":

                        argKey = 3;
                        break;
                }

                switch (argKey) {

                    case 0:
                        // Language parts are copied as given, without lower-casing or trimming.
                        languages.addAll(Arrays.asList(values));
                        break;

                    case 1:

                        for (String value : values) {

                            // Only the exact strings 0 to 4 match. Anything else, such as a part
                            // with a leading space or an empty part, leaves -1 and adds nothing.
                            int valueInt = -1;

                            switch (value) {

                                case "0":
                                    valueInt = 0;
                                    break;

                                case "1":
                                    valueInt = 1;
                                    break;

                                case "2":
                                    valueInt = 2;
                                    break;

                                case "3":
                                    valueInt = 3;
                                    break;

                                case "4":
                                    valueInt = 4;
                                    break;
                            }

                            switch (valueInt) {

                                case 0:
                                    levels.add("easy");
                                    break;

                                case 1:
                                    levels.add("medium");
                                    break;

                                case 2:
                                    levels.add("hard");
                                    break;

                                case 3:
                                    levels.add("very_hard");
                                    break;

                                case 4:
                                    levels.add("extreme");
                                    break;
                            }
                        }

                        break;

                    case 2:

                        for (String value : values) {

                            // Parts are milliseconds: 1800000,2700000 becomes [30, 45]. A
                            // non-numeric or empty part throws NumberFormatException, which ends
                            // the whole build.
                            long valueLong = Long.parseLong(value);

                            durations.add(valueLong / 1000 / 60);
                        }

                        break;

                    case 3:
                        // Selected parts are matched against each candidate's getUuid, and
                        // matching candidates contribute their names. The output follows candidate
                        // order, a part with no matching candidate is dropped, and a null
                        // candidate list adds nothing.
                        List<String> instructorsList = Arrays.asList(values);

                        ArrayList<DalnonixInstructorFitness> dalnonixInstructors = option.getCandidates();

                        if (dalnonixInstructors != null) {

                            for (DalnonixInstructorFitness instructor : dalnonixInstructors) {

                                if (instructorsList.contains(instructor.getUuid())) {

                                    instructors.add(instructor.getName());
                                }
                            }
                        }

                        break;
                }
            }
        }

        a_2 analyticEvent = new a_2();

        analyticEvent.a(name);

        // All four lists are set on the event even when empty, so these keys are present for every
        // filter event.
        analyticEvent.a("instructors", instructors);
        analyticEvent.a("durations", durations);
        analyticEvent.a("languages", languages);
        analyticEvent.a("levels", levels);

        return analyticEvent;
    }

    /**
     * Builds the "devices" parameter from live devices. Each entry is the name
     * dalnonixDevicerMgr.getDeviceName gives at the first index (0, then 1) whose hasDeviceData
     * check passes. That name gets the type prefix the code maps from getType() and is then
     * lower-cased. A null list gives an empty list, and a device with no name at either index is
     * left out.
     */
    private static ArrayList<String> buildDevices(List<b.a.d.p.DalnonixDevice> dalnonixDevices, Context context) {

        ManagerDalnonixSensors dalnonixDevicerMgr = ManagerDalnonixSensors.getInstance(context);

        ArrayList<String> devices = new ArrayList<>();

        // The try wraps the whole loop, so if one device throws, the names already gathered are
        // still returned and the remaining devices are skipped.
        try {

            if (dalnonixDevices != null) {

                for (b.a.d.p.DalnonixDevice dalnonixDevice : dalnonixDevices) {

                    String deviceName = null;

                    if (dalnonixDevicerMgr.hasDeviceData(dalnonixDevice, 0)) {

                        deviceName = dalnonixDevicerMgr.getDeviceName(dalnonixDevice, 0);

                    } else if (dalnonixDevicerMgr.hasDeviceData(dalnonixDevice, 1)) {

                        deviceName = dalnonixDevicerMgr.getDeviceName(dalnonixDevice, 1);
                    }

                    if (!TextUtils.isEmpty(deviceName)) {

                        switch (dalnonixDevice.getType()) {

                            case 1:

                                deviceName = "roller_" + deviceName;
                                break;
                            case 2:

                                deviceName = "power_" + deviceName;
                                break;
                            case 4:

                                deviceName = "speed_" + deviceName;
                                break;
                            // Types 8 and 12 share the cadence prefix. A type outside the listed
                            // values keeps the bare name with no prefix.
                            case 8:
                            case 12:

                                deviceName = "cadence_" + deviceName;
                                break;
                            case 16:

                                deviceName = "pulse_" + deviceName;
                                break;
                        }

                        // Lower-casing happens after prefixing; the prefixes are already lower
                        // case, so only the device name part changes.
                        devices.add(deviceName.toLowerCase());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return devices;
    }

    /**
     * Describes one device as name, fw, hardware, isbluetooth and type. A null device leaves all
     * defaults (empty strings, 0, false), though the sensor manager is still fetched.
     */
    private static a_2 buildDalnonixDevicerAnalytic(String name, b.a.d.p.DalnonixDevice dalnonixDevice, Context context) {

        ManagerDalnonixSensors dalnonixDevicerMgr = ManagerDalnonixSensors.getInstance(context);

        String deviceName = "";
        String deviceFw = "";
        String deviceType = "";
        int deviceHardware = 0;
        boolean isBluetooth = false;

        if (dalnonixDevice != null) {

            // isbluetooth is true only when index 0 has data. Otherwise the name is read from
            // index 1 without a hasDeviceData check for it, which is why a null name is handled
            // below.
            if (dalnonixDevicerMgr.hasDeviceData(dalnonixDevice, 0)) {

                deviceName = dalnonixDevicerMgr.getDeviceName(dalnonixDevice, 0);

                isBluetooth = true;

            } else {

                deviceName = dalnonixDevicerMgr.getDeviceName(dalnonixDevice, 1);
            }

            // A null name is passed on as null rather than replaced with an empty string.
            if (deviceName != null) {

                deviceName = deviceName.toLowerCase();
            }

            // Firmware and model are read for the device as a whole, not per index, regardless of
            // which index supplied the name.
            deviceFw = dalnonixDevicerMgr.getFirmwareVersion(dalnonixDevice);
            deviceHardware = dalnonixDevicerMgr.getDeviceModel(dalnonixDevice);

            // Uses the same type table as buildDevices, but as a bare word in its own parameter;
            // unlisted types leave type as the empty string.
            switch (dalnonixDevice.getType()) {

                case 2:

                    deviceType = "power";
                    break;

                case 8:
                case 12:

                    deviceType = "cadence";
                    break;

                case 1:

                    deviceType = "roller";
                    break;

                case 4:

                    deviceType = "speed";
                    break;

                case 16:

                    deviceType = "pulse";
                    break;
            }
        }

        a_2 analyticEvent = new a_2();

        analyticEvent.a(name);

        analyticEvent.a("name", deviceName);
        analyticEvent.a("fw", deviceFw);
        analyticEvent.a("hardware", deviceHardware);

        analyticEvent.a("isbluetooth", isBluetooth);

        analyticEvent.a("type", deviceType);

        return analyticEvent;
    }
}
