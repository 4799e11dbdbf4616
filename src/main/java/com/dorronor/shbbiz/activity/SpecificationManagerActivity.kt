/*
 * Lets the user edit a list of specification beans, one data-bound row per bean inside
 * llContainer, and hands the edited list back to the caller. buildIntent packs the incoming list
 * and the isTangShi flag. onCreate reads that flag before initView builds the rows, because
 * getSpecView uses it to enable or disable each row. Every row's root view keeps its binding as
 * its tag, and checkSpecData and doFinish read the beans back through it. Saving checks every row,
 * fills an empty stock or package price with "0", and returns RESULT_OK with the list under the
 * same extra key.
 */
package com.dorronor.shbbiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.databinding.ItemSpecManagerLayoutBinding
import com.dorronor.shbbiz.model.SpecificationInfoBean
import com.dorronor.shbbiz.utils.showAlterDialog
import com.dorronor.shbbiz.utils.tipMessage

class SpecificationManagerActivity : AppCompatActivity() {

    /**
     * When true, rows are inflated with enable set to false and the add button is hidden.
     */
    private var isTangShi = false

    companion object {

        const val INTENT_PARAM_SPEC = "specs"
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"

        @JvmStatic
        fun buildIntent(context: Context, specs: ArrayList<SpecificationInfoBean>? = null, isTangShi: Boolean = false): Intent {
            val intent = Intent(context, SpecificationManagerActivity::class.java)
            intent.putExtra(INTENT_PARAM_SPEC, specs)
            intent.putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_specification_manager)

        // This must be read before initView, since getSpecView reads isTangShi as each row is
        // inflated.
        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false)

        initView()
    }


    private fun initView() {
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_name).setText(R.string.规格管理)
        findViewById<TextView>(R.id.right_tv).apply {
            setText(R.string.保存)
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            if (checkSpecData()) {
                doFinish()
            }
        }

        // A missing or wrong-typed extra gives an empty list, and the loop below pads the list to
        // two blank beans. For example, one incoming spec shows one filled row plus one blank row.
        val specs = intent.getSerializableExtra(INTENT_PARAM_SPEC) as? ArrayList<SpecificationInfoBean>
                ?: ArrayList()

        while (specs.size < 2)
            specs.add(SpecificationInfoBean())

        for (bean in specs) {
            val parent = findViewById<LinearLayout>(R.id.llContainer)
            val view = getSpecView(parent, bean)

            parent.addView(view)
        }

        findViewById<TextView>(R.id.tvAdd).visibility = if (isTangShi) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            val parent = findViewById<LinearLayout>(R.id.llContainer)
            parent.addView(getSpecView(parent, SpecificationInfoBean()))
        }
    }

    private fun checkSpecData(): Boolean {
        val count = findViewById<LinearLayout>(R.id.llContainer).childCount
        for (index in 0 until count) {
            val view = findViewById<LinearLayout>(R.id.llContainer).getChildAt(index)
            // A row with no binding tag or no bean counts as invalid, so saving stops at that row.
            val isValid = (view.tag as? ItemSpecManagerLayoutBinding)?.spec?.checkIntegrity() ?: false
            if (!isValid) {
                // Rows are reported counting from one, so a failure at child index 0 shows the tip
                // formatted with 1.
                val tip = getString(R.string.spec_integrity_tip, index + 1)
                tipMessage(this, tip)
                return false
            }
        }
        return true
    }

    /**
     * After the row is removed, the remaining rows are returned at once without going through
     * checkSpecData.
     */
    fun showDeleteTipDialog(view: View) {
        showAlterDialog(this, R.string.delete_spec_tip) {
            findViewById<LinearLayout>(R.id.llContainer).removeView(view)
            doFinish()
        }
    }

    fun showDeleteDialog(view: View) {
        showAlterDialog(this, R.string.delete_spec_tip_2) {
            findViewById<LinearLayout>(R.id.llContainer).removeView(view)
        }
    }

    private fun doFinish() {
        val result = ArrayList<SpecificationInfoBean>()
        // Beans are collected in on-screen order, and they are the same objects the row bindings
        // edited.
        for (index in 0 until findViewById<LinearLayout>(R.id.llContainer).childCount) {
            val view = findViewById<LinearLayout>(R.id.llContainer).getChildAt(index)
            (view.tag as? ItemSpecManagerLayoutBinding)?.spec?.let { bean ->
                result.add(bean)
            }
        }
        // Empty stock and package price become "0" on the beans themselves before they are
        // returned.
        for (bean in result) {
            if (TextUtils.isEmpty(bean.sale_sku))
                bean.sale_sku = "0"

            if (TextUtils.isEmpty(bean.package_price)) {
                bean.package_price = "0"
            }
        }

        val data = Intent()
        data.putExtra(INTENT_PARAM_SPEC, result)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun getSpecView(parent: ViewGroup, specificationInfoBean: SpecificationInfoBean): View {
        val binding = DataBindingUtil.inflate<ItemSpecManagerLayoutBinding>(LayoutInflater.from(this),
                R.layout.item_spec_manager_layout,
                parent, false)
        binding.spec = specificationInfoBean
        binding.enable = !isTangShi
        val view = binding.root
        // The tag lets checkSpecData and doFinish get from a child view back to its binding and
        // bean.
        binding.root.tag = binding
        binding.tvGuQing.setOnClickListener {
            // invalidateAll re-runs the bindings so the row shows the changed stock value.
            binding.spec?.sale_sku = "0"
            binding.invalidateAll()
        }
        binding.tvZhiMan.setOnClickListener {
            // Stock is set to the bean's max_sku, and the row is then rebound to show it.
            binding.spec?.let { it.sale_sku = it.max_sku }
            binding.invalidateAll()
        }
        binding.tvDelete.setOnClickListener {
            // with two or fewer specs left, deleting one also saves and closes
            if (findViewById<LinearLayout>(R.id.llContainer).childCount <= 2) {
                showDeleteTipDialog(view)

            } else {
                showDeleteDialog(view)
            }
        }
        return view
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // Only a finger-down event is checked, and every event still goes on to super so normal
        // touch handling continues.
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (isShouldHideInput(v, motionEvent)) {
                hideSoftInput(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // True when the touch falls outside the focused EditText's on-screen box. Points
            // exactly on an edge count as outside.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    private fun hideSoftInput(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

/**
 * A spec is complete only when price, spec_name and max_sku are all non-empty. sale_sku and
 * package_price may stay empty, since doFinish fills them with "0".
 */
fun SpecificationInfoBean.checkIntegrity(): Boolean {
    return !TextUtils.isEmpty(price) && !TextUtils.isEmpty(spec_name) && !TextUtils.isEmpty(max_sku)
}
