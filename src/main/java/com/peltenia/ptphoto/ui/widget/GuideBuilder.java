/*
 * Holds the settings of one guide item for EasyGuideLayer, which reads the target, layout id,
 * gravity and click handler when it shows the overlay. Many setters forward to the same field
 * under different names, so whichever name a caller uses, the last call for a field wins.
 * Instances come from the two factory methods, each bound to one target view.
 */
package com.peltenia.ptphoto.ui.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 一个引导项：目标控件、引导布局、位置和点击处理；各页面用各自的叫法设置同一组属性
 */
public class GuideBuilder {
    /**
     * Read directly by EasyGuideLayer for the target's position in the window and its height.
     */
    final View target;
    /**
     * Defaults to 0, which makes EasyGuideLayer inflate nothing for this item.
     */
    private int layoutId;
    /**
     * EasyGuideLayer compares this with Gravity.TOP; any other value, including the default 0,
     * places the guide below the target.
     */
    private int gravity;
    private int offsetMode;
    /**
     * The overlay tap handler, which receives the layer's controller so that it can close the
     * overlay itself. Null leaves the default tap-to-close in place.
     */
    Function1<EasyGuideLayer.Controller, Unit> click;
    /**
     * Stored callbacks, each with a getter; the forwarding setters below decide which slot a given
     * name fills.
     */
    private Function1<java.lang.Object, Unit> onLayoutInflated;
    private Function1<java.lang.Object, Unit> onHighlightDrawn;
    private Function1<java.lang.Object, Unit> onShow;
    private Function1<java.lang.Object, Unit> onDismiss;

    private GuideBuilder(View target) {
        this.target = target;
    }

    public static GuideBuilder newInstance(View target) {
        return new GuideBuilder(target);
    }

    public static GuideBuilder create(View target) {
        return newInstance(target);
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * setLayout, setLayoutRes and setLayoutResId all land here, so all four set the same id.
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setLayout(int layoutId) {
        setLayoutId(layoutId);
    }

    public void setLayoutRes(int layoutId) {
        setLayoutId(layoutId);
    }

    public void setLayoutResId(int layoutId) {
        setLayoutId(layoutId);
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getOffsetMode() {
        return offsetMode;
    }

    /**
     * setOffset and setAlignType store into this same field.
     */
    public void setOffsetMode(int offsetMode) {
        this.offsetMode = offsetMode;
    }

    public void setOffset(int offset) {
        setOffsetMode(offset);
    }

    public void setAlignType(int type) {
        setOffsetMode(type);
    }

    public void setPriority(int priority) {
    }

    public void setHighLightShape(int shape) {
    }

    public void setRadius(int radius) {
    }

    public void setShape(int shape) {
    }

    /** 点击引导层 */
    public void onGuideClick(Function1<EasyGuideLayer.Controller, Unit> click) {
        // Every click-style setter below stores into this one slot and replaces whatever was set
        // before.
        this.click = click;
    }

    /**
     * Stores the overlay tap handler, the same slot as onGuideClick.
     */
    public void setOnItemInit(Function1<EasyGuideLayer.Controller, Unit> click) {
        onGuideClick(click);
    }

    public void setOnHighLightClick(Function1<EasyGuideLayer.Controller, Unit> click) {
        onGuideClick(click);
    }

    public void setOnHighlightClick(Function1<EasyGuideLayer.Controller, Unit> click) {
        onGuideClick(click);
    }

    public void setOnClick(Function1<EasyGuideLayer.Controller, Unit> click) {
        onGuideClick(click);
    }

    public void setOnGuideClickListener(Function1<EasyGuideLayer.Controller, Unit> click) {
        onGuideClick(click);
    }

    /**
     * Stores the overlay tap handler in the same slot as onGuideClick.
     */
    public void setOnDismissCallback(Function1<EasyGuideLayer.Controller, Unit> click) {
        onGuideClick(click);
    }

    public Function1<java.lang.Object, Unit> getOnLayoutInflated() {
        return onLayoutInflated;
    }

    /**
     * onTargetLayout, setOnCreate, setOnAttach, setOnViewAttached, setOnViewCreated,
     * setOnAttachedListener and setOnLayoutClick all store here.
     */
    public void setOnLayoutInflated(Function1<java.lang.Object, Unit> listener) {
        onLayoutInflated = listener;
    }

    public Function1<java.lang.Object, Unit> getOnHighlightDrawn() {
        return onHighlightDrawn;
    }

    /**
     * setOffsetProvider, setOnDrawHighLight and setOnHighLightDraw store here.
     */
    public void setOnHighlightDrawn(Function1<java.lang.Object, Unit> listener) {
        onHighlightDrawn = listener;
    }

    public Function1<java.lang.Object, Unit> getOnShow() {
        return onShow;
    }

    /**
     * onLayerShow, setOnShowCallback, setOnShowListener and setOnVisibleChanged store here.
     */
    public void setOnShow(Function1<java.lang.Object, Unit> listener) {
        onShow = listener;
    }

    public Function1<java.lang.Object, Unit> getOnDismiss() {
        return onDismiss;
    }

    /**
     * onLayerDismiss, onGuideRemoved, setOnDetach, setOnHideCallback, setOnHideListener,
     * setOnDismissListener and setOnSkipCallback store here.
     */
    public void setOnDismiss(Function1<java.lang.Object, Unit> listener) {
        onDismiss = listener;
    }

    public void onLayerShow(Function1<java.lang.Object, Unit> listener) {
        setOnShow(listener);
    }

    public void setOnShowCallback(Function1<java.lang.Object, Unit> listener) {
        setOnShow(listener);
    }

    public void setOnShowListener(Function1<java.lang.Object, Unit> listener) {
        setOnShow(listener);
    }

    public void setOnVisibleChanged(Function1<java.lang.Object, Unit> listener) {
        setOnShow(listener);
    }

    public void onLayerDismiss(Function1<java.lang.Object, Unit> listener) {
        setOnDismiss(listener);
    }

    public void onGuideRemoved(Function1<java.lang.Object, Unit> listener) {
        setOnDismiss(listener);
    }

    public void setOnDetach(Function1<java.lang.Object, Unit> listener) {
        setOnDismiss(listener);
    }

    public void setOnHideCallback(Function1<java.lang.Object, Unit> listener) {
        setOnDismiss(listener);
    }

    public void setOnHideListener(Function1<java.lang.Object, Unit> listener) {
        setOnDismiss(listener);
    }

    public void setOnDismissListener(Function1<java.lang.Object, Unit> listener) {
        setOnDismiss(listener);
    }

    public void setOnSkipCallback(Function1<java.lang.Object, Unit> listener) {
        setOnDismiss(listener);
    }

    public void onTargetLayout(Function1<java.lang.Object, Unit> listener) {
        setOnLayoutInflated(listener);
    }

    public void setOnCreate(Function1<java.lang.Object, Unit> listener) {
        setOnLayoutInflated(listener);
    }

    public void setOnAttach(Function1<java.lang.Object, Unit> listener) {
        setOnLayoutInflated(listener);
    }

    public void setOnViewAttached(Function1<java.lang.Object, Unit> listener) {
        setOnLayoutInflated(listener);
    }

    public void setOnViewCreated(Function1<java.lang.Object, Unit> listener) {
        setOnLayoutInflated(listener);
    }

    public void setOnAttachedListener(Function1<java.lang.Object, Unit> listener) {
        setOnLayoutInflated(listener);
    }

    public void setOnLayoutClick(Function1<java.lang.Object, Unit> listener) {
        setOnLayoutInflated(listener);
    }

    public void setOffsetProvider(Function1<java.lang.Object, Unit> listener) {
        setOnHighlightDrawn(listener);
    }

    public void setOnDrawHighLight(Function1<java.lang.Object, Unit> listener) {
        setOnHighlightDrawn(listener);
    }

    public void setOnHighLightDraw(Function1<java.lang.Object, Unit> listener) {
        setOnHighlightDrawn(listener);
    }
}
