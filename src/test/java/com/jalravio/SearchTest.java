/*
 * Drives the search tab under Robolectric against the stub server: keyword search by button or
 * keyboard action, the stored history list, photo search through the camera result, and voice
 * search through a shadowed `SpeechRecognizer`. `searchTab` builds a new `MainActivity` on each
 * call and returns its `SearchFragment`. `results` waits until a `SearchDetailsActivity` is
 * started and its loading dialog closes, because replies come from other threads. Several tests
 * call `Flow.loggedIn` midway, so the same action is checked first without a user and then with
 * one. `toast` reads the text of the latest toast.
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

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.support.v4.app.FragmentManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.jalravio.Utils.FileUtil;
import com.jalravio.activity.LoginActivity;
import com.jalravio.activity.PhotoVIPUpActivity;
import com.jalravio.activity.SearchDetailsActivity;
import com.jalravio.activity.TopicAvtivity;
import com.jalravio.activity.VIPUpActivity;
import com.jalravio.bean.MyUser;
import com.jalravio.fragment.SearchFragment;
import com.jalravio.fragment.YuyingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Keyword, history, photo and voice search, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    /**
     * Each call builds a new `MainActivity`, so calling this a second time acts as a restart of
     * the search tab.
     */
    private static SearchFragment searchTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PracticeTest.idle();
        return main.searchFragment;
    }

    private static SearchDetailsActivity results(Activity from) throws Exception {
        // The loading dialog closes only after the reply has filled the list, so waiting for it
        // makes `topicBeens` ready to read.
        SearchDetailsActivity results = open(SearchDetailsActivity.class, Flow.awaitStarted(from, SearchDetailsActivity.class));
        TestServer.await(() -> !results.dialog.isShowing());
        return results;
    }

    @Test
    public void keywordSearchOpensATopic() throws Exception {
        Flow.loggedIn();
        SearchFragment search = searchTab();
        search.tv_keyword.setText("证券");
        click(search.btv_search);
        SearchDetailsActivity results = results(search.getActivity());
        assertTrue(results.topicBeens.size() > 1);
        // The first row's view is built straight from the adapter. Its title must be `Spanned` and
        // carry at least one colour span, which is where the query text is marked.
        TextView first = results.lvSearchDetails.getAdapter().getView(0, null, results.lvSearchDetails).findViewById(R.id.tv_title);
        Spanned title = (Spanned) first.getText();
        assertTrue(title.getSpans(0, title.length(), ForegroundColorSpan.class).length > 0);
        // Each query character is marked in the text, never inside a tag marked before it.
        assertEquals("证<font color='#ff0000'>券</font>2<font color='#ff0000'>0</font>2<font color='#ff0000'>0</font>",
                SearchDetailsActivity.highlight("证券2020", "券|0|"));

        // Scrolling to the end asks for the next page; there is none.
        int found = results.topicBeens.size();
        // The list's scroll listener is called directly with the idle state. That requests the
        // next page, so `page` becomes 2 while the stub server adds no rows.
        shadowOf(results.lvSearchDetails).getOnScrollListener().onScrollStateChanged(results.lvSearchDetails, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestServer.await(() -> !results.dialog.isShowing());
        assertEquals(2, results.page);
        assertEquals(found, results.topicBeens.size());

        // This holds the index of the row whose text is this true/false statement. If several rows
        // match, the last match wins.
        int trueFalse = -1;
        for (int i = 0; i < results.topicBeens.size(); i++) {
            if (results.topicBeens.get(i).getTopic_name().equals("证券交易所是证券市场的自律性组织。")) {
                trueFalse = i;
            }
        }
        results.lvSearchDetails.performItemClick(null, trueFalse, trueFalse);
        TopicAvtivity topic = open(TopicAvtivity.class, Flow.awaitStarted(results, TopicAvtivity.class));
        // `TopicAvtivity` renders the topic as HTML through `loadDataWithBaseURL`, and the shadow
        // returns the last HTML loaded. The checks look for the statement, the answer and the
        // explanation in it.
        String page = shadowOf(topic.tv_exam_title).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("证券交易所是证券市场的自律性组织。"));
        assertTrue(page.contains("参考答案：对"));
        assertTrue(page.contains("答案解析：证券交易所和证券业协会都是自律性组织。"));
    }

    @Test
    public void keywordSearchChecks() throws Exception {
        SearchFragment search = searchTab();
        // A keyword of only spaces counts as empty, so the search key gives a toast and opens
        // nothing.
        search.tv_keyword.setText("  ");
        // Calling `onEditorAction` with `IME_ACTION_SEARCH` acts as the keyboard's search key, the
        // second way to start a search besides `btv_search`.
        search.tv_keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入题目查询！", toast());

        // No match: the empty view.
        search.tv_keyword.setText("qqqq");
        search.tv_keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchDetailsActivity none = results(search.getActivity());
        assertEquals(0, none.topicBeens.size());
        // Even an empty result opens the results screen, with an empty view attached to its list.
        assertNotNull(none.lvSearchDetails.getEmptyView());

        // No user: a row opens the login screen.
        search.tv_keyword.setText("期货");
        click(search.btv_search);
        SearchDetailsActivity results = results(search.getActivity());
        results.lvSearchDetails.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), nextStarted(results).getComponent().getClassName());

        // A non-member may look up three topics, then gets the server's message and the membership screen.
        Flow.loggedIn();
        // The same results screen is reused after logging in. Each of the first three row taps
        // starts `TopicAvtivity`.
        for (int i = 0; i < 3; i++) {
            results.lvSearchDetails.performItemClick(null, 0, 0);
            Flow.awaitStarted(results, TopicAvtivity.class);
        }
        // The fourth tap starts the membership screen instead and shows the server's toast.
        results.lvSearchDetails.performItemClick(null, 0, 0);
        Flow.awaitStarted(results, VIPUpActivity.class);
        assertEquals("免费查看次数已用完，请开通会员", toast());
    }

    @Test
    public void searchHistory() throws Exception {
        SearchFragment search = searchTab();
        for (String word : new String[]{"期货", "证券"}) {
            search.tv_keyword.setText(word);
            click(search.btv_search);
        }
        // The history is newest first: searching "期货" and then "证券" gives ["证券", "期货"].
        assertEquals(Arrays.asList("证券", "期货"), search.adapter.lists);
        assertEquals(2, search.lv_search.getAdapter().getCount());

        search.tv_keyword.setText("");
        // With the box cleared, tapping history row 1 writes that older term back into the box and
        // starts a search with it as the "words" extra.
        search.lv_search.performItemClick(null, 1, 1);
        assertEquals("期货", search.tv_keyword.getText().toString());
        assertEquals("期货", nextStarted(search.getActivity()).getStringExtra("words"));

        // The `baseTextView` of row 0 removes that entry, the newest one, leaving only "期货".
        search.adapter.getView(0, null, search.lv_search).findViewById(R.id.baseTextView).performClick();
        assertEquals(Arrays.asList("期货"), search.adapter.lists);
        // Kept after a restart.
        assertEquals(Arrays.asList("期货"), searchTab().adapter.lists);
    }

    /** The photo the camera would take: the text of an English topic. */
    private static void photograph(String text) throws Exception {
        // Black text on a white 1400×160 bitmap, saved as a JPEG to the file that
        // `FileUtil.getSaveFile` returns. That is the path the camera intent names, so the
        // fragment reads the photo from there. An empty string leaves a blank image.
        Bitmap photo = Bitmap.createBitmap(1400, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(56);
        canvas.drawText(text, 30, 100, paint);
        try (FileOutputStream out = new FileOutputStream(FileUtil.getSaveFile(org.robolectric.RuntimeEnvironment.getApplication()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    @Test
    public void photoSearchReadsThePhoto() throws Exception {
        SearchFragment search = searchTab();
        // Without a logged-in user, the photo button leads to the login screen.
        click(search.btv_photo);
        assertEquals(LoginActivity.class.getName(), nextStarted(search.getActivity()).getComponent().getClassName());

        MyUser user = Flow.loggedIn();
        click(search.btv_photo);
        Intent camera = Flow.awaitStarted(search.getActivity(), CameraActivity.class);
        assertEquals(FileUtil.getSaveFile(search.getActivity()).getAbsolutePath(), camera.getStringExtra("outputFilePath"));
        photograph("Which market trades newly issued securities");
        // `onActivityResult` is called directly, as if the camera had returned. The data is null
        // because the photo is read from the save file.
        search.onActivityResult(SearchFragment.REQUEST_CODE_GENERAL, Activity.RESULT_OK, null);
        SearchDetailsActivity results = results(search.getActivity());
        assertTrue(results.words.contains("newly issued securities"));
        assertEquals("Which market trades newly issued securities", results.topicBeens.get(0).getTopic_name());

        // An unreadable photo.
        photograph("");
        search.onActivityResult(SearchFragment.REQUEST_CODE_GENERAL, Activity.RESULT_OK, null);
        // The reading of a blank photo ends in a failure toast that arrives asynchronously, so the
        // test waits for its prefix.
        TestServer.await(() -> toast() != null && toast().startsWith("图片识别失败"));

        // The free photo search is used: a non-member needs a membership, a member bought searches.
        click(search.btv_photo);
        // A non-member is sent to `VIPUpActivity`. Once a membership is granted, the same button
        // leads to `PhotoVIPUpActivity` with the server's toast.
        Flow.awaitStarted(search.getActivity(), VIPUpActivity.class);
        TestServer.get().grantMembership(user.getMoblie(), 0, 30);
        click(search.btv_photo);
        Flow.awaitStarted(search.getActivity(), PhotoVIPUpActivity.class);
        assertEquals("拍照搜题次数已用完，请购买", toast());

        // A reading that comes back after the search tab is gone opens nothing.
        photograph("Which market trades newly issued securities");
        search.onActivityResult(SearchFragment.REQUEST_CODE_GENERAL, Activity.RESULT_OK, null);
        Activity main = search.getActivity();
        // The fragment is removed synchronously while its reading is still running. After the
        // dialog closes, no activity may have been started from the former host.
        search.getFragmentManager().beginTransaction().remove(search).commitNow();
        TestServer.await(() -> !search.dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void voiceSearch() throws Exception {
        SearchFragment search = searchTab();
        // Page 0 of the tab's view list is the voice page.
        YuyingFragment voice = (YuyingFragment) search.mViewList.get(0);
        long now = SystemClock.uptimeMillis();
        // A long press starts the recording, and the `ACTION_UP` event with the same timestamps
        // releases it.
        voice.search_yuying.performLongClick();
        voice.search_yuying.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Bundle results = new Bundle();
        // The recognizer reports two candidates. Only the first, "证券交易所", becomes the search's
        // "words" extra.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("证券交易所", "证券")));
        shadowOf(voice.speechRecognizer).triggerOnResults(results);
        assertEquals("证券交易所", nextStarted(search.getActivity()).getStringExtra("words"));

        shadowOf(voice.speechRecognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("语音识别失败！", toast());
        // A recognition error gives a toast and does not remove the latest recognizer.
        assertNotNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());

        // A press that the screen takes over (cancel) ends the recording as a release does.
        voice.search_yuying.performLongClick();
        // A cancel clears `isLongClick` and `timeTimer`, just as a release does.
        voice.search_yuying.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertFalse(voice.isLongClick);
        assertNull(voice.timeTimer);

        // The tab's view gone mid-recording: the recognizer and the volume ticks end with it.
        voice.search_yuying.performLongClick();
        SpeechRecognizer recognizer = voice.speechRecognizer;
        FragmentManager tabs = search.getFragmentManager();
        // Detaching destroys the tab's view mid-recording. The sleep lets any tick from the timer
        // thread get posted, and the idle runs it before the recognizer is checked as destroyed.
        tabs.beginTransaction().detach(search).commitNow();
        Thread.sleep(100);
        PracticeTest.idle();
        assertTrue(shadowOf(recognizer).isDestroyed());
        // Built again, the tab still has its one voice page.
        tabs.beginTransaction().attach(search).commitNow();
        // After the tab is attached again, its view is rebuilt without adding a second voice page
        // to `mViewList`.
        assertEquals(1, search.mViewList.size());
    }
}
