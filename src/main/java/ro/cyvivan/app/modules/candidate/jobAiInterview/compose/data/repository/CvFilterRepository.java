/*
 * Turns the selections held in a CvFilter into lists of strings, with one static helper per
 * selection kind. Career levels, domains and study levels become the text form of each item's id.
 * Spoken languages become the language and the level id joined by an underscore. Each helper takes
 * the repository only as its first argument and checks it for null.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import ro.cyvivan.app.components.compose.network.BaseRepository;
import ro.cyvivan.app.entity.candidate.SpokenLanguage;
import ro.cyvivan.app.entity.company.CvFilter;
import ro.cyvivan.app.entity.company.GeneralData;

public final class CvFilterRepository extends BaseRepository {
    /**
     * Returns null, not an empty list, when the filter has no career levels; otherwise it returns
     * one string per level in iteration order, with duplicates kept.
     */
    public static final ArrayList careerLevelIds(CvFilterRepository cvFilterRepository, CvFilter cvFilter) {
        // Throws NullPointerException when the repository argument is null, before the filter is
        // read; the repository is not used otherwise.
        cvFilterRepository.getClass();
        if (!cvFilter.getCareerLevels().isEmpty()) {
            Iterable careerLevels = cvFilter.getCareerLevels();
            // Presizes the list to the source's size when the source is a Collection and to 10
            // otherwise; this sets capacity only, not contents.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(careerLevels, 10));
            Iterator it = careerLevels.iterator();
            while (it.hasNext()) {
                arrayList.add(String.valueOf(((GeneralData) it.next()).getId()));
            }
            return arrayList;
        }
        return null;
    }

    /**
     * An empty domain list yields a new empty list rather than null, unlike the other three
     * helpers, so callers always get a list here.
     */
    public static final ArrayList domainIds(CvFilterRepository cvFilterRepository, CvFilter cvFilter) {
        cvFilterRepository.getClass();
        if (!cvFilter.getDomains().isEmpty()) {
            Iterable domains = cvFilter.getDomains();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(domains, 10));
            Iterator it = domains.iterator();
            while (it.hasNext()) {
                arrayList.add(String.valueOf(((GeneralData) it.next()).getId()));
            }
            return arrayList;
        }
        return new ArrayList();
    }

    /**
     * Returns null when the filter has no spoken languages.
     */
    public static final ArrayList spokenLanguageIds(CvFilterRepository cvFilterRepository, CvFilter cvFilter) {
        cvFilterRepository.getClass();
        if (!cvFilter.getSpokenLanguages().isEmpty()) {
            Iterable spokenLanguages = cvFilter.getSpokenLanguages();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(spokenLanguages, 10));
            Iterator it = spokenLanguages.iterator();
            while (it.hasNext()) {
                SpokenLanguage spokenLanguage = (SpokenLanguage) it.next();
                // For language "en" with level id 3 this adds "en_3"; an entry with a null level
                // throws here.
                arrayList.add(spokenLanguage.getLanguage() + "_" + spokenLanguage.getLevel().getId());
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Returns null on an empty study level list, like the career level and spoken language
     * helpers.
     */
    public static final ArrayList studyLevelIds(CvFilterRepository cvFilterRepository, CvFilter cvFilter) {
        cvFilterRepository.getClass();
        if (!cvFilter.getStudyLevels().isEmpty()) {
            Iterable studyLevels = cvFilter.getStudyLevels();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(studyLevels, 10));
            Iterator it = studyLevels.iterator();
            while (it.hasNext()) {
                arrayList.add(String.valueOf(((GeneralData) it.next()).getId()));
            }
            return arrayList;
        }
        return null;
    }
}
