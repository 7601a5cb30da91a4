package com.velvonex.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvonex.sdk.common.SdkInfo;

/**
 * Speech-bubble label (the "last login" mark): a rounded box with a small tail at its bottom left,
 * filled with the colour of the XML background (the main colour without one), which it replaces.
 * The tail's height is added to the bottom padding so the text stays in the box.
 */
public class BubbleTextView extends AppCompatTextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mArrowSize;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArrowSize = 4 * getResources().getDisplayMetrics().density;
        Drawable background = getBackground();
        mPaint.setColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : Color.parseColor(SdkInfo.get().getMainColor()));
        setBackground(null);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) mArrowSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - mArrowSize;
        mRect.set(0, 0, getWidth(), bottom);
        mPath.reset();
        mPath.addRoundRect(mRect, mArrowSize, mArrowSize, Path.Direction.CW);
        mPath.moveTo(mArrowSize * 2, bottom);
        mPath.lineTo(mArrowSize * 3, getHeight());
        mPath.lineTo(mArrowSize * 4, bottom);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
