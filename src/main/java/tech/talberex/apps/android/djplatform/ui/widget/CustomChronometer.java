package tech.talberex.apps.android.djplatform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts seconds up from a start value and shows them as "mm:ss". Halfway to the end it calls
 * onInterrupt once (callers then hand the order to nearby drivers); at the end it stops and calls
 * onFinish.
 */
public class CustomChronometer extends TextView {
    private static final long TICK_MILLIS = 1000;

    private int mTime;
    private int mTimeEnd;
    private boolean mRunning;
    private boolean mInterrupted;
    private ChronometerCallBack mChronometerCallBack;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            mTime++;
            updateText();
            if (mChronometerCallBack != null) {
                mChronometerCallBack.onTick(mTime);
            }
            // A timer resumed past the half fires on its first tick.
            if (!mInterrupted && mTimeEnd > 0 && mTime * 2 >= mTimeEnd) {
                mInterrupted = true;
                if (mChronometerCallBack != null) {
                    mChronometerCallBack.onInterrupt();
                }
            }
            if (mTimeEnd > 0 && mTime >= mTimeEnd) {
                stop();
                if (mChronometerCallBack != null) {
                    mChronometerCallBack.onFinish();
                }
            } else if (mRunning) {
                postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public CustomChronometer(Context context) {
        this(context, null);
    }

    public CustomChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateText();
    }

    /**
     * Seconds already elapsed, shown at once.
     */
    public void setTime(int time) {
        mTime = time;
        updateText();
    }

    /**
     * Second at which the count ends; 0 counts without end.
     */
    public void setTimeEnd(int timeEnd) {
        mTimeEnd = timeEnd;
    }

    public void setChronometerCallBack(ChronometerCallBack chronometerCallBack) {
        mChronometerCallBack = chronometerCallBack;
    }

    /**
     * Starting a running timer again does nothing.
     */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mInterrupted = false;
        if (mChronometerCallBack != null) {
            mChronometerCallBack.onStart();
        }
        postDelayed(mTicker, TICK_MILLIS);
    }

    /**
     * Stops counting; no callback is called.
     */
    public void stop() {
        mRunning = false;
        removeCallbacks(mTicker);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void updateText() {
        setText(String.format(Locale.CHINA, "%02d:%02d", mTime / 60, mTime % 60));
    }

    public interface ChronometerCallBack {
        void onStart();

        void onTick(long time);

        void onInterrupt();

        void onFinish();
    }
}
