/*
 * An integer id fixed at construction picks the static CREATOR of one of thirty classes from the
 * company, filterable and openapi packages, and Kotlin's Function0 returns it. invoke does nothing
 * but read that static field, so an instance works as a lazy supplier for one creator.
 */
package ro.cyvivan.app.entity.company;

import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.entity.filterable.EmployerTooltip;
import ro.cyvivan.app.entity.filterable.FilterableStringEntity;
import ro.cyvivan.app.entity.openapi.BasicExperienceWrite;
import ro.cyvivan.app.entity.openapi.ConversationRead;
import ro.cyvivan.app.entity.openapi.CvFilterEducationHelper;
import ro.cyvivan.app.entity.openapi.CvWorthRead;
import ro.cyvivan.app.entity.openapi.Evaluation;
import ro.cyvivan.app.entity.openapi.LocationHelperClassAddJob;
import ro.cyvivan.app.entity.openapi.MessageRead;
import ro.cyvivan.app.entity.openapi.PersonalLinkWrite;
import ro.cyvivan.app.entity.openapi.PhoneNumberInfo;
import ro.cyvivan.app.entity.openapi.Preference;
import ro.cyvivan.app.entity.openapi.PreferencesWrite;
import ro.cyvivan.app.entity.openapi.ResumeVideoRead;
import ro.cyvivan.app.entity.openapi.ResumeVideoWrite;
import ro.cyvivan.app.entity.openapi.SalaryIntervalItem;
import ro.cyvivan.app.entity.openapi.SalarySuggestion;
import ro.cyvivan.app.entity.openapi.SalarySuggestionStatistic;
import ro.cyvivan.app.entity.openapi.SalarySuggestionStatisticItem;
import ro.cyvivan.app.entity.openapi.SalaryWrite;
import ro.cyvivan.app.entity.openapi.SalaryWriteDataObject;
import ro.cyvivan.app.entity.openapi.SearchInHelperClass;
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite;

public final class CompanyEntityFactorySupplier implements Function0 {
    /**
     * Fixed at construction, so one instance always answers with the same class's creator.
     */
    public final int $id;

    public CompanyEntityFactorySupplier(int id) {
        this.$id = id;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 28 each name one class. Any other value, including negatives, takes the default
        // branch and yields SpokenLanguageWrite.CREATOR, so a bad id never throws here.
        switch (this.$id) {
            case 0:
                return OperationJob.CREATOR;
            case 1:
                return Order.CREATOR;
            case 2:
                // Creator of Order's nested item type, separate from Order's own creator at id 1.
                return Order.OrderItem.CREATOR;
            case 3:
                return PersonalLink.CREATOR;
            case 4:
                // The unqualified SimpleObject resolves to the class in this file's own package.
                // The openapi class with the same simple name is id 28.
                return SimpleObject.CREATOR;
            case 5:
                // The read type lives in this package, while the write type returned by the
                // default branch comes from openapi.
                return SpokenLanguageRead.CREATOR;
            case 6:
                return EmployerTooltip.CREATOR;
            case 7:
                return FilterableStringEntity.CREATOR;
            case 8:
                return BasicExperienceWrite.CREATOR;
            case 9:
                return ConversationRead.CREATOR;
            case 10:
                return CvFilterEducationHelper.CREATOR;
            case 11:
                return CvWorthRead.CREATOR;
            case 12:
                return Evaluation.CREATOR;
            case 13:
                return LocationHelperClassAddJob.CREATOR;
            case 14:
                return MessageRead.CREATOR;
            case 15:
                return PersonalLinkWrite.CREATOR;
            case 16:
                return PhoneNumberInfo.CREATOR;
            case 17:
                return Preference.CREATOR;
            case 18:
                return PreferencesWrite.CREATOR;
            case 19:
                return ResumeVideoRead.CREATOR;
            case 20:
                return ResumeVideoWrite.CREATOR;
            case 21:
                return SalaryIntervalItem.CREATOR;
            case 22:
                return SalarySuggestion.CREATOR;
            case 23:
                return SalarySuggestionStatistic.CREATOR;
            case 24:
                return SalarySuggestionStatisticItem.CREATOR;
            case 25:
                return SalaryWrite.CREATOR;
            case 26:
                return SalaryWriteDataObject.CREATOR;
            case 27:
                return SearchInHelperClass.CREATOR;
            case 28:
                // Fully qualified because the unqualified SimpleObject already means the company
                // package's class used at id 4. Dropping the qualifier would silently return that
                // creator instead.
                return ro.cyvivan.app.entity.openapi.SimpleObject.CREATOR;
            default:
                // Reached by id 29 and by every id outside 0 to 28.
                return SpokenLanguageWrite.CREATOR;
        }
    }
}
