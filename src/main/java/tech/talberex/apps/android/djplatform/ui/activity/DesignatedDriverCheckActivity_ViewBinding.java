/*
 * Binds the views of the designated-driver check screen into the target activity's fields, routes
 * two of them to the activity's click handler, and undoes all of it on unbind. The constructor
 * first runs the base binding. It then resolves each view id from the source through the Finder
 * and assigns the view to a field of the target. The two clickable views are also kept in this
 * binding's own fields. unbind() nulls every field it assigned and detaches both listeners, so the
 * activity stops holding the views once it is done with them.
 */
package tech.talberex.apps.android.djplatform.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import tech.talberex.apps.android.djplatform.R;

/**
 * describe:指定代驾信息
 */

public class DesignatedDriverCheckActivity_ViewBinding<T extends DesignatedDriverCheckActivity>
        extends BaseActivity_ViewBinding<T> {

    /**
     * Kept only so unbind() can remove the click listener set in the constructor; it is null after
     * unbind.
     */
    private View  designateBrowseDriverPhotoView;
    private View  designateReEditView;

    /**
     * Every lookup here is a required one, so a layout that lacks any of these ids makes
     * construction fail with the quoted field description rather than leaving a field null.
     */
    public DesignatedDriverCheckActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mDesignateStatus                = finder.findRequiredViewAsType(source, R.id.designate_status, "field 'mDesignateStatus'", TextView.class);
        target.mGetDesignateRealName           = finder.findRequiredViewAsType(source, R.id.get_designate_real_name, "field 'mGetDesignateRealName'", TextView.class);
        target.mGetDesignateIdNumber           = finder.findRequiredViewAsType(source, R.id.get_designate_id_number, "field 'mGetDesignateIdNumber'", TextView.class);
        target.mGetDesignatePhoneNumber        = finder.findRequiredViewAsType(source, R.id.get_designate_phone_number, "field 'mGetDesignatePhoneNumber'", TextView.class);

        // Found as a plain View first because the same instance serves twice: it is cast to
        // TextView for the activity's field and kept untyped for the listener.
        View designateBrowseDriverPhotoView = finder.findRequiredView(source, R.id.designate_browse_driver_photo, "field 'mDesignateBrowseDriverPhoto' and method 'onClick'");
        target.mDesignateBrowseDriverPhoto      = finder.castView(designateBrowseDriverPhotoView, R.id.designate_browse_driver_photo, "field 'mDesignateBrowseDriverPhoto'", TextView.class);

        this.designateBrowseDriverPhotoView     = designateBrowseDriverPhotoView;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps reach target.onClick once; both clickable views share that
        // handler, which tells them apart by the view passed in.
        designateBrowseDriverPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Same pattern as the photo link: the re-edit view is cast for the field, stored here so
        // its listener can be removed later, and routed to target.onClick.
        View designateReEditView    = finder.findRequiredView(source, R.id.designate_re_edit, "field 'mDesignateReedit' and method 'onClick'");
        target.mDesignateReedit     = finder.castView(designateReEditView, R.id.designate_re_edit, "field 'mDesignateReedit'", TextView.class);
        this.designateReEditView    = designateReEditView;
        designateReEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Stays an untyped View, unlike the others, because no cast type is given for it.
        target.mLineA               = finder.findRequiredView(source, R.id.line_a, "field 'mLineA'");
        target.mDesignateRealName   = finder.findRequiredViewAsType(source, R.id.designate_real_name, "field 'mDesignateRealName'", TextView.class);
        target.mLinearA             = finder.findRequiredViewAsType(source, R.id.linear_a, "field 'mLinearA'", LinearLayout.class);
        target.mDesignateIdNumber   = finder.findRequiredViewAsType(source, R.id.designate_id_number, "field 'mDesignateIdNumber'", TextView.class);
        target.mLinearB             = finder.findRequiredViewAsType(source, R.id.linear_b, "field 'mLinearB'", LinearLayout.class);
        target.mDesignatePhoneNumber= finder.findRequiredViewAsType(source, R.id.designate_phone_number, "field 'mDesignatePhoneNumber'", TextView.class);
        target.mLinearC             = finder.findRequiredViewAsType(source, R.id.linear_c, "field 'mLinearC'", LinearLayout.class);
        target.mDesignatePhoneNumberCity    = finder.findRequiredViewAsType(source, R.id.designate_phone_number_city, "field 'mDesignatePhoneNumberCity'", TextView.class);
        target.mGetDesignatePhoneNumberCity = finder.findRequiredViewAsType(source, R.id.get_designate_phone_number_city, "field 'mGetDesignatePhoneNumberCity'", TextView.class);
        target.mLinearCAddCity      = finder.findRequiredViewAsType(source, R.id.linear_c_add_city, "field 'mLinearCAddCity'", LinearLayout.class);
        target.mDesignateDriverPhoto= finder.findRequiredViewAsType(source, R.id.designate_driver_photo, "field 'mDesignateDriverPhoto'", TextView.class);
        target.mLinearE             = finder.findRequiredViewAsType(source, R.id.linear_e, "field 'mLinearE'", LinearLayout.class);

        // These two containers are cast to different layout classes, RelativeLayout and
        // LinearLayout; if the layout's actual type differs, the cast fails during construction.
        target.mIncludeDesignateDriverDetail    = finder.findRequiredViewAsType(source, R.id.include_designate_driver_detail, "field 'mIncludeDesignateDriverDetail'", RelativeLayout.class);
        target.mIncludeDriverDetail             = finder.findRequiredViewAsType(source, R.id.include_driver_detail, "field 'mIncludeDriverDetail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is captured in a local before super.unbind() runs, and every field below is
        // cleared through that local.
        T target = this.target;

        super.unbind();

        target.mDesignateStatus = null;
        target.mGetDesignateRealName = null;
        target.mGetDesignateIdNumber = null;
        target.mGetDesignatePhoneNumber = null;
        target.mDesignateBrowseDriverPhoto = null;
        target.mDesignateReedit = null;
        target.mLineA = null;
        target.mDesignateRealName = null;
        target.mLinearA = null;
        target.mDesignateIdNumber = null;
        target.mLinearB = null;
        target.mDesignatePhoneNumber = null;
        target.mLinearC = null;
        target.mDesignatePhoneNumberCity = null;
        target.mGetDesignatePhoneNumberCity = null;
        target.mLinearCAddCity = null;
        target.mDesignateDriverPhoto = null;
        target.mLinearE = null;

        target.mIncludeDesignateDriverDetail = null;
        target.mIncludeDriverDetail = null;

        // Each listener is cleared before its stored reference is dropped, because nulling first
        // would lose the handle needed to detach it.
        this.designateBrowseDriverPhotoView.setOnClickListener(null);
        this.designateBrowseDriverPhotoView = null;
        this.designateReEditView.setOnClickListener(null);
        this.designateReEditView = null;
    }
}
