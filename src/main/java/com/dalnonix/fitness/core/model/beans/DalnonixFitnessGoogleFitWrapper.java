/*
 * Turns one FitnessAction into a Google Fit session insert request. The session and every
 * aggregate point span from the activity's start time minus the last sample's getTimeMillis() up
 * to the start time itself. Device objects are built first and shared by the sources they belong
 * to. One pass over the samples then fills three raw data sets (power, cadence, heart rate) from
 * every tenth sample and keeps running sums, maxima and minima. Those totals, the lesson and the
 * calorie count become four aggregate points, which are added to the request with the data sets.
 */
package com.dalnonix.fitness.core.model.beans;

import android.content.Context;
import android.text.TextUtils;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.fitness.core.AuxKtKt;
import com.dalnonix.fitness.domain.entity.FitnessAction;
import com.dalnonix.fitness.domain.entity.FitnessActionSample;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import googlefit.FitnessWrapper;

/**
 * The type argument fixes the inherited activityData as a FitnessAction, which getSessionInsert
 * reads throughout.
 */
public class DalnonixFitnessGoogleFitWrapper extends FitnessWrapper<FitnessAction> {

    public DalnonixFitnessGoogleFitWrapper(FitnessAction activityData) {
        super(activityData);
    }

    /**
     * For an activity of the legacy screens.
     */
    public DalnonixFitnessGoogleFitWrapper(DalnonixActivityFitness activityData) {
        // Converts the legacy bean first, so both constructors hand the base class the same
        // FitnessAction form.
        this(AuxKtKt.toFitnessAction(activityData));
    }

    /**
     * Uses the context only for the package name stamped on each data source. getStartTime(),
     * getLesson() and getUuid() are dereferenced without checks, so each must be non-null or a
     * NullPointerException ends the build.
     */
    @Override
    public SessionInsertRequest getSessionInsert(Context context) {
        // Each device stays null when its name is empty; the sources that use it are then built
        // with a null device.
        Device genericPowerDevice = null;
        Device genericCadenceDevice = null;
        Device heartRateDevice = null;
        if (!TextUtils.isEmpty(activityData.getPowerDeviceName())) {
            // The manufacturer is "Acme" only when the name contains "dalnonix" in any case, and
            // empty otherwise.
            genericPowerDevice = new Device(activityData.getPowerDeviceName().toLowerCase().contains("dalnonix") ? "Acme" : "", activityData.getPowerDeviceName(), "", Device.TYPE_UNKNOWN);
        }
        if (!TextUtils.isEmpty(activityData.getCadenceDeviceName())) {
            // Same manufacturer rule as the power device, applied to the cadence name.
            genericCadenceDevice = new Device(activityData.getCadenceDeviceName().toLowerCase().contains("dalnonix") ? "Acme" : "", activityData.getCadenceDeviceName(), "", Device.TYPE_UNKNOWN);
        }

        if (!TextUtils.isEmpty(activityData.getHeartRateDeviceName())) {
            // Unlike the other two devices, the manufacturer is always empty and the type is the
            // raw number 4.
            heartRateDevice = new Device("", activityData.getHeartRateDeviceName(), "", 4);
        }

        // The activity summary, the heart-rate summary and the heart-rate samples all carry the
        // heart-rate device.
        DataSource sensorActivity = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY)
                .setStreamName("Activity Summary")
                .setType(DataSource.TYPE_RAW)
                .setDevice(heartRateDevice)
                .build();

        // Summary of power, tied to the power device like the power samples.
        DataSource powerSource = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.AGGREGATE_POWER_SUMMARY)
                .setStreamName("Powermeter Summary")
                .setType(DataSource.TYPE_RAW)
                .setDevice(genericPowerDevice)
                .build();

        // The calories source is the only one built without a device.
        DataSource kcalSource = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.AGGREGATE_CALORIES_EXPENDED)
                .setStreamName("KCalories Summary")
                .setType(DataSource.TYPE_RAW)
                .build();

        DataSource heartRateSource = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY)
                .setStreamName("Hearth Rate Summary")
                .setType(DataSource.TYPE_RAW)
                .setDevice(heartRateDevice)
                .build();

        // Despite its variable name, this source carries power samples in watts and backs
        // powerDataSet.
        DataSource cadenceSource = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.TYPE_POWER_SAMPLE).setStreamName("Power").setType(DataSource.TYPE_RAW).setDevice(genericPowerDevice).build();

        DataSource cadenceSampleSource = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.TYPE_CYCLING_PEDALING_CADENCE).setStreamName("Cadence").setType(DataSource.TYPE_RAW).setDevice(genericCadenceDevice).build();
        DataSource heartRateSampleSource = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.TYPE_HEART_RATE_BPM).setStreamName("Hearth Rate").setType(DataSource.TYPE_RAW).setDevice(heartRateDevice).build();
        // Points are created from these sets and added only when the reading is not NaN; each set
        // goes into the request even if it stays empty.
        DataSet powerDataSet = DataSet.create(cadenceSource);
        DataSet cadenceDataSet = DataSet.create(cadenceSampleSource);
        DataSet heartRateDataSet = DataSet.create(heartRateSampleSource);
        // maxTime starts at zero and minTime at the start epoch. With no samples they keep those
        // values.
        long maxTime = 0;
        long minTime = activityData.getStartTime().toInstant().toEpochMilli();
        float avgHeartRate = 0.0f;
        // Sentinels are set above expected readings. If no sampled reading is positive, the
        // minimums fall back to the maximums after the loop.
        float minHeartRate = 1000.0f;
        float minPower = 2000.0f;
        float maxHeartRate = 0.0f;
        float avgPower = 0.0f;
        float maxPower = 0.0f;

        if (activityData.getSamples() != null && activityData.getSamples().size() > 0) {
            // Shifts minTime back by the last sample's getTimeMillis(). Example: start 1,000,000
            // ms and a last value of 600,000 ms give minTime 400,000, so that sample maps to
            // 1,000,000 before getSampleTimeMillis() is subtracted.
            minTime = activityData.getStartTime().toInstant().toEpochMilli() - activityData.getSamples().get(activityData.getSamples().size() - 1).getTimeMillis();
        }
        int cont = 0;

        if (activityData.getSamples() != null) {
            for (FitnessActionSample sample : activityData.getSamples()) {
                // Only every tenth sample becomes a data point
                if (cont % 10 == 0) {


                    // Example: minTime 400,000, sample time 100,000 and getSampleTimeMillis() of
                    // 1,000 give a timestamp of 499,000 ms.
                    long timeSpent = (minTime + sample.getTimeMillis()) - activityData.getSampleTimeMillis();
                    // A NaN reading (no such sensor) gives no point and adds nothing to the sums.
                    DataPoint powerPoint = powerDataSet.createDataPoint();

                    powerPoint.getValue(Field.FIELD_WATTS).setFloat(sample.getPower());

                    powerPoint.setTimestamp(timeSpent, TimeUnit.MILLISECONDS);
                    if (!Float.isNaN(sample.getPower())) powerDataSet.add(powerPoint);

                    DataPoint cadencePoint = cadenceDataSet.createDataPoint();

                    cadencePoint.getValue(Field.FIELD_RPM).setFloat(sample.getCadence());

                    cadencePoint.setTimestamp(timeSpent, TimeUnit.MILLISECONDS);
                    if (!Float.isNaN(sample.getCadence())) cadenceDataSet.add(cadencePoint);

                    DataPoint heartPoint = heartRateDataSet.createDataPoint();

                    heartPoint.getValue(Field.FIELD_BPM).setFloat(sample.getHeartRate());

                    heartPoint.setTimestamp(timeSpent, TimeUnit.MILLISECONDS);
                    if (!Float.isNaN(sample.getHeartRate())) heartRateDataSet.add(heartPoint);


                    if (!Float.isNaN(sample.getHeartRate())) avgHeartRate = avgHeartRate + sample.getHeartRate();
                    // A NaN reading fails every comparison, so it never moves the maximum or the
                    // minimum.
                    if (maxHeartRate < sample.getHeartRate()) {
                        maxHeartRate = sample.getHeartRate();
                    }
                    // Readings of zero or below never set the minimum.
                    if (minHeartRate > sample.getHeartRate() && sample.getHeartRate() > 0.0f) {
                        minHeartRate = sample.getHeartRate();
                    }

                    if (!Float.isNaN(sample.getPower())) avgPower = avgPower + sample.getPower();
                    // Power follows the same NaN, maximum and positive-minimum rules as heart
                    // rate.
                    if (maxPower < sample.getPower()) {
                        maxPower = sample.getPower();
                    }
                    if (minPower > sample.getPower() && sample.getPower() > 0.0f) {
                        minPower = sample.getPower();
                    }
                }
                // After the loop, cont equals the total number of samples; the averages divide by
                // the number of summed samples, (cont + 9) / 10. For example, 25 samples give cont
                // 25 while only samples 0, 10 and 20 were summed.
                cont++;
                // maxTime ends as the getTimeMillis() of the last sample in list order, and
                // becomes the session length.
                maxTime = sample.getTimeMillis();
            }
        }

        // Example: if every heart-rate reading was 0 or NaN, the minimum 1000 and the maximum 0
        // both end as 0.
        if (minHeartRate > maxHeartRate) {
            minHeartRate = maxHeartRate;
        }
        if (minPower > maxPower) {
            minPower = maxPower;
        }

        // Despite its name, this is the activity summary point: BIKING_SPINNING, maxTime as
        // duration, and the lesson's block count as segments.
        DataPoint powerPoint = DataSet.create(sensorActivity).createDataPoint();

        powerPoint.getValue(Field.FIELD_ACTIVITY).setActivity(FitnessActivities.BIKING_SPINNING);
        // The cast keeps the low 32 bits of maxTime, so durations up to Integer.MAX_VALUE ms,
        // about 24.8 days, come through unchanged.
        powerPoint.getValue(Field.FIELD_DURATION).setInt((int) maxTime);
        powerPoint.getValue(Field.FIELD_NUM_SEGMENTS).setInt(activityData.getLesson().getBlocks().size());

        // All four aggregate points and the session use this same interval. Example: start
        // 1,000,000 and maxTime 600,000 give 400,000 to 1,000,000.
        powerPoint.setTimeInterval(activityData.getStartTime().toInstant().toEpochMilli() - maxTime, activityData.getStartTime().toInstant().toEpochMilli(), TimeUnit.MILLISECONDS);

        DataPoint heartRatePoint = DataSet.create(heartRateSource).createDataPoint();

        // With cont 0 the divisor is 0, and float division yields NaN rather than throwing.
        heartRatePoint.getValue(Field.FIELD_AVERAGE).setFloat(avgHeartRate / ((cont + 9) / 10));
        heartRatePoint.getValue(Field.FIELD_MAX).setFloat(maxHeartRate);
        heartRatePoint.getValue(Field.FIELD_MIN).setFloat(minHeartRate);

        heartRatePoint.setTimeInterval(activityData.getStartTime().toInstant().toEpochMilli() - maxTime, activityData.getStartTime().toInstant().toEpochMilli(), TimeUnit.MILLISECONDS);

        DataPoint powerTablePoint = DataSet.create(powerSource).createDataPoint();

        // A sampled point whose power was NaN adds nothing to the sum but still counts in the
        // divisor.
        powerTablePoint.getValue(Field.FIELD_AVERAGE).setFloat(avgPower / ((cont + 9) / 10));
        powerTablePoint.getValue(Field.FIELD_MAX).setFloat(maxPower);
        powerTablePoint.getValue(Field.FIELD_MIN).setFloat(minPower);

        powerTablePoint.setTimeInterval(activityData.getStartTime().toInstant().toEpochMilli() - maxTime, activityData.getStartTime().toInstant().toEpochMilli(), TimeUnit.MILLISECONDS);


        DataPoint kCalPoint = DataSet.create(kcalSource).createDataPoint();

        // Calories come straight from the activity, not from the samples.
        kCalPoint.getValue(Field.FIELD_CALORIES).setFloat(activityData.getCalories());
        kCalPoint.setTimeInterval(activityData.getStartTime().toInstant().toEpochMilli() - maxTime, activityData.getStartTime().toInstant().toEpochMilli(), TimeUnit.MILLISECONDS);

        // The identifier starts as a random UUID and is replaced below by the activity's own UUID
        // when its text is non-empty.
        Session.Builder build = new Session.Builder()
                .setName(activityData.getLesson().getTitle())
                .setDescription(activityData.getLesson().getDescription())
                .setActivity(FitnessActivities.BIKING_SPINNING)
                .setIdentifier(UUID.randomUUID().toString())
                .setStartTime(activityData.getStartTime().toInstant().toEpochMilli() - maxTime, TimeUnit.MILLISECONDS)
                .setEndTime(activityData.getStartTime().toInstant().toEpochMilli(), TimeUnit.MILLISECONDS)
                .setActiveTime(maxTime, TimeUnit.MILLISECONDS);
        if (!TextUtils.isEmpty(activityData.getUuid().toString())) {
            build.setIdentifier(activityData.getUuid().toString());
        }
        Session workoutSession = build.build();
        // The three raw data sets go in before the four aggregate points.
        return new SessionInsertRequest.Builder()
                .setSession(workoutSession)
                .addDataSet(powerDataSet)
                .addDataSet(cadenceDataSet)
                .addDataSet(heartRateDataSet)
                .addAggregateDataPoint(powerPoint)
                .addAggregateDataPoint(kCalPoint)
                .addAggregateDataPoint(powerTablePoint)
                .addAggregateDataPoint(heartRatePoint)
                .build();
    }
}
