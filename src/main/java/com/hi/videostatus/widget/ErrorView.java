/*
 * A compound view that inflates its own layout into itself as a centered vertical column and
 * offers setters for the image, the texts and the retry button. Taps on the retry button go to the
 * listener given to setOnRetryListener; until one is set, taps do nothing.
 */
package com.hi.videostatus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hi.videostatus.R;

/**
 * An image, a title, a subtitle and a retry button, shown in place of a list that could not load.
 */
public class ErrorView extends LinearLayout {
    private ImageView mImage;
    private TextView mTitle;
    private TextView mSubtitle;
    private Button mRetry;
    /**
     * Optional, and it may be replaced or cleared with null at any time, since the click handler
     * reads it only at tap time.
     */
    private RetryListener mRetryListener;

    public interface RetryListener {
        void onRetry();
    }

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot true adds the layout's children straight into this LinearLayout, which is
        // why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_error, this, true);
        mImage = findViewById(R.id.error_image);
        mTitle = findViewById(R.id.error_title);
        mSubtitle = findViewById(R.id.error_subtitle);
        mRetry = findViewById(R.id.error_retry);
        mRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the button be tapped before a listener is set or after it
                // was cleared.
                if (mRetryListener != null) {
                    mRetryListener.onRetry();
                }
            }
        });
    }

    /**
     * Setting an image also makes it visible, undoing an earlier setImageVisibility(GONE).
     */
    public void setImage(int drawableRes) {
        mImage.setImageResource(drawableRes);
        mImage.setVisibility(VISIBLE);
    }

    public void setImageVisibility(int visibility) {
        mImage.setVisibility(visibility);
    }

    public void setTitle(int textRes) {
        mTitle.setText(textRes);
    }

    public void setTitle(String text) {
        mTitle.setText(text);
    }

    public void setSubtitle(String text) {
        mSubtitle.setText(text);
    }

    public void setRetryButtonText(int textRes) {
        mRetry.setText(textRes);
    }

    public void showRetryButton(boolean show) {
        // GONE rather than INVISIBLE, so a hidden button leaves no empty space in the column.
        mRetry.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnRetryListener(RetryListener listener) {
        this.mRetryListener = listener;
    }
}
