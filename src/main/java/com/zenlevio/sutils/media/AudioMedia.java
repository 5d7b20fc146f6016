/*
 * Audio entry built by MediaUtil.getLocalAudio, adding album and artist ids, names, duration and
 * size.
 */
package com.zenlevio.sutils.media;

public class AudioMedia extends MediaData {

    public long albumId;
    public long artistId;
    // 用于显示的专辑
    public String album;
    // 歌手
    public String artist;
    // 持续时间，毫秒
    public long duration;
    // 文件大小
    public long size;

}
