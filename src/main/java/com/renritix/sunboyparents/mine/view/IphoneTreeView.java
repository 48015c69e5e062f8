/*
 * Keeps one extra view, the header, over an ExpandableListView, matching the first visible row.
 * Each scroll and each layout calls configureHeaderView, which maps the flat position to group and
 * child and asks the adapter for the header state. It then lets the adapter fill the header and
 * places it at the top, or shifted up with lower alpha. dispatchDraw paints it after the rows. The
 * header is never added as a child, so this class measures, lays out, draws and hit-tests it
 * itself. Only an adapter implementing IphoneTreeHeaderAdapter gets a header.
 */
package com.renritix.sunboyparents.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose top group row stays pinned as a header while its children scroll under it; the
 * next group's row pushes it up. The adapter (an {@link IphoneTreeHeaderAdapter}) says, for the first visible
 * row, whether the header shows and fills it. A tap on the pinned header opens or closes its group when groups
 * may be clicked.
 */
public class IphoneTreeView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface IphoneTreeHeaderAdapter {
        /**
         * GONE hides the header. VISIBLE pins it at the top at full alpha. PUSHED_UP lets the
         * first row's bottom push it up and fade it. Any other value acts like GONE.
         */
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        /** State of the header for the row at this group/child position (child -1 is the group row). */
        int getTreeHeaderState(int groupPosition, int childPosition);

        /**
         * Called on each scroll callback and layout while the header shows; alpha is 255 when
         * pinned and lower while pushed up.
         */
        void configureTreeHeader(View header, int groupPosition, int childPosition, int alpha);

        /**
         * status is 0 after a header tap collapsed the group and 1 after it expanded it.
         */
        void onHeadViewClick(int groupPosition, int status);

        int getHeadViewClickStatus(int groupPosition);
    }

    private static final int MAX_ALPHA = 255;

    /**
     * Null when the adapter does not implement the header interface; configureHeaderView then
     * keeps the header hidden.
     */
    private IphoneTreeHeaderAdapter mAdapter;
    private View mHeaderView;
    /**
     * Result of the last configureHeaderView; it gates both drawing and touch handling of the
     * header.
     */
    private boolean mHeaderVisible;
    private int mHeaderWidth;
    private int mHeaderHeight;
    private boolean mGroupCanClick = true;
    /**
     * True only between a down on the header and the following up or cancel, so an up that began
     * elsewhere goes to the list.
     */
    private boolean mDownOnHeader;

    public IphoneTreeView(Context context) {
        this(context, null);
    }

    public IphoneTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own scrolls to move the header; replacing this listener stops
        // the header from following scrolls.
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        mHeaderView = view;
        // measureChild needs layout params, so a header without them gets full width and wrapped
        // height.
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setFadingEdgeLength(0);
        // Makes onMeasure and onLayout size and place the new header.
        requestLayout();
    }

    public void setGroupCanClick(boolean canClick) {
        mGroupCanClick = canClick;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter still works as a plain list, just with no header.
        mAdapter = adapter instanceof IphoneTreeHeaderAdapter ? (IphoneTreeHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // Measured with the list's own specs like a child, though it is not in the child list.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mHeaderView != null) {
            // Starts pinned at the top; configureHeaderView then moves it to fit the current
            // scroll.
            mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /** Shows, moves or hides the header for the row at this flat list position. */
    public void configureHeaderView(int position) {
        // Reset first, so every early return leaves the header hidden.
        mHeaderVisible = false;
        if (mHeaderView == null || mAdapter == null || getExpandableListAdapter() == null
                || getExpandableListAdapter().getGroupCount() == 0) {
            return;
        }
        // Flat positions count group rows and child rows together; group is negative when the
        // position maps to no group.
        long packed = getExpandableListPosition(position);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        if (group < 0) {
            return;
        }
        switch (mAdapter.getTreeHeaderState(group, child)) {
            case IphoneTreeHeaderAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configureTreeHeader(mHeaderView, group, child, MAX_ALPHA);
                // Re-lays out only when the header has moved, avoiding a layout on every scroll
                // frame.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
                }
                mHeaderVisible = true;
                break;
            case IphoneTreeHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View first = getChildAt(0);
                int y = 0;
                int alpha = MAX_ALPHA;
                // Shifts only once the first row's bottom is above the header's height. With a 100
                // px header and the bottom at 40, y = -60 and alpha = 255*40/100 = 102.
                if (first != null && first.getBottom() < mHeaderHeight) {
                    y = first.getBottom() - mHeaderHeight;
                    // Math.max avoids dividing by zero while the header height is still 0.
                    alpha = MAX_ALPHA * (mHeaderHeight + y) / Math.max(1, mHeaderHeight);
                }
                mAdapter.configureTreeHeader(mHeaderView, group, child, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderWidth, mHeaderHeight + y);
                }
                mHeaderVisible = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderVisible) {
            // Drawn after the rows, so it covers the first row.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeaderVisible) {
            // Tests against the header's current top and bottom, so a pushed-up header catches
            // touches only where it lies.
            boolean onHeader = ev.getX() <= mHeaderWidth && ev.getY() >= mHeaderView.getTop()
                    && ev.getY() <= mHeaderView.getBottom();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (onHeader) {
                        mDownOnHeader = true;
                        // Consuming the down keeps the list from starting a press or scroll on the
                        // row underneath.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mDownOnHeader) {
                        mDownOnHeader = false;
                        if (onHeader) {
                            headerViewClick();
                        }
                        // The up is consumed even when it ends off the header, so the list never
                        // sees an up without its down.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mDownOnHeader = false;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void headerViewClick() {
        // Reads the first visible row again, so the group toggled is the one the header shows.
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (group < 0 || !mGroupCanClick) {
            return;
        }
        if (isGroupExpanded(group)) {
            collapseGroup(group);
            mAdapter.onHeadViewClick(group, 0);
        } else {
            expandGroup(group);
            mAdapter.onHeadViewClick(group, 1);
        }
        // Moves the group row to the top, which also brings it back into view after a collapse.
        setSelectedGroup(group);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeaderView(firstVisibleItem);
    }
}
