/*
 * Groups a ScrollView root with three MaterialButtons, a second ScrollView and ten nested bindings
 * of other layout types, all set once by the single constructor. getRoot returns root directly,
 * with no variant to consult.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ScrollFormBinding implements ViewBinding {

  @NonNull
  public final EditNotificationSettingBinding actions;

  @NonNull
  public final ActivityActivationServiceListsBinding bottomBar;

  @NonNull
  public final SmallJobCardBinding body;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ActivityActivationServiceListsBinding caption;

  @NonNull
  public final InputFormBinding extra;

  @NonNull
  public final AddButtonBinding header;

  @NonNull
  public final ActivityActivationServiceListsBinding hint;

  /**
   * A ScrollView distinct from root; getRoot never returns it.
   */
  @NonNull
  public final ScrollView innerScroll;

  @NonNull
  public final AddButtonBinding notes;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final SectionRowBinding panel;

  @NonNull
  public final ScrollView root;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ActivityActivationServiceListsBinding subtitle;

  /**
   * The parameters are not in field order: position 2 is saveButton, 10 is nextButton and 12 is
   * cancelButton. The four ActivityActivationServiceListsBinding arguments fill subtitle, caption,
   * hint and bottomBar, in that order, so swapping two arguments of the same type still compiles
   * but mislabels the fields.
   */
  public ScrollFormBinding(@NonNull ScrollView scrollView, @NonNull MaterialButton materialButton, @NonNull AddButtonBinding addButtonBinding, @NonNull ActivityActivationServiceListsBinding activityActivationServiceListsBinding, @NonNull SmallJobCardBinding smallJobCardBinding, @NonNull ActivityActivationServiceListsBinding activityActivationServiceListsBinding2, @NonNull EditNotificationSettingBinding editNotificationSettingBinding, @NonNull AddButtonBinding addButtonBinding2, @NonNull ActivityActivationServiceListsBinding activityActivationServiceListsBinding3, @NonNull MaterialButton materialButton2, @NonNull InputFormBinding inputFormBinding, @NonNull MaterialButton materialButton3, @NonNull ScrollView scrollView2, @NonNull SectionRowBinding sectionRowBinding, @NonNull ActivityActivationServiceListsBinding activityActivationServiceListsBinding4) {
    this.root = scrollView;
    this.saveButton = materialButton;
    this.header = addButtonBinding;
    this.subtitle = activityActivationServiceListsBinding;
    this.body = smallJobCardBinding;
    this.caption = activityActivationServiceListsBinding2;
    this.actions = editNotificationSettingBinding;
    this.notes = addButtonBinding2;
    this.hint = activityActivationServiceListsBinding3;
    this.nextButton = materialButton2;
    this.extra = inputFormBinding;
    this.cancelButton = materialButton3;
    this.innerScroll = scrollView2;
    this.panel = sectionRowBinding;
    this.bottomBar = activityActivationServiceListsBinding4;
  }

  /**
   * No variant switch; root is always the first constructor argument.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return this.root;
  }
}
