/*
 * Binds the five view fields of SecondaryAccountsActivity by resource id after the base binding
 * has run, and unbind clears them again after the base unbind. Each lookup requires the view to
 * exist with the stated type.
 */
package ro.cyvivan.app.modules.company.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class SecondaryAccountsActivity_ViewBinding<T extends SecondaryAccountsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SecondaryAccountsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws, naming the quoted field, if the id is not in the source view
    // or the view is not of the given class.
    target.mainAccount = Utils.findRequiredViewAsType(source, R.id.main_account, "field 'mainAccount'", TextView.class);
    target.approvedAccounts = Utils.findRequiredViewAsType(source, R.id.approved_accounts, "field 'approvedAccounts'", TextView.class);
    target.approvedAccountsListView = Utils.findRequiredViewAsType(source, R.id.approved_accounts_list, "field 'approvedAccountsListView'", ListView.class);
    target.unapprovedAccounts = Utils.findRequiredViewAsType(source, R.id.unapproved_accounts, "field 'unapprovedAccounts'", TextView.class);
    target.unapprovedAccountsListView = Utils.findRequiredViewAsType(source, R.id.unapproved_accounts_list, "field 'unapprovedAccountsListView'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, so these fields can still be
    // cleared no matter what the base does with its own reference.
    T target = this.target;

    super.unbind();

    target.mainAccount = null;
    target.approvedAccounts = null;
    target.approvedAccountsListView = null;
    target.unapprovedAccounts = null;
    target.unapprovedAccountsListView = null;
  }
}
