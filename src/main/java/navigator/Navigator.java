package navigator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.AppUtils;
import app.screen.ActivityDestination;
import app.screen.ClassFragmentDestination;
import app.screen.Destinations;
import app.screen.FragmentProvider;
import app.screen.IndexedFragmentDestination;
import app.screen.NamedDestination;

import io.ralbetia.padamvx.MainActivity;
import io.ralbetia.padamvx.R;

import java.util.HashMap;

import routing.GfPoly;

/**
 * Opens screens. An activity screen starts with the extras under "extra-hashmap". A drawer
 * screen replaces the fragment of the main activity (when the caller is another activity, the main
 * activity is started with the screen's name under "extra-navigation-data" and opens it). Any
 * other fragment opens inside the container activity, titled with its screen name.
 */
public final class Navigator {
    private Navigator() {
    }

    public static void startScreen(Activity activity, NamedDestination screen, HashMap extras) {
        if (screen instanceof ActivityDestination) {
            Intent intent = ((ActivityDestination) screen).createIntent(activity);
            if (extras != null) {
                intent.putExtra("extra-hashmap", extras);
            }
            activity.startActivity(intent);
        } else if (screen instanceof IndexedFragmentDestination) {
            if (activity instanceof MainActivity) {
                Fragment fragment = ((FragmentProvider) screen).createFragment();
                if (extras != null) {
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("extra-hashmap", extras);
                    fragment.setArguments(arguments);
                }
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_fragments, fragment, screen.getName())
                        .commit();
            } else {
                HashMap mainExtras = extras != null ? new HashMap(extras) : new HashMap();
                mainExtras.put("extra-navigation-data", screen.getName());
                startScreen(activity, Destinations.main, mainExtras);
            }
        } else if (screen instanceof ClassFragmentDestination) {
            HashMap arguments = new HashMap();
            arguments.put("extra-title", AppUtils.getTitle(activity, screen.getName()));
            arguments.put("extra-fragment-class", ((ClassFragmentDestination) screen).fragmentClass);
            arguments.put("extra-data", extras);
            startScreen(activity, Destinations.container, arguments);
        }
    }

    /** Opens each screen of the route in order; finishCurrent then closes the calling activity. */
    public static void openRoute(Activity activity, GfPoly route, HashMap extras, boolean finishCurrent) {
        for (NamedDestination screen : route.destinations) {
            startScreen(activity, screen, extras);
        }
        if (finishCurrent) {
            activity.finish();
        }
    }
}
