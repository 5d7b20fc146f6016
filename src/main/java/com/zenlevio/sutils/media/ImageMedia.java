/*
 * Image entry built by MediaUtil.getLocalImage, adding pixel width and height to the shared
 * fields.
 */
package com.zenlevio.sutils.media;

public class ImageMedia extends MediaData {

    // 图片宽度
    public int width;
    // 图片高度
    public int height;
}
