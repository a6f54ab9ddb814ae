package com.peltenia.ptphoto.ui.widget.dialog

import androidx.fragment.app.DialogFragment

/** Base of the full-screen dialog fragments of the small games. */
open class BaseDFragment : DialogFragment()
