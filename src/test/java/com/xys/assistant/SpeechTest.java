/*
 * Checks the speech layer that voice chat rests on, against the loopback TTS server that
 * VoiceChatTest.startSpeechServers starts and points the app at through the assistant.tts.endpoint
 * system property. OnlineTask is called directly to check request signing, URL encoding, the
 * service's error form and how connections are closed. Synthesizer is checked for ordering,
 * cancellation and the modes it refuses, and QCloudRecorder for starting, stopping and failing
 * recordings, with ShadowAudioRecord as the microphone. TtsConfig is one shared instance, so
 * config resets its mode and credentials before every test.
 */
package com.xys.assistant;

import android.media.AudioRecord;

import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.TtsErrorCode;
import com.tencent.cloud.libqcloudtts.TtsMode;
import com.tencent.cloud.libqcloudtts.TtsResultListener;
import com.tencent.cloud.libqcloudtts.engine.OnlineTask;
import com.tencent.cloud.qcloudasrsdk.onesentence.recorder.QCloudRecorder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.speech.cloud.tts.engine.offline.auth.OfflineAuthInfo;
import app.tts.synthesis.SynthesisRequest;
import app.tts.synthesis.Synthesizer;
import app.tts.synthesis.TtsConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The synthesis rules voice chat rests on, against the speech stand-in (VoiceChatTest starts it). */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    @BeforeClass
    public static void servers() throws Exception {
        // startSpeechServers only starts the servers when none are running yet, so running this
        // class together with VoiceChatTest starts them once.
        VoiceChatTest.startSpeechServers();
    }

    @Before
    public void config() {
        // Tests below swap the key or the mode on this shared instance and rely on this reset
        // before the next test.
        TtsConfig.getInstance().setMode(TtsMode.ONLINE);
        // The app id is not the key id: a request carries the secret id as its SecretId.
        TtsConfig.getInstance().setAppId("YOUR_APP_ID");
        // The secret id is set through the field, while the other values go through setters.
        TtsConfig.getInstance().secretId = "YOUR_SECRET_ID";
        TtsConfig.getInstance().setSecretKey("YOUR_SECRET_KEY");
    }

    /**
     * Runs one online synthesis on the calling thread and returns its error; a null result means
     * success. The second OnlineTask argument is null here.
     */
    static TtsError synthesize(String text) {
        return new OnlineTask(new SynthesisRequest(text, "u"), null).call();
    }

    @Test
    public void onlineTaskSignsItsRequestAndReadsTheServiceErrorForm() {
        // Signed over the raw values and sent URL-encoded: reserved characters and Chinese pass.
        OnlineTask task = new OnlineTask(new SynthesisRequest("Tom & Jerry = 100% 好朋友?", "u"), null);
        // A null error means success: the audio buffer holds more than 1000 bytes and the request
        // id is 36 characters long.
        assertNull(task.call());
        assertTrue(task.result.getAudio().remaining() > 1000);
        assertEquals(36, task.result.getRequestId().length());

        // A key that differs from the server's makes the signature check fail. The assertions
        // expect a server-response error carrying the service's code AuthFailure.SignatureFailure,
        // its message and the raw JSON body.
        TtsConfig.getInstance().setSecretKey("NOT_THE_SECRET_KEY");
        TtsError bad = synthesize("hello");
        assertEquals(TtsErrorCode.TTS_ERROR_CODE_SERVER_RESPONSE_ERROR.getCode(), bad.a());
        assertEquals("AuthFailure.SignatureFailure", bad.c().a());
        assertEquals("the request signature does not match", bad.c().b());
        assertTrue(bad.c().c().startsWith("{\"Response\":{\"Error\":"));

        TtsConfig.getInstance().setSecretKey("YOUR_SECRET_KEY");
        // With the correct key restored, an empty text is rejected by the service itself with
        // InvalidParameterValue.TextEmpty.
        assertEquals("InvalidParameterValue.TextEmpty", synthesize("").c().a());

        // A response that has a RequestId but neither audio nor an Error is still not a success.
        task.parseResponse("{\"Response\":{\"RequestId\":\"r1\"}}");
        assertFalse(task.result.isSuccess());

        // Nothing listens on port 1 of loopback, so the connection fails before any response and
        // the error code is TTS_ERROR_CODE_NETWORK_CONNECT_FAILED.
        String endpoint = System.getProperty("assistant.tts.endpoint");
        System.setProperty("assistant.tts.endpoint", "http://127.0.0.1:1/");
        try {
            TtsError offline = synthesize("hello");
            assertEquals(TtsErrorCode.TTS_ERROR_CODE_NETWORK_CONNECT_FAILED.getCode(), offline.a());
            assertTrue(offline.d() != null && offline.c() == null);
        } finally {
            System.setProperty("assistant.tts.endpoint", endpoint);
        }
    }

    @Test
    public void onlineTaskClosesItsConnectionAfterAnAnswerOrAnErrorStatus() throws Exception {
        String endpoint = System.getProperty("assistant.tts.endpoint");
        // A ServerSocket on a free loopback port, with a backlog of one, plays the service, so the
        // test sees exactly what the app sends and when it hangs up.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("assistant.tts.endpoint", "http://127.0.0.1:" + server.getLocalPort() + "/");
            // A success status and a server-error status are both tried; in each case the app
            // itself must close the connection.
            for (String status : new String[]{"200 OK", "500 Internal Server Error"}) {
                // The synthesis runs on a thread of its own because this thread has to answer it
                // through the socket.
                FutureTask<TtsError> call = new FutureTask<TtsError>(() -> synthesize("hello"));
                new Thread(call).start();
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                    int length = 0;
                    // Reads header lines up to the blank line that ends them and keeps the
                    // Content-Length value; 15 is the length of "content-length:". The body is
                    // then skipped, so the next read can only see the close.
                    for (String line; !(line = in.readLine()).isEmpty(); ) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    in.skip(length);
                    // This body has only a RequestId, so synthesize returns a non-null error for
                    // both statuses, and the returning get proves the app has read the whole
                    // answer.
                    String body = "{\"Response\":{\"RequestId\":\"r1\"}}";
                    socket.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json\r\nContent-Length: "
                            + body.length() + "\r\n\r\n" + body).getBytes("UTF-8"));
                    assertTrue(call.get(10, TimeUnit.SECONDS) != null);
                    // Within the keep-alive time the app itself hangs up.
                    socket.setSoTimeout(3000);
                    // -1 is end of stream, meaning the app closed its side within the 3 second
                    // read timeout; a connection kept alive would make the read throw
                    // SocketTimeoutException instead.
                    assertEquals(-1, in.read());
                }
            }
        } finally {
            System.setProperty("assistant.tts.endpoint", endpoint);
        }
    }

    @Test
    public void synthesizerRunsInOrderDropsCancelledResultsAndRefusesWhatItCannotRun() throws Exception {
        // The list is synchronized because the listener is called from the synthesizer's worker
        // and, for failures, from another thread.
        final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
        Synthesizer synthesizer = new Synthesizer(new TtsResultListener() {
            @Override
            public void a(byte[] data, String utteranceId, String text, int utterance) {
            }

            @Override
            public void a(byte[] data, String utteranceId, String text, int utterance, String requestId) {
            }

            @Override
            public void onError(TtsError error, String utteranceId, String text) {
                heard.add(text + ":" + error.c().a());
            }

            @Override
            public void onOfflineAuthInfo(OfflineAuthInfo authInfo) {
            }

            @Override
            public void onSynthesizeData(byte[] data, String utteranceId, String text, int utterance, String requestId, String respJson) {
                // A success is recorded as the bare text only when the audio exceeds 1000 bytes
                // and the response JSON contains the request id, otherwise with ":no audio", so
                // one string checks all three.
                heard.add(text + (data.length > 1000 && respJson.contains(requestId) ? "" : ":no audio"));
            }
        });
        // One worker: results come in the order the texts were queued.
        assertNull(synthesizer.synthesize("first", "1"));
        // A null return means the text was accepted into the queue; the results come later through
        // the listener.
        assertNull(synthesizer.synthesize("second", "2"));
        // Submitting an empty job and waiting for it drains the single worker, so both texts have
        // finished before the list is checked.
        synthesizer.getExecutor().submit(() -> null).get();
        assertEquals(Arrays.asList("first", "second"), heard);

        assertNull(synthesizer.synthesize("third", "3"));
        // The flag is set right after third is queued; after the drain the list still has two
        // entries, so third's result was dropped.
        synthesizer.cancelled = true;
        synthesizer.getExecutor().submit(() -> null).get();
        assertEquals(2, heard.size());

        // The next text lifts the cancel; a failure reaches onError (on a thread of its own).
        TtsConfig.getInstance().setSecretKey("NOT_THE_SECRET_KEY");
        // With the wrong key, fourth fails and reaches onError from another thread, so the list is
        // polled for up to 200 * 20 ms = 4 s.
        assertNull(synthesizer.synthesize("fourth", "4"));
        for (int i = 0; i < 200 && heard.size() < 3; i++) {
            AppRun.sleep(20);
        }
        assertEquals("fourth:AuthFailure.SignatureFailure", heard.get(2));

        // Online-only build: the offline and mixed modes never reach a task.
        for (TtsMode mode : new TtsMode[]{TtsMode.OFFLINE, TtsMode.MIX}) {
            // Both modes are refused at once with TTS_ERROR_CODE_OFFLINE_NOSUPPORT, before any
            // task runs.
            TtsConfig.getInstance().setMode(mode);
            assertEquals(TtsErrorCode.TTS_ERROR_CODE_OFFLINE_NOSUPPORT.getCode(), synthesizer.synthesize("x", "6").a());
        }
        TtsConfig.getInstance().setMode(TtsMode.ONLINE);
        // After shutdown the executor takes no new work, and synthesize reports this as
        // TTS_ERROR_CODE_QUEUE_IS_FULL instead of throwing.
        synthesizer.getExecutor().shutdown();
        assertEquals(TtsErrorCode.TTS_ERROR_CODE_QUEUE_IS_FULL.getCode(), synthesizer.synthesize("x", "7").a());
    }

    @Test
    public void recorderEndsEachRecordingFreesTheMicrophoneAndStartsAgainAfterAFailure() throws Exception {
        final QCloudRecorder recorder = new QCloudRecorder();
        final List<QCloudRecorder.RecordTask> started = Collections.synchronizedList(new ArrayList<QCloudRecorder.RecordTask>());
        final List<String> errors = Collections.synchronizedList(new ArrayList<String>());
        QCloudRecorder.RecordCallback callback = new QCloudRecorder.RecordCallback() {
            @Override
            public void onError(int errno, String errMsg) {
                errors.add(errMsg);
            }

            @Override
            public void onVolume(int volume) {
            }

            @Override
            public void onSuccess() {
                // onSuccess reads the recorder's current task, so started collects the task of
                // each recording that began, in the order they began.
                started.add(recorder.recordTask);
            }
        };
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Nothing to stop, then a stop right after the start: the recording ends, the mic is freed.
        recorder.stopRecording();
        // The first stop has no recording to end and must not throw.
        recorder.startRecording(new File(dir, "a.mp3").getPath(), callback);
        recorder.stopRecording();
        // After the stop, the recording's AudioRecord reports STATE_UNINITIALIZED.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, started.get(0).audioRecord.getState());

        // A file that cannot be created fails its recording; the next one starts all the same.
        recorder.startRecording(new File(dir, "no/such/dir.mp3").getPath(), callback);
        // The folder no/such does not exist, so the output file for the recording started above
        // cannot be created. The callback gets one error, and the FileNotFoundException comes out
        // of the next stopRecording.
        try {
            recorder.stopRecording();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof FileNotFoundException);
        }
        assertEquals(Collections.singletonList("录音文件创建失败"), errors);
        // The failed recording never reached onSuccess and did not leave the recorder stuck: the
        // next one starts, which makes two started tasks in all.
        recorder.startRecording(new File(dir, "b.mp3").getPath(), callback);
        recorder.stopRecording();
        assertEquals(2, started.size());

        // A read error code ends the recording with that error.
        final boolean[] read = {false};
        // Every read returns ERROR_INVALID_OPERATION, and the recorder ends the recording with an
        // error naming that code.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                read[0] = true;
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        recorder.startRecording(new File(dir, "c.mp3").getPath(), callback);
        // Waits up to 100 * 20 ms = 2 s for the recording thread to make its first read.
        for (int i = 0; i < 100 && !read[0]; i++) {
            AppRun.sleep(20);
        }
        // stopRecording runs on a thread of its own so that a hang ends at the 10 s timeout; the
        // read failure comes out of it wrapped in an ExecutionException.
        FutureTask<Void> stop = new FutureTask<Void>(recorder::stopRecording, null);
        new Thread(stop).start();
        try {
            stop.get(10, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            assertEquals("AudioRecord.read failed: -3", e.getCause().getMessage());
        }
    }
}
