/*
 * Base for fragments: onAttach keeps the host, onCreateView inflates and binds views, and
 * onViewCreated registers with EventBus when a subscriber method exists and then calls init().
 * onDestroyView reverses the registration and the binding, so both follow the view's lifecycle
 * rather than the fragment's.
 */
package noval.reader.lfive.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页各页面的基类: 加载布局, 绑定控件, 然后调用 init()
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast assumes the host context is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws when registering a class with no @Subscribe methods, hence the check.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    public void onDestroyView() {
        // Runs even when nothing was registered; EventBus logs rather than throws for an unknown
        // subscriber.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    //页面里有 @Subscribe 方法时才注册事件
    private boolean hasSubscriber() {
        // getDeclaredMethods sees only the concrete subclass, so a @Subscribe method declared only
        // in a parent fragment class is not counted.
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected abstract int getLayoutId();

    /**
     * Optional hook that runs after registration, so events posted from init reach this fragment.
     */
    protected void init() {
    }
}
