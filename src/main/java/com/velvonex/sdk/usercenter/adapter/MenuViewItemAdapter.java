/*
 * Renders UserCenterItem entries as rows with a title and an icon for a RecyclerView. Items of
 * type 1 use a bundled drawable, and other types load a remote icon through Glide with a grey
 * placeholder and error color. Row clicks go to a single OnItemClickListener. setItems swaps the
 * backing list and redraws all rows.
 */
package com.velvonex.sdk.usercenter.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.entity.UserCenterItem;
import com.velvonex.sdk.usercenter.R;

import java.util.ArrayList;
import java.util.List;

public class MenuViewItemAdapter extends RecyclerView.Adapter<MenuViewItemAdapter.GridViewHolder> {
        private List<UserCenterItem> items;
        private OnItemClickListener onItemClickListener;

        public MenuViewItemAdapter(List<UserCenterItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the adapter can exist before any data arrives.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public void onBindViewHolder(GridViewHolder holder, int position) {
            final UserCenterItem item = items.get(position);
            holder.nameTv.setText(item.getTitle());
            int type = item.getType();

            // Type 1 means the icon is a local resource id. Any other type loads getIcon through
            // Glide with the application context, tying the request to the app's lifecycle rather
            // than the screen's.
            if (type == 1) {
                holder.img.setImageResource(item.getIconResId());
            } else {
                Glide.with(AppManager.getIns().getContext())
                        .load(item.getIcon())
                        .error(new ColorDrawable(Color.parseColor("#5E5E5E")))
                        .placeholder(new ColorDrawable(Color.parseColor("#5E5E5E")))
                        .into(holder.img);
            }
            // onItemClickListener is used without a null check, so setOnItemClickListener must be
            // called before any row can be tapped.
            holder.itemView.setOnClickListener(view -> {
                onItemClickListener.onItemClick(item);
            });
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the application context; attachToRoot is false because RecyclerView
            // attaches the row itself.
            return new GridViewHolder(LayoutInflater.from(AppManager.getIns().getContext()).inflate(R.layout.jh_menu_item_view, parent, false));
        }

        public void setItems(ArrayList<UserCenterItem> items) {
            this.items = items;
            // Redraws every row with no diffing, since the whole list reference is replaced.
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(UserCenterItem item);
        }

        /**
         * Looks up the title and icon views once per row view so that binding does not search for
         * them again.
         */
        class GridViewHolder extends RecyclerView.ViewHolder {
            private TextView nameTv;
            private ImageView img;

            public GridViewHolder(View itemView) {
                super(itemView);
                nameTv = (TextView) itemView.findViewById(R.id.jh_name);
                img = (ImageView) itemView.findViewById(R.id.jh_img);
            }
        }
    }
