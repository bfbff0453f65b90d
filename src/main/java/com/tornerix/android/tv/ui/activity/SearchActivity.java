/*
 * Runs the older search screen: initView hides the sections of the newer screen, fills the
 * hot-word list from the "hot" preference and wires the mic. The keyword box's editor action and
 * the mic's result both end in onSearchSubmitted, which trims the text, writes it back into the
 * box and opens CollectActivity.
 */
package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.tornerix.android.tv.bean.Word;
import com.tornerix.android.tv.ui.custom.CustomMic;
import com.tornerix.android.tvy.R;

import unnamed.ActivitySearchBinding;
import unnamed.BaseActivity;
import unnamed.DrainTask;
import unnamed.HotWordAdapter;
import unnamed.Prefs;
import unnamed.SearchInputListener;
import unnamed.ViewBinding;

/**
 * The classic search screen: a keyword box with a mic, and the stored hot words. Searching (the
 * keyboard's search action, a hot word, or speech) opens CollectActivity with the keyword.
 */
public class SearchActivity extends BaseActivity implements SearchInputListener {

    public static int state;

    public ActivitySearchBinding binding;
    public HotWordAdapter wordAdapter;

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivitySearchBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The on-screen keyboard, records and result rows belong to the new search screen.
        binding.keyboard.setVisibility(View.GONE);
        binding.recordLayout.setVisibility(View.GONE);
        binding.resultSection.setVisibility(View.GONE);
        binding.word.setText(R.string.search_hot);
        RecyclerView words = (RecyclerView) binding.wordRecycler;
        // FlexboxLayoutManager lets words of different widths wrap across rows.
        words.setLayoutManager(new FlexboxLayoutManager(this));
        wordAdapter = new HotWordAdapter(this);
        words.setAdapter(wordAdapter);
        // The stored "hot" text is parsed by Word.objectFrom each time the screen opens.
        wordAdapter.setItems(Word.objectFrom(Prefs.getString("hot")).getData(), new DrainTask(2));
        ((CustomMic) binding.mic).setListener(this, this::onSearchSubmitted);
        // Focus starts in the box so typing or the keyboard's search key works at once.
        binding.keyword.requestFocus();
    }

    @Override
    public void initEvent() {
        binding.mic.setOnClickListener(v -> ((CustomMic) binding.mic).listen());
        binding.keyword.setOnEditorActionListener((view, actionId, event) -> {
            // Some keyboards send a hardware Enter instead of an action id; only its key-down
            // counts, so one press submits once.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            // Returning false leaves every other action to the box's own handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE && !enter) return false;
            onSearchSubmitted(binding.keyword.getText().toString());
            return true;
        });
    }

    @Override
    public void onSearchSubmitted(String keyword) {
        // Null becomes empty and surrounding spaces go, so "  news " searches "news" and a blank
        // entry opens nothing.
        String text = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(text)) return;
        // Writes the trimmed keyword back so the box shows what was searched, including text from
        // the mic.
        binding.keyword.setText(text);
        CollectActivity.start(this, text);
    }
}
