/*
 * Renders the body shown once a job application succeeds: an emoji, a headline, an info line,
 * three full-width interview-mode buttons and a countdown line. The buttons pass fixed integer
 * codes to the caller's onSelect and then call onDismiss. The countdown text reads a
 * MutableIntState that the caller owns and updates. Nothing here writes that state; it only
 * displays it.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.components.compose.util.Dimensions

/**
 * Sheet body, called from the sheet host's ColumnScope content block. Every option reports its
 * code through onSelect and then closes the sheet via onDismiss.
 */
class JobApplyInterviewOptionsSheetContent(
  private val context: Context,
  private val secondsState: MutableIntState,
  private val onDismiss: () -> Unit,
  private val onSelect: (Int) -> Unit,
) {
  @Composable
  fun invoke(scope: ColumnScope) {
    Column(
      modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 32.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
        text = "🥳",
        fontSize = 64.sp,
        modifier = Modifier.padding(bottom = Dimensions.largePadding),
      )

      // The headline and the info text both use center alignment and the onSurfaceStrong color, so
      // translations that wrap onto several lines stay centered under the emoji.
      Text(
        text = stringResource(R.string.jobs_application_successful_short),
        fontSize = FontSizes.xlarge,
        modifier = Modifier.padding(bottom = Dimensions.mediumPadding),
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.getCustomColors().onSurfaceStrong,
      )

      Text(
        text = stringResource(R.string.job_apply_interview_info),
        fontSize = FontSizes.small,
        modifier = Modifier.padding(bottom = 24.dp),
        textAlign = TextAlign.Center,
        color = MaterialTheme.getCustomColors().onSurfaceStrong,
      )

      // Code 1 goes with the video-interview content. onSelect runs before onDismiss, so the
      // caller receives the choice while the sheet is still open.
      Button(
        onClick = {
          onSelect(1)
          onDismiss()
        },
        modifier =
          Modifier.fillMaxWidth()
            .height(Dimensions.buttonHeight),
        shape = RoundedCornerShape(28.dp),
        colors =
          ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.getCustomColors().secondary
          ),
        content = { with(VideoInterviewButtonContent) { Content() } },
      )

      // The 16 dp spacers keep equal gaps between the three buttons, while the 24 dp spacer after
      // the last button separates it from the countdown text.
      Spacer(Modifier.height(16.dp))

      // Code 2 goes with the audio-interview content, using the same select-then-dismiss order. It
      // takes the primary container color, while the video button uses secondary.
      Button(
        onClick = {
          onSelect(2)
          onDismiss()
        },
        modifier =
          Modifier.fillMaxWidth()
            .height(Dimensions.buttonHeight),
        shape = RoundedCornerShape(28.dp),
        colors =
          ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.getCustomColors().primary
          ),
        content = { with(AudioInterviewButtonContent) { Content() } },
      )

      Spacer(Modifier.height(16.dp))

      // Code 3 goes with the text-interview content. The border is set to null, so this outlined
      // button shows only its faded container fill.
      OutlinedButton(
        onClick = {
          onSelect(3)
          onDismiss()
        },
        modifier =
          Modifier.fillMaxWidth()
            .height(Dimensions.buttonHeight),
        shape = RoundedCornerShape(28.dp),
        colors =
          ButtonDefaults.outlinedButtonColors(
            containerColor = MaterialTheme.getCustomColors().onBackgroundFaded,
            contentColor = MaterialTheme.getCustomColors().onSurfaceStrong,
          ),
        border = null,
        content = { with(TextInterviewButtonContent) { Content() } },
      )

      Spacer(Modifier.height(24.dp))

      // The string is read through the Context rather than stringResource, and every "{sec}"
      // placeholder is replaced with the current seconds value; for example, a state of 10 puts
      // "10" in place of each placeholder. Because intValue is read during composition, each
      // change the caller makes to the state recomposes this line with the new number.
      Text(
        text = context.getString(R.string.ai_interview_redirect).replace("{sec}", "${secondsState.intValue}"),
        fontSize = FontSizes.xsmall,
        textAlign = TextAlign.Center,
        color = MaterialTheme.getCustomColors().onSurfaceMedium,
      )
    }
  }
}
