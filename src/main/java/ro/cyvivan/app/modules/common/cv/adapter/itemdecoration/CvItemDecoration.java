/*
 * Draws a grey vertical timeline over the items of a CV RecyclerView. onDrawOver picks a routine
 * from each visible child's view type. The item routines end in the six-argument
 * drawArcDecoration, which draws a split circle 28dp from the item's left edge and joins it to the
 * item's top and bottom edges, so neighbouring items form one unbroken line.
 */
package ro.cyvivan.app.modules.common.cv.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ro.cyvivan.app.modules.common.util.Utils;

/**
 * ItemDecoration for the CV lists.
 * The decoration consists of an arc that marks the boundaries of a CV Item and a small circle mark
 * on the arc of every item that is not an action item.
 */
public class CvItemDecoration extends RecyclerView.ItemDecoration{

    /**
     * The stroke style, set in the constructor, makes the arcs draw as outlines rather than as
     * filled wedges.
     */
    Paint paintGrey = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Context context;

    public CvItemDecoration(Context context) {
        paintGrey.setColor(Color.rgb(200, 200, 200));
        paintGrey.setStyle(Paint.Style.STROKE);
        paintGrey.setStrokeWidth(3);
        this.context = context;
    }

    @Override
    public void onDrawOver(Canvas c, android.support.v7.widget.RecyclerView parent, android.support.v7.widget.RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        android.support.v7.widget.RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            int type = parent.getAdapter().getItemViewType(pos);
            // Type 1 gets the header tick, types 3 and 4 get a small arc with a dot, and type 2
            // gets a larger arc without one; any other type draws nothing.
            switch (type) {
                case 1:
                    drawHeaderItemDecoration(c, child, layoutManager);
                    break;
                case 3:
                case 4:
                    drawCvItemDecoration(c, child, layoutManager);
                    break;
                case 2:
                    drawActionItemDecoration(c, child, layoutManager, 2);
                    break;
            }
        }
    }

    private void drawHeaderItemDecoration(Canvas c, View child, RecyclerView.LayoutManager layoutManager) {
        float x = layoutManager.getDecoratedLeft(child);
        float y = layoutManager.getDecoratedTop(child);

        // The tick runs from 20dp to 36dp across at 40dp down, so it is centred on the 28dp
        // column; a short stub then runs down the column to 48dp.
        c.drawLine(x + dp(20), y + dp(40), x + dp(36), y + dp(40), paintGrey);
        c.drawLine(x + dp(28), y + dp(40), x + dp(28), y + dp(48), paintGrey);
    }

    private void drawActionItemDecoration(Canvas c, View child, RecyclerView.LayoutManager layoutManager) {
        drawArcDecoration(c, child, layoutManager, dp(14));
    }

    private void drawActionItemDecoration(Canvas c, View child, RecyclerView.LayoutManager layoutManager, int group) {
        // Group 2 tells drawArcDecoration to skip the dot, and the 14dp circle is centred on the
        // child's measured height.
        drawArcDecoration(c, child, layoutManager, dp(14), child.getMeasuredHeight() / 2, group);
    }

    private void drawCvItemDecoration(Canvas c, View child, RecyclerView.LayoutManager layoutManager) {
        // A radius of 8dp centred 20dp below the top puts the circle between 12dp and 28dp,
        // whatever the item's height.
        drawArcDecoration(c, child, layoutManager, dp(8), dp(20), 0);
    }

    private void drawArcDecoration(Canvas c, View child, RecyclerView.LayoutManager layoutManager, float radius) {
        drawArcDecoration(c, child, layoutManager, radius, child.getMeasuredHeight() / 2, 0);
    }

    private void drawArcDecoration(Canvas c, View child, RecyclerView.LayoutManager layoutManager, float radius, float yOffset, int group) {
        RectF oval = new RectF();
        float x = layoutManager.getDecoratedLeft(child);
        float y = layoutManager.getDecoratedTop(child);
        float bottomY = layoutManager.getDecoratedBottom(child);

        float cX = x + dp(28);
        float cY = y + yOffset;
        oval.set(cX - radius, cY - radius, cX + radius, cY + radius);

        // Angles run clockwise from the right. The two arcs mirror each other across the
        // horizontal, one over the centre from -30 to -145 degrees and one under it from 30 to
        // 145, which leaves gaps at both sides.
        c.drawArc(oval, -30, -115, false, paintGrey);
        c.drawArc(oval, 30, 115, false, paintGrey);

        c.drawLine(cX, y, cX, cY - radius, paintGrey);
        c.drawLine(cX, cY + radius, cX, bottomY, paintGrey);

        Paint paintPrimary = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPrimary.setColor(Color.rgb(36, 78, 139));

        if(group != 2) {
            // The dot sits 8dp in from the oval's corner, so with the 8dp radius of CV items it
            // lands exactly on the circle's centre.
            c.drawCircle(dp(8) + cX - radius, dp(8) + cY - radius, dp(4), paintPrimary);
        }
    }

    private float dp(int i) {
        return Utils.convertDpToPixel(i, context);
    }
}
