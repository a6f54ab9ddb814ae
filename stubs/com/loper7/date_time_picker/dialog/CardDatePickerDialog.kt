// Stand-in for loper7's CardDatePickerDialog: a dialog of number wheels for the chosen fields (0 year,
// 1 month, 2 day, 3 hour, 4 minute), starting at now; the choose button hands back the picked time in
// milliseconds.
package com.loper7.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import java.util.Calendar

class CardDatePickerDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {
    private val calendar = Calendar.getInstance()
    private val wheels = HashMap<Int, NumberPicker>()

    init {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        root.addView(TextView(context).apply { text = builder.title; textSize = 18f; gravity = Gravity.CENTER })
        val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
        for (type in builder.displayType.sorted()) {
            val field = FIELDS.getOrNull(type) ?: continue
            val wheel = NumberPicker(context)
            wheel.minValue = if (type == 0) calendar.get(Calendar.YEAR) - 100 else if (type == 1 || type == 2) 1 else 0
            wheel.maxValue = when (type) {
                0 -> calendar.get(Calendar.YEAR) + 100
                1 -> 12
                // The day wheel always runs to 31 whatever the month, and pickedMillis clamps it,
                // so 31 with February of a non-leap year gives the 28th; the library narrows the
                // day wheel itself.
                2 -> 31
                3 -> 23
                else -> 59
            }
            wheel.value = calendar.get(field) + if (type == 1) 1 else 0
            wheels[type] = wheel
            row.addView(wheel, LinearLayout.LayoutParams(0, -2, 1f))
        }
        root.addView(row)
        root.addView(Button(context).apply {
            text = builder.chooseText.ifEmpty { context.getString(android.R.string.ok) }
            setOnClickListener {
                builder.onChoose?.invoke(pickedMillis())
                dismiss()
            }
        })
        setContentView(root)
    }

    private fun pickedMillis(): Long {
        val picked = Calendar.getInstance().apply { clear(); set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1) }
        for ((type, wheel) in wheels) if (type != 2) picked.set(FIELDS[type], wheel.value - if (type == 1) 1 else 0)
        wheels[2]?.let { picked.set(Calendar.DAY_OF_MONTH, it.value.coerceAtMost(picked.getActualMaximum(Calendar.DAY_OF_MONTH))) }
        return picked.timeInMillis
    }

    class Builder(private val context: Context) {
        internal var title = ""
        internal var displayType: List<Int> = listOf(0, 1, 2, 3, 4)
        internal var chooseText = ""
        internal var onChoose: ((Long) -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }

        /** Whether a "back to now" button shows; the wheels always start at now. */
        fun showBackNow(show: Boolean) = this

        fun setDisplayType(types: List<Int>) = apply { displayType = types }

        fun setOnChoose(text: String, listener: (Long) -> Unit) = apply { chooseText = text; onChoose = listener }

        fun build() = CardDatePickerDialog(context, this)
    }

    private companion object {
        val FIELDS = listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
    }
}
