/*
 * Holds one workout segment: zone and duration come from the constructor, while type and power
 * bounds stay zero until assigned.
 */
package com.dalnonix.views.bean;

import java.io.Serializable;

/**
 * Clase básica para crear segmentos de workout.
 */
public class WorkoutSegment implements Serializable {

    public int zone;
    public long duration;

    public int type;

    public int powerMin;
    public int powerMax;

    public WorkoutSegment(long duration, int zone) {
        this.duration = duration;
        this.zone = zone;
    }
}
