/*
 * Adds an inflated header and footer to a ListView and drives them from touches and clicks. A
 * downward drag at the top of the list grows the header content's height. Letting go past its
 * layout height enters the refreshing state, and a click on the footer enters the loading state.
 * The refreshing and loading flags block a second listener call until the caller clears them.
 * setHeaderHeight is the one place that resizes the header and updates its hint.
 */
package com.zalnero.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnero.R;

/**
 * A ListView with pull-to-refresh (pull the top of the list down and release past the header
 * height: onRefresh) and load-more (tap the footer: onLoadMore). The caller ends each with
 * stopRefresh / stopLoadMore.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Drag resistance: the header grows by the finger's travel divided by 1.8, so 90 px of travel
     * adds 50 px.
     */
    private static final float PULL_RATIO = 1.8f;
    private final View headerContent, headerProgress, footerContent, footerProgress;
    private final TextView headerHint, footerHint;
    /**
     * The header content's layout height, read before the header is collapsed. It is both the
     * release threshold and the height held while refreshing.
     */
    private final int refreshHeight;
    private IXListViewListener listener;
    /**
     * Raw y of the previous event, or -1 when no gesture is in progress; a move without a
     * preceding down then gets zero travel.
     */
    private float lastY = -1;
    private boolean refreshing, loading, pullLoadEnable;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(R.layout.xlistview_header, this, false);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerHint = header.findViewById(R.id.xlistview_header_hint_TextView);
        headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
        refreshHeight = headerContent.getLayoutParams().height;
        // Collapsed right after refreshHeight is read, so the header stays hidden until pulled.
        setHeaderHeight(0);
        // The header is added with no data and cannot be selected; the footer below is added the
        // same way.
        addHeaderView(header, null, false);
        View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerHint = footer.findViewById(R.id.xlistview_footer_hint_textView);
        footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
        footerContent.setOnClickListener(v -> startLoadMore());
        addFooterView(footer, null, false);
        // The footer starts hidden, with load-more off, until the caller enables it.
        setPullLoadEnable(false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerContent.setVisibility(enable ? VISIBLE : GONE);
        // Disabling also ends a running load, so the footer is reset when it is shown again.
        if (!enable) stopLoadMore();
    }

    public void stopRefresh() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
        // refreshing is already false here, so setHeaderHeight puts the pull hint back.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerProgress.setVisibility(GONE);
        footerHint.setText("Load more");
    }

    private void startLoadMore() {
        // Ignores taps while disabled, while loading or with no listener, so onLoadMore runs at
        // most once until stopLoadMore.
        if (!pullLoadEnable || loading || listener == null) return;
        loading = true;
        footerProgress.setVisibility(VISIBLE);
        footerHint.setText("Loading...");
        listener.onLoadMore();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerContent.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0, while the hint below compares the
        // unclamped value with refreshHeight.
        params.height = Math.max(0, height);
        headerContent.setLayoutParams(params);
        // While refreshing, the hint keeps its loading text.
        if (!refreshing) {
            headerHint.setText(height > refreshHeight ? "Release to refresh" : "Pull down to refresh");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Travel since the previous event in screen pixels; a positive value means a
                // downward move.
                float deltaY = lastY < 0 ? 0 : ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int current = headerContent.getLayoutParams().height;
                // Acts only when not refreshing and the first row is shown, on a downward move or
                // on any move while the header is open. Returning true keeps the ListView from
                // also scrolling for this event.
                if (!refreshing && getFirstVisiblePosition() == 0 && (current > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (current + deltaY / PULL_RATIO));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Letting go past the threshold with a listener set starts the refresh and holds
                // the header at refreshHeight. With refreshHeight 60, a 120 px pull leaves about
                // 66 and refreshes, while a 90 px pull leaves 50 and collapses.
                if (!refreshing && headerContent.getLayoutParams().height > refreshHeight && listener != null) {
                    refreshing = true;
                    headerProgress.setVisibility(VISIBLE);
                    headerHint.setText("Loading...");
                    setHeaderHeight(refreshHeight);
                    listener.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        // Every event reaches the ListView except the header-resizing moves returned above.
        return super.onTouchEvent(ev);
    }
}
