/*
 * Shows one stage of the shop's own delivery orders, chosen by the listType argument that
 * newInstance sets. getStatus turns the stage into the status code sent with every page request.
 * Pull-to-refresh resets to page 1, and load-more advances one page. The reply clears the list on
 * page 1 and appends otherwise. A failed load-more is rolled back. Loads start only through
 * autoRefresh on the SmartRefreshLayout, triggered by the visibility hint, onResume or a card's
 * reload.
 */
package com.dorronor.shbbiz.fragment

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
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.adapter.CommonOrderAdapter
import com.dorronor.shbbiz.model.Api
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import org.json.JSONObject

/**
 * 发单列表的一页: the delivery orders the shop sent itself, by stage (waiting to be taken, being
 * delivered, done). The cards carry their own operations and open ThreeOrderDetailActivity.
 */
class ThirdOrderFragment : Fragment() {

    private lateinit var adapter: CommonOrderAdapter

    /**
     * Read once in onCreate. It stays null when the fragment has no arguments, and getStatus then
     * falls back to status 1.
     */
    private var listType: Int? = null

    private var currentPage = 1

    companion object {
        @JvmStatic
        fun newInstance(listType: Int): ThirdOrderFragment {
            val fragment = ThirdOrderFragment()
            val bundle = Bundle()
            // Stored in the arguments bundle, so the value is restored when the system recreates
            // the fragment.
            bundle.putInt(ARG_KEY_LIST_TYPE, listType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The three stage values for newInstance. getStatus maps them to the server's codes.
         */
        const val LIST_TYPE_WAITE_RECEIVE = 18
        const val LIST_TYPE_WAITE_DELIVERY = 19
        const val LIST_TYPE_COMPLETE = 20

        private const val ARG_KEY_LIST_TYPE = "listType"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle without the key gives LIST_TYPE_WAITE_RECEIVE. No bundle at all leaves listType
        // null.
        listType = arguments?.getInt(ARG_KEY_LIST_TYPE, LIST_TYPE_WAITE_RECEIVE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wai_mai_order_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        refreshLayout.setRefreshHeader(ClassicsHeader(context!!))
        refreshLayout.setRefreshFooter(ClassicsFooter(context!!))
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            request()
        }
        refreshLayout.setOnLoadMoreListener {
            // Advanced before the request. request moves it back if this page fails while still
            // current.
            currentPage++
            request()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvList)
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        // Each page creates its own adapter, so the stage tabs never share rows.
        adapter = CommonOrderAdapter(context!!)
        // An operation on a card (accept, cancel, tip...) reloads the page.
        adapter.onReloadListener = {
            refreshLayout.autoRefresh()
        }
        recyclerView.adapter = adapter
    }

    /**
     * Page 1 replaces the list, later pages are appended.
     */
    private fun request() {
        val json = JSONObject()
        // status and page are sent together, so each tab pages through its own stage. For example,
        // the 待配送 tab loading its second page sends status 2, page 2.
        json.put("status", getStatus())
        json.put("page", currentPage)
        // Captured so the reply is judged by the page it asked for, not by currentPage when the
        // reply arrives.
        val page = currentPage
        HttpRequestUtil.httpRequest(Api.API_SAN_FANG_ORDER_LIST, json.toString(), object : HttpRequestCallback() {
            override fun onSuccess(response: BizResponse) {
                // Only a successful page 1 replaces the rows. A failed refresh keeps the old rows.
                if (page == 1) {
                    adapter.clearData()
                }
                adapter.addData(response.data.items)
                adapter.notifyDataSetChanged()
                finishLoading()
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                if (page > 1 && currentPage == page) {
                    // For example, a failed page 4 sets currentPage back to 3. If a refresh has
                    // since reset currentPage to 1, it is left alone.
                    currentPage--
                }
                finishLoading()
            }
        })
    }

    private fun finishLoading() {
        (view?.findViewById(R.id.srlRefresh) as? SmartRefreshLayout)?.run {
            finishRefresh()
            finishLoadMore()
        }
    }

    /**
     * 18 待接单 -> 1, 19 待配送 -> 2, 20 已完成 -> 3.
     */
    private fun getStatus(): Int {
        // Starts at 1, so a null or unknown listType asks for the 待接单 stage.
        var tempStatus = 1
        when (listType) {
            LIST_TYPE_WAITE_RECEIVE -> tempStatus = 1
            LIST_TYPE_WAITE_DELIVERY -> tempStatus = 2
            LIST_TYPE_COMPLETE -> tempStatus = 3
        }
        return tempStatus
    }

    /**
     * A page reloads when its tab comes into view.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before onCreateView the view is null and the hint does nothing. onResume then starts the
        // first load.
        if (isVisibleToUser) {
            (view?.findViewById(R.id.srlRefresh) as? SmartRefreshLayout)?.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the hosting screen resumes, such as after returning from an order
        // detail, but only on the page whose hint is true.
        if (userVisibleHint) {
            (view?.findViewById(R.id.srlRefresh) as? SmartRefreshLayout)?.autoRefresh()
        }
    }
}
