/*
 * Adapts a list of Item orders to ListView rows in two layouts. Items whose from is exactly
 * "waimai" use the ViewHolder row. Every other item uses the ViewHolderSecond row, driven by a
 * SanfangOrderStatusHolder cached per order_id. For "waimai" rows, JudgeOrderStatus.results turns
 * type and the item into a code that picks button texts, backgrounds and the action string passed
 * to OnChangeListener.change with the row position. For other rows, the cached holder supplies the
 * current status and the operation buttons, and a successful operation is forwarded to
 * OnSanfangOrderChangeListener. setDatas and appendDatas never call notifyDataSetChanged, so
 * callers refresh the list themselves.
 */
package com.dorronor.shbbiz.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.biz.httputils.mode.RefundInfo;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.ShopMapActivity;
import com.dorronor.shbbiz.activity.ShopMapActivityGMS;
import com.dorronor.shbbiz.activity.ThreeOrderDetailActivity;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.utils.JudgeOrderStatus;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.SanfangOrderStatusHolder;
import com.dorronor.shbbiz.utils.ToastUtils;
import com.dorronor.shbbiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderBackAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Passed to JudgeOrderStatus.results for every "waimai" row, so the same order can show
     * different buttons in adapters built with different type values.
     */
    private int type = -1;
    /**
     * setDatas can replace this with the caller's list. getCount treats null as empty, but getView
     * and getItemViewType index it directly.
     */
    protected List<Item> datas = new ArrayList<>();
    /**
     * The "waimai" button handlers call this without a null check, so it must be set before any of
     * those buttons can be tapped.
     */
    OnChangeListener changeListener;
    /**
     * Maps order_id to the product list state. An absent entry or true means collapsed and false
     * means expanded, as read by setProductInfoDisplayStatus. Keeping it here lets the state
     * survive row recycling.
     */
    HashMap<String, Boolean> selected = new HashMap<>();
    /**
     * Keyed by order_id. Entries are added on first bind and never removed, so each order keeps
     * one holder, and its success listener is registered only once.
     */
    private HashMap<String, SanfangOrderStatusHolder> sanfangOrderStatusHolders = new HashMap<>();
    /**
     * Both location permissions are requested together before a "waimai" row opens the map.
     */
    public String[] permission = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private OnSanfangOrderChangeListener sanfangOrderChangeListener;

    public OrderBackAdapter(Context context, int type) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    public void setChangeListener(
            OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }


    /**
     * These values double as ListView view types, so they must stay within 0 to getViewTypeCount()
     * - 1.
     */
    private static final int ITEM_VIEW_TYPE_WAIMAI = 0;
    private static final int ITEM_VIEW_TYPE_SANFANG = 1;

    @Override
    public int getItemViewType(int position) {
        Item item = datas.get(position);
        if ("waimai".equals(item.from)) {
            return ITEM_VIEW_TYPE_WAIMAI;
        } else {
            return ITEM_VIEW_TYPE_SANFANG;
        }
    }

    /**
     * Looks up the cached holder for the order, or creates one and hooks its success callback on
     * first use. Either way it pushes the current item into the holder, so statuses and operations
     * follow the latest data for that order_id.
     */
    private SanfangOrderStatusHolder getSanfangOrderStatusHolder(Item item) {
        SanfangOrderStatusHolder sanfangOrderStatusHolder = sanfangOrderStatusHolders.get(item.order_id);

        if (sanfangOrderStatusHolder == null) {
            sanfangOrderStatusHolder = new SanfangOrderStatusHolder(context);
            sanfangOrderStatusHolder.setOnOperationSuccessListener(this::notifySanfangOrderOprationSuccess);
            sanfangOrderStatusHolders.put(item.order_id, sanfangOrderStatusHolder);
        }

        sanfangOrderStatusHolder.updateData(item);

        return sanfangOrderStatusHolder;
    }

    private void notifySanfangOrderOprationSuccess() {
        if (sanfangOrderChangeListener != null) {
            sanfangOrderChangeListener.onSanfangOrderChange();
        }
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the Item. Callers that need the order read
        // getDatas().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDatas(List<Item> datas) {
        // Keeps the caller's list itself, not a copy. Later appendDatas calls add into that same
        // list.
        this.datas = datas;
    }

    public void appendDatas(List<Item> datas) {
        // An empty page shows a toast and changes nothing. A null argument throws
        // NullPointerException on size().
        if (datas.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            this.datas.addAll(datas);
        }
    }

    public List<Item> getDatas() {
        return datas;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of ITEM_VIEW_TYPE_* values so ListView recycles each layout only
        // into rows of the same type.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The position must lie within datas, or get throws.
        final Item item = datas.get(position);
        int itemViewType = getItemViewType(position);

        ViewHolder holder = null;
        ViewHolderSecond sanFangHolder;
        if (itemViewType == ITEM_VIEW_TYPE_WAIMAI) {
            if (convertView == null) {
                // Inflating with a null root means the row root's layout_ attributes are not
                // applied. The other branch passes parent with attachToRoot false.
                convertView = mInflater.inflate(R.layout.adapter_back_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // ListView offers a convertView only of the same view type, so the tag here is
                // always a ViewHolder.
                holder = (ViewHolder) convertView.getTag();
            }


        } else if (itemViewType == ITEM_VIEW_TYPE_SANFANG) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adapter_third_order_layout, parent, false);
                sanFangHolder = new ViewHolderSecond(convertView);
                convertView.setTag(sanFangHolder);
            } else {
                sanFangHolder = (ViewHolderSecond) convertView.getTag();
            }


            // Rows that are not "waimai" are filled entirely by bindSanfangOrderData and return
            // here. Everything below serves only ViewHolder rows.
            bindSanfangOrderData(item, sanFangHolder);

            return convertView;
        }

        //将item渲染到holder布局中
        if (!TextUtils.isEmpty(item.is_new)) {
            // When is_new is empty this block is skipped, and the label keeps whatever visibility
            // the recycled row had.
            if (item.is_new.equals("0")) {
                holder.tvLabelNewUser.setVisibility(View.GONE);
            } else {
                holder.tvLabelNewUser.setVisibility(View.VISIBLE);
            }
        }

        holder.tvOrderStatusLabel.setText(item.order_status_label);

        holder.tvContact.setText(item.contact);

        // With no house the bare addr is shown. With a house but an empty addr the house alone is
        // shown.
        if (TextUtils.isEmpty(item.house)) {
            holder.tvAddr.setText(item.addr);
        } else if (!TextUtils.isEmpty(item.addr)) {
            holder.tvAddr.setText((item.addr + item.house));
        } else {
            holder.tvAddr.setText(item.house);
        }
        holder.tvDistance.setText(item.juli);
        holder.tvSendTime.setText(item.pei_time_label);

        // Amounts go through the shared NumberFormatUtils instance, which the other row type also
        // uses via getFormatPrice.
        holder.tvIncome.setText(NumberFormatUtils.getInstance().format(item.amount));

        holder.tvOrderNum.setText(item.order_id);

        // Shows the day number after a hash. A null day_num shows as "#null".
        holder.tvDayNum.setText("#" + item.day_num);

        // dateline is converted with the full date and minute pattern. Refund times below use the
        // shorter "MM/dd HH:mm".
        String orderTime = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(orderTime);


        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        holder.tvReceive.setTextColor(ContextCompat.getColor(context, R.color.white));

        // A new listener is installed on every bind, so it always dials the mobile of the item now
        // in this row.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dialPhone(context,context.getString(R.string.你确定要拨打客户电话吗),
                        item.mobile);
            }
        });
        holder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request runs on every tap, and the map opens only from the
                // callback.
                XXPermissions.with(context)
                        .permission(permission)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is true only when every requested permission was granted. A
                                // partial grant shows a toast and opens nothing.
                                if (all) {
                                    Intent intent = new Intent();
                                    // MyApplication.MAP chooses between the two map activities.
                                    // Both receive the order's lat and lng under the same extra
                                    // keys.
                                    if (MyApplication.MAP.equals(Api.GAODE)) {
                                        intent.setClass(context, ShopMapActivity.class);
                                        intent.putExtra("lat", item.lat);
                                        intent.putExtra("lng", item.lng);
                                    } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                                        intent.setClass(context, ShopMapActivityGMS.class);
                                        intent.putExtra("lat", item.lat);
                                        intent.putExtra("lng", item.lng);
                                    }
                                    context.startActivity(intent);
                                } else {
                                    ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never is true for a permanent denial, and in that case the user
                                // is sent to the app's system permission page.
                                if (never) {
                                    ToastUtils.showToast("被永久拒绝授权，请手动授予定位权限！");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity((Context) context, permissions);
                                } else {
                                    ToastUtils.showToast("获取定位权限失败！");
                                }
                            }
                        });
            }
        });
        String order_times;
        // An empty count_order gives blank text rather than leaving the previous row's text.
        if (TextUtils.isEmpty(item.count_order)) {
            order_times = "";
        } else {
            // count_order is passed as the format argument of the 第次下单f string.
            order_times = context.getString(R.string.第次下单f, item.count_order);
        }
        holder.tvOrderTimes.setText(order_times);


        // No intro shows the 无 string instead of an empty note.
        if (TextUtils.isEmpty(item.intro)) {
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }

        RefundInfo refund_info = item.refund_info;

        // Without refund_info the refund time and reason views keep the text from the recycled
        // row.
        if (refund_info != null) {
            holder.tvBackReason.setText(refund_info.reflect);

            String dateline = Utils.convertDate(refund_info.dateline, "MM/dd HH:mm");
            holder.tvBackTime.setText(dateline);
        }

        // For self pickup ("3") the address line shows the pickup label and the distance row is
        // hidden. Other orders get the layout's label and the distance row back.
        if ("3".equals(item.pei_type)) {
            // "3" is the self-pickup case: the label and address are overwritten and the distance
            // row is hidden.
            holder.tvAddress.setText("自提地址:");

            holder.tvAddr.setText("店内自提");

            holder.llDistance.setVisibility(View.GONE);
        } else {
            // addressLabel is the label text captured when the holder was created, so a row reused
            // after a self-pickup order gets its original label back.
            holder.tvAddress.setText(holder.addressLabel);
            holder.llDistance.setVisibility(View.VISIBLE);
        }

        //按钮显示
        int results = JudgeOrderStatus.results(type, item);

        // Both buttons are reset to the default background and have their listeners cleared first,
        // because several cases switch one of them to gray and a recycled row would otherwise keep it.
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        // tvCancel gets the same reset as tvReceive because cases 107, 106 and 108 turn it gray.
        holder.tvCancel.setBackgroundResource(R.drawable.bg_common_blu);
        holder.tvReceive.setOnClickListener(null);
        holder.tvCancel.setOnClickListener(null);
        // Each code sets visibility, text, background and listeners for both buttons. For example,
        // 101 shows 拒绝 and 退款, which call change("refuse", position) and change("back", position).
        // Codes with no case, such as 109, leave visibility and text as the recycled row had them.
        switch (results) {
            // Both buttons are active: tvCancel sends "cancel" and tvReceive sends "receive".
            case 105:

                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.弃单));
                holder.tvReceive.setText(context.getString(R.string.接单));
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured at this bind. The listeners were cleared
                        // above, so a recycled row never reports an old position.
                        changeListener.change("cancel", position);
                    }
                });
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("receive", position);
                    }
                });
                break;
            // 104, 103 and 102 show only a gray tvReceive with a status text and no listener.
            case 104:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已取消));
                break;
            case 103:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已退款));
                break;
            case 102:

                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已拒绝));
                break;
            case 101:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.拒绝));
                holder.tvReceive.setText(context.getString(R.string.退款));
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("refuse", position);
                    }
                });
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("back", position);
                    }
                });
                break;
            // 110 and 113 show the same 开始配送 text but send different actions, "shop_send" here and
            // "shop_qiang" in 113.
            case 110:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.开始配送));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        changeListener.change("shop_send", position);


                    }
                });
                break;
            // A gray status button with no listener, unlike 111, which lets the order be
            // completed.
            case 115:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.配送中));
                break;
            case 111:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.完成配送));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.开始配送));

                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                    public void onClick(View v) {
                        changeListener.change("verifi", position);
                    }
                });
                break;
            // tvCancel shows a gray 已完成 while tvReceive stays active and sends "eva_reply".
            case 107:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);

                holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.回复评价));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("eva_reply", position);
                    }
                });
                break;
            // 106 and 108 show both buttons gray with status texts, and no listener is attached to
            // either.
            case 106:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.已回复));
                break;
            case 108:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);

                holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.待评价));
                break;
            // 116 hides both buttons entirely.
            case 116:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Any value other than "1", including null, counts as cash on delivery. tvUserStatus is
        // cleared for online payment, so a recycled row does not keep the cash-on-delivery text.
        if ("1".equals(item.online_pay)) {
            holder.tvPayType.setText(R.string.在线支付);
            holder.tvUserStatus.setText("");
        } else {
            holder.tvPayType.setText(R.string.货到付款);

            holder.tvUserStatus.setText(R.string.用户需支付m);
        }

        // The badge needs online_pay to be exactly "0". For example, pei_type "1" with online_pay
        // null shows the 货到付款 text above but no ivDaiShou.
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            holder.ivDaiShou.setVisibility(View.VISIBLE);
        } else {
            holder.ivDaiShou.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * The status holder is fetched first because the refund header, the price block and the
     * operation buttons all depend on its current status.
     */
    private void bindSanfangOrderData(final Item item, ViewHolderSecond sanFangHolder) {

        SanfangOrderStatusHolder sanfangOrderStatusHolder = getSanfangOrderStatusHolder(item);

        //显示三方单详情
        sanFangHolder.itemView.setOnClickListener(v -> context.startActivity(ThreeOrderDetailActivity.buildIntent(item.order_id, context)));

        setTuiKuanHeaderDisplayStatus(sanfangOrderStatusHolder, item, sanFangHolder);

        //设置呼叫号
        sanFangHolder.tvOrderDayNum.setText("#" + item.day_num);
        //设置三方类型标签
        setOrderTypeTag(sanFangHolder.tvOrderTypeTag, item.from);

        //设置收货人姓名
        sanFangHolder.tvName.setText(item.contact);

        //设置订单状态
        sanFangHolder.tvOrderStatusLabel.setText(item.order_status_label);

        //设置收货地址
        sanFangHolder.tvReceiveAddress.setText(item.addr + (TextUtils.isEmpty(item.house) ? "" : item.house));
        //设置距离

        sanFangHolder.tvDistance.setText(item.juli);
        // A distance made only of digits keeps its space but is hidden. For example, "350" is
        // hidden and "350m" is shown.
        sanFangHolder.tvDistance.setVisibility(TextUtils.isDigitsOnly(item.juli) ? View.INVISIBLE : View.VISIBLE);

        // 设置查看路径点击事件
        sanFangHolder.ivLocation.setOnClickListener(v -> {
            Intent intent = getLookPathIntent(item);

            context.startActivity(intent);
        });

        //设置配送时间
        sanFangHolder.tvDeliveryTiem.setText(item.pei_time_label);

        //设置支付方式
        sanFangHolder.tvPayType.setText("1".equals(item.online_pay) ? "在线支付" : "");

        //设置产品数据
        sanFangHolder.llProductContainer.removeAllViews();


        /* ------ 设置订单内容信息 ------- */
        setOrderProductInfo(item, sanFangHolder);

        //设置价格信息显示方式
        setPriceInfoDisplayStatus(item, sanFangHolder, sanfangOrderStatusHolder);

        //设置实付价格
        sanFangHolder.tvTruePay.setText(getFormatPrice(item.amount));


        //订单信息
        sanFangHolder.tvOrderNum.setText(item.order_id);//订单号

        sanFangHolder.tvPlaceOrderTime.setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm")); //客户下单时间

        sanFangHolder.tvMark.setText(TextUtils.isEmpty(item.intro) ? context.getString(R.string.无) : item.intro); //备注信息


        // 拨打用户电话
        if (TextUtils.isEmpty(item.mobile)) {
            // Without a mobile number, a no-op listener replaces any dialer listener left from a
            // recycled row.
            sanFangHolder.ivCallPhone.setOnClickListener(v -> {

            });
        } else {
            sanFangHolder.ivCallPhone.setOnClickListener(v -> Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile));
        }

        //动态生成订单操作按钮
        buildSanfangOrderOptions(sanFangHolder, sanfangOrderStatusHolder.getOperations());
    }

    /**
     * Matches the "waimai" map intent, but here no location permission is requested before it is
     * started.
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

    private void setPriceInfoDisplayStatus(Item item, ViewHolderSecond sanFangHolder, SanfangOrderStatusHolder sanfangOrderStatusHolder) {
        // The price block is hidden while an order is cancelled, waiting to be received, or
        // received but not delivered. Every other status shows freight and tip.
        switch (sanfangOrderStatusHolder.getCurrentStatus()) {
            case SanfangOrderStatusHolder.STATUS_ORDER_CANCLE:
            case SanfangOrderStatusHolder.STATUS_ORDER_WAITING_RECEIVE:
            case SanfangOrderStatusHolder.STATUS_ORDER_RECEIVED_NOT_DELIVERY:
                sanFangHolder.llPriceInfo.setVisibility(View.GONE);
                break;
            default:
                //显示价格信息
                sanFangHolder.llPriceInfo.setVisibility(View.VISIBLE);
                //设置配送费
                sanFangHolder.tvDelivery_amount.setText(getFormatPrice(item.freight));

                //设置小费
                sanFangHolder.tvTipAmount.setText(getFormatPrice(item.tip));
                break;

        }
    }

    /**
     * The refund header is shown only for the three refund-request statuses. A missing refund_info
     * shows empty time and reason instead of failing.
     */
    private void setTuiKuanHeaderDisplayStatus(SanfangOrderStatusHolder sanfangOrderStatusHolder, Item item, ViewHolderSecond sanFangHolder) {

        switch (sanfangOrderStatusHolder.getCurrentStatus()) {
            case SanfangOrderStatusHolder.STATUS_USER_APPLY_REFUND:
            case SanfangOrderStatusHolder.STATUS_STAFF_START_DELIVERY_CUSTOMER_APPLY_REFUND:
            case SanfangOrderStatusHolder.STATUS_DELIVERY_COMPLETE_CUSTOMER_APPLY_REFUND:
                //设置退单信息为可见
                sanFangHolder.rlOrderHeaderTuikuan.setVisibility(View.VISIBLE);
                String timeText = item.refund_info == null ? "" : Utils.convertDate(item.refund_info.dateline, "MM/dd HH:mm");
                sanFangHolder.tvRefundTime.setText(timeText);

                String text = item.refund_info == null ? "" : item.refund_info.reflect;
                sanFangHolder.tvRefundText.setText(text);
                break;
            default:
                sanFangHolder.rlOrderHeaderTuikuan.setVisibility(View.GONE);
                break;
        }
    }

    private void buildSanfangOrderOptions(ViewHolderSecond sanFangHolder, ArrayList<SanfangOrderStatusHolder.OrderOperation> operations) {
        // With no operations the whole area is hidden. The old buttons stay in the container but
        // are not visible.
        if (operations.size() == 0) {
            sanFangHolder.flOperation.setVisibility(View.GONE);
        } else {
            sanFangHolder.flOperation.setVisibility(View.VISIBLE);

            // Buttons are rebuilt on every bind, so the container must be emptied first to avoid
            // duplicates on a recycled row.
            sanFangHolder.llOperationContainer.removeAllViews();

            for (int i = 0; i < operations.size(); i++) {
                SanfangOrderStatusHolder.OrderOperation item = operations.get(i);
                // Inflating against the container with attachToRoot false gives
                // LinearLayout.LayoutParams, which the cast a few lines below relies on.
                TextView view = (TextView) mInflater.inflate(R.layout.order_btn_layout, sanFangHolder.llOperationContainer, false);

                view.setText(item.operationTextRes);
                view.setTextColor(item.textColor);
                view.setBackgroundResource(item.backgroundRes);
                view.setOnClickListener(item.listener);

                //设置LayoutParamas
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                // Only buttons after the first get a 16dp left gap. On a screen with density 2.0
                // that is 32 px.
                if (i > 0) {
                    layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                }
                sanFangHolder.llOperationContainer.addView(view);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Formats the amount and then sets the first character alone to 12sp. The remaining characters
     * keep the TextView's own size.
     */
    private SpannableString getFormatPrice(String amount) {
        String text = NumberFormatUtils.getInstance().format(amount);

        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics())), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Only the first BasketInfo's products are listed, and any further baskets are not shown.
     */
    private void setOrderProductInfo(final Item item, ViewHolderSecond sanFangHolder) {
        List<BasketInfo> products = item.products;
        if (products == null || products.size() == 0) {
            sanFangHolder.llOrderProductInfo.setVisibility(View.GONE);
        } else {
            sanFangHolder.llOrderProductInfo.setVisibility(View.VISIBLE);

            sanFangHolder.llProductContainer.removeAllViews();
            BasketInfo basketInfo = products.get(0);

            List<ProductInfo> product = basketInfo.getProduct();

            // If the first basket has no products, the section stays visible with an empty
            // container.
            if (product != null && product.size() != 0) {
                View rootView;
                ProductInfo productInfo;
                for (int i = 0; i < product.size(); i++) {
                    productInfo = product.get(i);
                    rootView = mInflater.inflate(R.layout.item_product_layout, sanFangHolder.llProductContainer, false);
                    TextView tvProductName = rootView.findViewById(R.id.tv_product_name);
                    tvProductName.setText(productInfo.product_name);
                    TextView tvProductNum = rootView.findViewById(R.id.tv_product_num);
                    tvProductNum.setText("x" + productInfo.product_number);
                    sanFangHolder.llProductContainer.addView(rootView);
                }

                //设置产品详情展开与收起

                setProductInfoDisplayStatus(selected.get(item.order_id), sanFangHolder);
                //添加展开与收起监听事件
                sanFangHolder.llExpandBtn.setOnClickListener((view -> {
                    // The listener reads the state by order_id each time, not from a captured
                    // value, so the toggle matches the map even after rows are recycled.
                    Boolean hint = selected.get(item.order_id);
                    // The first tap moves an absent (collapsed) state to false, which expands the
                    // list. The next tap stores true, which collapses it again.
                    if (hint == null) {
                        selected.put(item.order_id, false);
                    } else if (hint) {
                        selected.put(item.order_id, false);
                    } else {
                        selected.put(item.order_id, true);
                    }

                    setProductInfoDisplayStatus(selected.get(item.order_id), sanFangHolder);
                }));

            }
        }
    }

    private void setProductInfoDisplayStatus(Boolean hasChecked, ViewHolderSecond sanFangHolder) {
        // null and true both collapse the list and offer 展开. false expands it and offers 收起.
        if (hasChecked == null || hasChecked) {
            sanFangHolder.llProductContainer.setVisibility(View.GONE);
            //展开
            sanFangHolder.tvExpandOrClose.setText(R.string.展开);
            sanFangHolder.ivExpandOrClose.setImageResource(R.mipmap.icon_zhankai);
        } else {
            sanFangHolder.llProductContainer.setVisibility(View.VISIBLE);

            //收起
            sanFangHolder.tvExpandOrClose.setText(R.string.收起);
            sanFangHolder.ivExpandOrClose.setImageResource(R.mipmap.icon_shouqi);
        }
    }

    private void setOrderTypeTag(TextView tvOrderTypeTag, String from) {
        // An empty from returns early, so the tag keeps the text and background of the recycled
        // row.
        if (TextUtils.isEmpty(from)) {
            return;
        }
        // These defaults apply to "own" and to any unknown source. Only "ele" and "meituan" get
        // their own color and text.
        int bgRes = R.drawable.bg_tv_order_type_28bfc9;
        int text = R.string.自发单;
        switch (from) {
            case "ele":
                bgRes = R.drawable.bg_tv_order_type_0188d1;
                text = R.string.饿了么;
                break;
            case "meituan":
                bgRes = R.drawable.bg_tv_order_type_ffac29;
                text = R.string.美团;
                break;
            case "own":
            default:
                break;
        }

        tvOrderTypeTag.setText(text);
        tvOrderTypeTag.setBackgroundResource(bgRes);
    }


    /**
     * type carries the action string chosen in getView, such as "cancel", "refuse", "shop_send" or
     * "eva_reply". position indexes into datas.
     */
    public interface OnChangeListener {
        void change(String type, int position);
    }

    /**
     * The listener is called after an operation started from a row's button succeeds.
     */
    public void setOnSanfangOrderChangeListener(OnSanfangOrderChangeListener sanfangOrderChangeListener) {
        this.sanfangOrderChangeListener = sanfangOrderChangeListener;
    }

    /**
     * Row holder for "waimai" orders. ButterKnife fills its fields in the constructor, before any
     * of them is read.
     */
    static class ViewHolder {
        LinearLayout llSendAmount,llPackagePrice, llProduct, llDistance, llExtend, llProductInfo;
        TextView tvContact;
        TextView tvMobile;
        TextView tvAddr;
        TextView tvDistance;
        TextView tvSendTime;
        TextView tvCancel;
        TextView tvReceive;
        TextView tvOrderStatusLabel;

        TextView tvOrderTimes;
        TextView tvNote;
        TextView tvSendAmount;
        TextView tvPackagePrice;
        TextView tvIncome;
        TextView tvOrderNum;
        TextView tvOrderTime, tvPayType;
        TextView tvExtendStatus;
        TextView tvBackTime;
        TextView tvBackReason;
        TextView tvAddress;
        /**
         * The address label text from the inflated layout, used to undo the self-pickup label.
         */
        CharSequence addressLabel;
        TextView tvUserStatus;

        TextView tvDayNum;
        ImageView ivCall, ivAddress, iv_extend;
        ImageView ivDaiShou;
        TextView tvLabelNewUser;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, before getView overwrites tvAddress, so it holds the text
            // the layout was inflated with.
            addressLabel = tvAddress.getText();
        }
    }


    /**
     * Row holder for orders that are not "waimai". Its views are bound by ButterKnife in the
     * constructor.
     */
    static class ViewHolderSecond {
        /**
         * The row's root view, kept so bindSanfangOrderData can attach the click that opens order
         * details.
         */
        private View itemView;
        RelativeLayout rlOrderHeaderTuikuan;
        TextView tvRefundTime;
        TextView tvRefundText;
        LinearLayout llOrderTitle;
        TextView tvOrderDayNum, tvOrderTypeTag, tvName, tvOrderStatusLabel;
        RelativeLayout rlOrderAddressInfo;
        TextView tvDistance, tvReceiveAddress;
        TextView tvPayType, tvDeliveryTiem;
        LinearLayout llOrderProductInfo;
        LinearLayout llExpandBtn;
        TextView tvExpandOrClose;
        ImageView ivExpandOrClose;
        LinearLayout llProductContainer;
        LinearLayout llPriceInfo;
        TextView tvDelivery_amount;
        TextView tvTipAmount;
        RelativeLayout rlOrderInfo;
        TextView tvOrderNum, tvPlaceOrderTime, tvMark;
        ImageView ivCallPhone;
        FrameLayout flOperation;
        LinearLayout llOperationContainer;
        LinearLayout llTruePay;
        TextView tvTruePay;
        ImageView ivLocation;

        ViewHolderSecond(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lets the screen react after an order operation reports success.
     */
    public interface OnSanfangOrderChangeListener {
        void onSanfangOrderChange();
    }
}
