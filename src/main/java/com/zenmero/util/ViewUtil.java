/*
 * Helpers for styling text, setting margins, suppressing the soft keyboard, measuring a child's
 * offset and filling a customer-service item layout. That layout has four question TextViews.
 * setCustomerServiceItemValues writes their texts, and setCustomerServiceItemUrl stores a url in
 * each view's tag and attaches one shared OnUrlClickListener. On click, the listener reads the tag
 * back and asks the hosting BaseActivity to show the url in a web-view dialog, so urls and
 * questions pair up by index.
 */
package com.zenmero.util;

import android.content.res.Resources;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;

import java.lang.reflect.Method;

/**
 * view相关
 */
public class ViewUtil {

	public static final int MATCH = LayoutParams.MATCH_PARENT;
	public static final int WRAP = LayoutParams.WRAP_CONTENT;
    /**
     * Takes the url from the tag and the dialog title from the clicked view's text; a view with
     * empty text is ignored, and the view's context must be a BaseActivity for the cast to
     * succeed.
     */
    private static class OnUrlClickListener implements OnClickListener{

	    @Override
	    public void onClick(View v) {
	        TextView tv = ((TextView) v);
	        if (TextUtils.isEmpty(tv.getText())) {
	            return;
	        }
	        String url = (String) v.getTag();
	        String title = tv.getText().toString();

            BaseActivity activity = (BaseActivity) v.getContext();
            activity.showWebViewDialog(title, url);
        }
    }

	/**
	 * 设置textView的字体大小，颜色
	 */
	public static void setTextSizeAndColorRes(int sizeRes, int color, Resources res, TextView view) {
		// getDimensionPixelSize already converts to pixels, so the size is applied with
		// COMPLEX_UNIT_PX to avoid scaling it a second time.
		int fontSize = res.getDimensionPixelSize(sizeRes);
		int fontColor = res.getColor(color);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		view.setTextColor(fontColor);
	}

	/**
	 * 设置客服的selfManageItem
	 *
	 * @param title     标题
	 * @param iconRes   图标的资源
	 * @param view      view
	 * @param questions 所有问题
	 */
	public static void setCustomerServiceItemValues(String title, int iconRes, View view,
	                                                String... questions) {
		// With null or no questions, the icon and title are left untouched as well.
		if (questions == null || questions.length == 0) {
			return;
		}
		ImageView ivItemIcon = (ImageView) view.findViewById(R.id.iv_itemIcon_CustomServiceItemLayout);
		ivItemIcon.setImageResource(iconRes);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_CustomServiceItemLayout);
		tvTitle.setText(title + ">");

		for (int i = 0; i < questions.length; i++) {
			String question = questions[i];

			int id = 0;
			// Indices 0 to 3 map to the four fixed question ids; from the fifth question on, id
			// stays 0 and the entry is skipped.
			switch (i) {
				case 0:
					id = R.id.tv_question1_CustomServiceItemLayout;
					break;
				case 1:
					id = R.id.tv_question2_CustomServiceItemLayout;
					break;
				case 2:
					id = R.id.tv_question3_CustomServiceItemLayout;
					break;
				case 3:
					id = R.id.tv_question4_CustomServiceItemLayout;
					break;
			}

			if (id != 0) {
				TextView tvQuestion = (TextView) view.findViewById(id);
				tvQuestion.setText(question);
			}

		}

	}

	public static void setViewMarginTop(View view, int marginTop) {
		LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			// Only LinearLayout params are changed, and other param types are left alone;
			// requestLayout makes the new margin take effect.
			if (layoutParams instanceof LinearLayout.LayoutParams) {
				((LinearLayout.LayoutParams) layoutParams).topMargin = marginTop;
				view.requestLayout();
			}
		}
	}

	public static void setText(String text, int tvId, View view) {
		((TextView) view.findViewById(tvId)).setText(text);
	}

	/**
	 * 禁止edittext显示软键盘
	 *
	 * @param editText
	 */
	public static void disableShowSoftInput(EditText editText) {
		// On API 10 and below the input type is cleared; on newer levels
		// setShowSoftInputOnFocus(false) is called by reflection, and any failure is only logged.
		if (Build.VERSION.SDK_INT <= 10) {
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			try {
				Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus",
						boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(editText, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 获取子控件相对于父控件的顶部距离
	 *
	 * @param child
	 * @param root
	 */
	public static int getChildViewMarginToParent(View child, ViewGroup root) {
		int childHeightTotal = 0;
		ViewParent parent;
		// Adds the getTop of the child and of each ancestor below root, so root's own top is
		// excluded. For example, a child at top 20 inside a LinearLayout at top 100 inside root
		// gives 120.
		do {
			parent = child.getParent();
			childHeightTotal += child.getTop();
			child = (View) parent;
		} while (parent != root && parent != null && parent instanceof ViewGroup);
		return childHeightTotal;
	}
	public static void setCustomerServiceItemUrl(View view,String... urls){
	    if (urls == null || urls.length == 0) {
	        return;
	    }

	    // One listener instance serves every question view because it reads all its data from the
	    // clicked view.
	    OnUrlClickListener onClickListener = new OnUrlClickListener();
	    for (int i = 0; i < urls.length; i++) {
	        int id=0;
	        switch (i) {
	            case 0:
	                id = R.id.tv_question1_CustomServiceItemLayout;
	                break;
	            case 1:
	                id = R.id.tv_question2_CustomServiceItemLayout;
	                break;
	            case 2:
	                id = R.id.tv_question3_CustomServiceItemLayout;
	                break;
	            case 3:
	                id = R.id.tv_question4_CustomServiceItemLayout;
	                break;
	        }
	        if (id!=0){
	            TextView tvQuestion = (TextView) view.findViewById(id);
	            tvQuestion.setTag(urls[i]);
	            tvQuestion.setOnClickListener(onClickListener);
	        }

	    }
	}
}
