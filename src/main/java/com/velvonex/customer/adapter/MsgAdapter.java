/*
 * Renders a conversation in which every row holds both a left agent layout and a right user
 * layout, and shows one of them according to the message's fromType. onBindViewHolder fills the
 * chosen side with text and a formatted time. When attachments exist, it also fills a nested
 * horizontal RecyclerView backed by a new IconAdapter. The agent avatar and label follow the VIP
 * flag from UserManager rather than anything in the message. setMsgList replaces the list and
 * redraws every row.
 */
package com.velvonex.customer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.customer.R;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.entity.CustomerMsgEntity;
import com.velvonex.sdk.entity.UpFileBean;
import com.velvonex.sdk.utils.TimeUtil;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {
    private List<CustomerMsgEntity> mMsgList;

    public MsgAdapter(List<CustomerMsgEntity> mMsgList) {
        this.mMsgList = mMsgList;
    }

    @NonNull
    @Override
    public MsgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jh_recyclerview_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MsgAdapter.ViewHolder holder, int position) {
        CustomerMsgEntity customerMsgEntity = mMsgList.get(position);
        List<UpFileBean> upFileBeans = customerMsgEntity.getAttachments();

        // fromType 2 selects the agent side; every other value falls to the user side.
        if (customerMsgEntity.getFromType() == 2) {//客服
            // Both layouts are set on each bind because a recycled holder may last have shown the
            // other side.
            holder.customLayout.setVisibility(View.VISIBLE);
            holder.userLayout.setVisibility(View.GONE);
            // Empty or null text hides the bubble, so an attachment-only message shows just its
            // thumbnails.
            if (TextUtils.isEmpty(customerMsgEntity.getText())) {
                holder.customMsg.setVisibility(View.GONE);
            } else {
                holder.customMsg.setVisibility(View.VISIBLE);
            }
            holder.customMsg.setText(customerMsgEntity.getText());
            // Multiplying by 1000L makes the product long, so a value such as 1,700,000,000
            // becomes 1,700,000,000,000 without int overflow.
            holder.customTime.setText(TimeUtil.timeStamp2Date(customerMsgEntity.getCreateTime() * 1000L, ""));
            // Without attachments, both the divider and the thumbnail row are hidden.
            if (upFileBeans == null || upFileBeans.size() <= 0) {
                holder.leftLine.setVisibility(View.GONE);
                holder.customRecycler.setVisibility(View.GONE);
            } else {
                // The divider separates text from thumbnails, so it appears only when both are
                // present.
                if (TextUtils.isEmpty(customerMsgEntity.getText())) {
                    holder.leftLine.setVisibility(View.GONE);
                } else {
                    holder.leftLine.setVisibility(View.VISIBLE);
                }
                holder.customRecycler.setVisibility(View.VISIBLE);
                // A fresh IconAdapter and layout manager are created on each bind, so each
                // attachment row has its own double-tap timer.
                IconAdapter adapter = new IconAdapter(upFileBeans);
                holder.customRecycler.setLayoutManager(new LinearLayoutManager(AppManager.getIns().getContext(), LinearLayoutManager.HORIZONTAL, false));
                holder.customRecycler.setAdapter(adapter);
            }

            // The VIP check comes from UserManager, so every agent row shows the same avatar and
            // label.
            if (UserManager.newInstance().isVip()) {
                holder.customIcon.setImageDrawable(ResourcesCompat.getDrawable(AppManager.getIns().getContext().getResources(), R.drawable.jh_vip_customer, null));
                holder.customTypeTxt.setText(R.string.jh_vip_customer);
            } else {
                holder.customIcon.setImageDrawable(ResourcesCompat.getDrawable(AppManager.getIns().getContext().getResources(), R.drawable.jh_common_customer, null));
                holder.customTypeTxt.setText(R.string.jh_customer);
            }
        } else {//用户
            holder.userLayout.setVisibility(View.VISIBLE);
            holder.customLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(customerMsgEntity.getText())) {
                holder.userMsg.setVisibility(View.GONE);
            } else {
                holder.userMsg.setVisibility(View.VISIBLE);
            }
            holder.userMsg.setText(customerMsgEntity.getText());
            holder.userTime.setText(TimeUtil.timeStamp2Date(customerMsgEntity.getCreateTime() * 1000L, ""));
            // Mirrors the agent branch; isEmpty here and size() <= 0 there give the same result.
            if (upFileBeans == null || upFileBeans.isEmpty()) {
                holder.rightLine.setVisibility(View.GONE);
                holder.userRecycler.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(customerMsgEntity.getText())) {
                    holder.rightLine.setVisibility(View.GONE);
                } else {
                    holder.rightLine.setVisibility(View.VISIBLE);
                }
                holder.userRecycler.setVisibility(View.VISIBLE);
                IconAdapter adapter = new IconAdapter(upFileBeans);
                holder.userRecycler.setLayoutManager(new LinearLayoutManager(AppManager.getIns().getContext(), LinearLayoutManager.HORIZONTAL, false));
                holder.userRecycler.setAdapter(adapter);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

    /**
     * Holds the views of both sides so the findViewById lookups run once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout customLayout;
        RelativeLayout userLayout;
        TextView userMsg;
        TextView customMsg;
        TextView customTime;
        TextView userTime;
        View leftLine;
        RecyclerView customRecycler;
        RecyclerView userRecycler;
        View rightLine;
        ImageView customIcon;
        TextView customTypeTxt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            customLayout = itemView.findViewById(R.id.jh_custom_layout);
            userLayout = itemView.findViewById(R.id.jh_user_layout);
            userMsg = itemView.findViewById(R.id.jh_user_msg);
            customMsg = itemView.findViewById(R.id.jh_custom_msg);
            customTime = itemView.findViewById(R.id.jh_custom_time);
            userTime = itemView.findViewById(R.id.jh_user_time);
            customIcon = itemView.findViewById(R.id.jh_customer_icon);
            customTypeTxt = itemView.findViewById(R.id.jh_custom_type_txt);
            customRecycler = itemView.findViewById(R.id.jh_custom_recycler);
            userRecycler = itemView.findViewById(R.id.jh_user_recycler);
            rightLine = itemView.findViewById(R.id.jh_right_line);
            leftLine = itemView.findViewById(R.id.jh_left_line);
        }
    }

    /**
     * Stores the list reference as given and rebinds all rows.
     */
    public void setMsgList(List<CustomerMsgEntity> list) {
        mMsgList = list;
        notifyDataSetChanged();
    }
}
