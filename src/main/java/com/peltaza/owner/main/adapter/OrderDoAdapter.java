/*
 * Shows orders in progress, one row per Order_Do, and lets each row's button push the order
 * forward on the server. getView fills the row from the order at its position and gives the button
 * a MyAdapterListener holding that position. On a click the listener rereads the order and posts
 * it with the stored access token. On reply code 100 it either marks the order shipped locally and
 * redraws, or makes FragmentTwo reload its first page. The fields orders, status and orderslater
 * are shared by every row and click and are overwritten on each bind or click.
 */
package com.peltaza.owner.main.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.peltaza.owner.main.fragment.FragmentTwo;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.vo.Order_Do;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for orders in progress. Each row's button moves the order on: status "10" sends the
 * shipping request and "20" or "25" (arrived) sends the finish request.
 */
public class OrderDoAdapter extends BaseAdapter {
    /**
     * Backing list for every read, including the click handlers, which look up their order by
     * position at click time.
     */
    private List<Order_Do> userList =
            new ArrayList<Order_Do>();
    private Context mContext;

    //自定义适配器的初始化
    public OrderDoAdapter(List<Order_Do> userList, Context context) {
        // The context must be an Activity, since the call button casts it to one to ask for the
        // permission.
        mContext = context;
        this.userList = userList;
    }

    //放置数据
    public void notifyList(List<Order_Do> userList) {
        // Keeps the list reference as given, so a later notify sees changes made to it.
        this.userList = userList;
        // notifyList is called with the same list too, after a status change.
        this.notifyDataSetChanged();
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
        // The position doubles as the id.
        return position;
    }

    /**
     * Set by getView for the row being bound; the click listeners read their order from the list
     * instead.
     */
    private Order_Do orders;
    /**
     * Shared with MyAdapterListener, which overwrites it on each click; getView reads it only
     * right after setting it.
     */
    private String status;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        //获取到数据
        orders = userList.get(position);
        // The status must be non-null, since the button label calls equals on it below.
        status = orders.getOrder_status();
        //处理数据

        if (convertView == null) {
            convertView = LayoutInflater
                    .from(mContext).inflate(R.layout.item_listview_order_do, null);
            holder = new ViewHolder(convertView);
            // The holder rides in the tag so a recycled row skips the view lookup.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //填入数据
        Glide.with(mContext).load(orders.getTruck_head_thumbnail_pic_path())
                .error(R.drawable.ic_default_trunck).into(holder.ivOrderDoIco);
        // Any flag other than "0" shows the authenticated badge, for the person and the truck
        // alike.
        if (orders.getIs_realname_auth().equals("0")) {
            holder.ivPeople.setImageResource(R.drawable.ic_findcar_people_auth_normal);
        } else {
            holder.ivPeople.setImageResource(R.drawable.ic_findcar_people_auth);
        }
        if (orders.getIs_truck_auth().equals("0")) {
            holder.ivCar.setImageResource(R.drawable.ic_findcar_car_auth_normal);
        } else {
            holder.ivCar.setImageResource(R.drawable.ic_findcar_car_auth);
        }

        // The prefix is joined straight to the id, so order 123 shows as 订单号123.
        holder.tvOrderDoNum.setText("订单号" + orders.getId());
        holder.tvOrderDoTimeGo.setText(orders.getLeave_delivered_time_days());
        holder.tvOrderDoDriver.setText(orders.getDriver_name());
        holder.tvOrderDoCatname.setText("货物：" + orders.getGoods_name());
        // The arrive line shows the description of the last operation time.
        holder.tvOrderDoArrive.setText(orders.getLast_operat_time_desc());
        holder.tvOrderDoWhereToWhere.setText(orders.getOrigin_city_name());
        holder.tvOrderDoWhereToWhereEnd.setText(orders.getDestination_city_name());
        holder.ivOrderDoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number is read from the list when clicked, so it follows the order now at
                // this position.
                intent.setData(Uri.parse("tel:" + userList.get(position).getMobile()));
                //判断时候有拨打电话权限
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without CALL_PHONE the click only asks for it under request code 1 and
                    // returns; a later click places the call.
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                mContext.startActivity(intent);
            }
        });
        // Set visible on every bind, so a recycled row never keeps a hidden button.
        holder.orderDoSure.setVisibility(View.VISIBLE);

        // Only "10" gets the shipping label. Every other status gets the receipt label, but a
        // click sends a request only for "10", "20" or "25".
        if (status.equals("10")) {
            holder.orderDoSure.setText("确认发货");

        } else {
            holder.orderDoSure.setText("确认收货");

        }
        // A fresh listener per bind carries this row's position, so clicks on a recycled row act
        // on the order now shown.
        holder.orderDoSure.setOnClickListener(new MyAdapterListener(position));

        return convertView;
    }
    /**
     * Holds the order of the latest click and is read again while building the request, so it is
     * shared by all rows.
     */
    private Order_Do orderslater;

    /**
     * Reads the order's status at click time and picks the request from it, so the same button
     * first ships and then finishes an order. For example, an order at "10" is posted as shipped;
     * on code 100 its status becomes "20" and the row redraws with the receipt label. The next
     * click then posts the finish request. Any other status sends nothing.
     */
    class MyAdapterListener implements View.OnClickListener {
        // 位置
        private int position;

        //    传入被点击的位置
        public MyAdapterListener(int pos) {
            position = pos;
        }

        //重写点击事件的处理方法
        @Override
        public void onClick(View v) {
            // Reread from the list so a status changed by an earlier click is seen.
            orderslater = userList.get(position);
            // （货主）发货，改订单状态为已发货
            status = orderslater.getOrder_status();
            // Logs the status at error level under the tag ==.
            Log.e("==", status);

            if (status.equals("10")) {

                // Posts the access token from shared preferences together with the order id.
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(mContext, "user", "token"));
                params.put("goods_order_id", orderslater.getId());
                String url = "https://dev.freight-app.example/index.php/api/goodsOrder/doShipped";
                client.post(mContext, url, params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        // The reply is decoded with the platform default charset and must be a
                        // JSON object with message and code; if either is missing, the exception
                        // is printed and no toast is shown.
                        String result = new String(responseBody);
                        try {
                            JSONObject object = new JSONObject(result);
                            String msg = object.getString("message");
                            int code = object.getInt("code");
                            // Only code 100 counts as success; the order at this position is set
                            // to "20" in the list itself, so notifyList redraws it with the
                            // receipt label without a reload.
                            if (code == 100) {
                                userList.get(position).setOrder_status("20");
                                notifyList(userList);

                            }
                            // The server message is shown for any code, success or not.
                            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A failed request is only printed; the order keeps its status and the
                        // button can be pressed again.
                        error.printStackTrace();
                    }
                });


            } else if (status.equals("20") || status.equals("25")) {

                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(mContext, "user", "token"));
                params.put("goods_order_id", orderslater.getId());
                String url = "https://dev.freight-app.example/index.php/api/goodsOrder/doFinish";
                client.post(mContext, url, params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        try {
                            JSONObject object = new JSONObject(result);
                            String msg = object.getString("message");
                            int code = object.getInt("code");
                            if (code == 100) {
                                // A finished order is not changed locally; the fragment reloads
                                // its first page instead, whatever pull came before.
                                FragmentTwo.data_type = 0;
                                // data_type and page are set first, so initdata starts from them.
                                FragmentTwo.page = 1;
                                FragmentTwo.initdata();
                            }
                            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A failed request is only printed; the list and the order's status stay
                        // unchanged.
                        error.printStackTrace();
                    }
                });
            }

        }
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
        @Bind(R.id.iv_order_do_people_auth)
        ImageView ivPeople;
        @Bind(R.id.iv_order_do_car_auth)
        ImageView ivCar;
        @Bind(R.id.iv_order_do_call)
        ImageView ivOrderDoCall;
        @Bind(R.id.btn_order_do_sure)
        Button orderDoSure;

        /**
         * Bound once per inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
