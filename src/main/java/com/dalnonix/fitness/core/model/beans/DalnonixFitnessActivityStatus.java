/*
 * Holds one stored activity row: summary fields copied from a DalnonixActivityFitness, an upload
 * state, and the whole activity as JSON text. When inserting, the DAO in this document binds each
 * getter to the column of the same name; when querying, it fills a bean through the no-argument
 * constructor and the setters.
 */
package com.dalnonix.fitness.core.model.beans;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;

import java.io.Serializable;

/**
 * Serializable only as a marker; every field is a String, long or int.
 */
public class DalnonixFitnessActivityStatus implements Serializable {
  private String classUuid;
  /**
   * The DAO's delete matches rows on this field alone.
   */
  private long startTime;
  private String className;
  private String classType;
  private String userUuid;
  private String activityUuid;
  private String activityUrl;
  private long classDuration;
  private int percentAchieved;
  /**
   * The DAO's status query compares this value as-is, together with userUuid.
   */
  private int uploaded;
  /**
   * JSON text of the whole activity; the other fields repeat values read from the same object.
   */
  private String dalnonixActivityFitness;

  /**
   * Used by the DAO's query, which then fills every field through the setters.
   */
  public DalnonixFitnessActivityStatus() {
  }

  /**
   * Row for an activity with the given upload state (0 pending, 1 uploaded); the activity itself
   * is kept as its JSON text.
   */
  public DalnonixFitnessActivityStatus(DalnonixActivityFitness dalnonixActivityFitness, int uploaded) {
    // Every field but uploaded comes from the activity, which must be non-null.
    this.startTime = dalnonixActivityFitness.getStartTime();
    this.classUuid = dalnonixActivityFitness.getClassUuid();
    this.className = dalnonixActivityFitness.getClassName();
    this.classType = dalnonixActivityFitness.getClassType();
    this.userUuid = dalnonixActivityFitness.getUserUuid();
    this.activityUuid = dalnonixActivityFitness.getActivityUuid();
    this.activityUrl = dalnonixActivityFitness.getActivityUrl();
    this.classDuration = dalnonixActivityFitness.getClassDuration();
    this.percentAchieved = dalnonixActivityFitness.getPercentAchieved();
    this.uploaded = uploaded;
    // Stored as a String, so later changes to the activity object leave this row's text unchanged.
    this.dalnonixActivityFitness = dalnonixActivityFitness.toJson().toString();
  }

  public String getActivityUrl() {
    return activityUrl;
  }

  public String getActivityUuid() {
    return activityUuid;
  }

  public String getDalnonixActivityFitness() {
    return dalnonixActivityFitness;
  }

  public long getClassDuration() {
    return classDuration;
  }

  public String getClassName() {
    return className;
  }

  public String getClassType() {
    return classType;
  }

  public String getClassUuid() {
    return classUuid;
  }

  public int getPercentAchieved() {
    return percentAchieved;
  }

  public long getStartTime() {
    return startTime;
  }

  public int getUploaded() {
    return uploaded;
  }

  public String getUserUuid() {
    return userUuid;
  }

  public void setActivityUrl(String activityUrl) {
    this.activityUrl = activityUrl;
  }

  public void setActivityUuid(String activityUuid) {
    this.activityUuid = activityUuid;
  }

  public void setDalnonixActivityFitness(String dalnonixActivityFitness) {
    this.dalnonixActivityFitness = dalnonixActivityFitness;
  }

  public void setClassDuration(long classDuration) {
    this.classDuration = classDuration;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public void setClassType(String classType) {
    this.classType = classType;
  }

  public void setClassUuid(String classUuid) {
    this.classUuid = classUuid;
  }

  public void setPercentAchieved(int percentAchieved) {
    this.percentAchieved = percentAchieved;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  /**
   * No range check: any int is stored, and only rows whose value equals the queried status come
   * back.
   */
  public void setUploaded(int uploaded) {
    this.uploaded = uploaded;
  }

  public void setUserUuid(String userUuid) {
    this.userUuid = userUuid;
  }
}
