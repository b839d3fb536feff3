// Stand-in for antonkozyriatskyi's CircularProgressIndicator, which no registry here serves: a View
// that draws its progress as an arc and, in its middle, the text its adapter gives.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private double maxProgress = 100;
    private double progress = 0;
    private ProgressTextAdapter textAdapter = value -> String.valueOf((int) value);

    /**
     * Unlike the library, which reads its colors, stroke width and text size from XML attributes,
     * this stub ignores attrs and fixes a 12 px amber arc and 48 px white text.
     */
    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12f);
        arcPaint.setColor(Color.rgb(255, 179, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48f);
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(double progress) {
        this.progress = Math.min(progress, maxProgress);
        invalidate();
    }

    // The "progress" property that an ObjectAnimator drives.
    public void setProgress(int progress) {
        setCurrentProgress(progress);
    }

    public int getProgress() {
        return (int) progress;
    }

    public String getProgressText() {
        return textAdapter.formatText(progress);
    }

    public void setProgressTextAdapter(ProgressTextAdapter textAdapter) {
        this.textAdapter = textAdapter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = arcPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90f, (float) (360 * progress / maxProgress), false, arcPaint);
        canvas.drawText(getProgressText(), getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    public interface ProgressTextAdapter {
        String formatText(double currentProgress);
    }
}
