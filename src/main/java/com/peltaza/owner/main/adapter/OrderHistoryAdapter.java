/*
 * Fills a ListView with one row per Orders entry. getView inflates a row only when the list offers
 * no recycled view. It binds that row's views once through ViewHolder, stores the holder as the
 * row tag, and then writes every shown field on each call. Rows whose status string is "-10" get a
 * fixed label and blanked fields. All other rows show the order's data, two badges and a truck
 * image loaded by Glide. notifyList swaps in a new list and asks the list view to redraw.
 */
package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltaza.owner.R;
import com.peltaza.owner.main.vo.Orders;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryAdapter extends BaseAdapter {
	/**
	 * The constructor always replaces this empty list, so the caller's list is the one read, held
	 * by reference.
	 */
	private List<Orders> userList = new ArrayList<Orders>();
	/**
	 * Holds the entry of the row getView is drawing; each call overwrites it before reading it.
	 */
	private Orders orders;
	private Context mContext;

	public OrderHistoryAdapter(List<Orders> userList,Context context) {
		 mContext=context;
		this.userList = userList;
	}

	public void notifyList(List<Orders> userList) {
		this.userList = userList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return userList.size();
	}

	@Override
	public Object getItem(int position) {
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot and not the order when the
		// list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		orders = userList.get(position);
	
		ViewHolder holder = null;
		// A null convertView means there is no row to reuse, so a new row is inflated and its
		// holder bound once. Otherwise the holder saved in the tag is reused and the view lookups
		// are skipped.
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_listview_order_history, null);

			holder = new ViewHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The status is compared as a string, so a null status throws here; the same holds for the
		// two auth flags below.
		if(orders.getOrder_status().equals("-10")){
			holder.tvOrderDoNum.setText("已取消的订单");
			holder.ivOrderDoCall.setVisibility(View.GONE);
			holder.ivCar.setVisibility(View.GONE);
			holder.ivPeople.setVisibility(View.GONE);
			// a recycled row keeps nothing of the order it showed before
			holder.tvOrderDoTimeGo.setText("");
			// Clearing any pending Glide request first stops an earlier load on a recycled row
			// from replacing the default image after it is set.
			Glide.clear(holder.ivOrderDoIco);
			holder.ivOrderDoIco.setImageResource(R.drawable.ic_default_trunck);
			holder.tvOrderDoDriver.setText("");
			holder.tvOrderDoCatname.setText("");
			holder.tvOrderDoArrive.setText("");
			holder.tvOrderDoWhereToWhere.setText("");
			holder.tvOrderDoWhereToWhereEnd.setText("");
		}else {
			// The badges are made visible again because a recycled row may come from a "-10" row
			// that hid them.
			holder.ivCar.setVisibility(View.VISIBLE);
			holder.ivPeople.setVisibility(View.VISIBLE);
				// Only the exact string "0" selects the _normal drawable; any other value picks
				// the second one.
				if(orders.getIs_realname_auth().equals("0")) {
					holder.ivPeople.setImageResource(R.drawable.ic_findcar_people_auth_normal);
				}else {
					holder.ivPeople.setImageResource(R.drawable.ic_findcar_people_auth);
				}
				if(orders.getIs_truck_auth().equals("0")){
					holder.ivCar.setImageResource(R.drawable.ic_findcar_car_auth_normal);
				}else {
					holder.ivCar.setImageResource(R.drawable.ic_findcar_car_auth);
				}
			holder.tvOrderDoNum.setText("订单号" + orders.getGoods_order_sn());
			holder.tvOrderDoTimeGo.setText(orders.getLeave_delivered_time_days());
			// Glide loads the thumbnail path asynchronously into the icon and falls back to
			// ic_default_trunck if the load fails.
			Glide.with(mContext).load(orders.getTruck_head_thumbnail_pic_path()).error(R.drawable.ic_default_trunck).into(holder.ivOrderDoIco);
			holder.tvOrderDoDriver.setText(orders.getDriver_name());
			holder.tvOrderDoCatname.setText("货物：" + orders.getGoods_name());
			holder.tvOrderDoArrive.setText("到货时间" + orders.getArrival_date());
			holder.tvOrderDoWhereToWhere.setText(orders.getOrigin_city_name());
			holder.tvOrderDoWhereToWhereEnd.setText(orders.getDestination_city_name());
			// The call button ends up hidden in both branches.
			holder.ivOrderDoCall.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_order_do_num)
		TextView tvOrderDoNum;
		@Bind(R.id.tv_order_do_time_go)
		TextView tvOrderDoTimeGo;
		@Bind(R.id.iv_order_do_ico)
		ImageView ivOrderDoIco;
		@Bind(R.id.tv_order_do_driver)
		TextView tvOrderDoDriver;
		@Bind(R.id.tv_order_do_catname)
		TextView tvOrderDoCatname;
		@Bind(R.id.tv_order_do_arrive)
		TextView tvOrderDoArrive;
		@Bind(R.id.tv_order_do_where_to_where)
		TextView tvOrderDoWhereToWhere;
		@Bind(R.id.tv_order_do_where_to_where_end)
		TextView tvOrderDoWhereToWhereEnd;
		@Bind(R.id.iv_order_do_call)
		ImageView ivOrderDoCall;

		@Bind(R.id.iv_order_history_people_auth)
		ImageView ivPeople;
		@Bind(R.id.iv_order_history_car_auth)
		ImageView ivCar;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
