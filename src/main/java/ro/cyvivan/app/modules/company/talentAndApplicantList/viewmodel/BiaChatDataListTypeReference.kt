/*
 * Captures the full List<BiaChatData> type for Jackson, which erased generics would otherwise
 * lose.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.viewmodel

import com.fasterxml.jackson.core.type.TypeReference

import ro.cyvivan.app.entity.openapi.BiaChatData

class BiaChatDataListTypeReference : TypeReference<List<BiaChatData>>()
