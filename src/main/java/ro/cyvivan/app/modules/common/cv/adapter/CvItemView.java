/*
 * Mutable, chainable wrapper that holds one CV list row's data, view type, icon, group, sort key,
 * collapse state and optional click handling. The adapter reads these values to pick a holder, to
 * group and order rows, and to switch a row between collapsed and expanded.
 */
package ro.cyvivan.app.modules.common.cv.adapter;

import android.view.View;

public class CvItemView<T> {
    public static final int STATE_EXPANDED = 0;
    /**
     * Rows start collapsed; a tap on the body switches between these two values.
     */
    public static final int STATE_COLLAPSED = 1;

    private T data;
    private int viewType;
    private int icon;
    private View.OnClickListener onClickListener;
    private OnCvItemClickedListener<T> onCvItemClickedListener;
    private boolean editable = false;
    private int state = STATE_COLLAPSED;
    private String group = "";

    /**
     * Returns 0, so sortGroup keeps the existing order unless a subclass overrides this.
     */
    public int getSortKey() { return 0; }
    /**
     * View type and icon default to 0; an icon of 0 means no drawable.
     */
    public CvItemView<T> wrap(T object) { return wrap(object, 0, 0); }

    public CvItemView<T> wrap(T object, int viewType, int iconResourceId) {
        setViewType(viewType);
        setData(object); setIcon(iconResourceId);
        return this;
    }

    public T getData() {
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        // Plain identity equality, so list lookups such as indexOf match only the same wrapper
        // instance.
        return super.equals(obj);
    }

    public CvItemView<T> setData(T data) {
        this.data = data;
        return this;
    }

    public boolean isEditable() {
        return editable;
    }

    public CvItemView<T> setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public int getViewType() {
        return viewType;
    }

    public CvItemView<T> setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public CvItemView<T> setIcon(int iconResourceId) {
        this.icon = iconResourceId;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public int getState() {
        return state;
    }

    public CvItemView<T> setState(int state) {
        this.state = state;
        return this;
    }

    public CvItemView<T> setOnCvItemClickedListener(OnCvItemClickedListener<T> onCvItemClickedListener) {
        this.onCvItemClickedListener = onCvItemClickedListener; this.onClickListener = null;
        // The click forwards this wrapper to onCvItemClicked. The field is read at click time, and
        // a later call to this setter replaces both listeners.
        this.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CvItemView.this.onCvItemClickedListener.onCvItemClicked( CvItemView.this );
            }
        };
        return this;
    }

    public String getGroup() {
        return group;
    }

    /**
     * Rows with the same group string must be adjacent for the adapter's sortGroup to treat them
     * as one run.
     */
    public CvItemView<T> setGroup(String group) {
        this.group = group;
        return this;
    }
}
