/*
 * Small helpers. checkNetwork repeats the connected check on top of NetworkUtils.getNetwork.
 * getDownSeep formats the difference of two byte counts with a unit scaled by 1024. The version
 * helpers read the app's own package info and fall back to a fixed value on any failure. DW_X
 * gives the starting unit as an index into its name array.
 */
package com.utils;

import android.content.Context;
import android.net.NetworkInfo;

import com.allavex.BaseActivity;

import java.text.NumberFormat;

/**
 * 其他工具类
 */
public class OutherUtils {


    /**
     * 检测是否打开网络
     *
     * @return
     */
    public static boolean checkNetwork(Context context) {
        boolean check = false;
        // Any exception leaves check false.
        try {
            NetworkInfo info = NetworkUtils.getNetwork(context);
            if (info == null || !info.isConnected())
                check = false;
            else if (info.getState() == NetworkInfo.State.CONNECTED) {
                check = true;
            } else {
                check = false;
                BaseActivity.Toast("网络不可用，请检查网络！");
            }

        } catch (Exception e) {
        }
        return check;
    }


    public static String getDownSeep(long useData, long alldata, DW_X dwFlg) {
        // Scales alldata minus useData. A negative difference returns zero in the first unit,
        // whatever dwFlg is.
        double value = alldata - useData;
        if (value < 0) {
            return 0 + DW_X.dw[0];
        }
        int fg = dwFlg.getFlg();
        // Divides by 1024 while the value stays strictly above 1024, stopping at the last unit.
        // For example, useData 0, alldata 1536 and DW_bit give 1.5 with index 1, so "1.5KB".
        // Exactly 1024 stays in the starting unit.
        while (value > 1024) {
            if (fg < DW_X.dw.length - 1) {
                fg++;
                value /= 1024l;
            } else break;
        }
        // Uses the default locale, so grouping and decimal separators vary, and keeps at most two
        // fraction digits.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(value) + DW_X.dw[fg];
    }

    /**
     * 获取版本号名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package data. Any failure returns an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionName;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        try {
            // Any failure returns -1.
            return context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionCode;
        } catch (Exception e) {
        }
        return -1;
    }

    public enum DW_X {
        DW_bit(0), DW_KB(1), DW_MB(2), DW_GB(3), DW_TB(4);

        /**
         * Each constant's flg is its index into this array, so the two must stay in the same
         * order.
         */
        static final String[] dw = new String[]{"B", "KB", "MB", "GB", "TB"};

        private int flg = 0;

        DW_X(int f) {
            flg = f;
        }

        public int getFlg() {
            return this.flg;
        }
    }
}
