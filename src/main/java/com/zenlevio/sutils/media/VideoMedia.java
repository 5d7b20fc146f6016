/*
 * Video entry built by MediaUtil.getLocalVideo, adding dimensions, duration, album and artist.
 */
package com.zenlevio.sutils.media;

public class VideoMedia extends MediaData {


    public int width;
    public int height;
    // 持续时间，毫秒
    public long duration;
    public String album;
    // 歌手
    public String artist;

}
