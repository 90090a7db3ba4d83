/*
 * Holds the app's Google Fit link in one process-wide instance that reports to a single listener.
 * Every Fit call builds the account from the same write-access options, so permission checks, the
 * permission request and the session clients all ask for the same scopes. The connect call needs
 * an Activity to start the permission screen. The other operations return through Task completion
 * listeners, which call the listener if one is set.
 */
package googlefit;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;

import java.util.concurrent.TimeUnit;

/**
 * The Google Fit link: asks the account for the fitness permissions, writes workouts as sessions,
 * reads the sessions of a time window and unlinks. Results go to one listener.
 */
public class GoogleFitManager {

    /**
     * This request code comes back to the Activity's onActivityResult once the permission screen
     * closes.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 1000;

    public interface OnGoogleFitListener {
        /**
         * Has an empty default body, so listeners that never read sessions need not implement it.
         */
        default void onSessions(SessionReadResponse result, Exception exception) {
        }

        void onAddSession(boolean success, Exception exception);

        void onDisconected(Exception exception);
    }

    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls share
     * one instance.
     */
    private static GoogleFitManager instance;

    /**
     * setListener replaces the listener, and null turns the callbacks off.
     */
    private OnGoogleFitListener listener;

    public static synchronized GoogleFitManager getInstance() {
        if (instance == null) instance = new GoogleFitManager();
        return instance;
    }

    private GoogleFitManager() {
    }

    /**
     * Every data type is requested with write access only.
     */
    private FitnessOptions fitnessOptions() {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_POWER_SUMMARY, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .build();
    }

    private GoogleSignInAccount account(Context context) {
        return GoogleSignIn.getAccountForExtension(context, fitnessOptions());
    }

    public void setListener(OnGoogleFitListener listener) {
        this.listener = listener;
    }

    /** True when the account has granted the fitness permissions. */
    public boolean isConnected(Context context) {
        // A null context gives false instead of an exception.
        return context != null && GoogleSignIn.hasPermissions(account(context), fitnessOptions());
    }

    /** Asks the account for the fitness permissions; the answer comes to the activity's onActivityResult. */
    public void connect(Activity activity) {
        // When the permissions are already granted, nothing is started and no result comes back.
        if (!isConnected(activity)) {
            GoogleSignIn.requestPermissions(activity, REQUEST_CODE_PERMISSIONS, account(activity), fitnessOptions());
        }
    }

    /** Unlinks: disables Fit for the app and revokes the account's access; then onDisconected. */
    public void disconnect(Context context) {
        // Access is revoked after disableFit completes, whether it succeeded or failed. The
        // listener gets the disable task's exception, which is null on success.
        Fitness.getConfigClient(context, account(context)).disableFit().addOnCompleteListener(task -> {
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).revokeAccess();
            if (listener != null) listener.onDisconected(task.getException());
        });
    }

    /** Reads the sessions between start and end (ms); then onSessions. */
    public void readSessions(Activity activity, long startTime, long endTime) {
        // readSessionsFromAllApps includes sessions written by other apps, not just this one.
        SessionReadRequest request = new SessionReadRequest.Builder()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .readSessionsFromAllApps()
                .build();
        Fitness.getSessionsClient(activity, account(activity)).readSession(request).addOnCompleteListener(task -> {
            // On failure the response is null and the exception carries the cause.
            if (listener != null) listener.onSessions(task.isSuccessful() ? task.getResult() : null, task.getException());
        });
    }

    /** Writes one workout as a session; then onAddSession. */
    public void addSession(Context context, FitnessWrapper<?> fitnessWrapper) {
        // The try covers failures thrown before the insert task exists, such as an exception from
        // getSessionInsert; task failures arrive through the completion listener.
        try {
            Fitness.getSessionsClient(context, account(context)).insertSession(fitnessWrapper.getSessionInsert(context)).addOnCompleteListener(task -> {
                if (listener != null) listener.onAddSession(task.isSuccessful(), task.getException());
            });
        } catch (Exception e) {
            Log.e("DALNONIX_FIT", "Google Fit session: " + e);
            // A synchronous failure is reported as onAddSession(false, e), in the same shape as a
            // failed task.
            if (listener != null) listener.onAddSession(false, e);
        }
    }
}
