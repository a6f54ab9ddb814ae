/*
 * Pairs an ImageView marker with a TextView title; both references can be reassigned.
 */
package com.peltenia.ptphoto.data.model.bean

import android.widget.ImageView
import android.widget.TextView

data class FontSettingBean(var ponit: ImageView, var titleView: TextView)
