/*
 * Shows a message's attachments as a horizontal row of thumbnails and opens a preview on tap.
 * onBindViewHolder loads each thumbnail through Glide, appending a processing query to the
 * attachment URL. It wires the tap either to the video player activity or to an image preview
 * fragment hosted by ContainerActivity, depending on the attachment's content type. Taps from
 * every row pass through isFastDoubleClick, which keeps one timestamp for the whole adapter, so a
 * second tap within 800 ms on any row is dropped.
 */
package com.velvonex.customer.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velvonex.customer.R;
import com.velvonex.customer.activity.VideoPlayActivity;
import com.velvonex.customer.fragment.PicPreFragment;
import com.velvonex.customer.picselect.PictureMimeType;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.base.ContainerActivity;
import com.velvonex.sdk.entity.UpFileBean;

import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {
    private List<UpFileBean> upFileBeans;
    /**
     * Time of the last accepted tap, shared by all rows; it starts at zero, so the first tap
     * always passes.
     */
    private long lastClickTime;
    private final long TIME = 800;

    public IconAdapter(List<UpFileBean> list) {
        this.upFileBeans = list;
    }

    @NonNull
    @Override
    public IconAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jh_icon_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IconAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int postion) {
        // Divider shown before every item except the first.
        holder.viewLine.setVisibility(postion == 0 ? View.GONE : View.VISIBLE);
        // URL and type are read at bind time; the click handler reads the list again at the bound
        // position.
        final String url = upFileBeans.get(postion).getUrl();
        final String type = upFileBeans.get(postion).getContentType();
        //图片视频预览
        holder.icon.setOnClickListener(v -> {
            // The video branch launches from AppManager's context and adds FLAG_ACTIVITY_NEW_TASK
            // so that the launch works even when that context is not an activity.
            if (PictureMimeType.isHasVideo(type)) {
                if (isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(AppManager.getIns().getContext(), VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("videoPath", upFileBeans.get(postion).getPath());
                bundle.putString("videoUrl", upFileBeans.get(postion).getUrl());
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppManager.getIns().getContext().startActivity(intent);
            } else {
                if (isFastDoubleClick()) {
                    return;
                }
                // The image branch launches from the current activity, naming the fragment class
                // for ContainerActivity to host and passing the URL in a nested bundle; the zero
                // transitions skip the opening animation.
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Intent intent = new Intent(AppManager.getIns().getCurrActivity(), ContainerActivity.class);
                intent.putExtra("fragment", PicPreFragment.class.getCanonicalName());
                intent.putExtra("bundle", bundle);
                AppManager.getIns().getCurrActivity().startActivity(intent);
                AppManager.getIns().getCurrActivity().overridePendingTransition(0, 0);
            }
        });
        //播放按钮显示
        holder.play.setVisibility(PictureMimeType.isHasVideo(type) ? View.VISIBLE : View.GONE);
        holder.playBg.setVisibility(PictureMimeType.isHasVideo(type) ? View.VISIBLE : View.GONE);
        // One of two resize queries is chosen by whether the content type is video, so the server
        // returns a small thumbnail rather than the full file.
        String thumbnailQuery = PictureMimeType.isHasVideo(type) ? "?x-oss-process=video/snapshot,t_1000,f_jpg,w_50,h_50,m_fast" : "?x-oss-process=image/resize,m_fill,h_50,w_50";
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.jh_picture_image_placeholder);
        // Rounds the corners by 10 pixels, and the placeholder is shown until the load finishes.
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(AppManager.getIns().getContext()).asBitmap().load(url + thumbnailQuery)
                .apply(bitmapTransform)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.icon);
    }

    /**
     * With the 800 ms window, a tap at 1000 passes and is recorded, a tap at 1500 is rejected and
     * not recorded, and a tap at 1900 passes because 900 is not below 800.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    @Override
    public int getItemCount() {
        return upFileBeans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView play;
        View viewLine;
        View playBg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.jh_icon);
            play = itemView.findViewById(R.id.jh_video);
            viewLine = itemView.findViewById(R.id.jh_views);
            playBg = itemView.findViewById(R.id.jh_play_bg);
        }
    }
}
