/*
 * Converts a step count to kilocalories linearly: 5000 steps give 200.0.
 */
package com.peltenia.ptphoto.utils.accelerometer

object StepCalculator {
    /** 每步约消耗 0.04 千卡 */
    fun caloriesFromSteps(steps: Int): Double = steps * 0.04
}
