/*
 * Shows orders in a list, one row per Orders entry, and lets the user send a notice about an order
 * from its row. getView reuses rows through a ViewHolder kept in the view tag, writes the order
 * fields into it, and attaches a MyAdapterListener that carries the row position. On a click, the
 * listener looks the order up again by that position, posts the saved token and the order id, and
 * reports the reply in a toast. The list and the context are static, so every instance and every
 * listener share the latest ones passed in.
 */
package com.peltaza.owner.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.vo.Orders;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams") public class OrderUndoAdapter extends BaseAdapter {
	/**
	 * Because the list is static and public, each new adapter or notifyList call replaces it for
	 * all instances and for outside readers. Listeners read it when clicked, not when the row is
	 * bound.
	 */
	public static List<Orders> userList = new ArrayList<Orders>();
	private Orders orders;
	/**
	 * The context is static too, so the last constructor call decides which context inflates rows,
	 * sends requests and shows toasts.
	 */
	private static Context mContext;

	public OrderUndoAdapter(List<Orders> userList, Context context) {
		OrderUndoAdapter.mContext = context;
		OrderUndoAdapter.userList = userList;
	}

	public void notifyList(List<Orders> userList) {
		OrderUndoAdapter.userList = userList;
		notifyDataSetChanged();
	}

	@Override public int getCount() {
		return userList.size();
	}

	@Override public Object getItem(int position) {
		return userList.get(position);
	}

	@Override public long getItemId(int position) {
		return position;
	}

	@Override public View getView(int position, View convertView, ViewGroup parent) {

		orders = userList.get(position);

		ViewHolder holder;
		if (convertView == null) {

			// The row's views are looked up once, here, and cached in the holder, so recycled rows
			// skip findViewById.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_order_undo, null);
			holder = new ViewHolder();
			holder.order_move_time = (TextView) convertView.findViewById(R.id.tv_order_move_time);
			holder.order_left_time = (TextView) convertView.findViewById(R.id.tv_order_left_time);
			holder.order_cats_name = (TextView) convertView.findViewById(R.id.tv_order_cat_name);
			holder.order_start_palce = (TextView) convertView.findViewById(R.id.tv_order_start_addr);
			holder.order_end_place = (TextView) convertView.findViewById(R.id.tv_order_end_addr);
			holder.order_notify_driver = (TextView) convertView.findViewById(R.id.tv_order_notify_driver);
			holder.order_notify_delete = (TextView) convertView.findViewById(R.id.tv_order_notify_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.order_move_time.setText(orders.getCargo_date());
		// For example, a remaining-days value of 3 shows as "剩余  3天".
		holder.order_left_time.setText("剩余  "+ orders.getRemaining_days() + "天");
		holder.order_cats_name.setText("货物  "+orders.getGoods_category_name() + " " +orders.getGoods_name());
		holder.order_start_palce.setText("起点  "+orders.getOrigin_city_name());
		holder.order_end_place.setText("终点  "+orders.getDestination_city_name());
		// A fresh listener is set on every bind, so a recycled row sends the notice for its
		// current position rather than the first position it showed.
		holder.order_notify_driver.setOnClickListener(new MyAdapterListener(position));
		return convertView;
	}

	class MyAdapterListener implements View.OnClickListener {
		private int position;

		public MyAdapterListener(int pos) {
			position = pos;
		}

		@Override public void onClick(View v) {
			// The order is fetched from the shared list at click time using the stored position.
			// This also overwrites the adapter's orders field.
			orders = userList.get(position);
			AsyncHttpClient client = new AsyncHttpClient();
			client.setURLEncodingEnabled(false);
			RequestParams params = new RequestParams();
			// The token is read from the "user" preferences under "token". It is sent with the
			// order id as POST form fields.
			params.put("access_token", SharedPreferenceUtil.getSharedPreferences(mContext, "user", "token"));
			params.put("goods_order_id", orders.getId());
			String url = "https://dev.freight-api.example/index.php/api/goodsOrder/noticeDriver";
			client.post(mContext, url, params, new AsyncHttpResponseHandler() {
				@Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					// The body is decoded with the platform default charset. It must be a JSON
					// object holding a string "message" and an integer "value". If either is
					// missing or cannot be parsed, the JSONException branch shows the generic
					// load-failure toast instead.
					String result = new String(responseBody);
					try {
						JSONObject jo = new JSONObject(result);
						String msg = jo.getString("message");
						int num = jo.getInt("value");
						// For example, a message "ok" with value 3 shows the toast "ok 3".
						Toast.makeText(mContext, msg + " " + num, Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(mContext, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
					}
				}

				// Network errors and non-2xx replies arrive here and show the same failure toast
				// as an unreadable body.
				@Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
					throwable.printStackTrace();
					Toast.makeText(mContext, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private class ViewHolder {

		TextView order_move_time;
		TextView order_left_time;
		TextView order_cats_name;
		TextView order_start_palce;
		TextView order_end_place;
		TextView order_notify_driver;
		TextView order_notify_delete;
	}
}
