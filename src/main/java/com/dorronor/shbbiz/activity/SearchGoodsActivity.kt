/*
 * Searches the shop's goods by title and lets each result be edited or switched on or off sale.
 * The isTangShi extra, read once in onCreate, selects the tang shi endpoints instead of
 * API_GOODS_LIST and API_CHANGE_GOODS_STATUS for both the search and the status change. doSearch
 * stores the keyword and calls requestGoods, which replaces the list with the reply. A status
 * change and a RESULT_OK return from GoodsDetailActivity both rerun the same search.
 */
package com.dorronor.shbbiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity
import com.biz.httputils.mode.BaseDataModel
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.BizResponse
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.adapter.GoodsListAdapter
import com.dorronor.shbbiz.model.Api
import com.dorronor.shbbiz.model.GoodsInfoBean
import com.dorronor.shbbiz.utils.ProgressDialogUtil
import com.dorronor.shbbiz.utils.ToastUtil
import com.dorronor.shbbiz.utils.tipMessage
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.android.synthetic.main.activity_search_goods.*

/**
 * 商品搜索：按名称查找外卖（或堂食）商品，可编辑、上下架
 */
class SearchGoodsActivity : AppCompatActivity() {

    companion object {
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"
        /**
         * Matched in onActivityResult to refresh the list after a product is edited.
         */
        private const val REQUEST_CODE_GOODS_DETAIL = 18

        @JvmStatic
        fun buildIntent(context: Context, isTangShi: Boolean = false): Intent {
            return Intent(context, SearchGoodsActivity::class.java).apply {
                putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
            }
        }
    }

    private var isTangShi = false
    // The last submitted search text. onActivityResult skips refreshing while it is empty.
    private var keyword = ""
    private lateinit var goodsListAdapter: GoodsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_goods)

        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false)
        initView()
    }

    private fun initView() {
        title_back.setOnClickListener {
            finish()
        }
        // The keyboard's search action runs the same search as the button and consumes the event;
        // any other action returns false and gets default handling.
        et_search_goods.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
                return@setOnEditorActionListener true
            }
            false
        }
        tv_search_goods.setOnClickListener {
            doSearch()
        }

        rv_search_goods.layoutManager = LinearLayoutManager(this@SearchGoodsActivity)
        goodsListAdapter = GoodsListAdapter()
        rv_search_goods.adapter = goodsListAdapter
        goodsListAdapter.onItemClickEventListener = { _, itemData, eventType ->
            when (eventType) {
                GoodsListAdapter.EVENT_EDIT -> {
                    startActivityForResult(GoodsDetailActivity.buildIntent(this@SearchGoodsActivity, itemData.product_id,
                            isTangShi), REQUEST_CODE_GOODS_DETAIL)
                }
                GoodsListAdapter.EVENT_CHANGE_STATUS -> {
                    // Flips the sale flag: "1" becomes "0", and any other value, including null,
                    // becomes "1".
                    val status = if ("1" == itemData.is_onsale) "0" else "1"
                    requestChangeGoodsStatus(itemData.product_id, status)
                }
            }
        }
    }

    private fun doSearch() {
        keyword = et_search_goods.text.toString().trim()
        // keyword is stored before this check, so an empty search also stops onActivityResult from
        // refreshing.
        if (TextUtils.isEmpty(keyword)) {
            tipMessage(R.string.请输入商品名称)
            return
        }
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard so it does not cover the results.
        im.hideSoftInputFromWindow(et_search_goods.windowToken, 0)
        requestGoods()
    }

    private fun requestGoods() {
        val jo = JSONObject()
        jo.put("title", keyword)
        ProgressDialogUtil.showProgressDialog(this)
        HttpRequestUtil.httpRequestWithGenericity(if (isTangShi) Api.API_TANG_SHI_PRODUCT_SEARCH else Api.API_GOODS_LIST, jo.toString(),
                object : HttpRequestCallbackWithGenericity<BaseResponse<BaseDataModel<GoodsInfoBean>>>() {
                    override fun onSuccess(response: BaseResponse<BaseDataModel<GoodsInfoBean>>) {
                        ProgressDialogUtil.dismiss()
                        // Clears before adding so each search replaces the previous results; a
                        // reply without data or items leaves the list empty.
                        goodsListAdapter.clear()
                        response.data?.items?.let {
                            goodsListAdapter.addData(it)
                        }
                        goodsListAdapter.notifyDataSetChanged()
                    }

                    override fun onFailure(errorCode: Int, msg: String?) {
                        // A failed search only closes the dialog, and the list has not been
                        // touched.
                        ProgressDialogUtil.dismiss()
                    }
                })
    }

    // 上下架后重新搜索，列表显示服务器的新状态
    private fun requestChangeGoodsStatus(productId: String?, status: String) {
        val jo = JSONObject()
        // The endpoint takes a list of ids, so the single product is wrapped in a one-element
        // array. For example, taking product "12" off sale sends
        // {"product_ids":["12"],"status":"0"}.
        jo.put("product_ids", JSONArray().put(productId))
        jo.put("status", status)
        ProgressDialogUtil.showProgressDialog(this)
        HttpRequestUtil.httpRequest(if (isTangShi) Api.API_TANG_SHI_PRODUCT_STATUS_CHANGE else Api.API_CHANGE_GOODS_STATUS, jo.toString(),
                object : HttpRequestCallback() {
                    override fun onSuccess(response: BizResponse?) {
                        ProgressDialogUtil.dismiss()
                        ToastUtil.show(this@SearchGoodsActivity, R.string.修改成功)
                        requestGoods()
                    }

                    override fun onFailure(errorCode: Int, msg: String?) {
                        // A failed change only closes the dialog, so the row keeps its old status.
                        ProgressDialogUtil.dismiss()
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes only after a saved edit (RESULT_OK) started from this screen, and only when a
        // search has been made.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GOODS_DETAIL && !TextUtils.isEmpty(keyword)) {
            requestGoods()
        }
    }
}
