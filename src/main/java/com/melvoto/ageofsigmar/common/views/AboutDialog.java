/*
 * Shows an about menu as a dialog fragment whose rows open text dialogs, web pages, another app,
 * or a purchase restore. onCreateDialog inflates the menu layout and binds it with ButterKnife,
 * which wires each row's click to one of the annotated handlers, so the layout must contain every
 * bound id. Link rows hand URIs to a custom tab or a view intent. The app row launches the package
 * if it is installed, and otherwise sends the user to its store listing. Restoring purchases shows
 * a progress dialog while ApiManager refreshes content, then reports the outcome in an alert.
 */
package com.melvoto.ageofsigmar.common.views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // With a null parent, the layout's root layout params are not applied; the AlertDialog
        // supplies the container through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.frag_home_extras_menu, null);
        // Binding happens here, before the dialog exists, so every handler below is attached to
        // this view when it is shown.
        ButterKnife.bind(this, view);

        return new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
    }

    @OnClick(R.id.home_menu_legal_text)
    void legalTextClicked() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.legal_text_title)
                .setPositiveButton(R.string.button_ok, null)
                .setMessage(R.string.legal_text_content)
                .show();

    }
    @OnClick(R.id.home_menu_privacy_policy)
    void privacyPolicyClicked() {
        Util.customTabs(getContext(), Uri.parse("https://www.app-studio.example/app-privacy-policy.html"));
    }

    @OnClick(R.id.home_menu_font_license)
    void fontLicenceClicked() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.font_licence_text_title)
                .setPositiveButton(R.string.button_ok, null)
                .setMessage(R.string.font_licence_text_content)
                .show();
    }

    @OnClick(R.id.home_menu_games_workshop)
    void gwWebsiteClicked() {
        // The URL comes from resources; if no app can handle the view intent, startActivity throws
        // ActivityNotFoundException.
        String url = getString(R.string.gw_website_url);

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @OnClick(R.id.home_menu_bla)
    void blaAppClicked() {
        String appPackageName = getString(R.string.bl_audio_appstore_id);
        openAppOrGoToStore(appPackageName);
    }

    /**
     * Checks installation first so an installed app opens directly. Otherwise it tries a market
     * URI, which only store apps handle. On ActivityNotFoundException it falls back to the https
     * store page, which a browser can open.
     */
    private void openAppOrGoToStore(String appPackageName) {
        if(isPackageInstalled(appPackageName)) {
            Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(appPackageName);
            startActivity(launchIntent);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appPackageName));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    @OnClick(R.id.home_menu_restore_purchases)
    void restorePurchasesClicked() {
        // Get Updated content to check sub status
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(),
                getString(R.string.restoring_purchases), getString(R.string.please_wait));
        progressDialog.show();
        // The callback runs after the content request completes, and both paths dismiss the
        // progress dialog before showing a result.
        ApiManager.setUpContent(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // Only a successful response dismisses the progress dialog and reports success; an
                // unsuccessful response returns without doing either.
                if (!response.isSuccessful()) return;
                progressDialog.dismiss();
                displayRestorePurchasesAlert(true);
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // Network or conversion failures arrive here and are reported as purchases not
                // restored.
                progressDialog.dismiss();
                displayRestorePurchasesAlert(false);
            }
        });
    }

    private void displayRestorePurchasesAlert(boolean success) {
        String title = getString(R.string.restore_purchases);
        // The outcome picks the message: true gives the restored text, false the not-restored
        // text.
        int messageResourceId = success ? R.string.purchases_restored_successfully : R.string.purchases_not_restored;
        String message = getString(messageResourceId);

        // The OK button has a null listener, so tapping it only dismisses the alert.
        androidx.appcompat.app.AlertDialog dialog =
                new AlertDialog.Builder(getActivity())
                        .setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(R.string.button_ok, null)
                        .create();
        dialog.show();
    }


    /**
     * Installation is tested by asking PackageManager for the package's info;
     * NameNotFoundException means the package is absent, giving false.
     */
    private boolean isPackageInstalled(String packageName) {

        PackageManager packageManager = getActivity().getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
