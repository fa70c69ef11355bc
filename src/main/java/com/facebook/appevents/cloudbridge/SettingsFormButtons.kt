package com.facebook.appevents.cloudbridge

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.view.SaveButtonContent

/** Merged class of the minified build: [SaveButton] is the settings forms' Save button. */
object SettingsFormButtons {
    /** Full-width primary button; a click first clears the focused field, then runs [onClick]. */
    @JvmStatic
    @Composable
    fun SaveButton(text: String, modifier: Modifier, onClick: () -> Unit) {
        val focusManager = LocalFocusManager.current
        Button(
            onClick = {
                focusManager.clearFocus()
                onClick()
            },
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.gap)),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
        ) { with(SaveButtonContent(text)) { Content() } }
    }
}
