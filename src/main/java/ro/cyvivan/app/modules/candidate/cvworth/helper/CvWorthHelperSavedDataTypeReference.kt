/*
 * Carries the full SuggestedSalaryInput type to Jackson so JSON can be read into that class.
 */
package ro.cyvivan.app.modules.candidate.cvworth.helper

import com.fasterxml.jackson.core.type.TypeReference
import ro.cyvivan.app.entity.openapi.SuggestedSalaryInput

class CvWorthHelperSavedDataTypeReference : TypeReference<SuggestedSalaryInput>()
