/*
 * Answers the app's feature questions from three sources: the logged-in user's member type in
 * appViewModel, the product number in OSUtils.variant, and constants in this object. Most gates
 * are fixed. The channel-style getters all return 0, and the long run of isX switches returns
 * false, so every build takes the same branch on them. The media, Wi-Fi scan and location
 * questions are forwarded to the network package's FeatureFlags.
 */
package com.peltenia.ptphoto.utils

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.tjym.cmsrbfq.BuildConfig

/**
 * The app's feature gates. The VIP gate follows the member type the server gave the logged-in user;
 * the product switches (isFeatureDisabledNN) follow [OSUtils.variant]; the channel is the build's.
 */
object FeatureFlags {
    /**
     * Returns the object itself, so Java code can write FeatureFlags.getInstance().
     */
    @JvmStatic
    val instance get() = this

    @get:JvmName("channelTypeValue")
    val channelType = 0

    @get:JvmName("versionCodeValue")
    val versionCode = BuildConfig.VERSION_CODE

    /**
     * Null anywhere on the chain, such as no login info yet or no user info, yields member type 0
     * and so not VIP. Any positive type, such as 1 or 2, counts as VIP.
     */
    @JvmStatic
    fun isVip(): Boolean = (appViewModel.userLoginInfo.value?.userInfoVo?.memberType ?: 0) > 0

    /**
     * Both premium checks follow isVip exactly.
     */
    @JvmStatic fun isPremiumAllowed() = isVip()
    @JvmStatic fun isPremiumAllowed1() = isVip()
    @JvmStatic fun isVipCardTwoEnabled() = false
    @JvmStatic fun shouldShowPayCardTwo() = false

    @JvmStatic fun getChannelType() = channelType
    @JvmStatic fun getAppType() = channelType
    @JvmStatic fun getLoginType() = channelType
    @JvmStatic fun deviceType() = channelType
    @JvmStatic fun getFeatureMode() = channelType
    @JvmStatic fun approvalStyle() = channelType
    @JvmStatic fun getVersionCode() = versionCode
    /**
     * Both defaults run StringDecoder.decode on every call; nothing is cached here.
     */
    @JvmStatic fun getDefaultName() = StringDecoder.decode("", "")
    @JvmStatic fun getDefaultTitle() = StringDecoder.decode("", "")

    /**
     * The network package's class shares this object's name, so it is written out in full.
     */
    @JvmStatic fun isMediaAccessEnabled() = com.peltenia.ptphoto.network.FeatureFlags.isMediaAccessEnabled()
    @JvmStatic fun isWifiScanEnabled() = com.peltenia.ptphoto.network.FeatureFlags.isWifiScanEnabled()
    @JvmStatic fun isLocationEnabled() = com.peltenia.ptphoto.network.FeatureFlags.isLocationEnabled()

    @JvmStatic fun isFeatureDisabled() = false
    @JvmStatic fun isEnabled() = false
    @JvmStatic fun isEnabledByDefault() = false
    @JvmStatic fun isCompactMode() = false
    @JvmStatic fun isAlternateMode() = false
    @JvmStatic fun isICO() = false
    @JvmStatic fun isNightTheme() = false
    @JvmStatic fun isDarkTheme() = false
    @JvmStatic fun isWhiteStatusBar() = false
    @JvmStatic fun isPagEffectEnabled() = false
    @JvmStatic fun isLoginUnderlineEnabled() = false
    /**
     * These two only alias other switches, so changing isLoginUnderlineEnabled or isAlternateMode
     * changes them as well.
     */
    @JvmStatic fun shouldUnderlineLogin() = isLoginUnderlineEnabled()
    @JvmStatic fun isNewStrategy() = isAlternateMode()
    @JvmStatic fun shouldHideExtraEntries() = false
    @JvmStatic fun isRedeemEnabled() = false
    @JvmStatic fun isLocalPictureSupported() = false
    @JvmStatic fun isLocalPictureEnabled() = false
    @JvmStatic fun isCashStyle() = false
    @JvmStatic fun isCoinStyle() = false
    @JvmStatic fun isIngotStyle() = false
    @JvmStatic fun isApprovalMode() = false
    @JvmStatic fun isApprovalExempt() = false
    @JvmStatic fun isAltFeatureDisabled() = false
    @JvmStatic fun isFeatureRestricted() = false
    @JvmStatic fun isComplaintEnabled() = false
    @JvmStatic fun isVariantEnabled() = false
    @JvmStatic fun isProFlavor() = false
    @JvmStatic fun isSpeedFlavor() = false
    @JvmStatic fun isLiteFlavor() = false
    @JvmStatic fun isMainFlavor() = false

    /**
     * Each isFeatureDisabledNN is true for exactly one product number. With variant 12 only
     * isFeatureDisabled12 returns true, and with the default variant 0 none does.
     */
    private fun isProduct(n: Int) = OSUtils.variant == n
    @JvmStatic fun isFeatureDisabled01() = isProduct(1)
    @JvmStatic fun isFeatureDisabled03() = isProduct(3)
    @JvmStatic fun isFeatureDisabled04() = isProduct(4)
    @JvmStatic fun isFeatureDisabled05() = isProduct(5)
    @JvmStatic fun isFeatureDisabled06() = isProduct(6)
    @JvmStatic fun isFeatureDisabled07() = isProduct(7)
    @JvmStatic fun isFeatureDisabled08() = isProduct(8)
    @JvmStatic fun isFeatureDisabled09() = isProduct(9)
    @JvmStatic fun isFeatureDisabled10() = isProduct(10)
    @JvmStatic fun isFeatureDisabled11() = isProduct(11)
    @JvmStatic fun isFeatureDisabled12() = isProduct(12)
    @JvmStatic fun isFeatureDisabled13() = isProduct(13)
    @JvmStatic fun isFeatureDisabled14() = isProduct(14)
    @JvmStatic fun isFeatureDisabled15() = isProduct(15)
    @JvmStatic fun isFeatureDisabled16() = isProduct(16)
    @JvmStatic fun isFeatureDisabled17() = isProduct(17)
    @JvmStatic fun isFeatureDisabled18() = isProduct(18)
    @JvmStatic fun isFeatureDisabled19() = isProduct(19)
    @JvmStatic fun isFeatureDisabled20() = isProduct(20)
    @JvmStatic fun isFeatureDisabled21() = isProduct(21)
    @JvmStatic fun isFeatureDisabled22() = isProduct(22)
    @JvmStatic fun isFeatureDisabled24() = isProduct(24)
    @JvmStatic fun isFeatureDisabled25() = isProduct(25)
    @JvmStatic fun isFeatureDisabled28() = isProduct(28)
    @JvmStatic fun isFeatureDisabled29() = isProduct(29)
    @JvmStatic fun isFeatureDisabled30() = isProduct(30)
    @JvmStatic fun isFeatureDisabled31() = isProduct(31)
    @JvmStatic fun isFeatureDisabled32() = isProduct(32)
    @JvmStatic fun isFeatureDisabled33() = isProduct(33)
    @JvmStatic fun isFeatureDisabled34() = isProduct(34)
    @JvmStatic fun isFeatureDisabled35() = isProduct(35)
    @JvmStatic fun isFeatureDisabled36() = isProduct(36)
    @JvmStatic fun isFeatureDisabled37() = isProduct(37)
    @JvmStatic fun isFeatureDisabled39() = isProduct(39)
}
