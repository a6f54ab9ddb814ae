package com.peltenia.ptphoto.utils

/** Where the user last left the app from (set before an ad or a dialog takes over). */
enum class HomePress {
    splash, home_click, TTSS_CLICK_HOME, mine_fragment, task_fragment, video_fragment, complaint_fragment,
    login_dialog, permission_dialog, reward_dialog, check_in_dialog, every_day_dialog, new_people_reward_dialog,
    payment_succeed_dialog, answer_exit_dialog, wechat_gift_choice_dialog, wechat_gift_dialog, wechat_gift_main_fragment,
    Low_Gift_Yuan_Bao_1, Low_Gift_Yuan_Bao_2, Low_Gift_Yuan_Bao_3,
    Low_Gift_Yuan_Bao_result_1, Low_Gift_Yuan_Bao_result_2, Low_Gift_Yuan_Bao_result_3,
    ad_check_in, ad_double, ad_level_double, ad_level_interval, ad_lucky_yuanbao, ad_motivational_video_ad_window_dp,
    ad_motivational_video_redbag, ad_motivational_video_yuanbao, ad_new_user_extract, ad_resurrection,
    ad_short_video_red_packet, ad_task_pick_up, ad_wechat_welfare
}
