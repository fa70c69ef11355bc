/*
 * Lets the user edit a job's list of online interview questions. The list arrives as a parcelable
 * extra and is copied into a tag adapter shown by the list view. It grows when the user types text
 * and presses Enter, GO or the add icon. On back or the home button, the adapter's contents are
 * written back into the same list object, which is returned with RESULT_OK under the same extra
 * key. Without the extra, the screen closes at once.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.ui.adapter.TagsAdapter;
import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.candidate.object.InterviewQuestion;

public class AddJobInterviewActivity extends BaseActivity {

    private static final String TAG = AddJobInterviewActivity.class.getSimpleName();

    /**
     * List received from the launching intent; it is reused as the result list, emptied and
     * refilled on back.
     */
    private ArrayList<InterviewQuestion> interviewQuestions;

    /**
     * Holds the questions on screen as tags; while editing, this adapter, not the list above, is
     * what changes.
     */
    private TagsAdapter questionsAdapter;

    @BindView(R.id.add_question_text) EditText addQuestionText;
    @BindView(R.id.add_question) ImageView addQuestion;
    @BindView(R.id.questions_list_view) ListView questionsListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_job_interview);
        setActivityTitle(getString(R.string.jobs_online_interview));

        interviewQuestions = getIntent().getParcelableArrayListExtra("EXTRA_EDIT_JOB_INTERVIEW_QUESTIONS");
        if (interviewQuestions == null) {
            Log.d(TAG, "interviewQuestions from intent is null");
            finish();
            return;
        }

        addQuestionText.setHint(getString(R.string.jobs_add_question));
        addQuestionText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event is handled only for the GO action. Only the key-down half of a press
                // is acted on, so one Enter or GO adds one question.
                if (event == null ? actionId == EditorInfo.IME_ACTION_GO : event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Reached for a key-down with any key code, or for GO without an event; only
                    // GO or Enter adds a question.
                    if(actionId == EditorInfo.IME_ACTION_GO || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        addQuestion();
                    }

                    // Any key-down is consumed here, even keys other than Enter, so the view's
                    // default handling does not also run for it.
                    return true;
                }

                return false;
            }
        });

        addQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addQuestion();
            }
        });

        questionsAdapter = new TagsAdapter(this);
        if (interviewQuestions.size() > 0) {
            for (InterviewQuestion questionObj : interviewQuestions) {
                Tag question = new Tag(questionObj.getId(), questionObj.getQuestion());
                questionsAdapter.add(question);
            }
        }
        questionsListView.setAdapter(questionsAdapter);
    }

    public void addQuestion() {
        String text = addQuestionText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            // Typed questions get id 0, while those loaded from the intent keep their ids. Text
            // that is blank after trimming adds nothing.
            questionsAdapter.add(new Tag(0, text));
            questionsAdapter.notifyDataSetChanged();

            // Cleared only after a question is added, so whitespace typed on its own is left in
            // the box.
            addQuestionText.setText("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // With an empty adapter the list is simply left empty, so removing every question returns
        // an empty list rather than the original one.
        interviewQuestions.clear();
        if (questionsAdapter.getCount() > 0) {
            ArrayList<InterviewQuestion> questions = new ArrayList<>();
            for (int i = 0; i < questionsAdapter.getCount(); i++) {
                Tag question = questionsAdapter.getItem(i);
                questions.add(new InterviewQuestion(question.getId(), question.getName()));
            }

            interviewQuestions.addAll(questions);
        }

        Intent i = new Intent();
        i.putExtra("EXTRA_EDIT_JOB_INTERVIEW_QUESTIONS", interviewQuestions);

        // getParent() is non-null when this activity is embedded in another one; that parent then
        // receives the result instead.
        if (getParent() == null) {
            setResult(Activity.RESULT_OK, i);
        } else {
            getParent().setResult(Activity.RESULT_OK, i);
        }

        finish();
    }

}
