/* Stand-in for play-services-fitness (not served here): just the members the app calls. */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/** Stand-in for com.google.android.gms.fitness.data.Session. */
public class Session {
    private final String name;
    private final String description;
    private final String activity;
    private final String identifier;
    private final long startMillis;
    private final long endMillis;
    private final Long activeMillis;

    private Session(Builder b) {
        name = b.name;
        description = b.description;
        activity = b.activity;
        identifier = b.identifier;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
        activeMillis = b.activeMillis;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getActivity() {
        return activity;
    }

    public String getIdentifier() {
        return identifier;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public boolean hasActiveTime() {
        return activeMillis != null;
    }

    public long getActiveTime(TimeUnit unit) {
        if (activeMillis == null) throw new IllegalStateException("Active time is not set");
        return unit.convert(activeMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private String name;
        private String description;
        private String activity;
        private String identifier;
        private long startMillis;
        private long endMillis;
        private Long activeMillis;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            startMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            endMillis = unit.toMillis(time);
            return this;
        }

        public Builder setActiveTime(long time, TimeUnit unit) {
            activeMillis = unit.toMillis(time);
            return this;
        }

        public Session build() {
            // Only the start time is checked here. The library's build also throws when an end
            // time is set that is not later than the start time.
            if (startMillis <= 0) throw new IllegalStateException("Start time should be specified.");
            return new Session(this);
        }
    }
}
