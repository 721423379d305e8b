/*
 * TextView that draws its text with a synthetic bold, so any typeface looks bold even without a
 * bold variant.
 */
package com.xm.ark.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 伪粗体文字（任何字体都能加粗）
 */
public class FakeBoldTextView extends AppCompatTextView {

    public FakeBoldTextView(Context context) {
        // Delegates to the two-argument constructor so the bold paint is set up on both creation
        // paths.
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fake bold thickens glyphs while they are drawn, so it works whatever font is set.
        getPaint().setFakeBoldText(true);
    }
}
