// Stand-in for the permission library the app reaches under several package and class names
// (PermissionChecker, PermissionHelper, PermissionUtil, PermissionRequest): checks whether
// permissions are granted, and asks for the missing ones through the activity's result API.
package UiHelpers.Callbacks.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object PermissionChecker {

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isGranted(context: Context, vararg permissions: String): Boolean = permissions.all { hasPermission(context, it) }

    @JvmStatic
    @JvmName("isGrantedAll")
    fun isGranted(context: Context, permissions: Array<String>): Boolean = permissions.all { hasPermission(context, it) }

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean = isGranted(context, permissions)

    @JvmStatic
    @JvmName("hasPermissionGroups")
    fun hasPermissions(context: Context, groups: Array<Array<String>>): Boolean = groups.all { isGranted(context, it) }

    @JvmStatic
    fun checkPermissions(context: Context, groups: Array<Array<String>>): Boolean = hasPermissions(context, groups)

    @JvmStatic
    fun with(activity: FragmentActivity) = Request(activity)

    @JvmStatic
    fun with(fragment: Fragment) = Request(fragment.requireActivity())

    class Request(private val activity: FragmentActivity) {
        private val permissions = mutableListOf<String>()

        fun permission(permissions: Array<String>) = apply { this.permissions += permissions }

        fun addPermissions(vararg permissions: String) = apply { this.permissions += permissions }

        fun request(callback: AttributionApi) {
            if (isGranted(activity, permissions.toTypedArray())) {
                callback.onGranted(permissions.toMutableList(), true)
                return
            }
            activity.supportFragmentManager.beginTransaction()
                .add(AskFragment(permissions.toTypedArray(), callback), null).commitAllowingStateLoss()
        }
    }

    /** Asks for the permissions once, reports the answer and removes itself. */
    class AskFragment(private val asked: Array<String>, private val callback: AttributionApi) : Fragment() {
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.filterValues { it }.keys.toMutableList()
            val denied = result.filterValues { !it }.keys.toMutableList()
            if (denied.isEmpty()) {
                callback.onGranted(granted, true)
            } else {
                if (granted.isNotEmpty()) callback.onGranted(granted, false)
                callback.onDenied(denied, denied.any { !shouldShowRequestPermissionRationale(it) })
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            launcher.launch(asked)
        }
    }
}
