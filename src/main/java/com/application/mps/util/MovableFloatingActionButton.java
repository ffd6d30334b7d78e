/*
 * A floating action button the user can drag inside its parent view. On release the gesture counts
 * as a click if the finger moved less than 10 px on both axes; otherwise the button snaps to the
 * nearest parent edge. Sub-FABs form a chain through mSubFab, and each moveFab call places one FAB
 * next to the previous one and recurses, so the stack follows the main FAB. The Context must be a
 * MainActivity, because touches and resets cast it to call hideSubFab and setFabAlpha and to read
 * mFabLayout.
 */
package com.application.mps.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.application.mps.BuildConfig;
import com.application.mps.MainActivity;
import com.application.mps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /**
     * dX and dY are the offsets from the touch point to the FAB's top-left corner, set on
     * ACTION_DOWN so the FAB keeps the same grip point while dragged. downRawX and downRawY are
     * kept for the click test on ACTION_UP.
     */
    private float dX;
    private float dY;
    private float downRawX;
    private float downRawY;

    private Context mContext;
    private MovableFloatingActionButton mFab; // 当前Fab
    private MovableFloatingActionButton mSubFab; // 子Fab

    private static final int DURATION = 300;
    /**
     * The tolerance is in raw pixels per axis. A press at (100, 100) released at (108, 95) is a
     * click, while a release at (112, 100) is a drag.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10; // 判断是否在滑动的最低范围

    private boolean isSubFab;
    /**
     * Read once in init from getCustomSize and used as both width and height in all position math
     * here. A size set later is not picked up.
     */
    private int mFabSize = 0;

    private boolean isActionMoving;

    public MovableFloatingActionButton(Context context) {
        super(context);
        init(context);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mFabSize = getCustomSize();
        setOnTouchListener(this);
    }

    /**
     * 添加子FAB
     */
    public void addSubFab(MovableFloatingActionButton fab) {
        // Only one direct child is kept. A longer stack is built by calling addSubFab on the
        // sub-FAB itself, and the flag makes the child's own touches skip dragging.
        mSubFab = fab;

        // 将子FAB标记为子类Fab
        mSubFab.setIsSubFab(true);
    }

    private void setIsSubFab(boolean isSubFab) {
        this.isSubFab = isSubFab;
    }

    /**
     * 重置Fab位置
     */
    public void resetPosition() {
        ((MainActivity) mContext).hideSubFab();

        // Puts the FAB at the right edge and the bottom, or vertically centred for the APP_WOS
        // flavor, then stacks the sub-FAB chain above it. With a 1080×1920 parent and size 160: x
        // = 920 and y = 1760, or y = (1920 − 160) / 2 = 880 when centred.
        View view = ((View) getParent());

        int drawerWidth = view.getWidth();
        int drawerHeight = view.getHeight();

        float tempX = drawerWidth - mFabSize;
        // The centred case uses integer division, so an odd difference rounds down: 1761 / 2 gives
        // 880.
        float tempY = BuildConfig.FLAVOR.equals(ConstantValue.APP_WOS) ? ((drawerHeight - mFabSize) / 2) : drawerHeight - mFabSize;

        animate().x(tempX).y(tempY).setDuration(0).start();

        if (mSubFab != null) {
            mSubFab.moveFab(tempX, tempY, false, mFabSize, mFabSize);
        }
    }

    /**
     * 将Fab移动至屏幕边缘
     */
    private void backToSide(View fab, MotionEvent event) {
        // Picks the parent edge nearest the raw release point, with ties going left, then top,
        // then right, then bottom, and clamps the FAB inside the parent along that edge. Example
        // with a 1080×1920 parent, size 160 and release at (1000, 900): the distances are left
        // 1000, top 900, right 80 and bottom 1020. The FAB therefore snaps right at x = 920, y =
        // 900 − 80 = 820.
        View view = ((View) fab.getParent());
        int drawerWidth = view.getWidth();
        int drawerHeight = view.getHeight();

        float nearestXWall;
        float nearestYWall;

        float rawX = event.getRawX();
        float rawY = event.getRawY();

        float leftDistance = rawX - 0;
        float topDistance = rawY - 0;
        float rightDistance = drawerWidth - rawX;
        float bottomDistance = drawerHeight - rawY;

        if (leftDistance <= topDistance && leftDistance <= rightDistance && leftDistance <= bottomDistance) {
            //left side
            nearestXWall = 0;
            nearestYWall = rawY - mFabSize / 2;
            if (nearestYWall < 0) { //top side
                nearestXWall = 0;
                nearestYWall = 0;
            } else if (nearestYWall + mFabSize > drawerHeight) { //bottom side
                nearestYWall = drawerHeight - mFabSize;
            }
        } else if (topDistance <= rightDistance && topDistance <= bottomDistance) {
            //top side
            nearestXWall = rawX - mFabSize / 2;
            nearestYWall = 0;
            if (nearestXWall < 0) { //left side
                nearestXWall = 0;
                nearestYWall = 0;
            } else if (nearestXWall + mFabSize > drawerWidth) { //right side
                nearestXWall = drawerWidth - mFabSize;
            }

        } else if (rightDistance <= bottomDistance) {
            //right side
            nearestXWall = drawerWidth - mFabSize;
            nearestYWall = rawY - mFabSize / 2;
            if (nearestXWall < 0) { //left Side
                nearestXWall = 0;
            } else if (nearestXWall + mFabSize > drawerWidth) { //right side
                nearestXWall = drawerWidth - mFabSize;
            }

            if (nearestYWall < 0) { //top side
                nearestYWall = 0;
            } else if (nearestYWall + mFabSize > drawerHeight) { //bottom side
                nearestYWall = drawerHeight - mFabSize;
            }
        } else {
            //bottom side
            nearestXWall = rawX - mFabSize / 2;
            nearestYWall = drawerHeight - mFabSize;
            if (nearestXWall < 0) { //left side
                nearestXWall = 0;
            } else if (nearestXWall + mFabSize > drawerWidth) { //right side
                nearestXWall = drawerWidth - mFabSize;
            }

            if (nearestYWall < 0) { //top side
                nearestYWall = 0;
            }
        }

        fab.animate().x(nearestXWall).y(nearestYWall).setDuration(DURATION).start();

        if (mSubFab != null) {
            // Sub-FABs hang below the main FAB when it sits within three FAB heights of the top,
            // otherwise above it. For size 160 the threshold is y < 480.
            mSubFab.moveFab(nearestXWall, nearestYWall, nearestYWall < mFabSize * 3, mFabSize, mFabSize);
        }
    }

    /**
     * 移动Fab
     */
    private void moveFab(float tempX, float tempY, boolean isShowUp, int mainFabSize, int fabSize) {
        // Does nothing on the top FAB. mainFabSize is the main FAB's size and fabSize
        // is the previous FAB's size.
        if (isSubFab) {
            float fabMargin = getResources().getDimension(R.dimen.fab_margin);

            // Right edges line up: a 120-px sub-FAB under a 160-px main FAB at x = 920 gets x =
            // 160 − 120 + 920 = 960.
            float fabX = mainFabSize - mFabSize + tempX;
            // Stacking downward adds the previous FAB's size plus the margin; stacking upward
            // subtracts this FAB's own size plus the margin. Either way each FAB clears its
            // neighbour by one margin. The recursion passes this FAB's new y and its own size as
            // the next fabSize.
            tempY = isShowUp ? (tempY + (fabSize + fabMargin)) : (tempY - (mFabSize + fabMargin));

            animate().x(fabX).y(tempY).setDuration(0).start();

            if (mSubFab != null) {
                mSubFab.moveFab(tempX, tempY, isShowUp, mainFabSize, mFabSize);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the menu layout is shown, and for any sub-FAB, the view gets default touch
        // handling and acts as a plain button without dragging.
        if (((MainActivity) mContext).mFabLayout.isShown()) {
            return super.onTouchEvent(event);
        }

        if (isSubFab) {
            return super.onTouchEvent(event);
        }

        // The icon and alpha are reset on every touch event of the main FAB, not only on press.
        mFab = (MovableFloatingActionButton) view;
        if (BuildConfig.FLAVOR.equals(ConstantValue.APP_WOS)) {
            mFab.setImageResource(R.mipmap.icon_home_black_fab);
        } else {
            mFab.setImageResource(R.mipmap.icon_menu_fab);
        }

        ((MainActivity) mContext).setFabAlpha();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;

            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                float newX = event.getRawX() + dX;
                newX = Math.max(0, newX); // Don't allow the FAB past the left hand side of the parent
                newX = Math.min(parentWidth - viewWidth, newX); // Don't allow the FAB past the right hand side of the parent

                float newY = event.getRawY() + dY;
                newY = Math.max(0, newY); // Don't allow the FAB past the top of the parent
                newY = Math.min(parentHeight - viewHeight, newY); // Don't allow the FAB past the bottom of the parent

                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();

                if (mSubFab != null) {
                    // The chain follows every move. The first MOVE of a gesture also hides the
                    // sub-FAB menu, and isActionMoving stops later moves from hiding it again.
                    mSubFab.moveFab(newX, newY, newY < mFabSize * 3, mFabSize, mFabSize);
                    if (!isActionMoving) {
                        ((MainActivity) mContext).hideSubFab();
                    }
                }

                isActionMoving = true;
                return true;

            case MotionEvent.ACTION_UP:
                isActionMoving = false;
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) { // Clicked
                    // Going through performClick runs the view's OnClickListener and accessibility
                    // handling, as a normal tap would.
                    return performClick();
                } else {  // Dragged
                    backToSide(view, event);
                    return true;
                }
            default:
                return super.onTouchEvent(event);
        }
    }
}
