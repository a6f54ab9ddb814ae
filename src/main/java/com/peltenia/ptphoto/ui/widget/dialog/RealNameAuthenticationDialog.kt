/*
 * Shows a full-screen, non-cancelable dialog that collects a name and an ID number, and calls
 * Callback2.onConfirm only after a chain of checks passes. onCreate inflates the layout, then
 * initViewAndData wires the views, then initAttr sizes the window. On commit, the entered number
 * goes through isIDNumber, which does a pattern match and, for 18 characters, a weighted checksum.
 * It then goes through getAgeFromIdCard, which relies on getIdCardBirthDayStr to cut the birth
 * date out of the number. User-facing strings, the pattern and the checksum table all come from
 * StringDecoder.decode.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.utils.TextStyleUtils
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import java.util.Calendar

/**
 * mCallBack is held for the dialog's life and receives onConfirm once every commit check passes,
 * just before dismiss.
 */
class RealNameAuthenticationDialog(context: Context, val mCallBack: Callback2) :
    BaseDialog(context, R.style.BaseDialogTwo) {
    /**
     * Birth date characters start at index 6 in both accepted lengths, and 15 and 18 are the only
     * lengths getIdCardBirthDayStr handles.
     */
    private val ID_CARD_YEAR_INDEX = 6
    private val FIRST_ID_CARD_LENGTH = 15
    private val FIRST_ID_CARD_YEAR = StringDecoder.decode("", "")
    private val SECOND_ID_CARD_LENGTH = 18

    /**
     * Builds the string that getAgeFromIdCard reads as four year, two month and two day digits.
     * For length 18 it takes indices 6 to 13; for length 15 it takes indices 6 to 11 behind
     * FIRST_ID_CARD_YEAR. Any other length yields null, which getAgeFromIdCard turns into age 0.
     */
    private fun getIdCardBirthDayStr(cardNo: String): String? {
        return if (cardNo.length == FIRST_ID_CARD_LENGTH) {
            FIRST_ID_CARD_YEAR + cardNo.substring(ID_CARD_YEAR_INDEX, ID_CARD_YEAR_INDEX + 6)
        } else if (cardNo.length == SECOND_ID_CARD_LENGTH) {
            cardNo.substring(ID_CARD_YEAR_INDEX, ID_CARD_YEAR_INDEX + 8)
        } else {
            null
        }
    }

    /**
     * Single hook fired after a successful commit; the dialog dismisses itself right after calling
     * it.
     */
    interface Callback2 {
        fun onConfirm()

    }

    /**
     * Runs after setContentView and makes the window cover the whole screen and pan with the soft
     * keyboard. setCancelable(false) and setCanceledOnTouchOutside(false) stop back presses and
     * outside taps from closing it.
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Reassigning window.attributes is what makes the window apply the new MATCH_PARENT size.
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        if (Build.VERSION.SDK_INT > 21) { // 窗口铺满整个屏幕，不受系统栏限制
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Must run after setContentView, since every findViewById here looks up views in the inflated
     * dialog layout.
     */
    private fun initViewAndData() {
        var textTop: TextView = findViewById(R.id.text_top)
        var textBottom: TextView = findViewById(R.id.text_bottom)
        var editName: EditText = findViewById(R.id.edit_name)
        var editNumber: EditText = findViewById(R.id.edit_number)
        var btnCommit: ShapeTextView = findViewById(R.id.btn_commit)
        var checkAgree: CheckBox = findViewById(R.id.check_agree)
        // Both texts get a decoded substring recoloured by TextStyleUtils.applyColor with a
        // decoded colour; Color.parseColor throws if that colour string cannot be parsed.
        textTop.text = TextStyleUtils.applyColor(
            context.resources.getString(R.string.real_name_info),
            StringDecoder.decode("", ""),
            Color.parseColor(StringDecoder.decode("", ""))
        )
        textBottom.text = TextStyleUtils.applyColor(
            context.resources.getString(R.string.real_name_info_botoom),
            StringDecoder.decode("", ""),
            Color.parseColor(StringDecoder.decode("", ""))
        )
        // Tapping the bottom text opens WebActivity with two decoded extras, and the dialog is not
        // dismissed here.
        setOnclickNoRepeat(textBottom) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(
                StringDecoder.decode("", ""),
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            context.startActivity(intent)
        }
        // Checks run in a fixed order: empty name, unchecked agreement, invalid number, then age
        // under 14. The first failure hands its own decoded message to ToastUtils.ΟΟoΟO and
        // returns, so each tap reports at most one problem.
        setOnclickNoRepeat(btnCommit) {
            if (editName.text.toString() == ""){
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }
            if (!checkAgree.isChecked) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }
            if (!isIDNumber(editNumber.text.toString())) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }
            val idNumber = editNumber.text.toString()
            // Reaching here means isIDNumber accepted the text; an age of 0 from an unreadable
            // birth date also fails the under-14 check.
            val age = getAgeFromIdCard(idNumber)
            if (age < 14){
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnclickNoRepeat
            }

            mCallBack.onConfirm()
            dismiss()


        }
    }

    /**
     * Counts whole years from the birth date to today. The year difference drops by one if the
     * current month is before the birth month, or if it is the same month with an earlier day.
     * Example: a gap of 30 years with current month 3 and birth month 5 gives 29. A null birth
     * date or a non-numeric part, where toInt throws, ends at 0.
     */
    fun getAgeFromIdCard(idCard: String): Int {
        try {
            val birthDay: String = getIdCardBirthDayStr(idCard) ?: return 0
            val year = birthDay.substring(0, 4).toInt()
            val month = birthDay.substring(4, 6).toInt()
            val day = birthDay.substring(6, 8).toInt()
            val cal = Calendar.getInstance()
            val yearMinus = cal[Calendar.YEAR] - year
            // Calendar.MONTH is zero-based, hence the + 1 before comparing with the one-based
            // month taken from the ID.
            val monthMinus = cal[Calendar.MONTH] + 1 < month
            var dayMinus = false
            if (cal[Calendar.MONTH] + 1 == month) {
                dayMinus = cal[Calendar.DAY_OF_MONTH] < day
            }
            var age = yearMinus
            if (monthMinus || dayMinus) {
                age--
            }
            return age
        } catch (e: Exception) {

        }
        return 0
    }



    /**
     * Null or empty input is rejected. Otherwise the text must match the decoded pattern, and only
     * 18-character input is further checked by its last character.
     */
    fun isIDNumber(IDNumber: String?): Boolean {
        if (IDNumber == null || "" == IDNumber) {
            return false
        }
        val regularExpression =
            StringDecoder.decode("", "")
        var result = IDNumber.matches(Regex(regularExpression))
        if (result) {
            if (IDNumber.length == 18) {
                try {
                    val charArray = IDNumber.toCharArray()
                    // 前十七位加权因子
                    val idCardWi =
                        intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
                    val idCardY = arrayOf(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    var sum = 0
                    // Each of the first 17 characters times its weight is summed; a non-digit
                    // makes Integer.valueOf throw, which the catch below turns into false.
                    for (i in 0..16) {
                        sum += Integer.valueOf(charArray[i].toString()) * idCardWi[i]
                    }
                    // 加权和除以11的余数
                    val idCardMod = sum % 11
                    val idCardLast = charArray[17]
                    // Both sides are uppercased so a lower-case last character still matches an
                    // upper-case table entry.
                    val s1 = idCardY[idCardMod].uppercase()
                    val s = idCardLast.toString().uppercase()
                    if (s1 != s) {
                        result = false
                        //打印错误日志
                        val msg = StringDecoder.decode(
                            "",
                            ""
                        ) +
                                idCardLast.toString().uppercase() +
                                StringDecoder.decode(
                                    "",
                                    ""
                                ) +
                                idCardY[idCardMod].uppercase()
                        println(msg)
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    val msg = StringDecoder.decode("", "") + IDNumber
                    println(msg)
                    result = false
                }
            }
        }
        return result
    }


    /**
     * requestWindowFeature has to come before setContentView; views are wired right after
     * inflation, and window attributes are applied last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_real_name_authentication)

        initViewAndData()
        initAttr()
    }


}
