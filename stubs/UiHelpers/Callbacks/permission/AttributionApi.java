// Stand-in for the permission library's result callback, as the app's callers override it.
package UiHelpers.Callbacks.permission;

import java.util.List;

public interface AttributionApi {
    /** [all] is true when every permission asked for is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** [never] is true when the user chose not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
