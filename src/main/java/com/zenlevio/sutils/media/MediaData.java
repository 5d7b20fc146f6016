/*
 * Shared record for one MediaStore row: id, content uri, name, size, mime and description;
 * getLocalFile returns it directly.
 */
package com.zenlevio.sutils.media;

import android.net.Uri;

public class MediaData {

    // 数据库id
    public long dbId;
    // 数据存于手机的路径，uri
    public Uri dataUri;
    // 名字，包含后缀
    public String name;
    // 文件大小，byte，为0代表大小为空
    public long size;
    public String mime;
    public String parentName;
    public String description;
}
