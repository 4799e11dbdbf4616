/*
 * Shows one paged, pull-to-refresh list of orders whose kind is fixed by the list type passed to
 * newInstance, and turns the adapter's button keys into view model requests, dialogs or new
 * screens. Arguments are read in onCreate, the refresh layout and adapter are wired in initView
 * from onViewCreated, and the view model with its observers is set up later in onActivityCreated.
 * Refresh and load-more send a page request; the page observer clears or appends adapter data, and
 * the result observer closes the refresh or load-more spinner. A successful operation triggers
 * autoRefresh, which reloads page 1 through the same refresh listener.
 */
package com.dorronor.shbbiz.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.mode.Data
import com.biz.httputils.mode.Item
import com.common.bleutils.ValueStoreUtil
import com.common.listener.BaseListener
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.activity.EvaluationReplyActivity
import com.dorronor.shbbiz.activity.OrderDetailActivity
import com.dorronor.shbbiz.activity.ReplyReminderActivity
import com.dorronor.shbbiz.activity.ScanOrderActivity
import com.dorronor.shbbiz.activity.SelectReasonActivity
import com.dorronor.shbbiz.activity.WaimaiResumeActivity
import com.dorronor.shbbiz.adapter.CommonOrderAdapter
import com.dorronor.shbbiz.dialog.ConfirmDialog
import com.dorronor.shbbiz.dialog.EditDialog
import com.dorronor.shbbiz.dialog.SecondCodeDialog
import com.dorronor.shbbiz.dialog.TipDialog
import com.dorronor.shbbiz.model.NewRefreshEvent
import com.dorronor.shbbiz.utils.ProgressDialogUtil
import com.dorronor.shbbiz.utils.TangShiBtnHelper
import com.dorronor.shbbiz.utils.ToastUtil
import com.dorronor.shbbiz.utils.Utils
import com.dorronor.shbbiz.utils.obtainViewModel
import com.dorronor.shbbiz.viewmodel.WaiMaiOrderViewModel
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The listeners built in initView read viewModel only when they fire, and viewModel is assigned in
 * onActivityCreated, which runs after onViewCreated, so none of them may be invoked before that
 * point.
 */
class WaiMaiOrderListFragment : Fragment() {

    /**
     * Created in initView before onActivityCreated registers the observers that fill it, so those
     * observers always find it initialized.
     */
    private lateinit var adapter: CommonOrderAdapter

    /**
     * Read from the arguments in onCreate and defaults to LIST_TYPE_WAITE_RECEIVE when the key is
     * absent. It stays null only if the fragment has no arguments at all, and getStatus then falls
     * back to 1.
     */
    private var listType: Int? = null
    /**
     * Null unless newInstance received a date. It is passed only to requestBookOrderList, which is
     * used for the LIST_TYPE_YU_DING list.
     */
    private var date: String? = null

    /**
     * Bundle.getInt returns 0 for a missing key, so this is 0 rather than null whenever arguments
     * exist but newInstance got no yuDingStatus.
     */
    private var yuDingStatus: Int? = null

    /**
     * Shared by the refresh listener, which resets it to 1, the load-more listener, which raises
     * it, and the result observer, which lowers it after a failure. Example: load-more takes it
     * from 1 to 2, the request fails, and the observer sets it back to 1.
     */
    private var currentPage = 1

    private var ispeinum: Int? = 1

    internal lateinit var viewModel: WaiMaiOrderViewModel

    private var neworderid: String? = null
    private var neworderid1: String? = null
    private var neworderid2: String? = null

    companion object {
        @JvmStatic
        fun newInstance(
            listType: Int,
            date: String? = null,
            yuDingStatus: Int? = null
        ): WaiMaiOrderListFragment {
            // Optional values are put into the bundle only when non-null, so onCreate sees an
            // absent key instead of a stored null.
            val fragment = WaiMaiOrderListFragment()
            val bundle = Bundle()
            bundle.putInt(
                ARG_KEY_LIST_TYPE,
                listType
            )

            if (date != null) {
                bundle.putString(ARG_KEY_DATE, date)
            }

            if (yuDingStatus != null) {
                bundle.putInt(
                    ARG_KEY_YU_DING_STATUS,
                    yuDingStatus
                )
            }

            fragment.arguments = bundle
            return fragment
        }

        /**
         * Six list types, 18 to 22 mapped by getStatus to order statuses and 23 served by the
         * book-order request instead.
         */
        const val LIST_TYPE_WAITE_RECEIVE = 18
        const val LIST_TYPE_WAITE_DELIVERY = 19
        const val LIST_TYPE_WAITE_ZI_TI = 20
        const val LIST_TYPE_CUI = 21
        const val LIST_TYPE_REFUND = 22
        const val LIST_TYPE_YU_DING = 23


        private const val ARG_KEY_LIST_TYPE = "listType"
        private const val ARG_KEY_DATE = "date"
        private const val ARG_KEY_YU_DING_STATUS = "yuDingStatus"


        /**
         * Matches the requestCode checked in onActivityResult for the cancel-reason screen started
         * from the "cancel" key.
         */
        private const val REQUEST_CODE_REASON = 18
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listType = arguments?.getInt(
            ARG_KEY_LIST_TYPE,
            LIST_TYPE_WAITE_RECEIVE
        )
        date = arguments?.getString(ARG_KEY_DATE)
        yuDingStatus = arguments?.getInt(ARG_KEY_YU_DING_STATUS)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_wai_mai_order_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        initView()
    }

    /**
     * view!! and context!! rely on being called from onViewCreated, when both the view and the
     * host context exist.
     */
    private fun initView() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setRefreshHeader(ClassicsHeader(context!!))
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setRefreshFooter(ClassicsFooter(context!!))

        // A refresh always starts over at page 1. LIST_TYPE_YU_DING lists use requestBookOrderList
        // with yuDingStatus and date, and every other type uses requestOrderList with the status
        // from getStatus.
        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setOnRefreshListener {
                currentPage = 1
                if (listType != LIST_TYPE_YU_DING) {
                    viewModel.requestOrderList(
                        getStatus(),
                        currentPage
                    )
                } else {
                    viewModel.requestBookOrderList(
                        yuDingStatus,
                        currentPage, date
                    )
                }

            }

        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setOnLoadMoreListener {
                // currentPage is raised before the request is sent and lowered again when the
                // load-more fails, so the next load-more asks for that page again.
                currentPage++;
                if (listType != LIST_TYPE_YU_DING) {
                    viewModel
                        .requestOrderList(
                            getStatus(),
                            currentPage
                        )
                } else {
                    viewModel.requestBookOrderList(
                        yuDingStatus,
                        currentPage, date
                    )
                }

            }

        // Rows are stacked vertically, and the adapter gets the context it needs to build them.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rvList)
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        adapter =
            CommonOrderAdapter(context!!)
        // The setting part of each row is shown only for the LIST_TYPE_WAITE_RECEIVE list.
        adapter
            .showSetting = listType == LIST_TYPE_WAITE_RECEIVE
        // Reloading both restarts the list through autoRefresh and asks the server for the shop
        // info, whose print settings request then stores.
        adapter
            .onReloadListener = {
                view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
                    .autoRefresh()
                request("biz/shop/shop/info")
            }
        recyclerView.adapter = adapter
        // The callback passed to the helper runs onReloadListener, so a finished operation reloads
        // the list the same way the adapter's own reload does.
        adapter.tangShiOperationListener = { key, item -> TangShiBtnHelper().doOperation(context!!, key, item) { adapter.onReloadListener?.invoke() } }

        // Each key maps to one action. Keys not listed here fall through the when and do nothing.
        adapter.waiMaiOperationListener = { key: String, item: Item ->
            when (key) {
                "jiedan" -> {
                    // When pei_time is the string "0", the order is received at once. Any other
                    // value first shows showReservationTipDialog, and the receive request is sent
                    // only from that dialog's positive button.
                    if ("0" == item.pei_time) {
                        viewModel
                            .requestReceiveOrder(
                                item.order_id,
                                context
                            )
                    } else {
                        showReservationTipDialog(item)
                    }
                }
                "setpei" -> {//开始配送
                    viewModel
                        .requestBeginDeliveryOrder(
                            item.order_id,
                            context
                        )
                }
                "makeProduct" -> {//申请配送
                    viewModel.requestApplyDelivery(
                        item.order_id,
                        context
                    )
                }
                "setSpend" -> {//扫码核销
                    showScanDialog()
                }
                "cancel" -> //取消订单
                    ConfirmDialog(context)
                        .setCaption(
                            "是否取消订单"
                        )
                        .setNegativeButton(
                            "取 消",
                            null
                        )
                        .setPositiveButton(
                            "确 认",
                            View.OnClickListener {
                                // The order is not cancelled here. The reason screen returns a
                                // reason and order id, and onActivityResult sends the cancel
                                // request with them.
                                val intent =
                                    SelectReasonActivity.buildIntent(
                                        context!!,
                                        item.order_id
                                    )
                                startActivityForResult(
                                    intent,
                                    REQUEST_CODE_REASON
                                )
                            })
                        .show()
                "delivered" -> viewModel.requestDelivered(
                    item.order_id,
                    context
                )
                "refuse" -> {//拒绝退款
                    val message =
                        getString(R.string.拒绝退款)
                    showEditDialog(
                        message,
                        object : EditDialog.OnButtonClickListener {
                            override fun onClick(
                                v: View,
                                o: Any?
                            ) {
                                // The dialog is expected to pass its text as o. A value of any
                                // other type makes the String cast throw.
                                viewModel.requestRefuseRefund(
                                    item.order_id,
                                    o as String,
                                    context
                                )
                            }
                        })
                }
                "agree" -> //同意退款
                    ConfirmDialog(context)
                        .setCaption(
                            "是否同意退款"
                        )
                        .setMessage(item.peisong_status_info.rule_description)
                        .setNegativeButton(
                            "取 消",
                            null
                        )
                        .setPositiveButton(
                            "确 认",
                            View.OnClickListener {
                                // Blind-box orders put total_price in the dialog title, while all
                                // other orders use amount. Both branches send the order id and the
                                // dialog's text to requestRefund, with refund_tip as the dialog
                                // content.
                                if (item.huodong_type.equals("blindbox")) {
                                    val message = getString(
                                        R.string.refund_amount_format,
                                        item.total_price
                                    )
                                    showEditDialog(
                                        message,
                                        object : EditDialog.OnButtonClickListener {
                                            override fun onClick(
                                                v: View,
                                                o: Any?
                                            ) {
                                                viewModel.requestRefund(
                                                    item.order_id,
                                                    o as String,
                                                    context
                                                )
                                            }
                                        }, getString(
                                            R.string.refund_tip
                                        )
                                    )
                                } else {
                                    val message = getString(
                                        R.string.refund_amount_format,
                                        item.amount
                                    )
                                    showEditDialog(
                                        message,
                                        object : EditDialog.OnButtonClickListener {
                                            override fun onClick(
                                                v: View,
                                                o: Any?
                                            ) {
                                                viewModel.requestRefund(
                                                    item.order_id,
                                                    o as String,
                                                    context
                                                )
                                            }
                                        }, getString(
                                            R.string.refund_tip
                                        )
                                    )
                                }
                            })
                        .show()
                "replyComment" -> //商家回复
                {
                    // Opens the reply screen for the item's comment_id. seeComment below opens the
                    // same screen but also sets viewComment to true.
                    val intent = Intent(
                        activity,
                        EvaluationReplyActivity::class.java
                    )
                    intent.putExtra(
                        "comment_id",
                        item.comment_info.comment_id
                    )
                    startActivity(intent)
                }
                "seeComment" -> //评价详情
                {
                    val intent = Intent(
                        context!!,
                        EvaluationReplyActivity::class.java
                    )
                    intent.putExtra(
                        "comment_id",
                        item.comment_info.comment_id
                    )
                    intent.putExtra(
                        "viewComment",
                        true
                    )
                    startActivity(intent)
                }
                "replyCui" -> {
                    // Passes only the order id, so the reminder screen must load anything else it
                    // needs itself.
                    val intent = Intent(
                        context,
                        ReplyReminderActivity::class.java
                    )
                    intent.putExtra(
                        "order_id",
                        item.order_id
                    )
                    startActivity(intent)
                }
            }
        }
        // Only rows whose from field is "waimai" open the detail screen. Taps on any other row are
        // ignored.
        adapter.setOnItemClickListener(object : BaseListener<Item> {
            override fun onItemClick(
                position: Int,
                t: Item
            ) {
                if ("waimai" == t.from)
                    startActivity(
                        OrderDetailActivity.buildIntent(
                            context!!,
                            t.order_id
                        )
                    )
            }
        })

        // Row-level shortcuts that take just an order id and send the same requests as the
        // matching keys in waiMaiOperationListener.
        adapter.waiMaipeisongListener = { orderId ->
            viewModel
                .requestBeginDeliveryOrder(orderId, context)
        }
        adapter.waiMaipeisongwanchengListener = { orderId ->
            viewModel
                .requestDelivered(orderId, context)
        }
        // requestShopQiangOrder is called here, while the peisong listener above calls
        // requestBeginDeliveryOrder.
        adapter.waiMaihujiaoListener = { orderId ->
            viewModel
                .requestShopQiangOrder(orderId, context)
        }
    }

    /**
     * Posts an empty JSON object to the given API and maps three values of the reply onto the
     * stored print settings. It is called from onReloadListener with the shop info path.
     */
    fun request(api: String) {
        val json = JSONObject()
        val jsoninfo = json.toString()
        HttpRequestUtil.httpRequest(
            api,
            jsoninfo,
            object : HttpRequestCallback() {
                override fun onSuccess(response: BizResponse) {
                    ProgressDialogUtil.dismiss()
                    try {
                        val data = response.data
                        val auto_print = data.auto_print
                        val print_type = data.print_type
                        val status = data.status
                        // Only three exact combinations change anything. 0/0/0 stores autoPrint
                        // true and yundayin "false". 0/1/0 stores autoPrint false and yundayin
                        // "false". 1/1/1 stores autoPrint false and yundayin "true". Every other
                        // combination leaves both stored values as they were.
                        if (auto_print.toInt() == 0 && print_type.toInt() == 0 && status.toInt() == 0) {
                            ValueStoreUtil.getInstance()
                                .putValue(
                                    "autoPrint",
                                    true
                                )
                            Hawk.put(
                                "yundayin",
                                "false"
                            )
                        } else if (auto_print.toInt() == 0 && print_type.toInt() == 1 && status.toInt() == 0) {
                            ValueStoreUtil.getInstance()
                                .putValue(
                                    "autoPrint",
                                    false
                                )
                            Hawk.put(
                                "yundayin",
                                "false"
                            )
                        } else if (auto_print.toInt() == 1 && print_type.toInt() == 1 && status.toInt() == 1) {
                            ValueStoreUtil.getInstance()
                                .putValue(
                                    "autoPrint",
                                    false
                                )
                            Hawk.put(
                                "yundayin",
                                "true"
                            )
                        }
                    } catch (e: Exception) {
                        Toast.makeText(
                            context!!,
                            "出现异常！",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }

                override fun onFailure(
                    errorCode: Int,
                    msg: String
                ) {
                    // The progress dialog is closed on every outcome. When the fragment has lost
                    // its context, return skips the toast.
                    ProgressDialogUtil.dismiss()
                    Toast.makeText(
                        context ?: return,
                        "加载失败，请检查网络！",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun goLogin() {
                    ProgressDialogUtil.dismiss()
                }
            })
    }

    /**
     * content defaults to null, so only the refund dialogs fill in the extra text.
     */
    private fun showEditDialog(
        title: String,
        listener: EditDialog.OnButtonClickListener,
        content: String? = null
    ) {
        val dialog = EditDialog(context!!)
        dialog.setTitleText(title)
        dialog.setPositiveListener(listener)
        dialog.setContent(content)
        dialog.show()
    }


    /**
     * Confirming with a code sends requestVerifyCode, and the result opens WaimaiResumeActivity
     * through the observer in initObserver. An empty code shows a toast instead, and the dialog is
     * dismissed in both cases.
     */
    private fun showScanDialog() {
        val secondCodeDialog = SecondCodeDialog(context)
        secondCodeDialog.setOnPositiveListener(View.OnClickListener {
            val auth_code =
                secondCodeDialog.getcode()
            if (Utils.isEmpty(auth_code)) {
                ToastUtil.show(
                    activity,
                    getString(R.string.核销码不能为空)
                )
            } else {
                viewModel
                    .requestVerifyCode(
                        auth_code,
                        context
                    )
            }
            secondCodeDialog.dismiss()
        })
        secondCodeDialog.setOnNegativeListener {
            secondCodeDialog.dismiss()
        }
        // The scan button gives up on typing a code: it closes this dialog and opens
        // ScanOrderActivity.
        secondCodeDialog.setScanListener(View.OnClickListener {
            secondCodeDialog.dismiss()
            val intent = Intent(
                activity,
                ScanOrderActivity::class.java
            )
            startActivity(intent)
        })
        secondCodeDialog.show() //显示扫码核销
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // Cancelled or failed screens are ignored. For the reason screen, data must be non-null,
        // and both the reason and orderId extras must be present before the cancel request is
        // sent.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_REASON -> {
                val reason =
                    data!!.getStringExtra("reason")
                val orderId =
                    data.getStringExtra("orderId")
                if (orderId != null && reason != null) {
                    viewModel.requestCancelOrder(
                        orderId,
                        reason,
                        context
                    )
                }
            }
        }
    }

    /**
     * The time line is built from pei_time formatted as MM-dd HH:mm. The order is received only on
     * the positive button, and the negative button just closes the dialog.
     */
    private fun showReservationTipDialog(item: Item) {
        val tipDialog = TipDialog(context!!)
        tipDialog
            .setContent(getString(R.string.预订单))
        tipDialog.setText(getString(R.string.预计送达时间) + Utils.convertDate(
            item.pei_time,
            "MM-dd HH:mm"
        ))
        tipDialog
            .setOnPositiveListener(View.OnClickListener {
                viewModel
                    .requestReceiveOrder(
                        item.order_id,
                        context
                    )
                tipDialog.dismiss()
            })
        tipDialog.setOnNegativeListener {
            tipDialog.dismiss()
        }
        tipDialog.show()
    }

    /**
     * Runs after onViewCreated, so adapter and the refresh listeners already exist when the view
     * model and observers are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = obtainViewModel(
            this,
            WaiMaiOrderViewModel::class.java
        )
        initObserver()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops receiving when the fragment's view
     * is destroyed.
     */
    private fun initObserver() {
        viewModel.getPageData().observe(
            viewLifecycleOwner,
            Observer { response ->
                if (response.page == 1) {
                    adapter.clearData()
                }
                adapter.addData(response.data)
                adapter.notifyDataSetChanged()
            })
        viewModel.getRefreshOrLoadMoreResult()
            .observe(viewLifecycleOwner, Observer {
                // The layout is looked up again and checked each time. Both finishRefresh and
                // finishLoadMore are called because the result does not say which gesture started
                // the request.
                if (it == false && currentPage > 1) {
                    currentPage--
                }
                if (view != null && view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh) != null) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
                        .finishRefresh()
                }
                if (view != null && view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh) != null) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
                        .finishLoadMore()
                }
            })
        // Only a successful operation triggers a reload. A failed one leaves the list as it is.
        viewModel.getOperationResult()
            .observe(
                viewLifecycleOwner,
                Observer { success ->
                    if (view != null && view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh) != null && success) {
                        view!!.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
                            .autoRefresh()
                    }
                })
        // result is cast to Serializable to fit the bundle, so Data must implement it or the cast
        // throws.
        viewModel.getVerifyCodeResult()
            .observe(viewLifecycleOwner, Observer<Data> { result ->
                val intent = Intent(
                    activity,
                    WaimaiResumeActivity::class.java
                )
                val bundle = Bundle()
                bundle.putSerializable(
                    "data",
                    result as Serializable
                )
                intent.putExtras(bundle)
                startActivity(intent)
            })
    }

    /**
     * Maps list types 18 to 22 onto statuses 1 to 5. Example: LIST_TYPE_REFUND (22) gives 5.
     * LIST_TYPE_YU_DING, a null type or any other value keeps the starting value of 1.
     */
    private fun getStatus(): Int {
        var tempStatus = 1
        when (listType) {
            LIST_TYPE_WAITE_RECEIVE -> tempStatus = 1
            LIST_TYPE_WAITE_DELIVERY -> tempStatus = 2
            LIST_TYPE_WAITE_ZI_TI -> tempStatus = 3
            LIST_TYPE_CUI -> tempStatus = 4
            LIST_TYPE_REFUND -> tempStatus = 5
        }
        return tempStatus
    }


    /**
     * When the fragment becomes visible to the user, the list scrolls to the top and refreshes.
     * When it is hidden, run yields null, so neither call happens.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        (view?.findViewById(R.id.rvList) as? RecyclerView)?.run {
            if (isVisibleToUser) this else null
        }?.scrollToPosition(0)
        (view?.findViewById(R.id.srlRefresh) as? SmartRefreshLayout)?.run {
            if (isVisibleToUser) this else null
        }?.autoRefresh()
    }

    /**
     * Does the same top scroll and refresh on every resume, but only while isVisible is true.
     * Before the view exists, view is null and nothing happens.
     */
    override fun onResume() {
        super.onResume()

        (view?.findViewById(R.id.rvList) as? RecyclerView)?.run {
            if (isVisible) this else null
        }?.scrollToPosition(0)
        (view?.findViewById(R.id.srlRefresh) as? SmartRefreshLayout)?.run {
            if (isVisible) this else null
        }?.autoRefresh()

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Public entry point that triggers the same page-1 refresh as a pull-down. It does nothing
     * when the view has not been created.
     */
    fun refreshNewOrder() {
        Log.d(
            "jyw",
            "刷新新订单...."
        )
        (view?.findViewById(R.id.srlRefresh) as? SmartRefreshLayout)?.autoRefresh()
    }

    /**
     * EventBus delivers NewRefreshEvent on the main thread. Because sticky is false, events posted
     * earlier are not replayed to this method.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN,
        sticky = false
    )
    fun eventBusMessage(event: NewRefreshEvent) {
        event.getmMsg()
    }
}
