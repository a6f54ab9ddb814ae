// Stand-in for BannerViewPager: a ViewPager2 over a BaseBannerAdapter's items that turns its pages by
// itself every interval (pausing with the lifecycle), with a page-dot indicator and page clicks. The app
// calls it by plain names and by the obfuscated names of its build; each obfuscated member here hands on
// to the plain one it stands for.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

/**
 * Turns ViewPager2 pages on a main-thread handler timer, which create, lifecycle resume and
 * reattaching start and which pause and detaching stop. The dot indicator follows each selected
 * page. Several setters here do less than the library they imitate.
 */
public class BannerViewPager<T> extends FrameLayout implements LifecycleEventObserver {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 pager;
    private final IndicatorView builtInIndicator;
    private IndicatorView indicator;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean looping;
    private int pageMargin;
    private float pageScale = 1f;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count < 2) return;
            int next = pager.getCurrentItem() + 1;
            // Past the last page this jumps straight back to page 0 without a smooth scroll, or
            // stops turning when canLoop is false. The library instead loops seamlessly across the
            // end.
            if (next >= count) {
                if (!canLoop) return;
                next = 0;
            }
            pager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        builtInIndicator = new IndicatorView(context);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        builtInIndicator.setPadding(pad, pad, pad, pad);
        addView(builtInIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        indicator = builtInIndicator;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        pager.setAdapter(adapter);
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public List<T> getData() {
        return adapter.mList;
    }

    /** Shows [data] as the pages and starts turning them. */
    public void create(List<? extends T> data) {
        adapter.mList.clear();
        adapter.mList.addAll(data);
        adapter.notifyDataSetChanged();
        indicator.setPageSize(data.size());
        indicator.setCurrent(pager.getCurrentItem());
        startLoop();
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) startLoop();
        else if (event == Lifecycle.Event.ON_PAUSE) stopLoop();
        else if (event == Lifecycle.Event.ON_DESTROY) source.getLifecycle().removeObserver(this);
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView view) {
        builtInIndicator.setVisibility(GONE);
        view.setColors(indicator.normalColor, indicator.checkedColor);
        indicator = view;
        if (adapter != null) indicator.setPageSize(adapter.getItemCount());
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener, boolean fromItemView) {
        // fromItemView is dropped in this stub, whereas the library uses it to choose which view
        // takes the click.
        return setOnPageClickListener(listener);
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** ViewPager2 keeps its own page-turn speed. */
    public BannerViewPager<T> setScrollDuration(int duration) {
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        pageMargin = margin;
        return applyTransformer();
    }

    /** Neighbouring pages shrink to [scale] as they move aside. */
    public BannerViewPager<T> setPageStyle(int style, float scale) {
        // style is ignored in this stub, which only applies a margin and a scale. The library
        // picks among several page styles by this value.
        pageScale = scale;
        return applyTransformer();
    }

    private BannerViewPager<T> applyTransformer() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        transformer.addTransformer((page, position) -> {
            float scale = 1f - (1f - pageScale) * Math.min(1f, Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        });
        pager.setPageTransformer(transformer);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicator.setColors(normalColor, checkedColor);
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicator.ΟOOoο(style);
        return this;
    }

    /** The dots jump from page to page. */
    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    /** 0 centres the indicator; otherwise a Gravity value along the bottom. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) builtInIndicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | (gravity == 0 ? Gravity.CENTER_HORIZONTAL : gravity);
        builtInIndicator.setLayoutParams(params);
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
        return this;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public void startLoop() {
        stopLoop();
        if (autoPlay && adapter != null && adapter.getItemCount() > 1) {
            looping = true;
            handler.postDelayed(turnPage, interval);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    // The obfuscated names the app's build calls, each handing on to the plain member.
    public BannerViewPager<T> ΟΟoΟO(Lifecycle lifecycle) { return setLifecycleRegistry(lifecycle); }
    public BannerViewPager<T> OOΟOo(BaseBannerAdapter<T> adapter) { return setAdapter(adapter); }
    public BannerViewPager<T> o0ΟΟ0(IndicatorView view) { return setIndicatorView(view); }
    public BannerViewPager<T> ΟOoΟο(OnPageClickListener l, boolean fromItemView) { return setOnPageClickListener(l, fromItemView); }
    public BannerViewPager<T> ΟOoοο(OnPageClickListener l) { return setOnPageClickListener(l); }
    public BannerViewPager<T> oΟOοΟ(int interval) { return setInterval(interval); }
    public BannerViewPager<T> oΟο0O(int duration) { return setScrollDuration(duration); }
    public void oΟοOΟ(List<? extends T> data) { create(data); }
    public BannerViewPager<T> oOO0ο(ViewPager2.OnPageChangeCallback cb) { return registerOnPageChangeCallback(cb); }
    public void oOοOo(int item, boolean smooth) { setCurrentItem(item, smooth); }
    public void O0oοΟ() { stopLoop(); }
    public void οοOο0() { startLoop(); }
    public BannerViewPager<T> o0ΟOO(int margin) { return setPageMargin(margin); }
    public BannerViewPager<T> OοΟOΟ(int style, float scale) { return setPageStyle(style, scale); }
    public BannerViewPager<T> Ο0ΟOo(int mode) { return setIndicatorSlideMode(mode); }
    public BannerViewPager<T> ο0ΟΟΟ(int style) { return setIndicatorStyle(style); }
    public BannerViewPager<T> ΟOOοΟ(int normal, int checked) { return setIndicatorSliderColor(normal, checked); }
    public BannerViewPager<T> ο0οοO(int visibility) { return setIndicatorVisibility(visibility); }
    public BannerViewPager<T> O0οOO(int gravity) { return setIndicatorGravity(gravity); }
    public BannerViewPager<T> OΟO0ο(boolean canLoop) { return setCanLoop(canLoop); }
    public BannerViewPager<T> oοoο0(boolean autoPlay) { return setAutoPlay(autoPlay); }
}
