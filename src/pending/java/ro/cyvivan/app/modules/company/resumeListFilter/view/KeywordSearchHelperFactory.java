/*
 * Builds a filter helper for a KeywordSearchActivity, with both kinds sharing the activity's data
 * store manager: selector 0 yields a CompanyJobFilterHelper and any other value a
 * ResumeFilterHelper.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.view;

import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper;
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper;

public final class KeywordSearchHelperFactory implements Function0 {
    public final int kind;
    public final KeywordSearchActivity activity;

    /**
     * The activity reference is kept and the data store manager is read only when invoke runs.
     */
    public KeywordSearchHelperFactory(KeywordSearchActivity keywordSearchActivity, int i) {
        this.kind = i;
        this.activity = keywordSearchActivity;
    }

    @Override
    public final Object invoke() {
        KeywordSearchActivity keywordSearchActivity = this.activity;
        // 0 builds the job filter helper, anything else the resume filter helper
        switch (this.kind) {
            case 0:
                int i = KeywordSearchActivity.NO_VALUE;
                return new CompanyJobFilterHelper(keywordSearchActivity.getDataStoreManager());
            default:
                int i2 = KeywordSearchActivity.NO_VALUE;
                return new ResumeFilterHelper(keywordSearchActivity.getDataStoreManager());
        }
    }
}
