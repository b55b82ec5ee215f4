/*
 * Data holder read through getters; type carries a HomeInfoType value (1, 2 or 3) as a plain int,
 * so telling entries apart means comparing it with getValue() rather than with the enum itself.
 */
package com.xys.assistant.bean;

/**
 * One entry of the home announcements (CODE0059): a carousel ad, an icon or a banner, told apart
 * by type.
 */
public class HomeInfoEntry {
    public String id;//也是友盟点击事件的id
    public String name;
    public String iconurl;
    public String url;//点击打开的H5页面
    public int type;//HomeInfoType的值

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    /**
     * Each constant pairs the int found in type with a Chinese label; desc is only a label and
     * takes no part in matching.
     */
    public enum HomeInfoType {
        ViewPageAd(1, "轮播活动广告"),
        Icon(2, "图标"),
        HorizontalEntry(3, "横幅条");

        public int value;
        public String desc;

        HomeInfoType(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public int getValue() {
            return value;
        }
    }
}
