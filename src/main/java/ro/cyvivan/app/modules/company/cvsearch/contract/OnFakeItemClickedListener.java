/*
 * Callback contract that receives only the position of a clicked item.
 */
package ro.cyvivan.app.modules.company.cvsearch.contract;

public interface OnFakeItemClickedListener {

    public void onFakeItemClicked(int position);

}
