/*
 * Binds an already inflated notification content view to typed references for one ImageView and
 * three TextViews, each found by id under the given root. Only bind is offered here, so the caller
 * inflates the layout elsewhere and passes its root in. bind either returns a binding holding all
 * four views or throws a NullPointerException naming the first id it could not find.
 */
package com.peltenia.ptphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

public final class CustomNormalNotificationContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvBtn;

    private CustomNormalNotificationContentBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
            @NonNull TextView text, @NonNull TextView title, @NonNull TextView tvBtn) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.text = text;
        this.title = title;
        this.tvBtn = tvBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomNormalNotificationContentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the failing id,
        // and the code after the block names it; a layout missing both iv_icon and tv_btn reports
        // iv_icon, the first checked.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            // The text and title ids come from com.kwad.sdk.R rather than the app's R class.
            id = com.kwad.sdk.R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = com.kwad.sdk.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            TextView tvBtn = rootView.findViewById(id);
            if (tvBtn == null) {
                break missingId;
            }

            return new CustomNormalNotificationContentBinding(rootView, ivIcon, text, title, tvBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
