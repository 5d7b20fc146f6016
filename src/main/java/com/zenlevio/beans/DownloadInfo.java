package com.zenlevio.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * 一个下载任务：文件名、地址、保存路径和请求头。经 Intent 交给 DownloadService。
 */
public class DownloadInfo implements Parcelable {

    private String FileName;
    private String Url;
    private String SavePath;
    private Map<String, String> Header;

    public DownloadInfo() {
    }

    @SuppressWarnings("unchecked")
    protected DownloadInfo(Parcel in) {
        FileName = in.readString();
        Url = in.readString();
        SavePath = in.readString();
        Header = in.readHashMap(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FileName);
        dest.writeString(Url);
        dest.writeString(SavePath);
        dest.writeMap(Header);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getSavePath() {
        return SavePath;
    }

    public void setSavePath(String savePath) {
        SavePath = savePath;
    }

    public Map<String, String> getHeader() {
        return Header;
    }

    public void setHeader(Map<String, String> header) {
        Header = header;
    }
}
