/*
 * Counts seconds down by posting one Runnable to a main-looper Handler again and again.
 * setOnTimeChangeListerner stores the start value, the interval and the listener, and startTime
 * schedules the first tick. Each tick then lowers the count, and either reports it and reschedules
 * itself or reports the end. The setter, startTime and the runnable all share the instance fields.
 */
package com.xys.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Countdown for the verification-code button: after each interval the listener gets the seconds
 * left, and at 0 it gets onTimeOut. The listener is called on the main thread, and not any more once
 * the activity given to the constructor is finishing.
 */
public class CodeTimerTaskUtil {

    public interface OnTimeChangeListerner {
        void onFormatStringTimeChange(int currentScend);

        void onTimeOut();
    }

    public Context mContext;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The count is lowered before each report. From 60 with 1000 ms, the ticks report 59 down to
     * 1, one per second, and the 60th tick, about 60 s after start, calls onTimeOut instead.
     */
    public int mCurrentScend;
    public long mIntervalMillis;
    public OnTimeChangeListerner mListener;

    public CodeTimerTaskUtil(Context context) {
        mContext = context;
    }

    /**
     * @param seconds        seconds to count down from, e.g. 60
     * @param intervalMillis time between two ticks, e.g. 1000L for one second
     */
    public void setOnTimeChangeListerner(int seconds, long intervalMillis, OnTimeChangeListerner listener) {
        mCurrentScend = seconds;
        mIntervalMillis = intervalMillis;
        mListener = listener;
    }

    public Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            // The countdown ends quietly once its screen is closing.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                return;
            }
            mCurrentScend--;
            if (mCurrentScend > 0) {
                mListener.onFormatStringTimeChange(mCurrentScend);
                mHandler.postDelayed(this, mIntervalMillis);
            } else {
                mListener.onTimeOut();
            }
        }
    };

    public void startTime() {
        // Dropping a pending tick first keeps one chain of ticks per instance. The count is not
        // reset here, so the setter must run before each start; run calls the listener without a
        // null check.
        mHandler.removeCallbacks(mTimerTask);
        mHandler.postDelayed(mTimerTask, mIntervalMillis);
    }
}
