/*
 * onLayoutChildren binds and places every item, records the height of all lines, and subtracts
 * scrollOffset so the scroll position survives a relayout. scrollVerticallyBy moves the offset and
 * the children together within 0 to contentHeight minus height.
 */
package com.pelvelia.whappz.extensions.FlowLayoutManager

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out left to right and wraps to a new line when the next one does not fit, like
 * words in a paragraph. maxItemsPerLine limits a line (no limit once removeItemPerLineLimit is
 * called). Vertical scrolling.
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {

    private var maxItemsPerLine = Int.MAX_VALUE
    /**
     * Pixels scrolled down from the top, kept between 0 and contentHeight - height.
     */
    private var scrollOffset = 0
    /**
     * Height of all lines plus top and bottom padding, as of the last layout.
     */
    private var contentHeight = 0

    fun removeItemPerLineLimit() {
        maxItemsPerLine = Int.MAX_VALUE
        requestLayout()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            contentHeight = 0
            scrollOffset = 0
            return
        }
        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop
        var lineHeight = 0
        var onLine = 0
        // Every item is attached, not only the visible ones, so layout cost grows with itemCount.
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            // onLine > 0 lets an item wider than the line sit alone on its line. For example, with
            // right 300, x 250 and w 80, 330 > 300 wraps to a new line.
            if (onLine > 0 && (x + w > right || onLine >= maxItemsPerLine)) {
                x = left
                y += lineHeight
                lineHeight = 0
                onLine = 0
            }
            layoutDecoratedWithMargins(view, x, y - scrollOffset, x + w, y + h - scrollOffset)
            x += w
            lineHeight = maxOf(lineHeight, h)
            onLine++
        }
        contentHeight = y + lineHeight + paddingBottom
        // Clamps the offset when the content has shrunk. For example, contentHeight 800, height
        // 600 and offset 300 gives 200.
        scrollOffset = scrollOffset.coerceIn(0, maxOf(0, contentHeight - height))
    }

    override fun canScrollVertically(): Boolean = contentHeight > height

    /**
     * Returns the distance actually scrolled. For example, offset 150, max 200 and dy 100 gives
     * target 200 and returns 50.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val max = maxOf(0, contentHeight - height)
        val target = (scrollOffset + dy).coerceIn(0, max)
        val delta = target - scrollOffset
        scrollOffset = target
        offsetChildrenVertical(-delta)
        return delta
    }
}
