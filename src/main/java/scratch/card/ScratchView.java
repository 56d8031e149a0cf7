/*
 * Keeps an offscreen bitmap painted with the scratch drawable and draws only that, so what lies
 * behind the view shows where its pixels turn transparent. Each finger move erases a line from the
 * last touch point, then reports the share of fully transparent pixels to the listener. Changing
 * the size or the drawable rebuilds the bitmap and loses all scratches.
 */
package scratch.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scratch card: the scratch drawable covers the whole view, and a finger drag rubs it away along
 * its path so that what lies under the card shows through.
 */
public class ScratchView extends View {

    public interface OnScratchListener {
        /** percent is the share of the cover rubbed away so far, from 0 to 1. */
        void onScratch(ScratchView sv, float percent);
    }

    private Drawable scratchDrawable;
    private OnScratchListener onScratchListener;
    private Bitmap cover;
    private Canvas coverCanvas;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public ScratchView(Context context) {
        super(context);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        // 30 dp turned into pixels: at density 2 the eraser is 60 px wide.
        eraser.setStrokeWidth(30 * getResources().getDisplayMetrics().density);
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        resetCover();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        onScratchListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetCover();
    }

    private void resetCover() {
        // createBitmap rejects a zero size, which the view has before layout; onSizeChanged calls
        // this again once it has a size.
        if (getWidth() == 0 || getHeight() == 0) return;
        // A new bitmap starts fully transparent, so without a drawable the card counts as all
        // scratched from the first move.
        cover = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        if (scratchDrawable != null) {
            scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
            scratchDrawable.draw(coverCanvas);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null) canvas.drawBitmap(cover, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hidden card takes no more rubs, so its listener is not told again.
        if (cover == null || getVisibility() != VISIBLE) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // Claiming the down event is what makes the view receive the moves that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Joining the last point to this one keeps the stroke unbroken when the finger
                // jumps between events.
                coverCanvas.drawLine(lastX, lastY, x, y, eraser);
                lastX = x;
                lastY = y;
                invalidate();
                if (onScratchListener != null) onScratchListener.onScratch(this, scratchedShare());
                return true;
            default:
                return true;
        }
    }

    /**
     * Reads every pixel of the cover on each move. Only alpha exactly 0 counts, so partly erased
     * anti-aliased edges don't. A 100 by 50 cover with 1250 clear pixels gives 0.25.
     */
    private float scratchedShare() {
        int[] pixels = new int[cover.getWidth() * cover.getHeight()];
        cover.getPixels(pixels, 0, cover.getWidth(), 0, 0, cover.getWidth(), cover.getHeight());
        int clear = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) clear++;
        }
        return (float) clear / pixels.length;
    }
}
