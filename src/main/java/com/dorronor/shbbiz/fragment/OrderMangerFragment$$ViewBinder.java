/*
 * Wires the order-management fragment's views and click handling to its layout, and takes that
 * wiring apart again. bind looks up each required view in source and casts it into the matching
 * field of target. For the seven clickable views it also stores the view in an InnerUnbinder and
 * attaches a listener that forwards to target.onClick. The returned InnerUnbinder holds its own
 * reference to those seven views, and its unbind clears their listeners and nulls every field
 * bound here. Calling unbind a second time throws.
 */
package com.dorronor.shbbiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbbiz.widget.NoSlideViewPager;
import com.kuaidian.waimaibiz.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T must be OrderMangerFragment or a subclass, since every assignment writes that class's
 * package-private fields.
 */
public class OrderMangerFragment$$ViewBinder<T extends OrderMangerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, quoting the description string, when the id is absent from source,
    // and castView fails if the view is not of the field's type; fields assigned before the
    // failing one stay set.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    View view;
    // The description names both the field and onClick, so a missing view reports both of its
    // uses.
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_receive_order, "field 'llReceiveOrder' and method 'onClick'");
    target.llReceiveOrder = finder.castView(view, com.dorronor.shbbiz.R.id.ll_receive_order, "field 'llReceiveOrder'");
    // The unbinder keeps its own reference, so clearing the listener later does not depend on the
    // target field, which unbind nulls.
    unbinder.receiveView = view;
    // DebouncingOnClickListener passes a click to doClick only when no earlier click is still
    // pending, so rapid taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners route to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_send_order, "field 'llSendOrder' and method 'onClick'");
    target.llSendOrder = finder.castView(view, com.dorronor.shbbiz.R.id.ll_send_order, "field 'llSendOrder'");
    unbinder.sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_take_order, "field 'llTakeOrder' and method 'onClick'");
    target.llTakeOrder = finder.castView(view, com.dorronor.shbbiz.R.id.ll_take_order, "field 'llTakeOrder'");
    unbinder.takeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_reminder_order, "field 'llReminderOrder' and method 'onClick'");
    target.llReminderOrder = finder.castView(view, com.dorronor.shbbiz.R.id.ll_reminder_order, "field 'llReminderOrder'");
    unbinder.reminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.ll_back_order, "field 'llBackOrder' and method 'onClick'");
    target.llBackOrder = finder.castView(view, com.dorronor.shbbiz.R.id.ll_back_order, "field 'llBackOrder'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener; the fragment gives the pager its adapter after binding.
    target.viewPage = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.view_page, "field 'viewPage'"), com.dorronor.shbbiz.R.id.view_page, "field 'viewPage'");
    // The id title_back fills field ivScan, and onClick matches that same id to open the message
    // screen.
    view = finder.findRequiredView(source, R.id.title_back, "field 'ivScan' and method 'onClick'");
    target.ivScan = finder.castView(view, R.id.title_back, "field 'ivScan'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightTv gets no listener here; the fragment sets its click action itself in initData.
    target.rightTv = finder.castView(finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, com.dorronor.shbbiz.R.id.right_second_tv, "field 'rightSecondTv' and method 'onClick'");
    target.rightSecondTv = finder.castView(view, com.dorronor.shbbiz.R.id.right_second_tv, "field 'rightSecondTv'");
    unbinder.rightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five count labels are written by the fragment's onOrderCountChange handler.
    target.tvReceiveNum = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_receive_num, "field 'tvReceiveNum'"), com.dorronor.shbbiz.R.id.tv_receive_num, "field 'tvReceiveNum'");
    target.tvSendOrderNum = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_send_order_num, "field 'tvSendOrderNum'"), com.dorronor.shbbiz.R.id.tv_send_order_num, "field 'tvSendOrderNum'");
    target.tvTakeOrderNum = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_take_order_num, "field 'tvTakeOrderNum'"), com.dorronor.shbbiz.R.id.tv_take_order_num, "field 'tvTakeOrderNum'");
    target.tvReminderOrderNum = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'"), com.dorronor.shbbiz.R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'");
    target.tvBackOrderNum = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.tv_back_order_num, "field 'tvBackOrderNum'"), com.dorronor.shbbiz.R.id.tv_back_order_num, "field 'tvBackOrderNum'");
    target.ivReadPoint = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.iv_read_point, "field 'ivReadPoint'"), com.dorronor.shbbiz.R.id.iv_read_point, "field 'ivReadPoint'");
    // dian1 to dian5 pair with the five header layouts in order; checked makes exactly one of them
    // visible.
    target.dian1 = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.dian1, "field 'dian1'"), com.dorronor.shbbiz.R.id.dian1, "field 'dian1'");
    target.dian2 = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.dian2, "field 'dian2'"), com.dorronor.shbbiz.R.id.dian2, "field 'dian2'");
    target.dian3 = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.dian3, "field 'dian3'"), com.dorronor.shbbiz.R.id.dian3, "field 'dian3'");
    target.dian4 = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.dian4, "field 'dian4'"), com.dorronor.shbbiz.R.id.dian4, "field 'dian4'");
    target.dian5 = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.dian5, "field 'dian5'"), com.dorronor.shbbiz.R.id.dian5, "field 'dian5'");
    target.daichuli = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.daichuli, "field 'daichuli'"), com.dorronor.shbbiz.R.id.daichuli, "field 'daichuli'");
    target.lishidan = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.lishidan, "field 'lishidan'"), com.dorronor.shbbiz.R.id.lishidan, "field 'lishidan'");
    target.yudingdan = finder.castView(finder.findRequiredView(source, com.dorronor.shbbiz.R.id.yudingdan, "field 'yudingdan'"), com.dorronor.shbbiz.R.id.yudingdan, "field 'yudingdan'");
    // The caller must keep this object to call unbind later; the fragment stores it in its bind
    // field.
    return unbinder;
  }

  /**
   * A subclass can override this to supply a subclass of InnerUnbinder that carries extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs, along with the clickable views whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends OrderMangerFragment> implements Unbinder {
    private T target;

    View receiveView;

    View sendView;

    View takeView;

    View reminderView;

    View backView;

    View titleBackView;

    View rightSecondView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: null means unbind has run before.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping target after clearing lets the fragment be collected and makes any repeat call
      // throw.
      target = null;
    }

    /**
     * Follows the order of bind, removing each listener before its field is nulled; a subclass can
     * clear more views and then call super.
     */
    protected void unbind(T target) {
      target.titleName = null;
      // The anonymous listener captures target, so leaving it on the view would keep the fragment
      // reachable from that view.
      receiveView.setOnClickListener(null);
      target.llReceiveOrder = null;
      sendView.setOnClickListener(null);
      target.llSendOrder = null;
      takeView.setOnClickListener(null);
      target.llTakeOrder = null;
      reminderView.setOnClickListener(null);
      target.llReminderOrder = null;
      backView.setOnClickListener(null);
      target.llBackOrder = null;
      target.viewPage = null;
      titleBackView.setOnClickListener(null);
      target.ivScan = null;
      target.rightTv = null;
      rightSecondView.setOnClickListener(null);
      target.rightSecondTv = null;
      target.tvReceiveNum = null;
      target.tvSendOrderNum = null;
      target.tvTakeOrderNum = null;
      target.tvReminderOrderNum = null;
      target.tvBackOrderNum = null;
      target.ivReadPoint = null;
      target.dian1 = null;
      target.dian2 = null;
      target.dian3 = null;
      target.dian4 = null;
      target.dian5 = null;
      target.daichuli = null;
      target.lishidan = null;
      target.yudingdan = null;
    }
  }
}
