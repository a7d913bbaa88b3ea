/*
 * Shows a list of drivers who took an order, one row each, and lets the shipper call a driver or
 * confirm one. getView reuses row views through ViewHolder tags and fills each row from a
 * Driver_receive_order. The call button dials the driver's mobile once CALL_PHONE is granted. The
 * confirm button posts the saved token and the row's id to the server and, on code 100, makes that
 * button unclickable.
 */
package com.peltaza.owner.main.adapter;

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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.base.Constant;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.vo.Driver_receive_order;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PickDriverAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the caller's list by reference, so changes the caller makes to it show up on the next
     * getCount or getView.
     */
    private List<Driver_receive_order> userList = new ArrayList<Driver_receive_order>();
    /**
     * Shared by all getView calls; it points at the holder of whichever row was bound last.
     */
    private ViewHolder holder = null;
    /**
     * Driver of the row bound last, overwritten on every getView call; the click handlers
     * therefore keep their own final copy.
     */
    Driver_receive_order pick_driver;
    /**
     * Response code of the most recent confirm request, written from the HTTP callback.
     */
    private int code;


    public PickDriverAdapter(List<Driver_receive_order> userList, Context context){
        super();
        this.mContext=context;
        this.userList=userList;
    }
    //替换数据列表
    public void notifyList(List<Driver_receive_order> userList){
        // Only swaps the reference; getCount and getView read the new list the next time they are
        // called.
        this.userList = userList;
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
        // The id is the row position itself, so it follows the row's place in the list rather than
        // the driver.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        pick_driver = userList.get(position);
        // A new row is inflated only when no recycled view is offered. The holder is stored as the
        // view's tag, so a recycled view reuses its bound fields without another lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_pick_driver, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvOrderPickDriverOrderNum.setText("订单号:"+pick_driver.getId());//订单号
        holder.tvOrderPickDriverPickDate.setText(pick_driver.getId());//取货日期
        holder.tvOrderPickDriverName.setText(pick_driver.getDriver_name());//姓名
        holder.tvOrderPickDriverCarLicense.setText("车牌:"+pick_driver.getLicense_plate());//车牌
        holder.tvOrderPickDriverCarType.setText(pick_driver.getTruck_category_name());//车型
        Glide.with(mContext).load(pick_driver.getTruck_head_thumbnail_pic_path()).error(R.drawable.ic_default_trunck).into(holder.tvOrderPickDriverIco);//车头缩略图

        // Any value other than "0" counts as authenticated; the flag must not be null, since
        // equals is called on it.
        if(pick_driver.getIs_realname_auth().equals("0")){
            holder.ivPeopleAuth.setImageResource(R.drawable.ic_findcar_people_auth_normal);
        }else{
            holder.ivPeopleAuth.setImageResource(R.drawable.ic_findcar_people_auth);
        }//人员认证

        if(pick_driver.getIs_truck_auth().equals("0")){
            holder.ivCarAuth.setImageResource(R.drawable.ic_findcar_car_auth_normal);
        }else{
            holder.ivCarAuth.setImageResource(R.drawable.ic_findcar_car_auth);
        }//车辆认证


        //拨打电话
        holder.tvOrderPickDriverCarCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row from userList at click time, so if notifyList swaps the list after
                // binding, the mobile comes from the new list at this position.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userList.get(position).getMobile()));
                // Without CALL_PHONE no call is placed. Permission is requested with request code
                // 1 instead, which needs mContext to be an Activity, and the user must tap again
                // after granting.
                if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    mContext.startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                }
            }
        });
        //当前行的司机和视图，供点击回调使用
        final Driver_receive_order driver = pick_driver;
        // Taken now, these copies make the handler below send this row's id and disable this row's
        // button, even after later getView calls change pick_driver and holder.
        final ViewHolder itemHolder = holder;
        //选择司机
        holder.tvOrderPickDriverCarSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the token stored under Constant.TOKEN in the "user" preferences, plus this
                // row's id as receive_id.
                String url = Constant.HTTP_DOMAIN+"/index.php/api/shipper/confirmDriverReceiveOrder";
                AsyncHttpClient httpClient = new AsyncHttpClient();
                RequestParams params = new RequestParams();//封装数据请求的参数
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(mContext, "user",Constant.TOKEN));
                params.put("receive_id",driver.getId());



                httpClient.post(mContext, url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only code 100 counts as success. Any other code leaves the button
                            // clickable and shows nothing. A body that is not JSON, or has no
                            // code, only prints the exception.
                            code = jsonObject.getInt("code");
                            if (code==100) {
                                Toast.makeText(mContext, "选择司机成功", Toast.LENGTH_LONG).show();//提示选择成功
                                itemHolder.tvOrderPickDriverCarSure.setClickable(false);//让确定按钮不可选
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Network errors and non-success statuses end here with a failure toast.
                        error.printStackTrace();
                        Toast.makeText(mContext, "失败", Toast.LENGTH_LONG).show();
                    }
                });

            }
        });



            return convertView;

    }
    static class ViewHolder {
        @Bind(R.id.tv_order_pick_driver_order_num)TextView tvOrderPickDriverOrderNum;
        @Bind(R.id.tv_order_pick_driver_pick_date)TextView tvOrderPickDriverPickDate;
        @Bind(R.id.tv_order_pick_driver_ico)ImageView tvOrderPickDriverIco;
        @Bind(R.id.iv_order_pick_driver_people_auth)ImageView ivPeopleAuth;
        @Bind(R.id.iv_order_pick_driver_car_auth)ImageView ivCarAuth;
        @Bind(R.id.tv_order_pick_driver_name)TextView tvOrderPickDriverName;
        @Bind(R.id.tv_order_pick_driver_car_license)TextView tvOrderPickDriverCarLicense;
        @Bind(R.id.tv_order_pick_driver_car_type)TextView tvOrderPickDriverCarType;
        @Bind(R.id.tv_order_pick_driver_car_position)TextView tvOrderPickDriverCarPosition;
        @Bind(R.id.tv_order_pick_driver_car_call)TextView tvOrderPickDriverCarCall;
        @Bind(R.id.tv_order_pick_driver_car_sure)TextView tvOrderPickDriverCarSure;
        ViewHolder(View view) {
            // Fills the @Bind fields above from the row view and fails if any of those ids is not
            // in it.
            ButterKnife.bind(this, view);
        }


    }
}
