package b.a.a;

import android.content.Context;

import b.a.a.d.a_2;

import com.dalnonix.fitness.R;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * The app's analytics: events and user profiles go to Mixpanel (provider 0), started by
 * a(Context, int) or by the first event.
 */
public class b_2 {

    public static final int PROVIDER_MIXPANEL = 0;

    private static b_2 instance;

    private MixpanelAPI mixpanel;

    public static synchronized b_2 d() {
        if (instance == null) instance = new b_2();
        return instance;
    }

    private b_2() {
    }

    /** Starts a provider. Only Mixpanel is served here; other ids start nothing more. */
    public synchronized void a(Context context, int provider) {
        if (context != null && mixpanel == null) {
            mixpanel = MixpanelAPI.getInstance(context.getApplicationContext(), context.getString(R.string.analytics_token), false);
        }
    }

    /** Tracks an event. */
    public void a(Context context, a_2 event) {
        if (event == null || event.a() == null) return;
        a(context, PROVIDER_MIXPANEL);
        if (mixpanel != null) mixpanel.trackMap(event.a(), values(event.b()));
    }

    /** Identifies the user who logged in and sets the profile. */
    public void a(a_2 user) {
        if (mixpanel == null || user == null) return;
        if (user.a() != null) {
            mixpanel.identify(user.a());
            mixpanel.getPeople().identify(user.a());
        }
        mixpanel.getPeople().setMap(values(user.b()));
    }

    /** Identifies the user who registered and sets the profile. */
    public void b(a_2 user) {
        a(user);
    }

    /** Adds to a counter of the user's profile. */
    public void a(String key, double value) {
        if (mixpanel != null) mixpanel.getPeople().increment(key, value);
    }

    /** Sets a date of the user's profile if it has none yet. */
    public void a(String key, Date date) {
        if (mixpanel != null) mixpanel.getPeople().setOnce(key, date);
    }

    /** Sets a date of the user's profile. */
    public void b(String key, Date date) {
        if (mixpanel != null) mixpanel.getPeople().set(key, date);
    }

    /** Sends what is queued. */
    public void a() {
        if (mixpanel != null) mixpanel.flush();
    }

    /** Forgets the user (logout). */
    public void b() {
        if (mixpanel != null) mixpanel.reset();
    }

    private static Map<String, Object> values(Map<String, Object> properties) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v instanceof Collection ? new JSONArray((Collection<?>) v) : v);
        }
        return out;
    }
}
