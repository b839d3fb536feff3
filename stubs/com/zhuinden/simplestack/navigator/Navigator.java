// Stand-in for simple-stack's Navigator (com.zhuinden:simple-stack): installs one Backstack per
// activity, gives it the activity's StateChanger until the activity is destroyed, and takes back
// presses.
package com.zhuinden.simplestack.navigator;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zhuinden.simplestack.Backstack;
import com.zhuinden.simplestack.History;
import com.zhuinden.simplestack.StateChanger;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Unlike simple-stack's, which keeps the backstack across activity recreation and detaches the
 * state changer on pause, each install makes a fresh backstack, held until the activity is
 * destroyed, and ignores the container.
 */
public class Navigator {
    private static final Map<Context, Backstack> backstacks = new WeakHashMap<>();

    public static Installer configure() {
        return new Installer();
    }

    public static Backstack getBackstack(Context context) {
        return backstacks.get(context);
    }

    public static boolean onBackPressed(Context context) {
        Backstack backstack = getBackstack(context);
        return backstack != null && backstack.goBack();
    }

    public static class Installer {
        private StateChanger stateChanger;

        public Installer setStateChanger(StateChanger stateChanger) {
            this.stateChanger = stateChanger;
            return this;
        }

        public Backstack install(Activity activity, ViewGroup container, History<?> initialKeys) {
            Backstack backstack = new Backstack(initialKeys);
            backstacks.put(activity, backstack);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        backstack.setStateChanger(null);
                        backstacks.remove(activity);
                    }
                });
            }
            backstack.setStateChanger(stateChanger);
            return backstack;
        }
    }
}
