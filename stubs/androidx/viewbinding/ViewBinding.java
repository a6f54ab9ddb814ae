// Stand-in for AndroidX view binding's runtime interface (the artifact is not served here).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
