package ro.cyvivan.app.modules.candidate.object;

/** A candidate's answer to one of the job's interview questions, sent with the application. */
public class InterviewAnswer {
    private int questionId;
    private String answer;

    public InterviewAnswer(int questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }

    public int getQuestionId() { return questionId; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
}
