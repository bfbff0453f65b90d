/*
 * Turns one spoken phrase into text for a listener. setListener stores the listener and registers
 * an activity result launcher. listen then either starts the shared SpeechRecognizer, whose
 * MicListener reports back, or launches the speech screen, whose result reaches onSpeechResult.
 * Both paths end in deliver, and the activated state links listen to MicListener.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

import unnamed.ScrollerCancelable;

/**
 * The search screen's microphone button. listen() takes one spoken phrase, through the device's
 * speech recognizer where it has one, else through the system's speech screen, and hands the
 * first recognised text to the listener. The view is activated while it listens.
 */
public class CustomMic extends AppCompatImageView {

    public static int MODE;

    /** The recognizer, created on first use; the owner destroys it. */
    public SpeechRecognizer recognizer;
    /** Unregisters the speech screen's result callback; the owner cancels it when it is destroyed. */
    public ScrollerCancelable cancelable;
    public Listener listener;
    private ActivityResultLauncher<Intent> launcher;

    public interface Listener {
        void onResult(String text);
    }

    public CustomMic(Context context) {
        this(context, null);
    }

    public CustomMic(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Must be called while the activity is being created, before it is started. */
    public void setListener(ComponentActivity activity, Listener listener) {
        this.listener = listener;
        // A repeated call unregisters the previous speech screen callback before registering its
        // replacement, so only the newest launcher stays registered.
        if (cancelable != null) cancelable.cancel();
        ActivityResultLauncher<Intent> launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSpeechResult);
        this.launcher = launcher;
        // The launcher's unregister is wrapped as a ScrollerCancelable, so the owner can release
        // it without holding the launcher.
        this.cancelable = launcher::unregister;
    }

    public void listen() {
        // The in-app recognizer is used first. The speech screen is the fallback, and only after
        // setListener has registered the launcher.
        if (SpeechRecognizer.isRecognitionAvailable(getContext())) {
            // The recognizer and its MicListener are created once and reused on later taps.
            if (recognizer == null) {
                recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
                recognizer.setRecognitionListener(new MicListener());
            }
            // MicListener clears the activated state on results, on an error and at the end of
            // speech.
            setActivated(true);
            recognizer.startListening(speechIntent());
        } else if (launcher != null) {
            try {
                launcher.launch(speechIntent());
            } catch (ActivityNotFoundException ignored) {
                // No speech screen on this device: the button does nothing.
            }
        }
    }

    private Intent speechIntent() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks for free-form speech and at most one candidate, which matches deliver's use of only
        // the first result.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        return intent;
    }

    private void onSpeechResult(ActivityResult result) {
        Intent data = result.getData();
        // -1 is Activity.RESULT_OK, so a cancelled or failed speech screen, or one that returns no
        // data, delivers nothing.
        if (result.getResultCode() != -1 || data == null) return;
        deliver(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS));
    }

    private void deliver(List<String> results) {
        // Only the first result is passed on; none calls no listener.
        if (results == null || results.isEmpty() || listener == null) return;
        listener.onResult(results.get(0));
    }

    private final class MicListener implements RecognitionListener {

        @Override
        public void onResults(Bundle results) {
            setActivated(false);
            deliver(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
        }

        @Override
        public void onError(int error) {
            setActivated(false);
        }

        /**
         * The button stops showing as listening as soon as speech ends, before the recognised text
         * arrives in onResults.
         */
        @Override
        public void onEndOfSpeech() {
            setActivated(false);
        }

        /**
         * The remaining callbacks do nothing: no partial text or sound level is shown.
         */
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
