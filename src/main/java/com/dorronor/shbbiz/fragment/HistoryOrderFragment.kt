/*
 * Shows the shop's past orders in a list that can be refreshed and paged, backed by
 * CommonOrderAdapter. Pull-to-refresh resets currentPage to 1, and load-more increments it. Both
 * then call request, whose callback clears the list on page 1, appends the items and closes both
 * indicators. The visibility hint, onResume and the adapter's reload callback all start a load by
 * calling autoRefresh on the SmartRefreshLayout. Every load therefore runs through the same
 * refresh listener and starts from page 1. The companion operate decides where each card button
 * leads.
 */
package com.dorronor.shbbiz.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.mode.Item
import com.common.listener.BaseListener
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.activity.EvaluationReplyActivity
import com.dorronor.shbbiz.activity.OrderDetailActivity
import com.dorronor.shbbiz.adapter.CommonOrderAdapter
import com.dorronor.shbbiz.model.Api
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import org.json.JSONObject

/**
 * 历史单: every past order of the shop, newest first, paged. A delivery order opens its detail; a
 * card's buttons open the detail too, and the review's buttons open the review.
 */
class HistoryOrderFragment : Fragment() {

    private lateinit var adapter: CommonOrderAdapter

    /**
     * The 1-based page being requested. A failed load-more moves it back, so the next attempt asks
     * for the same page.
     */
    private var currentPage = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wai_mai_order_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        // onViewCreated runs while the fragment is attached, so context is present for these
        // calls.
        refreshLayout.setRefreshHeader(ClassicsHeader(context!!))
        refreshLayout.setRefreshFooter(ClassicsFooter(context!!))
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            request()
        }
        refreshLayout.setOnLoadMoreListener {
            // Advanced before the request is sent. For example, load-more from page 2 asks for
            // page 3, and a failure sets the page back to 2.
            currentPage++
            request()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvList)
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        adapter = CommonOrderAdapter(context!!)
        // A reload goes through autoRefresh, so it shows the refresh header and restarts from page
        // 1.
        adapter.onReloadListener = {
            refreshLayout.autoRefresh()
        }
        adapter.setOnItemClickListener(object : BaseListener<Item> {
            override fun onItemClick(position: Int, t: Item) {
                // Only orders whose from is waimai open their detail on a row tap. Taps on other
                // rows do nothing here.
                if ("waimai" == t.from)
                    startActivity(OrderDetailActivity.buildIntent(context!!, t.order_id))
            }
        })
        // Card buttons go to operate with this fragment's context.
        adapter.waiMaiOperationListener = { key, item -> operate(context!!, key, item) }
        recyclerView.adapter = adapter
    }

    /**
     * Page 1 replaces the list, later pages are appended.
     */
    private fun request() {
        val json = JSONObject()
        json.put("page", currentPage)
        // page keeps the number this request was sent for, because currentPage can change again
        // before the reply arrives.
        val page = currentPage
        HttpRequestUtil.httpRequest(Api.API_HISTORY_ORDER_LIST, json.toString(), object : HttpRequestCallback() {
            override fun onSuccess(response: BizResponse) {
                // Rows are cleared only on success, so a failed refresh leaves the old rows
                // visible.
                if (page == 1) {
                    adapter.clearData()
                }
                // Items are appended after any clearing, so after page 1 the list holds exactly
                // that page's items.
                adapter.addData(response.data.items)
                adapter.notifyDataSetChanged()
                finishLoading()
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                // Only a load-more whose number is still current is rolled back. For example, a
                // failed page 3 drops currentPage to 2. If a refresh has already reset it to 1,
                // the late failure leaves it unchanged.
                if (page > 1 && currentPage == page) {
                    currentPage--
                }
                finishLoading()
            }
        })
    }

    /**
     * Ends both indicators, whichever one started the load. The as? cast and view?. skip the calls
     * when the view is already destroyed.
     */
    private fun finishLoading() {
        (view?.findViewById(R.id.srlRefresh) as? SmartRefreshLayout)?.run {
            finishRefresh()
            finishLoadMore()
        }
    }

    /**
     * The page reloads when its tab comes into view and when the screen comes back.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hint that arrives before onCreateView finds no view and does nothing. In that case
        // onResume starts the first load.
        if (isVisibleToUser) {
            (view?.findViewById(R.id.srlRefresh) as? SmartRefreshLayout)?.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // userVisibleHint defaults to true, so a page shown outside such a pager also loads on
        // resume. A pager page that is off screen has the hint false and waits for its own hint.
        if (userVisibleHint) {
            (view?.findViewById(R.id.srlRefresh) as? SmartRefreshLayout)?.autoRefresh()
        }
    }

    companion object {
        /**
         * A card's button on the history lists: 回复评价 and 查看评论 open the review, any other key
         * opens the order's detail, which carries the button of the same key.
         */
        fun operate(context: Context, key: String, item: Item) {
            // Both review keys open the same screen by comment_id. viewComment is true only for
            // seeComment, which lets that screen tell the two keys apart.
            if ("replyComment" == key || "seeComment" == key) {
                context.startActivity(Intent(context, EvaluationReplyActivity::class.java)
                    .putExtra("comment_id", item.comment_info.comment_id)
                    .putExtra("viewComment", "seeComment" == key))
            } else {
                context.startActivity(OrderDetailActivity.buildIntent(context, item.order_id))
            }
        }
    }
}
