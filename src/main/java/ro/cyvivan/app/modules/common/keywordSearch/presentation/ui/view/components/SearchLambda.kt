/*
 * Produces composable content lambdas for the keyword search screen. Result items are routed by
 * their type string either to a HeaderItem with an uppercased localised title or to a clickable
 * RegularItem showing the item's name. Default location suggestions become assist chips laid out
 * in a flow row, and a tap reports the chip's resource id back to the caller.
 */
package ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.entity.openapi.QueryResultItem

fun searchResultItemLambda(item: QueryResultItem, onClick: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
  when (item.type) {
    "saved_searches_header" -> HeaderItem(stringResource(R.string.job_search_saved_searches).uppercase())
    "resume_search_alerts_header" -> HeaderItem(stringResource(R.string.account_settings_title_job_alert).uppercase())
    "popular_searches_header" -> HeaderItem(stringResource(R.string.user_popular_searches).uppercase())
    "resume_searches_header" -> HeaderItem(stringResource(R.string.header_autocomplete_placeholder_talents).uppercase())
    "recent_searches_header" -> HeaderItem(stringResource(R.string.job_search_recent_searches).uppercase())
    "my_jobs_header" -> HeaderItem(stringResource(R.string.label_myjobs_title).uppercase())
    "title_header" -> HeaderItem(stringResource(R.string.menu_talents).uppercase())
    "jobs_header" -> HeaderItem(stringResource(R.string.jobs_title).uppercase())
    "saved_searches",
    "resume_searches",
    "jobs",
    "title",
    "popular_searches",
    "recent_searches",
    "my_jobs",
    "resume_search_alert" -> RegularItem(item.name, onClick)
  }
}

fun defaultLocationSuggestionsLambda(list: List<Int>, onLoadItems: (Int) -> Unit): @Composable FlowRowScope.() -> Unit {
  return {
    // Each id serves both as the chip label through stringResource and as the value passed to
    // onLoadItems, so every entry must be a valid string resource id.
    list.forEach {
      AssistChip(
        onClick = { onLoadItems(it) },
        label = { Text(text = stringResource(it)) },
        leadingIcon = { Icon(imageVector = Icons.Filled.Add, contentDescription = null) },
        colors = AssistChipDefaults.assistChipColors(
          containerColor = MaterialTheme.customColors.onBackgroundFaded,
          labelColor = MaterialTheme.customColors.onSurfaceStrong
        )
      )
    }
  }
}
