package com.net.framework.help.rom;

/**
 * 推送目标
 */
public enum Target {
    /**
     * 小米
     */
    MIUI,
    /**
     * 华为
     */
    EMUI,
    /**
     * 魅族
     */
    FLYME,
    /**
     * 欧珀
     */
    COLOROS,
    /**
     * 维沃
     */
    FUNTOUCHOS,
    /**
     * 其他
     */
    OTHER,
}
