/*
 * Wires the question input box, the add icon and the questions list of the target activity to
 * views found in its layout, and clears those three references on unbind. Each view is looked up
 * as required and cast to its type, so a missing id or a wrong widget class fails as soon as the
 * binding is built.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class AddJobInterviewActivity_ViewBinding<T extends AddJobInterviewActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddJobInterviewActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.addQuestionText = Utils.findRequiredViewAsType(source, R.id.add_question_text, "field 'addQuestionText'", EditText.class);
    target.addQuestion = Utils.findRequiredViewAsType(source, R.id.add_question, "field 'addQuestion'", ImageView.class);
    target.questionsListView = Utils.findRequiredViewAsType(source, R.id.questions_list_view, "field 'questionsListView'", ListView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be nulled after super.unbind() runs.
    T target = this.target;

    super.unbind();

    target.addQuestionText = null;
    target.addQuestion = null;
    target.questionsListView = null;
  }
}
