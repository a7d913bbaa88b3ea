package com.peltaza.owner.main.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

/**
 * A "get code" button: a click is passed to the listener set with setOnClickListener, then the
 * button is disabled and shows "N" + textAfter until the countdown length has passed, when it
 * shows textBefore again. A countdown still running when the activity is destroyed is resumed by
 * onCreate of the recreated activity (same view id, non-null saved state).
 */
public class TimeButton extends Button implements View.OnClickListener {
    private static final Map<Integer, Long> RUNNING = new HashMap<Integer, Long>();
    private long lenght = 60 * 1000;
    private String textAfter = "秒后获取";
    private String textBefore = "获取验证码";
    private long endTime;
    private OnClickListener mOnclickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                setText(textBefore);
                setEnabled(true);
                return;
            }
            long seconds = (left + 999) / 1000;
            setText(seconds + textAfter);
            // wake up when the shown number of seconds changes
            handler.postDelayed(this, left - (seconds - 1) * 1000);
        }
    };

    public TimeButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (l instanceof TimeButton) {
            super.setOnClickListener(l);
        } else {
            mOnclickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
        start(lenght);
    }

    private void start(long millis) {
        endTime = SystemClock.elapsedRealtime() + millis;
        setEnabled(false);
        handler.removeCallbacks(tick);
        tick.run();
    }

    public void onCreate(Bundle savedInstanceState) {
        Long end = RUNNING.remove(getId());
        if (savedInstanceState != null && end != null && end > SystemClock.elapsedRealtime()) {
            start(end - SystemClock.elapsedRealtime());
        }
    }

    public void onDestroy() {
        handler.removeCallbacks(tick);
        if (endTime > SystemClock.elapsedRealtime()) {
            RUNNING.put(getId(), endTime);
        }
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    /**
     * Also shows the text now unless a countdown is running.
     */
    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        if (endTime <= SystemClock.elapsedRealtime()) {
            setText(textBefore);
        }
        return this;
    }

    /**
     * @param lenght countdown length in ms
     */
    public TimeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }
}
