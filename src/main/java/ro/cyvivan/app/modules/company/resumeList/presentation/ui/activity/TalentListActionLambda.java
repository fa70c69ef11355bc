package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.components.location.LocationProvider;

/**
 * Picks one activity action by kind. Values 0 to 4 are explicit, and any other value, negative
 * included, clears the keyword error.
 */
public final class TalentListActionLambda implements Function0 {
    public final int kind;
    public final TalentListActivity activity;

    public TalentListActionLambda(TalentListActivity talentListActivity, int i) {
        this.kind = i;
        this.activity = talentListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        TalentListActivity talentListActivity = this.activity;
        switch (i) {
            case 0:
                talentListActivity.startActivity(new Intent().setClassName(talentListActivity, "ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity"));
                return Unit.INSTANCE;
            // Unlike the other kinds, this one returns a new LocationProvider rather than Unit.
            // The activity is passed as both constructor arguments.
            case 1:
                return new LocationProvider(talentListActivity, talentListActivity);
            // Kind 2 resets keyword state and then reruns the search with an empty query. Kind 4
            // only resets and starts no search.
            case 2:
                talentListActivity.getKeywordSearchViewModel().resetSearch();
                talentListActivity.getViewModel().updateQuery("");
                return Unit.INSTANCE;
            case 3:
                talentListActivity.openFilters();
                return Unit.INSTANCE;
            case 4:
                talentListActivity.getKeywordSearchViewModel().resetSearch();
                return Unit.INSTANCE;
            default:
                talentListActivity.getKeywordSearchViewModel().clearError();
                return Unit.INSTANCE;
        }
    }
}
