package unnamed;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The screens' base: it shows getBinding's root, then runs initView and initEvent, sends Back to
 * onBackPress, and registers the screen for the events its @Subscribe methods take.
 */
public abstract class BaseActivity extends AppCompatActivity implements HostActivity2 {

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
        if (hasSubscriber()) EventBus.getDefault().register(this);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
        initView(savedInstanceState);
        initEvent();
    }

    private boolean hasSubscriber() {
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
