// Stand-in for the ZrcListView library's ZrcListView (only the members this app calls).
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView with pull-to-refresh and load-more. Pulling down at the top (or calling refresh())
 * starts a refresh and calls the refresh listener; scrolling to the end starts a load-more and
 * calls the load-more listener. The app ends them with setRefreshSuccess/setRefreshFail and
 * setLoadMoreSuccess/stopLoadMore. A small status band is drawn over the list.
 */
public class ZrcListView extends ListView {

    // Stand-in for the ZrcListView library's refresh / load-more start listener (obfuscated name v, only the member this app calls).
    /** Called when a pull-to-refresh or a load-more starts. */
    public interface OnStartListener {

        void onStart();
    }

    // Stand-in for the ZrcListView library's item click listener (obfuscated name t, only the member this app calls).
    /** Called with the adapter position of the tapped row. */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    private static final long MESSAGE_SHOW_MS = 1200L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnStartListener refreshListener;
    private OnStartListener loadMoreListener;
    private AbsListView.OnScrollListener userScrollListener;

    private boolean refreshing;
    private boolean loading;
    private boolean noMoreToLoad;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    private float downY;
    private boolean trackingPull;
    private float pullDistance;
    private int pullThreshold;
    private int bandHeight;

    private String resultMessage;

    private final Runnable clearMessage = new Runnable() {
        @Override
        public void run() {
            resultMessage = null;
            invalidate();
        }
    };

    public ZrcListView(Context context) {
        super(context);
        init();
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZrcListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        pullThreshold = (int) (64 * density);
        bandHeight = (int) (36 * density);
        bandPaint.setColor(0xEEF2F2F2);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, state);
                }
                if (state == SCROLL_STATE_IDLE && isAtEnd()) {
                    startLoadingMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                            totalItemCount);
                }
                if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    startLoadingMore();
                }
            }
        });
    }

    /** Keeps the app's own scroll listener; the list forwards every scroll event to it. */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        userScrollListener = listener;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreListener = listener;
    }

    /** Item clicks are reported with the position inside the adapter (header rows excluded). */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int adapterPosition = position - getHeaderViewsCount();
                ListAdapter adapter = getAdapter();
                if (adapterPosition >= 0 && adapter != null
                        && adapterPosition < adapter.getCount()) {
                    listener.onItemClick(adapterPosition);
                }
            }
        });
    }

    /** Starts a refresh as if the user had pulled down; the refresh listener is called next. */
    public void refresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        loading = false;
        noMoreToLoad = false;
        resultMessage = null;
        mainHandler.removeCallbacks(clearMessage);
        invalidate();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && refreshListener != null) {
                    refreshListener.onStart();
                } else if (refreshListener == null) {
                    refreshing = false;
                    invalidate();
                }
            }
        });
    }

    public void setRefreshSuccess() {
        setRefreshSuccess(null);
    }

    public void setRefreshSuccess(String message) {
        refreshing = false;
        noMoreToLoad = false;
        showResult(message);
    }

    public void setRefreshFail() {
        setRefreshFail(null);
    }

    public void setRefreshFail(String message) {
        refreshing = false;
        showResult(message);
    }

    /** The current page was loaded; more pages may follow. */
    public void setLoadMoreSuccess() {
        loading = false;
        invalidate();
    }

    /** Ends loading and stops further load-more until the next refresh. */
    public void stopLoadMore() {
        loading = false;
        noMoreToLoad = true;
        invalidate();
    }

    /** Clears the refresh and load-more state. */
    public void reset() {
        refreshing = false;
        loading = false;
        noMoreToLoad = false;
        trackingPull = false;
        pullDistance = 0;
        resultMessage = null;
        mainHandler.removeCallbacks(clearMessage);
        invalidate();
    }

    private void showResult(String message) {
        mainHandler.removeCallbacks(clearMessage);
        resultMessage = message;
        invalidate();
        if (message != null) {
            mainHandler.postDelayed(clearMessage, MESSAGE_SHOW_MS);
        }
    }

    private boolean isAtEnd() {
        int count = getCount();
        return count > 0 && getLastVisiblePosition() >= count - 1;
    }

    private boolean isAtTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        return getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop();
    }

    private void startLoadingMore() {
        // Load-more is armed from the start, and again after each refresh, with no startLoadMore()
        // call, but the ZrcListView library only loads more after startLoadMore() has been called.
        if (loadMoreListener == null || loading || refreshing || noMoreToLoad) {
            return;
        }
        ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        loading = true;
        invalidate();
        loadMoreListener.onStart();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                trackingPull = !refreshing && isAtTop();
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (trackingPull) {
                    if (!isAtTop()) {
                        trackingPull = false;
                        pullDistance = 0;
                    } else {
                        pullDistance = Math.max(0, (event.getY() - downY) / 2f);
                    }
                    invalidate();
                } else if (!refreshing && isAtTop()) {
                    trackingPull = true;
                    downY = event.getY();
                    pullDistance = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (trackingPull && pullDistance >= pullThreshold && refreshListener != null) {
                    trackingPull = false;
                    pullDistance = 0;
                    refresh();
                }
                trackingPull = false;
                pullDistance = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                trackingPull = false;
                pullDistance = 0;
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        String topText = null;
        if (refreshing) {
            topText = "正在刷新...";
        } else if (trackingPull && pullDistance > 0) {
            topText = pullDistance >= pullThreshold ? "释放立即刷新" : "下拉刷新";
        } else if (resultMessage != null) {
            topText = resultMessage;
        }
        if (topText != null) {
            drawBand(canvas, 0, topText);
        }
        if (loading) {
            drawBand(canvas, getHeight() - bandHeight, "加载中...");
        }
    }

    private void drawBand(Canvas canvas, int top, String text) {
        canvas.drawRect(0, top, getWidth(), top + bandHeight, bandPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = top + bandHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        mainHandler.removeCallbacks(clearMessage);
        super.onDetachedFromWindow();
    }
}
