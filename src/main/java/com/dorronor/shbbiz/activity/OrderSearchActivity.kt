/*
 * Searches the shop's order history by order number and lists the matches page by page. Tapping
 * search stores the trimmed text in keyword and calls autoRefresh. The refresh listener then
 * resets currentPage and calls request, and load-more increments currentPage and requests again.
 * Every reply, success or failure, closes both the refresh and the load-more indicators. Row
 * actions go to HistoryOrderFragment.operate, and the adapter's reload callback starts another
 * refresh.
 */
package com.dorronor.shbbiz.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.mode.Item
import com.common.listener.BaseListener
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.adapter.CommonOrderAdapter
import com.dorronor.shbbiz.fragment.HistoryOrderFragment
import com.dorronor.shbbiz.model.Api
import com.dorronor.shbbiz.utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import org.json.JSONObject

/**
 * 订单搜索: finds orders by order number among all the shop's orders; a delivery order opens its
 * detail.
 */
class OrderSearchActivity : BaseActivity() {

    private lateinit var adapter: CommonOrderAdapter
    private lateinit var etSearch: EditText
    private lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Only the search button sets this, so refresh and load-more keep using the last searched text
     * even if the field has been edited since.
     */
    private var keyword: String = ""
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_search)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.title_back).setOnClickListener { finish() }
        etSearch = findViewById(R.id.et_search)
        refreshLayout = findViewById(R.id.srlRefresh)
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        refreshLayout.setRefreshFooter(ClassicsFooter(this))
        refreshLayout.setOnRefreshListener {
            // A new search or a pull starts again at page 1, so the results replace the old list.
            currentPage = 1
            request()
        }
        refreshLayout.setOnLoadMoreListener {
            // Increments before requesting; onFailure in request undoes this when a later page
            // fails.
            currentPage++
            request()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rvList)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CommonOrderAdapter(this)
        // The adapter can ask for a reload through this callback, which reruns the current search
        // from page 1.
        adapter.onReloadListener = {
            refreshLayout.autoRefresh()
        }
        adapter.setOnItemClickListener(object : BaseListener<Item> {
            override fun onItemClick(position: Int, t: Item) {
                // Only rows whose from is "waimai" open OrderDetailActivity; a tap on any other
                // row does nothing.
                if ("waimai" == t.from)
                    startActivity(OrderDetailActivity.buildIntent(this@OrderSearchActivity, t.order_id))
            }
        })
        // Order buttons in a row are handled by the same static routine as the history list, with
        // this activity as the host.
        adapter.waiMaiOperationListener = { key, item -> HistoryOrderFragment.operate(this, key, item) }
        recyclerView.adapter = adapter
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            val text = etSearch.text.toString().trim()
            // An empty box shows a prompt and leaves keyword and the list unchanged.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show(this, getString(R.string.请输入订单号))
                return@setOnClickListener
            }
            keyword = text
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Searches with the last keyword; page 1 replaces the results, later pages are appended.
     */
    private fun request() {
        val json = JSONObject()
        json.put("order_id", keyword)
        json.put("page", currentPage)
        // Captures this request's page so the callback decides by it and not by currentPage, which
        // may change before the reply arrives.
        val page = currentPage
        HttpRequestUtil.httpRequest(Api.API_HISTORY_ORDER_LIST, json.toString(), object : HttpRequestCallback() {
            override fun onSuccess(response: BizResponse) {
                // For example, a new search clears the old rows before adding page 1, while page 2
                // is added after the rows already shown.
                if (page == 1) {
                    adapter.clearData()
                }
                adapter.addData(response.data.items)
                adapter.notifyDataSetChanged()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                // Rolls back only if no other page has been requested since. For example, if page
                // 3 fails while currentPage is 3, currentPage returns to 2 and the next load-more
                // retries page 3.
                if (page > 1 && currentPage == page) {
                    currentPage--
                }
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }
}
