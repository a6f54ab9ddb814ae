/*
 * Hands style 2 to the base provider, which does all the work.
 */
package com.systanti.fraud.widget;

/** 样式 2 的桌面小组件。 */
public class DeskWidgetTwoProvider extends DeskWidgetProvider {
    public DeskWidgetTwoProvider() {
        super(2);
    }
}
