/*
 * Gives Jackson the BiaChatData target type as a reusable TypeReference subclass.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.viewmodel

import com.fasterxml.jackson.core.type.TypeReference

import ro.cyvivan.app.entity.openapi.BiaChatData

class BiaChatDataTypeReference : TypeReference<BiaChatData>()
