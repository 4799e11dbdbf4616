/*
 * Runs the screen that creates a new goods item or edits an existing one, then submits it as one
 * JSON object. onCreate reads the extras built by buildIntent, treats a non-empty product id as
 * edit mode, and asks GoodsInfoViewModel for the unit list and, when editing, the item's details.
 * The goodsDetail observer then fills the data binding, the spec and attribute rows and the
 * discount controls. Category, spec, attribute and photo sub-screens report back through
 * onActivityResult, which writes their results into the bound GoodsDetailsBean or, for photos,
 * into the photo field read from Hawk storage. Tapping the right title text runs buildParams,
 * which validates the form and merges bean fields with live widget states before handing the
 * string to the view model; the create/edit and delete observers then close the screen with
 * RESULT_OK.
 */
package com.dorronor.shbbiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.bigkoo.pickerview.TimePickerView
import com.biz.httputils.mode.Data
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.databinding.ActivityGoodsDetailBinding
import com.dorronor.shbbiz.dialog.UnitSelectDialog
import com.dorronor.shbbiz.dialog.UniversalItemDialog
import com.dorronor.shbbiz.model.AttributeInfoBean
import com.dorronor.shbbiz.model.GoodsDetailsBean
import com.dorronor.shbbiz.model.Photo
import com.dorronor.shbbiz.model.SpecificationInfoBean
import com.dorronor.shbbiz.model.SubCateInfoBean
import com.dorronor.shbbiz.utils.ImageCaptureManager
import com.dorronor.shbbiz.utils.Utils
import com.dorronor.shbbiz.utils.obtainViewModel
import com.dorronor.shbbiz.utils.showAlterDialog
import com.dorronor.shbbiz.utils.tipMessage
import com.dorronor.shbbiz.viewmodel.GoodsInfoViewModel
import com.orhanobut.hawk.Hawk
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_goods_detail.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds one editable product in databinding.goodsInfo and, for the single-spec case, in
 * databinding.singleSpec. Widgets not bound to the bean (toggles, check boxes, time texts, quota
 * and discount fields) are read directly in buildParams when saving.
 */
class GoodsDetailActivity : AppCompatActivity() {

    /**
     * Parsed from JSON strings kept in Hawk; its imgs list feeds the thumbnail and the image count
     * shown in tvCount.
     */
    var photo: Photo? = null
    private val imageCaptureManager = ImageCaptureManager(this)
    private val rxPermission = RxPermissions(this)
    private lateinit var databinding: ActivityGoodsDetailBinding
    /**
     * Empty default map handed to Hawk.get in buildParams, so a missing update_cout_edit1 entry
     * gives a map with no key for this product instead of a null map.
     */
    private val totalnei1: MutableMap<String, String> = HashMap()
    private var productId: String? = null
    /**
     * True when the product id extra is non-empty. It drives the title text, delete visibility,
     * which photo screen opens and which Hawk key buildParams reads.
     */
    private var isEdit = false
    private var shopId: String? = null
    /**
     * Copied into the view model in onCreate and passed to SpecificationManagerActivity; combined
     * with isEdit it also disables the bound form.
     */
    private var isTangShi = false
    /**
     * Raw JSON string read from Hawk by buildParams; it is sent unchanged as the upload field of
     * the request.
     */
    private var count: String? = null//编辑照片数量管理
    private lateinit var goodsInfoViewModel: GoodsInfoViewModel

    companion object {
        private const val INTENT_PARAM_PRODUCT_ID = "productId"
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"
        /**
         * Request codes routed by onActivityResult. SELECT_PIC and TAKE_PHOTO both lead into CROP,
         * and the cropped result is then uploaded.
         */
        private const val REQUEST_CODE_CATE = 18
        private const val REQUEST_CODE_SPEC = 19
        private const val REQUEST_CODE_ATTR = 20
        private const val REQUEST_CODE_SELECT_PIC = 21
        private const val REQUEST_CODE_TAKE_PHOTO = 22
        private const val REQUEST_CODE_CROP = 23
        private const val REQUEST_CODE_UPDATE_PIC = 24
        private const val REQUEST_CODE_UPDATE_PIC_EDIT = 25
        @JvmStatic
        fun buildIntent(context: Context, productId: String? = null, isTangShi: Boolean = false): Intent {
            val intent = Intent(context, GoodsDetailActivity::class.java)
            productId?.let {
                intent.putExtra(INTENT_PARAM_PRODUCT_ID, it)
            }
            intent.putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        databinding = DataBindingUtil.setContentView(this, R.layout.activity_goods_detail)
        goodsInfoViewModel = this.obtainViewModel(GoodsInfoViewModel::class.java)
        productId = intent.getStringExtra(INTENT_PARAM_PRODUCT_ID)
        isEdit = !TextUtils.isEmpty(productId)
        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false)
        goodsInfoViewModel.isTangShi = isTangShi
        // The form is enabled unless a TangShi item is being edited: add mode gives true, edit
        // with isTangShi false gives true, edit with isTangShi true gives false.
        databinding.enable = (isEdit && !isTangShi) || !isEdit
        // Listeners and observers are set up before the unit and detail requests go out.
        initView()
        initObserver()
        goodsInfoViewModel.requestUnit()
        productId?.let {
            goodsInfoViewModel.requestGoodsDetail(it)
        }
        databinding.tvDelete.visibility = if (isEdit && !isTangShi) View.VISIBLE else View.GONE
        databinding.tag30.visibility = if (isTangShi) View.VISIBLE else View.GONE
        // Only the stored string "0" hides the discount group; a missing value (null) or any other
        // value shows it.
        var is_show_discount = Hawk.get<Any>("is_show_discount")
        println(is_show_discount)
        if (is_show_discount == "0") {
            group_is_show_discount.visibility = View.GONE
        } else {
            group_is_show_discount.visibility = View.VISIBLE
        }
        // Add mode starts from empty beans and restores any photo set kept under update_cout; edit
        // mode instead waits for the goodsDetail observer.
        if (!isEdit) {
            databinding.goodsInfo = GoodsDetailsBean()
            databinding.singleSpec = SpecificationInfoBean()

            var count = Hawk.get<String>("update_cout")
            if (count != null) {
                photo = Gson().fromJson(count, Photo::class.java)
                // The second count is "1" when the stored Photo has a non-empty video and "0"
                // otherwise, so three images plus a video read as upload("3", "1").
                if (photo?.video != null && photo?.video != "") {
                    tvCount.text = getString(R.string.upload, photo?.imgs?.size.toString(), "1")
                } else {
                    tvCount.text = getString(R.string.upload, photo?.imgs?.size.toString(), "0")

                }

//                设置默认照片显示
                photo?.imgs?.firstOrNull()?.let { Glide.with(this).load("https://img.shop-assets.example/attachs/" + it).into(ivGoodsPic) }
            } else {
                // Nothing is stored yet, so both counts show zero.
                tvCount.text = getString(R.string.upload, "0", "0")

            }
        }
    }

    private fun initObserver() {
        // Fills the form from the fetched detail; a null emission is ignored.
        goodsInfoViewModel.goodsDetail.observe(this, Observer<GoodsDetailsBean?> {
            it?.let {
                databinding.goodsInfo = it
                val spec_data = it.spec_data
                // A missing or empty spec list means single-spec mode, bound through singleSpec;
                // otherwise each spec gets its own row in llSpecContainer.
                if (spec_data == null || spec_data.isEmpty()) {
                    databinding.singleSpec = getSingleSpec(it)
                } else {
                    setSpecs(spec_data)
                }

                tvZhiManTime.text = it.reset_time_format
                // The raw reset_time goes into the tag because checkDataIntegrity and buildParams
                // read the tag, not the formatted text.
                tvZhiManTime.tag = it.reset_time

                it.specification?.let {
                    setAttrs(it)
                }
                it.zhekou?.let {
                    // period_weeks is matched by substring, so "1,3,0" checks cb1, cb3 and cb7.
                    // cb7 stands for the value 0, matching what buildParams writes for it.
                    cb1.isChecked = it.period_weeks.contains("1")
                    cb2.isChecked = it.period_weeks.contains("2")
                    cb3.isChecked = it.period_weeks.contains("3")
                    cb4.isChecked = it.period_weeks.contains("4")
                    cb5.isChecked = it.period_weeks.contains("5")
                    cb6.isChecked = it.period_weeks.contains("6")
                    cb7.isChecked = it.period_weeks.contains("0")
                    // A discount_type of "0" or any other non-empty value picks the label. An
                    // empty or null type is reset to "0" and the label stays as it was.
                    if (it.discount_type.equals("0")) {
                        tv_discount_reduce.text = getString(R.string.折扣)
                    } else if (!TextUtils.isEmpty(it.discount_type) && it.discount_type != "") {
                        tv_discount_reduce.text = getString(R.string.减价)
                    } else {
                        it.discount_type = "0"

                        Log.d("test", "test")
                    }

                }


                // In edit mode the counts come straight from the detail's img and videos fields.
                tvCount.text = getString(R.string.upload, it.img, it.videos)

                // Kept for the EditPhotoVideoActivity intent built by the photo click listeners.
                shopId = it.shop_id
            }
        })

        // After a cropped photo is uploaded, the returned img and photo values are written into
        // the bound bean, so buildParams sends them as photo.
        goodsInfoViewModel.uploadResult.observe(this, Observer<Data?> {
            it?.let {
                databinding.goodsInfo?.apply {
                    photo_img = it.img
                    photo = it.photo
                }
            }
        })

        // Any emission, whatever its value, ends the screen with RESULT_OK; deleteResult below
        // does the same.
        goodsInfoViewModel.createOrEditResult.observe(this, Observer<Boolean?> {
            setResult(Activity.RESULT_OK)
            finish()
        })

        goodsInfoViewModel.deleteResult.observe(this, Observer<Boolean?> {
            setResult(Activity.RESULT_OK)
            finish()
        })
    }


    private fun initView() {
        title_name.setText(if (isEdit) R.string.修改商品 else R.string.添加商品)
        right_tv.setText(R.string.完成)
        right_tv.visibility = View.VISIBLE
        // Saving goes through buildParams. A null result means validation failed and a tip was
        // already shown, so no request is sent.
        right_tv.setOnClickListener {

//            保存
            buildParams()?.let {
                goodsInfoViewModel.requestCreateOrEditGoods(this, (it.toString()), isEdit)
            }
        }
        // Acts only when productId is set, which is edit mode; in add mode the click does nothing.
        tvDelete.setOnClickListener {
            productId?.let {
                goodsInfoViewModel.requestDeleteGoods(this, it)
            }
        }
        title_back.setOnClickListener {
            finish()
        }
        tvUnit.setOnClickListener {
            showUnitDialog()
        }

        // Passes the current categories so the picker can preselect them; the result comes back
        // under REQUEST_CODE_CATE.
        tvCate.setOnClickListener {
            val selectedCates = databinding.goodsInfo?.cate_data
            startActivityForResult(SelectCateActivity.buildIntent(this, selectedCates), REQUEST_CODE_CATE)
        }

        // Sets the single spec's sale stock to "0"; tvZhiMan below instead copies max_sku into
        // sale_sku.
        tvGuQing.setOnClickListener {
            databinding.singleSpec?.apply {
                sale_sku = "0"
            }
            // refresh the stock shown for the single spec
            databinding.notifyPropertyChanged(10)
        }
        tvZhiMan.setOnClickListener {
            databinding.singleSpec?.apply {
                sale_sku = max_sku
            }
        }
        tvAddMultiple.setOnClickListener {
            val specs = ArrayList<SpecificationInfoBean>()
            // Starts the spec manager with the current single spec as its only entry, deriving one
            // from the bean when singleSpec is null; if neither exists the list is empty.
            val single = databinding.singleSpec ?: databinding.goodsInfo?.let { getSingleSpec(it) }
            single?.let {
                specs.add(it)
            }
            startActivityForResult(SpecificationManagerActivity.buildIntent(this, specs), REQUEST_CODE_SPEC)
        }
        // Both date fields share one picker, and the chosen date lands in whichever view was
        // tapped.
        tv_start_time.setOnClickListener {
            showTimePicker(it)
        }
        tv_end_time.setOnClickListener {
            showTimePicker(it)
        }
        tvManagerSpec.setOnClickListener {
            val specData = databinding.goodsInfo?.spec_data ?: ArrayList()
            // Reuses the list when it already is an ArrayList and otherwise copies it, since the
            // intent builder takes an ArrayList.
            val specs = specData as? ArrayList<SpecificationInfoBean> ?: ArrayList(specData)
            startActivityForResult(SpecificationManagerActivity.buildIntent(this, specs, isTangShi), REQUEST_CODE_SPEC)
        }
        tvAddAttr.setOnClickListener {
            startActivityForResult(ManageAttributeActivity.buildIntent(this, null), REQUEST_CODE_ATTR)
        }
        // Does nothing while the bean has no attribute list; tvAddAttr starts the same screen with
        // null instead.
        tvManagerAttr.setOnClickListener {
            databinding.goodsInfo?.specification?.let {
                startActivityForResult(ManageAttributeActivity.buildIntent(this, it), REQUEST_CODE_ATTR)
            }
        }
        ivQuestion.setOnClickListener {
            showAlterDialog(this, R.string.置满提示)
        }

        // These toggles only show or hide their groups here; buildParams reads their checked state
        // when saving.
        tb_zhi_man.setOnCheckedChangeListener { _, isChecked ->
            group_zhi_man.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        tbDiscount.setOnCheckedChangeListener { _, isChecked ->
            group_discount.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        tb_quota.setOnCheckedChangeListener { _, isChecked ->
            layout_quota_num.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        // The label follows the radio button, and buildParams sends discount_type 0 when rb_zhekou
        // is checked and 1 otherwise.
        rb_zhekou.setOnCheckedChangeListener { _, isChecked ->
            tv_discount_reduce.text = if (isChecked) "折扣" else "减价"
        }
        // Edit mode opens the edit screen with shop and product ids, and add mode opens the upload
        // screen; tvCount below opens the same screens in the same way.
        ivGoodsPic.setOnClickListener {
            if (isEdit) {
                startActivityForResult(Intent(this, EditPhotoVideoActivity::class.java).putExtra("shop_id", shopId).putExtra("product_id", productId), REQUEST_CODE_UPDATE_PIC_EDIT)

            } else {
                startActivityForResult(Intent(this, UploadPhotoVideoActivity::class.java), REQUEST_CODE_UPDATE_PIC)

            }


        }
        tvCount.setOnClickListener {
            if (isEdit) {
                startActivityForResult(Intent(this, EditPhotoVideoActivity::class.java).putExtra("shop_id", shopId).putExtra("product_id", productId), REQUEST_CODE_UPDATE_PIC_EDIT)

            } else {
                startActivityForResult(Intent(this, UploadPhotoVideoActivity::class.java), REQUEST_CODE_UPDATE_PIC)

            }
        }
        tvZhiManTime.setOnClickListener {
            showSelectTimeDialog()
        }
    }

    /**
     * Removes every row except the last child, which stays as the container's trailing view, then
     * inserts each spec at index 0. Because each insert goes to the front, specs [A, B] end up
     * shown as B, A, followed by that last child. A null list just leaves the rows cleared.
     */
    private fun setSpecs(specs: List<SpecificationInfoBean>?) {
        while (llSpecContainer.childCount > 1) {
            llSpecContainer.removeViewAt(0)
        }
        specs?.forEach {
            if (!specs.isNullOrEmpty()) {
                llSpecContainer.addView(getSpecItemView(llSpecContainer, it), 0)
            }
        }
    }

    /**
     * Builds one row per spec. The button handlers change the spec object itself, which is an
     * element of the list passed to setSpecs, so buildParams later serialises the updated sale_sku
     * through spec_data.
     */
    private fun getSpecItemView(parent: ViewGroup, spec: SpecificationInfoBean): View {
        val view = LayoutInflater.from(this).inflate(R.layout.item_spec_simple_layout, parent, false)
        view.findViewById<TextView>(R.id.tv_name).text = getString(R.string.simple_spec_name_format, spec.spec_name, spec.price)
        view.findViewById<TextView>(R.id.tv_stock).text = getString(R.string.simple_spec_stock_format, spec.sale_sku, spec.max_sku)
        view.findViewById<TextView>(R.id.tvGuQing).setOnClickListener {
            spec.sale_sku = "0"
            view.findViewById<TextView>(R.id.tv_stock).text = getString(R.string.simple_spec_stock_format, spec.sale_sku, spec.max_sku)
        }
        view.findViewById<TextView>(R.id.tvZhiMan).setOnClickListener {
            spec.sale_sku = spec.max_sku
            view.findViewById<TextView>(R.id.tv_stock).text = getString(R.string.simple_spec_stock_format, spec.sale_sku, spec.max_sku)
        }
        // The row keeps its spec in the tag.
        view.tag = spec
        return view
    }

    /**
     * Offers the settime options from the view model, and a null or empty list shows no dialog.
     * The chosen item goes raw into the tag and formatted into the text.
     */
    private fun showSelectTimeDialog() {
        goodsInfoViewModel.unitAndTime.value?.settime?.let {
            if (it.isNotEmpty()) {
                UniversalItemDialog<String>(this).apply {
                    setItems(it)
                    setOnItemSelectLisener(object : UniversalItemDialog.OnItemSelectListener<String> {
                        override fun onItemSelect(position: Int, item: String) {
                            this@GoodsDetailActivity.tvZhiManTime.text = getString(R.string.rest_time_format, item)
                            this@GoodsDetailActivity.tvZhiManTime.tag = item
                        }
                    })
                    show()
                }
            }
        }
    }

    /**
     * Uses the same layout rule as setSpecs: all children but the last are removed, and attributes
     * are inserted at index 0, so they appear in reverse order. A null or empty list just leaves
     * the container cleared.
     */
    private fun setAttrs(attrs: List<AttributeInfoBean>?) {
        while (llAttrContainer.childCount > 1) {
            llAttrContainer.removeViewAt(0)
        }
        if (attrs.isNullOrEmpty()) {
            return
        }
        attrs?.forEach {
            llAttrContainer.addView(getAttrItemView(llAttrContainer, it), 0)
        }
    }

    private fun getAttrItemView(parent: ViewGroup, attr: AttributeInfoBean): View {
        val view = LayoutInflater.from(this).inflate(R.layout.item_attr_simple_layout, parent, false)
        view.findViewById<TextView>(R.id.tv_attr_name).text = attr.key
        // Joins the values with commas and drops the trailing one: ["a", "b"] folds to "a,b," and
        // becomes "a,b", while an empty list stays "".
        view.findViewById<TextView>(R.id.tv_sub_name).text = attr.`val`.fold("") { acc, input -> "$acc$input," }.let {
            if (it.length > 1) {
                it.substring(0, it.length - 1)
            } else {
                it
            }
        }
        return view
    }

    /**
     * A null or empty unit list shows no dialog; the confirmed choice is written only to tvUnit's
     * text.
     */
    private fun showUnitDialog() {
        goodsInfoViewModel.unitAndTime.value?.unit?.let {
            if (it.isEmpty()) null else it
        }?.let {
            UnitSelectDialog(this).apply {
                setOptions(it)
                setOnConfirmListener(object : UnitSelectDialog.OnConfirmListener {
                    override fun onConfirm(selected: String?) {
                        this@GoodsDetailActivity.tvUnit.text = selected
                    }
                })
                show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed sub-screens change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {


            // The upload screen leaves its result as JSON in Hawk under update_cout rather than in
            // the intent, so the JSON is re-read here and the count and thumbnail refreshed.
            REQUEST_CODE_UPDATE_PIC -> {
                var count = Hawk.get<String>("update_cout")
                photo = Gson().fromJson(count, Photo::class.java)
                if (photo?.video != null && photo?.video != "") {
                    tvCount.text = getString(R.string.upload, photo?.imgs?.size.toString(), "1")
                } else {
                    tvCount.text = getString(R.string.upload, photo?.imgs?.size.toString(), "0")

                }
//                设置默认照片显示
                photo?.imgs?.firstOrNull()?.let { Glide.with(this).load("https://img.shop-assets.example/attachs/" + it).into(ivGoodsPic) }

            }
            // Does the same refresh as above, but from the update_cout_edit key.
            REQUEST_CODE_UPDATE_PIC_EDIT -> {
                var count = Hawk.get<String>("update_cout_edit")
                photo = Gson().fromJson(count, Photo::class.java)
                if (photo?.video != null && photo?.video != "") {
                    tvCount.text = getString(R.string.upload, photo?.imgs?.size.toString(), "1")
                } else {
                    tvCount.text = getString(R.string.upload, photo?.imgs?.size.toString(), "0")

                }
//                设置默认照片显示
                photo?.imgs?.firstOrNull()?.let { Glide.with(this).load("https://img.shop-assets.example/attachs/" + it).into(ivGoodsPic) }
            }

            // An empty selection returns early from onActivityResult and keeps the earlier
            // categories.
            REQUEST_CODE_CATE -> {
                (data?.getSerializableExtra("selectedCates") as? ArrayList<SubCateInfoBean>)?.let {
                    if (it.isEmpty()) {
                        return
                    }
                    databinding.goodsInfo?.let { bean ->
                        bean.cate_data = it
                    }
                }
            }
            // One spec switches to single-spec mode (spec_data null, singleSpec bound), and two or
            // more switch to list mode. An empty list changes neither. The rows are then redrawn
            // from whatever spec_data now holds, so single-spec mode clears them.
            REQUEST_CODE_SPEC -> {
                (data?.getSerializableExtra("specs") as? ArrayList<SpecificationInfoBean>)?.let {
                    if (it.size == 1) {
                        databinding.goodsInfo?.spec_data = null
                        databinding.singleSpec = it.get(0)
                    } else if (it.size > 1) {
                        databinding.goodsInfo?.spec_data = it
                        databinding.singleSpec = null
                    }
                    val specs = databinding.goodsInfo?.spec_data
                    setSpecs(specs)
                }
            }
            // A missing extra yields null, which clears both the bean's attribute list and the
            // attribute rows.
            REQUEST_CODE_ATTR -> {
                val attrs = data?.getSerializableExtra("attributes") as? ArrayList<AttributeInfoBean>
                databinding.goodsInfo?.let { bean ->
                    bean.specification = attrs
                }
                setAttrs(attrs)
            }
            // Only the first selected path is cropped; an empty list returns without action.
            REQUEST_CODE_SELECT_PIC -> {
                data?.getStringArrayListExtra("select_result")?.let {
                    if (it.size < 1) {
                        return
                    }
                    val uri = Uri.fromFile(File(it[0]))
                    startActivityForResult(CropActivity.buildIntent(this, uri), REQUEST_CODE_CROP)
                }
            }
            // Uses the path ImageCaptureManager kept for the capture; if none is set, nothing
            // happens.
            REQUEST_CODE_TAKE_PHOTO -> {
                imageCaptureManager.currentPhotoPath?.let {
                    val uri = Uri.fromFile(File(it))
                    startActivityForResult(CropActivity.buildIntent(this, uri), REQUEST_CODE_CROP)
                }
            }
            // The cropped file path is uploaded, and the uploadResult observer then stores the
            // returned values in the bean.
            REQUEST_CODE_CROP -> {
                data?.getParcelableExtra<Uri>("fileUri")?.let {
                    it.getPath()?.let { it1 ->
                        goodsInfoViewModel.uploadPhoto(this, it1)
                    }
                }

            }
        }
    }

    /**
     * Requires a bound bean with a non-empty title and unit and at least one category. When
     * tb_zhi_man is on, tvZhiManTime's tag must also be a String, so a tag of any other type fails
     * too. Returns false when no bean is bound.
     */
    private fun checkDataIntegrity(): Boolean {
        databinding.goodsInfo?.let {
            if (!TextUtils.isEmpty(it.title) && !TextUtils.isEmpty(it.unit) && !it.cate_data.isNullOrEmpty()) {
                if (tb_zhi_man.isChecked && tvZhiManTime.tag == null) {
                    return false
                }
                if (tb_zhi_man.isChecked && tvZhiManTime.tag as? String == null) {
                    return false
                }
                return true
            }

        }
        return false
    }

    private fun buildParams(): JSONObject? {
        if (!checkDataIntegrity()) {
            tipMessage(R.string.请将信息补充完整)
            return null
        }
        // Collects the checked weekdays into a comma list: cb1 and cb3 checked gives "1,3,". cb7
        // appends "0" with no comma, so all boxes checked give "1,2,3,4,5,6,0".
        val sb = StringBuffer()
        if (cb1.isChecked) {
            sb.append("1,")
        }
        if (cb2.isChecked) {
            sb.append("2,")
        }
        if (cb3.isChecked) {
            sb.append("3,")
        }
        if (cb4.isChecked) {
            sb.append("4,")
        }
        if (cb5.isChecked) {
            sb.append("5,")
        }
        if (cb6.isChecked) {
            sb.append("6,")
        }
        if (cb7.isChecked) {
            sb.append("0")
        }

        // Photo data is re-read from Hawk at save time. Edit mode looks up this product's entry in
        // the update_cout_edit1 map, and add mode reads the single update_cout string; Gson
        // returns null for a null string, which leaves photo null.
        if (isEdit) {
            //编辑界面的值
            val content1 = Hawk.get<MutableMap<String, String>>("update_cout_edit1", totalnei1)
            count = content1[productId]
            photo = Gson().fromJson(count, Photo::class.java)

        } else {
            //添加界面的值
            count = Hawk.get<String>("update_cout")
            photo = Gson().fromJson(count, Photo::class.java)
        }

        val gson = GsonBuilder().setPrettyPrinting().create()
        var params: JSONObject? = null

        databinding.goodsInfo?.let {

            var cateParams = JSONArray()
            // Only the category ids are sent, in selection order.
            it.cate_data.forEach { sub ->

                cateParams = cateParams.put(sub.cate_id)
            }

            // This is null when the bean has no spec list, and putting null into a JSONObject
            // leaves that key out; the same holds for the attributes below.
            val specParams = it.spec_data?.fold(JSONArray()) { acc, input ->
                acc.put(input.toJson())
            }

            val attrParams = it.specification?.fold(JSONArray()) { acc, input ->
                acc.put(input.toJson())
            }



            params = JSONObject().apply {
                put("imgs", photo?.imgs)
            }.let { root ->
                JSONObject().apply {
                    put("title", it.title)
                    put("unit", it.unit)
                    put("is_hot", if (tbHot.isChecked) 1 else 0)
                    put("is_must", if (tbMust.isChecked) 1 else 0)
                    put("is_tuijian", if (tbRecommend.isChecked) 1 else 0)

                    put("is_reset", if (tb_zhi_man.isChecked) 1 else 0)

                    put("spec", specParams)
                    put("cate_id", cateParams)
                    put("specification", attrParams)
                    put("photo", it.photo)
                    put("orderby", it.orderby)
                    put("isdiscount", if (tbDiscount.isChecked) 1 else 0)
                    put("stime", tv_start_time.text.toString())
                    put("ltime", tv_end_time.text.toString())
                    put("period_weeks", sb)
//                    0-折扣 1-减价

                    put("discount_type", if (rb_zhekou.isChecked) 0 else 1)

                    // quota is the raw text when tb_quota is on and the number 0 otherwise.
                    put("quota", if (tb_quota.isChecked) {
                        et_quota.text.toString()
                    } else {
                        0
                    })

                    put("ipaddr", Utils.getIpAddressString())

                    put("every_sale_sku", et_ku_cun.text.toString())

                    put("discount_value", etDiscountReduce.text.toString())
                    put("upload", count)
                }.apply {
                    // reset_time is sent only while tb_zhi_man is on, and checkDataIntegrity has
                    // already ensured the tag is a String in that case.
                    if (tb_zhi_man.isChecked) {
                        put("reset_time", tvZhiManTime.tag as? String)
                    }
                    (databinding.singleSpec ?: getSingleSpec(it))
                            ?.let { specInfoBean ->
                                if (TextUtils.isEmpty(specInfoBean.sale_sku)) {
                                    // Blank stock and package price default to "0". This writes
                                    // into the bean itself, so the bean keeps these defaults after
                                    // saving.
                                    specInfoBean.sale_sku = "0"
                                }
                                if (TextUtils.isEmpty(specInfoBean.package_price)) {
                                    specInfoBean.package_price = "0"
                                }
                                // The top-level price and stock fields always come from a single
                                // spec, derived through getSingleSpec when singleSpec is null,
                                // also in list mode.
                                put("price", specInfoBean.price)
                                put("package_price", specInfoBean.package_price)
                                put("sale_sku", specInfoBean.sale_sku)
                                put("max_sku", specInfoBean.max_sku)
                            }
                    // Added only when the bean carries a product id.
                    it.product_id?.let { pid -> put("product_id", pid) }
                }
            }
        }

        params?.let {
            Log.d("test", "${it}")
        }

        return params
    }

    /**
     * On each touch-down, hides the keyboard if an EditText has focus and the touch is outside it.
     * The event still goes on to super, so the tap is handled normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (isShouldHideInput(view, ev)) {
                hideSoftInput(view!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the touch point with the focused field's bounds in window coordinates, and a touch
     * exactly on an edge counts as outside. Focus on a non-EditText view, or no focus, returns
     * false.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    private fun hideSoftInput(token: IBinder?) {
        if (token != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly on screen.
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun showTimePicker(view: View) {
        // Shows a year-month-day picker without wrap-around scrolling and writes the chosen date
        // as yyyy-MM-dd into the tapped view; buildParams sends those texts as stime and ltime.
        val timeSelector = TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY)
        timeSelector.setCyclic(false)//不循环滚动
        timeSelector.setOnTimeSelectListener(object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date) {
                //把选中的日期写到被点击的控件上
                (view as TextView).text = SimpleDateFormat("yyyy-MM-dd").format(date)
            }
        })//设置选择监听
        //弹出时间选择器
        timeSelector.show()
    }
}
