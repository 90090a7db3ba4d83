/*
 * Supplies the Cast framework with its session settings: the receiver application id read from a
 * string resource, plus media options that carry a notification configuration.
 */
package com.dalnonix.fitness.core_ui.manager;

import android.content.Context;

import com.dalnonix.fitness.R;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // Built with no setters, so the notification keeps the library defaults; it is then passed
        // into the media options below.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                    .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .build();
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.app_id_chromecast))
                .setCastMediaOptions(mediaOptions)
                .build();

    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null adds no session providers beyond the Cast one configured above.
        return null;
    }
}
