/*
 * Prepares news HTML for display with Jsoup. getImageReplaceWidth wraps a fragment in a page
 * carrying fixed default CSS, forces each img to 98% width with its inline style cleared, and
 * rewrites relative link targets onto API.NEWS_HOST; getImgUrl lists each img src in document
 * order. Both catch exceptions and print them rather than throw.
 */
package com.zenlevio.sutils;

import com.zenlevio.configs.API;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HtmlUtils {

    /**
     * 对 新闻 html 中的 img 图片强制设置 宽度
     */
    public static String getImageReplaceWidth(String html) {
        try {
            // Null or empty input is returned as given.
            if (!(html == null || "".equals(html))) {
                StringBuffer defaultCSS = new StringBuffer();//默认css
                defaultCSS.append("img{border-radius:5px;}");
                defaultCSS.append("p{color:#445555;line-height:1.7;font-size:16px;}");


                StringBuffer headHTML = new StringBuffer();
                headHTML.append("<html><head>");
                headHTML.append("<style type=\"text/css\">");
                headHTML.append(defaultCSS.toString());
                headHTML.append("</style></head>");

                boolean hasCss = false;
                // Input that already contains the default CSS text verbatim is returned unchanged,
                // without wrapping, image or link changes.
                if (html.contains(defaultCSS.toString())) {
                    hasCss = true;
                    headHTML.delete(0, headHTML.length());
                    headHTML.append(html);
                } else {
                    headHTML.append("<body>");
                    headHTML.append(html);
                    headHTML.append("</body></html>");
                }

                html = headHTML.toString();


                if (!hasCss) {

                    Document document = Jsoup.parse(html);
                    Elements elements = document.select("img");
                    for (int i = 0; elements != null && i < elements.size(); i++) {
                        elements.get(i).attr("style", "");
                        if (!"98%".equals(elements.get(i).attr("width"))) {
                            elements.get(i).attr("width", "98%");
                        }
                    }

                    // 把相对链接补全为绝对地址
                    Elements hrefs = document.select("a");
                    for (int j = 0; j < hrefs.size(); j++) {
                        String href = hrefs.get(j).attr("href");
                        if (href == null || "".equals(href)) {
                            continue;
                        }
                        // A root-relative link is prefixed, e.g. "/a/1.html" becomes NEWS_HOST +
                        // "/a/1.html"; absolute links and other forms are left alone.
                        if (href.trim().startsWith("/")) {
                            hrefs.get(j).attr("href", API.NEWS_HOST + href);
                        } else if (href.trim().startsWith(".") || href.trim().startsWith("..")) {
                            // Dot segments are skipped, e.g. "../img/a.png" splits into "..",
                            // "img", "a.png" and becomes NEWS_HOST + "/img/a.png".
                            String[] segments = href.split("/");
                            String finalHref = API.NEWS_HOST;
                            for (int k = 0; k < segments.length; k++) {
                                if (".".equals(segments[k]) || "..".equals(segments[k])) {
                                    continue;
                                }
                                finalHref += "/" + segments[k];
                            }
                            hrefs.get(j).attr("href", finalHref);
                        }
                    }

                    html = document.html();
                }
            }
        } catch (Exception e) {
            // On an exception the method returns html as it stood, which may already be the
            // wrapped page.
            e.printStackTrace();
        }
        return html;
    }


    /**
     * 使用Jsoup 解析出 html 中的 img url
     */
    public static String[] getImgUrl(String html) {
        String[] allImgUrl = new String[0];
        try {
            if (!(html == null || "".equals(html))) {

                Document document = Jsoup.parse(html);
                Elements elements = document.select("img");
                // One slot per img in document order; a missing src attribute yields an empty
                // string, and any exception yields an empty array.
                allImgUrl = new String[elements != null ? elements.size() : 0];

                for (int i = 0; elements != null && i < elements.size(); i++) {
                    allImgUrl[i] = elements.get(i).attr("src");
                }
            }
        } catch (Exception e) {
            allImgUrl = new String[0];
            e.printStackTrace();
        }
        return allImgUrl;
    }
}
