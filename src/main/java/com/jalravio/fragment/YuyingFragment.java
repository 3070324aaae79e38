/*
 * Runs push-to-talk voice search. A long press on the search view starts the record animation and
 * a speech recognizer backed by VoiceRecognitionService. A 20 ms timer posts messages to a
 * main-thread handler that animates the volume level. Releasing or cancelling the touch after that
 * long press stops the timer and asks the recognizer to finish. The final result's first candidate
 * opens SearchDetailsActivity. Error code 9 leads to a throttled RECORD_AUDIO request through
 * EasyPermissions. The fields isLongClick, isOpen and timeTimer are shared between the long-click
 * handler, the touch listener and onDestroyView.
 */
package com.jalravio.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.speech.VoiceRecognitionService;
import com.jalravio.R;
import com.jalravio.Utils.L;
import com.jalravio.activity.SearchDetailsActivity;
import com.jalravio.widget.RecordView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AppSettingsDialog;

import pub.devrel.easypermissions.EasyPermissions;

/*
 * 语音界面
 */
public class YuyingFragment extends Fragment implements View.OnLongClickListener, RecognitionListener, EasyPermissions.PermissionCallbacks {
    public Unbinder unbinder;

    @BindView(R.id.recordView)
    public RecordView mRecorfView;

    @BindView(R.id.search_yuying)
    public View search_yuying;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yuyingframent, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Views must be bound before initView touches them, and the recognizer is created
        // afterwards.
        initView();
        yuYing();
        return view;
    }

    private void initView() {
        mRecorfView.setCountdownTime(60);//设置录制时长
        mRecorfView.setModel(2);//设置录制模式
        // The long-click listener starts recording and returns true. The touch listener returns
        // false, so touch events still reach the long-press detection and the two listeners work
        // together.
        search_yuying.setOnLongClickListener(this);//注册长按监听
        search_yuying.setOnTouchListener(new MyClickListener());

    }

    public SpeechRecognizer speechRecognizer;//语音识别器
    private void yuYing() {
        // Routes recognition to the bundled service, and this fragment receives every recognition
        // callback.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity(),    //中间的参数就是获取context
                new ComponentName(getActivity(), VoiceRecognitionService.class));//固定模式
        speechRecognizer.setRecognitionListener(this);    //固定写法(this是继承指定的接口)
    }
    /**
     * 设置语音识别参数
     */
    public void bindParams(Intent intent) {
        // Several keys are read from the default shared preferences, so values there change the
        // request.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // 设置语音识别的声音
        intent.putExtra("sound_start", R.raw.bdspeech_recognition_start);
        intent.putExtra("sound_end", R.raw.bdspeech_speech_end);
        intent.putExtra("sound_success", R.raw.bdspeech_recognition_success);
        intent.putExtra("sound_error", R.raw.bdspeech_recognition_error);
        intent.putExtra("sound_cancel", R.raw.bdspeech_recognition_cancel);

        if (sp.contains("infile")) {
            // Keeps only the text before the first comma: "a.pcm,note" becomes "a.pcm".
            String tmp = sp.getString("infile", "").replaceAll(",.*", "").trim();
            intent.putExtra("infile", tmp);
        }
        // When the "outfile" key is absent this defaults to true, so the recorded audio is written
        // to the outfile path.
        if (sp.getBoolean("outfile", true)) {
            intent.putExtra("outfile", "sdcard/outfile.pcm");
        }

        intent.putExtra("sample", 16000);

        intent.putExtra("language", "cmn-Hans-CN");

        intent.putExtra("nlu", "disable");
        intent.putExtra("vad", "search");
        intent.putExtra("prop", 10052);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The recognizer and the volume ticks belong to this view; they end with it.
        isOpen = false;
        isLongClick = false;
        if (timeTimer != null) {
            timeTimer.cancel();
        }
        // Drops volume messages still queued, which would otherwise write into a view that is
        // about to be unbound.
        handler.removeCallbacksAndMessages(null);
        speechRecognizer.destroy();
        unbinder.unbind();
    }

    @Override
    public void onError(int error) {
        // Only code 9 triggers a permission request. Every error, including 9, is logged and shown
        // as a toast.
        switch (error) {
            case 9:
                requestPermissions();
                break;
        }
        L.e("语音识别失败:" + error);
        Toast.makeText(getActivity(), "语音识别失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        L.e("语音 处理事件回调");
    }

    @Override
    public boolean onLongClick(View v) {
        isLongClick = true;
        // A fresh daemon timer is made on each press. The touch listener cancels it and sets it to
        // null on release.
        timeTimer = new Timer(true);
        isOpen = true;
        time = 0;
        mRecorfView.start();
        startASR();
        // Fires immediately and then every 20 ms while isOpen is true. time grows by 20 per tick,
        // reaching 1000 after 50 ticks.
        timeTimer.schedule(timeTask = new TimerTask() {
            @Override
            public void run() {
                if (isOpen) {
                    int num = (time % 1000);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    time += 20;
                }
            }
        }, 0, 20);
        mRecorfView.setOnCountDownListener(new RecordView.OnCountDownListener() {
            @Override
            public void onCountDown() {
            }
        });
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        L.e("语音 临时结果处理");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResults(Bundle bundle) {
        //获取语音的最终结果
        ArrayList<String> results = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String ret = bundle.getString("origin_result");
        // Candidates ["ab cd", "ab"] print as "[ab cd, ab]", become "ab cd, ab" after the brackets
        // are stripped, and split into "ab cd" and " ab". Only the first entry is used.
        String string = Arrays.toString(results.toArray(new String[results.size()])).replace("[", "").replace("]", "");
        String[] split = string.split(",");
        L.e("语音 最终结果处理" + string);
        // An empty result list becomes "", which splits into a single empty entry, so an empty
        // search word is sent.
        startActivity(new Intent(getActivity(), SearchDetailsActivity.class)
                .putExtra("words", split[0]));
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog, with request code 10001, appears only when a permission can no
        // longer be asked for in-app. Other denials do nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("权限已经被您拒绝")
                    .setTitle("如果不打开权限则无法使用该功能,点击确定去打开权限")
                    .setRequestCode(10001)
                    .build()
                    .show();
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    public class MyClickListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only a release or cancel that follows a long press stops recording; short taps are
            // ignored.
            if (isLongClick) {

                // Both release and cancel must stop recording; otherwise a gesture taken over by a
                // parent view would leave the timer running.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    L.e("抬起。。。。。。。。。。。。。。。。。");
                    isLongClick = false;
                    mRecorfView.cancel();
                    isOpen = false;
                    if (timeTimer != null) {
                        timeTimer.cancel();
                    }
                    timeTimer = null;
                    Stop();
                }
            }
            // Returning false leaves the event unconsumed so the view's own press handling still
            // runs.
            return false;
        }
    }

    public Timer timeTimer = new Timer(true);
    /**
     * Created on the main thread, so timer ticks from the background thread reach the view through
     * this handler.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick sets a random level from 0 to 99 on the record view, whatever the message
            // content.
            int inputSounds = (int) (Math.random() * 100);
            mRecorfView.setVolume(inputSounds);
        }
    };
    public TimerTask timeTask;
    public int time = 0;
    public boolean isLongClick = false;
    /**
     * Gates the timer task. Clearing it stops new volume messages before the timer itself is
     * cancelled.
     */
    public boolean isOpen = true;
    /**
     * 停止识别，等待识别结果
     */
    private void Stop() {
        // Ends audio capture; the final text still arrives later through onResults or onError.
        speechRecognizer.stopListening();
    }

    private void startASR() {
        Intent intent = new Intent();
        // Parameters are rebuilt from preferences on every start, so preference changes apply to
        // the next press.
        bindParams(intent);
        speechRecognizer.startListening(intent);
    }


    /**
     * android 6.0 以上需要动态申请权限
     */
    private void requestPermissions() {
        long time = System.currentTimeMillis() / 1000; //当前时间(秒)
        // Whole seconds are compared: with oldtime at 100, a call at 102 is skipped and one at 103
        // proceeds.
        if (oldtime == 0 || (time - oldtime > 2)) { //保证2秒内不重复申请权限
            oldtime = System.currentTimeMillis() / 1000;
            String[] perms = {
                    Manifest.permission.RECORD_AUDIO,
            };
            if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
                EasyPermissions.requestPermissions(this, "语音搜题需要音频权限，请勾选权限！", 1001, perms);
            }
        }
    }

    /**
     * Zero means no request has been made yet, so the first call always passes the throttle.
     */
    public long oldtime = 0;
}
