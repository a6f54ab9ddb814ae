/*
 * Turns the one product number, fixed for the life of the process, into yes/no checks. It also
 * offers a HarmonyOS probe that does not use that number. Some names share a number: isStepVariant
 * and isEmui27 both test 27, and isChargingVariant and isEmui29 both test 29.
 */
package com.peltenia.ptphoto.utils

/**
 * Which of the app's products (skins) runs: one number, read once from the system property
 * `ptphoto.variant` (0, the default product, when unset). Each isEmuiNN is "this is product NN".
 */
object OSUtils {
    /**
     * A value that is not a whole number, such as "abc" or "2.5", fails toIntOrNull and falls back
     * to 0, just like a missing property.
     */
    @JvmStatic
    val variant: Int = System.getProperty("ptphoto.variant")?.toIntOrNull() ?: 0

    /**
     * Probes for a class that exists on HarmonyOS. Any Throwable from the lookup, not only
     * ClassNotFoundException, means false.
     */
    @JvmStatic
    fun isHarmonyOS(): Boolean = try {
        Class.forName("ohos.system.version.SystemVersion")
        true
    } catch (e: Throwable) {
        false
    }

    @JvmStatic fun isTaskTwoVariant() = variant == 2
    @JvmStatic fun isStepVariant() = variant == 27
    @JvmStatic fun isWifiConnectionVariant() = variant == 28
    @JvmStatic fun isChargingVariant() = variant == 29
    @JvmStatic fun isEmui01() = variant == 1
    @JvmStatic fun isEmui03() = variant == 3
    @JvmStatic fun isEmui05() = variant == 5
    @JvmStatic fun isEmui06() = variant == 6
    @JvmStatic fun isEmui07() = variant == 7
    @JvmStatic fun isEmui12() = variant == 12
    @JvmStatic fun isEmui13() = variant == 13
    @JvmStatic fun isEmui14() = variant == 14
    @JvmStatic fun isEmui15() = variant == 15
    @JvmStatic fun isEmui16() = variant == 16
    @JvmStatic fun isEmui17() = variant == 17
    @JvmStatic fun isEmui20() = variant == 20
    @JvmStatic fun isEmui21() = variant == 21
    @JvmStatic fun isEmui22() = variant == 22
    @JvmStatic fun isEmui23() = variant == 23
    @JvmStatic fun isEmui24() = variant == 24
    @JvmStatic fun isEmui25() = variant == 25
    @JvmStatic fun isEmui26() = variant == 26
    @JvmStatic fun isEmui27() = variant == 27
    @JvmStatic fun isEmui29() = variant == 29
    @JvmStatic fun isEmui32() = variant == 32
    @JvmStatic fun isEmui33() = variant == 33
    @JvmStatic fun isEmui34() = variant == 34
    @JvmStatic fun isEmui35() = variant == 35
    @JvmStatic fun isEmui36() = variant == 36
    @JvmStatic fun isEmui37() = variant == 37
    @JvmStatic fun isEmui38() = variant == 38
    @JvmStatic fun isEmui39() = variant == 39
}
