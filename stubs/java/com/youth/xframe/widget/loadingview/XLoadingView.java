// Replacement for XFrame's XLoadingView (no registry serves XFrame): swaps a view for an empty or error note.
package com.youth.xframe.widget.loadingview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Takes a view's place in its parent and shows either that view, an empty note or an error note
 * that retries on a tap.
 */
public class XLoadingView extends FrameLayout {

    private final View contentView;
    private final TextView emptyTv;
    private final TextView errorTv;

    private XLoadingView(View contentView) {
        super(contentView.getContext());
        this.contentView = contentView;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyTv = note("暂无数据");
        errorTv = note("加载失败，点击重试");
    }

    /** The view must have a parent; the wrapper takes its place and layout params. */
    public static XLoadingView wrap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeViewAt(index);
        XLoadingView loadingView = new XLoadingView(view);
        parent.addView(loadingView, index, params);
        loadingView.showContent();
        return loadingView;
    }

    private TextView note(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private void show(View shown) {
        contentView.setVisibility(shown == contentView ? VISIBLE : GONE);
        emptyTv.setVisibility(shown == emptyTv ? VISIBLE : GONE);
        errorTv.setVisibility(shown == errorTv ? VISIBLE : GONE);
    }

    public void showContent() {
        show(contentView);
    }

    public void showEmpty() {
        show(emptyTv);
    }

    public void showError() {
        show(errorTv);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        errorTv.setOnClickListener(listener);
    }
}
