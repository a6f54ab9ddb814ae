/*
 * Each concrete subclass fixes a style number at construction. The three system callbacks act only
 * on that number, either storing a flag or asking DeskWidgetManager to refresh it.
 */
package com.systanti.fraud.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetManager;

/**
 * 一种样式的桌面小组件：添加和移除时记下它是否在桌面上（配置刷新全部样式时只更新在桌面上的），
 * 系统请求更新时按服务端配置刷新这一样式。
 */
public abstract class DeskWidgetProvider extends AppWidgetProvider {
    private final int style;

    protected DeskWidgetProvider(int style) {
        this.style = style;
    }

    @Override
    public void onEnabled(Context context) {
        // The key is the decoded prefix followed by the style number, so each style keeps its own
        // flag; style 3, for example, appends 3.
        KvCache.INSTANCE.putBoolean(StringDecoder.decode("", "") + style, true);
    }

    @Override
    public void onDisabled(Context context) {
        KvCache.INSTANCE.putBoolean(StringDecoder.decode("", "") + style, false);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        DeskWidgetManager.getInstance().updateWidgets(context, false, style);
    }
}
