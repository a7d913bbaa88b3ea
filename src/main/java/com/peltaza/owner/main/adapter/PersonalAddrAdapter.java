/*
 * Shows a list of consignee addresses, one row per Shipper_consignee_addresses entry, and in edit
 * mode lets the user delete an address from its row. getView binds the name, phone and address
 * text, and resolves the city id to a name through DatabaseUtil on every bind. When isedit is "1",
 * each row's delete view posts that entry's id and the saved token through NetworkService. A
 * non-null reply list then replaces both the adapter's list and PersonalAddrActivity.list, and the
 * list redraws.
 */
package com.peltaza.owner.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.PersonalAddrActivity;
import com.peltaza.owner.main.db.DatabaseUtil;
import com.peltaza.owner.main.paser.Shipper_consignee_addressesPaser;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.task.NetworkService;
import com.peltaza.owner.main.vo.Addr;
import com.peltaza.owner.main.vo.Shipper_consignee_addresses;

import java.util.ArrayList;
import java.util.List;

public class PersonalAddrAdapter extends BaseAdapter {
	private List<Shipper_consignee_addresses> userList = new ArrayList<Shipper_consignee_addresses>();
	/**
	 * Only the exact string "1" turns on the delete view, and the constructor sets it once.
	 */
	private String isedit="0";
	private Context mContext;
	/**
	 * Shared by every row's delete listener; each click overwrites it, and the service field
	 * below, with a new request.
	 */
	private String url;
	private NetworkService<ArrayList<Shipper_consignee_addresses>> service;

	public PersonalAddrAdapter(List<Shipper_consignee_addresses> userList,
							   Context context,String isedit) {
		mContext = context;
		this.userList = userList;
		this.isedit=isedit;
	}

	public void notifyList(List<Shipper_consignee_addresses> userList) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Final so that the delete listener created below can capture this row's entry and send
		// its id.
		final Shipper_consignee_addresses sca = userList.get(position);

		ViewHolder holder=null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_listview_personal_addr, null);
			holder = new ViewHolder(convertView);
		convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvPersonalAddrName.setText(sca.getConsignee());
		holder.tvPersonalAddrPhone.setText(sca.getConsignee_phone());
		// Integer.parseInt throws NumberFormatException on a null or non-numeric city id. A new
		// DatabaseUtil is created for every bound row.
		String city_id=sca.getConsignee_city_id();
		DatabaseUtil databaseUtil=new DatabaseUtil(mContext);
		Addr addr=databaseUtil.querycityById(Integer.parseInt(city_id));
		String city=addr.getAddr();
	    holder.tvPersonalAddrAddrinfo.setText(city+" "+sca.getConsignee_detail_address());
		// When isedit is anything else, this block is skipped and the delete view keeps the
		// visibility the layout gives it.
		if(isedit.equals("1")) {
			holder.tvPersonalAddrDelete.setVisibility(View.VISIBLE);
			holder.tvPersonalAddrDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					url = "http://dev.freight-api.example/index.php/api/shipperConsigneeAddress/delete";
					RequestParams params = new RequestParams();
					params.put("access_token", SharedPreferenceUtil.getSharedPreferences(mContext, "user", "token"));
					params.put("id", sca.getId());
					// onFailure is empty, so a failed delete leaves the shown list unchanged and
					// gives no message.
					service = new NetworkService<ArrayList<Shipper_consignee_addresses>>("", new NetworkService.NetworkListener<ArrayList<Shipper_consignee_addresses>>() {
						@Override
						public void onReceiveResult(ArrayList<Shipper_consignee_addresses> result, String msg) {
							// A null result changes nothing. Otherwise the reply list becomes the
							// new data here and in the activity's static list, rather than the row
							// being removed locally.
							if (result != null) {
								notifyList(result);
								PersonalAddrActivity.list = result;
								Toast.makeText(mContext, "删除成功", Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void onFailure(int code, String msg) {
						}
					});
					// The service receives its context and the Shipper_consignee_addressesPaser
					// parser before postSubmit sends the request.
					service.configContext(mContext);
					service.configAnalyze(new Shipper_consignee_addressesPaser());
					service.postSubmit(url, params);
					service.configJsonKey("shipper_consignee_addresses");
				}
			});
		}
		return convertView;
	}
	
	 static class ViewHolder {
		@Bind(R.id.tv_personal_addr_name)
		TextView tvPersonalAddrName;
		@Bind(R.id.tv_personal_addr_phone)
		TextView tvPersonalAddrPhone;
		@Bind(R.id.tv_personal_addr_edit)
		ImageView tvPersonalAddrEdit;
		@Bind(R.id.tv_personal_addr_addrinfo)
		TextView tvPersonalAddrAddrinfo;
		@Bind(R.id.tv_personal_addr_delete)
		TextView tvPersonalAddrDelete;
		 ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
