/*
 * Connects IndexPersonalFragment's annotated view fields to the widgets of its inflated layout,
 * and later releases them. bind looks up each of the 25 ids in source through the ButterKnife
 * Finder, casts each view to its field's declared type and stores it on the target. unbind sets
 * the same 25 fields back to null. The fragment calls ButterKnife.bind with its root view in
 * onCreateView and ButterKnife.unbind in onDestroyView, so the fields hold views only between
 * those two calls. Field names and ids here must stay in step with the @Bind annotations on the
 * fragment and with the layout file.
 */
package com.cydabex.shoppingguide.ui.index.personal;

import butterknife.ButterKnife;

import com.cydabex.shoppingguide.R;

public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string is used only in error messages. It is repeated in both calls so
        // the failure names the field whichever step fails. For example, if the layout lacked
        // zoom_scroll_view_personal, bind would throw before any field was set.
        target.zoomScrollViewPersonal =
                finder.castView(finder.findRequiredView(source, R.id.zoom_scroll_view_personal, "field 'zoomScrollViewPersonal'"), R.id.zoom_scroll_view_personal, "field 'zoomScrollViewPersonal'");
        target.imagePersonalTopLogo =
                finder.castView(finder.findRequiredView(source, R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'"), R.id.image_personal_top_logo, "field 'imagePersonalTopLogo'");
        target.linearToMyOrder =
                finder.castView(finder.findRequiredView(source, R.id.linear_to_myorder, "field 'linearToMyOrder'"), R.id.linear_to_myorder, "field 'linearToMyOrder'");
        target.linearToMycar =
                finder.castView(finder.findRequiredView(source, R.id.linear_to_mycar, "field 'linearToMycar'"), R.id.linear_to_mycar, "field 'linearToMycar'");
        target.linearToLogistics =
                finder.castView(finder.findRequiredView(source, R.id.linear_to_logistics, "field 'linearToLogistics'"), R.id.linear_to_logistics, "field 'linearToLogistics'");
        target.linearToAfterSale =
                finder.castView(finder.findRequiredView(source, R.id.linear_to_after_sale, "field 'linearToAfterSale'"), R.id.linear_to_after_sale, "field 'linearToAfterSale'");
        target.linearPersonalFoot =
                finder.castView(finder.findRequiredView(source, R.id.linear_personal_foot, "field 'linearPersonalFoot'"), R.id.linear_personal_foot, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion =
                finder.castView(finder.findRequiredView(source, R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion, "field 'linearPersonalSuggestion'");
        target.linearPersonalService =
                finder.castView(finder.findRequiredView(source, R.id.linear_personal_service, "field 'linearPersonalService'"), R.id.linear_personal_service, "field 'linearPersonalService'");
        target.linearPersonalAboutUs =
                finder.castView(finder.findRequiredView(source, R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us, "field 'linearPersonalAboutUs'");
        target.linearPersonalClearCache =
                finder.castView(finder.findRequiredView(source, R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'"), R.id.linear_personal_clear_cache, "field 'linearPersonalClearCache'");
        target.tvPersonalCacheSize =
                finder.castView(finder.findRequiredView(source, R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'"), R.id.tv_personal_cache_size, "field 'tvPersonalCacheSize'");
        target.linearPersonalShare =
                finder.castView(finder.findRequiredView(source, R.id.linear_personal_share, "field 'linearPersonalShare'"), R.id.linear_personal_share, "field 'linearPersonalShare'");
        target.linearPersonalUpdateOld =
                finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old, "field 'linearPersonalUpdateOld'");
        target.linearVersionNameOld =
                finder.castView(finder.findRequiredView(source, R.id.linear_version_name_old, "field 'linearVersionNameOld'"), R.id.linear_version_name_old, "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld =
                finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'"), R.id.tv_personal_version_name_remind_old, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld =
                finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'"), R.id.tv_personal_version_name_old, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld =
                finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'"), R.id.tv_personal_version_name_notification_old, "field 'tvPersonalVersionNameNotificationOld'");
        target.linearPersonalUpdatePro =
                finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro, "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro =
                finder.castView(finder.findRequiredView(source, R.id.linear_version_name_pro, "field 'linearVersionNamePro'"), R.id.linear_version_name_pro, "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro =
                finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'"), R.id.tv_personal_version_name_remind_pro, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro =
                finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'"), R.id.tv_personal_version_name_pro, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro =
                finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'"), R.id.tv_personal_version_name_notification_pro, "field 'tvPersonalVersionNameNotificationPro'");
        // The field name ends in Pro, but the id looked up is linear_download_status. Renaming
        // either side means updating this line, the unbind line and the fragment's @Bind
        // annotation together.
        target.linearDownloadStatusPro =
                finder.castView(finder.findRequiredView(source, R.id.linear_download_status, "field 'linearDownloadStatusPro'"), R.id.linear_download_status, "field 'linearDownloadStatusPro'");
        // This field keeps the snake_case spelling of its id. The description string and the
        // unbind line use the same spelling and must change with it.
        target.tv_personal_app_update_download_status =
                finder.castView(finder.findRequiredView(source, R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'"), R.id.tv_personal_app_update_download_status, "field 'tv_personal_app_update_download_status'");
    }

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
