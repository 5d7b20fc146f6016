/*
 * Starts the camera or the gallery to get a picture and collects the resulting file paths in
 * imageList. A camera launch uses code 200002 and writes to a timestamped JPEG under DIR_NAME,
 * whose Uri is kept in fileUri. A gallery launch uses 200001. The host activity must pass its
 * onActivityResult to activityResult, which records a GetImageBean and returns a file Uri. fileUri
 * links the launch to its result, so the same instance must handle both. The class also deletes
 * files or directories and counts directory entries.
 */
package com.utils.getPicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetImage implements IGetImage, IMyImage {

    /**
     * 默认拍照路径
     */
    public Uri fileUri;

    private int currType;

    public static final int USER_HEADIMAGE_UPDATE = 101;

    public static final int SAVE_DEFAULT_WIDTH = 300;

    private Context context;

    private String fileName = "";

    public GetImage(Context context) {
        this.context = context;
        imageList = new ArrayList<GetImageBean>();
    }

    /**
     * Created in the constructor. Each successful camera or gallery result appends to it.
     */
    public List<GetImageBean> imageList;

    /**
     * Gives each bean's path in the order the beans were added.
     */
    public List<String> toListString() {
        List<String> list = new ArrayList<>();
        for (GetImageBean bean : imageList) {
            list.add(bean.getSdDir());
        }
        return list;
    }

    @Override
    public void getImage(int requestCode) {
        // Launches with the caller's requestCode. activityResult records the photo only if that
        // code equals 200002. A Context that is not an Activity launches nothing.
        currType = 200002;
        if (context instanceof Activity) {
            fileUri = getOutputMediaFileUri(200002);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);// 设置拍摄照片文件路径
            ((Activity) context).startActivityForResult(intent,
                    requestCode);
        }
    }

    /**
     * 使用相机或者相册
     *
     * @param type
     */
    @Override
    public void startGetImage(int type) {
        currType = type;
        // With crop false, ImageUtils launches with 200002 or 200001, the codes that
        // activityResult handles.
        boolean crop = false;
        if (type == 200002) {
            // 拍照
            if (context instanceof Activity) {
                // fileUri becomes null if the directory cannot be made, and the camera then gets
                // no output location.
                Uri uri = fileUri = getOutputMediaFileUri(200002);
                ImageUtils.camera(uri, ((Activity) context), crop);
            }
        } else if (type == 200001) {
            // 相册
            ImageUtils.photo((Activity) context, crop);
        }
    }

    /**
     * 在activity的onActivityResult方法中调用，处理图片返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @return 图片的Uri，没有图片时返回null
     */
    @Override
    public Uri activityResult(int requestCode, int resultCode, Intent data) {
        Uri returnUri = null;
        if (200002 == requestCode) {
            // A camera result counts only when it is OK and returns no intent. The photo is then
            // at the fileUri set when the camera was launched.
            if (Activity.RESULT_OK == resultCode && data == null) {
                GetImageBean bean = new GetImageBean();
                bean.setSdDir(fileUri.getPath());
                imageList.add(bean);
                Toast.makeText(context, "图片保存成功", Toast.LENGTH_LONG).show();
                returnUri = Uri.fromFile(new File(bean.getSdDir()));
            }
        } else if (requestCode == 200001) {
            // A gallery result needs a data Uri. Path lookup and recording are left to
            // savePhotoImage.
            if (data != null && data.getData() != null) {
                returnUri = savePhotoImage(data);
            }
        }
        return returnUri;
    }

    /**
     * 为拍照的照片制定一个存储路径
     *
     * @param type 拍照类型
     * @return
     */
    private Uri getOutputMediaFileUri(int type) {
        // No file (the directory could not be made) gives a null Uri.
        File file = getOutputMediaFile(type);
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * 创建一个保存文件路径
     *
     * @param type 拍照类型
     * @return
     */
    private File getOutputMediaFile(int type) {
        File mediaFile = null;
        try {
            // 创建目录完整路径
            File mediaStorageDir = new File(DIR_NAME);
            // 如果目录不存在则创建新目录
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return null;
                }
            }

            // The timestamp uses the default locale and has one-second resolution. Two captures in
            // the same second get the same name, and the second overwrites the first.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            // Only the camera type gets a file. Any other type returns null.
            if (type == 200002) {
                mediaFile = new File(mediaStorageDir.getPath() + File.separator
                        + "IMG_" + timeStamp + ".jpg");
            } else {
                return null;
            }
        } catch (Exception e) {
            // After a failure, the toast is shown and mediaFile is returned, which is null unless
            // it was already assigned.
            Toast.makeText(context, "文件操作出错", Toast.LENGTH_SHORT).show();
        }
        return mediaFile;
    }

    private Uri savePhotoImage(Intent data) {
        // Resets the field on each call, so it holds only the latest gallery path.
        fileName = "";
        Uri uri = null;
        try {
            fileName = ImageUtils.imageFilePath(data, context);
            if (fileName == null) {
                return null;
            }
        } catch (Exception e) {
        }
        // A null or empty path returns null and adds no bean.
        if (fileName == null || "".equals(fileName)) {
        } else {
            GetImageBean bean = new GetImageBean();
            bean.setSdDir(fileName);
            imageList.add(bean);
            uri = Uri.fromFile(new File(fileName));
        }
        return uri;
    }

    /**
     * 删除文件夹下的所有文件
     *
     * @param dirPath
     * @return
     */
    @Override
    public boolean deleteDirFile(String dirPath) {
        // Deletes depth-first and stops at the first child that fails, returning false. When
        // dirPath equals DIR_NAME as a string, the contents are removed but the directory is kept,
        // and false is returned even though every child was deleted.
        try {
            File f = new File(dirPath);
            if (f.isDirectory()) {
                // list returns null if the directory cannot be read. The loop then throws, and the
                // catch returns false.
                String[] children = f.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDirFile(f + File.separator
                            + children[i]);
                    if (!success) {
                        return false;
                    }
                }
            }
            if (DIR_NAME.equals(dirPath)) {
                return false;
            }
            return f.delete();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 删除文件
     *
     * @param filePath
     * @return
     */
    @Override
    public boolean deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            // Only regular files are deleted. Directories and missing paths return false.
            if (file.isFile()) {
                return file.delete();
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void clearImageList() {
    }

    /**
     * 获取文件夹下的文件数
     *
     * @param filePath
     * @param notFile
     * @return
     */
    @Override
    public int countFiles(String filePath, String... notFile) {
        try {
            File f = new File(filePath);
            if (f.isDirectory()) {
                // An entry that matches any name in notFile has its increment cancelled. For
                // example, entries a, b, c with notFile "b" give 2. The break counts a match once
                // even if notFile repeats the name.
                if (notFile != null && notFile.length > 0) {
                    int len = 0;
                    String[] list = f.list();
                    for (String name : list) {
                        for (String not : notFile) {
                            if (not.equals(name)) {
                                len--;
                                break;
                            }
                        }
                        len++;
                    }
                    return len;
                }
                // Counts subdirectories as well as files, one level deep. A path that is not a
                // directory gives 0.
                return f.list().length;
            }
        } catch (Exception e) {
        }
        return 0;
    }
}
