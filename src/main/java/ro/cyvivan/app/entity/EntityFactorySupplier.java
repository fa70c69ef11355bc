package ro.cyvivan.app.entity;

import kotlin.jvm.functions.Function0;

import ro.cyvivan.app.entity.api.CommentForApiCall;
import ro.cyvivan.app.entity.candidate.Attachment;
import ro.cyvivan.app.entity.candidate.FileResponse;
import ro.cyvivan.app.entity.candidate.GeneralObject;
import ro.cyvivan.app.entity.candidate.JobSearch;
import ro.cyvivan.app.entity.candidate.Level;
import ro.cyvivan.app.entity.candidate.Skill;
import ro.cyvivan.app.entity.candidate.SpokenLanguage;
import ro.cyvivan.app.entity.company.Bundle;
import ro.cyvivan.app.entity.company.BundleBenefitObject;
import ro.cyvivan.app.entity.company.Company;
import ro.cyvivan.app.entity.company.CvFilter;
import ro.cyvivan.app.entity.company.Employer;
import ro.cyvivan.app.entity.company.GeneralData;
import ro.cyvivan.app.entity.company.IdentifierCheckResponse;
import ro.cyvivan.app.entity.company.Interest;

/**
 * Returns the Parcelable CREATOR of an entity type chosen by $id. Each id is bound to one fixed
 * type, so callers depend on the numbering staying as it is.
 */
public final class EntityFactorySupplier implements Function0 {
    public final int $id;

    /**
     * The id is not range-checked. Out-of-range values are resolved in invoke().
     */
    public EntityFactorySupplier(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 28 map to the types listed. Any other value, including negatives and 29 or
        // more, returns Interest's creator. Moving or inserting a case changes the type every
        // existing caller receives for that number.
        switch (this.$id) {
            case 0:
                return Benefit.getCREATOR();
            case 1:
                return City.getCREATOR();
            case 2:
                return GroupedBenefit.getCREATOR();
            case 3:
                // The nested detail type has its own id, separate from GroupedBenefit at 2.
                return GroupedBenefit.GroupedBenefitDetail.getCREATOR();
            case 4:
                return JobTitleAutocompleteResult.getCREATOR();
            case 5:
                return Location.getCREATOR();
            case 6:
                return Phone.getCREATOR();
            case 7:
                return PhoneCountry.getCREATOR();
            case 8:
                return PhoneVerification.getCREATOR();
            case 9:
                return Place.getCREATOR();
            case 10:
                return Question.getCREATOR();
            case 11:
                return ResumeForLogin.getCREATOR();
            case 12:
                return SelfInterviewQuestion.getCREATOR();
            case 13:
                return UserEventProperties.getCREATOR();
            case 14:
                return CommentForApiCall.getCREATOR();
            case 15:
                return Attachment.getCREATOR();
            case 16:
                return FileResponse.getCREATOR();
            case 17:
                return GeneralObject.getCREATOR();
            case 18:
                return JobSearch.getCREATOR();
            case 19:
                return Level.getCREATOR();
            case 20:
                return Skill.getCREATOR();
            case 21:
                return SpokenLanguage.getCREATOR();
            case 22:
                return Bundle.getCREATOR();
            case 23:
                return BundleBenefitObject.getCREATOR();
            case 24:
                return Company.getCREATOR();
            case 25:
                return CvFilter.getCREATOR();
            case 26:
                return Employer.getCREATOR();
            case 27:
                return GeneralData.getCREATOR();
            case 28:
                return IdentifierCheckResponse.getCREATOR();
            default:
                return Interest.getCREATOR();
        }
    }
}
