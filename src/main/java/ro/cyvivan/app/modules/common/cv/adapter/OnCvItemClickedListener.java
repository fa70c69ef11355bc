/*
 * Click callback for CV rows, receiving the tapped row's wrapper.
 */
package ro.cyvivan.app.modules.common.cv.adapter;

public interface OnCvItemClickedListener<T> {
    public void onCvItemClicked(CvItemView<T> item);
}
