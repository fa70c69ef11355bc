/*
 * Binds the views of a small talent list card, and of a second LinearLayout-rooted layout that
 * reuses the same fields with other widget types. inflate creates the card from
 * R.layout.item_talent_list_card_small and looks up every required child by ID, one after another.
 * Only when all of them are found does it call the first constructor with variant 0. The second
 * constructor sets variant 1 and stores form widgets such as text input layouts, chips and a phone
 * number view in fields named after the card. getRoot relies on the variant to cast the shared
 * root back to MaterialCardView or LinearLayout.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.view.PhoneNumberView;

public final class TalentCardSmallBinding implements ViewBinding {
    // 0: small talent list card, 1: LinearLayout-rooted layout sharing this class
    public final int variant;
    /**
     * Root of either layout, stored as ViewGroup; getRoot narrows it by variant.
     */
    public final ViewGroup rootView;
    /**
     * A MaterialButton in both variants, so callers need no cast.
     */
    public final MaterialButton contactAction;
    /**
     * Typed Object because variant 0 stores the root MaterialCardView here and variant 1 an
     * IncludedLayoutBinding.
     */
    public final Object card;
    /**
     * A TextView in both variants.
     */
    public final TextView activeCandidate;
    public final TextView activeStatus;
    /**
     * Fields typed View, such as this one, hold a TextView in variant 0 but a different widget in
     * variant 1, here a LinearLayout. Callers must therefore cast according to the variant.
     */
    public final View lastPosition;
    public final TextView aiInterviewBadge;
    public final ProgressBar cvCompletionProgressBar;
    /**
     * A TextView in variant 0 and a FrameLayout in variant 1.
     */
    public final View likedAt;
    public final TextView appliedAt;
    public final TextView lastCompany;
    /**
     * A TextView in variant 0 and a ChipGroup in variant 1.
     */
    public final View locationText;
    public final ImageView cvCompleted;
    public final ImageView evaluationIcon;
    /**
     * Declared as TextView; variant 1 stores a MaterialAutoCompleteTextView here, which is a
     * TextView subclass, as are recommended and savedAt.
     */
    public final TextView name;
    public final TextView recommended;
    public final TextView savedAt;
    /**
     * A TextView in variant 0 and a LinearLayout in variant 1.
     */
    public final View suggested;
    /**
     * A TextView in variant 0 and a RelativeLayout in variant 1.
     */
    public final View totalExperience;
    /**
     * A TextView in variant 0 and a PhoneNumberView in variant 1.
     */
    public final View tvEvaluation;
    /**
     * An ImageView in variant 0 and a TextInputLayout in variant 1; shortlistStatusAction and
     * userImage follow the same pattern.
     */
    public final View messageAction;
    public final View shortlistStatusAction;
    public final View userImage;
    /**
     * A plain View in variant 0 and a MaterialAutoCompleteTextView in variant 1.
     */
    public final View divider;
    /**
     * A ConstraintLayout wrapper in variant 0 but a MaterialButton in variant 1; locationWrapper
     * follows the same pattern.
     */
    public final View evaluationWrapper;
    public final View locationWrapper;

    /**
     * inflate passes card twice, once as the root and once as card, so both fields refer to the
     * same MaterialCardView.
     */
    public TalentCardSmallBinding(MaterialCardView rootView, TextView activeCandidate, TextView activeStatus, TextView aiInterviewBadge, TextView appliedAt, MaterialButton contactAction, ImageView cvCompleted, ProgressBar cvCompletionProgressBar, View divider, ImageView evaluationIcon, ConstraintLayout evaluationWrapper, TextView lastCompany, TextView lastPosition, TextView likedAt, TextView locationText, ConstraintLayout locationWrapper, ImageView messageAction, TextView name, TextView recommended, MaterialCardView card, TextView savedAt, ImageView shortlistStatusAction, TextView suggested, TextView totalExperience, TextView tvEvaluation, ImageView userImage) {
        // Variant 0 tells getRoot to cast the root to MaterialCardView.
        variant = 0;
        this.rootView = rootView;
        this.activeCandidate = activeCandidate;
        this.activeStatus = activeStatus;
        this.aiInterviewBadge = aiInterviewBadge;
        this.appliedAt = appliedAt;
        this.contactAction = contactAction;
        this.cvCompleted = cvCompleted;
        this.cvCompletionProgressBar = cvCompletionProgressBar;
        this.divider = divider;
        this.evaluationIcon = evaluationIcon;
        this.evaluationWrapper = evaluationWrapper;
        this.lastCompany = lastCompany;
        this.lastPosition = lastPosition;
        this.likedAt = likedAt;
        this.locationText = locationText;
        this.locationWrapper = locationWrapper;
        this.messageAction = messageAction;
        this.name = name;
        this.recommended = recommended;
        this.card = card;
        this.savedAt = savedAt;
        this.shortlistStatusAction = shortlistStatusAction;
        this.suggested = suggested;
        this.totalExperience = totalExperience;
        this.tvEvaluation = tvEvaluation;
        this.userImage = userImage;
    }

    /**
     * Builds a variant 0 binding from a freshly inflated card. Each lookup runs only after the
     * previous one succeeded, and id is updated just before every lookup. When a view is missing,
     * control therefore falls out of all the nested ifs with id still naming that view. For
     * example, if recommended is absent, id has been set to R.id.recommended, the lookups from
     * saved_at onward never run, and the exception names recommended.
     */
    public static TalentCardSmallBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so parent only supplies layout parameters and the returned root
        // is not yet added to it.
        View root = inflater.inflate(R.layout.item_talent_list_card_small, parent, false);
        // Starts with the first lookup's ID, so the error path names active_candidate if it is
        // missing.
        int id = R.id.active_candidate;
        // findChildViewById searches the views below root, not root itself, and returns null when
        // no view has the ID.
        TextView activeCandidate = (TextView) ViewBindings.findChildViewById(root, R.id.active_candidate);
        if (activeCandidate != null) {
            id = R.id.active_status;
            TextView activeStatus = (TextView) ViewBindings.findChildViewById(root, R.id.active_status);
            if (activeStatus != null) {
                id = R.id.ai_interview_badge;
                TextView aiInterviewBadge = (TextView) ViewBindings.findChildViewById(root, R.id.ai_interview_badge);
                if (aiInterviewBadge != null) {
                    id = R.id.applied_at;
                    TextView appliedAt = (TextView) ViewBindings.findChildViewById(root, R.id.applied_at);
                    if (appliedAt != null) {
                        id = R.id.contact_action;
                        // Each found view is cast to the type the layout declares; a view of
                        // another type under this ID would throw ClassCastException here rather
                        // than the missing-view exception.
                        MaterialButton contactAction = (MaterialButton) ViewBindings.findChildViewById(root, R.id.contact_action);
                        if (contactAction != null) {
                            id = R.id.content_barrier;
                            // The barrier must be present for binding to continue, but the binding
                            // exposes no field for it.
                            if ((Barrier) ViewBindings.findChildViewById(root, R.id.content_barrier) != null) {
                                id = R.id.cv_completed;
                                ImageView cvCompleted = (ImageView) ViewBindings.findChildViewById(root, R.id.cv_completed);
                                if (cvCompleted != null) {
                                    id = R.id.cv_completion_progress_bar;
                                    ProgressBar cvCompletionProgressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.cv_completion_progress_bar);
                                    if (cvCompletionProgressBar != null) {
                                        id = R.id.divider;
                                        // The divider is taken as a plain View, so a widget of any
                                        // type satisfies this lookup.
                                        View divider = ViewBindings.findChildViewById(root, R.id.divider);
                                        if (divider != null) {
                                            id = R.id.evaluation_icon;
                                            ImageView evaluationIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.evaluation_icon);
                                            if (evaluationIcon != null) {
                                                id = R.id.evaluation_wrapper;
                                                // The evaluation and location wrappers are cast to
                                                // ConstraintLayout and kept as fields, unlike the
                                                // container views checked near the end.
                                                ConstraintLayout evaluationWrapper = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.evaluation_wrapper);
                                                if (evaluationWrapper != null) {
                                                    id = R.id.last_company;
                                                    TextView lastCompany = (TextView) ViewBindings.findChildViewById(root, R.id.last_company);
                                                    if (lastCompany != null) {
                                                        id = R.id.last_position;
                                                        TextView lastPosition = (TextView) ViewBindings.findChildViewById(root, R.id.last_position);
                                                        if (lastPosition != null) {
                                                            id = R.id.liked_at;
                                                            TextView likedAt = (TextView) ViewBindings.findChildViewById(root, R.id.liked_at);
                                                            if (likedAt != null) {
                                                                id = R.id.location_icon;
                                                                // location_icon is handled like the barrier: it is
                                                                // required but has no field.
                                                                if ((ImageView) ViewBindings.findChildViewById(root, R.id.location_icon) != null) {
                                                                    id = R.id.location_text;
                                                                    TextView locationText = (TextView) ViewBindings.findChildViewById(root, R.id.location_text);
                                                                    if (locationText != null) {
                                                                        id = R.id.location_wrapper;
                                                                        ConstraintLayout locationWrapper = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.location_wrapper);
                                                                        if (locationWrapper != null) {
                                                                            id = R.id.message_action;
                                                                            ImageView messageAction = (ImageView) ViewBindings.findChildViewById(root, R.id.message_action);
                                                                            if (messageAction != null) {
                                                                                id = R.id.name;
                                                                                TextView name = (TextView) ViewBindings.findChildViewById(root, R.id.name);
                                                                                if (name != null) {
                                                                                    id = R.id.recommended;
                                                                                    TextView recommended = (TextView) ViewBindings.findChildViewById(root, R.id.recommended);
                                                                                    if (recommended != null) {
                                                                                        // The inflated root itself is the card. The cast
                                                                                        // throws ClassCastException if the layout root has
                                                                                        // another type, and it happens before the remaining
                                                                                        // lookups.
                                                                                        MaterialCardView card = (MaterialCardView) root;
                                                                                        id = R.id.saved_at;
                                                                                        TextView savedAt = (TextView) ViewBindings.findChildViewById(root, R.id.saved_at);
                                                                                        if (savedAt != null) {
                                                                                            id = R.id.shortlist_status_action;
                                                                                            ImageView shortlistStatusAction = (ImageView) ViewBindings.findChildViewById(root, R.id.shortlist_status_action);
                                                                                            if (shortlistStatusAction != null) {
                                                                                                id = R.id.suggested;
                                                                                                TextView suggested = (TextView) ViewBindings.findChildViewById(root, R.id.suggested);
                                                                                                if (suggested != null) {
                                                                                                    id = R.id.total_experience;
                                                                                                    TextView totalExperience = (TextView) ViewBindings.findChildViewById(root, R.id.total_experience);
                                                                                                    if (totalExperience != null) {
                                                                                                        id = R.id.tv_evaluation;
                                                                                                        TextView tvEvaluation = (TextView) ViewBindings.findChildViewById(root, R.id.tv_evaluation);
                                                                                                        if (tvEvaluation != null) {
                                                                                                            id = R.id.user_image;
                                                                                                            ImageView userImage = (ImageView) ViewBindings.findChildViewById(root, R.id.user_image);
                                                                                                            if (userImage != null) {
                                                                                                                id = R.id.user_image_wrapper;
                                                                                                                // The last three lookups, user_image_wrapper,
                                                                                                                // user_labels and user_visual_details, are presence
                                                                                                                // checks that gate the return.
                                                                                                                if ((FrameLayout) ViewBindings.findChildViewById(root, R.id.user_image_wrapper) != null) {
                                                                                                                    id = R.id.user_labels;
                                                                                                                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.user_labels) != null) {
                                                                                                                        id = R.id.user_visual_details;
                                                                                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.user_visual_details) != null) {
                                                                                                                            // Reached only when all 29 lookups have succeeded.
                                                                                                                            // The 24 children that have fields go to the
                                                                                                                            // constructor, together with the card in both the
                                                                                                                            // root and card positions.
                                                                                                                            return new TalentCardSmallBinding(card, activeCandidate, activeStatus, aiInterviewBadge, appliedAt, contactAction, cvCompleted, cvCompletionProgressBar, divider, evaluationIcon, evaluationWrapper, lastCompany, lastPosition, likedAt, locationText, locationWrapper, messageAction, name, recommended, card, savedAt, shortlistStatusAction, suggested, totalExperience, tvEvaluation, userImage);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the ID recorded just
        // before that lookup into a resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Variant 0 roots come from inflate as a MaterialCardView. Every other variant is cast to
        // LinearLayout, which matches the root the second constructor accepts.
        switch (variant) {
            case 0:
                return (MaterialCardView) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    /**
     * Fixes variant 1 for a LinearLayout root and assigns every field. The parameter types, not
     * the names taken from the card, tell which widget each field holds; for example,
     * totalExperience is a RelativeLayout and locationText a ChipGroup.
     */
    public TalentCardSmallBinding(LinearLayout rootView, MaterialButton contactAction, IncludedLayoutBinding card, TextView activeCandidate, TextView activeStatus, LinearLayout lastPosition, TextView aiInterviewBadge, ProgressBar cvCompletionProgressBar, FrameLayout likedAt, TextView appliedAt, TextView lastCompany, ChipGroup locationText, ImageView cvCompleted, ImageView evaluationIcon, MaterialAutoCompleteTextView name, MaterialAutoCompleteTextView recommended, MaterialAutoCompleteTextView savedAt, LinearLayout suggested, RelativeLayout totalExperience, PhoneNumberView tvEvaluation, TextInputLayout messageAction, TextInputLayout shortlistStatusAction, TextInputLayout userImage, MaterialAutoCompleteTextView divider, MaterialButton evaluationWrapper, MaterialButton locationWrapper) {
        variant = 1;
        this.rootView = rootView;
        this.contactAction = contactAction;
        // Here card holds an IncludedLayoutBinding, a nested binding rather than a view.
        this.card = card;
        this.activeCandidate = activeCandidate;
        this.activeStatus = activeStatus;
        this.lastPosition = lastPosition;
        this.aiInterviewBadge = aiInterviewBadge;
        this.cvCompletionProgressBar = cvCompletionProgressBar;
        this.likedAt = likedAt;
        this.appliedAt = appliedAt;
        this.lastCompany = lastCompany;
        this.locationText = locationText;
        this.cvCompleted = cvCompleted;
        this.evaluationIcon = evaluationIcon;
        this.name = name;
        this.recommended = recommended;
        this.savedAt = savedAt;
        this.suggested = suggested;
        this.totalExperience = totalExperience;
        this.tvEvaluation = tvEvaluation;
        this.messageAction = messageAction;
        this.shortlistStatusAction = shortlistStatusAction;
        this.userImage = userImage;
        this.divider = divider;
        this.evaluationWrapper = evaluationWrapper;
        this.locationWrapper = locationWrapper;
    }
}
