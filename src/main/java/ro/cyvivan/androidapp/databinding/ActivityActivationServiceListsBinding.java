/*
 * Collects views from several layouts into four generic fields plus an int variant that records
 * which layout and root class each factory used. inflate builds activity_activation_sevice_lists
 * with a FrameLayout root and variant 0, while bindAboutMeQuestion and bindSavedSearchItem bind
 * existing LinearLayout rows as variants 12 and 15, storing their views in the same fields
 * whatever the field names say. Every factory checks its ids in order and throws a
 * NullPointerException naming the first id it cannot find. getRoot casts rootView back by variant,
 * so a mismatch between variant and root class shows up only when the root is requested.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;

public final class ActivityActivationServiceListsBinding implements ViewBinding {
  // Which layout this binding was created for; selects the root type.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View bottomSpacing;

  @NonNull
  public final View close;

  /**
   * Typed Object because the general constructor accepts any object here; the shown factories
   * store the ExtendedFloatingActionButton, the rg_about_me RadioGroup or the search_saved_search
   * ImageView.
   */
  @NonNull
  public final Object fabSave;

  @NonNull
  public final View recyclerViewAgencySection;

  /**
   * All three shown factories resolve to this constructor, because none of their six-argument
   * calls passes an EditText third, which the next overload requires.
   */
  public ActivityActivationServiceListsBinding(@NonNull ViewGroup rootView,
      @NonNull View bottomSpacing, @NonNull View close,
      @NonNull Object fabSave,
      @NonNull View recyclerViewAgencySection, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.bottomSpacing = bottomSpacing;
    this.close = close;
    this.fabSave = fabSave;
    this.recyclerViewAgencySection = recyclerViewAgencySection;
  }

  /**
   * Takes the close view as an EditText and the list in the fourth position; because the parameter
   * order differs from the general constructor, position decides which field each view reaches.
   */
  public ActivityActivationServiceListsBinding(ViewGroup rootView, View bottomSpacing,
      EditText close, RecyclerView recyclerViewAgencySection, View fabSave, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.bottomSpacing = bottomSpacing;
    this.close = close;
    this.recyclerViewAgencySection = recyclerViewAgencySection;
    this.fabSave = fabSave;
  }

  /**
   * Variant 16 maps to LinearLayout in getRoot, matching the root parameter.
   */
  public ActivityActivationServiceListsBinding(LinearLayout rootView,
      MaterialAutoCompleteTextView bottomSpacing, TextView fabSave,
      RelativeLayout recyclerViewAgencySection, ImageButton close) {
    this.variant = 16;
    this.rootView = rootView;
    this.bottomSpacing = bottomSpacing;
    this.fabSave = fabSave;
    this.recyclerViewAgencySection = recyclerViewAgencySection;
    this.close = close;
  }

  /**
   * Variant 8 maps to RelativeLayout in getRoot; fabSave receives a LinearLayout here.
   */
  public ActivityActivationServiceListsBinding(RelativeLayout rootView,
      TextInputLayout bottomSpacing, RecyclerView recyclerViewAgencySection,
      FloatingActionButton close, LinearLayout fabSave) {
    this.variant = 8;
    this.rootView = rootView;
    this.bottomSpacing = bottomSpacing;
    this.recyclerViewAgencySection = recyclerViewAgencySection;
    this.close = close;
    this.fabSave = fabSave;
  }

  /**
   * Variant 6 also maps to RelativeLayout; the fab comes first among the parameters but still
   * lands in fabSave.
   */
  public ActivityActivationServiceListsBinding(RelativeLayout rootView,
      ExtendedFloatingActionButton fabSave, MaterialAutoCompleteTextView bottomSpacing,
      RecyclerView recyclerViewAgencySection, TextView close) {
    this.variant = 6;
    this.rootView = rootView;
    this.fabSave = fabSave;
    this.bottomSpacing = bottomSpacing;
    this.recyclerViewAgencySection = recyclerViewAgencySection;
    this.close = close;
  }

  @NonNull
  public static ActivityActivationServiceListsBinding bindAboutMeQuestion(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rb_about_me_no;
      AppCompatRadioButton rbAboutMeNo =
          (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAboutMeNo == null) {
        break missingId;
      }

      id = R.id.rb_about_me_yes;
      AppCompatRadioButton rbAboutMeYes =
          (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAboutMeYes == null) {
        break missingId;
      }

      id = R.id.rg_about_me;
      RadioGroup rgAboutMe = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgAboutMe == null) {
        break missingId;
      }

      id = R.id.rg_about_me_text;
      TextView rgAboutMeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rgAboutMeText == null) {
        break missingId;
      }

      // rbAboutMeNo goes to bottomSpacing, rbAboutMeYes to close, rgAboutMe to fabSave and
      // rgAboutMeText to recyclerViewAgencySection; variant 12 makes getRoot cast to LinearLayout.
      return new ActivityActivationServiceListsBinding((LinearLayout) rootView, rbAboutMeNo,
          rbAboutMeYes, rgAboutMe, rgAboutMeText, 12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds an existing saved-search row with the same missing-view handling; all four views are
   * required.
   */
  @NonNull
  public static ActivityActivationServiceListsBinding bindSavedSearchItem(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_saved_search;
      ImageView editSavedSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editSavedSearch == null) {
        break missingId;
      }

      id = R.id.label_active;
      TextView labelActive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelActive == null) {
        break missingId;
      }

      id = R.id.search_saved_search;
      ImageView searchSavedSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchSavedSearch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // editSavedSearch lands in bottomSpacing, labelActive in close, searchSavedSearch in fabSave
      // and title in recyclerViewAgencySection; variant 15 pairs with the LinearLayout cast.
      return new ActivityActivationServiceListsBinding((LinearLayout) rootView, editSavedSearch,
          labelActive, searchSavedSearch, title, 15);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityActivationServiceListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout parameters are not applied until the
    // caller attaches getRoot(); the root must be a FrameLayout.
    View rootView = inflater.inflate(R.layout.activity_activation_sevice_lists, null, false);
    int id;
    missingId: {
      id = R.id.bottom_spacing;
      View bottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacing == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fabSave;
      ExtendedFloatingActionButton fabSave =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabSave == null) {
        break missingId;
      }

      id = R.id.recycler_view_agency_section;
      RecyclerView recyclerViewAgencySection =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAgencySection == null) {
        break missingId;
      }

      // Variant 0 selects the FrameLayout case in getRoot, the same class as the cast here.
      return new ActivityActivationServiceListsBinding((FrameLayout) rootView, bottomSpacing, close,
          fabSave, recyclerViewAgencySection, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Each cast only asserts the stored root's class for the given variant, and values outside 0
    // to 20 fall to ConstraintLayout; e.g. variant 12 from bindAboutMeQuestion hits a LinearLayout
    // case.
    switch (variant) {
      case 0:
        return (FrameLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (FrameLayout) rootView;
      case 4:
        return (LinearLayout) rootView;
      case 5:
        return (FrameLayout) rootView;
      case 6:
        return (RelativeLayout) rootView;
      case 7:
        return (ConstraintLayout) rootView;
      case 8:
        return (RelativeLayout) rootView;
      case 9:
        return (LinearLayout) rootView;
      case 10:
        return (ScrollView) rootView;
      case 11:
        return (LinearLayout) rootView;
      case 12:
        return (LinearLayout) rootView;
      case 13:
        return (LinearLayout) rootView;
      case 14:
        return (LinearLayout) rootView;
      case 15:
        return (LinearLayout) rootView;
      case 16:
        return (LinearLayout) rootView;
      case 17:
        return (LinearLayout) rootView;
      case 18:
        return (LinearLayout) rootView;
      case 19:
        return (LinearLayout) rootView;
      case 20:
        return (LinearLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
}
