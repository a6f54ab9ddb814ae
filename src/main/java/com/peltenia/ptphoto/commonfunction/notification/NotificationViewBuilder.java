/*
 * Builds the RemoteViews for custom notifications. Each build method inflates a layout, binds
 * text, visibility and click PendingIntents, and queues ImageEntry items for
 * loadImagesSequentially. That method loads the images one at a time through Glide on the main
 * looper, retries a failed load, falls back to a placeholder, and calls
 * RemoteViewsCallback.onViewsReady when the list is used up. The build methods return the same
 * RemoteViews object at once, while images may still be arriving, so the callback marks when the
 * views are complete. isOemRom keeps its answer in a static field, and every image load shares one
 * static retry counter.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.commonfunction.notification.bean.NoticeConfigBean;
import com.peltenia.ptphoto.commonfunction.notification.bean.NotificationBean;
import com.peltenia.ptphoto.commonfunction.notification.bean.OngoingNotificationBean;
import com.peltenia.ptphoto.commonfunction.notification.bean.StepOngoingNotification;
import com.peltenia.ptphoto.utils.SystemPropertyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 构建 RemoteViews
 */
public class NotificationViewBuilder {

    private static final String LOG_TAG = "";

    /**
     * Null until isOemRom first runs; after that it holds that answer for the life of the process.
     */
    private static Boolean customRomCache;

    /**
     * The image list is empty, so loadImagesSequentially calls the callback at once on the calling
     * thread, before this method returns the views.
     */
    public static RemoteViews createViews(NotificationBean notificationBean, RemoteViewsCallback callback) {
        String packageName = YoYoApplication.instance.getApplicationContext().getPackageName();
        final RemoteViews views = new RemoteViews(packageName, R.layout.custom_normal_notification_layout);
        loadImagesSequentially(0, views, new ArrayList<>(), callback);
        return views;
    }

    /**
     * Fills the ongoing layout in a fixed order: root click, title and subtitle, single button,
     * the two entry buttons with optional badges, and the close button. Image loading starts only
     * after all of these are bound, so onViewsReady receives fully wired views.
     */
    public static RemoteViews buildOngoingViews(OngoingNotificationBean bean, StepOngoingNotification stepOngoingNotification, RemoteViewsCallback callback) {
        String packageName = YoYoApplication.instance.getApplicationContext().getPackageName();
        final RemoteViews views = new RemoteViews(packageName, R.layout.custom_ongoing_notification_layout);
        // Only on the ROM that isOemRom detects, it calls a setter on the root layout (its name
        // comes from the decoded string) to apply the custom notification background.
        if (isOemRom()) {
            views.setInt(R.id.notification_layout,
                    StringDecoder.decode("", ""),
                    R.drawable.custom_notification_bg);
        }
        // The whole card is clickable only when a click URL exists; otherwise the root layout gets
        // no PendingIntent.
        if (!TextUtils.isEmpty(stepOngoingNotification.getClickUrl())) {
            Intent clickIntent = HandleNotificationClickActivity.getIntent(
                    bean,
                    stepOngoingNotification.getClickUrl(),
                    0,
                    0,
                    true,
                    stepOngoingNotification.getPrivateUserPath(),
                    stepOngoingNotification.getPrivateUserPathDelayTime());
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            clickIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            clickIntent.putExtra(StringDecoder.decode("", ""), true);
            // Each target gets its own offset on the notification id, so the intents do not
            // replace one another. For notification id 5, the codes are 5141 for the card, 5124
            // for the single button, 5121 and 5122 for the entries, and 5123 for close.
            PendingIntent pendingIntent = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), bean.getNotificationId() * 1000 + 141, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.notification_layout, pendingIntent);
        }
        String title = stepOngoingNotification.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // An empty title hides the view so the layout collapses, rather than showing a blank
            // line.
            views.setViewVisibility(com.kwad.sdk.R.id.title, View.VISIBLE);
            setKeywordText(title, stepOngoingNotification.getTitleKeyword(), stepOngoingNotification.getTitleKeyWorldColor(), views, com.kwad.sdk.R.id.title);
        } else {
            views.setViewVisibility(com.kwad.sdk.R.id.title, View.GONE);
        }
        String subtitle = stepOngoingNotification.getSubtitle();
        if (!TextUtils.isEmpty(subtitle)) {
            views.setViewVisibility(com.kwad.sdk.R.id.text, View.VISIBLE);
            setKeywordText(subtitle, stepOngoingNotification.getSubtitleKeyword(), stepOngoingNotification.getSubtitleKeywordColor(), views, com.kwad.sdk.R.id.text);
        } else {
            views.setViewVisibility(com.kwad.sdk.R.id.text, View.GONE);
        }
        // List order is load order. The icon goes first, with a blue mipmap placeholder, so it
        // still gets an image when its URL is empty or every retry fails.
        List<ImageEntry> imageViews = new ArrayList<>();
        imageViews.add(new ImageEntry(stepOngoingNotification.getIcon(), R.id.iv_icon, R.mipmap.custom_ongoing_notification_blue));
        String singleText = bean.getSingleButtonText();
        if (!TextUtils.isEmpty(singleText)) {
            views.setTextViewText(R.id.tv_single, singleText);
            views.setViewVisibility(R.id.tv_single, View.VISIBLE);
            // The single button uses the bean's main click URL but the entry-1 private path
            // values, and passes 0 for both tip limits.
            String singleClickUrl = bean.getClickUrl();
            int singleNoticeId = bean.getNotificationId() * 1000 + 124;
            Intent singleClickBtnIntent = HandleNotificationClickActivity.getIntent(
                    bean,
                    singleClickUrl,
                    0,
                    0,
                    false,
                    bean.getEntry1PrivateUserPath(),
                    bean.getEntry1PrivateUserPathDelayTime());
            singleClickBtnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            singleClickBtnIntent.putExtra(StringDecoder.decode("", ""), true);
            singleClickBtnIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            PendingIntent pendingIntentClickBtn = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), singleNoticeId, singleClickBtnIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.tv_single, pendingIntentClickBtn);
        } else {
            views.setViewVisibility(R.id.tv_single, View.GONE);
        }
        // Entry 1 appears only when it has picture info; otherwise the whole click_layout_1 is
        // hidden and gets no intent. Its name text is set only when non-empty, which leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(bean.getEntry1PicInfo())) {
            imageViews.add(new ImageEntry(bean.getEntry1PicInfo(), R.id.iv_click_btn1, 0));
            String text = bean.getEntry1PicName();
            if (!TextUtils.isEmpty(text)) {
                views.setTextViewText(R.id.tv_btn1, text);
            }
            String entry1LandingUrl = bean.getEntry1LandingUrl();
            // When tips are off, both limit and cycle are 0. The same two values go to
            // checkTipsLimit and into the click intent.
            int btnClickCountLimit = bean.isEntry1ShowTips() ? bean.getEntry1DisplayTimes() : 0;
            int btnClickCountCycle = bean.isEntry1ShowTips() ? bean.getEntry1CircleTimeInterval() : 0;

            int noticeId = bean.getNotificationId() * 1000 + 121;
            String key = TipsLimitManager.buildKey(String.valueOf(bean.getNotificationId()), entry1LandingUrl, null);
            // The badge is shown only when icon info exists and checkTipsLimit passes. Its image
            // is queued only in that case, so a hidden badge is never loaded.
            if (!TextUtils.isEmpty(bean.getEntry1IconInfo())
                    && TipsLimitManager.checkTipsLimit(btnClickCountLimit, btnClickCountCycle, key, 0)) {
                imageViews.add(new ImageEntry(bean.getEntry1IconInfo(), R.id.iv_btn1_flag, 0));
                views.setViewVisibility(R.id.iv_btn1_flag, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.iv_btn1_flag, View.GONE);
            }
            Intent intent1 = HandleNotificationClickActivity.getIntent(
                    bean,
                    entry1LandingUrl,
                    btnClickCountLimit,
                    btnClickCountCycle,
                    false,
                    bean.getEntry1PrivateUserPath(),
                    bean.getEntry1PrivateUserPathDelayTime());
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra(StringDecoder.decode("", ""), true);
            intent1.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            PendingIntent pendingIntentBtn1 = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), noticeId, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.click_layout_1, pendingIntentBtn1);
        } else {
            views.setViewVisibility(R.id.click_layout_1, View.GONE);
        }
        // Entry 2 follows the entry-1 steps, using its own fields, layout ids and the offset 122.
        if (!TextUtils.isEmpty(bean.getEntry2PicInfo())) {
            imageViews.add(new ImageEntry(bean.getEntry2PicInfo(), R.id.iv_click_btn2, 0));
            String text = bean.getEntry2PicName();
            if (!TextUtils.isEmpty(text)) {
                views.setTextViewText(R.id.tv_btn2, text);
            }
            String entry2LandingUrl = bean.getEntry2LandingUrl();
            int btnClickCountLimit = bean.isEntry2ShowTips() ? bean.getEntry2DisplayTimes() : 0;
            int btnClickCountCycle = bean.isEntry2ShowTips() ? bean.getEntry2CircleTimeInterval() : 0;

            int noticeId = bean.getNotificationId() * 1000 + 122;
            String key = TipsLimitManager.buildKey(String.valueOf(bean.getNotificationId()), entry2LandingUrl, null);
            // Unlike entry 1, visibility is set before the badge image is queued; the order makes
            // no difference because images load only after this method finishes binding.
            if (!TextUtils.isEmpty(bean.getEntry2IconInfo())
                    && TipsLimitManager.checkTipsLimit(btnClickCountLimit, btnClickCountCycle, key, 0)) {
                views.setViewVisibility(R.id.iv_btn2_flag, View.VISIBLE);
                imageViews.add(new ImageEntry(bean.getEntry2IconInfo(), R.id.iv_btn2_flag, 0));
            } else {
                views.setViewVisibility(R.id.iv_btn2_flag, View.GONE);
            }

            Intent intent1 = HandleNotificationClickActivity.getIntent(
                    bean,
                    entry2LandingUrl,
                    btnClickCountLimit,
                    btnClickCountCycle,
                    false,
                    bean.getEntry2PrivateUserPath(),
                    bean.getEntry2PrivateUserPathDelayTime());
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra(StringDecoder.decode("", ""), true);
            intent1.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            PendingIntent pendingIntentBtn1 = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), noticeId, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.click_layout_2, pendingIntentBtn1);
        } else {
            views.setViewVisibility(R.id.click_layout_2, View.GONE);
        }
        // The close icon shows only when the bean allows closing, but its broadcast intent is
        // bound in both cases.
        views.setViewVisibility(R.id.iv_delete, bean.isCloseEntry() ? View.VISIBLE : View.GONE);
        Intent intent = new Intent(YoYoApplication.instance.getApplicationContext(), MyReceiver.class);
        intent.setAction(StringDecoder.decode("", ""));
        intent.putExtra(StringDecoder.decode("", ""), bean.getNotificationId());
        intent.putExtra(StringDecoder.decode("", ""), bean.getFrom());
        // The broadcast to MyReceiver carries the notification id and source. FLAG_ONE_SHOT lets
        // this PendingIntent be sent only once.
        views.setOnClickPendingIntent(R.id.iv_delete, PendingIntent.getBroadcast(YoYoApplication.instance.getApplicationContext(), bean.getNotificationId() * 1000 + 123, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        loadImagesSequentially(0, views, imageViews, callback);
        return views;
    }


    /**
     * Sets the text of a view. When a keyword is given, the keyword is highlighted in the given
     * color inside srcText; with no keyword, srcText is set as it is.
     */
    private static void setKeywordText(CharSequence srcText, String keywordText, String color, RemoteViews views, int id) {
        if (!TextUtils.isEmpty(keywordText)) {
            // Opaque fallback color, kept whenever parseColor throws on a color string it cannot
            // read.
            int c = 0xFFF04A34;
            try {
                c = Color.parseColor(color);
            } catch (Exception e) {
                u3bfOu3bfu39f0.oOΟoo(LOG_TAG, StringDecoder.decode("", "") + e);
            }
            CharSequence text = NotificationUtils.getInstance().highlightKeyword(srcText, keywordText, c);
            views.setTextViewText(id, text);
        } else {
            views.setTextViewText(id, srcText);
        }
    }

    /**
     * Builds the withdrawal layout with one root click intent and no images, so, as in
     * createViews, the callback runs before this method returns.
     */
    public static RemoteViews buildWithdrawalViews(NoticeConfigBean.OrdinaryNoticeConfigVOBean normalNotice, RemoteViewsCallback callback) {
        String packageName = YoYoApplication.instance.getApplicationContext().getPackageName();
        final RemoteViews views = new RemoteViews(packageName, R.layout.custom_normal_notification_layout_type_withdrawl);
        Intent clickIntent = HandleNotificationClickActivity.getIntent(YoYoApplication.instance.getApplicationContext(),
                1,
                2,
                0,
                1000);
        // Math.round(100.0f) gives 100, so the request code is 10110. That is a fixed code outside
        // the per-notification scheme of id times 1000 plus an offset.
        PendingIntent pendingIntent = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), Math.round(100.0f) + 10010, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.notification_layout, pendingIntent);

        loadImagesSequentially(0, views, new ArrayList<>(), callback);
        return views;
    }


    /**
     * Recursive chain over imageViews: each call handles one index and moves to index + 1 only
     * after that image succeeds, is skipped, or runs out of retries. A caller starts at 0, and
     * onViewsReady fires once, after the last entry.
     */
    public static void loadImagesSequentially(int index, RemoteViews views, List<ImageEntry> imageViews, RemoteViewsCallback callback) {
        // This is where the recursion ends. With an empty list it runs on the caller's thread
        // without posting, so the callback can fire before the build method returns.
        if (index == imageViews.size()) {
            callback.onViewsReady(views);
            return;
        }
        // Each step, retries included, is posted to the main looper, so Glide requests start on
        // the main thread and the views are changed there.
        new Handler(Looper.getMainLooper()).post(() -> {
            String imageUrl = imageViews.get(index).imageUrl;
            int viewId = imageViews.get(index).viewId;
            int defaultRes = imageViews.get(index).placeholderRes;
            // An empty URL counts as done without a network request: the placeholder is applied if
            // one exists, and the chain moves on.
            if (TextUtils.isEmpty(imageUrl)) {
                u3bfOu3bfu39f0.oOΟoo(LOG_TAG, StringDecoder.decode("", ""));
                if (defaultRes != 0) {
                    views.setImageViewResource(viewId, defaultRes);
                }
                loadImagesSequentially(index + 1, views, imageViews, callback);
                return;
            }
            loadBitmap(YoYoApplication.instance.getApplicationContext(), imageUrl, new ImageLoadCallback() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // A success resets the shared counter, so the next image gets the full set of
                    // retries.
                    retryCount = 3;
                    views.setImageViewBitmap(viewId, resource);
                    loadImagesSequentially(index + 1, views, imageViews, callback);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    u3bfOu3bfu39f0.oOΟoo(LOG_TAG, StringDecoder.decode("", "") + imageUrl);
                    // The counter starts at 3, so one image gets four attempts: the counter goes 3
                    // to 2, to 1, to 0, and the fourth failure resets it to 3, applies the
                    // placeholder (if not 0) and moves to the next index.
                    if (retryCount == 0) {
                        retryCount = 3;
                        if (defaultRes != 0) {
                            views.setImageViewResource(viewId, defaultRes);
                        }
                        loadImagesSequentially(index + 1, views, imageViews, callback);
                    } else {
                        // A retry posts the same index again, which sends a new Glide request for
                        // the same URL.
                        retryCount--;
                        loadImagesSequentially(index, views, imageViews, callback);
                    }
                }
            });
        });
    }

    /**
     * One static counter shared by every chain of loadImagesSequentially; its value is not tied to
     * any single ImageEntry.
     */
    private static int retryCount = 3;

    /**
     * 异步加载
     */
    public static void loadBitmap(Context context, String imageUrl, ImageLoadCallback callback) {
        // Starts an asynchronous Glide bitmap load into a SimpleTarget and forwards its result to
        // callback. The callback may be null, in which case results are dropped.
        try {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(imageUrl);
            requestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (callback != null) {
                        callback.onResourceReady(resource, transition);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // The superclass handler runs first, then the failure is passed on, with the
                    // error drawable that Glide supplied.
                    super.onLoadFailed(errorDrawable);
                    if (callback != null) {
                        callback.onLoadFailed(errorDrawable);
                    }
                }
            });
        } catch (Exception e) {
            // If building or starting the request throws, this is reported as a normal failure
            // with a null drawable, so a caller chain still reaches its retry or fallback path.
            if (callback != null) {
                callback.onLoadFailed(null);
            }
        }
    }

    /**
     * Mirrors the two SimpleTarget methods so callers can take Glide results without subclassing a
     * Glide target.
     */
    public interface ImageLoadCallback {
        void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);

        void onLoadFailed(@Nullable Drawable errorDrawable);
    }

    // 创建RemoteViews的异步回调接口
    public interface RemoteViewsCallback {
        /**
         * Receives the same RemoteViews instance the build method returned, once its images are
         * set.
         */
        void onViewsReady(RemoteViews views);
    }

    /**
     * Checks the ROM only on API level 24, by reading a system property and testing its prefix.
     * Every other API level gives false. The first answer is cached, so the property is read at
     * most once while the cache holds a value.
     */
    public static boolean isOemRom() {
        if (customRomCache != null) {
            return customRomCache;
        }
        if (Build.VERSION.SDK_INT == 24) {
            String sysVersion = SystemPropertyUtils.getSystemProperty(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            // A null property value (read failed or property absent) counts as not the OEM ROM.
            if (sysVersion != null && sysVersion.startsWith(StringDecoder.decode("", ""))) {
                customRomCache = true;
                return true;
            }
        }
        customRomCache = false;
        return false;
    }

    /**
     * One image to load: the URL, the target ImageView id, and a fallback resource. A fallback of
     * 0 means no fallback, so a failed or empty entry leaves the view unchanged.
     */
    public static class ImageEntry {
        public String imageUrl;
        public int viewId;
        public int placeholderRes;

        public ImageEntry(String url, int id, int placeholderRes) {
            imageUrl = url;
            viewId = id;
            this.placeholderRes = placeholderRes;
        }
    }
}
