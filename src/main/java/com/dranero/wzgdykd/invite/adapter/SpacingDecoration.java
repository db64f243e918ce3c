/*
 * Sets spacing around RecyclerView items by filling each item's offset rect based on the layout
 * manager. Grid and staggered grid share getGridItemOffsets, with the column taken from position
 * modulo spanCount or from the span index. Linear layouts get horizontal spacing on both sides and
 * vertical spacing between rows. includeEdge decides whether the outer edges get spacing too.
 */
package com.dranero.wzgdykd.invite.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * 水平间距
     */
    private int mHorizontalSpacing = 0;
    /**
     * 垂直间距
     */
    private int mVerticalSpacing = 0;
    /**
     * 是否包含边缘
     */
    private boolean mIncludeEdge = false;

    /**
     * 构造方法
     *
     * @param horizontalSpacing:水平间距
     * @param verticalSpacing:垂直间距
     * @param includeEdge:是否包含边缘
     */
    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        // GridLayoutManager extends LinearLayoutManager, so this check must run before the linear
        // branch or grids would get linear spacing.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {    //GridLayoutManager


            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            //计算这个child 处于第几列
            int spanCount = manager.getSpanCount();
            // Works out the column from the position, which holds only while every item spans a
            // single column.
            int column = position % spanCount;
            getGridItemOffsets(outRect, position, column, spanCount);
            //i % 3 == 0   第0列
            //i % 3 == 1   第1列
            //i % 3 == 2   第2列

        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {  //StaggeredGridLayoutManager
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            int spanCount = manager.getSpanCount();
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Staggered items don't fill columns in position order, so the real span index is
            // used.
            getGridItemOffsets(outRect, position, params.getSpanIndex(), spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {  //LinearLayoutManager

            outRect.left = mHorizontalSpacing;
            outRect.right = mHorizontalSpacing;	//都均分布局即可
            // With edges, the first item gets a top gap and every item gets a bottom gap, so items
            // 0 and 1 are separated by one spacing and the list is padded at both ends; without
            // edges, only items after the first get a top gap.
            if (mIncludeEdge) {
                if (position == 0) {
                    outRect.top = mVerticalSpacing;
                }
                outRect.bottom = mVerticalSpacing;
            } else {
                if (position > 0) {
                    outRect.top = mVerticalSpacing;
                }
            }
        }
    }

    /**
     * 设置网格的间距
     *
     * @param outRect：
     * @param position：位置
     * @param column：列
     * @param spanCount：列数
     */
    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount) {
        if (mIncludeEdge) {
            // 如果需要边缘的空隙,那么给左边和右边填个水平间距,其中每一个瓜分 这个 spacing
            outRect.left = mHorizontalSpacing * (spanCount - column) / spanCount;
            outRect.right = mHorizontalSpacing * (column + 1) / spanCount;
            // 给第一行的Item添加上部空隙
            if (position < spanCount) {
                outRect.top = mVerticalSpacing;
            }
            // 每个相应的Item给下侧间距
            outRect.bottom = mVerticalSpacing;
        } else {
            // 不需要边缘的空隙，填充中间部分
            outRect.left = mHorizontalSpacing * column / spanCount;
            outRect.right = mHorizontalSpacing * (spanCount - 1 - column) / spanCount;
            // 给第一行以外的Item添加上部间距
            if (position >= spanCount) {
                outRect.top = mVerticalSpacing;
            }
        }

    }
}
