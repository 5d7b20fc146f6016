/*
 * Holds a settings response: result, an int code, msg, and TYPE/STATE string pairs.
 */
package com.zenlevio.beans.dbbeans;

import java.util.List;

public class GetSetingJson {

    public boolean result;
    public int code;
    public String msg;
    public List<SetingStatus> data;

    public static class SetingStatus {
        /**
         * TYPE : 1  推送
         */

        public String TYPE;
        public String STATE;
    }
}
