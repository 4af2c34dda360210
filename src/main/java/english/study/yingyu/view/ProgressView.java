/*
 * Draws a bar filled from the left edge in proportion to a progress percentage, using the size
 * cached in onSizeChanged.
 */
package english.study.yingyu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private Paint paint;
    //View的宽高
    private int width;
    private int height;
    /**
     * Percent, 0 to 100 for a bar inside the view; nothing clamps it.
     */
    private int progress = 0;


    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    //初始化画笔
    private void initPaint() {
        //创建画笔
        paint = new Paint();
        //防抖动
        paint.setDither(true);
        //抗锯齿
        paint.setAntiAlias(true);
        //画笔的宽度
        paint.setStrokeWidth(10);
        //画笔的颜色
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision: width 400 and progress 25 give
        // 400*25/100 = 100 px, whereas computing 25/100 first would give 0.
        canvas.drawRect(0, 0, width * progress / 100, height, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * invalidate schedules onDraw so the new fill width appears.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }


}
