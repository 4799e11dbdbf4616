/*
 * Top-level helpers shared across screens. They get ViewModels scoped to an activity or fragment,
 * show short toasts and a confirm dialog, and tie Rx subscriptions to a ViewModel. They also build
 * one product row of a dine-in order from getSpliceName and NumberFormatUtils, so a change to
 * either shows up in every such row.
 */
package com.dorronor.shbbiz.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.biz.httputils.mode.ProductInfo
import com.dorronor.shbbiz.MyApplication
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.viewmodel.BaseViewModel
import io.reactivex.disposables.Disposable

/**
 * 获取当前页面的ViewModel（没有时创建）
 */
fun <T : ViewModel> FragmentActivity.obtainViewModel(viewModelClass: Class<T>): T =
        ViewModelProviders.of(this).get(viewModelClass)

/**
 * Scoped to the fragment, so it yields a different instance than the activity version for the same
 * class.
 */
fun <T : ViewModel> obtainViewModel(fragment: Fragment, viewModelClass: Class<T>): T =
        ViewModelProviders.of(fragment).get(viewModelClass)

/**
 * Tip dialog; with onConfirm it also has a cancel button and runs onConfirm on 确定.
 */
fun showAlterDialog(context: Context, @StringRes message: Int, onConfirm: (() -> Unit)? = null) {
    val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.确定) { _, _ -> onConfirm?.invoke() }
    // Without onConfirm the dialog has only 确定, which just closes it; e.g. showAlterDialog(ctx,
    // R.string.x) gives a plain notice.
    if (onConfirm != null) {
        builder.setNegativeButton(R.string.取消, null)
    }
    builder.show()
}

/**
 * Uses the application context, so it can be called with no activity at hand.
 */
fun tipMessage(message: String?) {
    Toast.makeText(MyApplication.context, message, Toast.LENGTH_SHORT).show()
}

fun tipMessage(@StringRes resId: Int) {
    Toast.makeText(MyApplication.context, resId, Toast.LENGTH_SHORT).show()
}

fun tipMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * 订阅交给ViewModel管理，ViewModel销毁时取消
 */
fun Disposable.register(viewModel: BaseViewModel) {
    viewModel.addDisposable(this)
}

/**
 * 商品显示名称。ProductInfo只带商品名，没有规格、属性字段，所以就是商品名。
 */
fun getSpliceName(productInfo: ProductInfo): String = productInfo.product_name ?: ""

/**
 * 堂食订单的一行商品：名称、数量、金额
 */
fun getTangShiProductView(inflater: LayoutInflater, productInfo: ProductInfo, container: ViewGroup): View {
    // attachToRoot is false, so the row takes the container's layout params but the caller must
    // add it.
    val view = inflater.inflate(R.layout.item_tangshi_product_layout, container, false)
    // The layout must contain all three ids; a missing one makes findViewById return null and the
    // cast to TextView throw.
    val productName = view.findViewById<View>(R.id.tv_product_name) as TextView
    val productNumber = view.findViewById<View>(R.id.tv_product_num) as TextView
    val productAmount = view.findViewById<View>(R.id.tv_product_price) as TextView
    productName.text = getSpliceName(productInfo)
    // The quantity is shown as "x" followed by the number, e.g. "x2".
    productNumber.text = String.format("x%s", productInfo.product_number)
    // The price goes through NumberFormatUtils, so it uses the same money format as the rest of
    // the app.
    productAmount.text = NumberFormatUtils.getInstance().format(productInfo.product_prices)
    return view
}
