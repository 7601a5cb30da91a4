/*
 * Lets the user add up to four pictures or videos to a GridImageAdapter's list. A tap on the
 * adapter's add button opens a bottom popup, and its picture or video entry launches a system
 * picker with request code 2. The host activity must forward onActivityResult here. Each returned
 * Uri is checked for count, readable file info, duplicates and size, then appended as a
 * LocalMedia, and the adapter is refreshed once at the end.
 */
package com.velvonex.customer.picselect;

import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvonex.customer.R;
import com.velvonex.customer.adapter.GridImageAdapter;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.entity.UpFileBean;
import com.velvonex.sdk.utils.FileUtils;
import com.velvonex.sdk.utils.Log;

import java.util.List;
import java.util.Locale;

/**
 * 管理添加图片回调的监听接口
 * 添加图片 按钮监听接口
 * 弹窗 按钮监听接口
 * 启动回到监听接口 onActivityResult 传送过来
 */
public class AddPicListener implements GridImageAdapter.onAddPicClickListener, View.OnClickListener {
    /**
     * Request code shared by the picture and video pickers, so results from both arrive through
     * the same branch.
     */
    private static final int ADD_PIC_CODE = 2;
    private final GridImageAdapter mAdapter;
    private final Activity activity;
    private PopupWindow popupWindow;

    public AddPicListener(Activity activity, GridImageAdapter adapter) {
        this.activity = activity;
        this.mAdapter = adapter;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //startActivityForResult 选择图片回调
        if (requestCode == ADD_PIC_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // Multi-select pickers return several Uris in ClipData, while a single pick may
                // only fill getData, so ClipData is checked first.
                if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        Uri mUri = clipData.getItemAt(i).getUri();
                        putData(mUri);
                    }
                } else if (data.getData() != null) {
                    Uri mUri = data.getData();
                    putData(mUri);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void putData(Uri mUri) {
        Log.d("putData uri:" + mUri.toString());
        // Caps the list at four, and extra Uris are dropped without a message: picking three items
        // while two are held adds only two.
        if (mAdapter.getData().size() < 4) {
            UpFileBean upFileBean = FileUtils.getFileInfoFromContentUri(mUri);
            // Uris whose file info cannot be read, or that have an empty file name, are skipped
            // without a message.
            if (upFileBean == null) {
                return;
            }
            String fileName = upFileBean.getFileName();
            long size = upFileBean.getSize();

            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            Log.d("putData fileName:" + fileName);
            //判断集合是否有重复图片
            List<LocalMedia> chosenMedia = mAdapter.getData();
            // Duplicates are found by comparing Uri strings, so an item picked twice is added
            // once.
            for (LocalMedia localMedia : chosenMedia) {
                if (localMedia.getUri().toString().equals(mUri.toString())) {
                    return;
                }
            }

            LocalMedia localMedia = new LocalMedia();
            // Content with an image/* type, or a name with a common image extension in any case,
            // counts as an image, and all of them get the image/jpeg type. Anything else is video.
            String type = activity.getContentResolver().getType(mUri);
            String lowerName = fileName.toLowerCase(Locale.ROOT);
            if ((type != null && type.startsWith("image/"))
                    || lowerName.matches(".*\\.(jpeg|png|jpg|gif|webp|heic|heif|bmp)")) {
                localMedia.setMimeType("image/jpeg");
                // A file that FileUtils.checkMaxSize rejects shows the tip and is not added; the
                // limit passed is 6 for images and 30 for anything else.
                if (FileUtils.checkMaxSize(size, 6)) {
                    ToastUtils.showLong(R.string.jh_customer_tip);
                    return;
                }
            } else {
                localMedia.setMimeType("video/mp4");
                if (FileUtils.checkMaxSize(size, 30)) {
                    ToastUtils.showLong(R.string.jh_customer_tip);
                    return;
                }
            }
            localMedia.setFileName(fileName);
            localMedia.setUri(mUri);
            // Added straight to the adapter's list; onActivityResult notifies the adapter only
            // after all Uris are handled.
            mAdapter.getData().add(localMedia);
        }
    }

    //添加图片或视频点击回调
    @Override
    public void onAddPicClick() {
        showPopupWindow();
    }

    //添加弹出窗口点击事件回调
    @Override
    public void onClick(View v) {
        try {
            // Dismissed for every button, so cancel needs no branch of its own.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            //添加图片回调
            if (v.getId() == R.id.jh_tv_pic) {
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Multi-select is offered only while more than one slot is free: with two items
                // held, 4 - 2 = 2 allows it, but with three held only a single pick is allowed.
                if ((4 - mAdapter.getData().size()) > 1) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                activity.startActivityForResult(intent, ADD_PIC_CODE);
            } else if (v.getId() == R.id.jh_tv_video) {
                //添加视频回调
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*");
                intent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);


                if ((4 - mAdapter.getData().size()) > 1) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }

                // If no app can handle the video pick, the same intent is switched to picking
                // images.
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    intent.setType("image/*");
                    intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                }
                activity.startActivityForResult(intent, ADD_PIC_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPopupWindow() {
        //弹窗布局
        View view = ((LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.jh_pic_pop_widow, null);
        //窗口
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);


        TextView tvPic = view.findViewById(R.id.jh_tv_pic);
        TextView tvVideo = view.findViewById(R.id.jh_tv_video);
        TextView tvCancel = view.findViewById(R.id.jh_tv_cancel);

        if (Build.VERSION.SDK_INT == 23 || Build.VERSION.SDK_INT >= 28) {
            popupWindow.setClippingEnabled(false);
        }
        //视频
        tvVideo.setOnClickListener(this);
        //取消
        tvCancel.setOnClickListener(this);
        //图片
        tvPic.setOnClickListener(this);
        // 设置contentView
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The transparent background drawable, together with setOutsideTouchable, lets a touch
        // outside the content dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
