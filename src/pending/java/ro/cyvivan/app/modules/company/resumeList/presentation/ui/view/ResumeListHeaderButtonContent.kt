/*
 * Draws an alert icon, a gap, then an uppercased label, with icon and label tinted the theme's
 * custom purple. The content is an operator invoke extension on RowScope, so it can only be called
 * where a RowScope receiver is in scope, and it lays out horizontally.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAlert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions

// Content of the outlined "new resumes" alert button in the resume list header.
object ResumeListHeaderButtonContent {
  @Composable
  operator fun RowScope.invoke() {
    // A null contentDescription marks the icon as decorative, so the text beside it carries the
    // meaning for accessibility.
    Icon(
      imageVector = Icons.Default.AddAlert,
      contentDescription = null,
      tint = MaterialTheme.customColors.purple
    )
    // A horizontal gap of mediumPadding separates the icon from the label.
    Spacer(modifier = Modifier.width(Dimensions.mediumPadding))
    // A uppercase() call with no arguments ignores the device locale, so letter casing stays the
    // same in every language.
    Text(
      text = stringResource(id = R.string.new_resumes).uppercase(),
      color = MaterialTheme.customColors.purple,
      fontSize = FontSizes.normal
    )
  }
}
