/*
 * Keeps registries of running web pages, hosted as activities or fragments and keyed by a string
 * tag, so other code can later refresh or close a specific page by that tag. Pages register
 * through putWebViewActivity, and each later lookup checks that the page is still alive before
 * acting on it.
 */
package com.xys.assistant.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.xys.assistant.common.H5BaseActivity;
import com.xys.assistant.common.H5BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指定UI，刷新
 */
public class ActivityUtil {
    public static ActivityUtil mInstance;
    public Map<String, H5BaseActivity> mCurRunWebActivity = new HashMap<>();

    public Map<String, H5BaseFragment> mCurRunWebFragment = new HashMap<>();

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ActivityUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ActivityUtil();
        }
        return mInstance;
    }

    /**
     * Tags with no registered activity, or whose activity is finishing or destroyed, are skipped;
     * only activities are closed here, never fragments.
     */
    public void closeWebViewActivity(List<String> webTags) {
        for (String tag : webTags) {
            H5BaseActivity activity = mCurRunWebActivity.get(tag);
            if (isActivityRunning(activity)) {
                activity.finish();
            }
        }
    }

    public boolean isActivityRunning(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public boolean isActivityRunning(Fragment fragment) {
        return fragment != null && !fragment.isDetached();
    }

    /**
     * A second registration under the same tag replaces the earlier entry.
     */
    public void putWebViewActivity(String tag, H5BaseActivity activity) {
        mCurRunWebActivity.put(tag, activity);
    }

    public void putWebViewActivity(String tag, H5BaseFragment fragment) {
        mCurRunWebFragment.put(tag, fragment);
    }

    /**
     * One tag can map to both an activity and a fragment, and each one that is still live gets
     * refreshed.
     */
    public void refreshWebView(String webTag) {
        H5BaseActivity activity = mCurRunWebActivity.get(webTag);
        if (isActivityRunning(activity)) {
            activity.refreshUrl();
        }
        H5BaseFragment fragment = mCurRunWebFragment.get(webTag);
        if (isActivityRunning(fragment)) {
            fragment.refreshUrl();
        }

    }
}
