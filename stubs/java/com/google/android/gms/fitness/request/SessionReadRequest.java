/* Stand-in for play-services-fitness (not served here): just the members the app calls. */
package com.google.android.gms.fitness.request;

import java.util.concurrent.TimeUnit;

/** Stand-in for com.google.android.gms.fitness.request.SessionReadRequest: a time window. */
public class SessionReadRequest {

    private final long startMillis;
    private final long endMillis;

    private SessionReadRequest(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private long start;
        private long end;

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            start = unit.toMillis(startTime);
            end = unit.toMillis(endTime);
            return this;
        }

        /**
         * This stub records nothing here; Google Fit's builder marks the request to read other
         * apps' sessions as well.
         */
        public Builder readSessionsFromAllApps() {
            return this;
        }

        public SessionReadRequest build() {
            return new SessionReadRequest(start, end);
        }
    }
}
