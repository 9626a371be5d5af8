/*
 * Paints the byte ranges of a MappedRange as filled bars inside the drawable's bounds. Each range
 * is scaled from the offset..length span onto the bounds' width. Nothing is drawn until timeline
 * is set.
 */
package app.fileload;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.resource.ByteRange;
import app.resource.MappedRange;

import java.util.List;

public final class TimelineDrawable extends Drawable {
    public MappedRange timeline;
    public final Paint paint;

    public TimelineDrawable(int fillColor) {
        super();
        // 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(fillColor);

    }

    @Override
    public void draw(Canvas canvas) {
        if (this.timeline == null) {
            return;
        }

        Rect bounds = this.getBounds();

        for (ByteRange block : (List<ByteRange>) this.timeline.data) {
            long blockSize = block.end - block.start + 1;

            // Skips blocks shorter than about 1% of the span; for example, offset 0 and length
            // 9,999 give a 10,000-byte span, so blocks under 100 bytes are dropped.
            if (blockSize < (this.timeline.length - this.timeline.offset + 1) / 100) {
                continue;
            }

            // Maps a byte to x by its share of length - offset; with offset 0, length 10,000 and
            // width 500, a start of 2,000 gives x = 100. A length equal to offset divides by zero.
            int left = (int)((block.start - this.timeline.offset) * bounds.width()
                    / (this.timeline.length - this.timeline.offset));
            int right = (int)((block.end - this.timeline.offset) * bounds.width()
                    / (this.timeline.length - this.timeline.offset));

            canvas.drawRect(new Rect(left, bounds.top, right, bounds.bottom), this.paint);
        }

    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }
}
