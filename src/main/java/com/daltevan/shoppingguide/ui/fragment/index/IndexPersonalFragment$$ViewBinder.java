/*
 * Copies views out of the personal page's layout into the matching fields of an
 * IndexPersonalFragment, and clears them again. bind resolves each of the 25 fields in turn: it
 * looks up a view by resource id under the given source, casts it to the field's declared type and
 * stores it. unbind sets the same 25 fields back to null. The fragment reaches these two methods
 * through ButterKnife.bind in its onCreateView and ButterKnife.unbind in its onDestroyView, so the
 * fields are only non-null between those calls.
 */
package com.daltevan.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app965969.R;

/**
 * Writing target's fields directly works only because they are declared without a private modifier
 * and this class sits in the same package. Bounding T by IndexPersonalFragment lets any subclass
 * of the fragment use the same binder.
 */
public class IndexPersonalFragment$$ViewBinder<T extends com.daltevan.shoppingguide.ui.fragment.index.IndexPersonalFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * finder decides how source is searched. From the fragment's onCreateView, source is the
     * content view that super.onCreateView returned, so every id below must exist somewhere in
     * that hierarchy. Assignments run in the order written, and an exception thrown part way
     * leaves the earlier fields set and the later ones untouched.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each binding follows one pattern: findRequiredView fails with an exception instead of
        // returning null when the id is absent, and castView fails when the view is not of the
        // field's type. The "field '...'" string passed to both only feeds those error messages,
        // so a missing or mistyped view is reported by field name.
        target.zoomScrollViewPersonal = finder
                .castView((View) finder.findRequiredView(source, R.id.zoom_scroll_view_personal,
                        "field 'zoomScrollViewPersonal'"), R.id.zoom_scroll_view_personal,
                        "field 'zoomScrollViewPersonal'");
        // The header image bound here is the one the fragment later resizes to full width and 150
        // dp high before handing its layout params to the zoom scroll view.
        target.imagePersonalTopLogo = finder.castView(
                (View) finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'"),
                R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        target.linearToMyOrder = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyOrder'"),
                R.id.linear_to_myorder, "field 'linearToMyOrder'");
        target.linearToMycar = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'"),
                R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToLogistics = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'"),
                R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToAfterSale = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'"),
                R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearPersonalFoot = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'"),
                R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_personal_suggestion,
                        "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion,
                "field 'linearPersonalSuggestion'");
        target.linearPersonalService = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'"),
                R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalAboutUs = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"),
                R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalClearCache = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_personal_clear_cache,
                        "field 'linearPersonalClearCache'"), R.id.linear_personal_clear_cache,
                "field 'linearPersonalClearCache'");
        target.tvPersonalCacheSize = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'"),
                R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.linearPersonalShare = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'"),
                R.id.linear_personal_share, "field 'linearPersonalShare'");
        // From here on, the Old and Pro groups bind parallel sets of one clickable row, one layout
        // and three text views each, with ids that differ only in the _old or _pro suffix.
        target.linearPersonalUpdateOld = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_personal_update_old,
                        "field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old,
                "field 'linearPersonalUpdateOld'");
        target.linearVersionNameOld = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'"),
                R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old,
                        "field 'tvPersonalVersionNameRemindOld'"), R.id.tv_personal_version_name_remind_old,
                "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_personal_version_name_old,
                        "field 'tvPersonalVersionNameOld'"), R.id.tv_personal_version_name_old,
                "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old,
                        "field 'tvPersonalVersionNameNotificationOld'"),
                R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        target.linearPersonalUpdatePro = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_personal_update_pro,
                        "field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro,
                "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'"),
                R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro,
                        "field 'tvPersonalVersionNameRemindPro'"), R.id.tv_personal_version_name_remind_pro,
                "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_personal_version_name_pro,
                        "field 'tvPersonalVersionNamePro'"), R.id.tv_personal_version_name_pro,
                "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro,
                        "field 'tvPersonalVersionNameNotificationPro'"),
                R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        // The field name carries a Pro suffix, but the id looked up is
        // R.id.linear_download_status, so a change to the layout id must follow the id, not the
        // field name.
        target.linearDownloadStatusPro = finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'"),
                R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        // Unlike the other fields, this one is named exactly after its id; the description string
        // repeats that name so errors still point at the right field.
        target.tv_personal_app_update_download_status =
                finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_app_update_download_status,
                        "field 'tv_personal_app_update_download_status'"),
                        R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
    }

    /**
     * Runs from the fragment's onDestroyView after its view hierarchy is torn down; nulling every
     * field set in bind stops the fragment from holding those views afterwards. A field added to
     * bind must also be cleared here, since nothing else resets it.
     */
    @Override
    public void unbind(T target) {
        target.zoomScrollViewPersonal = null;
        target.imagePersonalTopLogo = null;
        target.linearToMyOrder = null;
        target.linearToMycar = null;
        target.linearToLogistics = null;
        target.linearToAfterSale = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linearPersonalAboutUs = null;
        target.linearPersonalClearCache = null;
        target.tvPersonalCacheSize = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
    }
}
