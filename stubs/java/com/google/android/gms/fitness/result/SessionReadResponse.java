/* Stand-in for play-services-fitness (not served here): just the members the app calls. */
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Session;

import java.util.List;

/** Stand-in for com.google.android.gms.fitness.result.SessionReadResponse. */
public class SessionReadResponse {

    private final List<Session> sessions;

    public SessionReadResponse(List<Session> sessions) {
        this.sessions = sessions;
    }

    public List<Session> getSessions() {
        return sessions;
    }
}
