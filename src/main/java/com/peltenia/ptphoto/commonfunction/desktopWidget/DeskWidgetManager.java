/*
 * Decides, for widget slots 1 to 6, whether to ask the launcher to pin a new home-screen widget or
 * only to refresh the widgets a provider already has. updateWidgets hands the work to
 * DeskWidgetConfigManager. pinWidget builds RemoteViews through DesktopWidgetViews.buildByStyle
 * and passes them to updateWidget in the builder's callback. updateWidget maps the slot to a
 * provider class and checks two counters in KvCache against their limits. The single instance
 * keeps one lazily created AppWidgetManager, which pinWidget sets before updateWidget can run.
 */
package com.peltenia.ptphoto.commonfunction.desktopWidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.systanti.fraud.widget.DeskWidgetFiveProvider;
import com.systanti.fraud.widget.DeskWidgetFourProvider;
import com.systanti.fraud.widget.DeskWidgetOneProvider;
import com.systanti.fraud.widget.DeskWidgetSixProvider;
import com.systanti.fraud.widget.DeskWidgetThreeProvider;
import com.systanti.fraud.widget.DeskWidgetTwoProvider;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.commonfunction.desktopWidget.bean.DeskWidgetConfigBean;

public class DeskWidgetManager {
    public static String logTag = StringDecoder.decode("","");
    /**
     * Created on the first pinWidget call and reused afterwards; updateWidget is private and only
     * reached from pinWidget's callback, so the field is already set there.
     */
    public AppWidgetManager appWidgetManager;
    /**
     * Holder idiom: the instance is created when InstanceHolder is first loaded, and class
     * initialization guarantees a single instance across threads.
     */
    public static DeskWidgetManager getInstance(){
        return InstanceHolder.INSTANCE;
    }
    private static class InstanceHolder{
        static DeskWidgetManager INSTANCE = new DeskWidgetManager();
    }

    /**
     * Delegates to DeskWidgetConfigManager; note the argument order changes there, with resultCode
     * first and isShow second.
     */
    public void updateWidgets(Context context, boolean isShow, int resultCode) {
        DeskWidgetConfigManager.getInstance().fetchConfigAndNotify(resultCode, isShow);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void pinWidget(DeskWidgetConfigBean.OrdinaryNoticeConfigVOBean configBean, int resultCode, boolean isShow) {
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(YoYoApplication.instance.getApplicationContext());
        }
        // Throwables raised while buildByStyle runs are caught and logged, including those from
        // the callback if it runs inline.
        try {
            DesktopWidgetViews.buildByStyle(configBean, (remoteViews) -> {
                updateWidget(resultCode,isShow,remoteViews);
            });
        } catch (Throwable throwable) {
            u3bfOu3bfu39f0.oOΟoo(logTag, StringDecoder.decode("","") + throwable);
        }
    }

    private void updateWidget(int remoteKey, boolean isShow, RemoteViews remoteViews) {
        int sdkVersion = Build.VERSION.SDK_INT;
        ComponentName componentName = null;
        // Keys outside 1 to 6 leave componentName null, and it is passed on to AppWidgetManager as
        // null.
        switch (remoteKey) {
            case 1:
                componentName = new ComponentName(YoYoApplication.instance.getApplicationContext(), DeskWidgetOneProvider.class);
                break;
            case 2:
                componentName = new ComponentName(YoYoApplication.instance.getApplicationContext(), DeskWidgetTwoProvider.class);
                break;
            case 3:
                componentName = new ComponentName(YoYoApplication.instance.getApplicationContext(), DeskWidgetThreeProvider.class);
                break;
            case 4:
                componentName = new ComponentName(YoYoApplication.instance.getApplicationContext(), DeskWidgetFourProvider.class);
                break;
            case 5:
                componentName = new ComponentName(YoYoApplication.instance.getApplicationContext(), DeskWidgetFiveProvider.class);
                break;
            case 6:
                componentName = new ComponentName(YoYoApplication.instance.getApplicationContext(), DeskWidgetSixProvider.class);
                break;
        }
        // Both counters default to 0; the limits they are compared against default to 1 when no
        // value is stored.
        int switchNum = KvCache.instance.getIntWithDefault(DeskWidgetConfigManager.extraSwitchKey, 0);
        int extraValueNum = KvCache.instance.getIntWithDefault(DeskWidgetConfigManager.extraValueKey, 0);
        try {
            // Pins only when isShow is true and both counters are below their limits. With the
            // defaults, limits 1 and counters 0, the first call pins and raises both counters to
            // 1, so the next call takes the update branch.
            if (isShow && switchNum < KvCache.instance.getIntWithDefault(DeskWidgetConfigManager.singleStartMaxNumKey, 1)
                    && extraValueNum < KvCache.instance.getIntWithDefault(DeskWidgetConfigManager.allRequestMaxNumKey, 1)) {
                // The SDK check is repeated at runtime because updateWidget itself carries no API
                // annotation.
                if (sdkVersion >= Build.VERSION_CODES.O) {
                    appWidgetManager.requestPinAppWidget(componentName, null, null);
                }
                // The counters advance whenever this branch is taken, even below API 26 where no
                // pin request is sent.
                KvCache.instance.putInt(DeskWidgetConfigManager.extraSwitchKey, switchNum + 1);
                KvCache.instance.putInt(DeskWidgetConfigManager.extraValueKey, extraValueNum + 1);
                u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("","") );
            } else {
                u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("","") );
                if (sdkVersion >= Build.VERSION_CODES.O) {
                    // Otherwise the provider's existing widgets are refreshed with the views that
                    // were just built.
                    appWidgetManager.updateAppWidget(componentName, remoteViews);
                }
            }
        } catch (Exception e) {
            u3bfOu3bfu39f0.οOοΟ0(logTag, e.toString());
        }
    }
}
