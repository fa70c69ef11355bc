/*
 * Fills one candidate card and opens its action menu. bind wires the click listeners, then runs
 * four helpers. Each helper sets or hides every view it owns, so a recycled holder never shows the
 * previous candidate's data. A card click reports the current adapter position to the shared
 * manager. The actions icon builds a ListPopupWindow backed by a FolderCvActionsAdapter that
 * receives the manager, this holder and the candidate, and hidePopup dismisses the most recently
 * shown popup.
 */
package ro.cyvivan.app.modules.company.folder.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.Candidate;
import ro.cyvivan.app.entity.company.CvCardAction;
import ro.cyvivan.components.adapter.ObservableViewHolder;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

public class CvListViewHolder extends ObservableViewHolder<Candidate> {

    @BindView(R.id.cv_card_layout)
    LinearLayout cardLayout;

    @BindView(R.id.cv_image)
    ImageView image;

    @BindView(R.id.cv_name)
    TextView name;

    @BindView(R.id.cv_name_extra)
    TextView nameExtra;

    @BindView(R.id.cv_actions)
    ImageView cvActions;

    @BindView(R.id.cv_skills_title)
    TextView skillsTitle;

    @BindView(R.id.cv_skills)
    TextView skills;

    @BindView(R.id.cv_last_experience_title)
    TextView lastExperienceTitle;

    @BindView(R.id.cv_last_experience)
    TextView lastExperience;

    @BindView(R.id.cv_languages_title)
    TextView languagesTitle;

    @BindView(R.id.cv_languages)
    TextView languages;

    /**
     * Holds only the most recently shown popup; it is null until showPopup first runs.
     */
    private ListPopupWindow popupWindow;

    CvListViewHolder(View itemView, ObservableRecyclerViewManager<Candidate> manager) {
        super(itemView, manager);

        // Must run before bind, since every @BindView field is null until ButterKnife assigns it.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final Candidate candidate) {
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after items move; RecyclerView returns NO_POSITION (-1) if the
                // holder has been removed.
                getManager().onItemClicked(getAdapterPosition());
            }
        });

        cvActions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The candidate is captured per bind, and rebinding replaces the listener, so the
                // popup always uses the candidate currently shown.
                showPopup(cvActions, candidate);
            }
        });

        bindPersonalDetails(candidate);
        bindSkills(candidate);
        bindLastExperience(candidate);
        bindLanguages(candidate);
    }

    /**
     * Bind profile picture, name and personal details texts
     */
    private void bindPersonalDetails(final Candidate candidate) {
        if (!TextUtils.isEmpty(candidate.getThumb())) {
            // On failure the listener sets a placeholder and returns true, so Glide does not apply
            // its own error handling to the target. onResourceReady returns false, so Glide sets
            // the loaded drawable normally.
            Glide.with(itemView.getContext())
                    .load(candidate.getThumb())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Only the first letter counts, uppercased. For example, "male" or "m"
                            // gives the man icon, while "f", an empty value or any other value
                            // gives the woman icon.
                            if (!TextUtils.isEmpty(candidate.getSex()) && String.valueOf(candidate.getSex().charAt(0)).toUpperCase().equals("M")) {
                                image.setImageResource(R.drawable.icon_nopic_man);
                            } else {
                                image.setImageResource(R.drawable.icon_nopic_woman);
                            }

                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(image);
        } else {
            // Clearing cancels any pending request left from the previous candidate on this
            // recycled view, so a late load cannot overwrite the placeholder.
            Glide.with(itemView.getContext()).clear(image);
            if (!TextUtils.isEmpty(candidate.getSex()) && String.valueOf(candidate.getSex().charAt(0)).toUpperCase().equals("M")) {
                image.setImageResource(R.drawable.icon_nopic_man);
            } else {
                image.setImageResource(R.drawable.icon_nopic_woman);
            }
        }

        name.setText(candidate.getName());

        // Parts are collected in the order city, age, sex initial, and empty ones are skipped. For
        // example, city "Paris", empty age and sex "female" give "(Paris, f)".
        ArrayList<String> details = new ArrayList<>();

        if (!TextUtils.isEmpty(candidate.getCity())) {
            details.add(candidate.getCity());
        }

        if (!TextUtils.isEmpty(candidate.getAge())) {
            details.add(candidate.getAge());
        }

        if (!TextUtils.isEmpty(candidate.getSex())) {
            // Keeps the initial in its original case, unlike the uppercased check used for the
            // picture.
            details.add(String.valueOf(candidate.getSex().charAt(0)));
        }

        if (details.size() > 0) {
            StringBuffer nameExtraText = new StringBuffer();
            nameExtraText.append("(");
            nameExtraText.append(TextUtils.join(", ", details));
            nameExtraText.append(")");

            nameExtra.setText(nameExtraText);
        } else {
            // Clear text left over from a recycled view
            nameExtra.setText(null);
        }
    }

    /**
     * Bind skills
     */
    private void bindSkills(Candidate candidate) {
        // getSkills() must not be null because size() is called on it directly. The else branch
        // hides both views so a recycled card does not show old skills.
        if (candidate.getSkills().size() > 0) {
            skillsTitle.setText(itemView.getContext().getString(R.string.cv_skills));
            skillsTitle.setVisibility(View.VISIBLE);

            // For example, ["Java", "SQL"] becomes "Java - SQL".
            skills.setText(TextUtils.join(" - ", candidate.getSkills()));
            skills.setVisibility(View.VISIBLE);
        } else {
            skillsTitle.setVisibility(View.GONE);
            skills.setVisibility(View.GONE);
        }
    }

    /**
     * Bind last experience
     */
    private void bindLastExperience(Candidate candidate) {
        if (candidate.getLastExperience().size() > 0) {
            lastExperienceTitle.setText(itemView.getContext().getString(R.string.cv_last_experience));
            lastExperienceTitle.setVisibility(View.VISIBLE);

            // Puts each experience entry on its own line, using the platform line separator.
            lastExperience.setText(TextUtils.join(System.getProperty("line.separator"), candidate.getLastExperience()));
            lastExperience.setVisibility(View.VISIBLE);
        } else {
            lastExperienceTitle.setVisibility(View.GONE);
            lastExperience.setVisibility(View.GONE);
        }
    }

    /**
     * Bind languages
     */
    private void bindLanguages(Candidate candidate) {
        // getForeignLanguages() must not be null. An empty list hides both the title and the text.
        if (candidate.getForeignLanguages().size() > 0) {
            languagesTitle.setText(itemView.getContext().getString(R.string.cv_spoken_languages));
            languagesTitle.setVisibility(View.VISIBLE);

            // For example, ["English", "French"] becomes "English; French".
            languages.setText(TextUtils.join("; ", candidate.getForeignLanguages()));
            languages.setVisibility(View.VISIBLE);
        } else {
            languagesTitle.setVisibility(View.GONE);
            languages.setVisibility(View.GONE);
        }
    }

    public void showPopup(View anchorView, Candidate candidate) {
        // A new popup is created on each call and replaces the field, so hidePopup can dismiss
        // only the latest one.
        popupWindow = new ListPopupWindow(itemView.getContext());
        popupWindow.setAnchorView(anchorView);
        popupWindow.setModal(true);

        FolderCvActionsAdapter adapter = new FolderCvActionsAdapter(itemView.getContext(), getManager(), this, candidate);

        // The unlock entry is added only for locked candidates, so the menu holds four entries or
        // three.
        if (!candidate.isUnlocked()) {
            adapter.add(new CvCardAction(itemView.getContext().getString(R.string.cv_unlock), R.drawable.ic_cv_card_actions_unblock, 1));
        }

        // Status 3 shows the active interview icon and status 4 the active reject icon; otherwise
        // each shows its normal icon. The last constructor argument gives each entry a distinct
        // number, from 1 to 4.
        adapter.add(new CvCardAction(itemView.getContext().getString(R.string.cv_interview), (candidate.getStatus() == 3) ? R.drawable.ic_cv_card_actions_green_star_active : R.drawable.ic_cv_card_actions_green_star_normal, 2));
        adapter.add(new CvCardAction(itemView.getContext().getString(R.string.cv_reject), (candidate.getStatus() == 4) ? R.drawable.ic_cv_card_actions_red_star_active : R.drawable.ic_cv_card_actions_red_star_normal, 3));
        adapter.add(new CvCardAction(itemView.getContext().getString(R.string.msg_share), R.drawable.ic_cv_card_actions_share, 4));

        popupWindow.setAdapter(adapter);
        popupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        // The popup is shifted 400 pixels to the left of the anchor's left edge.
        popupWindow.setHorizontalOffset(-400);
        popupWindow.show();
    }

    public void hidePopup() {
        // Does nothing if no popup has been shown yet.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
