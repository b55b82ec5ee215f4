/*
 * Records mono 16-bit PCM at 16000 Hz from the microphone, encodes each chunk with QCloudLameUtil
 * and appends the encoded bytes to a file. The work runs as small state machines (Resumable) on
 * the co thread. RecordTask reads audio and creates one EncodeTask per chunk, and each EncodeTask
 * hands its encoding to the worker thread. The worker runs jobs one at a time in posting order, so
 * chunks reach the file in order. startRecording and stopRecording only post to the co thread, so
 * recordTask is touched there alone; stopRecording then blocks its caller until the file is
 * closed.
 */
package com.tencent.cloud.qcloudasrsdk.onesentence.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.cloud.qcloudasrsdk.QCloudLameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class QCloudRecorder {
    public RecordTask recordTask;
    public HandlerThread coThread;
    public Handler coHandler;

    public HandlerThread workerThread;
    public Handler workerHandler;

    public interface RecordCallback {
        void onError(int errno, String errMsg);

        void onVolume(int volume);

        void onSuccess();
    }

    /**
     * getLooper() waits until a started thread has prepared its looper, so each start() must come
     * before its Handler is created.
     */
    public QCloudRecorder() {
        recordTask = null;
        coThread = new HandlerThread("co");
        workerThread = new HandlerThread("worker");

        coThread.start();
        workerThread.start();

        coHandler = new Handler(coThread.getLooper());
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * The Resumable constructor requires the task to be created on the co thread. If a task
     * already exists, including one that already failed to start, this call does nothing until
     * stopRecording clears it.
     */
    public void startRecording(String path, RecordCallback callback) {

        coHandler.post(() -> {
            if (recordTask == null) {
                recordTask = new RecordTask(coHandler, path, callback);
            }
        });
    }

    public void stopRecording() {
        // The task is taken on the co thread, after any start posted before this stop.
        final RecordTask[] task = new RecordTask[1];
        final CountDownLatch taken = new CountDownLatch(1);
        // Cancelling only takes effect at the task's next read step, after the current blocking
        // read returns.
        coHandler.post(() -> {
            if (recordTask != null) {
                recordTask.cancel();
            }
            task[0] = recordTask;
            taken.countDown();
        });
        try {
            taken.await();
        } catch (InterruptedException e) {
            // An interrupt while waiting is rethrown unchecked; the posted cancel still runs on
            // the co thread.
            sneakyThrow(e);
        }
        if (task[0] == null) {
            return;
        }

        // Blocks until the task finishes and rethrows any error it stored, so this must not be
        // called on the co thread or it deadlocks. The task is cleared in either case.
        try {
            task[0].awaitResult();
        } finally {
            coHandler.post(() -> {
                recordTask = null;
            });
        }
    }

    // 在协程线程上分步执行的任务，step() 返回下一个状态，-1 表示结束
    public abstract static class Resumable implements Runnable {
        public Handler handler;
        /**
         * The state passed to the next step(); 1 starts a task and -1 marks it finished.
         */
        public int state = 1;
        public CountDownLatch doneLatch;
        /**
         * A task waiting on this one, set by chain() and posted again once this one finishes.
         */
        public Resumable next = null;
        public Exception error = null;
        public Object result = null;

        /**
         * The first step is posted at once, but construction happens on the co thread, so that
         * step cannot run before the current message ends. Subclass constructors therefore finish
         * setting their fields before step(1) runs.
         */
        public Resumable(Handler handler) {
            doneLatch = new CountDownLatch(1);
            this.handler = handler;
            if (handler.getLooper().getThread().getId() != Thread.currentThread().getId()) {
                throw new RuntimeException("Resumable must construct in Co Thread");
            }
            schedule();
        }

        /**
         * Runs one step and returns the next state. Returning a state does not run it: the step
         * must repost via complete() or scheduleIf(true, ...), or wait for someone else to call
         * schedule().
         */
        public abstract int step(int state);

        public Handler getHandler() {
            return handler;
        }

        /**
         * Starts next and parks this task without reposting it. next posts this task back when
         * next reaches -1, so this task resumes at gotoState only after next has finished.
         */
        public int chain(Resumable next, int gotoState) {
            next.next = this;
            handler.post(next);
            return gotoState;
        }

        public int scheduleIf(boolean schedule, int gotoState) {
            if (schedule) {
                handler.post(this);
            }
            return gotoState;
        }

        public void setResult(Object result, Exception error) {
            this.result = result;
            this.error = error;
        }

        /**
         * Blocks until the task ends, then returns the result or rethrows the stored exception
         * unchecked, checked exceptions included. An interrupt is rethrown the same way, and the
         * return after sneakyThrow is never reached.
         */
        public Object awaitResult() {
            try {
                doneLatch.await();
                if (error != null) {
                    throw error;
                } else {
                    return result;
                }
            } catch (Throwable ex) {
                sneakyThrow(ex);
                return null;
            }
        }


        public boolean isDone() {
            return (doneLatch.getCount() == 0);
        }

        /**
         * Posts this task again, so the next step runs on a later loop turn and other queued
         * messages, such as a stop request, get in between.
         */
        public int complete(int state) {
            scheduleIf(true, state);
            return state;
        }

        public void schedule() {
            handler.post(this);
        }

        @Override
        public final void run() {

            if (handler.getLooper().getThread().getId() != Thread.currentThread().getId()) {
                throw new RuntimeException("Resumable must run in Co Thread");
            }

            // A finished task counts down its latch and wakes the task chained to it; running it
            // again afterwards changes nothing.
            if (state == -1) {
                doneLatch.countDown();
                if (next != null) {
                    handler.post(next);
                    next = null;
                }
            } else {
                state = step(state);
            }
        }

    }

    /**
     * State 1 opens the microphone and the file, 2 reads one chunk per run, 3 cancels pending
     * encodes, 4 waits for each encode in turn, and 5 stops the microphone and closes the file. -1
     * releases awaitResult. A failure at start goes straight to -1, and a later failure goes
     * through 3 with the error stored for stopRecording to rethrow.
     */
    public class RecordTask extends Resumable {
        public RecordCallback callback;
        public boolean cancelled = false;
        public String filePath = "";
        public AudioRecord audioRecord;
        public int sampleRate = 16000;
        public short[] pcmBuffer;
        public byte[] mp3Buffer;
        public FileOutputStream fileOutput;
        public ArrayList<EncodeTask> encodeTasks = new ArrayList<>();

        public RecordTask(Handler handler, String path, RecordCallback callback) {
            super(handler);
            this.filePath = path;
            this.callback = callback;
        }

        @Override
        public int step(int state) {
            switch (state) {
                case 1:
                    QCloudLameUtil.init(sampleRate, 1, sampleRate, 32);
                    int recordBufSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufSize);
                    } else {
                        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufSize);
                    }
                    // getMinBufferSize is in bytes and each sample takes two. For a 1280-byte
                    // minimum, pcmBuffer holds 640 samples and the output buffer is 1280*2+7200 =
                    // 9760 bytes.
                    pcmBuffer = new short[recordBufSize / 2];
                    mp3Buffer = new byte[recordBufSize * 2 + 7200];
                    try {
                        audioRecord.startRecording();
                        File file = new File(filePath);
                        fileOutput = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        setResult(null, e);
                        audioRecord.release();
                        callback.onError(-1000, "录音文件创建失败");
                        return complete(-1);

                    } catch (IllegalStateException e) {
                        // The microphone did not open, e.g. without the recording permission.
                        setResult(null, e);
                        audioRecord.release();
                        callback.onError(-1001, "录音启动失败");
                        return complete(-1);
                    }
                    // onSuccess is called only here, once recording has started, not when the file
                    // is finished.
                    callback.onSuccess();
                    return complete(2);
                case 2:
                    if (!recordTask.cancelled) {
                        // read blocks the co thread until a chunk is available. The task reposts
                        // itself after each chunk, so a stop request queued in the meantime runs
                        // between two reads.
                        int readSize = audioRecord.read(pcmBuffer, 0, pcmBuffer.length);
                        if (readSize < 0) {
                            // A negative count is an error code (e.g. ERROR_INVALID_OPERATION): stop
                            // recording with that error.
                            setResult(null, new IOException("AudioRecord.read failed: " + readSize));
                            return complete(3);
                        }
                        int count = 0;
                        for (int i = 0; i < readSize; i++) {
                            count += Math.abs(pcmBuffer[i]);
                        }
                        if (readSize != 0) {
                            // Volume is 10·log10 of the mean absolute sample plus one, with the
                            // mean truncated by integer division. A mean of 999 gives
                            // 10·log10(1000) = 30, and silence gives 0.
                            callback.onVolume((int) (10 * Math.log10(count / readSize + 1)));
                        }
                        // The chunk is copied because the next read reuses pcmBuffer. mp3Buffer is
                        // shared by all encode tasks, which works because the single worker thread
                        // runs one encode-and-write at a time.
                        EncodeTask task = new EncodeTask(getHandler(), Arrays.copyOf(pcmBuffer, readSize), mp3Buffer, fileOutput);
                        // Only finished tasks are checked, so this never blocks; the first stored
                        // error, such as a write failure, ends recording through state 3.
                        for (int i = 0; i < encodeTasks.size(); i++) {
                            try {
                                if (encodeTasks.get(i).isDone()) {
                                    encodeTasks.get(i).awaitResult();
                                }
                            } catch (Exception e) {
                                setResult(null, e);
                                return complete(3);
                            }
                        }
                        encodeTasks.add(task);
                        return complete(2);
                    }
                    return complete(3);
                case 3:
                    // Encode jobs whose worker step has not started yet will see cancelled and
                    // skip their chunk with a CancelException, so audio still queued at stop time
                    // is not written.
                    for (int i = 0; i < encodeTasks.size(); i++) {
                        encodeTasks.get(i).cancel();
                    }
                    return complete(4);
                case 4:
                    if (encodeTasks.size()>0){
                        // Waits for the oldest encode task. When it finishes, this task resumes in
                        // state 4 and takes the next one, so the file is closed only after every
                        // task is done; their stored errors are not read here.
                        return chain(encodeTasks.remove(0), 4);
                    }
                    return complete(5);
                case 5:
                    audioRecord.stop();
                    audioRecord.release();
                    try {
                        fileOutput.flush();
                        fileOutput.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A close failure replaces any earlier stored error; if closing succeeds,
                        // an earlier read or encode error is kept.
                        setResult(null, e);
                    }
                    return complete(-1);
            }
            return -1;
        }

        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * Runs its steps on the co thread but its encoding on the worker thread. The worker job sets
     * done, and the task finishes once a post from that job finds done true.
     */
    public class EncodeTask extends Resumable {
        public short[] pcm;
        public byte[] encodedBuffer;
        public boolean done = false;
        public boolean cancelled = false;
        public OutputStream output;

        public EncodeTask(Handler handler, short[] pcm, byte[] encodedBuffer, OutputStream output) {
            super(handler);
            this.pcm = pcm;
            this.encodedBuffer = encodedBuffer;
            this.output = output;
        }

        @Override
        public int step(int state) {
            switch (state) {
                case 1:
                    // The worker job always ends by calling schedule(), which posts this task back
                    // to the co thread to run state 2.
                    workerHandler.post(() -> {
                        try {
                            if (cancelled) {
                                setResult(null, new CancelException());
                                done = true;
                                schedule();
                                return;
                            }
                            int encodedSize = QCloudLameUtil.encode(pcm, pcm, pcm.length, encodedBuffer);
                            // Writes reach the shared file from the worker thread in the order the
                            // jobs were posted.
                            output.write(encodedBuffer, 0, encodedSize);
                            setResult(null, null);
                        } catch (IOException e) {
                            e.printStackTrace();
                            setResult(null, e);
                        }
                        done = true;
                        schedule();
                    });
                    // Returns state 2 without reposting, so the task sleeps until the worker job
                    // calls schedule().
                    return scheduleIf(false, 2);
                case 2:
                    if (!done) {
                        // Woken before the worker finished or skipped this job: keep waiting
                        // without re-posting, so the file is not closed while the worker writes.
                        return scheduleIf(false, 2);
                    }
                    return complete(-1);
            }
            return -1;
        }

        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * Stored as the error of an encode job that was skipped because recording was stopping.
     */
    public static class CancelException extends Exception {
        public CancelException() {
        }
    }


    // 不声明即抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        // The cast is unchecked, so the original throwable is thrown unchanged; callers infer T as
        // an unchecked type and need no throws clause.
        throw (T) t;
    }
}
