/*
 * Sends the SDK's customer-service message requests through one lazily created shared instance.
 * Each public method builds a RequestEntity holding game and current-user data, adds any message
 * fields, turns it into a body with the inherited createBody and sends it through the inherited
 * apiService. Every request then passes through the two RxUtils transformers before subscribing.
 * Methods that take an ApiCallBack report code 0 with the response content on success and code 1
 * on failure. feedbackRecord and resetCustomerMsgStatus return nothing and only write a debug log.
 */
package com.velvonex.sdk.http;

import com.velvonex.mvvm.http.BaseResponse;
import com.velvonex.mvvm.http.NetworkObserver;
import com.velvonex.mvvm.http.ResponseThrowable;
import com.velvonex.mvvm.utils.RxUtils;
import com.velvonex.sdk.base.UserManager;
import com.velvonex.sdk.entity.CustomerEntity;
import com.velvonex.sdk.entity.CustomerMsgEntity;
import com.velvonex.sdk.entity.UpFileBean;
import com.velvonex.sdk.entity.request.MessageEntity;
import com.velvonex.sdk.entity.request.RequestEntity;
import com.velvonex.sdk.iapi.callback.ApiCallBack;
import com.velvonex.sdk.utils.Log;

import java.util.Collections;
import java.util.List;

public class CustomerHttpData extends BaseHttp {
    /**
     * The shared instance is volatile so that a thread which skips the lock in getInstance still
     * sees a fully constructed object.
     */
    private static volatile CustomerHttpData INSTANCE;

    private CustomerHttpData() {
    }

    public static CustomerHttpData getInstance() {
        if (INSTANCE == null) {
            synchronized (CustomerHttpData.class) {
                // This second check runs inside the lock. It stops two threads that both saw null
                // outside the lock from each creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new CustomerHttpData();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 上报消息查看状态
     */
    public void feedbackRecord() {
        // Nothing is reported back to the caller; both outcomes only write a debug log, so a
        // failed report goes unnoticed by the calling code.
        RequestEntity entity = RequestEntity.create().setGame().setUser(UserManager.newInstance().getUser());
        apiService.feedbackRecord(createBody(entity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        Log.d("feedbackRecord fail");
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        Log.d("feedbackRecord success");
                    }
                });
    }

    /**
     * 获取客服消息
     */
    public void getCustomerMsgList(int currentPage, ApiCallBack<CustomerEntity> apiCallBack) {
        RequestEntity entity = RequestEntity.create().setGame().setUser(UserManager.newInstance().getUser());
        MessageEntity messageEntity = new MessageEntity();
        // Each page holds four messages. currentPage is sent to the server unchanged.
        messageEntity.setPerPage(4);
        messageEntity.setPage(currentPage);
        entity.setMessage(messageEntity);
        apiService.getCustomerMsgList(createBody(entity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<CustomerEntity>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        // Failure passes null content, so callers must check the code before
                        // reading the entity.
                        apiCallBack.onFinished(1, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CustomerEntity> response) {
                        // Sorts the items in place by ascending createTime, so the oldest message
                        // is first in the list the callback receives.
                        Collections.sort(response.getContent().getItems(), (o1, o2) -> o1.getCreateTime() > o2.getCreateTime() ? 1 : -1);
                        apiCallBack.onFinished(0, response.getContent());
                    }
                });
    }

    /**
     * 获取客服消息提示状态
     */
    public void getCustomerMsgStatus(ApiCallBack<Boolean> apiCallBack) {
        RequestEntity entity = RequestEntity.create().setGame().setUser(UserManager.newInstance().getUser());
        apiService.customerMsgStatus(createBody(entity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<CustomerMsgEntity>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        // Failure reports false, so a caller that reads only the value treats a
                        // failed check the same as having no new messages.
                        apiCallBack.onFinished(1, false);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CustomerMsgEntity> response) {
                        apiCallBack.onFinished(0, response.getContent().isNewMsg());
                    }
                });
    }

    /**
     * 获取签名
     */
    public void getFileSignatures(List<UpFileBean> list, ApiCallBack<List<UpFileBean>> apiCallBack) {
        RequestEntity entity = RequestEntity.create().setGame().setUser(UserManager.newInstance().getUser());
        MessageEntity messageEntity = new MessageEntity();
        // Sends the caller's attachment list as is; the signed entries come back in the response
        // rather than being written into this list.
        messageEntity.setAttachments(list);
        entity.setMessage(messageEntity);
        apiService.getFileSignatures(createBody(entity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<CustomerMsgEntity>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        apiCallBack.onFinished(1, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CustomerMsgEntity> response) {
                        List<UpFileBean> retlist = response.getContent().getAttachments();
                        // Copies each returned attachment's downloadUrl into its url field,
                        // changing the beans in place, so callers read the address from url. The
                        // same list is then passed to the callback.
                        for (UpFileBean bean : retlist) {
                            bean.setUrl(bean.getDownloadUrl());
                        }
                        apiCallBack.onFinished(0, retlist);
                    }
                });
    }

    /**
     * 消息状态重置
     */
    public void resetCustomerMsgStatus() {
        RequestEntity entity = RequestEntity.create().setGame().setUser(UserManager.newInstance().getUser());
        // Like feedbackRecord, this is fire-and-forget; the outcome is only logged.
        apiService.resetCustomerMsgStatus(createBody(entity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<Object>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        Log.d("resetCustomerMsgStatus fail");
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        Log.d("resetCustomerMsgStatus success");
                    }
                });
    }

    /**
     * 发送客服消息
     */
    public void sendCustomerMsg(String content, List<UpFileBean> atts, ApiCallBack<CustomerMsgEntity> apiCallBack) {
        // Unlike the other requests in this class, this one also carries device data and the
        // current role info.
        RequestEntity entity = RequestEntity.create().setGame().setUser(UserManager.newInstance().getUser())
                .setDevice().setRoleEntity(UserManager.newInstance().getRoleInfo());
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setAttachments(atts);
        messageEntity.setText(content);
        // fromType is always set to 1 for messages sent from here, and the text and attachments go
        // together in one message entity.
        messageEntity.setFromType(1);
        entity.setMessage(messageEntity);
        apiService.sendCustomerMsg(createBody(entity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new NetworkObserver<BaseResponse<CustomerMsgEntity>>() {
                    @Override
                    public void onFail(ResponseThrowable throwable) {
                        apiCallBack.onFinished(1, null);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CustomerMsgEntity> response) {
                        // On success the callback gets the server's message entity unchanged.
                        apiCallBack.onFinished(0, response.getContent());
                    }
                });
    }
}
