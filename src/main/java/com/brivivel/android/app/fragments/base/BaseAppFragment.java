/*
 * Base for screens. onAttach injects services into fragments that implement AppStageInjectable,
 * onCreate fills @Arg fields from the arguments, and onCreateView inflates getLayoutId and binds
 * the views. Subscriptions go into one of two sets: one is emptied when the view is destroyed, the
 * other when the fragment is destroyed. The activity reads the title and toolbar choice through
 * getTitle and hideSystemToolbar.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivivel.android.app.BrivivelApp;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.hannesdorfmann.fragmentargs.FragmentArgs;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** A screen of the app: inflates its layout, binds its views and holds its subscriptions. */
public abstract class BaseAppFragment extends Fragment {
    private final CompositeSubscription viewSubscriptions = new CompositeSubscription();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens in onAttach, before onCreate, so injected fields are already set when
        // onCreate and onViewCreated run.
        if (this instanceof AppStageInjectable) {
            ((AppStageInjectable) this).injectMembers(((BrivivelApp) context.getApplicationContext()).component);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // @Arg fields stay unset until this line, so subclasses must call super.onCreate before
        // reading them.
        FragmentArgs.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes but leaves the set usable, so a view created again can bind new
        // subscriptions. Unsubscribing comes before unbind so no callback sees unbound views.
        viewSubscriptions.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    /** Kept until the view goes. */
    protected void bindSubscription(Subscription subscription) {
        viewSubscriptions.add(subscription);
    }

    /** Kept until the fragment goes. */
    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Kept until the fragment goes. */
    protected void keepSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public BaseAppActivity getBaseActivity() {
        return (BaseAppActivity) getActivity();
    }

    public boolean hideSystemToolbar() {
        return false;
    }

    public boolean startInModalMode() {
        return false;
    }

    public String getTitle(Context context) {
        return null;
    }
}
