package com.velsatia.zgdj.model.app.dashboard;

/**
 * 工作台的一项: 分组标题或功能入口 (图标和名称).
 * Each instance is its own click key (identity hashCode), so equals/hashCode stay Object's.
 */
public class Feature {
    private boolean isTitle;
    private int icon;
    private String title;

    private Feature(boolean isTitle, int icon, String title) {
        this.isTitle = isTitle;
        this.icon = icon;
        this.title = title;
    }

    public static Feature newTitle(String title) {
        return new Feature(true, 0, title);
    }

    public static Feature newFeature(int icon, String title) {
        return new Feature(false, icon, title);
    }

    public boolean isTitle() {
        return isTitle;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
