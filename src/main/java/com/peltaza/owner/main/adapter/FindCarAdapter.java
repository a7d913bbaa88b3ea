/*
 * Feeds a list of Trucks to a list view, one row per truck. Each row shows the truck picture, the
 * driver's name, the category, the distance, two auth badges and a five-star driver rank. getView
 * recycles rows through the ViewHolder kept in the row's tag, then fills every field again from
 * the truck at that position. The call button dials the truck's mobile number, asking for
 * CALL_PHONE first if it is missing. notifyList swaps in a new list and redraws.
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
 * （车源）找车列表
 */

public class FindCarAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView, so it must not be null; the initial
     * empty list is replaced by whatever the constructor receives.
     */
    private List<Trucks> userList = new ArrayList<Trucks>();

    private Context mContext;

    /*自定义适配器的有参构造方法
    * 主要传递数据和上下文到construct里*/

    public FindCarAdapter(List<Trucks> userList, Context context) {
        // The context inflates rows, loads images, checks permission and starts the call, and the
        // click handler casts it to Activity, so an Activity is expected here.
        mContext = context;
        // Keeps the caller's list reference itself, so changes the caller makes to that list show
        // up after notifyDataSetChanged.
        this.userList = userList;
    }


    /*replace the list*/
    public void notifyList(List<Trucks> userList) {
        // The reference is replaced before the redraw, since the redraw reads userList.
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
        // The id is just the position, so ids do not follow a truck when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Final because the call listener below reads this truck's mobile number when clicked.
        final Trucks trucks = userList.get(position);

        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the list view's layout params are not applied to the
            // row root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_findcar, null);

            /*开始添加 给控件填充内容*/
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            // A recycled row already carries its holder in its tag, set on first inflation, so its
            // views are not looked up again.
            holder = (ViewHolder) convertView.getTag();
        }


        // Glide shows the default truck drawable when the picture fails to load.
        Glide.with(mContext).load(trucks.getTruck_head_thumbnail_pic_path())
                .error(R.drawable.ic_default_trunck).into(holder.ivFindListCarIco);

        // Only the string "0" shows the plain badge and any other value shows the authenticated
        // one; the flag must be non-null since equals is called on it.
        if (trucks.getIs_realname_auth().equals("0")) {
            holder.IvFindDriver.setImageResource(R.drawable.ic_findcar_people_auth_normal);
        } else {
            holder.IvFindDriver.setImageResource(R.drawable.ic_findcar_people_auth);
        }
        if (trucks.getIs_truck_auth().equals("0")) {
            holder.IvFindCar.setImageResource(R.drawable.ic_findcar_car_auth_normal);
        } else {
            holder.IvFindCar.setImageResource(R.drawable.ic_findcar_car_auth);
        }

        holder.tvFindListDriver.setText(trucks.getDriver_name());
        holder.tvFindListCartype.setText(trucks.getCategory_name());
        // Appends two spaces and km, so a distance of 3.5 shows as "3.5  km".
        holder.tvFindListDistance.setText(trucks.getDistance_to_shipper() + "  km");


        // A new listener is set on every bind, so a recycled row dials the truck now at this
        // position, not the one it showed before.
        holder.tvFindListCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + trucks.getMobile()));
                //判断时候有拨打电话权限
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without the CALL_PHONE permission the click asks for it, and the next click
                    // calls.
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                // Reached only once CALL_PHONE is granted; ACTION_CALL dials at once with the tel:
                // URI built above.
                mContext.startActivity(intent);
            }
        });
        // Stars are drawn last, from the driver's rank.
        initstar(trucks, holder);

        return convertView;
    }


    /**
     * Turns the rank string into five star images: rank n fills the first n stars and leaves the
     * rest empty, so "3" gives full, full, full, empty, empty. Rank 0 uses the not-selected image
     * on all five rather than the empty one. A rank that is not an integer makes parseInt throw,
     * and one outside 0 to 5 matches no case, so the stars keep whatever the recycled row showed.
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

    class ViewHolder {
        @Bind(R.id.iv_find_list_car_ico)
        ImageView ivFindListCarIco;
        @Bind(R.id.tv_find_list_driver)
        TextView tvFindListDriver;
        @Bind(R.id.tv_find_list_cartype)
        TextView tvFindListCartype;
        @Bind(R.id.tv_find_list_distance)
        TextView tvFindListDistance;
        @Bind(R.id.tv_find_list_call)
        TextView tvFindListCall;
        @Bind(R.id.ll_star1)
        ImageView llStar1;
        @Bind(R.id.ll_star2)
        ImageView llStar2;
        @Bind(R.id.ll_star3)
        ImageView llStar3;
        @Bind(R.id.ll_star4)
        ImageView llStar4;
        @Bind(R.id.ll_star5)
        ImageView llStar5;
        @Bind(R.id.iv_find_auth_driver)
        ImageView IvFindDriver;
        @Bind(R.id.iv_find_auth_car)
        ImageView IvFindCar;

        /**
         * Binding happens once, when the row is first inflated.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
