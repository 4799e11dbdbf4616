/*
 * A singleton with no state, so one instance can be attached to any number of views; it only shows
 * a refusal toast.
 */
package com.dorronor.shbbiz.adapter

import android.view.View
import com.dorronor.shbbiz.utils.ToastUtils

//当配送方式已经选择的时候再去点击配送方式的不可操作性
object DeliveryAlreadyChosenClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        ToastUtils.showToast("您已选择了配送方式，不可重复选择！")
    }
}
