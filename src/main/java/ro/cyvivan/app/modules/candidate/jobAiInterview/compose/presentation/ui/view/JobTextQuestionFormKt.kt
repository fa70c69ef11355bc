/*
 * Renders one interview question as a label above a fixed-height outlined text field. The field is
 * controlled: it shows only currentValue and reports each edit through onTextChanged. The caller
 * must store that text and pass it back as currentValue, or typed input never appears. Colors come
 * from the app theme's customColors.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.entity.openapi.QuestionItem

/**
 * Holds no state of its own; the modifier argument places the whole column, while the children
 * start from a fresh Modifier.
 */
@Composable
fun JobTextQuestionForm(
    modifier: Modifier,
    question: QuestionItem,
    currentValue: String,
    onTextChanged: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null question renders as an empty label instead of failing.
        Text(
            text = question.question ?: "",
            color = MaterialTheme.customColors.onSurfaceStrong,
            modifier = Modifier.padding(Dimensions.mediumPadding)
        )

        // This 8 dp gap comes on top of the padding that the label and the field already have.
        Spacer(modifier = Modifier.height(8.dp))

        // Setting both minLines and maxLines to 5 keeps the field at five lines tall whatever the
        // text length, so longer answers scroll inside it.
        OutlinedTextField(
            value = currentValue,
            onValueChange = { onTextChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.mediumPadding),
            maxLines = 5,
            minLines = 5,
            shape = RoundedCornerShape(16.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.customColors.onSurfaceStrong,
                unfocusedBorderColor = MaterialTheme.customColors.onSurfaceMedium,
                disabledBorderColor = MaterialTheme.customColors.onSurfaceLight,
                errorBorderColor = MaterialTheme.customColors.onError
            )
        )
    }
}
