package com.dalnonix.fitness.core_ui.manager;

import android.content.Context;

import c9.e_2;
import c9.q_2;

import com.dalnonix.fitness.core_ui.R;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

/**
 * Supplies the cast setup: the receiver application id comes from a string resource, and media
 * notifications use default options.
 */
public class CastOptionsProvider implements e_2 {

    @Override
    public CastOptions getCastOptions(Context context) {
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
    public List<q_2> getAdditionalSessionProviders(Context context) {
        // No extra session providers are supplied beyond the default one.
        return null;
    }
}
