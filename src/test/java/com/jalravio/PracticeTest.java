/*
 * Tests subject picking, the practice home and its chapters, and the exam and test-paper screens,
 * all against the stub server. The subject that ExamFragment loads comes from shared storage under
 * "kemu", with the course index under "defSelect", so storeSubject must run before practiceHome
 * builds a new MainActivity. Static fields are shared across screens and read as state here:
 * ExamFragment.parents and maplist hold the chapters of the latest load, and ExamMain.free marks a
 * free session. Flow.loggedIn makes a new account for each test, so memberships granted with
 * grantMembership do not carry over between tests.
 */
package com.jalravio;

import static com.jalravio.Flow.click;
import static com.jalravio.Flow.nextStarted;
import static com.jalravio.Flow.open;
import static com.jalravio.Flow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalravio.Utils.Storageutil;
import com.jalravio.activity.ExamMain;
import com.jalravio.activity.Kemu2Activity;
import com.jalravio.activity.KemuActivity;
import com.jalravio.activity.LoginActivity;
import com.jalravio.activity.TestPagerActivity;
import com.jalravio.activity.VIPUpActivity;
import com.jalravio.activity.ZhangJieActivity;
import com.jalravio.bean.KeCheng;
import com.jalravio.bean.Kemu;
import com.jalravio.bean.MyUser;
import com.jalravio.fragment.ExamFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Picking a subject and the practice home, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends ServerTest {

    /**
     * Runs all work queued on the main looper, such as the fragment switch that a tab tap posts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The practice tab for the subject stored as "kemu", once its chapters have loaded. */
    static ExamFragment practiceHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.qq_view_exam);
        idle();
        ExamFragment home = main.examFragment;
        // The adapter is set once chapters arrive and the dialog closes when loading ends; waiting
        // on both avoids reading a half-loaded home.
        TestServer.await(() -> home.myExpandableListView != null && !home.dialog.isShowing());
        return home;
    }

    /**
     * Also resets defSelect to "0", so the home opens on the subject's first course.
     */
    static void storeSubject(int subjectId, String name) {
        Kemu kemu = new Kemu();
        kemu.setSubjectId(subjectId);
        kemu.setSubjectName(name);
        kemu.setIsLeafSubject("0");
        Storageutil.setObjectToShare(RuntimeEnvironment.getApplication(), kemu, "kemu");
        Storageutil.newInstance().writeString(RuntimeEnvironment.getApplication(), "defSelect", "0");
    }

    @Test
    public void pickASubject() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.qq_view_exam);
        // With no subject stored, the exam tab starts KemuActivity instead of showing the practice
        // home.
        KemuActivity kemu = open(KemuActivity.class, nextStarted(main));
        assertEquals(7, kemu.kemu_lv.getExpandableListAdapter().getGroupCount());
        kemu.kemu_lv.performItemClick(null, 0, 0);
        // Group 0 expands in place, while group 1 starts Kemu2Activity, which loads its children
        // from the server.
        assertTrue(kemu.kemu_lv.isGroupExpanded(0));
        // 财会类 > 银行考试 has children: they come from the server.
        kemu.kemu_lv.performItemClick(null, 1, 0);
        Kemu2Activity second = open(Kemu2Activity.class, nextStarted(kemu));
        TestServer.await(() -> second.mListView.getAdapter() != null);
        assertEquals(2, second.mListView.getAdapter().getCount());
        // Picking the second child stores it under "kemu" and sends the app back to MainActivity,
        // where the exam tab now opens the home at index 2.
        second.mListView.performItemClick(null, 1, 1);
        Kemu picked = Storageutil.getObjectFromShare(second, "kemu");
        assertEquals("个人理财", picked.getSubjectName());
        assertEquals(MainActivity.class.getName(), nextStarted(second).getComponent().getClassName());

        click(main, R.id.qq_view_exam);
        idle();
        assertEquals(2, main.currentIndex);
        assertEquals("个人理财", main.examFragment.toolbar_title.getText().toString());
    }

    @Test
    public void searchASubjectByName() throws Exception {
        KemuActivity kemu = Robolectric.buildActivity(KemuActivity.class).setup().get();
        click(kemu, R.id.search);
        assertEquals(View.VISIBLE, kemu.linearLayout.getVisibility());
        click(kemu, R.id.btv_search);
        // An empty search field only shows a toast; a filled one starts Kemu2Activity after the
        // server answers, hence awaitStarted.
        assertEquals("请填写搜索科目！", toast());
        kemu.ed_sousuo.setText("从业");
        click(kemu, R.id.btv_search);
        Kemu2Activity found = open(Kemu2Activity.class, Flow.awaitStarted(kemu, Kemu2Activity.class));
        assertEquals(2, found.mListView.getAdapter().getCount());

        // A subject with no children shows the empty view.
        Kemu2Activity none = open(Kemu2Activity.class, new Intent().putExtra("prantid", "638"));
        // The empty view is set only once the reply for subject 638 has come back with no
        // children.
        TestServer.await(() -> none.mListView.getEmptyView() != null);
        assertEquals(0, none.mListView.getCount());
    }

    @Test
    public void practiceHomeWithCourses() throws Exception {
        MyUser user = Flow.loggedIn();
        storeSubject(4387, "证券从业");
        ExamFragment home = practiceHome();
        // The title shows the first course's name, not the subject's, because subject 4387 has two
        // courses.
        assertEquals("证券市场基本法律法规", home.toolbar_title.getText().toString());
        assertEquals(View.VISIBLE, home.bookBtv.getVisibility());
        assertEquals(2, home.keChengList.size());
        // Chapters of the first course, with done/total, locked for a non-member.
        assertEquals(2, ExamFragment.parents.size());
        assertEquals("第一章 证券市场基础", ExamFragment.parents.get(0).getSectionName());
        assertEquals(4, ExamFragment.parents.get(0).getTopicCount());
        assertEquals(2, ExamFragment.maplist.get("1001").size());
        assertFalse(home.canCheck);
        // The group row is built directly, without a layout pass: the second chapter reads 0 done
        // of 6 and shows the lock while canCheck is false.
        View chapter = home.myExpandableListView.getGroupView(1, false, null, home.expandableListView);
        assertEquals("0/6", ((TextView) chapter.findViewById(R.id.tv_group_subject)).getText().toString());
        assertEquals(View.VISIBLE, chapter.findViewById(R.id.cancheck).getVisibility());
        // The total equals the two chapters' 4 and 6 topics added together.
        assertEquals("10道", home.tv_all.getText().toString());

        // The course popup: the second course is kept in defSelect/Kecheng.
        click(home.toolbar_title);
        home.popwindow.book_lv.performItemClick(null, 1, 1);
        // The second course has a single chapter, so parents shrinking to one shows that its
        // chapters have replaced the first course's.
        TestServer.await(() -> !home.dialog.isShowing() && ExamFragment.parents.size() == 1);
        assertEquals("1", Storageutil.newInstance().readString(home.getActivity(), "defSelect"));
        assertEquals(502, ((KeCheng) Storageutil.getObjectFromShare(home.getActivity(), "Kecheng")).getCurriculumId());
        assertEquals("金融市场基础知识", home.toolbar_title.getText().toString());

        // Membership unlocks the chapters; a pull to refresh reloads them.
        TestServer.get().grantMembership(user.getMoblie(), 0, 30);
        // onRefresh is called directly, as the pull gesture would call it; it reloads the
        // membership together with the chapters.
        home.onRefresh();
        TestServer.await(() -> home.canCheck);
        assertEquals("金融市场基础知识", home.toolbar_title.getText().toString());

        // A stored course past this subject's list, as one picked under another subject, means the first.
        Storageutil.newInstance().writeString(home.getActivity(), "defSelect", "2");
        // defSelect 2 is past the two courses, whose indices are 0 and 1, so the home falls back
        // to the first course.
        assertEquals("证券市场基本法律法规", practiceHome().toolbar_title.getText().toString());

        // Once the home's view is gone, a subject change sent meanwhile is no longer its to draw.
        home.getFragmentManager().beginTransaction().detach(home).commitNow();
        home.getActivity().sendBroadcast(new Intent("changge"));
        // The test passes as long as the receiver, run by idle, does not fail while the fragment
        // is detached.
        idle();
    }

    @Test
    public void aSubjectWithoutCoursesIsItsOwnCourse() throws Exception {
        Flow.loggedIn();
        storeSubject(4383, "期货从业");
        ExamFragment home = practiceHome();
        assertEquals("期货从业", home.toolbar_title.getText().toString());
        // Subject 4383 has no courses, so the title is the subject name, the course button is
        // hidden and nothing is stored under "Kecheng".
        assertEquals(View.GONE, home.bookBtv.getVisibility());
        assertEquals(2, ExamFragment.parents.size());
        assertNull(Storageutil.getObjectFromShare(home.getActivity(), "Kecheng"));
    }

    @Test
    public void freePractice() throws Exception {
        Flow.loggedIn();
        storeSubject(4387, "证券从业");
        ExamFragment home = practiceHome();
        click(home.getView().findViewById(R.id.exam_button01));
        ExamMain exam = open(ExamMain.class, Flow.awaitStarted(home.getActivity(), ExamMain.class));
        assertEquals(2, exam.topicBeens.size());
        // The first exam button opens a free session, with the static flag set and both bottom
        // bars hidden.
        assertTrue(ExamMain.free);
        assertEquals(View.GONE, exam.ll_buttom_01.getVisibility());
        assertEquals(View.GONE, exam.ll_buttom_02.getVisibility());
    }

    @Test
    public void chapterPracticeIsForMembers() throws Exception {
        storeSubject(4383, "期货从业");
        ExamFragment home = practiceHome();
        // Without a user: the login screen.
        home.expandableListView.performItemClick(null, 0, 0);
        // With no user stored, tapping a chapter starts the login screen before any membership
        // check.
        assertEquals(LoginActivity.class.getName(), nextStarted(home.getActivity()).getComponent().getClassName());

        MyUser user = Flow.loggedIn();
        ExamFragment locked = practiceHome();
        locked.expandableListView.performItemClick(null, 0, 0);
        assertEquals("您还没有开通会员\n是否进入体验练习？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The positive button on the membership prompt starts VIPUpActivity.
        Flow.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(VIPUpActivity.class.getName(), nextStarted(locked.getActivity()).getComponent().getClassName());

        // A chapter screen the server refused can ask again once the membership comes.
        ZhangJieActivity early = open(ZhangJieActivity.class, new Intent().putExtra("sectionId", 1101));
        click(early, R.id.go_exam);
        TestServer.await(() -> "您还没有开通会员".equals(toast()));
        // The same chapter screen is tapped again after the grant for subject 4383; it asks the
        // server anew rather than keeping the refusal.
        TestServer.get().grantMembership(user.getMoblie(), 4383, 30);
        click(early, R.id.go_exam);
        Flow.awaitStarted(early, ExamMain.class);

        ExamFragment open = practiceHome();
        assertTrue(open.canCheck);
        open.expandableListView.performItemClick(null, 0, 0);
        Intent toChapter = nextStarted(open.getActivity());
        assertEquals(1101, toChapter.getIntExtra("sectionId", 0));
        ZhangJieActivity chapter = open(ZhangJieActivity.class, toChapter);
        click(chapter, R.id.tx_danxuan);
        click(chapter, R.id.b);
        // After the question-type and option taps, the exam loads one topic for section 1101.
        click(chapter, R.id.go_exam);
        ExamMain exam = open(ExamMain.class, Flow.awaitStarted(chapter, ExamMain.class));
        assertEquals(1, exam.topicBeens.size());
        assertEquals("期货交易的标的物是（ ）。", exam.topicBeens.get(0).getTopicContent());
        assertFalse(ExamMain.free);
    }

    /**
     * Topics the server sends encrypted (encrycode 1) are read with the protocol's DES key, the one
     * a JVM's SHA1PRNG seeded with the key string gives: the first text was encrypted so.
     */
    @Test
    public void encryptedTopicsAreRead() {
        assertEquals("证券市场", com.jalravio.Utils.AESUtil.decryption("4GGR32PR84DjyGPxMS4MnA==", "Initializing"));
        // The round trip checks that encryption and decryption agree for a key other than the
        // fixed one.
        assertEquals("题目内容", com.jalravio.Utils.AESUtil.decryption(com.jalravio.Utils.AESUtil.encryption("题目内容", "k1"), "k1"));
    }

    @Test
    public void testPapersOfEachType() throws Exception {
        MyUser user = Flow.loggedIn();
        storeSubject(4387, "证券从业");
        ExamFragment home = practiceHome();
        click(home.getView().findViewById(R.id.exam_button05));
        Intent toPapers = nextStarted(home.getActivity());
        assertEquals("历年真题", toPapers.getStringExtra("type"));
        // The fifth exam button passes the paper type and the course id 501 as extras.
        assertEquals(501, toPapers.getIntExtra("tid", 0));
        TestPagerActivity papers = open(TestPagerActivity.class, toPapers);
        TestServer.await(() -> papers.testPagers.size() == 1);
        // idle lets the RecyclerView lay out, so findViewHolderForAdapterPosition returns a holder
        // below.
        idle();
        assertEquals("2024年证券从业真题（一）", papers.testPagers.get(0).getTitle());
        // Two refreshes leave one scroll listener and one paper, so reloading neither adds
        // listeners nor appends duplicates.
        assertEquals(1, Flow.refreshTwice(papers.layout_swipe_refresh, papers.mRecyclerview));
        assertEquals(1, papers.testPagers.size());

        // A non-member gets the server's message and the membership screen.
        papers.mRecyclerview.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A non-member's tap shows the server's message and starts the membership screen; after
        // the grant, the same tap opens a paper of 4 topics.
        Flow.awaitStarted(papers, VIPUpActivity.class);
        assertEquals("试卷练习需要开通会员", toast());

        TestServer.get().grantMembership(user.getMoblie(), 4387, 30);
        papers.mRecyclerview.findViewHolderForAdapterPosition(0).itemView.performClick();
        ExamMain exam = open(ExamMain.class, Flow.awaitStarted(papers, ExamMain.class));
        assertEquals(4, exam.topicBeens.size());
        assertEquals("试卷练习", exam.toolbar_title.getText().toString());
        assertEquals(View.GONE, exam.ll_buttom_01.getVisibility());

        // The other types.
        click(home.getView().findViewById(R.id.exam_button07));
        TestPagerActivity own = open(TestPagerActivity.class, nextStarted(home.getActivity()));
        assertEquals("高分密卷", own.toolbar_title.getText().toString());
        TestServer.await(() -> own.testPagers.size() == 1 && !own.dialog.isShowing());
        // The seventh button's screen is titled with one paper type but lists the user's own
        // paper.
        assertEquals("我的组卷", own.testPagers.get(0).getTitle());
        click(home.getView().findViewById(R.id.exam_button06));
        TestPagerActivity mock = open(TestPagerActivity.class, nextStarted(home.getActivity()));
        TestServer.await(() -> mock.testPagers.size() == 1 && !mock.dialog.isShowing());
        assertEquals("证券从业模拟卷（一）", mock.testPagers.get(0).getTitle());

        Storageutil.setObjectToShare(papers, null, "user");
        papers.mRecyclerview.findViewHolderForAdapterPosition(0).itemView.performClick();
        // With the stored user cleared, the tap starts the login screen at once, with no server
        // wait.
        assertEquals(LoginActivity.class.getName(), nextStarted(papers).getComponent().getClassName());
    }
}
