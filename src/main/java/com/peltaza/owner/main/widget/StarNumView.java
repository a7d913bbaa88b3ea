/*
 * A custom LinearLayout that shows five star images for a rating from 0 to 5. The rating does not
 * come through XML attributes: the (Context, int) constructor stores the number in MyApplication
 * via setRequestCode, and the (Context, AttributeSet) constructor later reads
 * MyApplication.getRequestCode() and fills the stars. That shared application value must therefore
 * be set before the view is inflated from XML, and each instance inflated afterwards shows
 * whatever value is current at its construction.
 */
package com.peltaza.owner.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltaza.owner.R;
import com.peltaza.owner.main.MyApplication;

import org.xutils.common.util.LogUtil;

public class StarNumView extends LinearLayout {


    /**
     * The inflated star layout holding the five ImageViews; it is this view's only child when
     * stars are shown.
     */
    private View view;
    private ImageView llStar1;
    private ImageView llStar2;
    private ImageView llStar3;
    private ImageView llStar4;
    private ImageView llStar5;


    /**
     * Inflates nothing, so the star fields stay null and the view has no children.
     */
    public StarNumView(Context context) {
        super(context);
    }

    /**
     * Only stores code globally through MyApplication.
     */
    public StarNumView(Context context, int code) {
        // Builds an empty view like the single-argument constructor; its lasting effect is the
        // global value, which only later XML-inflated instances read. The value is logged at error
        // level.
        super(context);
        MyApplication.setRequestCode(code);
        LogUtil.e(MyApplication.requestCode+"");
    }

    public StarNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化View
        view = LayoutInflater.from(getContext()).inflate(R.layout.ll_star_num, null);

        llStar1 = (ImageView) view.findViewById(R.id.ll_star1);
        llStar2 = (ImageView) view.findViewById(R.id.ll_star2);
        llStar3 = (ImageView) view.findViewById(R.id.ll_star3);
        llStar4 = (ImageView) view.findViewById(R.id.ll_star4);
        llStar5 = (ImageView) view.findViewById(R.id.ll_star5);
        // Added here and then removed again by initstar, which clears children before re-adding
        // the view for a valid count.
        addView(view);

        // The star count is the application-wide value at construction time; later changes to it
        // do not update an existing view.
        initstar(MyApplication.getRequestCode());
    }
    /**
     * Clears all children first, then for counts 0 to 5 sets the five images and re-adds the view.
     * Any other value, such as 6 or -1, matches no case, so the view stays detached and nothing is
     * shown.
     */
    private void initstar(int starNum) {
        removeAllViews();
        LogUtil.e(MyApplication.requestCode+"");
        switch (starNum) {
            // Zero uses the not-selected drawable on all five stars, a different drawable from the
            // empty one used for unfilled stars in counts 1 to 4.
            case 0:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_not_select);
                addView(view);
                break;
            case 1:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
                addView(view);
                break;
            case 2:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
                addView(view);
                break;
            // Example: a count of 3 makes stars one to three full and stars four and five empty.
            case 3:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
                addView(view);
                break;
            case 4:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
                addView(view);
                break;
            // Five fills every star, so no empty drawable is used.
            case 5:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_full);
                addView(view);
                break;
        }
    }
}
