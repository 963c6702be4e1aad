/*
 * ViewPager that steps to the next page every three seconds and wraps around at both ends. A
 * self-rescheduling runnable posted on the view drives the timer. A page change listener pauses
 * the timer while the user drags and restarts it when the page settles. The listener also routes
 * user-selected pages through updatePosition, so the wrap-around applies to swipes too. The
 * userInput flag is the state that the listener and updatePosition share.
 */
package com.melvoto.ageofsigmar.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

public class AutoScrollViewPager extends ViewPager {

    private static final String TAG = "AutoScrollViewPager";

    private static final int AUTO_SCROLL_DELAY = 3000; // ms

    /**
     * Checked before every reschedule, both in the listener and in the runnable.
     */
    private boolean autoScrollEnabled = true;
    /**
     * True from the start of a drag until the pager goes idle or updatePosition runs. Page
     * selections are handled only while it is true.
     */
    private boolean userInput = false;

    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(final int position,
                                   final float positionOffset,
                                   final int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {

            if (userInput) {

                updatePosition(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(final int state) {

            // A drag cancels the pending step, so the pager does not move while the user is
            // swiping.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {

                userInput = true;
                if (getHandler() == null) {
                    return;
                }
                getHandler().removeCallbacks(autoScrollRunnable);
            }
            else if (state == ViewPager.SCROLL_STATE_SETTLING) {

                if (getHandler() == null) {
                    return;
                }

                // Removing before posting leaves a single pending step, and the delay restarts
                // from the moment the swipe is released.
                getHandler().removeCallbacks(autoScrollRunnable);
                if (autoScrollEnabled) {
                    postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
                }
            }
            else if (state == ViewPager.SCROLL_STATE_IDLE) {

                userInput = false;
            }
        }
    };

    /**
     * The same instance is posted and removed everywhere, which is what lets removeCallbacks find
     * the pending step.
     */
    private AutoScrollRunnable autoScrollRunnable = new AutoScrollRunnable(this);

    public AutoScrollViewPager(final Context context) {

        super(context);

        // Field initializers have already created the runnable and the listener, so the first step
        // can be scheduled here.
        setAutoScrollEnabled(true);
        addOnPageChangeListener(pageChangeListener);
    }

    public AutoScrollViewPager(final Context context, final AttributeSet attrs) {

        super(context, attrs);

        setAutoScrollEnabled(true);
        addOnPageChangeListener(pageChangeListener);
    }

    private class AutoScrollRunnable implements Runnable {

        private WeakReference<AutoScrollViewPager> pagerWeakReference;

        AutoScrollRunnable(final AutoScrollViewPager viewPager) {

            pagerWeakReference = new WeakReference<>(viewPager);
        }

        @Override
        public void run() {

            final AutoScrollViewPager pager = pagerWeakReference.get();
            // When the pager is detached nothing is reposted, so the cycle stops until
            // setAutoScrollEnabled(true) is called again.
            if (pager != null && ViewCompat.isAttachedToWindow(pager)) {

                final PagerAdapter adapter = pager.getAdapter();
                // With no adapter yet, the step is retried after another delay.
                if (adapter == null) {
                    if (autoScrollEnabled) {
                        pager.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
                    }
                    return;
                }
                final int pageCount = adapter.getCount();
                int nextItem = pager.getCurrentItem() + 1;
                // Wraps past the end: with 5 pages at item 4, nextItem 5 becomes 0, which
                // updatePosition turns into a silent jump to 3.
                if (nextItem >= pageCount) {

                    nextItem -= pageCount;
                }

                if (nextItem == 0 && pageCount == 0) {
                    return;
                }

                updatePosition(nextItem);
                if (autoScrollEnabled) {

                    pager.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
                }
            }
        }
    }

    /**
     * The first and last pages act as wrap-around points. With 5 pages, reaching 0 jumps silently
     * to 3. Reaching 4 jumps to 0 and animates to 1.
     */
    void updatePosition(final int newPosition) {

        final PagerAdapter adapter = getAdapter();

        if (newPosition == 0) {
            setCurrentItem(adapter.getCount() - 2, false);
        } else if (newPosition == getAdapter().getCount() - 1) {
            setCurrentItem(0, false);
            setCurrentItem(1, true);
        } else {
            setCurrentItem(newPosition, true);
        }

        // Any move through this method ends the current swipe state.
        userInput = false;
    }

    /**
     * Enabling restarts the countdown from now, and removing first means repeated calls do not
     * stack two pending steps. Disabling cancels the pending step only when a handler is attached.
     */
    public void setAutoScrollEnabled(final boolean autoScrollEnabled) {

        this.autoScrollEnabled = autoScrollEnabled;
        if (autoScrollEnabled) {

            removeCallbacks(autoScrollRunnable);
            postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
        }
        else if (getHandler() != null) {

            getHandler().removeCallbacks(autoScrollRunnable);
        }
    }
}
