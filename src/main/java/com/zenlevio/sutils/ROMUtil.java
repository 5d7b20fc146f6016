/*
 * Each method forwards to one utilcode RomUtils device-maker check and adds no logic of its own.
 * The method names here do not always match the RomUtils method they call, so read the body before
 * relying on a name.
 */
package com.zenlevio.sutils;

import com.blankj.utilcode.util.RomUtils;

/**
 * ROM 品牌判断，交给 blankj 的 RomUtils。
 */
public class ROMUtil {

    public static boolean isMiui() {
        return RomUtils.isXiaomi();
    }

    public static boolean isEmui() {
        return RomUtils.isHuawei();
    }

    public static boolean isOppo() {
        return RomUtils.isOppo();
    }

    public static boolean isVivo() {
        return RomUtils.isVivo();
    }

    public static boolean isLg() {
        return RomUtils.isLg();
    }

    public static boolean isSamsung() {
        return RomUtils.isSamsung();
    }

    public static boolean isSony() {
        return RomUtils.isSony();
    }

    public static boolean isZTE() {
        return RomUtils.isZte();
    }

    public static boolean isHTC() {
        return RomUtils.isHtc();
    }
}
