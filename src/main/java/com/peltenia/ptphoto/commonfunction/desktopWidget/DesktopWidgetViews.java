/*
 * Builds RemoteViews for a desktop widget from a DeskWidgetConfigBean entry, choosing one of six
 * layouts by the notification bar style and filling in text, text colors, keyword highlighting and
 * click PendingIntents. Each builder fills the text at once, queues background image URLs as
 * ImageTask entries, and starts loadImagesInOrder. That method fetches the images one at a time
 * through loadBitmap and writes each bitmap into the same RemoteViews object. The builder returns
 * that object right away, but ViewsCallback.onViewsReady fires only after the last image task is
 * applied. The static sourceId and retryCount are shared by every build and every load chain.
 */
package com.peltenia.ptphoto.commonfunction.desktopWidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.bumptech.glide.ou39fu39fu39fu39f;
import com.bumptech.glide.request.Oou3bfOO.ou3bfu39foO;
import com.bumptech.glide.request.oOu39foo.OO0oO_2;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.commonfunction.desktopWidget.bean.DeskWidgetConfigBean;
import com.peltenia.ptphoto.commonfunction.notification.HandleNotificationClickActivity;
import com.peltenia.ptphoto.commonfunction.notification.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

public class DesktopWidgetViews {
    /**
     * Passed into every HandleNotificationClickActivity.getIntent call in this class. It is read
     * when the intent is built, so a value assigned later does not reach intents that already
     * exist.
     */
    public static int sourceId;

    /**
     * Tag passed to every log call in this class.
     */
    private static final String LOG_TAG = "";
    //默认重试次数
    private static int retryCount = 3;
    //图片url和imageView的id的对应
    public static class ImageTask {
        public String url;
        public int imageViewId;
        /**
         * Drawable resource applied when the URL is empty or every retry fails; 0 leaves the view
         * unchanged.
         */
        public int placeholderResId;

        public ImageTask(String url, int imageViewId, int placeholderResId) {
            this.url = url;
            this.imageViewId = imageViewId;
            this.placeholderResId = placeholderResId;
        }
    }

    //构建view完成的回调
    public interface ViewsCallback {
        /**
         * Called once per loadImagesInOrder chain, after the last task. When no task was queued it
         * runs synchronously inside the builder, before the builder returns.
         */
        void onViewsReady(RemoteViews views);
    }

    //选择构建不同的view
    public static RemoteViews buildByStyle(DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean configVOBean, ViewsCallback callback) {
        //通知栏样式(1:多入口; 2:单入口双行; 3:单入口单行）
        switch (configVOBean.getNotificationBarStyle()) {
            // Values 4 to 6 also have their own layouts. Any value outside 1 to 6, for example 0
            // or 7, falls back to buildTypeTwo.
            case 1:
                return buildTypeOne(configVOBean, callback);
            case 2:
                return buildTypeTwo(configVOBean, callback);
            case 3:
                return buildTypeThree(configVOBean, callback);
            case 4:
                return buildTypeFour(configVOBean, callback);
            case 5:
                return buildTypeFive(configVOBean, callback);
            case 6:
                return buildTypeSix(configVOBean, callback);
            default:
                return buildTypeTwo(configVOBean, callback);
        }
    }

    //单入口双行
    public static RemoteViews buildTypeTwo(DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean configVOBean, ViewsCallback callback) {
        // Reads only entry 0 of the relation list, so the list must hold at least one element;
        // further entries are ignored.
        RemoteViews views=new RemoteViews(YoYoApplication.instance.getApplicationContext().getPackageName(), R.layout.custom_desk_widget_layout_type_two);
        List<DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean.OrdinaryNoticeConfigRelationVOListBean> configRelationVOList = configVOBean.getDesktopPendantConfigRelationVOList();

        String text = configRelationVOList.get(0).getTextContent1();
        if (!TextUtils.isEmpty(text)) {
            views.setViewVisibility(R.id.title_one, View.VISIBLE);
            if (!TextUtils.isEmpty(configRelationVOList.get(0).getTextColor1())) {
                views.setTextColor(R.id.title_one, Color.parseColor(configRelationVOList.get(0).getTextColor1()));
            }

            String keyword = configRelationVOList.get(0).getKeyWord1();
            // The keyword and the text are rewritten with getxDefinitionNumBer1() only when the
            // keyword contains the decoded marker. A marker that appears only in the text stays as
            // it is and is shown unchanged.
            if (!TextUtils.isEmpty(keyword) && keyword.contains(StringDecoder.decode("", ""))) {
                keyword = keyword.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer1());
                text = text.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer1());
            }
            setHighlightedText(text, keyword, configRelationVOList.get(0).getKeyWordColor1(), views, R.id.title_one);

            // The click action is attached only when the first line has text, so an empty first
            // line leaves the whole layout without one. The 2 passed here equals this layout's
            // style value.
            Intent intent = HandleNotificationClickActivity.getIntent(YoYoApplication.instance.getApplicationContext(), configRelationVOList.get(0).getJumpScene(), 2, sourceId,configRelationVOList.get(0).getId());
            // Math.round(100) is 100, so the request code is 10110 in every single-entry builder.
            // With FLAG_UPDATE_CURRENT, a later build whose intent matches an existing one reuses
            // that PendingIntent and replaces its extras. FLAG_IMMUTABLE keeps the receiving side
            // from altering the intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), 10010 + Math.round(100), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.notification_layout, pendingIntent);

        } else {
            views.setViewVisibility(R.id.title_one, View.GONE);
        }

        // The second line uses field set 2 of entry 0 and has no click action of its own; taps
        // rely on the layout-wide intent set for the first line.
        String textTwo = configRelationVOList.get(0).getTextContent2();
        if (!TextUtils.isEmpty(textTwo)) {
            views.setViewVisibility(R.id.title_two, View.VISIBLE);
            if (!TextUtils.isEmpty(configRelationVOList.get(0).getTextColor2())) {
                views.setTextColor(R.id.title_two, Color.parseColor(configRelationVOList.get(0).getTextColor2()));
            }

            String keyword = configRelationVOList.get(0).getKeyWord2();
            if (!TextUtils.isEmpty(keyword) && keyword.contains(StringDecoder.decode("", ""))) {
                keyword = keyword.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer2());
                textTwo = textTwo.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer2());
            }
            setHighlightedText(textTwo, keyword, configRelationVOList.get(0).getKeyWordColor2(), views, R.id.title_two);

        } else {
            views.setViewVisibility(R.id.title_two, View.GONE);
        }


        // The background comes from the outer config, not from the entry. With an empty URL no
        // task is queued, and loadImagesInOrder calls onViewsReady before this method returns.
        String mOuterBackgroundImage = configVOBean.getOuterBackgroundImage();

        //顺序加载BitMap
        List<ImageTask> imageTasks = new ArrayList<>();
        if (!TextUtils.isEmpty(mOuterBackgroundImage)) {
            imageTasks.add(new ImageTask(mOuterBackgroundImage, R.id.bg_img, R.mipmap.ic_notification_placeholder));
        }
        loadImagesInOrder(0, views, imageTasks, callback);
        // Returned before any bitmap is applied; images arrive later in this same object, before
        // onViewsReady fires.
        return views;
    }

    //单入口单行
    public static RemoteViews buildTypeThree(DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean configVOBean, ViewsCallback callback){
        // Same steps as buildTypeTwo without a second line; the click intent carries 3.
        RemoteViews views=new RemoteViews(YoYoApplication.instance.getApplicationContext().getPackageName(), R.layout.custom_desk_widget_layout_type_three);
        List<DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean.OrdinaryNoticeConfigRelationVOListBean> configRelationVOList = configVOBean.getDesktopPendantConfigRelationVOList();

        String text = configRelationVOList.get(0).getTextContent1();
        if (!TextUtils.isEmpty(text)) {
            views.setViewVisibility(R.id.title_one, View.VISIBLE);
            if (!TextUtils.isEmpty(configRelationVOList.get(0).getTextColor1())) {
                views.setTextColor(R.id.title_one, Color.parseColor(configRelationVOList.get(0).getTextColor1()));
            }

            String keyword = configRelationVOList.get(0).getKeyWord1();
            if (!TextUtils.isEmpty(keyword) && keyword.contains(StringDecoder.decode("", ""))) {
                keyword = keyword.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer1());
                text = text.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer1());
            }
            setHighlightedText(text, keyword, configRelationVOList.get(0).getKeyWordColor1(), views, R.id.title_one);

            Intent intent = HandleNotificationClickActivity.getIntent(YoYoApplication.instance.getApplicationContext(), configRelationVOList.get(0).getJumpScene(), 3, sourceId,configRelationVOList.get(0).getId());
            PendingIntent pendingIntent = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), 10010 + Math.round(100), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.notification_layout, pendingIntent);

        } else {
            views.setViewVisibility(R.id.title_one, View.GONE);
        }


        String mOuterBackgroundImage = configVOBean.getOuterBackgroundImage();

        //顺序加载BitMap
        List<ImageTask> imageTasks = new ArrayList<>();
        if (!TextUtils.isEmpty(mOuterBackgroundImage)) {
            imageTasks.add(new ImageTask(mOuterBackgroundImage, R.id.bg_img, R.mipmap.ic_notification_placeholder));
        }
        loadImagesInOrder(0, views, imageTasks, callback);
        return views;

    }

    //单入口一行
    public static RemoteViews buildTypeFour(DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean configVOBean, ViewsCallback callback){
        // Same steps as buildTypeThree on the type-four layout, with 4 in the click intent.
        RemoteViews views=new RemoteViews(YoYoApplication.instance.getApplicationContext().getPackageName(), R.layout.custom_desk_widget_layout_type_four);
        List<DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean.OrdinaryNoticeConfigRelationVOListBean> configRelationVOList = configVOBean.getDesktopPendantConfigRelationVOList();

        String text = configRelationVOList.get(0).getTextContent1();
        if (!TextUtils.isEmpty(text)) {
            views.setViewVisibility(R.id.title_one, View.VISIBLE);
            if (!TextUtils.isEmpty(configRelationVOList.get(0).getTextColor1())) {
                views.setTextColor(R.id.title_one, Color.parseColor(configRelationVOList.get(0).getTextColor1()));
            }

            String keyword = configRelationVOList.get(0).getKeyWord1();
            if (!TextUtils.isEmpty(keyword) && keyword.contains(StringDecoder.decode("", ""))) {
                keyword = keyword.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer1());
                text = text.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer1());
            }
            setHighlightedText(text, keyword, configRelationVOList.get(0).getKeyWordColor1(), views, R.id.title_one);

            Intent intent = HandleNotificationClickActivity.getIntent(YoYoApplication.instance.getApplicationContext(), configRelationVOList.get(0).getJumpScene(), 4, sourceId,configRelationVOList.get(0).getId());
            PendingIntent pendingIntent = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), 10010 + Math.round(100), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.notification_layout, pendingIntent);

        } else {
            views.setViewVisibility(R.id.title_one, View.GONE);
        }


        String mOuterBackgroundImage = configVOBean.getOuterBackgroundImage();

        //顺序加载BitMap
        List<ImageTask> imageTasks = new ArrayList<>();
        if (!TextUtils.isEmpty(mOuterBackgroundImage)) {
            imageTasks.add(new ImageTask(mOuterBackgroundImage, R.id.bg_img, R.mipmap.ic_notification_placeholder));
        }
        loadImagesInOrder(0, views, imageTasks, callback);
        return views;
    }

    //单入口两行
    public static RemoteViews buildTypeFive(DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean configVOBean, ViewsCallback callback){
        // Same steps as buildTypeTwo on the type-five layout, with 5 in the click intent; both
        // lines use entry 0's field sets 1 and 2.
        RemoteViews views=new RemoteViews(YoYoApplication.instance.getApplicationContext().getPackageName(), R.layout.custom_desk_widget_layout_type_five);
        List<DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean.OrdinaryNoticeConfigRelationVOListBean> configRelationVOList = configVOBean.getDesktopPendantConfigRelationVOList();

        String text = configRelationVOList.get(0).getTextContent1();
        if (!TextUtils.isEmpty(text)) {
            views.setViewVisibility(R.id.title_one, View.VISIBLE);
            if (!TextUtils.isEmpty(configRelationVOList.get(0).getTextColor1())) {
                views.setTextColor(R.id.title_one, Color.parseColor(configRelationVOList.get(0).getTextColor1()));
            }

            String keyword = configRelationVOList.get(0).getKeyWord1();
            if (!TextUtils.isEmpty(keyword) && keyword.contains(StringDecoder.decode("", ""))) {
                keyword = keyword.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer1());
                text = text.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer1());
            }
            setHighlightedText(text, keyword, configRelationVOList.get(0).getKeyWordColor1(), views, R.id.title_one);

            Intent intent = HandleNotificationClickActivity.getIntent(YoYoApplication.instance.getApplicationContext(), configRelationVOList.get(0).getJumpScene(), 5, sourceId,configRelationVOList.get(0).getId());
            PendingIntent pendingIntent = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), 10010 + Math.round(100), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.notification_layout, pendingIntent);

        } else {
            views.setViewVisibility(R.id.title_one, View.GONE);
        }

        String textTwo = configRelationVOList.get(0).getTextContent2();
        if (!TextUtils.isEmpty(textTwo)) {
            views.setViewVisibility(R.id.title_two, View.VISIBLE);
            if (!TextUtils.isEmpty(configRelationVOList.get(0).getTextColor2())) {
                views.setTextColor(R.id.title_two, Color.parseColor(configRelationVOList.get(0).getTextColor2()));
            }

            String keyword = configRelationVOList.get(0).getKeyWord2();
            if (!TextUtils.isEmpty(keyword) && keyword.contains(StringDecoder.decode("", ""))) {
                keyword = keyword.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer2());
                textTwo = textTwo.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer2());
            }
            setHighlightedText(textTwo, keyword, configRelationVOList.get(0).getKeyWordColor2(), views, R.id.title_two);

        } else {
            views.setViewVisibility(R.id.title_two, View.GONE);
        }


        String mOuterBackgroundImage = configVOBean.getOuterBackgroundImage();

        //顺序加载BitMap
        List<ImageTask> imageTasks = new ArrayList<>();
        if (!TextUtils.isEmpty(mOuterBackgroundImage)) {
            imageTasks.add(new ImageTask(mOuterBackgroundImage, R.id.bg_img, R.mipmap.ic_notification_placeholder));
        }
        loadImagesInOrder(0, views, imageTasks, callback);
        return views;
    }

    //单入口，背景图取自入口配置
    public static RemoteViews buildTypeSix(DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean configVOBean, ViewsCallback callback){
        // Writes the single line into text_content rather than title_one, and passes 3 into the
        // click intent.
        RemoteViews views=new RemoteViews(YoYoApplication.instance.getApplicationContext().getPackageName(), R.layout.custom_desk_widget_layout_type_six);
        List<DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean.OrdinaryNoticeConfigRelationVOListBean> configRelationVOList = configVOBean.getDesktopPendantConfigRelationVOList();

        String text = configRelationVOList.get(0).getTextContent1();
        if (!TextUtils.isEmpty(text)) {
            views.setViewVisibility(R.id.text_content, View.VISIBLE);
            if (!TextUtils.isEmpty(configRelationVOList.get(0).getTextColor1())) {
                views.setTextColor(R.id.text_content, Color.parseColor(configRelationVOList.get(0).getTextColor1()));
            }

            String keyword = configRelationVOList.get(0).getKeyWord1();
            if (!TextUtils.isEmpty(keyword) && keyword.contains(StringDecoder.decode("", ""))) {
                keyword = keyword.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer1());
                text = text.replace(StringDecoder.decode("", ""), configRelationVOList.get(0).getxDefinitionNumBer1());
            }
            setHighlightedText(text, keyword, configRelationVOList.get(0).getKeyWordColor1(), views, R.id.text_content);

            Intent intent = HandleNotificationClickActivity.getIntent(YoYoApplication.instance.getApplicationContext(), configRelationVOList.get(0).getJumpScene(), 3, sourceId,configRelationVOList.get(0).getId());
            PendingIntent pendingIntent = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), 10010 + Math.round(100), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.notification_layout, pendingIntent);

        } else {
            views.setViewVisibility(R.id.text_content, View.GONE);
        }

        // Unlike the other single-entry builders, the background URL is entry 0's own
        // entranceBackgroundImage, and it goes into image_bg.
        String mOuterBackgroundImage = configRelationVOList.get(0).getEntranceBackgroundImage();

        //顺序加载BitMap
        List<ImageTask> imageTasks = new ArrayList<>();
        if (!TextUtils.isEmpty(mOuterBackgroundImage)) {
            imageTasks.add(new ImageTask(mOuterBackgroundImage, R.id.image_bg, R.mipmap.ic_notification_placeholder));
        }
        loadImagesInOrder(0, views, imageTasks, callback);
        return views;

    }

    //bitmap加载完成的回调
    public interface BitmapLoadCallback {
        /**
         * Receives the decoded bitmap; transition is forwarded unchanged from the load target.
         */
        void onResourceReady(@NonNull Bitmap resource, @Nullable ou3bfu39foO<? super Bitmap> transition);
        /**
         * errorDrawable is null when the failure comes from the exception handler in loadBitmap.
         */
        void onLoadFailed(@Nullable Drawable errorDrawable);
    }

    //异步加载图片赋值
    public static void loadBitmap(Context context, String imageUrl, BitmapLoadCallback callback) {
        try {
            // Gets a Bitmap-typed request builder for the context and sets imageUrl on it. The
            // target passed next starts the load. Its two overrides forward success and failure to
            // callback, and each is skipped when callback is null.
            com.bumptech.glide.O0Ou3bfu3bf_2<Bitmap> builder = ou39fu39fu39fu39f.οOοΟ0(context).oΟοOΟ();
            builder.οΟoΟο(imageUrl);
            builder.o0ΟoO(new OO0oO_2<Bitmap>() {
                @Override
                public void οOοοO(@NonNull Bitmap resource, @Nullable ou3bfu39foO<? super Bitmap> transition) {
                    if(callback!=null){
                        callback.onResourceReady(resource,transition);
                    }
                }

                @Override
                public void ΟΟoΟ0(@Nullable Drawable errorDrawable) {
                    // The base class's failure handling runs first; then callback is told.
                    super.ΟΟoΟ0(errorDrawable);
                    if(callback!=null){
                        callback.onLoadFailed(errorDrawable);
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown while setting up the request is reported as a failure with a
            // null drawable, so a loadImagesInOrder chain still retries or advances instead of
            // stalling.
            if (callback != null) {
                callback.onLoadFailed(null);
            }
        }
    }

    //顺序加载BitMap
    public static void loadImagesInOrder(int index, RemoteViews views, List<ImageTask> tasks, ViewsCallback callback) {
        // Ends the chain. The index only ever grows by one, so it meets size exactly. Example:
        // with two tasks, steps 0 and 1 load, and index 2 fires the callback. callback must be
        // non-null by this point.
        if (index == tasks.size()) {
            callback.onViewsReady(views);
            return;
        }

        // Every step, including each retry, is posted to the main looper, so within one chain the
        // tasks run strictly one after another.
        new Handler(Looper.getMainLooper()).post(()->{
            String url = tasks.get(index).url;
            int imageViewId = tasks.get(index).imageViewId;
            int placeholderResId = tasks.get(index).placeholderResId;

            // Builders in this class queue only non-empty URLs. An empty URL still gets the
            // placeholder, when one is set, and the chain moves on without a load.
            if (TextUtils.isEmpty(url)) {
                u3bfOu3bfu39f0.oOΟoo(LOG_TAG, StringDecoder.decode("", ""));
                if (placeholderResId != 0) {
                    views.setImageViewResource(imageViewId, placeholderResId);
                }
                loadImagesInOrder(index + 1, views, tasks, callback);
                return;
            }

            loadBitmap(YoYoApplication.instance.getApplicationContext(), url, new BitmapLoadCallback() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable ou3bfu39foO<? super Bitmap> transition) {
                    // A success resets the shared counter, so the next task starts with three
                    // retries.
                    retryCount = 3;
                    views.setImageViewBitmap(imageViewId, resource);
                    loadImagesInOrder(index + 1, views, tasks, callback);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    u3bfOu3bfu39f0.oOΟoo(LOG_TAG, StringDecoder.decode("", "") + url);
                    // A failure retries the same index while retryCount is above zero. Starting
                    // from 3, a URL gets one first attempt plus three retries, four loads in all.
                    // Because retryCount is static, chains running at the same time draw on one
                    // counter.
                    if (retryCount != 0) {
                        retryCount--;
                        loadImagesInOrder(index, views, tasks, callback);
                    } else {
                        // Once the retries run out, the counter goes back to 3, the placeholder is
                        // applied when it is non-zero, and the next index runs.
                        retryCount = 3;
                        if (placeholderResId != 0) {
                            views.setImageViewResource(imageViewId, placeholderResId);
                        }
                        loadImagesInOrder(index + 1, views, tasks, callback);
                    }
                }
            });
        });
    }

    //多入口
    public static RemoteViews buildTypeOne(DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean configVOBean, ViewsCallback callback) {
        // Walks every relation entry and fills one slot per entry according to its entranceStyle;
        // entries with any style other than 2 or 3 are skipped. The outer background is queued
        // first, so it loads before any entry image.
        RemoteViews views=new RemoteViews(YoYoApplication.instance.getApplicationContext().getPackageName(), R.layout.custom_desk_widget_layout_type_one);
        List<DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean.OrdinaryNoticeConfigRelationVOListBean> configRelationVOList = configVOBean.getDesktopPendantConfigRelationVOList();
        String mOuterBackgroundImage = configVOBean.getOuterBackgroundImage();

        //顺序加载BitMap
        List<ImageTask> imageTasks = new ArrayList<>();
        if (!TextUtils.isEmpty(mOuterBackgroundImage)) {
            imageTasks.add(new ImageTask(mOuterBackgroundImage, R.id.bg_img, R.mipmap.ic_notification_placeholder));
        }

        for (int i = 0; i < configRelationVOList.size(); i++) {
            if (configRelationVOList.get(i).getEntranceStyle() == 2) {
                // Resolves the item, content and background view ids by name. Each decoded prefix
                // gets the 1-based position appended, so entry i = 0 uses suffix 1 and entry i = 2
                // uses suffix 3. getIdentifier returns 0 when no resource matches.
                int noticeItem = YoYoApplication.instance.getApplicationContext().getResources().getIdentifier(StringDecoder.decode("", "") + (i + 1),
                        StringDecoder.decode("", ""), YoYoApplication.instance.getApplicationContext().getPackageName());
                int noticeContent = YoYoApplication.instance.getApplicationContext().getResources().getIdentifier(StringDecoder.decode("", "") + (i + 1),
                        StringDecoder.decode("", ""), YoYoApplication.instance.getApplicationContext().getPackageName());
                int noticeBg = YoYoApplication.instance.getApplicationContext().getResources().getIdentifier(StringDecoder.decode("", "") + (i + 1),
                        StringDecoder.decode("", ""), YoYoApplication.instance.getApplicationContext().getPackageName());

                // The slot is made visible only for style-2 entries; slots at other positions keep
                // the layout's default visibility.
                views.setViewVisibility(noticeItem, View.VISIBLE);

                //设置点击事件
                Intent intent = HandleNotificationClickActivity.getIntent(YoYoApplication.instance.getApplicationContext(), configRelationVOList.get(i).getJumpScene(), 1, sourceId,configRelationVOList.get(i).getId());
                // Request code 10010 + i gives one PendingIntent per position, for example 10010
                // for the first entry and 10012 for the third. The 1 in the intent equals this
                // layout's style value.
                PendingIntent pendingIntent = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), 10010 + i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                views.setOnClickPendingIntent(noticeItem, pendingIntent);

                //设置文本
                bindFirstLine(noticeContent, views, configRelationVOList.get(i));

                //背景图地址
                String entranceImage = configRelationVOList.get(i).getEntranceBackgroundImage();
                if (!TextUtils.isEmpty(entranceImage)) {
                    imageTasks.add(new ImageTask(entranceImage, noticeBg, R.mipmap.ic_notification_placeholder));
                }

            } else if( configRelationVOList.get(i).getEntranceStyle() == 3) {
                // Style 3 always targets the fixed notice_item4 views. If several entries use it,
                // each later one overwrites the earlier text and click action, and their
                // background images load in list order onto the same view.
                views.setViewVisibility(R.id.notice_item4, View.VISIBLE);

                String text1 = configRelationVOList.get(i).getTextContent1();
                String text2 = configRelationVOList.get(i).getTextContent2();
                String text3 = configRelationVOList.get(i).getTextContent3();

                //设置item4的三行文案
                if (!text1.isEmpty()) {
                    // A line whose text is empty is skipped here, so its view keeps whatever
                    // visibility the layout gives it.
                    bindFirstLine(R.id.notice_item4_content1, views, configRelationVOList.get(i));
                }

                if (!text2.isEmpty()) {
                    bindSecondLine(R.id.notice_item4_content2, views, configRelationVOList.get(i));
                }

                if (!text3.isEmpty()) {
                    bindThirdLine(R.id.notice_item4_content3, views, configRelationVOList.get(i));
                }

                String entranceImage = configRelationVOList.get(i).getEntranceBackgroundImage();
                if (!TextUtils.isEmpty(entranceImage)) {
                    imageTasks.add(new ImageTask(entranceImage, R.id.notice_item4_bg4, R.mipmap.ic_notification_placeholder));
                }

                Intent intent = HandleNotificationClickActivity.getIntent(YoYoApplication.instance.getApplicationContext(), configRelationVOList.get(i).getJumpScene(), 1, sourceId,configRelationVOList.get(i).getId());
                // Same request code scheme as the style-2 branch, keyed by the position i.
                PendingIntent pendingIntent = PendingIntent.getActivity(YoYoApplication.instance.getApplicationContext(), 10010 + i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                views.setOnClickPendingIntent(R.id.notice_item4, pendingIntent);

            }
        }

        // Tasks run in the order they were queued: outer background first, then entry backgrounds
        // in list order.
        loadImagesInOrder(0, views, imageTasks, callback);

        return views;
    }

    //展示第一行
    public static void bindFirstLine(int noticeContent1, RemoteViews views, DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean.OrdinaryNoticeConfigRelationVOListBean list) {
        // This method only ever sets the view to GONE, never to VISIBLE, so a content view hidden
        // earlier stays hidden after a later bind.
        String text = list.getTextContent1();
        if (!TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(list.getTextColor1())) {
                // The color must be a string Color.parseColor accepts, such as #RRGGBB or
                // #AARRGGBB; parse errors are not caught here.
                views.setTextColor(noticeContent1, Color.parseColor(list.getTextColor1()));
            }

            String keyword = list.getKeyWord1();
            // With a keyword, the marker is swapped for getxDefinitionNumBer1() in both strings
            // only when the keyword holds it. Without a keyword, the marker in the text is still
            // swapped, unlike the inline code in the single-entry builders.
            if (!TextUtils.isEmpty(keyword)) {
                if (keyword.contains(StringDecoder.decode("", ""))) {
                    keyword = keyword.replace(StringDecoder.decode("", ""), list.getxDefinitionNumBer1());
                    text = text.replace(StringDecoder.decode("", ""), list.getxDefinitionNumBer1());
                }
                setHighlightedText(text, keyword, list.getKeyWordColor1(), views, noticeContent1);
            } else {
                views.setTextViewText(noticeContent1, text.contains(StringDecoder.decode("", "")) ? text.replace(StringDecoder.decode("", ""), list.getxDefinitionNumBer1()) : text);
            }
        } else {
            views.setViewVisibility(noticeContent1, View.GONE);
        }
    }

    //展示第二行
    public static void bindSecondLine(int innerId, RemoteViews views, DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean.OrdinaryNoticeConfigRelationVOListBean list){
        // Same flow as bindFirstLine, applied to the entry's second-line fields and
        // getxDefinitionNumBer2().
        String text = list.getTextContent2();
        if (!TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(list.getTextColor2())) {
                views.setTextColor(innerId, Color.parseColor(list.getTextColor2()));
            }

            String keyword = list.getKeyWord2();
            if (!TextUtils.isEmpty(keyword)) {
                if (keyword.contains(StringDecoder.decode("", ""))) {
                    keyword = keyword.replace(StringDecoder.decode("", ""), list.getxDefinitionNumBer2());
                    text = text.replace(StringDecoder.decode("", ""), list.getxDefinitionNumBer2());
                }
                setHighlightedText(text, keyword, list.getKeyWordColor2(), views, innerId);
            } else {
                views.setTextViewText(innerId, text.contains(StringDecoder.decode("", "")) ? text.replace(StringDecoder.decode("", ""), list.getxDefinitionNumBer2()) : text);
            }
        } else {
            views.setViewVisibility(innerId, View.GONE);
        }
    }

    //展示第三行
    public static void bindThirdLine(int innerId, RemoteViews views, DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean.OrdinaryNoticeConfigRelationVOListBean list){
        // Same flow as bindFirstLine, applied to the entry's third-line fields and
        // getxDefinitionNumBer3().
        String text = list.getTextContent3();
        if (!TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(list.getTextColor3())) {
                views.setTextColor(innerId, Color.parseColor(list.getTextColor3()));
            }

            String keyword = list.getKeyWord3();
            if (!TextUtils.isEmpty(keyword)) {
                if (keyword.contains(StringDecoder.decode("", ""))) {
                    keyword = keyword.replace(StringDecoder.decode("", ""), list.getxDefinitionNumBer3());
                    text = text.replace(StringDecoder.decode("", ""), list.getxDefinitionNumBer3());
                }
                setHighlightedText(text, keyword, list.getKeyWordColor3(), views, innerId);
            } else {
                views.setTextViewText(innerId, text.contains(StringDecoder.decode("", "")) ? text.replace(StringDecoder.decode("", ""), list.getxDefinitionNumBer3()) : text);
            }
        } else {
            views.setViewVisibility(innerId, View.GONE);
        }
    }

    //变色动作
    private static void setHighlightedText(CharSequence text, String keyword, String colorHex, RemoteViews views, int viewId) {
        // Without a keyword the text is set as given. With one, NotificationUtils.highlightKeyword
        // builds the styled text in the chosen color.
        if (!TextUtils.isEmpty(keyword)) {
            // Opaque ARGB fallback color, kept when colorHex fails to parse; the failure is logged
            // instead of thrown.
            int highlightColor = 0xFFF04A34;
            try {
                highlightColor = Color.parseColor(colorHex);
            } catch (Exception e) {
                u3bfOu3bfu39f0.oOΟoo(LOG_TAG, StringDecoder.decode("", "") + e);
            }
            views.setTextViewText(viewId, NotificationUtils.getInstance().highlightKeyword(text, keyword, highlightColor));
        } else {
            views.setTextViewText(viewId, text);
        }
    }
}
