/*
 * Holds one flat set of remotely supplied app settings. These cover ad switches and thresholds,
 * new-user cash reward amounts, countdowns and popups, answer-count intervals, startup screen
 * layout and countdowns, media import limits, private gallery visibility and login delays. Every
 * value sits in its own private field with a plain getter and setter and no validation or derived
 * logic, so whatever is written is read back unchanged. Unset fields keep Java defaults: 0, 0.0,
 * false or null. toString renders a summary of a subset of the ad and answer fields. Two extra
 * setter overloads take int for double amount fields.
 */
package com.peltenia.ptphoto.data.model.bean;

import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization can write an instance
 * without custom hooks; the class declares no constructor, leaving the implicit no-argument one
 * for creating an empty instance before setters fill it.
 */
public class CommonConfigBean implements Serializable {

    /**
     * Reads 0 until setId is called; toString prints it right after priorLevel.
     */
    private int id;
    /**
     * Stays null until set; toString concatenates it followed by a literal single quote, so an
     * unset value renders as the text null.
     */
    private String lowPriceHeadlineAppId;//穿山甲离线SDKAppid
    /**
     * The int switches in this bean are stored exactly as given, so a caller must decide which
     * integers mean on; nothing here restricts them to 0 and 1.
     */
    private int lowPriceAdSwitching;//ADSWITCHING广告开关
    private int lowPriceAdMaxValue;//广告价值达标，开屏页插屏广告最大价值
    private int lowPriceEcpmEvaluation;//插屏广告不做预判，直接展示
    /**
     * Switches use two encodings: booleans here and in newUserAwardStatus,
     * newUserRewardPopupSwitch and redBagPopupCloseSwitch, ints elsewhere; the boolean ones get
     * is-prefixed getters and read false until set.
     */
    private boolean newUserRewardSwitch;//API新人看广告领红包
    private boolean newUserAwardStatus;//API新人可领/倒计时中/任务完成状态

    /**
     * Base switch and its V230606 counterpart are separate fields; writing one never changes the
     * other, so each reader must consult the specific field it wants.
     */
    private int newUserCashSwitch;//新人福利开关
    private int newUserCashSwitchV230606;
    /**
     * Paired with newUserCashPopupSwitchV230606 the same way as the cash switch pair above: two
     * independent ints with no link between them.
     */
    private int newUserCashPopupSwitch;//API新人福利弹窗开关
    private int newUserCashPopupSwitchV230606;
    private int newUserDoubleCashSwitch;//API新人红包20元开关

    private int newUserCashAdSwitch;//API新人通栏广告开关
    /**
     * Amounts come in two shapes: int cash amounts and double virtual amounts in yuan, kept in
     * separate fields with no conversion between them.
     */
    private int newUserNoAdCashAmount;//新人无广告红包金额
    private double newUserNoAdCashVirtualAmount;//新人认证未看广告红包额度元
    private int newUserCashAmount;//广告收益
    private int newUserCashButtonCountdown;//领取按钮倒计时时长
    private int newUserDoubleCashCountdown;//新人20元领取按钮倒计时时长
    private int popAutoDoubleCountdown;
    /**
     * A double, so fractional values such as 0.3 are kept as given; the getter returns it
     * unrounded.
     */
    private double newUserCashVirtualAmount;//新人认证看广告红包额度元
    /**
     * This double has both a double setter and an int overload near the end of the class; an int
     * argument such as 5 is widened and stored as 5.0.
     */
    private double newUserCashReward1VirtualAmount;
    private double newUserCashReward2VirtualAmount;//第二个红包额度
    private double newUserCashReward3VirtualAmount;//第三个红包额度
    /**
     * Button label text is stored verbatim and reads null if never set.
     */
    private String newUserCashReward1ButtonText;
    private String newUserCashReward2ButtonText;
    private int newUserCashReward1AdWatchSwitch;
    /**
     * Unenforced by the setter; any int is accepted.
     */
    private int newUserCashReward2Switch;//第二个奖励可开启 0:否 1:是
    /**
     * The range in the existing note is not checked; a value of 0 or 4 is stored the same as 1.
     */
    private int newUserCashPopupCloseButton;//处于第几个红包时弹窗右上角出现关闭按钮 1/2/3
    private int newUserCashCloseButtonShowTime;//关闭按钮出现的时间
    private int newUserCashClickCloseGetReward;//点击关闭按钮后获得的广告收益 1倍 2倍
    private int newUserCashPopShowAmount;//新人处于第几个红包时主动触发弹窗
    private int newUserCashReward1CashAmount;//广告收益
    private int newUserCashReward2CashAmount;//广告收益
    private int newUserCashReward3CashAmount;//广告收益
    /**
     * Plain int with no unit conversion; reads 0 if the source never supplied it.
     */
    private int newUserCashReward1CountdownTime;
    private int newUserRewardYuanBaoNum;//红包金额 达到3可抽奖
    private double newUserRewardMoney;
    /**
     * First value in the toString output.
     */
    private int priorLevel;
    private int autoAdNum;//自动答题正答数
    private int redPacketNum;//特邀正答数
    private int timingOfTurnTime;
    private int showVipIfNoRecommend;
    private boolean newUserRewardPopupSwitch;
    /**
     * Kept as text rather than a number, so its formatting is preserved exactly and no parsing
     * happens here; toString follows it with a single quote.
     */
    private String answerMaxCash;//答题红包最高金额(元)
    /**
     * Text form that sits beside the int answerAdAnswerInterval; the two are independent and
     * neither is derived from the other.
     */
    private String newAnswerAdAnswerInterval;
    private int answerAdAnswerInterval;
    private int screenInsertAdAnswerInterval;
    private int shakeTheRedEnvelopeSwitch;//返回首页摇一摇红包开关
    /**
     * The 1 to 3 range in the note is not clamped by the setter.
     */
    private int adStormIncentiveVideoAnswerInterval;//激励视频答题间隔答题次数1-3
    private int adStormScreenInsertInterval;//插屏视频答题间隔次数1-3
    private int adStorm;//答题广告风暴开关
    private int popBarrageSwitch;//开屏弹幕开关
    private int auditModeSwitch;//审核模式开关
    /**
     * Reads 0 until set, so a reader using it as a delay in seconds gets zero when the value was
     * never supplied.
     */
    private int configureRequestInterval;//接口请求时间间隔(秒)
    private int collectThePiecesAndDrawThePhoneSwitch;//是否开启收集礼品碎片抽取手机功能
    private int bigTurntableSwitch;//是否开启幸运大转盘功能
    private int alipayLoginDelay;//支付宝登录延迟跳转时间(秒)
    private int wechatLoginDelay;//微信登录延迟跳转时间(秒)
    private int firstStartShow;//折叠体冷启动展示
    private int subsequentStartShow;//折叠体温冷启动展示
    /**
     * Both import counts read 0 if never set; no upper or lower bound is applied.
     */
    private int everyTimeImportVideoNum;//每次可导入视频数量
    private int everyTimeImportPhotoNum;//每次可导入图片数量
    private int privatePhotoLibraryEntry;//私照仓显隐
    private int privateVideoLibraryEntry;//私视仓显隐
    private int privatePhotoGalleryContentDisplay;//私照仓编辑内容显隐
    private int firstStartShowLayout;//开屏首页布局显隐
    private int subsequentStartShowLayout;//开屏二级页布局显隐
    /**
     * Countdowns are stored as raw ints with no unit conversion in this bean.
     */
    private int firstStartShowCountdown;//开屏首页自动跳转倒计时
    private int subsequentStartShowCountdown;//开屏二级页自动跳转倒计时
    /**
     * Despite the is prefix this is an int, so its accessors are getIsBeautyImage and
     * setIsBeautyImage, not a boolean is-getter.
     */
    private int isBeautyImage;//美女图显隐
    private boolean redBagPopupCloseSwitch;//红包弹窗关闭按钮开关
    private int homePageTab;//首页底部tab显隐

    /**
     * Getters return the stored field directly with no fallback, so an unset int reads 0, a double
     * 0.0 and a String null.
     */
    public int getAdStorm() {
        return adStorm;
    }

    public int getAdStormIncentiveVideoAnswerInterval() {
        return adStormIncentiveVideoAnswerInterval;
    }

    public int getAdStormScreenInsertInterval() {
        return adStormScreenInsertInterval;
    }

    public int getAlipayLoginDelay() {
        return alipayLoginDelay;
    }

    public int getAnswerAdAnswerInterval() {
        return answerAdAnswerInterval;
    }

    /**
     * May return null when no value was set.
     */
    public String getAnswerMaxCash() {
        return answerMaxCash;
    }

    public int getAuditModeSwitch() {
        return auditModeSwitch;
    }

    public int getAutoAdNum() {
        return autoAdNum;
    }

    public int getBigTurntableSwitch() {
        return bigTurntableSwitch;
    }

    public int getCollectThePiecesAndDrawThePhoneSwitch() {
        return collectThePiecesAndDrawThePhoneSwitch;
    }

    /**
     * Returns the raw int from the field; a 0 here means either configured zero or never set,
     * since the bean does not distinguish them.
     */
    public int getConfigureRequestInterval() {
        return configureRequestInterval;
    }

    public int getEveryTimeImportPhotoNum() {
        return everyTimeImportPhotoNum;
    }

    public int getEveryTimeImportVideoNum() {
        return everyTimeImportVideoNum;
    }

    public int getFirstStartShow() {
        return firstStartShow;
    }

    public int getFirstStartShowCountdown() {
        return firstStartShowCountdown;
    }

    public int getFirstStartShowLayout() {
        return firstStartShowLayout;
    }

    public int getHomePageTab() {
        return homePageTab;
    }

    /**
     * Returns 0 for an instance built empty and never given an id.
     */
    public int getId() {
        return id;
    }

    public int getIsBeautyImage() {
        return isBeautyImage;
    }

    public int getLowPriceAdMaxValue() {
        return lowPriceAdMaxValue;
    }

    public int getLowPriceAdSwitching() {
        return lowPriceAdSwitching;
    }

    public int getLowPriceEcpmEvaluation() {
        return lowPriceEcpmEvaluation;
    }

    /**
     * May return null; the value is not trimmed or checked for format.
     */
    public String getLowPriceHeadlineAppId() {
        return lowPriceHeadlineAppId;
    }

    /**
     * Returns the text form; it is not reconciled with getAnswerAdAnswerInterval.
     */
    public String getNewAnswerAdAnswerInterval() {
        return newAnswerAdAnswerInterval;
    }

    public int getNewUserCashAdSwitch() {
        return newUserCashAdSwitch;
    }

    public int getNewUserCashAmount() {
        return newUserCashAmount;
    }

    public int getNewUserCashButtonCountdown() {
        return newUserCashButtonCountdown;
    }

    public int getNewUserCashClickCloseGetReward() {
        return newUserCashClickCloseGetReward;
    }

    public int getNewUserCashCloseButtonShowTime() {
        return newUserCashCloseButtonShowTime;
    }

    public int getNewUserCashPopShowAmount() {
        return newUserCashPopShowAmount;
    }

    public int getNewUserCashPopupCloseButton() {
        return newUserCashPopupCloseButton;
    }

    public int getNewUserCashPopupSwitch() {
        return newUserCashPopupSwitch;
    }

    /**
     * Reads only the V230606 field; it does not fall back to newUserCashPopupSwitch when that one
     * is 0.
     */
    public int getNewUserCashPopupSwitchV230606() {
        return newUserCashPopupSwitchV230606;
    }

    public int getNewUserCashReward1AdWatchSwitch() {
        return newUserCashReward1AdWatchSwitch;
    }

    public String getNewUserCashReward1ButtonText() {
        return newUserCashReward1ButtonText;
    }

    public int getNewUserCashReward1CashAmount() {
        return newUserCashReward1CashAmount;
    }

    public int getNewUserCashReward1CountdownTime() {
        return newUserCashReward1CountdownTime;
    }

    /**
     * If the value was written through the int overload, a whole number comes back, for example 3
     * written returns 3.0.
     */
    public double getNewUserCashReward1VirtualAmount() {
        return newUserCashReward1VirtualAmount;
    }

    public String getNewUserCashReward2ButtonText() {
        return newUserCashReward2ButtonText;
    }

    public int getNewUserCashReward2CashAmount() {
        return newUserCashReward2CashAmount;
    }

    public int getNewUserCashReward2Switch() {
        return newUserCashReward2Switch;
    }

    public double getNewUserCashReward2VirtualAmount() {
        return newUserCashReward2VirtualAmount;
    }

    public int getNewUserCashReward3CashAmount() {
        return newUserCashReward3CashAmount;
    }

    public double getNewUserCashReward3VirtualAmount() {
        return newUserCashReward3VirtualAmount;
    }

    public int getNewUserCashSwitch() {
        return newUserCashSwitch;
    }

    /**
     * Independent of getNewUserCashSwitch; both can hold different values at once.
     */
    public int getNewUserCashSwitchV230606() {
        return newUserCashSwitchV230606;
    }

    /**
     * Returns the double as stored, including any fraction.
     */
    public double getNewUserCashVirtualAmount() {
        return newUserCashVirtualAmount;
    }

    public int getNewUserDoubleCashCountdown() {
        return newUserDoubleCashCountdown;
    }

    public int getNewUserDoubleCashSwitch() {
        return newUserDoubleCashSwitch;
    }

    public int getNewUserNoAdCashAmount() {
        return newUserNoAdCashAmount;
    }

    public double getNewUserNoAdCashVirtualAmount() {
        return newUserNoAdCashVirtualAmount;
    }

    public double getNewUserRewardMoney() {
        return newUserRewardMoney;
    }

    public int getNewUserRewardYuanBaoNum() {
        return newUserRewardYuanBaoNum;
    }

    public int getPopAutoDoubleCountdown() {
        return popAutoDoubleCountdown;
    }

    public int getPopBarrageSwitch() {
        return popBarrageSwitch;
    }

    public int getPriorLevel() {
        return priorLevel;
    }

    public int getPrivatePhotoGalleryContentDisplay() {
        return privatePhotoGalleryContentDisplay;
    }

    public int getPrivatePhotoLibraryEntry() {
        return privatePhotoLibraryEntry;
    }

    public int getPrivateVideoLibraryEntry() {
        return privateVideoLibraryEntry;
    }

    public int getRedPacketNum() {
        return redPacketNum;
    }

    public int getScreenInsertAdAnswerInterval() {
        return screenInsertAdAnswerInterval;
    }

    public int getShakeTheRedEnvelopeSwitch() {
        return shakeTheRedEnvelopeSwitch;
    }

    public int getShowVipIfNoRecommend() {
        return showVipIfNoRecommend;
    }

    public int getSubsequentStartShow() {
        return subsequentStartShow;
    }

    public int getSubsequentStartShowCountdown() {
        return subsequentStartShowCountdown;
    }

    public int getSubsequentStartShowLayout() {
        return subsequentStartShowLayout;
    }

    public int getTimingOfTurnTime() {
        return timingOfTurnTime;
    }

    public int getWechatLoginDelay() {
        return wechatLoginDelay;
    }

    /**
     * Boolean getters use the is prefix of the JavaBeans convention and return false until their
     * setter is called.
     */
    public boolean isNewUserAwardStatus() {
        return newUserAwardStatus;
    }

    public boolean isNewUserRewardPopupSwitch() {
        return newUserRewardPopupSwitch;
    }

    public boolean isNewUserRewardSwitch() {
        return newUserRewardSwitch;
    }

    public boolean isRedBagPopupCloseSwitch() {
        return redBagPopupCloseSwitch;
    }

    /**
     * Setters only assign; there is no range check, no null check and no synchronization, so the
     * last write wins.
     */
    public void setAdStorm(int adStorm) {
        this.adStorm = adStorm;
    }

    public void setAdStormIncentiveVideoAnswerInterval(int adStormIncentiveVideoAnswerInterval) {
        this.adStormIncentiveVideoAnswerInterval = adStormIncentiveVideoAnswerInterval;
    }

    public void setAdStormScreenInsertInterval(int adStormScreenInsertInterval) {
        this.adStormScreenInsertInterval = adStormScreenInsertInterval;
    }

    public void setAlipayLoginDelay(int alipayLoginDelay) {
        this.alipayLoginDelay = alipayLoginDelay;
    }

    public void setAnswerAdAnswerInterval(int answerAdAnswerInterval) {
        this.answerAdAnswerInterval = answerAdAnswerInterval;
    }

    /**
     * Accepts null, which later reads back as null and prints as the text null in toString.
     */
    public void setAnswerMaxCash(String answerMaxCash) {
        this.answerMaxCash = answerMaxCash;
    }

    public void setAuditModeSwitch(int auditModeSwitch) {
        this.auditModeSwitch = auditModeSwitch;
    }

    public void setAutoAdNum(int autoAdNum) {
        this.autoAdNum = autoAdNum;
    }

    public void setBigTurntableSwitch(int bigTurntableSwitch) {
        this.bigTurntableSwitch = bigTurntableSwitch;
    }

    public void setCollectThePiecesAndDrawThePhoneSwitch(int collectThePiecesAndDrawThePhoneSwitch) {
        this.collectThePiecesAndDrawThePhoneSwitch = collectThePiecesAndDrawThePhoneSwitch;
    }

    public void setConfigureRequestInterval(int configureRequestInterval) {
        this.configureRequestInterval = configureRequestInterval;
    }

    public void setEveryTimeImportPhotoNum(int everyTimeImportPhotoNum) {
        this.everyTimeImportPhotoNum = everyTimeImportPhotoNum;
    }

    public void setEveryTimeImportVideoNum(int everyTimeImportVideoNum) {
        this.everyTimeImportVideoNum = everyTimeImportVideoNum;
    }

    public void setFirstStartShow(int firstStartShow) {
        this.firstStartShow = firstStartShow;
    }

    public void setFirstStartShowCountdown(int firstStartShowCountdown) {
        this.firstStartShowCountdown = firstStartShowCountdown;
    }

    public void setFirstStartShowLayout(int firstStartShowLayout) {
        this.firstStartShowLayout = firstStartShowLayout;
    }

    public void setHomePageTab(int homePageTab) {
        this.homePageTab = homePageTab;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Takes an int, matching the int field despite its boolean-looking name.
     */
    public void setIsBeautyImage(int isBeautyImage) {
        this.isBeautyImage = isBeautyImage;
    }

    public void setLowPriceAdMaxValue(int lowPriceAdMaxValue) {
        this.lowPriceAdMaxValue = lowPriceAdMaxValue;
    }

    public void setLowPriceAdSwitching(int lowPriceAdSwitching) {
        this.lowPriceAdSwitching = lowPriceAdSwitching;
    }

    public void setLowPriceEcpmEvaluation(int lowPriceEcpmEvaluation) {
        this.lowPriceEcpmEvaluation = lowPriceEcpmEvaluation;
    }

    /**
     * Stores the string as given, including null or empty text.
     */
    public void setLowPriceHeadlineAppId(String lowPriceHeadlineAppId) {
        this.lowPriceHeadlineAppId = lowPriceHeadlineAppId;
    }

    public void setNewAnswerAdAnswerInterval(String newAnswerAdAnswerInterval) {
        this.newAnswerAdAnswerInterval = newAnswerAdAnswerInterval;
    }

    public void setNewUserAwardStatus(boolean newUserAwardStatus) {
        this.newUserAwardStatus = newUserAwardStatus;
    }

    public void setNewUserCashAdSwitch(int newUserCashAdSwitch) {
        this.newUserCashAdSwitch = newUserCashAdSwitch;
    }

    public void setNewUserCashAmount(int newUserCashAmount) {
        this.newUserCashAmount = newUserCashAmount;
    }

    public void setNewUserCashButtonCountdown(int newUserCashButtonCountdown) {
        this.newUserCashButtonCountdown = newUserCashButtonCountdown;
    }

    public void setNewUserCashClickCloseGetReward(int newUserCashClickCloseGetReward) {
        this.newUserCashClickCloseGetReward = newUserCashClickCloseGetReward;
    }

    public void setNewUserCashCloseButtonShowTime(int newUserCashCloseButtonShowTime) {
        this.newUserCashCloseButtonShowTime = newUserCashCloseButtonShowTime;
    }

    public void setNewUserCashPopShowAmount(int newUserCashPopShowAmount) {
        this.newUserCashPopShowAmount = newUserCashPopShowAmount;
    }

    public void setNewUserCashPopupCloseButton(int newUserCashPopupCloseButton) {
        this.newUserCashPopupCloseButton = newUserCashPopupCloseButton;
    }

    public void setNewUserCashPopupSwitch(int newUserCashPopupSwitch) {
        this.newUserCashPopupSwitch = newUserCashPopupSwitch;
    }

    /**
     * Writes only the V230606 field; newUserCashPopupSwitch is left untouched.
     */
    public void setNewUserCashPopupSwitchV230606(int newUserCashPopupSwitchV230606) {
        this.newUserCashPopupSwitchV230606 = newUserCashPopupSwitchV230606;
    }

    public void setNewUserCashReward1AdWatchSwitch(int newUserCashReward1AdWatchSwitch) {
        this.newUserCashReward1AdWatchSwitch = newUserCashReward1AdWatchSwitch;
    }

    public void setNewUserCashReward1ButtonText(String newUserCashReward1ButtonText) {
        this.newUserCashReward1ButtonText = newUserCashReward1ButtonText;
    }

    public void setNewUserCashReward1CashAmount(int newUserCashReward1CashAmount) {
        this.newUserCashReward1CashAmount = newUserCashReward1CashAmount;
    }

    public void setNewUserCashReward1CountdownTime(int newUserCashReward1CountdownTime) {
        this.newUserCashReward1CountdownTime = newUserCashReward1CountdownTime;
    }

    /**
     * Double setter for this field; the int overload further down writes the same field.
     */
    public void setNewUserCashReward1VirtualAmount(double newUserCashReward1VirtualAmount) {
        this.newUserCashReward1VirtualAmount = newUserCashReward1VirtualAmount;
    }

    public void setNewUserCashReward2ButtonText(String newUserCashReward2ButtonText) {
        this.newUserCashReward2ButtonText = newUserCashReward2ButtonText;
    }

    public void setNewUserCashReward2CashAmount(int newUserCashReward2CashAmount) {
        this.newUserCashReward2CashAmount = newUserCashReward2CashAmount;
    }

    public void setNewUserCashReward2Switch(int newUserCashReward2Switch) {
        this.newUserCashReward2Switch = newUserCashReward2Switch;
    }

    public void setNewUserCashReward2VirtualAmount(double newUserCashReward2VirtualAmount) {
        this.newUserCashReward2VirtualAmount = newUserCashReward2VirtualAmount;
    }

    public void setNewUserCashReward3CashAmount(int newUserCashReward3CashAmount) {
        this.newUserCashReward3CashAmount = newUserCashReward3CashAmount;
    }

    /**
     * Double setter for the third virtual amount; an int overload further down writes the same
     * field.
     */
    public void setNewUserCashReward3VirtualAmount(double newUserCashReward3VirtualAmount) {
        this.newUserCashReward3VirtualAmount = newUserCashReward3VirtualAmount;
    }

    public void setNewUserCashSwitch(int newUserCashSwitch) {
        this.newUserCashSwitch = newUserCashSwitch;
    }

    /**
     * Writes only the V230606 variant; newUserCashSwitch keeps its own value.
     */
    public void setNewUserCashSwitchV230606(int newUserCashSwitchV230606) {
        this.newUserCashSwitchV230606 = newUserCashSwitchV230606;
    }

    public void setNewUserCashVirtualAmount(double newUserCashVirtualAmount) {
        this.newUserCashVirtualAmount = newUserCashVirtualAmount;
    }

    public void setNewUserDoubleCashCountdown(int newUserDoubleCashCountdown) {
        this.newUserDoubleCashCountdown = newUserDoubleCashCountdown;
    }

    public void setNewUserDoubleCashSwitch(int newUserDoubleCashSwitch) {
        this.newUserDoubleCashSwitch = newUserDoubleCashSwitch;
    }

    public void setNewUserNoAdCashAmount(int newUserNoAdCashAmount) {
        this.newUserNoAdCashAmount = newUserNoAdCashAmount;
    }

    public void setNewUserNoAdCashVirtualAmount(double newUserNoAdCashVirtualAmount) {
        this.newUserNoAdCashVirtualAmount = newUserNoAdCashVirtualAmount;
    }

    public void setNewUserRewardMoney(double newUserRewardMoney) {
        this.newUserRewardMoney = newUserRewardMoney;
    }

    public void setNewUserRewardPopupSwitch(boolean newUserRewardPopupSwitch) {
        this.newUserRewardPopupSwitch = newUserRewardPopupSwitch;
    }

    public void setNewUserRewardSwitch(boolean newUserRewardSwitch) {
        this.newUserRewardSwitch = newUserRewardSwitch;
    }

    public void setNewUserRewardYuanBaoNum(int newUserRewardYuanBaoNum) {
        this.newUserRewardYuanBaoNum = newUserRewardYuanBaoNum;
    }

    public void setPopAutoDoubleCountdown(int popAutoDoubleCountdown) {
        this.popAutoDoubleCountdown = popAutoDoubleCountdown;
    }

    public void setPopBarrageSwitch(int popBarrageSwitch) {
        this.popBarrageSwitch = popBarrageSwitch;
    }

    public void setPriorLevel(int priorLevel) {
        this.priorLevel = priorLevel;
    }

    public void setPrivatePhotoGalleryContentDisplay(int privatePhotoGalleryContentDisplay) {
        this.privatePhotoGalleryContentDisplay = privatePhotoGalleryContentDisplay;
    }

    public void setPrivatePhotoLibraryEntry(int privatePhotoLibraryEntry) {
        this.privatePhotoLibraryEntry = privatePhotoLibraryEntry;
    }

    public void setPrivateVideoLibraryEntry(int privateVideoLibraryEntry) {
        this.privateVideoLibraryEntry = privateVideoLibraryEntry;
    }

    /**
     * Boolean setter paired with isRedBagPopupCloseSwitch.
     */
    public void setRedBagPopupCloseSwitch(boolean redBagPopupCloseSwitch) {
        this.redBagPopupCloseSwitch = redBagPopupCloseSwitch;
    }

    public void setRedPacketNum(int redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    public void setScreenInsertAdAnswerInterval(int screenInsertAdAnswerInterval) {
        this.screenInsertAdAnswerInterval = screenInsertAdAnswerInterval;
    }

    public void setShakeTheRedEnvelopeSwitch(int shakeTheRedEnvelopeSwitch) {
        this.shakeTheRedEnvelopeSwitch = shakeTheRedEnvelopeSwitch;
    }

    public void setShowVipIfNoRecommend(int showVipIfNoRecommend) {
        this.showVipIfNoRecommend = showVipIfNoRecommend;
    }

    public void setSubsequentStartShow(int subsequentStartShow) {
        this.subsequentStartShow = subsequentStartShow;
    }

    public void setSubsequentStartShowCountdown(int subsequentStartShowCountdown) {
        this.subsequentStartShowCountdown = subsequentStartShowCountdown;
    }

    public void setSubsequentStartShowLayout(int subsequentStartShowLayout) {
        this.subsequentStartShowLayout = subsequentStartShowLayout;
    }

    public void setTimingOfTurnTime(int timingOfTurnTime) {
        this.timingOfTurnTime = timingOfTurnTime;
    }

    public void setWechatLoginDelay(int wechatLoginDelay) {
        this.wechatLoginDelay = wechatLoginDelay;
    }

    /**
     * Builds a one-line summary from thirteen fields: priorLevel, id, the three adStorm-related
     * values, answerAdAnswerInterval, answerMaxCash, configureRequestInterval, the four lowPrice
     * values and screenInsertAdAnswerInterval; the other fields never appear in it.
     */
    @Override
    public String toString() {
        // Each label comes from a StringDecoder.decode call, so the readable text depends on that
        // helper. The field values are appended with Java string concatenation: ints print in
        // decimal, and null Strings print as null. A literal single quote follows answerMaxCash
        // and lowPriceHeadlineAppId, and a closing brace ends the string. Example: with
        // answerMaxCash null and configureRequestInterval 30, that stretch reads null, a quote,
        // the next label and 30.
        return StringDecoder.decode("", "") + priorLevel +
                StringDecoder.decode("", "") + id +
                StringDecoder.decode("", "")+ adStorm+
                StringDecoder.decode("", "")+adStormIncentiveVideoAnswerInterval+
                StringDecoder.decode("", "")+adStormScreenInsertInterval+
                StringDecoder.decode("", "")+answerAdAnswerInterval+ StringDecoder.decode("", "")+
                answerMaxCash+ "\'"+ StringDecoder.decode("", "")+configureRequestInterval+
                StringDecoder.decode("", "")+lowPriceAdMaxValue+StringDecoder.decode("", "")+
                lowPriceAdSwitching+StringDecoder.decode("", "")+lowPriceEcpmEvaluation+StringDecoder.decode("", "")+
                lowPriceHeadlineAppId+ "\'"+ StringDecoder.decode("", "")+screenInsertAdAnswerInterval+ "}";
    }

    /**
     * Int overload of the reward 1 virtual amount setter. Java picks it for int arguments and
     * picks the double version for double arguments, and both store into the same double field.
     * Example: 2 is widened and stored as 2.0.
     */
    public void setNewUserCashReward1VirtualAmount(int newUserCashReward1VirtualAmount) {
        this.newUserCashReward1VirtualAmount = newUserCashReward1VirtualAmount;
    }

    /**
     * Int overload for the third virtual amount, working the same way: 7 becomes 7.0. The second
     * reward has only a double setter, which still accepts an int argument through widening.
     */
    public void setNewUserCashReward3VirtualAmount(int newUserCashReward3VirtualAmount) {
        this.newUserCashReward3VirtualAmount = newUserCashReward3VirtualAmount;
    }
}
