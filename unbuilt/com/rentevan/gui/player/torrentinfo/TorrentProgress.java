/*
 * Draws a torrent's pieces as a horizontal bar of equal-width cells inside the view's padding,
 * each cell filled with the colour for its piece state and the whole bar outlined in black.
 * onSizeChanged computes the padded bounds and the cell width from the piece count, and
 * setPieceRange recomputes the cell width for a given range. onDraw walks pieceStates left to
 * right, so it needs pieceRect to be set by one of those two methods first. setPiecesState only
 * swaps the array; it leaves the cell width as it was.
 */
package com.rentevan.gui.player.torrentinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.core.Styleable;
import app.core.torrent.TorrentStatus;

public class TorrentProgress extends View {
    public int backgroundColor, doneColor, inProgressColor, pendingColor;
    public TorrentStatus.PieceState[] pieceStates = new TorrentStatus.PieceState[1];
    public RectF pieceRect;
    public Paint backgroundPaint, donePaint, inProgressPaint, pendingPaint, borderPaint;
    public RectF bounds = new RectF();
    public float pieceWidth = 0;

    public TorrentProgress(Context context) {
        super(context);
        initPaints();
    }

    public TorrentProgress(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleable.TorrentProgress,
                0, 0
        );
        try {
            // The indices are positions in the Styleable.TorrentProgress attribute array, and an
            // attribute that is missing gives 0.
            backgroundColor = a.getColor(3, 0);
            doneColor = a.getColor(0, 0);
            inProgressColor = a.getColor(1, 0);
            pendingColor = a.getColor(4, 0);
        }
        finally {
            a.recycle();
        }

        // Only this constructor fills the default element, so before any real data the bar shows a
        // single pending cell.
        pieceStates[0] = TorrentStatus.PieceState.PieceWaiting;
        // Each paint stores its colour when it is set, so this call must come after the attributes
        // are read.
        initPaints();
    }

    public final void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        donePaint.setStyle(Paint.Style.FILL);
        donePaint.setColor(doneColor);

        inProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inProgressPaint.setStyle(Paint.Style.FILL);
        inProgressPaint.setColor(inProgressColor);

        pendingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pendingPaint.setStyle(Paint.Style.FILL);
        pendingPaint.setColor(pendingColor);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF000000);
        borderPaint.setStrokeWidth(2);
    }

    public void setPieceRange(int first, int last) {
        int pieceCount = last - first + 1;
        // For example, first=10 and last=19 give 10 pieces, so a 200-pixel-wide bounds gives cells
        // 20 pixels wide.
        pieceWidth = bounds.width() / pieceCount;
        pieceRect = new RectF(bounds.left, bounds.top, bounds.left + pieceWidth, bounds.bottom);
        invalidate();
        requestLayout();
    }

    public int getFirstUndonePiece() {
        for (int i = 0; i < pieceStates.length; ++i) {
            if (pieceStates[i] != TorrentStatus.PieceState.PieceDone) {
                return i;
            }
        }
        // Returns the array length when every piece is done; for example [Done, Done, Waiting]
        // returns 2.
        return pieceStates.length;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The cell is moved back to the left edge because the previous draw left it offset past
        // the last piece.
        pieceRect.offsetTo(bounds.left, bounds.top);

        if (pieceStates != null) {
            for (int i = 0; i < pieceStates.length; ++i) {
                // Paint is chosen by the position of the state in its enum
                switch(pieceStates[i].ordinal()) {
                    case 0:
                        canvas.drawRect(pieceRect, pendingPaint);
                        break;
                    case 1:
                        canvas.drawRect(pieceRect, inProgressPaint);
                        break;
                    case 2:
                        canvas.drawRect(pieceRect, donePaint);
                        break;
                }
                // The cell advances even for an ordinal the switch does not match, so later pieces
                // stay in their positions.
                pieceRect.offset(pieceWidth, 0);
            }
        }
        canvas.drawRect(bounds, borderPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float vSizeHorizontal = getPaddingLeft() + getPaddingRight();
        float vSizeVertical = getPaddingTop() + getPaddingBottom();
        float width = w - vSizeHorizontal;
        float height = h - vSizeVertical;
        bounds = new RectF(0,0, width, height);
        // For example, w=300 with 10 pixels of padding on each side gives a width of 280 and
        // bounds running from 10 to 290.
        bounds.offsetTo(getPaddingLeft(), getPaddingTop());
        if (pieceStates != null) {
            pieceWidth = width / pieceStates.length;
        }
        pieceRect = new RectF(bounds.left, bounds.top, bounds.left + pieceWidth, bounds.bottom);
    }

    public void setPiecesState(TorrentStatus.PieceState[] pieceStates) {
        this.pieceStates = pieceStates;
        invalidate();
        requestLayout();
    }
}
