/*
 * Constructs the base provider with style 6 and overrides nothing else.
 */
package com.systanti.fraud.widget;

/** 样式 6 的桌面小组件。 */
public class DeskWidgetSixProvider extends DeskWidgetProvider {
    public DeskWidgetSixProvider() {
        super(6);
    }
}
