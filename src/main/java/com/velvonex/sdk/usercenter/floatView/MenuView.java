/*
 * A user-center menu panel with a header showing the user name and a VIP badge, above a
 * three-column grid of items. Item clicks are throttled, then routed by item type to
 * MenuViewManager, to a browser link, or to nothing. Each accepted click is also reported to the
 * observers. The close button and the back key both ask MenuViewManager to hide the menu.
 */
package com.velvonex.sdk.usercenter.floatView;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.afevent.AfActionUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.entity.UserCenterItem;
import com.velvonex.sdk.observer.ObserverManager;
import com.velvonex.sdk.ui.widget.MaxHeightRecyclerView;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.adapter.MenuViewItemAdapter;
import com.velvonex.sdk.usercenter.adapter.SpaceItemDecoration;
import com.velvonex.sdk.utils.ApkInfo;
import com.velvonex.sdk.utils.DensityUtil;

import java.util.ArrayList;

public class MenuView extends RelativeLayout implements MenuViewItemAdapter.OnItemClickListener, View.OnClickListener {

    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private MenuViewItemAdapter menuViewItemAdapter;
    private TextView mUerTv;
    private ImageView mVipLogo;
    /**
     * Null until setItems is called; the adapter only receives a real list through setItems.
     */
    private ArrayList<UserCenterItem> items;
    /**
     * Time in ms of the last accepted item click; ignored clicks leave it unchanged.
     */
    private long lastClickTime = 0;

    public MenuView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.jh_menu_view, this);
        initVariable();
    }

    /**
     * Every back key event, down and up alike, calls hide; the event is still passed on to the
     * superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            MenuViewManager.getInstance().hide();
        }
        return super.dispatchKeyEvent(event);
    }

    public void initVariable() {
        ImageView mCloseIv = findViewById(R.id.jh_close);
        mUerTv = findViewById(R.id.jh_user_name);
        mVipLogo = findViewById(R.id.jh_vip_logo);
        MaxHeightRecyclerView mRecyclerView = findViewById(R.id.jh_recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(AppManager.getIns().getContext(),3));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(3, DensityUtil.dip2px(30), DensityUtil.dip2px(5), false));
        // items is still null here because initVariable runs from the constructor.
        menuViewItemAdapter = new MenuViewItemAdapter(items);
        menuViewItemAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(menuViewItemAdapter);
        mCloseIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.jh_close) {
            MenuViewManager.getInstance().hide();
        }
    }

    @Override
    public void onItemClick(UserCenterItem userCenterItem) {
        // Clicks under 1000 ms after the last accepted one are dropped; e.g. after an accepted
        // click at 5000 ms, one at 5600 ms is ignored and one at 6000 ms is accepted since 6000 -
        // 5000 is not below 1000.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int type = userCenterItem.getType();
        // Types 1 and 2 go to menuOpenUserCenter, 4 opens the link with login, 3 and 5 open the
        // plain link, and any other type opens nothing.
        switch (type) {
            case 1:
            case 2:
                MenuViewManager.getInstance().menuOpenUserCenter(userCenterItem);
                break;
            case 4:
                ApkInfo.gotoBrowserAndLogin(userCenterItem.getJumpLink());
                break;
            case 5:
                ApkInfo.gotoBrowser(userCenterItem.getJumpLink());
                break;
            case 3:
                ApkInfo.gotoBrowser(userCenterItem.getJumpLink());
                break;
            default:
                break;
        }

        // Runs for every accepted click, including types the switch ignores.
        ObserverManager.getInstance().notifyObservers(AfActionUtils.getInstance().onMenuClick(userCenterItem));
    }

    /**
     * Relies on the views found in initVariable; the VIP badge and user name are read again from
     * UserManager on every call.
     */
    public void setItems(ArrayList<UserCenterItem> items) {
        this.items = items;
        mVipLogo.setVisibility(UserManager.newInstance().isVip() ? VISIBLE : GONE);
        mUerTv.setText(String.format(AppManager.getIns().getContext().getResources().getString(R.string.jh_menu_account),
                UserManager.newInstance().getUser().getUserName()));
        menuViewItemAdapter.setItems(this.items);
    }
}
