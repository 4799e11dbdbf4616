/*
 * Handles a click by requesting the adapter's permission list. The activity from getLookPathIntent
 * opens for this order only when every permission is granted. A partial grant or an ordinary
 * denial shows a toast and opens nothing.
 */
package com.dorronor.shbbiz.adapter

import android.view.View
import com.biz.httputils.mode.Item
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dorronor.shbbiz.utils.ToastUtils

internal class WaiMaiPermissionClickListener(
    private val adapter: CommonOrderAdapter,
    private val item: Item
) : View.OnClickListener {
    override fun onClick(v: View?) {
        XXPermissions.with(adapter.context)
            .permission(adapter.permission)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        adapter.context.startActivity(adapter.getLookPathIntent(item))
                    } else {
                        ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！")
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // A permanent denial can no longer be asked for through the in-app prompt, so
                    // the user is sent to the system permission screen to grant it there.
                    if (never) {
                        ToastUtils.showToast("被永久拒绝授权，请手动授予定位权限！")
                        XXPermissions.startPermissionActivity(adapter.context, permissions)
                    } else {
                        ToastUtils.showToast("获取定位权限失败！")
                    }
                }
            })
    }
}
