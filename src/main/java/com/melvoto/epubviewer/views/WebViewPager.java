/*
 * A ViewPager that reports paging to one listener: each scroll frame passes the current position
 * to setScrollDistance, and each newly selected page goes to onPageChanged.
 */
package com.melvoto.epubviewer.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class WebViewPager extends ViewPager {

    public interface OnPageChangedListener {
        void onPageChanged(int position);
        void setScrollDistance(int page);
    }

    /**
     * Null until setListener is called; events before that are dropped.
     */
    private OnPageChangedListener callback;

    public WebViewPager(Context context) {
        super(context);

        initialise(context);
    }

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialise(context);
    }

    private void initialise(Context context) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager gives the index of the first visible page here, so it stays on the
                // previous page while the user drags forward.
                if(callback != null)
                    callback.setScrollDistance(position);
            }

            @Override
            public void onPageSelected(int position) {
                if(callback != null)
                    callback.onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setListener(OnPageChangedListener callback) {
        this.callback = callback;
    }
}
