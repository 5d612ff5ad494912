/*
 * Builds StickerInfo lists from the "sticker" assets folder: one entry per subfolder for the group
 * row, and one entry per file inside a chosen folder for the grid. On an I/O error, each method
 * prints it and returns the entries gathered so far, never null.
 */
package photoeditor.beauty.selfiecamera.effect.widget.sticker;

import android.content.Context;
import android.text.TextUtils;

import org.aurona.lib.resource.Resource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerLoader {

    public List<StickerInfo> loadStickers(Context context) {
        List<StickerInfo> infos = new ArrayList<>();

        try {
            // Each entry under "sticker" is treated as a group: "cat" gives path "sticker/cat" and
            // icon "sticker/cat/icon.png".
            String[] folders = context.getAssets().list("sticker");
            for (String f : folders) {
                StickerInfo info = new StickerInfo();
                info.setIconType(Resource.LocationType.ASSERT);
                info.setPath("sticker/" + f);
                info.setIconFileName("sticker/" + f + "/icon.png");
                infos.add(info);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return infos;
    }


    public List<StickerInfo> loadStickersInFolder(Context context, String folderPath) {
        List<StickerInfo> infos = new ArrayList<>();

        // A null or empty path returns an empty list without touching the assets.
        if (TextUtils.isEmpty(folderPath)) {
            return infos;
        }

        try {
            // No entry is filtered out, so every file in the folder, icon.png included, becomes a
            // sticker whose icon and image point to the same file.
            String[] icons = context.getAssets().list(folderPath);
            for (String iconPath : icons) {
                StickerInfo info = new StickerInfo();
                info.setIconType(Resource.LocationType.ASSERT);
                info.setImageType(Resource.LocationType.ASSERT);
                info.setIconFileName(folderPath + "/" + iconPath);
                info.setImageFileName(folderPath + "/" + iconPath);
                infos.add(info);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return infos;
    }
}
