/*
 * Turns a JobSearch's filter selections into lists of string ids, each returned as a new
 * ArrayList. Null careerLevels, domain or employmentType lists give an empty result. Benefits are
 * kept only when selected. Career-level, employment-type and spoken-language entries with a null
 * id are dropped.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.data.repository

import ro.cyvivan.app.components.compose.network.BaseRepository
import ro.cyvivan.app.entity.candidate.JobSearch

class JobSearchFilterRepository : BaseRepository() {
    
    fun getSelectedBenefitIds(jobSearch: JobSearch): ArrayList<String> =
        jobSearch.benefits.filter { it.selected }.mapTo(ArrayList()) { it.id.toString() }
    
    fun getCareerLevelIds(jobSearch: JobSearch): ArrayList<String> =
        (jobSearch.careerLevels ?: arrayListOf()).mapNotNullTo(ArrayList()) { it.id }
    
    /**
     * Domain and benefit ids go through toString instead of being filtered for null.
     */
    fun getDomainIds(jobSearch: JobSearch): ArrayList<String> =
        (jobSearch.domain ?: arrayListOf()).mapTo(ArrayList()) { it.id.toString() }
    
    fun getEmploymentTypeIds(jobSearch: JobSearch): ArrayList<String> =
        (jobSearch.employmentType ?: arrayListOf()).mapNotNullTo(ArrayList()) { it.id }
    
    fun getSpokenLanguageIds(jobSearch: JobSearch): ArrayList<String> =
        jobSearch.spokenLanguages.mapNotNullTo(ArrayList()) { it.id }
}
