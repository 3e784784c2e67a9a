/*
 * Defines what the personal-page presenter can reach of its screen: the host activity plus
 * individual widgets for version and update display, cache size, sharing, download status and the
 * top logo. IndexPersonalFragment implements it by returning its bound views.
 */
package com.cydabex.shoppingguide.ui.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface PersonalView {

    Activity getHostActivity();

    TextView getTvPersonalVersionNameOld();

    TextView getTvPersonalVersionNameNotificationOld();

    TextView getTvPersonalVersionNameRemindPro();

    TextView getTvPersonalCacheSize();

    LinearLayout getLinearPersonalShare();

    LinearLayout getLinearPersonalUpdateOld();

    TextView getTvPersonalVersionNameRemindOld();

    LinearLayout getLinearPersonalUpdatePro();

    LinearLayout getLinearVersionNamePro();

    TextView getTvPersonalVersionNamePro();

    TextView getTvPersonalVersionNameNotificationPro();

    LinearLayout getLinearDownloadStatusPro();

    TextView getTvPersonalAppUpdateDownloadStatus();

    ImageView getImagePersonalTopLogo();

}
