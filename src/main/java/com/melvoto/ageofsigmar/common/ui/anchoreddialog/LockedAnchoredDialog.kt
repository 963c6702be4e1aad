/*
 * Shows a popup list of rows pinned to an anchor view. Callers add rows with addAnchoredDialogItem
 * or setTitleText, and each row is inflated from the item's own layout and added to the track.
 * Then they call show. It measures the content and picks a placement. If the anchor is past
 * mid-screen, the popup goes beside it with a right-pointing arrow; otherwise it goes above or
 * below, whichever has more room. It shrinks the scroller when space runs short and then sets the
 * arrow and the animation. Clicks on book, battle pack and purchase rows go to the listener and
 * dismiss the popup.
 */
package com.melvoto.ageofsigmar.common.ui.anchoreddialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import com.melvoto.ageofsigmar.R
import com.melvoto.ageofsigmar.battlepacks.models.BattlePack
import com.melvoto.ageofsigmar.books.models.Book
import kotlin.math.max

class LockedAnchoredDialog(context: Context) : PopupWindow(context) {

    /**
     * Holds each added item in insertion order; the row views themselves live in track.
     */
    private val anchoredDialogItems = ArrayList<TitleActionItem>()
    private val mWindowManager: WindowManager
    private val mInflater: LayoutInflater
    private val rootView: View
    private val arrowRight: ImageView
    private val arrowUp: ImageView
    private val track: ViewGroup
    private val scrollView: ScrollView

    private var mItemClickListener: OnActionClickedListener? = null

    /**
     * Index for the next row in track, incremented per add, so rows keep their add order and sit
     * ahead of any children the layout already gives track.
     */
    private var mInsertPos = 0
    /**
     * Set from the first measurement in show and reused afterwards, even if rows are added later.
     */
    private var rootWidth = 0

    interface OnActionClickedListener {
        fun bookClicked(book: Book)
        fun purchaseClicked(productIdentifier: String)
        /**
         * Has an empty default body, so listeners need not handle battle packs.
         */
        fun battlePackClicked(battlePack: BattlePack) {}
    }

    init {
        // A transparent background leaves only the inflated layout visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mInflater = context.let { LayoutInflater.from(it) }
        setOutsideTouchable(true)
        rootView = mInflater.inflate(R.layout.popup_vertical, null)
        arrowRight = rootView.findViewById(R.id.arrow_right)
        arrowUp = rootView.findViewById(R.id.arrow_up)
        track = rootView.findViewById(R.id.tracks)
        scrollView = rootView.findViewById(R.id.scroller)
        rootView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView = rootView
    }

    /**
     * Add action item
     *
     * @param action [TitleActionItem]
     */
    fun addAnchoredDialogItem(action: TitleActionItem) {
        anchoredDialogItems.add(action)
        val resId = action.getLayoutRes()
        // Track is passed only for layout params; attachToRoot is false because addView below
        // places the row at mInsertPos.
        val container = mInflater.inflate(resId, track, false)

        //Inflate and apply data
        action.apply(container.findViewById(R.id.tv_title))

        // Every row layout needs a TextView with id tv_title, since apply and this listener both
        // look it up; only that view reacts to clicks.
        container.findViewById<TextView>(R.id.tv_title).setOnClickListener {
            // Title and subtitle rows fall to the else branch and are only logged. With no
            // listener set, the matching rows still dismiss the popup.
            when (action) {
                is PurchasableActionItem -> {
                    mItemClickListener?.purchaseClicked(action.productId)
                    dismiss()
                }
                is BookActionItem -> {
                    mItemClickListener?.bookClicked(action.identifiable)
                    dismiss()
                }
                is BattlePackActionItem -> {
                    mItemClickListener?.battlePackClicked(action.identifiable)
                    dismiss()
                }
                else -> Log.e("ANF", "Action Not Found: $action")
            }
        }

        container
            .let {
            track.addView(it, mInsertPos)
            mInsertPos++}

    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the platform's status_bar_height dimen by name; when it is missing, the id is 0
        // and the method returns 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Show popup window
     *
     * @param anchor The view on which to pin the popup window
     */
    fun show(anchor: View, xOffset: Int, yOffset: Int) {
        // Resets size, focus and content before anything is measured.
        preShow()
        var yPos: Int
        var xPos: Int

        //Get offsets on x & y
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        //Get relative location and frame
        val anchorRect = Rect(
            location[0] - xOffset,
            location[1] - yOffset,
            location[0] + anchor.width,
            location[1] + anchor.height
        )

        //Screen
        val screenSize = Point()
        mWindowManager.defaultDisplay.getSize(screenSize)
        val screenWidth = screenSize.x
        val screenHeight = screenSize.y
        val bubbleDirectionUp: Boolean

        //Move subviews to get correct measurements
        rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val rootHeight = rootView.measuredHeight

        // The side placement wins over both vertical cases. For example, an anchor at x=600 on a
        // 1080-wide screen goes beside.
        val exceedsFlyoutWindow = location[0] > screenWidth / 2

        val topSpace = anchorRect.top
        val bottomSpace = screenHeight - anchorRect.bottom
        // More room above puts the popup above; a tie puts it below.
        val spaceVertical = topSpace > bottomSpace
        if (exceedsFlyoutWindow) {
            //Bubble on the right
            bubbleDirectionUp = false
            // The popup is centred on the anchor vertically, but its bottom is pinned to the
            // screen bottom on overflow. For example, centerY 1900, rootHeight 600 and
            // screenHeight 2000 give an end of 2200, so yPos is 1400.
            val yPosStart = anchorRect.centerY() - rootHeight / 2
            val yPosEnd = yPosStart + rootHeight
            yPos =
                //Bubble exceeds bottom of screen
                if (yPosEnd > screenHeight) screenHeight - rootHeight
                //Otherwise we can keep the yPos
                else yPosStart
            // The status bar height then sets the lowest allowed y.
            yPos = max(yPos, getStatusBarHeight(anchor.context))
        } else if (spaceVertical) {
            //Bubble at the top
            //We're near the top

            //Up
            bubbleDirectionUp = true
            // When the popup is too tall for the space above, it starts near the top and the
            // scroller shrinks to fit. For example, topSpace 400 and an arrow 20 high give a
            // scroller height of 360.
            if (rootHeight > topSpace) {

                //Root is too tall!
                yPos = 15
                //Get arrow view height
                val arrowHeight = arrowUp.measuredHeight

                //Dynamic flyout height
                val layoutParams = scrollView.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = topSpace - arrowHeight * 2
            } else {
                //Realignment of the bubble
                yPos = anchorRect.top - rootHeight
            }
        } else {
            //Bubble at the bottom
            bubbleDirectionUp = false
            //Down
            yPos = anchorRect.bottom
            // Below the anchor, only the scroller height is cut when bottomSpace is too small,
            // using the same two-arrow margin.
            if (rootHeight > bottomSpace) {
                //Get arrow view height
                val arrowHeight = arrowUp.measuredHeight

                //Dynamic flyout height
                val layoutParams = scrollView.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = bottomSpace - arrowHeight * 2
            }
        }

        //Re-measure with any new set height
        rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The second measure sees any scroller height set above, but only the first show stores
        // the width.
        if(rootWidth == 0)
            rootWidth = rootView.measuredWidth

        //Do the xPosition
        xPos = if (anchorRect.left + rootWidth > screenWidth) {
            //Outside right edge
            val clampTo0 = anchorRect.left - if (exceedsFlyoutWindow) rootWidth else anchorRect.left / 2
            // The side placement puts the popup fully left of the anchor; otherwise it starts at
            // half the anchor's left offset, clamped at 0. For example, with left 900 and width
            // 300, the results are 600 and 450.
            max(clampTo0, 0)
        } else {
            // A wider anchor centres the popup on itself. Otherwise x is half the left offset, so
            // left 200 gives 100.
            if (anchor.width > rootWidth)
            //Much wider ~ try and center
                anchorRect.centerX() - rootWidth / 2
            else
            //Otherwise use half the left offset
                anchorRect.left / 2
        }

        //Determine the arrow ID to show
        showArrow(
            when {
                exceedsFlyoutWindow -> R.id.arrow_right
                // A popup above the anchor shows the down arrow pointing at it; a popup below
                // shows the up arrow.
                bubbleDirectionUp -> R.id.arrow_down
                else -> R.id.arrow_up
            },
            anchorRect.centerX() - xPos,
            anchorRect.centerY() - yPos,
            exceedsFlyoutWindow
        )
        setAnimationStyle(screenWidth, anchorRect.centerX(), bubbleDirectionUp)

        //Show the window
        showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos)
    }

    /**
     * Set animation style
     *
     * @param screenWidth screen width
     * @param requestedX  distance from left edge
     * @param onTop       flag to indicate where the popup should be displayed. Set TRUE if displayed on top of anchor view
     * and vice versa
     */
    private fun setAnimationStyle(screenWidth: Int, requestedX: Int, onTop: Boolean) {
        // The thirds value holds a quarter of screenWidth. The arrow's left edge picks the
        // animation: left quarter, middle half or right quarter. For example, on a 1080 screen,
        // thirds is 270 and arrowPos 500 picks Center.
        val arrowPos = requestedX - arrowUp.getMeasuredWidth() / 2
        val thirds = screenWidth / 4
        when {
            arrowPos <= thirds -> {
                animationStyle = if (onTop) {
                    R.style.Animations_PopUpMenu_Left
                } else {
                    R.style.Animations_PopDownMenu_Left
                }
            }
            arrowPos > thirds && arrowPos < 3 * thirds -> {
                animationStyle = if (onTop) {
                    R.style.Animations_PopUpMenu_Center
                } else {
                    R.style.Animations_PopDownMenu_Center
                }
            }
            else -> {
                animationStyle = if (onTop) {
                    R.style.Animations_PopUpMenu_Right
                } else {
                    R.style.Animations_PopDownMenu_Right
                }
            }
        }
    }
    /**
     * Show arrow
     *
     * @param whichArrow arrow type resource id
     * @param requestedX distance from left screen
     */
    private fun showArrow(whichArrow: Int, requestedX: Int, requestedY: Int, bubbleDirectionLeft: Boolean) {
        // Hides the other two arrows and shows the chosen one. requestedX and requestedY are the
        // anchor centre relative to the popup origin. The side arrow gets a top margin and the
        // vertical arrows a left margin. For example, centerX 400, xPos 250 and a 30-wide arrow
        // give leftMargin 135.
        val arrowIds = intArrayOf(R.id.arrow_up, R.id.arrow_down, R.id.arrow_right)
        var showArrow: View? = null
        for (arrowId in arrowIds) {
            if (arrowId == whichArrow) {
                showArrow = rootView.findViewById<View>(whichArrow)
            } else {
                rootView.findViewById<View>(arrowId).visibility = View.GONE
            }
        }
        // Returns without showing an arrow when whichArrow is not one of the three ids.
        if (showArrow == null) return
        showArrow.visibility = View.VISIBLE

        val param = showArrow.layoutParams as ViewGroup.MarginLayoutParams

        if(!bubbleDirectionLeft) {
            param.leftMargin = requestedX - showArrow.measuredWidth / 2
        }
        else {
            param.topMargin = requestedY - showArrow.measuredHeight / 2
        }
    }

    /**
     * Just the title, a TitleActionItem is constructed for this.
     */
    fun setTitleText(title: String) {
        // Adds a plain row at the current insert position rather than replacing an earlier title.
        val titleField = TitleActionItem(title)
        addAnchoredDialogItem(titleField)
    }

    /**
     * Pre show handle
     */
    private fun preShow() {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        contentView = rootView
    }

    /**
     * Set listener on window action item clicked
     *
     * @param listener [OnActionClickedListener]
     */
    fun setOnActionClickedListener(listener: OnActionClickedListener) {
        // Replaces any earlier listener; before this is called, clicks only dismiss.
        mItemClickListener = listener
    }
}
