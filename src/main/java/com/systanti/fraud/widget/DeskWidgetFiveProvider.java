/*
 * Binds the shared provider logic to style 5, keying all its state.
 */
package com.systanti.fraud.widget;

/** 样式 5 的桌面小组件。 */
public class DeskWidgetFiveProvider extends DeskWidgetProvider {
    public DeskWidgetFiveProvider() {
        super(5);
    }
}
