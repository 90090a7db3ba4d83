/*
 * Wraps the Play Services Credentials client to save, delete and request stored login credentials.
 * Every call is asynchronous and reports through a task listener. A save that fails with a
 * resolvable error parks its callback in a static slot and shows the resolution screen. The
 * hosting activity must then call onActivityResultCompleted so the parked callback runs and the
 * slot is cleared. Only one callback can be parked at a time, so a second pending save replaces
 * the first.
 */
package com.dalnonix.registrousuarios.manager;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SmartLockDalnonixManager {

    /**
     * Set only while a save resolution screen is pending, and cleared once it has run or failed to
     * start.
     */
    private static OnCompleteGuardarCredenciales callbackWaitingForOnActivityResult;

    public interface OnCompleteGuardarCredenciales {
        void onComplete();
    }

    /**
     * Skipped when the context or credential is null; the result is only logged.
     */
    public static void borrarCredencialesSmartLock(Context context, Credential credential) {
        if (context != null && credential != null) {
            Credentials.getClient(context).delete(credential).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Log.v("DALNONIX_REGISTRO", "Se ha borrado la credencial correctamente");
                } else {
                    Log.e("DALNONIX_REGISTRO", "No ha sido posible borrar la credencial");
                }
            });
        }
    }

    /**
     * The callback must not be null, since every path calls it. The context must be an Activity
     * for the resolution branch. An avatar that Uri.parse throws on leaves the picture unset
     * rather than stopping the save.
     */
    public static void guardarCredencialesSmartLock(Context context, String userId, String password, String avatar, OnCompleteGuardarCredenciales callback) {
        Uri profileUri = null;
        try {
            profileUri = Uri.parse(avatar);
        } catch (Exception e) {
            Log.e("DALNONIX_REGISTRO", "No se puede construir el avatar del usuario");
        }

        // The user id doubles as the display name.
        final Credential credentialToSave = new Credential.Builder(userId)
                .setName(userId)
                .setPassword(password)
                .setProfilePictureUri(profileUri)
                .build();

        Credentials.getClient(context).save(credentialToSave).addOnCompleteListener((Task<Void> task) -> {
            if (task.isSuccessful()) {
                Log.v("DALNONIX_REGISTRO", "Se han guardado las credenciales");
                callback.onComplete();
            } else {

                Exception e = task.getException();
                if (e instanceof ResolvableApiException) {
                    ResolvableApiException rae = (ResolvableApiException) e;
                    try {
                        // The callback is completed from onActivityResultCompleted once the user resolves it
                        SmartLockDalnonixManager.callbackWaitingForOnActivityResult = callback;
                        // The cast fails unless the context is an Activity; 1000 is the request
                        // code the activity receives in onActivityResult.
                        rae.startResolutionForResult((Activity) context, 1000);
                    } catch (IntentSender.SendIntentException e1) {
                        // Clears the slot before calling back directly, so a later
                        // onActivityResultCompleted cannot run the same callback a second time.
                        SmartLockDalnonixManager.callbackWaitingForOnActivityResult = null;
                        Log.e("DALNONIX_REGISTRO", "No se puede resolver las credenciales", e);
                        callback.onComplete();
                    }
                } else {
                    Log.e("DALNONIX_REGISTRO", "No se han podido guardar las credenciales...", e);
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Asks for password credentials and Google accounts and passes the raw response to the caller.
     * With a null context no request is made and the callback is never called.
     */
    public static void obtenerCredencialSmartLock(Context context, OnCompleteListener<CredentialRequestResponse> callback) {
        if (context != null) {
            CredentialRequest mCredentialRequest = new CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .setAccountTypes("https://accounts.google.com")
                    .build();
            Credentials.getClient(context).request(mCredentialRequest).addOnCompleteListener(callback);
        }
    }

    /**
     * Runs the parked callback once and then empties the slot; calls with nothing parked do
     * nothing.
     */
    public static void onActivityResultCompleted() {
        if (callbackWaitingForOnActivityResult != null) {
            callbackWaitingForOnActivityResult.onComplete();
            callbackWaitingForOnActivityResult = null;
        }
    }
}
