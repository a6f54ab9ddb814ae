/*
 * Sets up a tab host's ViewPager2 from a TabConfig: the extension turns off swiping, chooses how
 * many neighbouring pages stay alive, and installs a FragmentStateAdapter whose page count is the
 * size of tabConfig.tabConfig. Each page is built on demand by reading the tab at that position
 * and mapping its numeric tabType to a Fragment. Many types are narrowed further by OSUtils
 * predicates tested in a fixed order, where the first true one wins. Types with no case, such as
 * 1, 5, 12 or 15 to 24, fall through to WifiFragment.
 */
package com.peltenia.ptphoto.app.ext

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.peltenia.ptphoto.data.model.bean.TabConfig
import com.peltenia.ptphoto.tools.ui.fragment.ChargingScienceFragment
import com.peltenia.ptphoto.tools.ui.fragment.ChargingStatisticsFragment
import com.peltenia.ptphoto.tools.ui.fragment.EnjoyChargingFragment
import com.peltenia.ptphoto.tools.ui.fragment.EnjoyChargingMineFragment
import com.peltenia.ptphoto.tools.ui.fragment.PrivateKnowledgeFragment
import com.peltenia.ptphoto.tools.ui.fragment.PrivateNotesFragment
import com.peltenia.ptphoto.tools.ui.fragment.WfqnswbMineFragment
import com.peltenia.ptphoto.tools.ui.fragment.WiFiBannerHomeFragment
import com.peltenia.ptphoto.tools.ui.fragment.WiFiConnectionHomeFragment
import com.peltenia.ptphoto.tools.ui.fragment.WifiFragment
import com.peltenia.ptphoto.ui.fragment.approval.DailyLanguageFragment
import com.peltenia.ptphoto.ui.fragment.approval.DrinkTurntableFragment
import com.peltenia.ptphoto.ui.fragment.approval.FlipCardFragment
import com.peltenia.ptphoto.ui.fragment.approval.GuessingPicturesFragment
import com.peltenia.ptphoto.ui.fragment.approval.HomeMusicFragment
import com.peltenia.ptphoto.ui.fragment.approval.HqwnlScheduleFragment
import com.peltenia.ptphoto.ui.fragment.approval.LkdzbFontSettingFragment
import com.peltenia.ptphoto.ui.fragment.approval.ParyFragment
import com.peltenia.ptphoto.ui.fragment.approval.PrivateToolsFragment
import com.peltenia.ptphoto.ui.fragment.approval.RankingFragment
import com.peltenia.ptphoto.ui.fragment.approval.RankingTwoFragment
import com.peltenia.ptphoto.ui.fragment.approval.ReactionTestFragment
import com.peltenia.ptphoto.ui.fragment.approval.SeeMusicAnswerFragment
import com.peltenia.ptphoto.ui.fragment.approval.SettingApprovalFragment
import com.peltenia.ptphoto.ui.fragment.approval.SolarTermsFragment
import com.peltenia.ptphoto.ui.fragment.approval.VideoApprovalFragment
import com.peltenia.ptphoto.ui.fragment.approval.WisdomTreeFragment
import com.peltenia.ptphoto.ui.fragment.home.WifiWzHomeFragment
import com.peltenia.ptphoto.ui.fragment.lottery.LotteryPhoneFragment
import com.peltenia.ptphoto.ui.fragment.me.GqysPrivatePlayerMineApprovalFragment
import com.peltenia.ptphoto.ui.fragment.me.MineFragment
import com.peltenia.ptphoto.ui.fragment.me.PrivatePlayerMine1Fragment
import com.peltenia.ptphoto.ui.fragment.me.PrivatePlayerMineFragment
import com.peltenia.ptphoto.ui.fragment.me.PrivatePlayerMineNewFragment
import com.peltenia.ptphoto.ui.fragment.me.RedPacketShakeFragment
import com.peltenia.ptphoto.ui.fragment.me.TxPrivatePlayerMineFragment
import com.peltenia.ptphoto.ui.fragment.me.WifiMineFragment
import com.peltenia.ptphoto.ui.fragment.me.WifiMineFragment2
import com.peltenia.ptphoto.ui.fragment.me.WifiRecordFragment
import com.peltenia.ptphoto.ui.fragment.me.WifiTimeControlFragment
import com.peltenia.ptphoto.ui.fragment.me.dtzz.DtzzMineFragment
import com.peltenia.ptphoto.ui.fragment.picture.GqysPictureHomeApprovalFragment
import com.peltenia.ptphoto.ui.fragment.picture.JmPrivatePictureHomeFragment
import com.peltenia.ptphoto.ui.fragment.picture.JmPrivatePictureHomeFragment1
import com.peltenia.ptphoto.ui.fragment.picture.JmPrivateThisLocalityFragment
import com.peltenia.ptphoto.ui.fragment.picture.PrivateLocalPictureFragment
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome1Fragment
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome2Fragment
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome3Fragment
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome4Fragment
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome5Fragment
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome6Fragment
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome7Fragment
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome8Fragment
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHomeFragment
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureManageFragment
import com.peltenia.ptphoto.ui.fragment.picture.TxPrivatePictureHomeFragment
import com.peltenia.ptphoto.ui.fragment.step.ChifuFyjbFragment
import com.peltenia.ptphoto.ui.fragment.step.StatisticalStepsFyjbFragment
import com.peltenia.ptphoto.ui.fragment.step.StepHomeFyjbFragment
import com.peltenia.ptphoto.ui.fragment.step.StepMineFragment
import com.peltenia.ptphoto.ui.fragment.task.NewTaskDtzzFragment
import com.peltenia.ptphoto.ui.fragment.task.NewTaskFragment
import com.peltenia.ptphoto.ui.fragment.task.NewTaskTwoFragment
import com.peltenia.ptphoto.ui.fragment.task.TaskFragment
import com.peltenia.ptphoto.utils.OSUtils

/**
 * Changes the pager in place and returns it. Calling it again replaces the adapter, so every page
 * is rebuilt from the tab list passed in that call.
 */
fun ViewPager2.initTabFragment(fragment: Fragment, tabConfig: TabConfig): ViewPager2 {
    // With input disabled, users cannot swipe between pages. A page only changes when code sets
    // currentItem, so the index used there is the position in tabConfig.tabConfig.
    this.isUserInputEnabled = false
    // The limit counts pages kept attached on each side of the current one. With 4, up to 9 pages
    // (4 + 1 + 4) stay created when these OSUtils checks hold; with 2, up to 5 do. A larger limit
    // keeps more tabs in memory but recreates them less often when jumping between tabs.
    if (OSUtils.isHarmonyOS() || OSUtils.isEmui13()) {
        this.offscreenPageLimit = 4
    } else {
        this.offscreenPageLimit = 2
    }
    // Read once here, so this adapter's page count stays fixed even if the list changes later.
    // createFragment still indexes the live list, so positions assume the list keeps at least this
    // many entries.
    val pageTabCount = tabConfig.tabConfig.size
    // Built from the host fragment, so pages live in its child fragment manager and follow its
    // lifecycle. Pages far enough outside the offscreen limit can be removed with their saved
    // state and created again later through createFragment.
    this.adapter = object : FragmentStateAdapter(fragment) {
        // FragmentStateAdapter expects a new instance on every call, which each branch provides.
        // Because a page can be recreated, the OSUtils checks run again on each call, not once per
        // pager.
        override fun createFragment(position: Int): Fragment {
            // The position is the page index into tabConfig.tabConfig, so tab 0's tabType decides
            // the first page. An index beyond the list throws here and does not reach else.
            return when (tabConfig.tabConfig[position].tabType) {
                2 -> {
                    // The same OSUtils pair that raised the offscreen limit also picks this page:
                    // true gives DtzzMineFragment, false gives MineFragment.
                    if (OSUtils.isHarmonyOS() || OSUtils.isEmui13()) {
                        DtzzMineFragment()
                    } else {
                        MineFragment()
                    }
                }

                3 -> {
                    // Checked before the HarmonyOS/Emui13 pair, so if both hold,
                    // NewTaskTwoFragment wins. NewTaskDtzzFragment only appears when
                    // isTaskTwoVariant is false.
                    if (OSUtils.isTaskTwoVariant()) {
                        NewTaskTwoFragment()
                    } else {
                        if (OSUtils.isHarmonyOS() || OSUtils.isEmui13()) {
                            NewTaskDtzzFragment()
                        } else {
                            NewTaskFragment()
                        }
                    }
                }

                4 -> {
                    WifiMineFragment()
                }

                6 -> {
                    // Either check being true gives RankingTwoFragment; otherwise the page is
                    // RankingFragment.
                    if (OSUtils.isEmui17() || OSUtils.isEmui14()) {
                        RankingTwoFragment()
                    } else {
                        RankingFragment()
                    }
                }

                7 -> {
                    SettingApprovalFragment()
                }

                8 -> {
                    TaskFragment()
                }

                9 -> {
                    HomeMusicFragment()
                }

                10 -> {
                    VideoApprovalFragment()
                }

                // Types 11 and 38 both build DailyLanguageFragment, so either value in the config
                // shows the same page.
                11 -> {
                    DailyLanguageFragment()
                }

                13 -> {
                    SeeMusicAnswerFragment()
                }

                14 -> {
                    GuessingPicturesFragment()
                }

                // WifiFragment is reached three ways: type 25 here, the last branch of type 27,
                // and any type with no case.
                25 -> {
                    WifiFragment()
                }

                26 -> {
                    // When isStepVariant is false, this tab shows PrivatePictureHomeFragment, the
                    // same class type 33 falls back to.
                    if (OSUtils.isStepVariant()) {
                        WifiWzHomeFragment()
                    } else {
                        PrivatePictureHomeFragment()
                    }
                }

                27 -> {
                    // The variant checks come first in types 27, 28, 29 and 30. When isStepVariant
                    // is true, the OSUtils.isEmui branches below are never reached for these tabs.
                    // Within a chain, if two predicates hold, the earlier branch wins.
                    if (OSUtils.isStepVariant()) {
                        StepHomeFyjbFragment()
                    } else if (OSUtils.isWifiConnectionVariant()) {
                        WiFiConnectionHomeFragment()
                    } else if (OSUtils.isChargingVariant()) {
                        EnjoyChargingFragment()
                    } else if (OSUtils.isEmui20() || OSUtils.isEmui39() || OSUtils.isEmui05()) {
                        PrivateNotesFragment()
                    } else if (OSUtils.isEmui06() || OSUtils.isEmui21()) {
                        GqysPictureHomeApprovalFragment()
                    } else {
                        WifiFragment()
                    }
                }

                28 -> {
                    if (OSUtils.isStepVariant()) {
                        StatisticalStepsFyjbFragment()
                    } else if (OSUtils.isWifiConnectionVariant()) {
                        WiFiBannerHomeFragment()
                    } else if (OSUtils.isChargingVariant()) {
                        ChargingStatisticsFragment()
                    } else if (OSUtils.isEmui20()) {
                        PrivateKnowledgeFragment()
                    } else if (OSUtils.isEmui06()) {
                        PrivateNotesFragment()
                    } else {
                        WifiRecordFragment()
                    }
                }

                // Type 29 has no isWifiConnectionVariant branch, so when only that check is true
                // it falls to WifiTimeControlFragment.
                29 -> {
                    if (OSUtils.isStepVariant()) {
                        ChifuFyjbFragment()
                    } else if (OSUtils.isChargingVariant()) {
                        ChargingScienceFragment()
                    } else {
                        WifiTimeControlFragment()
                    }
                }

                30 -> {
                    if (OSUtils.isStepVariant()) {
                        StepMineFragment()
                    } else if (OSUtils.isWifiConnectionVariant()) {
                        WfqnswbMineFragment()
                    } else if (OSUtils.isChargingVariant()) {
                        EnjoyChargingMineFragment()
                    } else if (OSUtils.isEmui06()) {
                        GqysPrivatePlayerMineApprovalFragment()
                    } else {
                        WifiMineFragment2()
                    }
                }

                31 -> {
                    RedPacketShakeFragment()
                }

                32 -> {
                    LotteryPhoneFragment()
                }

                // The order of this chain decides overlapping checks: isEmui12 is tested first,
                // then isEmui29, and so on. For example, isEmui06 alone yields
                // TxPrivatePictureHomeFragment, isEmui15 alone yields PrivatePictureHome8Fragment,
                // and none of them yields PrivatePictureHomeFragment.
                33 -> {
                    if (OSUtils.isEmui12()) {
                        JmPrivatePictureHomeFragment()
                    } else if (OSUtils.isEmui29()) {
                        JmPrivatePictureHomeFragment1()
                    } else if (OSUtils.isEmui20() || OSUtils.isEmui06() || OSUtils.isEmui23() || OSUtils.isEmui01() || OSUtils.isEmui35()) {
                        TxPrivatePictureHomeFragment()
                    } else if (OSUtils.isEmui07() || OSUtils.isEmui39()) {
                        PrivatePictureHome1Fragment()
                    } else if (OSUtils.isEmui05()) {
                        PrivatePictureHome2Fragment()
                    } else if (OSUtils.isEmui32() || OSUtils.isEmui38() || OSUtils.isEmui27() || OSUtils.isEmui26() || OSUtils.isEmui36()) {
                        PrivatePictureHome3Fragment()
                    } else if (OSUtils.isEmui15()) {
                        PrivatePictureHome8Fragment()
                    } else if (OSUtils.isEmui25()) {
                        PrivatePictureHome4Fragment()
                    } else if (OSUtils.isEmui22()) {
                        PrivatePictureHome5Fragment()
                    } else if (OSUtils.isEmui03() || OSUtils.isEmui37() || OSUtils.isEmui21() || OSUtils.isEmui34() || OSUtils.isEmui24() || OSUtils.isEmui16()) {
                        PrivatePictureHome6Fragment()
                    } else if (OSUtils.isEmui33()) {
                        PrivatePictureHome7Fragment()
                    } else {
                        PrivatePictureHomeFragment()
                    }
                }

                // The same checks split differently from type 33. Here isEmui07, isEmui39,
                // isEmui05 and isEmui25 all give TxPrivatePlayerMineFragment. In type 33 they give
                // PrivatePictureHome1Fragment, PrivatePictureHome1Fragment,
                // PrivatePictureHome2Fragment and PrivatePictureHome4Fragment respectively.
                34 -> {
                    if (OSUtils.isEmui20() || OSUtils.isEmui06() || OSUtils.isEmui07() || OSUtils.isEmui39() || OSUtils.isEmui05() || OSUtils.isEmui25()) {
                        TxPrivatePlayerMineFragment()
                    } else if (OSUtils.isEmui32()) {
                        PrivatePlayerMine1Fragment()
                    } else if (OSUtils.isEmui22() || OSUtils.isEmui03() || OSUtils.isEmui37() ||
                        OSUtils.isEmui21() || OSUtils.isEmui34() || OSUtils.isEmui33() || OSUtils.isEmui38() || OSUtils.isEmui27() || OSUtils.isEmui26() || OSUtils.isEmui24() ||
                        OSUtils.isEmui36() || OSUtils.isEmui23() || OSUtils.isEmui15() ||
                        OSUtils.isEmui16() || OSUtils.isEmui01() || OSUtils.isEmui35()
                    ) {
                        PrivatePlayerMineNewFragment()
                    } else {
                        PrivatePlayerMineFragment()
                    }
                }

                // isEmui12 gives JmPrivateThisLocalityFragment, isEmui39 or isEmui05 gives
                // PrivateLocalPictureFragment, and anything else gives
                // PrivatePictureManageFragment.
                35 -> {
                    if (OSUtils.isEmui12()) {
                        JmPrivateThisLocalityFragment()
                    } else if (OSUtils.isEmui39() || OSUtils.isEmui05()) {
                        PrivateLocalPictureFragment()
                    } else {
                        PrivatePictureManageFragment()
                    }
                }

                36 -> {
                    HqwnlScheduleFragment()
                }

                37 -> {
                    PrivateToolsFragment()
                }

                38 -> {//每日一语
                    DailyLanguageFragment()
                }

                39 -> {
                    LkdzbFontSettingFragment()
                }

                40 -> {
                    ParyFragment()
                }

                41 -> {
                    WisdomTreeFragment()
                }

                42 -> {
                    FlipCardFragment()
                }

                43 -> { //反应力测试
                    ReactionTestFragment()
                }

                44 -> {
                    DrinkTurntableFragment()
                }

                45 -> { //每日节气
                    SolarTermsFragment()
                }

                else -> {
                    // Fallback for unmapped, negative or future tabType values, so any value still
                    // produces a page and does not throw.
                    WifiFragment()
                }
            }
        }

        // Returns the count captured above. With an empty tab list this is 0, and createFragment
        // is never called.
        override fun getItemCount(): Int {
            return pageTabCount
        }
    }
    // Returns the receiver so callers can chain further ViewPager2 setup.
    return this
}
