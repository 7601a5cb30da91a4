/*
 * Lets the user pick a country calling code from CountryCodeConfig's list, shown in a RecyclerView
 * with a search box that filters it on every edit. onCreate sets up the window, allocates the
 * shared selectedCountries list, binds the views, then builds the adapter and text watcher.
 * onAttachedToWindow then sizes the window as a bottom sheet in portrait or a left-side panel in
 * landscape. Tapping a row sends its CountryCode to the callback with code 0 and dismisses.
 * dismiss empties and drops the filter list.
 */
package com.velvonex.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.mvvm.base.AppManager;
import com.velvonex.sdk.configuration.CountryCodeConfig;
import com.velvonex.sdk.core.R;
import com.velvonex.sdk.entity.CountryCode;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.utils.DensityUtil;
import com.velvonex.sdk.utils.Log;
import com.velvonex.sdk.utils.notchlib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectCountryCodeDialog extends Dialog implements View.OnClickListener {
    private final ApiCallBack<CountryCode> mApiCallBack;
    private final Context mContext;
    private AppCompatEditText mSearch;
    private RecyclerView mRecyclerView;
    private List<CountryCode> selectedCountries;

    public SelectCountryCodeDialog(Context context, ApiCallBack<CountryCode> apiCallBack) {
        super(context, R.style.jh_base_dialog_style);
        // Runs before setContentView and applies immersive system-UI flags plus translucent,
        // full-screen window flags to the dialog window.
        hideBottomUIMenu();
        setCanceledOnTouchOutside(false);
        this.mContext = context;
        mApiCallBack = apiCallBack;
        setContentView(R.layout.jh_select_phone_code_dialog);
    }

    private void hideBottomUIMenu() {
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        getWindow().getDecorView().setSystemUiVisibility(flag);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Restores focusability right after show(); it is the counterpart of focusNotAle.
     */
    public void clearFocusNotAle() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void dismiss() {
        // Empties and releases the filter list. The adapter holds its own copy in codes, so the
        // rows on screen are not affected.
        if (selectedCountries != null) {
            selectedCountries.clear();
            selectedCountries = null;
        }
        super.dismiss();
    }

    /**
     * show() sets this before super.show() and clears it right after, so the window is added
     * without taking input focus.
     */
    public void focusNotAle() {
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public void getNotchParams(final View rootView) {
        // Before API 28 there is no cutout API, so a fixed 30dp left padding is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            rootView.setPadding(DensityUtil.dip2px(30f), 0, 0, 0);
            return;
        }
        final View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // Posted because getRootWindowInsets returns null until the view is attached. A null
            // result or no cutout leaves the padding unchanged, and any exception is only printed.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        WindowInsets windowInsets = decorView.getRootWindowInsets();
                        if (windowInsets == null) return;
                        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                        if (displayCutout != null) {
                            // Pads only the left edge, using the cutout's left safe inset less 15
                            // pixels, and zeroes the other sides.
                            rootView.setPadding(displayCutout.getSafeInsetLeft() - 15, 0, 0, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Must run before initView, which uses mSearch and mRecyclerView.
     */
    public void initVariable() {
        ImageView close = (ImageView) findViewById(R.id.jh_close);
        mSearch = (AppCompatEditText) findViewById(R.id.jh_code_search);
        mRecyclerView = (RecyclerView) findViewById(R.id.jh_code_recyclerview);
        close.setOnClickListener(this);
    }

    public void initView() {
        // The watcher captures this full list and searches it on every change. The adapter sorts
        // its own copy, so the source order is left unchanged.
        final List<CountryCode> countyCodes = CountryCodeConfig.getInstance().getCountyCodes();
        final CAdapter adapter = new CAdapter(countyCodes);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString();
                // The filter is rebuilt from scratch on each edit. A country matches by its code
                // as a case-sensitive substring, or by name code or name ignoring case. The
                // else-if chain adds each country at most once. An empty query matches every entry
                // and so restores the full list; typing "44" keeps entries whose code contains 44.
                selectedCountries.clear();
                for (CountryCode code : countyCodes) {
                    if (code.getCode().contains(search)) {
                        selectedCountries.add(code);
                    } else if (code.getNameCode().toLowerCase().contains(search.toLowerCase())) {
                        selectedCountries.add(code);
                    } else if (code.getName().toLowerCase().contains(search.toLowerCase())) {
                        selectedCountries.add(code);
                    }
                }
                // update copies the matches and re-sorts them by name, so the order in which they
                // were found does not matter.
                adapter.update(selectedCountries);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        // Sizes the window here, where the decor view already has window layout params that can be
        // updated.
        setRootWidthAndHeight();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jh_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindow();
        // Must be created before initView, because the search watcher clears and fills this list.
        selectedCountries = new ArrayList<>();
        initVariable();
        initView();
    }

    /**
     * In portrait the window is full width and 75% of the second screen-size entry tall, so 2000
     * gives 1500. In landscape it is half the first entry wide, so 2400 gives 1200, full height,
     * plus cutout padding. mContext must be an Activity, because its WindowManager applies the new
     * params.
     */
    public void setRootWidthAndHeight() {
        View decorView = getWindow().getDecorView();
        int[] screenSize = ScreenUtil.getScreenSize(AppManager.getIns().getContext());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        if (ScreenUtil.isPortrait()) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = (int) (screenSize[1] * 0.75);
        } else {
            lp.width = (int) (screenSize[0] * 0.5);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            getNotchParams(decorView);
        }
        ((Activity) mContext).getWindowManager().updateViewLayout(decorView, lp);
    }

    /**
     * Sets full screen with a 0.6 dim, and on API 28 and later lets the window extend into
     * short-edge cutouts. Gravity and animation follow orientation, bottom in portrait and start
     * in landscape, matching the sizes set in setRootWidthAndHeight.
     */
    public void setWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.6f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(lp);
            if (ScreenUtil.isPortrait()) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.jh_base_dialog_animation_style);
            } else {
                window.setGravity(Gravity.START);
                window.setWindowAnimations(R.style.jh_dialog_left_animation_style);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void show() {
        focusNotAle();
        super.show();
        clearFocusNotAle();
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView countryCode;
        TextView countryName;

        MyViewHolder(View view) {
            super(view);
            countryCode = (TextView) view.findViewById(R.id.jh_country_code);
            countryName = (TextView) view.findViewById(R.id.jh_country_name);
        }
    }

    /**
     * Keeps its own sorted copy of the visible countries in codes and serves as the click listener
     * for every row. It holds the RecyclerView reference, which maps a clicked view to its
     * position, only while attached.
     */
    class CAdapter extends RecyclerView.Adapter<MyViewHolder> implements View.OnClickListener {
        List<CountryCode> codes = new ArrayList<>();
        private RecyclerView recyclerView;

        public CAdapter(List<CountryCode> countryCodes) {
            update(countryCodes);
        }

        @Override
        public int getItemCount() {
            return codes.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            this.recyclerView = recyclerView;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            CountryCode code = codes.get(position);
            holder.countryName.setText(code.getName());
            // Shows the code with a leading plus, so 44 appears as +44.
            holder.countryCode.setText("+" + code.getCode());
            // Every row shares this adapter as its listener; the row's position is looked up at
            // click time.
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row with no adapter position, such as one being removed during a refresh, is
            // ignored. Otherwise the callback gets status 0 and the country before the dialog
            // closes. mApiCallBack is called without a null check, so the constructor must be
            // given one.
            int position = recyclerView.getChildAdapterPosition(v);
            if (position == RecyclerView.NO_POSITION) return;
            CountryCode code = codes.get(position);
            mApiCallBack.onFinished(0, code);
            dismiss();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(getLayoutInflater().inflate(R.layout.jh_item_country_code, parent, false));
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            this.recyclerView = null;
        }

        /**
         * Copies the given list into codes instead of keeping the caller's reference, then sorts
         * by name with String.compareTo, which is case-sensitive: names starting with a lower-case
         * letter sort after all upper-case ones. notifyDataSetChanged then rebinds every row.
         */
        public void update(List<CountryCode> countyCodes) {
            if (codes == null) {
                Log.e("List<CountryCode> == null");
                return;
            }
            codes.clear();
            codes.addAll(countyCodes);
            Collections.sort(codes, new Comparator<CountryCode>() {
                @Override
                public int compare(CountryCode o1, CountryCode o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });
            notifyDataSetChanged();
        }
    }
}
