package ro.cyvivan.app.modules.company.cvView.adapter

import android.widget.TextView
import ro.cyvivan.androidapp.databinding.AddButtonBinding

// A mini-interview row in the merged binding class: variant 12 of AddButtonBinding holds the
// answer (logo), the question (root) and the separator (content); see MiniInterviewAdapter.

val AddButtonBinding.addButton get() = root as TextView
val AddButtonBinding.subtitleView get() = logo as TextView
