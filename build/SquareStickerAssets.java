// Makes the plain placeholder art of square mode and stickers under src/main/assets:
// run once with `java build/SquareStickerAssets.java` from the project root.
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

public class SquareStickerAssets {
    public static void main(String[] args) throws Exception {
        File bg = new File("src/main/assets/bg/total");
        bg.mkdirs();
        for (int n = 1; n <= 18; n++) {
            Color c = Color.getHSBColor(n / 18f, 0.6f, 0.9f);
            write(solid(24, c, false), "png", new File(bg, "bg_pic_icon_" + n + ".png"));
            write(solid(64, c, false), "png", new File(bg, "bg_pic_main_" + n + ".png"));
        }
        for (int n = 1; n <= 10; n++) {
            Color c = Color.getHSBColor(n / 10f, 0.9f, 0.6f);
            write(solid(24, c, false), "png", new File(bg, "bg_gd_icon_" + n + ".png"));
            write(solid(64, c, false), "jpg", new File(bg, "bg_gd_main_" + n + ".jpg"));
        }
        String[] groups = {"red", "green", "blue"};
        for (int g = 0; g < groups.length; g++) {
            File dir = new File("src/main/assets/sticker/" + groups[g]);
            dir.mkdirs();
            write(solid(24, Color.getHSBColor(g / 3f, 1f, 1f), true), "png", new File(dir, "icon.png"));
            for (int n = 1; n <= 3; n++) {
                write(solid(48, Color.getHSBColor(g / 3f + n / 12f, 1f, 1f), true), "png", new File(dir, "s" + n + ".png"));
            }
        }
    }

    /** A square of the colour, or a disk of it on a transparent square. */
    static BufferedImage solid(int size, Color c, boolean disk) {
        BufferedImage image = new BufferedImage(size, size, disk ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(c);
        if (disk) {
            g.fillOval(0, 0, size, size);
        } else {
            g.fillRect(0, 0, size, size);
        }
        g.dispose();
        return image;
    }

    static void write(BufferedImage image, String format, File file) throws Exception {
        javax.imageio.ImageIO.write(image, format, file);
    }
}
