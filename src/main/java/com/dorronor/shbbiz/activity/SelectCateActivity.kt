package com.dorronor.shbbiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity
import com.biz.httputils.mode.BaseDataModel
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.ClassifyModel
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.model.Api
import com.dorronor.shbbiz.model.SubCateInfoBean
import com.dorronor.shbbiz.utils.ProgressDialogUtil
import kotlinx.android.synthetic.main.activity_select_cate.*

/**
 * 选择商品分类（可多选），确定后把所选分类带回
 */
class SelectCateActivity : AppCompatActivity() {

    companion object {
        private const val INTENT_PARAM_SELECTED_CATES = "selectedCates"

        @JvmStatic
        fun buildIntent(context: Context, selectedCates: ArrayList<SubCateInfoBean>?): Intent {
            return Intent(context, SelectCateActivity::class.java).apply {
                putExtra(INTENT_PARAM_SELECTED_CATES, selectedCates)
            }
        }
    }

    private lateinit var cateAdapter: SelectCateAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_cate)

        initView()
        requestCateList()
    }

    private fun initView() {
        title_back.setOnClickListener {
            finish()
        }
        title_name.setText(R.string.选择分类)
        right_tv.apply {
            setText(R.string.确定)
            visibility = View.VISIBLE
            setOnClickListener {
                doFinish()
            }
        }

        cateAdapter = SelectCateAdapter(this@SelectCateActivity)
        (intent.getSerializableExtra(INTENT_PARAM_SELECTED_CATES) as? ArrayList<*>)?.forEach {
            (it as? SubCateInfoBean)?.cate_id?.let { id -> cateAdapter.selectedIds.add(id) }
        }
        rv_select_cate.layoutManager = LinearLayoutManager(this@SelectCateActivity)
        rv_select_cate.adapter = cateAdapter
    }

    private fun requestCateList() {
        ProgressDialogUtil.showProgressDialog(this)
        HttpRequestUtil.httpRequestWithGenericity(Api.API_CATE_ITEMS, "{}",
                object : HttpRequestCallbackWithGenericity<BaseResponse<BaseDataModel<ClassifyModel>>>() {
                    override fun onSuccess(response: BaseResponse<BaseDataModel<ClassifyModel>>) {
                        ProgressDialogUtil.dismiss()
                        cateAdapter.clearData()
                        cateAdapter.addData(response.data?.items)
                        cateAdapter.notifyDataSetChanged()
                    }

                    override fun onFailure(errorCode: Int, msg: String?) {
                        ProgressDialogUtil.dismiss()
                    }
                })
    }

    /**
     * Returns the checked categories in list order.
     */
    private fun doFinish() {
        val result = ArrayList<SubCateInfoBean>()
        for (cate in cateAdapter.getCates()) {
            if (cateAdapter.selectedIds.contains(cate.cate_id)) {
                result.add(SubCateInfoBean().apply {
                    cate_id = cate.cate_id
                    title = cate.title
                })
            }
        }
        val data = Intent()
        data.putExtra(INTENT_PARAM_SELECTED_CATES, result)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * 分类列表，点击一行切换勾选
     */
    class SelectCateAdapter(context: Context) : BaseRvAdapter<ClassifyModel>(context) {

        val selectedIds = HashSet<String>()

        fun getCates(): List<ClassifyModel> = data

        override fun getLayoutResourceId(viewType: Int): Int {
            return R.layout.list_item_select_cate_layout
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val cate = data[position]
            // 子分类缩进显示
            val isSubCate = !TextUtils.isEmpty(cate.parent_id) && "0" != cate.parent_id
            holder.setText(if (isSubCate) "    " + cate.title else cate.title, R.id.tv_select_cate_name)
            holder.getView<CheckBox>(R.id.cb_select_cate).isChecked = selectedIds.contains(cate.cate_id)
            holder.itemView.setOnClickListener {
                val currentPosition = holder.adapterPosition
                if (currentPosition < 0) {
                    return@setOnClickListener
                }
                val id = data[currentPosition].cate_id ?: return@setOnClickListener
                if (!selectedIds.remove(id)) {
                    selectedIds.add(id)
                }
                notifyItemChanged(currentPosition)
            }
        }
    }
}
