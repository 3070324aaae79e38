/*
 * Exercises the question screen ExamMain, opened from a chapter list: judging each question type,
 * the answer sheet, favourites, show-answer, night mode, font size and the leave confirmation.
 * Before each test a user is logged in, given membership on the stub server, and a subject is
 * stored. exam() opens a section's practice, and page() moves the pager so that a question
 * fragment's views exist. Answers go through the same list rows, radio groups and buttons a user
 * touches. They are then checked on the fragment's verdict fields and, where they are saved, on
 * the server or in the local database.
 */
package com.jalravio;

import static com.jalravio.Flow.click;
import static com.jalravio.Flow.open;
import static com.jalravio.Flow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalravio.Utils.Storageutil;
import com.jalravio.activity.DatikaActivity;
import com.jalravio.activity.ExamMain;
import com.jalravio.activity.ZhangJieActivity;
import com.jalravio.bean.MyUser;
import com.jalravio.fragment.ExamWriteFragment2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Answering questions in ExamMain and the practice screen's own controls. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends ServerTest {
    private MyUser user;

    @Before
    public void member() throws Exception {
        MyApplication.isNight = false;
        MyApplication.textsize = 16;
        user = Flow.loggedIn();
        TestServer.get().grantMembership(user.getMoblie(), 0, 30);
        PracticeTest.storeSubject(4387, "证券从业");
    }

    /** Chapter practice of one section, all types, as ZhangJieActivity opens it. */
    private ExamMain exam(int sectionId) throws Exception {
        ZhangJieActivity chapter = open(ZhangJieActivity.class, new Intent().putExtra("sectionId", sectionId));
        // Taps tx_all and a, then go_exam starts ExamMain; awaitStarted waits for that intent, and
        // the screen is opened with it.
        click(chapter, R.id.tx_all);
        click(chapter, R.id.a);
        click(chapter, R.id.go_exam);
        ExamMain exam = open(ExamMain.class, Flow.awaitStarted(chapter, ExamMain.class));
        // Idling lets the pager attach its first fragments.
        PracticeTest.idle();
        return exam;
    }

    private static ExamWriteFragment2 page(ExamMain exam, int index) {
        // No smooth scroll, then idle, so the fragment at index has made its views; fragments uses
        // the same indexes as the pager.
        exam.horzontalviewpager.setCurrentItem(index, false);
        PracticeTest.idle();
        return (ExamWriteFragment2) exam.fragments.get(index);
    }

    static View row(ExamWriteFragment2 question, int index) {
        // Passing the current child as convertView returns the row as it is bound now, possibly
        // the same view object.
        return question.lv_write.getAdapter().getView(index, question.lv_write.getChildAt(index), question.lv_write);
    }

    private static void tap(ExamWriteFragment2 question, int index) {
        // Clicks list position index with index as its id, as a finger on that option would.
        question.lv_write.performItemClick(question.lv_write.getChildAt(index), index, index);
    }

    private static void assertJudged(ExamWriteFragment2 question, String verdict, String mine) {
        // Judging writes the verdict and the user's letters, shows the analysis panel and disables
        // the list so the answer cannot change.
        assertEquals(verdict, question.tvAnswer.getText().toString());
        assertEquals(mine, question.tvMyAnswer.getText().toString());
        assertEquals(View.VISIBLE, question.ll_write.getVisibility());
        assertFalse(question.lv_write.isEnabled());
    }

    private int myCount(int curriculumId, int sectionId) throws Exception {
        // Reads the section's mycount from the server's getSectionInfos reply; a missing section
        // fails the test instead of returning 0.
        JSONObject reply = Flow.post("getSectionInfos", new JSONObject().put("curriculumId", curriculumId).put("username", user.getUserName()).toString());
        for (int i = 0; i < reply.getJSONArray("data").length(); i++) {
            if (reply.getJSONArray("data").getJSONObject(i).getInt("sectionId") == sectionId) {
                return reply.getJSONArray("data").getJSONObject(i).getInt("mycount");
            }
        }
        throw new AssertionError("no section " + sectionId);
    }

    @Test
    public void answerAChoiceQuestion() throws Exception {
        ExamMain exam = exam(1001);
        // Section 1001 holds four questions on the stub server: single choice at 0, multiple
        // choice at 1 and true/false at 3.
        assertEquals(4, exam.topicBeens.size());
        ExamWriteFragment2 single = page(exam, 0);
        assertEquals(" [单选题]", single.tv_exam_type.getText().toString());
        // Row 1 is option B, the correct one, and a single tap judges it at once.
        tap(single, 1);
        assertJudged(single, "回答正确", "B");
        assertEquals("B", single.tvCankaoAnswer.getText().toString());
        assertEquals("证券市场由中国证监会依法统一监督管理。", single.tvAnalysis.getText().toString());
        // The answer reaches the server (the chapter's done count) and the local record.
        TestServer.await(() -> myCount(501, 1001) == 1);
        // The local record is one UserTopicBean row for this user in the app's xUtils database.
        assertEquals(1, MyApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(com.jalravio.bean.UserTopicBean.class)
                .where("username", "=", user.getUserName())).size());
    }

    @Test
    public void eachQuestionTypeIsJudgedByItsOwnRule() throws Exception {
        ExamMain exam = exam(1001);
        // Single choice, wrong.
        ExamWriteFragment2 single = page(exam, 0);
        // Row 0 is option A.
        tap(single, 0);
        assertJudged(single, "回答错误", "A");
        // Multiple choice: the ticked letters must be exactly the answer.
        ExamWriteFragment2 multiple = page(exam, 1);
        // Ticks A, B and D through the row CheckBoxes before confirming.
        for (int i : new int[]{0, 1, 3}) {
            ((CheckBox) row(multiple, i).findViewById(R.id.cb_duoxuan_check)).setChecked(true);
        }
        // A row view drawn again for another option shows that option's tick and keeps the answer.
        View reused = multiple.lv_write.getAdapter().getView(2, multiple.lv_write.getChildAt(0), multiple.lv_write);
        assertFalse(((CheckBox) reused.findViewById(R.id.cb_duoxuan_check)).isChecked());
        reused = multiple.lv_write.getAdapter().getView(0, reused, multiple.lv_write);
        assertTrue(((CheckBox) reused.findViewById(R.id.cb_duoxuan_check)).isChecked());
        // Multiple choice is judged only when confirmed.
        multiple.btnConfirm.performClick();
        assertJudged(multiple, "回答正确", "ABD");
        // True/false: row 0 is 对, and the answer "1" means true.
        ExamWriteFragment2 trueFalse = page(exam, 3);
        assertEquals("对", trueFalse.tvCankaoAnswer.getText().toString());
        // Row 1 is 错, so the true statement is answered wrong and shown as 错误.
        tap(trueFalse, 1);
        assertJudged(trueFalse, "回答错误", "错误");

        ExamMain second = exam(1002);
        // Customs code: tens and units of the sum of the answer's numbers (2+4+7 = 13).
        ExamWriteFragment2 code = page(second, 0);
        View digits = row(code, 0);
        // The tens digit is set on its group directly; the units digit is tapped through the
        // window, so the touch passes through whatever is drawn over it.
        check((RadioGroup) digits.findViewById(R.id.rg0), "1");
        touch(second, digit((RadioGroup) digits.findViewById(R.id.rg1), "9"));
        code.btnConfirm.performClick();
        // Confirming shows the two chosen digits as one number.
        assertEquals("19", code.tvCankaoAnswer.getText().toString());
        assertJudged(code, "回答正确", "19");
        // Fill-in: the typed text against the answer.
        ExamWriteFragment2 fill = page(second, 1);
        ((EditText) row(fill, 0).findViewById(R.id.et)).setText("上海");
        fill.btnConfirm.performClick();
        // Confirming a fill-in shows the panel and records answer state 2 for page 1 in the
        // activity.
        assertEquals(View.VISIBLE, fill.ll_write.getVisibility());
        assertEquals(Integer.valueOf(2), second.answerStates.get(1));
        // Short answer: confirming shows the reference answer.
        ExamWriteFragment2 essay = page(second, 2);
        essay.btnConfirm.performClick();
        assertEquals(View.VISIBLE, essay.ll_write.getVisibility());
        // A short answer gets no verdict: tvAnswer holds the reference text.
        assertEquals("公开、公平、公正", essay.tvAnswer.getText().toString());
        // Matching: one letter a row, "A|B|C".
        ExamWriteFragment2 matching = page(second, 3);
        for (int i = 0; i < 3; i++) {
            // The first child of brg_peiwu_rb is the row's RadioGroup; row i gets letter i, which
            // gives A|B|C.
            RadioGroup letters = (RadioGroup) ((LinearLayout) row(matching, i).findViewById(R.id.brg_peiwu_rb)).getChildAt(0);
            letters.check(letters.getChildAt(i).getId());
        }
        matching.btnConfirm.performClick();
        assertJudged(matching, "回答正确", "A|B|C");
        // Handed in, its letters are locked; a switch to night reaches rows already drawn.
        View first = row(matching, 0);
        // Letter B of row 0 is disabled after handing in.
        assertFalse(((RadioGroup) ((LinearLayout) first.findViewById(R.id.brg_peiwu_rb)).getChildAt(0)).getChildAt(1).isEnabled());
        // changeTheme(true) must recolor a row that is already drawn; the day theme is put back
        // afterwards.
        matching.changeTheme(true);
        assertEquals(second.getResources().getColor(R.color.night_text),
                ((TextView) row(matching, 0).findViewById(R.id.tv_peiwu_title)).getCurrentTextColor());
        matching.changeTheme(false);
        // A page built again by the pager lists its options once.
        String options = matching.tv_exam_title.getText().toString();
        // Leaving for page 0 and coming back rebuilds page 3; its title must not gain the options
        // a second time.
        page(second, 0);
        assertEquals(options, page(second, 3).tv_exam_title.getText().toString());
    }

    /**
     * Finds a RadioButton by its label and fails the test when no child matches.
     */
    private static RadioButton digit(RadioGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(label)) {
                return (RadioButton) group.getChildAt(i);
            }
        }
        throw new AssertionError("no digit " + label);
    }

    private static void check(RadioGroup group, String label) {
        group.check(digit(group, label).getId());
    }

    /** A finger's tap on the middle of the view, through the screen: it lands on whatever is drawn there. */
    private static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates, which are the coordinates the decor view's
        // events use.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View screen = activity.getWindow().getDecorView();
        // Sent to the decor view, so hit testing picks the topmost view under the point.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The up event comes 50 ms after the down, a short tap; idling runs any click handlers
        // that were posted.
        PracticeTest.idle();
    }

    @Test
    public void favouriteAQuestion() throws Exception {
        ExamMain exam = exam(1002);
        page(exam, 2);
        // ll_buttom_01 favourites the current question: the label becomes ★ and the server's
        // favourite list gets one entry.
        click(exam, R.id.ll_buttom_01);
        assertEquals("★", exam.exam_basetv01.getText().toString());
        TestServer.await(() -> Flow.post("pageTopicEn", new JSONObject().put("userName", user.getUserName())
                .put("page", 1).put("size", 20).toString()).getJSONArray("data").length() == 1);
        // A second tap does not remove the favourite; it only shows a toast saying where to delete
        // it.
        click(exam, R.id.ll_buttom_01);
        assertEquals("取消收藏请到“我的收藏”中点击删除！", toast());
    }

    @Test
    public void answerSheetJumpsAndHandsIn() throws Exception {
        ExamMain exam = exam(1001);
        // Question 0 is answered right (B) and question 3 wrong (错); questions 1 and 2 are left
        // unanswered.
        tap(page(exam, 0), 1);
        tap(page(exam, 3), 1);
        click(exam, R.id.ll_buttom_02);
        Intent toSheet = Flow.nextStarted(exam);
        DatikaActivity sheet = open(DatikaActivity.class, toSheet);
        // One cell per question; a right answer gets newdatika02, a wrong one newdatika01 and an
        // unanswered one newdatika03.
        assertEquals(4, sheet.ll_ti.getChildCount());
        assertEquals(shadowOf(sheet.getResources().getDrawable(R.drawable.newdatika02)).getCreatedFromResId(),
                shadowOf(sheet.ll_ti.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(shadowOf(sheet.getResources().getDrawable(R.drawable.newdatika01)).getCreatedFromResId(),
                shadowOf(sheet.ll_ti.getChildAt(3).getBackground()).getCreatedFromResId());
        assertEquals(shadowOf(sheet.getResources().getDrawable(R.drawable.newdatika03)).getCreatedFromResId(),
                shadowOf(sheet.ll_ti.getChildAt(1).getBackground()).getCreatedFromResId());

        // Tapping cell 2 finishes the sheet; the test passes its result to exam, which moves the
        // pager to 2.
        sheet.ll_ti.getChildAt(2).performClick();
        assertTrue(sheet.isFinishing());
        exam.onActivityResult(1, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        PracticeTest.idle();
        assertEquals(2, exam.horzontalviewpager.getCurrentItem());

        // Handing in from question 3 shows every answer, on pages whose views are built afterwards too.
        DatikaActivity again = open(DatikaActivity.class, toSheet);
        // tv_tip hands in, and the result carries no intent data.
        click(again, R.id.tv_tip);
        exam.onActivityResult(1, shadowOf(again).getResultCode(), null);
        PracticeTest.idle();
        assertEquals(0, exam.horzontalviewpager.getCurrentItem());
        assertEquals(View.VISIBLE, ((ExamWriteFragment2) exam.fragments.get(0)).ll_write.getVisibility());
        assertEquals(View.VISIBLE, page(exam, 3).ll_write.getVisibility());
    }

    @Test
    public void showTheAnswerAndDisplaySettings() throws Exception {
        ExamMain exam = exam(1001);
        ExamWriteFragment2 question = page(exam, 1);
        // ll_buttom_03 reveals the answer panel of the current question.
        click(exam, R.id.ll_buttom_03);
        assertEquals(View.VISIBLE, question.ll_write.getVisibility());

        click(exam, R.id.ll_buttom_04);
        // ll_buttom_04 opens the settings popup; the night option sets the static and saves it
        // through Storageutil.
        exam.popupWindow.getContentView().findViewById(R.id.exam_setting_yejian).performClick();
        assertTrue(MyApplication.isNight);
        assertTrue(Storageutil.readNight(exam));

        click(exam, R.id.ll_buttom_04);
        View fonts = exam.popupWindow.getContentView();
        // Seven taps up from 16 go past the cap of 22, so the last one shows the limit toast; nine
        // taps down likewise go past the floor of 14.
        for (int i = 0; i < 7; i++) {
            fonts.findViewById(R.id.exam_setting_3).performClick();
        }
        assertEquals(22, MyApplication.textsize, 0);
        assertEquals("已经是最大字体了！", toast());
        for (int i = 0; i < 9; i++) {
            fonts.findViewById(R.id.exam_setting_4).performClick();
        }
        assertEquals(14, MyApplication.textsize, 0);
        assertEquals("已经是最小字体了！", toast());

        // Night mode is read back when the app starts again.
        MyApplication.isNight = false;
        exam.getApplication().onCreate();
        assertTrue(MyApplication.isNight);
        MyApplication.isNight = false;
        // Resets both the static and the stored flag so later tests start in day mode.
        Storageutil.newInstance().writeNight(exam, false);
    }

    @Test
    public void leavingAsksFirstAndReloadsTheHome() throws Exception {
        ExamMain exam = exam(1002);
        // Back asks first: the negative button keeps the screen, and the positive one finishes it
        // and broadcasts changge.
        exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Flow.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(exam.isFinishing());
        exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Flow.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(exam.isFinishing());
        assertEquals("changge", shadowOf(exam.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
