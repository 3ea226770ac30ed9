// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry here serves: only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout holding a header and the refreshable view T. Dragging down while T is
 * scrolled to its top pulls the header out; letting go once it is pulled far enough starts a
 * refresh and calls the OnRefreshListener; onRefreshComplete puts the header away. Views that a
 * layout nests inside this one go into T.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Unlike the library's Mode, which also offers PULL_FROM_END, BOTH and other modes, this one
     * has only PULL_FROM_START.
     */
    public enum Mode {
        PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** Pull distance (dp) past which letting go refreshes; the finger moves twice as far. */
    private static final int REFRESH_DISTANCE_DP = 56;

    private final HeaderLayout mHeader;
    private final T mRefreshableView;
    private final int mTouchSlop;
    private final int mRefreshDistance;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The library pulls until the header's own height is uncovered; here a fixed 56 dp
        // decides, so at density 2 the header reads the release label once the pull reaches 112
        // px, a finger drag of 224 px.
        mRefreshDistance = (int) (REFRESH_DISTANCE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        mHeader = new HeaderLayout(context);
        mHeader.setVisibility(GONE);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        T view = createRefreshableView(context, attrs);
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mRefreshableView = view;
    }

    /** Makes the view that scrolls and is refreshed (called from the constructor). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    /** PULL_FROM_START, the only mode, is how this view always works. */
    public void setMode(Mode mode) {
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /** The texts of the header (includeStart) or of the end, which this Mode never shows. */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return includeStart ? mHeader : NO_LABELS;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** Ends a refresh: the header goes away and pulling works again. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.show(HeaderLayout.NONE, 0);
    }

    /** T is at its top, so a downward drag pulls the header instead of scrolling T. */
    protected boolean isReadyForPullStart() {
        // The library leaves this check to each subclass; here every T uses
        // canScrollVertically(-1), which is false once T cannot scroll further up.
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            // Where the library throws UnsupportedOperationException for a T that is not a
            // ViewGroup, this adds the child below T instead.
            super.addView(child, index, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && event.getY() - mDownY > mTouchSlop && isReadyForPullStart()) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mBeingDragged = false;
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && event.getY() - mDownY > mTouchSlop && isReadyForPullStart()) {
                    mBeingDragged = true;
                }
                if (mBeingDragged) {
                    int distance = pullDistance(event);
                    mHeader.show(distance >= mRefreshDistance ? HeaderLayout.RELEASE : HeaderLayout.PULL, distance);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (pullDistance(event) >= mRefreshDistance) {
                        startRefresh();
                    } else {
                        mHeader.show(HeaderLayout.NONE, 0);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    mHeader.show(HeaderLayout.NONE, 0);
                    return true;
                }
                return false;
        }
        return false;
    }

    private int pullDistance(MotionEvent event) {
        return (int) Math.max(0, (event.getY() - mDownY) / 2);
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.show(HeaderLayout.REFRESHING, mRefreshDistance);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private static final ILoadingLayout NO_LABELS = new ILoadingLayout() {
        @Override
        public void setPullLabel(CharSequence pullLabel) {
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
        }
    };

    /** The header: one centred text, as tall as the pull. */
    private static final class HeaderLayout extends TextView implements ILoadingLayout {
        static final int NONE = 0;
        static final int PULL = 1;
        static final int RELEASE = 2;
        static final int REFRESHING = 3;

        private CharSequence pullLabel = "下拉刷新...";
        private CharSequence releaseLabel = "放开刷新...";
        private CharSequence refreshingLabel = "正在加载...";
        private CharSequence lastUpdatedLabel;
        private int state = NONE;

        HeaderLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.parseColor("#666666"));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }

        void show(int newState, int height) {
            state = newState;
            if (newState == NONE) {
                setVisibility(GONE);
                return;
            }
            CharSequence label = newState == PULL ? pullLabel : newState == RELEASE ? releaseLabel : refreshingLabel;
            setText(lastUpdatedLabel == null ? label : label + "\n" + lastUpdatedLabel);
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The library brings the header into view by scrolling the whole layout; here the
            // header's height grows instead, pushing T down.
            lp.height = height;
            setLayoutParams(lp);
            setVisibility(VISIBLE);
        }

        private void refresh() {
            if (state != NONE) {
                show(state, getLayoutParams().height);
            }
        }

        @Override
        public void setPullLabel(CharSequence label) {
            pullLabel = label;
            refresh();
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
            refresh();
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
            refresh();
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
            refresh();
        }
    }
}
