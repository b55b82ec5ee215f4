/*
 * Tests voice chat end to end. A long click on the talk button starts a recording,
 * ShadowAudioRecord feeds synthesized speech at real-time pace, the loopback ASR server recognizes
 * it, the app server answers the prompt, and the loopback TTS server voices the answer for
 * MediaPlayerProxy to play. The static helpers open, talk, until and playing, and the server
 * start-up, are shared with other tests; the speech servers are started only once per run. Each
 * test logs in its own user after device has granted the microphone and logged out, and assertions
 * read the chat list, the app server's recorded requests, toasts, dialogs and CacheUtil's daily
 * free-message count.
 */
package com.xys.assistant;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tencent.cloud.libqcloudtts.TtsController;
import com.xys.assistant.bean.ChatItem;
import com.xys.assistant.bean.User;
import com.xys.assistant.common.H5BaseActivity;
import com.xys.assistant.ui.activity.H5Activity;
import com.xys.assistant.ui.activity.VoiceChatActivity;
import com.xys.assistant.util.CacheUtil;
import com.xys.assistant.util.MediaPlayerProxy;
import com.xys.assistant.util.UserUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.Callable;

import app.speech.cloud.asr.recognizer.AudioPathCallback;
import app.tts.synthesis.TtsConfig;
import standin.speech.AsrServer;
import standin.speech.SpeechAudio;
import standin.speech.TtsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice chat through VoiceChatActivity. The microphone is fed espeak-ng speech through
 * ShadowAudioRecord; recognition and synthesis are the stand-ins of standin.speech on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceChatTest extends AppRun {

    /**
     * The role the chat is opened with; its timbreId 1050 shows up as the synthesis VoiceType once
     * the chat is open.
     */
    static final String JACK = "{\"id\":2,\"name\":\"Jack\",\"timbreId\":1050}";
    /**
     * The servers are static so they outlive one test, and the null check can skip starting them
     * again.
     */
    static TtsServer tts;
    static AsrServer asr;

    /** Starts the speech stand-ins with the activity's credentials and points the app at them. */
    @BeforeClass
    public static void startSpeechServers() throws Exception {
        if (tts == null) {
            // Both servers check signatures against the same id and key that SpeechTest.config
            // puts into TtsConfig.
            tts = new TtsServer("YOUR_SECRET_ID", "YOUR_SECRET_KEY");
            tts.start();
            asr = new AsrServer("YOUR_SECRET_ID", "YOUR_SECRET_KEY");
            asr.start();
            // The app takes its speech endpoints from these system properties, so a test that
            // points one elsewhere has to restore it.
            System.setProperty("assistant.tts.endpoint", tts.url());
            System.setProperty("assistant.asr.endpoint", asr.url());
        }
    }

    @Before
    public void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every media source reports a 1000 ms duration and no preparation delay, so playback can
        // reach STARTED under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        UserUtil.loginOut();
    }

    /** Opens the chat as the role list does: the role as JSON in "AiRobotGson". */
    static VoiceChatActivity open(String role) throws Exception {
        // The role JSON is passed as the "AiRobotGson" extra.
        return (VoiceChatActivity) start(new Intent(RuntimeEnvironment.getApplication(), VoiceChatActivity.class)
                .putExtra("AiRobotGson", role));
    }

    /** Runs the main looper until the condition holds. */
    static void until(Callable<Boolean> done) throws Exception {
        // Polls up to 1200 times with 50 ms sleeps, about 60 s in all, and runs the looper between
        // checks; the final assert reports a timeout if the condition still fails.
        for (int i = 0; i < 1200 && !done.call(); i++) {
            sleep(50);
            idle();
        }
        assertTrue("timed out", done.call());
    }

    /** Holds the talk button while the microphone hears the text (16 kHz, paced), then lets go. */
    static void talk(final VoiceChatActivity activity, String text) throws Exception {
        // A null text means silence: 8000 zero samples, which is half a second at 16 kHz.
        final short[] speech = text == null ? new short[8000] : SpeechAudio.speak16k(text);
        final int[] read = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Sleeps as long as size samples last at 16 kHz, for example 1600 samples -> 100
                // ms, so recording goes at real-time pace; once the speech is used up the source
                // returns zeros.
                sleep(size * 1000L / 16000);
                for (int i = 0; i < size; i++) {
                    data[offset + i] = read[0] + i < speech.length ? speech[read[0] + i] : 0;
                }
                read[0] += size;
                return size;
            }
        });
        activity.binding.recognizeStartRecord.performLongClick();
        until(() -> activity.recording);
        // The finger is held until the microphone has delivered the whole speech plus 4000 samples
        // (250 ms) of silence.
        until(() -> read[0] >= speech.length + 4000);
        // Lifting the finger is an ACTION_UP event at (0, 0) dispatched to the talk button, and it
        // ends the recording.
        activity.binding.recognizeStartRecord.dispatchTouchEvent(
                MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static String playing() {
        idle();
        // Reads the shadow of the proxy's MediaPlayer, fails unless it is STARTED, and returns its
        // data source for comparison with source().
        ShadowMediaPlayer player = shadowOf(MediaPlayerProxy.getInstance().mMediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        return player.getDataSource().toString();
    }

    static String source(String path) {
        // Turns a path into the same printed form as ShadowMediaPlayer's data source, so a file
        // path can be compared with playing().
        return DataSource.toDataSource(path).toString();
    }

    @Test
    public void holdToTalkAsksTheCoachAndSpeaksTheAnswer() throws Exception {
        login("13900000401");
        VoiceChatActivity activity = open(JACK);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Jack"));
        assertEquals(1050, TtsConfig.getInstance().getParams().get("VoiceType"));

        talk(activity, "what is the weather like today");
        List<ChatItem> items = activity.mChatItemList;
        // items is the activity's live list; the wait ends once both the question and the answer
        // are in it and the answer's synthesized audio is saved locally.
        until(() -> items.size() == 2 && items.get(1).voiceLocalPath != null);
        idle();
        ChatItem question = items.get(0);
        ChatItem answer = items.get(1);
        assertEquals(1, question.msgFrom);
        assertTrue(question.text, question.text.contains("weather"));
        assertTrue(question.voiceLocalPath.endsWith(".mp3"));
        // The CODE0082 request carries the prompt, which is the recognized text prefixed with an
        // instruction to answer in English, and robotId 2, the role's id.
        JsonObject asked = server.lastRequest("CODE0082").getAsJsonObject("requestData");
        assertEquals("（用英文回答）" + question.text, asked.get("prompt").getAsString());
        assertEquals(2, asked.get("robotId").getAsInt());
        assertEquals(3, answer.msgFrom);
        assertTrue(texts(activity.binding.lvChatList).contains(answer.text));
        assertEquals(source(answer.voiceLocalPath), playing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("success:data length="));
        assertEquals(0, activity.mLastAIAnswerMessageId);
        // Asking one question used up one of the day's free messages.
        assertEquals(CacheUtil.DAY_FREE_CHAT_COUNT - 1, CacheUtil.getCurDayRemainChatCount());

        ListView list = activity.binding.lvChatList;
        // Clicking the question row replays its recording; a long click on the answer row copies
        // its text to the clipboard.
        list.performItemClick(null, 0, 0);
        assertEquals(source(question.voiceLocalPath), playing());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(answer.text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Opened again, the history holds both messages with the audio the server got for each.
        List<ChatItem> history = open(JACK).mChatItemList;
        // A new activity for the same role loads the history, and both entries carry mp3 file
        // URLs.
        assertEquals(2, history.size());
        assertEquals(answer.text, history.get(1).text);
        assertTrue(history.get(0).fileUrl.endsWith(".mp3") && history.get(1).fileUrl.endsWith(".mp3"));
    }

    @Test
    public void freeMessagesRunOutUntilTheServerReportsVip() throws Exception {
        User user = login("13900000402");
        // Uses up all of today's free messages before the chat opens.
        for (int i = 0; i < CacheUtil.DAY_FREE_CHAT_COUNT; i++) {
            CacheUtil.updateCurDayRemainChatCount();
        }
        VoiceChatActivity activity = open(JACK);
        // The long click is refused before any recording: no recording flag, no record task, and a
        // VIP dialog whose positive button opens the VIP page for this user id.
        activity.binding.recognizeStartRecord.performLongClick();
        sleep(300);
        idle();
        assertFalse(activity.recording);
        assertNull(activity.recognizer.recorder.recordTask);
        AlertDialog vip = (AlertDialog) dialog();
        assertEquals("免费发送消息数量已用完，如需继续学习，请开通VIP", shadowOf(vip).getMessage().toString());
        vip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(H5BaseActivity.H5URL).endsWith("vip.html?userId=" + user.getId()));

        // VIP as the server reports it: the button records again; silence is not sent on.
        server.setVipEndTimestamp(user.getId(), System.currentTimeMillis() + 86400000L);
        // The server now reports a VIP end one day (86400000 ms) ahead; updateUserInfoFromServer
        // brings it into the app, so the talk button records again.
        UserUtil.updateUserInfoFromServer();
        idle();
        // The last prompt before talking; assertSame below shows that no new prompt was sent for
        // the silence.
        JsonObject asked = server.lastRequest("CODE0082");
        talk(activity, null);
        until(() -> dialog() != null);
        assertEquals("没有识别到语音，可能是说话时间太短或没有内容", shadowOf((AlertDialog) dialog()).getMessage().toString());
        assertSame(asked, server.lastRequest("CODE0082"));
        assertTrue(activity.mChatItemList.isEmpty());
    }

    @Test
    public void aTextIsSentOnlyWhenItsRecordingFollowsWithin100ms() throws Exception {
        login("13900000403");
        VoiceChatActivity activity = open(JACK);
        talk(activity, null);
        until(() -> dialog() != null);
        dialog().dismiss();
        // The callback and the path of the silent recording are kept so that the end of a
        // recording can be replayed by hand.
        AudioPathCallback recordingDone = activity.recognizer.audioPathCallback;
        String recording = activity.recognizer.audioPath;
        JsonObject asked = server.lastRequest("CODE0082");

        // "too late" is recognized and the recording's path follows 150 ms later, past the 100 ms
        // window, so no prompt is sent, although the recording still enters the list; "good
        // morning" followed at once by the path is sent.
        activity.recognizeResult(activity.recognizer, "{\"Response\":{\"Result\":\"too late\"}}", null);
        sleep(150);
        recordingDone.callBackAudioPath(recording);
        idle();
        assertSame(asked, server.lastRequest("CODE0082"));
        assertEquals(recording, activity.mChatItemList.get(0).voiceLocalPath);

        activity.recognizeResult(activity.recognizer, "{\"Response\":{\"Result\":\"good morning\"}}", null);
        recordingDone.callBackAudioPath(recording);
        idle();
        assertEquals("good morning", server.lastRequest("CODE0082").getAsJsonObject("requestData").get("prompt").getAsString());
    }

    @Test
    public void anEmptyAnswerOrAFailedSynthesisIsShown() throws Exception {
        login("13900000404");
        VoiceChatActivity activity = open(JACK);
        // An empty text makes the app show its sorry-please-retry dialog and add no message to the
        // list.
        activity.mAiChatPresenter.sendTextMsgToAI("", null, 2);
        idle();
        assertEquals("抱歉，这个问题我不知道怎么回答了，请重试", shadowOf((AlertDialog) dialog()).getMessage().toString());
        assertTrue(activity.mChatItemList.isEmpty());
        dialog().dismiss();

        TtsController.a().b("NOT_THE_SECRET_KEY");
        activity.mAiChatPresenter.sendTextMsgToAI("hello", null, 2);
        // With a key the TTS server rejects, the answer text is still added, but without local
        // audio. The failure shows as toasts carrying the service's message, and the answer's
        // message id is still recorded.
        until(() -> "error:the request signature does not match".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("Server response error：AuthFailure.SignatureFailure:the request signature does not match"));
        assertEquals(1, activity.mChatItemList.size());
        assertNull(activity.mChatItemList.get(0).voiceLocalPath);
        assertTrue(activity.mLastAIAnswerMessageId > 0);
    }
}
