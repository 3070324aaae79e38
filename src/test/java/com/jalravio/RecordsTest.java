/*
 * Drives the wrong-answer book, favourites and practice-record screens under Robolectric against
 * the stub server. Before each test, `member` logs a user in, grants a membership and stores a
 * subject. Most tests then call `practiseChapter`, which answers two questions of section 1001
 * through the chapter and exam screens, leaving two rows under pageTopicEn and one under
 * pageTopicErr on the server. The tests open the list screens, reopen questions from them and
 * delete rows, then check the deletions on the server itself through `rows`. Replies come from
 * other threads, so `TestServer.await` and `PracticeTest.idle` pump the main looper between steps.
 */
package com.jalravio;

import static com.jalravio.Flow.click;
import static com.jalravio.Flow.nextStarted;
import static com.jalravio.Flow.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.jalravio.activity.ErrorActivity;
import com.jalravio.activity.Error_inActivity;
import com.jalravio.activity.ExamMain;
import com.jalravio.activity.RecordMakingActivity;
import com.jalravio.bean.MyUser;
import com.jalravio.fragment.ExamFragment;
import com.jalravio.fragment.ExamWriteFragment2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wrong-answer book, favourites and practice records. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends ServerTest {
    private MyUser user;

    @Before
    public void member() throws Exception {
        user = Flow.loggedIn();
        // The membership is keyed on the user's mobile number, the same value the server holds for
        // the logged-in user.
        TestServer.get().grantMembership(user.getMoblie(), 0, 30);
        PracticeTest.storeSubject(4387, "证券从业");
    }

    /** Answers the first question of chapter 1001 wrongly and the second rightly, and favourites both. */
    private void practiseChapter() throws Exception {
        ExamFragment home = PracticeTest.practiceHome();
        // Flat position 0 is the first group header, so this click expands it. Position 1 is then
        // that group's first child, which starts the chapter screen.
        home.expandableListView.performItemClick(null, 0, 0);
        home.expandableListView.performItemClick(null, 1, 0);
        Intent toChapter = nextStarted(home.getActivity());
        // The test only checks the extra that the home screen sends. The practice itself opens
        // section 1001 directly through `practise`.
        assertEquals(1011, toChapter.getIntExtra("sectionId", 0));
        ExamMain exam = practise(1001);
        for (int i = 0; i < 2; i++) {
            // Passing false switches the page without animation, and the idle that follows lets
            // the page's fragment build before `fragments.get(i)` reads it.
            exam.horzontalviewpager.setCurrentItem(i, false);
            PracticeTest.idle();
            ExamWriteFragment2 question = (ExamWriteFragment2) exam.fragments.get(i);
            if (i == 0) {
                // The first question is answered by tapping option row 0, which is the wrong
                // answer the method's comment speaks of.
                question.lv_write.performItemClick(null, 0, 0);
            } else {
                // The second question is answered by ticking rows 0, 1 and 3 and pressing confirm,
                // which counts as the right answer.
                for (int letter : new int[]{0, 1, 3}) {
                    ((android.widget.CheckBox) ExamTest.row(question, letter).findViewById(R.id.cb_duoxuan_check)).setChecked(true);
                }
                question.btnConfirm.performClick();
            }
            // Pressed after each of the two answers, this button adds the current question to the
            // favourites.
            click(exam, R.id.ll_buttom_01);
        }
        // The server stores the answers and favourites asynchronously, so the test waits until the
        // direct queries show two favourites and one wrong answer.
        TestServer.await(() -> rows("pageTopicEn").length() == 2 && rows("pageTopicErr").length() == 1);
    }

    private ExamMain practise(int sectionId) throws Exception {
        // The chapter screen is opened for the given section, and its start button launches the
        // exam. The returned `ExamMain` has already been idled, so its question fragments exist.
        com.jalravio.activity.ZhangJieActivity chapter = open(com.jalravio.activity.ZhangJieActivity.class, new Intent().putExtra("sectionId", sectionId));
        click(chapter, R.id.go_exam);
        ExamMain exam = open(ExamMain.class, Flow.awaitStarted(chapter, ExamMain.class));
        PracticeTest.idle();
        return exam;
    }

    private org.json.JSONArray rows(String api) throws Exception {
        // This queries the stub server directly for page 1 with up to 20 rows of section 1001. For
        // example, after `practiseChapter`, `rows("pageTopicEn")` has length 2.
        return Flow.post(api, new JSONObject().put("userName", user.getUserName()).put("sectionId", 1001)
                .put("page", 1).put("size", 20).toString()).getJSONArray("data");
    }

    @Test
    public void wrongAnswerBook() throws Exception {
        practiseChapter();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 holds `userFragment`, whose `ll_message` row opens the wrong-answer chapters.
        main.show(1);
        PracticeTest.idle();
        click(main.userFragment.getView().findViewById(R.id.ll_message));
        ErrorActivity chapters = open(ErrorActivity.class, nextStarted(main));
        assertEquals("错题练习", chapters.toolbar_title.getText().toString());
        // These are the same two clicks as on the practice home: the first expands group 0 and the
        // second opens its first child.
        chapters.expandableListView.performItemClick(null, 0, 0);
        chapters.expandableListView.performItemClick(null, 1, 0);
        Error_inActivity wrong = open(Error_inActivity.class, nextStarted(chapters));
        // Only the first question was answered wrongly, so exactly one topic is expected.
        TestServer.await(() -> wrong.topicBeens.size() == 1);
        PracticeTest.idle();
        assertEquals("我国证券市场的主要监管机构是（ ）。", wrong.topicBeens.get(0).getTopicContent());
        // Each pull to refresh reloads page 1 and leaves one load-more listener.
        assertEquals(1, Flow.refreshTwice(wrong.layout_swipe_refresh, wrong.mRecyclerview));
        assertEquals(1, wrong.topicBeens.size());

        // Outside edit mode, tapping a row reopens that question in `ExamMain`, where its answer
        // area `ll_write` is visible.
        wrong.mRecyclerview.findViewHolderForAdapterPosition(0).itemView.performClick();
        ExamMain again = open(ExamMain.class, Flow.awaitStarted(wrong, ExamMain.class));
        PracticeTest.idle();
        assertEquals(View.VISIBLE, ((ExamWriteFragment2) again.fragments.get(0)).ll_write.getVisibility());

        // `btn_editor` switches on edit mode and shows the bottom bar. From then on, a row tap
        // selects the row and the selected count shows 1.
        click(wrong, R.id.btn_editor);
        PracticeTest.idle();
        assertEquals(View.VISIBLE, wrong.mLlMycollectionBottomDialog.getVisibility());
        wrong.mRecyclerview.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", wrong.mTvSelectNum.getText().toString());
        click(wrong, R.id.btn_delete);
        // The list empties locally as soon as the dialog is confirmed. The server-side deletion
        // lands later, so the test waits for it.
        Flow.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, wrong.mRadioAdapter.getItemCount());
        TestServer.await(() -> rows("pageTopicErr").length() == 0);
    }

    @Test
    public void favourites() throws Exception {
        practiseChapter();
        ExamFragment home = PracticeTest.practiceHome();
        // The third button on the practice home opens the same `Error_inActivity` class, this time
        // titled as the favourites list.
        click(home.getView().findViewById(R.id.exam_button03));
        Error_inActivity favourites = open(Error_inActivity.class, nextStarted(home.getActivity()));
        assertEquals("我的收藏", favourites.toolbar_title.getText().toString());
        TestServer.await(() -> favourites.topicBeens.size() == 2);
        PracticeTest.idle();

        click(favourites, R.id.btn_editor);
        PracticeTest.idle();
        // Select-all marks both rows and switches the button's own label to its deselect text.
        click(favourites, R.id.select_all);
        assertEquals("2", favourites.mTvSelectNum.getText().toString());
        assertEquals("取消全选", favourites.mSelectAll.getText().toString());
        // Leaving edit mode clears the selection: back in it, two taps select two rows.
        click(favourites, R.id.btn_editor);
        click(favourites, R.id.btn_editor);
        PracticeTest.idle();
        favourites.mRecyclerview.findViewHolderForAdapterPosition(0).itemView.performClick();
        PracticeTest.idle();
        favourites.mRecyclerview.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("2", favourites.mTvSelectNum.getText().toString());
        click(favourites, R.id.btn_delete);
        Flow.dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Deleting both selected rows leaves the adapter empty, and the server's favourites for
        // section 1001 then drain to zero.
        assertEquals(0, favourites.mRadioAdapter.getItemCount());
        TestServer.await(() -> rows("pageTopicEn").length() == 0);
    }

    @Test
    public void practiceRecords() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.show(1);
        PracticeTest.idle();
        click(main.userFragment.getView().findViewById(R.id.ll_message3));
        RecordMakingActivity none = open(RecordMakingActivity.class, nextStarted(main));
        // Before any practice, the records screen shows its `no_bean` empty view.
        assertEquals(View.VISIBLE, none.no_bean.getVisibility());

        practiseChapter();
        // The screen is built fresh after practising so that it loads the two new records.
        RecordMakingActivity records = Robolectric.buildActivity(RecordMakingActivity.class).setup().get();
        PracticeTest.idle();
        assertEquals(2, records.topicBeens.size());
        // Newest first, marked right or wrong.
        assertEquals(2, records.topicBeens.get(0).getTopicId());
        // Topic 2, the second one answered and answered rightly, comes first with isErr "false".
        // Topic 1, answered wrongly, follows with "true", and its row shows the ✘ mark.
        assertEquals("false", records.topicBeens.get(0).getIsErr());
        assertEquals("true", records.topicBeens.get(1).getIsErr());
        assertEquals("✘", ((android.widget.TextView) records.mRecyclerview.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.check_box)).getText().toString());

        // Tapping a record opens `ExamMain` on that single topic with its four options and sets
        // the static `ExamMain.search` flag.
        records.mRecyclerview.findViewHolderForAdapterPosition(1).itemView.performClick();
        ExamMain exam = open(ExamMain.class, nextStarted(records));
        assertEquals(1, exam.topicBeens.get(0).getTopicId());
        assertEquals(4, exam.topicBeens.get(0).getTopiceSelectInfos().size());
        assertTrue(ExamMain.search);
        // A refresh reloads page 1 instead of appending to it, so the list stays at two records.
        assertEquals(1, Flow.refreshTwice(records.layout_swipe_refresh, records.mRecyclerview));
        assertEquals(2, records.topicBeens.size());
    }
}
