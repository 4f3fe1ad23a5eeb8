/*
 * Pure size arithmetic for the lottery panels: the cell size depends only on whether there is a
 * single cell, and each grid height is its rows times the cell size.
 */
package com.zalterix.sdk.live.pull.business.lottery

import android.content.Context
import com.zalterix.sdk.live.lib.utils.DisplayUtil
import com.zalterix.sdk.live.pull.R

/**
 * Sizes and item layouts of the lottery panels: one winner gets a large cell, more winners a grid
 * of small cells, with at most three rows in portrait and two in landscape.
 */
object LotteryUIPolicy {

    private const val PANEL_WIDTH_DP = 300f
    private const val LARGE_CELL_DP = 100f
    private const val SMALL_CELL_DP = 72f

    fun getViewWidth(context: Context): Int {
        val shortSide = Math.min(DisplayUtil.getScreenWidth(context), DisplayUtil.getScreenHeight(context))
        // The panel is 300 dp but never wider than nine tenths of the shorter screen side; for
        // example, a 720 px short side at 2x density gives min(600, 648) = 600 px.
        return Math.min(DisplayUtil.dp2px(context, PANEL_WIDTH_DP), shortSide * 9 / 10)
    }

    fun getDrawingCol(count: Int): Int {
        return when {
            // Zero or negative counts also land here, so the grid always has at least one column;
            // 2 to 4 winners get two columns, 5 or more get three.
            count <= 1 -> 1
            count <= 4 -> 2
            else -> 3
        }
    }

    /** Takes the column count of the drawing grid. */
    fun getDrawingAdapterItemRes(col: Int): Int {
        return if (col <= 1) R.layout.item_lottery_user_live_pull else R.layout.item_lottery_user_small_live_pull
    }

    fun getDrawingRecycleWidth(context: Context, count: Int): Int {
        val col = getDrawingCol(count)
        return col * cellSize(context, col)
    }

    fun getDrawingRecycleHeight(context: Context, count: Int): Int {
        val col = getDrawingCol(count)
        // Any grid of more than one column is two rows high, whatever the count.
        val rows = if (col <= 1) 1 else 2
        return rows * cellSize(context, col)
    }

    fun getResultCol(count: Int): Int {
        return Math.max(1, Math.min(count, 3))
    }

    fun getLandResultCol(count: Int): Int {
        return Math.max(1, Math.min(count, 5))
    }

    fun getResultAdapterItemRes(count: Int): Int {
        return if (count <= 1) R.layout.item_lottery_user_live_pull else R.layout.item_lottery_user_small_live_pull
    }

    fun getLandResultAdapterItemRes(count: Int): Int {
        return if (count <= 1) R.layout.item_lottery_user_live_pull else R.layout.item_lottery_user_small_live_pull
    }

    fun getResultRecycleHeight(context: Context, count: Int): Int {
        val col = getResultCol(count)
        return rows(count, col, 3) * cellSize(context, count)
    }

    fun getResultLandRecycleHeight(context: Context, count: Int): Int {
        val col = getLandResultCol(count)
        return rows(count, col, 2) * cellSize(context, count)
    }

    private fun rows(count: Int, col: Int, maxRows: Int): Int {
        // Rounds up after raising count to at least 1: seven winners in three columns need (7 + 2)
        // / 3 = 3 rows, then capped by maxRows.
        val rows = (Math.max(count, 1) + col - 1) / col
        return Math.min(rows, maxRows)
    }

    private fun cellSize(context: Context, countOrCol: Int): Int {
        // Callers pass either a count or a column number; both are at most 1 only when there is a
        // single cell.
        return DisplayUtil.dp2px(context, if (countOrCol <= 1) LARGE_CELL_DP else SMALL_CELL_DP)
    }
}
