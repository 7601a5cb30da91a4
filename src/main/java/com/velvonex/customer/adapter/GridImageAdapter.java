/*
 * Feeds a grid of picked media that ends with an add tile. The list holds the chosen items,
 * getItemCount reserves one extra slot while fewer than selectMax are held, and getItemViewType
 * marks that slot so onBindViewHolder turns it into the add button. Picture rows load their bitmap
 * through Glide into a rounded drawable and carry a delete button that removes from the same list.
 * The ImageView passed to the constructor sits outside the grid and is shown only while the list
 * is empty, standing in for the in-grid add tile. The add listener is read only when the tile is
 * tapped, so it must be set before then.
 */
package com.velvonex.customer.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvonex.customer.R;
import com.velvonex.customer.picselect.LocalMedia;
import com.velvonex.customer.picselect.PictureMimeType;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Shared by every method; setList stores the caller's list reference itself, so deletions made
     * here change that same list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Cap on held items: at four or more items the add slot is no longer counted.
     */
    private int selectMax = 4;
    /**
     * View outside the grid, shown or hidden whenever a row is bound.
     */
    private ImageView imageView;

    public GridImageAdapter(ImageView imageView) {
        this.mInflater = LayoutInflater.from(AppManager.getIns().getContext());
        this.imageView = imageView;
    }

    /**
     * 删除
     */
    public void delete(int position) {
        // Skips NO_POSITION (-1) and indices past the end; the range notification rebinds the rows
        // that shifted down, and any exception is printed and swallowed.
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.jh_gv_filter_image,
            viewGroup, false);
        return new GridImageAdapter.ViewHolder(view);
    }

    /**
     * True only for the index just past the last item, e.g. position 3 when three items are held.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        return position == size;
    }

    /**
     * True when no media is held, which decides whether the add slot gives way to the external
     * view.
     */
    private boolean isShowAddItem() {
        int size = list.size();
        return size == 0;
    }

    @Override
    public void onBindViewHolder(GridImageAdapter.ViewHolder viewHolder, int position) {
        // Visibility is reset first because a recycled holder may have been hidden as an
        // empty-list add slot.
        viewHolder.mImg.setVisibility(View.VISIBLE);
        // Cancels the load started for this holder's previous row so that a late bitmap cannot
        // land in the recycled holder.
        if (viewHolder.target != null) {
            Glide.with(AppManager.getIns().getContext()).clear(viewHolder.target);
            viewHolder.target = null;
        }
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.jh_ic_add_image);
            viewHolder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
            // With an empty list the add tile is the only slot; it keeps its space but is
            // invisible while the external view takes its place.
            if (isShowAddItem()) {
                imageView.setVisibility(View.VISIBLE);
                viewHolder.mImg.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
            viewHolder.mIvDel.setVisibility(View.VISIBLE);
            viewHolder.mIvDel.setOnClickListener(v -> {
                // Position is read when tapped, not captured at bind, because earlier deletions
                // shift rows; a detached row reports NO_POSITION and is skipped.
                int index = viewHolder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                }
                notifyDataSetChanged();
            });
            LocalMedia media = list.get(position);
            if (media != null && media.getUri() != null) {
                // The duration label shows only for video mime types, with its text blanked so
                // only the video icon appears.
                viewHolder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
                viewHolder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.jh_picture_icon_video, 0, 0, 0);
                viewHolder.tvDuration.setText("");
                // The target is kept on the holder so the next bind of this holder can clear it.
                viewHolder.target = Glide.with(AppManager.getIns().getContext()).asBitmap().load(media.getUri())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            // Wraps the bitmap in a drawable with an 8dp corner radius, converted
                            // to pixels for the device density.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(AppManager.getIns().getContext().getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(DensityUtil.dip2px(8));
                            viewHolder.mImg.setImageDrawable(circularBitmapDrawable);
                            viewHolder.mImgBg.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // a cleared bitmap may be reused, so the row stops drawing it
                            viewHolder.mImg.setImageDrawable(placeholder);
                        }
                    });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With two items, positions 0 and 1 are pictures and position 2 is the add tile.
        if (isShowAddItem(position)) {
            //最后一项为添加按钮
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 设置选择监听
     */
    public void setOnAddPicClickListener(onAddPicClickListener l) {
        mOnAddPicClickListener = l;
    }

    /**
     * 设置数据集合
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * 获取数据集合
     */
    public List<LocalMedia> getData() {
        // Never returns null; the empty replacement is not stored back.
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getItemCount() {
        // Two items give three slots, with the last one as the add tile; four items give four
        // slots and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    /**
     * Changes the list without notifying, so the caller has to refresh the grid afterwards.
     */
    public void remove(int position) {
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    public void removeAll() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        RelativeLayout mImgBg;
        ImageView mIvDel;
        TextView tvDuration;
        /**
         * Glide target of this holder's latest load; it is null until a picture row binds and is
         * cleared on the next bind.
         */
        CustomTarget<Bitmap> target;

        public ViewHolder(View view) {
            super(view);
            mImgBg = view.findViewById(R.id.jh_img_bg);
            mImg = view.findViewById(R.id.jh_fiv);
            mIvDel = view.findViewById(R.id.jh_iv_del);
            tvDuration = view.findViewById(R.id.jh_tv_duration);
        }
    }

    /**
     * Called when the add tile is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
