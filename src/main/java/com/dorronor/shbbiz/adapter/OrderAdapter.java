/*
 * Binds a list of orders to ListView rows of three kinds. Items whose from is "waimai" use the
 * waimai layout, every other item uses a second layout, and an empty list shows a single
 * placeholder row with settings shortcuts and a reload button. Callers pass data in through
 * setDatas or appendDatas and register listeners. Taps on waimai buttons go out through
 * OnChangeListener as an action string plus the row position, while second-layout rows take their
 * status and buttons from a per-order SanfangOrderStatusHolder cache. The selected map keeps each
 * order's goods list collapsed or expanded across rebinds, and most toggles call
 * notifyDataSetChanged so every visible row is bound again from this shared state.
 */
package com.dorronor.shbbiz.adapter;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.biz.httputils.mode.RefundInfo;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.ReplyReminderActivity;
import com.dorronor.shbbiz.activity.ShopMapActivity;
import com.dorronor.shbbiz.activity.ShopMapActivityGMS;
import com.dorronor.shbbiz.activity.ThreeOrderDetailActivity;
import com.dorronor.shbbiz.dialog.CallPhoneDialog;
import com.dorronor.shbbiz.dialog.PriceDescDialog;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.utils.JudgeOrderStatus;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.SanfangOrderStatusHolder;
import com.dorronor.shbbiz.utils.ToastUtils;
import com.dorronor.shbbiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    /**
     * Backing list of orders. setDatas assigns the caller's list object itself, so later changes
     * the caller makes to that list appear here once the adapter is notified.
     */
    protected List<Item> datas = new ArrayList<>();

    /**
     * Maps order_id to a collapse flag for the goods list. True or absent means collapsed: the
     * expand label is shown and the goods container is gone. False means expanded. Entries outlive
     * setDatas calls, and setDatas resets each incoming order to true.
     */
    HashMap<String, Boolean> selected = new HashMap<>();

    /**
     * Receives the action strings from the waimai row buttons. It is called without a null check,
     * so it must be set before any of those buttons can be tapped.
     */
    OnChangeListener changeListener;
    /**
     * Written by setWaiMaiButton for the row being bound and read only inside that call, so
     * between binds it holds the code of whichever row was bound last.
     */
    private int orderStatus;
    private Context context;
    private final NumberFormatUtils nf;
    /**
     * List mode passed to the constructor. The value 6 changes how setWaiMaiButton derives the
     * status code and enables the reminder handling that runs after its switch.
     */
    private int type = -1;
    /**
     * Colour strings from R.array.color_list. Each is parsed with Color.parseColor when a basket
     * header is built, and that call throws IllegalArgumentException for an entry it cannot parse.
     */
    private final String[] colorList;

    /**
     * Holds one SanfangOrderStatusHolder per order_id. Each is created on the order's first bind
     * and reused on later binds, so its success callback is registered only once per order.
     */
    private HashMap<String, SanfangOrderStatusHolder> sanfangOrderStatusHolders = new HashMap<>();

    private OnSanfangOrderChangeListener sanfangOrderChangeListener;

    /**
     * These three values must stay within 0 to getViewTypeCount() - 1, because ListView uses them
     * to index its pools of recycled rows.
     */
    private static final int ITEM_VIEW_TYPE_WAIMAI = 0;
    private static final int ITEM_VIEW_TYPE_SANFANG = 1;
    // 占位符，用于数据为空时占据ListView位置
    private static final int ITEM_VIEW_TYPE_EMPTY = 2;

    private LayoutInflater mInflater;

    /**
     * Registers the callback that runs after any cached SanfangOrderStatusHolder reports a
     * successful operation.
     */
    public void setOnSanfangOrderChangeListener(OnSanfangOrderChangeListener sanfangOrderChangeListener) {
        this.sanfangOrderChangeListener = sanfangOrderChangeListener;
    }

    /**
     * Called when the reload button on the empty placeholder row is tapped.
     */
    public interface OnReloadListener {
        void onReload();
    }

    private OnReloadListener onReloadListener;

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    /**
     * When true, the empty placeholder row refreshes its settings card on each bind through
     * bindEmptyViewState.
     */
    private boolean isShowSetting;

    public void setShowSetting(boolean showSetting) {
        isShowSetting = showSetting;
    }

    /**
     * Keeps the context for inflation, resources and starting activities, and reads colorList once
     * so every later bind reuses the same array.
     */
    public OrderAdapter(Context context, int type) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.type = type;
        nf = NumberFormatUtils.getInstance();
        colorList = context.getResources().getStringArray(R.array.color_list);
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so ListView still requests position 0, which
        // getItemViewType maps to the placeholder row.
        return datas.isEmpty() ? 1 : datas.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than an order; callers that want the order use
        // getDatas().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setChangeListener(final OnChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Appends the next page of orders, or shows a no-more-data toast and leaves the list unchanged
     * when the page is empty. It does not notify the view, so the caller must call
     * notifyDataSetChanged afterwards. It also leaves selected untouched, so appended orders fall
     * back to the collapsed default when bound.
     */
    public void appendDatas(List<Item> datas) {
        if (datas.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            this.datas.addAll(datas);
        }
    }

    public List<Item> getDatas() {
        return datas;
    }

    /**
     * Replaces the list and marks every incoming order as collapsed in selected. Like appendDatas,
     * it leaves the call to notifyDataSetChanged to the caller.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
        for (int i = 0; i < datas.size(); i++)
            selected.put(datas.get(i).order_id, true);
    }

    /**
     * Must equal the number of distinct values getItemViewType can return (waimai, second layout
     * and placeholder), so that a recycled row handed to getView always has the layout of its
     * type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Chooses the row layout. Position 0 of an empty list is the placeholder, an item whose from
     * equals "waimai" uses the waimai layout, and every other item, including one with a null
     * from, uses the second layout. The empty check runs first because datas.get(0) would throw on
     * an empty list.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && datas.isEmpty()) {
            return ITEM_VIEW_TYPE_EMPTY;
        }

        // 外卖
        if ("waimai".equals(datas.get(position).from)) {
            return ITEM_VIEW_TYPE_WAIMAI;
        }

        return ITEM_VIEW_TYPE_SANFANG;
    }

    /**
     * Looks up or creates the cached holder for item.order_id, then always refreshes it with
     * updateData. This keeps the reported status and operations in step with the item being bound,
     * even when the holder already existed. A new holder's success callback forwards to
     * notifySanfangOrderOprationSuccess.
     */
    private SanfangOrderStatusHolder getSanfangOrderStatusHolder(Item item) {
        SanfangOrderStatusHolder holder = sanfangOrderStatusHolders.get(item.order_id);
        if (holder == null) {
            holder = new SanfangOrderStatusHolder(context);
            holder.setOnOperationSuccessListener(() -> {
                OrderAdapter.this.notifySanfangOrderOprationSuccess();
            });
            sanfangOrderStatusHolders.put(item.order_id, holder);
        }
        holder.updateData(item);
        return holder;
    }

    /**
     * Forwards to the registered OnSanfangOrderChangeListener, and does nothing when none is set.
     */
    private void notifySanfangOrderOprationSuccess() {
        if (sanfangOrderChangeListener != null) {
            sanfangOrderChangeListener.onSanfangOrderChange();
        }
    }

    /**
     * Inflates a row only when ListView passes no convertView; otherwise it reuses the holder
     * stored in the view's tag. The cast of the tag is sound because ListView only recycles a view
     * into a position of the same view type. Each bind method then overwrites every view state it
     * touches, since a recycled row still shows the previous order's values.
     */
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_VIEW_TYPE_WAIMAI) {
            final WaiMaiViewHolder holder;
            // Inflated against the parent so it gets the right layout params, but not attached;
            // ListView attaches the returned view itself.
            if (v == null) {
                v = mInflater.inflate(R.layout.list_item_order_layout, parent, false);
                holder = new WaiMaiViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (WaiMaiViewHolder) v.getTag();
            }
            final Item item = datas.get(position);
            bindWaiMaiOrder(holder, item, position);
            return v;
        }

        if (itemViewType == ITEM_VIEW_TYPE_SANFANG) {
            ViewHolderSecond sanfangHolder;
            if (v == null) {
                v = mInflater.inflate(R.layout.list_item_third_order_layout, parent, false);
                sanfangHolder = new ViewHolderSecond(v);
                v.setTag(sanfangHolder);
            } else {
                sanfangHolder = (ViewHolderSecond) v.getTag();
            }
            final Item item = datas.get(position);
            bindSanfangOrderData(item, sanfangHolder);
            return v;
        }

        if (itemViewType == ITEM_VIEW_TYPE_EMPTY) {
            final EmptyViewHolder holder;
            if (v == null) {
                v = mInflater.inflate(R.layout.list_item_empty_layout, parent, false);
                holder = new EmptyViewHolder(v);
                v.setTag(holder);
                // The print tag and reload button handlers are attached once, at inflation. They
                // do not depend on any order, so a reused placeholder row keeps them.
                holder.ivPrintTag.setOnClickListener(view -> {
                    context.startActivity(new Intent(context, PrintSettingActivity.class));
                });

                holder.cvSetting.setVisibility(isShowSetting ? View.VISIBLE : View.GONE);
                holder.btReload.setOnClickListener(view -> {
                    if (onReloadListener != null) {
                        onReloadListener.onReload();
                    }
                });
            } else {
                holder = (EmptyViewHolder) v.getTag();
            }

            // bindEmptyViewState re-reads the stored flags on every bind. That is how the ignore
            // and auto-receive taps, each followed by notifyDataSetChanged, appear on screen.
            if (isShowSetting) {
                bindEmptyViewState(holder);
            }

            return v;
        }

        // Reached only if getItemViewType returned a value outside its three constants, which its
        // code never does.
        return v;
    }

    /**
     * Fills a waimai row from item in this order: header, refund banner, customer and address,
     * goods list, discounts, price lines, and finally the action buttons through setWaiMaiButton.
     * The click handlers capture item and position, so they act on the order bound here until the
     * row is bound again.
     */
    private void bindWaiMaiOrder(final WaiMaiViewHolder holder, final Item item, int position) {
        SpannableString spanString = new SpannableString("#" + item.day_num);
        int indexOfSharp = 0;
        // Shrinks only the first character, the "#", to 10 dip. For day_num 7 the text "#7" keeps
        // the 7 at the view's own text size.
        spanString.setSpan(new AbsoluteSizeSpan(10, true), indexOfSharp, indexOfSharp + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvOrderNum.setText(spanString);
        holder.tvCustomerName.setText(item.contact);
        holder.tvDeliveryTime.setText(item.pei_time_label);

        RefundInfo refund_info = item.refund_info;
        // The refund banner only appears when there is a non-empty reflect text. The time it shows
        // is the refund's own time.
        if (refund_info != null && !TextUtils.isEmpty(refund_info.reflect)) {
            holder.clRefund.setVisibility(View.VISIBLE);
            holder.tvRefundTip.setText(refund_info.reflect);
            String formated = Utils.convertDate(refund_info.dateline, "MM-dd HH:mm:ss");
            holder.tvTime.setText(formated);
        } else {
            holder.clRefund.setVisibility(View.GONE);
        }

        // Only the exact string "0" hides these badges; null, an empty string or any other value
        // shows them.
        holder.llCui.setVisibility("0".equals(item.cui_count) ? View.GONE : View.VISIBLE);
        holder.tvNewCustomerLabel.setVisibility("0".equals(item.is_new) ? View.GONE : View.VISIBLE);
        holder.tvDeliveryStatus.setText(item.order_status_label);
        // Opening the map first requests both location permissions in the permission field, and
        // the map intent starts only when all of them are granted.
        holder.ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(context)
                        .permission(permission)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    context.startActivity(getLookPathIntent(item));
                                } else {
                                    ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A true never means the user chose not to be asked again, so the
                                // only way forward is the permission settings screen, opened with
                                // the denied list.
                                if (never) {
                                    ToastUtils.showToast("被永久拒绝授权，请手动授予定位权限！");
                                    // 如果是被拒绝状态，则打开所有的权限申请页面让用户手动授予权限
                                    XXPermissions.startPermissionActivity(context, permissions);
                                } else {
                                    ToastUtils.showToast("获取定位权限失败！");
                                }
                            }
                        });
            }
        });
        // showCallDialog returns without showing anything when item.mobile is empty.
        holder.ivCall.setOnClickListener(view -> showCallDialog(item));
        // An empty or null count_order sets empty text, so a recycled row does not keep the
        // previous order's count.
        String userStatus = TextUtils.isEmpty(item.count_order) ? "" : context.getString(R.string.第次下单f, item.count_order);
        holder.tvOrderTimes.setText(userStatus);

        // When pei_type is "3", the address is replaced by a fixed string resource. Otherwise
        // house is appended to addr with no separator, so addr "A" and house "12" give "A12".
        String address = "3".equals(item.pei_type) ? context.getString(R.string.店内自提)
                : item.addr + (TextUtils.isEmpty(item.house) ? "" : item.house);
        holder.tvAddress.setText(address);

        this.setWaiMaiProductInfo(holder, item);

        // 初始化优惠信息
        this.initDiscountInfo(item.youhui, holder.llDiscountContainer);
        // A missing entry, as for orders added by appendDatas, is treated as collapsed.
        Boolean isSelect = selected.get(item.order_id);
        if (isSelect == null) {
            isSelect = true;
        }
        holder.tvExpand.setText(isSelect ? R.string.展开 : R.string.收起);
        holder.llGoodsContainer.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        // Flips the stored flag for this order only and rebinds all rows; the rebind reads the
        // flag back to set the label and container visibility.
        holder.tvExpand.setOnClickListener(view -> {
            Boolean select = selected.get(item.order_id);
            if (select == null || select) {
                selected.put(item.order_id, false);
            } else {
                selected.put(item.order_id, true);
            }
            // 通知变动。重新“绘制”列表
            notifyDataSetChanged();
        });

        // 预计收益明细
        holder.ivExpectIncome.setOnClickListener(view -> {
            // A missing or empty yuji_info makes the tap do nothing instead of opening the dialog.
            if (item.yuji_info == null || item.yuji_info.isEmpty()) {
                return;
            }
            new PriceDescDialog(context).setData(item.yuji_info).show();
        });
        holder.tvPrice.setText(nf.format(item.amount));
        holder.tvMark.setText(TextUtils.isEmpty(item.intro) ? context.getString(R.string.无) : item.intro );
        holder.tvOrderId.setText(context.getString(R.string.单号format, item.order_id));
        String convertOrderDate = Utils.convertDate(item.dateline, "MM-dd HH:mm");
        holder.tvOrderTime.setText(context.getString(R.string.下单format, convertOrderDate));
        // Any online_pay other than "1", including null, gets the second pay-type string.
        String payTypeStr = context.getString("1".equals(item.online_pay) ? R.string.在线支付 : R.string.货到付款);
        holder.tvPayType.setText(context.getString(R.string.pay_type_format, payTypeStr));
        // 包装费
        holder.tvPackagePrice.setText(nf.format(item.package_price));

        // 配送费
        holder.tvDeliveryPrice.setText(nf.format(item.freight));
        // 计算商品数量
        // 个数
        int goodsCount = 0;
        // Sums product_number across all baskets. One basket with quantities 2 and 3 plus another
        // with quantity 1 gives a goods count of 6. Baskets whose product list is null or empty
        // are skipped.
        if (item.products != null) {
            for (BasketInfo basketInfo : item.products) {
                if(basketInfo.getProduct() == null || basketInfo.getProduct().isEmpty()) {
                    continue;
                }

                for (ProductInfo goodsInfo : basketInfo.getProduct()) {
                    // Each product_number string goes through Utils.parseInt before it is added to
                    // the total.
                    goodsCount += Utils.parseInt(goodsInfo.product_number);
                }
            }
        }
        holder.tvGoodsCount.setText(context.getString(R.string.goods_count_format, goodsCount));
        // 货到付款
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            // The huodao icon shows only when pei_type is "1" and online_pay is "0"; either value
            // alone is not enough.
            holder.ivHuodao.setVisibility(View.VISIBLE);
        } else {
            holder.ivHuodao.setVisibility(View.GONE);
        }

        // 操作区域
        setWaiMaiButton(position, holder, item);
    }

    /**
     * Derives a status code for item and sets up the cancel and receive buttons for it. Every
     * clickable state reports its action string and the row position through changeListener. With
     * type 6 the code comes from JudgeOrderStatus.result using the item's status fields; every
     * other type uses JudgeOrderStatus.results with the type and item.
     */
    private void setWaiMaiButton(final int position, final WaiMaiViewHolder holder, final Item item) {
        if (type == 6)
            orderStatus = JudgeOrderStatus.result(item.order_status, item.refund_status, item.comment_info, item.pei_type);
        else
            orderStatus = JudgeOrderStatus.results(type, item);
        // Listeners and the receive button's background are reset first, because a recycled row
        // may still carry the previous order's handlers. States that need a handler set one again
        // below.
        holder.tvReceive.setOnClickListener(null);
        holder.tvCancel.setOnClickListener(null);
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        holder.llBtnContainer.setVisibility(View.VISIBLE);
        switch (orderStatus) {
            // Codes with two active buttons send two different actions; for example, 101 sends
            // "refuse" from the cancel button and "back" from the receive button.
            case 101:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(R.string.拒绝);
                holder.tvReceive.setText(R.string.退款);
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        changeListener.change("refuse", position);
                    }
                });
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        changeListener.change("back", position);
                    }
                });
                break;

            // The grey-background cases 102, 103, 104, 106, 108, 112 and 115 show a label only.
            // They attach no listener, so after the reset above a tap does nothing.
            case 102:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已拒绝));
                break;

            case 103:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已退款));
                break;

            case 104:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已取消));
                break;

            case 105:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.弃单));
                holder.tvReceive.setText(context.getString(R.string.接单));
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        changeListener.change("cancel", position);
                    }
                });
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        changeListener.change("receive", position);
                    }
                });
                break;

            // Only the receive button gets a listener here. The cancel button shows a completed
            // label and stays inert after the reset above.
            case 107:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.回复评价));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        changeListener.change("eva_reply", position);
                    }
                });
                break;

            case 106:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);

                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.已回复));
                break;
            case 108:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);

                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.待评价));
                break;
            // Codes 110 and 113 show the same button text but send different actions, "shop_send"
            // and "shop_qiang", so the listener can tell them apart.
            case 110:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.开始配送));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        changeListener.change("shop_send", position);

                    }
                });
                break;
            case 111:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.完成配送));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        changeListener.change("complete", position);

                    }
                });
                break;
            case 112:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已配送));
                break;
            case 113:
                // 抢单中
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.开始配送));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        changeListener.change("shop_qiang", position);
                    }
                });
                break;
            case 114:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.验证核销));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        changeListener.change("verifi", position);

                    }
                });
                break;
            case 115:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.配送中));
                break;
            // Code 116 hides the whole button container, which the type 6 block below shows again
            // when the order has reminders.
            case 116:
                holder.llBtnContainer.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.GONE);
                break;
        }
        // On type 6, a hidden cancel button is reused for the reminder reply or refusal state.
        // cui_count and reply_time are read through Utils.parseInt, like the other numeric fields.
        if (type == 6 && holder.tvCancel.getVisibility() == View.GONE) {
            // Here are the outcomes. cui_count "2" with reply_time "0" gives a blue reply button
            // that opens ReplyReminderActivity with the order_id. The same cui_count with
            // reply_time above 0 gives a grey label with no listener. cui_count "0" with
            // refund_status "-1" gives a grey refused label. Any other order hides the button
            // again.
            holder.tvCancel.setVisibility(View.VISIBLE);
            if (Utils.parseInt(item.cui_count) > 0) {
                holder.llBtnContainer.setVisibility(View.VISIBLE);
                if (Utils.parseInt(item.reply_time) > 0) {
                    holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                    holder.tvCancel.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvCancel.setText("已回复");
                } else {
                    holder.tvCancel.setBackgroundResource(R.drawable.bg_common_blu);
                    holder.tvCancel.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvCancel.setText("回复催单");
                    holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent();
                            intent.setClass(context, ReplyReminderActivity.class);
                            intent.putExtra("order_id", item.order_id);
                            context.startActivity(intent);
                        }
                    });
                }
            } else if ("-1".equals(item.refund_status)) {
                holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setTextColor(context.getResources().getColor(R.color.white));
                holder.llBtnContainer.setVisibility(View.VISIBLE);

                holder.tvCancel.setText("已拒绝");
            } else {
                holder.tvCancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置商品展示数据
     * @param holder 要展示的布局
     * @param item 模型
     */
    private void setWaiMaiProductInfo(final WaiMaiViewHolder holder, Item item) {
        // Removes the previous views first, so a recycled row shows only this order's goods.
        holder.llGoodsContainer.removeAllViews();
        List<BasketInfo> products = item.products;
        // A null item.products leaves the container empty, as the goods count loop above allows it.
        if (products == null) {
            return;
        }
        // Basket colours cycle through colorList. For example, with 4 colours, basket 5 (i=4) uses
        // colour 0.
        for (int i = 0; i < products.size(); i++) {
            final int colorListIndex = i % colorList.length;
            // 每一个basket
            BasketInfo basketInfo = products.get(i);
            // Each basket gets a header view built from its cycled colour and its title.
            View basketView = getBasketView(Color.parseColor(colorList[colorListIndex]),
                    basketInfo.getBasket_title(), holder.llGoodsContainer);
            // The header is added only when there is more than one basket, so a single-basket
            // order shows its products without a header. The header view is still inflated in that
            // case.
            if (products.size() > 1) {
                holder.llGoodsContainer.addView(basketView);
            }

            // A null product list adds no rows for that basket, and the later baskets are still
            // processed.
            List<ProductInfo> productInfos = basketInfo.getProduct();
            for (int i1 = 0; productInfos != null && i1 < productInfos.size(); i1++) {
                View productView = getProductView(productInfos.get(i1), holder.llGoodsContainer);
                holder.llGoodsContainer.addView(productView);
            }
        }
    }

    /**
     * Refreshes the placeholder's settings card from stored values. It sets the auto-receive and
     * auto-print toggles and three banners: low volume, no connected printer and disabled
     * notifications. Each ignore choice is confirmed through showTipDialog before its flag is
     * stored.
     */
    private void bindEmptyViewState(EmptyViewHolder holder) {
        boolean tipPrintSetting = isTipBluetoothSetting();
        // The stored value may be absent, so null is read as false before it drives the toggle.
        Boolean autoReceive = (Boolean) ValueStoreUtil.getInstance().getValue("autoReceiveOrder");
        autoReceive = autoReceive == null ? false : autoReceive;
        holder.ivAutoReceiveOrder.setSelected(autoReceive);

        // Stores the inverse of the toggle's current selection and rebinds, so the toggle is
        // redrawn from the stored value.
        holder.ivAutoReceiveOrder.setOnClickListener(view -> {
            boolean selected = view.isSelected();
            ValueStoreUtil.getInstance().putValue("autoReceiveOrder", !selected);
            notifyDataSetChanged();
        });

        // The print tag only reflects autoPrint here. Its click handler, set at inflation, opens
        // the print settings screen rather than toggling the value.
        Boolean autoPrintOrder = (Boolean) ValueStoreUtil.getInstance().getValue("autoPrint");
        autoPrintOrder = autoPrintOrder == null ? false : autoPrintOrder;
        holder.ivPrintTag.setSelected(autoPrintOrder);

        // The volume banner needs both a low volume from checkAudioVolume and no ignoreVolume
        // flag.
        boolean isNeedIgnoreVolume = checkAudioVolume() && !isIgnoreVolume();
        holder.clVoice.setVisibility(isNeedIgnoreVolume ? View.VISIBLE: View.GONE);
        holder.clPrint.setVisibility(tipPrintSetting ? View.VISIBLE : View.GONE);
        // The push banner works the other way round: it shows only while notifications are
        // disabled.
        holder.clPush.setVisibility(isNotificationEnabled() ? View.GONE : View.VISIBLE);
        holder.tvVoiceIgnore.setOnClickListener(view -> {
            // 忽略
            showTipDialog((dialog, which) -> {
                // The ignore flags are written with putValueInMemory, unlike the putValue call
                // used for autoReceiveOrder. The rebind then hides the banner.
                ValueStoreUtil.getInstance().putValueInMemory("ignoreVolume", true);
                notifyDataSetChanged();
                dialog.dismiss();
            });
        });

        holder.tvPrintSetting.setOnClickListener(view -> {
            Intent intent = new Intent(context, PrintSettingActivity.class);
            context.startActivity(intent);
        });

        holder.tvPrintIgnore.setOnClickListener(view -> {
            // 忽略
            showTipDialog((dialog, which) -> {
                ValueStoreUtil.getInstance().putValueInMemory("ignorePrintSetting", true);
                notifyDataSetChanged();
                dialog.dismiss();
            });
        });

        // toNotificationSetting does nothing when no activity can handle its intent.
        holder.tvPushSetting.setOnClickListener(view -> {
            toNotificationSetting();
        });
    }

    /**
     * Returns true when no Bluetooth device is stored under connectedBluetooth and the print
     * banner has not been ignored. Either a stored device or the ignore flag hides the banner.
     */
    private boolean isTipBluetoothSetting() {
        ValueStoreUtil instance = ValueStoreUtil.getInstance();
        BluetoothDevice connectedBluetooth = (BluetoothDevice) instance.getValue("connectedBluetooth");
        Boolean ignorePrintSetting = (Boolean) instance.getValueInMemory("ignorePrintSetting");
        ignorePrintSetting = ignorePrintSetting == null ? false : ignorePrintSetting;
        return connectedBluetooth == null && !ignorePrintSetting;
    }

    /**
     * Compares the music stream's current volume with its maximum. With max 15 and current 4 the
     * ratio is about 0.27, under 0.3, so it returns true; current 5 gives about 0.33 and false. If
     * max and current were both 0, 0.0f / 0 is NaN and the comparison is false.
     */
    private boolean checkAudioVolume() {
        /**** 获取声音管理器 ****/
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        //最大音量
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //实时音量
        int current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 低于30%时提示
        return (current * 1.0f) / max < 0.3f;
    }

    /**
     * Reads the in-memory ignoreVolume flag and treats null as not ignored.
     */
    private boolean isIgnoreVolume() {
        Boolean ignoreVolume = (Boolean) ValueStoreUtil.getInstance().getValueInMemory("ignoreVolume");
        ignoreVolume = ignoreVolume == null ? false : ignoreVolume;
        return ignoreVolume;
    }

    /**
     * Asks NotificationManagerCompat whether notifications are enabled for the app as a whole.
     */
    private boolean isNotificationEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    /**
     * Shows a confirmation dialog whose cancel button only dismisses it and whose confirm button
     * runs the given listener. Callers dismiss the dialog inside that listener after storing their
     * flag.
     */
    private void showTipDialog(DialogInterface.OnClickListener onClickListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.温馨提示)
                .setMessage(R.string.ignore_setting)
                .setNegativeButton(R.string.cancle, (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.确定, onClickListener)
                .create();
        // The button colours are set in the show listener, because getButton returns the dialog's
        // buttons once it is showing.
        dialog.setOnShowListener(dialogInterface -> {
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0));
            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0));
        });
        dialog.show();
    }

    /**
     * Builds an intent for the system's per-app notification settings and puts the package name
     * and uid under several extra keys. It starts the intent only when resolveActivity finds a
     * handler, so a device without that screen ignores the tap instead of throwing
     * ActivityNotFoundException.
     */
    private void toNotificationSetting() {
        Intent intent = new Intent();
        //打开应用通知设置页面
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        //应用包名
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        //应用Uid
        intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        // NEW_TASK lets the activity start from a context that is not itself an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager manager = context.getPackageManager();
        if (intent.resolveActivity(manager) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Returns early when item.mobile is empty. Otherwise the dialog receives the staff member's
     * mobile when item.staff has a non-empty one, or null when it does not, together with
     * item.mobile.
     */
    private void showCallDialog(Item item) {
        if (TextUtils.isEmpty(item.mobile)) {
            return;
        }
        String mobile = item.staff != null && !TextUtils.isEmpty(item.staff.mobile) ? item.staff.mobile : null;
        final CallPhoneDialog dialog = new CallPhoneDialog(context);
        dialog.setPhonenum(mobile, item.mobile);
        dialog.show();
    }

    /**
     * 配置优惠信息列表的
     * @param youhui 优惠信息列表
     * @param llDiscountContainer 包含优惠信息的布局（linearLayout）
     */
    private void initDiscountInfo(List<DiscountInfoBean> youhui, ViewGroup llDiscountContainer) {
        // Clears the container first so a recycled row shows only this order's discounts; a null
        // or empty youhui leaves it empty.
        llDiscountContainer.removeAllViews();
        if (youhui != null && youhui.size() != 0) {
            for (DiscountInfoBean item : youhui) {
                View itemDiscount = mInflater.inflate(R.layout.item_discount_info_layout, llDiscountContainer,
                        false);
                TextView tvDiscountName = itemDiscount.findViewById(R.id.tv_discount_name);
                TextView tvDiscountPrice = itemDiscount.findViewById(com.kuaidian.waimaibiz.R.id.tv_discount_price);
                tvDiscountName.setText(item.getTitle());
                // The amount string is parsed with Utils.parseDouble, formatted by
                // NumberFormatUtils and given a leading minus sign, so amount "5" becomes "-"
                // followed by the formatted 5.0.
                tvDiscountPrice.setText(String.format("-%s",
                        NumberFormatUtils.getInstance().format(Utils.parseDouble(item.getAmount()))));
                llDiscountContainer.addView(itemDiscount);
            }
        }
    }


    /**
     * Groups order row views and binds them through ButterKnife in its constructor.
     */
    static class ViewHolder {
        TextView tvPayType;
        TextView tvOrderTime;
        TextView tvOrderNum;
        TextView tvAddr;
        TextView tvSendTime;
        TextView tvMobile;
        TextView tvContact;
        TextView tvDayNum;
        TextView tvAddress;
        LinearLayout llDistance;
        LinearLayout llSendAmount;
        LinearLayout llPackagePrice;
        LinearLayout ll_AllStatus;
        ImageView ivDaiShou;
        TextView tvOrderStatusLabel;
        ImageView ivAddress;
        TextView tvLabelNewUser;
        TextView tvDistance;
        TextView tvSendAmount;
        ImageView ivCall;
        TextView tvReceive;
        TextView tvCancel;
        ImageView iv_extend;
        TextView tvNote;
        TextView tvPackagePrice;
        TextView tvExpectedIncome;
        TextView tvExtendStatus;
        TextView tvIncome;
        TextView tvUserStatus;
        LinearLayout llYouhui;
        ImageView ivPriceDesc;
        TextView tvOrderTimes;
        LinearLayout llExtend;
        LinearLayout llProductInfo;
        LinearLayout llProduct;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderSecond {
        private View itemView;
        @BindView(R.id.tv_order_day_num)
        TextView tvOrderDayNum;
        @BindView(R.id.iv_order_type)
        ImageView ivOrderType;
        @BindView(R.id.tv_label_new_user)
        TextView tvNewCustomerLabel;
        @BindView(R.id.tv_customer_name)
        TextView tvName;
        @BindView(R.id.tv_delivery_status)
        TextView tvOrderStatusLabel;
        @BindView(R.id.tv_address)
        TextView tvReceiveAddress;

        @BindView(R.id.iv_location)
        ImageView ivLocation;
        @BindView(R.id.tv_delivery_time)
        TextView tvDeliveryTiem;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.ll_product_container)
        LinearLayout llProductContainer;
        @BindView(R.id.group_goods_info)
        Group groupGoodsInfo;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @BindView(R.id.tv_expand)
        TextView tvExpand;
        @BindView(R.id.ll_price_info)
        Group llPriceInfo;
        @BindView(R.id.tv_delivery_price)
        TextView tvDeliveryPrice;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvPlaceOrderTime;
        @BindView(R.id.tv_mark)
        TextView tvMark;
        @BindView(R.id.iv_call_phone)
        ImageView ivCallPhone;
        @BindView(R.id.ll_operation_container)
        LinearLayout llOperationContainer;
        @BindView(R.id.tv_refund_time)
        TextView tvRefundTime;
        @BindView(R.id.tv_refund_text)
        TextView tvRefundText;
        @BindView(R.id.rl_order_header_tuikuan)
        ConstraintLayout rlOrderHeaderTuikuan;

        ViewHolderSecond(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            // The new-customer label is hidden once, when the holder is created, and
            // bindSanfangOrderData never changes it.
            tvNewCustomerLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Views of a waimai row, bound through ButterKnife in the constructor and kept in the row's
     * tag so a recycled row reuses them.
     */
    static class WaiMaiViewHolder {
        View rootView;
        TextView tvOrderNum;
        TextView tvReplyText;
        TextView tag1;

        TextView tvTime;
        TextView tvRefundTip;
        ConstraintLayout clRefund;
        TextView tvDeliveryStatus;

        TextView tvOrderTimes;
        TextView tvDeliveryTime;

        TextView tvCustomerName;

        ImageView ivOrderType;

        TextView tvNewCustomerLabel;

        TextView tvAddress;
        ImageView ivLocation;
        ImageView ivCall;

        RelativeLayout rlDeliveryPrice;

        TextView tvPayType;
        TextView tvGoodsCount;
        ImageView ivHuodao;
        ConstraintLayout clGoodsInfo;
        LinearLayout llGoodsInfoContainer;
        TextView tvExpand;
        LinearLayout llDiscountContainer;
        ImageView ivExpectIncome;

        TextView tvPackagePrice;
        TextView tvDeliveryPrice;
        TextView tvPrice;
        LinearLayout llOrderInfo;
        TextView tvMark;
        TextView tvOrderId;
        TextView tvOrderTime;

        LinearLayout llBtnContainer;
        TextView tvCancel;
        TextView tvReceive;
        LinearLayout llCui;
        LinearLayout llGoodsContainer;

        WaiMaiViewHolder(View v) {
            rootView = v;
            ButterKnife.bind(this, v);
        }
    }

    static class EmptyViewHolder {
        View rootView;
        @BindView(R.id.iv_auto_receive_order)
        ImageView ivAutoReceiveOrder;
        @BindView(R.id.cl_voice)
        ConstraintLayout clVoice;
        @BindView(R.id.tv_voice_ignore)
        TextView tvVoiceIgnore;
        @BindView(R.id.tv_print_setting)
        TextView tvPrintSetting;
        @BindView(R.id.tv_print_ignore)
        TextView tvPrintIgnore;
        @BindView(R.id.cl_print)
        ConstraintLayout clPrint;
        @BindView(R.id.tv_push_ignore)
        TextView tvPushIgnore;
        @BindView(R.id.tv_push_setting)
        TextView tvPushSetting;
        @BindView(R.id.cl_push)
        ConstraintLayout clPush;
        @BindView(R.id.bt_reload)
        Button btReload;

        @BindView(R.id.iv_print_tag)
        ImageView ivPrintTag;
        @BindView(R.id.cv_setting)
        CardView cvSetting;

        EmptyViewHolder(View v) {
            rootView = v;
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Inflates one product line showing the name, "x" plus the quantity, and a line total. The
     * total is unit price times quantity, so price "12.5" and number "3" give 37.5 before nf
     * formats it.
     */
    private View getProductView(ProductInfo info, ViewGroup vg) {
        LinearLayout ll = (LinearLayout) mInflater.inflate(R.layout.adapter_product, vg, false);
        TextView tvProduct = ll.findViewById(R.id.tv_selected_classify);
        TextView tvNum = ll.findViewById(R.id.tv_product_num);
        TextView tvPrice = ll.findViewById(R.id.tv_product_price);
        tvProduct.setText(info.product_name);
        tvNum.setText(String.format("x%s", info.product_number));
        double a = Utils.parseDouble(info.product_price) * Utils.parseInt(info.product_number);
        tvPrice.setText(nf.format(a));
        return ll;
    }

    /**
     * Inflates a basket header whose colour bar takes the given ARGB int and whose label takes the
     * basket title.
     */
    private View getBasketView(@ColorInt int color, String name, ViewGroup vg) {
        View ll = mInflater.inflate(R.layout.item_basket_layout, vg, false);
        // 设置颜色标志
        View tag = ll.findViewById(R.id.v_tag);
        // 设置名称
        TextView tvName = ll.findViewById(com.kuaidian.waimaibiz.R.id.tv_name);
        tag.setBackgroundColor(color);
        tvName.setText(name);
        return ll;
    }

    /**
     * The action values sent are "refuse", "back", "cancel", "receive", "eva_reply", "shop_send",
     * "complete", "shop_qiang" and "verifi". The position indexes into the adapter's current list.
     */
    public interface OnChangeListener {
        void change(String change, int position);
    }

    /**
     * Fills a row of the second layout. The order's cached SanfangOrderStatusHolder supplies the
     * current status, which decides whether the refund header and price block show, and the list
     * of operations that becomes the button bar. A tap anywhere on the row opens
     * ThreeOrderDetailActivity for the order.
     */
    private void bindSanfangOrderData(final Item item, ViewHolderSecond sanfangHolder) {
        // Fetched first, because the refund header and price block read the status it computes
        // from this item.
        SanfangOrderStatusHolder sanfangOrderStatusHolder = this.getSanfangOrderStatusHolder(item);
        sanfangHolder.itemView.setOnClickListener(view -> {
            context.startActivity(ThreeOrderDetailActivity.buildIntent(item.order_id, context));
        });

        setTuiKuanHeaderDisplayStatus(sanfangOrderStatusHolder, item, sanfangHolder);
        SpannableString spanString = new SpannableString("#" + item.day_num);
        spanString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sanfangHolder.tvOrderDayNum.setText(spanString);

        setOrderTypeTag(sanfangHolder.ivOrderType, item.from);
        sanfangHolder.tvName.setText(item.contact);
        sanfangHolder.tvOrderStatusLabel.setText(item.order_status_label);
        // Unlike the waimai row there is no pei_type check, so the address is always addr followed
        // by house.
        sanfangHolder.tvReceiveAddress.setText(item.addr + (TextUtils.isEmpty(item.house) ? "" : item.house));
        sanfangHolder.ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(context)
                        .permission(permission)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    context.startActivity(getLookPathIntent(item));
                                } else {
                                    ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    ToastUtils.showToast("被永久拒绝授权，请手动授予定位权限！");
                                    // 如果是被拒绝状态，则打开所有的权限申请页面让用户手动授予权限
                                    XXPermissions.startPermissionActivity(context, permissions);
                                } else {
                                    ToastUtils.showToast("获取定位权限失败！");
                                }
                            }
                        });
            }
        });
        sanfangHolder.tvDeliveryTiem.setText(item.pei_time_label);
        String payTypeStr = context.getString("1".equals(item.online_pay) ? R.string.在线支付 : R.string.货到付款);
        sanfangHolder.tvPayType.setText(context.getString(R.string.pay_type_format, payTypeStr));
        // Cleared here so setOrderProductInfo starts from an empty container, even when it adds
        // nothing.
        sanfangHolder.llProductContainer.removeAllViews();

        setOrderProductInfo(item, sanfangHolder);
        setPriceInfoDisplayStatus(item, sanfangHolder, sanfangOrderStatusHolder);
        sanfangHolder.tvOrderNum.setText(context.getString(R.string.单号format, item.order_id));
        String formatedDate = Utils.convertDate(item.dateline, "MM-dd HH:mm");
        sanfangHolder.tvPlaceOrderTime.setText(context.getString(R.string.下单format, formatedDate));
        sanfangHolder.tvMark.setText(TextUtils.isEmpty(item.intro) ? context.getString(R.string.无) : item.intro );
        // With no mobile the listener is set to null, which removes any handler a recycled row
        // carried, so a tap does nothing.
        sanfangHolder.ivCallPhone.setOnClickListener(TextUtils.isEmpty(item.mobile) ? null :view -> {
            showCallDialog(item);
        });

        // 构建底部操作按钮相关区域
        ArrayList<SanfangOrderStatusHolder.OrderOperation> operations = sanfangOrderStatusHolder.getOperations();
        buildSanfangOrderOptions(sanfangHolder, operations);
    }

    /**
     * Hides the price block for STATUS_ORDER_CANCLE, STATUS_ORDER_WAITING_RECEIVE and
     * STATUS_ORDER_RECEIVED_NOT_DELIVERY. Otherwise it shows freight plus tip as the total,
     * followed by the tip through tip_format. For example, freight "5" and tip "2" give a total
     * formatted from 7.0, followed by the tip text built from "2".
     */
    private void setPriceInfoDisplayStatus(Item item, ViewHolderSecond sanfangHolder,
                                           SanfangOrderStatusHolder sanfangOrderStatusHolder) {
        int currentStatus = sanfangOrderStatusHolder.getCurrentStatus();
        if (currentStatus == SanfangOrderStatusHolder.STATUS_ORDER_CANCLE ||
                currentStatus == SanfangOrderStatusHolder.STATUS_ORDER_WAITING_RECEIVE
                || currentStatus == SanfangOrderStatusHolder.STATUS_ORDER_RECEIVED_NOT_DELIVERY) {
            sanfangHolder.llPriceInfo.setVisibility(View.GONE);
        } else {
            sanfangHolder.llPriceInfo.setVisibility(View.VISIBLE);
            String strTotal = NumberFormatUtils.getInstance().format(Utils.parseDouble(item.freight) + Utils.parseDouble(item.tip));
            String strTip = NumberFormatUtils.getInstance().format(item.tip);
            SpannableStringBuilder sb = new SpannableStringBuilder(strTotal);
            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333));
            // The span covers only the appended tip text, so the total keeps the view's own
            // colour.
            sb.append(context.getString(R.string.tip_format, strTip), fcs, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sanfangHolder.tvDeliveryPrice.setText(sb);
        }
    }

    /**
     * Shows the refund header only for the three refund-apply statuses listed. Under one of them,
     * a null refund_info gives empty time and text rather than an exception.
     */
    private void setTuiKuanHeaderDisplayStatus(SanfangOrderStatusHolder sanfangOrderStatusHolder, Item item, ViewHolderSecond sanfangHolder) {
        int currentStatus = sanfangOrderStatusHolder.getCurrentStatus();
        if (currentStatus == SanfangOrderStatusHolder.STATUS_USER_APPLY_REFUND ||
                currentStatus == SanfangOrderStatusHolder.STATUS_STAFF_START_DELIVERY_CUSTOMER_APPLY_REFUND ||
                currentStatus == SanfangOrderStatusHolder.STATUS_DELIVERY_COMPLETE_CUSTOMER_APPLY_REFUND) {
            sanfangHolder.rlOrderHeaderTuikuan.setVisibility(View.VISIBLE);
            String formated = item.refund_info == null ? "" : Utils.convertDate(item.refund_info.dateline, "MM-dd HH:mm:ss");
            sanfangHolder.tvRefundTime.setText(formated);
            sanfangHolder.tvRefundText.setText(item.refund_info != null ? item.refund_info.reflect : "");
        } else {
            sanfangHolder.rlOrderHeaderTuikuan.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the operation bar from scratch on each bind. With no operations the bar is hidden
     * and its old children are left in place.
     */
    private void buildSanfangOrderOptions(ViewHolderSecond sanfangHolder, ArrayList<SanfangOrderStatusHolder.OrderOperation> operations) {
        if (operations.size() == 0) {
            sanfangHolder.llOperationContainer.setVisibility(View.GONE);
            return;
        }
        sanfangHolder.llOperationContainer.setVisibility(View.VISIBLE);
        sanfangHolder.llOperationContainer.removeAllViews();
        // 增加占位View，使按钮靠右
        View view = new View(context);
        // A zero-width view with weight 1 takes all the spare width, which pushes the buttons to
        // the right end.
        LinearLayout.LayoutParams viewLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewLp.weight = 1f;
        view.setLayoutParams(viewLp);
        sanfangHolder.llOperationContainer.addView(view);

        for (int i = 0; i < operations.size(); i++) {
            SanfangOrderStatusHolder.OrderOperation operation = operations.get(i);
            TextView tv = (TextView) mInflater.inflate(R.layout.order_btn_layout,
                    sanfangHolder.llOperationContainer, false);
            tv.setText(operation.operationTextRes);
            tv.setTextColor(operation.textColor);
            tv.setBackgroundResource(operation.backgroundRes);
            tv.setOnClickListener(operation.listener);
            // The cast holds because the button is inflated with the LinearLayout as its parent,
            // which gives it LinearLayout.LayoutParams even though attachToRoot is false.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
            // 大于0的位置前面都增加一个左外边距
            if (i > 0) {
                // 16dp is converted to pixels for the current density, so it is 32 pixels at a
                // density of 2.0. The first button gets no left margin and sits directly against
                // the spacer.
                lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16, context.getResources().getDisplayMetrics());
            }
            sanfangHolder.llOperationContainer.addView(tv);
            // Setting the same params object again after addView makes the view request a layout
            // that uses the changed margin.
            tv.setLayoutParams(lp);
        }
    }

    /**
     * Reads item.product, a flat list, rather than the item.products baskets used by waimai rows.
     * The count is the number of entries, not a sum of quantities, so entries with quantities 3
     * and 1 show 2 here. A null or empty list hides both the goods group and the product
     * container.
     */
    private void setOrderProductInfo(final Item item, ViewHolderSecond sanfangHolder) {
        List<ProductInfo> products = item.product;
        if (products == null || products.size() == 0) {
            sanfangHolder.groupGoodsInfo.setVisibility(View.GONE);
            sanfangHolder.llProductContainer.setVisibility(View.GONE);
        } else {

            sanfangHolder.groupGoodsInfo.setVisibility(View.VISIBLE);
            sanfangHolder.tvGoodsCount.setText(context.getString(R.string.goods_count_format, products.size()));
            for (int i = 0; i < products.size(); i++) {
                View productView = getProductView(products.get(i), sanfangHolder.llProductContainer);
                sanfangHolder.llProductContainer.addView(productView);
            }
            // Uses the same collapse rule as the waimai row: a missing or true entry means
            // collapsed.
            Boolean expand = selected.get(item.order_id);
            if (expand == null) {
                expand = true;
            }

            sanfangHolder.tvExpand.setText(expand ? R.string.展开 : R.string.收起);
            sanfangHolder.llProductContainer.setVisibility(expand ? View.GONE : View.VISIBLE);
            sanfangHolder.tvExpand.setOnClickListener(view -> {
                Boolean select = selected.get(item.order_id);
                if (select == null || select) {
                    selected.put(item.order_id, false);
                } else {
                    selected.put(item.order_id, true);
                }
                // 通知变动。重新“绘制”列表
                notifyDataSetChanged();
            });
        }
    }



    /**
     * Maps the two recognised from values to their icons, and clears the image for any other
     * non-empty value.
     */
    private void setOrderTypeTag(ImageView ivOrderType, String from) {
        if (TextUtils.isEmpty(from)) {
            return;
        }

        switch (from) {
            case "meituan":
                ivOrderType.setImageResource(R.mipmap.icon_meituan);
                break;
            case "ele":
                ivOrderType.setImageResource(R.mipmap.icon_ele);
                break;
            default:
                ivOrderType.setImageDrawable(null);
                break;
        }
    }

    // 跳转到高德/谷歌导航
    public String[] permission = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    /**
     * Chooses the map screen by comparing MyApplication.MAP with Api.GAODE and Api.GOOGLE, and
     * passes the order's lat and lng to it. If MAP matches neither, the returned intent has no
     * class set.
     */
    private Intent getLookPathIntent(Item item) {
        Intent intent = new Intent();
        if (MyApplication.MAP.equals(Api.GAODE)) {
            intent.setClass(context, ShopMapActivity.class);
            intent.putExtra("lat", item.lat);
            intent.putExtra("lng", item.lng);
        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
            intent.setClass(context, ShopMapActivityGMS.class);
            intent.putExtra("lat", item.lat);
            intent.putExtra("lng", item.lng);
        }
        return intent;
    }

    /**
     * Fired through notifySanfangOrderOprationSuccess whenever a cached status holder reports a
     * successful operation.
     */
    public interface OnSanfangOrderChangeListener {
        // 三方订单状态变化
        void onSanfangOrderChange();

    }

}
