/*
 * Holds a login response: a status message, a result flag, a code and an array of user records,
 * each with type, token, id, name, expiry and a local-check flag that defaults to false.
 */
package com.beans;

/*@Des 用户登录信息
*/

public class UserBean {
    /**
     * msg :
     * result : true
     * code : 0
     */

    public String msg;
    public boolean result;
    public int code;
    public UserInfo[] data;

    public static class UserInfo {
        /**
         * userType : student
         * userLoaclCheck : true
         */

        public String userType;
        public boolean userLoaclCheck = false;
        public String token;
        public String userId;
        public long expireIn;
        public String userName;
    }
}
