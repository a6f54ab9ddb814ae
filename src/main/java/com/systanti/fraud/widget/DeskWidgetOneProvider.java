/*
 * Passes 1 as the style every inherited callback stores and refreshes.
 */
package com.systanti.fraud.widget;

/** 样式 1 的桌面小组件。 */
public class DeskWidgetOneProvider extends DeskWidgetProvider {
    public DeskWidgetOneProvider() {
        super(1);
    }
}
