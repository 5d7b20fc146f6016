/*
 * Permission array and rationale text, fixed once build() runs and made through the nested
 * Builder, which defaults to an empty string and an empty array. The builder passes on the array
 * reference it was given.
 */
package com.permission;

/**
 * 权限申请参数：要申请的权限和申请前的说明文字
 */
public class AcpOptions {
    private final String mRationalMessage;
    private final String[] mPermissions;

    private AcpOptions(Builder builder) {
        mRationalMessage = builder.mRationalMessage;
        mPermissions = builder.mPermissions;
    }

    public String getRationalMessage() {
        return mRationalMessage;
    }

    public String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {
        /**
         * The empty default means AcpActivity never shows its explanation dialog unless a message
         * is set.
         */
        private String mRationalMessage = "";
        private String[] mPermissions = new String[0];

        /**
         * 用户拒绝过后再次申请时显示的说明
         */
        public Builder setRationalMessage(String rationalMessage) {
            // null is accepted; AcpActivity treats null the same as empty.
            mRationalMessage = rationalMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            // null becomes an empty array, so request finds nothing missing and grants at once.
            mPermissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
