/*
 * Shows three ThirdOrderFragment pages in a ViewPager, each linked to a tab label and an indicator
 * image. Tapping a label sets the current page through onViewClick, and the page-change listener
 * then shows only the matching indicator, so taps and swipes update the indicators in the same
 * way. The add icon opens CreateNewOrderActivity for a result, and an OK result switches to the
 * second tab.
 */
package com.dorronor.shbbiz.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dorronor.shbbiz.R
import com.dorronor.shbbiz.adapter.OrderFragmentAdapter
import com.dorronor.shbbiz.fragment.ThirdOrderFragment
import kotlinx.android.synthetic.main.activity_send_order_list.*

class SendOrderListActivity : AppCompatActivity() {
    companion object {
        /**
         * Used both as the request code for CreateNewOrderActivity and as the argument to the
         * first page's fragment, so changing it changes both.
         */
        private const val REQUEST_CODE_CREATE_ORDER = 18
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_order_list)

        initView()
    }

    private fun initView() {
        title_back.visibility = View.VISIBLE
        title_name.setText(R.string.发单列表)
        tvWaiteReceive.setOnClickListener(this::onViewClick)
        tvWaiteDelivery.setOnClickListener(this::onViewClick)
        tvComplete.setOnClickListener(this::onViewClick)
        title_back.setOnClickListener(this::onViewClick)
        val list = arrayListOf<Fragment>(
            ThirdOrderFragment.newInstance(REQUEST_CODE_CREATE_ORDER),
            ThirdOrderFragment.newInstance(19),
            ThirdOrderFragment.newInstance(20)
        )
        val adapter = OrderFragmentAdapter(supportFragmentManager, list)
        // A limit of 3 is at least the two pages besides the current one, so no page falls outside
        // the limit when switching tabs.
        vpList.offscreenPageLimit = 3
        vpList.adapter = adapter
        vpList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Shows the indicator only under the selected page: for example, position 1 makes
            // ivWaiteDelivery visible and hides ivWaiteReceive and ivComplete.
            override fun onPageSelected(position: Int) {
                ivWaiteReceive.visibility = if (position == 0) View.VISIBLE else View.GONE
                ivWaiteDelivery.visibility = if (position == 1) View.VISIBLE else View.GONE
                ivComplete.visibility = if (position == 2) View.VISIBLE else View.GONE
            }
        })
        ivAddOrder.setOnClickListener {
            startActivityForResult(
                Intent(
                    this,
                    CreateNewOrderActivity::class.java
                ),
                REQUEST_CODE_CREATE_ORDER
            )
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code check ignores results from other requests, and RESULT_OK ignores a
        // cancelled creation.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CREATE_ORDER) {
            // Goes through onViewClick, so page 1 is selected and onPageSelected updates its
            // indicator.
            tvWaiteDelivery.performClick()
        }
    }

    // Maps each tab label to page index 0, 1 or 2; other view ids do nothing.
    private fun onViewClick(view: View) {
        when (view.id) {
            R.id.tvWaiteReceive -> vpList.currentItem = 0
            R.id.tvWaiteDelivery -> vpList.currentItem = 1
            R.id.tvComplete -> vpList.currentItem = 2
            R.id.title_back -> finish()

        }

    }
}
