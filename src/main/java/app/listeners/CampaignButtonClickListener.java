package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorbera.cbphotoeditornew.model.campaign.Campaign;

/**
 * Click on the button of a house-campaign card: opens the campaign's app URL. Failures are only printed.
 */
public class CampaignButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Campaign.Data campaign;

    public CampaignButtonClickListener(Activity activity, Campaign.Data campaign) {
        this.activity = activity;
        this.campaign = campaign;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getAppUrl())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
