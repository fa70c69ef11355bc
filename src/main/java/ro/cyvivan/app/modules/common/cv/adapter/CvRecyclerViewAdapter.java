/*
 * Backs a RecyclerView that shows a CV as two sections, work experience and education, each with a
 * header row, an add action row and one row per entry from the EditCv's profile info. All rows sit
 * in one flat list of CvItemView wrappers, and each carries three things: a view type that picks
 * the holder and layout, a group string naming its section, and a sort key. A section is found by
 * scanning for the first row with its group and then for the first later row with another group,
 * so a group's rows must stay contiguous. Within a group, rows are sorted by key, highest first.
 * This keeps the add action on top, puts undated entries next and lists dated entries newest
 * first. Tapping a row opens the matching add or edit activity for a result, and notifyCvChanged
 * and updateItemData bring changed data back into the list.
 */
package ro.cyvivan.app.modules.common.cv.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.candidate.EditCv;
import ro.cyvivan.app.models.candidate.Experiences;
import ro.cyvivan.app.models.candidate.Studies;
import ro.cyvivan.app.models.common.StaticObject;
import ro.cyvivan.app.modules.CyviVanApp;
import ro.cyvivan.app.modules.candidate.cv.AddEditEducationActivity;
import ro.cyvivan.app.modules.candidate.cv.AddEditExperienceActivity;

public class CvRecyclerViewAdapter extends RecyclerView.Adapter<CvRecyclerViewAdapter.CViewHolder> {

    /**
     * View type codes stored on each row, returned by getItemViewType and switched on in
     * onCreateViewHolder.
     */
    public static final int GROUP_HEADER = 1;
    public static final int GROUP_ACTION = 2;
    public static final int ITEM_EXPERIENCE = 3;
    public static final int ITEM_STUDY = 4;

    /**
     * Single backing list for the rows of both groups; group membership lives in each row, so
     * indexes here are adapter positions.
     */
    private List<CvItemView> items = new ArrayList<>();

    /**
     * Id and name lookup lists from the app's static data, used by the holders to turn stored
     * month, domain and study type ids into display names.
     */
    private ArrayList<StaticObject> months = new ArrayList<>();
    private ArrayList<StaticObject> domains = new ArrayList<>();
    private ArrayList<StaticObject> diplomaFilter = new ArrayList<>();
    private EditCv cvData = new EditCv();
    protected Activity activity = new Activity();
    protected CyviVanApp app;
    protected String lang;

    /**
     * Builds the list in a fixed order: experience header and action, experience rows, then
     * education header, action and rows. Each populate step appends to the end, so this order is
     * what keeps each group's rows together.
     */
    public CvRecyclerViewAdapter(Activity mActivity, CyviVanApp app, String lang, EditCv cvData){
        this.activity = mActivity;
        this.app = app;
        this.months = app.getStaticData().getMonths();
        this.domains = app.getStaticData().getCvDomains();
        this.diplomaFilter = app.getStaticData().getStudyTypes();
        this.lang = lang;
        this.cvData = cvData;

        addExperienceHeader();
        populateExperienceGroup();

        addEducationHeader();
        populateEducationGroup();
    }

    /**
     * Rebuilds both groups' data rows from the current EditCv contents and redraws everything; the
     * group names must match those set in createExperienceItem and createEducationItem.
     */
    public void notifyCvChanged(){
        updateGroupItems(
            transformExperiences(cvData.getDifferentProfileInfo().getExperiences()),
            "experience"
        );
        updateGroupItems(
            transformStudies(cvData.getDifferentProfileInfo().getStudies()),
            "education"
        );
    }

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CViewHolder vh = null;

        // Experience and study rows share the item_cv layout and differ only in holder; a view
        // type outside the four constants leaves vh null.
        switch (viewType){
            case GROUP_HEADER: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cv_group_header, parent, false);
                vh = new CvGroupHeaderViewHolder(v);
            } break;
            case GROUP_ACTION: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cv_group_action, parent, false);
                vh = new CvGroupActionViewHolder(v);
            } break;
            case ITEM_EXPERIENCE: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cv, parent, false);
                vh = new ExperienceItemViewHolder(v);
            } break;
            case ITEM_STUDY: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cv, parent, false);
                vh = new EducationItemViewHolder(v);
            } break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(CViewHolder holder, int position) {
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

    /**
     * Returns the index of the first row whose wrapped data equals mObject, using the data's own
     * equals.
     */
    public int getItemDataPosition(Object mObject){
        int position = -1;
        for(CvItemView item : items){
            position++;
            if(item.getData().equals(mObject)) {
                return position;
            }
        }
        return position;
    }

    /* Sort changed item's position and return its new position */
    public int updateItemData(Object mObject, String mGroup){
        /* Update data */
        int pos = getItemDataPosition(mObject);
        // The row is located by data equality, so mObject must equal the data it replaces. No
        // notify happens here. The returned index is taken after sorting, so a row whose end year
        // changed from 2010 to 2020 may have moved up.
        items.get(pos).setData(mObject);
        sortGroup(mGroup);
        return getItemDataPosition(mObject);
    }

    /**
     * Replaces every row of a group after its first one with mObjects, then re-sorts and redraws.
     * With the group starting at index 1 and the next group at 4, rows 2 and 3 are cleared and the
     * new rows are inserted from index 2; an empty mObjects just removes them.
     */
    public void updateGroupItems(List<CvItemView> mObjects, String mGroup){
        int firstPosition = getGroupPosition(mGroup) + 1;
        int lastPosition = getGroupLastItemPosition(mGroup);
        items.subList(firstPosition, lastPosition).clear();
        items.addAll(firstPosition, mObjects);
        sortGroup(mGroup);
        notifyDataSetChanged();
    }

    public int getGroupPosition(String group){
        int position = -1;
        for(CvItemView item : items){
            position++;
            if(item.getGroup().equals(group)){
                return position;
            }
        }
        return position;
    }
    
    /**
     * Returns the index just past the group's block: the first later row with another group, or
     * the list size when the group runs to the end.
     */
    public int getGroupLastItemPosition(String group){
        int position = getGroupPosition(group);
        for(int i = position; i < items.size(); i++){
            if(!items.get(i).getGroup().equals(group)){
                return i;
            }
        }
        return items.size();
    }

    /**
     * Sorts only the contiguous block that starts at the group's first row, leaving the other
     * group untouched.
     */
    public void sortGroup(String mGroup){
        int start = getGroupPosition(mGroup);
        int stop = -1;
        int length = items.size();

        if(start != -1) {
            for (int i = start; i < length; i++) {
                if(!items.get(i).getGroup().equals(mGroup)) {
                    stop = i;
                    break;
                }
            }
        }
        if(start != -1 && stop == -1){
            stop = items.size();
        }

        if(start != -1 && stop != -1){
            // subList writes through to items, so sorting the view reorders the backing list in
            // place.
            Collections.sort(items.subList(start, stop), new Comparator<CvItemView>() {
                @Override
                public int compare(CvItemView mObject, CvItemView t1) {
                    // Reversed subtraction gives descending order: 2015 sorts before 2010, and the
                    // action row's Integer.MAX_VALUE stays first.
                    return t1.getSortKey() - mObject.getSortKey();
                }
            });
        }
    }

    /**
     * Returns the field itself, so changes made through it reach the adapter without any notify
     * call.
     */
    public List<CvItemView> getItems() {
        return items;
    }

    /**
     * The given list is used as is and no refresh is triggered.
     */
    public void setItems(List<CvItemView> items) {
        this.items = items;
    }

    public void addItem(CvItemView item){
        items.add(item);
    }

    /**
     * Uses the wrapper's equals, whereas getItemDataPosition compares the wrapped data.
     */
    public int getItemPosition(CvItemView item){
        return items.indexOf(item);
    }

    /**
     *
     *  Experiences group related processing
     *
     */

    protected List<CvItemView> transformExperiences(ArrayList<Experiences> experiences){
        // Wraps each model in a new row with its own sort key and click listener; notifyCvChanged
        // uses it to rebuild a group.
        List<CvItemView> items = new ArrayList<>();
        for (Experiences experience : experiences) {
            items.add(createExperienceItem(experience));
        }
        return items;
    }

    protected List<CvItemView> transformStudies(ArrayList<Studies> studies){
        List<CvItemView> items = new ArrayList<>();
        for (Studies study : studies) {
            items.add(createEducationItem(study));
        }
        return items;
    }

    protected void addExperienceGroupHeader(){
        addItem(new CvItemView<>().
            wrap(
                getActivity().getString(R.string.cv_add_experience),
                GROUP_HEADER,
                R.drawable.ic_work_white_24dp
            )
        );
    }

    protected void populateExperienceGroup(){
        // Appends at the end of the list, so it must run right after the experience action row and
        // before the education section is added.
        for(Experiences experience : cvData.getDifferentProfileInfo().getExperiences()) {
            addItem(createExperienceItem(experience));
        }

        // Sorting puts the entries below the action row, whose key is the largest int.
        sortGroup("experience");
    }

    protected CvItemView createExperienceItem(Experiences experience){
        // Sort key comes from the end year. A to year of "2018" gives 2018. A missing to date, or
        // a year that fails to parse such as "" or null, gives Integer.MAX_VALUE - 1, just below
        // the action row. The "9999" year used for current jobs parses to 9999 and sorts above
        // dated entries.
        return new CvItemView<Experiences>(){
            @Override
            public int getSortKey() {
                try{
                    if (getData().getTo() == null) {
                        return Integer.MAX_VALUE - 1;
                    }
                    return Integer.valueOf(getData().getTo().getYear());
                }catch (NumberFormatException e){
                    // Non-numeric years sort right below the group action item
                    return Integer.MAX_VALUE - 1;
                }
            }
        }
        .wrap(experience)
        .setViewType(ITEM_EXPERIENCE)
        .setGroup("experience")
        .setEditable(true)
        .setOnCvItemClickedListener(onExperienceItemClickListener());
    }

    /**
     * Opens the experience editor with the tapped entry and the current language under request
     * code 609, which keeps it apart from the add flow's 608 in the activity's onActivityResult.
     */
    private OnCvItemClickedListener<Experiences> onExperienceItemClickListener(){
        return new OnCvItemClickedListener<Experiences>() {
            @Override
            public void onCvItemClicked(CvItemView<Experiences> item) {
                Intent intent = new Intent(getActivity(), AddEditExperienceActivity.class);
                intent.putExtra("lang", getLang());
                intent.putExtra("experience", item.getData());
                getActivity().startActivityForResult(intent, 609);
            }
        };
    }
    
    /**
     * 
     *  Education group related processing
     * 
     */

    protected void addEducationGroupHeader(){
        addItem(new CvItemView<>().
            wrap(
                getActivity().getString(R.string.cv_add_study),
                GROUP_HEADER,
                R.drawable.ic_school_white_24dp
            )
        );
    }

    protected void populateEducationGroup(){
        for(Studies study : cvData.getDifferentProfileInfo().getStudies()) {
            addItem(createEducationItem(study));
        }

        // Same append-then-sort rule as the experience group.
        sortGroup("education");
    }

    /**
     * Sort key is the graduation text parsed to int, so "2012" gives 2012; empty, null or
     * non-numeric values give Integer.MAX_VALUE - 1.
     */
    protected CvItemView createEducationItem(Studies education){
        return new CvItemView<Studies>(){
            @Override
            public int getSortKey() {
                try{
                    return Integer.valueOf(getData().getGraduation());
                }catch (NumberFormatException e){
                    // Non-numeric years sort right below the group action item
                    return Integer.MAX_VALUE - 1;
                }
            }
        }
        .wrap(education)
        .setViewType(ITEM_STUDY)
        .setGroup("education")
        .setEditable(true)
        .setOnCvItemClickedListener(onEducationItemClickedListener());
    }

    /**
     * Opens the education editor with the tapped study under request code 611, distinct from the
     * add flow's 610.
     */
    private OnCvItemClickedListener<Studies> onEducationItemClickedListener(){
        return new OnCvItemClickedListener<Studies>() {
            @Override
            public void onCvItemClicked(CvItemView<Studies> item) {
                Intent intent = new Intent(getActivity(), AddEditEducationActivity.class);
                intent.putExtra("lang", getLang());
                intent.putExtra("education", item.getData());
                getActivity().startActivityForResult(intent, 611);
            }
        };
    }
    
    /**
     * 
     *  CV header related processing
     * 
     */

    protected void addExperienceHeader(){
        // Adds the header row and then the action row. The action row's key of Integer.MAX_VALUE
        // keeps it first in the experience group after any sort. Tapping it opens the experience
        // editor with an empty Experiences under request code 608.
        addExperienceGroupHeader();
        addItem(new CvItemView<String>(){
            @Override
            public int getSortKey() {
                return Integer.MAX_VALUE;
            }
        }
        .wrap(getActivity().getString(R.string.cv_add_experience))
        .setGroup("experience")
        .setViewType(GROUP_ACTION)
        .setIcon(R.drawable.ic_add_circle_white_24dp)
        .setOnCvItemClickedListener(new OnCvItemClickedListener<String>() {
            @Override
            public void onCvItemClicked(CvItemView<String> item) {
                Intent intent = new Intent(getActivity(), AddEditExperienceActivity.class);
                intent.putExtra("lang", getLang());
                intent.putExtra("experience", new Experiences());
                getActivity().startActivityForResult(intent, 608);
            }
        }));
    }

    protected void addEducationHeader(){
        // Same pattern as the experience section, passing an empty Studies to the education editor
        // under request code 610.
        addEducationGroupHeader();
        addItem(new CvItemView<String>(){
            @Override
            public int getSortKey() {
                return Integer.MAX_VALUE;
            }
        }
        .wrap(getActivity().getString(R.string.cv_add_study))
        .setGroup("education")
        .setViewType(GROUP_ACTION)
        .setIcon(R.drawable.ic_add_circle_white_24dp)
        .setOnCvItemClickedListener(new OnCvItemClickedListener<String>() {
            @Override
            public void onCvItemClicked(CvItemView<String> item) {
                Intent intent = new Intent(getActivity(), AddEditEducationActivity.class);
                intent.putExtra("lang", getLang());
                intent.putExtra("education", new Studies());
                getActivity().startActivityForResult(intent, 610);
            }
        }));
    }
    
    /** View Holder implementations **/
    
    public abstract class CViewHolder extends RecyclerView.ViewHolder {
        
        /**
         * Common base that lets onBindViewHolder bind any row through one bind call.
         */
        public CViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(CvItemView item);
    }

    public class ExperienceItemViewHolder extends  CvItemViewHolder{

        public ExperienceItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(final CvItemView item) {
            // The cast relies on ITEM_EXPERIENCE rows always wrapping an Experiences.
            Experiences exp = (Experiences) item.getData();

            // The date line shows only when both ends and both years exist and the start year is
            // not empty. Otherwise it is hidden, which also clears it on a recycled view.
            if (exp.getFrom() == null || exp.getTo() == null || exp.getFrom().getYear() == null || exp.getTo().getYear() == null || exp.getFrom().getYear().equals("")) {
                introView.setVisibility(View.GONE);
            } else {
                String monthFrom = "";
                String monthTo = "";

                // Months match by comparing the month number as text with each id; with no break
                // the last match wins, and no match leaves the name empty. Example: from month 3
                // of "2015" and a to year of "9999" renders the name for id "3", then " 2015 - "
                // and the present label.
                for(int j = 0; j < months.size(); j++){
                    if(String.valueOf(exp.getFrom().getMonth()).equals(months.get(j).getId())){
                        monthFrom = months.get(j).getName();
                    }
                }

                for(int k = 0; k < months.size(); k++){
                    if(String.valueOf(exp.getTo().getMonth()).equals(months.get(k).getId())){
                        monthTo = months.get(k).getName();
                    }
                }

                introView.setVisibility(View.VISIBLE);
                introView.setText(
                        monthFrom +
                                " " +
                                exp.getFrom().getYear() +
                                " - " +
                                (
                                        exp.getTo().getYear().equals("9999") ?
                                                getActivity().getString(R.string.cv_present) :
                                                (
                                                        monthTo + " " + exp.getTo().getYear()
                                                )
                                )
                );
            }

            String domain = "";
            // An empty domain id skips the lookup and leaves the bold parentheses empty.
            if (!TextUtils.isEmpty(exp.getDomain())) {
                for (int ii = 0; ii < domains.size(); ii++) {
                    if (exp.getDomain().equals(domains.get(ii).getId())) {
                        domain = domains.get(ii).getName();
                    }
                }
            }

            // A title missing in the current language becomes the post title prompt wrapped in a
            // red font tag.
            String title = exp.getTitleTranslations().get(lang);
            if(TextUtils.isEmpty(title)){
                title = "<font color=" + activity.getResources().getColor(R.color.red) + ">";
                title += getActivity().getString(R.string.cv_post_title);
                title += "</font>";
            }

            // Formats title, bold domain in parentheses, "@ employer" and location as HTML, then
            // parses it so the tags render.
            CharSequence titleText = Html.fromHtml(String.format(
                    "%s <b>(%s)</b> @ %s, %s",
                    title,
                    domain,
                    exp.getEmployerName(),
                    exp.getLocation()
            ));
            titleView.setText(titleText);

            // A missing description becomes empty. In state 1, text over 255 characters is cut to
            // its first 255 and followed by an ellipsis and a bold italic read more label; any
            // other state shows it whole. The first placeholder is always empty, so the body opens
            // with two line breaks.
            String description = TextUtils.isEmpty(exp.getDescriptionTranslations().get(lang)) ? "" : exp.getDescriptionTranslations().get(lang);
            String template = "%s<br /><br />%s";
            if(item.getState() == 1 && !TextUtils.isEmpty(description) && description.length() > 255) {
                template = "%s<br /><br />%s &#8230; <em><b>" + getActivity().getString(R.string.read_more) + "</b></em>";
                description = description.substring(0, 255);
            }
            Spanned bodyText = Html.fromHtml(String.format(template, "", description));
            bodyView.setText(bodyText);

            // The base bind runs last to add the edit icon and click listeners.
            super.bind(item);
        }
    }

    public class EducationItemViewHolder extends CvItemViewHolder {

        public EducationItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(final CvItemView item) {
            Studies study = (Studies) item.getData();

            String titleForTitleView = study.getInstitutionTranslations().get(lang);

            String specializationLocationTypeSchool = "";
            // Faculties are read from static data on every bind, and the first matching id
            // supplies the name; the diploma loop below keeps the last match instead.
            ArrayList<StaticObject> facultyFilter = app.getStaticData().getFaculties();
            for (StaticObject obj : facultyFilter) {
                if (obj.getId().equals(study.getDomain())) {
                    specializationLocationTypeSchool = obj.getName();
                    break;
                }
            }

            String diplomaType = "";
            if (!TextUtils.isEmpty(study.getStudyType())) {
                for (int j = 0; j < diplomaFilter.size(); j++) {
                    if (diplomaFilter.get(j).getId().equals(study.getStudyType())) {

                        diplomaType = diplomaFilter.get(j).getName();
                    }
                }
            }

            if (TextUtils.isEmpty(titleForTitleView)) {
                String titlePost = getActivity().getString(R.string.cv_post_title);
                titleForTitleView = "<font color=" + activity.getResources().getColor(R.color.red) + ">" + titlePost + "</font>";
            }

            // The title shows the institution in bold, with faculty and diploma type in small grey
            // text. When the location has a name, the title is rebuilt with that name on its own
            // line between them.
            String formattedTite = "<b>" + titleForTitleView + "</b><br><small><font color=" + getActivity().getResources().getColor(R.color.mid_grey) + ">" + specializationLocationTypeSchool + "<br>" + diplomaType + "</font></small>";
            titleView.setText(Html.fromHtml(formattedTite));

            if (!TextUtils.isEmpty(study.getLocation().getName())) {
                formattedTite = "<b>" + titleForTitleView + "</b><br>" + study.getLocation().getName() + "<br><small><font color=" + getActivity().getResources().getColor(R.color.mid_grey) + ">" + specializationLocationTypeSchool + "<br>" + diplomaType + "<br></font></small>";
                titleView.setText(Html.fromHtml(formattedTite));
            }

            String dataIntervalInstitution = "";
            // The date line shows only with an admission year, and a graduation of "9999" becomes
            // the in progress label, so "2010" to "9999" renders as "2010 - " plus that label.
            if (!TextUtils.isEmpty(study.getAdmission())) {
                dataIntervalInstitution = study.getAdmission() + " - " + ("9999".equals(study.getGraduation()) ? getActivity().getString(R.string.cv_progress) : study.getGraduation());
                introView.setVisibility(View.VISIBLE);
                introView.setText(dataIntervalInstitution);
            } else {
                introView.setVisibility(View.GONE);
            }

            String description = TextUtils.isEmpty(study.getDescriptionTranslations().get(lang)) ? "" : study.getDescriptionTranslations().get(lang);
            String shortDescription = description;
            String template = "%s<br /><br />%s";
            // Same collapse rule as experiences: state 1 and over 255 characters truncates to 255
            // with a read more suffix.
            if(item.getState() == 1 && !TextUtils.isEmpty(shortDescription) && shortDescription.length() > 255) {
                template = "%s<br /><br />%s &#8230; <em><b>" + getActivity().getString(R.string.read_more) + "</b></em>";
                shortDescription = shortDescription.substring(0, 255);
            }
            Spanned bodyText = Html.fromHtml(String.format(template, "", shortDescription));
            bodyView.setText(bodyText);

            super.bind(item);
        }
    }

    /**
     * Shared holder for experience and study rows; the intro, title and body views of item_cv are
     * looked up once per holder.
     */
    public abstract class CvItemViewHolder extends CViewHolder {

        protected TextView titleView;
        protected TextView introView;
        protected TextView bodyView;

        public CvItemViewHolder(View itemView) {
            super(itemView);
            introView = (TextView) itemView.findViewById(R.id.tv_intro);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            bodyView = (TextView) itemView.findViewById(R.id.tv_body);
        }

        @Override
        void bind(final CvItemView item) {
            // Starting at 0 and always setting the drawable removes a previous row's edit icon
            // when a recycled view is bound to a non-editable row.
            int rightDrawable = 0;

            if(item.isEditable()){
                rightDrawable = R.drawable.ic_edit_white_24dp;
                introView.setOnClickListener(item.getOnClickListener());
                titleView.setOnClickListener(item.getOnClickListener());
            }

            introView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);

            // Tapping the body flips the row's state between 0 and 1 and rebinds that row, which
            // switches the description between collapsed and full text. The index is found at
            // click time because sorting or group updates may have moved the row since it was
            // bound.
            bodyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setState(
                        (item.getState() == 1) ? 0 : 1
                    );

                    int index = items.indexOf(item);
                    notifyItemChanged(index);
                }
            });
        }
    }

    public class CvGroupHeaderViewHolder extends CViewHolder {

        protected TextView textView;

        public CvGroupHeaderViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(android.R.id.text1);
        }

        @Override
        void bind(CvItemView item) {
            // Header and action rows must wrap a String, as this cast assumes.
            textView.setText((String)item.getData());
            // The padding is in pixels, so the gap stays 48 px whatever the screen density.
            textView.setCompoundDrawablePadding(48);
            textView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        }
    }

    /**
     * Action rows bind like headers and then make the text clickable with the row's add listener.
     */
    public class CvGroupActionViewHolder extends CvGroupHeaderViewHolder {

        public CvGroupActionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(final CvItemView item) {
            super.bind(item);
            textView.setOnClickListener(item.getOnClickListener());
        }
    }

    public String getLang() {
        return lang;
    }

    /**
     * Affects later binds and the lang extra sent to editors; rows already on screen keep their
     * text until rebound.
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    public Activity getActivity() {
        return activity;
    }

}
