// Stand-in for HighlightPro's HighlightParameter and its Builder (obfuscated names of the app's build):
// one guide step, the view to highlight, its shape, padding, tip layout, constraints and margins.
package com.hyy.highlightpro.ou39fu39fu39fu39f

import android.view.View
import com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0 as Constraint
import com.hyy.highlightpro.shape.u39fu39fou39f0 as RectShape

class ou39fu39fu39fu39f private constructor(
    val highlightView: View?,
    val shape: RectShape?,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val tipsLayoutId: Int,
    val constraints: List<Constraint>,
    val marginOffset: u39fOOou3bf
) {
    class u39fu39fou39f0 {
        private var view: View? = null
        private var shape: RectShape? = null
        private var horizontalPadding = 0f
        private var verticalPadding = 0f
        private var tipsLayoutId = 0
        private var constraints: List<Constraint> = emptyList()
        private var marginOffset = u39fOOou3bf()

        fun OοOΟO(view: View) = apply { this.view = view }
        fun oΟοOΟ(shape: RectShape) = apply { this.shape = shape }
        fun ΟOOoο(padding: Float) = apply { horizontalPadding = padding }
        fun O0Oοο(padding: Float) = apply { verticalPadding = padding }
        fun οOοοO(layoutId: Int) = apply { tipsLayoutId = layoutId }
        fun oΟΟΟΟ(constraints: List<Constraint>) = apply { this.constraints = constraints }
        fun OO0oO(offset: u39fOOou3bf) = apply { marginOffset = offset }
        fun ΟΟoΟ0() = ou39fu39fu39fu39f(view, shape, horizontalPadding, verticalPadding, tipsLayoutId, constraints, marginOffset)
    }
}
