/*
 * Draws a column of 27 index labels, A to Z then '#', each in an equal slice of the view's height,
 * and turns touches into label picks. dispatchTouchEvent maps the finger's Y to a slice index and
 * stores it in chosen. It tells the listener and the optional TextView, then redraws so that
 * onDraw highlights that label. Lifting or cancelling clears chosen and hides the TextView. Both
 * the TextView and the listener may stay null.
 */
package com.alrano.legalaid.ui.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index at the right of the area list: A to Z and '#', top to bottom. Touching or
 * sliding over it reports the letter under the finger and shows it big in the given TextView
 * until the finger lifts.
 */
public class SideBar extends View {
    /**
     * The order is both the drawing order and the touch mapping: slice i of the height shows and
     * selects LETTERS[i].
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index into LETTERS of the highlighted label, or -1 for none; dispatchTouchEvent writes it
     * and onDraw reads it.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The TextView that shows the touched letter. */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // With a height of 540 px, each of the 27 slices is 20 px, so the text is at most 16 px,
        // and never above 12sp.
        float singleHeight = (float) height / LETTERS.length;
        paint.setTextSize(Math.min(singleHeight * 0.8f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399ff") : Color.rgb(33, 65, 98));
            paint.setFakeBoldText(i == chosen);
            // Centres the text in slice i: ascent is negative, so subtracting half of descent plus
            // ascent moves the baseline below the slice middle by half the glyph height.
            float yPos = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Maps Y to a slice: with a height of 540, Y 250 gives 250 / 540 * 27 = 12.5, truncated to
        // 12, which is "M". A Y past the bottom gives 27 or more, which the range check below
        // ignores.
        final int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Every event returns true, so the view keeps receiving the rest of the gesture's move
        // events.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            chosen = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        setBackgroundColor(Color.parseColor("#33000000"));
        // The listener fires only when the slice changes, so sliding within one letter does not
        // repeat the call.
        if (index != chosen && index >= 0 && index < LETTERS.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            chosen = index;
            invalidate();
        }
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
