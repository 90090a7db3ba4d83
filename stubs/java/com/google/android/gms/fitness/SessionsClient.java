/* Stand-in for play-services-fitness (not served here): just the members the app calls. */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Stand-in for com.google.android.gms.fitness.SessionsClient: insert and read sessions of a local store. */
public class SessionsClient {

    /**
     * Sessions live only in this static list in process memory, so they are gone when the process
     * ends, unlike Google Fit, which keeps them on the user's account.
     */
    static final List<SessionInsertRequest> STORE = new ArrayList<>();

    SessionsClient() {
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        synchronized (STORE) {
            STORE.add(request);
        }
        return Tasks.forResult(null);
    }

    public Task<SessionReadResponse> readSession(SessionReadRequest request) {
        List<Session> sessions = new ArrayList<>();
        synchronized (STORE) {
            for (SessionInsertRequest r : STORE) {
                Session s = r.getSession();
                if (s.getEndTime(TimeUnit.MILLISECONDS) >= request.getStartTime(TimeUnit.MILLISECONDS)
                        && s.getStartTime(TimeUnit.MILLISECONDS) <= request.getEndTime(TimeUnit.MILLISECONDS)) {
                    sessions.add(s);
                }
            }
        }
        return Tasks.forResult(new SessionReadResponse(sessions));
    }
}
