package com.alberio.editor.birdphotoframe.birdphotoeditor.online.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose height always follows its width; the height spec from the parent is ignored.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing the width spec twice gives, for a 300 px wide slot, a 300 px tall view.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the width for both dimensions so the view stays square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
