/*
 * Lays out adapter items left to right in one row and scrolls them by a pixel offset. Each layout
 * pass removes all children and asks the adapter for every item again, handing back the view kept
 * for that position. It measures the items at the row's height and places them shifted left by the
 * offset, which is clamped to the row's width. Drags in the gesture detector change the offset and
 * request a new layout. Taps find the child under the finger, and adapter changes arrive through
 * the data set observer.
 */
package com.ixvelia.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose items sit side by side in one row, as wide as each item wants and as tall as this
 * view. Dragging scrolls it sideways; a tap on an item calls the OnItemClickListener with that
 * item's view.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /** How far the row is scrolled to the left, in pixels. */
    private int mOffset = 0;
    /**
     * Item views by adapter position, passed back as convertView on the next layout pass.
     */
    private final List<View> mViews = new ArrayList<>();
    private final GestureDetector mGesture;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Drops the kept views and the scroll position so nothing stale is reused.
            mViews.clear();
            mOffset = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector see the rest of the gesture;
                // returning false would leave scrolls and taps unhandled.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Keeps an enclosing scroll view from taking over a sideways drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is positive when the finger moves left, which scrolls the row further
                // left; the range is clamped later in onLayout.
                mOffset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        // The child index equals the adapter position, because onLayout adds
                        // children in order from position 0.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter's changes from triggering layouts of this
        // view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mViews.clear();
        mOffset = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        // Each item view is kept and handed back to the adapter to be filled again.
        while (mViews.size() > count) {
            mViews.remove(mViews.size() - 1);
        }
        int total = 0;
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, i < mViews.size() ? mViews.get(i) : null, this);
            if (i < mViews.size()) {
                mViews.set(i, child);
            } else {
                mViews.add(child);
            }
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            // The final true asks for no new layout request, since this already runs inside a
            // layout pass.
            addViewInLayout(child, -1, params, true);
            // Width is unconstrained so each item takes the width it wants; height is exactly the
            // row height without padding.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            total += child.getMeasuredWidth();
        }
        int width = right - left - getPaddingLeft() - getPaddingRight();
        // Keeps the offset between 0 and the overflow: with total 900 and width 400, an offset of
        // 600 becomes 500. When the items are narrower than the row, total - width is negative and
        // the offset is 0.
        mOffset = Math.max(0, Math.min(mOffset, total - width));
        int x = getPaddingLeft() - mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGesture.onTouchEvent(event);
    }
}
