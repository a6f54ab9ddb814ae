package com.peltenia.ptphoto.utils

/** The main screen's tabs, as the screens ask to switch to them. */
enum class Tab { HOME, MINE, VIDEO, SHORTVIDEO, WIFI, LOTTERYPHONE, SHAKE_REDPACKET }
