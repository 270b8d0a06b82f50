/*
 * Builds a phone-style number pad in code as a three-column grid: keys 1 to 9 with letter
 * captions, then a dot key, a zero key and a delete key. Each text key holds its label as its
 * first child. OnTextButtonClickListener reads that label and passes it to the registered
 * OnKeyButtonClickListener, while the delete key calls onDeleteClick. With no listener set, clicks
 * do nothing. Spacing comes from the grid's left padding plus each key's right and top margins.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.util.WindowUtil;

/**
 * version ios number keyboard
 */

public class IOSNumberKeyboardLayout extends GridLayout {

    /**
     * Optional; may be null or replaced at any time, and both click handlers check it on each
     * click.
     */
    private OnKeyButtonClickListener onKeyButtonClickListener;

    public IOSNumberKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        setColumnCount(3);
        setBackgroundResource(R.color.gray_d1d2d7);
        initChildView();
    }

    private void initChildView() {
        String[] letters = getResources().getStringArray(R.array.letters);
        int padding = getResources().getDimensionPixelSize(R.dimen.x20);
        // Three keys and four gaps (the grid's left padding and each key's right margin) fill the
        // window width. For 1080 px and a padding of 20, (1080 - 80) / 3 = 333, and 20 + 3 × (333
        // + 20) = 1079.
        int childKeyWidth = (WindowUtil.getWindowWidth(getResources()) - padding * 4) / 3;
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.x23);
        int childKeyHeight = getResources().getDimensionPixelSize(R.dimen.x130);
        // Only the left padding is set here; the right-hand gap comes from each key's right
        // margin, and the bottom gets 3 px.
        setPadding(padding, 0, 0, 3);

        OnTextButtonClickListener onButtonClickListener = new OnTextButtonClickListener();

        // letters must hold at least nine entries, one caption per digit key.
        for (int i = 0; i < 9; i++) {
            LinearLayout childView = createNewChildView(String.valueOf(i + 1), letters[i], padding, paddingBottom, childKeyWidth, childKeyHeight);
            childView.setOnClickListener(onButtonClickListener);
            addView(childView);
        }

        LinearLayout dotView = createNewChildView(".", null, padding, paddingBottom, childKeyWidth, childKeyHeight);
        // The dot key is drawn without the key background, unlike the digit keys.
        dotView.setBackground(null);
        dotView.setOnClickListener(onButtonClickListener);
        addView(dotView);

        LinearLayout zeroView = createNewChildView("0", null, padding, paddingBottom, childKeyWidth, childKeyHeight);
        zeroView.setOnClickListener(onButtonClickListener);
        addView(zeroView);

        FrameLayout frameLayout = new FrameLayout(getContext());
        // The delete key is a FrameLayout rather than a text key, so it gets its own listener that
        // reports deletion without reading any text.
        frameLayout.setOnClickListener(new OnButtonClickListener());
        GridLayout.LayoutParams flLayoutParams = new LayoutParams();
        flLayoutParams.width = childKeyWidth;
        flLayoutParams.height = childKeyHeight;
        flLayoutParams.topMargin = padding;
        frameLayout.setLayoutParams(flLayoutParams);

        ImageView deleteImg = new ImageView(getContext());
        deleteImg.setImageResource(R.mipmap.delete);
        int width = getResources().getDimensionPixelSize(R.dimen.x50);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        layoutParams.gravity = Gravity.CENTER;
        deleteImg.setLayoutParams(layoutParams);

        // Padding matches the text keys, so the x50 delete icon centres in a cell of the same
        // size.
        frameLayout.setPadding(padding, padding, padding, paddingBottom);
        frameLayout.addView(deleteImg);
        addView(frameLayout);
    }

    /**
     * create child view
     *
     * @param numberText number
     * @param letter     letter
     * @param padding    padding
     */
    private LinearLayout createNewChildView(String numberText, String letter, int padding, int paddingBottom, int width, int height) {
        // The number text is always added first, at child index 0, where OnTextButtonClickListener
        // looks for it; a null letter leaves the caption view empty.
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(VERTICAL);
        linearLayout.setPadding(padding, padding, padding, paddingBottom);

        BaseTextView textView = new BaseTextView(getContext());
        textView.setTextSizeRes(R.dimen.x44);
        textView.setSingleLine();
        textView.setTextColorRes(R.color.black_343c60);
        textView.setFakeBoldText(true);
        textView.setText(numberText);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(textView);

        BaseTextView letterTv = new BaseTextView(getContext());
        letterTv.setTextSizeRes(R.dimen.x22);
        letterTv.setTextColorRes(R.color.black_343c60);
        letterTv.setSingleLine();
        letterTv.setText(letter);
        letterTv.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(letterTv);

        linearLayout.setBackgroundResource(R.drawable.layer_list_ios_keyboard_child_back);

        GridLayout.LayoutParams layoutParams = new LayoutParams();
        layoutParams.rightMargin = padding;
        layoutParams.topMargin = padding;
        layoutParams.width = width;
        layoutParams.height = height;
        linearLayout.setLayoutParams(layoutParams);

        return linearLayout;
    }

    public void setOnKeyButtonClickListener(OnKeyButtonClickListener onKeyButtonClickListener) {
        this.onKeyButtonClickListener = onKeyButtonClickListener;
    }

    public interface OnKeyButtonClickListener {
        void onTextButtonClick(String text);

        void onDeleteClick();
    }

    private class OnButtonClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (onKeyButtonClickListener!=null)
                onKeyButtonClickListener.onDeleteClick();
        }
    }

    private class OnTextButtonClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Assumes v is a key from createNewChildView; this listener is only attached to those.
            ViewGroup group = (ViewGroup) v;
            TextView textView = (TextView) group.getChildAt(0);
            if (onKeyButtonClickListener!=null)
                onKeyButtonClickListener.onTextButtonClick(textView.getText().toString());
        }
    }
}
