/*
 * Rewrites root-relative href values in an HTML string so that they point at API.NEWS_HOST.
 * getHrefList scans the text for each href occurrence and records where its quoted value sits.
 * addHrefHost then inserts the host before the leading slash of each matching value, carrying a
 * running offset because each insertion shifts the later indexes.
 */
package com.zenlevio.activitys.webview;

import com.zenlevio.configs.API;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {
    public static final String HREF_KEY = "href";

    public static String addHrefHost(String data, String hrefKey) {
        // Null or empty input is returned unchanged, and any exception during rewriting also
        // leaves the original text.
        if (null == data || "".equals(data)) {
            return data;
        }
        String host = API.NEWS_HOST;

        StringBuffer stringBuffer = new StringBuffer(data);
        try {
            List<Href> hrefs = getHrefList(stringBuffer, hrefKey);
            // 已插入的字符数，后续索引需要偏移
            int offset = 0;
            for (Href href : hrefs) {
                String url = href.hrefUrl.toString();
                String lowerUrl = url.toLowerCase();
                if (lowerUrl.contains("http://") || lowerUrl.contains("https://")) {
                    continue;
                }
                String prefix = "";
                int len = url.length();
//                目前只支持修复href="/xxxxxx"
                for (int i = 0; i < len; i++) {
                    if (String.valueOf(url.charAt(i)).equals("/")) {
                        prefix += String.valueOf(url.charAt(i));
                        break;
                    } else {
                        prefix += String.valueOf(url.charAt(i));
                    }
                }
                // Only values that begin with a quote directly followed by "/" are rewritten;
                // absolute http and https links were already skipped above.
                if (!"\"/".equals(prefix)) {
                    continue;
                }
                // Example: for href="/a" at index 0, the opening quote is at index 5 and the
                // prefix is the quote plus the slash. The index is 5+2-1=6, the slash's position,
                // so the text becomes href="HOST/a".
                int index = href.urlStartIndex + prefix.length() - 1 + offset;
                stringBuffer.insert(index, host);
                offset += host.length();
            }
            data = stringBuffer.toString();
        } catch (Exception e) {

        }

        return data;
    }

    /**
     * Records each occurrence of hrefKey together with the span of its value. The value begins at
     * the second "=" or quote character after the key, counting the key's own "=", and ends at the
     * third.
     */
    public static List<Href> getHrefList(StringBuffer stringBuffer, String hrefKey) {
        List<Href> hrefList = new ArrayList<>();
        int hrefLen = hrefKey.length();
        try {
            int dataLen = stringBuffer.length();
            for (int i = 0; i < dataLen - hrefLen && dataLen >= hrefLen; i++) {
                String charStr = stringBuffer.substring(i, i + hrefLen);
                if (hrefKey.equals(charStr)) {
                    Href href = new Href();
                    href.href.append(charStr);
                    href.hrefStartIndex = i;
                    int count = 0;
                    for (int j = i + hrefLen; j < dataLen; j++) {
                        String target = String.valueOf(stringBuffer.charAt(j));
                        // True for either "=" or a double quote, so both characters count toward
                        // the total.
                        if ("=\"\"".contains(target)) {
                            count++;
                        }
                        href.href.append(stringBuffer.charAt(j));
                        if (count >= 2) {
                            if (href.urlStartIndex == -1) {
                                href.urlStartIndex = j;
                            }
                            href.hrefUrl.append(stringBuffer.charAt(j));
                        }
                        if (count >= 3) {
                            href.hrefEndIndex = j;
                            href.urlEndIndex = j;
                            hrefList.add(href);
                            // Resumes the scan after the closing quote, so the same value is not
                            // matched twice.
                            i = j;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return hrefList;
    }


    /**
     * hrefUrl includes both surrounding quotes. The index fields stay -1 until they are found, and
     * only entries with a closing quote reach the list.
     */
    public static class Href {
        public StringBuffer href = new StringBuffer();
        public StringBuffer hrefUrl = new StringBuffer();
        public int hrefStartIndex = -1;
        public int hrefEndIndex = -1;
        public int urlStartIndex = -1;
        public int urlEndIndex = -1;
    }

}
