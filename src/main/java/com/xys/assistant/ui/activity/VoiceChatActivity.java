/*
 * Runs a voice chat with an AI coach: a long press on the record button starts speech recognition,
 * and lifting the finger stops it. The recognized text is added to mChatItemList as a user entry
 * and sent through AIChatPresenter together with the recorded audio path. The answer returns in
 * onChatAIAnswerResult, is added as an AI entry and passed to the text-to-speech controller set up
 * in initTextToSpeechSDK. The synthesized audio is written to a temporary file, played, attached
 * to the newest entry and uploaded once for the last answer id. Every callback shares
 * mChatItemList, and after each change the list view gets a new ChatListAdapter over it.
 */
package com.xys.assistant.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tencent.cloud.libqcloudtts.TtsController;
import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.TtsMode;
import com.tencent.cloud.libqcloudtts.TtsResultListener;
import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.AuthErrorCode;
import com.victor.loading.rotate.RotateLoading;
import com.xys.assistant.R;
import com.xys.assistant.bean.AiRobot;
import com.xys.assistant.bean.ChatItem;
import com.xys.assistant.bean.VoiceRecognizeResult;
import com.xys.assistant.common.BaseActivity;
import com.xys.assistant.databinding.ActivityVoiceChatBinding;
import com.xys.assistant.http.result.AIChatResult;
import com.xys.assistant.presenter.ai.AIChatPresenter;
import com.xys.assistant.ui.adapter.ChatListAdapter;
import com.xys.assistant.ui.view.IAIChatView;
import com.xys.assistant.ui.view.user.IAIMsgListView;
import com.xys.assistant.util.CacheUtil;
import com.xys.assistant.util.ChooseAlertDialogUtil;
import com.xys.assistant.util.CopyUtil;
import com.xys.assistant.util.GsonUtil;
import com.xys.assistant.util.IntentUtils;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.MediaPlayerProxy;
import com.xys.assistant.util.ResourcesUtil;
import com.xys.assistant.util.ToastUtil;
import com.xys.assistant.util.UrlUtil;
import com.xys.assistant.util.UserUtil;

import app.speech.cloud.asr.recognizer.AudioPathCallback;
import app.speech.cloud.asr.recognizer.RecognizerListener;
import app.speech.cloud.asr.recognizer.VoiceRecognizer;
import app.tts.TtsFacade;
import app.speech.cloud.tts.engine.offline.auth.OfflineAuthInfo;
import app.tts.playback.PlayError;
import app.tts.playback.PlayerListener;
import app.speech.cloud.tts.playback.TtsPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VoiceChatActivity extends BaseActivity implements RecognizerListener, IAIChatView, IAIMsgListView {

    public static final String TAG = VoiceChatActivity.class.getSimpleName();
    /**
     * Set by didStartRecord and cleared by didStopRecord; the touch listener reads it so that
     * lifting a finger calls recognizer.stop() only while a recording is running.
     */
    public boolean recording = false;
    /**
     * Passed to requestPermissions in initView and matched again in onRequestPermissionsResult, so
     * both places must use the same value.
     */
    public int REQUEST_CODE = 1002;
    public String[] permiss = {
            Manifest.permission.RECORD_AUDIO,
    };
    //云参数
    public TtsMode mTtsmode = TtsMode.ONLINE;
    public String mOfflineVoiceType = "";
    public float mOfflineVolume = 1.0f;
    public float mOfflineSpeed = 1.0f;
    /**
     * Passed to the controller in initTextToSpeechSDK; changing it later has no effect unless that
     * setup runs again.
     */
    public float mVoiceSpeed = 0;
    public float mVoiceVolume = 0;
    /**
     * Default voice, replaced in initView by a robot's timbre id when that id is above 0; it must
     * be settled before initTextToSpeechSDK reads it.
     */
    public int mVoiceType = 1010;
    public int mPrimaryLanguage = 1;
    /**
     * Used in ONLINE mode; initTextToSpeechSDK lowers it to 1500 in MIX mode.
     */
    public int mConnectTimeout = 15000; //链接超时时间
    /**
     * Used in ONLINE mode; initTextToSpeechSDK lowers it to 5000 in MIX mode.
     */
    public int mReadTimeout = 30000; //读写超时时间
    public int mCheckNetworkIntervalTime = 300;//每隔多少毫秒判断一次网络状态
    /**
     * Set to true before each synthesis; onSynthesizeData plays the saved file only while it is
     * true.
     */
    public boolean isPlay = true;
    /**
     * Set only by a successful offline auth callback; textToSpeech refuses to synthesize in
     * non-ONLINE modes until it is true.
     */
    public boolean isOfflineAuth = false;
    /**
     * Single backing list for every adapter this screen builds, so item positions in the click
     * listeners index straight into it.
     */
    public List<ChatItem> mChatItemList = new ArrayList<>();
    /**
     * Compared against the arrival time of the recording's audio path to decide whether the
     * recognized text belongs to that recording.
     */
    public long mLastAudioToTextTime = 0;//最后一次语音转文字的时间
    public String mLastAudioToText = "";
    /**
     * Holds the id from the latest AI answer until its synthesized audio is uploaded; 0 means
     * nothing is waiting.
     */
    public int mLastAIAnswerMessageId = 0;//最后一个AI回答消息的Id，用以补传音频
    /**
     * Stays -1 when neither the cache nor the intent supplies a robot, and that value is still
     * passed to the presenter.
     */
    public int mAiRobotId = -1;
    public MediaRecorder mediaRecorder;
    public String audioPath;
    public ActivityVoiceChatBinding binding;
    public ChatListAdapter mChatListAdapter;

    public volatile TtsController mTtsController;
    public TtsPlayer mediaPlayer;
    // 语音识别
    public VoiceRecognizer recognizer;

    public AIChatPresenter mAiChatPresenter;

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_voice_chat;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void initData() {
        // Starts with an empty adapter; loadListSuccess later replaces it with one over
        // mChatItemList. This relies on binding having been assigned by initView.
        mChatListAdapter = new ChatListAdapter(this, new ArrayList<ChatItem>());
        binding.lvChatList.setAdapter(mChatListAdapter);
        mAiChatPresenter = new AIChatPresenter(this, this);
        mAiChatPresenter.queryAIMessageList(false, mAiRobotId);
    }

    @Override
    public void initView() {
        setCenterText("英语教练");
        binding = (ActivityVoiceChatBinding) dataBinding;

        // Colour is set once here; showLoading looks the same view up again on every call.
        RotateLoading rotateloading = (RotateLoading) findViewById(R.id.rotateloading);
        rotateloading.setLoadingColor(Color.parseColor("#FF79CD6E"));

        // Only asks for permissions that are missing; the answer is handled in
        // onRequestPermissionsResult.
        if (!checkMyPermission(permiss)) {
            ActivityCompat.requestPermissions(this, permiss, REQUEST_CODE);
        }
        AiRobot aiRobot = CacheUtil.getCurAiRobot();
        if (aiRobot != null) {
            setCenterText(aiRobot.getName());
            mAiRobotId = aiRobot.getId();
            if (aiRobot.getTimbreId() != null && aiRobot.getTimbreId() > 0) {
                mVoiceType = aiRobot.getTimbreId();
            }
        }
        // Applied after the cached robot, so a robot passed in the intent overrides the cached
        // robot's title, id and timbre.
        String aiRobotGson = getIntent().getStringExtra("AiRobotGson");
        if (!TextUtils.isEmpty(aiRobotGson)) {
            AiRobot intentAiRobot = GsonUtil.fromJson(aiRobotGson, AiRobot.class);
            setCenterText(intentAiRobot.getName());
            mAiRobotId = intentAiRobot.getId();
            if (intentAiRobot.getTimbreId() != null && intentAiRobot.getTimbreId() > 0) {
                mVoiceType = intentAiRobot.getTimbreId();
            }
        }
        if (recognizer == null) {
            recognizer = new VoiceRecognizer(this, "YOUR_APP_ID", "YOUR_SECRET_ID", "YOUR_SECRET_KEY");
            recognizer.setCallback(this);
        }
        // Before recording starts, a non-VIP user with a daily remaining count of 0 or less gets a
        // dialog whose confirm button opens the VIP page. Returning false leaves the long press
        // unconsumed.
        binding.recognizeStartRecord.setOnLongClickListener(view -> {
            if (!UserUtil.isVipOpen() && CacheUtil.getCurDayRemainChatCount() <= 0) {
                ChooseAlertDialogUtil.showTipDialog(this, "免费发送消息数量已用完，如需继续学习，请开通VIP", "确定", "取消", (dialog, which) -> {
                    IntentUtils.showH5Activity(this,UrlUtil.getVipUrl(UserUtil.getUserId()));
                });
            } else {
                startRecord();
            }
            return false;
        });

        // Only ACTION_UP is handled, so a press that ends without a running recording does
        // nothing; returning false lets the long-click detection still receive the events.
        binding.recognizeStartRecord.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (recording) {
                    recognizer.stop();
                }
            }
            return false;
        });
        // Called after the robot's timbre id is resolved above, because mVoiceType is handed to
        // the controller during this setup.
        initTextToSpeechSDK();
        //列表点击播放语音
        binding.lvChatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ChatItem chatItem = mChatItemList.get(i);
                // A locally saved recording or synthesis is preferred; otherwise the server file
                // path is made into a full URL before playing.
                if (!TextUtils.isEmpty(chatItem.voiceLocalPath)) {
                    MediaPlayerProxy.getInstance().play(chatItem.voiceLocalPath);
                } else if (!TextUtils.isEmpty(chatItem.fileUrl)) {
                    MediaPlayerProxy.getInstance().play(UrlUtil.getWholeImageUrl(chatItem.fileUrl));
                }
            }
        });
        //长按复制
        binding.lvChatList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                ChatItem chatItem = mChatItemList.get(i);
                CopyUtil.copyText(chatItem.text, VoiceChatActivity.this);
                ToastUtil.showToast("复制成功");
                return false;
            }
        });

    }

    /**
     * Returns false at the first permission not granted; a null or empty array is treated as
     * granted and returns true.
     */
    private boolean checkMyPermission(String[] permissionArray) {
        boolean permissionNormal = true;
        if (permissionArray != null && permissionArray.length > 0) {
            for (String permission : permissionArray) {
                if (ContextCompat.checkSelfPermission(VoiceChatActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return permissionNormal;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array, such as after a cancelled request, leaves grantedAll true
        // and so shows no dialog.
        if (requestCode == REQUEST_CODE) {
            boolean grantedAll = true;//判断用户是否同意获取权限
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    grantedAll = false;
                    break;
                }
            }
            if (!grantedAll) {//没有获取到权限，提示用户
                openAppDetails();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void openAppDetails() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("录音需要访问 “录音设备”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's system settings page built from "package:" plus the package
                // name; the flags keep that page out of the back stack and the recents list.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    //开始录音
    private void startRecord() {
        try {
            // Parameters are reset before every start, so each recording begins from the same
            // settings.
            recognizer.setDefaultParams(0, 0, 1, 1, null, null);
            recognizer.getParams().setOption(1);
            showLoading(true);
            recognizer.start();
            // The callback is registered after start(); it runs when the recording file path is
            // known, which may be after recognizeResult.
            recognizer.setAudioPathCallback(new AudioPathCallback() {
                @Override
                public void callBackAudioPath(String path) {
                    LogUtil.e(TAG, "文件路径：" + path);
                    if (mChatItemList.size() > 0 && mChatItemList.get(mChatItemList.size()-1).msgFrom == 1
                            && mChatItemList.get(mChatItemList.size()-1).voiceLocalPath == null) {
                        // When recognition succeeded, the last item is the user entry just added,
                        // so the recording is linked to it; no other item takes it.
                        mChatItemList.get(mChatItemList.size()-1).voiceLocalPath = path;
                    }
                    // With a recognition result at time T and the path arriving at T+40 ms, the
                    // interval is 40 and the text is sent; at T+150 ms, or after a failed
                    // recognition that left an older time, nothing is sent. This relies on
                    // recognizeResult having run first.
                    long intervalTimestamp = System.currentTimeMillis() - mLastAudioToTextTime;
                    LogUtil.e(TAG, "intervalTimestamp：" + intervalTimestamp);
                    if (intervalTimestamp < 100) {
                        sendTextMsgToAI(mLastAudioToText, path);
                    }

                }
            });

        } catch (Exception e) {
            // Any failure while starting is rethrown as an unchecked exception instead of being
            // reported to the user.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void didStartRecord() {
        LogUtil.e(TAG, "didStartRecord");
        recording = true;
        Toast.makeText(getApplicationContext(), "开始录音!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void didStopRecord() {
        LogUtil.e(TAG, "didStopRecord");
        recording = false;
        Toast.makeText(getApplicationContext(), "停止录音!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void didUpdateVolume(int volume) {
        String volumeS = volume + "";
    }

    @Override
    public void recognizeResult(VoiceRecognizer recognizer, String text, Exception exception) {
        // The loading indicator is stopped on both success and failure.
        showLoading(false);
        final String threadStr = "thread id:" + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName();
        // On a recognizer exception, the loading indicator stops and the error is shown.
        if (exception != null) {
            final String info = "result: " + text + "exception msg: " + exception + exception.getLocalizedMessage();
            ToastUtil.showToast("识别失败：" + exception.getLocalizedMessage());
        } else {
            String info = "result: " + text;
            // The recognizer's text is parsed as JSON; a null parse, a missing Response or an
            // empty Result all lead to the "nothing recognized" dialog.
            VoiceRecognizeResult voiceRecognizeResult = GsonUtil.fromJson(text, VoiceRecognizeResult.class);
            if (voiceRecognizeResult != null && voiceRecognizeResult.Response != null
                    && !TextUtils.isEmpty(voiceRecognizeResult.Response.Result)) {
                binding.tvChatLoading.setVisibility(View.GONE);
                // Type 1 marks a user entry, which is the value the audio path callback checks
                // before it attaches the recording.
                ChatItem chatItem = new ChatItem(1,
                        voiceRecognizeResult.Response.Result);
                mChatItemList.add(chatItem);
                // A new adapter is built over the same list instead of updating the existing
                // adapter.
                binding.lvChatList.setAdapter(new ChatListAdapter(this, mChatItemList));
                scrollChatListViewToBottom();
                // These two fields pass the text to the audio path callback, which makes the
                // actual send.
                mLastAudioToTextTime = System.currentTimeMillis();
                mLastAudioToText = voiceRecognizeResult.Response.Result;
            } else {
                ChooseAlertDialogUtil.showTipDialog(this, "没有识别到语音，可能是说话时间太短或没有内容",
                        "确定", null);
            }
        }
    }

    private void scrollChatListViewToBottom() {
        // Posted so the selection is applied after the list view has taken the newly set adapter;
        // with an empty list the position is -1.
        binding.lvChatList.post(new Runnable() {
            @Override
            public void run() {
                binding.lvChatList.setSelection(mChatItemList.size() - 1);
            }
        });
    }

    private void sendTextMsgToAI(String text, String voicePath) {
        LogUtil.e(TAG, "sendTextMsgToAI:" + text + "," + voicePath);
        // The instruction prefix is added only to the first message, when mChatItemList holds just
        // the user entry that recognizeResult added for it.
        if (mChatItemList.size() == 1) {
            text = "（用英文回答）" + text;
        }
        // Sets the state label to the thinking message; onChatAIAnswerResult or textToSpeech later
        // hides it again.
        mAiChatPresenter.sendTextMsgToAI(text, voicePath, mAiRobotId);
        binding.tvChatState.setVisibility(View.VISIBLE);
        binding.tvChatState.setText("教练思考中...");
    }

    /**
     * 文字转语音合成
     */
    private void textToSpeech(String textToSynthesize) {
        // In ONLINE mode this passes at once; in any other mode synthesis waits for
        // onOfflineAuthInfo to report success.
        if (!isOfflineAuth && mTtsmode != TtsMode.ONLINE) {
            ToastUtil.showToast("离线sdk授权未完成，请稍后重试");
            return;
        }
        isPlay = true;
        TtsError error = mTtsController.c(textToSynthesize);
        if (error != null) {
            LogUtil.e(TAG, "合成发生错误:" + error.b());
            ToastUtil.showToast("合成发生错误:" + error.b());
        }
        // The state label is hidden right after the request, while the audio arrives later through
        // onSynthesizeData.
        binding.tvChatState.setVisibility(View.GONE);
    }

    private void initTextToSpeechSDK() {
        // 语音合成设置
        if (mTtsmode == TtsMode.MIX) {
            // MIX mode uses shorter timeouts of 1.5 s to connect and 5 s to read, instead of the
            // 15 s and 30 s defaults.
            mConnectTimeout = 1500;
            mReadTimeout = 5000;
        }

        mTtsController = TtsController.a();
        mTtsController.a("YOUR_SECRET_ID");
        mTtsController.b("YOUR_SECRET_KEY");
        mTtsController.c(0);
        mTtsController.a(mVoiceSpeed);
        mTtsController.b(mVoiceVolume);
        mTtsController.e(mVoiceType);
        mTtsController.d(mPrimaryLanguage);
        mTtsController.b(mConnectTimeout);
        mTtsController.f(mReadTimeout);
        mTtsController.a(mCheckNetworkIntervalTime);
        mTtsController.a(this, mTtsmode, new TtsResultListener() {

            @Override
            @Deprecated
            public void a(byte[] bytes, String utteranceId, String text, int utterance) {
                TtsFacade.playLegacy(this, bytes, utteranceId, text, utterance);

            }

            @Override
            public void a(byte[] bytes, String utteranceId, String text, int utterance, String requestId) {
                TtsFacade.play(this, bytes, utteranceId, text, utterance, requestId);
            }

            @Override
            public void onError(TtsError ttsError, String utteranceId, String text) {
                if (ttsError.c() != null) {
                    ToastUtil.showToast("Server response error：" + ttsError.c().a() + ":" + ttsError.c().b());
                    if (ttsError.c().c() != null) {
                        ToastUtil.showToast("Server response :" + ttsError.c().c());
                    }
                    // Besides the ToastUtil message, each branch posts a Toast with runOnUiThread,
                    // so it is built on the main thread whatever thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VoiceChatActivity.this,
                                    "error:" + ttsError.c().b(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    ToastUtil.showToast("合成失败：" + ttsError.a() + ":" + ttsError.b());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VoiceChatActivity.this,
                                    "error:" + ttsError.b(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                if (ttsError.d() != null) {
                    ToastUtil.showToast("Throwable err：" + ttsError.d().toString());
                }
            }

            @Override
            public void onOfflineAuthInfo(OfflineAuthInfo authInfo) {
                // Success is decided by comparing the error code with the success code; only
                // success sets isOfflineAuth, and any other code leaves the previous value.
                if (authInfo.getErrorCode().getCode() == AuthErrorCode.OFFLINE_AUTH_SUCCESS.getCode()) {
                    isOfflineAuth = true;
                    ToastUtil.showToast("tts离线引擎授权成功\n到期时间：" + authInfo.getExpireTime()
                            + "\ndeviceid：" + authInfo.getDeviceId() + "\ndebug info:" + authInfo.getDebugInfo()
                            + "\nauth voice list:" + authInfo.getVoiceList());
                } else {
                    ToastUtil.showToast("tts离线引擎授权失败:" + authInfo.getErrorCode().getMessage()
                            + " \n到期时间：" + authInfo.getExpireTime() + "\ndeviceid：" + authInfo.getDeviceId()
                            + "\ndebug info:" + authInfo.getDebugInfo() + "\nauth voice list:" + authInfo.getVoiceList());
                }
            }

            @Override
            public void onSynthesizeData(byte[] data, String utteranceId, String text, int textLength, String requestId, String respJson) {
                ToastUtil.showToast("success:data length=" + data.length + "   text = " + text + "    requestId = " + requestId);
                if (respJson != null) {
                    try {
                        JSONObject js = new JSONObject(respJson);

                        String subtitles = "Subtitles: " + js.getJSONObject("Response").opt("Subtitles");

                    } catch (Exception e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                }

                // The text length is passed as the format argument, so a length of 1 gives a .wav
                // file and any other length an .mp3 file.
                String filePath = audioByteSaveToFile(data, textLength);
                if (isPlay) {
                    MediaPlayerProxy.getInstance().play(filePath);
                }
                // The newest entry is usually the AI answer added in onChatAIAnswerResult, so its
                // audio can be replayed later from the local file.
                if (mChatItemList.size() > 0){
                    ChatItem lastChatItem = mChatItemList.get(mChatItemList.size() - 1);
                    lastChatItem.voiceLocalPath = filePath;
                }
                // Called for every synthesized chunk, but the upload happens only once, because
                // supplyCurChatAudio clears the answer id after the first call.
                supplyCurChatAudio(filePath);
            }
        });
        // This player only reports playback events through toasts; playback in this screen goes
        // through MediaPlayerProxy.
        mediaPlayer = new TtsPlayer(new PlayerListener() {
            @Override
            public void onTTSPlayStart() {
                ToastUtil.showToast("开始播放");
            }

            @Override
            public void onTTSPlayNext(String nextText, String nextUri) {
                ToastUtil.showToast("即将播放:" + nextUri + ":" + nextText);
            }

            @Override
            public void onTTSPlayStop() {
                ToastUtil.showToast("播放停止或手动取消");
            }

            public void onTTSPlayPause() {
                ToastUtil.showToast("暂停播放");
            }

            @Override
            public void onTTSPlayResume() {
                ToastUtil.showToast("恢复播放");
            }

            @Override
            public void onTTSPlayWait() {
            }

            @Override
            public void onTTSPlayProgress(String playText, int duration) {
            }

            @Override
            public void onTTSPlayError(PlayError error) {
                ToastUtil.showToast("播放器发生异常:" + error.getCode() + ":" + error.getMessage());

            }
        });

    }

    /**
     * Writes the bytes to a new temporary file and returns its path, or null when creating or
     * writing the file throws IOException.
     */
    private String audioByteSaveToFile(byte[] audioData, int format) {
        String audioFilePath = null;
        try {
            File tempFile;
            if (format == 1) {
                tempFile = File.createTempFile("temp", ".wav");
            } else {
                tempFile = File.createTempFile("temp", ".mp3");
            }
            OutputStream outputStream = new FileOutputStream(tempFile);
            outputStream.write(audioData);
            outputStream.flush();
            outputStream.close();
            audioFilePath = tempFile.toString();
            LogUtil.e(TAG, "合成成功,保存音频文件路径为：: " + audioFilePath);
        } catch (IOException e) {
            LogUtil.e(TAG, "合成成功,保存音频文件失败：" + e.toString());
        }
        return audioFilePath;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the recognizer is released here; the text-to-speech controller and the player are
        // not touched.
        if (recognizer != null) {
            recognizer.release();
        }
    }

    @Override
    public void loadListSuccess(List<ChatItem> list) {
        // Appends to the existing list without clearing it, so loaded history is added after any
        // entries already present.
        mChatItemList.addAll(list);
        binding.lvChatList.setAdapter(new ChatListAdapter(this, mChatItemList));
        scrollChatListViewToBottom();
    }

    @Override
    public void onLoadMoreStart() {
        binding.tvChatLoading.setText(ResourcesUtil.getString(R.string.loading));
        binding.tvChatLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreEnd(boolean haveNext) {
        // When haveNext is true the label stays visible with the load_arrive_top text; otherwise
        // it is hidden.
        if (haveNext) {
            binding.tvChatLoading.setVisibility(View.VISIBLE);
            binding.tvChatLoading.setText(ResourcesUtil.getString(R.string.load_arrive_top));
        } else {
            binding.tvChatLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChatAIAnswerResult(AIChatResult result) {
        LogUtil.e(TAG, "onChatResult:" + GsonUtil.toJson(result));
        if (result != null && !TextUtils.isEmpty(result.text)) {
            // Saved so that supplyCurChatAudio can upload the synthesized audio for this answer
            // once it exists.
            mLastAIAnswerMessageId = result.aiAnswerMessageId;
            // Type 3 marks an AI entry, which the audio path callback never treats as the user's
            // entry.
            ChatItem chatItem = new ChatItem(3, result.text);
            mChatItemList.add(chatItem);
            binding.lvChatList.setAdapter(new ChatListAdapter(this, mChatItemList));
            scrollChatListViewToBottom();
            textToSpeech(result.text);
            binding.tvChatState.setText("文字转语音中...");
            // 如果非VIP用户，减少剩余免费聊天次数
            if (!UserUtil.isVipOpen()) {
                CacheUtil.updateCurDayRemainChatCount();
            }
        } else {
            // An empty or null answer hides the state label, shows a retry dialog and starts no
            // synthesis.
            binding.tvChatState.setVisibility(View.GONE);
            ChooseAlertDialogUtil.showTipDialog(this, "抱歉，这个问题我不知道怎么回答了，请重试",
                    "确定", null);
        }
    }

    private void showLoading(boolean show) {
        RotateLoading rotateloading = (RotateLoading) findViewById(R.id.rotateloading);
        // Each call looks up the view again; true and false call different methods on it.
        if (show) {
            rotateloading.a();
        } else {
            rotateloading.c();
        }
    }

    private void supplyCurChatAudio(String voiceLocalPath) {
        // A value of 0 or less means no answer is waiting, so nothing is uploaded; setting it back
        // to 0 stops repeat uploads for the same answer.
        if (mLastAIAnswerMessageId > 0) {
            mAiChatPresenter.supplyChatAudio(mLastAIAnswerMessageId, voiceLocalPath);
            mLastAIAnswerMessageId = 0;
        }
    }
}
