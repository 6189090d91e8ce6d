/*
 * Behaves exactly as CampaignCardClickListener; only the type differs, so the button can be wired
 * separately from the card.
 */
package app.listeners;

import android.app.Activity;

import com.lorbera.cbphotoeditornew.model.campaign.Campaign;

/**
 * Click on the button of a house-campaign card: opens the campaign's app URL, as the card does.
 */
public class CampaignButtonClickListener extends CampaignCardClickListener {
    public CampaignButtonClickListener(Activity activity, Campaign.Data campaign) {
        super(activity, campaign);
    }
}
