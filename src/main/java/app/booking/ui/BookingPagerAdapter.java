/*
 * Feeds a list of fragment pages, each with a tab title, to a ViewPager, gathering the attach,
 * detach and add calls of one update pass into a single FragmentTransaction. The pager calls
 * startUpdate, then instantiateItem, destroyItem and setPrimaryItem, which open the shared
 * currentTransaction on first need, and finally finishUpdate, which commits it at once and clears
 * it. currentPrimary tracks the selected page so that only it may reach RESUMED while the other
 * pages are capped at STARTED.
 */
package app.booking.ui;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import app.screen.BasePageFragment;

import app.util.CommonUtilsKt;

import java.util.ArrayList;

public final class BookingPagerAdapter extends PagerAdapter {
    public final int behavior;
    /**
     * Open transaction of the current update pass; null between passes.
     */
    public FragmentTransaction currentTransaction;
    /**
     * Fragment last made primary by setPrimaryItem; null before any selection or after that
     * fragment is detached.
     */
    public Fragment currentPrimary;
    public final FragmentManager fragmentManager;
    public final ArrayList tabTitle;
    public final ArrayList fragments;
    /**
     * True only while commitNowAllowingStateLoss runs, so a nested finishUpdate during that commit
     * skips committing and only drops the transaction.
     */
    public boolean isTransactionRunning;

    public BookingPagerAdapter(FragmentManager fragmentManager) {
        // Value 1 makes the adapter cap page lifecycles with setMaxLifecycle instead of setting
        // the user-visible hint.
        this.behavior = 1;
        this.tabTitle = new ArrayList();
        this.fragments = new ArrayList();
        this.currentTransaction = null;
        this.currentPrimary = null;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Appends the title and its fragment at the same index, keeping both lists aligned so
     * getPageTitle(i) and fragments.get(i) describe one page.
     */
    public final void addPage(String str, BasePageFragment basePageFragment) {
        this.tabTitle.add(str);
        this.fragments.add(basePageFragment);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Fragment fragment = (Fragment) obj;
        // Reuses a transaction already opened in this pass so every change is committed together
        // in finishUpdate.
        if (this.currentTransaction == null) {
            FragmentManager manager = this.fragmentManager;
            manager.getClass();
            this.currentTransaction = manager.beginTransaction();
        }
        // Detach keeps the fragment in the manager under its tag, so a later instantiateItem for
        // this position finds and reattaches it instead of adding it again.
        this.currentTransaction.detach(fragment);
        // Forgets a detached primary so the next setPrimaryItem treats any fragment as a change.
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            if (!this.isTransactionRunning) {
                // Commits the pending transaction right away
                try {
                    this.isTransactionRunning = true;
                    // commitNowAllowingStateLoss executes the transaction synchronously and does
                    // not throw if the manager's state was already saved.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.isTransactionRunning = false;
                }
            }
            // Cleared whether or not it was committed here, so the next pass opens a fresh
            // transaction.
            this.currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // The index must be below the number of addPage calls, otherwise ArrayList.get throws.
        Object obj = this.tabTitle.get(i);
        CommonUtilsKt.checkNotNullExpressionValue(obj, "tabTitle[position]");
        return (CharSequence) obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        if (this.currentTransaction == null) {
            FragmentManager manager = this.fragmentManager;
            manager.getClass();
            this.currentTransaction = manager.beginTransaction();
        }
        // The tag joins the pager's view id and the position, e.g. id 42 and position 3 give
        // android:switcher:42:3; a fragment already under that tag is reattached.
        Fragment fragment = this.fragmentManager.findFragmentByTag("android:switcher:" + viewGroup.getId() + ":" + ((long) i));
        if (fragment != null) {
            this.currentTransaction.attach(fragment);
        } else {
            // First time this position is shown: the fragment given to addPage is added to the
            // pager's container under the same tag.
            Object obj = this.fragments.get(i);
            CommonUtilsKt.checkNotNullExpressionValue(obj, "fragments[position]");
            fragment = (Fragment) obj;
            this.currentTransaction.add(viewGroup.getId(), fragment, "android:switcher:" + viewGroup.getId() + ":" + ((long) i));
        }
        // A page that is not primary starts hidden from the options menu and capped at STARTED, so
        // only the primary page is resumed.
        if (fragment != this.currentPrimary) {
            fragment.setMenuVisibility(false);
            if (this.behavior == 1) {
                this.currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // A page matches a view only when that view is the fragment's root view; a fragment with
        // no view never matches.
        if (((Fragment) obj).getView() == view) {
            return true;
        }
        return false;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        Fragment fragment = (Fragment) obj;
        // Setting the same fragment primary again changes nothing, so repeated calls queue no
        // extra lifecycle changes.
        if (fragment != this.currentPrimary) {
            // The outgoing primary loses its menu and is capped back at STARTED.
            if (this.currentPrimary != null) {
                this.currentPrimary.setMenuVisibility(false);
                if (this.behavior == 1) {
                    if (this.currentTransaction == null) {
                        FragmentManager manager = this.fragmentManager;
                        manager.getClass();
                        this.currentTransaction = manager.beginTransaction();
                    }
                    this.currentTransaction.setMaxLifecycle(this.currentPrimary, Lifecycle.State.STARTED);
                } else {
                    this.currentPrimary.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if (this.behavior == 1) {
                if (this.currentTransaction == null) {
                    FragmentManager manager = this.fragmentManager;
                    manager.getClass();
                    this.currentTransaction = manager.beginTransaction();
                }
                // Only the new primary may reach RESUMED once the transaction is committed.
                this.currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            this.currentPrimary = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup) {
        // The view id is part of every fragment tag, so a pager without an id (-1, View.NO_ID) is
        // rejected before any page is built.
        if (viewGroup.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
