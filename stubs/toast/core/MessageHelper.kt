// Stand-in for the app's toast helper (reached under several package names; nothing in the tree
// does its work): a layout chosen first (setLayout, setLayoutRes, setView, showCustomToast) is
// shown with the next text (setText, show, showMessage, showRewardMoney) in its android:id/message
// view; with no layout, the text shows as a plain toast.
package toast.core

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import me.hgj.jetpackmvvm.base.appContext

object MessageHelper {

    private var layoutRes = 0

    private var gravity = Gravity.BOTTOM

    @JvmStatic
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    @JvmStatic
    fun setLayoutRes(layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    @JvmStatic
    fun setLayout(layoutRes: Int) = setLayoutRes(layoutRes)

    @JvmStatic
    fun setView(layoutRes: Int) = setLayoutRes(layoutRes)

    @JvmStatic
    fun o0OOΟ(layoutRes: Int) = setLayoutRes(layoutRes)

    @JvmStatic
    fun showCustomToast(layoutRes: Int) = setLayoutRes(layoutRes)

    @JvmStatic
    fun setText(text: CharSequence?) = show(text)

    @JvmStatic
    fun showMessage(text: CharSequence?) = show(text)

    @JvmStatic
    fun oOΟoo(text: CharSequence?) = show(text)

    @JvmStatic
    fun showRewardMoney(money: Double) = show(money.toString())

    @JvmStatic
    fun show(text: CharSequence?) {
        val layout = layoutRes
        val where = gravity
        layoutRes = 0
        gravity = Gravity.BOTTOM
        Handler(Looper.getMainLooper()).post {
            if (layout == 0) {
                Toast.makeText(appContext, text ?: "", Toast.LENGTH_SHORT).show()
                return@post
            }
            val view = LayoutInflater.from(appContext).inflate(layout, null)
            view.findViewById<TextView>(android.R.id.message)?.text = text
            val toast = Toast(appContext)
            toast.duration = Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            toast.view = view
            toast.setGravity(where, 0, 0)
            toast.show()
        }
    }
}
