/*
 * Holds the live state of one class session and turns it into the activity record built at the
 * end. setCurrentData stores the newest power, cadence or pulse reading, and addSample copies
 * those three readings into a new timed sample. getActividadClase builds a DalnonixActivityFitness
 * once, from the chosen class, the user, the session manager, the collected samples and the
 * sensors that the shared sensor manager reports. That record is then cached: later calls return
 * the same object, and within this class only setRatingClass changes it afterwards. The other
 * fields (pause, finish, countdown step, auto mode, resistance, upload flags) are plain screen
 * state behind getters and setters.
 */
package com.dalnonix.fitness.core_ui.model.viewmodel;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.ViewModel;

import b.a.d.ManagerDalnonixSensors;
import b.a.d.p.DalnonixDevice;

import com.dalnonix.apiweb.fitness.bean.DalnonixActivityFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixActivitySampleFitness;
import com.dalnonix.apiweb.fitness.bean.DalnonixClaseFitness;
import com.dalnonix.apiweb.fitness.util.UtilCalculateIF;
import com.dalnonix.apiweb.user.bean.DalnonixUser;
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness;
import com.dalnonix.fitness.core.manager.ManagerSessionClass;

import java.util.ArrayList;
import java.util.UUID;

public class ClaseViewModel extends ViewModel {

    //region Atributos
    /**
     * Indica si la actividad se ha subido
     */
    private boolean isActivityUploaded = false;
    /**
     * Indica si la actividad se ha subido a google fit
     */
    private boolean isActivityUploadedGoogleFit = false;
    /**
     * Valor valoración clase
     */
    private int ratingClass = 0;
    /**
     * Indica si se ha pulsado el finish
     */
    private boolean finish = false;
    /**
     * Modo automatico en el que esta la clase.
     */
    private int modoAuto = 0;
    /**
     * Nivel de resistencia
     */
    private float nivelResistencia = 1;
    /**
     * Gestor de la sesion de la clase
     */
    private ManagerSessionClass managerSessionClass;
    /**
     * El step del control de cuenta atras.
     */
    private int step = 4;
    private int porcentajeIntensidadActual = 0;

    /**
     * Session time as stored by setTiempoActual; getActividadClase takes its start and upload
     * timestamps from the system clock, not from this value.
     */
    private long tiempoActual;
    /**
     * Indica si se ha pulsado el pause.
     */
    private boolean pause = false;
    /**
     * Variable donde se almacena el valor actual de la potencia
     */
    private int currentPower;
    /**
     * Variable donde se almacena el valor actual de la cadencia
     */
    private int currentCadence;
    /**
     * Variable donde se almacena el valor actual de las pulsaciones
     */
    private int currentPulse;
    /**
     * Muestras de la sesion de entrenamiento
     */
    private ArrayList<DalnonixActivitySampleFitness> fitnessSamples = new ArrayList<>();
    /**
     * Usuario de dalnonix
     */
    private DalnonixUser user;
    /**
     * Clase seleccionada
     */
    private DalnonixClaseFitness dalnonixClaseFitness;
    /**
     * Null until the first getActividadClase call, then reused, so its intensity factor, calories
     * and percentage reflect the state at that first call.
     */
    private DalnonixActivityFitness dalnonixActivityFitness;
    //endregion

    //region Metodos publicos

    public void addSample(long time) {
        // Each sample snapshots the last values given to setCurrentData. A channel that was never
        // reported stays 0, and a reading repeats in every sample until a new value replaces it,
        // so data set after this call only reaches the next sample.
        DalnonixActivitySampleFitness fitnessSample = new DalnonixActivitySampleFitness();
        fitnessSample.setTime(time);
        fitnessSample.setPower(this.currentPower);
        fitnessSample.setPulse(this.currentPulse);
        fitnessSample.setCadence(this.currentCadence);
        // The list only grows, and the intensity factor is computed only when the activity is
        // first built, so samples added later do not affect it.
        fitnessSamples.add(fitnessSample);
    }

    /**
     * Any channel other than 1, 3 or 4 matches no case and changes nothing.
     */
    public void setCurrentData(int channel, int value) {

        // Canal 1: potencia, 3: cadencia, 4: pulsaciones
        switch (channel) {

            case 1:
                this.currentPower = value;
                break;

            case 3:
                this.currentCadence = value;
                break;
            case 4:
                this.currentPulse = value;
                break;
        }
    }
    public void setTiempoBloque(long tiempoCalculado) {
    }

    //region Activity

    public DalnonixActivityFitness getActividadClase(Context context) {
        // The null check makes the build run once, and every figure below is fixed at that moment.
        // Calling this before the session has collected its samples and the session manager has
        // its final values freezes incomplete data.
        if (this.dalnonixActivityFitness == null) {

            /*
             * Se crea la actividad
             * */
            String mode;

            // dalnonixClaseFitness, user and managerSessionClass must all be set before the first
            // call; a null one throws NullPointerException during the build.
            this.dalnonixActivityFitness = new DalnonixActivityFitness();
            // A new random UUID is made only on this single build, so repeated calls keep
            // returning the same activity id.
            this.dalnonixActivityFitness.setActivityUuid(UUID.randomUUID().toString());
            this.dalnonixActivityFitness.setClassUuid(dalnonixClaseFitness.getUuid());
            this.dalnonixActivityFitness.setClassName(dalnonixClaseFitness.getTitle());
            this.dalnonixActivityFitness.setFitnessClass(dalnonixClaseFitness);
            this.dalnonixActivityFitness.setUserUuid(user.getUuid());
            // A zero FTP falls back to the virtual FTP. For example, FTP 0 with virtual FTP 210
            // stores 210, while FTP 250 stores 250.
            this.dalnonixActivityFitness.setUserUpf((user.getFtp() == 0) ? user.getVirtualFtp() : user.getFtp());
            this.dalnonixActivityFitness.setUserHRMax(user.getMaxHr());

            // The mode and the device names below come from what this shared instance reports at
            // the moment the activity is built.
            ManagerDalnonixSensors dalnonixSensorManager = ManagerDalnonixSensors.getInstance(context);

            // Sin sensores de potencia (0, 1, 2) pero con pulsometro (16)
            if (!dalnonixSensorManager.hasSensor(0) && !dalnonixSensorManager.hasSensor(1) && !dalnonixSensorManager.hasSensor(2) && dalnonixSensorManager.hasSensor(16)) {

                // Es modo HR
                mode = "HR";
                // HR mode derives a power value for each sample from its pulse, so calculateIF can
                // run as it does with real power. These derived samples only feed calculateIF and
                // are not stored in the activity.
                ArrayList<DalnonixActivitySampleFitness> samplesView = new ArrayList<>();
                for (DalnonixActivitySampleFitness dalnonixActivitySampleFitness : fitnessSamples) {
                    DalnonixActivitySampleFitness item = new DalnonixActivitySampleFitness();
                    // The pulse becomes a truncated percentage of max HR: pulse 150 with max HR
                    // 190 gives 15000 / 190 = 78.9, passed as 78. The FTP is read back from the
                    // activity, so setUserUpf above must run first. A max HR of 0 makes the double
                    // division infinite (NaN at pulse 0), which the int cast turns into
                    // Integer.MAX_VALUE (or 0).
                    item.setPower(DalnonixUtilFitness.getPowerFromHeartReate((int) ((dalnonixActivitySampleFitness.getPulse() * 100d) / (double) user.getMaxHr()), Double.valueOf(dalnonixActivityFitness.getUserUpf()).intValue()));
                    item.setTime(dalnonixActivitySampleFitness.getTime());
                    samplesView.add(item);
                }
                // The 500 passed here is the same value that setSampleTime stores further down.
                this.dalnonixActivityFitness.setIntensityFactor(UtilCalculateIF.calculateIF(this.dalnonixActivityFitness.getUserUpf(), 500, samplesView));

            } else {

                mode = "POWER";
                this.dalnonixActivityFitness.setIntensityFactor(UtilCalculateIF.calculateIF(this.dalnonixActivityFitness.getUserUpf(), 500, fitnessSamples));

            }
            // mode is "HR" only with no sensor 0, 1 or 2 and a sensor 16; every other combination,
            // including no sensors at all, gives "POWER".
            this.dalnonixActivityFitness.setClassMode(mode);
            this.dalnonixActivityFitness.setClassType(dalnonixClaseFitness.getClassType());
            this.dalnonixActivityFitness.setClassDuration(dalnonixClaseFitness.getDuration());
            this.dalnonixActivityFitness.setUploadTime(System.currentTimeMillis());
            this.dalnonixActivityFitness.setStartTime(System.currentTimeMillis());
            // The percentage and calories are read from the session manager only once, and the int
            // casts drop any fraction.
            this.dalnonixActivityFitness.setPercentAchieved((int) managerSessionClass.getCumplimientoFinal());
            this.dalnonixActivityFitness.setPoints(0);
            this.dalnonixActivityFitness.setCalories((int) managerSessionClass.getCalorias(0));
            // This is the rating at build time; later changes reach the cached activity through
            // setRatingClass.
            this.dalnonixActivityFitness.setRating(ratingClass);

            // Names start empty, so a device kind with no connected device stays an empty string.
            this.dalnonixActivityFitness.setPowerDevice("");
            this.dalnonixActivityFitness.setCadenceDevice("");
            this.dalnonixActivityFitness.setPulseDevice("");

            // Tipo de sensor 1, 2: potencia; 8, 12: cadencia; 16: pulsaciones
            for (DalnonixDevice sensorInfo : dalnonixSensorManager.getConnectedDevices()) {

                // Devices are visited in the order getConnectedDevices returns them, and a later
                // device of the same kind overwrites the name that an earlier one wrote.
                switch (sensorInfo.getType()) {
                    case 1:
                    case 2:
                        String deviceNamePower = "";

                        // The name is looked up at data index 0 first, then at 1; if neither has
                        // data, the name stays empty.
                        if (dalnonixSensorManager.hasDeviceData(sensorInfo, 0)) {
                            deviceNamePower = dalnonixSensorManager.getDeviceName(sensorInfo, 0);
                        } else if (dalnonixSensorManager.hasDeviceData(sensorInfo, 1)) {
                            deviceNamePower = dalnonixSensorManager.getDeviceName(sensorInfo, 1);
                        }

                        this.dalnonixActivityFitness.setPowerDevice(deviceNamePower);

                        // A type 1 device also fills the cadence name, but only when hasSensor
                        // reports neither 8 nor 12; a type 2 device never sets cadence.
                        if (sensorInfo.getType() == 1 && !dalnonixSensorManager.hasSensor(8) && !dalnonixSensorManager.hasSensor(12)) {
                            this.dalnonixActivityFitness.setCadenceDevice(deviceNamePower);
                        }

                        break;

                    case 8:
                    case 12:
                        String deviceNameCadence = "";

                        if (dalnonixSensorManager.hasDeviceData(sensorInfo, 0)) {
                            deviceNameCadence = dalnonixSensorManager.getDeviceName(sensorInfo, 0);
                        } else if (dalnonixSensorManager.hasDeviceData(sensorInfo, 1)) {
                            deviceNameCadence = dalnonixSensorManager.getDeviceName(sensorInfo, 1);
                        }

                        this.dalnonixActivityFitness.setCadenceDevice(deviceNameCadence);

                        break;
                    case 16: {
                        String deviceNamePulse = "";

                        if (dalnonixSensorManager.hasDeviceData(sensorInfo, 0)) {
                            deviceNamePulse = dalnonixSensorManager.getDeviceName(sensorInfo, 0);
                        } else if (dalnonixSensorManager.hasDeviceData(sensorInfo, 1)) {
                            deviceNamePulse = dalnonixSensorManager.getDeviceName(sensorInfo, 1);
                        }

                        this.dalnonixActivityFitness.setPulseDevice(deviceNamePulse);

                        break;
                    }
                }
            }

            this.dalnonixActivityFitness.setSoftwareInfo("2.0.0/140");
            this.dalnonixActivityFitness.setHardwareOS("Android");
            // The model and the SDK level, stored as text, come from android.os.Build on the
            // running device.
            this.dalnonixActivityFitness.setHardwareModel(Build.MODEL);
            this.dalnonixActivityFitness.setHardwareVersion(String.valueOf(Build.VERSION.SDK_INT));
            this.dalnonixActivityFitness.setSampleTime(500);
            // The activity receives fitnessSamples rather than samplesView, so an HR-mode activity
            // keeps raw pulse samples even though its intensity factor came from derived power.
            this.dalnonixActivityFitness.setSamples(fitnessSamples);
        }
        return dalnonixActivityFitness;
    }

    //endregion

    //region Getter & Setter

    public boolean isActivityUploaded() {
        return isActivityUploaded;
    }

    public void setActivityUploaded(boolean activityUploaded) {
        this.isActivityUploaded = activityUploaded;
    }

    public boolean isActivityUploadedGoogleFit() {
        return isActivityUploadedGoogleFit;
    }

    public void setActivityUploadedGoogleFit(boolean activityUploadedGoogleFit) {
        this.isActivityUploadedGoogleFit = activityUploadedGoogleFit;
    }

    public int getRatingClass() {
        return ratingClass;
    }

    /**
     * The rating is copied into the activity as well when it already exists, because the build
     * reads ratingClass only once.
     */
    public void setRatingClass(int ratingClass) {
        this.ratingClass = ratingClass;
        if (this.dalnonixActivityFitness != null) {
            this.dalnonixActivityFitness.setRating(ratingClass);
        }
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public DalnonixUser getUser() {
        return user;
    }

    /**
     * Must be set before getActividadClase, which reads the user's UUID, FTP, virtual FTP and max
     * HR.
     */
    public void setUser(DalnonixUser user) {
        this.user = user;
    }

    public int getModoAuto() {
        return modoAuto;
    }

    public void setModoAuto(int modoAuto) {
        this.modoAuto = modoAuto;
    }

    public float getNivelResistencia() {
        return nivelResistencia;
    }

    public void setNivelResistencia(float nivelResistencia) {
        this.nivelResistencia = nivelResistencia;
    }

    public ManagerSessionClass getManagerSessionClass() {
        return managerSessionClass;
    }

    /**
     * Must be set before getActividadClase, which reads the final percentage and the calories from
     * it.
     */
    public void setManagerSessionClass(ManagerSessionClass managerSessionClass) {
        this.managerSessionClass = managerSessionClass;
    }

    public int getStep() {
        return step;
    }

    /**
     * This is the setter for the value that getStep returns; it starts at 4.
     */
    public void setStepCuentaAtras(int step) {
        this.step = step;
    }

    public int getPorcentajeIntensidadActual() {
        return porcentajeIntensidadActual;
    }

    public void setPorcentajeIntensidadActual(int porcentajeIntensidadActual) {
        this.porcentajeIntensidadActual = porcentajeIntensidadActual;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public long getTiempoActual() {
        return tiempoActual;
    }

    public void setTiempoActual(long tiempoActual) {
        this.tiempoActual = tiempoActual;
    }

    public DalnonixClaseFitness getDalnonixClaseFitness() {
        return dalnonixClaseFitness;
    }

    /**
     * Must be set before getActividadClase; replacing it afterwards leaves the already built
     * activity unchanged.
     */
    public void setDalnonixClaseFitness(DalnonixClaseFitness dalnonixClaseFitness) {
        this.dalnonixClaseFitness = dalnonixClaseFitness;
    }
    //endregion
    //endregion
}
