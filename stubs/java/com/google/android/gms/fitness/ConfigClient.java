/* Stand-in for play-services-fitness (not served here): just the members the app calls. */
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for com.google.android.gms.fitness.ConfigClient: disableFit clears the local store. */
public class ConfigClient {

    ConfigClient() {
    }

    public Task<Void> disableFit() {
        synchronized (SessionsClient.STORE) {
            SessionsClient.STORE.clear();
        }
        return Tasks.forResult(null);
    }
}
