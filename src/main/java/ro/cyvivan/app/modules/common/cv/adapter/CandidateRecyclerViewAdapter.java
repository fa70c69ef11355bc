/*
 * RecyclerView adapter that shows a candidate CV as a flat list of CvItemView wrappers: group
 * headers, clickable group actions, and experience and study entries. Each wrapper's view type
 * picks the holder, and that holder's bind casts the wrapped data to the matching model. Lookups
 * by data or by group scan the list, and sortGroup reorders the contiguous run of one group by
 * sort key. Entry holders show text for the adapter's language, look up names in the app's static
 * data, and switch an item between collapsed and expanded when its body is tapped.
 */
package ro.cyvivan.app.modules.common.cv.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.candidate.Experiences;
import ro.cyvivan.app.models.candidate.Studies;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.modules.CyviVanApp;

public class CandidateRecyclerViewAdapter extends RecyclerView.Adapter<CandidateRecyclerViewAdapter.CandidateViewHolder> {
    /**
     * View-type codes that items return through getItemViewType; they select the layout and the
     * holder class.
     */
    public static final int GROUP_HEADER = 1;
    public static final int GROUP_ACTION = 2;
    public static final int ITEM_EXPERIENCE = 3;
    public static final int ITEM_STUDY = 4;

    private List<CvItemView> items = new ArrayList<>();
    protected Activity activity = new Activity();
    protected CyviVanApp app;
    protected String lang;

    public CandidateRecyclerViewAdapter(Activity activity,CyviVanApp app,String lang) {
        this.activity = activity;
        this.app = app;
        this.lang = lang;
    }

    @Override
    public CandidateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CandidateViewHolder vh = null;
        View v;

        // A view type outside the four constants leaves vh null.
        switch (viewType) {
            case GROUP_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cv_group_header, parent, false);
                vh = new CvGroupHeaderViewHolder(v);
                break;
            case GROUP_ACTION:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cv_group_action, parent, false);
                vh = new CvGroupActionViewHolder(v);
                break;
            case ITEM_EXPERIENCE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cv, parent, false);
                vh = new ExperienceItemViewHolder(v);
                break;
            case ITEM_STUDY:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cv, parent, false);
                vh = new EducationItemViewHolder(v);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(CandidateViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public int getItemDataPosition(Object dataObject)
    {
        // Returns the index of the first item whose data equals dataObject. The counter is
        // increased before the test, so with no match the result is the last index (size - 1); the
        // result is -1 only for an empty list. Item data must be non-null because equals is called
        // on it.
        int position = -1;
        for ( CvItemView item : items ) {
            ++position;

            if ( item.getData().equals(dataObject) ) {
                break;
            }
        }
        return position;
    }

    public int updateItemData(Object dataObject, String group)
    {
        // Replaces the matched item's data, re-sorts its group, and returns the index the same
        // data has after sorting.
        int pos = getItemDataPosition(dataObject);
        items.get(pos).setData(dataObject);
        sortGroup(group);
        return getItemDataPosition(dataObject);
    }

    public int getGroupPosition(String group)
    {
        // Same scan as getItemDataPosition but by group name: returns the first matching index, or
        // size - 1 when nothing matches.
        int idx = -1;
        for ( CvItemView item : items ) {
            ++idx;
            if ( item.getGroup().equals(group) ) {
                break;
            }
        }
        return idx;
    }

    public void sortGroup(String group)
    {
        // The run starts at the group's first item and ends at the first later item of another
        // group, or at the end of the list; only that contiguous run is sorted.
        int startPos = getGroupPosition(group), endPos = -1, size = items.size();

        if ( startPos != -1 ) {
            for ( int idx = startPos; idx < size; ++idx ) {
                if ( !items.get(idx).getGroup().equals(group) ) {
                    endPos = idx;
                    break;
                }
            }
        }

        if ( startPos != -1 && endPos == -1 )
            endPos =  items.size();

        if ( startPos != -1 && endPos != -1 )
        Collections.sort(items.subList(startPos, endPos), new Comparator<CvItemView>() {
            @Override
            public int compare(CvItemView lhs, CvItemView rhs) {
                return rhs.getSortKey() - lhs.getSortKey();
            }
        });
    }

    public List<CvItemView> getItems() {
        return items;
    }

    public void setItems(List<CvItemView> items) {
        this.items = items;
    }

    public void addItem(CvItemView item) {
        this.items.add(item);
    }

    public int getItemPosition(CvItemView item){
        return this.items.indexOf(item);
    }

    private String formatExperiencePeriod(String period) {
        // Expects the text as a year, then " - ", then a month number, and replaces the number
        // with the month name in the default locale, e.g. "2015 - 3" becomes "2015 March" under an
        // English locale.
        String[] date = period.split(" - ");
        int month = Integer.valueOf(date[1]);
        return date[0] + " " + new DateFormatSymbols().getMonths()[month-1];
    }

    private String getSingleTranslation(HashMap<String, String> translations) {
        // Returns the translation for the adapter's language, or an empty string when that entry
        // is missing or empty.
        return !TextUtils.isEmpty(translations.get(lang)) ? translations.get(lang) : "";
    }

    public class CvGroupHeaderViewHolder extends CandidateViewHolder {
        protected TextView textView;

        public CvGroupHeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout must contain a TextView with id android.R.id.text1, and bind casts
            // the item's data to String.
            textView = (TextView) itemView.findViewById(android.R.id.text1);
        }

        @Override
        void bind(CvItemView item) {
            textView.setText( (String) item.getData() );
            // The padding of 48 is in pixels; an icon resource of 0 sets no left drawable.
            textView.setCompoundDrawablePadding(48);
            textView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        }
    }

    public class CvGroupActionViewHolder extends CvGroupHeaderViewHolder {
        public CvGroupActionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(CvItemView item) {
            super.bind(item);
            // This is the listener built by CvItemView.setOnCvItemClickedListener; it is null when
            // none was set, and then the text gets no click handler.
            textView.setOnClickListener( item.getOnClickListener() );
        }
    }


    public abstract class CvItemViewHolder extends CandidateViewHolder {
        protected TextView introView;
        protected TextView titleView;
        protected TextView bodyView;

        public CvItemViewHolder(View itemView) {
            super(itemView);
            introView = (TextView) itemView.findViewById(R.id.tv_intro);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            bodyView = (TextView) itemView.findViewById(R.id.tv_body);
        }

        @Override
        void bind(CvItemView item) {
            // Tapping the body switches the item between collapsed and expanded and requests a
            // rebind. The position is looked up at tap time, so it is still correct after sorting
            // has moved the item.
            bodyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setState(item.getState() == CvItemView.STATE_COLLAPSED ? CvItemView.STATE_EXPANDED : CvItemView.STATE_COLLAPSED);
                    notifyItemChanged( items.indexOf(item) );
                }
            });
        }

        protected void setBody(CvItemView item, String body) {
            // While collapsed, a body over 255 characters shows only its first 255 (characters 0
            // to 254 of a 300-character body), followed by an ellipsis and a bold italic read-more
            // label. Only this shortened form goes through Html.fromHtml, so markup in the text is
            // interpreted only while the item is collapsed.
            if (TextUtils.isEmpty(body)) {
                bodyView.setText("");
            } else if (body.length() > 255 && item.getState() == CvItemView.STATE_COLLAPSED) {
                bodyView.setText(Html.fromHtml(String.format("%s &#8230; <em><b>"+ getActivity().getString(R.string.read_more) +"</b></em>", body.substring(0, 255))));
            } else {
                bodyView.setText(body);
            }
        }
    }

    public class ExperienceItemViewHolder extends CvItemViewHolder {
        public ExperienceItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(CvItemView item) {
            Experiences exp = (Experiences) item.getData();

            // The period line appears only when both dates are non-null and non-empty; a to-year
            // of 9999 is shown as the present label instead of a month.
            if (exp.getFrom() != null && exp.getTo() != null && !exp.getFrom().isEmpty() && !exp.getTo().isEmpty()) {
                introView.setVisibility(View.VISIBLE);
                introView.setText(
                        formatExperiencePeriod(exp.getFrom().toString()) + " - " +
                                (exp.getTo().getYear().equals("9999") ? getActivity().getString(R.string.cv_present) : formatExperiencePeriod(exp.getTo().toString()))
                );
            } else {
                introView.setVisibility(View.GONE);
            }

            String categoryName = "";
            // Finds the category name by id in the static CV domains; it stays empty when no id
            // matches.
            ArrayList<StaticObject> cvDomains = app.getStaticData().getCvDomains();
            for ( StaticObject obj : cvDomains ) {
                if ( obj.getId().equals(exp.getDomain()) ) {
                    categoryName = obj.getName();
                    break;
                }
            }

            // An empty title translation or category still leaves the parentheses and separators
            // in place.
            titleView.setText(Html.fromHtml(String.format("<b>%s (%s)</b> @ %s, %s", getSingleTranslation(exp.getTitleTranslations()),
                    categoryName, exp.getEmployerName(), exp.getLocation()
            )));

            setBody(item, getSingleTranslation(exp.getDescriptionTranslations()));
            super.bind(item);
        }
    }

    public class EducationItemViewHolder extends CvItemViewHolder {
        public EducationItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(CvItemView item) {
            Studies study = (Studies) item.getData();

            // The title line is shown only when the institution has a translation in the adapter's
            // language.
            String institution = getSingleTranslation(study.getInstitutionTranslations());

            if ( !TextUtils.isEmpty(institution) ) {
                titleView.setVisibility(View.VISIBLE);
                String domainName = "";
                // Domain and study-type names are found by id in the faculties and study-type
                // lists; each stays empty when nothing matches.
                ArrayList<StaticObject> faculties = app.getStaticData().getFaculties();
                for ( StaticObject obj : faculties ) {
                    if ( obj.getId().equals(study.getDomain()) ) {
                        domainName = obj.getName();
                        break;
                    }
                }

                String studyName = "";
                ArrayList<StaticObject> studies = app.getStaticData().getStudyTypes();
                for ( StaticObject obj: studies ) {
                    if ( obj.getId().equals(study.getStudyType())) {
                        studyName =obj.getName();
                        break;
                    }
                }

                titleView.setText(Html.fromHtml("<b>" + institution + "</b><br><small><font color="
                        + getActivity().getResources().getColor(R.color.mid_grey) + ">" + domainName + "<br>" + studyName + "</font></small>"));

                // When the location has a name, this second setText replaces the first and puts
                // the location on its own line below the institution.
                if ( !TextUtils.isEmpty(study.getLocation().getName()) ) {
                    titleView.setText(Html.fromHtml("<b>" + institution + "</b><br>" + study.getLocation().getName() + "<br><small><font color="
                            + getActivity().getResources().getColor(R.color.mid_grey) + ">" + domainName + "<br>" + studyName + "</font></small>"));
                }


            } else {
                titleView.setVisibility(View.GONE);
            }

            // Admission and graduation are shown as given; a graduation of 9999 shows the present
            // label.
            if ( !TextUtils.isEmpty(study.getAdmission()) && !TextUtils.isEmpty(study.getGraduation()) ) {
                introView.setVisibility(View.VISIBLE);
                introView.setText(study.getAdmission() + " - " + (study.getGraduation().equals("9999") ? getActivity().getString(R.string.cv_present) : study.getGraduation()));
            } else {
                introView.setVisibility(View.GONE);
            }

            String description = getSingleTranslation(study.getDescriptionTranslations());
            // Unlike experience entries, this builds the body itself. The first placeholder gets
            // an empty string, so the text starts with two line breaks. A collapsed description
            // over 255 characters is cut and followed by the read-more label.
            String format = "%s<br /><br />%s";
            if ( item.getState() == CvItemView.STATE_COLLAPSED && !TextUtils.isEmpty(description) && description.length() > 255 ) {
                format = "%s<br /><br />%s &#8230; <em><b>"+ getActivity().getString(R.string.read_more) +"</b></em>";
                description = description.substring(0, 255);
            }

            Spanned html = Html.fromHtml(String.format(format, "", description));
            bodyView.setText(html);

            super.bind(item);
        }
    }


    public abstract class CandidateViewHolder extends RecyclerView.ViewHolder {
        public CandidateViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each holder draws one CvItemView; entry holders call super.bind last to attach the tap
         * toggle.
         */
        abstract void bind(CvItemView item);
    }

    public Activity getActivity() {
        return activity;
    }
}
