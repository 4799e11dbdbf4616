/*
 * Derives a numeric status and a list of order-action buttons from one server Item, and runs the
 * matching SanfangApiHolder request when a button is clicked. updateData stores the item and, when
 * it differs from the held one, rebuilds both currentStatus and the operations list; callers then
 * read getCurrentStatus and getOperations to render. The buttons come only from the item's
 * show_btn flags, not from the computed status. Each click listener reads the data field when
 * clicked, wraps the request in a progress dialog, toasts the server message, and on success tells
 * the registered OnOperationSuccessListener so the host can reload.
 */
package com.dorronor.shbbiz.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.dialog.AddTipDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class SanfangOrderStatusHolder {

    /**
     * Status codes assigned by updateStatus; they are local values, distinct from each other, and
     * are not the server's order_status strings.
     */
    public static final int STATUS_ORDER_CANCLE = 291;

    public static final int STATUS_ORDER_WAITING_RECEIVE = 292;
    public static final int STATUS_ORDER_RECEIVED_NOT_DELIVERY = 293;
    public static final int STATUS_ORDER_RECEIVED_DELIVERY_ZERO_STAFF = 294;
    public static final int STATUS_ORDER_RECEIVED_DELIVERY_HAVE_STAFF = 295;
    public static final int STATUS_USER_APPLY_REFUND = 296;
    public static final int STATUS_ORDER_NORMAL_STAFF_START_DELIVERY = 297;
    public static final int STATUS_STAFF_START_DELIVERY_CUSTOMER_APPLY_REFUND = 304;
    public static final int STATUS_ORDER_NORMAL_DELIVERY_COMPLETE = 305;
    public static final int STATUS_DELIVERY_COMPLETE_CUSTOMER_APPLY_REFUND = 306;
    public static final int STATUS_ORDER_COMPLETE = 307;
    public static final int STATUS_ORDER_REFUSE_REFUND = 308;
    public static final int STATUS_ORDER_RECEIVED_NOT_DELIVERY_DAOFU = 309;


    /**
     * Held weakly so this holder does not keep a Context alive; showToast, showLoading and the
     * add-tip listener return early once it has been cleared.
     */
    private WeakReference<Context> contextReference;

    /**
     * The current order; listeners read it at click time, so a click after updateData acts on the
     * newer item's order_id.
     */
    private Item data;

    /**
     * Stays 0 until updateStatus finds a match, and keeps its last value whenever a later item
     * matches no branch.
     */
    private int currentStatus;

    /**
     * One list instance for the holder's lifetime, cleared and refilled in place by
     * updateOperations.
     */
    private ArrayList<OrderOperation> operations = new ArrayList<>();

    private OnOperationSuccessListener listener;


    public SanfangOrderStatusHolder(Context context){
        this.contextReference = new WeakReference<>(context);
    }


    /**
     * When the new item equals the held one, only the reference is swapped and nothing is
     * recomputed, so status and buttons stay as built for the earlier equal item. A null item
     * clears the buttons but leaves currentStatus unchanged, since updateStatus returns early on
     * null.
     */
    public void updateData(Item data){
        if (this.data != null && this.data.equals(data)){
            this.data = data;
        }else{
            this.data = data;
            updateStatus();
            updateOperations();
        }

    }

    /**
     * Returns the value from the last recompute; it is 0 if no branch has matched yet.
     */
    public int getCurrentStatus(){
        return currentStatus;
    }

    /**
     * Returns the live list, not a copy, so its contents change on the next updateData that
     * recomputes.
     */
    public ArrayList<OrderOperation> getOperations() {
        return operations;
    }

    private void updateOperations() {
        // Cleared first so buttons from a previous item never linger, including when the checks
        // below return early.
        operations.clear();

        if (data == null) return;

        HashMap<String,String> map = data.show_btn;

        // A missing or empty show_btn map also leaves the list empty.
        if (map == null || map.isEmpty()) return;


        // A flag counts only when it is exactly "1"; missing keys, "0" or other text add nothing.
        // The order of these checks fixes button order: cancel=1, setpei=1 and setconfirm=1 give
        // cancel, apply delivery, confirm delivered.
        if ("1".equals(map.get("cancel"))){
            operations.add(getOrderCancleOperation());
        }

        if ("1".equals(map.get("jiedan"))){
            operations.add(getOrderAcceptOperation());
        }

        if ("1".equals(map.get("setpei"))){
            operations.add(getOrderApplyDeliveryOperation());
        }

        if ("1".equals(map.get("cancelpei"))){
            operations.add(getCancleDeliveryOptions());
        }

        if ("1".equals(map.get("setconfirm"))){
            operations.add(getOrderDeliveryCompleteOperation());
        }


        if ("1".equals(map.get("addtip"))){
            operations.add(getAddTipOpration());
        }


        // Agree is checked before refuse, so with both flags set the agree button comes first.
        if ("1".equals(map.get("agree"))){
            operations.add(getAgreeRefundOperation());
        }

        if ("1".equals(map.get("refuse"))){
            operations.add(getDisagreeRefundOperation());
        }


    }


    private void buildOptionsForDeliveryComplete() {
        OrderOperation orderCancleOperation = getOrderCancleOperation();
        operations.add(orderCancleOperation);
    }

    private void buildOptionsForReceiveNotDeliveryDaofu() {
        OrderOperation orderCancleOperation = getOrderCancleOperation();
        OrderOperation orderDeliveryCompleteOperation = getOrderDeliveryCompleteOperation();
        operations.add(orderCancleOperation);
        operations.add(orderDeliveryCompleteOperation);
    }

    private void buildOptionsForStaffStartDelivery() {
        OrderOperation orderCancleOperation = getOrderCancleOperation();
        operations.add(orderCancleOperation);
    }



    private void buildOptionsForRefuseRefund() {
        OrderOperation orderCancleOperation = getOrderCancleOperation();
        operations.add(orderCancleOperation);
    }


    private void buildOptionsForDeliveryCompleteButRefund() {
        OrderOperation orderCancleOperation = getOrderCancleOperation();
        OrderOperation disagreeRefundOperation = getDisagreeRefundOperation();
        OrderOperation agreeRefundOperation = getAgreeRefundOperation();
        operations.add(orderCancleOperation);
        operations.add(disagreeRefundOperation);
        operations.add(agreeRefundOperation);
    }

    private void buildOptionsForStartDeliveryButRefund() {
        OrderOperation orderCancleOperation = getOrderCancleOperation();
        OrderOperation disagreeRefundOperation = getDisagreeRefundOperation();
        OrderOperation agreeRefundOperation = getAgreeRefundOperation();
        operations.add(orderCancleOperation);
        operations.add(disagreeRefundOperation);
        operations.add(agreeRefundOperation);
    }


    private void buildOptionsForUserApplyRefund() {
        OrderOperation orderCancleOperation = getOrderCancleOperation();
        OrderOperation disagreeRefundOperation = getDisagreeRefundOperation();
        OrderOperation agreeRefundOperation = getAgreeRefundOperation();
        operations.add(orderCancleOperation);
        operations.add(disagreeRefundOperation);
        operations.add(agreeRefundOperation);
    }

    private void buildOptionsForDeliveryHaveStaff() {
        OrderOperation orderCancleOperation = getOrderCancleOperation();
        operations.add(orderCancleOperation);
    }

    private void buildOptionsForDeliveryZeroStaff() {
        OrderOperation orderCancleOperation = getOrderCancleOperation();
        OrderOperation cancleDeliveryOptions = getCancleDeliveryOptions();
        OrderOperation orderAddTipOperation = getAddTipOpration();
        operations.add(orderCancleOperation);
        operations.add(cancleDeliveryOptions);
        operations.add(orderAddTipOperation);
    }


    private void buildOptionsForReceiveNotDelivery() {
        OrderOperation orderCancleOperation = getOrderCancleOperation();
        OrderOperation orderApplyDeliveryOperation = getOrderApplyDeliveryOperation();
        OrderOperation orderDeliveryCompleteOperation = getOrderDeliveryCompleteOperation();
        operations.add(orderCancleOperation);
        operations.add(orderApplyDeliveryOperation);
        operations.add(orderDeliveryCompleteOperation);
    }


    private void buildOptionsForWaitingReceive() {
        OrderOperation orderCancleOperation = new OrderOperation();
        orderCancleOperation.operationTextRes = R.string.弃单;
        orderCancleOperation.textColor = Color.parseColor("#666666");
        orderCancleOperation.backgroundRes = R.drawable.bg_btn_qidan;
        orderCancleOperation.listener = v -> {
            SanfangApiHolder.getInstance().orderCancle(data.order_id,new SanfangApiHolder.SanfangApiResult() {

                @Override
                public void startRequest() {
                    showLoading();
                }


                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            });
        };


        OrderOperation orderAcceptOperation = getOrderAcceptOperation();
        operations.add(orderCancleOperation);
        operations.add(orderAcceptOperation);
    }

    /**
     * Builds the add-tip button; its click opens AddTipDialog showing the current total delivery
     * fee and, when a tip already exists, that tip, then sends the amount the user confirms to
     * addTip.
     */
    private OrderOperation getAddTipOpration() {
        OrderOperation orderAddTipOperation = new OrderOperation();
        orderAddTipOperation.operationTextRes = R.string.追加小费2;
        orderAddTipOperation.textColor = Color.WHITE;
        orderAddTipOperation.backgroundRes = R.drawable.bg_btn_jiedan;
        orderAddTipOperation.listener = v ->{
            if (contextReference.get() == null) return;
            AddTipDialog dialog = new AddTipDialog(contextReference.get());

            StringBuilder builder = new StringBuilder(contextReference.get().getString(R.string.配送费));
            // The total shown is pei_amount plus tip: pei_amount "5" and tip "2" give the fee
            // label followed by 7 as formatted by NumberFormatUtils.
            builder.append(NumberFormatUtils.getInstance().format(Utils.parseDouble(data.pei_amount) + Utils.parseDouble(data.tip)));

            // The tip suffix is appended only for a positive tip, so a "0" tip shows the total
            // alone.
            if (Utils.parseDouble(data.tip)>0){
                builder.append(contextReference.get().getString(R.string.tip_format,NumberFormatUtils.getInstance().format(data.tip)));
            }

            dialog.setPriceStr(builder.toString());

            dialog.setPositiveListener((view, obj) -> {
                // The dialog's value is cast to String and passed through as the tip amount; a
                // value of another type would throw ClassCastException here.
                SanfangApiHolder.getInstance().addTip(data.order_id, (String) obj, new SanfangApiHolder.SanfangApiResult() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void onSuccessResult(String msg) {
                        showToast(msg);
                        notifyOperationSuccess();
                    }

                    @Override
                    public void onFaluairResult(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void afterRequest() {
                        dismissLoading();
                    }
                });
            });
            dialog.show();
        };
        return orderAddTipOperation;
    }

    /**
     * Confirm-delivered button, styled like accept with white text on bg_btn_jiedan; its request
     * callbacks follow the same steps as the cancel button's.
     */
    private OrderOperation getOrderDeliveryCompleteOperation() {
        OrderOperation orderDeliveryCompleteOperation = new OrderOperation();
        orderDeliveryCompleteOperation.operationTextRes = R.string.确认送达;
        orderDeliveryCompleteOperation.textColor = Color.WHITE;
        orderDeliveryCompleteOperation.backgroundRes = R.drawable.bg_btn_jiedan;
        orderDeliveryCompleteOperation.listener = v ->
                SanfangApiHolder.getInstance().confirmDeliveryComplete(data.order_id, new SanfangApiHolder.SanfangApiResult() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void onSuccessResult(String msg) {
                        showToast(msg);
                        notifyOperationSuccess();
                    }

                    @Override
                    public void onFaluairResult(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void afterRequest() {
                        dismissLoading();
                    }
                });
        return orderDeliveryCompleteOperation;
    }

    /**
     * Apply-delivery button in the grey bg_btn_peisong style; its callbacks match the cancel
     * button's.
     */
    private OrderOperation getOrderApplyDeliveryOperation() {
        OrderOperation orderApplyDeliveryOperation = new OrderOperation();
        orderApplyDeliveryOperation.operationTextRes = R.string.申请配送;
        orderApplyDeliveryOperation.textColor = Color.parseColor("#999999");
        orderApplyDeliveryOperation.backgroundRes = R.drawable.bg_btn_peisong;
        orderApplyDeliveryOperation.listener = v ->
                SanfangApiHolder.getInstance().applyDelivery(data.order_id,"0", new SanfangApiHolder.SanfangApiResult() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void onSuccessResult(String msg) {
                        showToast(msg);
                        notifyOperationSuccess();
                    }

                    @Override
                    public void onFaluairResult(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void afterRequest() {
                        dismissLoading();
                    }
                });
        return orderApplyDeliveryOperation;
    }

    /**
     * Builds the cancel-order button. Like the other factories it returns a new OrderOperation per
     * call; its callbacks show the loading dialog in startRequest and dismiss it in afterRequest,
     * toast the server message on success and on failure, and notify the listener only on success.
     */
    private OrderOperation getOrderCancleOperation() {
        OrderOperation orderCancleOperation = new OrderOperation();
        orderCancleOperation.operationTextRes = R.string.取消订单;
        orderCancleOperation.textColor = Color.parseColor("#999999");
        orderCancleOperation.backgroundRes = R.drawable.bg_btn_peisong;
        orderCancleOperation.listener =  v -> {
            // data.order_id is read when the button is clicked, not when it is built.
            SanfangApiHolder.getInstance().orderCancle(data.order_id,new SanfangApiHolder.SanfangApiResult() {

                @Override
                public void startRequest() {
                    showLoading();
                }


                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            });
        };
        return orderCancleOperation;
    }

    /**
     * Refuse-refund button in the grey secondary style; its request callbacks match the cancel
     * button's.
     */
    private OrderOperation getDisagreeRefundOperation() {
        OrderOperation disagreeRefundOperation = new OrderOperation();
        disagreeRefundOperation.operationTextRes = R.string.拒绝退款;
        disagreeRefundOperation.textColor = Color.parseColor("#999999");
        disagreeRefundOperation.backgroundRes = R.drawable.bg_btn_peisong;
        disagreeRefundOperation.listener = v -> {
            SanfangApiHolder.getInstance().disagreeRefund(data.order_id, new SanfangApiHolder.SanfangApiResult() {
                @Override
                public void startRequest() {
                    showLoading();
                }

                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            });
        };
        return disagreeRefundOperation;
    }


    /**
     * Cancel-delivery button in the grey secondary style; same callback steps as cancel.
     */
    private OrderOperation getCancleDeliveryOptions() {
        OrderOperation cancleDeliveryOptions = new OrderOperation();
        cancleDeliveryOptions.operationTextRes = R.string.取消配送;
        cancleDeliveryOptions.textColor = Color.parseColor("#999999");
        cancleDeliveryOptions.backgroundRes = R.drawable.bg_btn_peisong;
        cancleDeliveryOptions.listener = v ->
                SanfangApiHolder.getInstance().cancleDelivery(data.order_id, new SanfangApiHolder.SanfangApiResult() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void onSuccessResult(String msg) {
                        showToast(msg);
                        notifyOperationSuccess();
                    }

                    @Override
                    public void onFaluairResult(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void afterRequest() {
                        dismissLoading();
                    }
                });
        return cancleDeliveryOptions;
    }


    /**
     * Agree-refund button in the white-on-bg_btn_jiedan primary style; same callback steps as
     * cancel.
     */
    private OrderOperation getAgreeRefundOperation() {
        OrderOperation agreeRefundOperation = new OrderOperation();
        agreeRefundOperation.operationTextRes = R.string.同意退款;
        agreeRefundOperation.textColor = Color.WHITE;
        agreeRefundOperation.backgroundRes = R.drawable.bg_btn_jiedan;
        agreeRefundOperation.listener = v -> {
            SanfangApiHolder.getInstance().agreeRefund(data.order_id, new SanfangApiHolder.SanfangApiResult() {

                @Override
                public void startRequest() {
                    showLoading();
                }


                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            });
        };
        return agreeRefundOperation;
    }


    /**
     * Accept-order button in the primary style; same callback steps as cancel.
     */
    private OrderOperation getOrderAcceptOperation() {
        OrderOperation orderAcceptOperation = new OrderOperation();
        orderAcceptOperation.operationTextRes = R.string.接单;
        orderAcceptOperation.textColor = Color.WHITE;
        orderAcceptOperation.backgroundRes = R.drawable.bg_btn_jiedan;
        orderAcceptOperation.listener = v -> {
            SanfangApiHolder.getInstance().orderAccept(data.order_id, new SanfangApiHolder.SanfangApiResult() {
                @Override
                public void startRequest() {
                    showLoading();
                }

                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            });
        };
        return orderAcceptOperation;
    }

    /**
     * Drops the message silently when the Context has been collected.
     */
    final void showToast(String msg){
        if (contextReference.get() == null) return;
        ToastUtil.show(contextReference.get(),msg);
    }

    // p_order_id=0 表示未申请配送，p_order_id>0 表示已申请配送
    private void updateStatus() {
        // Branches are tried top to bottom and the first match wins, so reordering them changes
        // results. If data is null or no branch matches, currentStatus keeps whatever it held
        // before.
        if (data == null) return;

        // A closed order takes priority over any refund or delivery fields.
        if ("-1".equals(data.order_status)){			//订单关闭-1
            currentStatus = STATUS_ORDER_CANCLE;
        }
        else if ("0".equals(data.order_status)){          //等待接单0
            // order_status "0" always maps here, whatever refund_status holds, because this branch
            // comes before the refund checks.
            currentStatus = STATUS_ORDER_WAITING_RECEIVE;

        }
        else if ("2".equals(data.order_status) && "1".equals(data.online_pay) && "0".equals(data.p_order_id) && "0".equals(data.refund_status)){
            // Online-paid accepted order with no delivery requested and refund_status "0".
            currentStatus = STATUS_ORDER_RECEIVED_NOT_DELIVERY;
        }

        else if ("2".equals(data.order_status) && !"1".equals(data.online_pay) && "0".equals(data.p_order_id) && "0".equals(data.refund_status)){
            // Any online_pay other than "1", null included, lands here when the other three fields
            // match; for example online_pay "0", p_order_id "0", refund_status "0".
            currentStatus = STATUS_ORDER_RECEIVED_NOT_DELIVERY_DAOFU;
        }

        //已点击申请配送 没有配送员
        else if ("2".equals(data.order_status) && "1".equals(data.online_pay) &&
                Utils.parseInt(data.p_order_id)>0 &&
                data.staff!=null && "0".equals(data.staff.staff_id) && "0".equals(data.refund_status)){
            // Requires a non-null staff whose staff_id is exactly "0". An online-paid order with
            // order_status "2", p_order_id "12", refund_status "0" and a null staff matches
            // neither this, the next, nor any later branch, so the previous status is kept; the
            // same happens to a not-online-paid order with p_order_id above 0.
            currentStatus = STATUS_ORDER_RECEIVED_DELIVERY_ZERO_STAFF;
        }
        //已点击申请配送 有配送员
        else if ("2".equals(data.order_status) && "1".equals(data.online_pay) &&
                Utils.parseInt(data.p_order_id)>0 &&
                data.staff!=null && Utils.parseInt(data.staff.staff_id)>0 && "0".equals(data.refund_status)){
            // Any staff_id that parses above 0 counts as an assigned courier.
            currentStatus = STATUS_ORDER_RECEIVED_DELIVERY_HAVE_STAFF;
        }
        //申请退款 配送状态不确定
        else if ("2".equals(data.order_status) && "1".equals(data.refund_status)){
            // Once refund_status is "1", order_status "2" lands here regardless of online_pay,
            // p_order_id or staff, because every earlier "2" branch required refund_status "0".
            currentStatus = STATUS_USER_APPLY_REFUND;
        }

        else if ("3".equals(data.order_status) && "0".equals(data.refund_status)){
            // Statuses "3" and "4" each split on refund_status "0" versus "1"; other refund values
            // fall through to the refuse-refund check at the end.
            currentStatus = STATUS_ORDER_NORMAL_STAFF_START_DELIVERY;
        }

        else if ("3".equals(data.order_status) && "1".equals(data.refund_status)){
            currentStatus = STATUS_STAFF_START_DELIVERY_CUSTOMER_APPLY_REFUND;
        }

        else if ("4".equals(data.order_status) && "0".equals(data.refund_status)){
            currentStatus = STATUS_ORDER_NORMAL_DELIVERY_COMPLETE;

        }
        else if ("4".equals(data.order_status) && "1".equals(data.refund_status)){
            currentStatus = STATUS_DELIVERY_COMPLETE_CUSTOMER_APPLY_REFUND;

        }

        else if ("8".equals(data.order_status)){
            // order_status "8" maps to complete regardless of refund_status.
            currentStatus = STATUS_ORDER_COMPLETE;

        }
        else if ("-1".equals(data.refund_status) && ("2".equals(data.order_status) || "3".equals(data.order_status) || "4".equals(data.order_status) || "0".equals(data.order_status))){
            // Reached only after every branch above fails; for example order_status "3" with
            // refund_status "-1" misses the "0" and "1" checks and ends here.
            currentStatus = STATUS_ORDER_REFUSE_REFUND;
        }

    }


    /**
     * Skipped when the Context is gone; dismissLoading needs no Context, so afterRequest still
     * runs it.
     */
    final void showLoading(){
        if (contextReference.get() == null) return;
        ProgressDialogUtil.showProgressDialog(contextReference.get());
    }

    final void dismissLoading(){
        ProgressDialogUtil.dismiss();
    }


    /**
     * Only the success callbacks call this; failures just show a toast.
     */
    final void notifyOperationSuccess(){
        if(listener!=null){
            listener.OnOperationSuccess();
        }
    }


    /**
     * One listener at a time; a new call replaces the old one and null turns notifications off.
     */
    public void setOnOperationSuccessListener(OnOperationSuccessListener listener) {
        this.listener = listener;
    }

    public interface OnOperationSuccessListener{
        void OnOperationSuccess();
    }

    /**
     * Plain button descriptor read by the host: text and background are resource ids, textColor is
     * a packed color int from Color rather than a resource, and listener performs the action.
     */
    public static class OrderOperation {
        public int operationTextRes;
        public int textColor;
        public int backgroundRes;
        public View.OnClickListener listener;
    }
}
