/*
 * Lists orders and wires each row's buttons by order status through OrderActionHelper. setOrders
 * replaces the list. getView recycles rows via ViewHolder, binds the order number, cover, title,
 * address, payment and status name, then chooses which buttons show, how they look and what they
 * do. Cancel results come back through OrderActionCallback, which edits the package-visible orders
 * list and redraws. Tapping the row itself opens the order detail through OrderClickListener, and
 * one OrderActionHelper built from the context serves all rows.
 */
package com.solvatro.app.ejianlian.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.autolayout.lib.utils.AutoUtils;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.listeners.OrderActionHelper;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

	/**
	 * Package-visible so OrderActionCallback can remove a cancelled order. Null until setOrders is
	 * called.
	 */
	List<OrderDetailBean> orders;

	private LayoutInflater inflater;
	
	/**
	 * Read by OrderActionCallback for its toasts and by OrderClickListener to start the detail
	 * activity.
	 */
	Context context;
	private OrderActionHelper actionHelper;
	
	public OrderAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		actionHelper = new OrderActionHelper(context);
	}
	
	public void setOrders(List<OrderDetailBean> orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The suppression covers the setBackground calls below, which require API level 16.
	 */
	@SuppressLint("NewApi") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.order_item, null);
			holder.orderNo = convertView.findViewById(R.id.tv_order_no);
			holder.status = convertView.findViewById(R.id.tv_order_status);
			holder.icon = convertView.findViewById(R.id.iv_order_image);
			holder.title = convertView.findViewById(R.id.tv_order_title);
			holder.address = convertView.findViewById(R.id.tv_order_address);
			holder.payLabel = convertView.findViewById(R.id.tv_order_pay);
			holder.leftButton = convertView.findViewById(R.id.btn_order_left);
			holder.rightButton = convertView.findViewById(R.id.btn_order_right);
			holder.price = convertView.findViewById(R.id.tv_order_price);
			holder.typeIcon = convertView.findViewById(R.id.iv_order_type);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderDetailBean order = orders.get(position);
		// A null entry returns the row without binding it.
		if (order == null) {
			return convertView;
		}
		holder.orderNo.setText("订单号: " + order.getOrderNo());
		ImageConfig.imageLoader.displayImage(order.getCover(), holder.icon,
				ImageConfig.displayOptions);
		holder.title.setText(order.getOrderTitle());
		holder.address.setText(order.getOrderAddress());
		holder.payLabel.setText("实付款:");
		holder.price.setText(order.getPayment());
		holder.status.setText(order.getStatusName());
		
		// Each status branch sets the button visibility, and the right button's background, text
		// color and text. This matters because a recycled row may still carry another status's
		// styling. Status 1 shows cancel on the left and pay on the right, and the cancel result
		// is routed to OrderActionCallback.
		if (order.getOrderStatus() == 1) {
			holder.leftButton.setVisibility(View.VISIBLE);
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setBackground(context.getResources().getDrawable(R.drawable.order_appointment_again));
			holder.rightButton.setTextColor(context.getResources().getColorStateList(R.color.order_text_click));
			holder.rightButton.setText(context.getResources().getString(R.string.order_pay));
			holder.leftButton.setText(context.getResources().getString(R.string.order_cancle));
			//设置取消订单
			actionHelper.cancelOrder(holder.leftButton, order.getOrderId(), new OrderActionCallback(this,order, position));
			//设置立即支付
			actionHelper.payOrder(holder.rightButton, order.getOrderId(),order.getPayment());
			
		} else if (order.getOrderStatus() == 2) {
			// Status 2 hides the left button; the right one is handed to reviseOrder.
			holder.leftButton.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setBackground(context.getResources().getDrawable(R.drawable.order_appointment_again));
			holder.rightButton.setTextColor(context.getResources().getColorStateList(R.color.order_text_click));
			holder.rightButton.setText(context.getResources().getString(R.string.order_revise));
			//设置申请退款
			actionHelper.reviseOrder(holder.rightButton, order.getOrderId());
			
		} else if (order.getOrderStatus() == 9) {
			// Status 9 styles the right button with the rules drawable and color instead of the
			// shared button look, and hands it to showRefundRules.
			holder.leftButton.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setText(context.getResources().getString(R.string.order_revise_rules));
			holder.rightButton.setTextColor(context.getResources().getColorStateList(R.color.rules_text_click));
			holder.rightButton.setBackground(context.getResources().getDrawable(R.drawable.order_refund_rules));
			actionHelper.showRefundRules(holder.rightButton);
		} else {
			// Fallback for every other status, including 4, which a successful cancel writes just
			// before removing the order. The right button is handed to reorderLesson with the
			// order type and lesson id.
			holder.leftButton.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setBackground(context.getResources().getDrawable(
					R.drawable.order_appointment_again));
			holder.rightButton.setTextColor(context.getResources().getColorStateList(R.color.order_text_click));
			holder.rightButton.setText(context.getResources().getString(R.string.order_again));
			//重新预约
			actionHelper.reorderLesson(holder.rightButton, order.getOrderType(), order.getLessonId());
		}
		
		// The type icon is set only for these three type strings; other types leave the icon
		// unchanged.
		if (order.getOrderType().equals("productOrder")) {
			holder.typeIcon.setImageResource(R.drawable.ic_free_sport_order);
		} else if (order.getOrderType().equals("courseOrder")) {
			holder.typeIcon.setImageResource(R.drawable.ic_experience_order);
		} else if (order.getOrderType().equals("healthOrder")) {
			holder.typeIcon.setImageResource(R.drawable.ic_health_order);
		}
		
		// A fresh listener on each bind ties the row tap to this row's order.
		convertView.setOnClickListener(new OrderClickListener(this,order));
		
		return convertView;
	}
	
	class ViewHolder {
		private ImageView icon;
		private TextView orderNo;
		private TextView status;
		private TextView title;
		private TextView address;
		private TextView payLabel;
		private Button leftButton;
		private Button rightButton;
		private TextView price;
		private ImageView typeIcon;

	}

}
