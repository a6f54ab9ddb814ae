/*
 * Wraps an AppCompat AlertDialog around a caller-supplied layout that is inflated in the
 * constructor and attached only when the dialog is shown. The setters return the same instance so
 * they chain, and each one does nothing when its view is missing from the layout. show attaches
 * the view, pulses the confirm button and widens the window to the display; dismiss closes the
 * dialog and stops that pulse. With a null activity nothing is created, and every method then does
 * nothing.
 */
package com.peltenia.ptphoto.ui.widget.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.app.util.ViewAnimations;

public class CommonDialog {
    Activity activity;
    AlertDialog dialog;
    /**
     * 对话框中的控件群
     */
    View contentView;
    TextView titleView;
    TextView contentText;
    ShapeTextView confirmButton;
    TextView cancelButton;
    ShapeTextView topBgView;
    private CommonDialog.OnBackListener backListener;

    public CommonDialog(Activity activity, int layoutId) {
        if (activity != null) {
            dialog = new AlertDialog.Builder(activity).create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.setCanceledOnTouchOutside(false);//点击外部无法取消对话框

            initViews(activity, layoutId);
        }
    }

    private void initViews(Activity activity, int layoutId) {
        this.activity = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        contentView = inflater.inflate(layoutId, null);
        titleView = contentView.findViewById(R.id.tv_title);

        TextView subTitle = contentView.findViewById(R.id.tv_subtitle);
        contentText = contentView.findViewById(R.id.tv_content);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        confirmButton = contentView.findViewById(R.id.btn_ok);

        View horizontalLine = contentView.findViewById(R.id.middle_horizontal_line);
        View verticalLine = contentView.findViewById(R.id.middle_vertical_line);

        // The layout must contain sl_top_bg and btn_ok as shape views, because their builders are
        // used here without a null check and a missing one throws a NullPointerException.
        topBgView = contentView.findViewById(R.id.sl_top_bg);
        ShapeDrawableBuilder topBgDrawable = topBgView.getShapeDrawableBuilder();
        // Passes the theme top colour and white to the builder, then calls O0Oοο; the confirm
        // button below gets the same two steps with the theme colour alone.
        topBgDrawable.oοO00(activity.getResources().getColor(R.color.theme_color_top), activity.getResources().getColor(com.kwad.sdk.R.color.white));
        topBgDrawable.O0Oοο();

        ShapeDrawableBuilder confirmBtnDrawable = confirmButton.getShapeDrawableBuilder();
        confirmBtnDrawable.OoοOO(activity.getResources().getColor(R.color.theme_color));
        confirmBtnDrawable.O0Oοο();
    }

    /**
     * Makes the dialog consume every back key event, even with no listener set, so back never
     * closes it. The listener is read when the key arrives, so setOnBackListener may be called
     * before or after this. It runs for each back event the dialog receives, since the key action
     * is not checked.
     */
    public CommonDialog interceptBackKey() {
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override//返回true时代表中断，不再传递给系统
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        if (backListener != null) {
                            backListener.onBackPressed();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        return this;
    }


    public CommonDialog setCancelText(int textId) {
        if (cancelButton != null) {
            cancelButton.setText(textId);
        }
        return this;
    }

    public void show() {
        if (dialog != null) {
            // A finishing activity can no longer host a dialog window. The isShowing check keeps a
            // repeat call from reattaching the view or restarting the pulse.
            if (activity != null && !activity.isFinishing()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                    // The content view is set after show() because AlertDialog builds its own
                    // layout when first shown; setting it afterwards replaces that layout with
                    // this one.
                    dialog.setContentView(contentView);

                    ViewAnimations.instance.pulse(confirmButton);

                    Window dialogWindow = dialog.getWindow();
                    WindowManager m = dialogWindow.getWindowManager();
                    Display d = m.getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    // Example: on a 1080-pixel-wide display the window becomes 1080 pixels wide,
                    // so any visible side margin has to come from the layout itself.
                    lp.width = d.getWidth();    //宽度设置为屏幕的尺寸
                    lp.gravity = Gravity.CENTER;

                    dialogWindow.setAttributes(lp);
                }
            }
        }
    }

    public CommonDialog setCancelClickListener(View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(listener);
        }
        return this;
    }

    public CommonDialog setConfirmText(int textId) {
        if (confirmButton != null) {
            confirmButton.setText(textId);
        }
        return this;
    }

    public CommonDialog setTitleText(int textId) {
        if (titleView != null) {
            titleView.setText(textId);
        }
        return this;
    }

    /**
     * Works whether or not the dialog was ever shown, and ends the pulse started in show().
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (confirmButton != null) {
            ViewAnimations.instance.stopAnimation(confirmButton);
        }
    }

    public CommonDialog setOnBackListener(CommonDialog.OnBackListener listener) {
        this.backListener = listener;
        return this;
    }

    public CommonDialog setConfirmClickListener(View.OnClickListener listener) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * LinkMovementMethod lets clickable spans in the text, such as a URLSpan, react to taps; plain
     * strings are shown as usual.
     */
    public CommonDialog setContentText(CharSequence text) {
        if (contentText != null) {
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(text);
        }
        return this;
    }


    /**
     * Called by the key listener that interceptBackKey installs; without that call it is never
     * invoked.
     */
    public interface OnBackListener {
        void onBackPressed();
    }
}
