/*
 * Binds an email field and a password field, and on a tap of the signup button switches its
 * ProgressLayout to the wheel and hands the SocialProvider's signup Observable to the base class's
 * subscribeLogin. The base class handles what follows. This class supplies the layout, the title,
 * the two progress hooks, and its injection into the app stage's component, which fills the
 * injected fields the click relies on.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

/** Signs up with an email and a password, or logs in to the account they name. */
@FragmentWithArgs
public class SignupFragment extends BaseLoginFragment {
    @BindView(R.id.email)
    FloatLabelEditText mEmail;
    @BindView(R.id.password)
    FloatLabelEditText mPassword;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signup;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inner field is a TextInputEditText made in code with no input type, so the typed
        // password is masked here.
        mPassword.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @OnClick(R.id.signup)
    public void onSignupClick() {
        showProgress();
        // Both texts are read at tap time and sent as typed, with no check here, so an empty field
        // sends an empty string.
        subscribeLogin(socialProvider.signup(mEmail.getText().toString(), mPassword.getText().toString()));
    }

    @Override
    protected void showProgress() {
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    protected void hideProgress() {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.sign_up);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
