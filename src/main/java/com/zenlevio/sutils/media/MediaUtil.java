/*
 * Reads the device's shared media through MediaStore and writes new files into the shared
 * collections. The getLocal methods each query one collection, map every cursor row into a
 * MediaData subclass and build its content uri by appending the row id. The save methods all
 * funnel into saveDataToCommonDir, which picks a folder or collection from Type. Below Android Q
 * it writes a file under the external storage root and requests a media scan. On Q and above it
 * inserts a MediaStore row, streams the data into it, and deletes that row if copying throws.
 * Thumbnail helpers use ContentResolver.loadThumbnail on Q and above, and the legacy thumbnail or
 * album-art lookup below it.
 */
package com.zenlevio.sutils.media;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.zenlevio.sutils.MimeUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MediaUtil {

    private static final String TAG = "MediaUtil";

    /**
     * Selects the target folder (below Q) or MediaStore collection (Q and above) in
     * saveDataToCommonDir; OTHER and any unmatched value fall through to the Download branch.
     */
    public enum Type {
        PICTURE,
        AUDIO,
        VIDEO,
        DOCUMENT,
        OTHER
    }

    /**
     * 图片的查询条件
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };

    /**
     * 视频的查询条件
     */
    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.ALBUM,
            MediaStore.Video.Media.ARTIST,
            MediaStore.Video.Media.DESCRIPTION,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION
    };

    /**
     * 音频的查询条件
     */
    private static final String[] AUDIO_PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION
    };

    /**
     * 文档相关的条件
     */
    private static final String[] DOCUMENT_PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
    };

    /**
     * 获取本地图片媒体数据
     *
     * @return 本地图片数据
     */
    public static List<ImageMedia> getLocalImage() {
        // The sort order is IMAGE_PROJECTION[1], the display name; the indexes read below must
        // stay aligned with IMAGE_PROJECTION's order, or fields get the wrong columns.
        Cursor cursor = loadContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION,
                null,
                null,
                IMAGE_PROJECTION[1]);

        // A null cursor becomes a fresh empty list, so callers can always iterate the result
        // without a null check.
        if (cursor == null) {
            return new ArrayList<>();
        }

        List<ImageMedia> imageMediaList = new ArrayList<>();
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider does not
            // return a projected column.
            int dbId = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
            String mime = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
            int width = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));

            ImageMedia imageMedia = new ImageMedia();
            imageMedia.dbId = dbId;
            imageMedia.name = name;
            imageMedia.dataUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(dbId)).build();
            imageMedia.mime = mime;
            imageMedia.size = size;
            imageMedia.width = width;
            imageMedia.height = height;

            imageMediaList.add(imageMedia);
        }
        cursor.close();
        return imageMediaList;
    }

    /**
     * 获取本地视频数据
     *
     * @return 本地所有视频数据
     */
    public static List<VideoMedia> getLocalVideo() {
        // Same pattern as getLocalImage: sorted by VIDEO_PROJECTION[1], and every index below must
        // match VIDEO_PROJECTION's order.
        Cursor cursor = loadContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VIDEO_PROJECTION,
                null,
                null,
                VIDEO_PROJECTION[1]);

        if (cursor == null) {
            return new ArrayList<>();
        }

        List<VideoMedia> videoMediaList = new ArrayList<>();
        while (cursor.moveToNext()) {
            int dbId = cursor.getInt(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
            String mime = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));
            String album = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[3]));
            String artist = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[4]));
            String description = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[5]));
            int width = cursor.getInt(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[6]));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[7]));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[8]));
            long duration = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[9]));

            VideoMedia videoMedia = new VideoMedia();
            videoMedia.dbId = dbId;
            videoMedia.name = name;
            videoMedia.dataUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(dbId)).build();
            videoMedia.mime = mime;
            videoMedia.description = description;
            videoMedia.album = album;
            videoMedia.artist = artist;
            videoMedia.width = width;
            videoMedia.height = height;
            videoMedia.size = size;
            videoMedia.duration = duration;

            videoMediaList.add(videoMedia);
        }
        cursor.close();

        return videoMediaList;
    }

    /**
     * 获取本地音频
     *
     * @return 返回音频列表
     */
    public static List<AudioMedia> getLocalAudio() {
        // Sorted by display name; the indexes 0 to 8 below follow AUDIO_PROJECTION's order.
        Cursor cursor = loadContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                AUDIO_PROJECTION,
                null,
                null,
                AUDIO_PROJECTION[1]);

        if (cursor == null) {
            return new ArrayList<>();
        }

        List<AudioMedia> audioMediaList = new ArrayList<>();
        while (cursor.moveToNext()) {
            int dbId = cursor.getInt(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[0]));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[1]));
            String mime = cursor.getString(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[2]));
            int albumId = cursor.getInt(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[3]));
            String album = cursor.getString(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[4]));
            int artistId = cursor.getInt(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[5]));
            String artist = cursor.getString(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[6]));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[7]));
            long duration = cursor.getLong(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[8]));

            AudioMedia audioMedia = new AudioMedia();
            audioMedia.dbId = dbId;
            audioMedia.name = name;
            audioMedia.dataUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(dbId)).build();
            audioMedia.mime = mime;
            // AUDIO_PROJECTION has no description column, so an empty string is stored instead of
            // leaving null.
            audioMedia.description = "";
            audioMedia.album = album;
            audioMedia.artist = artist;
            audioMedia.size = size;
            audioMedia.duration = duration;
            audioMedia.albumId = albumId;
            audioMedia.artistId = artistId;

            audioMediaList.add(audioMedia);
        }
        cursor.close();

        return audioMediaList;
    }

    /**
     * 获取本地文档
     *
     * @return 返回本地文档列表
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static List<MediaData> getLocalFile() {
        // The Files collection spans all external rows; MEDIA_TYPE=0 (MEDIA_TYPE_NONE) keeps only
        // rows that are not image, audio, video or playlist.
        Cursor cursor = loadContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                DOCUMENT_PROJECTION,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=0",
                null,
                DOCUMENT_PROJECTION[1]);

        if (cursor == null) {
            return new ArrayList<>();
        }

        List<MediaData> fileList = new ArrayList<>();
        while (cursor.moveToNext()) {
            int dbId = cursor.getInt(cursor.getColumnIndexOrThrow(DOCUMENT_PROJECTION[0]));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(DOCUMENT_PROJECTION[1]));
            String mime = cursor.getString(cursor.getColumnIndexOrThrow(DOCUMENT_PROJECTION[2]));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(DOCUMENT_PROJECTION[3]));

            MediaData data = new MediaData();
            data.dbId = dbId;
            data.name = name;
            // The uri is built on the same Files "external" collection that was queried, with the
            // row id appended.
            data.dataUri = MediaStore.Files.getContentUri("external").buildUpon()
                    .appendPath(String.valueOf(dbId)).build();

            // The provider can leave MIME_TYPE empty for unrecognised files; the type is then
            // worked out by MimeUtil.getMime from the display name instead.
            if (TextUtils.isEmpty(mime)) {
                data.mime = MimeUtil.getMime(name);
            } else {
                data.mime = mime;
            }
            data.description = "";
            data.size = size;

            fileList.add(data);
        }

        cursor.close();
        return fileList;
    }

    /**
     * 保存图片
     *
     * @param is        输入流
     * @param displayName 文件名称，包括后缀
     */
    public static Uri savePicture(InputStream is, String displayName) {
        // Each public save method only fixes the Type; all checks, folder choice and copying
        // happen in saveDataToCommonDir.
        return saveDataToCommonDir(is, Type.PICTURE, displayName);
    }

    /**
     * 保存音频
     *
     * @param is     输入流
     * @param filename 文件名称，包括后缀
     */
    public static Uri saveAudio(InputStream is, String filename) {
        return saveDataToCommonDir(is, Type.AUDIO, filename);
    }

    /**
     * 保存视频
     *
     * @param is     输入流
     * @param filename 文件名称，包括后缀
     */
    public static Uri saveVideo(InputStream is, String filename) {
        return saveDataToCommonDir(is, Type.VIDEO, filename);
    }

    /**
     * 保存文件
     *
     * @param is     输入流
     * @param displayName 文件名，包含后缀
     */
    public static Uri saveDocument(InputStream is, String displayName) {
        return saveDataToCommonDir(is, Type.DOCUMENT, displayName);
    }

    /**
     * 将数据保存到下载目录（Android Q以下保存在根下的Download目录下， Android Q从直接保存在Download目录）
     *
     * @param is     输入流
     * @param filename 文件名称，包括后缀
     * @return 文件路径，有可能为空
     */
    public static Uri saveDataToDownload(InputStream is, String filename) {
        // OTHER maps to the Download folder below Q and to the Downloads collection on Q and
        // above.
        return saveDataToCommonDir(is, Type.OTHER, filename);
    }

    /**
     * 将数据保存到公共目录
     * <p>
     * Android Q及以上通过MediaStore插入对应类型的集合
     * Android Q以下保存在{@link Environment#getExternalStorageDirectory()}下的对应目录
     * </p>
     *
     * @param is       输入流
     * @param dataType 要存储的数据类型
     * @param filename   文件名称，包括后缀
     * @return 文件路径, 可能为空
     */
    private static Uri saveDataToCommonDir(InputStream is, Type dataType, String filename) {
        // Preconditions: a null stream throws NullPointerException with this message, and a null
        // or empty filename also throws NullPointerException, before anything is created.
        Objects.requireNonNull(is, "数据输入流为空");
        if (TextUtils.isEmpty(filename)) {
            throw new NullPointerException("保存文件的名字不能为空");
        }

        // Android Q 以下获取外部公有存储
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Returns null early if no external storage root is available.
            File displayFile = Environment.getExternalStorageDirectory();
            if (displayFile == null) {
                return null;
            }
            File dirFile;
            // Folder mapping: PICTURE to DCIM, DOCUMENT to Document, AUDIO to Download/Audio,
            // VIDEO to Download/Video, anything else to Download. For example, savePicture(is,
            // "a.jpg") writes <root>/DCIM/a.jpg.
            if (dataType == Type.PICTURE) {
                dirFile = new File(displayFile, "/DCIM/");
            } else if  (dataType == Type.DOCUMENT) {
                dirFile = new File(displayFile, "/Document/");
            }else if (dataType == Type.AUDIO) {
                dirFile = new File(displayFile, "/Download/Audio/");
            } else if (dataType == Type.VIDEO) {
                dirFile = new File(displayFile, "/Download/Video/");
            } else {
                dirFile = new File(displayFile, "/Download/");
            }

            File toDisplayFile = new File(dirFile, filename);
            // Any existing file with the same name is deleted first, so saving twice under one
            // name replaces the earlier file rather than adding a copy.
            FileUtils.createFileByDeleteOldFile(toDisplayFile);
            FileIOUtils.writeFileFromIS(toDisplayFile, is, false);
            // The scan makes the new file appear in MediaStore, and so in later getLocal queries.
            FileUtils.notifySystemToScan(toDisplayFile);
            return UriUtils.file2Uri(toDisplayFile);
        }

        // uri and os are declared outside the try so the catch can delete the inserted row and
        // finally can close the stream.
        Uri uri = null;
        OutputStream os = null;
        try {
            ContentValues values = new ContentValues();
            // Each media type is inserted into its own collection, with DISPLAY_NAME and MIME_TYPE
            // taken from the filename.
            if (dataType == Type.PICTURE) {
                values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                values.put(MediaStore.Images.Media.MIME_TYPE, MimeUtil.getMime(filename));
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                uri = Utils.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else if (dataType == Type.VIDEO) {
                values.put(MediaStore.Video.Media.MIME_TYPE, MimeUtil.getMime(filename));
                values.put(MediaStore.Video.Media.DISPLAY_NAME, filename);
                values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                uri = Utils.getApp().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else if (dataType == Type.AUDIO) {
                values.put(MediaStore.Audio.Media.MIME_TYPE, MimeUtil.getMime(filename));
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, filename);
                values.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis());
                uri = Utils.getApp().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // DOCUMENT and OTHER both land here, so on Q and above documents go to the
                // Downloads collection rather than the Document folder used below Q.
                values.put(MediaStore.Downloads.DISPLAY_NAME, filename);
                values.put(MediaStore.Downloads.MIME_TYPE, MimeUtil.getMime(filename));
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                uri = Utils.getApp().getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            }

            // insert returns null when the provider rejects the row; nothing has been written yet,
            // and the caller gets null.
            if (uri == null) {
                return null;
            }

            // 写入数据
            os = Utils.getApp().getContentResolver().openOutputStream(uri);
            // If the provider returns no output stream, the method returns null without copying.
            if (os == null) {
                return null;
            }
            // Copies in 1024-byte chunks until read returns -1; only the count actually read is
            // written. For example, a 2500-byte stream is written as 1024, 1024 and then 452
            // bytes.
            byte[] buffer = new byte[1024];
            int bytes;
            while ((bytes = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytes);
            }
            os.flush();
            // The caller's stream is closed here (also on failure), so it must not be reused after
            // this call.
            is.close();
            // Streams are closed before returning the uri; the finally block closes them again
            // quietly, which has no further effect.
            os.close();
            return uri;

        } catch (Exception e) {
            // The exception is printed and swallowed, and the method falls through to return null.
            e.printStackTrace();
            // The row inserted for this copy would otherwise stay behind empty or partial.
            if (uri != null) {
                // Deleting the row drops whatever part of the file was written, so no empty or
                // partial entry is left in the collection.
                Utils.getApp().getContentResolver().delete(uri, null, null);
            }
        } finally {
            // Runs on every exit, including the early null returns, so both streams are closed on
            // all Q-and-above paths; close errors are ignored.
            CloseUtils.closeIOQuietly(is, os);
        }

        return null;
    }

    /**
     * 获取视频的缩略图
     *
     * @param videoId          视频id
     * @param thumbSize 缩略图大小
     * @return 本地缩略图
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Bitmap getThumbBitmapForVideo(long videoId, Size thumbSize) throws IOException {
        // On Q and above, thumbSize is passed on and the row uri is rebuilt from videoId. Below Q,
        // thumbSize is ignored and the fixed MICRO_KIND thumbnail is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(videoId)).build();
            return getThumbBitmapForAndroidQ(uri, thumbSize);
        }

        return MediaStore.Video.Thumbnails.getThumbnail(loadContentResolver(), videoId, MediaStore.Images.Thumbnails.MICRO_KIND, new BitmapFactory.Options());
    }

    /**
     * 获取音乐的缩略图
     *
     * @param musicId          音频id
     * @param thumbSize 缩略图大小
     * @return 本地缩略图
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Bitmap getThumbBitmapForMusic(long musicId, Size thumbSize) throws IOException {
        // On Q and above, the thumbnail is loaded for the audio row itself. Below Q, album artwork
        // is used instead, and thumbSize is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendPath(String.valueOf(musicId)).build();
            return getThumbBitmapForAndroidQ(uri, thumbSize);
        }

        // 通过从音乐中解析获取音频专辑的ID，再从专辑中解析获取专辑图片
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Looks up only the ALBUM_ID of the row whose _ID matches musicId; the id is passed as a
        // bound argument, not concatenated.
        Cursor cursor = loadContentResolver().query(musicUri, new String[]{MediaStore.Audio.Media.ALBUM_ID}, MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(musicId)}, null);
        if (cursor == null) {
            return null;
        }
        // When no row matches, albumId becomes -1, and that value is still appended to the artwork
        // uri below.
        long albumId = (cursor.moveToFirst()) ? cursor.getInt(0) : -1;
        Uri albumArtworkUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        cursor.close();

        // Decodes the album artwork at full size; failures reach the caller as the declared
        // IOException.
        return MediaStore.Images.Media.getBitmap(loadContentResolver(), albumArtworkUri);
    }

    /**
     * 加载安卓q的缩略图
     *
     * @param uri    媒体资源uri
     * @param thumbSize 缩略图大小
     * @return 缩略图，有可能返回null
     * @throws IOException
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Bitmap getThumbBitmapForAndroidQ(Uri uri, Size thumbSize) throws IOException {
        // A null uri returns null instead of being passed to loadThumbnail.
        if (uri == null) {
            return null;
        }
        // The size is taken from thumbSize; if the provider cannot produce a thumbnail, the
        // IOException is passed on to the caller.
        return loadContentResolver().loadThumbnail(uri, thumbSize, null);
    }

    /**
     * Every query, insert and thumbnail call in this class goes through the application context
     * obtained from Utils.getApp().
     */
    private static ContentResolver loadContentResolver() {
        return Utils.getApp().getContentResolver();
    }

    /**
     * Return content Uri for a type of primary external storage volume.
     *
     * @param volumeName for which to get storage volume.
     * @return Media {@link Uri}
     */
    public static Uri getContentUri(final String volumeName) {
        return Uri.parse(ContentResolver.SCHEME_CONTENT + "://media").buildUpon()
                .appendPath(volumeName).appendPath("downloads").build();
    }

    /**
     * Throwing here blocks instantiation, even through reflection; the class is used only through
     * its static methods.
     */
    private MediaUtil() throws IllegalAccessException {
        throw new IllegalAccessException("违规操作");
    }

}
