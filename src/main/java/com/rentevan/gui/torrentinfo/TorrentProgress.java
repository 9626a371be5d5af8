/*
 * Draws a horizontal bar inside the view's padding, split into equal-width cells, one per entry in
 * piecesState. Each cell is filled with the waiting, downloading or complete color, and a black
 * border is drawn around the whole bar. The constructor reads the fill colors from the
 * TorrentProgress styleable. onSizeChanged computes the padded bounds, the cell width and a
 * starting cell rectangle. onDraw slides that single rectangle across the bar. setPiecesState
 * swaps in a new list and recomputes the cell width once a size is known.
 */
package com.rentevan.gui.torrentinfo;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rentevan.R;

import java.util.List;

import app.torrent.stream.PieceState;

public final class TorrentProgress extends View {
    /**
     * Starts as one waiting piece so the first width calculation divides by 1 rather than by zero.
     */
    public List<? extends PieceState> piecesState;
    public final Paint completePaint;
    public final Paint downloadingPaint;
    public final Paint waitingPaint;
    public final Paint borderPaint;
    public RectF bounds;
    public float pieceWidth;
    public RectF pieceRect;

    public TorrentProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.piecesState = kotlin.collections.CollectionsKt.listOf(PieceState.PieceWaiting);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, applied to every paint here.
        Paint paint = new Paint(1);
        this.completePaint = new Paint(1);
        this.downloadingPaint = new Paint(1);
        this.waitingPaint = new Paint(1);
        this.borderPaint = new Paint(1);
        this.bounds = new RectF();
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TorrentProgress, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl…ss,\n                0, 0)");
        try {
            // Styleable index 0 feeds the complete paint, 1 the downloading paint and 4 the
            // waiting paint; a missing attribute gives 0, a fully transparent fill.
            int color = obtainStyledAttributes.getColor(3, 0);
            int color2 = obtainStyledAttributes.getColor(0, 0);
            int color3 = obtainStyledAttributes.getColor(1, 0);
            int color4 = obtainStyledAttributes.getColor(4, 0);

            paint.setColor(color);
            this.completePaint.setColor(color2);
            this.completePaint.setStyle(Paint.Style.FILL);
            this.downloadingPaint.setColor(color3);
            this.downloadingPaint.setStyle(Paint.Style.FILL);
            this.waitingPaint.setColor(color4);
            this.waitingPaint.setStyle(Paint.Style.FILL);

            this.borderPaint.setStyle(Paint.Style.STROKE);
            // -16777216 is opaque black.
            this.borderPaint.setColor(-16777216);
            this.borderPaint.setStrokeWidth(2.0f);
        } finally {
            // Recycling in finally returns the TypedArray even if reading a color throws.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // pieceRect stays null until the first onSizeChanged, so before layout nothing is drawn,
        // not even the border.
        RectF rectF = this.pieceRect;
        if (rectF == null) {
            return;
        }
        // The rectangle was shifted right during the previous draw, so it is moved back to the
        // bar's left edge first.
        rectF.offsetTo(this.bounds.left, this.bounds.top);
        int size = this.piecesState.size();
        for (int i = 0; i < size; i++) {
            Paint paintToUse;
            // The fill is chosen by enum ordinal: 0 waiting, 1 downloading, 2 complete. Any other
            // ordinal leaves its cell unfilled but still advances the rectangle.
            int ordinal = this.piecesState.get(i).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        paintToUse = this.completePaint;
                        canvas.drawRect(rectF, paintToUse);
                    }
                } else {
                    paintToUse = this.downloadingPaint;
                    canvas.drawRect(rectF, paintToUse);
                }
            } else {
                paintToUse = this.waitingPaint;
                canvas.drawRect(rectF, paintToUse);
            }
            // With a 200-pixel bar and 4 pieces each cell is 50 wide, so cells start at offsets 0,
            // 50, 100 and 150 from the left padding.
            rectF.offset(pieceWidth, 0f);
        }
        canvas.drawRect(bounds, this.borderPaint);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // These hold the summed horizontal and vertical padding: a 220-pixel width with 10 pixels
        // each side leaves a 200-pixel bar.
        float paddingLeft = getPaddingLeft() + getPaddingRight();
        float paddingTop = getPaddingTop() + getPaddingBottom();
        float width = i - paddingLeft;
        this.bounds = new RectF(0.0f, 0.0f, width, i2 - paddingTop);
        this.bounds.offsetTo(getPaddingLeft(), getPaddingTop());
        this.pieceWidth = ((float) width) / ((float) this.piecesState.size());
        this.pieceRect = new RectF(this.bounds.left, this.bounds.top, this.bounds.left + this.pieceWidth, this.bounds.bottom);
    }

    public final void setPiecesState(List<? extends PieceState> piecesState) {
        Intrinsics.checkNotNullParameter(piecesState, "piecesState");
        this.piecesState = piecesState;
        // The view size usually stays the same, so onSizeChanged will not recompute the piece width.
        if (this.pieceRect != null) {
            // Uses the bounds width, which already excludes padding. An empty list makes the width
            // infinite, but then onDraw draws no cells, only the border.
            this.pieceWidth = this.bounds.width() / ((float) this.piecesState.size());
            this.pieceRect = new RectF(this.bounds.left, this.bounds.top, this.bounds.left + this.pieceWidth, this.bounds.bottom);
        }
        invalidate();
        requestLayout();
    }
}
