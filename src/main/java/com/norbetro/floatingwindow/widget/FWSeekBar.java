/*
 * Compound control that wraps an inflated SeekBar with a title and a label showing the raw
 * progress followed by a percent sign. The title and maximum come from XML attributes, and the
 * thumb is hidden. Each progress change first refreshes the label, then forwards the change to an
 * optional listener that receives this wrapper rather than the inner SeekBar.
 */
package com.norbetro.floatingwindow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbetro.floatingwindow.R;

public class FWSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    private TextView title;
    private TextView value;
    private String mTitle;
    private FWSeekBarChangeListener changeListener;

    public FWSeekBar(Context context) {
        this(context, null);
    }

    public FWSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FWSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Kept when attrs is null or the max attribute is absent.
        int max = 100;
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SeekBarAttr, defStyleAttr, 0);
            // styleable indices: 1 = title, 0 = max
            mTitle = ta.getString(1);
            max = ta.getInt(0, 100);
            ta.recycle();
        }

        // Inflation must come before the lookups below. Those lookups must come before
        // updateProgress, which reads both the SeekBar and the label.
        LayoutInflater.from(context).inflate(R.layout.seek_bar, this, true);

        title = (TextView) findViewById(R.id.tv_name);
        value = (TextView) findViewById(R.id.tv_progress);
        seekBar = (SeekBar) findViewById(R.id.seek_vertical_bar);
        seekBar.setOnSeekBarChangeListener(this);
        // The huge offset moves the thumb far from its usual place, and the zero alpha makes it
        // transparent. mutate keeps that alpha change out of drawable state shared with other
        // SeekBars.
        seekBar.setThumbOffset(1000000);
        seekBar.getThumb().mutate().setAlpha(0);

        title.setText(mTitle);
        seekBar.setMax(max);
        updateProgress();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        updateProgress();

        if (null != changeListener) {
            changeListener.onProgressChanged(this, progress, fromUser);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void updateProgress() {
        // The label shows raw progress, not a share of max: with max 200 and progress 150 it reads
        // "150%".
        value.setText(seekBar.getProgress() + "%");
    }

    public void setChangeListener(FWSeekBarChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setProgress(int progress) {
        // The explicit refresh covers an unchanged value, where SeekBar calls no listener.
        seekBar.setProgress(progress);
        updateProgress();
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public interface FWSeekBarChangeListener {
        void onProgressChanged(FWSeekBar bar, int progress, boolean fromUser);
    }
}
