/*
 * Runs one of several TalentListActivity actions, chosen by a kind fixed at construction, so one
 * Function0 class can serve as several callbacks. Every branch except kind 1 acts on the activity
 * and returns Unit; kind 1 instead builds and returns an object.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.components.location.LocationProvider;
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity;

public final class TalentListActionLambda implements Function0 {
    public final int kind;
    public final TalentListActivity activity;

    public TalentListActionLambda(TalentListActivity talentListActivity, int kind) {
        this.kind = kind;
        this.activity = talentListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TalentListActivity talentListActivity = this.activity;
        switch (this.kind) {
            case 0:
                int noFlags = TalentListActivity.NO_FLAGS;
                talentListActivity.getClass();
                // Launches StoriesActivity with an explicit intent, using the activity as the
                // context.
                talentListActivity.startActivity(new Intent(talentListActivity, (Class<?>) StoriesActivity.class));
                return Unit.INSTANCE;
            case 1:
                int noFlags2 = TalentListActivity.NO_FLAGS;
                // Returns a new LocationProvider on each call, with the activity passed in both
                // constructor positions.
                return new LocationProvider(talentListActivity, talentListActivity);
            case 2:
                int noFlags3 = TalentListActivity.NO_FLAGS;
                // Resets the keyword search first and then sets the main view model's query to the
                // empty string; kind 4 does only the reset.
                talentListActivity.getKeywordSearchViewModel().resetSearch();
                talentListActivity.getViewModel().updateQuery("");
                return Unit.INSTANCE;
            case 3:
                int noFlags4 = TalentListActivity.NO_FLAGS;
                talentListActivity.openFilters();
                return Unit.INSTANCE;
            case 4:
                int noFlags5 = TalentListActivity.NO_FLAGS;
                talentListActivity.getKeywordSearchViewModel().resetSearch();
                return Unit.INSTANCE;
            default:
                int noFlags6 = TalentListActivity.NO_FLAGS;
                // Reached by kind 5 and by any unlisted kind, negatives included. It only clears
                // the keyword search error.
                talentListActivity.getKeywordSearchViewModel().clearError();
                return Unit.INSTANCE;
        }
    }
}
