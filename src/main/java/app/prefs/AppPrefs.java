/*
 * Reads and writes app settings in one private SharedPreferences file, storing structured values
 * as Gson JSON strings. The ad and payment id getters each reparse the stored AdMob settings
 * through getAdmobIds and return an empty string when the settings or the field are missing, so
 * they never return null. nextCampaign cycles through a stored campaign list using a persisted
 * position, and saveUser writes the login flag together with the user record.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lorbera.cbphotoeditornew.model.admobe.AdmobIDS;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.model.user.User;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppPrefs {
    public SharedPreferences prefs;
    /**
     * One editor per instance, reused by every write below; each apply commits whatever has been
     * put since the previous one.
     */
    public SharedPreferences.Editor editor;

    /**
     * Static, so one bitmap is shared by all instances and starts as null.
     */
    public static Bitmap cachedBitmap = null;

    public AppPrefs(Context context) {
        // Every instance opens this same file whatever context it gets.
        prefs = context.getSharedPreferences("com.lorbera.cbphotoeditornew", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public AdmobIDS.Data getAdmobIds() {
        String admobs = prefs.getString("admob", "");
        // An absent key and an empty stored value both give null instead of a parse.
        if (admobs != null && ! admobs.isEmpty()) {
            return new Gson().fromJson(admobs, AdmobIDS.Data.class);
        }
        return null;
    }

    public String getAdmobNative() {
        AdmobIDS.Data admoba = getAdmobIds();
        if (admoba != null){
            if(admoba.getAdmobNative() != null && ! admoba.getAdmobNative().isEmpty()){
                return admoba.getAdmobNative();
            }
        }
        return "";
    }
    public String getNativeBetween() {
        AdmobIDS.Data admoba = getAdmobIds();
        if (admoba != null){
            if(admoba.getNative_beetween() != null && ! admoba.getNative_beetween().isEmpty()){
                return admoba.getNative_beetween();
            }
        }
        return "";
    }

    // Rotates through the stored campaigns, advancing the saved position on every call.
    public Campaign.Data nextCampaign() {
        try {
            String campaigns = prefs.getString("campaign", "");
            // The saved position is read and advanced before the list is parsed, so even an empty
            // or unparsable list moves it; the branches below reset it where needed.
            int position = prefs.getInt("position", 0);
            editor.putInt("position", position + 1);
            editor.apply();
            Campaign.Data c = null;
            if (campaigns != null && ! campaigns.isEmpty()) {
                Type listType = new TypeToken<ArrayList<Campaign.Data>>() {
                }.getType();
                ArrayList<Campaign.Data> campaignList = new Gson().fromJson(campaigns, listType);
                // Reaching the last index makes the next call start at 0: with three campaigns,
                // positions 0, 1 and 2 return the first, second and third, and the call at 2
                // stores 0 instead of 3.
                if ((campaignList.size() - 1) == position){
                    editor.putInt("position", 0);
                    editor.apply();
                }
                // A position at or past the list size, for example after the list shrank, returns
                // null and stores 0, so the next call gets the first campaign.
                if (!campaignList.isEmpty() && position < campaignList.size()) {
                    c = campaignList.get(position);
                    return c;
                } else {
                    editor.putInt("position", 0);
                    editor.apply();
                    return null;
                }
            } else {
                editor.putInt("position", 0);
                editor.apply();
                return null;
            }
        }catch (Exception e){
            if(e instanceof IndexOutOfBoundsException){
                e.getLocalizedMessage();
            }else{
                e.getLocalizedMessage();
            }
        }
        // Reached only after an exception, such as malformed JSON from Gson, and by then the
        // position has already been advanced.
        return null;
    }

    public String getFacebookInterstitial() {
        AdmobIDS.Data admoba = getAdmobIds();
        if (admoba != null){
            if(admoba.getFacebookInt() != null && ! admoba.getFacebookInt().isEmpty()){
                return admoba.getFacebookInt();
            }
        }
        return "";
    }
    public String getFacebookNative() {
        AdmobIDS.Data admoba = getAdmobIds();
        if (admoba != null){
            if(admoba.getFacebookNative() != null && ! admoba.getFacebookNative().isEmpty()){
                return admoba.getFacebookNative();
            }
        }
        return "";
    }

    public User.Data getUser() {
        String admobs = prefs.getString("user", "");
        if (admobs != null && !admobs.isEmpty()) {
            return new Gson().fromJson(admobs, User.Data.class);
        }
        return null;
    }

    public String getRazorpayKey() {
        AdmobIDS.Data admoba = getAdmobIds();
        if (admoba != null) {
            if (admoba.getRazorpayKey() != null && !admoba.getRazorpayKey().isEmpty()) {
                return admoba.getRazorpayKey();
            }
        }
        return "";
    }

    public void saveUser(User.Data user) {
        // The login flag and the user JSON are written together in one apply.
        editor.putBoolean("is_login", true);
        editor.putString("user", new Gson().toJson(user));
        editor.apply();
    }

    public boolean isPremium() {
        return prefs.getBoolean("is_premium", false);
    }

}
