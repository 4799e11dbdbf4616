/*
 * Loads the category list into a RecyclerView with drag-and-drop and sends create, edit, delete
 * and sort requests. Every change goes through requestOperation, which reloads the whole list on
 * success, so after each operation the adapter reflects what the server returns. Dragging only
 * reorders the adapter's list locally. The order reaches the server only when the save-sort button
 * sends all ids. The ItemTouchHelper is handed to the adapter so that a touch on a row's drag
 * handle can start the drag.
 */
package com.dorronor.shbbiz.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity
import com.biz.httputils.mode.BaseDataModel
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.mode.ClassifyModel
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.dialog.ManageDialog
import com.dorronor.shbbiz.model.Api
import com.dorronor.shbbiz.utils.ItemTouchCallBack
import com.dorronor.shbbiz.utils.ProgressDialogUtil
import com.dorronor.shbbiz.utils.ToastUtil
import com.dorronor.shbbiz.utils.showAlterDialog
import com.dorronor.shbbiz.utils.tipMessage
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections
import kotlinx.android.synthetic.main.activity_manager_classification.*

/**
 * 商品分类管理：添加、修改、删除分类，拖动排序后保存
 */
class ManagerClassificationActivity : AppCompatActivity() {

    // Assigned in initView, which onCreate runs before requestCateList, whose callback fills it.
    private lateinit var cateAdapter: CateManageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_classification)

        initView()
        requestCateList()
    }

    private fun initView() {
        title_back.setOnClickListener {
            finish()
        }
        title_name.setText(R.string.分类管理)

        rv_cate_manage.layoutManager = LinearLayoutManager(this@ManagerClassificationActivity)
        cateAdapter = CateManageAdapter(this@ManagerClassificationActivity)
        rv_cate_manage.adapter = cateAdapter
        ItemTouchHelper(ItemTouchCallBack()).run {
            // The adapter keeps the same helper that is attached to the list, so its drag handles
            // can call startDrag on it.
            cateAdapter.touchHelper = this
            attachToRecyclerView(rv_cate_manage)
        }
        cateAdapter.onEditListener = { showEditDialog(it) }
        cateAdapter.onDeleteListener = { cate ->
            showAlterDialog(this@ManagerClassificationActivity, R.string.确定删除该分类吗) {
                requestDeleteCate(cate)
            }
        }

        tv_add_cate.setOnClickListener {
            showEditDialog(null)
        }
        tv_save_sort.setOnClickListener {
            requestSortCate()
        }
    }

    /**
     * A null cate adds a new category; otherwise the dialog edits that one.
     */
    private fun showEditDialog(cate: ClassifyModel?) {
        val dialog = ManageDialog(this, getString(if (cate == null) R.string.添加分类 else R.string.修改分类))
        cate?.let {
            // When editing, the dialog is prefilled with the category's current title and orderby.
            dialog.setTextContent(it.title, it.orderby)
        }
        dialog.setOnNegativeListener {
            dialog.dismiss()
        }
        dialog.setOnPositiveListener {
            val title = (dialog.editText1 as EditText).text.toString().trim()
            val orderby = (dialog.editText2 as EditText).text.toString().trim()
            // An empty title keeps the dialog open; orderby may be empty and is then sent as an
            // empty string.
            if (TextUtils.isEmpty(title)) {
                tipMessage(R.string.请输入分类名称)
                return@setOnPositiveListener
            }
            dialog.dismiss()
            if (cate == null) {
                requestCreateCate(title, orderby)
            } else {
                requestEditCate(cate, title, orderby)
            }
        }
        dialog.show()
    }

    private fun requestCateList() {
        ProgressDialogUtil.showProgressDialog(this)
        HttpRequestUtil.httpRequestWithGenericity(Api.API_CATE_ITEMS, JSONObject().toString(),
                object : HttpRequestCallbackWithGenericity<BaseResponse<BaseDataModel<ClassifyModel>>>() {
                    override fun onSuccess(response: BaseResponse<BaseDataModel<ClassifyModel>>) {
                        ProgressDialogUtil.dismiss()
                        // The list is replaced rather than appended, so the reload after each
                        // operation does not duplicate rows.
                        cateAdapter.clearData()
                        cateAdapter.addData(response.data?.items)
                        cateAdapter.notifyDataSetChanged()
                    }

                    override fun onFailure(errorCode: Int, msg: String?) {
                        ProgressDialogUtil.dismiss()
                    }
                })
    }

    private fun requestCreateCate(title: String, orderby: String) {
        val jo = JSONObject()
        jo.put("title", title)
        jo.put("orderby", orderby)
        // New categories are always top-level: parent_id "0", which the adapter shows without
        // indentation.
        jo.put("parent_id", "0")
        requestOperation(Api.API_CATE_CREATE, jo, R.string.保存成功)
    }

    private fun requestEditCate(cate: ClassifyModel, title: String, orderby: String) {
        val jo = JSONObject()
        // An edit sends only the id, title and orderby, so the category keeps its parent.
        jo.put("cate_id", cate.cate_id)
        jo.put("title", title)
        jo.put("orderby", orderby)
        requestOperation(Api.API_CATE_EDIT, jo, R.string.修改成功)
    }

    private fun requestDeleteCate(cate: ClassifyModel) {
        val jo = JSONObject()
        jo.put("cate_id", cate.cate_id)
        requestOperation(Api.API_CATE_DELETE, jo, R.string.删除成功)
    }

    /**
     * Sends the ids in the order the list shows them now.
     */
    private fun requestSortCate() {
        val ids = JSONArray()
        // The ids follow the adapter's current list. For example, after dragging the third row to
        // the top, they are sent as third, first, second.
        cateAdapter.getCates().forEach {
            ids.put(it.cate_id)
        }
        val jo = JSONObject()
        jo.put("cate_ids", ids)
        requestOperation(Api.API_CATE_SORT, jo, R.string.排序保存成功)
    }

    // 操作成功后重新加载分类列表
    private fun requestOperation(api: String, jo: JSONObject, successTip: Int) {
        ProgressDialogUtil.showProgressDialog(this)
        HttpRequestUtil.httpRequest(api, jo.toString(), object : HttpRequestCallback() {
            override fun onSuccess(response: BizResponse?) {
                ProgressDialogUtil.dismiss()
                ToastUtil.show(this@ManagerClassificationActivity, successTip)
                requestCateList()
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                ProgressDialogUtil.dismiss()
            }
        })
    }

    /**
     * 分类列表：每行可修改、删除，按住右侧拖动排序
     */
    class CateManageAdapter(context: Context) : BaseRvAdapter<ClassifyModel>(context), ItemTouchCallBack.OnItemTouchListener {

        var touchHelper: ItemTouchHelper? = null
        var onEditListener: ((ClassifyModel) -> Unit)? = null
        var onDeleteListener: ((ClassifyModel) -> Unit)? = null

        /**
         * Exposes the adapter's backing list; because onMove swaps entries in it, it holds the
         * order left by dragging.
         */
        fun getCates(): List<ClassifyModel> = data

        override fun getLayoutResourceId(viewType: Int): Int {
            return R.layout.list_item_cate_manage_layout
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val cate = data[position]
            // 子分类缩进显示
            val isSubCate = !TextUtils.isEmpty(cate.parent_id) && "0" != cate.parent_id
            holder.setText(if (isSubCate) "    " + cate.title else cate.title, R.id.tv_cate_manage_title)
            holder.setOnClickListener(R.id.tv_cate_manage_edit) {
                // The position is read at click time rather than taken from the bound position, so
                // a row moved by dragging still edits the right item. A negative value means the
                // holder has no position and the tap is ignored.
                if (holder.adapterPosition >= 0) {
                    onEditListener?.invoke(data[holder.adapterPosition])
                }
            }
            holder.setOnClickListener(R.id.tv_cate_manage_delete) {
                if (holder.adapterPosition >= 0) {
                    onDeleteListener?.invoke(data[holder.adapterPosition])
                }
            }
            holder.getView<TextView>(R.id.tv_cate_manage_drag).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchHelper?.startDrag(holder)
                }
                // Returning false leaves the touch for the view's other handling after the drag
                // has started.
                false
            }
        }

        override fun onMove(from: Int, to: Int): Boolean {
            // Swaps the two entries in the backing list and notifies the RecyclerView, so both the
            // screen and getCates follow the drag. For example, a move from 2 to 1 exchanges those
            // two rows. Returning true accepts the move.
            Collections.swap(data, from, to)
            notifyItemMoved(from, to)
            return true
        }
    }
}
