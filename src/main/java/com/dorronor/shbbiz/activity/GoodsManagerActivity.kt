/*
 * Shows a store's goods in either takeout or isTangShi mode and lets the user browse, edit, sort
 * and batch-change them. GoodsManagerViewModel loads a category tree for one sale-state tab (0, 1
 * or 2). That tab is kept in Hawk under "newgoodsst" so reloads and status changes reuse it. The
 * goodsList observer fills the category list. doOnCateChange then fills the subcategory and goods
 * lists from the chosen category. changeShowType switches the screen between normal, batch and
 * sort modes, stored as REQUEST_CODE_GOODS_DETAIL plus 0, 1 or 2.
 */
package com.dorronor.shbbiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.bleutils.ValueStoreUtil
import com.common.listener.BaseListener
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.adapter.CateListAdapter
import com.dorronor.shbbiz.adapter.GoodsListAdapter
import com.dorronor.shbbiz.adapter.SubCateListAdapter
import com.dorronor.shbbiz.dialog.SetStockDialog
import com.dorronor.shbbiz.model.GoodsManagerItemsBean
import com.dorronor.shbbiz.utils.ItemTouchCallBack
import com.dorronor.shbbiz.utils.obtainViewModel
import com.dorronor.shbbiz.viewmodel.GoodsManagerViewModel
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.activity_goods_manager.*

class GoodsManagerActivity : AppCompatActivity() {


    // REQUEST_CODE_GOODS_DETAIL is the request code for GoodsDetailActivity. It is also the base
    // of the show-type codes: 18 is normal, 19 is batch and 20 is sort.
    companion object {
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"
        private const val REQUEST_CODE_GOODS_DETAIL = 18

        @JvmStatic
        fun buildIntent(context: Context, isTangShi: Boolean = false): Intent {
            return Intent(context, GoodsManagerActivity::class.java).apply {
                putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
            }
        }
    }

    // Set once in onCreate from the intent extra. It is read by initView, by changeShowType and
    // when starting search or detail screens.
    private var isTangShi = false
    // Starts in normal mode, so the layout's initial group visibility must already match mode 18.
    // changeShowType returns early when asked for the mode it is already in.
    private var currentShowType = REQUEST_CODE_GOODS_DETAIL
    private lateinit var cateListAdapter: CateListAdapter
    private lateinit var subCateListAdapter: SubCateListAdapter
    internal lateinit var goodsListAdapter: GoodsListAdapter
    internal lateinit var goodsManagerViewModel: GoodsManagerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_manager)

        // A missing extra gives false, which is takeout mode.
        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false)

        goodsManagerViewModel = obtainViewModel(GoodsManagerViewModel::class.java)
        goodsManagerViewModel.tangShi = isTangShi
        // initView must run before initObserver, because the observers use the lateinit adapters
        // that initView creates.
        initView()
        initObserver()
        // The first load is always tab 0. Hawk is set to match, so later Hawk reads agree with the
        // highlighted tab.
        goodsManagerViewModel.requestGoodsList(this, 0)
        Hawk.put("newgoodsst", "0")

    }

    private fun initObserver() {
        goodsManagerViewModel.run {

            // Each load replaces the categories. If the adapter still reports a selectedItem
            // afterwards, doOnCateChange runs again, so the subcategory and goods lists refresh
            // for it.
            goodsList.observe(this@GoodsManagerActivity, Observer { goodsList ->
                cateListAdapter.clearData()
                cateListAdapter.addData(goodsList)
                cateListAdapter.notifyDataSetChanged()
                cateListAdapter.selectedItem?.also {
                    doOnCateChange(it)
                }
            })


            // Lets the ViewModel switch modes through the same path as the tvSort and
            // tvBatchManager buttons.
            showType.observe(this@GoodsManagerActivity, Observer {
                changeShowType(it)
            })
        }
    }

    private fun initView() {
        // In isTangShi mode, groupNormal is hidden here for good. changeShowType never shows it
        // again while isTangShi is true.
        if (isTangShi) {
            groupNormal.visibility = View.GONE
            title_name.setText(R.string.堂食商品)
            right_tv.setText(R.string.堂食说明)
            right_tv.visibility = View.VISIBLE
            right_tv.setOnClickListener {
                (ValueStoreUtil.getInstance().getValueInMemory("tangShiInstructionLink") as String?)
                        ?.takeIf {
                            !TextUtils.isEmpty(it)
                        }?.run {
                            val intent = Intent(this@GoodsManagerActivity, IdentifyWebViewActivity::class.java)
                            intent.putExtra("url", this)
                            startActivity(intent)
                        }
            }

        } else {
            title_name.setText(R.string.外卖商品)
        }

        title_back.setOnClickListener {
            onBackPressed()
        }

        // Categories run vertically, subcategories in a horizontal strip, and goods vertically.
        rvClassification.layoutManager = LinearLayoutManager(this@GoodsManagerActivity)
        cateListAdapter = CateListAdapter(this@GoodsManagerActivity)
        rvClassification.adapter = cateListAdapter

        rvSubClassification.layoutManager = LinearLayoutManager(this@GoodsManagerActivity, LinearLayoutManager.HORIZONTAL, false)
        subCateListAdapter = SubCateListAdapter(this@GoodsManagerActivity)
        rvSubClassification.adapter = subCateListAdapter

        rvGoods.layoutManager = LinearLayoutManager(this@GoodsManagerActivity)
        goodsListAdapter = GoodsListAdapter()
        rvGoods.adapter = goodsListAdapter
        // A zero change duration makes rebound rows swap at once instead of cross-fading after
        // each notifyDataSetChanged.
        rvGoods.itemAnimator?.changeDuration = 0
        // The adapter keeps a reference to the same helper that is attached to rvGoods, so it can
        // drive touch gestures on its rows.
        ItemTouchHelper(ItemTouchCallBack()).run {
            goodsListAdapter.touchHelper = this

            attachToRecyclerView(rvGoods)
        }

        cateListAdapter.setOnItemClickListener(object : BaseListener<GoodsManagerItemsBean> {
            override fun onItemClick(position: Int, itemData: GoodsManagerItemsBean) {
                doOnCateChange(itemData)
            }
        })

        // Replaces the goods with the tapped subcategory's products. Selection state is not reset
        // here.
        subCateListAdapter.setOnItemClickListener(object : BaseListener<GoodsManagerItemsBean.SubCateGoodsBean> {
            override fun onItemClick(position: Int, itemData: GoodsManagerItemsBean.SubCateGoodsBean) {
                //子分类切换
                goodsListAdapter.clear()
                goodsListAdapter.addData(itemData.getProduct())
                goodsListAdapter.notifyDataSetChanged()
            }
        })

        right_iv.visibility = View.VISIBLE
        right_iv.setImageResource(R.mipmap.newsearchicon)
        right_iv.setOnClickListener {
            startActivity(SearchGoodsActivity.buildIntent(this@GoodsManagerActivity, isTangShi))
        }


        //0 商品上架 1 商品下架 2 商品沽清
        text1.setOnClickListener {
            // Each tab highlights itself, reloads with its index and stores that index as a string
            // in Hawk. onActivityResult parses it back with toIntOrNull.
            text1.setTextColor(Color.parseColor("#FFC200"))
            text2.setTextColor(Color.parseColor("#00013F"))
            text3.setTextColor(Color.parseColor("#00013F"))

            goodsManagerViewModel.requestGoodsList(this@GoodsManagerActivity, 0)
            Hawk.put("newgoodsst", "0")
        }
        text2.setOnClickListener {
            text1.setTextColor(Color.parseColor("#00013F"))
            text2.setTextColor(Color.parseColor("#FFC200"))
            text3.setTextColor(Color.parseColor("#00013F"))

            goodsManagerViewModel.requestGoodsList(this@GoodsManagerActivity, 1)
            Hawk.put("newgoodsst", "1")
        }
        text3.setOnClickListener {
            text1.setTextColor(Color.parseColor("#00013F"))
            text2.setTextColor(Color.parseColor("#00013F"))
            text3.setTextColor(Color.parseColor("#FFC200"))

            goodsManagerViewModel.requestGoodsList(this@GoodsManagerActivity, 2)
            Hawk.put("newgoodsst", "2")
        }

        // "edit" opens the detail screen for a result, so a confirmed edit triggers a reload.
        // "changeStatus" flips is_onsale: "1" becomes "0", and any other value, null included,
        // becomes "1".
        goodsListAdapter.onItemClickEventListener = { position, itemData, eventType ->
            when (eventType) {
                "edit" -> {
                    startActivityForResult(GoodsDetailActivity.buildIntent(this@GoodsManagerActivity, itemData.getProduct_id(),
                            isTangShi), REQUEST_CODE_GOODS_DETAIL)
                }
                "changeStatus" -> {
                    val status = if ("1" == itemData.getIs_onsale()) {
                        "0"
                    } else {
                        "1"
                    }
                    // The current tab is passed along with the change.
                    val newgoodsst = Hawk.get<String>("newgoodsst", "0")
                    goodsManagerViewModel.requestChangeGoodsStatus(this@GoodsManagerActivity, listOf(itemData.getProduct_id()), status, newgoodsst)
                }
            }
        }

        // The adapter reports when its select-all state changes. tvSelectTag appears only while
        // the subcategory strip is visible. A deselect clears its tag, so its label falls back to
        // the select-all-categories text.
        goodsListAdapter.onSelectAllChangeListener = { selected ->
            ivSelectAll.isSelected = selected
            if (rvSubClassification.visibility == View.VISIBLE) {
                tvSelectTag.visibility = if (ivSelectAll.isSelected) View.VISIBLE else View.GONE
            }
            if (!selected) {
                tvSelectTag.tag = null
            }
            setSelectAllTagText()

            changeBatchOperationState()
        }

        // Sort mode is 20.
        tvSort.setOnClickListener {
            changeShowType(REQUEST_CODE_GOODS_DETAIL + 2)
        }

        // Batch mode is 19.
        tvBatchManager.setOnClickListener {
            changeShowType(REQUEST_CODE_GOODS_DETAIL + 1)
        }

        ivSelectAll.setOnClickListener {
            // Toggles the select-all icon and selects or clears every row, then refreshes the tag
            // label and the batch buttons.
            ivSelectAll.isSelected = !ivSelectAll.isSelected
            if (ivSelectAll.isSelected) {
                goodsListAdapter.selectAll()
            } else {
                goodsListAdapter.resetSelection()
            }
            goodsListAdapter.notifyDataSetChanged()
            if (rvSubClassification.visibility == View.VISIBLE) {
                tvSelectTag.visibility = if (ivSelectAll.isSelected) View.VISIBLE else View.GONE
            }
            setSelectAllTagText()
            changeBatchOperationState()
        }

        tvSelectTag.setOnClickListener {
            @Suppress("RedundantExplicitType")
            val selectAllGoods: Boolean = (it.tag as? Boolean) ?: false
            it.tag = !selectAllGoods
            setSelectAllTagText()

            // The first tap (tag null or false) selects goods across all subcategories and stores
            // true. The next tap narrows back to the current subcategory and stores false.
            if (!selectAllGoods) {
                subCateListAdapter.doSelectAllCateGoods(true)
            } else {
                subCateListAdapter.doSelectCurrentCateGoods()
            }
        }

        tvSortBySales.setOnClickListener {
            // Reorders locally only; nothing is sent until tvSave is confirmed.
            goodsListAdapter.sortBySales()
            goodsListAdapter.notifyDataSetChanged()
        }

        tvSave.setOnClickListener {
            showDialog(getString(R.string.是否保存排序), {
                // The always-true predicate sends every goods id, in the adapter's current order.
                goodsManagerViewModel.requestSortGoods(this@GoodsManagerActivity, goodsListAdapter.getGoodsIds { true })
            })
        }

        tvShangjia.setOnClickListener {
            // The tab is read before the dialog, so the value sent is the tab at tap time.
            val newgoodsst = Hawk.get<String>("newgoodsst", "0")
            // An empty selection shows the toast from getSelectedGoodsIds and no dialog. Otherwise
            // the message shows the count, for example 3 selected ids give size 3.
            getSelectedGoodsIds().takeIf { it.isNotEmpty() }?.run {
                showDialog(getString(R.string.是否上架format, size), {
                    goodsManagerViewModel.requestChangeGoodsStatus(this@GoodsManagerActivity, this, "1", newgoodsst)
                })
            }

        }

        tvXiajia.setOnClickListener {
            val newgoodsst = Hawk.get<String>("newgoodsst", "0")
            getSelectedGoodsIds().takeIf { it.isNotEmpty() }?.run {
                showDialog(getString(R.string.是否下架format, size), {
                    goodsManagerViewModel.requestChangeGoodsStatus(this@GoodsManagerActivity, this, "0", newgoodsst)
                })
            }

        }

        tvGuqing.setOnClickListener {
            // Unlike the shelf actions, this request carries no tab value.
            getSelectedGoodsIds().takeIf { it.isNotEmpty() }?.run {
                showDialog(getString(R.string.是否沽清format, size), {
                    goodsManagerViewModel.requestGuqingGoods(this@GoodsManagerActivity, this)
                })
            }

        }

        tvKucun.setOnClickListener {
            // Checks the selection first, with a toast if empty. The ids are read again when the
            // stock dialog is confirmed.
            if (getSelectedGoodsIds().isEmpty()) {
                return@setOnClickListener
            }
            showSetStockDialog()
        }

        tvSearch.setOnClickListener {
            //进入搜索界面
            startActivity(SearchGoodsActivity.buildIntent(this@GoodsManagerActivity, isTangShi))
        }

        tvManagerClass.setOnClickListener {
            //进入分类管理
            startActivity(Intent(this@GoodsManagerActivity, ManagerClassificationActivity::class.java))
        }

        tvAdd.setOnClickListener {
            //添加商品
            startActivityForResult(GoodsDetailActivity.buildIntent(this@GoodsManagerActivity), REQUEST_CODE_GOODS_DETAIL)
        }

    }

    private fun changeBatchOperationState() {
        // Acts only in batch mode (19). It passes showTip = false, because it runs on every
        // selection change and must not toast.
        if (currentShowType != REQUEST_CODE_GOODS_DETAIL + 1) {
            return
        }
        val selectedGoodsIds = getSelectedGoodsIds(false)
        // All four batch buttons are enabled only when at least one id is selected.
        tvShangjia.isEnabled = selectedGoodsIds.isNotEmpty()
        tvXiajia.isEnabled = selectedGoodsIds.isNotEmpty()
        tvGuqing.isEnabled = selectedGoodsIds.isNotEmpty()
        tvKucun.isEnabled = selectedGoodsIds.isNotEmpty()
    }

    // Any confirmed add or edit from GoodsDetailActivity reloads the list of the tab that was
    // showing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_GOODS_DETAIL -> {
                // If the stored tab is not a number, tab 0 is loaded.
                goodsManagerViewModel.requestGoodsList(this@GoodsManagerActivity,
                        Hawk.get<String>("newgoodsst", "0").toIntOrNull() ?: 0)
            }
        }
    }

    private fun showSetStockDialog() {
        val setStockDialog = SetStockDialog(this@GoodsManagerActivity)
        // The selection is read at confirm time. If it was emptied meanwhile, a toast shows and no
        // request is sent.
        setStockDialog.setOnConfirmListenr { stock ->
            getSelectedGoodsIds().takeIf { it.isNotEmpty() }?.run {
                goodsManagerViewModel.requestSetGoodsStock(this@GoodsManagerActivity, this, stock)
            }
        }
        setStockDialog.show()
    }

    private fun setSelectAllTagText() {
        // Does nothing while tvSelectAll is hidden.
        if (tvSelectAll.visibility != View.VISIBLE) {
            return
        }
        @Suppress("RedundantExplicitType") val isSelectCurrentGoods: Boolean =
                (tvSelectTag.tag as? Boolean) ?: false
        // A true tag shows R.string.只选择当前分类; false or null shows R.string.选择全部分类.
        tvSelectTag.setText(if (isSelectCurrentGoods) R.string.只选择当前分类 else R.string.选择全部分类)
    }

    override fun onBackPressed() {
        // Back from batch or sort returns to normal mode. Only normal mode leaves the screen.
        // title_back also ends up here.
        if (currentShowType != REQUEST_CODE_GOODS_DETAIL) {
            changeShowType(REQUEST_CODE_GOODS_DETAIL)
        } else {
            super.onBackPressed()
        }
    }

    private fun changeShowType(showType: Int) {
        // Returning early on the same mode keeps a repeated tap from clearing selections.
        if (currentShowType == showType) {
            return
        }
        val oldShowType = currentShowType
        // Leaving batch mode clears every selection source: subcategory, goods, the select-all
        // icon and the tag. Otherwise stale picks would come back on the next batch entry.
        if (oldShowType == REQUEST_CODE_GOODS_DETAIL + 1) {
            subCateListAdapter.doSelectAllCateGoods(false)
            goodsListAdapter.resetSelection()
            ivSelectAll.isSelected = false
            tvSelectTag.tag = null
        }
        currentShowType = showType
        // After the mode has changed this returns early, unless the new mode is batch.
        changeBatchOperationState()
        if (!isTangShi) {
            groupNormal.visibility = if (currentShowType == REQUEST_CODE_GOODS_DETAIL) View.VISIBLE else View.GONE
        }
        // For example, going from 19 to 20 hides groupBatch and groupNormal2, shows groupSort and
        // hides tvSelectTag.
        groupNormal2.visibility = if (currentShowType == REQUEST_CODE_GOODS_DETAIL) View.VISIBLE else View.GONE
        groupSort.visibility = if (currentShowType == REQUEST_CODE_GOODS_DETAIL + 2) View.VISIBLE else View.GONE
        groupBatch.visibility = if (currentShowType == REQUEST_CODE_GOODS_DETAIL + 1) View.VISIBLE else View.GONE
        tvSelectTag.visibility = View.GONE
        // The adapter picks its row layout from this mode, so every row is rebound.
        goodsListAdapter.mShowType = showType
        goodsListAdapter.notifyDataSetChanged()
    }

    private fun doOnCateChange(itemData: GoodsManagerItemsBean) {
        // Clears goods, subcategories and selection before rebuilding for the chosen category.
        val subCateGoodsList = itemData.getChildrens()
        goodsListAdapter.clear()
        subCateListAdapter.clearData()
        subCateListAdapter.resetSelection()
        ivSelectAll.isSelected = false
        tvSelectTag.tag = null
        // A category that has both children and its own products gets a synthetic first child
        // holding those products. For example, cate_id "5" with children [A "7", B "8"] and 3
        // products becomes [S "5", A, B], and the goods list shows S's 3 products.
        if (subCateGoodsList != null && !subCateGoodsList.isEmpty()) {
            itemData.getProduct()?.takeIf {
                !it.isEmpty()
            }?.let { itemGoodsList ->
                val originSubCateGoods = subCateGoodsList[0]
                // The first-child id check stops a second synthetic entry being added when the
                // observer re-runs this on the same bean. The insert changes itemData's own
                // children list.
                if (originSubCateGoods.getCate_id() != itemData.getCate_id()) {
                    val subCateGoodsBean = GoodsManagerItemsBean.SubCateGoodsBean()
                    subCateGoodsBean.setCate_id(itemData.getCate_id())
                    subCateGoodsBean.setParent_id(itemData.getCate_id())
                    subCateGoodsBean.setTitle(itemData.getTitle())
                    subCateGoodsBean.setProduct(itemGoodsList)
                    subCateGoodsList.add(0, subCateGoodsBean)
                }
            }
            // If the category has children but no products of its own, the first real child's
            // products are shown.
            val subCate = subCateGoodsList[0]
            goodsListAdapter.addData(subCate.getProduct())
            rvSubClassification.visibility = View.VISIBLE
            subCateListAdapter.addData(subCateGoodsList)
        } else {
            // With no children, the strip is hidden and the category's products are shown
            // directly. getSelectedGoodsIds then reads from goodsListAdapter.
            rvSubClassification.visibility = View.GONE
            goodsListAdapter.addData(itemData.getProduct())
        }
        // Selection is always reset after loading, so no picks carry over between categories.
        subCateListAdapter.doSelectAllCateGoods(false)
        goodsListAdapter.resetSelection()
        changeBatchOperationState()
        ivSelectAll.isSelected = false
        tvSelectTag.visibility = View.GONE
        //刷新
        goodsListAdapter.notifyDataSetChanged()
        subCateListAdapter.notifyDataSetChanged()
    }

    private fun getSelectedGoodsIds(showTip: Boolean = true): List<String> {
        // While the strip is visible, selection comes from subCateListAdapter, which can span
        // every subcategory after a select-all. Otherwise goodsListAdapter's ids are used with
        // nulls removed.
        val selectIds: List<String> = if (rvSubClassification.visibility == View.VISIBLE) {
            subCateListAdapter.getSelectedGoodsIds()
        } else {
            goodsListAdapter.getGoodsIds().filterNotNull()
        }

        // The toast shows only when showTip is true. An empty list is still returned.
        if (selectIds.isEmpty() && showTip) {
            Toast.makeText(this@GoodsManagerActivity, R.string.您还没有选择商品, Toast.LENGTH_SHORT).show()
        }
        return selectIds
    }

    private fun showDialog(message: String, confirmAction: (() -> Unit)? = null, negativeText: Int = R.string.取消,
                           positiveText: Int = R.string.确定) {
        // The negative button only dismisses. The positive button runs confirmAction when one is
        // given.
        AlertDialog.Builder(this@GoodsManagerActivity, R.style.LightDialog)
                .setMessage(message)
                .setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(positiveText) { _, _ -> confirmAction?.invoke() }
                .show()
    }
}
