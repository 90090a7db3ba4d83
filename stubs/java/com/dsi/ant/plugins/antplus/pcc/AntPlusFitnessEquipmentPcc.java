// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;

import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * In this stub no fitness-equipment data ever arrives: each subscribe method ignores its receiver,
 * and each request method returns false without calling its receiver. The ANT+ plugin library, by
 * contrast, streams data from a connected device and reports each request's result to the
 * receiver.
 */
public class AntPlusFitnessEquipmentPcc extends AntPlusCommonPcc {

    public enum EquipmentType {
        GENERAL,
        TREADMILL,
        ELLIPTICAL,
        BIKE,
        ROWER,
        CLIMBER,
        NORDICSKIER,
        TRAINER,
        UNKNOWN,
        UNRECOGNIZED
    }

    public enum EquipmentState {
        ASLEEP_OFF,
        READY,
        IN_USE,
        FINISHED_PAUSED,
        UNRECOGNIZED
    }

    public enum HeartRateDataSource {
        ANTPLUS_HRM,
        EM_5KHz,
        HAND_CONTACT_SENSOR,
        UNKNOWN,
        UNRECOGNIZED
    }

    public static class UserConfiguration {
        public BigDecimal userWeight;
        public BigDecimal bicycleWeight;
        public BigDecimal bicycleWheelDiameter;
        public BigDecimal gearRatio;
    }

    public static class CalibrationResponse {
    }

    public interface IFitnessEquipmentStateReceiver {
        void onNewFitnessEquipmentState(long estTimestamp, EnumSet<EventFlag> eventFlags, EquipmentType equipmentType,
                                        EquipmentState equipmentState);
    }

    public interface IGeneralFitnessEquipmentDataReceiver {
        void onNewGeneralFitnessEquipmentData(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal elapsedTime,
                                              long cumulativeDistance, BigDecimal instantaneousSpeed,
                                              boolean virtualInstantaneousSpeed, int instantaneousHeartRate,
                                              HeartRateDataSource heartRateDataSource);
    }

    public interface ICalibrationResponseReceiver {
        void onNewCalibrationResponse(long estTimestamp, EnumSet<EventFlag> eventFlags, CalibrationResponse calibrationResponse);
    }

    public interface IRawTrainerDataReceiver {
        void onNewRawTrainerData(long estTimestamp, EnumSet<EventFlag> eventFlags, long updateEventCount,
                                 int instantaneousCadence, int instantaneousPower, long accumulatedPower);
    }

    public interface IBikeDataReceiver {
        void onNewBikeData(long estTimestamp, EnumSet<EventFlag> eventFlags, int instantaneousCadence, int instantaneousPower);
    }

    public interface ITargetPowerReceiver {
        void onNewTargetPower(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal targetPower);
    }

    public interface IUserConfigurationReceiver {
        void onNewUserConfiguration(long estTimestamp, EnumSet<EventFlag> eventFlags, UserConfiguration userConfiguration);
    }

    public interface IBasicResistanceReceiver {
        void onNewBasicResistance(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal totalResistance);
    }

    public class Trainer {
        public void subscribeRawTrainerDataEvent(IRawTrainerDataReceiver receiver) {
        }

        public void subscribeBasicResistanceEvent(IBasicResistanceReceiver receiver) {
        }

        public void subscribeTargetPowerEvent(ITargetPowerReceiver receiver) {
        }
    }

    public class Bike {
        public void subscribeBikeDataEvent(IBikeDataReceiver receiver) {
        }

        public boolean requestSetBasicResistance(BigDecimal totalResistance, IRequestFinishedReceiver receiver) {
            return false;
        }

        public boolean requestSetTargetPower(BigDecimal targetPower, IRequestFinishedReceiver receiver) {
            return false;
        }

        public boolean requestSetWindResistance(BigDecimal windResistanceCoefficient, int windSpeed,
                                                BigDecimal draftingFactor, IRequestFinishedReceiver receiver) {
            return false;
        }

        public boolean requestSetTrackResistance(BigDecimal grade, BigDecimal rollingResistanceCoefficient,
                                                 IRequestFinishedReceiver receiver) {
            return false;
        }
    }

    private final Trainer trainer = new Trainer();
    private final Bike bike = new Bike();

    public static PccReleaseHandle<AntPlusFitnessEquipmentPcc> requestNewOpenAccess(Context context, int antDeviceNumber,
            int searchProximityThreshold, IPluginAccessResultReceiver<AntPlusFitnessEquipmentPcc> resultReceiver,
            IDeviceStateChangeReceiver stateReceiver, IFitnessEquipmentStateReceiver fitnessEquipmentStateReceiver) {
        // This stub ignores every argument and answers through noAdapter, whereas the plugin
        // library searches for the device. The result receiver gets a null pcc,
        // ADAPTER_NOT_DETECTED and DEAD before this call returns.
        return noAdapter(resultReceiver);
    }

    public Trainer getTrainerMethods() {
        return trainer;
    }

    public Bike getBikeMethods() {
        return bike;
    }

    public void subscribeGeneralFitnessEquipmentDataEvent(IGeneralFitnessEquipmentDataReceiver receiver) {
    }

    public void subscribeCalibrationResponseEvent(ICalibrationResponseReceiver receiver) {
    }

    public void subscribeUserConfigurationEvent(IUserConfigurationReceiver receiver) {
    }

    public boolean requestSetUserConfiguration(UserConfiguration userConfiguration, IRequestFinishedReceiver receiver) {
        return false;
    }
}
