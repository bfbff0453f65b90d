/*
 * Browses folders from a fixed starting folder and returns one chosen file. initView sets root and
 * calls openFolder. openFolder lists, filters and sorts the folder and focuses its first item. A
 * click either calls openFolder again or finishes with the file. dir records the folder on screen,
 * so onBackPress can climb back to root.
 */
package com.tornerix.android.tv.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import unnamed.ActivityFileBinding;
import unnamed.BaseActivity;
import unnamed.TextListAdapter;
import unnamed.ViewBinding;

/**
 * Picks a file: folders open in place (folders first, then files, by name), and a file ends the
 * screen with RESULT_OK and its file URI as data. Back goes up a folder until the starting one.
 * The starting folder is the "path" extra, else the external storage.
 */
public class FileActivity extends BaseActivity {

    public ActivityFileBinding binding;
    public TextListAdapter<File> adapter;
    /**
     * root is fixed at start, and Back stops there. dir changes with every openFolder.
     */
    public File root;
    public File dir;

    @Override
    public ViewBinding getBinding() {
        if (binding == null) binding = ActivityFileBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra("path");
        root = path != null ? new File(path) : Environment.getExternalStorageDirectory();
        // A trailing slash marks the folders in the list.
        adapter = new TextListAdapter<>(file -> file.isDirectory() ? file.getName() + "/" : file.getName());
        adapter.listener = (file, position) -> onFileClick(file);
        binding.recycler.setAdapter(adapter);
        openFolder(root);
    }

    private void onFileClick(File file) {
        if (file.isDirectory()) {
            openFolder(file);
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    public void openFolder(File folder) {
        dir = folder;
        binding.path.setText(folder.getAbsolutePath());
        File[] files = folder.listFiles();
        // listFiles returns null for a folder that cannot be read, which shows as an empty list.
        // The copy into an ArrayList is needed because removeIf on the fixed-size Arrays.asList
        // list would throw.
        List<File> items = new ArrayList<>(files == null ? new ArrayList<>() : Arrays.asList(files));
        items.removeIf(File::isHidden);
        // false sorts before true, so !isDirectory puts folders first. Lowercase names sort
        // "apple" before "Banana".
        items.sort(Comparator.comparing((File file) -> !file.isDirectory()).thenComparing(file -> file.getName().toLowerCase()));
        adapter.setItems(items);
        binding.recycler.setSelectedPosition(0);
        binding.recycler.requestFocus();
    }

    @Override
    public void onBackPress() {
        File parent = dir == null ? null : dir.getParentFile();
        // File.equals compares paths, so Back stops at root. It also stops at the top of the file
        // system, where the parent is null.
        if (parent != null && !dir.equals(root)) openFolder(parent);
        else finish();
    }
}
