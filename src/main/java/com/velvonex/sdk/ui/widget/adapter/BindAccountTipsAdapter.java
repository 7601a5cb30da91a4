/*
 * Lists the account bindings the current user still lacks, limited to those the popup entity asks
 * for, and passes taps on to a listener. setItems walks the popup's bind list in order and adds
 * one BindBean for each key whose matching user field is unset. notifyAdapter rebuilds that list
 * and redraws the rows. Each row view stores its position as a tag when bound. The adapter, which
 * is the click listener for every row, reads that tag back to report the bind type, title and
 * third-party login type.
 */
package com.velvonex.sdk.ui.widget.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.database.entity.UserEntity;
import com.velvonex.sdk.entity.BindBean;
import com.velvonex.sdk.entity.PopEntity;
import com.velvonex.sdk.login.ThirdLoginType;
import com.velvonex.sdk.utils.Constants;

import java.util.ArrayList;

public class BindAccountTipsAdapter extends RecyclerView.Adapter<BindAccountTipsAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Rebuilt in place by setItems, and its order follows the popup's bind list.
     */
    private ArrayList<BindBean> mBindList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Kept so notifyAdapter can rebuild the rows from the same popup content.
     */
    private PopEntity popEntity;

    public BindAccountTipsAdapter(PopEntity popEntity) {
        this.popEntity = popEntity;
        setItems();
    }

    private void setItems() {
        // Clearing first lets notifyAdapter rebuild without duplicate rows. With no current user
        // the list stays empty.
        mBindList.clear();
        UserEntity user = UserManager.newInstance().getUser();
        if (user != null) {
            // Keys outside the recognised set add nothing, and a key listed twice adds two rows
            // when its field is unset.
            for (String popBindString : popEntity.getContent().getBindList()) {
                // The platform row is added only when getSetPassword() returns 0. Every other row
                // is added when its matching user field is empty; for example, "telephone" with an
                // empty phone adds the phone row.
                if (popBindString.equals("platform") && user.getSetPassword() == 0) {
                    BindBean bindBean = new BindBean(R.string.jh_bind_velvonex, R.drawable.jh_unbind_velvonex, Constants.UserType.VELVONEX);
                    mBindList.add(bindBean);
                } else if (popBindString.equals("email") && TextUtils.isEmpty(user.getExtra())) {
                    // The email row uses bind type 0 and gets no third-party login type set on it.
                    BindBean bindBean = new BindBean(R.string.jh_bind_email, R.drawable.jh_unbind_email, 0);
                    mBindList.add(bindBean);
                } else if (popBindString.equals("telephone") && TextUtils.isEmpty(user.getPhone())) {
                    BindBean bindBean = new BindBean(R.string.jh_bind_phone, R.drawable.jh_unbind_phone, Constants.UserType.PHONE);
                    mBindList.add(bindBean);
                } else if (popBindString.equals("facebook") && TextUtils.isEmpty(user.getBindFacebook())) {
                    BindBean bindBean = new BindBean(R.string.jh_bind_facebook, R.drawable.jh_unbind_facebook, Constants.UserType.FACEBOOK);
                    // Third-party rows also carry a ThirdLoginType, which onClick passes to the
                    // listener.
                    bindBean.setThirdLoginType(ThirdLoginType.FACEBOOK);
                    mBindList.add(bindBean);
                } else if (popBindString.equals("google") && TextUtils.isEmpty(user.getBindGoogle())) {
                    BindBean bindBean = new BindBean(R.string.jh_google_signin, R.drawable.jh_unbind_google, Constants.UserType.GOOGLE);
                    bindBean.setThirdLoginType(ThirdLoginType.GOOGLE);
                    mBindList.add(bindBean);
                }else if (popBindString.equals("twitter") && TextUtils.isEmpty(user.getBindTwitter())) {
                    BindBean bindBean = new BindBean(R.string.jh_bind_twitter, R.drawable.jh_unbind_twitter, Constants.UserType.TWITTER);
                    bindBean.setThirdLoginType(ThirdLoginType.TWITTER);
                    mBindList.add(bindBean);
                } else if (popBindString.equals("kakao") && TextUtils.isEmpty(user.getBindKakao())) {
                    BindBean bindBean = new BindBean(R.string.jh_bind_kakao, R.drawable.jh_unbind_kakao, Constants.UserType.KAKAO);
                    bindBean.setThirdLoginType(ThirdLoginType.KAKAO);
                    mBindList.add(bindBean);
                } else if (popBindString.equals("naver") && TextUtils.isEmpty(user.getBindNaver())) {
                    BindBean bindBean = new BindBean(R.string.jh_bind_naver, R.drawable.jh_unbind_naver, Constants.UserType.NAVER);
                    bindBean.setThirdLoginType(ThirdLoginType.NAVER);
                    mBindList.add(bindBean);
                } else if (popBindString.equals("huawei") && TextUtils.isEmpty(user.getBindHuawei())) {
                    BindBean bindBean = new BindBean(R.string.jh_bind_huawei, R.drawable.jh_unbind_huawei, Constants.UserType.HUAWEI);
                    bindBean.setThirdLoginType(ThirdLoginType.HUAWEI);
                    mBindList.add(bindBean);
                }else if (popBindString.equals("vkontakte") && TextUtils.isEmpty(user.getBindVk())){
                    BindBean bindBean = new BindBean(R.string.jh_bind_vk,R.drawable.jh_unbind_vk,Constants.UserType.VK);
                    bindBean.setThirdLoginType(ThirdLoginType.VK);
                    mBindList.add(bindBean);

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than failing if the list field is ever null.
        return mBindList == null ? 0 : mBindList.size();
    }

    public boolean isEmpty() {
        // True when there is no user, or when the user already has every binding the popup
        // requested.
        return mBindList.isEmpty();
    }

    public void notifyAdapter() {
        setItems();
        // notifyDataSetChanged rebinds the visible rows, which refreshes their position tags after
        // the rebuild.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BindBean bindBean = mBindList.get(position);
        holder.textView.setText(bindBean.getTitleStr());
        // Stores the position that onClick later uses to look up the tapped row's bean.
        holder.itemView.setTag(Integer.valueOf(position));
        holder.img.setImageResource(bindBean.getUnBindBitmap());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // With no listener set, the tap is ignored. Otherwise the tag resolves the same bean
            // for each of the three values passed.
            mOnItemClickListener.onItemClick(mBindList.get((Integer) v.getTag()).getBindType(), mBindList.get((Integer) v.getTag()).getTitleStr(), mBindList.get((Integer) v.getTag()).getThirdLoginType());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the application context from AppManager rather than the parent's context.
        View v = LayoutInflater.from(AppManager.getIns().getContext()).inflate(R.layout.jh_bind_item_view, parent, false);
        // One adapter instance handles clicks for every row and tells rows apart only by their
        // position tags.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int bindType, String bindStr, ThirdLoginType thirdLoginType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView img;

        ViewHolder(View view) {
            super(view);
            // Both child views are looked up once per holder and reused on every rebind.
            textView = (TextView) view.findViewById(R.id.jh_item);
            img = (ImageView) view.findViewById(R.id.jh_img);
        }
    }
}
