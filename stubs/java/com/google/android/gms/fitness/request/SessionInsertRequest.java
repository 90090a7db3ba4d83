/* Stand-in for play-services-fitness (not served here): just the members the app calls. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.google.android.gms.fitness.request.SessionInsertRequest. */
public class SessionInsertRequest {

    private final Session session;
    private final List<DataSet> dataSets;
    private final List<DataPoint> aggregateDataPoints;

    private SessionInsertRequest(Builder b) {
        session = b.session;
        dataSets = b.dataSets;
        aggregateDataPoints = b.aggregateDataPoints;
    }

    public Session getSession() {
        return session;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    public List<DataPoint> getAggregateDataPoints() {
        return aggregateDataPoints;
    }

    public static class Builder {
        private Session session;
        private final List<DataSet> dataSets = new ArrayList<>();
        private final List<DataPoint> aggregateDataPoints = new ArrayList<>();

        public Builder setSession(Session session) {
            this.session = session;
            return this;
        }

        public Builder addDataSet(DataSet dataSet) {
            dataSets.add(dataSet);
            return this;
        }

        public Builder addAggregateDataPoint(DataPoint dataPoint) {
            aggregateDataPoints.add(dataPoint);
            return this;
        }

        public SessionInsertRequest build() {
            // Only a missing session is refused here; Google Fit's builder also refuses a session
            // without an end time and data points outside its interval.
            if (session == null) throw new IllegalStateException("Must specify a valid session");
            return new SessionInsertRequest(this);
        }
    }
}
