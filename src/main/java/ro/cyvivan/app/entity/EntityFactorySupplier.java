/*
 * Hands out the static CREATOR of one of thirty entity classes, picked by an integer id fixed at
 * construction, through Kotlin's Function0, so one class can stand in for many lazy suppliers. The
 * classes come from the entity package itself and its api, candidate and company subpackages.
 * invoke only reads a static field; nothing is built or cached here.
 */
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

public final class EntityFactorySupplier implements Function0 {
    /**
     * Read only by invoke and final, so one instance always returns the creator of the same class.
     */
    public final int $id;

    public EntityFactorySupplier(int id) {
        this.$id = id;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 28 each select one class. Every other value, negative ones included, takes the
        // default branch and yields Interest.CREATOR, so an out-of-range id returns a wrong
        // creator instead of throwing.
        switch (this.$id) {
            case 0:
                return Benefit.CREATOR;
            case 1:
                return City.CREATOR;
            case 2:
                return GroupedBenefit.CREATOR;
            case 3:
                // Creator of the nested detail type, distinct from GroupedBenefit's own creator at
                // id 2.
                return GroupedBenefit.GroupedBenefitDetail.CREATOR;
            case 4:
                return JobTitleAutocompleteResult.CREATOR;
            case 5:
                return Location.CREATOR;
            case 6:
                return Phone.CREATOR;
            case 7:
                return PhoneCountry.CREATOR;
            case 8:
                return PhoneVerification.CREATOR;
            case 9:
                return Place.CREATOR;
            case 10:
                return Question.CREATOR;
            case 11:
                return ResumeForLogin.CREATOR;
            case 12:
                return SelfInterviewQuestion.CREATOR;
            case 13:
                return UserEventProperties.CREATOR;
            case 14:
                return CommentForApiCall.CREATOR;
            case 15:
                return Attachment.CREATOR;
            case 16:
                return FileResponse.CREATOR;
            case 17:
                return GeneralObject.CREATOR;
            case 18:
                return JobSearch.CREATOR;
            case 19:
                return Level.CREATOR;
            case 20:
                return Skill.CREATOR;
            case 21:
                return SpokenLanguage.CREATOR;
            case 22:
                return Bundle.CREATOR;
            case 23:
                return BundleBenefitObject.CREATOR;
            case 24:
                return Company.CREATOR;
            case 25:
                return CvFilter.CREATOR;
            case 26:
                return Employer.CREATOR;
            case 27:
                return GeneralData.CREATOR;
            case 28:
                return IdentifierCheckResponse.CREATOR;
            // For example, id 29, and equally 30 or -1, reach this branch.
            default:
                return Interest.CREATOR;
        }
    }
}
