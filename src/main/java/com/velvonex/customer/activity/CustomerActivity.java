/*
 * Shows the customer-support message history and a feedback form with text and attached images,
 * driven by a CustomerViewModel bound through the base activity. Message pages come from
 * CustomerHttpData into msgList, which reaches msgAdapter through setMsgList, while currPage and
 * totalPage track the page that pull-down refresh fetches next. A submit event from the view model
 * first validates the text. When images are attached, it then requests file signatures, uploads
 * the files and sends the message, each step starting the next from its callback. Closing goes
 * through checkClose, so unsent text or images bring up a confirmation dialog first.
 */
package com.velvonex.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvonex.customer.BR;
import com.velvonex.customer.R;
import com.velvonex.customer.adapter.GridImageAdapter;
import com.velvonex.customer.adapter.MsgAdapter;
import com.velvonex.customer.databinding.JhCustomerActivityBinding;
import com.velvonex.customer.picselect.AddPicListener;
import com.velvonex.customer.picselect.LocalMedia;
import com.velvonex.customer.viewModel.CustomerViewModel;
import com.velvonex.mvvm.base.BaseActivity;
import com.velvonex.mvvm.utils.ToastUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.common.SdkInfo;
import com.velvonex.sdk.entity.CustomerEntity;
import com.velvonex.sdk.entity.CustomerMsgEntity;
import com.velvonex.sdk.entity.UpFileBean;
import com.velvonex.sdk.http.CustomerHttpData;
import com.velvonex.sdk.http.UploadFileManager;
import com.velvonex.sdk.ui.dialog.NormalTipDialog;
import com.velvonex.sdk.ui.widget.SpacesItemDecoration;
import com.velvonex.sdk.ui.widget.recyclerView.ByRecyclerView;
import com.velvonex.sdk.utils.DensityUtil;
import com.velvonex.sdk.utils.SoftKeyBoardListener;
import com.velvonex.sdk.utils.notchlib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivity extends BaseActivity<JhCustomerActivityBinding, CustomerViewModel> implements
        ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener, View.OnTouchListener {

    /**
     * Read from the "customer_open_edit" intent extra in initParam and passed to openAndCloseEdit
     * during initData; it defaults to false.
     */
    private boolean openEdit;
    private AddPicListener addPicClickListener;
    private MsgAdapter msgAdapter;
    private List<CustomerMsgEntity> msgList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * currPage is the last page number requested and totalPage is the page count from the latest
     * successful reply; both start at 1.
     */
    private int currPage;
    private int totalPage;

    public CustomerActivity() {
        msgList = new ArrayList<>();
        currPage = 1;
        totalPage = 1;
    }

    private GridImageAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.jh_customer_activity;
    }

    @Override
    public void initData() {
        // onTouch below stops parent views from intercepting gestures on the input field.
        binding.jhInputEd.setOnTouchListener(this);
        // Input is capped at 200 characters, the same limit that submit checks.
        binding.jhInputEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        viewModel.openAndCloseEdit(openEdit);
        initMsgs();
        binding.jhAdd.setBackgroundResource(ScreenUtil.isPortrait()?R.drawable.jh_ic_add_image_big:R.drawable.jh_ic_add_image_big_land);
        linearLayoutManager = new LinearLayoutManager(this);
        binding.jhMsgRecyclerView.setOnRefreshListener(this);
        binding.jhMsgRecyclerView.setOnLoadMoreListener(this);
        binding.jhMsgRecyclerView.setLayoutManager(linearLayoutManager);
        msgAdapter = new MsgAdapter(msgList);
        binding.jhMsgRecyclerView.setAdapter(msgAdapter);
        binding.jhPicRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.jhPicRecycler.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(10f)));
        // GridImageAdapter receives the jhAdd view and holds the selected images that submit and
        // checkClose read through getData.
        mAdapter = new GridImageAdapter(binding.jhAdd);
        addPicClickListener = new AddPicListener(this, mAdapter);
        mAdapter.setOnAddPicClickListener(addPicClickListener);
        binding.jhPicRecycler.setAdapter(mAdapter);
        setSoftKeyBoardListener();
    }

    @Override
    public void initParam() {
        if(getIntent()!=null){
            openEdit=getIntent().getBooleanExtra("customer_open_edit", false);
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.submitEvent.observe(this, o -> {
            submit();
        });
        viewModel.uc.addEvent.observe(this, o -> {
            addPicClickListener.onAddPicClick();
        });
        viewModel.uc.feedbackCloseEvent.observe(this, o -> {
            checkClose();
        });
    }

    @Override
    public boolean isLeftPosition() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideBottomUIMenu();
        // Results go to addPicClickListener, which receives the add-image clicks and stays null
        // until initData creates it.
        if (addPicClickListener != null) {
            addPicClickListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachedToWindow() {
        setRootWidthAndHeight();
    }

    @Override
    public void onBackPressed() {
        // Back press does not finish directly; checkClose chooses between a confirmation dialog,
        // collapsing the edit panel, or finishing.
        checkClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation and screen size from SdkInfo are handed over before super.onCreate runs.
        setScreenSize(SdkInfo.get().isLandscape(), SdkInfo.get().getScreenWidth(), SdkInfo.get().getScreenHeight());
        super.onCreate(savedInstanceState);
        setBottomAndStartWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgList != null) {
            msgList.clear();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more resets to page 1, and setLoadData replaces the whole list with that page's
        // items and refreshes totalPage.
        currPage = 1;
        CustomerHttpData.getInstance().getCustomerMsgList(currPage, (code, data) -> {
            binding.jhMsgRecyclerView.loadMoreComplete();
            setLoadData(code, data);
        });
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh fetches the next page number and puts its items above the current
        // ones. Example: with totalPage 3 and currPage 1, the first refresh asks for page 2 and
        // the second for page 3; once currPage passes totalPage, only the spinner is stopped.
        if (++currPage > totalPage) {
            binding.jhMsgRecyclerView.setRefreshing(false);
        } else {
            CustomerHttpData.getInstance().getCustomerMsgList(currPage, (code, data) -> {
                if (code == 0) {
                    totalPage = data.getTotalPage();
                    if (data.getItems() != null && data.getItems().size() > 0) {
                        // The new page goes first and the existing messages follow; msgList is
                        // then replaced by this combined list, so later appends in sendCustomerMsg
                        // land at its end.
                        List<CustomerMsgEntity> list = new ArrayList<>();
                        list.addAll(data.getItems());
                        list.addAll(msgList);
                        msgList.clear();
                        msgList = list;
                        msgAdapter.setMsgList(list);
                    }
                    binding.jhMsgRecyclerView.setRefreshing(false);
                } else {
                    // A failed request undoes the increment, so the same page is asked for next
                    // time.
                    currPage--;
                    binding.jhMsgRecyclerView.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Claims the gesture for the input field so a scrolling parent does not take it over, and
        // releases the claim on ACTION_UP; ACTION_MASK strips the pointer index bits. Returning
        // false leaves normal text handling to the view.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }


    private void checkClose() {
        // Pending text or any attached image counts as unsent feedback. Otherwise an open feedback
        // panel is collapsed first, and only a later close finishes the activity.
        if (!TextUtils.isEmpty(viewModel.inputEdObservable.get()) || mAdapter.getData().size() > 0) {
            new NormalTipDialog.Builder(CustomerActivity.this).contentResId(R.string.jh_customer_close_tip).apiCallBack((code, data) -> {
                // 344: the user confirmed discarding the unsent feedback
                if (code == 344) {
                    mAdapter.removeAll();
                    viewModel.inputEdObservable.set("");
                    viewModel.openAndCloseEdit(false);
                }
            }).build().show();
        } else {
            if (!viewModel.feedbackVisibleObservable.get()) {
                finishAnim();
            } else {
                viewModel.openAndCloseEdit(false);
            }
        }
    }

    private void feedbackResult(int code) {
        // Hides the dialog that submit showed. Only success clears the text and images, so after a
        // failure they stay in place for another attempt.
        hideProgressDialog();
        if (code == 0) {
            viewModel.inputEdObservable.set("");
            mAdapter.removeAll();
            ToastUtils.showLong(R.string.jh_feedback_success);
        } else {
            ToastUtils.showLong(R.string.jh_feedback_fair);
        }
    }

    private String getWelcomeMsg() {
        // VIP users get a different welcome text.
        return getString(UserManager.newInstance().isVip() ? R.string.jh_vip_customer_msg : R.string.jh_customer_msg);
    }

    private void initMsgs() {
        showProgressDialog(getString(R.string.jh_google_connect_process));
        CustomerHttpData.getInstance().getCustomerMsgList(currPage, (code, data) -> {
            hideProgressDialog();
            setLoadData(code, data);
        });
    }

    private void sendCustomerMsg(List<UpFileBean> fileBeans, String content) {
        // fileBeans is null when no images are attached. On success, the returned message is
        // appended to msgList and the list scrolls to the adapter's item count.
        CustomerHttpData.getInstance().sendCustomerMsg(content, fileBeans, (code, data) -> {
            feedbackResult(code);
            viewModel.openAndCloseEdit(false);
            if (code == 0) {
                CustomerHttpData.getInstance().feedbackRecord();
                msgList.add(data);
                msgAdapter.setMsgList(msgList);
                binding.jhMsgRecyclerView.scrollToPosition(msgAdapter.getItemCount());
            }

        });
    }

    private void setLoadData(int code, CustomerEntity data) {
        // msgList is cleared first, so this replaces rather than merges; both the first load and
        // load-more use it.
        if (msgList == null) {
            msgList = new ArrayList<>();
        }
        msgList.clear();
        if (code == 0) {
            totalPage = data.getTotalPage();
            // An empty history gets a single locally built welcome entry with from-type 2, the
            // same entry shown when the request fails.
            if (data.getItems().size() == 0) {
                CustomerMsgEntity msg = new CustomerMsgEntity();
                msg.setFromType(2);
                msg.setText(getWelcomeMsg());
                msgList.add(msg);
                msgAdapter.setMsgList(msgList);
            } else {
                msgList.addAll(data.getItems());
                msgAdapter.setMsgList(msgList);
                // The scroll is posted 100 ms later, after the adapter has been handed the new
                // list.
                binding.jhMsgRecyclerView.postDelayed(() -> binding.jhMsgRecyclerView.scrollToPosition(msgAdapter.getItemCount()), 100);
            }
            // Message status is reset only after a successful load.
            CustomerHttpData.getInstance().resetCustomerMsgStatus();
        } else {
            CustomerMsgEntity msg = new CustomerMsgEntity();
            msg.setFromType(2);
            msg.setText(getWelcomeMsg());
            msgList.add(msg);
            msgAdapter.setMsgList(msgList);
        }
    }

    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyboardStateHelper = new SoftKeyBoardListener(this);
        softKeyboardStateHelper.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Only the keyboard hiding is handled: hideBottomUIMenu is called again, as it is
                // after activity results.
                hideBottomUIMenu();
            }

        });
    }

    private void submit() {
        String content = viewModel.inputEdObservable.get();
        // Checks run in order: empty text shows jh_feedback_tip, and more than 200 characters
        // shows jh_feedback_tip_max. For example, 201 characters is rejected before any network
        // call.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(R.string.jh_feedback_tip);
        } else if (content.length() > 200) {
            ToastUtils.showShort(R.string.jh_feedback_tip_max);
        } else {
            showProgressDialog(getString(R.string.jh_customer_upload));
            // Each attached LocalMedia becomes an UpFileBean with its file name, MIME type and URI
            // string as path.
            List<LocalMedia> photoUris = mAdapter.getData();
            if (photoUris.size() > 0) {
                List<UpFileBean> fileBeans = new ArrayList<>();
                for (LocalMedia media : photoUris) {
                    UpFileBean bean = new UpFileBean();
                    bean.setFileName(media.getFileName());
                    bean.setContentType(media.getMimeType());
                    bean.setPath(media.getUri().toString());
                    fileBeans.add(bean);
                }
                // Signatures are fetched first, and the list returned in data, not the local one,
                // goes on to upLoadFile; a nonzero code ends in feedbackResult.
                CustomerHttpData.getInstance().getFileSignatures(fileBeans, (code, data) -> {
                    if (code == 0) {
                        upLoadFile(content, data);
                    } else {
                        feedbackResult(code);
                    }
                });
            } else {
                sendCustomerMsg(null, content);
            }
        }
    }

    private void upLoadFile(String content, List<UpFileBean> fileBeans) {
        // Once the upload reports code 0, the same fileBeans are sent with the message; any other
        // code goes to feedbackResult and shows the failure toast.
        UploadFileManager.getInstance().load(fileBeans, (code, data) -> {
            if (code == 0) {
                sendCustomerMsg(fileBeans, content);
            } else {
                feedbackResult(code);
            }
        });
    }


}
