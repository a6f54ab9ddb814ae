package com.peltenia.ptphoto.app.util

/** The click and effect sounds, as the dialogs and the video tab's listeners reach them. */
typealias AttributionApi = SoundManager
