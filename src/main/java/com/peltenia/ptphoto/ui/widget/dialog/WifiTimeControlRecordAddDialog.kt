/*
 * Shows a full-screen dialog for creating a record from a name and a time of day. onCreate
 * inflates the layout, applies window settings through initAttr, fills an hour wheel with 0–23 and
 * a minute wheel with 0–59, and keeps the latest picks in local variables that the wheel listeners
 * write to. The add button passes the trimmed name, hour and minute to addCallBack and then
 * dismisses, while the close icon only dismisses.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

class WifiTimeControlRecordAddDialog(
    var activity: AppCompatActivity,
    var addCallBack: (String, Int, Int) -> Unit
) :
    BaseDialog(activity,R.style.BaseDialog)
{
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val alertWindow = this.window
        alertWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        alertWindow?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        this.setCancelable(true)
        // The back key can cancel the dialog, but taps outside it are ignored.
        this.setCanceledOnTouchOutside(false)
        val params: WindowManager.LayoutParams? = alertWindow?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        alertWindow?.attributes = params
        // The test is strictly greater than, so API 21 itself does not get these layout flags.
        // Only API 22 and up do.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            alertWindow?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            alertWindow?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(1)
        setContentView(R.layout.dialog_wifi_time_control_record_add)
        initAttr()
        val imgClose: ImageView = findViewById(R.id.img_close)
        val tvAdd: ShapeTextView = findViewById(R.id.tv_add)
        val edName: EditText = findViewById(R.id.ed_name)
        try {
            // Starts at 0, the first entry of hourArray, so an untouched wheel reports hour 0 to
            // the callback.
            var hourIndex = 0
            val hourArray  = ArrayList<Int>()
            for (index in 0 until 24){
                hourArray.add(index)
            }
            val wheelHour : OptionWheelLayout = findViewById(R.id.wheel_hour)
            // The listener receives the selected item, not its position. Because the list holds
            // 0..23 in order, the two coincide: picking the eighth entry yields 7.
            wheelHour.setOnOptionSelectedListener { _, data ->
                hourIndex = data as Int
            }
            wheelHour.setData(hourArray)
            var minIndex = 0
            val minArray  = ArrayList<Int>()
            for (index in 0 until 60){
                minArray.add(index)
            }
            val wheelMin : OptionWheelLayout = findViewById(R.id.wheel_min)
            wheelMin.setOnOptionSelectedListener { _, data ->
                minIndex = data as Int
            }
            wheelMin.setData(minArray)
            imgClose.setOnClickListener {
                dismiss()
            }
            tvAdd.setOnClickListener {
                try {
                    val name = edName.text.toString().trim()
                    // An empty or whitespace-only name triggers ToastUtils.ΟΟoΟO and returns
                    // early. addCallBack is not called and the dialog stays open.
                    if (name.isEmpty()){
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        return@setOnClickListener
                    }
                    // If addCallBack throws, the catch below prints the trace and dismiss is
                    // skipped, so the dialog stays open.
                    addCallBack(name,hourIndex,minIndex)
                    dismiss()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
