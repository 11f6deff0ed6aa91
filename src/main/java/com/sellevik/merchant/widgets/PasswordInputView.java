/*
 * Replaces an EditText's own text rendering with a row of cells that holds one filled dot per
 * typed character. The constructor reads colours, widths, radius and cell count from styled
 * attributes, falling back to resource defaults, and copies them into three Paints. onDraw fills
 * the border, covers its middle in white, and draws dividers and dots. onTextChanged stores the
 * length, redraws and may notify the listener.
 */
package com.sellevik.merchant.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fcuh.merchant.R;

public class PasswordInputView
    extends EditText {

    private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint splitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Pixel inset of the white inner area and of the divider ends, which leaves a border frame
     * this wide.
     */
    private final int defaultContMargin = 3;
    private final int defaultSplitLineWidth = 1;// 分割线的宽度

    private float splitWidth;
    private float borderRadius;
    private float borderWidth;
    private int borderColor;
    private int passwordLength;
    private float passwordWidth;
    private int passwordColor;
    private int splitColor;
    private float passwordRadius;

    /**
     * Character count of the current text; onDraw draws this many dots.
     */
    private int textLength;

    /**
     * Starts as the no-op listener so onTextChanged can call it without a check until
     * setTextInputListener replaces it.
     */
    private PasswordInputListener mListener = PasswordInputListener.EMPTY_LISTENER;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        int borderColorDefault = resources.getColor(R.color.default_ev_border_color);
        float splitDefault = resources.getDimension(R.dimen.default_ev_split_width);
        float borderWidthDefault = resources.getDimension(R.dimen.default_ev_border_width);
        float borderRadiusDefault = resources.getDimension(R.dimen.default_ev_border_radius);
        int passwordLengthDefault = resources.getInteger(R.integer.default_ev_password_length);
        int passwordColorDefault = resources.getColor(R.color.default_ev_password_color);
        float passwordWidthDefault = resources.getDimension(R.dimen.default_ev_password_width);
        float passwordRadiusDefault = resources.getDimension(R.dimen.default_ev_password_radius);

        // The numeric indices below are positions in the R.styleable.PasswordInputView array and
        // must follow its declared attribute order.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0);
        try {
            borderColor = arr.getColor(0, borderColorDefault);
            // Dividers fall back to the border's default colour, not to a default of their own.
            splitColor = arr.getColor(7, borderColorDefault);
            borderWidth = arr.getDimension(1, borderWidthDefault);
            splitWidth = arr.getDimension(8, splitDefault);
            borderRadius = arr.getDimension(2, borderRadiusDefault);
            passwordLength = arr.getInt(3, passwordLengthDefault);
            passwordColor = arr.getColor(5, passwordColorDefault);
            passwordWidth = arr.getDimension(4, passwordWidthDefault);
            passwordRadius = arr.getDimension(6, passwordRadiusDefault);
        }
        finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            arr.recycle();
        }

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        splitPaint.setStrokeWidth(splitWidth);
        splitPaint.setColor(splitColor);

        passwordPaint.setStrokeWidth(passwordWidth);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public float getPasswordRadius() {
        return passwordRadius;
    }

    public float getPasswordWidth() {
        return passwordWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int usefulWidth = getWidth();
        int usefulHeight = getHeight();

        RectF rect = new RectF(0, 0, usefulWidth, usefulHeight);
        // Reset on every draw because the same Paint is switched to white below.
        borderPaint.setColor(borderColor);// 设置画笔颜色
        // Paint fills by default, so this covers the whole view in the border colour; the white
        // inset drawn next leaves only a defaultContMargin-wide frame visible.
        canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);

        RectF textBou = new RectF(rect.left + defaultContMargin, rect.top + defaultContMargin, rect.right
            - defaultContMargin, rect.bottom - defaultContMargin);
        // 内部白色背景
        borderPaint.setColor(Color.WHITE);// 设置画笔颜色为白色
        canvas.drawRoundRect(textBou, borderRadius, borderRadius, borderPaint);

        // 绘制分割线
        splitPaint.setColor(splitColor);
        splitPaint.setStrokeWidth(splitWidth);
        // Divider i sits on the boundary between cells, by integer arithmetic: width 600 and
        // length 6 give x = 100, 200, 300, 400, 500.
        for (int i = 1; i < passwordLength; i++) {
            float startX = usefulWidth * i / passwordLength;
            float startY = defaultContMargin;
            float stopX = startX;
            float stopY = usefulHeight - defaultContMargin;
            canvas.drawLine(startX, startY, stopX, stopY, splitPaint);
        }

        float cy = usefulHeight / 2;
        // Half a cell width, by integer division: 600 / 6 / 2 = 50; passwordLength must not be
        // zero here.
        float px = usefulWidth / passwordLength / 2;
        for (int i = 0; i < textLength; i++) {
            // Centre of cell i: with width 600 and length 6, dot 0 is at 50 and dot 2 at 250.
            float cx = (usefulWidth) * i / passwordLength + px;// 根据输入文字个数，设置实心球的位置
            // The dot radius comes from passwordWidth.
            float radius = passwordWidth;// 设置小球的大小
            canvas.drawCircle(cx, cy, radius, passwordPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        textLength = text.toString().length();
        // Redraw so the dot count follows the new text.
        invalidate();

        // Only two or more characters reach the listener; one character or an emptied field does
        // not.
        if (textLength > 1) {
            mListener.onTextInput(textLength, text);
        }
    }

    public void setBorderColor(int color) {
        borderColor = color;
        borderPaint.setColor(color);// 设置画笔颜色
        // Draw the border
        invalidate();
    }

    public void setBorderRadius(float radius) {
        this.borderRadius = radius;
        invalidate();
    }

    public void setBorderWidth(float width) {
        this.borderWidth = width;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setPasswordColor(int color) {
        this.passwordColor = color;
        passwordPaint.setColor(passwordColor);
        invalidate();
    }

    /**
     * Changes the number of cells and dividers on the next draw.
     */
    public void setPasswordLength(int length) {
        this.passwordLength = length;
        invalidate();
    }

    public void setPasswordRadius(float radius) {
        this.passwordRadius = radius;
        invalidate();
    }

    public void setPasswordWidth(float width) {
        this.passwordWidth = width;
        passwordPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setTextInputListener(PasswordInputListener l) {
        mListener = l;
    }
}
