/*
 * Tabbed screen holding the gift-code and physical-code pages in a ViewPager. The tab indicator
 * and the selected tab text take the SDK's main color, unselected text is gray, and a divider sits
 * between tabs. The fragment is itself the tab listener and bolds the selected tab's text while
 * setting the others back to normal, with the first tab bolded by hand at setup. Back returns to
 * the personal center activity.
 */
package com.velvonex.sdk.usercenter.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.velvonex.mvvm.base.AppManager;
import com.velvonex.mvvm.base.BaseFragment;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.usercenter.BR;
import com.velvonex.sdk.usercenter.R;
import com.velvonex.sdk.usercenter.activity.PersonalCenterActivity;
import com.velvonex.sdk.usercenter.adapter.BaseFragmentPagerAdapter;
import com.velvonex.sdk.usercenter.databinding.JhPersonalCenterExchangeCodeFragmentBinding;
import com.velvonex.sdk.usercenter.viewModel.PersonalCenterExchangeCodeViewModel;
import com.velvonex.sdk.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterExchangeCodeFragment extends BaseFragment<JhPersonalCenterExchangeCodeFragmentBinding, PersonalCenterExchangeCodeViewModel> implements TabLayout.OnTabSelectedListener {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.jh_personal_center_exchange_code_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Both lists are built by index, so the fragment at position i gets the title at position
        // i.
        List<Fragment> fragmentList = pagerFragment();
        List<String> titles = pagerTitleString();
        // The main color string is parsed with Color.parseColor, which throws
        // IllegalArgumentException if it is not a valid color.
        binding.jhTabs.setSelectedTabIndicatorColor(Color.parseColor(SdkInfo.get().getMainColor()));
        binding.jhTabs.setTabTextColors(Color.parseColor("#B4B4B4"), Color.parseColor(SdkInfo.get().getMainColor()));
        // Child 0 of a TabLayout is its tab strip. Casting it to LinearLayout lets dividers be
        // drawn between the tabs.
        LinearLayout linearLayout = (LinearLayout) binding.jhTabs.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(AppManager.getIns().getContext(), R.drawable.jh_tab_divider));
        // A 17 dp padding, converted to pixels, keeps the divider shorter than the tab height.
        linearLayout.setDividerPadding(DensityUtil.dip2px(17.0F));

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        binding.viewPager.setAdapter(adapter);
        // Builds the tabs from the adapter's page titles.
        binding.jhTabs.setupWithViewPager(binding.viewPager);
        // Keeps the tab selection in step when the user swipes between pages.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.jhTabs));
        binding.jhTabs.addOnTabSelectedListener(this);
        // The first tab was selected during setupWithViewPager, before this fragment became a
        // listener, so onTabSelected never ran for it and it is bolded directly here.
        initFirstTab();
    }

    private void initFirstTab() {
        // getTabAt returns null when there are no tabs. The check also skips tabs without text.
        TabLayout.Tab firstTab = binding.jhTabs.getTabAt(0);
        if (firstTab != null && firstTab.getText() != null) {
            String tabText = firstTab.getText().toString().trim();
            SpannableString ss = new SpannableString(tabText);
            // The span covers the whole trimmed text. For example, a title "Gift Code " becomes
            // "Gift Code", with a bold span from 0 to 9.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, tabText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            firstTab.setText(ss);
        }
    }

    /**
     * 设置Fragment
     *
     * @return List<Fragment>
     */
    private List<Fragment> pagerFragment() {
        List<Fragment> list = new ArrayList<>();
        // The order here sets the page order and must match pagerTitleString.
        list.add(new PersonalCenterGiftCodeFragment());
        list.add(new PersonalCenterPhysicalCodeFragment());
        return list;
    }

    /**
     * 设置fragment的Title
     *
     * @return List<String>
     */
    private List<String> pagerTitleString() {
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.jh_gift_code_title));
        list.add(getResources().getString(R.string.jh_physical_code_title));
        return list;
    }

    @Override
    public boolean isBackPressed() {
        // Back always leaves for the personal center activity and closes this screen without
        // animation.
        startActivity(PersonalCenterActivity.class);
        finishNoAnim();
        return true;
    }

    @Override
    public boolean isLeftPosition() {
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The text is rebuilt as a new SpannableString, so a bold span applied earlier is replaced
        // rather than stacked.
        if (tab != null && tab.getText() != null) {
            String tabText = tab.getText().toString().trim();
            SpannableString ss = new SpannableString(tabText);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, tabText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tab.setText(ss);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Applies a NORMAL style span over the whole text, undoing the bold set when the tab was
        // selected.
        if (tab != null && tab.getText() != null) {
            String tabText = tab.getText().toString().trim();
            SpannableString ss = new SpannableString(tabText);
            ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, tabText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tab.setText(ss);
        }
    }

    /**
     * A reselected tab is already bold, so nothing needs to change.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
