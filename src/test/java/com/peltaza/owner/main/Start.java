package com.peltaza.owner.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: `mvn test -Dtest=Start` runs the server replacement in-process and launches the
 * launcher, MainActivity, under Robolectric (the host), then prints what the home screen shows
 * once the banner has loaded. Not a test: its name keeps it out of the test run.
 */
public class Start extends AppTestBase {
    @Test
    public void start() {
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> texts(home.findViewById(R.id.cycleView)).length() > 0);
        System.out.println("Home screen:\n" + texts(home.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
