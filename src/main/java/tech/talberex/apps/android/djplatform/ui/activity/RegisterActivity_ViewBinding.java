/*
 * Connects the annotated fields of RegisterActivity to the views of its layout and routes clicks
 * on the register button and the user-agreement text to the activity's onClick. The base class
 * binding runs first, then each view is looked up by id and cast to the declared type of its
 * field. The two clickable views are kept in fields so unbind can detach their listeners before
 * dropping every view reference the activity holds.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import support.ui.components.SupportButton;

import tech.talberex.apps.android.djplatform.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
    private View butRegisterView;
    private View userAgreementView;

    /**
     * Each findRequiredViewAsType call looks up the id in source and casts the view to the given
     * class; the quoted description names the field in the error raised when the view is missing.
     */
    public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mTvToolbar = finder
                .findRequiredViewAsType(source, R.id.tv_toolbar, "field 'mTvToolbar'", TextView.class);
        target.mToolbar = finder
                .findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRegisterPhone = finder
                .findRequiredViewAsType(source, R.id.register_phone, "field 'mRegisterPhone'", TextInputEditText.class);
        target.mRegisterGetCode = finder
                .findRequiredViewAsType(source, R.id.register_get_code, "field 'mRegisterGetCode'", AppCompatTextView.class);
        target.mRegisterVerifyCode = finder
                .findRequiredViewAsType(source, R.id.register_verify_code, "field 'mRegisterVerifyCode'", TextInputEditText.class);
        target.mRegisterPassword = finder
                .findRequiredViewAsType(source, R.id.register_password, "field 'mRegisterPassword'", TextInputEditText.class);
        target.mRegisterPasswordConfirm = finder
                .findRequiredViewAsType(source, R.id.register_password_confirm, "field 'mRegisterPasswordConfirm'", TextInputEditText.class);
        // One lookup serves both the field and the click listener, and the view is kept so unbind
        // can remove that listener.
        View view = finder
                .findRequiredView(source, R.id.but_register, "field 'mButRegister' and method 'onClick'");
        target.mButRegister = finder
                .castView(view, R.id.but_register, "field 'mButRegister'", SupportButton.class);
        butRegisterView = view;
        // The listener forwards the click to onClick, which picks its action from the view id; the
        // debouncing base ignores further clicks until the current one has been handled on the
        // main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same local variable is reused for the second clickable view.
        view = finder
                .findRequiredView(source, R.id.user_agreement, "field 'mUserAgreement' and method 'onClick'");
        target.mUserAgreement = finder
                .castView(view, R.id.user_agreement, "field 'mUserAgreement'", TextView.class);
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind() so the clearing below does not depend on
        // what the base unbind does with this.target.
        final T target = (T) this.target;

        super.unbind();

        // Nulling the fields releases the activity's references to the views.
        target.mTvToolbar = null;
        target.mToolbar = null;
        target.mRegisterPhone = null;
        target.mRegisterGetCode = null;
        target.mRegisterVerifyCode = null;
        target.mRegisterPassword = null;
        target.mRegisterPasswordConfirm = null;
        target.mButRegister = null;
        target.mUserAgreement = null;

        // Removing the listeners drops the anonymous listeners that hold target, and then the
        // stored views are released.
        butRegisterView.setOnClickListener(null);
        butRegisterView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
    }
}
