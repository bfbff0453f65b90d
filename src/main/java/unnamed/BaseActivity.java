/*
 * onCreate sets a fixed order: the content view first, then the window background, event
 * registration and Back handling, and only then the subclass hooks. initView and initEvent can
 * therefore rely on the views and the Back callback being in place. The EventBus registration made
 * here is undone in onDestroy.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

/**
 * The screens' base: it shows getBinding's root, then runs initView and initEvent, sends Back to
 * onBackPress, registers the screen for the events its @Subscribe methods take, and shows the wallpaper behind it.
 */
public abstract class BaseActivity extends AppCompatActivity implements DialogHost {

    /**
     * Called once, from onCreate after super.onCreate; its root becomes the content view.
     */
    public abstract ViewBinding getBinding();

    public void initView(Bundle savedInstanceState) {
    }

    public void initEvent() {
    }

    public void onBackPress() {
        finish();
    }

    /** The manager the screen's dialogs are shown with. */
    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        applyWall();
        // EventBus rejects registering an object that has no @Subscribe methods, so screens
        // without any skip registration.
        if (hasSubscriber()) EventBus.getDefault().register(this);
        // Registered with this screen as owner, so the callback is dropped when the screen is
        // destroyed; it is enabled from the start and so takes every Back press.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
        initView(savedInstanceState);
        initEvent();
    }

    // Shows the wallpaper (WallpaperTask's screen-sized copy) behind the screen, when there is one.
    public void applyWall() {
        File file = Formatter.cacheFile("wallpaper_cache");
        if (file.exists()) getWindow().setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(file.getAbsolutePath())));
    }

    private boolean hasSubscriber() {
        // Walks from the concrete screen class up to, but not including, BaseActivity.
        // getDeclaredMethods covers each class's own methods only, so an inherited method is found
        // at the class that declares it.
        for (Class<?> type = getClass(); type != BaseActivity.class; type = type.getSuperclass()) {
            for (java.lang.reflect.Method method : type.getDeclaredMethods()) if (method.isAnnotationPresent(Subscribe.class)) return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
