/*
 * Builds a translucent full-window overlay on the activity's decor view, inflates each added
 * item's layout and places it just above or below that item's target. The overlay is removed on a
 * tap or through the controller passed to click handlers. Items are kept in the order added and
 * positioned only when show runs, so their targets must already be laid out by then. with, create
 * and attach each make a new layer, and every add and set method appends.
 */
package com.peltenia.ptphoto.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导蒙层：盖在页面上，把每个引导项的布局放在其目标控件的上方或下方，点击蒙层交给引导项处理
 */
public class EasyGuideLayer {

    /** 引导层控制器 */
    public interface Controller {
        void dismiss();
    }

    public interface EasyGuideLayerItem extends Controller {
    }

    public interface Item extends EasyGuideLayerItem {
    }

    private final Activity activity;
    private final List<GuideBuilder> items = new ArrayList<>();
    /**
     * Translucent black in ARGB; setBackgroundColor and setMaskColor both replace it.
     */
    private int maskColor = 0x99000000;
    private FrameLayout overlay;
    /**
     * Handed to click handlers; its dismiss removes this layer's overlay.
     */
    private final Item controller = this::dismiss;

    private EasyGuideLayer(Activity activity) {
        this.activity = activity;
    }

    public static EasyGuideLayer with(Activity activity) {
        return new EasyGuideLayer(activity);
    }

    public static EasyGuideLayer create(Activity activity) {
        return with(activity);
    }

    public static EasyGuideLayer attach(Activity activity) {
        return with(activity);
    }

    public EasyGuideLayer setBackgroundColor(int color) {
        maskColor = color;
        return this;
    }

    public EasyGuideLayer setMaskColor(int color) {
        return setBackgroundColor(color);
    }

    public EasyGuideLayer addItem(GuideBuilder item) {
        items.add(item);
        return this;
    }

    public EasyGuideLayer addGuide(GuideBuilder item) {
        return addItem(item);
    }

    public EasyGuideLayer setGuide(GuideBuilder item) {
        return addItem(item);
    }

    public EasyGuideLayer addGuideBuilder(GuideBuilder item) {
        return addItem(item);
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(maskColor);
        // The default tap closes the overlay. An item with a click handler replaces it, and the
        // last such item wins, so closing then depends on that handler calling dismiss.
        overlay.setOnClickListener(v -> dismiss());
        for (GuideBuilder item : items) {
            int[] location = new int[2];
            item.target.getLocationInWindow(location);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = location[0];
            // TOP puts the guide above the target by anchoring it to the overlay bottom: decor
            // height 2000 and target top 800 give a bottom margin of 1200. Any other gravity puts
            // it below: top 800 and height 100 give a top margin of 900.
            if (item.getGravity() == Gravity.TOP) {
                params.gravity = Gravity.BOTTOM | Gravity.START;
                params.bottomMargin = decor.getHeight() - location[1];
            } else {
                params.gravity = Gravity.TOP | Gravity.START;
                params.topMargin = location[1] + item.target.getHeight();
            }
            // A layout id of 0 adds no guide view, but the item's click handler still applies.
            if (item.getLayoutId() != 0) {
                View guide = LayoutInflater.from(activity).inflate(item.getLayoutId(), overlay, false);
                overlay.addView(guide, params);
            }
            if (item.click != null) {
                overlay.setOnClickListener(v -> item.click.invoke(controller));
            }
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // Repeat calls do nothing once the overlay is detached or cleared.
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }
}
