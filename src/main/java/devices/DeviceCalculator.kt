package devices

import com.dalnonix.fitness.basic.Power
import com.dalnonix.fitness.basic.Velocity
import com.dalnonix.fitness.basic.Weight
import com.dalnonix.fitness.basic.metersPerSecond

/**
 * Speed of a rider on the flat, with no wind, from the power at the pedals.
 */
class DeviceCalculator {

    /**
     * Solves power = v * (rolling + aero * v^2) for v, where rolling = Crr * m * g and
     * aero = 0.5 * air density * drag coefficient * frontal area; [weight] is rider plus bike.
     */
    fun calculateSpeed(power: Power, weight: Weight): Velocity {
        val watts = power.inWatts
        if (!(watts > 0.0)) return 0.metersPerSecond
        val rolling = ROLLING_RESISTANCE * weight.inKilograms * GRAVITY
        val aero = 0.5 * AIR_DENSITY * DRAG_COEFFICIENT * FRONTAL_AREA
        var low = 0.0
        var high = MAX_SPEED
        repeat(60) {
            val v = (low + high) / 2
            if (v * (rolling + aero * v * v) > watts) high = v else low = v
        }
        return ((low + high) / 2).metersPerSecond
    }

    private companion object {
        const val GRAVITY = 9.81
        const val ROLLING_RESISTANCE = 0.004
        const val AIR_DENSITY = 1.226
        const val DRAG_COEFFICIENT = 0.9
        const val FRONTAL_AREA = 0.5
        const val MAX_SPEED = 100.0
    }
}
