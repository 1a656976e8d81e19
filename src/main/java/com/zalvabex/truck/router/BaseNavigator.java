package com.zalvabex.truck.router;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.commands.SystemMessage;

/**
 * Navigator of one screen container: a key that the subclass turns into an intent starts that
 * activity, any other key puts the subclass's fragment into the container, with the fragment
 * back stack (entries named by screen key) as the chain of screens. Back on the first screen of
 * the chain calls onBackStackEmpty, which finishes the host activity unless overridden.
 */
public abstract class BaseNavigator implements Navigator {

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final LinkedList<String> localStack = new LinkedList<>();

    public BaseNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public BaseNavigator(FragmentActivity activity, int containerId) {
        this(activity, activity.getSupportFragmentManager(), containerId);
    }

    /** The fragment for a screen key, or null when there is none. */
    protected abstract Fragment createFragment(String screenKey, Object data);

    /** The intent of an activity screen key; null when the key names no activity. */
    protected Intent createIntent(Context context, String screenKey, Object data) {
        return null;
    }

    /** The activity whose screens this navigator changes. */
    public FragmentActivity getHostActivity() {
        return activity;
    }

    /** The fragment now shown in the container, or null. */
    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentById(containerId);
    }

    @Override
    public void applyCommands(Command[] commands) {
        fragmentManager.executePendingTransactions();
        localStack.clear();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            localStack.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        for (Command command : commands) {
            runCommand(command);
        }
    }

    protected void runCommand(Command command) {
        if (command instanceof Forward) {
            forward((Forward) command);
        } else if (command instanceof Replace) {
            replace((Replace) command);
        } else if (command instanceof BackTo) {
            backTo(((BackTo) command).getScreenKey());
        } else if (command instanceof Back) {
            back();
        } else if (command instanceof SystemMessage) {
            Toast.makeText(getHostActivity(), ((SystemMessage) command).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Called on Back when the chain has no screen left to go back to. */
    protected void onBackStackEmpty() {
        FragmentActivity host = getHostActivity();
        if (host != null) {
            host.finish();
        }
    }

    private void forward(Forward command) {
        String key = command.getScreenKey();
        Intent intent = createIntent(getHostActivity(), key, command.getTransitionData());
        if (intent != null) {
            getHostActivity().startActivity(intent);
            return;
        }
        Fragment fragment = createFragment(key, command.getTransitionData());
        if (fragment == null) {
            return;
        }
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(key)
                .commit();
        localStack.add(key);
    }

    private void replace(Replace command) {
        String key = command.getScreenKey();
        Intent intent = createIntent(getHostActivity(), key, command.getTransitionData());
        if (intent != null) {
            getHostActivity().startActivity(intent);
            getHostActivity().finish();
            return;
        }
        Fragment fragment = createFragment(key, command.getTransitionData());
        if (fragment == null) {
            return;
        }
        if (localStack.isEmpty()) {
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment)
                    .commit();
        } else {
            fragmentManager.popBackStack();
            localStack.removeLast();
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment)
                    .addToBackStack(key)
                    .commit();
            localStack.add(key);
        }
    }

    private void back() {
        if (localStack.isEmpty()) {
            onBackStackEmpty();
        } else {
            fragmentManager.popBackStack();
            localStack.removeLast();
        }
    }

    /** Back to the screen with the key, or to the first screen when the key is null or not in the chain. */
    private void backTo(String key) {
        int index = key == null ? -1 : localStack.lastIndexOf(key);
        if (index == -1) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            localStack.clear();
        } else {
            fragmentManager.popBackStack(key, 0);
            while (localStack.size() > index + 1) {
                localStack.removeLast();
            }
        }
    }
}
