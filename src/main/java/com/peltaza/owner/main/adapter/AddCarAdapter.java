/*
 * Shows a list of trucks, one row per Trucks item, with the driver avatar, real-name and truck
 * auth icons, driver name, category and length, distance, a five-star rank and a call button. Rows
 * are inflated once and then reused: each row carries its ViewHolder as its tag, and getView
 * rewrites the views for the current truck. notifyList swaps in a new list and asks the ListView
 * to redraw.
 */
package com.peltaza.owner.main.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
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
import com.peltaza.owner.main.vo.Trucks;

import java.util.ArrayList;
import java.util.List;

/**
 * 加车界面list适配器
 * 
 */
public class AddCarAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * The initial empty list is replaced by the constructor's argument; the adapter holds the
	 * caller's list by reference, so changes to it show after notifyList or notifyDataSetChanged.
	 */
	private List<Trucks> userList = new ArrayList<Trucks>();

	public AddCarAdapter(List<Trucks> userList, Context context) {
		this.mContext = context;
		this.userList = userList;
	}

	public void notifyList(List<Trucks> userList) {

		this.userList = userList;
		notifyDataSetChanged();
	}

	public int getCount() {
		return userList.size();
	}

	public Object getItem(int position) {
		return userList.get(position);
	}

	/**
	 * The row position doubles as the id.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Trucks trucks = userList.get(position);
		ViewHolder holder;
		// A null convertView means there is no row to reuse, so a row is inflated and its holder
		// stored as the tag; otherwise the stored holder is taken back.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_listview_add_car, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// Glide loads the thumbnail path into the avatar and shows the default truck drawable if
		// loading fails.
		Glide.with(mContext).load(trucks.getTruck_head_thumbnail_pic_path()).error(R.drawable.ic_default_trunck)
				.into(holder.ivAddListDriverIco);
		// Both branches set an image because the row may be reused; "0" shows the normal icon, and
		// any other value shows the auth icon.
		if(trucks.getIs_realname_auth().equals("0")){
			holder.ivPeopleauth.setImageResource(R.drawable.ic_findcar_people_auth_normal);
		}else{
			holder.ivPeopleauth.setImageResource(R.drawable.ic_findcar_people_auth);
		}
		if(trucks.getIs_truck_auth().equals("0")){
			holder.ivCarAuth.setImageResource(R.drawable.ic_findcar_car_auth_normal);
		}else{
			holder.ivCarAuth.setImageResource(R.drawable.ic_findcar_car_auth);
		}
		holder.tvAddListDriver.setText(trucks.getDriver_name());

		holder.tvAddListCartype.setText(trucks.getCategory_name() + "  " + trucks.getLength());
		// A distance of 3.5 shows the prefix text, then 3.5, then km.
		holder.tvAddListDistance.setText("距离"+trucks.getDistance_to_shipper()+"km");
		// A new listener on every bind captures this row's truck and replaces the one left by the
		// row's previous truck.
		holder.ivAddListCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ trucks.getMobile()));
				// Without CALL_PHONE granted, the tap asks for it, and the next tap calls.
				if (ActivityCompat.checkSelfPermission(mContext,
						Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					mContext.startActivity(intent);
				} else {
					// mContext must be an Activity here; request code 1 goes to that activity's
					// permission callback.
					ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
				}

			}
		});
		initstar(trucks, holder);
		return convertView;
	}

	/**
	 * Parses the rank string and sets all five star images: 0 shows five not-selected stars, and n
	 * from 1 to 5 shows n full stars then 5-n empty ones, so 3 gives stars 1 to 3 full and 4 to 5
	 * empty. Any other number leaves the images as they were.
	 */
	private void initstar(Trucks trucks, ViewHolder holder) {

		String star_num = trucks.getDriver_rank();
		switch (Integer.parseInt(star_num)) {
		case 0:
			holder.llStar1.setImageResource(R.drawable.ic_star_evaluate_not_select);
			holder.llStar2.setImageResource(R.drawable.ic_star_evaluate_not_select);
			holder.llStar3.setImageResource(R.drawable.ic_star_evaluate_not_select);
			holder.llStar4.setImageResource(R.drawable.ic_star_evaluate_not_select);
			holder.llStar5.setImageResource(R.drawable.ic_star_evaluate_not_select);
			break;
		case 1:
			holder.llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar2.setImageResource(R.drawable.ic_star_evaluate_empty);
			holder.llStar3.setImageResource(R.drawable.ic_star_evaluate_empty);
			holder.llStar4.setImageResource(R.drawable.ic_star_evaluate_empty);
			holder.llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
			break;
		case 2:
			holder.llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar3.setImageResource(R.drawable.ic_star_evaluate_empty);
			holder.llStar4.setImageResource(R.drawable.ic_star_evaluate_empty);
			holder.llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
			break;
		case 3:
			holder.llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar3.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar4.setImageResource(R.drawable.ic_star_evaluate_empty);
			holder.llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
			break;
		case 4:
			holder.llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar3.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar4.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
			break;
		case 5:
			holder.llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar3.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar4.setImageResource(R.drawable.ic_star_evaluate_full);
			holder.llStar5.setImageResource(R.drawable.ic_star_evaluate_full);
			break;
		}
	}

	/**
	 * Created once per inflated row; its constructor binds the twelve fields from the row view.
	 */
	class ViewHolder {
		@Bind(R.id.iv_add_list_driver_ico) ImageView ivAddListDriverIco;
		@Bind(R.id.tv_add_list_driver) TextView tvAddListDriver;
		@Bind(R.id.tv_add_list_cartype) TextView tvAddListCartype;
		@Bind(R.id.tv_add_list_distance) TextView tvAddListDistance;
		@Bind(R.id.iv_familar_car_info_people_auth) ImageView ivPeopleauth;
		@Bind(R.id.iv_familar_car_info_car_auth) ImageView ivCarAuth;
		@Bind(R.id.iv_add_list_call) ImageView ivAddListCall;
		@Bind(R.id.ll_star1) ImageView llStar1;
		@Bind(R.id.ll_star2) ImageView llStar2;
		@Bind(R.id.ll_star3) ImageView llStar3;
		@Bind(R.id.ll_star4) ImageView llStar4;
		@Bind(R.id.ll_star5) ImageView llStar5;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
