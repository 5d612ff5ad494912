/*
 * A lazily created single instance that reads start_page from the config_info preferences, falling
 * back to "0" when the value is null or empty.
 */
package photoeditor.beauty.selfiecamera.effect.application;

import android.content.Context;

import org.aurona.lib.util.PreferenceUtil;

public class StartPageConfig {

    static StartPageConfig instance = null;

    public static StartPageConfig getInstance() {
        if (instance == null){
            instance = new StartPageConfig();
        }
        return instance;
    }

    public String getStartPage(Context context){
        String start_page = PreferenceUtil.getString(context, "config_info","start_page");
        if(start_page!= null && start_page.length()>0){
            return start_page;
        }
        return "0";
    }

}
