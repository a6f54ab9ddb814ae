/*
 * Shows the image at path full-screen with rounded corners. A tap on the root view, outside the
 * dialog or on back closes it. onCreate inflates the binding before initAttr and initView, which
 * rely on the window and on the binding.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.databinding.DialogPrivateLocalPictureBinding
import com.peltenia.ptphoto.utils.ImageLoadUtils

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class PrivateLocalPictureDialog(activity: Activity, val path: String) : BaseDialog(activity, R.style.BaseDialog) {

    /**
     * Set in onCreate, so reading it before the dialog is created throws.
     */
    private lateinit var binding: DialogPrivateLocalPictureBinding

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window : Window = getWindow()!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Unlike the other dialogs here, this one can be closed with back or an outside touch, as
        // well as by the root click below.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }

    private fun initView() {
        ImageLoadUtils.loadRoundedImage(context, path, binding.ivPicture, ΟOOoο(6))
        // clickNoRepeat ignores quick repeat taps, so a double tap triggers only one dismiss.
        binding.root.clickNoRepeat { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPrivateLocalPictureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAttr()
        initView()
    }

}
