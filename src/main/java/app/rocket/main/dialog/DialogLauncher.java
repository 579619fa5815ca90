/*
 * Wraps FragmentManager transactions for one activity. Fragments replace whatever sits in a
 * container, and dialog fragments are shown with a tag equal to their simple class name. Instances
 * made from a class come from the manager's FragmentFactory. Each change is committed even after
 * the activity has saved its state; there it can be lost on restore instead of throwing.
 */
package app.rocket.main.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Puts a fragment into a container of the activity, or shows a dialog fragment. With
 * addToBackStack, back undoes the change.
 */
public class DialogLauncher {

    public static void show(FragmentActivity activity, Fragment fragment, int containerId, boolean addToBackStack) {
        // replace removes every fragment currently in the container before adding this one.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            // Unnamed back-stack entry; the next back press reverses this replace.
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public static void showFragment(FragmentActivity activity, Class<? extends Fragment> fragmentClass, int containerId, boolean addToBackStack) {
        show(activity, instantiate(activity, fragmentClass), containerId, addToBackStack);
    }

    /**
     * Takes out whatever fragment the container holds.
     */
    public static void removeFragment(FragmentActivity activity, int containerId) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(containerId);
        if (fragment != null) {
            // Commits only when the container holds a fragment; an empty container is left alone.
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static void launch(FragmentActivity activity, Class<? extends DialogFragment> dialogClass, Bundle args, boolean addToBackStack) {
        // The class must be a DialogFragment the factory can build; the default factory needs a
        // public no-arg constructor. args may be null.
        DialogFragment dialog = (DialogFragment) instantiate(activity, dialogClass);
        dialog.setArguments(args);
        launch(activity, dialog, addToBackStack);
    }

    public static void launch(FragmentActivity activity, DialogFragment dialog, boolean addToBackStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // show adds the dialog to this transaction and commits it, with the back-stack entry if
        // one was added.
        dialog.show(transaction, dialog.getClass().getSimpleName());
    }

    private static Fragment instantiate(FragmentActivity activity, Class<? extends Fragment> fragmentClass) {
        // Goes through the factory, so a custom FragmentFactory set on the activity is used.
        return activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), fragmentClass.getName());
    }
}
