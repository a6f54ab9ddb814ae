/*
 * Style 4 provider: every inherited callback acts on style 4.
 */
package com.systanti.fraud.widget;

/** 样式 4 的桌面小组件。 */
public class DeskWidgetFourProvider extends DeskWidgetProvider {
    public DeskWidgetFourProvider() {
        super(4);
    }
}
