/*
 * Shows an amount on a SurfaceView as slot-machine style columns of digit images that scroll
 * upward and stop on target digits. setInitNumber or setTargetNum turns the string into one column
 * per character in elementMap: a single static element for "$", "¥" or ".", or a stack of 120
 * consecutive digits that starts at a random digit. Both also reset the per-column stop flags, the
 * scroll lengths and the list of final positions. surfaceCreated starts one thread running a
 * RenderLoop over this view. doLogic advances each unstopped column by one tick and stops it once
 * the digit in the window matches its target. doDraw paints the backgrounds, then either the
 * static target, the moving columns, or the target again once isStopScroll reports that every
 * digit column has stopped.
 */
package com.sellevik.merchant.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.fcuh.merchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class NumberView extends SurfaceView implements
        SurfaceHolder.Callback {

    // 亮灯图片、背景图片
    private Bitmap lightBg, backgroundBg1, backgroundBg2;
    /**
     * Holds the canvas only between lockCanvas and unlockCanvasAndPost inside doDraw.
     */
    private Canvas canvas;
    /**
     * In doLogic, 1 lets every column stop at its first match and 2 staggers the stops by
     * duration; any other value behaves like 1.
     */
    private int mode;
    /**
     * The order matters: drawByElement uses indexes 0 to 9 for the digits and index 10 for the
     * point.
     */
    private int[] numberResIds = new int[]{R.drawable.home_icon_0,R.drawable.home_icon_1,R.drawable.home_icon_2,R.drawable.home_icon_3,R.drawable.home_icon_4,R.drawable.home_icon_5,R.drawable.home_icon_6,R.drawable.home_icon_7,R.drawable.home_icon_8,R.drawable.home_icon_9,R.drawable.home_icon_point};
    private Bitmap bitmaps[];
    /**
     * Static, so all instances share it, and each constructor overwrites it with the measured and
     * scaled width of the digit image.
     */
    private static int numberWidth = 76;// 皮肤图上的单个数字宽度
    private static int numberHeight = 128;// 皮肤图上的单个数字高度

    /**
     * Full scaled height of a digit image, used as the layout height of the view.
     */
    private static int viewHeight;
    private static int dotWidth = 30;// 皮肤图上小数点的宽度
    private final static int step = 8;
    /**
     * One entry per column: the starting digit as a string, or the symbol itself; doLogic parses
     * only the digit entries.
     */
    private String[] startRandomArr;// 初始随机数数组，防止从0开始滚动
    /**
     * Final positions of every character at y 0, laid out with the same x steps as the scrolling
     * columns.
     */
    private List<ScrollElement> targetElementsList;
    /**
     * Package-private; surfaceCreated checks it so only one render thread is started, and destory
     * clears it.
     */
    boolean isRunning = false; // 是否是运行状态
    /**
     * True after setInitNumber and false after setTargetNum; when true, doDraw shows the target
     * list without scrolling.
     */
    private boolean isInitState = true;// 是否是初始状态

    /**
     * Set true by both setters; doDraw clears elementMap after the stop only when this is false.
     */
    private boolean isScrolling;
    private SurfaceHolder holder = null;
    /**
     * A TreeMap keyed by column index 0..n-1; the loops call get(i) for every i below size(), so
     * the keys must stay contiguous.
     */
    private Map<Integer, List<ScrollElement>> elementMap;
    private static Random random = new Random();
    private String targetNumStr;
    /**
     * Per-tick change of a column's scroll length: -0.1 × numberHeight, so one digit height takes
     * ten ticks.
     */
    private float moveSpeed;// 数字滚动速度
    /**
     * Keyed by column; holds the accumulated (negative) scroll length that doLogic tests against
     * multiples of numberHeight.
     */
    private Map<Integer, Float> index2MoveLength;// 每列数字滚动的长度
    private Map<Integer, Boolean> index2StopFlag;// 每列数字停止滚动标识

    private Paint paint;// 画笔
    private static float scaleFactor = 1.0f;// 缩放因子
    /**
     * Read only when mode is 2.
     */
    private Duration duration;// 滚动停止时间长度 长、中、短
    /**
     * For "12.50", intNum is 2 (the index of the point) and smallNum is 2.
     */
    private int intNum;// 整数位数
    private int smallNum;// 小数位数
    /**
     * Makes the background2 resize in the setters happen only once, because each later call would
     * grow its height again.
     */
    private boolean firstSetTargetNum = true;// 第一次设值标识

    /**
     * The context must be an Activity, because it is cast to one to read the display metrics.
     */
    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderMediaOverlay(false);
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
        setMode(1);
        setDuration(Duration.SHOT);
        elementMap = new TreeMap<Integer, List<ScrollElement>>();
        // Widths are read unscaled here and scaled below once scaleFactor is known.
        numberWidth = BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_0).getWidth();
        dotWidth = BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_point).getWidth();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Fits eleven digits across narrow screens: with 720 px and a 76 px digit, scaleFactor is
        // 720 / 836 ≈ 0.861. On screens 1080 px or wider, the static value is left as it is.
        if (displayMetrics.widthPixels < 1080) {
            scaleFactor = displayMetrics.widthPixels / (11.0f * numberWidth);
        }
        // The compound assignment truncates to int: 76 × 0.861 becomes 65.
        numberWidth *= scaleFactor;
        // Columns stack digits numberHeight apart, 20 source pixels less than the image height, so
        // neighbouring images overlap by 20 × scaleFactor.
        numberHeight = (int) ((BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_0).getHeight() - 20) * scaleFactor);
        dotWidth *= scaleFactor;
        viewHeight = (int) (BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_0).getHeight() * scaleFactor);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF000000);
        paint.setAlpha(0xFF);
        // Must follow the scaleFactor calculation, because initBitmap scales the digit images with
        // it.
        initBitmap();
    }

    /**
     * Same setup as the other constructor, with the same Activity requirement, but it decodes the
     * digit image once for both height values.
     */
    public NumberView(Context context) {
        super(context);
        setZOrderMediaOverlay(false);
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
        setMode(1);
        setDuration(Duration.SHOT);
        elementMap = new TreeMap<Integer, List<ScrollElement>>();
        numberWidth = BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_0).getWidth();
        dotWidth = BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_point).getWidth();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (displayMetrics.widthPixels < 1080) {
            scaleFactor = displayMetrics.widthPixels / (11.0f * numberWidth);
        }
        numberWidth *= scaleFactor;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_0);
        numberHeight = (int) ((bitmap.getHeight() - 20) * scaleFactor);
        dotWidth *= scaleFactor;
        viewHeight = (int) (bitmap.getHeight() * scaleFactor);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF000000);
        paint.setAlpha(0xFF);
        initBitmap();
    }

    /**
     * 根据数字对象绘制数字图片
     */
    private void drawByElement(Canvas canvas, ScrollElement element) {
        // Chooses the bitmap by the element's text; unknown text draws nothing.
        String text = element.getText();
        if ("0".equals(text)) {
            canvas.drawBitmap(bitmaps[0], element.getOffsetX(), element.getOffsetY(), null);

        } else if ("1".equals(text)) {
            canvas.drawBitmap(bitmaps[1], element.getOffsetX(), element.getOffsetY(), null);

        } else if ("2".equals(text)) {
            canvas.drawBitmap(bitmaps[2], element.getOffsetX(), element.getOffsetY(), null);
        } else if ("3".equals(text)) {
            canvas.drawBitmap(bitmaps[3], element.getOffsetX(), element.getOffsetY(), null);
        } else if ("4".equals(text)) {
            canvas.drawBitmap(bitmaps[4], element.getOffsetX(), element.getOffsetY(), null);
        } else if ("5".equals(text)) {
            canvas.drawBitmap(bitmaps[5], element.getOffsetX(), element.getOffsetY(), null);
        } else if ("6".equals(text)) {
            canvas.drawBitmap(bitmaps[6], element.getOffsetX(), element.getOffsetY(), null);
        } else if ("7".equals(text)) {
            canvas.drawBitmap(bitmaps[7], element.getOffsetX(), element.getOffsetY(), null);
        } else if ("8".equals(text)) {
            canvas.drawBitmap(bitmaps[8], element.getOffsetX(), element.getOffsetY(), null);
        } else if ("9".equals(text)) {
            canvas.drawBitmap(bitmaps[9], element.getOffsetX(), element.getOffsetY(), null);
        } else if (".".equals(text)) {
            canvas.drawBitmap(bitmaps[10], element.getOffsetX(), element.getOffsetY(), null);
        } else if ("\u00a5".equals(text)) {
            canvas.drawBitmap(bitmaps[0], element.getOffsetX(), element.getOffsetY(), null);
        } else if ("$".equals(text)) {
            canvas.drawBitmap(bitmaps[0], element.getOffsetX(), element.getOffsetY(), null);
        }
    }

    /**
     * Decodes the eleven digit and point images and scales them by scaleFactor.
     */
    private void initBitmap() {
        bitmaps = new Bitmap[numberResIds.length];
        for (int i = 0; i < bitmaps.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(getResources(), numberResIds[i]);
            bitmaps[i] = Bitmap.createScaledBitmap(bitmaps[i], (int) (bitmaps[i].getWidth() * scaleFactor), (int) (bitmaps[i].getHeight() * scaleFactor), false);
        }
        // Both backgrounds stay at source size here; setBackground1 later replaces background1
        // with a scaled copy.
        backgroundBg1 = BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_frametwo);
        backgroundBg2 = BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_runner);
    }

    /**
     * 初始化每列数字滚动的长度
     */
    private void initColMoveLength() {
        // Reuses the map so the same instance survives repeated setter calls.
        if (index2MoveLength == null) {
            index2MoveLength = new HashMap<Integer, Float>();
        } else {
            index2MoveLength.clear();
        }
        // Adds one entry per character, symbols included, so doLogic can look up any column index.
        for (int i = 0; i < targetNumStr.length(); i++) {
            index2MoveLength.put(i, 0.0f);
        }
    }

    /**
     * 初始化目标数字对象列表
     */
    private void initTargetElementList() {
        if (targetElementsList == null) {
            targetElementsList = new ArrayList<ScrollElement>();
        } else {
            targetElementsList.clear();
        }
        // Uses a left margin of 4 px; for "¥12", x is 4 for "¥", 4 + dotWidth for "1" and 4 +
        // dotWidth + numberWidth for "2".
        int paramNumWidth = 4;
        for (int i = 0; i < targetNumStr.length(); i++) {
            String c = targetNumStr.substring(i, i + 1);
            if ("$".equals(c)) {
                targetElementsList.add(new ScrollElement(paramNumWidth, 0, "$", 0));
                paramNumWidth += dotWidth;
            } else if ("\u00a5".equals(c)) {
                targetElementsList.add(new ScrollElement(paramNumWidth, 0, "\u00a5", 0));
                paramNumWidth += dotWidth;
            } else if (".".equals(c)) {
                targetElementsList.add(new ScrollElement(paramNumWidth, 0, ".", 0));
                paramNumWidth += dotWidth;
            } else {
                targetElementsList.add(new ScrollElement(paramNumWidth, 0, c, 0));
                paramNumWidth += numberWidth;
            }
        }
    }

    /**
     * 销毁界面 回收资源
     */
    public void destory() {
        // After the bitmaps are recycled they can no longer be drawn, so doDraw must not run on
        // this view again.
        isRunning = false;
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] != null) {
                bitmaps[i].recycle();
                bitmaps[i] = null;
            }
        }
        if (backgroundBg1 != null) {
            backgroundBg1.recycle();
            backgroundBg1 = null;
        }
        if (backgroundBg2 != null) {
            backgroundBg2.recycle();
            backgroundBg2 = null;
        }
        if (lightBg != null) {
            lightBg.recycle();
            lightBg = null;
        }
    }

    public void doDraw() {
        if (holder != null) {
            // lockCanvas can return null while the surface is unavailable; the frame is then
            // skipped and nothing is posted.
            canvas = holder.lockCanvas();
            try {
                if (canvas != null) {
                    canvas.drawColor(Color.WHITE);
                    // Layering order: white fill, background2, background1, then lightBg, all at
                    // the origin and all under the digits.
                    canvas.drawBitmap(backgroundBg2, 0, 0, null);
                    canvas.drawBitmap(backgroundBg1, 0, 0, null);
                    canvas.drawBitmap(lightBg, 0, 0, null);
                    if (isInitState) {
                        // 初始状态显示目标数字
                        if (targetElementsList != null) {
                            for (int i = 0; i < targetElementsList.size(); i++) {
                                ScrollElement element = targetElementsList.get(i);
                                drawByElement(canvas, element);
                            }
                        }
                    } else if (!isStopScroll()) {
                        // 正在滚动
                        for (int i = 0; i < elementMap.size(); i++) {
                            // Symbol columns hold a single element and digit columns hold 120; all
                            // are drawn, and the surface clips those below the view.
                            List<ScrollElement> scrollElements = elementMap.get(i);
                            for (int j = 0; j < scrollElements.size(); j++) {
                                ScrollElement element = scrollElements.get(j);
                                drawByElement(canvas, element);
                            }
                        }
                    } else {
                        // 已停止滚动 显示最终数字
                        // 初始状态数组elementMap清空
                        if (!isScrolling && elementMap.size() > 0) {
                            // Drops the scrolling stacks once the final number is shown; the
                            // target list alone is enough from here on.
                            elementMap.clear();
                        }
                        for (int i = 0; i < targetElementsList.size(); i++) {
                            ScrollElement element = targetElementsList.get(i);
                            drawByElement(canvas, element);
                        }
                    }
                }
            } catch (Exception e) {
                // Any drawing error is only printed, and the finally block still posts the canvas
                // so the surface is not left locked.
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Advances the animation by one tick for every column.
     */
    public void doLogic() {
        for (int i = 0; i < (elementMap.size()); i++) {
            List<ScrollElement> list = elementMap.get(i);
            // Skips symbol columns (one element), columns that have already stopped, and the case
            // where no number has been set yet.
            if (list == null || index2StopFlag == null || list.size() <= 1
                    || index2StopFlag.get(i)) {
                continue;
            }
            for (int j = 0; j < list.size(); j++) {
                ScrollElement scrollElement = list.get(j);
                // Moves every element in the column up by its per-tick size.
                scrollElement.setOffsetY(scrollElement.getOffsetY() + scrollElement.getSize());
            }
            // Tracks the column's total scroll so it can tell when a whole digit has passed.
            index2MoveLength.put(i, index2MoveLength.get(i) + moveSpeed);
            // 滚动长度为一位数字时判断当前数字是否停在目标数字上
            if (Math.round(Math.abs(index2MoveLength.get(i))) % numberHeight == 0) {
                // Number of digit heights scrolled so far; that many elements have passed, so
                // element "steps" now sits at y 0.
                int steps = Math.round(Math.abs(index2MoveLength.get(i)) / numberHeight);
                boolean canCompare = false;
                // 根据模式确定现在是否需要判断该数字停止滚动
                if (mode == 1) {
                    // 同时停车
                    if (steps >= 0) {
                        // steps is never negative, so in mode 1 every column compares on each
                        // digit boundary.
                        canCompare = true;
                    }
                } else if (mode == 2) {
                    // 逐个停车
                    switch (duration) {
                        case SHOT:// 短时间停车
                            // Staggers the stops: column i compares only after 10·i digits, so
                            // column 2 keeps scrolling for at least 20 digits.
                            if (steps / 10 >= i) {
                                canCompare = true;
                            }
                            break;
                        case MIDDLE:// 中等时间停车
                            // Column i compares only after 10·(i + 1) digits.
                            if (steps / 10 >= i + 1) {
                                canCompare = true;
                            }
                            break;
                        case LONG:// 长时间停车
                            // Column i compares only after 10·(i + 2) digits.
                            if (steps / 10 >= i + 2) {
                                canCompare = true;
                            }
                            break;
                        default:
                            canCompare = true;
                            break;
                    }
                } else {
                    canCompare = true;
                }

                if (canCompare) {
                    // Target character of this column.
                    String char1 = getTargetChar(i);
                    String char2 = "";
                    // Only digit columns hold a number here; symbol columns keep their symbol and
                    // are never parsed.
                    if (startRandomArr[i] != null && !"null".equals(startRandomArr[i])
                            && !"".equals(startRandomArr[i])) {
                        int startValue = Integer.valueOf(startRandomArr[i]);
                        // Digit in the window: with startValue 7 and steps 6, (7 + 6) % 10 = 3, so
                        // a target of "3" stops the column after 6 digits.
                        char2 = (((startValue + (steps % 10)) % 10)) + "";
                    }
                    // A column that has stopped is skipped from the next tick on, so it stays on
                    // the matching digit.
                    if (char2.equals(char1)) {
                        // 设置该数字停止滚动
                        index2StopFlag.put(i, true);
                    }
                }
            }
        }

    }


    /**
     * 获取第i列的目标数字
     */
    public String getTargetChar(int i) {
        // Returns the character at i modulo the string length; a single-character string is
        // returned whole.
        int index = i % targetNumStr.length();
        String result = "";
        if (targetNumStr.length() == 1) {
            result = targetNumStr;
        } else if (targetNumStr.length() == 0) {
            result = "";
        } else {
            result = targetNumStr.substring(index, index + 1);
        }
        return result;
    }

    /**
     * 初始化每位数字停止滚动标识
     */
    public void initStopFlag() {
        // Every column starts unstopped; symbol columns are never set to true because doLogic
        // skips them.
        if (index2StopFlag == null) {
            index2StopFlag = new HashMap<Integer, Boolean>();
        } else {
            index2StopFlag.clear();
        }
        int length = targetNumStr.length();
        for (int i = 0; i < length; i++) {
            index2StopFlag.put(i, false);
        }
    }

    /**
     * 判断是否所有数字都已停止滚动
     */
    public boolean isStopScroll() {
        // Reports true once every digit column has stopped.
        boolean result = false;
        int numCount = 0;
        int stopCount = 0;
        for (int i = 0; i < targetNumStr.length(); i++) {
            // Counts digit characters only, since only digit columns can ever get a true flag.
            if (TextUtils.isDigitsOnly(String.valueOf(targetNumStr.charAt(i)))) {
                numCount++;
            }
            if (index2StopFlag.get(i)) {
                stopCount++;
            }
        }
        // For "¥12.5", three digits must be stopped; an empty string gives 0 == 0 and counts as
        // stopped.
        if (numCount == stopCount) {
            result = true;
        }
        return result;
    }

    /**
     * 设置第一张背景图片
     */
    public void setBackground1(int resId) {

        // Drops the old reference before decoding the new image.
        if (backgroundBg1 != null && backgroundBg1.isRecycled()) {
            backgroundBg1.recycle();
            backgroundBg1 = null;
        }
        backgroundBg1 = BitmapFactory.decodeResource(getResources(), resId);
        // Unlike the copy from initBitmap, this one is scaled, and the setters then take its width
        // as the view width.
        backgroundBg1 = Bitmap.createScaledBitmap(backgroundBg1, (int) (backgroundBg1.getWidth() * scaleFactor), (int) (backgroundBg1.getHeight() * scaleFactor), false);
    }

    /**
     * Takes effect on the next doLogic tick, and only in mode 2.
     */
    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    /**
     * 设置最初数字，设置NumberView宽度、数字随机数
     */
    public void setInitNumber(String initNum) {
        // Builds the same columns as setTargetNum, but isInitState makes doDraw show the static
        // target instead of scrolling.
        this.targetNumStr = initNum;
        isInitState = true;
        isScrolling = true;
        startRandomArr = new String[initNum.length()];
        // The parent must be a LinearLayout with layout params already set, otherwise the cast or
        // the height assignment fails.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.height = viewHeight;
        // For "12.50", the point is at index 2, so intNum is 2 and smallNum is 5 − 2 − 1 = 2.
        if (initNum.lastIndexOf(".") != -1) {
            intNum = initNum.indexOf(".");
            smallNum = initNum.length() - intNum - 1;
        } else {
            intNum = initNum.length();
            smallNum = 0;
        }

        // Clears the old columns so the keys restart at 0 for the new string.
        if (elementMap != null && elementMap.size() > 0) {
            elementMap.clear();
        }
        // 生成滚动数字

        int paramNumWidth = 4;
        // Every character gets its own column key, so column keys line up with string indexes.
        for (int i = 0; i < initNum.length(); i++) {
            elementMap.put(i, new ArrayList<ScrollElement>());
            String c = initNum.substring(i, i + 1);
            // Symbols become a single static element, advance x by the point width, and store
            // themselves in startRandomArr.
            if ("$".equals(c)) {// 金额符号
                // 金额符只显示静态的，数字显示滚动
                elementMap.get(i).add(new ScrollElement(paramNumWidth, 0, "$", 0));
                paramNumWidth += dotWidth;
                startRandomArr[i] = "$" + "";
            } else if ("\u00a5".equals(c)) {// 金额符号
                elementMap.get(i).add(new ScrollElement(paramNumWidth, 0, "\u00a5", 0));
                paramNumWidth += dotWidth;
                startRandomArr[i] = "\u00a5" + "";
            } else if (".".equals(c)) {// 小数点
                elementMap.get(i).add(new ScrollElement(paramNumWidth, 0, ".", 0));
                paramNumWidth += dotWidth;
                startRandomArr[i] = "." + "";
            } else {
                // Ten ticks per digit: with numberHeight 100, each tick moves -10 px.
                moveSpeed = -0.1f * numberHeight;
                int startRandom = random.nextInt(10);
                startRandomArr[i] = startRandom + "";


                // Stacks 120 digits numberHeight apart; with start 7 the texts run 7, 8, 9, 0, 1,
                // … so scrolling up reveals the next digit each time.
                for (int j = 0; j < 120; j++) {
                    elementMap.get(i).add(new ScrollElement(paramNumWidth, numberHeight * j, (startRandom + j) % 10 + "", moveSpeed));
                }


                paramNumWidth += numberWidth;
            }
        }
        // These three steps read targetNumStr, so they must run after it has been assigned.
        initStopFlag();
        initColMoveLength();
        initTargetElementList();
        // Falls back to the default frame image if background1 is missing, because its width sets
        // the view width.
        if (backgroundBg1 == null) {
            backgroundBg1 = BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_frametwo);
        }
        // The view is as wide as background1, not as wide as the sum of the digit widths.
        layoutParams.width = backgroundBg1.getWidth();
        setLayoutParams(layoutParams);
        if (firstSetTargetNum) {
            firstSetTargetNum = false;
            // Stretches background2 to the width of background1 and adds 40 px to its height, once
            // per instance.
            backgroundBg2 = Bitmap.createScaledBitmap(backgroundBg2, backgroundBg1.getWidth(), backgroundBg2.getHeight() + 40, false);
        }
    }

    /**
     * Needs background1 to be loaded, because the light image is stretched to its width.
     */
    public void setLightBg(int resId) {
        if (lightBg != null && lightBg.isRecycled()) {
            lightBg.recycle();
            lightBg = null;
        }
        lightBg = BitmapFactory.decodeResource(getResources(), resId);
        // Width matches background1; only the height is scaled by scaleFactor.
        lightBg = Bitmap.createScaledBitmap(lightBg, backgroundBg1.getWidth(), (int) (lightBg.getHeight() * scaleFactor), false);
    }

    /**
     * Read by doLogic on every digit boundary.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置目标数字 开始滚动
     */
    public void setTargetNum(String targetNumberStr) {
        // Starts a run: isInitState false lets doDraw draw the moving columns until isStopScroll
        // reports true.
        isInitState = false;
        isScrolling = true;
        // A fresh random start digit per column means each run scrolls a different distance to
        // reach its target.
        startRandomArr = new String[targetNumberStr.length()];
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.height = viewHeight;
        this.targetNumStr = targetNumberStr;
        if (this.targetNumStr.lastIndexOf(".") != -1) {
            intNum = this.targetNumStr.indexOf(".");
            smallNum = this.targetNumStr.length() - intNum - 1;
        } else {
            intNum = this.targetNumStr.length();
            smallNum = 0;
        }
        if (elementMap != null && elementMap.size() > 0) {
            elementMap.clear();
        }
        // 生成滚动数字
        int paramNumWidth = 4;
        // Same column building as setInitNumber, with each x step set by the character type.
        for (int i = 0; i < targetNumStr.length(); i++) {
            elementMap.put(i, new ArrayList<ScrollElement>());
            String c = targetNumStr.substring(i, i + 1);
            if ("$".equals(c)) {// 金额符号
                // 金额符只显示静态的，数字显示滚动
                elementMap.get(i).add(new ScrollElement(paramNumWidth, 0, "$", 0));
                paramNumWidth += dotWidth;
                startRandomArr[i] = "$" + "";
            } else if ("\u00a5".equals(c)) {// 金额符号
                elementMap.get(i).add(new ScrollElement(paramNumWidth, 0, "\u00a5", 0));
                paramNumWidth += dotWidth;
                startRandomArr[i] = "\u00a5" + "";
            } else if (".".equals(c)) {// 小数点
                elementMap.get(i).add(new ScrollElement(paramNumWidth, 0, ".", 0));
                paramNumWidth += dotWidth;
                startRandomArr[i] = "." + "";
            } else {
                moveSpeed = -0.1f * numberHeight;
                int startRandom = random.nextInt(10);
                startRandomArr[i] = startRandom + "";

                // Any digit can be found within the first ten steps, so the 120 elements also
                // leave room for the mode 2 waits.
                for (int j = 0; j < 120; j++) {
                    elementMap.get(i).add(new ScrollElement(paramNumWidth, numberHeight * j, (startRandom + j) % 10 + "", moveSpeed));
                }
                paramNumWidth += numberWidth;
            }
        }
        // The flags, lengths and target list are reset for the new string before the next tick
        // reads them.
        initStopFlag();
        initColMoveLength();
        initTargetElementList();
        if (backgroundBg1 == null) {
            backgroundBg1 = BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_frametwo);
        }
        layoutParams.width = backgroundBg1.getWidth();
        setLayoutParams(layoutParams);
        // Only the first setter call on an instance resizes background2.
        if (firstSetTargetNum) {
            firstSetTargetNum = false;
            backgroundBg2 = Bitmap.createScaledBitmap(backgroundBg2, backgroundBg1.getWidth(), backgroundBg2.getHeight() + 40, false);
        }
    }

	/**
	 * Size changes are ignored; positions come from the fixed, scaled measurements.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
        // The isRunning check stops a second surface creation from starting another thread while
        // one is marked running.
        if (!isRunning) {
            isRunning = true;
            new Thread(new RenderLoop(this)).start();
        }
	}

	/**
	 * Does not clear isRunning; destory does that.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
	}

    /**
     * 滚动时间设置类
     */
    public enum Duration {
        /**
         * Mode 2 thresholds per column i: SHOT waits 10·i digits, MIDDLE 10·(i + 1) and LONG 10·(i
         * + 2).
         */
        SHOT, // 短时间停车
        MIDDLE, // 中时间停车
        LONG
        // 长时间停车
    }
}
