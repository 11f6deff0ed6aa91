/*
 * A popup that lets the user take a photo with a camera app or pick one from the gallery, then
 * crops the image through CropHelper. The cropped file's Uri is returned as the result data.
 * pendingAction records the step in progress: 0 after the camera starts, 1 after the picker
 * starts, 3 after the crop starts, -1 after cancel. onActivityResult dispatches on this value
 * rather than on the request code. The camera writes to a timestamped file in the public Pictures
 * directory, whose path is kept in photoPath. A finished crop triggers a media-scan broadcast and
 * ACTION_PHOTO_SAVED before the window closes.
 */
package com.sellevik.merchant.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fcuh.merchant.R;
import com.sellevik.merchant.application.BaseApplication;
import com.sellevik.merchant.constants.AppConstants;
import com.sellevik.merchant.widgets.cropimg.CropHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 选择图片的弹窗：拍照或从相册选择，并可裁剪
 */
public class SelectPicPopupWindow extends FragmentActivity implements View.OnClickListener {

    /**
     * Resolved once when the class loads; mkdirs runs before each capture.
     */
    private static final File pictureDir = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    private Button takePhotoButton, pickPhotoButton, cancelButton;
    private LinearLayout popLayout;
    private Intent intent = null;
    private static String isReuploadKey = SelectPicPopupWindow.class.getName() + "isreupload";
    /**
     * Set to true on the returned intent by reuploadPic.
     */
    private static String isReuploadClickKey = SelectPicPopupWindow.class.getName() + "isreuploadClick";
    /**
     * Static, so all instances share the value read by the latest onCreate.
     */
    private static boolean isCrop = false;
    private int pendingAction = -1;
    private String photoPath;
    /**
     * Read only when IS_CROP is set; otherwise both stay 0 and are still passed to startCrop.
     */
    private int cropWidth;
    private int cropHeight;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.photo_crema);
        BaseApplication.addActivity(this);
        BaseApplication.registerActivity(this);
        intent = getIntent();
        isCrop = intent.getBooleanExtra("IS_CROP", false);
        intent.getBooleanExtra(isReuploadKey, false);
        if (isCrop) {
            // Both default to 1 when the extras are missing. The height key is spelled
            // "crop_heigth", so callers must use that exact key.
            cropWidth = intent.getIntExtra("crop_width", 1);
            cropHeight = intent.getIntExtra("crop_heigth", 1);
        }
        takePhotoButton = (Button) findViewById(R.id.takephoto_activity_bttake);
        pickPhotoButton = (Button) findViewById(R.id.takephoto_activity_btpick);
        cancelButton = (Button) findViewById(R.id.takephoto_activity_btcancel);
        // 添加选择窗口范围监听
        popLayout = (LinearLayout) findViewById(R.id.pop_layout);
        popLayout = (LinearLayout) findViewById(R.id.pop_layout);
        popLayout.setOnClickListener(new PhotoLayoutClickListener(this));
        // 添加按钮监听
        cancelButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
    }

    // 点击窗口外部时关闭
    public boolean onTouchEvent(MotionEvent event) {
        this.finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takephoto_activity_btcancel:
                // Cancel resets the global AppConstants.PHOTO_BUSY flag; no other path in this
                // class changes it.
                pendingAction = -1;
                AppConstants.PHOTO_BUSY = false;
                finish();
                break;
            case R.id.takephoto_activity_bttake:
                try {
                    pendingAction = 0;
                    // Checks for an activity that handles ACTION_IMAGE_CAPTURE first, so a device
                    // without a camera app gets a toast instead of a launch failure.
                    PackageManager pm = getPackageManager();
                    Intent test = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    List<ResolveInfo> infoList = pm
                            .queryIntentActivities(test, PackageManager.MATCH_DEFAULT_ONLY);
                    boolean result = infoList.size() > 0;
                    if (result) {
                        Intent takePictureIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE, null);
                        // Builds the file name from a fixed prefix, a yyyyMMdd_HHmmss timestamp
                        // and ".jpg".
                        String dateString = new SimpleDateFormat("yyyyMMdd_HHmmss")
                                .format(new Date());
                        String fileName = "ddbus" + dateString;
                        pictureDir.mkdirs();
                        File file = new File(pictureDir, fileName + ".jpg");
                        photoPath = file.getAbsolutePath();
                        // EXTRA_OUTPUT tells the camera to write the image to this file. Case 0
                        // later rebuilds the Uri from photoPath and ignores the returned intent.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        startActivityForResult(takePictureIntent, 0);
                    } else {
                        Toast.makeText(this, "无可用的拍照应用！", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.takephoto_activity_btpick:

                try {
                    pendingAction = 1;
                    // The picker's result comes back while pendingAction is 1.
                    CropHelper.pickImage(this);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Non-OK results from the camera, picker or crop are ignored, and the window stays open.
        if (resultCode == RESULT_OK) {
            Uri imageUri = null;
            // photoPath is set only by a camera launch. Case 3 overwrites imageUri and case 1
            // ignores it, so only case 0 relies on this value.
            if (photoPath != null) {
                imageUri = Uri.fromFile(new File(photoPath));
            }
            switch (pendingAction) {
                // 拍照完成，裁剪照片
                case 0:
                    // Wraps the capture Uri in an intent so that cropPicture can read it through
                    // getData.
                    cropPicture(new Intent("", imageUri));
                    break;
                // 从相册选择后裁剪
                case 1:
                    if (intent != null) {
                        // cropPicture reads the picked image from this returned intent's data.
                        cropPicture(intent);
                    }
                    break;
                // 裁剪完成
                case 3:
                    imageUri = Uri.fromFile(new File(CropHelper.getCropResult(this, resultCode, intent)));
                    if (imageUri != null) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(imageUri);
                        sendBroadcast(mediaScanIntent);
                        sendBroadcast(new Intent(AppConstants.ACTION_PHOTO_SAVED));
                        // this.intent is the launch intent, since the parameter shadows the field.
                        // The caller therefore gets its own extras back, with the cropped Uri as
                        // data.
                        setResult(RESULT_OK, this.intent.setData(imageUri));
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void cropPicture(Intent imageData) {
        // Set before the crop starts, so the crop's result is handled by case 3.
        pendingAction = 3;
        CropHelper.startCrop(this, imageData.getData(), cropWidth, cropHeight);
    }

    /**
     * Has the signature of a layout onClick handler. It returns OK with the reupload-click extra
     * set and no image data.
     */
    public void reuploadPic(View view) {
        setResult(RESULT_OK, intent.putExtra(isReuploadClickKey, true));
        finish();
    }

}
