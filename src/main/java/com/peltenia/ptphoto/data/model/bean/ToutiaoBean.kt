/*
 * Mutable holder pairing an Android View with options, two answer integers and nullable callback
 * parameters.
 */
package com.peltenia.ptphoto.data.model.bean

import android.view.View

class ToutiaoBean(var view: View, var options: List<String>, var answer: Int, var lastAnswer:Int, var feedParamsForCallback: Map<String, Any>?)
