/*
 * Plain data holder for one AI role: Gson fills the public fields from JSON and the getters only
 * return them. timbreId is a boxed Integer, so a missing value stays null instead of becoming 0.
 */
package com.xys.assistant.bean;

/**
 * An AI role the user can chat with, as the server's role list (CODE0088) sends it.
 */
public class AiRobot {
    public int id;//角色id
    public String name;//名称
    public String introduce;//简介
    public String iconUrl;//大图
    public String iconSmallUrl;//小图标
    public Integer timbreId;//语音合成的音色，没有时用默认音色

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconSmallUrl() {
        return iconSmallUrl;
    }

    public Integer getTimbreId() {
        return timbreId;
    }
}
