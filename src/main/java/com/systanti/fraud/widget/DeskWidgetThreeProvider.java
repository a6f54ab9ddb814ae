/*
 * Style 3 provider; the base class does all the work with 3.
 */
package com.systanti.fraud.widget;

/** 样式 3 的桌面小组件。 */
public class DeskWidgetThreeProvider extends DeskWidgetProvider {
    public DeskWidgetThreeProvider() {
        super(3);
    }
}
