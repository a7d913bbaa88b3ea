package com.peltaza.owner.main;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartScreenTest extends AppTestBase {
    @Test
    public void homeScreenOpensWithItsTiles() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{R.id.tv_deliversoon, R.id.rl_order, R.id.rll_find_car, R.id.rl_familar_car,
                R.id.rl_notify_message, R.id.tv_personal, R.id.cycleView}) {
            View tile = home.findViewById(id);
            assertTrue(tile.isShown());
        }
    }
}
