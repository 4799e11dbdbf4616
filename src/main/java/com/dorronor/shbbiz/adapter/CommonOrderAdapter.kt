/*
 * Turns a list of Item orders into RecyclerView cards, choosing a layout from each item's from
 * value: waimai, dinein and own each get their own layout, and any other value gets the reload
 * placeholder. The reload placeholder also fills position 0 when the list is empty, and a settings
 * card is appended as the last row when showSetting is on. onBindViewHolder sends each row to a
 * bind method that fills text, rebuilds product and button rows and wires click handlers. Those
 * handlers either call back through the public listener properties or send HttpRequestUtil
 * requests. Per-order expand state and SanfangOrderStatusHolder objects are kept in maps keyed by
 * order_id, and each waimai order's chosen mode is kept in Hawk, so rebinding reproduces the same
 * state.
 */
package com.dorronor.shbbiz.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.mode.Comment
import com.biz.httputils.mode.DiscountInfoBean
import com.biz.httputils.mode.Item
import com.biz.httputils.mode.ProductInfo
import com.common.activity.PrintSettingActivity
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.common.bleutils.ValueStoreUtil
import com.dorronor.shbbiz.MyApplication
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.activity.ReflectActivity
import com.dorronor.shbbiz.activity.ShopMapActivity
import com.dorronor.shbbiz.activity.ShopMapActivityGMS
import com.dorronor.shbbiz.activity.ThreeOrderDetailActivity
import com.dorronor.shbbiz.dialog.CallPhoneDialog
import com.dorronor.shbbiz.dialog.PriceDescDialog
import com.dorronor.shbbiz.model.Api
import com.dorronor.shbbiz.model.RefreshEvent
import com.dorronor.shbbiz.utils.NumberFormatUtils
import com.dorronor.shbbiz.utils.ProgressDialogUtil
import com.dorronor.shbbiz.utils.SanfangOrderStatusHolder
import com.dorronor.shbbiz.utils.TangShiBtnHelper
import com.dorronor.shbbiz.utils.ToastUtil
import com.dorronor.shbbiz.utils.Utils
import com.dorronor.shbbiz.utils.WaiMaiBtnHelper
import com.dorronor.shbbiz.utils.getSpliceName
import com.dorronor.shbbiz.utils.getTangShiProductView
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Orders live in the inherited data list, and every row is rebuilt from scratch on bind. Click
 * handlers capture the Item bound at that moment, so any state that must outlive view recycling is
 * kept in this adapter's maps or in Hawk, never in the views.
 */
class CommonOrderAdapter(context: Context) : BaseRvAdapter<Item>(context) {

    /**
     * The basket view is inflated with attachToRoot false, so the container only supplies layout
     * params. The caller decides whether the header is actually added, and the product builders
     * add it only when there is more than one basket.
     */
    private fun getBasketView(colorInt: Int , basket_title : String, container: ViewGroup):  View{
        val basketView = mInflater.inflate(R.layout.item_basket_layout, container, false)
        basketView.findViewById<View>(R.id.v_tag).setBackgroundColor(colorInt)
        basketView.findViewById<TextView>(R.id.tv_name).text = basket_title
        return basketView
    }
    /**
     * Invoked by the placeholder's reload button, by every SanfangOrderStatusHolder after a
     * successful operation, and by requestquxiao after a successful cancel. The host should
     * refetch orders and resubmit data when this fires.
     */
    var onReloadListener : (() -> Unit)? = null
    /**
     * Receives the clicked button's tag, cast to String, and the bound item from the buttons built
     * by setButtonInfo. Any button that TangShiBtnHelper builds therefore needs a String tag, or
     * the cast throws on click.
     */
    var tangShiOperationListener: ((String, Item) -> Unit)? = null
    /**
     * Works the same way as tangShiOperationListener, but is fed by the buttons built in
     * setWaiMaiButtonInfo from WaiMaiBtnHelper configs.
     */
    var waiMaiOperationListener: ((String, Item) -> Unit)? = null
    /**
     * Read once at construction. Every entry is passed to Color.parseColor when baskets are drawn,
     * so each one must be a colour string that parseColor accepts. An empty array would make the
     * modulo in the product builders divide by zero.
     */
    private val colorList: Array<String> = context.resources.getStringArray(R.array.color_list)
    private val mInflater = LayoutInflater.from(context)
    var peiid: String? = null
    /**
     * Keyed by order_id and read during every bind, so toggles survive recycling until the adapter
     * is discarded. A missing key means different things per card. TangShi treats it as false, so
     * goods are hidden until toggled. WaiMai and SanFang treat it as true, which in those cards
     * shows the 展开 label and hides the goods.
     */
    private var expandState = HashMap<String, Boolean>() // 订单展开状态
    /**
     * Lazily filled by getSanFangOrderStatusHolder. One holder is reused per order_id across
     * rebinds, so its success listener is registered only once per order.
     */
    private val sanFangOrderStatusHolders = HashMap<String, SanfangOrderStatusHolder>()
    /**
     * When true, getItemCount adds one row and the last position binds the settings layout. The
     * host must notify the adapter after changing this flag, because the count is derived on
     * demand.
     */
    var showSetting = false
    private val tangShiBtnHelper = TangShiBtnHelper()
    private val waiMaiBtnHelper = WaiMaiBtnHelper()
    /**
     * Called with the bound order_id when the kaishipeisongtext button on a WaiMai card is tapped.
     */
    var waiMaipeisongListener: ((String) -> Unit)? = null
    /**
     * Called with the bound order_id when the wanchengpeisong button on a WaiMai card is tapped.
     */
    var waiMaipeisongwanchengListener: ((String) -> Unit)? = null
    var waiMaihujiaoListener: ((String) -> Unit)? = null
    var api1 : IWXAPI? = null

    var issanfang : String? = "pingtai"
    var permission = arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
    private var values : ArrayList<String>? = null
    /**
     * The checks run in a fixed order, and that order matters. Example: empty data with
     * showSetting on gives a count of 2, so position 0 is EMPTY and position 1 is SETTING. Three
     * orders with showSetting on give a count of 4, so positions 0 to 2 map by from and position 3
     * is SETTING. The empty test must run before data is indexed, because data[0] does not exist
     * then.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0 && super.getItemCount() == 0) {
            return VIEW_TYPE_EMPTY
        }
        if (showSetting && position == itemCount - 1) {
            return VIEW_TYPE_SETTING
        }
        // The from value selects the card type. Unrecognised values fall back to the placeholder
        // layout, and such a row also gets the reload button from bindEmptyView.
        when (data[position].from) {
            "waimai" -> return VIEW_TYPE_WAI_MAI
            "dinein" -> return VIEW_TYPE_TANG_SHI
            "own" -> return VIEW_TYPE_SAN_FANG
            else -> return VIEW_TYPE_EMPTY
        }
    }

    /**
     * Never returns 0, so the placeholder row can be shown. Example: 0 orders gives 1, or 2 with
     * showSetting; 5 orders gives 5, or 6 with showSetting.
     */
    override fun getItemCount(): Int {
        var count: Int = super.getItemCount()
        if (count == 0) {
            count = 1
        }
        if (showSetting) {
            count++
        }
        return count
    }

    /**
     * The generic item click is attached only to order cards. It reads adapterPosition at click
     * time instead of capturing the bind position, so it reports the row's current index. It
     * returns early when the holder is no longer bound, which is when adapterPosition is negative.
     * The TangShi and SanFang bind methods later replace this listener with their own, so it stays
     * in effect only on WaiMai cards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (viewType != VIEW_TYPE_EMPTY && viewType != VIEW_TYPE_SETTING) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val position = holder.adapterPosition
                    if (position < 0) {
                        return
                    }
                    listener?.onItemClick(position, data[position])
                }
            })
        }
        return holder
    }

    /**
     * Maps each view type to its layout resource. Unknown types reuse the placeholder layout, so
     * inflation never fails on a stray type.
     */
    override fun getLayoutResourceId(viewType: Int): Int {
        when (viewType) {
            VIEW_TYPE_WAI_MAI -> return R.layout.list_item_order_layout
            VIEW_TYPE_TANG_SHI -> return R.layout.list_item_tangshi_layout
            VIEW_TYPE_SAN_FANG -> return R.layout.list_item_third_order_layout
            VIEW_TYPE_SETTING -> return R.layout.list_item_setting_layout
            VIEW_TYPE_EMPTY -> return R.layout.list_item_empty_layout
            else -> return R.layout.list_item_empty_layout
        }
    }

    /**
     * The view type is recomputed here, not taken from the holder. data[position] is read only in
     * the three order branches, so the placeholder and settings rows, which may lie past the end
     * of data, never index into it.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_WAI_MAI -> bindWaiMaiView(holder, data[position])
            VIEW_TYPE_TANG_SHI -> bindTangShiView(holder, data[position])
            VIEW_TYPE_SAN_FANG -> bindSanFangView(holder, data[position])
            VIEW_TYPE_EMPTY -> bindEmptyView(holder)
            VIEW_TYPE_SETTING -> bindEmptyViewState(holder)
            else -> {
            }
        }
    }

    // 绑定堂食订单
    private fun bindTangShiView(holder: BaseViewHolder, item: Item) {
        // The span covers only index 0, which is the leading # sign, so that sign is drawn at 10dp
        // while day_num keeps the layout's text size.
        val numText = SpannableString("#" + item.day_num)
        val sizeSpan = AbsoluteSizeSpan(10, true)
        numText.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(R.id.tv_order_num).text = numText
        val tableNum = item.desk
        holder.getView<TextView>(R.id.tv_table_num).text = tableNum
        val orderStatusStr = item.order_status_label
        holder.getView<TextView>(R.id.tv_order_status_label).text = orderStatusStr
        // people_number is passed to the people_num_format resource, so that format string's
        // placeholder must accept whatever type people_number has.
        val peopleNum = context.getString(R.string.people_num_format, item.people_number)
        holder.getView<TextView>(R.id.tv_customer_num).text = peopleNum
        val expectIncome = item.yuji_price
        holder.getView<TextView>(R.id.tv_expect_income).text = NumberFormatUtils.getInstance().format(expectIncome)
        val needPay = item.amount
        holder.getView<TextView>(R.id.tv_need_pay).text = NumberFormatUtils.getInstance().format(needPay)
        // A blank or null intro shows the 无备注 resource instead of an empty field.
        val mark = if (TextUtils.isEmpty(item.intro)) context.getString(R.string.无备注) else item.intro
        holder.getView<TextView>(R.id.tv_mark).text = mark
        val orderId = context.getString(R.string.单号format, item.order_id)
        holder.getView<TextView>(R.id.tv_order_id).text = orderId
        // TangShi cards show seconds in the order time; the WaiMai and SanFang cards use MM-dd
        // HH:mm.
        val orderTime = Utils.convertDate(item.dateline, "MM-dd HH:mm:ss")
        holder.getView<TextView>(R.id.tv_order_time).text = context.getString(R.string.下单format, orderTime)
        // pay_status is checked first. Example: pay_status "0" gives 未支付 whatever online_pay
        // holds. pay_status "1" with online_pay "0" gives 线下支付, and pay_status "1" with any other
        // online_pay gives 在线支付.
        val onlinePay = if ("0" == item.pay_status) R.string.未支付 else if ("0" == item.online_pay) R.string.线下支付 else R.string.在线支付
        val payLabel = if ("0" == item.pay_status) R.string.客户待支付m else R.string.客户已支付m
        holder.getView<TextView>(R.id.tag3).setText(payLabel)
        holder.getView<TextView>(R.id.tv_pay_type).text = context.getString(R.string.pay_type_format, context.getString(onlinePay))
        // 商品信息
        val isExpand = expandState[item.order_id] ?: false
        holder.getView<TextView>(R.id.tv_expand).setText(if (isExpand) R.string.收起 else R.string.展开)
        holder.getView<View>(R.id.ll_goods_container).setVisibility(if (isExpand) View.VISIBLE else View.GONE)
        // The click reads the map again instead of using the captured isExpand, so repeated taps
        // keep alternating. notifyDataSetChanged is needed because the visibility is applied only
        // during bind.
        holder.getView<View>(R.id.tv_expand).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val expand = expandState[item.order_id] ?: false
                expandState[item.order_id] = !expand
                notifyDataSetChanged()
            }

        })
        // Products are rebuilt on every bind, because setTangShiProductInfo clears the container
        // before adding rows.
        setTangShiProductInfo(holder, item)
        setButtonInfo(holder.getView(R.id.ll_btn_container), item)
        // Replaces the generic listener from onCreateViewHolder. It passes the captured item
        // together with adapterPosition, which can be negative if the row was unbound, because
        // this version has no position guard.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.onItemClick(holder.adapterPosition, item)
            }

        })
    }

    /**
     * Rebuilds the TangShi action buttons from the item's show_btn map. The container is cleared
     * first because recycled rows still hold the previous order's buttons. An empty config list
     * hides the container. Each button forwards its String tag and the bound item to
     * tangShiOperationListener, and TangShiBtnHelper lays the finished list out.
     */
    private fun setButtonInfo(container: ViewGroup, item: Item) {
        container.removeAllViews()
        // 获取按钮列表
        val btnConfigs = tangShiBtnHelper.getButtonList(item.show_btn)
        if (btnConfigs.isEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        val views = ArrayList<View>()
        btnConfigs.forEach { config ->
            // 构建按钮
            val btn = tangShiBtnHelper.buildButton(container.context, config)
            btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    tangShiOperationListener?.invoke(v.tag as String, item)
                }

            })
            views.add(btn)
        }
        tangShiBtnHelper.addToContainer(container, views)
    }

    // 设置商品信息
    private fun setTangShiProductInfo(holder: BaseViewHolder, item: Item) {
        // Draws one basket header and its products for each basket. The header is added only when
        // there are two or more baskets. Colours cycle through colorList. Example: with 3 colours
        // and 5 baskets, the basket indices 0 to 4 use colours 0, 1, 2, 0, 1. item.products is
        // read without a null check here, so it must be non-null for TangShi orders.
        val container = holder.getView<LinearLayout>(R.id.ll_goods_container)
        container.removeAllViews()
        val basketList = item.products
        var basketIndex = 0
        repeat (basketList.size) {
            // The modulo runs before the colour is read and the increment runs after each basket,
            // which keeps the index inside the colour array.
            basketIndex %= colorList.size
            val basketInfo = basketList[it]
            val tagColor = Color.parseColor(colorList[basketIndex])
            val basketView = getBasketView(tagColor, basketInfo.basket_title, container)
            if (basketList.size > 1) {
                container.addView(basketView)
            }
            basketInfo.product.forEach { productInfo ->
                val productView = getTangShiProductView(mInflater, productInfo, container)
                container.addView(productView)
            }
            basketIndex++
        }
    }

    // 绑定第三方订单
    private fun bindSanFangView(holder: BaseViewHolder, item: Item) {
        // The status holder is fetched and refreshed first, because the refund header and the
        // option buttons below both read its updated state.
        val statusHolder = getSanFangOrderStatusHolder(item)
        // Replaces the generic item click. Tapping a SanFang card opens ThreeOrderDetailActivity
        // for this order_id instead of calling listener.
        holder.itemView.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View) {
                context.startActivity(ThreeOrderDetailActivity.buildIntent(item.order_id , context))
            }

        })
        setTuiKuanHeaderDisplayStatus(statusHolder, item, holder)
        val numText = SpannableString("#" + item.day_num)
        numText.setSpan(AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(R.id.tv_order_num).text = numText
        val ivOrderType = holder.getView<ImageView>(R.id.iv_order_type)
        setOrderTypeTag(ivOrderType, item.from)
        holder.getView<TextView>(R.id.tv_customer_name).text = item.contact
        holder.getView<TextView>(R.id.tv_delivery_status).text = item.order_status_label
        // house is appended only when it is non-empty, and it is joined to addr with no separator.
        holder.getView<TextView>(R.id.tv_address).text = item.addr + if (TextUtils.isEmpty(item.house)) "" else item.house
        holder.getView<View>(R.id.iv_location).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                context.startActivity(getLookPathIntent(item))
            }

        })
        holder.getView<TextView>(R.id.tv_delivery_time).text = item.pei_time_label
        // 新客标记
        holder.getView<View>(R.id.tv_new_customer_label).visibility = View.GONE
        // Only online_pay "1" counts as 在线支付. Any other value, including null, shows 货到付款.
        val onlinePay = if ("1" == item.online_pay) R.string.在线支付 else R.string.货到付款
        holder.getView<TextView>(R.id.tv_pay_type).text = context.getString(R.string.pay_type_format, context.getString(onlinePay))
        // The container must be cleared here, because setSanFangOrderProductInfo only appends
        // rows. Without this, recycled cards would accumulate the previous order's goods.
        holder.getView<ViewGroup>(R.id.ll_goods_container).removeAllViews()
        // 商品信息
        setSanFangOrderProductInfo(item, holder)
        // 价格信息
        setPriceInfoDisplayStatus(item, holder, statusHolder)
        val orderId = context.getString(R.string.单号format, item.order_id)
        holder.getView<TextView>(R.id.tv_order_id).text = orderId
        val orderTime = Utils.convertDate(item.dateline, "MM-dd HH:mm")
        holder.getView<TextView>(R.id.tv_order_time).text = context.getString(R.string.下单format, orderTime)
        val mark = if (TextUtils.isEmpty(item.intro)) context.getString(R.string.无) else item.intro
        holder.getView<TextView>(R.id.tv_mark).text = mark
        holder.getView<View>(R.id.iv_call).setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View) {
                // The tap does nothing without a customer mobile. showCallDialog repeats the same
                // check.
                if (!TextUtils.isEmpty(item.mobile)) {
                    showCallDialog(item)
                }
            }

        })

        holder.getView<View>(R.id.iv_fuzhi).setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View) {
                val cmb: ClipboardManager = context.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
                // The clipboard text is addr and house joined together, then contact and mobile,
                // with the parts separated by commas.
                val center = item.addr + item.house + "," + item.contact + "," + item.mobile
                cmb.setPrimaryClip(ClipData.newPlainText("Label", center))
                ToastUtil.show(context, "收货信息复制成功快去粘贴吧~")
            }

        })
        // operations comes from the holder after updateData, so the buttons match the item's
        // current state.
        val options = statusHolder.operations
        buildSanFangOrderOptions(holder, options)
    }

    /**
     * Fills ll_btn_container with one button per operation, in list order. A weighted spacer with
     * 0 width and weight 1 goes first and pushes the buttons to the end of the row. Each button's
     * text, colour, background and click handler come from its OrderOperation. An empty list only
     * hides the container and returns before clearing it.
     */
    private fun buildSanFangOrderOptions(
        holder: BaseViewHolder,
        orderOperations: java.util.ArrayList<SanfangOrderStatusHolder.OrderOperation>
    ) {
        val optionLayout = holder.getView<LinearLayout>(R.id.ll_btn_container)
        if (orderOperations.size == 0) {
            optionLayout.visibility = View.GONE
            return
        }
        optionLayout.visibility = View.VISIBLE
        optionLayout.removeAllViews()
        val space = View(context)
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 1f
        space.layoutParams = layoutParams
        optionLayout.addView(space)
        for (i in orderOperations.indices) {
            val orderOperation: SanfangOrderStatusHolder.OrderOperation = orderOperations[i]
            val operationBtn = mInflater.inflate(R.layout.order_btn_layout, optionLayout, false) as TextView
            operationBtn.setText(orderOperation.operationTextRes)
            operationBtn.setTextColor(orderOperation.textColor)
            operationBtn.setBackgroundResource(orderOperation.backgroundRes)
            operationBtn.setOnClickListener(orderOperation.listener)
            // The params are a LinearLayout.LayoutParams because the button was inflated with
            // optionLayout as its parent. They are assigned back after addView so that the changed
            // margin is applied.
            val btnParams = operationBtn.layoutParams as LinearLayout.LayoutParams
            if (i > 0) {
                // Every button except the first gets a 16dp left gap, converted to pixels.
                // Example: at a density of 2.0 that is 32px.
                btnParams.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
            }
            optionLayout.addView(operationBtn)
            operationBtn.layoutParams = btnParams
        }
    }

    /**
     * The delivery cost shown is pei_amount plus tip, each parsed as a double. Example: pei_amount
     * "5" and tip "2" show 7 formatted, then the tip_format text for 2 appended in colour 333333.
     * With a tip of 0 or less, only the sum is shown.
     */
    private fun setPriceInfoDisplayStatus(
        item: Item,
        holder: BaseViewHolder,
        sanFangOrderStatusHolder: SanfangOrderStatusHolder
    ) {
        val pei_amount = Utils.parseDouble(item.pei_amount) + Utils.parseDouble(item.tip)
        val deliveCostText = NumberFormatUtils.getInstance().format(pei_amount)
        val deliveCostBuilder = SpannableStringBuilder(deliveCostText)
        // 设置配送费信息
        if (Utils.parseDouble(item.tip) > 0) {
            val tipText = NumberFormatUtils.getInstance().format(item.tip)
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333))
            deliveCostBuilder.append(context.getString(R.string.tip_format, tipText), foregroundColorSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.getView<TextView>(R.id.tv_delivery_price).text = deliveCostBuilder
    }

    /**
     * Hides both the goods group and the container when there are no products. The goods count is
     * the number of product entries, not the sum of their quantities. A missing expand key counts
     * as true, which here means the rows are hidden behind the 展开 label.
     */
    private fun setSanFangOrderProductInfo(item: Item, holder: BaseViewHolder) {
        val productInfo = item.product
        val container = holder.getView<ViewGroup>(R.id.ll_goods_container)
        if (productInfo == null || productInfo.size == 0) {
            holder.getView<Group>(R.id.group_goods_info).visibility = View.GONE
            container.visibility = View.GONE
            return
        }
        holder.getView<Group>(R.id.group_goods_info).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.tv_goods_count)
            .text = context.getString(R.string.goods_count_format, productInfo.size)
        productInfo.forEach { product ->
            container.addView(getProductView(product, container))
        }
        val isExpand = expandState[item.order_id] ?: true
        holder.getView<TextView>(R.id.tv_expand).setText(if (isExpand) R.string.展开 else R.string.收起)
        container.visibility = if (isExpand) View.GONE else View.VISIBLE
        holder.getView<TextView>(R.id.tv_expand).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                val expand = expandState[item.order_id]
                // The toggle maps the current value to the next one. null becomes false, so the
                // first tap on a fresh order shows the goods. false becomes true and true becomes
                // false, so later taps alternate.
                expandState[item.order_id] = expand != null && !expand
                notifyDataSetChanged()
            }

        })
    }

    /**
     * Creates a holder the first time an order_id is seen. Its success callback is wired to
     * onReloadListener so that finished operations trigger a refetch. updateData runs on every
     * bind, so a cached holder always reflects the newest Item for that order.
     */
    private fun getSanFangOrderStatusHolder(item: Item): SanfangOrderStatusHolder {
        var statusHolder: SanfangOrderStatusHolder? = sanFangOrderStatusHolders[item.order_id]
        if (statusHolder == null) {
            statusHolder = SanfangOrderStatusHolder(context)
            statusHolder.setOnOperationSuccessListener(object:  SanfangOrderStatusHolder.OnOperationSuccessListener{
                override fun OnOperationSuccess() {
                    onReloadListener?.invoke()
                }

            })
            sanFangOrderStatusHolders[item.order_id] = statusHolder
        }
        statusHolder!!.updateData(item)
        return statusHolder
    }

    // 绑定退款头部展示状态
    private fun setTuiKuanHeaderDisplayStatus(
        sanFangOrderStatusHolder: SanfangOrderStatusHolder,
        item: Item,
        holder: BaseViewHolder
    ) {
        // The refund header is shown only for the three refund statuses listed; every other status
        // hides it. A null refund_info leaves the time and tip blank instead of failing.
        when (sanFangOrderStatusHolder.currentStatus) {
            SanfangOrderStatusHolder.STATUS_USER_APPLY_REFUND, SanfangOrderStatusHolder.STATUS_STAFF_START_DELIVERY_CUSTOMER_APPLY_REFUND, SanfangOrderStatusHolder.STATUS_DELIVERY_COMPLETE_CUSTOMER_APPLY_REFUND -> {
                holder.getView<View>(R.id.cl_refund).visibility = View.VISIBLE
                val timeText = if (item.refund_info == null) "" else Utils.convertDate(item.refund_info.dateline, "yyyy-MM-dd HH:mm:ss")
                holder.getView<TextView>(R.id.tv_time).text = timeText
                holder.getView<TextView>(R.id.tv_refund_tip)
                    .text = if (item.refund_info == null) "" else item.refund_info.reflect
            }
            else -> {
                holder.getView<View>(R.id.cl_refund).visibility = View.GONE
            }
        }
    }

    // 配置订单类型tag
    private fun setOrderTypeTag(ivOrderType: ImageView, from_title: String?) {
        // An empty or null from returns before touching the image, so the view keeps whatever
        // drawable it already had. ele and meituan map to their icons, and any other non-empty
        // value clears the image.
        if (TextUtils.isEmpty(from_title)) {
            return
        }
        when (from_title) {
            "ele" ->  ivOrderType.setImageResource(R.mipmap.icon_ele)
            "meituan" -> ivOrderType.setImageResource(R.mipmap.icon_meituan)
            else -> ivOrderType.setImageDrawable(null)
        }
    }

    /**
     * Fills the largest card. It shows the basic fields, refund info, expandable goods, price
     * lines and action buttons, and then the block driven by bizorder_status. That block's look
     * depends on the mode stored in Hawk for this order and on peisong_status_info.
     */
    private fun bindWaiMaiView(holder: BaseViewHolder, item: Item) {
        val orderNum = SpannableString("#" + item.day_num)
        orderNum.setSpan(AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(R.id.tv_order_num).text = orderNum
        holder.getView<TextView>(R.id.tv_customer_name).text = item.contact
        holder.getView<TextView>(R.id.tv_delivery_time).text = item.pei_time_label
        // 退款信息
        val refundInfo = item.refund_info
        // The refund block appears only when refund_info exists and its reflect text is non-empty.
        // The tap opens ReflectActivity with reflect, the already formatted time, content (an
        // empty string when it is null) and photo (only when it is non-null).
        if (refundInfo != null && !TextUtils.isEmpty(refundInfo.reflect)) {
            holder.getView<View>(R.id.cl_refund).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_refund_tip).text = refundInfo.reflect
            val time = Utils.convertDate(refundInfo.dateline, "yyyy-MM-dd HH:mm:ss")
            holder.getView<TextView>(R.id.tv_time).text = time
            holder.getView<View>(R.id.cl_refund).setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(context, ReflectActivity::class.java)
                    intent.putExtra("reflect", refundInfo.reflect)
                    intent.putExtra("dateline", time)
                    if (refundInfo.content != null) {
                        intent.putExtra("content", refundInfo.content)
                    } else {
                        intent.putExtra("content", "")
                    }
                    if (refundInfo.photo != null) {
                        intent.putStringArrayListExtra("photo", refundInfo.photo)
                    }
                    context.startActivity(intent)
                }

            })
        } else {
            holder.getView<View>(R.id.cl_refund).visibility = View.GONE
        }
        // 催单
        holder.getView<View>(R.id.ll_cui).visibility = if (Utils.parseInt(item.cui_count) > 0) View.VISIBLE else View.GONE
        // 新客标记
        holder.getView<View>(R.id.tv_new_customer_label).visibility = if ("0" == item.is_new) View.GONE else View.VISIBLE
        // For pei_type "3", the status text is wrapped in the 自提format resource, the location
        // button is hidden and the address becomes 店内自提.
        val status = if ("3" == item.pei_type) context.getString(R.string.自提format, item.order_status_label) else item.order_status_label
        holder.getView<TextView>(R.id.tv_delivery_status).text = status
        // 定位、打电话按钮
        holder.getView<View>(R.id.iv_location).setOnClickListener(WaiMaiPermissionClickListener(this, item))
        holder.getView<View>(R.id.iv_location).visibility = if ("3" == item.pei_type) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.iv_call).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!TextUtils.isEmpty(item.mobile)) {
                    showCallDialog(item)
                }
            }

        })
        holder.getView<View>(R.id.iv_fuzhi).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                val cmb: ClipboardManager = context.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
                val center = item.addr + item.house + "," + item.contact + "," + item.mobile
                cmb.setPrimaryClip(ClipData.newPlainText("Label", center))
                ToastUtil.show(context, "收货信息复制成功快去粘贴吧~")

            }

        })
        // A blank count_order leaves the field empty instead of formatting an empty count.
        val orderCount = if (TextUtils.isEmpty(item.count_order)) "" else context.getString(R.string.第次下单f, item.count_order)
        holder.getView<TextView>(R.id.tv_order_times).text = orderCount
        // 收货地址
        val address = if ("3" == item.pei_type) context.getString(R.string.店内自提) else item.addr + if (TextUtils.isEmpty(item.house)) "" else item.house
        holder.getView<TextView>(R.id.tv_address).text = address
        val productContainer = holder.getView<ViewGroup>(R.id.ll_goods_container)
        setWaiMaiProductInfo(productContainer, item)
        // Same expand rule as the SanFang card, except that the whole ll_goods_info_container is
        // toggled, not just the product rows.
        val isExpand = expandState[item.order_id] ?: true
        holder.getView<TextView>(R.id.tv_expand).setText(if (isExpand) R.string.展开 else R.string.收起)
        holder.getView<View>(R.id.ll_goods_info_container).visibility = if (isExpand) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.tv_expand).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val expand = expandState[item.order_id]
                expandState[item.order_id] = expand != null && !expand
                notifyDataSetChanged()
            }

        })
        // The price breakdown dialog opens only when yuji_info has at least one entry; otherwise
        // the tap is ignored.
        holder.getView<View>(R.id.iv_expect_income).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (item.yuji_info != null && item.yuji_info.isNotEmpty()) {
                    PriceDescDialog(context).setData(item.yuji_info).show()
                }
            }

        })
        holder.getView<TextView>(R.id.tv_price).text = NumberFormatUtils.getInstance().format(item.amount)
        holder.getView<TextView>(R.id.tv_mark).text = if (TextUtils.isEmpty(item.intro)) context.getString(R.string.无) else item.intro
        holder.getView<TextView>(R.id.tv_order_id).text = context.getString(R.string.单号format, item.order_id)
        val orderTime = Utils.convertDate(item.dateline, "MM-dd HH:mm")
        holder.getView<TextView>(R.id.tv_order_time).text = context.getString(R.string.下单format, orderTime)
        val onlinePay = if ("1" == item.online_pay) R.string.在线支付 else R.string.货到付款
        holder.getView<TextView>(R.id.tv_pay_type).text = context.getString(R.string.pay_type_format, context.getString(onlinePay))
        holder.getView<TextView>(R.id.tv_package_price).text = NumberFormatUtils.getInstance().format(item.package_price)
        holder.getView<TextView>(R.id.tv_delivery_price).text = NumberFormatUtils.getInstance().format(item.freight)
        // The presentation row appears only when manadd is non-empty, and it shows manadd
        // verbatim.
        if (TextUtils.isEmpty(item.manadd)) {
            holder.getView<View>(R.id.rl_presentation).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.rl_presentation).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_presentation_text).text = item.manadd
        }
        // 商品总件数
        var buy =0
        if(item.products!=null){
            for (basketInfo in item.products){
                if (basketInfo.product!=null && !basketInfo.product.isEmpty()){
                    for (productInfo in basketInfo.product) {
                        buy += Utils.parseInt(productInfo.product_number)
                    }
                }
            }
        }

        // The huodao icon shows only for online_pay "0", which is a narrower test than the
        // pay-type text above, where every value except "1" shows 货到付款.
        if ("0" == item.online_pay){
            holder.getView<View>(R.id.iv_huodao).visibility = View.VISIBLE
        }else{
            holder.getView<View>(R.id.iv_huodao).visibility = View.GONE
        }
        // Only huodong_type blindbox shows the extra total_price line and uses
        // goods_count_format1. Every other case makes those views INVISIBLE, which keeps their
        // space, and uses goods_count_format.
        if (item.huodong_type != null){
            if ((item.huodong_type).equals("blindbox")){
                holder.getView<TextView>(R.id.tag1_y).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_price_y).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_price_y).text = NumberFormatUtils.getInstance().format(item.total_price)
                holder.getView<TextView>(R.id.tv_goods_count).setText(context!!.getString(R.string.goods_count_format1, buy))
            }else{
                holder.getView<TextView>(R.id.tag1_y).visibility = View.INVISIBLE
                holder.getView<TextView>(R.id.tv_price_y).visibility = View.INVISIBLE
                holder.getView<TextView>(R.id.tv_goods_count).setText(context!!.getString(R.string.goods_count_format, buy))
            }
        }else{
            holder.getView<TextView>(R.id.tag1_y).visibility = View.INVISIBLE
            holder.getView<TextView>(R.id.tv_price_y).visibility = View.INVISIBLE
            holder.getView<TextView>(R.id.tv_goods_count).setText(context!!.getString(R.string.goods_count_format, buy))
        }

        // distributor_id is converted with toInt, so any non-empty value is expected to be a whole
        // number. The duanshipin row appears only for values above 0, and null, empty and values
        // of 0 or less hide it.
        if (item.distributor_id != null) {
            if (item.distributor_id.equals("")) {
                holder.getView<LinearLayout>(R.id.duanshipinl).visibility = View.GONE
            } else {
                if ((item.distributor_id).toInt()>0){
                    holder.getView<LinearLayout>(R.id.duanshipinl).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.duanshipin).setText(item.distributor_id)
                }else{
                    holder.getView<LinearLayout>(R.id.duanshipinl).visibility = View.GONE
                }
            }
        }else{
            holder.getView<LinearLayout>(R.id.duanshipinl).visibility = View.GONE
        }

        val btnLayout = holder.getView<ViewGroup>(R.id.ll_btn_container)
        setWaiMaiButtonInfo(btnLayout, item)


        // Each of these buttons passes only the order_id to its host listener, and the host
        // performs the actual operation.
        holder.getView<TextView>(R.id.kaishipeisongtext).setOnClickListener(View.OnClickListener {
            waiMaipeisongListener?.invoke(item.order_id)
        })
        holder.getView<TextView>(R.id.wanchengpeisong).setOnClickListener(View.OnClickListener {

            waiMaipeisongwanchengListener?.invoke(item.order_id)
        })
        holder.getView<TextView>(R.id.hujiaoqishoutext).setOnClickListener(View.OnClickListener {
            // Requests the payment URL using platecost as the amount and the fixed peisong_id
            // shown.
            requestzhifu("biz/waimai/order/wxpay_url", item.order_id,item.platecost,"4")
            holder.getView<View>(R.id.wanchengpeisong)
        })
        holder.getView<TextView>(R.id.quxiaoqishoutext).setOnClickListener(CancelPeisongClickListener(this,item))
        holder.getView<TextView>(R.id.quxiaosanfang).setOnClickListener(WaiMaiCancelClickListener(this,item))

        // The three mode tiles are re-enabled first, because a recycled row may carry disabled
        // tiles from another order. Branches below disable them again where needed.
        holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = true
        holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = true
        holder.getView<RelativeLayout>(R.id.shopL).isEnabled = true
        //判断是什么配送方式
        holder.getView<LinearLayout>(R.id.sanandpingLD).visibility = View.GONE
        if (item.peisong_channel!=null){
            if (values!= null){
                if (!values!!.isEmpty()){
                    values!!.clear()
                }
            }
            val size1 = item.peisong_channel.size
            if (values!=null){
                if (size1>=0){
                    for (index in 0..size1){
                        values!!.add(item.peisong_channel[index].channel_name)
                        if (index == size1){
                            break
                        }
                    }
                }
            }
        }

        // bizorder_status 为 "pei" 时显示新版配送选择，否则隐藏
        if (item.bizorder_status != null){
            if (item.bizorder_status.equals("pei")){
                //根据order_id得到当前选中的配送方式，默认平台配送
                var checkedDeliveryMode = Hawk.get("1111"+item.order_id, "newpingtai")
                // In each mode branch the chosen tile gets a FFFFFF background and bold text, and
                // the other two get F7F7F7 and normal text. Within a branch, an empty
                // channel_name, including a null peisong_status_info, shows the request state, and
                // a non-empty one shows progress.
                if (checkedDeliveryMode.equals("newpingtai")){
                    //平台配送
                    holder.getView<RelativeLayout>(R.id.pingtaiL).setBackgroundColor(Color.parseColor("#FFFFFF"))
                    holder.getView<RelativeLayout>(R.id.sanfangL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                    holder.getView<RelativeLayout>(R.id.shopL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                    holder.getView<TextView>(R.id.pingtaitext).typeface = Typeface.DEFAULT_BOLD
                    holder.getView<TextView>(R.id.sanfangtext).typeface = Typeface.DEFAULT
                    holder.getView<TextView>(R.id.zipeitext).typeface = Typeface.DEFAULT
                    holder.getView<LinearLayout>(R.id.sanandpingL).visibility = View.VISIBLE
                    holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.VISIBLE
                    holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.GONE
                    //1.未选择发送方时
                    var str = item.peisong_status_info?.channel_name ?: ""
                    if (str.length==0){
                        holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
                        holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
                        holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
                        holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.GONE
                        holder.getView<TextView>(R.id.yujiqian).text = "预计"+item.platecost+"元"
                        holder.getView<TextView>(R.id.pingtaishou).text = "平台有"+item.staffnum+"名骑手可配送"
                        holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = true
                        holder.getView<RelativeLayout>(R.id.shopL).isEnabled = true
                        holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = true
                    }
                    //2.选择平台配送时
                    var str1 = item.peisong_status_info?.channel_name ?: ""
                    // A non-empty str1 implies peisong_status_info is non-null, because a null
                    // object yields "" through the elvis operator. That is why its fields are read
                    // directly in this branch.
                    if (str1.length!=0){
                        holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
                        holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
                        holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
                        holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.GONE
                        // If either operator_name or operator_phone is empty, a waiting text is
                        // shown. Otherwise the text changes and both fields are shown run
                        // together.
                        if (item.peisong_status_info.operator_name.equals("") || item.peisong_status_info.operator_phone.equals("")){
                            holder.getView<TextView>(R.id.yujiqian).text = "正在呼叫骑手"
                            holder.getView<TextView>(R.id.pingtaishou).text = "骑手准备接单中"
                        }else{
                            holder.getView<TextView>(R.id.yujiqian).text = "骑手正在赶来"
                            holder.getView<TextView>(R.id.pingtaishou).text = item.peisong_status_info.operator_name + item.peisong_status_info.operator_phone
                        }
                        holder.getView<RelativeLayout>(R.id.shopL).isEnabled = false
                        holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = false
                        holder.getView<LinearLayout>(R.id.sanandpingLD).visibility = View.VISIBLE
                    }
                }else if (checkedDeliveryMode.equals("newsanfang")){
                    //第三方配送
                    holder.getView<RelativeLayout>(R.id.pingtaiL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                    holder.getView<RelativeLayout>(R.id.sanfangL).setBackgroundColor(Color.parseColor("#FFFFFF"))
                    holder.getView<RelativeLayout>(R.id.shopL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                    holder.getView<TextView>(R.id.pingtaitext).typeface = Typeface.DEFAULT
                    holder.getView<TextView>(R.id.sanfangtext).typeface = Typeface.DEFAULT_BOLD
                    holder.getView<TextView>(R.id.zipeitext).typeface = Typeface.DEFAULT
                    holder.getView<RelativeLayout>(R.id.sanfangL).visibility = View.VISIBLE
                    holder.getView<LinearLayout>(R.id.sanandpingL).visibility = View.VISIBLE
                    holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.GONE
                    holder.getView<TextView>(R.id.yujiqian).text = item.platecost
                    holder.getView<TextView>(R.id.pingtaishou).text = item.staffnum
                    //1.未选择发送方时
                    var str = item.peisong_status_info?.channel_name ?: ""
                    if (str.length==0){
                        holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
                        holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
                        holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
                        holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
                        holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.GONE
                        holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = true
                        holder.getView<RelativeLayout>(R.id.shopL).isEnabled = true
                        holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = true
                    }
                    //2.选择第三方方配送时
                    var str1 = item.peisong_status_info?.channel_name ?: ""
                    if (str1.length!=0){
                        holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.VISIBLE
                        holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.GONE
                        holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
                        holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
                        holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
                        holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
                        holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.yujiqian).text = "正在呼叫骑手"
                        holder.getView<TextView>(R.id.pingtaishou).text = item.peisong_status_info.channel_name+"骑手"
                        holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = false
                        holder.getView<RelativeLayout>(R.id.shopL).isEnabled = false
                        holder.getView<LinearLayout>(R.id.sanandpingLD).visibility = View.VISIBLE
                    }
                }else if (checkedDeliveryMode.equals("newzipei")){
                    //商家自配
                    holder.getView<RelativeLayout>(R.id.pingtaiL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                    holder.getView<RelativeLayout>(R.id.sanfangL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                    holder.getView<RelativeLayout>(R.id.shopL).setBackgroundColor(Color.parseColor("#FFFFFF"))
                    holder.getView<TextView>(R.id.pingtaitext).typeface = Typeface.DEFAULT
                    holder.getView<TextView>(R.id.sanfangtext).typeface = Typeface.DEFAULT
                    holder.getView<TextView>(R.id.zipeitext).typeface = Typeface.DEFAULT_BOLD
                    holder.getView<LinearLayout>(R.id.sanandpingL).visibility = View.VISIBLE
                    holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.VISIBLE
                    holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.GONE
                    if (item.show_btn.get("setpei") == "1"){
                        holder.getView<TextView>(R.id.yujiqian).text = "请尽快配送"
                        holder.getView<TextView>(R.id.pingtaishou).text = "本单将由您自行配送"
                        //1.未选择发送方时
                        holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
                        holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
                        holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
                        holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.GONE
                        holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = true
                        holder.getView<RelativeLayout>(R.id.shopL).isEnabled = true
                        holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = true
                    }
                    if (item.show_btn.get("delivered") =="1"){
                        holder.getView<TextView>(R.id.yujiqian).text = "商家正在配送"
                        holder.getView<TextView>(R.id.pingtaishou).text = "本单将由您自行配送"
                        //2.选择自配方时
                        holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
                        holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
                        holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
                        holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.GONE
                        holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = false
                        holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = false
                        holder.getView<LinearLayout>(R.id.sanandpingLD).visibility = View.VISIBLE
                    }
                }
                // The pingtaishou text dials operator_phone only when it is non-empty.
                holder.getView<TextView>(R.id.pingtaishou).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View) {
                        if (!TextUtils.isEmpty(item.peisong_status_info.operator_phone)){
                            Utils.dialPhone(context, "拨打电话", item.peisong_status_info.operator_phone)
                        }
                    }

                })
                // A listener that does nothing still makes sanandpingLD clickable, so taps on it
                // are consumed and never reach the card's own click handler.
                holder.getView<LinearLayout>(R.id.sanandpingLD).setOnClickListener(EmptyClickListener())
                // Each tile listener captures this holder and item. On tap it restyles the same
                // views directly and stores its mode in Hawk, without a notify, and the next bind
                // reads the stored mode back.
                holder.getView<RelativeLayout>(R.id.pingtaiL).setOnClickListener(PingtaiClickListener(holder,item))
                holder.getView<RelativeLayout>(R.id.sanfangL).setOnClickListener(SanfangClickListener(holder,item))
                holder.getView<RelativeLayout>(R.id.shopL).setOnClickListener(ShopClickListener(holder,item))
                //拨打电话电话
                holder.getView<TextView>(R.id.peisong_phone).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
                holder.getView<TextView>(R.id.peisong_phone).getPaint().setAntiAlias(true)//抗锯齿
                holder.getView<TextView>(R.id.peisong_phone).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View) {
                        Utils.dialPhone(context, "拨打电话", item.peisong_status_info.operator_phone)
                    }

                })
                //4.骑手配送金额
                if(item.peisong_status_info == null){
                    holder.getView<LinearLayout>(R.id.peisong_layout).visibility=View.GONE
                    holder.getView<LinearLayout>(R.id.sanfang_layout).visibility=View.GONE
                    holder.getView<LinearLayout>(R.id.zhuangtai_layout).visibility=View.GONE
                    holder.getView<LinearLayout>(R.id.peiname_layout).visibility=View.GONE
                    holder.getView<TextView>(R.id.peisongcancal).visibility = View.GONE
                }else{
                    // cancel_button "0" shows peisong_layout with one TextView per channel, for
                    // zero to five channels. Each shows the channel name, then on a new line the
                    // 预计 text with expect_amount and 元. Example: with two channels, peisong1 and
                    // peisong2 are filled and peisong3 to peisong5 are hidden.
                    if(item.peisong_status_info.cancel_button.equals("0")){
                        holder.getView<LinearLayout>(R.id.peisong_layout).visibility=View.VISIBLE
                        holder.getView<LinearLayout>(R.id.sanfang_layout).visibility=View.GONE
                        holder.getView<LinearLayout>(R.id.zhuangtai_layout).visibility=View.GONE
                        holder.getView<LinearLayout>(R.id.peiname_layout).visibility=View.GONE
                        holder.getView<TextView>(R.id.peisongcancal).visibility = View.GONE
                        if (item.peisong_channel.size == 0){
                            //第三方选择
                            if (values!= null && values!!.contains(item.peisong_status_info.channel_name)){
                                holder.getView<LinearLayout>(R.id.peisongtotal_layout).visibility = View.GONE
                                holder.getView<RelativeLayout>(R.id.sanfangL).visibility = View.VISIBLE
                            }else{
                                holder.getView<LinearLayout>(R.id.peisongtotal_layout).visibility = View.GONE
                                holder.getView<RelativeLayout>(R.id.sanfangL).visibility = View.GONE
                            }
                        }else if(item.peisong_channel.size == 1){
                            holder.getView<LinearLayout>(R.id.peisongtotal_layout).visibility = View.VISIBLE
                            holder.getView<RelativeLayout>(R.id.sanfangL).visibility = View.VISIBLE
                            holder.getView<TextView>(R.id.peisong1).visibility = View.VISIBLE
                            var peiname = item.peisong_channel[0].channel_name
                            var peimoney = item.peisong_channel[0].expect_amount
                            holder.getView<TextView>(R.id.peisong1).text = "$peiname"+"\n"+"预计"+"$peimoney"+"元"
                            holder.getView<TextView>(R.id.peisong2).visibility = View.GONE
                            holder.getView<TextView>(R.id.peisong3).visibility = View.GONE
                            holder.getView<TextView>(R.id.peisong4).visibility = View.GONE
                            holder.getView<TextView>(R.id.peisong5).visibility = View.GONE
                        }else if(item.peisong_channel.size == 2){
                            holder.getView<LinearLayout>(R.id.peisongtotal_layout).visibility = View.VISIBLE
                            holder.getView<RelativeLayout>(R.id.sanfangL).visibility = View.VISIBLE
                            holder.getView<TextView>(R.id.peisong1).visibility = View.VISIBLE
                            var peiname = item.peisong_channel[0].channel_name
                            var peimoney = item.peisong_channel[0].expect_amount
                            holder.getView<TextView>(R.id.peisong1).text = "$peiname"+"\n"+"预计"+"$peimoney"+"元"
                            holder.getView<TextView>(R.id.peisong2).visibility = View.VISIBLE
                            var peiname1 = item.peisong_channel[1].channel_name
                            var peimoney1 = item.peisong_channel[1].expect_amount
                            holder.getView<TextView>(R.id.peisong2).text = "$peiname1"+"\n"+"预计"+"$peimoney1"+"元"
                            holder.getView<TextView>(R.id.peisong3).visibility = View.GONE
                            holder.getView<TextView>(R.id.peisong4).visibility = View.GONE
                            holder.getView<TextView>(R.id.peisong5).visibility = View.GONE

                        }else if(item.peisong_channel.size == 3){
                            holder.getView<LinearLayout>(R.id.peisongtotal_layout).visibility = View.VISIBLE
                            holder.getView<RelativeLayout>(R.id.sanfangL).visibility = View.VISIBLE
                            holder.getView<TextView>(R.id.peisong1).visibility = View.VISIBLE
                            var peiname = item.peisong_channel[0].channel_name
                            var peimoney = item.peisong_channel[0].expect_amount
                            holder.getView<TextView>(R.id.peisong1).text = "$peiname"+"\n"+"预计"+"$peimoney"+"元"
                            holder.getView<TextView>(R.id.peisong2).visibility = View.VISIBLE
                            var peiname1 = item.peisong_channel[1].channel_name
                            var peimoney1 = item.peisong_channel[1].expect_amount
                            holder.getView<TextView>(R.id.peisong2).text = "$peiname1"+"\n"+"预计"+"$peimoney1"+"元"
                            holder.getView<TextView>(R.id.peisong3).visibility = View.VISIBLE
                            var peiname2 = item.peisong_channel[2].channel_name
                            var peimoney2 = item.peisong_channel[2].expect_amount
                            holder.getView<TextView>(R.id.peisong3).text = "$peiname2"+"\n"+"预计"+"$peimoney2"+"元"
                            holder.getView<TextView>(R.id.peisong4).visibility = View.GONE
                            holder.getView<TextView>(R.id.peisong5).visibility = View.GONE
                        }else if(item.peisong_channel.size == 4){
                            holder.getView<LinearLayout>(R.id.peisongtotal_layout).visibility = View.VISIBLE
                            holder.getView<RelativeLayout>(R.id.sanfangL).visibility = View.VISIBLE
                            holder.getView<TextView>(R.id.peisong1).visibility = View.VISIBLE
                            var peiname = item.peisong_channel[0].channel_name
                            var peimoney = item.peisong_channel[0].expect_amount
                            holder.getView<TextView>(R.id.peisong1).text = "$peiname"+"\n"+"预计"+"$peimoney"+"元"
                            holder.getView<TextView>(R.id.peisong2).visibility = View.VISIBLE
                            var peiname1 = item.peisong_channel[1].channel_name
                            var peimoney1 = item.peisong_channel[1].expect_amount
                            holder.getView<TextView>(R.id.peisong2).text = "$peiname1"+"\n"+"预计"+"$peimoney1"+"元"
                            holder.getView<TextView>(R.id.peisong3).visibility = View.VISIBLE
                            var peiname2 = item.peisong_channel[2].channel_name
                            var peimoney2 = item.peisong_channel[2].expect_amount
                            holder.getView<TextView>(R.id.peisong3).text = "$peiname2"+"\n"+"预计"+"$peimoney2"+"元"
                            holder.getView<TextView>(R.id.peisong4).visibility = View.VISIBLE
                            var peiname3 = item.peisong_channel[3].channel_name
                            var peimoney3 = item.peisong_channel[3].expect_amount
                            holder.getView<TextView>(R.id.peisong4).text = "$peiname3"+"\n"+"预计"+"$peimoney3"+"元"
                            holder.getView<TextView>(R.id.peisong5).visibility = View.GONE
                        }else if(item.peisong_channel.size == 5){
                            holder.getView<LinearLayout>(R.id.peisongtotal_layout).visibility = View.VISIBLE
                            holder.getView<RelativeLayout>(R.id.sanfangL).visibility = View.VISIBLE
                            holder.getView<TextView>(R.id.peisong1).visibility = View.VISIBLE
                            var peiname = item.peisong_channel[0].channel_name
                            var peimoney = item.peisong_channel[0].expect_amount
                            holder.getView<TextView>(R.id.peisong1).text = "$peiname"+"\n"+"预计"+"$peimoney"+"元"
                            holder.getView<TextView>(R.id.peisong2).visibility = View.VISIBLE
                            var peiname1 = item.peisong_channel[1].channel_name
                            var peimoney1 = item.peisong_channel[1].expect_amount
                            holder.getView<TextView>(R.id.peisong2).text = "$peiname1"+"\n"+"预计"+"$peimoney1"+"元"
                            holder.getView<TextView>(R.id.peisong3).visibility = View.VISIBLE
                            var peiname2 = item.peisong_channel[2].channel_name
                            var peimoney2 = item.peisong_channel[2].expect_amount
                            holder.getView<TextView>(R.id.peisong3).text = "$peiname2"+"\n"+"预计"+"$peimoney2"+"元"
                            holder.getView<TextView>(R.id.peisong4).visibility = View.VISIBLE
                            var peiname3 = item.peisong_channel[3].channel_name
                            var peimoney3 = item.peisong_channel[3].expect_amount
                            holder.getView<TextView>(R.id.peisong4).text = "$peiname3"+"\n"+"预计"+"$peimoney3"+"元"
                            holder.getView<TextView>(R.id.peisong5).visibility = View.VISIBLE
                            var peiname4 = item.peisong_channel[4].channel_name
                            var peimoney4 = item.peisong_channel[4].expect_amount
                            holder.getView<TextView>(R.id.peisong5).text = "$peiname4"+"\n"+"预计"+"$peimoney4"+"元"

                        }

                    }else{
                        // With any other cancel_button value, the SanFang tile stays visible and
                        // peisong_layout is hidden.
                        holder.getView<RelativeLayout>(R.id.sanfangL).visibility = View.VISIBLE
                        holder.getView<LinearLayout>(R.id.peisong_layout).visibility=View.GONE
                    }
                    //5.仅在商家配送相关状态下显示配送信息
                    if (!item.order_status_label.equals("等待商家配送") && !item.order_status_label.equals("商家配送中") && !item.order_status_label.equals("等待商家配送(第三方配送)")){
                        holder.getView<LinearLayout>(R.id.peisongzong).visibility = View.GONE
                    }else{
                        holder.getView<LinearLayout>(R.id.peisongzong).visibility = View.VISIBLE
                    }
                    // Each channel TextView requests the payment URL with that channel's
                    // expect_amount and peisong_id, then stores the peisong_id in Hawk under
                    // peisid. A hidden TextView cannot be tapped, so its index is only reachable
                    // when that channel exists.
                    holder.getView<View>(R.id.peisong1).setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View) {
                            requestzhifu("biz/waimai/order/wxpay_url", item.order_id,item.peisong_channel[0].expect_amount,item.peisong_channel[0].peisong_id)
                            Hawk.put("peisid",item.peisong_channel[0].peisong_id)
                        }
                    })
                    holder.getView<View>(R.id.peisong2).setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View) {
                            requestzhifu("biz/waimai/order/wxpay_url", item.order_id,item.peisong_channel[1].expect_amount,item.peisong_channel[1].peisong_id)
                            Hawk.put("peisid",item.peisong_channel[1].peisong_id)

                        }
                    })
                    holder.getView<View>(R.id.peisong3).setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View) {
                            requestzhifu("biz/waimai/order/wxpay_url", item.order_id,item.peisong_channel[2].expect_amount,item.peisong_channel[2].peisong_id)
                            Hawk.put("peisid",item.peisong_channel[2].peisong_id)
                        }
                    })
                    holder.getView<View>(R.id.peisong4).setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View) {
                            requestzhifu("biz/waimai/order/wxpay_url", item.order_id,item.peisong_channel[3].expect_amount,item.peisong_channel[3].peisong_id)
                            Hawk.put("peisid",item.peisong_channel[3].peisong_id)

                        }
                    })
                    holder.getView<View>(R.id.peisong5).setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View) {
                            requestzhifu("biz/waimai/order/wxpay_url", item.order_id,item.peisong_channel[4].expect_amount,item.peisong_channel[4].peisong_id)
                            Hawk.put("peisid",item.peisong_channel[4].peisong_id)
                        }
                    })
                    holder.getView<View>(R.id.peisongcancal).setOnClickListener(CancelPeisongDialogClickListener(this,item))
                }
            }else{
                //隐藏新版
                holder.getView<LinearLayout>(R.id.sanandpingL).visibility = View.GONE
                holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.GONE
                holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.GONE
            }
        }else{
            //隐藏新版
            holder.getView<LinearLayout>(R.id.sanandpingL).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.GONE
        }
    }
    /**
     * Posts order_id, amount and peisong_id as a JSON string to the given API path, with a
     * progress dialog shown. On error "0" it opens response.data.url with a VIEW intent. Any other
     * error code, or a failure, only dismisses the dialog, so the user sees nothing else.
     */
    fun requestzhifu(api:String?,order_id:String?,amount:String?,peisong_id:String?) {
        var json = JSONObject()
        try {
            json.put("order_id",order_id)
            json.put("amount",amount)
            json.put("peisong_id",peisong_id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        var params=json.toString()
        ProgressDialogUtil.showProgressDialog(context)
        HttpRequestUtil.httpRequest(api,params,object : HttpRequestCallback() {
            override fun onSuccess(response: BizResponse) {
                ProgressDialogUtil.dismiss()
                if (response.error == "0") {
                    var url = response.data.url
                    val uri: Uri = Uri.parse(url)
                    val intent = Intent(
                        "android.intent.action.VIEW",
                        uri
                    )
                    context.startActivity(intent)

                }
            }
            override fun onFailure(state: Int,msg: String) {
                ProgressDialogUtil.dismiss()
            }
        })

    }
    /**
     * Posts only order_id. Success with error "0" shows a toast and calls onReloadListener so the
     * list refetches. Other codes and network failures show different toasts, and the progress
     * dialog is dismissed on every path.
     */
    fun requestquxiao(api:String?,order_id:String?){
        var json = JSONObject()
        try {
            json.put("order_id",order_id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        var params=json.toString()
        ProgressDialogUtil.showProgressDialog(context)
        HttpRequestUtil.httpRequest(api,params,object : HttpRequestCallback() {
            override fun onSuccess(response: BizResponse) {
                ProgressDialogUtil.dismiss()
                if (response.error == "0") {
                    ToastUtil.show(context,"取消成功")
                    onReloadListener?.invoke()
                }else{
                    ToastUtil.show(context,"取消失败")
                }
            }
            override fun onFailure(state: Int,msg: String) {
                ProgressDialogUtil.dismiss()
                ToastUtil.show(context,"取消异常")
            }
        })
    }
    /**
     * Only responses whose type equals 5 are logged, with errCode as the message; all others are
     * ignored.
     */
    fun onResp(resp: BaseResp) {
        if (resp.type == 5) {
            Log.d("asdasdasd",resp.errCode.toString()+"")
        }
    }

    /**
     * Restyles the card for the newpingtai mode using the same rules as the bind-time branch, then
     * stores newpingtai in Hawk under the order's key. The two copies of these rules must be kept
     * in step, or the card will look different after the next rebind.
     */
    class PingtaiClickListener(val holder: BaseViewHolder,val item:Item): View.OnClickListener{
        override fun onClick(p0: View?) {
            if (Hawk.get("1111"+item.order_id, "newpingtai") != " newpingtai"){
                holder.getView<RelativeLayout>(R.id.pingtaiL).setBackgroundColor(Color.parseColor("#FFFFFF"))
                holder.getView<RelativeLayout>(R.id.sanfangL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                holder.getView<RelativeLayout>(R.id.shopL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                holder.getView<TextView>(R.id.pingtaitext).typeface = Typeface.DEFAULT_BOLD
                holder.getView<TextView>(R.id.sanfangtext).typeface = Typeface.DEFAULT
                holder.getView<TextView>(R.id.zipeitext).typeface = Typeface.DEFAULT
                holder.getView<LinearLayout>(R.id.sanandpingL).visibility = View.VISIBLE
                holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.VISIBLE
                holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.GONE
                //1.未选择发送方时
                var str = item.peisong_status_info?.channel_name ?: ""
                if (str.length==0){
                    holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
                    holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
                    holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
                    holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.GONE
                    holder.getView<TextView>(R.id.yujiqian).text = "预计"+item.platecost+"元"
                    holder.getView<TextView>(R.id.pingtaishou).text = "平台有"+item.staffnum+"名骑手可配送"
                    holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = true
                    holder.getView<RelativeLayout>(R.id.shopL).isEnabled = true
                    holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = true
                }
                //2.选择平台配送时
                var str1 = item.peisong_status_info?.channel_name ?: ""
                if (str1.length!=0){
                    holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
                    holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
                    holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
                    holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.GONE
                    if (item.peisong_status_info.operator_name.equals("") || item.peisong_status_info.operator_phone.equals("")){
                        holder.getView<TextView>(R.id.yujiqian).text = "正在呼叫骑手"
                        holder.getView<TextView>(R.id.pingtaishou).text = "骑手准备接单中"
                    }else{
                        holder.getView<TextView>(R.id.yujiqian).text = "骑手正在赶来"
                        holder.getView<TextView>(R.id.pingtaishou).text = item.peisong_status_info.operator_name + item.peisong_status_info.operator_phone
                    }
                    holder.getView<RelativeLayout>(R.id.shopL).isEnabled = false
                    holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = false
                    holder.getView<LinearLayout>(R.id.sanandpingLD).visibility = View.VISIBLE
                }
            }
            Hawk.put("1111"+item.order_id,"newpingtai")
        }
    }
    /**
     * Restyles only when the stored mode is not already newsanfang, then stores newsanfang. The
     * peisongtotal area appears only while peisong_status_info has no channel_name.
     */
    class SanfangClickListener(val holder: BaseViewHolder,val item:Item): View.OnClickListener{
        override fun onClick(p0: View?) {
            if (Hawk.get("1111"+item.order_id, "newpingtai") != "newsanfang"){
                holder.getView<RelativeLayout>(R.id.pingtaiL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                holder.getView<RelativeLayout>(R.id.sanfangL).setBackgroundColor(Color.parseColor("#FFFFFF"))
                holder.getView<RelativeLayout>(R.id.shopL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                holder.getView<TextView>(R.id.pingtaitext).typeface = Typeface.DEFAULT
                holder.getView<TextView>(R.id.sanfangtext).typeface = Typeface.DEFAULT_BOLD
                holder.getView<TextView>(R.id.zipeitext).typeface = Typeface.DEFAULT
                holder.getView<RelativeLayout>(R.id.sanfangL).visibility = View.VISIBLE
                holder.getView<LinearLayout>(R.id.sanandpingL).visibility = View.VISIBLE
                holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.GONE
                holder.getView<TextView>(R.id.yujiqian).text = item.platecost
                holder.getView<TextView>(R.id.pingtaishou).text = item.staffnum
                //1.未选择发送方时
                var str = item.peisong_status_info?.channel_name ?: ""
                if (str.length==0){
                    holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
                    holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
                    holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
                    holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
                    holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.GONE
                    holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = true
                    holder.getView<RelativeLayout>(R.id.shopL).isEnabled = true
                    holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = true
                }
                //2.选择第三方方配送时
                var str1 = item.peisong_status_info?.channel_name ?: ""
                if (str1.length!=0){
                    holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.VISIBLE
                    holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.GONE
                    holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
                    holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
                    holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
                    holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
                    holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.yujiqian).text = "正在呼叫骑手"
                    holder.getView<TextView>(R.id.pingtaishou).text = item.peisong_status_info.channel_name+"骑手"
                    holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = false
                    holder.getView<RelativeLayout>(R.id.shopL).isEnabled = false
                    holder.getView<LinearLayout>(R.id.sanandpingLD).visibility = View.VISIBLE
                }
            }
            Hawk.put("1111"+item.order_id,"newsanfang")
        }
    }
    /**
     * Restyles only when the stored mode is not already newzipei, then stores newzipei. Like the
     * bind branch, the setpei and delivered flags in show_btn decide which buttons and texts
     * appear, and delivered is applied last.
     */
    class ShopClickListener(val holder: BaseViewHolder,val item:Item): View.OnClickListener{
        override fun onClick(v: View) {
            if (Hawk.get("1111"+item.order_id, "newpingtai") != "newzipei"){
                holder.getView<RelativeLayout>(R.id.pingtaiL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                holder.getView<RelativeLayout>(R.id.sanfangL).setBackgroundColor(Color.parseColor("#F7F7F7"))
                holder.getView<RelativeLayout>(R.id.shopL).setBackgroundColor(Color.parseColor("#FFFFFF"))
                holder.getView<TextView>(R.id.pingtaitext).typeface = Typeface.DEFAULT
                holder.getView<TextView>(R.id.sanfangtext).typeface = Typeface.DEFAULT
                holder.getView<TextView>(R.id.zipeitext).typeface = Typeface.DEFAULT_BOLD
                holder.getView<LinearLayout>(R.id.sanandpingL).visibility = View.VISIBLE
                holder.getView<LinearLayout>(R.id.pingtaire).visibility = View.VISIBLE
                holder.getView<LinearLayout>(R.id.peisongtotal).visibility = View.GONE
                if (item.show_btn.get("setpei") == "1"){
                    holder.getView<TextView>(R.id.yujiqian).text = "请尽快配送"
                    holder.getView<TextView>(R.id.pingtaishou).text = "本单将由您自行配送"
                    //1.未选择发送方时
                    holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.GONE
                    holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
                    holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
                    holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.GONE
                    holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = true
                    holder.getView<RelativeLayout>(R.id.shopL).isEnabled = true
                    holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = true
                }
                if (item.show_btn.get("delivered") =="1"){
                    holder.getView<TextView>(R.id.yujiqian).text = "商家正在配送"
                    holder.getView<TextView>(R.id.pingtaishou).text = "本单将由您自行配送"

                    //2.选择自配方时
                    holder.getView<TextView>(R.id.kaishipeisongtext).visibility = View.GONE
                    holder.getView<TextView>(R.id.wanchengpeisong).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.hujiaoqishoutext).visibility = View.GONE
                    holder.getView<TextView>(R.id.quxiaoqishoutext).visibility = View.GONE
                    holder.getView<TextView>(R.id.quxiaosanfang).visibility = View.GONE
                    holder.getView<RelativeLayout>(R.id.pingtaiL).isEnabled = false
                    holder.getView<RelativeLayout>(R.id.shopL).isEnabled = false
                    holder.getView<RelativeLayout>(R.id.sanfangL).isEnabled = false
                    holder.getView<LinearLayout>(R.id.sanandpingLD).visibility = View.VISIBLE
                }
            }
            Hawk.put("1111"+item.order_id,"newzipei")
        }
    }
    /**
     * Has an empty body, so the view it is set on absorbs taps and performs no action.
     */
    class EmptyClickListener:View.OnClickListener{
        override fun onClick(v: View) {

        }
    }
    /**
     * Builds a single-button message dialog. The button colour is set in the show listener because
     * the dialog's buttons are only available once it is shown.
     */
    private fun showTipDialog(content: String) {
        val dialog = AlertDialog.Builder(context, R.style.LightDialog)
            .setMessage(content)
            .setPositiveButton(R.string.确定, DismissClickListener())
            .create()
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface) {
                val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positive.setTextColor(ContextCompat.getColor(context, R.color.color_4A9FFD))
            }

        })
        dialog.show()
    }



    /**
     * Works the same way as setButtonInfo, but uses WaiMaiBtnHelper configs and forwards each tap
     * to waiMaiOperationListener with the button's String tag.
     */
    private fun setWaiMaiButtonInfo(container: ViewGroup, item: Item) {
        container.removeAllViews()
        // 获取按钮列表
        val btnConfigs = waiMaiBtnHelper.getButtonList(item.show_btn)
        if (btnConfigs.isEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        val views = ArrayList<View>()
        btnConfigs.forEach { config ->
            // 构建按钮
            val btn = waiMaiBtnHelper.buildButton(container.context, config)
            btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    waiMaiOperationListener?.invoke(v.tag as String, item)
                }

            })
            views.add(btn)
        }
        waiMaiBtnHelper.addToContainer(container, views)
    }

    /**
     * Unlike the TangShi version, a null products list means zero baskets and a null product list
     * is skipped. basketList is indexed only inside repeat, which runs only when it is non-null.
     * Headers are added only when there are two or more baskets, and colours cycle the same way.
     */
    private fun setWaiMaiProductInfo(container: ViewGroup, item: Item) {
        container.removeAllViews()
        val basketList = item.products
        var basketIndex = 0
        repeat (basketList?.size ?: 0) {
            basketIndex %= colorList.size
            val basketInfo = basketList[it]
            val tagColor = Color.parseColor(colorList[basketIndex])
            val basketView = getBasketView(tagColor, basketInfo.basket_title, container)
            if (basketList.size > 1) {
                container.addView(basketView)
            }
            basketInfo.product?.forEach { productInfo ->
                container.addView(getProductView(productInfo, container))
            }
            basketIndex++
        }
    }


    private fun initDiscountInfo(youhui: List<DiscountInfoBean>?, container: ViewGroup) {
        container.removeAllViews()
        if (youhui.isNullOrEmpty()) {
            return
        }
        youhui.forEach {
            val discountInfoView = mInflater.inflate(R.layout.item_discount_info_layout, container, false)
            val discountNameView = discountInfoView.findViewById<TextView>(R.id.tv_discount_name)
            val discountPriceView = discountInfoView.findViewById<TextView>(R.id.tv_discount_price)
            discountNameView.text = it.title
            val discount = NumberFormatUtils.getInstance().format(Utils.parseDouble(it.amount))
            discountPriceView.text = String.format("-%s", discount)
            container.addView(discountInfoView)
        }
    }

    /**
     * The placeholder row's only action is the reload button, which asks the host to refetch
     * through onReloadListener.
     */
    private fun bindEmptyView(holder: BaseViewHolder) {
        holder.getView<View>(R.id.bt_reload).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onReloadListener?.invoke()
            }

        })
    }

    // 列表顶部的设置提示
    private fun bindEmptyViewState(holder: BaseViewHolder) {
        //打印机连接提示
        val isDisplay = isTipBluetoothSetting()
        // Tapping the print tag opens PrintSettingActivity, as does tv_print_setting further down.
        holder.getView<View>(R.id.iv_print_tag).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                context.startActivity(Intent(context, PrintSettingActivity::class.java))
            }

        })
        //当前自动接单是否开启
        val value: Boolean? = ValueStoreUtil.getInstance().getValue("autoReceiveOrder") as Boolean?
        val status = value ?: false

        // The stored autoReceiveOrder flag, treated as false when missing, drives the selected
        // state of this toggle.
        val autoReceiveOrderView = holder.getView<View>(R.id.iv_auto_receive_order)
        autoReceiveOrderView.setSelected(status)
        holder.getView<View>(R.id.iv_auto_receive_order).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                val isSelected = v.isSelected
                // Both branches send requestDayin with the same auto_print and status values and
                // differ only in print_type. Neither waits for the response: the flag is flipped
                // in the store, every row is rebound to reread it, and a new_remine RefreshEvent
                // is posted.
                if (isSelected){
                    //关闭自动接单
                    requestDayin("biz/shop/shop/set_print","0","1","0")
                    ValueStoreUtil.getInstance().putValue("autoReceiveOrder", !isSelected)
                    notifyDataSetChanged()
                    EventBus.getDefault().post(RefreshEvent("new_remine"))
                }else{
                    //开启自动接单
                    requestDayin("biz/shop/shop/set_print","0","0","0")
                    ValueStoreUtil.getInstance().putValue("autoReceiveOrder", !isSelected)
                    notifyDataSetChanged()
                    EventBus.getDefault().post(RefreshEvent("new_remine"))
                }
            }

        })
        // An empty or missing connectedBluetooth value shows the print tag unselected.
        val key: String? = ValueStoreUtil.getInstance().getValue("connectedBluetooth") as String?
        if (TextUtils.isEmpty(key)){
            holder.getView<View>(R.id.iv_print_tag).isSelected = false
        }else{
            holder.getView<View>(R.id.iv_print_tag).isSelected = true
        }

        // The voice card shows when volume is low and has not been ignored. The print card follows
        // isTipBluetoothSetting, and the push card shows only while notifications are disabled.
        holder.getView<View>(R.id.cl_voice).visibility = if (checkAudioVolume() && !isIgnoreVolume()) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.cl_print).visibility = if (isDisplay) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.cl_push).visibility = if (isNotificationEnabled()) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.tv_voice_ignore).setOnClickListener(VoiceIgnoreClickListener(this))
        holder.getView<View>(R.id.tv_print_setting).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                context.startActivity(Intent(context, PrintSettingActivity::class.java))
            }

        })
        holder.getView<View>(R.id.tv_print_ignore).setOnClickListener(PrintIgnoreClickListener(this))
        holder.getView<View>(R.id.tv_push_setting).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                toNotificationSetting()
            }

        })
    }

    // 设置自动打印
    @Throws(JSONException::class)
    fun requestDayin(api:String?,str:String?,str1: String?,str2: String?){
        // Sends auto_print, print_type and status as a JSON string. Success only dismisses the
        // progress dialog, failure also shows a toast, and goLogin dismisses it and sends the user
        // to login through Utils.goLogin.
        var json = JSONObject()
        json.put("auto_print",str)
        json.put("print_type",str1)
        json.put("status",str2)
        var params=json.toString()
        ProgressDialogUtil.showProgressDialog(context)
        HttpRequestUtil.httpRequest(api,params,object : HttpRequestCallback() {
            override fun onSuccess(response: BizResponse) {
                ProgressDialogUtil.dismiss()
            }
            override fun onFailure(state: Int,msg: String) {
                ProgressDialogUtil.dismiss()
                Toast.makeText(context,"加载失败，请检查网络！",Toast.LENGTH_SHORT).show()
            }
            override fun goLogin() {
                ProgressDialogUtil.dismiss()
                Utils.goLogin(context)
            }
        })
    }
    /**
     * The print card is suggested only while no connectedBluetooth value is stored at all and
     * ignorePrintSetting, which is read from memory only, is not true.
     */
    private fun isTipBluetoothSetting(): Boolean {
        val instance = ValueStoreUtil.getInstance()
        val key = instance.getValue("connectedBluetooth") as String?
        val ignorePrintSettingValue =  instance.getValueInMemory("ignorePrintSetting") as Boolean?
        val ignorePrintSetting = ignorePrintSettingValue ?: false
        return key == null && !ignorePrintSetting
    }

    /**
     * Compares the music stream's current volume with its maximum. Example: with a maximum of 15,
     * a volume of 10 gives about 0.667, which is below 0.7 and returns true, while 11 gives about
     * 0.733 and returns false.
     */
    private fun checkAudioVolume(): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxStreamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val streamVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val radio = 1.0f * streamVolume / maxStreamVolume
        return radio < 0.7f
    }

    /**
     * Read from memory only, and treated as false when missing.
     */
    private fun isIgnoreVolume(): Boolean {
        val booleanValue = ValueStoreUtil.getInstance().getValueInMemory("ignoreVolume") as Boolean?
        return booleanValue ?: false
    }

    private fun isNotificationEnabled(): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * Opens the app notification settings screen, filling both the provider extra keys and the
     * app_package and app_uid keys. FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity
     * context. resolveActivity guards the launch, so nothing happens when no screen handles the
     * intent.
     */
    private fun toNotificationSetting() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        intent.putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)
        intent.putExtra("app_package", context.packageName)
        intent.putExtra("app_uid", context.applicationInfo.uid)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * The caller supplies the confirm action. Both buttons are recoloured once the dialog is
     * shown, and cancel goes to CancelClickListener.
     */
    fun showTipDialog(onConfirm: DialogInterface.OnClickListener) {
        val ignorePrintDialog = AlertDialog.Builder(context)
            .setTitle(R.string.温馨提示)
            .setMessage(R.string.ignore_setting)
            .setNegativeButton(R.string.cancle, CancelClickListener())
            .setPositiveButton(R.string.确定, onConfirm)
            .create()
        ignorePrintDialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface) {
                val negativeButton =  ignorePrintDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
                val positiveButton = ignorePrintDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.color_00A6F0))
            }

        })
        ignorePrintDialog.show()
    }


    /**
     * A product counts as discounted when huodong_id or huangou_id parses to more than 0. Only
     * then is the struck-through old price shown. The current price, the getSpliceName text and
     * the x-prefixed quantity are always filled in.
     */
    private fun getProductView(productInfo: ProductInfo, container: ViewGroup?): View {
        val productView = mInflater.inflate(R.layout.adapter_product, container, false) as LinearLayout
        val productName: TextView = productView.findViewById(R.id.tv_selected_classify)
        val productNumber: TextView = productView.findViewById(R.id.tv_product_num)
        val productAmount: TextView = productView.findViewById(R.id.tv_product_price)
        val productOldAmount: TextView = productView.findViewById(R.id.tv_product_old_price)
        val isDiscount = Utils.parseInt(productInfo.huodong_id) > 0 || Utils.parseInt(productInfo.huangou_id) > 0
        productOldAmount.visibility = if (isDiscount) View.VISIBLE else View.GONE
        if (isDiscount) {
            productOldAmount.text = NumberFormatUtils.getInstance().format(productInfo.product_oldprices)
            productOldAmount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            productAmount.text = NumberFormatUtils.getInstance().format(productInfo.product_prices)
        } else {
            productAmount.text = NumberFormatUtils.getInstance().format(productInfo.product_prices)
        }
        productName.text = getSpliceName(productInfo)
        productNumber.text = String.format("x%s", productInfo.product_number)
        return productView
    }

    // 定位
    fun getLookPathIntent(item: Item): Intent {
        // The map activity is chosen by comparing MyApplication.MAP with Api.GAODE, then with
        // Api.GOOGLE, and both are given lat and lng. If neither matches, the intent is returned
        // with no target set.
        val intent = Intent()
        if (MyApplication.MAP==Api.GAODE){
            intent.setClass(context, ShopMapActivity::class.java)
            intent.putExtra("lat", item.lat)
            intent.putExtra("lng", item.lng)
        }else if (MyApplication.MAP==Api.GOOGLE){
            intent.setClass(context, ShopMapActivityGMS::class.java)
            intent.putExtra("lat", item.lat)
            intent.putExtra("lng", item.lng)
        }

        return intent
    }

    /**
     * The dialog receives the staff mobile when staff exists and has one, otherwise null, along
     * with the customer mobile. Without a customer mobile it returns before building anything.
     */
    private fun showCallDialog(item: Item) {
        if (TextUtils.isEmpty(item.mobile)) {
            return
        }
        val staff: Comment? = item.staff
        var staff_mobile: String? = null
        if (staff != null && !TextUtils.isEmpty(staff.mobile)) {
            staff_mobile = staff.mobile
        }

        val dialog1 = CallPhoneDialog(context!!)
        dialog1.setPhonenum(staff_mobile, item.mobile)
        dialog1.show()
    }

    /**
     * Arbitrary but distinct view-type ids, shared by getItemViewType, getLayoutResourceId and
     * onBindViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_EMPTY = 21
        private const val VIEW_TYPE_SETTING = 22
        private const val VIEW_TYPE_SETTING1 = 23
        private const val VIEW_TYPE_WAI_MAI = 18
        private const val VIEW_TYPE_SAN_FANG = 19
        private const val VIEW_TYPE_TANG_SHI = 20
    }
}
